/*
 * Turns JSON payloads from a product's remote interface into client model objects: services,
 * features, sources, active experiences, volume values, presets, sessions, multiroom system
 * products, picture-format and zone settings. Every method is static and takes an already parsed
 * JSONObject. Some return new lists or objects, while others fill an object the caller passes in,
 * such as the active preset, the primary and secondary experiences, the stand, mute, PAP and
 * motion models. Required keys are read with the throwing getX calls, so a missing one aborts the
 * whole parse with JSONException; optional keys are guarded by has(). extractSourceFromPayload,
 * isFieldEditable and BCToolbox.pathForRelation are shared by most parsers, which keeps the
 * handling of sources, "_capabilities" and "_links" the same across payloads.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.multiroom.BCContentProtectionTypes;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.multiroom.BCIntegrate;
import org.braranix.beonetremoteclient.multiroom.BCIrMapping;
import org.braranix.beonetremoteclient.multiroom.BCIrRerouteTypes;
import org.braranix.beonetremoteclient.multiroom.BCListener;
import org.braranix.beonetremoteclient.multiroom.BCSystemProduct;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.BCFeature;
import org.braranix.beonetremoteclient.product.control.BCFeatureType;
import org.braranix.beonetremoteclient.product.control.BCFeatureTypes;
import org.braranix.beonetremoteclient.product.control.customcommand.BCCustomCommand;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCPictureFormatPapActions;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlPreset;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlStandDirections;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZoneControlStandPosition;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormat2D3D;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormat2D3DPreset;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatMotion;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatMotionPositions;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatMute;
import org.braranix.beonetremoteclient.product.control.zonecontrol.BCZonePictureFormatPap;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneRangeModel;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundBufferSetup;
import org.braranix.beonetremoteclient.product.dispatches.BCZoneSystemSettings;
import org.braranix.beonetremoteclient.product.types.BCEmbeddedBinaryType;
import org.braranix.beonetremoteclient.product.types.BCExternalSourceType;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.beonetremoteclient.product.types.BCSourceType;
import org.braranix.beonetremoteclient.security.BCSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and two static strings, so callers need no instance and parses share
 * no mutable state.
 */
public class BCJsonInterpreter
{
	/**
	 * Package and class tags passed to the JLogger calls; systemProductsFromPayload passes its own
	 * literal class tag instead of CLASS_NAME.
	 */
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
	private static String CLASS_NAME   = "BCJsonInterpreter";
	
