/*
 * Keeps a device's log-reporting state in step with the product's HTTP API and sends changes to
 * it. The constructor takes the self link from the "_links" entry of the map it is given.
 * updateProfileWithCompletionBlock fetches that resource and hands the payload to a JSON
 * interpreter, which is passed this object. The three change methods build their path from
 * selfPath plus a sub-path read from logReporting, send one request on the serial queue, then
 * refresh the profile and report the refresh result. destroy sets a shared flag that every
 * callback checks, so nothing is delivered after it.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceLogReportingProfileJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceLogReportingProfile implements IBCDeviceProfileProtocol {

	/**
	 * Set by destroy and read by every callback; AtomicBoolean makes the change visible to
	 * response threads other than the one that called destroy.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	private BCProduct product;
	private int version;
	/**
	 * Relative path of the "self" link, or null when the links lack "self". It gets a "/BeoDevice"
	 * prefix for the GET, and loses its last character when the change methods build their paths.
	 */
	private String selfPath;
	/**
	 * True only after the last GET returned without error and its payload was interpreted; any
	 * failure and destroy clear it.
	 */
	private boolean configured;
	private boolean ready;
	/**
	 * Source of the sub-paths used by the change methods. It must be non-null before any of them
	 * runs, because each one dereferences it.
	 */
	private BCDeviceLogReporting logReporting;
	
	public boolean isReady() {
		return ready;
	}
	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public BCDeviceLogReporting getLogReporting() {
		return logReporting;
	}

	public void setLogReporting(BCDeviceLogReporting logReporting) {

		this.logReporting = logReporting;
	}
	
	@Override
	public BCProduct getProduct() {
		return product;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public boolean isConfigured() {
		return configured;
	}			
	

	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {

		// The GET sends no extra options, so null is passed through.
		String requestOptions = null;
		// Example: with selfPath "/x" the request path becomes "/BeoDevice/x".
		String path = "/BeoDevice";
		path+= this.selfPath;
		// Reads go on the concurrent queue, while the change methods below use the serial queue.
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String method, int responseCode, JSONObject payload, BCCustomError error)
					throws JSONException, IOException, URISyntaxException {
				// Responses that arrive after destroy are dropped, and the caller's block is never
				// called.
				if(false == isDestroyed.get()) {

					if (error == null)
					{
						// configured is set only after the interpreter returns, so an exception
						// thrown while interpreting leaves configured as it was.
						BCDeviceLogReportingProfileJsonInterpreter.logReportingProfileFromPayload(BCDeviceLogReportingProfile.this, payload, product);

						BCDeviceLogReportingProfile.this.configured = true;
					}
					else
					{
						BCDeviceLogReportingProfile.this.configured = false;
					}
					// Checked again because destroy may run while the payload is being
					// interpreted.
					if(false == isDestroyed.get() && completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}
			}

			// The error-only callback reports a failure that has no response: it clears configured
			// and passes the error on.
			@Override
			public void onCompletionBlock(BCCustomError error) {
				if(false == isDestroyed.get()) {
					BCDeviceLogReportingProfile.this.configured = false;
					if (completionBlock != null)
					{
						completionBlock.onCompletionBlock(error);
					}
				}
			}

		}, requestOptions);
	
	}

	/**
	 * Reads the "_links" entry of the map and keeps the path of its "self" relation; no request is
	 * made here.
	 */
	public BCDeviceLogReportingProfile(BCProduct aProduct, int aVersion,
			HashMap<String , JSONObject> links){	

				product = aProduct;
				version = aVersion;
				JSONObject linksDict = links.get("_links");
				if (linksDict.has("self"))
				{
					selfPath = BCToolbox.pathForRelation("self", linksDict);
				}		
			}

	
	public void modifyAutomaticAnonymousLogReporting(boolean automaticAnonymousLogReporting, final BCCompletionBlock block, String threadID) {
		
		// A destroyed profile sends nothing and never calls block.
		if (this.isDestroyed.get()) {
			return;
		}
		HashMap<String, Object> data = new HashMap<String, Object>();
		HashMap<String, Object> payload = new HashMap<String, Object>();
		String path = "/BeoDevice";
		// Keeps all but the last character of selfPath, then appends the modify path; for a
		// selfPath of "/a/" the prefix becomes "/BeoDevice/a".
		path+= selfPath.substring(0, selfPath.length()-1);		
		path+=getLogReporting().getAutoLogReportingModifyPath();		
		// The body nests the flag under the same key, e.g. true gives
		// {"automaticAnonymousLogReporting": {"automaticAnonymousLogReporting": true}}.
		payload.put("automaticAnonymousLogReporting",automaticAnonymousLogReporting);
		data.put("automaticAnonymousLogReporting",payload);			

		product.getHttpClient().putRequestWithPath(path, data, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String method, int responseCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException 
			{
				// The PUT's own error is not checked: any response triggers a refresh, and block
				// receives the refresh's error, so it reports whether the new state could be read
				// back.
				if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
					
					updateProfileWithCompletionBlock(new BCCompletionBlock() {
						
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
								if(block != null)
								{
									block.onCompletionBlock(error);
								}
							}
						}
					});
				}
				
			}
		}, null);		

	}

	public void actionOnManualLogReporting(BCDeviceLogReporting.ManualLogReportingAction manualLogReportAction, final BCCompletionBlock block, String threadId) 
			throws JSONException, IOException {
		
		HashMap<String, Object> payload = new HashMap<String, Object>();
		HashMap<String, Object> payloadToSend = new HashMap<String, Object>();
		String path = "/BeoDevice";
		path+= selfPath.substring(0, selfPath.length()-1);		
		path+=getLogReporting().getManualLogReportingActionPath();		
		// The action is sent as its toString() under "action", and that object is wrapped in
		// "manualLogReporting" and sent as a POST.
		payload.put("action",manualLogReportAction.toString());
		payloadToSend.put("manualLogReporting",payload);
		this.product.getHttpClient().postRequestWithPath(path, payloadToSend, 
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
		
			@Override
			public void onCompletionBlock(String method, int status,
					JSONObject payload,BCCustomError error) throws JSONException, IOException, URISyntaxException {
					if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
						// As with the PUT, the response's own error is ignored, and block gets the
						// result of the refresh.
						updateProfileWithCompletionBlock(new BCCompletionBlock() {
							
							@Override
							public void onCompletionBlock(BCCustomError error) {
								if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
									if(block != null)
									{
										block.onCompletionBlock(error);
									}
								}
							}
						});
					}
					
			}
		}, null);	
		
	}		
	
	
