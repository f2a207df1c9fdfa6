/*
 * Keeps a local copy of a device's line-in sensitivity setting and changes it over HTTP. The
 * constructor derives the resource path from the self link. updateProfileWithCompletionBlock GETs
 * that path and passes the payload to BCDeviceJsonInterpreter. modifySensitivityForLineInSettings
 * checks the requested value against the allowed values and editable fields held in the lists. It
 * then PUTs the value and re-fetches before reporting. The atomic destroyed flag stops new changes
 * and filters their callbacks.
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

public class BCDeviceLineInSettingsProfile implements IBCDeviceProfileProtocol{
	BCProduct product;
	int version;
	String lineInSettingsPath;
	//configured is true when profile object could be configured by receiving data from server
	private boolean configured;
	private boolean ready;
	String sensitivity;
	/**
	 * Both lists start empty, so until they are set any modify call finds nothing allowed and does
	 * nothing.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	ArrayList<Object> sensitivityValueArray = new ArrayList<Object>();

	/**
	 * Its first character is dropped when it is appended to lineInSettingsPath.
	 */
	String modifyPath;

	private AtomicBoolean isDestroyed = new AtomicBoolean(false);


	public boolean isConfigured() {
		return configured;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(String sensitivity) {
		this.sensitivity = sensitivity;
	}

	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}

	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
	}

	public ArrayList<Object> getSensitivityValueArray() {
		return sensitivityValueArray;
	}

	public void setSensitivityValueArray(ArrayList<Object> sensitivityValueArray) {
		this.sensitivityValueArray = sensitivityValueArray;
	}

	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	/**
	 * The map must hold a "_links" entry. Without a "self" relation lineInSettingsPath stays null.
	 */
	public BCDeviceLineInSettingsProfile(BCProduct product,int version,HashMap<String, JSONObject> links) throws MalformedURLException{
		this.product = product;
		this.version = version;
		JSONObject linksDictionary = links.get("_links");
		if(linksDictionary.has("self")){
			this.lineInSettingsPath = "/BeoDevice"+BCToolbox.pathForRelation("self", linksDictionary);
		}
	}

	@Override
	public String toString(){
		String str = "Sensitivity : " + sensitivity;
		return str;
	}

	public void modifySensitivityForLineInSettings(String sensitivity,final BCCompletionBlock completionBlock){
		if (!isDestroyed.get())
		{
			// Example: path "/BeoDevice/l" and modify path "./s" give "/BeoDevice/l/s". A null or
			// empty modifyPath throws here before any request.
			String path = lineInSettingsPath + modifyPath.substring(1,modifyPath.length());
			// The value must appear in sensitivityValueArray and "sensitivity" must be editable.
			// Otherwise no request is sent and completionBlock is never called.
			if(getSensitivityValueArray().contains(sensitivity) && getEditableArray().contains("sensitivity")){
				HashMap<String, Object> toSend = new HashMap<String, Object>();
				HashMap<String, Object> setup = new HashMap<String, Object>();
				setup.put("sensitivity", sensitivity);
				// Body sent is {"lineInSettings": {"sensitivity": <value>}}.
				toSend.put("lineInSettings",setup);
				product.getHttpClient().putRequestWithPath(path, toSend, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
						// After the PUT completes, the profile is re-read even if destroyed. The
						// caller then gets the GET's error rather than the PUT's, and only this
						// final callback is filtered by the destroyed flag.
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
					@Override
					public void onCompletionBlock(BCCustomError responseError) {
						if (!isDestroyed.get() && completionBlock != null)
						{
							completionBlock.onCompletionBlock(responseError);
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
		// Runs and reports whether or not destroy() was called. Only the callbacks in
		// modifySensitivityForLineInSettings check the destroyed flag.
		String path = lineInSettingsPath;

		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
			@Override
			public void onCompletionBlock(String method, int statusCode, JSONObject payload ,BCCustomError responseError) throws JSONException, IOException, URISyntaxException {
				if(responseError==null){
					// configured is set before the payload is interpreted, so if the interpreter
					// throws it stays true.
					configured=true;
					BCDeviceJsonInterpreter.lineInSettingsFromPayload(BCDeviceLineInSettingsProfile.this, payload);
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
		// The flag blocks new sensitivity changes and their pending callbacks, and configured is
		// cleared at once.
		isDestroyed.set(true);
		configured = false;
	}

}
