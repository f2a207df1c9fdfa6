/*
 * Turns JSON payloads from a device's resources into the client's device model objects.
 * constructDispatch reads the top-level "beoDevice" description into a dispatch and creates one
 * profile object per named entry in its "profiles" array, passing each its version and links. The
 * other update and FromPayload methods later fill those profile objects, or lists built for them,
 * from each profile's own payload. Every method is static and keeps no state between calls: it
 * writes only into the objects it is given or into new objects it returns. Mandatory keys are read
 * with org.json getters that throw JSONException when absent, optional keys are guarded with
 * has(), and link relations are turned into paths by BCToolbox.pathForRelation.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneRangeModel;
import org.braranix.beonetremoteclient.product.device.BCAssociatedDevice;
import org.braranix.beonetremoteclient.product.device.BCBluetoothProfile;
import org.braranix.beonetremoteclient.product.device.BCCredentialProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceAssociationProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceCredentialTypes;
import org.braranix.beonetremoteclient.product.device.BCDeviceDeezerHarvestAccount;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceDlnaSettingsServer;
import org.braranix.beonetremoteclient.product.device.BCDeviceFactoryResetProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceHardwareInfo;
import org.braranix.beonetremoteclient.product.device.BCDeviceHarvestAccount;
import org.braranix.beonetremoteclient.product.device.BCDeviceHarvestActionValues;
import org.braranix.beonetremoteclient.product.device.BCDeviceHarvestSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceLineInSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceLogReporting;
import org.braranix.beonetremoteclient.product.device.BCDeviceLogReportingProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceModulesProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsActiveInterfaceValues;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsWiredInterface;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsWirelessInterface;
import org.braranix.beonetremoteclient.product.device.BCDeviceNetworkSettingsWirelessNetwork;
import org.braranix.beonetremoteclient.product.device.BCDevicePeripheral;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtIdleTimeout;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtPlayTimeout;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtProfile;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtSleepTimeout;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandby;
import org.braranix.beonetremoteclient.product.device.BCDevicePowerMgmtStandbyPowerStates;
import org.braranix.beonetremoteclient.product.device.BCDeviceProductFamilies;
import org.braranix.beonetremoteclient.product.device.BCDeviceRegionalSettingsProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceRegionalSettingsValues;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateProfile;
import org.braranix.beonetremoteclient.product.device.account.BCDeezerAccount;
import org.braranix.beonetremoteclient.product.device.account.BCDeviceAccount;
import org.braranix.beonetremoteclient.product.device.account.BCSpotifyAccount;
import org.braranix.beonetremoteclient.product.device.account.BCTuneInAccount;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCBluetoothDevice;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCBluetoothDeviceSettings;
import org.braranix.beonetremoteclient.product.device.bluetooth.BCDeviceBluetoothDiscoverable;
import org.braranix.beonetremoteclient.product.device.module.BCDeviceModule;
import org.braranix.beonetremoteclient.product.device.module.BCDeviceModuleApplication;
import org.braranix.beonetremoteclient.product.device.module.BCDeviceModuleBootloader;
import org.braranix.beonetremoteclient.product.dispatches.BCDeviceDispatch;
import org.braranix.beonetremoteclient.product.types.BCDeviceCredentialLoginType;
import org.braranix.beonetremoteclient.product.types.BCProxyMasterLinkType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCDeviceJsonInterpreter 
{
	/**
	 * Package and class names passed to JLogger.warn as the source tags of the warnings that
	 * constructDispatch logs after parsing.
	 */
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.jsoninterpreters";
	private static String CLASS_NAME = "BCDeviceJsonInterpreter";
	
	/**
	 * Mandatory: "beoDevice" with "productId" (typeNumber, itemNumber, serialNumber),
	 * "productFamily", "software" (version, softwareUpdateProductTypeId) and a "profiles" array. A
	 * missing one throws JSONException from the getter, leaving the dispatch holding whatever was
	 * set before the failing key, since each value is written as soon as it is read.
	 */
	public static void constructDispatch(BCDeviceDispatch dispatch, JSONObject payload, String baseUrl, BCProduct product) throws JSONException, MalformedURLException
	{
		//beoDevice
		JSONObject beoDeviceDictionary = payload.getJSONObject("beoDevice");
		// Stays null when "productId" has no "productType" key, and that null is passed to
		// BCProductTypes.typeFromString as it is.
		String productTypeString = null;
		
		//productId
		JSONObject productIdDictionary = beoDeviceDictionary.getJSONObject("productId");

		//productType
		if(productIdDictionary.has("productType"))
		{
			productTypeString = productIdDictionary.getString("productType");
		}
		dispatch.setProductType(BCProductTypes.typeFromString(productTypeString));
		
		//typeNumber
		String typeNumberString = productIdDictionary.getString("typeNumber");
		dispatch.setTypeNumber(typeNumberString);
				
		//itemNumber
		String itemNumberString = productIdDictionary.getString("itemNumber");
		dispatch.setItemNumber(itemNumberString);
		
		//serialNumber
		String serialNumberString = productIdDictionary.getString("serialNumber");
		dispatch.setSerialNumber(serialNumberString);

		//productFamily
		String productFamilyString = beoDeviceDictionary.getString("productFamily");
		// The family string is converted by BCDeviceProductFamilies.familyFromString; the end of
		// this method logs a warning when the result is the Undefined family.
		dispatch.setProductFamily(BCDeviceProductFamilies.familyFromString(productFamilyString));

		//productFriendlyName
		ArrayList<Object> productFriendlyNameEditableArray = new ArrayList<Object>();
		// The editable list starts empty and the modify path null, so a friendly name without
		// "_capabilities" or "_links" is stored as having no editable fields and no modify path.
		String productFriendlyNameModifyPath = null;
		
		// The three friendly-name setters run only inside this block, so when the key is absent
		// the dispatch keeps whatever friendly-name values it held before.
		if(beoDeviceDictionary.has("productFriendlyName"))
		{			
			JSONObject productFriendlyNameMap = beoDeviceDictionary.getJSONObject("productFriendlyName");
			// Inside the "productFriendlyName" object the name sits under a key of the same name,
			// e.g. {"productFriendlyName":{"productFriendlyName":"Kitchen"}} yields "Kitchen".
			String productFriendlyNameString = productFriendlyNameMap.getString("productFriendlyName");

			if(productFriendlyNameMap.has("_capabilities"))
			{
				JSONObject capabilities = productFriendlyNameMap.getJSONObject("_capabilities");
				// Once "_capabilities" is present its "editable" array is mandatory; each entry is
				// copied as a raw JSON value, with no conversion or cast.
				JSONArray editableList = capabilities.getJSONArray("editable");
				
				for (int i = 0; i < editableList.length(); i++) 
				{
					productFriendlyNameEditableArray.add(editableList.get(i));
				}
			}
					
			if(productFriendlyNameMap.has("_links"))
			{
				JSONObject links = productFriendlyNameMap.getJSONObject("_links");
				// The "/relation/modify" link becomes the friendly name's modify path; the "self"
				// relation is not read here.
				productFriendlyNameModifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}
			
			dispatch.setProductFriendlyName(productFriendlyNameString);
			dispatch.setProductFriendlyNameEditableArray(productFriendlyNameEditableArray);
			dispatch.setProductFriendlyNameModifyPath(productFriendlyNameModifyPath);
		}
		
		//proxyMasterLinkType
		if(beoDeviceDictionary.has("proxyMasterLinkType"))
		{
			try
			{
				// valueOf matches the string against the enum constant names exactly, case
				// included, so any string with no matching constant falls into the catch below.
				// Without the key no proxy type is set at all.
				BCProxyMasterLinkType proxyType = BCProxyMasterLinkType.valueOf(beoDeviceDictionary.getString("proxyMasterLinkType"));
				
				dispatch.setProxyMasterLinkType(proxyType);
			}
			catch(IllegalArgumentException iae)
			{
				// Unrecognised link types are stored as UNKNOWN rather than failing the whole
				// parse.
				dispatch.setProxyMasterLinkType(BCProxyMasterLinkType.UNKNOWN);
			}
		}
		
		// Preset to -1, the value the last check of this method treats as missing; the read below
		// overwrites it with the payload's number.
		dispatch.setSoftwareUpdateProductTypeId(-1);
		
		//softwareDictionary
		JSONObject softwareDictionary = beoDeviceDictionary.getJSONObject("software");

		//version
		String versionString = softwareDictionary.getString("version");
		dispatch.setSoftwareVersion(versionString);
		
		//softwareUpdateProductTypeId
		Integer softwareUpdateProductTypeIdInteger = softwareDictionary.getInt("softwareUpdateProductTypeId");
		dispatch.setSoftwareUpdateProductTypeId(softwareUpdateProductTypeIdInteger);
		
		//hardwareDictionary
		if(beoDeviceDictionary.has("hardware"))
		{
			// getHardWareInfo reads the "hardware" object out of beoDeviceDictionary itself, so
			// passing the parent object is required; an empty hardware object yields a blank info
			// object.
			dispatch.setHardwareInfo(BCDeviceJsonInterpreter.getHardWareInfo(beoDeviceDictionary));
		}
		
		//peripherals
		if(beoDeviceDictionary.has("peripherals"))
		{
			// When "peripherals" exists, its "_links" object is mandatory and getJSONObject throws
			// without it.
			JSONObject peripheralsDictionary = beoDeviceDictionary.getJSONObject("peripherals");
			JSONObject linksDictionary = peripheralsDictionary.getJSONObject("_links");
			HashMap<String, Object> links = new HashMap<String, Object>();
			links.put("_links", linksDictionary);
			
			// Only the "self" relation is used; it becomes the path from which the peripheral list
			// is fetched and parsed by peripheralsFromPayload.
			String peripheralsPath = BCToolbox.pathForRelation("self", linksDictionary);

			dispatch.setPeripheralsPath(peripheralsPath);
			
			// Peripheral support is derived, not read: it is true exactly when pathForRelation
			// gave a non-null self path.
			dispatch.setPeripheralsSupported(dispatch.getPeripheralsPath() != null);
		}
		
		//profiles
		JSONArray profilesArray = beoDeviceDictionary.getJSONArray("profiles");
		
		// Each entry needs "name", "version" and "_links". The name picks which profile object is
		// built; names matching none of the branches are skipped without error, and a repeated
		// name replaces the earlier profile on the dispatch.
		for (int i = 0; i < profilesArray.length(); i++) 
		{
			JSONObject profileDictionary = profilesArray.getJSONObject(i);
			String nameString = profileDictionary.getString("name");
			// The profile version is read as an int and handed to whichever profile constructor
			// the name selects.
			int versionInteger = profileDictionary.getInt("version");
			JSONObject profileLinksDictionary = profileDictionary.getJSONObject("_links");

			//powerManagementProfile
			if(nameString.equals("powerManagementProfile")) 
			{
				// Power management, software update, log reporting, DLNA, line-in, regional,
				// network and factory-reset constructors receive the links wrapped in a one-entry
				// map under "_links", while credential, Bluetooth, association, modules and
				// harvest constructors receive the raw links object.
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCDevicePowerMgmtProfile powerManagementProfile = new BCDevicePowerMgmtProfile(product, versionInteger, links_local);
				dispatch.setPowerManagementProfile(powerManagementProfile);
				
			}

			//credentialProfile
			else if(nameString.equals("credentialProfile"))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCCredentialProfile credentialProfile = new BCCredentialProfile(product,versionInteger, profileLinksDictionary);
				dispatch.setCredentialProfile(credentialProfile);
				
			}
			//bluetoothProfile
			else if(nameString.equals("bluetoothSettingsProfile"))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				
				links_local.put("_links", profileLinksDictionary);
				BCBluetoothProfile bluetoothProfile = new BCBluetoothProfile(product,versionInteger, profileLinksDictionary);
				dispatch.setBluetoothProfile(bluetoothProfile);
				
			}
			//softwareUpdateProfile
			else if(nameString.equals("softwareUpdateProfile"))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCDeviceSoftwareUpdateProfile softwareUpdateProfile = new BCDeviceSoftwareUpdateProfile(product, versionInteger, links_local);
				dispatch.setSoftwareUpdateProfile(softwareUpdateProfile);
								
			}
			//logReportingProfile
			else if(nameString.equals("logReportingProfile"))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				
				links_local.put("_links", profileLinksDictionary);
				BCDeviceLogReportingProfile logReportingProfile = new BCDeviceLogReportingProfile (product, versionInteger, links_local);
				dispatch.setLogReportingProfile(logReportingProfile);
				
				//logReporting
				BCDeviceLogReporting logReporting = new BCDeviceLogReporting();
				// The profile was stored by the setter just above, so the getter returns that same
				// new profile and the empty BCDeviceLogReporting is attached to it.
				dispatch.getLogReportingProfile().setLogReporting(logReporting);
				
			}
			// dlnaSettingsProfile
			else if (nameString.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_DLNA_SETTINGS_PROFILE)) 
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links",
						profileLinksDictionary);
				BCDeviceDlnaSettingsProfile deviceDlnaSettingsProfile = new BCDeviceDlnaSettingsProfile(
						product, versionInteger, links_local);
				dispatch.setDlnaSettingsProfile(deviceDlnaSettingsProfile);

			}

			//lineInSettingsProfile
			else if(nameString.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_LINE_IN_SETTINGS_PROFILE))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCDeviceLineInSettingsProfile deviceLineInSettingsProfile = new BCDeviceLineInSettingsProfile(product, versionInteger, links_local);
				dispatch.setLineInSettingsProfile(deviceLineInSettingsProfile);
			}
			
			//regionalSettings Profile
			else if(nameString.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_REGIONAL_SETTINGS_PROFILE))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCDeviceRegionalSettingsProfile deviceRegionalSettingsProfile = new BCDeviceRegionalSettingsProfile(product, versionInteger, links_local);
				dispatch.setRegionalSettingsProfile(deviceRegionalSettingsProfile);
			}
			
			// networkSettings Profile
			else if (nameString
					.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_NETWORK_SETTINGS_PROFILE)) 
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links",
						profileLinksDictionary);
				BCDeviceNetworkSettingsProfile deviceNetworkSettingsProfile = new BCDeviceNetworkSettingsProfile(
						product, versionInteger, links_local);

				dispatch.setNetworkSettingsProfile(deviceNetworkSettingsProfile);
			}
			
			//factoryResetProfile Profile
			else if(nameString.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_FACTORY_RESET_PROFILE))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				
				BCDeviceFactoryResetProfile deviceFactoryResetProfile = new BCDeviceFactoryResetProfile(product, versionInteger, links_local);
				dispatch.setFactoryResetProfile(deviceFactoryResetProfile);
			}
			//associationProfile
			else if(nameString.equals(Constants.BC_JSON_PARAM_DEVICE_PROFILE_ASSOCIATION_PROFILE))
			{
				HashMap<String, JSONObject> links_local = new HashMap<String, JSONObject>();
				links_local.put("_links", profileLinksDictionary);
				BCDeviceAssociationProfile deviceAssociationProfile = new BCDeviceAssociationProfile(product, versionInteger, profileLinksDictionary);
				dispatch.setAssociationProfile(deviceAssociationProfile);

			}
			//moduleInformationProfile
			else if(nameString.equals("modulesInformationProfile"))
			{
				// The modules and harvest profiles take the raw links object directly, with no
				// wrapping map built.
				BCDeviceModulesProfile deviceModulesProfile = new BCDeviceModulesProfile (product, versionInteger, profileLinksDictionary);
				dispatch.setModulesProfile(deviceModulesProfile);
			}
			else if (nameString.equals("harvestSettingsProfile")) {
				BCDeviceHarvestSettingsProfile deviceHarvestProfile = new BCDeviceHarvestSettingsProfile(
						product, versionInteger, profileLinksDictionary);
				dispatch.setHarvestSettingsProfile(deviceHarvestProfile);
			}
			// This read sits inside the loop, so "anonymousProductId" is read once per profile
			// entry and is mandatory whenever the profiles array is non-empty; with an empty array
			// it is never read or set.
			String anonymousProductIdString = beoDeviceDictionary.getString("anonymousProductId");
			dispatch.setAnonymousProductId(anonymousProductIdString);
		}
		
		// The checks below only log through JLogger.warn and never throw, so the dispatch stays as
		// parsed for the caller whatever they find.
		if(dispatch.getTypeNumber() == null)
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ": Missing type number");			
		}
		
		if(dispatch.getItemNumber() == null)
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ": Missing item number");
		}
		
		if(dispatch.getSerialNumber() == null)
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ": Missing serial number");
		}

		// A family equal to BCDeviceProductFamilyUndefined is reported as missing or undefined,
		// since the conversion gives that constant in place of a real family.
		if(BCDeviceProductFamilies.BCDeviceProductFamily.BCDeviceProductFamilyUndefined == dispatch.getProductFamily())
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ": Missing or undefined product family");			
		}
		
		if(dispatch.getSoftwareVersion() == null)
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ": Missing software version");
		}
		
		// Catches the -1 preset set earlier and any negative ID taken from the payload, e.g. -1
		// logs the warning while 0 does not.
		if(dispatch.getSoftwareUpdateProductTypeId() < 0)
		{
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, product + ":" + dispatch + ":  Missing software update product type ID");
		}
	}

	/**
	 * Reads "profile"."bluetooth" into a new settings object and a new device list that replace
	 * the profile's earlier ones. Mandatory: "deviceSettings" with deviceName, bluetoothOn and
	 * discoverabilityMode, and "devices" with a "device" array; a missing key throws
	 * JSONException.
	 */
	public static void updateBluetoothProile(BCBluetoothProfile profile, JSONObject bluetoothMap) throws JSONException 
	{
		JSONObject bluetoothObject = bluetoothMap.getJSONObject("profile").getJSONObject("bluetooth");

		BCBluetoothDeviceSettings deviceSettings = new BCBluetoothDeviceSettings();

		JSONObject deviceSettings_object = bluetoothObject.getJSONObject("deviceSettings");

		deviceSettings.setDeviceName(deviceSettings_object
				.getString("deviceName"));
		deviceSettings.setBluetoothStatus(deviceSettings_object
				.getBoolean("bluetoothOn"));
		// The discoverability string goes through
		// BCDeviceBluetoothDiscoverable.getBluetoothDiscoverableFromString, the same conversion
		// applied to each allowed mode below.
		deviceSettings
				.setDiscoverabilityMode(BCDeviceBluetoothDiscoverable.getBluetoothDiscoverableFromString(deviceSettings_object
						.getString("discoverabilityMode")));

		// Only editability and the allowed modes sit inside this block. Without "_capabilities"
		// they stay unset, and the settings, devices path and device list are still stored.
		if (deviceSettings_object.has("_capabilities")) 
		{
			JSONObject capabilities = deviceSettings_object
					.getJSONObject("_capabilities");
			deviceSettings.setBluetoothStatusEditable(BCJsonInterpreter
					.isFieldEditable("bluetoothOn", capabilities));
			deviceSettings.setDiscoverabilityModeEditable(BCJsonInterpreter
					.isFieldEditable("discoverabilityMode", capabilities));

			JSONArray allowedDiscoverabilityModes = BCJsonInterpreter
					.allowedValuesForField("discoverabilityMode", capabilities);
			// When allowedValuesForField returns null the allowed modes are left unset on the
			// settings instead of being set to an empty list.
			if (allowedDiscoverabilityModes != null) 
			{
				int size = allowedDiscoverabilityModes.length();
				ArrayList<BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum> allowedValues = new ArrayList<BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum>();
				// Modes are converted in array order, so the stored list keeps the payload's order
				// and any duplicates.
				for (int i = 0; i < size; i++) 
				{
					BCDeviceBluetoothDiscoverable.BCBluetoothDiscoverableEnum state = BCDeviceBluetoothDiscoverable.getBluetoothDiscoverableFromString(allowedDiscoverabilityModes.getString(i));
					allowedValues.add(state);
				}
				deviceSettings.setAllowedDiscoverabilityModes(allowedValues);
			}
		}
		if (deviceSettings_object.has("_links")) 
		{
			JSONObject linksDictionary = deviceSettings_object.getJSONObject("_links");
			// The modify path is set only when the relation is listed, while the self path is
			// looked up whenever "_links" is present.
			if (linksDictionary.has("/relation/modify")) 
			{
				String modifyPath = BCToolbox.pathForRelation("/relation/modify",linksDictionary);
				deviceSettings.setModifyPath(modifyPath);
			}
			String selfPath = BCToolbox.pathForRelation("self",linksDictionary);
			deviceSettings.setSelfPath(selfPath);
		}

		// Settings are stored before "devices" is read, so if "devices" or its "device" array is
		// missing the profile already holds the new settings while its old device list stays.
		profile.setDeviceSettings(deviceSettings);

		JSONObject device_object = bluetoothObject.getJSONObject("devices");

		// Without "_links" on "devices" the devices path is not written, so the profile keeps the
		// path it held before.
		if (device_object.has("_links")) 
		{
			JSONObject deviceLinksObject = device_object.getJSONObject("_links");
			String devicePath = BCToolbox.pathForRelation("self", deviceLinksObject);
			profile.setDevicesPath(devicePath);
		}

		JSONArray deviceArray = device_object.getJSONArray("device");

		profile.setBluetoothDeviceList(BCDeviceJsonInterpreter.getBluetoothDevices(deviceArray));
	}

	/**
	 * Builds one BCBluetoothDevice per element, in array order, and an empty array gives an empty
	 * list. Each element needs id, deviceName, connected, paired and deviceAddress; the first
	 * element missing one throws JSONException and no list is returned.
	 */
	public static ArrayList<BCBluetoothDevice> getBluetoothDevices(JSONArray devices) throws JSONException 
	{
		ArrayList<BCBluetoothDevice> bluetoothDevices = new ArrayList<BCBluetoothDevice>();
		int size = devices.length();

		for (int i = 0; i < size; i++) 
		{
			JSONObject deviceObject = devices.getJSONObject(i);
			BCBluetoothDevice device = new BCBluetoothDevice();

			device.setDeviceId(deviceObject.getString("id"));
			device.setDeviceName(deviceObject.getString("deviceName"));
			device.setConnected(deviceObject.getBoolean("connected"));
			device.setPaired(deviceObject.getBoolean("paired"));
			device.setDeviceAddress(deviceObject.getString("deviceAddress"));
			// Delete and self paths are each set only when their relation is listed; a device
			// without "_links" keeps both unset.
			if (deviceObject.has("_links")) 
			{
				JSONObject linksDictionary = deviceObject.getJSONObject("_links");
				if (linksDictionary.has("/relation/delete")) 
				{
					String deletePath = BCToolbox.pathForRelation("/relation/delete", linksDictionary);
					device.setDeletePath(deletePath);
				}
				if (linksDictionary.has("self")) 
				{
					String selfPath = BCToolbox.pathForRelation("self", linksDictionary);
					device.setSelfPath(selfPath);
				}
			}
			bluetoothDevices.add(device);
		}
		return bluetoothDevices;
	}

	/**
	 * Converts the top-level "peripherals" array into BCDevicePeripheral objects, one per element
	 * and in order. Each element needs id, name, "productId" (typeNumber, itemNumber,
	 * serialNumber) and "software" (version, softwareUpdateProductTypeId). The list is typed with
	 * Object elements, so callers cast each entry back to BCDevicePeripheral.
	 */
	public static ArrayList<Object> peripheralsFromPayload(JSONObject payload) throws JSONException
	{
		// required tags
		Integer identifier;
		String nameString;

		String software_version;
		Integer software_updateProductTypeId;

		// The array is read from the top of the given payload, not from under a "peripherals"
		// wrapper object as in constructDispatch.
		JSONArray peripheralsArray = payload.getJSONArray("peripherals");
		ArrayList<Object> mutablePeripherals = new ArrayList<Object>();
		
		for (int i = 0; i < peripheralsArray.length(); i++) 
		{
			JSONObject peripheralDictionary = peripheralsArray.getJSONObject(i);
			BCDevicePeripheral peripheral = new BCDevicePeripheral();

			// The -1 preset is overwritten by the next read; if getInt throws, the exception
			// leaves the method and the partly built peripheral is dropped with the whole list.
			peripheral.setIdentifier(-1);
			// identifier
			identifier = peripheralDictionary.getInt("id");
			peripheral.setIdentifier(identifier);

			// name
			nameString = peripheralDictionary.getString("name");
			peripheral.setName(nameString);

			JSONObject productIdDictionary  = peripheralDictionary.getJSONObject("productId");
			// typeNumber
			String typeNumberString = productIdDictionary.getString("typeNumber");
			peripheral.setTypeNumber(typeNumberString);

			// itemNumber
			String itemNumberString = productIdDictionary.getString("itemNumber");
			peripheral.setItemNumber(itemNumberString);

			// serialNumber
			String serialNumberString = productIdDictionary.getString("serialNumber");
			peripheral.setSerialNumber(serialNumberString);

			// software
			peripheral.setSoftwareUpdateProductTypeId(-1);
			JSONObject softwareDictionary = peripheralDictionary.getJSONObject("software");

			// version
			software_version = softwareDictionary.getString("version");
			peripheral.setSoftwareVersion(software_version);

			// softwareUpdateProductTypeId
			software_updateProductTypeId = softwareDictionary.getInt("softwareUpdateProductTypeId");
			peripheral.setSoftwareUpdateProductTypeId(software_updateProductTypeId);

			mutablePeripherals.add(peripheral);
		}

		// The returned list is the same ArrayList filled in the loop, not a copy.
		ArrayList<Object> peripherals = mutablePeripherals;
		return peripherals;
	}

	/**
	 * Reads "profile"."powerManagement" into the given profile. The "standby" part is mandatory,
	 * including its "_capabilities"; "idleTimeout", "playTimeout" and "sleepTimer" are optional,
	 * and each one present replaces the profile's earlier object with a new one. An absent timer
	 * leaves the earlier object on the profile.
	 */
	public static void updatePowerManagementProfile(BCDevicePowerMgmtProfile powerManagementProfile, JSONObject payload, BCProduct product) throws JSONException, MalformedURLException 
	{
		JSONObject profileDictionary = payload.getJSONObject("profile");
		JSONObject powerManagementDictionary = profileDictionary.getJSONObject("powerManagement");
		JSONObject standbyDictionary = powerManagementDictionary.getJSONObject("standby");

		// Stays null when the helper gives no allowed values, and that null is then written to the
		// standby object, clearing a list set by an earlier call.
		ArrayList<Object> allowedPowerStates = null;

		// capabilities
		JSONObject capabilitiesDictionary = standbyDictionary.getJSONObject("_capabilities");
		// getJSONObject above throws when the standby part has no "_capabilities", so editability
		// always comes from the payload here.
		boolean powerStateEditable = BCJsonInterpreter.isFieldEditable("powerState", capabilitiesDictionary);

		// powerState
		JSONArray valuesArray = BCJsonInterpreter.allowedValuesForField("powerState", capabilitiesDictionary);

		if (valuesArray != null) 
		{
			ArrayList<Object> mutableAllowedPowerStates = new ArrayList<Object>();

			// Strings that stateFromString maps to the Undefined state are left out, e.g. three
			// allowed strings of which one maps to Undefined give a list of two states.
			for (int j = 0; j < valuesArray.length(); j++) 
			{
				BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState state = BCDevicePowerMgmtStandbyPowerStates.stateFromString(valuesArray.getString(j));
				if (state != BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined) 
				{
					mutableAllowedPowerStates.add(state);
				}
			}

			allowedPowerStates = mutableAllowedPowerStates;
		}

		String modifyPath = null;
		String selfPath = null;
		// Links are read only when powerState is editable, and then "_links" is mandatory; a
		// non-editable standby gets null modify and self paths.
		if (powerStateEditable) 
		{
			JSONObject linksDictionary = standbyDictionary.getJSONObject("_links");
			HashMap<String, Object> links = new HashMap<String, Object>();
			links.put("_links", linksDictionary);

			modifyPath = BCToolbox.pathForRelation("/relation/modify", linksDictionary);
			// The self relation is optional within the links, while the modify relation is always
			// looked up.
			if (linksDictionary.has("self")) 
			{
				selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			}
		}

		// An existing standby object is reused and only its four fields below are overwritten, so
		// any other state on it survives repeated updates; a new one is made only when none
		// exists.
		if (powerManagementProfile.getStandby() == null) 
		{
			powerManagementProfile.setStandby(new BCDevicePowerMgmtStandby(product));
		}

		powerManagementProfile.getStandby().setPowerStateEditable(powerStateEditable);
		powerManagementProfile.getStandby().setAllowedPowerStates(allowedPowerStates);
		powerManagementProfile.getStandby().setModifyPath(modifyPath);
		powerManagementProfile.getStandby().setSelfPath(selfPath);

		// idletimeout
		if (powerManagementDictionary.has("idleTimeout")) 
		{
			JSONObject idleTimeoutObject = powerManagementDictionary.getJSONObject("idleTimeout");

			BCDevicePowerMgmtIdleTimeout idleTimeout = new BCDevicePowerMgmtIdleTimeout(product);
			// Passing true makes getIdleTimeout also store the modify and self paths from the
			// timer's "_links".
			getIdleTimeout(idleTimeout, idleTimeoutObject, true);

			powerManagementProfile.setIdleTimout(idleTimeout);
		}

		// playTimeout
		if (powerManagementDictionary.has("playTimeout")) 
		{
			JSONObject playTimeoutObject = powerManagementDictionary.getJSONObject("playTimeout");

			BCDevicePowerMgmtPlayTimeout playTimeout = new BCDevicePowerMgmtPlayTimeout(product);
			getPlayTimeout(playTimeout, playTimeoutObject, true);

			powerManagementProfile.setPlayTimout(playTimeout);
		}

		// sleeptimer
		if (powerManagementDictionary.has("sleepTimer")) 
		{
			JSONObject sleepTimeoutObject = powerManagementDictionary.getJSONObject("sleepTimer");

			BCDevicePowerMgmtSleepTimeout sleepTimeout = new BCDevicePowerMgmtSleepTimeout(product);
			getSleepTimeout(sleepTimeout, sleepTimeoutObject, true);

			powerManagementProfile.setSleepTimout(sleepTimeout);
		}
	}

	/**
	 * Copies "timeout", its editability and its allowed ranges into the given object. A missing
	 * "timeout", or a "_capabilities" block without "range", throws before any setter runs,
	 * leaving the object unchanged.
	 */
	public static void getIdleTimeout(BCDevicePowerMgmtIdleTimeout idleTimeout, JSONObject idleTimeoutObject, boolean updatePath) 
			throws JSONException 
	{
		int idleTimeoutValue = idleTimeoutObject.getInt("timeout");

		boolean timeoutEditable = false;
		// Defaults kept when "_capabilities" is absent: the timer is then stored as not editable
		// with an empty range list, replacing earlier ranges.
		ArrayList<BCZoneRangeModel> rangeArray = new ArrayList<BCZoneRangeModel>();

		if (idleTimeoutObject.has("_capabilities")) 
		{
			JSONObject capabilitiesDictionary = idleTimeoutObject.getJSONObject("_capabilities");

			// range
			JSONObject rangePayload = capabilitiesDictionary.getJSONObject("range");

			// editable
			timeoutEditable = BCJsonInterpreter.isFieldEditable("timeout", capabilitiesDictionary);

			rangeArray = BCJsonInterpreter.getRangeFromPayload("timeout", rangePayload);
		}

		// With updatePath false the stored paths are left as they were, so a call that refreshes
		// only the value keeps the known modify and self paths.
		if (idleTimeoutObject.has("_links") && updatePath) 
		{
			JSONObject links = idleTimeoutObject.getJSONObject("_links");
			String modifyPath = BCToolbox.pathForRelation("/relation/modify",links);
			String selfPath = BCToolbox.pathForRelation("self", links);
			
			idleTimeout.setModifyPath(modifyPath);
			idleTimeout.setSelfPath(selfPath);
		}

		idleTimeout.setTimeout(idleTimeoutValue);
		idleTimeout.setIdleTimeoutRanges(rangeArray);
		idleTimeout.setTimeoutEditable(timeoutEditable);
	}

	/**
	 * Same steps and defaults as getIdleTimeout, written into the play-timeout object: mandatory
	 * "timeout", optional capabilities with mandatory "range", and paths only when "_links" exists
	 * and updatePath is true.
	 */
	public static void getPlayTimeout(BCDevicePowerMgmtPlayTimeout playTimeout, JSONObject playTimeoutObject,boolean updatePath) throws JSONException 
	{
		int playTimeoutValue = playTimeoutObject.getInt("timeout");

		boolean timeoutEditable = false;
		ArrayList<BCZoneRangeModel> rangeArray = new ArrayList<BCZoneRangeModel>();

		if (playTimeoutObject.has("_capabilities")) 
		{
			JSONObject capabilitiesDictionary = playTimeoutObject.getJSONObject("_capabilities");

			// range
			JSONObject rangePayload = capabilitiesDictionary.getJSONObject("range");

			// editable
			timeoutEditable = BCJsonInterpreter.isFieldEditable("timeout", capabilitiesDictionary);

			rangeArray = BCJsonInterpreter.getRangeFromPayload("timeout", rangePayload);
		}

		if (playTimeoutObject.has("_links") && updatePath)
		{
			JSONObject links = playTimeoutObject.getJSONObject("_links");

			String modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			String selfPath = BCToolbox.pathForRelation("self", links);

			playTimeout.setModifyPath(modifyPath);
			playTimeout.setSelfPath(selfPath);
		}

		playTimeout.setTimeout(playTimeoutValue);
		playTimeout.setTimeoutEditable(timeoutEditable);
		playTimeout.setPlayTimeoutRanges(rangeArray);
	}

	/**
	 * The duration is written first through getSleepTimeOutDuration, before capabilities are read,
	 * so a later JSONException still leaves the new duration stored. Editability and ranges are
	 * looked up under the "duration" field, not "timeout".
	 */
	public static void getSleepTimeout(BCDevicePowerMgmtSleepTimeout sleepTimeout, JSONObject sleepTimeoutObject, boolean updatePath) throws JSONException 
	{
		getSleepTimeOutDuration(sleepTimeout, sleepTimeoutObject);

		boolean durationEditable = false;
		// Defaults of not editable and an empty range list, used when "_capabilities" is absent.
		ArrayList<BCZoneRangeModel> rangeArray = new ArrayList<BCZoneRangeModel>();

		if (sleepTimeoutObject.has("_capabilities")) 
		{
			JSONObject capabilitiesDictionary = sleepTimeoutObject.getJSONObject("_capabilities");

			// range
			JSONObject rangePayload = capabilitiesDictionary.getJSONObject("range");

			// editable
			durationEditable = BCJsonInterpreter.isFieldEditable("duration", capabilitiesDictionary);

			rangeArray = BCJsonInterpreter.getRangeFromPayload("duration", rangePayload);
		}
		if (sleepTimeoutObject.has("_links") && updatePath) 
		{
			JSONObject links = sleepTimeoutObject.getJSONObject("_links");

			// The modify path is written only when its relation is listed, so an earlier modify
			// path survives otherwise; the self path is written whenever "_links" is present and
			// updatePath is true.
			if (links.has("/relation/modify")) 
			{
				String modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
				sleepTimeout.setModifyPath(modifyPath);
			}

			String selfPath = BCToolbox.pathForRelation("self", links);
			sleepTimeout.setSelfPath(selfPath);
		}

		sleepTimeout.setDurationEditable(durationEditable);
		sleepTimeout.setSleepTimeoutRanges(rangeArray);
	}

	/**
	 * A missing "duration" key stores -1, e.g. {} gives -1 and {"duration":30} gives 30, so
	 * callers can tell an absent duration from zero.
	 */
	public static void getSleepTimeOutDuration(BCDevicePowerMgmtSleepTimeout sleepTimeout,JSONObject sleepTimeoutJSONObject) throws JSONException 
	{

		int duration = -1;
		if (sleepTimeoutJSONObject.has("duration")) 
		{
			duration = sleepTimeoutJSONObject.getInt("duration");
		}
		sleepTimeout.setDuration(duration);
	}

	/**
	 * Expects "standby" at the top of the given object, not under "profile"; a missing "standby"
	 * or "powerState" throws. The Undefined preset is always replaced by what stateFromString
	 * returns.
	 */
	public static BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState powerStateFromPayload(JSONObject payload) throws JSONException 
	{
		BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState state = BCDevicePowerMgmtStandbyPowerStates.BCDevicePowerMgmtStandbyPowerState.BCDevicePowerMgmtStandbyPowerStateUndefined;
		JSONObject standbyDictionary = payload.getJSONObject("standby");
		String powerStateString = standbyDictionary.getString("powerState");
		state = BCDevicePowerMgmtStandbyPowerStates.stateFromString(powerStateString);
		return state;
	}

	/**
	 * Reads "profile"."credential", where three keyed account sections are each optional; a
	 * present section replaces that account on the profile with a fresh object, and an absent one
	 * leaves the earlier account. "credentialTypes" is mandatory and replaces the supported type
	 * list.
	 */
	public static void updateCredentialProfile(BCCredentialProfile credentialProfile, JSONObject payload) throws JSONException 
	{
		JSONObject profileDictionary = payload.getJSONObject("profile");
		JSONObject credentialDictionary = profileDictionary.getJSONObject("credential");

		if (credentialDictionary.has("deezer")) 
		{
			BCDeezerAccount deezerAccount = new BCDeezerAccount();
			// Passing true together with a fresh account object means the create and self paths
			// come straight from the section's own "_links".
			credentialProfile.setDeezerAccount(getDeezerAccount(deezerAccount,credentialDictionary, true));
		}
		
		if (credentialDictionary.has("spotify"))
		{
			BCSpotifyAccount spotifyAccount = new BCSpotifyAccount();
			credentialProfile.setSpotifyAccount(getSpotifyAccount(spotifyAccount, credentialDictionary, true));
		}
		
		if (credentialDictionary.has("tuneIn")) 
		{
			BCTuneInAccount tuneInAccount = new BCTuneInAccount();
			credentialProfile.setTuneInAccount(getTuneInAccount(tuneInAccount,
					credentialDictionary, true));
		}

		JSONArray credentialsArray = profileDictionary.getJSONArray("credentialTypes");
		int credentialSize = credentialsArray.length();
		ArrayList<Object> credentialTypes = new ArrayList<Object>();

		for (int i = 0; i < credentialSize; i++) 
		{
			// Each type string is converted by getcredentialTypeFromString in array order; the
			// list holds the converted values as Objects.
			credentialTypes.add(BCDeviceCredentialTypes.getcredentialTypeFromString(credentialsArray.getString(i)));
		}
		credentialProfile.setSupportedAccountTypeList(credentialTypes);
	}

	/**
	 * Reads the section's links and its mandatory "account" array and returns the same object it
	 * was given. With updatePath true, create and self paths are written, as null when "_links" is
	 * absent; with false the object keeps its paths.
	 */
	public static BCDeezerAccount getDeezerAccount(BCDeezerAccount deezerAccount, JSONObject credentialDictionary, boolean updatePath) throws JSONException 
	{
		String createLink = null;
		String selfLink = null;

		JSONObject deezerAccountObject = credentialDictionary.getJSONObject("deezer");

		if (deezerAccountObject.has("_links")) 
		{
			JSONObject links = deezerAccountObject.getJSONObject("_links");
			createLink = BCToolbox.pathForRelation("/relation/create", links);
			selfLink = BCToolbox.pathForRelation("self", links);
		}
		if (updatePath) 
		{
			deezerAccount.setCreatePath(createLink);
			deezerAccount.setSelfPath(selfLink);
		}

		JSONArray accountArray = deezerAccountObject.getJSONArray("account");

		// The create path is read back from the object, so with updatePath false the parent path
		// for the account entries comes from the object's earlier state, not from this payload.
		deezerAccount.setListOfAccounts(BCDeviceJsonInterpreter.getAccountDetails(
				deezerAccount.getCreatePath(), accountArray, updatePath));
		return deezerAccount;

	}

	/**
	 * Same flow as the method above over its own keyed section: links first, then the mandatory
	 * "account" array, with the object's create path as the parent path.
	 */
	public static BCSpotifyAccount getSpotifyAccount(BCSpotifyAccount spotifyAccount, JSONObject credentialDictionary, boolean updatePath) throws JSONException 
	{
		String createLink = null;
		String selfLink = null;

		JSONObject spotifyAccountObject = credentialDictionary.getJSONObject("spotify");

		if (spotifyAccountObject.has("_links")) 
		{
			JSONObject links = spotifyAccountObject.getJSONObject("_links");
			createLink = BCToolbox.pathForRelation("/relation/create", links);
			selfLink = BCToolbox.pathForRelation("self", links);
		}
		if (updatePath)
		{
			spotifyAccount.setCreatePath(createLink);
			spotifyAccount.setSelfPath(selfLink);
		}

		JSONArray accountArray = spotifyAccountObject.getJSONArray("account");

		spotifyAccount.setListOfAccounts(BCDeviceJsonInterpreter.getAccountDetails(
				spotifyAccount.getCreatePath(), accountArray, updatePath));
		return spotifyAccount;

	}

	/**
	 * Same flow as the two methods above for its own section; the result is the object passed in,
	 * now with a new account list.
	 */
	public static BCTuneInAccount getTuneInAccount(BCTuneInAccount tuneInAccount, JSONObject credentialDictionary,boolean updatePath) throws JSONException 
	{
		String createLink = null;
		String selfLink = null;

		JSONObject tuneInAccountObject = credentialDictionary
				.getJSONObject("tuneIn");

		if (tuneInAccountObject.has("_links")) 
		{
			JSONObject links = tuneInAccountObject
					.getJSONObject("_links");
			createLink = BCToolbox.pathForRelation(
					"/relation/create", links);
			selfLink = BCToolbox.pathForRelation(
					"self", links);
		}
		
		if (updatePath) 
		{
			tuneInAccount.setCreatePath(createLink);
			tuneInAccount.setSelfPath(selfLink);
		}

		JSONArray accountArray = tuneInAccountObject
				.getJSONArray("account");

		tuneInAccount.setListOfAccounts(BCDeviceJsonInterpreter
				.getAccountDetails(tuneInAccount.getCreatePath(), accountArray,
						updatePath));
		return tuneInAccount;
	}

	/**
	 * Builds one BCDeviceAccount per element of the account array. Each needs id, service,
	 * username, passphrase, loginType and active; displayName and token are optional. updatePath
	 * decides whether modify and delete paths come straight from each account's links or are
	 * derived from parentPath.
	 */
	private static ArrayList<BCDeviceAccount> getAccountDetails(String parentPath, JSONArray accountArray,
			boolean updatePath) throws JSONException 
	{
		ArrayList<BCDeviceAccount> accounts = new ArrayList<BCDeviceAccount>();
		int accountArraySize = accountArray.length();
		for (int i = 0; i < accountArraySize; i++) {
			JSONObject accountObject = accountArray.getJSONObject(i);
			BCDeviceAccount account = new BCDeviceAccount();
			account.setIdentifier(accountObject.getString("id"));
			account.setServiceName(accountObject.getString("service"));
			account.setUserName(accountObject.getString("username"));
			account.setPassphrase(accountObject.getString("passphrase"));
			if (accountObject.has("displayName")) 
			{
				account.setDisplayName(accountObject.getString("displayName"));
			}
			if (accountObject.has("token")) 
			{
				account.setToken(accountObject.getString("token"));
			}
			// The login type string is converted by BCDeviceCredentialLoginType.fromString.
			account.setLoginType(BCDeviceCredentialLoginType.fromString(accountObject.getString("loginType")));
			account.setActive(accountObject.getBoolean("active"));
			// Once "_capabilities" exists its "editable" array is mandatory; every entry is read
			// with getString and stored as the account's editable field list.
			if (accountObject.has("_capabilities")) 
			{
				JSONObject capabilitiesDictionary = accountObject
						.getJSONObject("_capabilities");
				boolean loginTypeEditable = BCJsonInterpreter.isFieldEditable(
						"loginType",
						capabilitiesDictionary);
				account.setLoginTypeEditable(loginTypeEditable);

				JSONArray editableArray = capabilitiesDictionary
						.getJSONArray("editable");
				ArrayList<String> editableFields = new ArrayList<String>();
				int editableArraySize = editableArray.length();
				for (int k = 0; k < editableArraySize; k++) 
				{
					editableFields.add(editableArray.getString(k));
				}
				account.setEditableFields(editableFields);

				JSONArray valuesArray = BCJsonInterpreter
						.allowedValuesForField(
								"loginType",
								capabilitiesDictionary);

				if (valuesArray != null) 
				{
					int valueArraySize = valuesArray.length();
					ArrayList<Object> loginTypeValues = new ArrayList<Object>();
					for (int j = 0; j < valueArraySize; j++) 
					{
						loginTypeValues.add(valuesArray.get(j));
					}

				}

			}
			if (accountObject.has("_links")) 
			{
				JSONObject linksDictionary = accountObject.getJSONObject("_links");
				// With updatePath true the modify path is the account's own relation; with false
				// it is parentPath itself. Either way it is set only when "/relation/modify" is
				// listed.
				if (linksDictionary.has("/relation/modify"))
				{
					if (updatePath)
					{
						account.setModifyPath(BCToolbox.pathForRelation("/relation/modify",linksDictionary));
					} 
					else 
					{
						account.setModifyPath(parentPath);
					}
				}
				// Delete path with updatePath true is the account's relation; with false it is
				// parentPath directly followed by that relation's path as plain string
				// concatenation, e.g. "/a" and "/b/1" give "/a/b/1".
				if (updatePath) 
				{
					account.setDeletePath(BCToolbox.pathForRelation("/relation/delete",linksDictionary));
				} 
				else 
				{
					account.setDeletePath(parentPath
							+ BCToolbox.pathForRelation(
									"/relation/delete",
									linksDictionary));
				}
			}
			accounts.add(account);
		}
		return accounts;
	}
	
	/**
	 * Reads "profile"."dlnaSettings"."server" into a new list that replaces the profile's server
	 * list. Each server needs id, udn, friendlyName, selected, status, lastUpdated and action;
	 * capabilities and links are optional.
	 */
	public static void dlnaSettingsFromPayload(
			BCDeviceDlnaSettingsProfile dlnaSettingsProfile, JSONObject json)
			throws JSONException 
	{
		// profile
		JSONObject profile = json.getJSONObject("profile");

		// dlnaSettings
		JSONObject dlnaSettings = profile.getJSONObject("dlnaSettings");
		JSONArray server = dlnaSettings.getJSONArray("server");
		String modifyPath = null;
		ArrayList<BCDeviceDlnaSettingsServer> serverList = new ArrayList<BCDeviceDlnaSettingsServer>();

		for (int i = 0; i < server.length(); i++) 
		{
			BCDeviceDlnaSettingsServer serverObject = new BCDeviceDlnaSettingsServer();
			// Fresh editable and action lists and a null modify path for every server, so nothing
			// from one server carries into the next.
			ArrayList<Object> editableArray = new ArrayList<Object>();
			ArrayList<Object> actionArray = new ArrayList<Object>();
			modifyPath = null;

			// server
			JSONObject serverItem = server.getJSONObject(i);

			String id = serverItem.getString("id");
			String udn = serverItem.getString("udn");
			String friendlyName = serverItem.getString("friendlyName");
			boolean selected = serverItem.getBoolean("selected");
			String status = serverItem.getString("status");
			String lastUpdated = serverItem.getString("lastUpdated");
			String action = serverItem.getString("action");

			if (serverItem.has("_capabilities")) 
			{
				// capabilitiesDictionary
				JSONObject capabilities = serverItem.getJSONObject("_capabilities");
				// editable
				JSONArray editableList = capabilities.getJSONArray("editable");

				for (int j = 0; j < editableList.length(); j++) 
				{
					editableArray.add(editableList.get(j));
				}

				// With "value" present its "action" array is mandatory; each entry is cast to
				// String, so a non-string entry throws ClassCastException, and converted with
				// BCDeviceHarvestActionValues.actionFromString.
				if (capabilities.has("value")) 
				{
					// action
					JSONArray actionList = capabilities.getJSONObject("value")
							.getJSONArray("action");
					for (int j = 0; j < actionList.length(); j++) 
					{
						actionArray.add(BCDeviceHarvestActionValues.actionFromString((String) actionList.get(j)));
					}
				}
			}

			if (serverItem.has("_links")) 
			{
				JSONObject links = serverItem
						.getJSONObject("_links");
				// Only the modify relation is read from the server's links.
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}
			
			serverObject.setId(id);
			serverObject.setUdn(udn);
			serverObject.setFriendlyName(friendlyName);
			serverObject.setSelected(selected);
			serverObject.setStatus(status);
			serverObject.setLastUpdated(lastUpdated);
			// The current action is stored as the raw string read above, while actionArray holds
			// the converted allowed values.
			serverObject.setAction(action);
			serverObject.setEditableArray(editableArray);
			serverObject.setActionArray(actionArray);
			serverObject.setModifyPath(modifyPath);
			serverList.add(serverObject);

		}
		dlnaSettingsProfile.setServerList(serverList);

	}
	
	/**
	 * Reads "profile"."lineInSettings"; "sensitivity" is mandatory and kept as a string. With
	 * "_capabilities" present, both its "editable" array and "value"."sensitivity" array are
	 * mandatory, and allowed sensitivities are copied as raw JSON values. All four fields are
	 * written together after every read, so a failure leaves the object unchanged.
	 */
	public static void lineInSettingsFromPayload(BCDeviceLineInSettingsProfile lineInSettingsObject, JSONObject json) throws JSONException 
	{
		ArrayList<Object> editableArray = new ArrayList<Object>();
		ArrayList<Object> sensitivityValueArray = new ArrayList<Object>();

		// profile
		JSONObject profile = json.getJSONObject("profile");

		// lineInSettings
		JSONObject lineInSettings = profile.getJSONObject("lineInSettings");

		String sensitivity = lineInSettings.getString("sensitivity");

		if (lineInSettings.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = lineInSettings.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				editableArray.add(editableList.get(i));
			}

			// sensitivityValue
			JSONArray sensitivityValueList = capabilities
					.getJSONObject("value")
					.getJSONArray("sensitivity");

			for (int i = 0; i < sensitivityValueList.length(); i++) 
			{
				sensitivityValueArray.add(sensitivityValueList.get(i));
			}

		}

		// Stays null without "_links", and the null is still written, clearing an earlier modify
		// path.
		String modifyPath = null;

		if (lineInSettings.has("_links")) 
		{
			JSONObject links = lineInSettings
					.getJSONObject("_links");
			modifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}
		
		lineInSettingsObject.setSensitivity(sensitivity);
		lineInSettingsObject.setEditableArray(editableArray);
		lineInSettingsObject.setSensitivityValueArray(sensitivityValueArray);
		lineInSettingsObject.setModifyPath(modifyPath);
	}

	
	/**
	 * Reads seven mandatory sub-objects of "profile"."regionalSettings" into one map each. Every
	 * map holds the current value under the setting's own key, an "editable" list and the modify
	 * path under "/relation/modify"; all but the dateTime map also hold a "value" list of allowed
	 * values. The maps reach the profile only after all seven are built.
	 */
	public static void regionalSettingsFromPayload(BCDeviceRegionalSettingsProfile regionalSettingsObject, JSONObject json) throws JSONException 
	{

		// profile
		JSONObject profile = json.getJSONObject("profile");

		// regionalSettings
		JSONObject regionalSettings = profile.getJSONObject("regionalSettings");

		// dateTime
		HashMap<String, Object> dateTimeMap = new HashMap<String, Object>();
		ArrayList<Object> dateTimeEditableArray = new ArrayList<Object>();

		JSONObject dateTimeObject = regionalSettings.getJSONObject("dateTime");
		// The date and time stay a raw string; no parsing into a date object happens here.
		String dateTime = dateTimeObject.getString("dateTime");
		
		// Each setting follows the same pattern: with "_capabilities" present its "editable" array
		// is mandatory, and for all but dateTime its "value" object with an array named after the
		// setting is mandatory too.
		if (dateTimeObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = dateTimeObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				dateTimeEditableArray.add(editableList.get(i));
			}

		}
		
		String dateTimeModifyPath = null;

		if (dateTimeObject.has("_links")) 
		{
			JSONObject links = dateTimeObject.getJSONObject("_links");
			dateTimeModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		// The modify path is put even when null, so the map always contains the "/relation/modify"
		// key and a reader sees null rather than a missing key.
		dateTimeMap.put("dateTime", dateTime);
		dateTimeMap.put("editable", dateTimeEditableArray);
		dateTimeMap.put("/relation/modify", dateTimeModifyPath);

		// dateTimeMode
		HashMap<String, Object> dateTimeModeMap = new HashMap<String, Object>();
		ArrayList<Object> dateTimeModeEditableArray = new ArrayList<Object>();
		ArrayList<Object> dateTimeModeValueArray = new ArrayList<Object>();

		JSONObject dateTimeModeObject = regionalSettings.getJSONObject("dateTimeMode");
		String dateTimeMode = dateTimeModeObject.getString("dateTimeMode");

		if (dateTimeModeObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = dateTimeModeObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				dateTimeModeEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value")
					.getJSONArray("dateTimeMode");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Allowed modes are cast to String and converted with dateTimeModeFromString,
				// while the current mode under "dateTimeMode" stays the raw string.
				dateTimeModeValueArray.add(BCDeviceRegionalSettingsValues.dateTimeModeFromString((String) valueList.get(i)));
			}

		}
		
		String dateTimeModeModifyPath = null;

		if (dateTimeModeObject.has("_links")) 
		{
			JSONObject links = dateTimeModeObject.getJSONObject("_links");
			dateTimeModeModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		dateTimeModeMap.put("dateTimeMode", dateTimeMode);
		dateTimeModeMap.put("editable", dateTimeModeEditableArray);
		dateTimeModeMap.put("value", dateTimeModeValueArray);
		dateTimeModeMap.put("/relation/modify", dateTimeModeModifyPath);

		// daylightSaving
		HashMap<String, Object> dayLightSavingMap = new HashMap<String, Object>();
		ArrayList<Object> dayLightSavingEditableArray = new ArrayList<Object>();
		ArrayList<Object> dayLightSavingValueArray = new ArrayList<Object>();

		JSONObject dayLightSavingObject = regionalSettings.getJSONObject("daylightSaving");
		String dayLightSaving = dayLightSavingObject.getString("daylightSaving");

		if (dayLightSavingObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = dayLightSavingObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				dayLightSavingEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value").getJSONArray("daylightSaving");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Same split as the mode map: allowed values converted with
				// daylightSavingFromString, current value kept as the raw string.
				dayLightSavingValueArray.add(BCDeviceRegionalSettingsValues.daylightSavingFromString((String) valueList.get(i)));
			}

		}
		
		String dayLightSavingModifyPath = null;

		if (dayLightSavingObject.has("_links")) 
		{
			JSONObject links = dayLightSavingObject.getJSONObject("_links");
			dayLightSavingModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		dayLightSavingMap.put("daylightSaving", dayLightSaving);
		dayLightSavingMap.put("editable", dayLightSavingEditableArray);
		dayLightSavingMap.put("value", dayLightSavingValueArray);
		dayLightSavingMap.put("/relation/modify", dayLightSavingModifyPath);

		// timeZone
		HashMap<String, Object> timeZoneMap = new HashMap<String, Object>();
		ArrayList<Object> timeZoneEditableArray = new ArrayList<Object>();
		ArrayList<Object> timeZoneValueArray = new ArrayList<Object>();

		JSONObject timeZoneObject = regionalSettings.getJSONObject("timeZone");
		String timeZone = timeZoneObject.getString("timeZone");

		if (timeZoneObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = timeZoneObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				timeZoneEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value").getJSONArray("timeZone");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Time zone allowed values are stored as raw JSON values, with no cast or
				// conversion.
				timeZoneValueArray.add(valueList.get(i));
			}

		}
		
		String timeZoneModifyPath = null;

		if (timeZoneObject.has("_links")) 
		{
			JSONObject links = timeZoneObject.getJSONObject("_links");
			timeZoneModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		timeZoneMap.put("timeZone", timeZone);
		timeZoneMap.put("editable", timeZoneEditableArray);
		timeZoneMap.put("value", timeZoneValueArray);
		timeZoneMap.put("/relation/modify", timeZoneModifyPath);

		// country
		HashMap<String, Object> countryMap = new HashMap<String, Object>();
		ArrayList<Object> countryEditableArray = new ArrayList<Object>();
		ArrayList<Object> countryValueArray = new ArrayList<Object>();

		JSONObject countryObject = regionalSettings.getJSONObject("country");
		String countryCode = countryObject.getString("country");
		// The current country is stored after conversion by countryFromCountryCode, not as the
		// code read from the payload.
		String country = BCDeviceRegionalSettingsValues.countryFromCountryCode(countryCode);
		if (countryObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = countryObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				countryEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value").getJSONArray("country");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Allowed countries go through the same conversion as the current one, so both the
				// value and the list hold converted names.
				countryValueArray.add(BCDeviceRegionalSettingsValues.countryFromCountryCode((String) valueList.get(i)));
			}

		}
		
		String countryModifyPath = null;

		if (countryObject.has("_links")) 
		{
			JSONObject links = countryObject.getJSONObject("_links");
			countryModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		countryMap.put("country", country);
		countryMap.put("editable", countryEditableArray);
		countryMap.put("value", countryValueArray);
		countryMap.put("/relation/modify", countryModifyPath);

		// language
		HashMap<String, Object> languageMap = new HashMap<String, Object>();
		ArrayList<Object> languageEditableArray = new ArrayList<Object>();
		ArrayList<Object> languageValueArray = new ArrayList<Object>();

		JSONObject languageObject = regionalSettings.getJSONObject("language");
		String language = languageObject.getString("language");

		if (languageObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = languageObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				languageEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value").getJSONArray("language");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Language entries are cast to String with no conversion, so a non-string entry
				// throws ClassCastException.
				languageValueArray.add((String) valueList.get(i));
			}

		}
		
		String languageModifyPath = null;

		if (languageObject.has("_links")) 
		{
			JSONObject links = languageObject.getJSONObject("_links");
			languageModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		languageMap.put("language", language);
		languageMap.put("editable", languageEditableArray);
		languageMap.put("value", languageValueArray);
		languageMap.put("/relation/modify", languageModifyPath);

		// region
		HashMap<String, Object> regionMap = new HashMap<String, Object>();
		ArrayList<Object> regionEditableArray = new ArrayList<Object>();
		ArrayList<Object> regionValueArray = new ArrayList<Object>();

		JSONObject regionObject = regionalSettings.getJSONObject("region");
		String region = regionObject.getString("region");

		if (regionObject.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = regionObject.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				regionEditableArray.add(editableList.get(i));
			}

			// value
			JSONArray valueList = capabilities.getJSONObject("value").getJSONArray("region");

			for (int i = 0; i < valueList.length(); i++) 
			{
				// Region entries get the same String cast as languages, with no conversion.
				regionValueArray.add((String) valueList.get(i));
			}

		}
		
		String regionModifyPath = null;

		if (regionObject.has("_links")) 
		{
			JSONObject links = regionObject.getJSONObject("_links");
			regionModifyPath = BCToolbox
					.pathForRelation(
							"/relation/modify",
							links);
		}

		regionMap.put("region", region);
		regionMap.put("editable", regionEditableArray);
		regionMap.put("value", regionValueArray);
		regionMap.put("/relation/modify", regionModifyPath);

		// All seven maps are set in one run after the last read, so a JSONException anywhere above
		// leaves every earlier map on the profile.
		regionalSettingsObject.setDateTimeMap(dateTimeMap);
		regionalSettingsObject.setDateTimeModeMap(dateTimeModeMap);
		regionalSettingsObject.setdayLightSavingMap(dayLightSavingMap);
		regionalSettingsObject.setTimeZoneMap(timeZoneMap);
		regionalSettingsObject.setCountryMap(countryMap);
		regionalSettingsObject.setLanguageMap(languageMap);
		regionalSettingsObject.setRegionMap(regionMap);
	}
	
	/**
	 * Reads "profile"."networkSettings", where activeInterface and internetReachable are
	 * mandatory, plus optional interfaces, capabilities, links and "profile"."networkStatus".
	 * Every profile field is written at the end, so an absent part is written as null or an empty
	 * list instead of being kept; e.g. a payload with no "wireless" entry clears the stored
	 * wireless interface.
	 */
	public static void networkSettingsFromPayload(
			BCDeviceNetworkSettingsProfile deviceNetworkSettingsProfile,
			JSONObject json) throws JSONException 
	{
		// Both interfaces start null and stay null when "interfaces" or the matching entry is
		// absent.
		BCDeviceNetworkSettingsWiredInterface deviceNetworkSettingsWiredInterface = null;
		BCDeviceNetworkSettingsWirelessInterface deviceNetworkSettingsWirelessInterface = null;

		// profile
		JSONObject profile = json.getJSONObject("profile");

		// networkSettings
		JSONObject networkSettingsMap = profile.getJSONObject("networkSettings");
		String activeInterface = networkSettingsMap.getString("activeInterface");
		boolean internetReachable = networkSettingsMap.getBoolean("internetReachable");

		if (networkSettingsMap.has("interfaces")) 
		{

			// interfaces
			JSONObject interfaces = networkSettingsMap.getJSONObject("interfaces");

			// wiredInterfaces
			if (interfaces.has("wired")) 
			{
				ArrayList<Object> wiredEditableArray = new ArrayList<Object>();
				String wiredModifyPath = null;

				JSONObject wired = interfaces.getJSONObject("wired");
				// For the wired interface, status, dhcp and an "ipv4" object with all five address
				// strings are mandatory.
				String status = wired.getString("status");
				boolean dhcp = wired.getBoolean("dhcp");
				JSONObject wiredipv4 = wired.getJSONObject("ipv4");
				String wiredAddress = wiredipv4.getString("address");
				String wiredSubnetMask = wiredipv4.getString("subnetMask");
				String wiredDefaultGateway = wiredipv4.getString("defaultGateway");
				String wiredPreferredDns = wiredipv4.getString("preferredDns");
				String wiredAlternativeDns = wiredipv4.getString("alternativeDns");

				if (wired.has("_capabilities")) 
				{

					// capabilitiesDictionary
					JSONObject capabilities = wired.getJSONObject("_capabilities");
					// editable
					JSONArray editableList = capabilities.getJSONArray("editable");

					for (int i = 0; i < editableList.length(); i++) 
					{
						wiredEditableArray.add(editableList.get(i));
					}
				}

				if (wired.has("_links")) 
				{
					JSONObject links = wired.getJSONObject("_links");
					wiredModifyPath = BCToolbox.pathForRelation("/relation/modify", links);
				}
				
				// The nine values are passed by position, so their order here must match the
				// constructor's parameters.
				deviceNetworkSettingsWiredInterface = new BCDeviceNetworkSettingsWiredInterface(
						status, dhcp, wiredAddress, wiredSubnetMask,
						wiredDefaultGateway, wiredPreferredDns,
						wiredAlternativeDns, wiredEditableArray, wiredModifyPath);
			}

			// wirelessInterface
			if (interfaces.has("wireless")) 
			{
				String wirelessNetworkPath = null;
				String wirelessModifyPath = null;
				String wirelessActiveNetworkModifyPath = null;

				ArrayList<Object> wirelessActiveNetworkEditableArray = new ArrayList<Object>();
				ArrayList<Object> wirelessEditableArray = new ArrayList<Object>();

				JSONObject wireless = interfaces.getJSONObject("wireless");
				String status = wireless.getString("status");

				// Every active-network field is optional; these defaults (null strings, false
				// flags, rssi 0) are what the interface gets when a field, or the whole
				// "activeNetwork", is absent.
				String ssid = null;
				boolean configured = false;
				String created = null;
				String frequency = null;
				String quality = null;
				int rssi = 0;
				String encryption = null;
				String passphrase = null;
				boolean dhcp = false;
				String wirelessAddress = null;
				String wirelessSubnetMask = null;
				String wirelessDefaultGateway = null;
				String wirelessPreferredDns = null;
				String wirelessAlternativeDns = null;

				if (wireless.has("activeNetwork")) 
				{
					JSONObject activeNetwork = wireless.getJSONObject("activeNetwork");

					if (activeNetwork.has("ssid")) 
					{
						ssid = activeNetwork.getString("ssid");
					}

					if (activeNetwork.has("configured")) 
					{
						configured = activeNetwork.getBoolean("configured");
					}
					if (activeNetwork.has("created")) 
					{
						created = activeNetwork.getString("created");
					}
					if (activeNetwork.has("frequency")) 
					{
						frequency = activeNetwork.getString("frequency");
					}
					if (activeNetwork.has("quality")) 
					{
						quality = activeNetwork.getString("quality");
					}
					if (activeNetwork.has("rssi")) 
					{
						rssi = activeNetwork.getInt("rssi");
					}
					if (activeNetwork.has("encryption")) 
					{
						encryption = activeNetwork.getString("encryption");
					}
					if (activeNetwork.has("passphrase")) 
					{
						passphrase = activeNetwork.getString("passphrase");
					}
					if (activeNetwork.has("dhcp")) 
					{
						dhcp = activeNetwork.getBoolean("dhcp");
					}
					// "ipv4" is optional, but once present all five address strings inside it are
					// mandatory.
					if (activeNetwork.has("ipv4")) 
					{
						JSONObject wirelessipv4 = activeNetwork.getJSONObject("ipv4");
						wirelessAddress = wirelessipv4.getString("address");
						wirelessSubnetMask = wirelessipv4.getString("subnetMask");
						wirelessDefaultGateway = wirelessipv4.getString("defaultGateway");
						wirelessPreferredDns = wirelessipv4.getString("preferredDns");
						wirelessAlternativeDns = wirelessipv4.getString("alternativeDns");
					}
					if (activeNetwork.has("_capabilities")) 
					{
						// capabilitiesDictionary
						JSONObject activeNetworkCapabilities = activeNetwork.getJSONObject("_capabilities");
						// editable
						JSONArray editableList = activeNetworkCapabilities.getJSONArray("editable");

						for (int i = 0; i < editableList.length(); i++) 
						{
							wirelessActiveNetworkEditableArray.add(editableList.get(i));
						}
					}

					if (activeNetwork.has("_links")) 
					{
						JSONObject activeNetworkLinks = activeNetwork.getJSONObject("_links");
						wirelessActiveNetworkModifyPath = BCToolbox.pathForRelation("/relation/modify", activeNetworkLinks);
					}
				}

				// These capabilities and links belong to the wireless interface itself and are
				// kept apart from the active network's own editable list and modify path.
				if (wireless.has("_capabilities")) 
				{
					// capabilitiesDictionary
					JSONObject capabilities = wireless
							.getJSONObject("_capabilities");
					// editable
					JSONArray editableList = capabilities
							.getJSONArray("editable");

					for (int i = 0; i < editableList.length(); i++) 
					{
						wirelessEditableArray.add(editableList.get(i));
					}
				}
				if (wireless.has("_links")) 
				{
					JSONObject links = wireless
							.getJSONObject("_links");
					// The modify path is guarded by has(), while the networks path is looked up
					// whenever "_links" exists.
					if (links
							.has("/relation/modify")) 
					{
						wirelessModifyPath = BCToolbox
								.pathForRelation(
										"/relation/modify",
										links);
					}
					wirelessNetworkPath = BCToolbox
							.pathForRelation(
									"/relation/networks",
									links);
				}

				// The twenty values are passed by position, so their order here must match the
				// constructor's parameter order.
				deviceNetworkSettingsWirelessInterface = new BCDeviceNetworkSettingsWirelessInterface(
						status, ssid, configured, created, frequency, quality,
						rssi, encryption, passphrase, dhcp, wirelessAddress,
						wirelessSubnetMask, wirelessDefaultGateway,
						wirelessPreferredDns, wirelessAlternativeDns,
						wirelessActiveNetworkEditableArray,
						wirelessActiveNetworkModifyPath, wirelessEditableArray,
						wirelessModifyPath, wirelessNetworkPath);

			}
		}

		// capabilities
		ArrayList<Object> networkSettingsEditableArray = new ArrayList<Object>();
		ArrayList<Object> activeInterfaceValueArray = new ArrayList<Object>();
		String networkSettingsModifyPath = null;

		// With "_capabilities" present both "editable" and "value"."activeInterface" are
		// mandatory; allowed interfaces are converted with activeInterfaceFromString, while the
		// current activeInterface stays a raw string.
		if (networkSettingsMap.has("_capabilities")) 
		{
			// capabilitiesDictionary
			JSONObject capabilities = networkSettingsMap.getJSONObject("_capabilities");
			// editable
			JSONArray editableList = capabilities.getJSONArray("editable");

			for (int i = 0; i < editableList.length(); i++) 
			{
				networkSettingsEditableArray.add(editableList.get(i));
			}

			// value
			JSONObject valueMap = capabilities.getJSONObject("value");
			JSONArray activeInterfaceValueList = valueMap.getJSONArray("activeInterface");

			for (int i = 0; i < activeInterfaceValueList.length(); i++) 
			{
				activeInterfaceValueArray.add(BCDeviceNetworkSettingsActiveInterfaceValues.activeInterfaceFromString((String) activeInterfaceValueList.get(i)));
			}

		}

		if (networkSettingsMap.has("_links")) 
		{
			JSONObject links = networkSettingsMap.getJSONObject("_links");
			networkSettingsModifyPath = BCToolbox.pathForRelation("/relation/modify", links);
		}

		// networkStatus
		String beoPortalStatus = null;
		String deezerStatus = null;
		String tuneInStatus = null;

		// Each of the three status sections is optional and needs a "status" string when present;
		// absent ones stay null and are written as null.
		if (profile.has("networkStatus")) 
		{

			JSONObject networkStatusMap = profile.getJSONObject("networkStatus");
			// beoPortal
			if (networkStatusMap.has("beoPortal")) 
			{
				JSONObject beoPortal = networkStatusMap.getJSONObject("beoPortal");
				beoPortalStatus = beoPortal.getString("status");
			}
			// deezer
			if (networkStatusMap.has("deezer")) 
			{
				JSONObject deezer = networkStatusMap.getJSONObject("deezer");
				deezerStatus = deezer.getString("status");
			}

			// tuneIn
			if (networkStatusMap.has("tuneIn")) 
			{
				JSONObject tuneIn = networkStatusMap.getJSONObject("tuneIn");
				tuneInStatus = tuneIn.getString("status");
			}

		}

		deviceNetworkSettingsProfile.setActiveInterface(activeInterface);
		deviceNetworkSettingsProfile.setInternetReachable(internetReachable);
		deviceNetworkSettingsProfile.setDeviceNetworkSettingsWiredInterface(deviceNetworkSettingsWiredInterface);
		deviceNetworkSettingsProfile.setDeviceNetworkSettingsWirelessInterface(deviceNetworkSettingsWirelessInterface);
		deviceNetworkSettingsProfile.setNetworkSettingsEditableArray(networkSettingsEditableArray);
		deviceNetworkSettingsProfile.setNetworkSettingsValueArray(activeInterfaceValueArray);
		deviceNetworkSettingsProfile.setNetworkSettingsModifyPath(networkSettingsModifyPath);
		deviceNetworkSettingsProfile.setBeoPortalStatus(beoPortalStatus);
		deviceNetworkSettingsProfile.setDeezerStatus(deezerStatus);
		deviceNetworkSettingsProfile.setTuneInstatus(tuneInStatus);
		
	}
	
	/**
	 * Reads the top-level "networks" array, not one under "profile", and replaces the profile's
	 * wireless network list and create path. Each network needs ssid, configured, created,
	 * encryption, passphrase, dhcp and an "ipv4" object with five strings; frequency and quality
	 * default to null and rssi to 0.
	 */
	public static void wirelessNetworksFromPayload(
			BCDeviceNetworkSettingsProfile deviceNetworkSettingsProfile,
			JSONObject json) throws JSONException 
	{

		ArrayList<BCDeviceNetworkSettingsWirelessNetwork> wirelessNetworksList = new ArrayList<BCDeviceNetworkSettingsWirelessNetwork>();

		// networks
		JSONArray networks = json.getJSONArray("networks");
		for (int i = 0; i < networks.length(); i++) 
		{
			// each network gets its own values
			ArrayList<Object> editableArray = new ArrayList<Object>();
			// The ipv4 values are kept as a map keyed by their JSON names rather than as separate
			// fields on the network object.
			HashMap<String, Object> ipv4Map = new HashMap<String, Object>();

			String modifyPath = null;
			String deletePath = null;

			// networksItem
			JSONObject networksItem = networks.getJSONObject(i);
			String ssid = networksItem.getString("ssid");
			boolean configured = networksItem.getBoolean("configured");
			String created = networksItem.getString("created");
			String frequency = null;
			if (networksItem.has("frequency")) 
			{
				frequency = networksItem.getString("frequency");
			}

			String quality = null;
			if (networksItem.has("quality")) 
			{
				quality = networksItem.getString("quality");
			}

			int rssi = 0;
			if (networksItem.has("rssi")) 
			{
				rssi = networksItem.getInt("rssi");
			}
			String encryption = networksItem.getString("encryption");
			String passphrase = networksItem.getString("passphrase");
			boolean dhcp = networksItem.getBoolean("dhcp");

			// ipv4
			JSONObject ipv4 = networksItem.getJSONObject("ipv4");
			String address = ipv4.getString("address");
			String subnetMask = ipv4.getString("subnetMask");
			String defaultGateway = ipv4.getString("defaultGateway");
			String preferredDns = ipv4.getString("preferredDns");
			String alternativeDns = ipv4.getString("alternativeDns");
			ipv4Map.put("address", address);
			ipv4Map.put("subnetMask", subnetMask);
			ipv4Map.put("defaultGateway", defaultGateway);
			ipv4Map.put("preferredDns", preferredDns);
			ipv4Map.put("alternativeDns", alternativeDns);

			if (networksItem.has("_capabilities")) 
			{
				// capabilitiesDictionary
				JSONObject capabilities = networksItem.getJSONObject("_capabilities");
				// editable
				JSONArray editableList = capabilities.getJSONArray("editable");

				for (int j = 0; j < editableList.length(); j++) 
				{
					editableArray.add(editableList.get(j));
				}
			}

			// Modify and delete paths are each set only when their relation is listed; otherwise
			// they stay null.
			if (networksItem.has("_links")) 
			{
				JSONObject links = networksItem.getJSONObject("_links");
				if (links.has("/relation/modify")) 
				{
					modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
				}
				if (links.has("/relation/delete")) 
				{
					deletePath = BCToolbox.pathForRelation("/relation/delete", links);
				}
			}

			BCDeviceNetworkSettingsWirelessNetwork deviceNetworkSettingsWirelessNetworkObject = new BCDeviceNetworkSettingsWirelessNetwork(ssid, configured, created,
					frequency, quality, rssi, encryption, passphrase, dhcp,
					ipv4Map, editableArray, modifyPath, deletePath);
			wirelessNetworksList.add(deviceNetworkSettingsWirelessNetworkObject);

		}

		// Stays null without "_links" or without the create relation, and the null is still
		// written to the profile.
		String createPath = null;

		// _links
		if (json.has("_links")) 
		{
			JSONObject links = json.getJSONObject("_links");
			if (links.has("/relation/create")) 
			{
				createPath = BCToolbox.pathForRelation("/relation/create",links);
			}
		}

		deviceNetworkSettingsProfile.setWirelessNetworksList(wirelessNetworksList);
		deviceNetworkSettingsProfile.setCreatePath(createPath);

	}

	/**
	 * Reads "profile"."factoryReset", whose "configurationState" and "factoryReset" parts are each
	 * optional. A missing part leaves its flag false, its editable list empty and its modify path
	 * null, and all six values are written together after the reads.
	 */
	public static void factoryResetFromPayload(
			BCDeviceFactoryResetProfile deviceFactoryResetProfile, JSONObject json)
			throws JSONException
	{
		ArrayList<Object> configurationStateEditableArray = new ArrayList<Object>();
		ArrayList<Object> factoryResetEditableArray = new ArrayList<Object>();
		String configurationStateModifyPath = null;
		String factoryResetModifyPath = null;

		// profile
		JSONObject profile = json
				.getJSONObject("profile");

		// factoryResetProfile
		JSONObject factoryResetProfile = profile
				.getJSONObject("factoryReset");

		boolean configured = false;

		if (factoryResetProfile
				.has("configurationState"))
		{
			JSONObject configurationState = factoryResetProfile
					.getJSONObject("configurationState");

			// configured
			configured = configurationState
					.getBoolean("configured");

			// _capabilities
			if (configurationState
					.has("_capabilities"))
			{
				// editable
				JSONArray editableList = configurationState
						.getJSONObject("_capabilities")
						.getJSONArray("editable");

				for (int i = 0; i < editableList.length(); i++)
				{
					configurationStateEditableArray.add(editableList.get(i));
				}

			}

			// _links
			if (configurationState
					.has("_links"))
			{
				JSONObject links = configurationState
						.getJSONObject("_links");
				configurationStateModifyPath = BCToolbox
						.pathForRelation(
								"/relation/modify",
								links);
			}

		}

		boolean initiate = false;

		// factoryReset
		if (factoryResetProfile
				.has("factoryReset"))
		{
			JSONObject factoryReset = factoryResetProfile
					.getJSONObject("factoryReset");
			// initiate
			initiate = factoryReset
					.getBoolean("initiate");

			// _capabilities
			if (factoryReset
					.has("_capabilities"))
			{
				// editable
				JSONArray editableList = factoryReset
						.getJSONObject("_capabilities")
						.getJSONArray("editable");

				for (int i = 0; i < editableList.length(); i++)
				{
					factoryResetEditableArray.add(editableList.get(i));
				}

			}

			// _links
			if (factoryReset
					.has("_links"))
			{
				JSONObject links = factoryReset
						.getJSONObject("_links");
				factoryResetModifyPath = BCToolbox
						.pathForRelation(
								"/relation/modify",
								links);
			}

		}

		deviceFactoryResetProfile.setConfigured(configured);
		deviceFactoryResetProfile
				.setConfigurationStateEditableArray(configurationStateEditableArray);
		deviceFactoryResetProfile
				.setConfigurationStateModifyPath(configurationStateModifyPath);
		deviceFactoryResetProfile.setInitiate(initiate);
		deviceFactoryResetProfile
				.setFactoryResetEditableArray(factoryResetEditableArray);
		deviceFactoryResetProfile.setFactoryResetModifyPath(factoryResetModifyPath);

	}

	/**
	 * Reads "profile"."association"."weak"; its "associated" array is mandatory and replaces the
	 * associated device list. Each entry needs "id" and "jid", and the delete path is set only
	 * when listed.
	 */
	public static void updateAssociationProfile(BCDeviceAssociationProfile associationProfile,
			JSONObject payload) throws JSONException 
	{
		JSONObject profileDictionary = payload.getJSONObject("profile");
		JSONObject associationObject = profileDictionary.getJSONObject("association");

		JSONObject weakAssociationObject = associationObject.getJSONObject("weak");

		JSONArray associatedDeviceList = weakAssociationObject.getJSONArray("associated");

		ArrayList<BCAssociatedDevice> deviceList = new ArrayList<BCAssociatedDevice>();

		int size = associatedDeviceList.length();
		for (int i = 0; i < size; i++) 
		{
			JSONObject associatedDeviceObject = associatedDeviceList
					.getJSONObject(i);
			BCAssociatedDevice device = new BCAssociatedDevice();

			device.setId(associatedDeviceObject.getString("id"));
			device.setJabberId(associatedDeviceObject.getString("jid"));
			if (associatedDeviceObject.has("_links")) 
			{
				JSONObject linksDictionary = associatedDeviceObject.getJSONObject("_links");
				if (linksDictionary.has("/relation/delete")) 
				{
					String deletePath = BCToolbox.pathForRelation("/relation/delete", linksDictionary);
					device.setDeletePath(deletePath);
				}

			}
			deviceList.add(device);
		}
		associationProfile.setAssociatedDevices(deviceList);

		// The create path is written only when the weak association links one, so otherwise the
		// profile keeps its earlier create path.
		if (weakAssociationObject.has("_links")) 
		{
			JSONObject linksDictionary = weakAssociationObject.getJSONObject("_links");
			if (linksDictionary.has("/relation/create")) 
			{
				String createPath = BCToolbox.pathForRelation("/relation/create", linksDictionary);
				associationProfile.setCreatePath(createPath);
			}
		}
	}

	/**
	 * Turns the mandatory "profile"."module" array into a new module list, one module per entry in
	 * array order, that replaces the profile's list. Each entry needs "friendlyName"; its
	 * application, bootloader and hardware parts are optional and added only when present.
	 */
	public static void updateModulesProfile(BCDeviceModulesProfile modulesProfile,
			JSONObject payload) throws JSONException
	{

		// profile
		JSONObject profileObject = payload.getJSONObject("profile");

		JSONArray moduleArray = profileObject.getJSONArray("module");
		String applicationBuildDate = null;
		String bootloaderBuildDate = null;
		ArrayList<BCDeviceModule> modulesList = new ArrayList<BCDeviceModule>();

		int size = moduleArray.length();
		for (int i = 0; i < size; i++) 
		{
			JSONObject moduleObject = moduleArray.getJSONObject(i);
			BCDeviceModule module = new BCDeviceModule();

			String name = moduleObject.getString("friendlyName");

			if (moduleObject.has("application")) 
			{
				String vcs = null;
				JSONObject applicationObject = moduleObject.getJSONObject("application");

				BCDeviceModuleApplication application = new BCDeviceModuleApplication();
				// Inside "application" the "version" is mandatory, while "buildDate" and "vcs" are
				// optional.
				String applicationVersion = applicationObject.getString("version");

				if (applicationObject.has("buildDate")) 
				{
					applicationBuildDate = applicationObject.getString("buildDate");
				}
				if (applicationObject.has("vcs")) 
				{
					vcs = applicationObject.getString("vcs");
				}

				application.setBuildDate(applicationBuildDate);
				application.setVcs(vcs);
				application.setVersion(applicationVersion);
				module.setApplication(application);
			}

			if (moduleObject.has("bootloader")) 
			{
				JSONObject bootloaderObject = moduleObject.getJSONObject("bootloader");

				BCDeviceModuleBootloader bootloader = new BCDeviceModuleBootloader();
				// Inside "bootloader" the "version" is mandatory and "buildDate" optional.
				String bootloaderVersion = bootloaderObject.getString("version");

				if (bootloaderObject.has("buildDate")) 
				{
					bootloaderBuildDate = bootloaderObject.getString("buildDate");
				}

				bootloader.setBuildDate(bootloaderBuildDate);
				bootloader.setVersion(bootloaderVersion);
				module.setBootloader(bootloader);
			}

			if (moduleObject.has("hardware")) 
			{
				// Module hardware is parsed by the same helper as the device's top-level hardware.
				module.setHardware(BCDeviceJsonInterpreter.getHardWareInfo(moduleObject));
			}
			module.setModuleName(name);
			modulesList.add(module);

		}
		modulesProfile.setModules(modulesList);
	}

	/**
	 * Reads payload."hardware", which is mandatory here, so both callers check has("hardware")
	 * before calling. For a non-empty object "version" is mandatory, and type, item, serial, bom,
	 * pcb, variant and mac are optional, each copied to its own setter.
	 */
	private static BCDeviceHardwareInfo getHardWareInfo(JSONObject payload)throws JSONException 
	{
		// The hardware section may be empty; then only a blank info object is returned

		JSONObject hardwareDictionary; 
		BCDeviceHardwareInfo hardwareInfo = new BCDeviceHardwareInfo();

		// hardware 
		hardwareDictionary = payload.getJSONObject("hardware");

		// An empty object {} skips the block, so no field is set; a non-empty one without
		// "version" throws JSONException even when the other keys are present.
		if(hardwareDictionary.length() > 0 )
		{ 
			String versionString = hardwareDictionary.getString("version");
			hardwareInfo.setVersion(versionString);			

			if (hardwareDictionary.has("type"))
			{
				String typeString = hardwareDictionary.getString("type");
				// The keys here are "type", "item" and "serial", not the "typeNumber",
				// "itemNumber" and "serialNumber" names used under "productId", yet they feed the
				// same-named setters.
				hardwareInfo.setTypeNumber(typeString);
			}
			if (hardwareDictionary.has("item"))
			{
				String itemString = hardwareDictionary.getString("item");
				hardwareInfo.setItemNumber(itemString);
			}
			if (hardwareDictionary.has("serial"))
			{
				String serialString = hardwareDictionary.getString("serial");
				hardwareInfo.setSerialNumber(serialString);
			}
			if (hardwareDictionary.has("bom"))
			{
				String bomString = hardwareDictionary.getString("bom");
				hardwareInfo.setBom(bomString);
			}
			if (hardwareDictionary.has("pcb"))
			{
				String pcbString = hardwareDictionary.getString("pcb");
				hardwareInfo.setPcb(pcbString);
			}

			if (hardwareDictionary.has("variant"))
			{
				String variantString = hardwareDictionary.getString("variant");
				hardwareInfo.setVariant(variantString);
			}
			if (hardwareDictionary.has("mac"))
			{
				String macString = hardwareDictionary.getString("mac");
				hardwareInfo.setMacAddress(macString);
			}
		}		
		return hardwareInfo;
	}

	/**
	 * Reads "profile"."harvestSettings"."account" into a map keyed by service that replaces the
	 * profile's harvest accounts. Each entry needs status, lastUpdated, action and service;
	 * lastUpdated becomes a Date through BCToolbox.dateFromIso8601 and action goes through
	 * actionFromString.
	 */
	public static void harvestSettingsFromPayload(
			BCDeviceHarvestSettingsProfile harvestSettingsProfile, JSONObject json)
			throws JSONException 
	{
		boolean actionEditable = false;

		// profile
		JSONObject profile = json.getJSONObject("profile");
		// harvestSettings
		JSONObject harvestSettings = profile.getJSONObject("harvestSettings");
		// account
		JSONArray account = harvestSettings.getJSONArray("account");
		String modifyPath = null;

		HashMap<BCDeviceHarvestSettingsProfile.BCDeviceHarvestService, BCDeviceHarvestAccount> harvestAccounts = 
				new HashMap<BCDeviceHarvestSettingsProfile.BCDeviceHarvestService, BCDeviceHarvestAccount>();

		for (int i = 0; i < account.length(); i++) 
		{

			// A new action list for each entry, so allowed actions from one account never mix into
			// the next.
			ArrayList<Object> actionArray = new ArrayList<Object>();

			// accountItem
			JSONObject accountItem = account.getJSONObject(i);

			String status = accountItem.getString("status");
			Date lastUpdated = BCToolbox.dateFromIso8601(accountItem.getString("lastUpdated"));
			BCDeviceHarvestActionValues.BCDeviceHarvestAction action = BCDeviceHarvestActionValues.actionFromString(accountItem.getString("action"));

			// capabilities
			if (accountItem.has("_capabilities")) 
			{
				JSONObject capabilities = accountItem.getJSONObject("_capabilities");
				// editable
				actionEditable = BCJsonInterpreter.isFieldEditable("action", capabilities);

				if (capabilities.has("value")) 
				{
					// action
					JSONArray actionList = capabilities.getJSONObject("value").getJSONArray("action");
					for (int j = 0; j < actionList.length(); j++) 
					{
						actionArray.add(BCDeviceHarvestActionValues.actionFromString((String) actionList.get(j)));
					}
				}
			}
			if (accountItem.has("_links")) 
			{
				JSONObject links = accountItem
						.getJSONObject("_links");
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}
			
			// equals is case-sensitive, and only entries whose service matches this literal are
			// stored, under the DEEZER key; entries for any other service are parsed but not kept,
			// and a later matching entry replaces an earlier one.
			if (accountItem.getString("service").equals("deezer"))
			{
				BCDeviceDeezerHarvestAccount deezerAccount = new BCDeviceDeezerHarvestAccount(
						status, lastUpdated,
						action, actionArray, modifyPath,actionEditable);
				harvestAccounts.put(BCDeviceHarvestSettingsProfile.BCDeviceHarvestService.DEEZER, deezerAccount);
			}
		}

		harvestSettingsProfile
				.setHarvestAccounts(harvestAccounts);
	}
}