public void modifyDebugLogging(boolean debugLogging, final BCCompletionBlock block, String threadId) {
		
		if (this.isDestroyed.get()) {
			return;
		}
		HashMap<String, Object> data = new HashMap<String, Object>();
		HashMap<String, Object> payload = new HashMap<String, Object>();
		String path = "/BeoDevice";
		path+= selfPath.substring(0, selfPath.length()-1);		
		path+=getLogReporting().getDebugLoggingModifyPath();		
		// The body nests the flag the same way, e.g. false gives {"debugLogging": {"debugLogging":
		// false}}; the path ends with the debug-logging modify path.
		payload.put("debugLogging",debugLogging);
		data.put("debugLogging", payload);			

		product.getHttpClient().putRequestWithPath(path, data, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String method, int responseCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException 
			{
				if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
					
					updateProfileWithCompletionBlock(new BCCompletionBlock() {
						
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if(false == BCDeviceLogReportingProfile.this.isDestroyed.get()) {
								if(block != null)
								{
									block.onCompletionBlock(error);
								}
							}
						}
					});
				}
				
			}
		}, null);		

	}
	
	// Cleanup
	@Override
	public void destroy() {

		// After this, callbacks still in flight stop delivering results, and the automatic and
		// debug change methods return before sending anything.
		this.isDestroyed.set(true);
		this.configured = false;
	}


}
