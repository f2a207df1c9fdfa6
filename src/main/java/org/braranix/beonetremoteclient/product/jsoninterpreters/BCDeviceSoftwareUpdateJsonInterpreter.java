package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdate;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateError;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateErrorCode;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateMode;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateModes;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateState;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateStates;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for parsing software update properties from device.
 * 
 * Reads the software update profile JSON and fills a {@link BCDeviceSoftwareUpdateProfile} with the parsed objects.
 */

public class BCDeviceSoftwareUpdateJsonInterpreter {

	/**
	 * Fills the given {@link BCDeviceSoftwareUpdateProfile} by parsing the "profile" node of the payload.
	 * 
	 * @param profile
	 *            the profile to fill
	 * @param json
	 *            payload as JSONObject
	 * @param product
	 *            the product the payload belongs to
	 * @throws JSONException
	 */
	public static void softwareUpdateProfileFromPayload(BCDeviceSoftwareUpdateProfile profile, JSONObject json,
			BCProduct product) throws JSONException {
		// Getting software update profile properties from given node
		JSONObject softwareUpdateprofile = json.getJSONObject("profile");
		// Name and version are read before the nested nodes are parsed, but the profile is only
		// written at the end, so a JSONException anywhere below leaves the passed profile
		// untouched.
		String name = softwareUpdateprofile.getString("name");
		int version = softwareUpdateprofile.getInt("version");

		// link node
		if (softwareUpdateprofile.has("_links")) {
			JSONObject links = softwareUpdateprofile.getJSONObject("_links");
			// The self path is looked up but its result is discarded; only a malformed "_links"
			// node can affect this call, through whatever pathForRelation throws.
			BCToolbox.pathForRelation("self", links);
		}

		// softwareUpdate
		JSONObject softwareUpdate_json = softwareUpdateprofile.getJSONObject("softwareUpdate");
		// Required node: getJSONObject throws JSONException when "softwareUpdate" is absent,
		// unlike the optional "_links" above.
		BCDeviceSoftwareUpdate softwareUpdateParsed = BCDeviceSoftwareUpdateJsonInterpreter
				.softwareUpdateFromPayload(softwareUpdate_json);

		// All three setters run only after every required field parsed, so the profile is never
		// left half filled.
		profile.setName(name);
		profile.setVersion(version);
		profile.setSoftwareUpdate(softwareUpdateParsed);
	}

	/**
	 * Helper method that parses the "softwareUpdate" node.
	 * 
	 * @param softwareUpdate_json
	 * @return the parsed {@link BCDeviceSoftwareUpdate}
	 * @throws JSONException
	 */
	private static BCDeviceSoftwareUpdate softwareUpdateFromPayload(JSONObject softwareUpdate_json)
			throws JSONException {
		// Software Update mode node
		JSONObject mode_json = softwareUpdate_json.getJSONObject("mode");

		// Parse software update mode node
		BCDeviceSoftwareUpdateMode softwareUpdateMode = BCDeviceSoftwareUpdateJsonInterpreter
				.softwareUpdateModeFromPayload(mode_json);

		// Software Update state node
		JSONObject softwareUpdateState_json = softwareUpdate_json.getJSONObject("state");

		// Parse software update state node
		BCDeviceSoftwareUpdateState softwareUpdateState = BCDeviceSoftwareUpdateJsonInterpreter
				.softwareUpdateStateFromPayload(softwareUpdateState_json);

		// Get latestUpdate and latestCheck
		String latestUpdate = softwareUpdate_json.getString("latestUpdate");
		// Both timestamps are required and kept as verbatim strings; no date parsing happens here.
		String latestcheck = softwareUpdate_json.getString("latestCheck");

		// releaseDescription
		JSONObject releaseDescription = softwareUpdate_json.getJSONObject("releaseDescription");
		// short
		String releaseDescriptionShort = releaseDescription.getString("short");
		// long
		String releaseDescriptionLong = releaseDescription.getString("long");

		// Create Software Update object based on parsed nodes before
		BCDeviceSoftwareUpdate softwareUpdateParsed = new BCDeviceSoftwareUpdate(softwareUpdateMode,
				softwareUpdateState, latestUpdate, latestcheck, releaseDescriptionShort, releaseDescriptionLong);
		return softwareUpdateParsed;

	}

	/**
	 * Helper method that parses the "mode" node of "softwareUpdate".
	 * 
	 * @param mode_json
	 * @return the parsed {@link BCDeviceSoftwareUpdateMode}
	 * @throws JSONException
	 */