	/**
	 * Reads the required "services" array, where each entry must carry string "name" and "path"
	 * keys, otherwise JSONException stops the whole call. The name is mapped through
	 * BCServiceTypes.typeFromString. Entries that map to BCServiceTypeUndefined are logged
	 * together with the product and left out, so the returned list holds only recognised services,
	 * in payload order, and is empty for an empty array.
	 */
	public static ArrayList<BCService> servicesFromPayload(JSONObject payload, BCProduct product) throws JSONException
	{
		ArrayList<BCService> services = null;

		JSONArray servicesArray = payload.getJSONArray("services");
		services = new ArrayList<BCService>();

		for (int i = 0; i < servicesArray.length(); i++)
		{
			JSONObject serviceDictionary = servicesArray.getJSONObject(i);
			BCService service = new BCService();

			String nameString = serviceDictionary.getString("name");
			service.setType(BCServiceTypes.typeFromString(nameString));

			// typeFromString is called a second time here only to build the log text; the stored
			// type comes from the call above.
			JLogger.info(PACKAGE_NAME, CLASS_NAME,"Service type:: " + BCServiceTypes.typeFromString(nameString));

			String pathString = serviceDictionary.getString("path");
			service.setPath(pathString);

			// Unknown service names do not fail the parse; they are only logged, so a product
			// exposing newer services still yields its known ones.
			if (service.getType() != BCServiceTypes.BCServiceType.BCServiceTypeUndefined && service.getPath() != null)
			{
				services.add(service);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"service is :" + service.toString());
			}
			else
			{
				JLogger.info(PACKAGE_NAME, CLASS_NAME,product + "Received unsupported service:" + nameString + pathString);
			}
		}
		return services;
	}

	/**
	 * Each element of the required "features" array must be a string. It is wrapped by
	 * BCFeature.featureWithType after mapping, and undefined types are logged and skipped. For
	 * example ["x","y"] where only "y" maps to a known type gives a one-element list.
	 */
	public static ArrayList<BCFeature> featuresFromPayload(JSONObject payload, BCProduct product) throws JSONException
	{
		JSONArray featuresArray = payload.getJSONArray("features");
		ArrayList<BCFeature> features = new ArrayList<BCFeature>();

		for (int i = 0; i < featuresArray.length(); i++)
		{
			String featureString = featuresArray.getString(i);
			BCFeature feature = BCFeature.featureWithType(BCFeatureTypes.typeFromString(featureString));
			if (feature.getType() != BCFeatureType.BCFeatureTypeUndefined)
			{
				features.add(feature);
			}
			else
			{
				JLogger.info(PACKAGE_NAME, CLASS_NAME,product + "Received unsupported feature:" + featureString);
			}
		}
		return features;
	}

	/**
	 * Returns null when the payload has no "sources" key and a list (possibly empty) otherwise.
	 * Each element of "sources" must itself be a JSON array whose index 0 is the source id and
	 * index 1 the source object.
	 */
	public static ArrayList<BCSource> sourcesFromPayload(JSONObject payload) throws JSONException
	{
		ArrayList<BCSource> sources = null;

		if (payload.has("sources"))
		{
			JSONArray sourcesArray = payload.getJSONArray("sources");
			sources = new ArrayList<BCSource>();

			for (int i = 0; i < sourcesArray.length(); i++)
			{

				JSONObject sourceDictionary = null;
				BCSource source = null;
				JSONArray sourceArray = sourcesArray.getJSONArray(i);

				// each entry is an [id, source] pair
				if (sourceArray.length() == 2)
				{
					source = new BCSource();
					sourceDictionary = sourceArray.getJSONObject(1);

					// insert friendly name and id -> these come from source.
					if (source != null)
					{
						// extractSourceFromPayload builds a fresh BCSource from the object at
						// index 1, replacing the empty instance created just above.
						source = extractSourceFromPayload(sourceDictionary);
					}
					// The identifier from index 0 is applied after parsing, so it overrides any
					// "id" found inside the source object.
					String sourceId = sourceArray.getString(0);
					if (sourceId != null)
					{
						source.setIdentifier(sourceId);
					}
				}
				// An inner array whose length is not 2 leaves source null, and that null is still
				// appended, so the result keeps one element per payload entry.
				sources.add(source);
			}
		}
		return sources;
	}

	/**
	 * Writes into the caller's primary and secondary experiences through copyTo instead of
	 * returning, so both arguments must be non-null objects. Two shapes are accepted:
	 * "activeSources" with bare identifiers, where "primary" is required and "secondary" optional,
	 * and full "primaryExperience"/"secondaryExperience" objects. The full objects are handled
	 * after the identifier form, so when both appear their copyTo runs last.
	 */
	public static void activeSourcesFromPayload(JSONObject payload, BCExperience primary, BCExperience secondary) throws JSONException
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"activeSourcesFromPayload: inside method");
		if (payload.has("activeSources"))
		{
			JSONObject activeSources = payload.getJSONObject("activeSources");
			String primarySourceIdentifier = activeSources.getString("primary");
			String secondarySourceIdentifier = null;
			if (activeSources.has("secondary"))
			{
				secondarySourceIdentifier = activeSources.getString("secondary");
			}
			if (primarySourceIdentifier != null)
			{
				BCSource primarySource = new BCSource();
				primarySource.setIdentifier(primarySourceIdentifier);
				// Only the source is known from the identifier form, so the other six constructor
				// arguments are null.
				BCExperience primaryExperience = new BCExperience(primarySource, null, null, null, null, null, null);
				primaryExperience.copyTo(primary);
			}
			if (secondarySourceIdentifier != null)
			{
				BCSource secondarySource = new BCSource();
				secondarySource.setIdentifier(secondarySourceIdentifier);
				BCExperience secondaryExperience = new BCExperience(secondarySource, null, null, null, null, null, null);
				secondaryExperience.copyTo(secondary);
			}
		}
		if (payload.has("primaryExperience"))
		{
			// true selects the listener layout of active-source payloads, where listeners come
			// from a "listenerList" object rather than a plain id array.
			BCExperience primaryExperienceSource = extractExperienceFromPayload(payload.getJSONObject("primaryExperience"), true);
			primaryExperienceSource.copyTo(primary);
		}
		if (payload.has("secondaryExperience"))
		{
			BCExperience secondaryExperienceSource = extractExperienceFromPayload(payload.getJSONObject("secondaryExperience"), true);
			secondaryExperienceSource.copyTo(secondary);
		}
	}

	/**
	 * Returns a two-element array of boxed Integers, minimum at index 0 and maximum at index 1, so
	 * callers must cast. For example {"range":{"minimum":0,"maximum":90}} yields [0, 90]; a
	 * missing "range", "minimum" or "maximum" throws JSONException.
	 */
	public static Object[] volumeRangeFromPayload(JSONObject payload) throws JSONException
	{
		JSONObject rangeDictionary = payload.getJSONObject("range");
		Integer minimum = rangeDictionary.getInt("minimum");
		Integer maximum = rangeDictionary.getInt("maximum");
		Object min_maxRangeofVolume[] = { minimum, maximum };

		return min_maxRangeofVolume;
	}

	/**
	 * Reads the required integer "level"; the boxed value is unboxed on return.
	 */
	public static int volumeLevelFromPayload(JSONObject payload) throws JSONException
	{
		Integer levelInteger = payload.getInt("level");
		return levelInteger;
	}

	/**
	 * Reads the required boolean "muted"; JSONException is thrown when it is missing.
	 */
	public static boolean volumeMutedFromPayload(JSONObject payload) throws JSONException
	{
		boolean mutedBoolean = payload.getBoolean("muted");
		return mutedBoolean;
	}

	/**
	 * Returns null when "customCommands" is absent, and a list otherwise. Each entry's keys are
	 * all optional, but a command is only created when both "command" and "friendlyName" exist;
	 * "category" and the images stay null when absent. Entries lacking either required field are
	 * dropped silently, with no log.
	 */
	public static ArrayList<BCCustomCommand> customCommandsFromPayload(JSONObject payload, BCProduct product) throws JSONException
	{
		ArrayList<BCCustomCommand> customCommands = null;

		if (payload.has("customCommands"))
		{
			customCommands = new ArrayList<BCCustomCommand>();

			JSONArray customCommandsArray = payload.getJSONArray("customCommands");

			for (int i = 0; i < customCommandsArray.length(); i++)
			{
				String commandString = null;
				String friendlyNameString = null;
				String categoryString = null;
				ArrayList<BCContentImage> images = null;

				JSONObject customCommandDictionary = customCommandsArray.getJSONObject(i);
				if (customCommandDictionary.has("command"))
				{
					commandString = customCommandDictionary.getString("command");
				}
				if (customCommandDictionary.has("friendlyName"))
				{
					friendlyNameString = customCommandDictionary.getString("friendlyName");
				}
				if (customCommandDictionary.has("category"))
				{
					categoryString = customCommandDictionary.getString("category");
				}
				if (customCommandDictionary.has("image"))
				{
					// The "image" value must be a JSON array; its parsing is delegated to the
					// content interpreter.
					images = BCContentJsonInterpreter.contentImagesFromPayload(customCommandDictionary.getJSONArray("image"));
				}

				if (commandString != null && friendlyNameString != null)
				{
					customCommands.add(new BCCustomCommand(product, commandString, friendlyNameString, categoryString, images));
				}
			}
		}
		return customCommands;
	}

	/**
	 * Reads the object under rootKey, whose "list" array is required, and builds one preset per
	 * entry, each needing "friendlyName" and integer "id". "active" defaults to 0 when absent. The
	 * caller's activePreset receives, through setters, the values of the entry whose id equals
	 * active. For example active 3 with ids [1, 3] copies preset 3; if no id matches, activePreset
	 * is left unchanged, and if two entries share the matching id the later one's values remain.
	 */
	public static ArrayList<BCZoneControlPreset> presetsFromPayload(JSONObject payload, String rootKey, BCZoneControlPreset activePreset) throws JSONException
	{
		JSONObject rootDictionary = payload.getJSONObject(rootKey);
		Integer active = 0;
		if (rootDictionary.has("active"))
		{
			active = rootDictionary.getInt("active");
		}
		JSONArray listArray = rootDictionary.getJSONArray("list");
		ArrayList<BCZoneControlPreset> mutablePresets = new ArrayList<BCZoneControlPreset>();

		for (int i = 0; i < listArray.length(); i++)
		{
			String friendlyName = null;
			Integer identifier = null;
			Integer digit = null;
			String modifyPath = null;
			// Stays false unless the entry's "_capabilities.editable" list names "friendlyName".
			boolean friendlyNameEdtiable = false;

			JSONObject presetDictionary = listArray.getJSONObject(i);

			String friendlyNameString = presetDictionary.getString("friendlyName");
			friendlyName = friendlyNameString;

			Integer identifierInteger = presetDictionary.getInt("id");
			identifier = identifierInteger;
			if (presetDictionary.has("digit"))
			{
				digit = presetDictionary.getInt("digit");
			}
			if (presetDictionary.has("_capabilities"))
			{
				JSONObject capabilities = presetDictionary.getJSONObject("_capabilities");
				friendlyNameEdtiable = isFieldEditable("friendlyName", capabilities);
			}

			if (presetDictionary.has("_links"))
			{
				JSONObject links = presetDictionary.getJSONObject("_links");
				// modifyPath stays null for presets without "_links".
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}

			if (friendlyName != null && identifier != null)
			{
				BCZoneControlPreset preset = new BCZoneControlPreset(identifier, friendlyNameString, digit, modifyPath, friendlyNameEdtiable);
				mutablePresets.add(preset);

				// Integer.equals compares values, so the match works for any id and does not
				// depend on boxed instance identity.
				if (active.equals(identifier))
				{
					activePreset.setIdentifier(identifier);
					activePreset.setFriendlyName(friendlyNameString);
					activePreset.setDigit(digit);
					activePreset.setModifyPath(modifyPath);
					activePreset.setFriendlyNameEditable(friendlyNameEdtiable);
				}
			}
		}
		return mutablePresets;
	}

	/**
	 * Reads "active" from the top level of the payload, unlike presetsFromPayload, which reads it
	 * under a root key and defaults it to 0.
	 */
	public static int activePresetFromPayload(JSONObject payload) throws JSONException
	{
		int identifier = payload.getInt("active");
		return identifier;
	}

	/**
	 * motionName selects the sub-object holding "direction", whose string is mapped by
	 * BCZoneControlStandDirections. Both the direction and its editable flag are written into the
	 * caller's stand; the flag is false unless "_capabilities.editable" lists "direction".
	 */
	public static void standDirectionFromPayload(String motionName, BCZoneControlStandPosition stand, JSONObject payload) throws JSONException
	{
		JSONObject standMotionObject = payload.getJSONObject(motionName);
		BCZoneControlStandDirections.BCZoneControlStandDirection direction = BCZoneControlStandDirections.getStandDirectionFromString(standMotionObject.getString("direction"));
		boolean directionEditable = false;

		if (standMotionObject.has("_capabilities"))
		{
			JSONObject capabilities = standMotionObject.getJSONObject("_capabilities");
			directionEditable = isFieldEditable("direction", capabilities);
		}
		stand.setStandDirection(direction);
		stand.setDirectionEditable(directionEditable);
	}

	/**
	 * Linear scan of the required "editable" array for an exact, case-sensitive string match. For
	 * example ["friendlyName","id"] with field "id" returns true, an empty array returns false,
	 * and a capabilities object without "editable" throws JSONException.
	 */
	public static boolean isFieldEditable(String field, JSONObject capabilities) throws JSONException
	{
		JSONArray editableArray = capabilities.getJSONArray("editable");
		for (int i = 0; i < editableArray.length(); i++)
		{
			if (editableArray.getString(i).equals(field))
				return true;
		}
		return false;
	}

	/**
	 * Expects "value" to be an object keyed by field name and returns the array stored under
	 * field. Returns null when "value" is missing, but throws when "value" exists without that
	 * field.
	 */
	public static JSONArray allowedValuesForField(String field, JSONObject capabilities) throws JSONException
	{
		JSONArray allowedValues = null;
		if (capabilities.has("value"))
		{
			JSONObject valueDictionary = capabilities.getJSONObject("value");
			JSONArray valueArray = valueDictionary.getJSONArray(field);
			allowedValues = valueArray;
		}
		return allowedValues;
	}

	/**
	 * Variant for capabilities whose "value" is an array of objects: returns the array from the
	 * first object that has field, or null when "value" is missing or no object has it.
	 */
	public static JSONArray allowedValuesArrayForField(String field, JSONObject capabilities) throws JSONException
	{
		JSONArray allowedValues = null;
		if (capabilities.has("value"))
		{
			JSONArray valuesArray = capabilities.getJSONArray("value");
			for (int i = 0; i < valuesArray.length(); i++)
			{
				JSONObject valueDictionary = valuesArray.getJSONObject(i);
				if (valueDictionary.has(field))
				{
					allowedValues = valueDictionary.getJSONArray(field);
					break;
				}
			}
		}
		return allowedValues;
	}

	/**
	 * Returns null unless both "Sessions" and its "_links" exist; the path comes from the "self"
	 * relation.
	 */
	public static String linkFromSession(JSONObject json) throws JSONException
	{
		String path = null;
		if (json.has("Sessions"))
		{
			JSONObject sessions = json.getJSONObject("Sessions");
			if (sessions.has("_links"))
			{
				JSONObject links = sessions.getJSONObject("_links");
				path = BCToolbox.pathForRelation("self", links);
			}
		}
		return path;
	}

	/**
	 * Reads "session.sessionId" and "session.sessionKeyAndIv" as strings and stores them unchanged
	 * on a new BCSession; the key and IV are kept as the single string the server sends.
	 */
	public static BCSession sessionInfoFromServer(JSONObject json) throws JSONException
	{
		BCSession session = new BCSession();
		JSONObject sessionObject = json.getJSONObject("session");
		session.setSessionId(sessionObject.getString("sessionId"));
		session.setSessionKey(sessionObject.getString("sessionKeyAndIv"));

		return session;
	}

	/**
	 * Reads the required "sessionList.session" array; every element must carry both "sessionId"
	 * and "sessionKeyAndIv". Payload order is kept, and an empty array gives an empty list.
	 */
	public static ArrayList<BCSession> activeSessionsFromServer(JSONObject json) throws JSONException
	{
		ArrayList<BCSession> activeSessions = new ArrayList<BCSession>();
		JSONArray sessions = json.getJSONObject("sessionList").getJSONArray("session");

		for (int i = 0; i < sessions.length(); i++)
		{
			BCSession session = new BCSession();
			JSONObject sessionItem = sessions.getJSONObject(i);
			session.setSessionId(sessionItem.getString("sessionId"));
			session.setSessionKey(sessionItem.getString("sessionKeyAndIv"));
			activeSessions.add(session);
		}
		return activeSessions;
	}

	/**
	 * Returns a map with exactly the keys "sessionId", "sessionKeyAndIv" and "href"; the href is
	 * taken from "session._links.self". Any of these nested keys missing throws JSONException.
	 */
	public static HashMap<String, String> sessionInfoWithLinkFromServer(JSONObject json) throws JSONException
	{

		HashMap<String, String> sessionInfoWithLink = new HashMap<String, String>();

		JSONObject session = json.getJSONObject("session");
		JSONObject _links = session.getJSONObject("_links");
		JSONObject self = _links.getJSONObject("self");

		// The three values are kept as the strings the payload gives.
		sessionInfoWithLink.put("sessionId", session.getString("sessionId"));
		sessionInfoWithLink.put("sessionKeyAndIv", session.getString("sessionKeyAndIv"));
		sessionInfoWithLink.put("href", self.getString("href"));

		return sessionInfoWithLink;
	}

	/**
	 * Returns the "cipherText" string as received; no decryption happens here.
	 */
	public static String messageFromServer(JSONObject json) throws JSONException
	{
		String message = json.getString("cipherText");
		return message;
	}

	/**
	 * The name sits three levels deep: "beoDevice", then an object named "productFriendlyName",
	 * then a string field of the same name inside it.
	 */
	public static String productFriendlyNameFromDevice(JSONObject json) throws JSONException
	{
		String productFriendlyName = json.getJSONObject("beoDevice").getJSONObject("productFriendlyName").getString("productFriendlyName");
		return productFriendlyName;
	}

	/**
	 * Returns null when "products" is absent, otherwise one BCSystemProduct per entry in payload
	 * order. Top-level product keys are optional, while keys inside some nested objects are
	 * required, e.g. "integrated" needs both "role" and "jid". The primary experience is parsed
	 * with isActiveSourcePayload false, so its listeners come from a plain "listener" array of
	 * ids.
	 */
	public static ArrayList<BCSystemProduct> systemProductsFromPayload(JSONObject payload) throws JSONException
	{
		ArrayList<BCSystemProduct> productsList = null;

		if (payload.has("products"))
		{
			productsList = new ArrayList<BCSystemProduct>();
			JSONArray productsArray = payload.getJSONArray("products");
			int productsListSize = productsArray.length();
			for (int i = 0; i < productsListSize; i++)
			{
				JSONObject productDictionary = productsArray.getJSONObject(i);
				BCSystemProduct beoLinkProduct = new BCSystemProduct();

				if (productDictionary.has("jid"))
				{
					beoLinkProduct.setJabberId(productDictionary.getString("jid"));
				}
				if (productDictionary.has("friendlyName"))
				{
					beoLinkProduct.setFriendlyName(productDictionary.getString("friendlyName"));
				}
				JLogger.debug(PACKAGE_NAME, "BCMultiroomClientController","systemProductsFromPayload = " + beoLinkProduct.getFriendlyName());
				if (productDictionary.has("online"))
				{
					beoLinkProduct.setOnline(productDictionary.getBoolean("online"));
				}
				if (productDictionary.has("primaryExperience"))
				{
					JLogger.debug(PACKAGE_NAME, "BCMultiroomClientController","systemProductsFromPayload primaryexp exists");

					JSONObject primaryExperience = productDictionary.getJSONObject("primaryExperience");
					beoLinkProduct.setPrimaryExperience(extractExperienceFromPayload(primaryExperience, false));
				}
				else
				{
					JLogger.debug(PACKAGE_NAME, "BCMultiroomClientController","systemProductsFromPayload primaryexp does not exists");

				}
				// Each element of "source" is a full source object, parsed the same way as sources
				// in other payloads.
				if (productDictionary.has("source"))
				{
					ArrayList<BCSource> sourcesList = new ArrayList<BCSource>();
					JSONArray sourcesArray = productDictionary.getJSONArray("source");
					for (int j = 0; j < sourcesArray.length(); j++)
					{
						JSONObject sourcePayload = sourcesArray.getJSONObject(j);
						BCSource source = extractSourceFromPayload(sourcePayload);
						sourcesList.add(source);
					}
					beoLinkProduct.setSourceList(sourcesList);
				}
				// "integrated" is an object describing the integration role, distinct from the
				// boolean "integrate" read below.
				if (productDictionary.has("integrated"))
				{
					JSONObject integratedSetUp = productDictionary.getJSONObject("integrated");
					BCIntegrate integratedSetup = new BCIntegrate(integratedSetUp.getString("role"), integratedSetUp.getString("jid"));
					beoLinkProduct.setIntegratedSetup(integratedSetup);
				}
				if (productDictionary.has("integrate"))
				{
					beoLinkProduct.setIntegrated(productDictionary.getBoolean("integrate"));
				}
				if (productDictionary.has("borrowSource"))
				{
					beoLinkProduct.setBorrowSource(productDictionary.getBoolean("borrowSource"));
				}
				if (productDictionary.has("irReroute"))
				{
					beoLinkProduct.setIrReroute(BCIrRerouteTypes.getIrRerouteValuesFromString(productDictionary.getString("irReroute")));
				}
				// The three editable flags, the allowed irReroute values and the modify and delete
				// paths are all read only inside this branch, so a product without "_capabilities"
				// keeps none of them, even when it has "_links".
				if (productDictionary.has("_capabilities"))
				{
					JSONObject capabilities = productDictionary.getJSONObject("_capabilities");
					beoLinkProduct.setIntegrationEditable(isFieldEditable("integrate", capabilities));
					beoLinkProduct.setBorrowSourceEditable(isFieldEditable("borrowSource", capabilities));
					beoLinkProduct.setRerouteEditable(isFieldEditable("irReroute", capabilities));
					// The allowed values are read from the object form of "_capabilities.value",
					// keyed by "irReroute", and each string is mapped to a BCIrRerouteType in
					// order.
					JSONArray editableValuesForIRReroute =  allowedValuesForField("irReroute", capabilities);
					int editableArraySize = editableValuesForIRReroute.length();
					ArrayList<BCIrRerouteTypes.BCIrRerouteType> editableIrValues = new ArrayList<BCIrRerouteTypes.BCIrRerouteType>();
					for(int j=0;j<editableArraySize;j++)
					{
						editableIrValues.add(BCIrRerouteTypes.getIrRerouteValuesFromString(editableValuesForIRReroute.getString(j)));
					}
					beoLinkProduct.setSupportedIrReoute(editableIrValues);

					if (productDictionary.has("_links"))
					{
						JSONObject links = productDictionary.getJSONObject("_links");
						beoLinkProduct.setModifyPath(BCToolbox.pathForRelation("/relation/modify", links));
						beoLinkProduct.setDeletePath(BCToolbox.pathForRelation("/relation/delete", links));
					}
				}
				productsList.add(beoLinkProduct);
			}
		}
		return productsList;
	}

	/**
	 * Requires "netRadio" with an integer "bufferTime". When "_capabilities" is present it must
	 * also contain a "range" object; without "_capabilities" the buffer is not editable and the
	 * range list stays empty. The modify path stays null without "_links".
	 */
	public static BCZoneSoundBufferSetup bufferSetupFromPayload(JSONObject payload) throws JSONException
	{
		JSONObject netRadioObject = payload.getJSONObject("netRadio");
		int bufferTime = netRadioObject.getInt("bufferTime");
		boolean bufferEditable = false;
		String modifyPath = null;
		ArrayList<BCZoneRangeModel> rangeArray = new ArrayList<BCZoneRangeModel>();

		if (netRadioObject.has("_capabilities"))
		{
			JSONObject capabilitiesDictionary = netRadioObject.getJSONObject("_capabilities");
			JSONObject rangePayload  = capabilitiesDictionary.getJSONObject("range");
			bufferEditable = isFieldEditable("bufferTime",capabilitiesDictionary);
			rangeArray = getRangeFromPayload("bufferTime",rangePayload);
			
		}
		if (netRadioObject.has("_links"))
		{
			JSONObject links = netRadioObject.getJSONObject("_links");
			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
		}
		BCZoneSoundBufferSetup bufferSetup = new BCZoneSoundBufferSetup(bufferTime, modifyPath, rangeArray, bufferEditable);

		return bufferSetup;
	}
	/**
	 * Returns one BCZoneRangeModel per element under the constant key, each needing "min", "max"
	 * and "step". A missing key gives an empty list, never null. For example
	 * {"bufferTime":[{"min":0,"max":10,"step":1}]} yields a single model (0, 10, 1).
	 */
	public static ArrayList<BCZoneRangeModel> getRangeFromPayload(String constant,JSONObject rangePayload) throws JSONException
	{
		ArrayList<BCZoneRangeModel> rangeArray = new ArrayList<BCZoneRangeModel>();
		if(rangePayload.has(constant))
		{
			JSONArray bufferArray =  rangePayload.getJSONArray(constant);
			int size = bufferArray.length();
			for(int j=0;j<size;j++)
			{
				JSONObject bufferRangeObject = bufferArray.getJSONObject(j);
				int min = bufferRangeObject.getInt("min");
				int max = bufferRangeObject.getInt("max");
				int step = bufferRangeObject.getInt("step");
				rangeArray.add(new BCZoneRangeModel(min,max,step));
			}
		}
		return rangeArray;
	}

	/**
	 * Reads the required integer "defaultLevel".
	 */
	public static int deafultVolumeFromPayload(JSONObject payload) throws JSONException
	{
		int defaultVolume = payload.getInt("defaultLevel");
		return defaultVolume;
	}

	/**
	 * Does nothing when "mute" is absent, so the caller's object keeps its previous state. The
	 * mute flag sits at "mute.mute"; editable and modify path are only set when their sections
	 * exist.
	 */
	public static void muteStateFromPayload(JSONObject muteStateJson, BCZonePictureFormatMute bcFormatMute) throws JSONException
	{
		if (muteStateJson.has("mute"))
		{
			JSONObject muteStateObj = muteStateJson.getJSONObject("mute");
			bcFormatMute.setMuted(muteStateObj.getBoolean("mute"));

			if (muteStateObj.has("_capabilities"))
			{
				JSONObject capabilitiesDictionary = muteStateObj.getJSONObject("_capabilities");
				boolean editable = isFieldEditable("mute", capabilitiesDictionary);
				bcFormatMute.setMuteEditable(editable);
			}

			if(muteStateObj.has("_links"))
			{
				JSONObject linksDictionary = muteStateObj.getJSONObject("_links");
				bcFormatMute.setMuteModifyPath(BCToolbox.pathForRelation("/relation/modify",linksDictionary));
			}
		}
	}

	/**
	 * Requires "2d3d" with a "list" array whose entries carry string "friendlyName" and "id". The
	 * caller's activePreset receives the entry whose id equals "active". The container's editable
	 * flag and modify path are set after the loop, from the root object's own "_capabilities" and
	 * "_links".
	 */
	public static ArrayList<BCZonePictureFormat2D3DPreset> listOf2D3DPresetsFromPayload(JSONObject json2D3D, BCZonePictureFormat2D3DPreset activePreset, BCZonePictureFormat2D3D bcZonePictureFormat2d3d) throws JSONException
	{
		String activeIdentifier = null;
		JSONObject rootDictionary = json2D3D.getJSONObject("2d3d");
		JSONArray listArray = rootDictionary.getJSONArray("list");
		ArrayList<BCZonePictureFormat2D3DPreset> mutable2D3DPresets = new ArrayList<BCZonePictureFormat2D3DPreset>();
		if(rootDictionary.has("active"))
		{
			activeIdentifier = rootDictionary.getString("active");
		}
		for (int i = 0; i < listArray.length(); i++)
		{
			String identifierString = null;
			String friendlyNameString = null;

			JSONObject presetDictionary = listArray.getJSONObject(i);
			friendlyNameString = presetDictionary.getString("friendlyName");
			identifierString = presetDictionary.getString("id");

			if (friendlyNameString != null && identifierString != null)
			{
				BCZonePictureFormat2D3DPreset preset = new BCZonePictureFormat2D3DPreset(friendlyNameString, identifierString);
				mutable2D3DPresets.add(preset);
				// When "active" is absent, activeIdentifier is null, equals returns false and
				// activePreset is left untouched.
				if (identifierString.equals(activeIdentifier))
				{
					activePreset.setId(identifierString);
					activePreset.setFriendlyName(friendlyNameString);
				}
			}
		}
		if (rootDictionary.has("_capabilities"))
		{
			JSONObject capabilities = rootDictionary.getJSONObject("_capabilities");
			bcZonePictureFormat2d3d.setActiveEditable(isFieldEditable("active", capabilities));
		}
		if (rootDictionary.has("_links"))
		{
			JSONObject links = rootDictionary.getJSONObject("_links");
			bcZonePictureFormat2d3d.setModifyPath(BCToolbox.pathForRelation("/relation/modify", links));
		}

		return mutable2D3DPresets;
	}

	/**
	 * All three setters run even when "pap" is missing, so the object is reset to UNDEFINED, not
	 * editable and no path. The modify path is read only when the action is editable and "_links"
	 * contains the modify relation.
	 */
	public static void pictureFormatPapActionFromPlayload(BCZonePictureFormatPap bcPictureFormatPap, JSONObject payload) throws JSONException
	{
		BCPictureFormatPapActions.BCPictureFormatPapAction actionType = BCPictureFormatPapActions.BCPictureFormatPapAction.BCPICTUREFORMATPAPACTION_UNDEFINED;
		boolean actionEditable = false;
		String modifyPath = null;
		if (payload.has("pap"))
		{
			JSONObject actionPayload = payload.getJSONObject("pap");
			String action = actionPayload.getString("action");
			actionType = BCPictureFormatPapActions.typeFromString(action);

			if (actionPayload.has("_capabilities"))
			{
				JSONObject capabilities = actionPayload.getJSONObject("_capabilities");
				actionEditable = isFieldEditable("action", capabilities);
			}

			if(actionEditable)
			{
				if (actionPayload.has("_links"))
				{
					JSONObject links = actionPayload.getJSONObject("_links");
					if(links.has("/relation/modify"))
					{
						modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
					}
				}
			}
		}
		bcPictureFormatPap.setPapAction(actionType);
		bcPictureFormatPap.setActionEditable(actionEditable);
		bcPictureFormatPap.setModifyPath(modifyPath);
	}

	/**
	 * The setter always runs, so supported positions are replaced with null unless
	 * "motion.position._capabilities.value.position" holds a non-empty array.
	 */
	public static void pictureFormatMotionPositionFromPlayload(BCZonePictureFormatMotion bcPictureFormatMotion, JSONObject payload) throws JSONException
	{
		ArrayList<BCZonePictureFormatMotionPositions.BCZonePictureFormatMotionPosition> supportedMotionPositions = null;
		if(payload.has("motion"))
		{
			JSONObject motionPayload = payload.getJSONObject("motion");
			if(motionPayload.has("position"))
			{
				JSONObject positionPayload = motionPayload.getJSONObject("position");
				if (positionPayload.has("_capabilities"))
				{
					JSONObject capabilities = positionPayload.getJSONObject("_capabilities");
					supportedMotionPositions = extractSupportedValuesFromJson("position", capabilities);
				}
			}
		}
		bcPictureFormatMotion.setSupportedPositions(supportedMotionPositions);
	}

	
	/**
	 * Reads the object form of "value" and maps each string under field to a motion position.
	 * Returns null, not an empty list, when "value" or the field is missing or the array is empty;
	 * otherwise the list keeps payload order.
	 */
	private static ArrayList<BCZonePictureFormatMotionPositions.BCZonePictureFormatMotionPosition> extractSupportedValuesFromJson(String field,JSONObject capabilities) throws JSONException
	{
		ArrayList<BCZonePictureFormatMotionPositions.BCZonePictureFormatMotionPosition> supportedValues = null;
		JSONArray valuesArray = null;
		if (capabilities.has("value"))
		{
			JSONObject valueObject = capabilities.getJSONObject("value");
			if(valueObject.has(field))
			{
				valuesArray = valueObject.getJSONArray(field);
				if(valuesArray!=null && valuesArray.length()>0)
				{
					supportedValues = new ArrayList<BCZonePictureFormatMotionPositions.BCZonePictureFormatMotionPosition>();
					for(int i=0;i < valuesArray.length();i++)
					{
						supportedValues.add(BCZonePictureFormatMotionPositions.typeFromString(valuesArray.getString(i)));
					}
				}
			}
		}
		return supportedValues;
	}
	
	/**
	 * Returns null for a null array; otherwise each object must carry integer "format", "unit" and
	 * "command", which become one BCIrMapping.
	 */
	private static ArrayList<BCIrMapping> extractIrMappingsFromSourcePayload(JSONArray recommnededIrMappingArray) throws JSONException
	{
		ArrayList<BCIrMapping> recommendedIrMappings = null;
		JSONObject irMappingObject = null;
		if (recommnededIrMappingArray != null)
		{
			recommendedIrMappings = new ArrayList<BCIrMapping>();
			for (int i = 0; i < recommnededIrMappingArray.length(); i++)
			{
				irMappingObject = recommnededIrMappingArray.getJSONObject(i);
				if (irMappingObject != null)
				{
					BCIrMapping mapping = new BCIrMapping(irMappingObject.getInt("format"), irMappingObject.getInt("unit"), irMappingObject.getInt("command"));
					recommendedIrMappings.add(mapping);
				}
			}
		}
		return recommendedIrMappings;
	}
	
	/**
	 * Returns null for a null object; otherwise "schemeList" is required and each string is mapped
	 * to a protection scheme in order.
	 */
	private static ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType> extractContentProtectionFromSourcePayload(JSONObject contentProtectionObject) throws JSONException
	{
		ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType> contentProtection = null;
		JSONArray schemeList = null;

		if (contentProtectionObject != null)
		{
			schemeList = contentProtectionObject.getJSONArray("schemeList");
			contentProtection = new ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType>();
			for(int i=0;i<schemeList.length();i++)
			{
				contentProtection.add(BCContentProtectionTypes.getEnumFromString(schemeList.getString(i)));
			}
		}
		return contentProtection;
	}
	
	/**
	 * Unlike the two helpers above, returns an empty list, not null, when the input is null.
	 */
	private static List<BCEmbeddedBinaryType> extractEmbeddedSchemesFromSourcePayload(JSONObject embeddedBinaryObject) throws JSONException
	{
		List<BCEmbeddedBinaryType> embeddedSchemes = new ArrayList<BCEmbeddedBinaryType>();
		if(embeddedBinaryObject != null)
		{
			JSONArray schemeList = embeddedBinaryObject.getJSONArray("schemeList");
			for(int i=0;i<schemeList.length();i++)
			{
				embeddedSchemes.add(BCEmbeddedBinaryType.fromString(schemeList.getString(i)));
			}
		}
		return embeddedSchemes;
	}
	
	/**
	 * Missing keys fall back to a null type, connector -1 and a null external source.
	 */
	private static BCSourceType extractSourceTypeFromSourcePayload(JSONObject sourceTypeObject) throws JSONException
	{
		BCSourceType.Types type = null;
		int connector = -1;
		BCExternalSourceType externalSource = null;

		if (sourceTypeObject.has("type"))
		{
			type = BCSourceType.Types.fromString(sourceTypeObject.getString("type"));
		}
		if (sourceTypeObject.has("connector"))
		{
			connector = sourceTypeObject.getInt("connector");
		}
		if (sourceTypeObject.has("externalSource"))
		{
			externalSource = extractExternalSourceTypeFromPayload(sourceTypeObject.getJSONObject("externalSource"));
		}

		return new BCSourceType(type, connector, externalSource);
	}
	
	/**
	 * Missing keys fall back to an empty category list and empty strings, so the result has no
	 * null fields.
	 */
	private static BCExternalSourceType extractExternalSourceTypeFromPayload(JSONObject externalSourceObject) throws JSONException
	{

		ArrayList<BCExternalSourceType.Categories> categoryList = new ArrayList<BCExternalSourceType.Categories>();
		String displayName = "";
		String manufacturer = "";
		String model = "";

		if (externalSourceObject.has("categoryList"))
		{
			JSONArray list = externalSourceObject.getJSONArray("categoryList");
			for (int i = 0; i < list.length(); i++)
			{
				categoryList.add(BCExternalSourceType.Categories.fromString(list.getString(i)));
			}
		}

		if (externalSourceObject.has("displayName"))
		{
			displayName = externalSourceObject.getString("displayName");
		}
		if (externalSourceObject.has("manufacturer"))
		{
			manufacturer = externalSourceObject.getString("manufacturer");
		}
		if (externalSourceObject.has("model"))
		{
			model = externalSourceObject.getString("model");
		}
		return new BCExternalSourceType(categoryList, displayName, manufacturer, model);
	}
	
	/**
	 * Builds a BCSource from an object whose keys are all optional; absent keys leave BCSource's
	 * own defaults. Used for entries of "sources", for product source lists and for experience
	 * sources, so changes here affect all three. Inside "product", "jid" is required while
	 * "friendlyName" is optional.
	 */
	private static BCSource extractSourceFromPayload(JSONObject sourceDictionary) throws JSONException
	{

		BCSource source = new BCSource();

		if (sourceDictionary.has("id"))
		{
			String id = sourceDictionary.getString("id");
			source.setIdentifier(id);
		}
		if (sourceDictionary.has("friendlyName"))
		{
			String friendlyNameString = sourceDictionary.getString("friendlyName");
			source.setFriendlyName(friendlyNameString);
		}
		if (sourceDictionary.has("sourceType"))
		{
			source.setSourceType(extractSourceTypeFromSourcePayload(sourceDictionary.getJSONObject("sourceType")));
		}
		if (sourceDictionary.has("category"))
		{
			String categoryString = sourceDictionary.getString("category");
			source.setCategory(categoryString);
		}
		if (sourceDictionary.has("profile"))
		{
			String profileString = sourceDictionary.getString("profile");
			source.setProfile(profileString);
		}
		if (sourceDictionary.has("borrowed"))
		{
			boolean borrowedBoolean = sourceDictionary.getBoolean("borrowed");
			source.setIsBorrowed(borrowedBoolean);
		}
		if (sourceDictionary.has("inUse"))
		{
			boolean inUseBoolean = sourceDictionary.getBoolean("inUse");
			source.setInUse(inUseBoolean);
		}
		if (sourceDictionary.has("signalSensed"))
		{
			boolean isSignalSensed = sourceDictionary.getBoolean("signalSensed");
			source.setSignalSensed(isSignalSensed);
		}
		if (sourceDictionary.has("linkable"))
		{
			boolean linkable = sourceDictionary.getBoolean("linkable");
			source.setLinkable(linkable);
		}
		if (sourceDictionary.has("recommendedIrMapping"))
		{
			source.setRecommendedIrMapping(extractIrMappingsFromSourcePayload(sourceDictionary.getJSONArray("recommendedIrMapping")));
		}
		if (sourceDictionary.has("contentProtection"))
		{
			source.setContentProtection(extractContentProtectionFromSourcePayload(sourceDictionary.getJSONObject("contentProtection")));
		}
		if (sourceDictionary.has("embeddedBinary"))
		{
			source.setEmbeddedBinarySchemes(extractEmbeddedSchemesFromSourcePayload(sourceDictionary.getJSONObject("embeddedBinary")));
		}

		if (sourceDictionary.has("product"))
		{
			JSONObject productObject = sourceDictionary.getJSONObject("product");
			source.setProductJabberId(productObject.getString("jid"));
			if (productObject.has("friendlyName"))
			{
				source.setProductFriendlyName(productObject.getString("friendlyName"));
			}
		}

		if (sourceDictionary.has("_capabilities"))
		{
			JSONObject capabilities = sourceDictionary.getJSONObject("_capabilities");
			boolean friendlynameEditable = isFieldEditable("friendlyName", capabilities);
			source.setFriendlyNameEditable(friendlynameEditable);
			
			// Supported id values are only read when "id" is editable; they come from the object
			// form of "_capabilities.value", keyed by "id".
			boolean isSourcesIdEditable = isFieldEditable("id",capabilities);
			if(isSourcesIdEditable)
			{
				JSONArray valuesArray = allowedValuesForField("id",capabilities);
				source.setSupportedSourcesIdValues(parseActiveSourceCapabilitiesValueArray(valuesArray));
			}
			
		}
		if (sourceDictionary.has("_links"))
		{
			JSONObject links = sourceDictionary.getJSONObject("_links");
			String modifyPath = null;
			// Any "_links" present sets the modify path to whatever pathForRelation returns for
			// the modify relation.
			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			source.setModifyPath(modifyPath);
		}
		
		return source;
	}

	/**
	 * Copies each element as a string in order; null input gives null output and an empty array
	 * gives an empty list.
	 */
	private static ArrayList<String> parseActiveSourceCapabilitiesValueArray(JSONArray jsonFieldValues) throws JSONException
	{
		ArrayList<String> valuesList = null;
		String fieldValue = null;
		if(jsonFieldValues!=null)
		{
			valuesList = new ArrayList<String>();
			for (int i = 0; i < jsonFieldValues.length(); i++)
			{
				fieldValue = jsonFieldValues.getString(i);
				
				valuesList.add(fieldValue);
			}
		}
		return valuesList;
	}

	/**
	 * Builds an experience from its source, listeners, paths, last-used time and play state.
	 * isActiveSourcePayload picks the listener layout: active-source payloads have a
	 * "listenerList" object of {jid, _links} entries plus create path and capabilities, while
	 * system-product payloads have a plain "listener" array of ids. supportedJidValues stays null
	 * unless "listenerList._capabilities" exists, in which case it is an empty or filled list of
	 * allowed "listener.jid" values.
	 */
	static BCExperience extractExperienceFromPayload(JSONObject experiencePayload, boolean isActiveSourcePayload) throws JSONException
	{
		BCSource source = null;
		ArrayList<BCListener> listenersList = new ArrayList<BCListener>();
		String createPath = null;
		Date lastUsed = null;
		String deletePath = null;
		ArrayList<String> supportedJidValues = null;

		if (experiencePayload.has("source"))
		{
			JSONObject sourcePayload = experiencePayload.getJSONObject("source");
			source = extractSourceFromPayload(sourcePayload);
		}
		if (isActiveSourcePayload) //different representation for active source payload and system products payload
		{
			if (experiencePayload.has("listenerList"))
			{
				// This helper reads "listenerList.listener", which must exist, so a "listenerList"
				// without a "listener" array throws JSONException.
				listenersList = extractListenersFromActiveSourcePayload(experiencePayload);
				JSONObject listenerListObject = experiencePayload.getJSONObject("listenerList");
				if (listenerListObject.has("_links"))
				{
					JSONObject links = listenerListObject.getJSONObject("_links");
					if (links.has("/relation/create"))
					{
						createPath = BCToolbox.pathForRelation("/relation/create", links);
					}
				}
				if(listenerListObject.has("_capabilities"))
				{
					supportedJidValues = new ArrayList<String>();
					JSONObject capabilities = listenerListObject.getJSONObject("_capabilities");
					isFieldEditable("listener.jid",capabilities);
					// Allowed listener ids come from the object form of "_capabilities.value",
					// keyed by "listener.jid"; a missing "value" leaves the list empty.
					JSONArray supportedJidValuesArray =  allowedValuesForField("listener.jid",capabilities);
					if(supportedJidValuesArray!=null)
					{
						for(int i=0;i<supportedJidValuesArray.length();i++)
						{
							supportedJidValues.add(supportedJidValuesArray.getString(i));
						}
					}
				}
			}
		}
		else
		{
			// This may replace the empty list with null when the payload has no "listener" key.
			listenersList = extractListenersFromSystemProductPayload(experiencePayload);
		}

		if (experiencePayload.has("lastUsed"))
		{
			// "lastUsed" must be an ISO 8601 string; parsing is delegated to BCToolbox.
			lastUsed = BCToolbox.dateFromIso8601(experiencePayload.getString("lastUsed"));
		}
		if (experiencePayload.has("_links"))
		{
			JSONObject links = experiencePayload.getJSONObject("_links");
			if (links.has("/relation/delete"))
			{
				deletePath = BCToolbox.pathForRelation("/relation/delete", links);
			}
		}
		// The play state defaults to NONE when the payload carries no "state".
		BCPlayState state = BCPlayState.NONE;
		if (experiencePayload.has("state"))
		{
			state = BCPlayState.fromString(experiencePayload.getString("state"));
		}
		return new BCExperience(source, listenersList, createPath, lastUsed, supportedJidValues, deletePath,state);
	}
	
	/**
	 * Each listener entry needs "jid" and a "_links" object; its delete path comes from the delete
	 * relation of that entry's links.
	 */
	private static ArrayList<BCListener> extractListenersFromActiveSourcePayload(JSONObject payload) throws JSONException 
	{
		ArrayList<BCListener> listenersList = new ArrayList<BCListener>();
		JSONArray listenerArray = payload.getJSONObject("listenerList").getJSONArray("listener");

		for (int i = 0; i < listenerArray.length(); i++)
		{
			JSONObject listener = listenerArray.getJSONObject(i);
			String jabberId = listener.getString("jid");
			JSONObject links = listener.getJSONObject("_links");
			String deletePath = BCToolbox.pathForRelation("/relation/delete", links);
			listenersList.add(new BCListener(jabberId, deletePath));
		}
		return listenersList;
	}
	
	/**
	 * Returns null when "listener" is absent. System-product payloads list listeners as bare ids,
	 * so each BCListener gets a null delete path.
	 */
	private static ArrayList<BCListener> extractListenersFromSystemProductPayload(JSONObject payload) throws JSONException
	{
		ArrayList<BCListener> listenersList = null;

		if (payload.has("listener"))
		{
			listenersList = new ArrayList<BCListener>();
			JSONArray listenerArray = payload.getJSONArray("listener");

			for (int i = 0; i < listenerArray.length(); i++)
			{
				BCListener listener = new BCListener(listenerArray.getString(i), null);
				listenersList.add(listener);
			}
		}
		return listenersList;
	}
	
	/**
	 * Returns null unless "settings.networkDelay" exists; its integer "wired", "wireless" and
	 * "masterlink" delays are then required. Capabilities fill an editable list and two
	 * min/max/step maps. Modify and reset paths default to empty strings and are only replaced
	 * when "_links" is found inside the "_capabilities" branch.
	 */
	public static BCZoneSystemSettings systemSettingsFromPayload(JSONObject jsonObject) throws JSONException
	{

		BCZoneSystemSettings bcZoneSystemSettings = null;

		if (jsonObject.has("settings"))
		{
			JSONObject settings = jsonObject.getJSONObject("settings");

			if (settings.has("networkDelay"))
			{
				JSONObject networkDelay = settings.getJSONObject("networkDelay");	
				int wiredDelay = networkDelay.getInt("wired");
				int wirelessDelay = networkDelay.getInt("wireless");
				int masterLink = networkDelay.getInt("masterlink");

				JSONObject capabilities = null;
				JSONArray wired = null;
				JSONArray wireless = null;
				String modifyPath = "", resetPath = "";

				ArrayList<String> editableList = new ArrayList<String>();
				HashMap<String, Integer> wiredMap = new HashMap<String, Integer>();
				HashMap<String, Integer> wirelessMap = new HashMap<String, Integer>();

				if (networkDelay.has("_capabilities"))
				{
					capabilities = networkDelay.getJSONObject("_capabilities");

					if (capabilities.has("editable"))
					{
						JSONArray editableArray = capabilities.getJSONArray("editable");
						for (int i = 0; i < editableArray.length(); i++)
						{
							// The cast requires each editable entry to be a string; any other JSON
							// value throws ClassCastException.
							editableList.add((String)editableArray.get(i));
						}
					}
					if (capabilities.has("range"))
					{
						JSONObject range = capabilities.getJSONObject("range");
						if (range.has("wired"))
						{
							wired = range.getJSONArray("wired");
							
							// Each range entry writes the same three keys, so with several entries
							// the map holds the last one's values. For example
							// [{"min":0,"max":100,"step":5}] gives min 0, max 100, step 5.
							for (int i = 0; i < wired.length(); i++)
							{
								JSONObject wiredObject = (JSONObject) wired.get(i);
								wiredMap.put("min", wiredObject.getInt("min"));
								wiredMap.put("max", wiredObject.getInt("max"));
								wiredMap.put("step", wiredObject.getInt("step"));
							}
						}
						if (range.has("wireless"))
						{
							wireless = range.getJSONArray("wireless");

							for (int i = 0; i < wireless.length(); i++)
							{
								// Same overwrite rule as the wired map: the last range entry wins.
								JSONObject wirelessObject = (JSONObject) wireless.get(i);
								wirelessMap.put("min", wirelessObject.getInt("min"));
								wirelessMap.put("max", wirelessObject.getInt("max"));
								wirelessMap.put("step", wirelessObject.getInt("step"));	
							}
						}
					}
					if (networkDelay.has("_links"))
					{
						JSONObject links = networkDelay.getJSONObject("_links");
						modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
						resetPath = BCToolbox.pathForRelation("/relation/reset", links);					
					}
				}
				// Lists and maps are passed even when empty, so the settings object never receives
				// null collections.
				bcZoneSystemSettings = new BCZoneSystemSettings(wiredDelay, wirelessDelay, masterLink, editableList, wiredMap, wirelessMap, modifyPath, resetPath);
			}
		}
		return bcZoneSystemSettings;
	}
}
