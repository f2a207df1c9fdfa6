/*
 * Turns JSON payloads from a product's content API into model objects: a map from each source to
 * its content profiles, favorite lists, albums, tracks, radio stations, playlists, playlist items
 * and image lists. Every method is static and keeps no state between calls. Each reads required
 * fields with get* calls, which throw JSONException when a key is missing, and reads optional
 * fields only after a has() check. The concrete model class is chosen by which sub-object the
 * payload carries, such as "dvb", "netRadio", "dlna", "deezer", "vTuner" or "tuneIn". Tracks reuse
 * the album parser for their parent album, playlist items reuse the album and track parsers, and
 * image arrays are built by contentImagesFromPayload.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.BCContentDeezerProfile;
import org.braranix.beonetremoteclient.product.content.BCContentDlnaProfile;
import org.braranix.beonetremoteclient.product.content.BCContentDvbProfile;
import org.braranix.beonetremoteclient.product.content.BCContentMoodWheelProfile;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.beonetremoteclient.product.content.BCContentStbProfile;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentImageSizes;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlaylistItem;
import org.braranix.beonetremoteclient.product.content.models.BCContentStringField;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerAlbum;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerPlaylist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerStation;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerTrack;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCDeezerAvailability;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCDeezerStationTypes;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioVtunerStation;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers; nothing here is instantiated or cached, so calls can be made in any order.
 */
public class BCContentJsonInterpreter {

	/**
	 * Builds a map from each entry of the required "sources" array to an inner map keyed by the
	 * profile's class name. Profile names not matched below are skipped, so a source whose
	 * profiles are all unknown still gets an entry with an empty inner map. Any missing required
	 * key ("sources", "name", "profiles", "version", "rank", "_links") throws and aborts the whole
	 * parse.
	 */
	public static HashMap<BCSource, HashMap<String, Object>> contentSourceProfilesFromPayload(JSONObject payload, BCProduct product) throws JSONException, MalformedURLException {

		JSONArray sourcesArray = payload.getJSONArray("sources");
		HashMap<BCSource, HashMap<String, Object>> mutableSourceProfiles = new HashMap<BCSource, HashMap<String, Object>>();

		HashMap<String, Object> mutableProfiles;

		// Only revision has a starting value, -1; it is reassigned only when a profile carries a
		// "revision" key, while version and rank are read unconditionally for every profile.
		int version, rank, revision = -1;
		JSONObject linksDictionary = null;

		JSONObject sourceDictionary;
		BCSource source;
		String name;
		for (int i=0; i<sourcesArray.length(); i++) {

			// extract the source and its profiles
			sourceDictionary = sourcesArray.getJSONObject(i);
			// The source key comes from the source's "name" string; the inner map is attached to
			// it after all of its profiles are read.
			source = BCSource.sourceWithName(sourceDictionary.getString("name"));
			mutableProfiles = new HashMap<String, Object>();

			JSONArray profilesArray = sourceDictionary.getJSONArray("profiles");

			for (int j=0; j<profilesArray.length(); j++) {

				JSONObject profileDictionary = profilesArray.getJSONObject(j);
				name = profileDictionary.getString("name");
				version = profileDictionary.getInt("version");
				rank = profileDictionary.getInt("rank");
				if (profileDictionary.has("revision")) {
					revision = profileDictionary.getInt("revision");
				}

				// Read for every profile, including ones whose name is not matched below, so a
				// profile without "_links" throws even if it would have been skipped.
				linksDictionary = profileDictionary.getJSONObject("_links");

				// add the corresponding BCContentProfile that the app knows of
				if (name.equals("dvbProfile")) {
					// The DVB, net radio, DLNA, mood wheel and Deezer profiles receive the links
					// object wrapped in a one-entry map under "_links", not the raw JSONObject.
					HashMap<Object, JSONObject> tempDictionary = new HashMap<Object, JSONObject>();
					tempDictionary.put("_links", linksDictionary);
					mutableProfiles.put(BCContentDvbProfile.class.getName(), new BCContentDvbProfile(product, version, rank, revision, tempDictionary));
				} else if (name.equals("netRadioProfile")) {
					HashMap<Object, JSONObject> tempDictionary = new HashMap<Object, JSONObject>();
					tempDictionary.put("_links", linksDictionary);
					mutableProfiles.put(BCContentNetRadioProfile.class.getName(), new BCContentNetRadioProfile(product, version, rank, revision, tempDictionary));
				} else if (name.equals("dlnaProfile")) {
					HashMap<Object, JSONObject> tempDictionary = new HashMap<Object, JSONObject>();
					tempDictionary.put("_links", linksDictionary);
					mutableProfiles.put(BCContentDlnaProfile.class.getName(), new BCContentDlnaProfile(product, version, rank, revision, tempDictionary));
				} else if (name.equals("moodWheelProfile")) {
					HashMap<Object, JSONObject> tempDictionary = new HashMap<Object, JSONObject>();
					tempDictionary.put("_links", linksDictionary);
					mutableProfiles.put(BCContentMoodWheelProfile.class.getName(), new BCContentMoodWheelProfile(product, version, rank, revision, tempDictionary));
				} else if (name.equals("deezerProfile")) {
					HashMap<Object, JSONObject> tempDictionary = new HashMap<Object, JSONObject>();
					tempDictionary.put("_links", linksDictionary);
					mutableProfiles.put(BCContentDeezerProfile.class.getName(), new BCContentDeezerProfile(product, version, rank, revision, tempDictionary));
				} else if (name.equals("stbProfile")) {
					// The STB profile is the one case that is handed the raw links JSONObject
					// instead of the wrapper map.
					mutableProfiles.put(BCContentStbProfile.class.getName(), new BCContentStbProfile(product, version, rank, revision, linksDictionary));
				}
			}

			// store the source together with its profiles
			mutableSourceProfiles.put(source, mutableProfiles);
		}

		// The same map instance that was filled in the loop is returned.
		HashMap<BCSource, HashMap<String, Object>> sourceProfiles = mutableSourceProfiles;

		return sourceProfiles;
	}

