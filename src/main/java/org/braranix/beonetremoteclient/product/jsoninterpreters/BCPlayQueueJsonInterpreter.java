/*
 * Turns JSON payloads from a product's play-queue resources into client models: queue descriptions
 * with their capabilities and link paths, per-queue states, pages of queue items, the play
 * pointer, and the random and repeat settings. Each public static method reads one payload shape
 * on its own, and no state is shared between calls. The two queue builders reuse
 * supportedItemsFromPayload and supportedMediaTypesFromPayload for their capability arrays. They
 * rely on BCJsonInterpreter for editability and allowed values, and on BCToolbox to turn relation
 * links into paths. Required keys are read with org.json getters, so a missing key reaches the
 * caller as a JSONException rather than as a partly filled model.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlayPointer;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteListChannel;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteListStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioVtunerStation;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueue;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueState;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueueStates;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueItemVotes;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRandomEnum;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRepeatEnum;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsing methods and has no fields, so the methods can be called in any order.
 */
public class BCPlayQueueJsonInterpreter {

	/**
	 * Builds the single active queue from a payload whose root has a "playQueue" object; url
	 * becomes the queue's self path as given, and product is attached so the model knows which
	 * device it belongs to.
	 */
	public static BCPlayQueue activePlayQueueFromPayload(JSONObject payload, String url,
			BCProduct product) throws JSONException, MalformedURLException {
		// PARSE PLAYQUEUE MODEL
		JSONObject playQueueDictionary = payload.getJSONObject("playQueue");
		BCPlayQueue playQueue = new BCPlayQueue();
		playQueue.setProduct(product);
		playQueue.setSelfPath(url.toString());

		// The identifier is optional here, unlike in the list parser, where each entry must carry
		// "id".
		if (playQueueDictionary.has("id"))
			playQueue.setIdentifier(playQueueDictionary.getString("id"));

		// Presence of the key alone marks the feature as supported; the current value is not read
		// here and comes later from randomStateFromPayload or repeatStateFromPayload.
		if (playQueueDictionary.has("random"))
			playQueue.setRandomSupported(true);

		if (playQueueDictionary.has("repeat"))
			playQueue.setRepeatSupported(true);

		if (playQueueDictionary.has("state"))
			playQueue.setStateSupported(true);

		// PARSE CAPABILITIES
		if (playQueueDictionary.has("_capabilities")) {

			// Once "_capabilities" exists, "supportedItems" inside it is mandatory and throws if
			// absent, while the other capability keys are each guarded by has().
			JSONObject capabilitiesDictionary = playQueueDictionary
					.getJSONObject("_capabilities");

			// Parse supported items
			JSONArray supportedItemsArray = capabilitiesDictionary
					.getJSONArray("supportedItems");
			playQueue.setSupportedItems(supportedItemsFromPayload(supportedItemsArray));

			// parse mediaTypes types
			if (capabilitiesDictionary.has("supportedMediaTypes")) {
				JSONArray supportedMediaTypesArray = capabilitiesDictionary
						.getJSONArray("supportedMediaTypes");
				playQueue.setSupportedMediaTypes(supportedMediaTypesFromPayload(supportedMediaTypesArray));
			}

			// Editability is looked up only when the capabilities carry an "editable" key;
			// otherwise the random and repeat editable flags keep whatever a new BCPlayQueue
			// holds.
			if (capabilitiesDictionary.has("editable")) {
				playQueue.setRandomEditable(BCJsonInterpreter
						.isFieldEditable("random", capabilitiesDictionary));
				playQueue.setRepeatEditable(BCJsonInterpreter
						.isFieldEditable("repeat", capabilitiesDictionary));
			}

			// parse random and repeat allowed values
			if (capabilitiesDictionary.has("value")) {
				// Both lists are created up front, but each is stored on the queue only when its
				// field actually has allowed values, so a queue never gets an empty list for a
				// field with no values array.
				ArrayList<Object> allowedRandomValues = new ArrayList<Object>();
				ArrayList<Object> allowedRepeatValues = new ArrayList<Object>();

				JSONArray valuesArray = BCJsonInterpreter.allowedValuesForField(
						"random", capabilitiesDictionary);
				// length is shared by the random and repeat loops and is reassigned before the
				// second loop, so its first value never leaks into it.
				int length = 0;
				if (valuesArray != null) {
					length = valuesArray.length();
					for (int i = 0; i < length; i++) {
						// Each allowed string is converted with the enum helper in payload order,
						// so ["off","on"] yields two entries in that order; duplicates are kept.
						allowedRandomValues
								.add(BCPlayqueueRandomEnum.getRandomStateFromString(valuesArray
										.getString(i)));
					}
					playQueue.setRandomValues(allowedRandomValues);
				}
				valuesArray = BCJsonInterpreter.allowedValuesForField("repeat",
						capabilitiesDictionary);

				if (valuesArray != null) {
					length = valuesArray.length();
					
					for (int i = 0; i < length; i++) {
						allowedRepeatValues
								.add(BCPlayqueueRepeatEnum.getRepeatStateFromString(valuesArray
										.getString(i)));
					}
					playQueue.setRepeatValues(allowedRepeatValues);
					
				}
			}

			// State capabilities are handled separately from the random and repeat block, because
			// they are keyed by "state" rather than by "value".
			if (capabilitiesDictionary.has("state")) {
				playQueue.setStateEditable(BCJsonInterpreter
						.isFieldEditable("state", capabilitiesDictionary));

				JSONArray valuesArray = BCJsonInterpreter.allowedValuesForField(
						"state", capabilitiesDictionary);
				if (valuesArray != null) {
					ArrayList<Object> mutableAllowedStates = new ArrayList<Object>();
					for (int i = 0; i < valuesArray.length(); i++) {
						String valueString = valuesArray.getString(i);
						BCPlayQueueState state = BCPlayQueueStates
								.stateFromString(valueString);
						// Strings that map to Undefined are dropped, so ["play","bogus"] leaves
						// only the play state, and an array of only unknown strings still stores
						// an empty list.
						if (state != BCPlayQueueState.BCPlayQueueStateUndefined)
							mutableAllowedStates.add(state);
					}
					playQueue.setAllowedStates(mutableAllowedStates);
				}

			}
		}

		// PARSE LINKS
		if (playQueueDictionary.has("_links")) {
			// Only the play-pointer relation is taken from the active queue's links; self comes
			// from the url argument instead.
			JSONObject linksDictionary = playQueueDictionary
					.getJSONObject("_links");

			playQueue.setPlayPointerPath(BCToolbox
					.pathForRelation("/relation/playpointer", linksDictionary));
		}
		// Support is derived from the path, so it is reported exactly when a play pointer path
		// ends up set on the queue.
		playQueue.setPlayPointerSupported(playQueue.getPlayPointerPath() != null);
		
		return playQueue;
	}

