/*
 * Represents one custom command advertised by a product, holding its command string, friendly
 * name, category and images, and sending that command to the zone's custom dispatch resource when
 * pressed. The constructor gives the base command a fixed resource path and a payload map that
 * holds the command under the key "command". keyDown then posts that payload unless the base class
 * reports the command as ignored, and keyTap is keyDown followed by keyUp.
 */
package org.braranix.beonetremoteclient.product.control.customcommand;

import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.BCCommand;
import org.braranix.beonetremoteclient.product.control.BCCommandType;

public class BCCustomCommand extends BCCommand implements org.braranix.beonetremoteclient.product.control.IBCCustomCommandProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.customcommand";
	private String CLASS_NAME = "BCCustomCommand";
	
	private String command = null;
	private String friendlyName = null;
	private String category = null;
	
	private ArrayList<BCContentImage> images;
			
	/**
	 * Constructor used to build an custom command
	 * 
	 * @param product
	 *            The product that will receive the dispatch
	 * @param command
	 *            The command to perform
	 * @param friendlyName
	 * 			The command's friendly name
	 * @param category
	 * 			The command's category
	 */
	public BCCustomCommand(BCProduct product, String command, String friendlyName, String category, ArrayList<BCContentImage> images) {
		// The payload is an anonymous HashMap subclass filled by an instance initializer that
		// captures the constructor's command argument, so every post sends the value given here.
		super(product, BCCommandType.BCCommandTypeCustom,
				"/BeoZone/Zone/Custom/Dispatch", new HashMap<String, Object>() {
					{
						put("command", command);
					}
				}, false);

		this.command = command;
		this.friendlyName = friendlyName;
		this.category = category;
		this.images = images;
	}

	@Override
	public BCCommandType getType() {
		return super.getType();
	}

	@Override
	public void keyDown() {
		super.keyDown();

		// super.keyDown runs before the ignore check; when the base reports the command as
		// ignored, nothing is logged or sent.
		if (!isCommandIgnored()) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, getProduct() + "Custom command: " + friendlyName + command);
			performPostRequestWithResourcePath(getResourcePath(), getPayload());
		}

	}

	@Override
	public void keyUp() {
		super.keyUp();
	}

	@Override
	public void keyTap() {
		// Only keyDown posts anything, and keyUp just defers to the base class, so one tap sends
		// at most one post request.
		keyDown();
		keyUp();
	};

	@Override
	public void enterOpenModeWithDidLeaveBlock(BCCompletionBlock didLeaveBlock) {
		
	}

	@Override
	public void leaveOpenMode() {
		
	}

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public String getFriendlyName() {
		return friendlyName;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public ArrayList<BCContentImage> getImages() {
		return images;
	}

}