	/**
	 * Returns null when the payload lacks the sub-object that validatePayloadForFavoriteList
	 * demands for profileType, or when the profile is not one of DVB, STB, net radio or play
	 * queue. Otherwise "id" and "name" are required. The delete, subitem and self paths are filled
	 * in after the list is created, once the links are read.
	 */
	public static BCContentFavoriteList contentFavoriteListFromPayload(JSONObject payload, Constants.BCContentProfile profileType) throws JSONException, MalformedURLException {

		BCContentFavoriteList favoriteList = null;

		String identifierString;
		String nameString;
		int numberOfItems = 0;
		boolean editable = false;
		String deletePath = null;
		String subitemsRelation = null;
		String subItemsPath = null;
		String selfPath = null;

		boolean primaryBoolean = false;
		// Deletability is only worked out at the end, from whichever path the links provide.
		boolean deletable = false;

		if (validatePayloadForFavoriteList(payload, profileType)) {

			identifierString = payload.getString("id");
			nameString = payload.getString("name");

			// optional numberOfItems
			if (payload.has("numberOfItems")) {
				// A missing count stays 0.
				numberOfItems = payload.getInt("numberOfItems");
			}

			// editable
			if (payload.has("_capabilities")) {
				JSONObject capabilitiesDictionary = payload.getJSONObject("_capabilities");
				// The name field is editable only if the capabilities object allows it; without
				// "_capabilities" it stays non-editable.
				editable = BCJsonInterpreter.isFieldEditable("name", capabilitiesDictionary);
			}
			BCContentStringField name = BCContentStringField.contentStringFieldWithValue(nameString, editable);



			// create BCContentFavoriteList depending on the profile it comes from
			switch (profileType) {
			// The switch sets subitemsRelation as well as creating the list, because the links
			// lookup further down uses that relation name to find the subitems path.
			case DVB_PROFILE:
			case STB_PROFILE:
				// subitem path
				subitemsRelation = "/relation/favoritelistchannel";

				// create item
				favoriteList = BCContentDvbFavoriteList.contentDvbFavoriteListWithIdentifier(identifierString, name, editable, deletable, deletePath, null, selfPath, numberOfItems);

				break;

			case NETRADIO_PROFILE:

				// subitem path
				subitemsRelation = "/relation/favoriteliststation";

				// create item
				favoriteList = BCContentNetRadioFavoriteList.contentNetRadioFavoriteListWithIdentifier(identifierString, name, numberOfItems, editable, deletable, deletePath, subItemsPath, selfPath);

				break;

			// The play queue accepts either kind and checks "dvb" first, so a payload carrying
			// both "dvb" and "netRadio" becomes a DVB favorite list.
			case PLAYQUEUE_PROFILE:
				if (payload.has("dvb")) {

					// subitem path
					subitemsRelation = "/relation/favoritelistchannel";

					// create item
					favoriteList = BCContentDvbFavoriteList.contentDvbFavoriteListWithIdentifier(identifierString, name, editable, deletable, deletePath, null, selfPath, numberOfItems);

				} else if (payload.has("netRadio")) {

					// subitem path
					subitemsRelation = "/relation/favoriteliststation";

					// create item
					favoriteList = BCContentNetRadioFavoriteList.contentNetRadioFavoriteListWithIdentifier(identifierString, name, numberOfItems, editable, deletable, deletePath, subItemsPath, selfPath);
				}
				break;
			default:
				break;
			}

			// add optional properties to the favorite list
			if (favoriteList != null) {

				// primary
				if (payload.has("primary")) {
					primaryBoolean = payload.getBoolean("primary");
				}
				favoriteList.setPrimary(primaryBoolean);

				// other links
				if (payload.has("_links")) {
					JSONObject linksDictionary = payload.getJSONObject("_links");

					if (linksDictionary.has("/relation/delete")) {
						// Without a "/relation/delete" link, deletePath stays null.
						deletePath = BCToolbox.pathForRelation("/relation/delete", linksDictionary);
					}

					// subitemsRelation is set whenever this runs, since only the branches that
					// assign it can produce a non-null list.
					subItemsPath = BCToolbox.pathForRelation(subitemsRelation, linksDictionary);

					selfPath = BCToolbox.pathForRelation("self", linksDictionary);
				}

				// set remaining vars
				favoriteList.setDeletePath(deletePath);
				favoriteList.setSubitemsPath(subItemsPath);
				favoriteList.setSelfPath(selfPath);

				// stb profile lists are deletable via their self path
				if (profileType == Constants.BCContentProfile.STB_PROFILE) {
					// Example: a list whose links hold only "self" is deletable under STB_PROFILE
					// but not under DVB_PROFILE, which needs "/relation/delete".
					favoriteList.setDeletable(selfPath != null);
				} else {
					favoriteList.setDeletable(deletePath != null);
				}
			}
		}



		return favoriteList;
	}

