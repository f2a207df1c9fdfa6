/*
 * Turns JSON payloads from the net radio part of a product API into content model objects: paged
 * lists of favorite lists, paged lists of favorite-list stations, and single stations of either
 * the vTuner or the TuneIn kind. Both list methods follow the same path: they read offset, count
 * and total, derive the next and previous ranges with BCToolbox.nextOffsetCount, and parse each
 * array element. They then stamp each item with its absolute offset and a content type, and wrap
 * everything in a BCContentList with a revision that falls back to -1. Every method is static and
 * shares no state, and a missing required key surfaces as a JSONException from the org.json
 * getters.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentIntegerField;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteListStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioVtunerStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.IBCContentNetRadioStationProtocol;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers, so callers use it without creating an instance.
 */
public class BCNetRadioJsonInterpreter {
	
	// Create an instance of BCContentList from a JSON payload
	
	public static BCContentList contentListWithNetRadioFavoriteListsFromPayload (JSONObject payload) throws JSONException, MalformedURLException {
		
		// The "favoriteListList" object and its offset, count, total and "favoriteList" keys are
		// all required; getJSONObject, getInt and getJSONArray throw JSONException when any is
		// absent or of the wrong type.
		JSONObject favoriteListListDictionary = payload.getJSONObject("favoriteListList");
		
		Integer offsetInteger = favoriteListListDictionary.getInt("offset");
		Integer countInteger = favoriteListListDictionary.getInt("count");
		Integer totalInteger = favoriteListListDictionary.getInt("total");
		
		JSONArray favoriteListArray = favoriteListListDictionary.getJSONArray("favoriteList");
		
		// Setup next offset, previous offset and current range
		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		// Next and previous start as (0, 0) and are passed to nextOffsetCount with the current
		// range, a lower bound of 0 and the total; its return value is ignored, so the list
		// carries whatever that call leaves in these two objects.
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount;
		
		currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		
		// Parse list and populate
		ArrayList<BCContentBase> mutableFavoriteLists = new ArrayList<BCContentBase>();
		
		// The loop index keeps advancing even when an element is skipped, so offsets follow array
		// position: with offset 20, if element 1 is skipped, the kept items get offsets 20 and 22.
		for (int i = 0; i < favoriteListArray.length(); i++) {
			
			BCContentBase favoriteList = BCContentJsonInterpreter.contentFavoriteListFromPayload(favoriteListArray.getJSONObject(i), Constants.BCContentProfile.NETRADIO_PROFILE);
			
			// The shared favorite-list parser is called with the net radio profile, and only
			// results of the net radio favorite-list class are kept; any other result is silently
			// dropped.
			if (favoriteList instanceof BCContentNetRadioFavoriteList) {
				
				favoriteList.setOffset(currentOffsetCount.getOffset() + i);
				favoriteList.setType(BCContentBase.ContentType.CONTENTTYPE_NETRADIOFAVORITE);
				
				mutableFavoriteLists.add(favoriteList);
			}
		}
		
		
		// A payload without "revision" yields -1 so the list always has a revision value.
		Integer revisionInteger = -1;
		if (favoriteListListDictionary.has("revision")) {
			
			revisionInteger = favoriteListListDictionary.getInt("revision");
		}
		
		
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableFavoriteLists);	
	}
	
	
	
	/////////////////
	//
	// CONTENT | NETRADIO | STATION
	//
	
	public static IBCContentNetRadioStationProtocol contentNetRadioStationFromPayload (JSONObject payload) throws JSONException {
		
		IBCContentNetRadioStationProtocol netRadioStation;
		
		String stationIdentifierString = null;
		String nameString = null;
		String locationString = null;
		
		Integer vTunerStationIdInteger = null;
		String tuneInStationIdString = null;
		
		ArrayList<BCContentImage> images = null;
		
		// Parsing
		
		stationIdentifierString = payload.getString("id");
		
		nameString = payload.getString("name");
		// An empty name is replaced by "Unknown"; a missing "name" key throws instead.
		if (nameString != null && nameString.isEmpty() == true) {
			
			nameString = "Unknown";
		}
		
		// Images stay null when the "image" key is absent or its array is empty, so station
		// constructors may receive null.
		if (payload.has("image")) {
			
			JSONArray imageArray = payload.getJSONArray("image");
			if (imageArray.length() > 0) {
				
				images = BCContentJsonInterpreter.contentImagesFromPayload(imageArray);
			}
		}
		
		/////// STATION | vTuner ///////
		
		if (payload.has("vTuner")) {			
			
			// A "vTuner" key selects the vTuner station and its integer stationId; otherwise the
			// payload must contain a "tuneIn" object, or getJSONObject throws.
			vTunerStationIdInteger = payload.getJSONObject("vTuner").getInt("stationId");
			
			// Create the station
			
			netRadioStation = BCContentNetRadioVtunerStation.stationWithIdentifier(
				stationIdentifierString,
				nameString,
				vTunerStationIdInteger,
				images
			);
		} else {

			/////// STATION | tuneIn ///////
			
			JSONObject sourceDictionary = payload.getJSONObject("tuneIn");
			
			tuneInStationIdString = sourceDictionary.getString("stationId");
			// TuneIn location is optional and stays null when missing, while the TuneIn stationId
			// is required and read as a string.
			if (sourceDictionary.has("location")) {
				
				locationString = sourceDictionary.getString("location");
			}
			
			// Create the station
			
			netRadioStation = BCContentNetRadioTuneInStation.stationWithIdentifier(
				stationIdentifierString,
				nameString,
				tuneInStationIdString,
				locationString,
				images,
				""
			);
		}
		
		return netRadioStation;
	}
	
	
	/////////////////
	//
	// NETRADIO | FAVORITES
	//
	
	public static BCContentNetRadioFavoriteListStation contentNetRadioFavoriteListStationFromPayload (JSONObject payload) throws URISyntaxException, JSONException, MalformedURLException {
		
		BCContentNetRadioFavoriteListStation station;
		IBCContentNetRadioStationProtocol netRadioStation;
		
		JSONObject stationDictionary;
		// Starting from an empty object rather than null means the relation checks below simply
		// find nothing when "_links" is missing.
		JSONObject linksDictionary = new JSONObject();
		JSONObject capabilitiesDictionary;
		
		// Without "_capabilities" the number is treated as not editable.
		boolean numberEditableBoolean = false;
		
		String identifierString = payload.getString("id");
		Integer numberInteger = payload.getInt("number");
		
		stationDictionary = payload.getJSONObject("station");
		if (payload.has("_links")) {
			
			linksDictionary = payload.getJSONObject("_links");
		}

		// Check if capabilities are available
		
		if (payload.has("_capabilities")) {
			
			capabilitiesDictionary = payload.getJSONObject("_capabilities");
			
			// Get unary boolean fields
			numberEditableBoolean = BCJsonInterpreter.isFieldEditable("number", capabilitiesDictionary);
		}
		
		// Check if relations are available
		
		String deletePath = null;
		String selfPath = null;
		
		if (linksDictionary != null) {
			
			new JSONObject().put("_links", linksDictionary);
			
			// deletePath
			
			if (linksDictionary.has("/relation/delete") == true) {

				// The delete path is set only when the delete relation exists, and its presence
				// later becomes the deletable flag passed to the constructor.
				deletePath = BCToolbox.pathForRelation("/relation/delete", linksDictionary);
			}
			
			// selfPath
			
			if (linksDictionary.has("self") == true) {
				
				// The self path is likewise null unless a "self" relation is present.
				selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			}
		}
		
		
		// Parse payload
		
		netRadioStation = (IBCContentNetRadioStationProtocol)BCContentJsonInterpreter.contentStationFromPayload(stationDictionary);
		
		// Create station
		
		station = BCContentNetRadioFavoriteListStation.contentNetRadioFavoriteListStationWithIdentifier(
				identifierString,
				BCContentIntegerField.contentIntegerFieldWithValue(numberInteger, numberEditableBoolean),
				netRadioStation,
				numberEditableBoolean,
				(deletePath != null),
				deletePath,
				selfPath
		);
		
		// The returned object combines the id, the number wrapped as an integer field with its
		// editable flag, and the nested station parsed by contentStationFromPayload. That result
		// is cast to the station protocol, so a result of another type throws ClassCastException.
		// The editable flag is passed again, along with a deletable flag taken from deletePath and
		// both paths.
		return station;
	}
	
	
	/**
	 * Mirrors the favorite-list list parser, but reads "favoriteListStationList" and parses each
	 * element with this class's own favorite-list station parser.
	 */
	public static BCContentList contentListWithNetRadioFavoriteListStationsFromPayload (JSONObject payload) throws JSONException, URISyntaxException, MalformedURLException {
		
		JSONObject favoriteListStationListDictionary = payload.getJSONObject("favoriteListStationList");
		
		// These zero values are overwritten at once; a missing offset, count or total still throws
		// JSONException.
		Integer offsetInteger = 0;
		Integer countInteger = 0;
		Integer totalInteger = 0;
		
		offsetInteger = favoriteListStationListDictionary.getInt("offset");
		countInteger = favoriteListStationListDictionary.getInt("count");
		totalInteger = favoriteListStationListDictionary.getInt("total");
		JSONArray favoriteListStationArray = favoriteListStationListDictionary.getJSONArray("favoriteListStation");
		
		// Setup next offset, previous offset and current range
		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount;
		
		currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		// The same in-place range computation as for favorite lists, bounded by 0 and the total.
		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		
		// Parse list and populate
		ArrayList<BCContentBase> mutableFavoriteListStations = new ArrayList<BCContentBase>();
		
		for (int i = 0; i < favoriteListStationArray.length(); i++) {
			
			// Each array element is cast to JSONObject, so a non-object entry throws
			// ClassCastException and aborts the whole list.
			BCContentNetRadioFavoriteListStation favoriteListStation = BCNetRadioJsonInterpreter.contentNetRadioFavoriteListStationFromPayload((JSONObject)favoriteListStationArray.get(i));

			if (favoriteListStation != null) {
				
				// The offset is absolute, the page offset plus the array index, so with offset 40
				// the third element gets 42.
				favoriteListStation.setOffset(currentOffsetCount.getOffset() + i);
				favoriteListStation.setType(BCContentBase.ContentType.CONTENTTYPE_NETRADIOFAVORITESTATION);
				
				mutableFavoriteListStations.add(favoriteListStation);
			}
		}
		

		// As with favorite lists, a missing revision becomes -1.
		Integer revisionInteger = -1;
		if (favoriteListStationListDictionary.has("revision")) {
			
			revisionInteger = favoriteListStationListDictionary.getInt("revision");
		}
		
		
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableFavoriteListStations);	
	}
	
}
