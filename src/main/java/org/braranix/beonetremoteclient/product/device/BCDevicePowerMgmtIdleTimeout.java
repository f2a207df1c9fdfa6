/*
 * Reads and writes one idle-timeout setting of a product over HTTP. Both request paths append this
 * object's selfPath or modifyPath to the selfPath of the product's power-management profile, so
 * those paths must be set before either request is made. getIdleTimeout sends a GET on the
 * concurrent queue and passes this instance with the "idleTimeout" JSON object to
 * BCDeviceJsonInterpreter.getIdleTimeout. modifyIdleTimeout sends a PUT on the serial queue and
 * leaves the local fields unchanged.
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

public class BCDevicePowerMgmtIdleTimeout {
	
	 private int timeout;
	 private String modifyPath;
	 private String selfPath;
	 private boolean timeoutEditable;
	 /**
	  * Supplies the HTTP client and the power-management profile whose selfPath prefixes every
	  * request path here.
	  */
	 private BCProduct product;
	 private ArrayList<BCZoneRangeModel> idleTimeoutRanges;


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
	
	public void setIdleTimeoutRanges(ArrayList<BCZoneRangeModel> idleTimeoutRanges) {
		this.idleTimeoutRanges = idleTimeoutRanges;
	  }


	public boolean isTimeoutEditable() {
		return timeoutEditable;
	}

	public ArrayList<BCZoneRangeModel> getIdleTimeoutRanges() {
		return idleTimeoutRanges;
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
	 * Only the product is set. The paths stay null until their setters run, and Java string
	 * concatenation would then build a request path ending in "null".
	 */
	public BCDevicePowerMgmtIdleTimeout(BCProduct product) {
		this.product = product;
	 }
	public void getIdleTimeout(final BCCompletionBlock block) {
		
		// The profile must already exist and have a selfPath. For example, a profile selfPath "/p"
		// and a selfPath "/idle" give "/p/idle".
		String path =product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+selfPath;
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				// On error the interpreter is skipped, so the block below receives this object
				// with its previous values. A response lacking an "idleTimeout" key makes
				// getJSONObject throw JSONException.
				if (error== null) {	
					JSONObject idleTimeoutObject = json.getJSONObject("idleTimeout");
					BCDeviceJsonInterpreter.getIdleTimeout(BCDevicePowerMgmtIdleTimeout.this, idleTimeoutObject, false);
				}
				// Runs whether or not the request failed, so callers must check error before
				// trusting the fields.
				if (block != null) {
					block.onCompletionBlockForIdleTimeout(BCDevicePowerMgmtIdleTimeout.this,error);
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
	
	public void modifyIdleTimeout(int timeout,final BCCompletionBlock block) {
	   // Builds a nested body. For timeout 600, the outer map's "idleTimeout" key maps to a map
	   // holding "timeout" = 600.
	   HashMap<String,Object> idleTimeoutPayload = new HashMap<String, Object>();
	   HashMap<String,Object> payload = new HashMap<String, Object>();
	   
		String path = product.getDeviceDispatch().getPowerManagementProfile().getSelfPath()+modifyPath;
		
		
		payload.put("timeout", timeout);
		idleTimeoutPayload.put("idleTimeout", payload);
		// Writes use the serial queue while reads use the concurrent one. The timeout field is not
		// updated here, so call getIdleTimeout afterwards to see the stored value.
		product.getHttpClient().putRequestWithPath(path,idleTimeoutPayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject json,BCCustomError error) throws JSONException, IOException, URISyntaxException{
				
				// Both overloads report only the error; the response JSON is ignored.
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