	/**
	 * Requires "id", "name", "releaseYear", "isCompilation", "genre" and an "image" array. Returns
	 * a DLNA album, a Deezer album, or null when neither a "dlna" nor a "deezer" object is
	 * present.
	 */
	public static Object contentAlbumFromPayload(JSONObject payload) throws JSONException, MalformedURLException {

		String identifierString;
		String nameString;
		Integer releaseYear;
		boolean isCompilation;
		String genreString;
		Integer discNumber = null;
		String tracksPath = null;
		String selfPath = null;
		ArrayList<BCContentImage> images = null;

		JSONObject dlnaDictionary = null;
		JSONObject deezerDictionary = null;

		BCContentBase album = null;

		identifierString = payload.getString("id");
		nameString = payload.getString("name");
		releaseYear = payload.getInt("releaseYear");
		isCompilation = payload.getBoolean("isCompilation");
		genreString = payload.getString("genre");

		// images array
		JSONArray imageData = payload.getJSONArray("image");
		// An empty image array leaves images null instead of an empty list.
		if (imageData.length() > 0) {
			images = contentImagesFromPayload(imageData);
		}

		// optional disc number
		if (payload.has("discNumber")) {
			discNumber = payload.getInt("discNumber");
		}
		// A payload without "discNumber" passes -1 to the factory.
		if (discNumber == null) {
			discNumber = -1;
		}

		// tracks
		if (payload.has("_links")) {
			JSONObject linksDictionary = payload.getJSONObject("_links");
			tracksPath = BCToolbox.pathForRelation("/relation/track", linksDictionary);
			selfPath = BCToolbox.pathForRelation("self", linksDictionary);
		}

		// an album either has a dlna or deezer object
		if (payload.has("dlna")) {
			dlnaDictionary = payload.getJSONObject("dlna");
		} else if (payload.has("deezer")) {
			deezerDictionary = payload.getJSONObject("deezer");
		}

		if (dlnaDictionary != null) {

			// artist (optional)
			ArrayList<BCContentBase> dlnaArtists = null;
			if (payload.has("artist")) {
				JSONArray artistList = payload.getJSONArray("artist");
				// Artist entries are parsed by the DLNA helper with a null second argument.
				dlnaArtists = BCDlnaJsonInterpreter.contentDlnaArtistListFromArray(artistList, null);
			}

			// dlna object
			String dlnaId = null;
			String dlnaUrl = null;
			// The DLNA id and url are optional and are passed as null when absent.
			if (dlnaDictionary.has("id")) {
				dlnaId = dlnaDictionary.getString("id");
			}
			if (dlnaDictionary.has("url")) {
				dlnaUrl = dlnaDictionary.getString("url");
			}

			// create object
			BCContentDlnaAlbum dlnaAlbum = BCContentDlnaAlbum.contentDlnaAlbumWithIdentifier(identifierString,
					nameString, releaseYear, isCompilation, genreString, discNumber, tracksPath,
					selfPath, images, dlnaId, dlnaUrl, dlnaArtists);
			album = dlnaAlbum;

		} else if (deezerDictionary != null) {

			// artist (optional)
			ArrayList<BCContentBase> deezerArtists = null;
			if (payload.has("artist")) {
				JSONArray artistList = payload.getJSONArray("artist");
				deezerArtists = BCDeezerJsonInterpreter.contentDeezerArtistListFromArray(artistList, null);
			}

			// deezer object fields
			int deezerId = 0;

			// The Deezer "id" is required here; getInt throws JSONException when it is missing.
			Integer deezerIdInteger = deezerDictionary.getInt("id");
			if (deezerIdInteger != null) {
				deezerId = (int)(deezerIdInteger);
			}
			BCContentDeezerAlbum deezerAlbum = BCContentDeezerAlbum.contentDeezerAlbumWithIdentifier(identifierString, nameString, releaseYear, isCompilation, genreString, discNumber, deezerId, tracksPath, selfPath, images, deezerArtists);

			// Favorite status and availability are optional and are applied to the album after it
			// is built.
			if (deezerDictionary.has("favorite")) {
				boolean isFavorite = deezerDictionary.getBoolean("favorite");
				deezerAlbum.markFavoriteOnDeezer(isFavorite);
			}

			if (deezerDictionary.has("availability")) {
				String availabilityString = deezerDictionary.getString("availability");
				// The availability string is mapped to the enum by
				// BCDeezerAvailability.fromString.
				BCDeezerAvailability availabilityType = BCDeezerAvailability.fromString(availabilityString);
				deezerAlbum.setDeezerAvailability(availabilityType);
			}

			album = deezerAlbum;
		}

		return album;

	}

