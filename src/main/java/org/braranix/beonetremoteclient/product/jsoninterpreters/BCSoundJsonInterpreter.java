/*
 * Turns JSON payloads for a zone's sound settings into model objects: speaker groups, per-speaker
 * group settings, wired and wireless speaker setups, volume, bass/treble adjustment and sound
 * modes. Every method is static and keeps no state; each takes a JSONObject, descends into one
 * wrapping key, reads required fields with getX calls that throw JSONException when the key is
 * absent, and reads optional ones behind has() checks with defaults. Capability arrays are copied
 * element by element into ArrayList<Object>, single ranges become HashMaps keyed min, max and
 * step, and link relations become paths through BCToolbox.pathForRelation. Some parsers delegate:
 * volumeFromPayload calls the headphone and speaker helpers, each of which calls
 * volumeRangeFromPayload, and modeFromPayload calls modeItemFromPayload for every list entry.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundAdjustment;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundMode;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundModeItem;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroupList;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerGroupListItem;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWiredSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetup;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundSpeakerWirelessSetupSpeaker;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolume;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeHeadphone;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeRange;
import org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models.BCZoneSoundVolumeSpeaker;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers and no fields, so callers need no instance and may call the methods in
 * any order.
 */
public class BCSoundJsonInterpreter {

	// Sound Zone Speaker Group

	public static ArrayList<BCZoneSoundSpeakerGroup> speakerGroupFromPayload(JSONObject json) throws JSONException, MalformedURLException {
		// Builds one BCZoneSoundSpeakerGroup per entry of speakerGroup.list, keeping payload
		// order; an empty list gives an empty result. A missing speakerGroup, active, list, or any
		// item's friendlyName or id throws JSONException and aborts the whole parse.
		ArrayList<BCZoneSoundSpeakerGroup> speakerGroupObjectList = new ArrayList<BCZoneSoundSpeakerGroup>();

		JSONObject speakerGroup = json.getJSONObject("speakerGroup");
		// Required field; its value is not used
		speakerGroup.getInt("active");
		JSONArray speakerList = speakerGroup.getJSONArray("list");

		int digit = 0;
		// Declared outside the loop but reset for each item, so an item without "_links" has
		// null paths.
		String selfPath = null;
		String modifyPath = null;

		for (int i = 0; i < speakerList.length(); i++) {
			JSONObject speakerGroupItem = speakerList.getJSONObject(i);

			String friendlyName = speakerGroupItem.getString("friendlyName");
			int id = speakerGroupItem.getInt("id");

			if (speakerGroupItem.has("digit")) {
				digit = speakerGroupItem.getInt("digit");
			}

			// Entries are copied as raw Objects from JSONArray.get, so their element types are
			// whatever the payload holds; without _capabilities or editable the list stays empty,
			// not null.
			ArrayList<Object> editableArray = new ArrayList<Object>();
			if (speakerGroupItem.has("_capabilities")) {
				JSONObject capabilities = speakerGroupItem.getJSONObject("_capabilities");
				if (capabilities.has("editable")) {
					JSONArray editable = capabilities.getJSONArray("editable");
					for (int j = 0; j < editable.length(); j++) {
						editableArray.add(editable.get(j));
					}
				}
			}

			selfPath = null;
			modifyPath = null;
			if (speakerGroupItem.has("_links")) {
				JSONObject links = speakerGroupItem.getJSONObject("_links");
				// Both the self and modify relations are resolved from the same _links object;
				// each item gets its own pair.
				selfPath = BCToolbox.pathForRelation("self", links);
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}

			BCZoneSoundSpeakerGroup speakerGroupObject = new BCZoneSoundSpeakerGroup(friendlyName, id, digit, editableArray, selfPath, modifyPath);

			speakerGroupObjectList.add(speakerGroupObject);

		}
		return speakerGroupObjectList;
	}

	// Sound Zone Speaker GroupList

