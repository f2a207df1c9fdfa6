/*
 * Exposes one play queue of a networked product as asynchronous REST calls. Setters fill in
 * capability flags, allowed values and resource paths, and these must be in place, along with
 * product, before the request methods are used. Most request methods check those fields first and
 * hand a failed check straight to the caller's block as a BCCustomError. Otherwise they send a
 * GET, PUT, POST or DELETE through product.getHttpClient(), and an anonymous callback parses the
 * reply with BCPlayQueueJsonInterpreter and forwards the result and error. Reads go on the
 * concurrent client queue and every write on the serial one.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlayPointer;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheel;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueItemVotes.BCPlayqueueItemVote;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRandomEnum.BCPlayqueueRandom;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueRepeatEnum.BCPlayqueueRepeat;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem.PlayOrder;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueList;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCPlayQueueJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only configuration between calls. Each request method builds its own path and payload in
 * local variables, so calls share nothing but these fields.
 */
public class BCPlayQueue {
	private ArrayList<Object> supportedItems;
	private ArrayList<Object> supportedMediaTypes;
	/**
	 * Passed with CLASS_NAME as the first two arguments of every JLogger call in this class, so
	 * each log line is tagged with its source.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.playqueue";
	private String CLASS_NAME = "BCPlayQueue";

	/**
	 * Capability flags checked before the matching request is built. When a flag is false, the
	 * method reports an error to its block and makes no network call.
	 */
	private boolean repeatSupported;
	private boolean playPointerSupported;
	private boolean randomSupported;
	/**
	 * The values setRandomMode and setRepeatMode may send. A mode goes out only if contains()
	 * finds it here, so these lists must be set once the supported and editable flags are true.
	 */
	private ArrayList<Object> randomValues;
	private ArrayList<Object> repeatValues;
	/**
	 * Each must be true, together with the matching supported flag, for setRandomMode or
	 * setRepeatMode to send anything.
	 */
	private boolean isRandomEditable;
	private boolean isRepeatEditable;

	/**
	 * Shown by toString in log lines and passed, with the reply, to playQueueStateFromPayload when
	 * the state is read.
	 */
	String identifier;
	/**
	 * stateSupported, stateEditable and allowedStates gate setState in that order. stateSupported
	 * alone gates the state read.
	 */
	boolean stateSupported;
	boolean stateEditable;
	ArrayList<Object> allowedStates;
	/**
	 * Supplies the HTTP client for every request sent here. Its toString begins most log messages.
	 */
	BCProduct product;
	/**
	 * selfPath is the queue resource used by the adds, clear, listing and the random and repeat
	 * reads. statePath serves state reads, and playPointerPath both play pointer calls. modifyPath
	 * is used as is by setState but behind the root prefix by the repeat and random writes.
	 */
	String selfPath;
	String statePath;
	String modifyPath;
	String playPointerPath;

	public boolean isRandomSupported() {
		return randomSupported;
	}

	public void setRandomSupported(boolean randomSupported) {
		this.randomSupported = randomSupported;
	}

	public boolean isRepeatSupported() {
		return repeatSupported;
	}

	public void setRepeatSupported(boolean repeatSupported) {
		this.repeatSupported = repeatSupported;
	}

	public ArrayList<Object> getRandomValues() {
		return randomValues;
	}

	public void setRandomValues(ArrayList<Object> randomValues) {
		this.randomValues = randomValues;
	}

	public ArrayList<Object> getRepeatValues() {
		return repeatValues;
	}

	public void setRepeatValues(ArrayList<Object> repeatValues) {
		this.repeatValues = repeatValues;
	}

	public boolean isRandomEditable() {
		return this.isRandomEditable;
	}

	public void setRandomEditable(boolean isRandomEditable) {
		this.isRandomEditable = isRandomEditable;
	}

	public boolean isRepeatEditable() {
		return isRepeatEditable;
	}

	public void setRepeatEditable(boolean isRepeatEditable) {
		this.isRepeatEditable = isRepeatEditable;
	}

