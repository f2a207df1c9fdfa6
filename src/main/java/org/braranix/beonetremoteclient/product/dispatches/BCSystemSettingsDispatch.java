/*
 * Handles the /BeoZone/System/Settings resource through the product's HTTP client. It offers a GET
 * that parses the reply into BCZoneSystemSettings, a PUT that changes the wired and wireless
 * network delay, and a POST that resets the settings to their defaults. The parsed settings are
 * cached in a field, and the reset path is read from that cache, so getSystemSettings must succeed
 * before resetToDefault is called. Each result goes to the caller's completion block when one is
 * given.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

public class BCSystemSettingsDispatch {
	/**
	 * Last settings parsed from a reply without error. It stays null until the first such reply
	 * and is left as it was when a later GET fails.
	 */
	BCZoneSystemSettings bcZoneSystemSettings = null;

	/**
	 * Create the BCSystemSettingsDispatch object
	 * 
	 * @param aProduct
	 *            for which settings APIs is to handle
	 */
	public BCSystemSettingsDispatch(BCProduct aProduct) {
		product = aProduct;
	}

	/**
	 * Get the system settings
	 * 
	 * @param completionBlock
	 *            result which contains system settings and error information
	 */
	public void getSystemSettings(final BCCompletionBlock completionBlock) {
		String path = "/BeoZone/System/Settings";
		product.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String path, int httpStatus,
							JSONObject response, BCCustomError error)
							throws JSONException {
						if (error == null) {
							bcZoneSystemSettings = BCJsonInterpreter
									.systemSettingsFromPayload(response);
						}

						// On failure, the cached settings from an earlier success, or null, are
						// passed along with the error, so callers should check the error first.
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(bcZoneSystemSettings,error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError result) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(result);
						}

					}
				}, null);
	}

	/**
	 * Set the Network delay of the ZONE
	 * 
	 * @param aWiredDelay
	 *            you want to set
	 * @param aWirelessDelay
	 *            you want to set
	 * @param completionBlock
	 *            result which contains error information
	 */
	public void modifyNetworkDelay(BCZoneSystemSettings bcZoneSystemSettings, int aWiredDelay,
			int aWirelessDelay, final BCCompletionBlock completionBlock) {
		// Uses the settings passed in, not the cached field. For example, a modify path "/x" gives
		// "/BeoZone/System/Settings/x", and delays 10 and 20 send
		// {"networkDelay":{"wired":10,"wireless":20}}.
		String path = bcZoneSystemSettings.getModifyPath();
		path = "/BeoZone/System/Settings" + path;
		HashMap<String, Integer> networkDelay = new HashMap<String, Integer>();
		networkDelay.put("wired", aWiredDelay);
		networkDelay.put("wireless", aWirelessDelay);
		HashMap<String, Object> payLoad = new HashMap<String, Object>();
		payLoad.put("networkDelay", networkDelay);
		product.getHttpClient().putRequestWithPath(path, payLoad,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String path, int httpStatus,
							JSONObject response, BCCustomError error)
							throws JSONException {

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError result) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(result);
						}

					}
				}, null);

	}

	/**
	 * Reset the system settings to their defaults
	 * 
	 * @param completionBlock
	 *            result which contains error information
	 */

	public void resetToDefault(final BCCompletionBlock completionBlock) {
		// The reset path comes from the cached settings, so an earlier getSystemSettings must have
		// succeeded.
		String path = "/BeoZone/System/Settings"
				+ bcZoneSystemSettings.getResetPath();
		// The body is empty: the action is chosen by the path alone.
		HashMap<String, Object> payLoad = new HashMap<String, Object>(0);
		product.getHttpClient().postRequestWithPath(path, payLoad,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String path, int httpStatus,
							JSONObject response, BCCustomError error)
							throws JSONException {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError result) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(result);
						}

					}
				}, null);
	}

	BCProduct product;
}
