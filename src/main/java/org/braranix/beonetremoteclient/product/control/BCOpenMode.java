package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCObserver;
import org.braranix.beonetremoteclient.IBCClientListener;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.json.JSONException;

/**An instance of BCOpenMode handles open mode on this product. 
 * All Remote Control keyPresses in open mode are delivered to this BCOpenMode instance. 
 * The enter command is sent with the first key press. If no further key press is done open mode is ended automatically after 25 seconds.  
 */
public class BCOpenMode implements IBCClientListener
{

	private BCProduct product;
	private Timer leaveTimer;
	private BCCompletionBlock didLeaveBlock;
	private IBCCommandProtocol enterCommand;
	private IBCCommandProtocol leaveCommand;
	
	
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control";
	private String CLASS_NAME = "BCOpenMode";
	public BCOpenMode(BCProduct product) 
	{
		super();
		this.product = product;
		leaveCommand = new BCIrCommand(product, BCCommandType.BCCommandTypePanelOff, "PANEL_OFF", false);
		// This registration lets cancelTasks(BCProduct) stop the leave timer when the dispatch
		// cancel notification is sent.
		BCObserver.getInstance().addListener("BCNotificationcontrolDispatchCancelTasks", this);
	}
	
	/**The product associated with this beoPlayOpenMode.
     */
	public BCProduct getProduct()
	{
		return product;
	}
	
	/**Stops the leave timer.
     */
	public void cancelTasks()
	{
		if (leaveTimer != null)
		{
			leaveTimer.cancel();
		}
	}
	
	/**This method is called when entering open mode. Here the enter command is set and the didLeaveBlock stored.
     */
	public void enterOpenModeWithEnterCommand(IBCCommandProtocol enterCommand, BCCompletionBlock didLeaveBlock)
	{
		this.enterCommand = enterCommand; 
		this.didLeaveBlock = didLeaveBlock;
		
		if (leaveTimer != null)
		{
			// Stops a countdown still pending from an earlier open mode.
			leaveTimer.cancel();
			leaveTimer = null;
		}
		
	}
	
	/**This method is called when a key press is done in open mode. It resets the leave timer.
     */
	public void resetLeaveTimer()
	{
		
		if (leaveTimer != null)
		{
			leaveTimer.cancel();
		}
		// A cancelled java.util.Timer cannot schedule new tasks, so a fresh one is created on
		// every reset.
		leaveTimer = new Timer();
		leaveTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				try {
					// This runs on the timer's own thread, and run cannot throw checked
					// exceptions, so failures are only logged.
					leaveOpenModeWithBlock();
				} catch (JSONException e) {
					
					JLogger.logException(PACKAGE_NAME, CLASS_NAME, "JSON Exception Occured: ", e);
					
				} catch (IOException e) {
					
					JLogger.logException(PACKAGE_NAME, CLASS_NAME, "IOException Occured: ", e);
				}
				
			}
		}, 25000L);
		
	}
	
	
	/**This method is called when open mode is left. The leave command is sent. 	
     */
	public void leaveOpenMode() throws JSONException, IOException{
		
			
			// Clearing the enter command makes keyDownWithCommandType ignore keys until open mode
			// is entered again.
			enterCommand = null;
			if (leaveTimer != null)
			{
				leaveTimer.cancel();
				// The leave command is sent only if a timer was ever created, that is, after at
				// least one key press in open mode.
				leaveCommand.keyDown();
			}

	}
	
	/**This method is called when open mode is left and the leave block is called. 
     */
	public void leaveOpenModeWithBlock() throws JSONException, IOException 
	{
		 
		leaveOpenMode();
		if (didLeaveBlock != null)
		{
			didLeaveBlock.onDidLeaveBlock();
		}

	}
	
	/**This method is called when a remote control key was pressed. It returns true only when Select was pressed, else false.  
     */
	public boolean keyDownWithCommandType(BCCommandType commandType) throws JSONException, IOException
	{
		
		// Until an enter command is set, every key is ignored and the method returns false.
		if (enterCommand != null)
		{
			switch(commandType)
			{
				case BCCommandTypeRed:
				case BCCommandTypeGreen:
				case BCCommandTypeYellow:
				case BCCommandTypeBlue:
				case BCCommandTypeDigit0:
				case BCCommandTypeDigit1:
				case BCCommandTypeDigit2:
				case BCCommandTypeDigit3:
				case BCCommandTypeDigit4:
				case BCCommandTypeDigit5:
				case BCCommandTypeDigit6:
				case BCCommandTypeDigit7:
				case BCCommandTypeDigit8:
				case BCCommandTypeDigit9:
				case BCCommandTypeRewind:
				case BCCommandTypeWind:
				case BCCommandTypeStepDown:
				case BCCommandTypeStepUp:
				{
					
					// The enter command is sent only while no leave timer has been created yet, so
					// it goes out on the first key press of open mode.
					if (leaveTimer == null)
					{
						enterCommand.keyDown();
					}
					// Each of these keys restarts the 25 second countdown before open mode ends
					// automatically.
					resetLeaveTimer();
					break;
				}
				// Select sends the enter command on every press, not just the first, and is the
				// only key that returns true.
				case BCCommandTypeSelect:
				{
					resetLeaveTimer();
					enterCommand.keyDown();
					return true;
				}
				// These keys are ignored: they neither restart the timer nor end open mode.
				case BCCommandTypeTrack:
				case BCCommandTypeSoundMode:
				case BCCommandTypeSpeaker:
				case BCCommandTypePictureMode:
				case BCCommandTypePictureFormat:
				case BCCommandTypeStand:
				case BCCommandTypePanelOff:
				{
					break;
				}
				// Any other key ends open mode at once and runs the leave callback.
				default:
				{
					leaveOpenModeWithBlock();
					break;
				}
			}
		}	
		return false;
	}

	@Override
	public void didEnterBackground() {

	}

	@Override
	public void willEnterForeground() {

	}

	@Override
	public void cancelTasks(BCProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCOpenMode: calcelTasks called");
		if (leaveTimer != null)
		{
			leaveTimer.cancel();
		}
		
	}

}