	public static BCZoneSoundSpeakerGroupList speakerGroupListFromPayload(JSONObject json) throws JSONException {
		// Parses one speaker group and its speakers into a BCZoneSoundSpeakerGroupList; at group
		// level only speakerGroup.id is required, while name, digit and the speaker array fall
		// back as shown below.
		ArrayList<BCZoneSoundSpeakerGroupListItem> speakerGroupListItemObjectArray = new ArrayList<BCZoneSoundSpeakerGroupListItem>();
		ArrayList<String> valueRole = new ArrayList<String>();

		JSONObject speakerGroup = json.getJSONObject("speakerGroup");

		// Parse speakerGroup object
		int groupId = speakerGroup.getInt("id");

		// Prefers "name" over "friendlyName"; if neither key exists, null is passed to the model.
		// Example: {"id":1,"friendlyName":"A"} gives name "A".
		String name = null;
		if (speakerGroup.has("name")) {
			name = speakerGroup.getString("name");
		}
		else if (speakerGroup.has("friendlyName")) {
			name = speakerGroup.getString("friendlyName");
		}

		int digit = 0;
		if (speakerGroup.has("digit")) {
			digit = speakerGroup.getInt("digit");
		}

		// Takes the speaker array from "speaker", else from "list", else keeps this empty
		// JSONArray so the loop runs zero times and the group has no items.
		JSONArray speakerList = new JSONArray();
		if (speakerGroup.has("speaker")) {
			speakerList = speakerGroup.getJSONArray("speaker");
		}
		else if (speakerGroup.has("list")) {
			speakerList = speakerGroup.getJSONArray("list");
		}


		for (int i = 0; i < speakerList.length(); i++) {

			// Parse speakerListItem
			JSONObject speakerListItem = speakerList.getJSONObject(i);

			// For each speaker, id, type, role, distance, level and sound are all required; any
			// missing one throws and discards every item parsed so far.
			String itemId = speakerListItem.getString("id");
			String itemType = speakerListItem.getString("type");
			String itemRole = speakerListItem.getString("role");


			int itemDistance = speakerListItem.getInt("distance");
			int itemLevel = speakerListItem.getInt("level");
			String itemSound = speakerListItem.getString("sound");

			// These containers are created fresh for every speaker, so no two list items share a
			// list or map.
			ArrayList<Object> editableArray = new ArrayList<Object>();

			ArrayList<Object> roleArray = new ArrayList<Object>();

			ArrayList<Object> soundArray = new ArrayList<Object>();

			ArrayList<HashMap<String, Object>> distanceArray = new ArrayList<HashMap<String, Object>>();
			ArrayList<HashMap<String, Object>> levelArray = new ArrayList<HashMap<String, Object>>();

			String modifyPath = null;

			// valueMap gains both "role" and "sound" keys only when _capabilities.value exists,
			// each holding an empty list if its array is absent; without value the map stays
			// empty. rangeMap follows the same rule for "distance" and "level".
			HashMap<String, ArrayList<Object>> valueMap = new HashMap<String, ArrayList<Object>>();

			HashMap<String, ArrayList<HashMap<String, Object>>> rangeMap = new HashMap<String, ArrayList<HashMap<String, Object>>>();

			if (speakerListItem.has("_capabilities")) {
				JSONObject capabilities = speakerListItem.getJSONObject("_capabilities");
				if (capabilities.has("editable")) {
					JSONArray editable = capabilities.getJSONArray("editable");
					for (int j = 0; j < editable.length(); j++) {
						editableArray.add(editable.get(j));
					}
				}
				if (capabilities.has("value")) {

					JSONObject value = capabilities.getJSONObject("value");
					if (value.has("role")) {
						JSONArray role = value.getJSONArray("role");
						for (int j = 0; j < role.length(); j++) {
							roleArray.add(role.get(j));
						}
					}
					if (value.has("sound")) {
						JSONArray sound = value.getJSONArray("sound");
						for (int j = 0; j < sound.length(); j++) {
							soundArray.add(sound.get(j));
						}
					}
					valueMap.put("role", roleArray);
					valueMap.put("sound", soundArray);

				}

				if (capabilities.has("range")) {

					JSONObject range = capabilities.getJSONObject("range");
					if (range.has("distance")) {
						JSONArray distance = range.getJSONArray("distance");

						// Every entry of the distance array becomes its own min/max/step map, so
						// all ranges are kept in payload order rather than only the first.
						// Example: [{"min":0,"max":1000,"step":10}] yields one map {min=0,
						// max=1000, step=10}.
						for (int j = 0; j < distance.length(); j++) {
							JSONObject distanceValues = distance.getJSONObject(j);
							int distMin = distanceValues.getInt("min");
							int distMax = distanceValues.getInt("max");
							int distStep = distanceValues.getInt("step");

							HashMap<String, Object> distanceValuesMap = new HashMap<String, Object>();
							distanceValuesMap.put("min", distMin);
							distanceValuesMap.put("max", distMax);
							distanceValuesMap.put("step", distStep);
							distanceArray.add(distanceValuesMap);

						}

					}
					if (range.has("level")) {
						JSONArray level = range.getJSONArray("level");

						// Level ranges are collected the same way as distance ranges, each entry
						// needing integer min, max and step.
						for (int j = 0; j < level.length(); j++) {
							JSONObject levelValues = level.getJSONObject(j);
							int levelMin = levelValues.getInt("min");
							int levelMax = levelValues.getInt("max");
							int levelStep = levelValues.getInt("step");

							HashMap<String, Object> levelValuesMap = new HashMap<String, Object>();
							levelValuesMap.put("min", levelMin);
							levelValuesMap.put("max", levelMax);
							levelValuesMap.put("step", levelStep);
							levelArray.add(levelValuesMap);

						}

					}
					rangeMap.put("distance", distanceArray);
					rangeMap.put("level", levelArray);

				}

			}

			// Only the modify relation is read per speaker; no self path is stored on list items.
			if (speakerListItem.has("_links")) {
				JSONObject links = speakerListItem.getJSONObject("_links");
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}

			// Make speakerGroupListItemObject
			BCZoneSoundSpeakerGroupListItem speakerGroupListItemObject = new BCZoneSoundSpeakerGroupListItem(itemId, itemType, itemRole, itemDistance, itemLevel, itemSound, editableArray, valueMap, rangeMap, modifyPath);

			// Put speakerGroupListItemObject in the speakerGroupListItemObjectArray
			speakerGroupListItemObjectArray.add(speakerGroupListItemObject);

		}

		// Make speakerGroupListObject
		BCZoneSoundSpeakerGroupList speakerGroupListObject = new BCZoneSoundSpeakerGroupList(groupId, name, digit, speakerGroupListItemObjectArray);

		return speakerGroupListObject;
	}


