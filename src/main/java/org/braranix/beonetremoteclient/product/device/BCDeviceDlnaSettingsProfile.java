/*
 * Keeps a device's list of DLNA servers and changes one server's selected flag or harvest action
 * over HTTP. The constructor takes the "self" link from the "_links" entry to form the profile
 * path. updateProfileWithCompletionBlock GETs that path and passes the response with this profile
 * to BCDeviceJsonInterpreter.dlnaSettingsFromPayload. A change to the selected flag is followed by
 * that refresh before the caller hears back, while an action change reports straight after its
 * PUT. destroy sets isDestroyed, which the modify methods and their callbacks check before acting.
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

/**
 * Class containing DLNA settings Profile of device
 */
public class BCDeviceDlnaSettingsProfile implements IBCDeviceProfileProtocol
{
	private boolean ready;
	/**
	 * Starts empty, so modifyActionForDlnaSettings finds no server until setServerList or the
	 * interpreter fills it.
	 */
	private ArrayList<BCDeviceDlnaSettingsServer> serverList = new ArrayList<BCDeviceDlnaSettingsServer>();
	private boolean configured;
	/**
	 * "/BeoDevice" followed by the path for the "self" relation; stays null when that relation is
	 * absent.
	 */
	private String dlnaSettingsProfilePath;
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);
	private BCProduct product;
	private int version;

	//Device Dlna Settings Profile
	public BCDeviceDlnaSettingsProfile(BCProduct product, int version, HashMap<String, JSONObject> links) throws MalformedURLException
	{
		this.product = product;
		this.version = version;

		// The map must hold a "_links" entry; otherwise get returns null and the has call throws
		// NullPointerException.
		JSONObject linksDictionary = links.get("_links");

		if (linksDictionary.has("self")) {
			this.dlnaSettingsProfilePath = "/BeoDevice" + BCToolbox.pathForRelation("self", linksDictionary);
		}
	}

	public boolean isConfigured()
	{
		return configured;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public ArrayList<BCDeviceDlnaSettingsServer> getServerList()
	{
		return serverList;
	}

	public void setServerList(ArrayList<BCDeviceDlnaSettingsServer> serverList)
	{
		this.serverList = serverList;
	}

	/**
	 *Method to select which all dlna server needs to be selected.
	 * 
	 * @param server
	 * @param selected
	 * @param completionBlock
	 */
	public void modifySelectedForDlnaSettings(BCDeviceDlnaSettingsServer server, boolean selected, final BCCompletionBlock completionBlock)
	{
		if (!isDestroyed.get()) {
			// Drops the first character of the server's modifyPath and appends the rest to the
			// profile path; for example, "/s" gives dlnaSettingsProfilePath + "s". This uses the
			// server passed in, not the stored copy.
			String modifyPath = server.getModifyPath();
			String path = dlnaSettingsProfilePath + modifyPath.substring(1, modifyPath.length());

			// Sent only when the server lists "selected" as editable; otherwise no request is made
			// and no callback follows.
			if (server.getEditableArray().contains("selected")) {
				HashMap<String, Object> dlnaSettingsMap = new HashMap<String, Object>();
				HashMap<String, Object> selectedMap = new HashMap<String, Object>();
	
				// Sends the body {"dlnaSettings": {"selected": <selected>}}.
				selectedMap.put("selected", selected);
				dlnaSettingsMap.put("dlnaSettings", selectedMap);

				product.getHttpClient().putRequestWithPath(path, dlnaSettingsMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
	
					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject response, BCCustomError error) throws JSONException, IOException, URISyntaxException
					{
						// After the PUT, the profile reloads itself and the caller receives the
						// reload's error, so on this path a null error means the refresh
						// succeeded.
						if (!isDestroyed.get()) {
							updateProfileWithCompletionBlock(new BCCompletionBlock() {
	
								@Override
								public void onCompletionBlock(BCCustomError error)
								{
									if (!isDestroyed.get() && completionBlock != null) {
										completionBlock.onCompletionBlock(error);
									}
								}
							});
						}
					}
	
					// This overload carries only an error, which is forwarded to the caller
					// without a refresh.
					@Override
					public void onCompletionBlock(BCCustomError error)
					{
						if (!isDestroyed.get() && completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
			}

		}
	}

	/**
	 * Method to modify the DLNA settings action of a server.
	 * @param server whose action is modified
	 * @param action Action for a particular server. 
	 * @param completionBlock
	 */
	public void modifyActionForDlnaSettings(BCDeviceDlnaSettingsServer server, BCDeviceHarvestActionValues.BCDeviceHarvestAction action, final BCCompletionBlock completionBlock)
	{
		if (!isDestroyed.get()) {
			BCDeviceDlnaSettingsServer serverTemp = null;

			// Looks up the stored server by id, so the stored entry's modifyPath, actionArray and
			// editableArray are used rather than those of the argument. The argument's id must be
			// non-null.
			int size = serverList.size();
			for (int i = 0; i < size; i++) {
				if (server.getId().equals(serverList.get(i).getId())) {
					serverTemp = serverList.get(i);
					break;
				}
			}

			if (serverTemp != null) {
				String modifyPath = serverTemp.getModifyPath();
				String path = dlnaSettingsProfilePath + modifyPath.substring(1, modifyPath.length());

				// Two gates apply: the action must be in the server's actionArray, and "action"
				// must be in its editableArray. Failing either sends nothing and makes no
				// callback.
				if (serverTemp.getActionArray().contains(action)) {
					String actionString = BCDeviceHarvestActionValues.stringFromAction(action);
					if (serverTemp.getEditableArray().contains("action")) {
						HashMap<String, Object> dlnaSettingsMap = new HashMap<String, Object>();
						HashMap<String, Object> actionMap = new HashMap<String, Object>();

						actionMap.put("action", actionString);
						dlnaSettingsMap.put("dlnaSettings", actionMap);

						// No refresh follows this PUT, so serverList shows the old action until
						// the next update.
						product.getHttpClient().putRequestWithPath(path, dlnaSettingsMap, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(String requestMethod, int responseCode, JSONObject response, BCCustomError error) throws JSONException, IOException, URISyntaxException
							{
								if (!isDestroyed.get() && completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}

							@Override
							public void onCompletionBlock(BCCustomError error)
							{
								if (!isDestroyed.get() && completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}
						}, null);
					}
				}

			} else {
				// Reached when no stored server has the given id.
				BCCustomError error = new BCCustomError("Selected dlna server is null");
				if (!isDestroyed.get() && completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		}
	}

	public BCProduct getProduct()
	{
		return product;
	}

	public int getVersion()
	{
		return version;
	}

	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock)
	{
		// GETs on the concurrent queue. On success the interpreter receives this profile and the
		// response, and configured becomes true; any error sets it false.
		final String path = dlnaSettingsProfilePath;

		product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String requestMethod, int responseCode, JSONObject response, BCCustomError error) throws JSONException, IOException, URISyntaxException
			{
				if (error == null) {
					BCDeviceJsonInterpreter.dlnaSettingsFromPayload(BCDeviceDlnaSettingsProfile.this, response);
					BCDeviceDlnaSettingsProfile.this.configured = true;
				} else {
					BCDeviceDlnaSettingsProfile.this.configured = false;
				}
				if (completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}

			@Override
			public void onCompletionBlock(BCCustomError error)
			{
				BCDeviceDlnaSettingsProfile.this.configured = false;
				if (completionBlock != null) {
					completionBlock.onCompletionBlock(error);
				}
			}
		}, null);
	}

	public void destroy()
	{
		// The modify methods and their callbacks check this flag; updateProfileWithCompletionBlock
		// does not.
		isDestroyed.set(true);
		configured = false;
	}

}