	/**
	 * Builds every queue listed under playQueueList.playQueueList and returns them keyed by their
	 * "id"; baseURL supplies both the shared state path and a fallback self path.
	 */
	public static HashMap<String, Object> playQueuesFromPayload(JSONObject payload,
			URI baseURL, BCProduct product) throws URISyntaxException,
			JSONException, MalformedURLException {
		JSONObject playQueueListDictionary = payload
				.getJSONObject("playQueueList");
		JSONArray playQueueListArray = playQueueListDictionary
				.getJSONArray("playQueueList");
		
		HashMap<String,Object> playQueues = new HashMap<String, Object>();
		// All queues from one payload get the same state path, the path part of baseURL, because
		// their states are read back from this same list resource.
		String statePath = baseURL.getPath();
		
		for (int i = 0; i < playQueueListArray.length(); i++) {
			JSONObject playQueueDictionary = playQueueListArray.getJSONObject(i);
			String identifierString = playQueueDictionary.getString("id");
			// Unlike the active-queue parser, each entry here must have "_links", or getJSONObject
			// throws and no map is returned.
			JSONObject linksDictionary = playQueueDictionary
					.getJSONObject("_links");
			BCPlayQueue playQueue = new BCPlayQueue();
			playQueue.setProduct(product);
			playQueue.setIdentifier(identifierString);
			// State support is assumed for every listed queue, since the list resource itself
			// reports each queue's "state".
			playQueue.setStateSupported(true);
			playQueue.setStatePath(statePath);
			if (playQueueDictionary.has("_capabilities")) {
				JSONObject capabilitiesDictionary = playQueueDictionary
						.getJSONObject("_capabilities");
				playQueue.setStateEditable(BCJsonInterpreter.isFieldEditable("state",
						capabilitiesDictionary));

				JSONArray valuesArray = BCJsonInterpreter.allowedValuesForField(
						"state", capabilitiesDictionary);
				if (valuesArray != null) {
					ArrayList<Object> mutableAllowedStates = new ArrayList<Object>();
					for (int j = 0; j < valuesArray.length(); j++) {
						String valueString = valuesArray.getString(j);
						BCPlayQueueState state = BCPlayQueueStates
								.stateFromString(valueString);
						if (state != BCPlayQueueState.BCPlayQueueStateUndefined)
							mutableAllowedStates.add(state);
					}
					playQueue.setAllowedStates(mutableAllowedStates);
				}

				// Parse supported items
				JSONArray supportedItemsArray = capabilitiesDictionary
						.getJSONArray("supportedItems");

				playQueue.setSupportedItems(supportedItemsFromPayload(supportedItemsArray));

				// parse mediaTypes types
				JSONArray supportedMediaTypesArray = capabilitiesDictionary
						.getJSONArray("supportedMediaTypes");
				
				// Here both "supportedItems" and "supportedMediaTypes" are required once
				// "_capabilities" exists, whereas the active-queue parser treats media types as
				// optional.
				playQueue.setSupportedMediaTypes(supportedMediaTypesFromPayload(supportedMediaTypesArray));
			}
			JSONObject links = new JSONObject();
			links.put("_links", linksDictionary);

			if (linksDictionary.has("/relation/modify"))
				playQueue.setModifyPath(BCToolbox.pathForRelation(
						"/relation/modify", linksDictionary));

			// When the entry has no self relation, the self path is derived from baseURL, so every
			// queue still gets a self path.
			String selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			if (selfPath == null) {
				selfPath = BCToolbox.splitHttpUrl(baseURL + "", null);
			}
			playQueue.setSelfPath(selfPath);

			if (linksDictionary.has("/relation/playpointer")) {
				playQueue.setPlayPointerPath(BCToolbox.pathForRelation(
						"/relation/playpointer", linksDictionary));
			}
			// As in the active queue, support follows the presence of a play pointer path, not a
			// separate flag.
			playQueue.setPlayPointerSupported(playQueue.getPlayPointerPath() != null);

			// HashMap.put replaces on a repeated key, so if two entries share id "q1", only the
			// later one is returned.
			playQueues.put(identifierString, playQueue);			
		}
		return playQueues;
	}