	// Sound Zone Wired

	public static ArrayList<BCZoneSoundSpeakerWiredSetup> speakerWiredSetupFromPlayload(JSONObject json) throws JSONException {
		// Reads speakerWiredSetup.speaker into one BCZoneSoundSpeakerWiredSetup per entry, in
		// payload order; both wrapping keys are required.
		ArrayList<BCZoneSoundSpeakerWiredSetup> speakerWiredSetupObjectList = new ArrayList<BCZoneSoundSpeakerWiredSetup>();

		JSONObject speakerWiredSetup = json.getJSONObject("speakerWiredSetup");

		JSONArray speakerList = speakerWiredSetup.getJSONArray("speaker");

		String connectorType = null;
		String connectorAllocation = null;
		int connectorNumber = 0;

		// Reset for each speaker, so a speaker without "_links" has a null modify path.
		String modifyPath = null;

		for (int i = 0; i < speakerList.length(); i++) {
			JSONObject speakerListItem = speakerList.getJSONObject(i);

			String id = speakerListItem.getString("id");
			modifyPath = null;

			// When a connector object is present it must hold type, allocation and number, or
			// JSONException is thrown.
			if (speakerListItem.has("connector")) {
				JSONObject connector = speakerListItem.getJSONObject("connector");
				connectorType = connector.getString("type");
				connectorAllocation = connector.getString("allocation");
				connectorNumber = connector.getInt("number");
			}

			// sense must be a boolean the library can read, and type and sound are required for
			// every speaker.
			boolean sense = speakerListItem.getBoolean("sense");

			String type = speakerListItem.getString("type");

			String sound = speakerListItem.getString("sound");

			ArrayList<Object> editableArray = new ArrayList<Object>();

			ArrayList<Object> valueTypeArray = new ArrayList<Object>();
			ArrayList<Object> valueSoundArray = new ArrayList<Object>();

			// Once _capabilities is present, both "editable" and "value" are required here; only
			// the type and sound arrays inside value are optional and default to empty lists.
			if (speakerListItem.has("_capabilities")) {
				JSONObject capabilities = speakerListItem.getJSONObject("_capabilities");
				JSONArray editableList = capabilities.getJSONArray("editable");
				for (int j = 0; j < editableList.length(); j++) {
					editableArray.add(editableList.get(j));
				}
				JSONObject valueMap = capabilities.getJSONObject("value");
				if (valueMap.has("type")) {
					JSONArray valueTypeList = valueMap.getJSONArray("type");
					for (int j = 0; j < valueTypeList.length(); j++) {
						valueTypeArray.add(valueTypeList.get(j));
					}
					
				}
				if (valueMap.has("sound")) {
					JSONArray valueSoundList = valueMap.getJSONArray("sound");
					for (int j = 0; j < valueSoundList.length(); j++) {
						valueSoundArray.add(valueSoundList.get(j));
					}
				}
			}

			if (speakerListItem.has("_links")) {
				JSONObject links = speakerListItem.getJSONObject("_links");
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			}

			BCZoneSoundSpeakerWiredSetup speakerWiredSetupObject = new BCZoneSoundSpeakerWiredSetup(id, connectorType, connectorAllocation, connectorNumber, sense, type, sound, editableArray, valueTypeArray, valueSoundArray, modifyPath);

			speakerWiredSetupObjectList.add(speakerWiredSetupObject);

		}

		return speakerWiredSetupObjectList;
	}


