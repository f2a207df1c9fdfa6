/*
 * Holds the state of one Deezer harvest account and changes its harvest action on the device. The
 * constructor stores the current action, the list of allowed actions, modifyPath and the editable
 * flag. modifyHarvestAction checks a requested action against these before it sends a PUT. Every
 * outcome, whether a validation error or the HTTP result, reaches the caller only through
 * returnResponse.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing DeezerAccount for Harvest
 */
public class BCDeviceDeezerHarvestAccount extends BCDeviceHarvestAccount
{
	private BCDeviceHarvestActionValues.BCDeviceHarvestAction action;
	private Date lastUpdated;
	private String status;
	private String modifyPath;
	private boolean actionEditable;
	/**
	 * The constructor replaces this initial list. It holds the accepted actions, and
	 * modifyHarvestAction tests them with contains, so an entry matches only if it is stored as
	 * the enum constant itself.
	 */
	private ArrayList<Object> actionArray = new ArrayList<Object>();

	//Device Harvest Account Deezer
	public BCDeviceDeezerHarvestAccount(String status, Date lastUpdated, BCDeviceHarvestActionValues.BCDeviceHarvestAction action, ArrayList<Object> actionArray, String modifyPath, boolean actionEditable)
	{
		super();
		this.status = status;
		this.lastUpdated = lastUpdated;
		this.action = action;
		this.actionArray = actionArray;
		this.modifyPath = modifyPath;
		this.actionEditable = actionEditable;
	}

	public String getStatus()
	{
		return status;
	}

	public Date getLastUpdated()
	{
		return lastUpdated;
	}

	public BCDeviceHarvestActionValues.BCDeviceHarvestAction getAction()
	{
		return action;
	}

	public ArrayList<Object> getActionArray()
	{
		return actionArray;
	}

	public String getModifyPath()
	{
		return modifyPath;
	}

	/**
	 * Method to modify the harvest action of the Deezer account
	 * @param action the new harvest action
	 */
	protected void modifyHarvestAction(BCProduct product, String parentPath, final BCDeviceHarvestActionValues.BCDeviceHarvestAction action, final BCCompletionBlock completionBlock)
	{
		// The checks run in order: a null parentPath yields "Invalid arguments", and an action
		// outside actionArray or a false actionEditable yields "Operation not supported". A
		// request is sent only when all of them pass.
		if (parentPath != null) {
			if (actionArray.contains(action) && actionEditable == true) {
				// Sends the body {"harvestSettings": {"action": <action string>}}.
				HashMap<String, Object> payload = new HashMap<String, Object>();
				HashMap<String, Object> actionPayload = new HashMap<String, Object>();

				actionPayload.put("action", BCDeviceHarvestActionValues.stringFromAction(action));
				payload.put("harvestSettings", actionPayload);

				// Unlike the profile classes, this appends modifyPath whole, with no leading
				// character removed, and PUTs on the serial queue. The stored action field is not
				// changed here, so getAction keeps its old value.
				product.getHttpClient().putRequestWithPath(parentPath + modifyPath, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject response, BCCustomError error) throws JSONException, IOException, URISyntaxException
					{
						returnResponse(error, completionBlock);
					}

					@Override
					public void onCompletionBlock(BCCustomError error)
					{
						returnResponse(error, completionBlock);
					}
				}, null);
			} else {
				returnResponse(new BCCustomError("Operation not supported"), completionBlock);
			}
		} else {
			returnResponse(new BCCustomError("Invalid arguments"), completionBlock);
		}
	}

	
	/**
	 * Calls the completion block only when it is non-null; both validation failures and HTTP
	 * results pass through here.
	 */
	private void returnResponse(BCCustomError error, final BCCompletionBlock completionBlock) {
		if(completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}
	}

}