	public void setStateSupported(boolean stateSupported) {
		this.stateSupported = stateSupported;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Searched with contains(state) in setState, so it has to hold BCPlayQueueState values for any
	 * state to match.
	 */
	public void setAllowedStates(ArrayList<Object> allowedStates) {
		this.allowedStates = allowedStates;
	}

	public void setStateEditable(boolean stateEditable) {
		this.stateEditable = stateEditable;
	}

	@SuppressWarnings("unused")
	public ArrayList<Object> getSupportedItems() {
		return supportedItems;
	}

	public void setPlayPointerSupported(boolean playPointerSupported) {
		this.playPointerSupported = playPointerSupported;
	}

	public boolean isPlayPointerSupported() {
		return playPointerSupported;
	}

	public void setSupportedItems(ArrayList<Object> supportedItems) {
		this.supportedItems = supportedItems;
	}

	@SuppressWarnings("unused")
	public ArrayList<Object> getSupportedMediaTypes() {
		return supportedMediaTypes;
	}

	public void setSupportedMediaTypes(ArrayList<Object> supportedMediaTypes) {
		this.supportedMediaTypes = supportedMediaTypes;
	}

	public String getPlayPointerPath() {
		return playPointerPath;
	}

	public void setPlayPointerPath(String playPointerPath) {
		this.playPointerPath = playPointerPath;
	}

	public String getIdentifier() {
		return identifier;
	}

	public boolean isStateSupported() {
		return stateSupported;
	}

	public boolean isStateEditable() {
		return stateEditable;
	}

	@SuppressWarnings("unused")
	public ArrayList<Object> getAllowedStates() {
		return allowedStates;
	}

	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	public String getStatePath() {
		return statePath;
	}

	public void setStatePath(String statePath) {
		this.statePath = statePath;
	}

	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	@Override
	public String toString() {
		// Only the identifier is printed, and callers concatenate it straight onto the message.
		// With identifier q1 the state read logs the text "Identifier: q1Get state" after the
		// product part.
		return String.format("Identifier: %s", identifier);
	}

	// GET STATE
	void stateWithCompletionBlock(final BCCompletionBlock completionBlock) {
		// Reads the queue state with a GET on statePath. The callback delivers a (state, error)
		// pair, and a failed check is delivered through the one-argument error overload.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this + "Get state");

		if (stateSupported) {
			this.product.getHttpClient().getRequestWithPath(this.statePath,
					BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException {
							// Starts as Undefined and is replaced only when no error came back. A
							// failed request therefore reaches the caller as Undefined together
							// with the error.
							BCPlayQueueState state = BCPlayQueueState.BCPlayQueueStateUndefined;
							if (error == null) {
								state = BCPlayQueueJsonInterpreter
										.playQueueStateFromPayload(payload,
												BCPlayQueue.this.identifier);
							}

							if (completionBlock != null) {
								completionBlock.onCompletionBlock(state, error);
							}
						}
					}, null);
		} else {
			// Unsupported state is reported through the single-argument error overload, not the
			// (state, error) form used by the callback.
			BCCustomError error = new BCCustomError("State is not supported");
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ " Unable to get state:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	// SET STATE
	public void setState(BCPlayQueueState state,
			final BCCompletionBlock completionBlock) {
		// Checks run in the order supported, editable, not Undefined, then allowed. The first
		// failing check picks the error message, and a PUT is sent only when all four pass.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ "Set state:"
				+ BCPlayQueueStates.stringFromState(state, true));

		BCCustomError error = null;

		if (stateSupported) {
			if (stateEditable) {
				if (state != BCPlayQueueState.BCPlayQueueStateUndefined) {
					// contains uses equals, so a state absent from allowedStates is rejected even
					// when it is a defined value.
					if (this.allowedStates.contains(state)) {
						HashMap<String, Object> payload = new HashMap<String, Object>();
						// The body is {"state": text}, using stringFromState with false. The log
						// lines call the same method with true.
						payload.put("state", BCPlayQueueStates.stringFromState(
								state, false));

						// Sent to modifyPath unchanged, with no root prefix. The reply body is
						// ignored, so only the error reaches the caller.
						product.getHttpClient().putRequestWithPath(
								this.modifyPath, payload,
								BCHttpClientQueue.BCHttpClientQueueSerial,
								new BCCompletionBlock() {
									@Override
									public void onCompletionBlock(
											String localPathId, int statusCode,
											JSONObject payload,
											BCCustomError error)
											throws JSONException, IOException {
										if (completionBlock != null) {
											completionBlock
													.onCompletionBlock(error);
										}
									}
								}, null);
					} else {
						error = new BCCustomError("State is not allowed");
					}
				} else {
					error = new BCCustomError("State cannot be undefined");
				}
			} else {
				error = new BCCustomError("State is not editable");
			}
		} else {
			error = new BCCustomError("State is not supported");
		}

		// Any validation failure is logged and delivered on the caller's thread before this method
		// returns. Success results arrive later through the HTTP callback.
		if (error != null) {
			JLogger.error(
					PACKAGE_NAME,
					CLASS_NAME,
					product.toString()
							+ this
							+ "Unable to set state:"
							+ BCPlayQueueStates.stringFromState(state, true)
							+ error);

			completionBlock.onCompletionBlock(error);
		}
	}

	// GET SUBITEMS
	@SuppressWarnings("null")
	public void subitemsInItem(BCPlayQueueItem item,
			BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		// Lists the children of a container item, or of the whole queue when item is null, and
		// returns them as a BCPlayQueueList.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ "Get subitems in item:" + item + "with offset and count:"
				+ offsetCount);

		BCCustomError error = null;

		// A non-null item that is not a container is rejected. A null item is allowed and takes
		// the selfPath branch below.
		if ((item != null) && (!item.isContainer())) {
			error = new BCCustomError("Item is not a container");
		}

		if (error == null) {
			String path = null;

			// Without an item the whole play queue is listed
			if (item != null && item.isContainer()) {
				path = item.getSubitemsPath();
			} else {
				path = selfPath;
			}
			// Makes a link absolute. For "./items/4", indexOf gives 0 and substring(1) keeps
			// "/items/4", giving "/BeoZone/Zone/PlayQueue/items/4". If "./" is absent, indexOf is
			// -1 and substring(0) keeps the whole path behind the prefix. selfPath is rewritten
			// the same way in the null-item case.
			int location = path.indexOf("./");
			path = "/BeoZone/Zone/PlayQueue" + path.substring(location + 1);

			// Paging is optional. When offsetCount is present, BCToolbox.path adds it to the path;
			// when it is null the request carries no offset or count.
			if (offsetCount != null) {
				path = BCToolbox.path(path, offsetCount);
			}

			// threadId is handed to the HTTP client along with the callback, as in every method
			// here that takes one.
			product.getHttpClient().getRequestWithPath(path,
					BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {

						@SuppressWarnings("null")
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							// Stays null on error, so the caller receives (null, error). The
							// second override forwards errors that the client reports through the
							// one-argument overload.
							BCPlayQueueList items = null;

							if (error == null) {
								items = BCPlayQueueJsonInterpreter
										.playQueueListWithItemsFromPayload(payload);
							}

							if (completionBlock != null)
								completionBlock.onCompletionBlock(items, error);
						}

						@Override
						public void onCompletionBlock(BCCustomError customerror) {
							if (completionBlock != null)
								completionBlock.onCompletionBlock(customerror);
						}

					}, threadId);
		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ "Unable to get subitems in item:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	// ADD ALBUM PLAYORDER
	public void addAlbumWithPlayOrder(IBCPlayQueueAddableItemProtocol album,
			PlayOrder playOrder, BCPlayQueueItemBehaviour withBehaviour,
			boolean instantPlay, int playNowOffset,
			final BCCompletionBlock completionBlock, String threadId)
			throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ "Add album: " + album + "with play order:" + playOrder);