	/**
	 * Requires "id", "name", "trackNumber", "genre" and "duration"; "image" is optional here,
	 * unlike in albums. A nested "parentAlbum" goes through contentAlbumFromPayload and must meet
	 * all of that method's required keys. Returns null when neither a "dlna" nor a "deezer" object
	 * is present, and "dlna" wins if both are.
	 */
	public static Object contentTrackFromPayload(JSONObject payload) throws JSONException, MalformedURLException {

		BCContentBase track = null;
		JSONObject dlnaDictionary = null;
		JSONObject deezerDictionary = null;
		ArrayList<BCContentBase> artist = null;

		BCContentBase parentAlbum = null;

		String identifierString;
		Integer trackNumber;
		String nameString;
		String genreString;
		int duration;
		String parentAlbumString = null;
		String albumString = "";
		ArrayList<BCContentImage> images = null;
		BCContentMoodWheelItem mood = null;

		identifierString = payload.getString("id");
		nameString = payload.getString("name");
		trackNumber = payload.getInt("trackNumber");
		genreString = payload.getString("genre");
		duration = payload.getInt("duration");

		if (payload.has("image")) {
			JSONArray imageData = payload.getJSONArray("image");
			if (imageData.length() > 0) {
				// As with albums, an empty image array leaves images null.
				images = contentImagesFromPayload(imageData);
			}
		}
		if (payload.has("moodWheelItem")) {
			JSONObject moodJson = payload.getJSONObject("moodWheelItem");
			// The mood wheel item is parsed by the mood interpreter and is attached to either kind
			// of track.
			mood = BCMoodJsonInterpreter.contentMoodWheelItemFromPayload(moodJson);
		}

		if (payload.has("parentAlbumId")) {
			// The parent album id string is passed separately from any parsed parentAlbum object.
			parentAlbumString = payload.getString("parentAlbumId");
		}

		if (payload.has("_links")) {
			JSONObject linksDictionary = payload.getJSONObject("_links");
			BCToolbox.pathForRelation("self", linksDictionary);
		}

		// a track either has a dlna or deezer object
		if (payload.has("dlna")) {
			dlnaDictionary = payload.getJSONObject("dlna");
		} else if (payload.has("deezer")) {
			deezerDictionary = payload.getJSONObject("deezer");
		}

		String dlnaIdString = null;
		String dlnaUrlString = null;
		String dlnaMediaTypeString = null;
		// A Deezer track without an "id" is built with id 0.
		int deezerIdInteger = 0;

		if (dlnaDictionary != null) {

			// artist (optional)
			if (payload.has("artist")) {
				JSONArray artistList = payload.getJSONArray("artist");
				artist = BCDlnaJsonInterpreter.contentDlnaArtistListFromArray(artistList, null);
			}

			// parentAlbum (optional)
			if (payload.has("parentAlbum")) {
				JSONObject albumJson = payload.getJSONObject("parentAlbum");
				// contentAlbumFromPayload returns a BCContentBase or null, so this cast holds; a
				// parent album with no dlna or deezer object becomes a null parentAlbum.
				parentAlbum = (BCContentBase) contentAlbumFromPayload(albumJson);
			}

			// dlna object fields
			if (dlnaDictionary.has("id")) {
				dlnaIdString = dlnaDictionary.getString("id");
			}
			if (dlnaDictionary.has("url")) {
				dlnaUrlString = dlnaDictionary.getString("url");
			}
			if (dlnaDictionary.has("mediatype")) {
				dlnaMediaTypeString = dlnaDictionary.getString("mediatype");
			}

			// The media type is DLNA-only; the Deezer factory below takes no url or media type.
			BCContentDlnaTrack dlnaTrack = BCContentDlnaTrack.contentDlnaTrackWithIdentifier(identifierString, nameString, trackNumber, genreString, dlnaIdString, dlnaUrlString, dlnaMediaTypeString, duration, parentAlbumString, albumString, images, mood, artist, parentAlbum);

			track = dlnaTrack;


		} else if (deezerDictionary != null) {


			if (payload.has("artist")) {
				JSONArray artistList = payload.getJSONArray("artist");
				// Deezer tracks parse their artists with the Deezer helper, mirroring the DLNA
				// branch above.
				artist = BCDeezerJsonInterpreter.contentDeezerArtistListFromArray(artistList, null);
			}

			// parentAlbum (optional)
			if (payload.has("parentAlbum")) {
				JSONObject albumJson = payload.getJSONObject("parentAlbum");
				parentAlbum = (BCContentBase)contentAlbumFromPayload(albumJson);
			}

			// deezer object fields
			if (deezerDictionary.has("id")) {
				deezerIdInteger = deezerDictionary.getInt("id");
			}
			BCContentDeezerTrack deezerTrack = BCContentDeezerTrack.contentDeezerTrackWithIdentifier(identifierString, nameString, trackNumber, genreString, deezerIdInteger, duration, parentAlbumString, albumString, images, mood, artist, parentAlbum);

			// Favorite status and availability are applied after construction, as for Deezer
			// albums.
			if (deezerDictionary.has("favorite")) {
				boolean isFavorite = deezerDictionary.getBoolean("favorite");
				deezerTrack.markFavoriteOnDeezer(isFavorite);
			}

			if (deezerDictionary.has("availability")) {
				String availabilityString = deezerDictionary.getString("availability");
				BCDeezerAvailability availabilityType = BCDeezerAvailability.fromString(availabilityString);
				deezerTrack.setDeezerAvailability(availabilityType);
			}

			track = deezerTrack;
		}

		return track;

	}

