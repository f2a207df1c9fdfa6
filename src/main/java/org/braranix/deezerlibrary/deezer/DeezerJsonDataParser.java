/*
 * Turns JSON text returned by Deezer requests into Java objects for browse, search and single-item
 * lookups. parseBrowseResult and parseSearchData walk the root keys, pass each data array to
 * parseDeezerDataArray, which defers to the SDK's JsonUtils, and store the lists in a
 * DeezerBrowseResultHolder or DeezerSearchResultHolder. parseObject instead finds one entry by id
 * and builds a DeezerTrack or DeezerAlbum field by field through the process methods, which call
 * one another for nested album, artist and alternative objects. All methods are static and hold no
 * state, and the public ones return null for null or empty input or when parsing throws.
 */
package org.braranix.deezerlibrary.deezer;

import com.garlemex.sdk.model.Album;
import com.garlemex.sdk.model.Artist;
import com.garlemex.sdk.model.Track;
import com.garlemex.sdk.network.request.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.deezerlibrary.model.DeezerAlbum;
import org.braranix.deezerlibrary.model.DeezerArtist;
import org.braranix.deezerlibrary.model.DeezerTrack;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeezerJsonDataParser {

	private static final String CLASS_NAME = "DeezerJsonDataParser";
	private static final String PACKAGE_NAME = "org.braranix.deezerlibrary.deezer";
	
	private static final String ALBUMS = "albums";
	private static final String TRACKS = "tracks";
	private static final String ARTISTS = "artists";
	private static final String DATA = "data";
	private static final String BATCH_RESULT = "batch_result";
	private static final String ID = "id";
	
	/**
	 * Each root key lands in one place: batch_result entries, the top-level data array and the
	 * data array inside tracks, albums or artists are all appended to one list, and every other
	 * key is copied into rootAttributeMap unchanged. For example
	 * {"data":[...],"total":3,"next":"..."} yields the data items plus a map holding total and
	 * next.
	 */
	public static DeezerBrowseResultHolder parseBrowseResult(
			String jsonResponse) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "parseBrowseResult() "
				+ jsonResponse);
		DeezerBrowseResultHolder resultHolder = null;
		if (jsonResponse == null || jsonResponse.isEmpty()) {
			return resultHolder;
		}
		try {
			JSONObject rootObject = new JSONObject(jsonResponse);
			resultHolder = new DeezerBrowseResultHolder();
			HashMap<String, Object> rootAttributeMap = new HashMap<String, Object>();
			List<Object> listDeezerData = new ArrayList<Object>();
			Iterator<?> keys = rootObject.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				// This is read only on the "batch_result" key, so the batch items are appended
				// once and the other keys fall through to the branches below.
				JSONArray internalPlaylist = !key.equals(BATCH_RESULT) ? null : rootObject
						.optJSONArray(BATCH_RESULT);						
				if (internalPlaylist != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"parseSearchData() Global Search");
					// Entries that are not objects or lack a data array are skipped, and empty
					// results add nothing.
					for (int playListCount = 0; playListCount < internalPlaylist
							.length(); playListCount++) {
						JSONObject jsonObject = internalPlaylist
								.optJSONObject(playListCount);
						if(jsonObject != null && jsonObject.optJSONArray(DATA) != null ){
							List<Object> playList = parseDeezerDataArray(jsonObject.optJSONArray(DATA));
							if (playList != null && !playList.isEmpty()) {
								listDeezerData.addAll(playList);
							}
						}
					}
				} else if (key.equals(DATA)) {
					List<Object> playList = parseDeezerDataArray(rootObject.optJSONArray(key));
					listDeezerData.addAll(playList);
				} else if(key.equals(TRACKS) || key.equals(ALBUMS) || key.equals(ARTISTS)){
					// Here the value is a nested object whose own data array holds the items.
					JSONObject jsonObject = rootObject.optJSONObject(key);
					List<Object> playList = parseDeezerDataArray(jsonObject.optJSONArray(DATA));
					listDeezerData.addAll(playList);
				} else {
					Object dataObj = rootObject.opt(key);					
					rootAttributeMap.put(key, dataObj);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"parseBrowseResult() rootAttributeMap-> "
									+ rootAttributeMap);
				}
			}
			// The setters run only after the loop completes; on an exception the half-built holder
			// is dropped and null is returned.
			resultHolder.setJsonResponse(jsonResponse);
			resultHolder.setListDeezerData(listDeezerData);
			resultHolder.setRootAttributeMap(rootAttributeMap);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
		return resultHolder;
	}

	/**
	 * Looks only at the root data array and takes the first entry whose id, read as a string,
	 * equals id; an id of "123" matches a JSON number 123 because optString converts it.
	 * ALTERNATE_TRACK builds a DeezerTrack and ALTERNATE_ALBUM a DeezerAlbum, while any other
	 * request type, a missing data array or no match leaves the result null.
	 */
	public static Object parseObject(String jsonResponse, String id ,DeezerRequestType deezerRequestType) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "parseObject id " + id + " type " + deezerRequestType + " jsonData " + jsonResponse);
		Object responseObject = null;
		if (jsonResponse == null || jsonResponse.isEmpty()) {
			return responseObject;
		}
		try {
			JSONObject rootObject = new JSONObject(jsonResponse);
			Iterator<?> keys = rootObject.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();				
				if (key.equals(DATA)) {
					JSONArray internalPlaylist = rootObject.optJSONArray(DATA);
					if (internalPlaylist != null) {
						if(internalPlaylist.length() != 0) {
							for ( int index = 0; index < internalPlaylist.length(); index++ ){
								JSONObject jsonObject = internalPlaylist.optJSONObject(index);
								if (jsonObject != null && jsonObject.optString(ID).equals(id)){
									if (deezerRequestType == DeezerRequestType.ALTERNATE_TRACK) {
										Object objectTrack = processTrackObject(jsonObject);
										responseObject = objectTrack;
									} else if (deezerRequestType == DeezerRequestType.ALTERNATE_ALBUM) {
										Object objectAlbum = processAlbumObject(jsonObject);
										responseObject = objectAlbum;
									}
									// Stops at the first match, so later entries with the same id
									// are ignored; the outer key loop still runs on, but only a
									// data key does anything.
									break;
								}						
							}
						}	
					}
				}
			}						
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "parseObject result " + responseObject);		
		return responseObject;
	}

	/**
	 * Handles two response shapes. If the root has a batch_result array, each batch entry's items
	 * are sorted into tracks, albums or artists by the SDK type of their first element, and the
	 * loop then ends, so other keys are ignored. Otherwise the tracks, albums and artists keys
	 * each fill their own list from their nested data array. Any exception makes the method return
	 * null.
	 */
	public static DeezerSearchResultHolder parseSearchData(
			String jsonResponse) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "parseSearchData() "
				+ jsonResponse);
		DeezerSearchResultHolder resultHolder = null;
		if (jsonResponse == null || jsonResponse.isEmpty()) {
			return resultHolder;
		}
		try {
			JSONObject rootObject = new JSONObject(jsonResponse);
			resultHolder = new DeezerSearchResultHolder();
			HashMap<String, Object> rootAttributeMap = new HashMap<String, Object>();
			Iterator<?> keys = rootObject.keys();			
			while (keys.hasNext()) {
				String key = (String) keys.next();
				// batch_result is looked up on every iteration whatever the current key is, so the
				// shape is decided by the whole root and not by the key in hand.
				JSONArray internalPlaylist = rootObject.optJSONArray(BATCH_RESULT);						
				if (internalPlaylist == null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "parseSearchData() Search Suggestions");
					if (key.equals(TRACKS)) {
						JSONArray data = rootObject.optJSONObject(TRACKS).optJSONArray(DATA);
						if (data != null){
							List<Object> responseData = parseDeezerDataArray(data);
							resultHolder.setListDeezerTracks(responseData);
						}																				 
					} else if (key.equals(ALBUMS)) {
						JSONObject jsonObject = rootObject.optJSONObject(ALBUMS);
						JSONArray data = jsonObject.optJSONArray(DATA);
						if (data != null){
							List<Object> responseData = parseDeezerDataArray(data);
							resultHolder.setListDeezerAlbums(responseData);
						}
					} else if(key.equals(ARTISTS)){
						JSONObject jsonObject = rootObject.optJSONObject(ARTISTS);
						JSONArray data = jsonObject.optJSONArray(DATA);
						if (data != null){
							List<Object> responseData = parseDeezerDataArray(data);
							resultHolder.setListDeezerArtists(responseData);					
						}
					}
				}else {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "parseSearchData() Global Search");
					for (int playListCount = 0; playListCount < internalPlaylist
							.length(); playListCount++) {
						JSONObject jsonObject = internalPlaylist
								.optJSONObject(playListCount);
						if(jsonObject != null && jsonObject.optJSONArray(DATA) != null ){
							List<Object> playList = parseDeezerDataArray(jsonObject.optJSONArray(DATA));
							if (playList != null && !playList.isEmpty()) {
								// A list whose first element matches none of the three SDK types
								// is dropped.
								if (playList.get(0) instanceof Track) {
									resultHolder
											.setListDeezerTracks(playList);
									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											"parseSearchData() Global Search tracks: "+playList.size());
								} else if (playList.get(0) instanceof Album) {
									resultHolder
											.setListDeezerAlbums(playList);
									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											"parseSearchData() Global Search albums: "+playList.size());
								} else if (playList.get(0) instanceof Artist) {
									resultHolder
											.setListDeezerArtists(playList);
									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											"parseSearchData() Global Search artists: "+playList.size());
								}
							}
						}
					}
					// Leaves the key loop after this one pass, because the batch array has already
					// covered the whole response.
					break;
				}
			}			
			resultHolder.setRootAttributeMap(rootAttributeMap);
			resultHolder.setJsonResponse(jsonResponse);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"parseSearchData() rootAttributeMap " + rootAttributeMap);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "Exception " + e);
			e.printStackTrace();
			resultHolder = null;
		}
		return resultHolder;
	}
	
	/**
	 * The result is null for a null array or when JsonUtils.deserializeArray does not give back a
	 * List; the element types come from the SDK deserializer, which is why parseSearchData tests
	 * them with instanceof.
	 */
	private static List<Object> parseDeezerDataArray(JSONArray data ) throws JSONException{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"parseDeezerDataArray jsonArray" + data);
		List<Object> responseList = null;
		Object listObject = null;	
		if (data != null) {
			listObject = JsonUtils.deserializeArray(data);
		} 
		if (listObject instanceof List) {
			responseList = (List<Object>) listObject;
		}	
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"parseDeezerDataArray Response" + listObject);
		return responseList;
	}
	
	/**
	 * Copies fields with org.json's opt getters, so a missing key gives 0, false, an empty string
	 * or, for bpm and gain, NaN instead of throwing. A null input yields an empty DeezerTrack
	 * rather than null, so the album, artist and alternative setters always receive an object. The
	 * alternative field recurses into this method, so each nested alternative becomes another
	 * DeezerTrack and the chain ends with an empty one.
	 */
	private static DeezerTrack processTrackObject(JSONObject dataObject){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "processTrackObject jsonObject: " + dataObject);
		DeezerTrack deezerTrack = new DeezerTrack();
		if (dataObject != null) {
			deezerTrack.setAlbum(processAlbumObject(dataObject.optJSONObject("album")));
			deezerTrack.setAlternative(processTrackObject(dataObject.optJSONObject("alternative")));
			deezerTrack.setArtist(processArtistObject(dataObject.optJSONObject("artist")));
			deezerTrack.setAvailable_countries(processStringArray(dataObject.optJSONArray("available_countries")));		
			// optDouble returns a double, which is narrowed to float for the model; NaN carries
			// over unchanged.
			deezerTrack.setBpm((float)dataObject.optDouble("bpm"));
			deezerTrack.setDisk_number(dataObject.optInt("disk_number"));
			deezerTrack.setDuration(dataObject.optInt("duration"));
			deezerTrack.setExplicit_lyrics(dataObject.optBoolean("explicit_lyrics"));
			deezerTrack.setGain((float)dataObject.optDouble("gain"));
			deezerTrack.setId(dataObject.optInt("id"));
			deezerTrack.setIsrc(dataObject.optString("isrc"));
			deezerTrack.setLink(dataObject.optString("link"));
			deezerTrack.setPreview(dataObject.optString("preview"));
			deezerTrack.setRank(dataObject.optInt("rank"));
			deezerTrack.setReadable(dataObject.optBoolean("readable"));
			deezerTrack.setRelease_date(dataObject.optString("release_date"));
			deezerTrack.setTitle(dataObject.optString("title"));
			deezerTrack.setTrack_position(dataObject.optInt("track_position"));
		}
		return deezerTrack;
	}
	

	/**
	 * Works like processTrackObject: a null input returns an empty DeezerAlbum, and alternative
	 * recurses, so nested alternative albums are built the same way, ending with an empty album
	 * where none is present.
	 */
	private static DeezerAlbum processAlbumObject(JSONObject dataObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "processAlbumObject jsonObject: " + dataObject);
		DeezerAlbum deezerAlbum = new DeezerAlbum();
		if (dataObject != null) {
			deezerAlbum.setAlternative(processAlbumObject(dataObject.optJSONObject("alternative")));
			
			deezerAlbum.setArtist(processArtistObject(dataObject.optJSONObject("artist")));
			deezerAlbum.setAvailable(dataObject.optBoolean("available"));
			deezerAlbum.setCover(dataObject.optString("cover"));
			deezerAlbum.setDuration(dataObject.optInt("duration"));
			deezerAlbum.setFans(dataObject.optInt("fans"));
			deezerAlbum.setGenre_id(dataObject.optInt("genre_id"));
			deezerAlbum.setId(dataObject.optInt("id"));
			deezerAlbum.setLabel(dataObject.optString("label"));
			deezerAlbum.setLink(dataObject.optString("link"));
			deezerAlbum.setNb_tracks(dataObject.optInt("nb_tracks"));
			deezerAlbum.setRating(dataObject.optInt("rating"));			
			deezerAlbum.setRecord_type(dataObject.optString("record_type"));		
			deezerAlbum.setRelease_date(dataObject.optString("release_date"));
			deezerAlbum.setTitle(dataObject.optString("title"));		
		}		
		return deezerAlbum;
	}
	
	/**
	 * Builds a flat DeezerArtist with no nested objects; a null input gives an empty artist with
	 * default values.
	 */
	private static DeezerArtist processArtistObject(JSONObject dataObject){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "processArtistObject jsonObject: " + dataObject);
		DeezerArtist deezerArtist = new DeezerArtist();
		if (dataObject != null) {
			deezerArtist.setId(dataObject.optInt("id"));
			deezerArtist.setLink(dataObject.optString("link"));
			deezerArtist.setName(dataObject.optString("name"));			
			deezerArtist.setNb_album(dataObject.optInt("nb_album"));
			deezerArtist.setNb_fan(dataObject.optInt("nb_fan"));
			deezerArtist.setPicture(dataObject.optString("picture"));
			deezerArtist.setRadio(dataObject.optBoolean("radio"));
			deezerArtist.setTracklist(dataObject.optString("tracklist"));
		}
		return deezerArtist;
	}
	
	/**
	 * Each element is read with optString and added in order; null or empty input returns an empty
	 * list rather than null.
	 */
	private static List<String> processStringArray(JSONArray arrayStr){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "processStringArray jsonArray: " + arrayStr);
		List<String> countryList = new ArrayList<String>();
		if (arrayStr != null) {
			if(arrayStr.length() != 0) {
				for ( int index = 0; index < arrayStr.length(); index++ ){
					String country = arrayStr.optString(index);
					countryList.add(country);
				}	
			}
		}
		return countryList;
	}
	
}