	// Sound Zone Wireless

	public static BCZoneSoundSpeakerWirelessSetup speakerWirelessSetupFromPlayload(JSONObject json) throws JSONException {
		// Builds a BCZoneSoundSpeakerWirelessSetup from speakerWirelessSetup: the scan string is
		// required, while the speaker array, capabilities and links are optional and leave empty
		// lists or null paths when absent.
		ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker> speakerWirelessSetupSpeakerObjectList = new ArrayList<BCZoneSoundSpeakerWirelessSetupSpeaker>();

		JSONObject speakerWirelessSetup = json.getJSONObject("speakerWirelessSetup");

		String scan = speakerWirelessSetup.getString("scan");

		ArrayList<Object> editableArray = new ArrayList<Object>();
		ArrayList<Object> scanArray = new ArrayList<Object>();
		String modifyPath = null;
		String persistPath = null;
		ArrayList<Object> speakerEditableArray;
		ArrayList<Object> speakerValueSoundArray;

		if (speakerWirelessSetup.has("speaker")) {
			JSONArray speaker = speakerWirelessSetup.getJSONArray("speaker");

			// An empty speaker array gives an empty speaker list, the same result as a missing
			// "speaker" key.
			if (speaker.length() > 0) {

				for (int i = 0; i < speaker.length(); i++) {
					JSONObject speakerItem = speaker.getJSONObject(i);

					// Each wireless speaker needs id, mac, type, signalQuality, status, associate
					// and sound; associate is read with getBoolean.
					String id = speakerItem.getString("id");
					String mac = speakerItem.getString("mac");
					String type = speakerItem.getString("type");
					String signalQuality = speakerItem.getString("signalQuality");
					String status = speakerItem.getString("status");
					boolean associate = speakerItem.getBoolean("associate");
					String sound = speakerItem.getString("sound");

					// The per-speaker lists are declared outside the loop but allocated anew here,
					// so each speaker object receives its own lists.
					speakerEditableArray = new ArrayList<Object>();
					speakerValueSoundArray = new ArrayList<Object>();
					if (speakerItem.has("_capabilities")) {

						// When a speaker has _capabilities, both editable and value.sound are
						// required; either missing throws for the whole setup.
						JSONObject speakerCapabilities = speakerItem.getJSONObject("_capabilities");
						JSONArray speakerEditableList = speakerCapabilities.getJSONArray("editable");
						for (int j = 0; j < speakerEditableList.length(); j++) {
							speakerEditableArray.add(speakerEditableList.get(j));
						}
						JSONObject speakerValueMap = speakerCapabilities.getJSONObject("value");
						JSONArray speakerValueSoundList = speakerValueMap.getJSONArray("sound");
						for (int j = 0; j < speakerValueSoundList.length(); j++) {
							speakerValueSoundArray.add(speakerValueSoundList.get(j));
						}

					}

					String speakerModifyPath = null;
					if (speakerItem.has("_links")) {
						JSONObject speakerLinks = speakerItem.getJSONObject("_links");

						speakerModifyPath = BCToolbox.pathForRelation("/relation/modify", speakerLinks);
					}

					BCZoneSoundSpeakerWirelessSetupSpeaker speakerWirelessSetupSpeakerObject = new BCZoneSoundSpeakerWirelessSetupSpeaker(id, mac, type, signalQuality, status, associate, sound, speakerEditableArray, speakerValueSoundArray, speakerModifyPath);

					speakerWirelessSetupSpeakerObjectList.add(speakerWirelessSetupSpeakerObject);

				}

			}
		}

		// Group-level capabilities: when _capabilities exists, editable and value.scan are both
		// required, and scanArray holds the entries of value.scan in order.
		if (speakerWirelessSetup.has("_capabilities")) {

			JSONObject capabilities = speakerWirelessSetup.getJSONObject("_capabilities");
			JSONArray editableList = capabilities.getJSONArray("editable");
			for (int i = 0; i < editableList.length(); i++) {
				editableArray.add(editableList.get(i));
			}
			JSONArray scanList = capabilities.getJSONObject("value").getJSONArray("scan");
			for (int i = 0; i < scanList.length(); i++) {
				scanArray.add(scanList.get(i));
			}
		}

		// Both the modify and persist relations are read from one _links object; without _links
		// both paths stay null.
		if (speakerWirelessSetup.has("_links")) {
			JSONObject links = speakerWirelessSetup.getJSONObject("_links");
			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			persistPath = BCToolbox.pathForRelation("/relation/persist", links);

		}

		BCZoneSoundSpeakerWirelessSetup speakerWirelessSetupObject = new BCZoneSoundSpeakerWirelessSetup(scan, editableArray, scanArray, modifyPath, persistPath, speakerWirelessSetupSpeakerObjectList);

		return speakerWirelessSetupObject;
	}