	/**
	 * Requires "id" and "name". The image list starts empty rather than null, so a station without
	 * images carries an empty list. The kind is chosen in the order vTuner, tuneIn, Deezer, and
	 * each branch sets the matching content type on the station. Returns null when none of the
	 * three objects is present.
	 */
	public static BCContentBase contentStationFromPayload(JSONObject payload) throws JSONException, MalformedURLException {

		String identifierString;
		String nameString;
		String liveDescription = null;
		String selfPath = null;
		ArrayList<BCContentImage> images = new ArrayList<BCContentImage>();

		BCContentBase station = null;

		identifierString = payload.getString("id");
		nameString = payload.getString("name");

		// The live description is only passed to TuneIn stations.
		if (payload.has("liveDescription")) {
			liveDescription = payload.getString("liveDescription");
		}

		if (payload.has("_links")) {
			JSONObject linksDictionary = payload.getJSONObject("_links");
			// The self path is only handed on to Deezer stations.
			selfPath = BCToolbox.pathForRelation("self", linksDictionary);
		}

		if (payload.has("image")) {
			JSONArray imageList = payload.getJSONArray("image");
			if (imageList.length() > 0) {
				images = contentImagesFromPayload(imageList);
			}
		}

		// a station either has a vtuner, tuneIn, or deezer object
		JSONObject vTunerDictionary = null;
		JSONObject tuneInDictionary = null;
		JSONObject deezerDictionary = null;
		// All three objects are read when present; the if chain below decides which one is used.
		if (payload.has("vTuner")) {
			vTunerDictionary = payload.getJSONObject("vTuner");
		}
		if (payload.has("tuneIn")) {
			tuneInDictionary = payload.getJSONObject("tuneIn");
		}
		if (payload.has("deezer")) {
			deezerDictionary = payload.getJSONObject("deezer");
		}

		if (vTunerDictionary != null) {

			// create station
			int stationIdInteger = vTunerDictionary.getInt("stationId");
			BCContentNetRadioVtunerStation vTunerStation = BCContentNetRadioVtunerStation.stationWithIdentifier(identifierString, nameString, stationIdInteger, images);
			station = vTunerStation;
			vTunerStation.setType(BCContentBase.ContentType.CONTENTTYPE_NETRADIOVTUNERSTATION);

		} else if (tuneInDictionary != null) {

			// create station
			String stationIdString = tuneInDictionary.getString("stationId");
			String location = tuneInDictionary.getString("location");
			BCContentNetRadioTuneInStation tuneInStation = BCContentNetRadioTuneInStation.stationWithIdentifier(identifierString, nameString, stationIdString, location, images, liveDescription);
			tuneInStation.setType(BCContentBase.ContentType.CONTENTTYPE_NETRADIOTUNEINSTATION);
			station = tuneInStation;

		} else if (deezerDictionary != null) {

			// deezer object fields
			boolean isfavorite = false;
			// Stays UNDEFINED when the Deezer object has no "type"; otherwise the string goes
			// through BCDeezerStationTypes.getEnumFromString.
			BCDeezerStationTypes.BCDeezerStationType deezerStationType = BCDeezerStationTypes.BCDeezerStationType.BCDEEZERSTATIONTYPE_UNDEFINED;

			// The Deezer station "id" is required, unlike for Deezer tracks and playlists, where a
			// missing id becomes 0.
			int deezerIdInteger = deezerDictionary.getInt("id");
			if (deezerDictionary.has("favorite")) {
				isfavorite = deezerDictionary.getBoolean("favorite");
			}
			if (deezerDictionary.has("type")) {
				deezerStationType = BCDeezerStationTypes.getEnumFromString(deezerDictionary.getString("type"));
			}

			// create station
			BCContentDeezerStation deezerStation = BCContentDeezerStation.contentDeezerStationWithIdentifier(identifierString, nameString, deezerIdInteger, selfPath, images, deezerStationType, isfavorite);
			// The content type is set explicitly after creation in each of the three branches.
			deezerStation.setType(BCContentBase.ContentType.CONTENTTYPE_DEEZERSTATION);
			station = deezerStation;
		}

		return station;

	}

