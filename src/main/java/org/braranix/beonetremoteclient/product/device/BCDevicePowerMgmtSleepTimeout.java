/*
 * Reads and writes a product's sleep-timer duration over HTTP. The read path is the
 * power-management profile's selfPath followed by this object's selfPath, and the write path uses
 * modifyPath instead, so the profile and both paths must be set before either call.
 * getSleepTimerDuration sends a GET on the concurrent queue, passes the "sleepTimer" JSON object
 * with this instance to BCDeviceJsonInterpreter.getSleepTimeOutDuration, and reports the duration.
 * modifySleepTimer sends a PUT on the serial queue and reports only an error.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneRangeModel;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDevicePowerMgmtSleepTimeout {
	 /**
	  * Starts at 0 and changes only through setDuration.
	  */
	 private int duration;
	 private boolean durationEditable;
	 private String modifyPath;
	 private String selfPath;
	 private ArrayList<BCZoneRangeModel> sleepTimeoutRanges;
	 /**
	  * Gives access to the HTTP client and to the power-management profile used as the path
	  * prefix.
	  */
	 private BCProduct product;
	 
	public boolean isDurationEditable() {
		return durationEditable;
	}
	public void setDurationEditable(boolean durationEditable) {
		this.durationEditable = durationEditable;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}
	public void setSleepTimeoutRanges(ArrayList<BCZoneRangeModel> sleepTimeoutRanges) {
		this.sleepTimeoutRanges = sleepTimeoutRanges;
	}
	/**
	 * Returns the same durationEditable flag as isDurationEditable.
	 */
	public boolean isTimeoutEditable() {
		return durationEditable;
	}
	public ArrayList<BCZoneRangeModel> getSleepTimeoutRanges() {
		return sleepTimeoutRanges;
	}
	public int getDuration() {
		return duration;
	}
	public String getModifyPath() {
		return modifyPath;
	}
	public String getSelfPath() {
		return selfPath;
	}
	/**
	 * Only the product is stored; paths, ranges and duration keep their defaults until set.
	 */
	public BCDevicePowerMgmtSleepTimeout(BCProduct product) {
		this.product = product;
	 }
	public void getSleepTimerDuration(final BCCompletionBlock block){
		// For example, profile selfPath "/p" and selfPath "/sleep" give "/p/sleep".
		String path =product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+selfPath;
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				// Parsing runs only without an error. A response without a "sleepTimer" key makes
				// getJSONObject throw JSONException.
				if (error== null) {	
					JSONObject sleepTimerObject = json.getJSONObject("sleepTimer");
					BCDeviceJsonInterpreter.getSleepTimeOutDuration(BCDevicePowerMgmtSleepTimeout.this, sleepTimerObject);
				}
				if (block != null) {
					// The block gets the int duration rather than this object. After a failure it
					// receives the previous value, or 0 if none was ever set.
					block.onCompletionBlockForSleepTimeout(BCDevicePowerMgmtSleepTimeout.this.getDuration(),error);
				}
			}
			@Override
			public void onCompletionBlock(BCCustomError error) {
				if (block != null) {
					block.onCompletionBlock(error);
				}
			}
		}, null);	
	}
	public void modifySleepTimer(int duration,final BCCompletionBlock block ) {
		// Uses modifyPath, not selfPath, after the profile's selfPath.
		String path = product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+modifyPath;
		HashMap<String, Object> sleepTimerPayload = new HashMap<String, Object>();
		HashMap<String, Object> payload = new HashMap<String, Object>();
		// For duration 30, the body's "sleepTimer" key maps to a map with "duration" = 30. The
		// stored duration is not changed by this call.
		payload.put("duration", duration);
		sleepTimerPayload.put("sleepTimer", payload);
		// Writes go through the serial queue, unlike the concurrent read above.
		product.getHttpClient().putRequestWithPath(path,sleepTimerPayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				
				
				// The response JSON is ignored; only the error reaches the caller.
				if (block != null) {
					block.onCompletionBlock(error);
				}
			}
			@Override
			public void onCompletionBlock(BCCustomError error) {
				if (block != null) {
					block.onCompletionBlock(error);
				}
			}
		}, null);	
	}
}