	// Sound Zone Volume

	public static BCZoneSoundVolume volumeFromPayload(JSONObject json) throws JSONException {

		// Unwraps "volume" and hands that same object to both helpers, which each descend into
		// their own "headphone" or "speaker" key; both are required, so a payload lacking either
		// throws.
		JSONObject volume = json.getJSONObject("volume");

		BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphoneObject = headphoneVolumeFromPayload(volume);
		BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeakerObject = speakerVolumeFromPayload(volume);

		BCZoneSoundVolume zoneSoundVolumeObject = new BCZoneSoundVolume(zoneSoundVolumeHeadphoneObject, zoneSoundVolumeSpeakerObject);

		return zoneSoundVolumeObject;
	}


	/**
	 * Reads the "speaker" object inside the given volume object; level, muted and
	 * continuousLevelAction are all required here, unlike the headphone parser where
	 * continuousLevelAction is optional.
	 */
	public static BCZoneSoundVolumeSpeaker speakerVolumeFromPayload(JSONObject json) throws JSONException {

		ArrayList<Object> editableArray = new ArrayList<Object>();
		HashMap<String, Object> capabilitiesRangeMaximumValues = new HashMap<String, Object>();

		JSONObject speaker = json.getJSONObject("speaker");

		int speakerLevel = speaker.getInt("level");

		boolean speakerMuted = speaker.getBoolean("muted");

		String speakerContinuousLevelAction = speaker.getString("continuousLevelAction");

		// The range is parsed from the speaker object itself, so "range" must be nested inside
		// "speaker".
		BCZoneSoundVolumeRange zoneSoundVolumeRangeObject = volumeRangeFromPayload(speaker);

		BCZoneSoundVolumeSpeaker zoneSoundVolumeSpeakerObject = new BCZoneSoundVolumeSpeaker(zoneSoundVolumeRangeObject, speakerLevel, speakerMuted, speakerContinuousLevelAction);

		return zoneSoundVolumeSpeakerObject;
	}