		// Accepts only an item whose play queue key is exactly "album". A null item or any other
		// kind goes to the error branch.
		if ((album != null)
				&& (album.dictionaryKeyForPlayQueue().equals("album"))) {
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> payloadItem = new HashMap<String, Object>();

			// The body is {"playQueueItem": {key: value, "playOrder": order, "playNowOffset": n,
			// "behaviour": text}}. playOrder is stored as the PlayOrder object itself and left out
			// when null.
			payloadItem.put(album.dictionaryKeyForPlayQueue(),
					album.dictionaryValueForPlayQueue());
			if (playOrder != null) {
				payloadItem.put("playOrder", playOrder);
			}
			// Always present, including 0, because an int has no absent value.
			payloadItem.put("playNowOffset", playNowOffset);
			payloadItem.put(
					"behaviour",
					BCPlayQueueItemBehaviours.stringFromBehaviour(withBehaviour,
							false));

			payload.put("playQueueItem", payloadItem);

			// selfPath is used as is, with no "./" cut or root prefix, unlike the item links used
			// elsewhere.
			String path = this.selfPath;
			// With instantPlay, BCToolbox.addHttpQueryKey adds an instantplay key with a null
			// value. Without it, the POST goes to selfPath unchanged.
			if (instantPlay) {
				path = BCToolbox.addHttpQueryKey("instantplay", null, path);
			}
			product.getHttpClient().postRequestWithPath(path, payload,
					BCHttpClientQueue.BCHttpClientQueueSerial,
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							// The reply is parsed into a BCPlayQueueList only when no error came
							// back. Otherwise the caller gets (null, error).
							BCPlayQueueList items = null;
							if (error == null)
								items = BCPlayQueueJsonInterpreter
										.playQueueListWithItemsFromPayload(payload);

							if (completionBlock != null)
								completionBlock.onCompletionBlock(items, error);
						}

						@Override
						public void onCompletionBlock(BCCustomError customerror) {
							completionBlock.onCompletionBlock(customerror);
						}
					}, threadId);
		} else {
			BCCustomError error = new BCCustomError("Album is null");
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ "Unable to add album:" + album
					+ " with play now offset: " + playNowOffset + " " + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	// ADD ITEM
	public void addItem(IBCPlayQueueAddableItemProtocol item,
			BCPlayQueueItemBehaviour withBehaviour, boolean instantPlay,
			int playNowOffset, final BCCompletionBlock completionBlock,
			String threadId) throws JSONException, IOException {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ "Add item:" + item + "with play now offset:" + playNowOffset);

		// Builds the same body as the album variant without playOrder and accepts any addable item
		// kind. Only null is rejected.
		if (item != null) {
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> payloadItem = new HashMap<String, Object>();

			// The item supplies its own key and value, so the single key in the map tells the
			// device what kind of content is being added.
			payloadItem.put(item.dictionaryKeyForPlayQueue(),
					item.dictionaryValueForPlayQueue());
			payloadItem.put("playNowOffset", playNowOffset);
			// withBehaviour is converted even when null. addableItemsFromArray instead omits the
			// behaviour key in that case.
			payloadItem.put(
					"behaviour",
					BCPlayQueueItemBehaviours.stringFromBehaviour(withBehaviour,
							false));

			payload.put("playQueueItem", payloadItem);

			String path = this.selfPath;
			if (instantPlay) {
				path = BCToolbox.addHttpQueryKey("instantplay", null, path);
			}
			product.getHttpClient().postRequestWithPath(path, payload,
					BCHttpClientQueue.BCHttpClientQueueSerial,
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCPlayQueueList items = null;
							if (error == null)
								items = BCPlayQueueJsonInterpreter
										.playQueueListWithItemsFromPayload(payload);

							if (completionBlock != null)
								completionBlock.onCompletionBlock(items, error);
						}

						@Override
						public void onCompletionBlock(BCCustomError customerror) {
							completionBlock.onCompletionBlock(customerror);
						}

					}, threadId);
		} else {
			BCCustomError error = new BCCustomError("Item is nil");
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ "Unable to add item:" + item + "with play now offset:"
					+ playNowOffset + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Turns each addable item into one map for a batch body, keeping input order. Entries that
	 * fail instanceof, which in this typed list means null entries, are skipped, so the result can
	 * be shorter than the input or empty. Example: [album A, null, non-album B] with play order P
	 * gives two maps, the first carrying P and the second not.
	 */
	ArrayList<HashMap<String, Object>> addableItemsFromArray(
			ArrayList<IBCPlayQueueAddableItemProtocol> array,
			BCPlayQueueItemBehaviour withBehaviour, PlayOrder playOrder) {
		ArrayList<HashMap<String, Object>> addableItems = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < array.size(); i++) {
			if (array.get(i) instanceof IBCPlayQueueAddableItemProtocol) {

				HashMap<String, Object> item = new HashMap<String, Object>();

				// With a null behaviour, every map is built without a "behaviour" key.
				if (withBehaviour != null) {
					item.put(
							"behaviour",
							BCPlayQueueItemBehaviours.stringFromBehaviour(
									withBehaviour, false));
				}

				// playOrder is attached only to entries whose key is "album". Other kinds never
				// receive it, even when playOrder is set.
				if ((playOrder != null)
						&& (array.get(i).dictionaryKeyForPlayQueue()
								.equals("album"))) {
					item.put("playOrder", playOrder);
				}

				item.put(array.get(i).dictionaryKeyForPlayQueue(),
						array.get(i).dictionaryValueForPlayQueue());

				addableItems.add(item);
			}
		}

		return addableItems;
	}

	// ADD ITEMS
	public void addItems(ArrayList<IBCPlayQueueAddableItemProtocol> items,
			BCPlayQueueItemBehaviour withBehaviour, PlayOrder playOrder,
			boolean instantPlay, final BCCompletionBlock completionBlock,
			String threadId) throws JSONException, IOException {
		// Posts several items in one request, with the body {"playQueueItem": [map, ...]} built by
		// addableItemsFromArray.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ "Add items:" + items);

		BCCustomError error = null;

		// A null or empty list and a list of only null entries each get their own message. The
		// error is reported after the branch.
		if ((items != null) && (items.size() > 0)) {
			ArrayList<HashMap<String, Object>> addableItems = addableItemsFromArray(
					items, withBehaviour, playOrder);

			// Zero here means every input entry was null and was dropped by addableItemsFromArray.
			if (addableItems.size() > 0) {
				String path = this.selfPath;
				if (instantPlay) {
					path = BCToolbox.addHttpQueryKey(new String("instantplay"),
							null, path);
				}
				HashMap<String, Object> payload = new HashMap<String, Object>();
				payload.put(new String("playQueueItem"), addableItems);

				product.getHttpClient().postRequestWithPath(path, payload,
						BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String localPathId,
									int statusCode, JSONObject payload,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {
								// The reply is turned into a list only when completionBlock is
								// non-null. The list and the error are forwarded together.
								if (completionBlock != null) {
									BCPlayQueueList items = BCPlayQueueJsonInterpreter
											.playQueueListWithItemsFromPayload(payload);
									completionBlock.onCompletionBlock(items,
											error);
								}
							}

							@Override
							public void onCompletionBlock(
									BCCustomError customerror) {
								completionBlock.onCompletionBlock(customerror);
							}
						}, threadId);
			} else {
				error = new BCCustomError("No addable items");
			}
		} else {
			error = new BCCustomError("Item array is nil or empty");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ ": Unable to add items:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	public void insertItems(ArrayList<IBCPlayQueueAddableItemProtocol> items,
			BCPlayQueueItem beforeItem, BCPlayQueueItemBehaviour withBehaviour,
			PlayOrder playOrder, final BCCompletionBlock completionBlock,
			boolean insertAfter, String threadId) throws JSONException,
			IOException {
		// Inserts a batch next to beforeItem using its insert link. The items go before it by
		// default, or after it when insertAfter is true.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ ": Insert items:" + items + "before item:" + beforeItem);

		BCCustomError error = null;

		// Checks run in the order beforeItem non-null, canInsertBefore, items non-empty, then at
		// least one non-null entry, and the first failure picks the message. canInsertBefore is
		// required even when insertAfter is true.
		if (beforeItem != null) {
			if (beforeItem.canInsertBefore()) {
				if ((items != null) && (items.size() > 0)) {
					ArrayList<HashMap<String, Object>> addableItems = addableItemsFromArray(
							items, withBehaviour, playOrder);

					if (addableItems.size() > 0) {
						HashMap<String, Object> payload = new HashMap<String, Object>();
						payload.put("playQueueItem", addableItems);

						// The insert link gets the same "./" cut and root prefix as the other item
						// links.
						String path = beforeItem.getInsertPath();
						int location = path.indexOf("./");
						path = "/BeoZone/Zone/PlayQueue"
								+ path.substring(location + 1);
						// Adds the query pair insert=after through BCToolbox. Without insertAfter,
						// no insert key is added to the path.
						if (insertAfter == true) {

							path = BCToolbox.addHttpQueryKey(new String(
									"insert"), new String("after"), path);

						}

						product.getHttpClient().postRequestWithPath(path,
								payload, BCHttpClientQueue.BCHttpClientQueueSerial,
								new BCCompletionBlock() {
									@Override
									public void onCompletionBlock(
											String localPathId, int statusCode,
											JSONObject payload,
											BCCustomError error)
											throws JSONException, IOException,
											URISyntaxException {
										if (completionBlock != null) {
											BCPlayQueueList items = BCPlayQueueJsonInterpreter
													.playQueueListWithItemsFromPayload(payload);
											completionBlock.onCompletionBlock(
													items, error);
										}
									}

									@Override
									public void onCompletionBlock(
											BCCustomError customerror) {
										completionBlock
												.onCompletionBlock(customerror);
									}
								}, threadId);
					} else {
						error = new BCCustomError("No addable items");
					}
				} else {
					error = new BCCustomError("Item array is nil or empty");
				}
			} else {
				error = new BCCustomError("Item cannot be inserted before");
			}
		} else {
			error = new BCCustomError("Item is nil");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ ": Unable to insert items before item:" + beforeItem
					+ error);

			completionBlock.onCompletionBlock(error);
		}
	}

	public void moveItem(BCPlayQueueItem item, BCPlayQueueItem beforeItem,
			final BCCompletionBlock completionBlock, String threadId)
			throws JSONException, IOException {
		// Moves item in front of beforeItem with a POST of an empty map to the item's move link.
		// Both items must be non-null and item must be movable.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ ": Move item:" + item + "before item: " + beforeItem);

		BCCustomError error = null;

		if (beforeItem != null) {
			if (item != null) {
				if (item.isMovable()) {
					// The move link is made absolute the same way as the other item links.
					String path = item.getMoveLink();
					int location = path.indexOf("./");
					path = "/BeoZone/Zone/PlayQueue"
							+ path.substring(location + 1);
					// Everything from the first "{" onward is replaced by beforeItem's identifier.
					// For example, "./items/3/move/{id}" becomes
					// "/BeoZone/Zone/PlayQueue/items/3/move/" followed by the identifier. The link
					// must contain "{", because indexOf returns -1 otherwise and substring(0, -1)
					// throws StringIndexOutOfBoundsException.
					int location_moveId = path.indexOf("{");
					path = path.substring(0, location_moveId)
							+ beforeItem.getIdentifier();

					product.getHttpClient().postRequestWithPath(path,
							new HashMap<String, Object>(),
							BCHttpClientQueue.BCHttpClientQueueSerial,
							new BCCompletionBlock() {
								// Only the error is forwarded; the reply body is not read.
								@Override
								public void onCompletionBlock(String localPathId,
										int statusCode, JSONObject payload,
										BCCustomError error)
										throws JSONException, IOException {
									if (completionBlock != null) {
										completionBlock
												.onCompletionBlock(error);
									}
								}

								@Override
								public void onCompletionBlock(
										BCCustomError customerror) {
									completionBlock.onCompletionBlock(customerror);
								}
							}, threadId);
				} else {
					error = new BCCustomError("Item is not movable");
				}
			} else {
				error = new BCCustomError("Item is nil");
			}
		} else {
			error = new BCCustomError("Before item is nil");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ ": Unable to move item:" + item + "before item:"
					+ beforeItem + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	public void deleteItem(BCPlayQueueItem item,
			final BCCompletionBlock completionBlock, String threadId) {
		// Removes one item with a DELETE on its rewritten delete link, after checking that it is
		// non-null and deletable.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ ": Delete item: " + item);

		BCCustomError error = null;

		if (item != null) {
			if (item.isDeletable()) {
				String path = item.getDeletePath();
				int location = path.indexOf("./");
				path = "/BeoZone/Zone/PlayQueue"
						+ path.substring(location + 1);
				product.getHttpClient().deleteRequestWithPath(path,
						BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String localPathId,
									int statusCode, JSONObject payload,
									BCCustomError error) throws JSONException,
									IOException {
								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}

							@Override
							public void onCompletionBlock(
									BCCustomError customerror) {
								completionBlock.onCompletionBlock(customerror);
							}
						}, threadId);
			} else {
				error = new BCCustomError("Item is not deletable");
			}
		} else {
			error = new BCCustomError("Item is nil");
		}

		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ ": Unable to delete item: " + item + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	public void clearWithCompletionBlock(final BCCompletionBlock completionBlock,
			String threadId) {
		// Empties the whole queue with a DELETE on selfPath. No capability flag is checked, and
		// only the error reaches the caller.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ ": Clear play queue");

		product.getHttpClient().deleteRequestWithPath(this.selfPath,
				BCHttpClientQueue.BCHttpClientQueueSerial,
				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String localPathId,
							int statusCode, JSONObject payload,
							BCCustomError error) throws JSONException,
							IOException {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError customerror) {
						completionBlock.onCompletionBlock(customerror);
					}
				}, threadId);
	}

	public void getActivePlayqueue(BCContentListOffsetCount offsetCount,
			final BCCompletionBlock completionBlock, String threadId) {
		// Fetches the queue contents from selfPath, optionally paged by offsetCount. Unlike
		// subitemsInItem with a null item, selfPath is sent without the "./" rewrite.
		String path = null;
		path = this.selfPath;

		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}

		product.getHttpClient().getRequestWithPath(path,
				BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String localPathId,
							int statusCode, JSONObject payload,
							BCCustomError error) throws JSONException,
							IOException, URISyntaxException {
						BCPlayQueueList items = null;
						if (error == null) {
							items = BCPlayQueueJsonInterpreter
									.playQueueListWithItemsFromPayload(payload);
						}

						if (completionBlock != null)
							completionBlock.onCompletionBlock(items, error);
					}

					@Override
					public void onCompletionBlock(BCCustomError customerror) {
						completionBlock.onCompletionBlock(customerror);
					}
				}, threadId);
	}

    public void addItemsUsingSeed(ArrayList<IBCPlayQueueAddableItemProtocol> items,
                                  BCContentMoodWheel moodWheel,
                                  BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour withBehaviour,
                                  boolean instantPlay, final BCCompletionBlock completionBlock, String threadId)
            throws JSONException, IOException {
        // Adds content seeded by a mood wheel. The given items become the seed, nested inside the
        // mood wheel's own entry.
        JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this + "Add items:" + items);
        // Stays selfPath unless instantPlay adds its query key further down.
        String path = selfPath;
        BCCustomError error = null;

        if ((items != null) && (items.size() > 0)) {
            // Null behaviour and play order leave each seed map with only its content key and
            // value. The behaviour is applied once at the mood level instead.
            ArrayList<HashMap<String, Object>> addableItems = this.addableItemsFromArray(items, null, null);

            if (addableItems.size() > 0) {
                HashMap<String, Object> payload = new HashMap<String, Object>();
                HashMap<String, Object> moodPayload = new HashMap<String, Object>();
                HashMap<String, Object> seedPayload = new HashMap<String, Object>();

                // The resulting body is {"playQueueItem": {moodKey: moodValue, "seed":
                // {"playQueueItem": [maps]}, "behaviour": text}}. moodWheel is dereferenced here,
                // so it must be non-null.
                moodPayload.put(moodWheel.dictionaryKeyForPlayQueue(), moodWheel.dictionaryValueForPlayQueue());
                seedPayload.put("playQueueItem", addableItems);
                moodPayload.put("seed", seedPayload);
                moodPayload.put("behaviour", BCPlayQueueItemBehaviours.stringFromBehaviour(withBehaviour, false));

                payload.put("playQueueItem", moodPayload);

                if (instantPlay) {
                    path = BCToolbox.addHttpQueryKey("instantplay", null, path);
                }

                product.getHttpClient().postRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
                    @Override
                    public void onCompletionBlock(String localPathId, int statusCode, JSONObject payload, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                        BCPlayQueueList items = null;

                        if (error == null) {
                            items = BCPlayQueueJsonInterpreter.playQueueListWithItemsFromPayload(payload);
                        }

                        if (completionBlock != null) {
                            completionBlock.onCompletionBlock(items, error);
                        }
                    }

                    @Override
                    public void onCompletionBlock(BCCustomError customerror) {
                        completionBlock.onCompletionBlock(customerror);
                    }
                }, threadId);
            } else {
                error = new BCCustomError("No addable items");
            }
        } else {
            error = new BCCustomError("Item array is nil or empty");
        }

        if (error != null) {
            JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this + ": Unable to add items:" + error);
            completionBlock.onCompletionBlock(error);
        }
    }

	public void getPlayPointer(final BCCompletionBlock block) {
		// Reads the play pointer with a GET on playPointerPath. The block receives a
		// BCContentPlayPointer, or null together with the error.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getPlayPointer()");

		if (playPointerSupported) {
			product.getHttpClient().getRequestWithPath(this.playPointerPath,
					BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCContentPlayPointer playPointer = null;
							if (error == null) {
								playPointer = BCPlayQueueJsonInterpreter
										.playPointerFromPayload(payload);
							}
							if (block != null) {
								block.onCompletionBlock(playPointer, error);
							}
						}

					}, null);
		} else {
			// This error path checks block for null before calling it, and its log line carries no
			// product or identifier.
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"Unable to get PlayPointer");

			if (block != null) {
				block.onCompletionBlock(new BCCustomError(
						"Play Pointer not supported"));
			}
		}
	}

	public void setPlayPointer(BCContentPlayPointer playPointer,
			final BCCompletionBlock block) throws JSONException, IOException {
		// Validates the pointer, then POSTs {"playPointer": {"playQueueItemId": id, "position":
		// n}} to playPointerPath.
		String playPointerError = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setPlayPointer");

		if (playPointer != null) {
			if (playPointerSupported) {
				// Both checks run and the later assignment wins. A null id with position -1
				// reports "Position is negative", and a position of 0 passes. Only a null id is
				// tested here.
				if (playPointer.getPlayqueueItemId() == null) {
					playPointerError = "Play queue item ID is nil or empty";
				}
				if (playPointer.getPlayPointerPosition() < 0) {
					playPointerError = "Position is negative";
				}
				if (playPointerError == null) {
					HashMap<String, Object> playPointerObject = new HashMap<String, Object>();
					HashMap<Object, Object> playPointerContent = new HashMap<Object, Object>();
					playPointerContent.put("playQueueItemId",
							playPointer.getPlayqueueItemId());
					playPointerContent.put("position",
							playPointer.getPlayPointerPosition());
					playPointerObject.put("playPointer", playPointerContent);

					// The callback overrides only the one-argument error overload, so the caller
					// gets the error and never a parsed reply.
					product.getHttpClient()
							.postRequestWithPath(this.playPointerPath,
									playPointerObject,
									BCHttpClientQueue.BCHttpClientQueueSerial,
									new BCCompletionBlock() {
										@Override
										public void onCompletionBlock(
												BCCustomError customerror) {
											if (block != null) {
												block.onCompletionBlock(customerror);
											}
										}

									}, null);
				}
			} else {
				playPointerError = "PlayPointer not supported";
			}
		} else {
			playPointerError = "PlayPointer is null";
		}

		// Validation errors reach block on the caller's thread. When block is null they are
		// dropped, and nothing is logged.
		if (playPointerError != null) {
			if (block != null) {
				block.onCompletionBlock(new BCCustomError(playPointerError));
			}
		}
	}

	/**
	 * The path is the play queue root followed by modifyPath, unlike setState, which uses
	 * modifyPath as is. The support, editability, undefined and allowed-value checks raise an error.
	 */
	public void setRepeatMode(BCPlayqueueRepeat repeat,
			final BCCompletionBlock block) {
		String path = "/BeoZone/Zone/PlayQueue" + modifyPath;
		BCCustomError error = null;

		if (repeatSupported
				&& isRepeatEditable
				&& repeat != BCPlayqueueRepeat.BCPlayQueueRepeatStateUndefined) {
			// A value missing from repeatValues sends nothing and reports an error to block.
			if (repeatValues.contains(repeat)) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				// The body is {"repeat": text} from getStringfromPlayqueueRepeat. Only the error
				// from the reply is passed on.
				payload.put("repeat",
						BCPlayqueueRepeatEnum.getStringfromPlayqueueRepeat(repeat));

				product.getHttpClient().putRequestWithPath(path, payload,
						BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(BCCustomError customerror) {
								if (block != null) {
									block.onCompletionBlock(customerror);
								}
							}
						}, null);
			} else {
				error = new BCCustomError("Repeat mode is not allowed");
			}
		} else {
			error = new BCCustomError("Repeat mode is not editable");
		}

		// Errors are delivered only to a non-null block and are not logged, unlike setState.
		if (error != null) {
			if (block != null) {
				block.onCompletionBlock(error);
			}
		}
	}

	/**
	 * Built the same way as setRepeatMode: the root is prefixed to modifyPath, and a value missing
	 * from randomValues sends nothing and reports an error to block.
	 */
	public void setRandomMode(BCPlayqueueRandom random,
			final BCCompletionBlock block) {
		String path = "/BeoZone/Zone/PlayQueue" + modifyPath;
		BCCustomError error = null;

		if (randomSupported
				&& isRandomEditable
				&& random != BCPlayqueueRandom.BCPlayQueueRandomStateUndefined) {
			if (randomValues.contains(random)) {
				HashMap<String, Object> payload = new HashMap<String, Object>();
				// The body is {"random": text} from getStringfromPlayqueueRandom. As with repeat,
				// only the error reaches block.
				payload.put("random",
						BCPlayqueueRandomEnum.getStringfromPlayqueueRandom(random));

				product.getHttpClient().putRequestWithPath(path, payload,
						BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(BCCustomError customerror) {
								if (block != null) {
									block.onCompletionBlock(customerror);
								}
							}
						}, null);
			} else {
				error = new BCCustomError("Random mode is not allowed");
			}
		} else {
			error = new BCCustomError("Random mode is not editable");
		}

		if (error != null) {
			if (block != null) {
				block.onCompletionBlock(error);
			}
		}
	}

	public void randomStateWithCompletionBlock(
			final BCCompletionBlock completionBlock) {
		// Reads the random mode by GETting the whole queue resource at selfPath and extracting it
		// with randomStateFromPayload. The result goes to onComletionBlockForRandomState, not to
		// the generic overloads.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get Random State:");

		if (randomSupported) {
			this.product.getHttpClient().getRequestWithPath(this.selfPath,
					BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							// Undefined is kept when the request failed, so callers must look at
							// the error before treating Undefined as the device's mode.
							BCPlayqueueRandom randomState = BCPlayqueueRandom.BCPlayQueueRandomStateUndefined;

							if (error == null) {
								randomState = BCPlayQueueJsonInterpreter
										.randomStateFromPayload(payload);
							}

							if (completionBlock != null) {
								completionBlock
										.onComletionBlockForRandomState(
												randomState, error);
							}
						}
					}, null);
		} else {
			BCCustomError error = new BCCustomError(
					"Random state is not supported");
			JLogger.error(
					PACKAGE_NAME,
					CLASS_NAME,
					" Unable to get random state: with error: "
							+ error.getErrorMessage());

			// Unsupported is reported through the one-argument error overload, not through
			// onComletionBlockForRandomState.
			if (completionBlock != null) {
				completionBlock.onCompletionBlock(error);
			}

		}
	}

	public void repeatStateWithCompletionBlock(
			final BCCompletionBlock completionBlock) {
		// Works like the random read: it GETs selfPath, parses with repeatStateFromPayload and
		// answers through onComletionBlockForRepeatState, defaulting to Undefined on error.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get repeat state");

		if (repeatSupported) {
			this.product.getHttpClient().getRequestWithPath(this.selfPath,
					BCHttpClientQueue.BCHttpClientQueueConcurrent,
					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String localPathId,
								int statusCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {
							BCPlayqueueRepeat repeatState = BCPlayqueueRepeat.BCPlayQueueRepeatStateUndefined;

							if (error == null) {
								repeatState = BCPlayQueueJsonInterpreter
										.repeatStateFromPayload(payload);
							}

							if (completionBlock != null) {
								completionBlock.onComletionBlockForRepeatState(
										repeatState, error);
							}
						}
					}, null);
		} else {
			BCCustomError error = new BCCustomError(
					"Repeat state is not supported");
			JLogger.error(
					PACKAGE_NAME,
					CLASS_NAME,
					" Unable to get repeat state: with error: "
							+ error.getErrorMessage());
			if (completionBlock != null) {
				completionBlock.onCompletionBlock(error);
			}
		}
	}

	public void voteItem(BCPlayQueueItem item, BCPlayqueueItemVote vote,
			final BCCompletionBlock completionBlock, String threadId)
			throws JSONException, IOException {
		// Casts a vote on an item with a PUT of an empty map to the item's vote link.
		JLogger.info(PACKAGE_NAME, CLASS_NAME, product.toString() + this
				+ ": Vote item:" + item);

		BCCustomError error = null;

		if (item != null) {
			// The vote must be one of item.getVoteValues(). An unlisted vote on a votable item
			// gets the same "Item is not votable" error.
			if ((item.isVotable() == true)
					&& (item.getVoteValues().contains(vote))) {
				String path = item.getVotePath();
				int location = path.indexOf("./");
				path = "/BeoZone/Zone/PlayQueue"
						+ path.substring(location + 1);

				// Replaces the first "{...}" placeholder with the vote text and keeps whatever
				// follows the "}". For example, "./items/9/vote/{v}/x" becomes
				// "/BeoZone/Zone/PlayQueue/items/9/vote/" + vote text + "/x". A "{" must be
				// present, because substring(0, -1) throws otherwise.
				int location_voteId = path.indexOf("{");
				int location_voteIdend = path.indexOf("}");
				path = path.substring(0, location_voteId)
						+ BCPlayqueueItemVotes.getVoteString(vote)
						+ path.substring(location_voteIdend + 1, path.length());

				product.getHttpClient().putRequestWithPath(path,
						new HashMap<String, Object>(),
						BCHttpClientQueue.BCHttpClientQueueSerial,
						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String localPathId,
									int statusCode, JSONObject payload,
									BCCustomError error) throws JSONException,
									IOException {
								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}

							@Override
							public void onCompletionBlock(
									BCCustomError customerror) {
								completionBlock.onCompletionBlock(customerror);
							}
						}, threadId);
			} else {
				error = new BCCustomError("Item is not votable");
			}
		} else {
			error = new BCCustomError("Item is nil");
		}

		// Errors are logged and passed to completionBlock on the caller's thread before the method
		// returns.
		if (error != null) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, product.toString() + this
					+ ": Unable to move item:" + item + "before item:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}
}