	/**
	 * Scans the queue list for the entry whose "id" equals playQueueId and converts its "state"
	 * string; with no match, or an empty list, it returns Undefined.
	 */
	public static BCPlayQueueState playQueueStateFromPayload(JSONObject payload,
			String playQueueId) throws JSONException {
		BCPlayQueueState state = BCPlayQueueState.BCPlayQueueStateUndefined;

		JSONObject playQueueListDictionary = payload
				.getJSONObject("playQueueList");
		JSONArray playQueueListArray = playQueueListDictionary
				.getJSONArray("playQueueList");

		for (int i = 0; i < playQueueListArray.length(); i++) {
			JSONObject playQueueDictionary = playQueueListArray.getJSONObject(i);
			String identifierString = playQueueDictionary.getString("id");
			// "state" is read before the id comparison, so every entry scanned up to the match
			// must carry it, or a JSONException is thrown.
			String stateString = playQueueDictionary.getString("state");
			if (identifierString.equals(playQueueId)) {
				state = BCPlayQueueStates.stateFromString(stateString);
				break;
			}
		}
		return state;	
	}

	/**
	 * Parses one page of queue items together with paging data: the page's own offset and count,
	 * the queue's startOffset, total and revision, the optional playNowId, and prev and next
	 * offsets from the queue links.
	 */
	public static BCPlayQueueList playQueueListWithItemsFromPayload(JSONObject payload)
			throws JSONException, URISyntaxException, MalformedURLException {
		ArrayList<BCPlayQueueItem> mutableItems;
		String identifierString;
		Integer startOffsetInteger;
		Integer totalInteger;
		Integer revisionInteger;
		String playNowIdString = null;
		BCContentListOffsetCount currentOffsetCount;
		BCContentListOffsetCount nextOffsetCount;
		BCContentListOffsetCount previousOffsetCount;
		ArrayList<BCPlayqueueItemVotes.BCPlayqueueItemVote> voteValueArray = null;

		JSONObject playQueueDictionary = payload.getJSONObject("playQueue");
		identifierString = playQueueDictionary.getString("id");
		Integer offsetInteger = playQueueDictionary.getInt("offset");
		Integer countInteger = playQueueDictionary.getInt("count");
		startOffsetInteger = playQueueDictionary.getInt("startOffset");
		totalInteger = playQueueDictionary.getInt("total");

		if (playQueueDictionary.has("playNowId"))
			playNowIdString = playQueueDictionary.getString("playNowId");

		JSONArray playQueueItemArray = playQueueDictionary
				.getJSONArray("playQueueItem");
		JSONObject linksDictionary = null;

		// Prev and next start as offset 0 with count 0 and stay that way unless the matching link
		// is present, so a caller sees (0, 0) on the first or last page.
		nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		// The current page window comes straight from the payload; for example, offset 20 and
		// count 10 describes items 20 through 29 of the queue.
		currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(
				offsetInteger, countInteger);

		mutableItems = new ArrayList<BCPlayQueueItem>();
		
		for (int i = 0; i < playQueueItemArray.length(); i++) {
			
			boolean voteable = false;

			JSONObject itemDictionary = playQueueItemArray.getJSONObject(i);
			// An item's "id" is mandatory, while every other item field below falls back to a
			// default when absent.
			String identifier = itemDictionary.getString("id");

			// Get the links if available
			linksDictionary = null;
			if (itemDictionary.has("_links")) {
				// linksDictionary is cleared for every item, so an item without "_links" gets no
				// delete, insert, move, subitems or vote paths.
				linksDictionary = itemDictionary.getJSONObject("_links");
			}
			
			// getting behaviour
			BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour behaviour = BCPlayQueueItemBehaviours.
					BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourPlanned;
			// Items without "behaviour" default to planned.
			if (itemDictionary.has("behaviour")) {
				String behavior_string = itemDictionary.getString("behaviour");
				behaviour = BCPlayQueueItemBehaviours.behaviourFromString(behavior_string);
			}

			//get playOrder (if content is album)
			BCPlayQueueItem.PlayOrder albumPlayOrder = null;
			// playOrder stays null unless the item provides one.
			if (itemDictionary.has("playOrder")) {
				albumPlayOrder = BCPlayQueueItem.PlayOrder.fromString(itemDictionary
						.getString("playOrder"));				
			}
			
			Object content = null;

			// The first recognised content key decides the item's content
			Iterator<?> playQueueItemkeyIterator = itemDictionary.keys();
			// org.json does not promise any key order, so an item carrying two content keys, such
			// as "track" and "album", may resolve to either one.
			while (playQueueItemkeyIterator.hasNext()) {
				String key = (String) playQueueItemkeyIterator.next();
				
				if (key.equals("favoriteList")) {
					JSONObject favoriteListDictionary = itemDictionary
							.getJSONObject("favoriteList");

					content = BCContentJsonInterpreter
							.contentFavoriteListFromPayload(favoriteListDictionary,
									Constants.BCContentProfile.PLAYQUEUE_PROFILE);
				}
				else if (key.equals("favoriteListChannel")) {
					JSONObject favoriteListChannelDictionary = itemDictionary
							.getJSONObject("favoriteListChannel");
					content = BCDvbJsonInterpreter
							.contentDvbFavoriteListChannelFromPayload(favoriteListChannelDictionary);
				}
				else if (key.equals("favoriteListStation")) {
					JSONObject favoriteListStationDictionary = itemDictionary
							.getJSONObject("favoriteListStation");
					content = BCNetRadioJsonInterpreter
							.contentNetRadioFavoriteListStationFromPayload(favoriteListStationDictionary);
				}
				else if (key.equals("station")) {
					JSONObject stationDictionary = itemDictionary.getJSONObject("station");
					content = BCContentJsonInterpreter
							.contentStationFromPayload(stationDictionary);
				}
				else if (key.equals("track")) {
					JSONObject trackDictionary = itemDictionary.getJSONObject("track");
					content = BCContentJsonInterpreter
							.contentTrackFromPayload(trackDictionary);
				}
				else if (key.equals("album")) {
					JSONObject albumDictionary = itemDictionary.getJSONObject("album");
					content = BCContentJsonInterpreter
							.contentAlbumFromPayload(albumDictionary);
				}
				else if (key.equals("playList")) {
					JSONObject playListDictionary = itemDictionary
							.getJSONObject("playList");

					content = BCContentJsonInterpreter
							.contentPlaylistFromPayload(playListDictionary);
				}
				else if (key.equals("playListItem")) {
					JSONObject playListItemDictionary = itemDictionary.getJSONObject("playListItem");
					content = BCContentJsonInterpreter
							.contentPlaylistItemFromPayload(playListItemDictionary);
				} 
				else if (key.equals("moodWheelItem")) {
					JSONObject moodWheelItemDictionary = itemDictionary.getJSONObject("moodWheelItem");
					content = BCMoodWheelJsonInterpreter
							.contentMoodWheelItemFromPayload(moodWheelItemDictionary);
				}
				else if (key.equals("artist")) {
					JSONObject artistDictionary = itemDictionary.getJSONObject("artist");
					content = BCDlnaJsonInterpreter
							.artistFromArrayList(artistDictionary);
				}
				
				// A key that is not a content type leaves content null, so scanning continues; an
				// item with no recognised key ends with null content.
				if (content != null) {
					break;
				}

			}

			String deletePath = null;
			String insertPath = null;
			String subitemsPath = null;
			String votePath = null;
			String moveLink = null;

			// Each path stays null unless its relation is present, and the matching capability
			// flag passed below is just whether that path is non-null.
			if (linksDictionary != null) {
				JSONObject links = new JSONObject();
				links.put("_links", linksDictionary);

				if (linksDictionary.has("/relation/delete")) {
					deletePath = BCToolbox.pathForRelation("/relation/delete",
							linksDictionary);
				}

				if (linksDictionary.has("/relation/insert")) {
					insertPath = BCToolbox.pathForRelation("/relation/insert",
							linksDictionary);
				}

				if (linksDictionary.has("/relation/move")) {
					moveLink = BCToolbox.pathForRelation("/relation/move",
							linksDictionary);
				}

				if (linksDictionary.has("/relation/subitems")) {
					subitemsPath = BCToolbox.pathForRelation(
							"/relation/subitems", linksDictionary);
				}

				// The vote relation is read both as a path and as an object, because its nested
				// "_capabilities" decide voteability and the allowed vote values.
				if (linksDictionary.has("/relation/vote")) {
					votePath = BCToolbox.pathForRelation("/relation/vote",
							linksDictionary);
				
					JSONObject voteObject = linksDictionary.getJSONObject("/relation/vote");
					// voteable is reset to false for each item and becomes true only when the vote
					// capabilities mark "vote" as editable.
					if (voteObject.has("_capabilities")) {
						voteable = BCJsonInterpreter.isFieldEditable("vote",
								voteObject.getJSONObject("_capabilities"));				
					}
					
					if (voteObject.has("_capabilities")
							&& (voteObject.getJSONObject("_capabilities")).has("value")) {
						JSONArray voteValues = BCJsonInterpreter.allowedValuesForField(
								"vote", voteObject.getJSONObject("_capabilities"));
						int size = voteValues.length();
						voteValueArray = new ArrayList<BCPlayqueueItemVotes.BCPlayqueueItemVote>();
						for (int j = 0; j < size; j++) {
							// Allowed vote strings are converted in payload order into the vote
							// enum.
							voteValueArray.add(BCPlayqueueItemVotes.getVoteValuefromString(voteValues.getString(j)));
						}
					}
				}
			}

			// Passing an item with delete and move links but no others yields deletable and
			// movable true, insertable, subitems and voteable false, and null insert and subitems
			// paths.
			BCPlayQueueItem playQueueItem = BCPlayQueueItem.playQueueItemWithIdentifier(
					identifier, (BCContentBase)content, deletePath != null,
					insertPath != null, moveLink != null, subitemsPath != null,
					voteable, behaviour, albumPlayOrder, 
					deletePath, insertPath, moveLink, votePath, subitemsPath, voteValueArray);

			mutableItems.add(playQueueItem);
		}

		// "revision" is read after the item loop but is still required; a payload without it
		// throws after all items have already been parsed.
		revisionInteger = playQueueDictionary.getInt("revision");
		if (playQueueDictionary.has("_links")) {
				JSONObject playqueueLinksDictionary = playQueueDictionary
						.getJSONObject("_links");

				// The prev and next offset objects built above are handed to BCToolbox along with
				// the relation name, so any update happens on those same objects that go into the
				// list.
				if (playqueueLinksDictionary.has("prev")) {
					BCToolbox.nextOffsetCount("prev",
							previousOffsetCount, playqueueLinksDictionary);
				}

				if (playqueueLinksDictionary.has("next")) {
					BCToolbox.nextOffsetCount("next",
							nextOffsetCount, playqueueLinksDictionary);
				}
			}
		BCPlayQueueList playQueueItems = BCPlayQueueList.playQueueListWithPlayQueueId(
				identifierString,startOffsetInteger, totalInteger, revisionInteger, 
				playNowIdString, currentOffsetCount, nextOffsetCount, previousOffsetCount, 
				mutableItems);
	
		return playQueueItems;
	}