	/**
	 * Requires "id" and "name"; the count defaults to 0, and the self and subitems paths come from
	 * "_links" and are null without it. "dlna" is chosen over "deezer" when both are present, and
	 * the result is null when neither is.
	 */
	public static Object contentPlaylistFromPayload(JSONObject payload) throws JSONException, MalformedURLException {

		Object playlist = null;

		String identifierString;
		String nameString;
		int numberOfItems = 0;

		String selfPath = null;
		String subItemsPath = null;

		identifierString = payload.getString("id");
		nameString = payload.getString("name");

		if (payload.has("numberOfItems")) {
			numberOfItems = payload.getInt("numberOfItems");
		}

		if (payload.has("_links")) {
			JSONObject linksDictionary = payload.getJSONObject("_links");
			selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			subItemsPath = BCToolbox.pathForRelation("/relation/subitems", linksDictionary);
		}

		// a playlist either has a dlna or deezer object
		JSONObject dlnaDictionary = null;
		JSONObject deezerDictionary = null;
		if (payload.has("dlna")) {
			dlnaDictionary = payload.getJSONObject("dlna");
		}
		if (payload.has("deezer")) {
			deezerDictionary = payload.getJSONObject("deezer");
		}

		String dlnaId = null;
		int deezerIdInteger = 0;
		if (dlnaDictionary != null) {
			// dlna object
			if (dlnaDictionary.has("id")) {
				// A DLNA playlist without an "id" in its dlna object gets a null DLNA id.
				dlnaId = dlnaDictionary.getString("id");
			}
			if (dlnaDictionary.has("url")) {
				dlnaDictionary.getString("url");
			}

			// create object
			BCContentDlnaPlaylist dlnaPlaylist = BCContentDlnaPlaylist.contentDlnaPlaylistWithIdentifier(dlnaId, identifierString, nameString, numberOfItems, subItemsPath, selfPath);

			playlist = dlnaPlaylist;

		} else if (deezerDictionary != null) {

			// deezer object
			if (deezerDictionary.has("id")) {
				// A missing Deezer id leaves 0.
				deezerIdInteger = deezerDictionary.getInt("id");
			}

			BCContentDeezerPlaylist deezerPlaylist = BCContentDeezerPlaylist.contentDeezerPlaylistWithIdentifier(identifierString, nameString, numberOfItems, deezerIdInteger, subItemsPath, selfPath);

			playlist = deezerPlaylist;
		}

		return playlist;
	}

