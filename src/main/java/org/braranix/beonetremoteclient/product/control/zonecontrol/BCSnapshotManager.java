/*
 * Manages zone snapshots over HTTP: getSnapshots loads the list, createSnapshot stores a new one
 * under a digit, and persistSnapshot and activateSnapshot act on an existing BCSnapshot.
 * getSnapshots hands this manager to the JSON interpreter; the snapshot list and createPath are
 * shared fields with public setters. createSnapshot needs createPath to be set, by that load or by
 * setCreatePath, or it reports the operation as unsupported. Every result goes asynchronously to
 * the caller's BCCompletionBlock, which may be null.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCSnapshotJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCSnapshotManager {

	protected static final String CLASS_NAME = "BCSnapshotManager";
	protected static final String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.zonecontrol";

	private BCProduct		product;
	/**
	 * Stays null until setSnapshotList is called, and is passed to the caller as it is, including
	 * when it is null.
	 */
	private ArrayList<BCSnapshot> snapshotList;
	/**
	 * Suffix for the create endpoint; null means the product offers no create operation.
	 */
	private String			createPath;
		
	public BCSnapshotManager(BCProduct product)
	{
		this.product = product;
	}
	
	public void setSnapshotList(ArrayList<BCSnapshot> snapshotList)
	{
		this.snapshotList = snapshotList;
	}
	
	public String getCreatePath() {
		return createPath;
	}

	public void setCreatePath(String createPath) {
		this.createPath = createPath;
	}
	
	/**
	 * Reads from the concurrent queue. On error no parsing is done, and the current snapshotList
	 * (possibly null or out of date) is sent back with the error.
	 */
	public void getSnapshots(final BCCompletionBlock completionBlock)
	{
		// Request snapshots of the zone
		product.getHttpClient().getRequestWithPath("/BeoZone/Zone/Snapshot", BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						// Check error
						if (customError == null)
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in completion block of getSnapshots");

							// Parse response
							BCSnapshotJsonInterpreter.parseSnapshotFromPayload(BCSnapshotManager.this, JSONResponse);
						}
						
						// Send back response
						if (completionBlock != null) completionBlock.onCompletionBlockForSnapshot(snapshotList, customError);	
					}

					// Error-only callback from the HTTP client, forwarded without a list.
					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}
	
	/**
	 * The digit is sent as is; no range check is made on this side.
	 */
	public void createSnapshot(int digit, final BCCompletionBlock completionBlock)
	{
		// Check arguments
		if (createPath == null)
		{
			BCCustomError createPathError = new BCCustomError("Operation not supported");
			returnResponse(completionBlock, createPathError);				
			return;
		}

		HashMap<String, Object> snapshotPayload = new HashMap<String, Object> ();
		snapshotPayload.put("digit", digit);
		
		// createPath is added straight after "/BeoZone/Zone/Snapshot" with no separator, so any
		// separator has to be part of createPath itself. It uses the serial queue, like the other
		// writes here.
		product.getHttpClient().postRequestWithPath("/BeoZone/Zone/Snapshot" + createPath, snapshotPayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						// The response body is not parsed and snapshotList is not refreshed; call
						// getSnapshots to see the new snapshot.
						returnResponse(completionBlock, customError);
					}

					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}

	/**
	 * PUT with a null body to the snapshot's own persist suffix, on the serial queue. It fails at
	 * once, with no request sent, when the snapshot or its persist path is null.
	 */
	public void persistSnapshot(BCSnapshot snapshot, final BCCompletionBlock completionBlock)
	{
		// Check arguments
		if ((snapshot == null) || (snapshot.getPersistPath() == null))
		{
			BCCustomError createPathError = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, createPathError);				
			return;
		}

		product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Snapshot" + snapshot.getPersistPath(), null, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						returnResponse(completionBlock, customError);
					}

					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}
	
	/**
	 * Same pattern as persistSnapshot, using the activate suffix instead; only success or an error
	 * is reported.
	 */
	public void activateSnapshot(BCSnapshot snapshot, final BCCompletionBlock completionBlock)
	{
		// Check arguments
		if ((snapshot == null) || (snapshot.getActivatePath() == null))
		{
			BCCustomError createPathError = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, createPathError);				
			return;
		}

		product.getHttpClient().putRequestWithPath("/BeoZone/Zone/Snapshot" + snapshot.getActivatePath(), null, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, 
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject JSONResponse, BCCustomError customError)
							throws JSONException, IOException, URISyntaxException {
						
						returnResponse(completionBlock, customError);
					}

					@Override
					public void onCompletionBlock(BCCustomError customError) {
						returnResponse(completionBlock, customError);
					}
				}
				, null);
	}
	
	/**
	 * Shared exit for error-only results; a null completionBlock is skipped.
	 */
	private void returnResponse(BCCompletionBlock completionBlock, BCCustomError customError)
	{
		if (completionBlock != null) completionBlock.onCompletionBlock(customError);
	}
	
}
