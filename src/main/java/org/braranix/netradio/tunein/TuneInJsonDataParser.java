/*
 * Turns TuneIn JSON responses into app objects through static methods. parse walks the root "body"
 * array and flattens station and outline entries, nested "children" included, into one list of
 * NetRadioData, each carrying its JSON attributes as strings. parseCountriesData turns the body
 * into TuneInCountryDetails. Two other methods read only the "head" object, one testing its
 * "status" and one returning its "fault". parse builds its result in the static parsedDataList,
 * which the private helpers append to, so they rely on parse having created it first.
 */
package org.braranix.netradio.tunein;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.netradio.controller.NetRadioData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which wraps the TuneIn responses of type JSON.
 * 
 */
public class TuneInJsonDataParser {
	private static final String CLASS_NAME = "JsonDataParser";

	private static final String PACKAGE_NAME = "org.braranix.netradio.tunein";

	/**
	 * Replaced by a new list on each parse call that gets past the empty check; the list returned
	 * to the caller is this same object.
	 */
	private static ArrayList<NetRadioData> parsedDataList = null;

	/**
	 * Parses the Json data to return list of NetRadioData.
	 * 
	 * @param jsonData
	 */
	public static List<NetRadioData> parse(String jsonData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneInJsonDataParser : parse");

		// Null or empty input gives null, while valid JSON without a body gives an empty list;
		// "{}" returns [].
		if (jsonData == null || jsonData.isEmpty()) {
			return null;
		}

		try {
			JSONObject jsonObjectRoot = new JSONObject(jsonData);
			parsedDataList = new ArrayList<NetRadioData>();

			// Iterate the root elements.
			Iterator<?> keys = jsonObjectRoot.keys();
			// Only the "head" and "body" root keys are acted on, and other root keys are ignored.
			while (keys.hasNext()) {
				String rootKey = (String) keys.next();
				if (rootKey.equals("head")) {
					JSONObject jsonObjectHeader = jsonObjectRoot
							.optJSONObject("head");
					if (jsonObjectHeader != null) {
						processHeaderObject(jsonObjectHeader);
					}
				} else if (rootKey.equals("body")) {
					JSONArray jsonArrayBody = jsonObjectRoot
							.optJSONArray("body");
					if (jsonArrayBody != null) {
						processBodyArray(jsonArrayBody);
					}
				}
			}

			return parsedDataList;
		} catch (JSONException e) {
			// Malformed JSON returns null, the same result as empty input.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Processes the body array.
	 * 
	 * @param jsonArrayBody
	 */
	private static void processBodyArray(JSONArray jsonArrayBody) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"TuneInJsonDataParser : processBodyArray");

		JSONObject jsonObjectBodySub;
		for (int i = 0; i < jsonArrayBody.length(); i++) {
			jsonObjectBodySub = jsonArrayBody.optJSONObject(i);
			if (jsonObjectBodySub != null) {
				// org.json optString returns "" for a missing key, so value is never null and a
				// blank "key" falls back to "element".
				String value = jsonObjectBodySub.optString("key");
				if (value == null || value.trim().length() == 0) {
					value = jsonObjectBodySub.optString("element");
				}

				// "shows" and "presetUrls" entries are skipped.
				if (value.equals("station") || !value.equals("shows")
						&& !value.equals("presetUrls")) {
					// Because && binds tighter than ||, entries get here when value is "station"
					// or is neither "shows" nor "presetUrls"; an entry keyed "shows" is skipped
					// together with its children.
					processBodyObject(jsonObjectBodySub);
				}

			}
		}
	}