	/**
	 * Reads the "headphone" object inside the given volume object; level and muted are required
	 * and a range must be nested inside it.
	 */
	public static BCZoneSoundVolumeHeadphone headphoneVolumeFromPayload(JSONObject json) throws JSONException {

		JSONObject headphone = json.getJSONObject("headphone");

		int headphoneLevel = headphone.getInt("level");

		boolean headphoneMuted = headphone.getBoolean("muted");

		// Stays null when the headphone object has no continuousLevelAction.
		String headphoneContinuousLevelAction = null;
		if (headphone.has("continuousLevelAction")) {
			headphoneContinuousLevelAction = headphone.getString("continuousLevelAction");
		}

		BCZoneSoundVolumeRange zoneSoundVolumeRangeObject = volumeRangeFromPayload(headphone);

		BCZoneSoundVolumeHeadphone zoneSoundVolumeHeadphoneObject = new BCZoneSoundVolumeHeadphone(zoneSoundVolumeRangeObject, headphoneLevel, headphoneMuted, headphoneContinuousLevelAction);

		return zoneSoundVolumeHeadphoneObject;
	}

	/**
	 * Reads "range" from the given speaker or headphone object and builds a BCZoneSoundVolumeRange
	 * from its integer minimum and maximum plus optional capabilities and modify link.
	 */
	public static BCZoneSoundVolumeRange volumeRangeFromPayload(JSONObject json) throws JSONException {

		ArrayList<Object> editableArray = new ArrayList<Object>();
		HashMap<String, Object> capabilitiesRangeMaximumValues = new HashMap<String, Object>();
		String rangeModifyPath = null;

		JSONObject range = json.getJSONObject("range");
		int rangeMinimum = range.getInt("minimum");
		int rangeMaximum = range.getInt("maximum");

		// Without _capabilities the editable list and the maximum-range map stay empty, and
		// without _links the modify path stays null.
		if (range.has("_capabilities")) {
			JSONObject capabilities = range.getJSONObject("_capabilities");
			JSONArray editableList = capabilities.getJSONArray("editable");
			for (int i = 0; i < editableList.length(); i++) {
				editableArray.add(editableList.get(i));
			}
			// Only the first entry of _capabilities.range.maximum is read; later entries are
			// ignored and an empty array throws JSONException. Example:
			// [{"min":0,"max":90,"step":1}] gives {min=0, max=90, step=1}.
			JSONObject capabilitiesRangeMaximumItem = capabilities.getJSONObject("range").getJSONArray("maximum").getJSONObject(0);
			capabilitiesRangeMaximumValues.put("min", capabilitiesRangeMaximumItem.getInt("min"));
			capabilitiesRangeMaximumValues.put("max", capabilitiesRangeMaximumItem.getInt("max"));
			capabilitiesRangeMaximumValues.put("step", capabilitiesRangeMaximumItem.getInt("step"));
		}

		if (range.has("_links")) {
			JSONObject rangeLinks = range.getJSONObject("_links");
			rangeModifyPath = BCToolbox.pathForRelation("/relation/modify", rangeLinks);
		}

		BCZoneSoundVolumeRange zoneSoundVolumeRangeObject = new BCZoneSoundVolumeRange(rangeMinimum, rangeMaximum, editableArray, capabilitiesRangeMaximumValues, rangeModifyPath);

		return zoneSoundVolumeRangeObject;
	}




