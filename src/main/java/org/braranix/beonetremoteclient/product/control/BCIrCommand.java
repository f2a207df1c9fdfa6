/*
 * Sends a named command to a product as JSON posts to the one-way input resource, with press, hold
 * and release mapped to separate requests. keyDown sends the command itself and, when continuation
 * is supported, schedules a single CONTINUE 180 ms later. keyUp cancels that pending send and
 * posts RELEASE. The continue timer is shared by keyDown, keyUp and cancelTasks, which is reached
 * through the cancel-tasks notification the constructor subscribes to.
 */
package org.braranix.beonetremoteclient.product.control;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCObserver;
import org.braranix.beonetremoteclient.IBCClientListener;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.json.JSONException;

public class BCIrCommand extends BCCommand implements IBCClientListener {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control";
	private String CLASS_NAME = "BCIrCommand";
    private Timer continueTimer;
    private String irCommand = null;

    public BCIrCommand(BCProduct product, BCCommandType type, String irCommand, boolean continuesSupported) {

        super(product, type, "/BeoOneWay/Input", null, continuesSupported);
        this.irCommand = irCommand;
        // Registers with the shared observer so that a cancel-tasks notification reaches
        // cancelTasks and stops any pending CONTINUE.
        BCObserver.getInstance().addListener("BCNotificationcontrolDispatchCancelTasks", this);
    }

    public Timer getContinueTimer() {
        return continueTimer;
    }

    public void setContinueTimer(Timer continueTimer) {
        this.continueTimer = continueTimer;
    }

    public String getIrCommand() {
        return irCommand;
    }

    public void keyDown() {
    	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside: keyDown of BCIrCommand");
        // Cancelling first means a repeated press never leaves an earlier timer able to fire.
        if (this.continueTimer != null) {
            this.continueTimer.cancel();
        }

        super.keyDown();
        
        // Checked after super.keyDown(), so the superclass's handling of the press decides whether
        // anything is sent.
        if (!isCommandIgnored()) {
            performRequestWithIrCommand(irCommand);
            if (isContinuesSupported()) {
                TimerTask timerTask = new TimerTask() {
                    public void run() {
                        performContinueRequest(continueTimer);
                    }
                };
                Timer intervalTimer = new Timer();
                this.continueTimer = intervalTimer;
                // schedule with a delay and no period runs the task only once. A press held past
                // 180 ms produces the command followed by one CONTINUE, while a release before
                // then cancels it so only RELEASE follows. Each press creates a new Timer with its
                // own thread, which cancel ends.
                this.continueTimer.schedule(timerTask, 180);
            }
        }
    }

    public void keyUp() {
    	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside: keyUp of BCIrCommand");
        if (this.continueTimer != null) {
            this.continueTimer.cancel();
        }
        super.keyUp();

        if (!isCommandIgnored()) {
            performRequestWithIrCommand("RELEASE");
        }
    }

    public void performContinueRequest(Timer timer) {

    	JLogger.info(PACKAGE_NAME, CLASS_NAME, 
    			this.getProduct().getClass().getName()
    			+ ":"
    			+ "IR command:" + BCCommandTypes.stringFromType(
                        getType()) + "(" + "Continue)");
        performRequestWithIrCommand("CONTINUE");
    }

    /**
     * Every post carries the command name and the client's time since app launch, for example
     * {"command": "RELEASE", "timestamp": ...}, sent to getResourcePath().
     */
    public void performRequestWithIrCommand(String irCommand) {
    	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "inside: performRequestWithIrCommand of BCIrCommand: "+irCommand);
        HashMap<String, Object> payload = new HashMap<String, Object>();
        payload.put("command", irCommand);
        payload.put("timestamp", BCClient.sharedInstance().timeSinceAppLaunch());

        performPostRequestWithResourcePath(getResourcePath(), payload);
    }

    public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock didLeaveBlock) {
        // Only BCCommandTypeTrack commands hand off to the product's open-mode controller; for any
        // other type, both open-mode methods do nothing.
        if (BCCommandType.BCCommandTypeTrack == getType()) {
        	JLogger.info(PACKAGE_NAME, CLASS_NAME, 
        			this.getProduct().getClass().getName()
        			+ ":"
        			+ "IR command:" + BCCommandTypes.stringFromType(getType()) + "(" + "Enter open mode)");
          this.getProduct().getControlDispatch().getOpenMode().enterOpenModeWithEnterCommand(this, didLeaveBlock);
        }
    }

    public void leaveOpenMode() throws JSONException, IOException {

        if (BCCommandType.BCCommandTypeTrack == getType()) {
        	JLogger.info(PACKAGE_NAME, CLASS_NAME, 
        			this.getProduct().getClass().getName()
        			+ ":"
        			+ "IR command:" + BCCommandTypes.stringFromType(getType()) + "(" + "Leave open mode)");
            
            this.getProduct().getControlDispatch().getOpenMode().leaveOpenMode();
        }
    }

    public void didEnterBackground() {
    }

    public void willEnterForeground() {
    }

    @Override
    public void cancelTasks(BCProduct product) {
        // The product argument is not checked, so a notification for any product cancels this
        // command's pending CONTINUE.
        if (this.continueTimer != null) {
            this.continueTimer.cancel();
        }
    }
}
