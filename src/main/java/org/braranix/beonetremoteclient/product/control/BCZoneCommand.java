/*
 * Zone commands are sent as POST requests: key down posts the payload to the resource path, and
 * when continuous presses are supported, key up posts again to that path with "/Release" appended.
 * Both steps are skipped when the command is ignored.
 */
package org.braranix.beonetremoteclient.product.control;

import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;

public class BCZoneCommand extends BCCommand
{
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control";
	private String CLASS_NAME = "BCZoneCommand";
	public BCZoneCommand(BCProduct product, BCCommandType type,
			String resourcePath, HashMap<String, Object> payload,
			boolean continuesSupported) {
		super(product, type, resourcePath, payload, continuesSupported);
	}

	/**This method is called on key down of a BCZoneCommand.
     */
	@Override
	public void keyDown() 
	{
		// The superclass step runs first, and the ignored check is read only after it.
		super.keyDown();

		if (!isCommandIgnored()) 
		{
			HashMap<String, Object> payload = null;

			if (getPayload() != null)
			{
				payload = getPayload();
			} 
			else
			{
				// With no stored payload, an empty map is used so the release flag can still be
				// added.
				payload = new HashMap<String, Object>();
			}

			if (isContinuesSupported()) 
			{
				payload.put("toBeReleased", true);
			}
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, getProduct().getClass().getName() + ": Zone Command: " + BCCommandTypes.stringFromType(getType()));
			
			performPostRequestWithResourcePath(getResourcePath(), payload);
		}

	}
	
	/**This method is called on key up of a BCZoneCommand.
     */
	@Override
	public void keyUp() 
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Inside keyUp");
		super.keyUp();

		if (!isCommandIgnored() && isContinuesSupported()) 
		{
			// For example, "Zone/Stand" becomes "Zone/Stand/Release".
			String resourcePath = getResourcePath() + "/Release";
			
			JLogger.info(PACKAGE_NAME, CLASS_NAME, getProduct().getClass().getName() + ": Zone Command: " + BCCommandTypes.stringFromType(getType()) + "(Release)");
			
			// The stored payload is passed as is, with no empty-map substitute as in keyDown.
			performPostRequestWithResourcePath(resourcePath, this.getPayload());
		}
	}	
}