	/**
	 * Maps each {"item", "variants"} capability entry to the content classes the queue accepts, in
	 * payload order; item strings that none of the branches name add nothing.
	 */
	public static ArrayList<Object> supportedItemsFromPayload(JSONArray supportedItemsArray) throws JSONException {
		ArrayList<Object> mutableSupportedItems = new ArrayList<Object>();
		
		for (int i = 0; i < supportedItemsArray.length(); i++) {

			String itemString;
			
			// A missing "variants" leaves this empty array, so variant-driven items such as
			// station or track add nothing, while favoriteListChannel and favoriteListStation are
			// added regardless.
			JSONArray variantsArray = new JSONArray();

			JSONObject supportedItemDictionary = supportedItemsArray
					.getJSONObject(i);
			itemString = supportedItemDictionary.getString("item");
			if (supportedItemDictionary.has("variants"))
				variantsArray = supportedItemDictionary.getJSONArray("variants");

			if (itemString.equals("favoriteList")) {
				// Every matching variant adds a class, so ["dvb","netRadio"] adds both list
				// classes, and a repeated variant adds its class twice.
				for (int j = 0; j < variantsArray.length(); j++) {
					String variant = variantsArray.getString(j);
					if (variant.equals("dvb")) {
						mutableSupportedItems.add(
								BCContentDvbFavoriteList.class);
					} else if (variant.equals("netRadio")) {
						mutableSupportedItems.add(
								BCContentNetRadioFavoriteList.class);
					}
				}
			} else if (itemString.equals("favoriteListChannel")) {
				mutableSupportedItems.add(BCContentDvbFavoriteListChannel.class);
			}
			else if (itemString
					.equals("favoriteListStation")) {
				mutableSupportedItems.add(
						BCContentNetRadioFavoriteListStation.class);
			}
			else if (itemString.equals("station")) {
				// For example, ["tuneIn","vTuner"] adds the TuneIn class and then the vTuner
				// class.
				for (int j = 0; j < variantsArray.length(); j++) {
					String variant = variantsArray.getString(j);
					
					if (variant.equals("vTuner")) {
						mutableSupportedItems.add(BCContentNetRadioVtunerStation.class);
					} 
					else if (variant.equals("tuneIn")) {
						mutableSupportedItems.add(BCContentNetRadioTuneInStation.class);
					}
				}
			}
			else if (itemString.equals("playList")) {
				for (int j = 0; j < variantsArray.length(); j++) {
					String variant = variantsArray.getString(j);
					
					if (variant.equals("dlna")) {
						mutableSupportedItems.add(BCContentDlnaPlaylist.class);
						// The break stops after the first "dlna", so the playlist class is added
						// at most once per entry even if the variant repeats.
						break;
					} 
				}
			} 
			else if (itemString.equals("track")) {
				for (int j = 0; j < variantsArray.length(); j++) {
					String variant = variantsArray.getString(j);
					
					if (variant.equals("dlna")) {
						mutableSupportedItems.add(BCContentDlnaTrack.class);
						break;
					} 
				}
			} 
			else if (itemString.equals("album")) {
				for (int j = 0; j < variantsArray.length(); j++) {
					String variant = variantsArray.getString(j);
					
					if (variant.equals("dlna")) {
						mutableSupportedItems.add(BCContentDlnaAlbum.class);
						break;
					} 
				}
			} 
		}
		return mutableSupportedItems;
	}

