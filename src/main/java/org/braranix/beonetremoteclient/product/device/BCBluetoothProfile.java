/*
 * Holds a product's Bluetooth state (device settings, the list of paired devices, and configured
 * and ready flags) and reads or changes it through the product's HTTP client.
 * updateProfileWithCompletionBlock fetches the profile at selfPath and hands the JSON to
 * BCDeviceJsonInterpreter. getBluetoothDevicesPairedWithSoundHeart fetches devicesPath and
 * replaces bluetoothDeviceList. modifyBluetoothDeviceSettings needs deviceSettings already set,
 * and removeBluetoothDevice needs a device list already fetched, so those loads must come first.
 * Every request and callback checks isDestroyed, so once destroy() runs, no caller block is called
 * again.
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
import org.braranix.beonetremoteclient.product.device.bluetooth.BCBluetoothDevice;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCBluetoothDeviceSettings;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCDeviceBluetoothDiscoverable;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDeviceJsonInterpreter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCBluetoothProfile implements IBCDeviceProfileProtocol
{
	private String 									PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private String            						CLASS_NAME = "BCBluetoothProfile";
	
	/**
	 * Set only by destroy() and never cleared. Each public method checks it before starting, and
	 * each callback checks it before touching state, so replies that arrive after destroy are
	 * dropped silently.
	 */
	private AtomicBoolean							isDestroyed = new AtomicBoolean(false);
	private BCProduct            					product;
	private int                  					version;
	private boolean              					configured;
	private boolean 								ready;
	private String 									selfPath;
	private String                					devicesPath;
	private BCBluetoothDeviceSettings 				deviceSettings;
	private ArrayList<BCBluetoothDevice> 			bluetoothDeviceList;


	/**
	 * @brief   Class Constructor
	 * @param   product
	 * @param	version
	 * @param	links
	 */
	public BCBluetoothProfile(BCProduct product, int version,
			JSONObject links) {

		this.product = product;
		this.version = version;

		// Without a "self" link, selfPath stays null, and setSelfPath must be called before
		// updateProfileWithCompletionBlock, which reads it directly.
		if (links.has("self")) 
		{
			// The relation path is appended to the fixed "/BeoDevice" prefix, so selfPath always
			// starts with that prefix when set here.
			selfPath = "/BeoDevice"
					+ BCToolbox.pathForRelation("self", links);
		}
	}

	/* (non-Javadoc)
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#isConfigured()
	 */
	public boolean isConfigured() {
		return configured;
	}
	
	/**
	 * @return the devicesPath
	 */
	public String getDevicesPath() {
		return devicesPath;
	}

	/**
	 * @param devicesPath the devicesPath to set
	 */
	public void setDevicesPath(String devicesPath) {
		this.devicesPath = devicesPath;
	}

	/**
	 * @return the deviceSettings
	 */
	public BCBluetoothDeviceSettings getDeviceSettings() {
		return deviceSettings;
	}

	/**
	 * @param deviceSettings the deviceSettings to set
	 */
	public void setDeviceSettings(BCBluetoothDeviceSettings deviceSettings) {
		this.deviceSettings = deviceSettings;
	}

	/**
	 * @return the ready
	 */
	public boolean isReady() {
		return ready;
	}

	/**
	 * @param ready the ready to set
	 */
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * @return the selfPath
	 */
	public String getSelfPath() {
		return selfPath;
	}

	/**
	 * @param selfPath the selfPath to set
	 */
	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}
	
	
	public ArrayList<BCBluetoothDevice> getBluetoothDeviceList() {
		return bluetoothDeviceList;
	}

	public void setBluetoothDeviceList(
			ArrayList<BCBluetoothDevice> bluetoothDeviceList) {
		this.bluetoothDeviceList = bluetoothDeviceList;
	}

	/* (non-Javadoc)
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#getProduct()
	 */
	public BCProduct getProduct() {
		return product;
	}

	/* (non-Javadoc)
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#getVersion()
	 */
	public int getVersion() {
		return version;
	}


	/* (non-Javadoc)
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#updateProfileWithCompletionBlock(org.braranix.beonetremoteclient.BCCompletionBlock)
	 */
	public void updateProfileWithCompletionBlock(final BCCompletionBlock completionBlock) {
		if (!isDestroyed.get()) {
			String path = selfPath;
			// indexOf gives -1 when "./" is absent, so substring(0) keeps the whole path.
			// Otherwise the part up to and including the dot is dropped. For example,
			// "/BeoDevice./bluetooth" has "./" at index 10, and substring(11) yields "/bluetooth".
			int location = path.indexOf("./");
			path = path.substring(location + 1);
			// Reads use the concurrent queue, while the modify and delete requests below use the
			// serial queue.
			product.getHttpClient()
					.getRequestWithPath(
							path,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
							new BCCompletionBlock() {
								
								@Override
								public void onCompletionBlock(String requestMethod,
										int statusCode, JSONObject jsonResult,
										BCCustomError error) throws JSONException,
										IOException, URISyntaxException {
									if (!isDestroyed.get()) {
										if (error == null) {
											// configured becomes true only if the interpreter
											// returns without throwing. A JSONException from it
											// propagates out of this callback before the caller's
											// block runs.
											BCDeviceJsonInterpreter.updateBluetoothProile(BCBluetoothProfile.this, jsonResult);
											configured = true;
										} else {
											configured = false;
											JLogger.error(PACKAGE_NAME,
													CLASS_NAME, product.getClass()
															.getName()
															+ "Unable to get device credential mangement profile payload:"
															+ error);
										}
										// The caller hears of both success and failure here, with
										// error null on success.
										if (null != completionBlock) {
											completionBlock.onCompletionBlock(error);
										}
									}
								}
								
								@Override
								public void onCompletionBlock(BCCustomError error) {
									// This single-argument form carries only an error, so the
									// profile is marked unconfigured.
									if (!isDestroyed.get()) {
										configured = false;
										if (null != completionBlock) {
											completionBlock.onCompletionBlock(error);
										}
									}
								}
							}, null);
		}
	}
	
	
	/**
	 * 
	 * @param deviceName
	 * @param bluetoothStatus
	 * @param discoverabilityMode
	 * @param completionBlock
	 */
	public void modifyBluetoothDeviceSettings(final String deviceName, final boolean bluetoothStatus, BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum discoverabilityMode, final BCCompletionBlock completionBlock)
	{
		if(!isDestroyed.get())
		{
			// The body nests the fields one level down: {"deviceSettings": {"deviceName",
			// "bluetoothOn", optional "discoverabilityMode"}}.
			HashMap<String, Object> deviceSettingspayload = new HashMap<String, Object>();
			HashMap<String, Object> payload = new HashMap<String, Object>();
			if(deviceSettings!= null)
			{
				ArrayList<BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum> allowedDiscoverabilityModes = deviceSettings.getAllowedDiscoverabilityModes();
				payload.put("deviceName", deviceName);
				
				// When the status is not editable, the current value from deviceSettings is sent,
				// so the bluetoothStatus argument has no effect.
				if(deviceSettings.isBluetoothStatusEditable() == true)
				{
					payload.put("bluetoothOn", bluetoothStatus);
				}else 
				{
					payload.put("bluetoothOn", deviceSettings.isBluetoothStatus());
				}
				
				// A mode outside the allowed list is left out of the body rather than rejected,
				// and the request still goes out with the name and status.
				if(allowedDiscoverabilityModes.contains(discoverabilityMode))
				{
					payload.put("discoverabilityMode",BCDeviceBluetoothDiscoverable.getValueForDiscoverability(discoverabilityMode));
				}
				
				deviceSettingspayload.put("deviceSettings", payload);
				
				// The target path comes from the settings object, not from selfPath or
				// devicesPath.
				product.getHttpClient().putRequestWithPath(deviceSettings.getModifyPath(), deviceSettingspayload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock(String requestMethod, int statusCode, JSONObject jsonResult,
							BCCustomError error) throws JSONException, IOException, URISyntaxException {

						// Both callback forms just forward the error. The local deviceSettings is
						// not refreshed, so updateProfileWithCompletionBlock must run again to see
						// the new values.
						if (!isDestroyed.get()) {
							if(completionBlock!= null)
							{
								completionBlock.onCompletionBlock(error);
							}
						}
						
					}
					@Override
					public void onCompletionBlock(BCCustomError error) 
					{
						if (!isDestroyed.get()) {
							if(completionBlock!= null)
							{
								completionBlock.onCompletionBlock(error);
							}
						}
					
					}
				}, null);
			}else 
			{
				// No request is made. The error is delivered synchronously, before this method
				// returns.
				BCCustomError error = new BCCustomError("Bluetooth device is null");
				if (!isDestroyed.get()) {
					if(completionBlock!= null)
					{
						completionBlock.onCompletionBlock(error);
					}
				}
			
			}
		}
	}
	
	/**
	 * 
	 * @param deviceId
	 * @param completionBlock
	 */
	public void removeBluetoothDevice(String deviceId, final BCCompletionBlock completionBlock)
	{
		if(!isDestroyed.get())
		{
			BCBluetoothDevice device = null;
			if(bluetoothDeviceList!=null)
			{
				// Linear search by exact deviceId match, where the first match wins. The list is
				// the one stored by the last device fetch or by setBluetoothDeviceList.
				int size = bluetoothDeviceList.size();
				for (int i = 0; i < size; i++) {
					if(bluetoothDeviceList.get(i).getDeviceId().equals(deviceId))
					{
						device = bluetoothDeviceList.get(i);
						break;
					}
				}
				if(device != null)
				{
					// Deletion uses the device's own delete path. bluetoothDeviceList is not
					// changed here, so the removed device stays listed until the next fetch.
					product.getHttpClient().deleteRequestWithPath(device.getDeletePath(), BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
						
						@Override
						public void onCompletionBlock(String requestMethod, int statusCode, JSONObject jsonResult,
								BCCustomError error) throws JSONException, IOException, URISyntaxException {
							if (!isDestroyed.get()) {
								if(completionBlock!= null)
								{
									completionBlock.onCompletionBlock(error);
								}
							}
								
						}
						@Override
						public void onCompletionBlock(BCCustomError error) {
							if (!isDestroyed.get()) {
								if(completionBlock!= null)
								{
									completionBlock.onCompletionBlock(error);
								}
							}
						}
					}, null);
				}else 
				{
					// The id matched no device in the list, and the caller gets an error without
					// any request being sent.
					BCCustomError error = new BCCustomError("Bluetooth devcie is null");
					if (!isDestroyed.get()) {
						if(completionBlock!= null)
						{
							completionBlock.onCompletionBlock(error);
						}
					}
				}
			}else 
			{
				// No list has been fetched or set yet, so there is nothing to search.
				BCCustomError error = new BCCustomError("Bluetooth devcie is null");
				if (!isDestroyed.get()) {
					if(completionBlock!= null)
					{
						completionBlock.onCompletionBlock(error);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * 
	 * @param completionBlock
	 */
	public void getBluetoothDevicesPairedWithSoundHeart(final BCCompletionBlock completionBlock)
	{
		if (!isDestroyed.get()) {
			// devicesPath has no default and must be set through setDevicesPath before this call.
			product.getHttpClient()
					.getRequestWithPath(
							devicesPath,
							BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
							new BCCompletionBlock() {
								
								@Override
								public void onCompletionBlock(String requestMethod,
										int statusCode, JSONObject jsonResult,
										BCCustomError error) throws JSONException,
										IOException, URISyntaxException 
								{
									if (!isDestroyed.get()) 
									{
										// Expects a body shaped {"devices": {"device": [...]}}. A
										// missing key throws JSONException, which leaves the list
										// unchanged and skips the caller's block. The error
										// argument is passed on but not checked.
										JSONObject serializedDevices = jsonResult.getJSONObject("devices");
										JSONArray deviceArray = serializedDevices.getJSONArray("device");
										// The whole list is replaced, not merged, so devices
										// absent from the reply disappear from it.
										bluetoothDeviceList = BCDeviceJsonInterpreter.getBluetoothDevices(deviceArray);
										if (null != completionBlock) {
											completionBlock.onCompletionBlockForBluetoothDevices(bluetoothDeviceList, error);
										}
									}
								}

								@Override
								public void onCompletionBlock(BCCustomError error) {
									// A failed request reaches the caller's block with the
									// list unchanged.
									if (!isDestroyed.get() && null != completionBlock) {
										completionBlock.onCompletionBlockForBluetoothDevices(bluetoothDeviceList, error);
									}
								}
						}, null);
		}

	}

	/* (non-Javadoc)
	 * @see org.braranix.beonetremoteclient.product.device.IBCDeviceProfileProtocol#destroy()
	 */
	public void destroy() {
		// Pending requests are not cancelled. Their callbacks still run but stop at the
		// isDestroyed check.
		isDestroyed.set(true);
		configured = false;
	}

}