	private static BCDeviceSoftwareUpdateMode softwareUpdateModeFromPayload(JSONObject mode_json) throws JSONException {
		// Lists start empty rather than null so a mode without "_capabilities" still yields usable
		// empty lists.
		ArrayList<String> editableList = new ArrayList<String>();
		ArrayList<String> modeValueList = new ArrayList<String>();
		// Stays null when the node has no "_links"; callers must treat a null modify path as "mode
		// not modifiable through a link".
		String modifyPath = null;

		// Software Update mode
		String softwareUpdatemode_string = mode_json.getString("mode");

		// Call helper BCDeviceSoftwareUpdateModes to convert string to Enum
		BCDeviceSoftwareUpdateModes.BCDeviceSoftwareUpdateAvailableModes softwareUpdatemode = null;

		// Conversion of an unrecognised mode string is left entirely to availableModeFromString;
		// nothing here checks its result.
		softwareUpdatemode = BCDeviceSoftwareUpdateModes.availableModeFromString(softwareUpdatemode_string);

		// mode node
		if (mode_json.has("_capabilities")) {
			JSONObject capabilities = mode_json.getJSONObject("_capabilities");

			// editable

			JSONArray editable = capabilities.getJSONArray("editable");

			// Entries are copied in array order; getString throws if an entry is not a string.
			for (int edit = 0; edit < editable.length(); edit++) {
				editableList.add(editable.getString(edit));
			}

			// value
			// {mode[]}

			JSONObject value = capabilities.getJSONObject("value");

			// Inside "_capabilities", both "editable" and "value.mode" are required, so a partial
			// capabilities node fails the whole parse.
			JSONArray modeValues = value.getJSONArray("mode");

			for (int modeValue = 0; modeValue < modeValues.length(); modeValue++) {
				modeValueList.add(modeValues.getString(modeValue));
			}
		}
		if (mode_json.has("_links")) {
			JSONObject links = mode_json.getJSONObject("_links");

			// The modify relation key is the full "/relation/modify" string, not a short name like
			// "self".
			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
		}

		BCDeviceSoftwareUpdateMode mode = new BCDeviceSoftwareUpdateMode(softwareUpdatemode, editableList, modeValueList,
				modifyPath);

		return mode;
	}

	/**
	 * Helper method that parses the "state" node of "softwareUpdate".
	 */

	private static BCDeviceSoftwareUpdateState softwareUpdateStateFromPayload(JSONObject softwareUpdateState_json)
			throws JSONException {

		// Stays null unless an "error" node is present.
		BCDeviceSoftwareUpdateError softwareUpdateError = null;
		// A missing "progress" is reported as 0, indistinguishable from a real 0.
		int progress = 0;

		String modifyPath = null;
		ArrayList<String> editableList = new ArrayList<String>();
		ArrayList<String> modeValueList = new ArrayList<String>();
		// Empty map, not null, when "updateInfo" is missing.
		HashMap<String, String> softwareUpdateInfo = new HashMap<String, String>();

		// Basic state
		BCDeviceSoftwareUpdateStates state = BCDeviceSoftwareUpdateStates.valueOf(softwareUpdateState_json
				.getString("state"));

		// progress
		if (softwareUpdateState_json.has("progress")) {
			progress = softwareUpdateState_json.getInt("progress");
		}

		// updateInfo
		if (softwareUpdateState_json.has("updateInfo")) {
			// Optional element
			JSONObject updateInfo = softwareUpdateState_json.getJSONObject("updateInfo");
			// version (verbatim string)
			String updateVersion = updateInfo.getString("version");

			// Once "updateInfo" exists, its version and both release descriptions are all
			// required.
			JSONObject updateReleaseDescription = updateInfo.getJSONObject("releaseDescription");
			String updateReleaseShort = updateReleaseDescription.getString("short");
			String updateReleaseLong = updateReleaseDescription.getString("long");

			softwareUpdateInfo.put("version", updateVersion);
			// The short description is stored under "releaseDescription" and the long one under
			// "long"; readers of this map must use these exact keys.
			softwareUpdateInfo.put("releaseDescription", updateReleaseShort);
			softwareUpdateInfo.put("long", updateReleaseLong);
		}

		// error
		if (softwareUpdateState_json.has("error")) {
			// Optional element
			JSONObject error = softwareUpdateState_json.getJSONObject("error");
			// Any JSONException from the error node propagates and aborts parsing of the whole
			// state.
			softwareUpdateError = BCDeviceSoftwareUpdateJsonInterpreter.softwareUpdateErroFromPayload(error);
		}

		if (softwareUpdateState_json.has("_links")) {
			JSONObject links = softwareUpdateState_json.getJSONObject("_links");

			modifyPath = BCToolbox.pathForRelation("/relation/modify", links);
		}

		// The allowed values come from "value.state", not "value.mode", yet are stored in a list
		// named like the mode one.
		if (softwareUpdateState_json.has("_capabilities")) {
			JSONObject capabilities = softwareUpdateState_json.getJSONObject("_capabilities");

			// editable

			JSONArray editable = capabilities.getJSONArray("editable");

			for (int edit = 0; edit < editable.length(); edit++) {
				editableList.add(editable.getString(edit));
			}

			// value
			// {state[]}

			JSONObject value = capabilities.getJSONObject("value");

			JSONArray modeValues = value.getJSONArray("state");

			for (int modeValue = 0; modeValue < modeValues.length(); modeValue++) {
				modeValueList.add(modeValues.getString(modeValue));
			}
		}
		// Argument order here must match the BCDeviceSoftwareUpdateState constructor: lists come
		// after the modify path, unlike the mode constructor.
		BCDeviceSoftwareUpdateState softwareUpdateState = new BCDeviceSoftwareUpdateState(state, progress,
				softwareUpdateInfo, softwareUpdateError, modifyPath, editableList, modeValueList);
		return softwareUpdateState;
	}

	/**
	 * Helper method that parses the "error" node of the software update state.
	 */
	private static BCDeviceSoftwareUpdateError softwareUpdateErroFromPayload(JSONObject error_json)
			throws JSONException {

		// Parse state
		String errorState = error_json.getString("state");

		// Parse code
		String errorCode = error_json.getString("code");

		// Parse text
		String errorText = error_json.getString("text");

		// Enum valueOf throws IllegalArgumentException, not JSONException, for an unknown state or
		// code, so callers catching only JSONException will miss it.
		BCDeviceSoftwareUpdateError error = new BCDeviceSoftwareUpdateError(
				BCDeviceSoftwareUpdateStates.valueOf(errorState),
				BCDeviceSoftwareUpdateErrorCode.valueOf(errorCode), errorText);

		return error;
	}

}