	/**
	 * Copies the media type strings unchanged and in order, keeping duplicates; an empty array
	 * gives an empty list.
	 */
	public static ArrayList<Object> supportedMediaTypesFromPayload(
			JSONArray supportedMediaTypesArray) throws JSONException {
		ArrayList<Object> mutableSupportedMediaTypes = new ArrayList<Object>();
		
		for (int i = 0; i < supportedMediaTypesArray.length(); i++) {
			String supportedMediatypeString = supportedMediaTypesArray
					.getString(i);
			mutableSupportedMediaTypes.add(supportedMediatypeString);
		}
		return mutableSupportedMediaTypes;
	}

	/**
	 * Reads "playPointer" with its required "playQueueItemId" and "position" and wraps them in a
	 * play pointer model.
	 */
	public static BCContentPlayPointer playPointerFromPayload(JSONObject payload) throws JSONException {
		BCContentPlayPointer playPointer = null;
			JSONObject playPointerJsonObject = payload.getJSONObject("playPointer");
			String playqueueItemId = playPointerJsonObject.getString("playQueueItemId");
			int position = playPointerJsonObject.getInt("position");
			
			if (playqueueItemId != null) {
				playPointer = BCContentPlayPointer.contentPlayPointer(playqueueItemId, position);
			}
		return playPointer;
	}