	/**
	 * Requires "id". Wraps the parsed album or track, with "album" taking precedence when both are
	 * present, in a BCContentPlaylistItem. When neither key is present, or the parsed object is
	 * not one of the four accepted types, the item is still created with null content.
	 */
	public static Object  contentPlaylistItemFromPayload(JSONObject payload) throws JSONException, MalformedURLException {

		String identifierString;
		identifierString = payload.getString("id");
		Object itemContent = null;
		JSONObject albumDictionary = null;
		JSONObject trackDictionary = null;
		if (payload.has("album")) {
			albumDictionary = payload.getJSONObject("album");
		}
		if (payload.has("track")) {
			trackDictionary = payload.getJSONObject("track");
		}

		// The instanceof checks admit only DLNA and Deezer albums, and only DLNA and Deezer tracks
		// below; any other result leaves itemContent null.
		if (albumDictionary != null) {
			Object album = contentAlbumFromPayload(albumDictionary);
			if (album != null) {
				if (album instanceof BCContentDlnaAlbum) {
					itemContent = (BCContentDlnaAlbum)album;
				} else if (album instanceof BCContentDeezerAlbum) {
					itemContent = (BCContentDeezerAlbum)album;
				}
			}
		} else if (trackDictionary != null) {
			Object track = contentTrackFromPayload(trackDictionary);
			if (track != null) {
				if (track instanceof BCContentDlnaTrack) {
					itemContent = (BCContentDlnaTrack)track;
				} else if (track instanceof BCContentDeezerTrack) {
					itemContent = (BCContentDeezerTrack)track;
				}
			}
		}

		// A null itemContent passes through the interface cast unchanged, so the item is built
		// with null content.
		BCContentPlaylistItem playlistItem = new BCContentPlaylistItem(identifierString, (IBCPlayQueueAddableItemProtocol)itemContent);

		return playlistItem;
	}