	// Sound Zone Adjustment

	public static BCZoneSoundAdjustment adjustmentFromPayload(JSONObject json) throws JSONException {

		// bass and treble are required integers in the "adjustment" object.
		JSONObject adjustment = json.getJSONObject("adjustment");

		int bass = adjustment.getInt("bass");
		int treble = adjustment.getInt("treble");

		ArrayList<Object> editableArray = new ArrayList<Object>();
		HashMap<String, Object> bassRangeMap = new HashMap<String, Object>();
		HashMap<String, Object> trebleRangeMap = new HashMap<String, Object>();

		if (adjustment.has("_capabilities")) {
			JSONObject capabilities = adjustment.getJSONObject("_capabilities");
			JSONArray editableList = capabilities.getJSONArray("editable");
			for (int i = 0; i < editableList.length(); i++) {
				editableArray.add(editableList.get(i));
			}
			// With _capabilities present, editable, range.bass and range.treble are all required,
			// and only index 0 of each range array is used. Example: bass
			// [{"min":-6,"max":6,"step":1}] gives bassRangeMap {min=-6, max=6, step=1}.
			JSONObject range = capabilities.getJSONObject("range");
			JSONArray bassRange = range.getJSONArray("bass");
			JSONObject bassRangeItem = bassRange.getJSONObject(0);
			bassRangeMap.put("min", bassRangeItem.getInt("min"));
			bassRangeMap.put("max", bassRangeItem.getInt("max"));
			bassRangeMap.put("step", bassRangeItem.getInt("step"));
			JSONArray trebleRange = range.getJSONArray("treble");
			JSONObject trebleRangeItem = trebleRange.getJSONObject(0);
			trebleRangeMap.put("min", trebleRangeItem.getInt("min"));
			trebleRangeMap.put("max", trebleRangeItem.getInt("max"));
			trebleRangeMap.put("step", trebleRangeItem.getInt("step"));
		}

		String modifyPath = null;
		String resetPath = null;
		// Both modify and reset relations are resolved when _links exists; otherwise both paths
		// stay null.
		if (adjustment.has("_links")) {
			JSONObject links = adjustment.getJSONObject("_links");
			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			resetPath = BCToolbox.pathForRelation("/relation/reset", links);
		}

		BCZoneSoundAdjustment zoneSoundAdjustment = new BCZoneSoundAdjustment(bass, treble, editableArray, bassRangeMap, trebleRangeMap, modifyPath, resetPath);

		return zoneSoundAdjustment;
	}

	// Sound Zone Mode

	public static BCZoneSoundMode modeFromPayload(JSONObject json) throws JSONException {

		// Parses mode.list into BCZoneSoundModeItem objects in payload order and pairs them with
		// mode.active.
		ArrayList<BCZoneSoundModeItem> zoneSoundModeItemList = new ArrayList<BCZoneSoundModeItem>();

		JSONObject mode = json.getJSONObject("mode");
		// active is passed through unchanged and is not checked against the ids in the list.
		int active = mode.getInt("active");
		JSONArray modeList = mode.getJSONArray("list");

		for (int i = 0; i < modeList.length(); i++) {
			JSONObject modeListItem = modeList.getJSONObject(i);

			BCZoneSoundModeItem zoneSoundModeItem = modeItemFromPayload(modeListItem);

			zoneSoundModeItemList.add(zoneSoundModeItem);
		}

		BCZoneSoundMode zoneSoundMode = new BCZoneSoundMode(zoneSoundModeItemList, active);

		return zoneSoundMode;
	}