	/**
	 * Reads the current random setting from playQueue.random; a missing "playQueue" or "random"
	 * key throws instead of returning the initial Undefined.
	 */
	public static BCPlayqueueRandomEnum.BCPlayqueueRandom randomStateFromPayload(JSONObject payload) throws JSONException {
		BCPlayqueueRandomEnum.BCPlayqueueRandom random = BCPlayqueueRandomEnum.BCPlayqueueRandom.BCPlayQueueRandomStateUndefined;
		String stateString = payload.getJSONObject("playQueue").getString("random");
		
		random = BCPlayqueueRandomEnum.getRandomStateFromString(stateString);
		return random;
	}


	/**
	 * Mirrors randomStateFromPayload for playQueue.repeat, and the Undefined set first is always
	 * replaced by the converted string.
	 */
	public static BCPlayqueueRepeatEnum.BCPlayqueueRepeat repeatStateFromPayload(JSONObject payload) throws JSONException {
		BCPlayqueueRepeatEnum.BCPlayqueueRepeat repeat = BCPlayqueueRepeatEnum.BCPlayqueueRepeat.BCPlayQueueRepeatStateUndefined		;
		String stateString = payload.getJSONObject("playQueue").getString("repeat");
		
		repeat = BCPlayqueueRepeatEnum.getRepeatStateFromString(stateString);
		return repeat;
	}
}
