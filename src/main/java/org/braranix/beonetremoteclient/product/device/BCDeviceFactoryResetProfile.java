/*
 * Keeps a local copy of a device's factory-reset resource and changes it over HTTP. The
 * constructor fixes the resource path from the self link. updateProfileWithCompletionBlock GETs
 * that path and passes the payload to BCDeviceJsonInterpreter. Each modify method reads an
 * editable array and a modify path, which only the setters assign, so these must be set before
 * calling. It PUTs a small JSON body to the joined path, re-fetches the profile, and then reports.
 * destroy() sets a shared atomic flag that stops the modify methods from starting requests and
 * from passing on results.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceFactoryResetProfile implements IBCDeviceProfileProtocol{
	private BCProduct product;
	private int version;
	private String factoryResetProfilePath;
	private boolean ready;
	private boolean configured;
	private boolean initiate;
	/**
	 * Names of the configurationState fields the device allows editing; modifyConfigurationState
	 * sends nothing unless this holds "configured".
	 */
	private ArrayList<Object> configurationStateEditableArray;
	/**
	 * Relative path whose first character is dropped before it is appended to
	 * factoryResetProfilePath.
	 */
	private String configurationStateModifyPath;

	private ArrayList<Object> factoryResetEditableArray;
	private String factoryResetModifyPath;

	/**
	 * Read by every modify callback. Once destroy() sets it, the modify methods start no new
	 * request and drop results that are still pending.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public ArrayList<Object> getConfigurationStateEditableArray() {
		return configurationStateEditableArray;
	}

	public void setConfigurationStateEditableArray(
			ArrayList<Object> configurationStateEditableArray) {
		this.configurationStateEditableArray = configurationStateEditableArray;
	}

	public String getConfigurationStateModifyPath() {
		return configurationStateModifyPath;
	}

	public void setConfigurationStateModifyPath(
			String configurationStateModifyPath) {
		this.configurationStateModifyPath = configurationStateModifyPath;
	}

	public boolean isInitiate() {
		return initiate;
	}

	public void setInitiate(boolean initiate) {
		this.initiate = initiate;
	}

	public ArrayList<Object> getFactoryResetEditableArray() {
		return factoryResetEditableArray;
	}

	public void setFactoryResetEditableArray(
			ArrayList<Object> factoryResetEditableArray) {
		this.factoryResetEditableArray = factoryResetEditableArray;
	}

	public String getFactoryResetModifyPath() {
		return factoryResetModifyPath;
	}

	public void setFactoryResetModifyPath(String factoryResetModifyPath) {
		this.factoryResetModifyPath = factoryResetModifyPath;
	}

	/**
	 * The map must hold a "_links" entry, or has() is called on null and throws. Without a "self"
	 * relation the profile path stays null.
	 */
	public BCDeviceFactoryResetProfile(BCProduct product,int version,HashMap<String, JSONObject> links) throws MalformedURLException {
		this.product = product;
		this.version = version;
		JSONObject linksDictionary = links.get("_links");
		if(linksDictionary.has("self")){
			// The self relation is prefixed with "/BeoDevice" to form the resource path used for
			// both GET and PUT.
			factoryResetProfilePath = "/BeoDevice"+BCToolbox.pathForRelation("self", linksDictionary);

		}
	}

	@Override
	public String toString(){
		String str = "Configured : " + configured+ "Initiate : " + initiate;
		return str;
	}

	public void modifyConfigurationState(boolean configured,final BCCompletionBlock completionBlock){
		if (!isDestroyed.get())
		{
			// Example: profile path "/BeoDevice/p" and modify path "./s" give "/BeoDevice/p/s". A
			// null or empty modify path throws on this line before any request is sent.
			String path = factoryResetProfilePath + configurationStateModifyPath.substring(1,configurationStateModifyPath.length());
			// If "configured" is not editable, the method returns with no request and never calls
			// completionBlock.
			if(configurationStateEditableArray.contains("configured")){
				HashMap<String, Object> toSend = new HashMap<String, Object>();
				HashMap<String, Object> setup = new HashMap<String, Object>();
				setup.put("configured", configured);
				// Body sent is {"configurationState": {"configured": <value>}}.
				toSend.put("configurationState",setup);
				product.getHttpClient().putRequestWithPath(path, toSend, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
						// The refresh runs only when a callback was supplied and the profile is
						// alive, so with a null completionBlock the profile is not re-read after
						// the PUT.
						if (completionBlock != null && !isDestroyed.get())
						{
							// The PUT's responseError is not forwarded; the caller receives the
							// error from the follow-up GET instead.
							updateProfileWithCompletionBlock(new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(BCCustomError responseError) {
									if (!isDestroyed.get() && completionBlock != null)
									{
										completionBlock.onCompletionBlock(responseError);
									}
								}
							});
						}
					}

				}, null);
			}
		}
	}

	public void initiateFactoryReset(boolean initiate,final BCCompletionBlock completionBlock){
		if (!isDestroyed.get())
		{
			String path = factoryResetProfilePath + factoryResetModifyPath.substring(1,factoryResetModifyPath.length());
			// Same path rule and editable check as modifyConfigurationState, here using
			// factoryResetModifyPath and the "initiate" field.
			if(factoryResetEditableArray.contains("initiate")){
				HashMap<String, Object> toSend = new HashMap<String, Object>();
				HashMap<String, Object> setup = new HashMap<String, Object>();
				setup.put("initiate", initiate);
				// Body sent is {"factoryReset": {"initiate": <value>}}.
				toSend.put("factoryReset",setup);
				product.getHttpClient().putRequestWithPath(path, toSend, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
						// Unlike modifyConfigurationState, this re-reads the profile after every
						// completed PUT while alive, even when completionBlock is null.
						if (!isDestroyed.get())
						{
							updateProfileWithCompletionBlock(new BCCompletionBlock() {
								@Override
								public void onCompletionBlock(BCCustomError responseError) {
									if (!isDestroyed.get() && completionBlock != null)
									{
										completionBlock.onCompletionBlock(responseError);
									}
								}
							});
						}
					}
				}, null);
			}
		}
	}

	@Override
	public BCProduct getProduct() {
		return product;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {
		// configured records whether the latest GET succeeded. On success it is set only after the
		// interpreter has applied the payload.
		String path = factoryResetProfilePath;
		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
				if(responseError==null){
					BCDeviceJsonInterpreter.factoryResetFromPayload(BCDeviceFactoryResetProfile.this, payload);
					configured=true;
				}
				else{
					configured = false;
				}
				if(completionBlock!=null){
					completionBlock.onCompletionBlock(responseError);
				}
			}
			@Override
			public void onCompletionBlock(BCCustomError responseError) {
				// Error-only callback: marks the profile unconfigured and passes the error on.
				configured = false;
				if(completionBlock!=null){
					completionBlock.onCompletionBlock(responseError);
				}

			}
		}, null);
	}


	@Override
	public void destroy() 
	{
		// Setting the flag makes the modify callbacks stop forwarding results, and configured is
		// cleared at once.
		isDestroyed.set(true);
		configured = false;
	}

}