	/**
	 * Parses one mode entry; modeFromPayload calls it for each list element, and it also accepts
	 * an object that wraps the entry under "mode".
	 */
	public static BCZoneSoundModeItem modeItemFromPayload(JSONObject json) throws JSONException {

		// Reroute if wrapped mode object is present
		if (json.has("mode"))
			json = json.getJSONObject("mode");

		// id, friendlyName and digit are required, while frequencyTilt and balance default to 0
		// and loudness to false when absent.
		int id = json.getInt("id");
		String friendlyName = json.getString("friendlyName");
		int digit = json.getInt("digit");

		int frequencyTilt = 0;
		if (json.has("frequencyTilt"))
			frequencyTilt = json.getInt("frequencyTilt");

		int balance = 0;
		if (json.has("balance"))
			balance = json.getInt("balance");

		boolean loudness = false;
		if (json.has("loudness"))
			loudness = json.getBoolean("loudness");

		ArrayList<Object> editableArray = new ArrayList<Object>();
		HashMap<String, Object> frequencyTiltRangeMap = new HashMap<String, Object>();
		HashMap<String, Object> balanceRangeMap = new HashMap<String, Object>();

		if (json.has("_capabilities")) {

			JSONObject capabilities = json.getJSONObject("_capabilities");
			// When _capabilities exists, editable is required; range is optional, but if present
			// it needs both frequencyTilt and balance arrays, and only the first entry of each is
			// used.
			JSONArray editableList = capabilities.getJSONArray("editable");
			for (int i = 0; i < editableList.length(); i++)
				editableArray.add(editableList.get(i));

			if (capabilities.has("range")) {

				JSONObject range = capabilities.getJSONObject("range");
				JSONArray frequencyTiltRange = range.getJSONArray("frequencyTilt");
				JSONObject frequencyTiltRangeItem = frequencyTiltRange.getJSONObject(0);
				frequencyTiltRangeMap.put("min", frequencyTiltRangeItem.getInt("min"));
				frequencyTiltRangeMap.put("max", frequencyTiltRangeItem.getInt("max"));
				frequencyTiltRangeMap.put("step", frequencyTiltRangeItem.getInt("step"));
				JSONArray balanceRange = range.getJSONArray("balance");
				JSONObject balanceRangeItem = balanceRange.getJSONObject(0);
				balanceRangeMap.put("min", balanceRangeItem.getInt("min"));
				balanceRangeMap.put("max", balanceRangeItem.getInt("max"));
				balanceRangeMap.put("step", balanceRangeItem.getInt("step"));
			}
		}

		String modifyPath = null;
		String resetPath = null;
		String selfPath = null;
		// Each relation is resolved only when its key exists in _links, so a missing relation
		// leaves its path null without calling pathForRelation.
		if (json.has("_links")) {
			JSONObject links = json.getJSONObject("_links");
			if (links.has("/relation/modify"))
				modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
			if (links.has("/relation/reset"))
				resetPath = BCToolbox.pathForRelation("/relation/reset", links);
			if (links.has("self"))
				selfPath = BCToolbox.pathForRelation("self", links);
		}


		BCZoneSoundModeItem zoneSoundModeItem = new BCZoneSoundModeItem(friendlyName, id, digit, frequencyTilt, balance, loudness, editableArray, frequencyTiltRangeMap, balanceRangeMap, selfPath, modifyPath, resetPath);

		return zoneSoundModeItem;

	}



}
