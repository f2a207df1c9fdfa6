/*
 * Keeps a device's association state and sends the HTTP requests that read, add and remove
 * associations. The constructor builds selfPath from the "self" link, and every request path
 * starts from it. updateProfileWithCompletionBlock GETs selfPath and hands the response with this
 * profile to BCDeviceJsonInterpreter.updateAssociationProfile. createAssociationProfile reads
 * createPath and deleteAssociation reads associatedDevices, and only their setters assign these
 * here, so both must be set before either method is called. Each public request method and each
 * callback first checks isDestroyed, so callbacks that arrive after destroy are dropped.
 */
package org.braranix.beonetremoteclient.product.device;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing Association Profile of device. This profile gives information about Association status and also contains the methods to modify Association profiles.
 */
public class BCDeviceAssociationProfile implements IBCDeviceProfileProtocol
{
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String CLASS_NAME = "BCDeviceAssociationProfile";
	private boolean ready;
	private BCProduct product;
	/**
	 * Null until setAssociatedDevices is called; deleteAssociation searches this list by Jabber
	 * id.
	 */
	private ArrayList<BCAssociatedDevice> associatedDevices;
	private int version;
	/**
	 * "/BeoDevice" followed by the path BCToolbox gives for the "self" relation; stays null when
	 * the links have no "self" entry.
	 */
	private String selfPath;
	private String createPath;
	/**
	 * True after a successful refresh; false after a failed refresh or destroy.
	 */
	private boolean configured;
	/**
	 * An AtomicBoolean, so a destroy on one thread is visible to callbacks that may run on
	 * another.
	 */
	private AtomicBoolean isDestroyed = new AtomicBoolean(false);

	//Device Association Profile
	public BCDeviceAssociationProfile(BCProduct product, int version, JSONObject linksDictionary)
	{
		this.product = product;
		this.version = version;

		if (linksDictionary.has("self"))
		{
			this.selfPath = "/BeoDevice" + BCToolbox.pathForRelation("self", linksDictionary);
		}
	}

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}
	public ArrayList<BCAssociatedDevice> getAssociatedDevices()
	{
		return associatedDevices;
	}

	public void setAssociatedDevices(ArrayList<BCAssociatedDevice> associatedDevices)
	{
		this.associatedDevices = associatedDevices;
	}

	public String getCreatePath()
	{
		return createPath;
	}

	public void setCreatePath(String createPath)
	{
		this.createPath = createPath;
	}


	public BCProduct getProduct()
	{
		return product;
	}

	public int getVersion()
	{
		return version;
	}

	public boolean isConfigured()
	{
		return configured;
	}

	/**
	 * method to get the Association profile update if any
	 * @param completionBlock returns Error if any 
	 */
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock)
	{
		if (!isDestroyed.get()) {
			final String path = selfPath;

			product.getHttpClient().getRequestWithPath(path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				// This overload carries the response as well as the error; isDestroyed is checked
				// again because the profile may be destroyed while the request is pending.
				@Override
				public void onCompletionBlock(String requestMethod, final int responseCode, final JSONObject response, final BCCustomError error) throws JSONException, IOException,
						URISyntaxException
				{
					if (!isDestroyed.get()) {
						if (error == null) {
							// The interpreter updates this profile from the response before
							// configured is set, so a caller that sees configured as true also
							// sees the new data.
							BCDeviceJsonInterpreter.updateAssociationProfile(BCDeviceAssociationProfile.this, response);
							BCDeviceAssociationProfile.this.configured = true;
						} else {
							BCDeviceAssociationProfile.this.configured = false;

							JLogger.error(PACKAGE_NAME, CLASS_NAME, product.getClass().getName() + "Unable to get device Association profile payload:" + error);
						}
						// Checked once more after the interpreter has run, so a destroy during the
						// update suppresses the caller's callback.
						if (completionBlock != null && !isDestroyed.get()) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}

				// This overload carries only an error, so the profile is marked unconfigured and
				// the error is passed on.
				@Override
				public void onCompletionBlock(BCCustomError error)
				{
					if (!isDestroyed.get()) {
						BCDeviceAssociationProfile.this.configured = false;

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}
			}, null);
		}
	}


	/**
	 * This method will create association profile for the device
	 * @param jabberId Jabber Id
	 * @param completionBlock Error if any on postrequest 
	 */
	public void createAssociationProfile(String jabberId, final BCCompletionBlock completionBlock)
	{
		if (!isDestroyed.get()) {
			// Drops the first character of createPath and appends the rest to selfPath; for
			// example, a createPath of "/x" gives selfPath + "x".
			String createlink = createPath.substring(1);

			String path = selfPath + createlink;

			// Sends the body {"associated": {"jid": jabberId}}.
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> jabberIdPayload = new HashMap<String, Object>();

			jabberIdPayload.put("jid", jabberId);
			payload.put("associated", jabberIdPayload);

			// POSTs on the serial queue; both overloads forward only the error to the caller, and
			// the response body is not read.
			product.getHttpClient().postRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

				@Override
				public void onCompletionBlock(String requestMethod, final int responseCode, final JSONObject response, final BCCustomError error) throws JSONException, IOException,
						URISyntaxException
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

	/**
	 * Method to delete particular Association
	 * @param jabberId to delete corresponding Association
	 * @param completionblock returns error if any
	 */
	public void deleteAssociation(String jabberId, final BCCompletionBlock completionblock)
	{
		if (!isDestroyed.get()) {
			// Linear search for the first entry whose Jabber id equals the argument; a null
			// jabberId throws NullPointerException at equals.
			int size = associatedDevices.size();
			BCAssociatedDevice device = null;
			for (int i = 0; i < size; i++) {
				if (jabberId.equals(associatedDevices.get(i).getJabberId())) {
					device = associatedDevices.get(i);
					break;
				}
			}

			// No request is made when no entry matches.
			if (device != null) {
				// Applies the same first-character trim as createPath, then appends the rest to
				// selfPath.
				String deleteLink = device.getDeletePath().substring(1);
				product.getHttpClient().deleteRequestWithPath(selfPath + deleteLink, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String requestMethod, int responseCode, JSONObject response, BCCustomError error) throws JSONException, IOException, URISyntaxException
					{
						if (!isDestroyed.get() && completionblock != null) {
							completionblock.onCompletionBlock(error);
						}

					}

					@Override
					public void onCompletionBlock(BCCustomError error)
					{
						if (!isDestroyed.get() && completionblock != null) {
							completionblock.onCompletionBlock(error);
						}
					}
				}, null);
			}
		}
	}

	public void destroy()
	{
		// Pending callbacks check this flag before reporting, so their results are dropped once it
		// is set.
		isDestroyed.set(true);
		configured = false;
	}
}