	/**
	 * Process the body object of the JSON.
	 * 
	 * @param jsonObjectBodySub
	 */
	private static void processBodyObject(JSONObject jsonObjectBodySub) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"TuneInJsonDataParser : processBodyObject");
		String value = jsonObjectBodySub.optString("element");
		String key = null;
		String keyValue = null;
		// Only objects whose "element" is "station" or "outline" become entries; any other object
		// is dropped along with its children.
		if (value != null && (value.equals("station")
				|| value.equals("outline"))) {
			NetRadioData netRadioObject = new NetRadioData();
			Iterator<?> keys = jsonObjectBodySub.keys();
			if (keys.hasNext()) {
				HashMap<String, String> attributeMap = new HashMap<String, String>();
				while (keys.hasNext()) {
					key = (String) keys.next();
					// Every attribute except "children" is stored as a string, with nested objects
					// or arrays kept as their JSON text.
					keyValue = jsonObjectBodySub.optString(key);
					if (!key.equals("children")) {
						attributeMap.put(key, keyValue);
					}
				}

				netRadioObject.setAttributeMap(attributeMap);

				if (jsonObjectBodySub.has("children")) {
					netRadioObject.setContainer(true);
					JSONArray jsonArray = jsonObjectBodySub
							.optJSONArray("children");
					if (jsonArray != null) {
						// The parent is added before its children are processed, so the list is
						// depth-first: outline A with children B and C yields [A, B, C].
						parsedDataList.add(netRadioObject);
						processBodyArray(jsonArray);
					}

				} else {
					parsedDataList.add(netRadioObject);
				}
			}
		}
	}

	/**
	 * Processes header object.
	 * 
	 * @param jsonObjectHeader
	 */
	private static void processHeaderObject(JSONObject jsonObjectHeader) {
		// Only logs; the header has no effect on the parsed result.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"TuneInJsonDataParser : processHeaderObject");
	}
	
	/**
	 * Check whether given JSON response contains 
	 * provided value for "status" key.
	 * 
	 * @param jsonData
	 * @param value
	 */
	public static boolean isResponseStatusContainedInJsonData(String jsonData, String value) {
		boolean found  = false;
		// Null input returns false.
		if (jsonData == null) {
			return found;
		}
		
		try {
			JSONObject jsonObjectRoot = new JSONObject(jsonData);			
			Iterator<?> keys = jsonObjectRoot.keys();
			
			// Iterate the root elements.
			while (keys.hasNext()) {  
				String rootKey = (String) keys.next();			
				if (rootKey.equals("head")) 
				{
					JSONObject jsonObjectHeader = jsonObjectRoot.optJSONObject("head");
					Iterator<?> headKeys = jsonObjectHeader.keys();
					while (headKeys.hasNext()) {
						String key = (String) headKeys.next();
						if(key.equalsIgnoreCase("status")) {
							String temp = jsonObjectHeader.optString(key);
							// Both the "status" key and its value are compared case-insensitively,
							// so a status of "OK" matches the value "ok".
							if (temp != null && temp.compareToIgnoreCase(value) == 0) {
								found = true;
								break;
							}
						}
					}
					// Stops after the first "head" key, whether or not a match was found.
					break;
				}
			}
		} catch (JSONException e) {
			// Malformed JSON leaves found false.
			e.printStackTrace();
		}
		return found;
	}

	/**
	 * Parse the countries data to be displayed in the spinner..
	 * 
	 * @param jsonData
	 */
	public static List<TuneInCountryDetails> parseCountriesData(String jsonData) {

		if (jsonData == null || jsonData.isEmpty()) {
			return null;
		}

		try {
			JSONObject jsonObjectRoot = new JSONObject(jsonData);

			// Iterate the root elements.
			Iterator<?> keys = jsonObjectRoot.keys();
			while (keys.hasNext()) {
				String rootKey = (String) keys.next();
				if (rootKey.equals("head")) {
					JSONObject jsonObjectHeader = jsonObjectRoot
							.optJSONObject("head");
					if (jsonObjectHeader != null) {
						processHeaderObject(jsonObjectHeader);
					}
				} else if (rootKey.equals("body")) {
					JSONArray jsonArrayBody = jsonObjectRoot
							.optJSONArray("body");
					if (jsonArrayBody != null) {
						// Returns from the first body array met, whatever root keys come after it.
						return processCountriesArray(jsonArrayBody);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached when there is no body array or the JSON is malformed.
		return null;
	}

	/**
	 * Process the countries array.
	 * 
	 * @param jsonArrayBody
	 */
	private static List<TuneInCountryDetails> processCountriesArray(JSONArray jsonArrayBody) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"TuneInJsonDataParser : processCountriesArray");
		List<TuneInCountryDetails> countryDetails =  
				new ArrayList<TuneInCountryDetails>();
		TuneInCountryDetails tuneInCountryDetails;
		JSONObject jsonObjectBodySub;
		String countryNameValue;
		String countryIdValue;
		for (int i = 0; i < jsonArrayBody.length(); i++) {
			jsonObjectBodySub = jsonArrayBody.optJSONObject(i);
			tuneInCountryDetails = new TuneInCountryDetails();
			// Non-object array items are skipped; the details object made for them is discarded.
			if (jsonObjectBodySub != null) {
					// optString yields "" for a missing field, so these null checks always pass
					// and absent names or ids become "".
					countryNameValue = jsonObjectBodySub.optString("text");
					if(countryNameValue != null) {
						tuneInCountryDetails.setCountryName(countryNameValue);
					}
					countryIdValue = jsonObjectBodySub.optString("guide_id");
					if(countryIdValue != null) {
						tuneInCountryDetails.setCountryId(countryIdValue);
					}	
					countryDetails.add(tuneInCountryDetails);
			}
		}
		
		// An empty result becomes null, so callers get null both for no countries and for errors.
		if(countryDetails.isEmpty()) {
			return null;
		}
		
		return countryDetails;
	}

	/**
	 * Returns the "fault" value from the header of a sign up response.
	 * 
	 * @param jsonData
	 */
	public static String getErrorMessageForTuneInSignUp(String jsonData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"TuneInJsonDataParser : getErrorMessageForTuneInSignUp");
		String errorMessage = null;

		if (jsonData == null) {
			return errorMessage;
		}

		try {
			JSONObject jsonObjectRoot = new JSONObject(jsonData);

			// Iterate the root elements.
			Iterator<?> keys = jsonObjectRoot.keys();
			while (keys.hasNext()) {
				String rootKey = (String) keys.next();
				if (rootKey.equals("head")) {
					JSONObject jsonObjectHeader = jsonObjectRoot.optJSONObject("head");

					Iterator<?> headerKeys = jsonObjectHeader.keys();
					while (headerKeys.hasNext()) {
						String value = (String) headerKeys.next();
						// The key is matched case-insensitively, and if several keys match, the
						// last one read wins; without a match the result stays null.
						if (value.equalsIgnoreCase("fault")) {
							String checkValue = jsonObjectHeader.optString(value);
							if (checkValue != null) {
								errorMessage = checkValue;
							}
						}
					}
				}
			}

			return errorMessage;
		} catch (JSONException e) {
			// Malformed JSON returns null, the same as a response with no fault.
			e.printStackTrace();
			return null;
		}
	}
}