	// Utilities

	public static ArrayList<BCContentImage> contentImagesFromPayload(JSONArray imagePayload) throws JSONException {

		// Produces one BCContentImage per array element, in array order; each element needs a
		// "url" and may give "size" and "mediatype". An empty array yields an empty list.
		ArrayList<BCContentImage> imageContent = new ArrayList<BCContentImage>();
		String url;
		String size = null;
		String mediaType = null;

		for (int i=0; i<imagePayload.length(); i++) {

			// get url and parse strings
			JSONObject imageData = imagePayload.getJSONObject(i);
			url = imageData.getString("url");

			if (imageData.has("size")) {
				size = imageData.getString("size");
			}

			if (imageData.has("mediatype")) {
				mediaType = imageData.getString("mediatype");
			}

			// add
			imageContent.add(new BCContentImage(url, BCContentImageSizes.sizeFromString(size), mediaType));
		}
		return imageContent;
	}

	/**
	 * Decides whether a payload can become a favorite list for the given profile: DVB and STB need
	 * a "dvb" key, net radio needs "netRadio", and the play queue accepts either. Any other
	 * profile gives false. Example: an STB payload carrying only "netRadio" returns false, so
	 * contentFavoriteListFromPayload returns null.
	 */
	private static boolean validatePayloadForFavoriteList(JSONObject payload, Constants.BCContentProfile profile) {

		boolean allowed = false;
		switch (profile) {
		case DVB_PROFILE:
			if (payload.has("dvb")) {
				allowed = true;
			}
			break;

		case STB_PROFILE:
			if (payload.has("dvb")) {
				allowed = true;
			}
			break;

		case NETRADIO_PROFILE:
			if (payload.has("netRadio")) {
				allowed = true;
			}
			break;

		case PLAYQUEUE_PROFILE:
			// The play queue accepts both kinds; contentFavoriteListFromPayload then picks the
			// type by checking "dvb" first.
			if (payload.has("dvb") || payload.has("netRadio")) {
				allowed = true;
			}
			break;
		default:
			break;
		}

		return allowed;
	}
}
