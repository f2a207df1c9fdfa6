/*
 * Reads and writes one play-timeout setting of a product over HTTP. Each request path is the
 * power-management profile's selfPath followed by this object's selfPath (for reads) or modifyPath
 * (for writes), so both the profile and these paths must be in place first. getPlayTimeout issues
 * a GET on the concurrent queue and passes this instance with the "playTimeout" JSON object to
 * BCDeviceJsonInterpreter.getPlayTimeout. modifyPlayTimeout issues a PUT on the serial queue and
 * reports only an error.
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

public class BCDevicePowerMgmtPlayTimeout {
	 
	 private int timeout;
	 private String modifyPath;
	 private String selfPath;
	 private boolean timeoutEditable;
	 private ArrayList<BCZoneRangeModel> playTimeoutRanges;
	 /**
	  * Used for its HTTP client and to reach the power-management profile whose selfPath starts
	  * every request path.
	  */
	 private BCProduct product;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	public void setTimeoutEditable(boolean timeoutEditable) {
		this.timeoutEditable = timeoutEditable;
	}
	
	public void setPlayTimeoutRanges(ArrayList<BCZoneRangeModel> playTimeoutRanges) {
		this.playTimeoutRanges = playTimeoutRanges;
	  }

	public boolean isTimeoutEditable() {
		return timeoutEditable;
	}

	public ArrayList<BCZoneRangeModel> getPlayTimeoutRanges() {
		return playTimeoutRanges;
	}
	
	public int getTimeout() {
		return timeout;
	}

	public String getModifyPath() {
		return modifyPath;
	}
	public String getSelfPath() {
		return selfPath;
	}
	
	/**
	 * Leaves timeout at 0, the editable flag false, and paths and ranges null until their setters
	 * are called.
	 */
	public BCDevicePowerMgmtPlayTimeout(BCProduct product) {
		this.product = product;
	 }
	public void getPlayTimeout(final BCCompletionBlock block) {
		
		// For example, profile selfPath "/p" plus selfPath "/play" gives "/p/play". A null profile
		// makes this line throw NullPointerException.
		String path =product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+selfPath;
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				// Parsing happens only without an error. A missing "playTimeout" key throws
				// JSONException out of this callback.
				if (error== null) {	
					JSONObject playTimeoutObject = json.getJSONObject("playTimeout");
					BCDeviceJsonInterpreter.getPlayTimeout(BCDevicePowerMgmtPlayTimeout.this, playTimeoutObject, false);
				}
				// The caller's block gets this same instance on success and failure alike, with
				// old values kept on failure.
				if (block != null) {
					block.onCompletionBlockForPlayTimeout(BCDevicePowerMgmtPlayTimeout.this,error);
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
	
	public void modifyPlayTimeout(int timeout,final BCCompletionBlock block) {
	   // For timeout 300, the body is an outer map whose "playTimeout" key holds a map with
	   // "timeout" = 300.
	   HashMap<String,Object> playTimeoutPayload = new HashMap<String, Object>();
	   HashMap<String,Object> payload = new HashMap<String, Object>();
	   
		String path = product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+modifyPath;
		
		
		payload.put("timeout", timeout);
		playTimeoutPayload.put("playTimeout", payload);
		// The serial queue is used for this write. The local timeout field is not changed, so a
		// later getPlayTimeout is needed to read back what the product stored.
		product.getHttpClient().putRequestWithPath(path,playTimeoutPayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				
				// The response body is discarded; success is signalled by a null error.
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
