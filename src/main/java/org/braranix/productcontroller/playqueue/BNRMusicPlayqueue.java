/*
 * Keeps a local copy of a remote product's active play queue and passes edits such as add, remove,
 * move, clear and set play pointer on to the product. Each remote call is asynchronous: the
 * calling thread blocks in waitOnThread on its own Thread object until the completion block calls
 * notifyThread, or until 60 seconds pass, and a one-element boolean array records a notify that
 * arrives before the wait starts. Browsing loads the queue in pages of 20, appending later pages
 * and prepending earlier ones fetched by getPreviousPlayQueue, and every page moves playIndex and
 * currentTrack to the item whose identifier matches the now-playing id. listPlayQueue, playIndex,
 * currentTrack, totalPlayQueueItem and bcContentListOffsetCount are shared by all these paths.
 * resetPlayqueue and fetchFirstPQItem set a flag so that the next browse at offset 0 first empties
 * the cached lists, and a radio source makes browsing return null and raise the
 * wait-for-notification flag.
 */
package org.braranix.productcontroller.playqueue;

import com.garlemex.sdk.model.Artist;
import com.garlemex.sdk.model.Radio;
import com.garlemex.sdk.model.Track;
import com.pv.twonky.mediacontrol.Bookmark;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentImageSizes;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlayPointer;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerStation;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerTrack;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCDeezerStationTypes;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayQueue;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueList;
import org.braranix.deezerlibrary.model.DeezerTrack;
import org.braranix.dlna.controller.IDLNAPlaybackManager;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.Constants;

/**
 * Because the class is Serializable, the constructor does not run on deserialization, so the
 * transient list and thread fields come back null; several paths below check the lists for null
 * before use.
 */
public class BNRMusicPlayqueue implements IPlayQueue, Serializable, Constants {

	private static final String CLASS_NAME = "BNRMusicPlayqueue";

	private static final String PACKAGE_NAME = "org.braranix.productcontroller.playqueue";

	/**
	 * Total item count from the most recent forward page reply; getPlayqueueTotalCount returns it
	 * as is, while getPlayQueueForBcProduct may report a smaller total in its result holder.
	 */
	private int totalPlayQueueItem = 0;

	/**
	 * Position of the now-playing item in listPlayQueue, or -1 until an identifier match is found;
	 * prepending, removing and moving items all shift or recompute it.
	 */
	private int playIndex = -1;

	private IDLNAPlaybackManager dlnaPlaybackManager = null;

	/**
	 * Object at playIndex when the index was last matched; rearrangePlayQueueList uses it to find
	 * playIndex again after a move.
	 */
	private IPlayQueueObject currentTrack = null;;

	/**
	 * Whole locally known queue, oldest first: forward pages are appended to it and history pages
	 * are put at its front.
	 */
	private transient List<IPlayQueueObject> listPlayQueue;

	/**
	 * Items of the last forward page; for any offset other than a cached offset 0, this is what
	 * the browse returns.
	 */
	private transient List<IPlayQueueObject> listPlayQueueChunk;

	/**
	 * Items of the last history page, returned by getPreviousPlayQueue.
	 */
	private transient List<IPlayQueueObject> previousPlayQueueChunk;

	/**
	 * Window that the next history fetch asks for; the first forward page sets it, and every
	 * history reply moves it further back.
	 */
	private BCContentListOffsetCount bcContentListOffsetCount;

	private BCProduct bcProduct;

	/**
	 * Caller thread of an add or clear; the completion block notifies it, and resetList sets it
	 * before clearPlayQueue waits on it.
	 */
	private transient Thread addThread;

	private transient Thread removeThread;

	private transient Thread rearrangeThread;

	private transient Thread activeSourceThread;

	/**
	 * Written from the active-source callback and not cleared between calls, so a call whose
	 * callback does not set it returns the name from an earlier call.
	 */
	String sourceName = null;

	private IProductController productController;

	private transient Thread previousPQThread;

	/**
	 * Result slot that the callbacks of setNowPlayId and fetchFirstPQItem fill in before the
	 * waiting caller reads it.
	 */
	private IPlayQueueObject firstItemInPQ = null;

	private BCSource bcSource;

	/**
	 * Set to true when a browse finds a radio source and returns null; each browsePlayQueue call
	 * sets it back to false first.
	 */
	private boolean isWaitForPQNotification;

	/**
	 * Raised by resetPlayqueue and fetchFirstPQItem; the next browsePlayQueue at offset 0 empties
	 * the cached lists and lowers it.
	 */
	private boolean isResetPlayqueue;
	
	/**
	 * True only while getHistory waits, so a history reply that arrives after the 60-second
	 * timeout returns without changing any list.
	 */
	private boolean is_getHistory_Entered;

	private static final transient long serialVersionUID = 1L;

	/**
	 * @param dlnaPlaybackManager
	 */
	public BNRMusicPlayqueue(IDLNAPlaybackManager dlnaPlaybackManager,
			BCProduct bcProduct, IProductController productController) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : BNRMusicPlayqueue()");
		// All three lists start empty; bcProduct may be replaced later by resetPlayqueue.
		listPlayQueue = new ArrayList<IPlayQueueObject>();
		listPlayQueueChunk = new ArrayList<IPlayQueueObject>();
		previousPlayQueueChunk = new ArrayList<IPlayQueueObject>();
		this.dlnaPlaybackManager = dlnaPlaybackManager;
		this.bcProduct = bcProduct;
		this.productController = productController;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : getPlayQueueFromBNR1" + this.bcProduct);
	}

	public void getPlayQueueFromBNR(BCProduct bcProduct) {

		// Only logs the product; loading the queue happens through browsePlayQueue.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : getPlayQueueFromBNR" + bcProduct);

	}

	/**
	 * Returns one page of the queue starting at startOffset, or null when the active source is a
	 * radio. At offset 0 with a non-empty cache it returns the whole cached list and makes no
	 * remote call. Otherwise it asks for 20 items, appends them to listPlayQueue and blocks until
	 * the reply or the timeout. For a queue of 45 items, offset 0 loads items 0 to 19 and offset
	 * 20 appends items 20 to 39. The method is synchronized, so concurrent browses run one after
	 * another.
	 */
	private synchronized PlayqueueResultHolder getPlayQueueForBcProduct(
			int startOffset) {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE",
				"getPlayQueueForBcProduct prooduct : " + bcProduct + " offset: "
						+ startOffset);

		// Captured so that the completion block, which runs on another thread, wakes only this
		// caller.
		final Thread currentPQThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		BCPlayQueue activePlayqueue = null;

		PlayqueueResultHolder playqueueResultHolder = new PlayqueueResultHolder();

		// The cached branch returns the live listPlayQueue rather than a chunk, so the caller sees
		// later appends and prepends.
		if (startOffset == 0 && listPlayQueue != null && listPlayQueue.size() > 0) {

			playqueueResultHolder.setListPlayQueueObject(listPlayQueue);

		} else {

			if (bcProduct != null) {

				try {

					// If this throws, activePlayqueue stays null, no page is requested and the
					// result falls back to the previous chunk.
					activePlayqueue = bcProduct.getControlDispatch()
							.getPlayQueueDispatch().getActivePlayQueue();

					if (activePlayqueue == null) {

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"getPlayQueueForBcProduct activePlayqueue is null");

					} else if (getActiveBNRSource().toLowerCase().contains(
							"radio")) {

						// A radio source has no list to page through, so the caller gets null
						// instead of a holder and can poll isWaitForPQChangeNotification.
						// getActiveBNRSource itself blocks for up to 60 seconds before this check.
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"getPlayQueueForBcProduct returning null");
						isWaitForPQNotification = true;

						return null;

					}

				} catch (Exception n) {
					n.printStackTrace();
				}

				if (activePlayqueue != null) {

					try {

						// Each page is a window of 20 items from startOffset; the completion block
						// fills the shared fields before it wakes this thread.
						activePlayqueue
								.getActivePlayqueue(
										BCContentListOffsetCount
												.contentListOffsetCountWithOffset(
														startOffset, 20),
										new BCCompletionBlock() {

											public void onCompletionBlock(
													BCPlayQueueList items,
													BCCustomError error) {

												try {

													JLogger.debug(
															PACKAGE_NAME,
															CLASS_NAME,
															"getPlayQueueForBcProduct onCompletionBlock"
																	+ (items != null ? items
																			.getArray() : null));

													// On an error or missing items no field changes, so
													// the result holder carries the previous chunk and
													// total.
													if (error == null
															&& items != null) {

														// A queue whose id contains "radio" leaves all lists
														// as they are, but the thread is still notified
														// below.
														if (!items
																.getPlayQueueId()
																.contains(
																		"radio")) {

															ArrayList<BCPlayQueueItem> playqueueItems = items
																	.getArray();

															// offset will be 0
															// during initial addition
															if (startOffset == 0) {
																// Only the first page stores this window, so later
																// forward pages never move the starting point of the
																// history fetches.
																bcContentListOffsetCount = items
																		.getPreviousOffsetCount();
															}

															// Replaced, not merged, so this field always holds
															// only the newest page.
															listPlayQueueChunk = convertBCPlayQueueItemToPlayQueueTrack(playqueueItems);

															// Set the total item in
															// playqueue
															totalPlayQueueItem = items
																	.getTotal();

															// add items to main
															// list
															if (listPlayQueue != null) {

																// Pages are appended in the order they arrive, so
																// asking for the same offset twice adds the same
																// items twice.
																listPlayQueue
																		.addAll(listPlayQueueChunk);
															}

															JLogger.debug(
																	PACKAGE_NAME,
																	CLASS_NAME,
																	"getPlayQueueForBcProduct Total items=  : "
																			+ totalPlayQueueItem
																			+ " product "
																			+ bcProduct
																					.getFriendlyName());

															// Runs after the append so the index is searched
															// over the whole list, including earlier pages.
															setCurrentPlayingTrackIndex(items
																	.getPlayNowId());

														}

													} else {
														JLogger.debug(
																PACKAGE_NAME,
																CLASS_NAME,
																"getPlayQueueForBcProduct error : ");
													}

													// Notify is skipped if anything above
													// throws. The caller
													// then waits out the full 60-second timeout.
													notifyThread(currentPQThread, isNotified);

												} catch (Exception e) {

													e.printStackTrace();
												}

											}
										}, "");

					} catch (Exception e) {
						e.printStackTrace();
					}

					// After the reply or the 60-second timeout; on timeout the holder gets
					// whatever listPlayQueueChunk held before the call.
					waitOnThread(currentPQThread, isNotified);

					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"getPlayQueueForBcProduct currentList= "
									+ listPlayQueueChunk);

				}

			}

			// Also reached when bcProduct is null, and then returns the last chunk without any
			// remote call.
			playqueueResultHolder.setListPlayQueueObject(listPlayQueueChunk);

		}

		// add the total count
		playqueueResultHolder.setTotalCount(totalPlayQueueItem);

		if (playqueueResultHolder != null) {

			List<IPlayQueueObject> playqueueResultHolderList = playqueueResultHolder
					.getListPlayQueueObject();

			if (playqueueResultHolderList != null) {

				int size = playqueueResultHolderList.size();

				// A first page shorter than 20 means the whole queue fits in it, so the page size
				// becomes the total. For example, a reply of 7 items reports 7. For a cached list
				// of 30 items at offset 0 the total from the last fetch is kept.
				if (startOffset == 0 && size < 20) {
					playqueueResultHolder.setTotalCount(size);
				}

			}

		}

		return playqueueResultHolder;
	}

	/**
	 * Asks the product for its zone's active sources and returns the friendly name of the primary
	 * source, or "" if no name was ever recorded. It blocks the caller in the same wait and notify
	 * way as the queue calls.
	 */
	private String getActiveBNRSource() {

		// Stored in a field so the anonymous callback can notify this thread.
		activeSourceThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		try {

			bcProduct.getControlDispatch().zoneActiveSourcesWithCompletionBlock(
					new BCCompletionBlock() {

						public void onCompletionBlock(
								BCExperience primarySource,
								BCExperience secondarySource,
								BCCustomError error) {

							if (primarySource != null) {

								try {

									JLogger.debug(
											PACKAGE_NAME,
											"SHPLAYQUEUE",
											"getBNRActiveSource Source Name  : "
													+ primarySource.getSource()
															.getFriendlyName());

									// Kept in the field that the waiting caller returns once it is
									// woken.
									sourceName = primarySource.getSource()
											.getFriendlyName();

									notifyThread(activeSourceThread, isNotified);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

						// The error overload also notifies, so a failed lookup does not hold the
						// caller for the full timeout.
						public void onCompletionBlock(BCCustomError error) {
							JLogger.error(PACKAGE_NAME, CLASS_NAME,
									"IO exception in get active source");
							notifyThread(activeSourceThread, isNotified);
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}

		waitOnThread(activeSourceThread, isNotified);

		// Returns "" rather than null, so the caller's toLowerCase().contains("radio") check works
		// even when no name has been recorded.
		if (sourceName == null) {
			sourceName = "";
		}

		return sourceName;
	}

	public PlayqueueResultHolder getPreviousPlayQueue() {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "getPreviousPlayQueue ");

		// History is fetched on each call; earlier results are not cached apart from what is
		// prepended to listPlayQueue.
		PlayqueueResultHolder previousPQResultHolder = getHistory();
		return previousPQResultHolder;
	}

	/**
	 * Fetches the window of items before those already held, puts them at the front of
	 * listPlayQueue and moves the window further back for the next call. The window is set by the
	 * first forward page, so a browse at offset 0 has to come first; while
	 * bcContentListOffsetCount is null the result holder is returned empty.
	 */
	private PlayqueueResultHolder getHistory() {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "BNRMusicPlayqueue"
				+ "getHistory ");

		previousPQThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		// Raised before the request so the reply is accepted, and lowered after the wait so a
		// reply arriving after the timeout is ignored.
		is_getHistory_Entered=true;
		
		PlayqueueResultHolder previousPQResultHolder = new PlayqueueResultHolder();

		if (previousPlayQueueChunk != null) {
			// Emptied first, so a failed or ignored reply returns an empty chunk rather than the
			// previous history page.
			previousPlayQueueChunk.clear();
		}

		if (bcProduct != null) {

			BCPlayQueue activePlayqueue = null;

			try {

				activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				if (activePlayqueue != null) {

					activePlayqueue.getActivePlayqueue(bcContentListOffsetCount,
							new BCCompletionBlock() {

								public void onCompletionBlock(
										BCPlayQueueList items, BCCustomError error) {

									try {

										JLogger.debug(PACKAGE_NAME,
												"SHPLAYQUEUE",
												"getHistory: onCompletionBlock");

										if(!is_getHistory_Entered)
											return;
										
										if (error == null && items != null) {

											if (!items.getPlayQueueId()
													.contains("radio")) {

												// Previous offset becomes current
												// offset
												bcContentListOffsetCount = items
														.getPreviousOffsetCount();

												ArrayList<BCPlayQueueItem> playqueueItems = items
														.getArray();

												previousPlayQueueChunk = convertBCPlayQueueItemToPlayQueueTrack(playqueueItems);

												// Putting the page at index 0 keeps the list oldest
												// first and shifts every held item. For example, a
												// playIndex of 3 becomes 23 after 20 items are
												// prepended, which is why the index is matched again
												// below.
												listPlayQueue.addAll(0,
														previousPlayQueueChunk);

												JLogger.debug(PACKAGE_NAME,
														"SHPLAYQUEUE",
														"getHistory nowplayid="
																+ items.getPlayNowId());

												setCurrentPlayingTrackIndex(items
														.getPlayNowId());
											}

										} else {

											JLogger.debug(PACKAGE_NAME,
													"SHPLAYQUEUE",
													"getHistory: getPlayQueueFromBNR error : ");
										}
										JLogger.debug(
												PACKAGE_NAME,
												"SHPLAYQUEUE",
												"getPreviousPlayQueue previouslist="
														+ previousPlayQueueChunk
														+ " Previous Count "
														+ (bcContentListOffsetCount != null ? bcContentListOffsetCount
																.getCount() : null));
										// Not reached when the entry flag is down, so a late reply
										// never wakes a later caller.
										notifyThread(previousPQThread, isNotified);

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, "");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			waitOnThread(previousPQThread, isNotified);
			
			is_getHistory_Entered=false;

			JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "BNRMusicPlayqueue"
					+ "waitOnThread ");

			// The total reported here is the count of the window the next history call will ask
			// for, not the size of the whole queue.
			if (bcContentListOffsetCount != null) {

				previousPQResultHolder
						.setListPlayQueueObject(previousPlayQueueChunk);

				previousPQResultHolder.setTotalCount(bcContentListOffsetCount
						.getCount());

			}

		}

		return previousPQResultHolder;

	}

	/**
	 * Converts BNR playqueue items to playqueue objects.
	 * 
	 * @param playqueueItems
	 */
	private List<IPlayQueueObject> convertBCPlayQueueItemToPlayQueueTrack(
			ArrayList<BCPlayQueueItem> playqueueItems) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " :convertBCPlayQueueItemToPlayQueueTrack");

		// A null input gives an empty list; each converted item keeps the remote identifier used
		// for now-playing matching.
		List<IPlayQueueObject> listPlayQueueObject = new ArrayList<IPlayQueueObject>();

		IPlayQueueObject playQueueObject = null;

		if (playqueueItems != null) {

			for (BCPlayQueueItem bcPlayQueueItem : playqueueItems) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
						+ " :convertBCPlayQueueItemToPlayQueueTrack ITEM : "
						+ bcPlayQueueItem);

				if (bcPlayQueueItem.getItem() == null) {

				} else {

					// Builds the local wrapper around the remote item; the lookup of parentAlbum,
					// artist and images happens inside.
					playQueueObject = checkInstanceOf(bcPlayQueueItem);

					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
							+ " :convertBCPlayQueueItemToPlayQueueTrack ITEM 11: "
							+ playQueueObject);
				}

				if (playQueueObject != null) {

					listPlayQueueObject.add(playQueueObject);

				}

			}
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " :convertBCPlayQueueItemToPlayQueueTrack"
				+ listPlayQueueObject);

		return listPlayQueueObject;
	}

	/**
	 * Wraps one remote queue item as PlayQueueTrack, then MetaData, then the BCPlayQueueItem
	 * itself. Every item is typed as Music, and the object id and metadata id both come from the
	 * remote identifier. Album, first artist and first image are read from the item's content when
	 * they are present.
	 */
	private IPlayQueueObject checkInstanceOf(BCPlayQueueItem bcPlayQueueItem) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "checkInstanceOf "
				+ bcPlayQueueItem.getItem());

		IPlayQueueObject playQueueTrack = new PlayQueueTrack();

		playQueueTrack.setPlayQueueObjectId(bcPlayQueueItem.getIdentifier());

		MetaData metaData = new MetaData();
		metaData.setMetaDataType(MetaData.MetaDataType.Music);
		metaData.setMetaDataId(bcPlayQueueItem.getIdentifier());
		metaData.setTitle(bcPlayQueueItem.getName());

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "checkInstanceOf title "
				+ bcPlayQueueItem.getName());

		BCContentBase bcContentBase = bcPlayQueueItem.getItem();

		if (bcContentBase != null) {

			// The content's "parentAlbum" value is cast straight to BCContentBase; a value of
			// another type would throw ClassCastException, which the callers' catch blocks absorb.
			BCContentBase albumBase = (BCContentBase) bcContentBase
					.getValue("parentAlbum");

			if (albumBase != null) {

				String albumName = albumBase.getName();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "checkInstanceOf album "
						+ albumName);

				metaData.setAlbum(albumName);

			}

			ArrayList<BCContentBase> artistBaseList = (ArrayList<BCContentBase>) bcContentBase
					.getValue("artist");

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"checkInstanceOf artistBaseList " + artistBaseList);

			// Only the first artist of the list is kept.
			if (artistBaseList != null && !artistBaseList.isEmpty()) {

				String artistName = artistBaseList.get(0).getName();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"checkInstanceOf artist " + artistName);

				metaData.setArtist(artistName);

			}

			ArrayList<BCContentImage> imageList = bcContentBase.getImages();

			// Only the first image is used as the logo url, whatever its size.
			if (imageList != null && !imageList.isEmpty()) {

				BCContentImage image = imageList.get(0);

				String imageUrl = image.getImageurl();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"checkInstanceOf image " + imageUrl);

				metaData.setLogoUrl(imageUrl);

			}

		}

		// This chain of wrappers is what removeFromList, rearrangePlayQueueList and
		// setCurrentPlayingTrack unwrap to reach the remote item.
		metaData.setWrappedObject(bcPlayQueueItem);

		playQueueTrack.setWrappedObject(metaData);

		return playQueueTrack;
	}

	public IPlayQueueModes getPlayModes() {
		// No play modes are given; callers receive null.
		return null;
	}

	public int getCurrentPlayingTrackIndex() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : getCurrentPlayingTrackIndex playIndex= "
						+ playIndex);

		return playIndex;
	}

	/**
	 * Finds the local item whose identifier equals the now-playing id and makes it the current
	 * track. Anything from the first dot on is dropped before comparing, so "42.3" is matched as
	 * "42". The scan is linear and the first match wins. With a null id or no match, playIndex and
	 * currentTrack keep their values and null is returned.
	 */
	private IPlayQueueObject setCurrentPlayingTrackIndex(String nowPlayId) {

		if (nowPlayId != null) {

			if (nowPlayId.contains(".")) {

				nowPlayId = nowPlayId.split("[.]")[0];

			}

			int index = 0;

			for (IPlayQueueObject playQueueObject : listPlayQueue) {

				if (playQueueObject.getPlayQueueObjectId().equals(nowPlayId)) {
					playIndex = index;
					currentTrack = listPlayQueue.get(playIndex);
					return currentTrack;
				}
				index++;
			}

		}

		return null;
	}

	/**
	 * Moves the remote play pointer to the given item on a new thread and returns at once without
	 * waiting for the reply. Only objects wrapping a BCPlayQueueItem are sent; others are ignored.
	 * playIndex and currentTrack are not changed here, and later page or pointer reads update
	 * them.
	 */
	public void setCurrentPlayingTrack(IPlayQueueObject playQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : setCurrentPlayingTrack ");

		final IPlayQueueObject finalPlayQueueObject = playQueueObject;

		new Thread(new Runnable() {

			public void run() {

				MetaData metaData = (MetaData) finalPlayQueueObject
						.getWrappedObject();

				if (metaData.getWrappedObject() instanceof BCPlayQueueItem) {

					BCPlayQueueItem bcPlayQueueItem = (BCPlayQueueItem) metaData
							.getWrappedObject();

					// Zero seconds means playback starts at the beginning of the item.
					int seconds = 0;

					BCContentPlayPointer bcContentPlayPointer = BCContentPlayPointer
							.contentPlayPointer(
									bcPlayQueueItem.getIdentifier(), seconds);

					BCPlayQueue activePlayqueue = null;

					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"BNRMusicPlayqueue : setPlayPointer  "
									+ bcPlayQueueItem.getIdentifier());

					try {

						if (bcProduct != null) {

							activePlayqueue = bcProduct.getControlDispatch()
									.getPlayQueueDispatch()
									.getActivePlayQueue();

							activePlayqueue
									.setPlayPointer(bcContentPlayPointer,
											new BCCompletionBlock() {

												public void onCompletionBlock(
														BCCustomError error) {
													try {

														if (error == null) {

															JLogger.debug(
																	PACKAGE_NAME,
																	CLASS_NAME,
																	"BNRMusicPlayqueue : setPlayPointerForActivePlayQueue");

														} else {
															JLogger.debug(
																	PACKAGE_NAME,
																	CLASS_NAME,
																	"BNRMusicPlayqueue : setPlayPointerForActivePlayQueue Error "
																			+ error);
														}
													} catch (Exception e) {

														e.printStackTrace();
													}

												}

											});
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}, "setCurrentPlayingTrack").start();

	}

	public List<IPlayQueueObject> getList() {
		// Returns the live list, so changes made through it show up in the queue state and the
		// other way round.
		return listPlayQueue;
	}

	/**
	 * Turns local urls into http urls, then adds the items as impulsive with instant play,
	 * blocking until the product replies.
	 */
	public void addToListImpulsive(List<IPlayQueueObject> listPlayQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToListImpulsive");

		for (IPlayQueueObject playQueueObject : listPlayQueueObject) {
			modifyPlayQueueObjectUrl(playQueueObject);
		}

		addToBNRPlayQueueList(
				listPlayQueueObject,
				BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourImpulsive,
				true);

	}

	public void resetList() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : resetList");

		// clearPlayQueue notifies and waits on addThread, so it must be set to this thread before
		// the clear is started.
		addThread = Thread.currentThread();

		// The local list is emptied before the remote clear, so the local copy is empty even if
		// the remote call fails.
		listPlayQueue.clear();
		clearPlayQueue();
	}

	/**
	 * Adds one item as planned with instant play off; the call blocks until the product replies or
	 * 60 seconds pass.
	 */
	public void addToListPlanned(IPlayQueueObject playQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToListPlanned" + playQueueObject);

		modifyPlayQueueObjectUrl(playQueueObject);

		if (playQueueObject != null) {

			addToBNRPlayQueue(
					playQueueObject,
					BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourPlanned,
					false);
		}

	}

	/**
	 * List form of the planned add: urls are converted first, then all items go to the product in
	 * one addItems call.
	 */
	public void addToListPlanned(List<IPlayQueueObject> listPlayQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToListPlanned");

		for (IPlayQueueObject playQueueObject : listPlayQueueObject) {
			modifyPlayQueueObjectUrl(playQueueObject);

		}

		addToBNRPlayQueueList(
				listPlayQueueObject,
				BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourPlanned,
				false);

	}

	/**
	 * Removes the item locally, then deletes it on the product and waits for the reply. Only
	 * objects wrapping a BCPlayQueueItem are deleted remotely; others change only the local list.
	 */
	public void removeFromList(IPlayQueueObject playQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : removeFromList with metadata");

		removeThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		if (playQueueObject != null) {
			int playqueueObjectIndex = listPlayQueue.indexOf(playQueueObject);

			if (playqueueObjectIndex >= 0
					&& playqueueObjectIndex < listPlayQueue.size()) {

				// Removing an item before the playing one shifts it down. For example, playIndex 5
				// becomes 4 when index 2 is removed. Removing the playing item itself leaves
				// playIndex on the item that follows it.
				if (playqueueObjectIndex < playIndex)
					playIndex--;
				listPlayQueue.remove(playqueueObjectIndex);
			}

			MetaData metaData = (MetaData) playQueueObject.getWrappedObject();

			if (metaData.getWrappedObject() instanceof BCPlayQueueItem) {

				BCPlayQueueItem bcPlayQueueItem = (BCPlayQueueItem) metaData
						.getWrappedObject();

				if (bcProduct != null) {

					try {

						BCPlayQueue activePlayqueue = bcProduct
								.getControlDispatch().getPlayQueueDispatch()
								.getActivePlayQueue();

						if (activePlayqueue != null) {

							JLogger.debug(
									PACKAGE_NAME,
									CLASS_NAME,
									"BNRMusicPlayqueue : remove from bnr  identifier"
											+ bcPlayQueueItem.getIdentifier());

							activePlayqueue.deleteItem(bcPlayQueueItem,
									new BCCompletionBlock() {

										public void onCompletionBlock(
												BCCustomError error) {
											try {

												if (error != null) {

													JLogger.debug(
															PACKAGE_NAME,
															CLASS_NAME,
															"BNRMusicPlayqueue : removeFromList Error "
																	+ error);

												} else {

													JLogger.debug(
															PACKAGE_NAME,
															CLASS_NAME,
															"BNRMusicPlayqueue : removeFromList onCompletionBlock");

												}

												notifyThread(removeThread, isNotified);
											} catch (Exception e) {

												e.printStackTrace();
											}
										}
									}, "");

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					waitOnThread(removeThread, isNotified);

				}

			}

		}

	}

	/**
	 * Turns a local queue object into something the product's addItem accepts. When the browsing
	 * source is Deezer, the Deezer builder is used. Otherwise an existing wrapped object that is
	 * not a Bookmark is cast and passed as it is, and a missing one or a Bookmark becomes a
	 * foreign DLNA track built from the metadata.
	 */
	private IBCPlayQueueAddableItemProtocol createBCAddableItemProtocol(
			IPlayQueueObject playQueueObject) {

		IBCPlayQueueAddableItemProtocol bcAddableItemProtocol = null;

		ISource curSource = getCurrentBrowsingSource();

		if (curSource instanceof DeezerSource) {
			bcAddableItemProtocol = createBCAddableItemProtocolForDeezer(playQueueObject);
		} else {

			ArrayList<BCContentImage> listImage = new ArrayList<BCContentImage>();

			if (playQueueObject != null) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"createBCAddableItemProtocol : playQueueObject= "
								+ playQueueObject.getClass());

				MetaData metaData = (MetaData) playQueueObject
						.getWrappedObject();

				String imageUrl = metaData.getLogoUrl();

				if (imageUrl != null) {

					String mediaType;

					// Any url containing "png" anywhere is sent as image/png; for example, a url
					// ending in .png?size=2 counts as png, while one ending in .jpeg is sent as
					// image/jpg.
					if (imageUrl.contains("png")) {
						mediaType = "image/png";
					} else {
						mediaType = "image/jpg";
					}

					BCContentImage image = new BCContentImage(
							imageUrl,
							BCContentImageSizes.BCContentImageSize.BCContentImageSizeMedium, // Size
																								// Medium
							mediaType);
					listImage.add(image);
				}

				if (metaData.getWrappedObject() != null
						&& !(metaData.getWrappedObject() instanceof Bookmark)) {
					// The wrapped object is assumed to implement the addable protocol; any other
					// type throws ClassCastException, which the add methods catch and log.
					bcAddableItemProtocol = (IBCPlayQueueAddableItemProtocol) metaData
							.getWrappedObject();
				} else {

					// No wrapped BNR item, so build a foreign DLNA track
					String metaDataID = metaData.getMetaDataId();
					String metaDataTitle = metaData.getTitle();
					String albumTitle = metaData.getAlbum();
					String artistTitle = metaData.getArtist();
					// The artist name is also used as the service tag.
					String serviceTag = artistTitle;
					// the phone's metadata counts milliseconds, the product's queue seconds
					long length = metaData.getTotalDuration() / 1000;
					// Records is always 0 and the logo url is empty; the image goes only through
					// the images list.
					int records = 0;
					String contenturl = metaData.getUrl();
					String mimeType = "";
					if (metaData.getMimeType() != null
							&& !metaData.getMimeType().isEmpty()) {
						// Only the first mime type is sent; with none, the empty string is used.
						mimeType = metaData.getMimeType().get(0);
					}

					bcAddableItemProtocol = BCContentDlnaTrack
							.foreignDlnaTrackWithName(metaDataTitle, // name
									artistTitle, // artist
									serviceTag, // serviceTag
									records, // records
									"",// logoUrl
									(int) length, // length
									listImage, // images
									metaDataID, // identifier
									contenturl, // contentUrl
									mimeType, // mimeType
									albumTitle // albumTitle
									);

					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"createBCAddableItemProtocol : bcAddableItemProtocol = "
									+ bcAddableItemProtocol);

				}

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"createBCAddableItemProtocol : artist = "
								+ metaData.getArtist());

			}

		}

		return bcAddableItemProtocol;
	}

	/**
	 * Returns null when no product is selected, which sends createBCAddableItemProtocol down its
	 * non-Deezer path.
	 */
	private ISource getCurrentBrowsingSource() {

		ISource curSource = null;

		IProduct selectedProduct = productController
				.getSelectedProduct();

		if (selectedProduct != null) {
			curSource = selectedProduct.getBrowsingSource();
		}

		return curSource;
	}

	/**
	 * Builds a Deezer item from the wrapped library object: a track becomes a foreign Deezer
	 * track, an artist becomes an artist station and a radio becomes a theme station. Any other
	 * wrapped type gives null, which the add methods pass on unchanged. The total duration is
	 * passed unchanged as the track length.
	 */
	private IBCPlayQueueAddableItemProtocol createBCAddableItemProtocolForDeezer(
			IPlayQueueObject playQueueObject) {

		IBCPlayQueueAddableItemProtocol bcAddableItemProtocol = null;

		ArrayList<BCContentImage> listImage = new ArrayList<BCContentImage>();

		if (playQueueObject != null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"createBCAddableItemProtocolForDeezer : playQueueObject= "
							+ playQueueObject.getClass());

			MetaData metaData = (MetaData) playQueueObject.getWrappedObject();

			String imageUrl = metaData.getLogoUrl();

			if (imageUrl != null) {

				String mediaType;

				if (imageUrl.contains("png")) {
					mediaType = "image/png";
				} else {
					mediaType = "image/jpg";
				}

				BCContentImage image = new BCContentImage(
						imageUrl,
						BCContentImageSizes.BCContentImageSize.BCContentImageSizeMedium, // Size
																							// Medium
						mediaType);
				listImage.add(image);
			}

			if (metaData.getWrappedObject() instanceof Track
					|| metaData.getWrappedObject() instanceof DeezerTrack) {

				int trackPosition = 0;
				int id = 0;

				if (metaData.getWrappedObject() instanceof Track) {

					Track track = (Track) metaData.getWrappedObject();
					trackPosition = track.getTrackPosition();
					// The cast keeps the low 32 bits of the id, so ids above Integer.MAX_VALUE
					// change value.
					id = (int) track.getId();

				} else if (metaData.getWrappedObject() instanceof DeezerTrack) {

					DeezerTrack track = (DeezerTrack) metaData
							.getWrappedObject();
					trackPosition = track.getTrack_position();
					id = track.getId();
				}

				bcAddableItemProtocol = BCContentDeezerTrack
						.foreignDeezerTrackWithName(metaData.getTitle(), // trackTitle
								metaData.getArtist(), // artistName
								metaData.getArtist(), // serviceTag
								metaData.getAlbum(), // albumTitle
								trackPosition, // albumTrackIndex
								"", // CoverURL
								(int) metaData.getTotalDuration(), // trackLenghth
								listImage, // image
								id // trackID
								);

			} else if (metaData.getWrappedObject() instanceof Artist) {

				Artist artist = (Artist) metaData.getWrappedObject();

				bcAddableItemProtocol = BCContentDeezerStation
						.foreignDeezerStationWithName(
								metaData.getTitle(), // stationTitle
								"", // imageUrl
								listImage, // listImage
								(int) artist.getId(), // stationID
								BCDeezerStationTypes.BCDeezerStationType.BCDEEZERSTATIONTYPE_ARTIST // stationType
								);

			} else if (metaData.getWrappedObject() instanceof Radio) {

				Radio radio = (Radio) metaData.getWrappedObject();

				bcAddableItemProtocol = BCContentDeezerStation
						.foreignDeezerStationWithName(
								metaData.getTitle(), // stationTitle
								"", // imageUrl
								listImage, // listImage
								(int) radio.getId(), // stationID
								BCDeezerStationTypes.BCDeezerStationType.BCDEEZERSTATIONTYPE_THEME // stationType
								);

			}
		}

		return bcAddableItemProtocol;
	}

	/**
	 * Removes only from the local list, with no remote call and no change to playIndex; an index
	 * outside the list throws IndexOutOfBoundsException from ArrayList.
	 */
	public IPlayQueueObject removeFromList(int index) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRMusicPlayqueue : removeFromList with index");

		return listPlayQueue.remove(index);
	}

	/**
	 * Waits on the thread object itself, up to 60 seconds. A notify that arrives before this wait
	 * begins is recorded in isNotified, so a very fast reply returns at once.
	 */
	private void waitOnThread(Thread thread, boolean[] isNotified) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "waitonThread thread= "
				+ thread);
		try {
			// The flag is tested under the same lock that notifyThread takes, so a notify cannot
			// slip in between the test and the wait. An interrupt ends the wait early and is only
			// printed.
			synchronized (thread) {
				if (!isNotified[0]) {
					thread.wait(60000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void notifyThread(Thread thread, boolean[] isNotified) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "notifyThread thread= "
				+ thread);
		// The flag is set before notify inside the lock, so a waiter that has not started yet sees
		// it and does not wait at all.
		synchronized (thread) {
			isNotified[0] = true;
			thread.notify();
		}
	}

	@Override
	public String toString() {
		return "BNRMusicPlayQueue";
	}

	/**
	 * Adds a single item as impulsive with instant play; the object must wrap MetaData, since the
	 * log line casts it.
	 */
	public void addToListImpulsive(IPlayQueueObject playQueueObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToListImpulsive 1");

		modifyPlayQueueObjectUrl(playQueueObject);

		JLogger.debug(
				PACKAGE_NAME,
				CLASS_NAME,
				"BNRMusicPlayqueue"
						+ " : addToListImpulsive 1"
						+ ((MetaData) playQueueObject.getWrappedObject())
								.getUrl());

		addToBNRPlayQueue(
				playQueueObject,
				BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour.BCPlayQueueItemBehaviourImpulsive,
				true);

	}

	/**
	 * Rewrites the url of a phone-side item, one whose MetaData wraps nothing, into an http url
	 * served by the DLNA manager so the product can fetch it. Urls that already start with "http",
	 * which includes "https", are left alone. When the manager returns null, the original url
	 * stays.
	 */
	private void modifyPlayQueueObjectUrl(IPlayQueueObject playQueueObject) {

		if (playQueueObject.getWrappedObject() instanceof MetaData) {

			MetaData trackMetaData = (MetaData) playQueueObject
					.getWrappedObject();
			
			if (trackMetaData.getWrappedObject() == null) {

				String localURL = trackMetaData.getUrl();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
						+ " : addToListImpulsive 1" + localURL);

				if (localURL != null && !localURL.startsWith("http")) {

					String httpURL = dlnaPlaybackManager
							.getHttpURlForLocalUrl(localURL);

					if (httpURL != null) {

						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRMusicPlayqueue" + " : addToListImpulsive 1"
										+ httpURL);
						trackMetaData.setUrl(httpURL);

					}

				}

			}
		}
	}

	/**
	 * Moves the source item to the destination's place locally, finds playIndex again, then moves
	 * it on the product. For example, in [A,B,C,D] moving A onto D with isLastItem false lowers
	 * destIndex from 3 to 2 because removing A shifts D, giving [B,C,A,D]. With isLastItem true,
	 * destIndex stays 3 and the result is [B,C,D,A].
	 */
	public void rearrangePlayQueueList(IPlayQueueObject srcPlayQueueObject,
			IPlayQueueObject destPlayQueueObject, boolean isLastItem) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : rearrangePlayQueueList");

		if (srcPlayQueueObject != null && destPlayQueueObject != null) {

			int srcIndex = listPlayQueue.indexOf(srcPlayQueueObject);
			int destIndex = listPlayQueue.indexOf(destPlayQueueObject);

			if (srcIndex < destIndex && !isLastItem) {
				destIndex--;
			}

			if (srcIndex >= 0 && srcIndex < listPlayQueue.size()) {
				listPlayQueue.remove(srcIndex);

				if (destIndex >= 0 && destIndex <= listPlayQueue.size()) {
					listPlayQueue.add(destIndex, srcPlayQueueObject);
				}
			}

			// Looked up by object rather than adjusted by arithmetic, so a move past the playing
			// item keeps it tracked.
			playIndex = listPlayQueue.indexOf(currentTrack);

			MetaData srcMetaData = (MetaData) srcPlayQueueObject
					.getWrappedObject();

			MetaData destMetaData = (MetaData) destPlayQueueObject
					.getWrappedObject();

			// The remote move happens only when both sides wrap remote queue items.
			if (srcMetaData.getWrappedObject() instanceof BCPlayQueueItem
					&& destMetaData.getWrappedObject() instanceof BCPlayQueueItem) {

				BCPlayQueueItem srcBCPlayQueueItem = (BCPlayQueueItem) srcMetaData
						.getWrappedObject();

				BCPlayQueueItem destBCPlayQueueItem = (BCPlayQueueItem) destMetaData
						.getWrappedObject();

				// For a move to the end, a second move is sent with the arguments swapped after
				// the first one; each call blocks until its own reply.
				if (isLastItem) {
					rearrangeList(srcBCPlayQueueItem, destBCPlayQueueItem);
					rearrangeList(destBCPlayQueueItem, srcBCPlayQueueItem);
				} else {
					rearrangeList(srcBCPlayQueueItem, destBCPlayQueueItem);
				}

			}

		}

	}

	/**
	 * Sends one moveItem to the product and blocks until the reply or the 60-second timeout.
	 */
	private void rearrangeList(BCPlayQueueItem srcBcPlayQueueItem,
			BCPlayQueueItem destBcPlayQueueItem) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : rearrangeList");

		rearrangeThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		try {

			if (bcProduct != null) {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				activePlayqueue.moveItem(srcBcPlayQueueItem,
						destBcPlayQueueItem, new BCCompletionBlock() {

							public void onCompletionBlock(BCCustomError error) {
								try {

									if (error != null) {

										JLogger.debug(PACKAGE_NAME,
												CLASS_NAME,
												"BNRMusicPlayqueue"
														+ " : rearrangePlayQueueList Error "
														+ error);

									} else {

										JLogger.debug(PACKAGE_NAME,
												CLASS_NAME,
												"BNRMusicPlayqueue"
														+ " : rearrangePlayQueueList onCompletionBlock");

										JLogger.debug(
												PACKAGE_NAME,
												CLASS_NAME,
												"BNRMusicPlayqueue"
														+ " : rearrangePlayQueueList list "
														+ listPlayQueue);

									}

									notifyThread(rearrangeThread, isNotified);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}, "");

			}

		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
					+ " : rearrangePlayQueueList Exception : ");
			e.printStackTrace();
		}

		waitOnThread(rearrangeThread, isNotified);

	}

	/**
	 * Clears the product's active queue and blocks on addThread, which the caller has to set to
	 * the current thread beforehand, as resetList does.
	 */
	private void clearPlayQueue() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : clearPlayQueue");
		final boolean[] isNotified = new boolean[1];
		if (bcProduct != null) {

			try {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				if (activePlayqueue != null) {

					activePlayqueue.clearWithCompletionBlock(
							new BCCompletionBlock() {

								public void onCompletionBlock(BCCustomError error) {

									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											"BNRMusicPlayqueue"
													+ " : clearPlayQueue"
													+ " : onCompletionBlock");

									if (error != null) {
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,
												"BNRMusicPlayqueue"
														+ " : clearPlayQueue"
														+ " : onCompletionBlock"
														+ " : error");
									} else {
										JLogger.debug(
												PACKAGE_NAME,
												CLASS_NAME,
												"BNRMusicPlayqueue"
														+ " : clearPlayQueue"
														+ " : onCompletionBlock"
														+ " : successful");
									}

									notifyThread(addThread, isNotified);
								}
							}, "");

				}
			} catch (Exception e) {

				JLogger.error(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
						+ " : resetList : Exception " + e.toString());
			}
			waitOnThread(addThread, isNotified);
		}

	}

	/**
	 * Sends one item to the product at position 0 with the given behaviour and blocks until the
	 * reply. The local list is not changed; it catches up on the next browse.
	 */
	private void addToBNRPlayQueue(IPlayQueueObject playQueueObject,
			BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour behaviour, boolean instantPlay) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToBNRPlayQueue" + playQueueObject.getPlayQueueObjectId());

		addThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		// Built before the bcProduct check, so the browsing source is read even when no product is
		// set.
		IBCPlayQueueAddableItemProtocol bcAddableItemProtocol = createBCAddableItemProtocol(playQueueObject);

		if (bcProduct != null) {

			try {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				if (activePlayqueue != null) {

					activePlayqueue.addItem(bcAddableItemProtocol, behaviour,
							instantPlay, 0, new BCCompletionBlock() {

								public void onCompletionBlock(BCCustomError error) {
									try {

										if (error != null) {

											JLogger.debug(PACKAGE_NAME,
													CLASS_NAME,
													"BNRMusicPlayqueue"
															+ " : addToBNRPlayQueue Error "
															+ error);

										} else {

											JLogger.debug(PACKAGE_NAME,
													CLASS_NAME,
													"BNRMusicPlayqueue"
															+ " : addToBNRPlayQueue onCompletionBlock");

										}

										notifyThread(addThread, isNotified);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}, "");

				}
			} catch (Exception e) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
						+ " : addToBNRPlayQueue Exception :" + e.toString());
				e.printStackTrace();

			}
			waitOnThread(addThread, isNotified);

		}

	}

	/**
	 * Converts every object and sends them in one addItems call in sequential order; a null from
	 * the converter goes into the list as it is. The caller blocks until the single reply.
	 */
	private void addToBNRPlayQueueList(
			List<IPlayQueueObject> listPlayQueueObject,
			BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour behaviour, boolean instantPlay) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
				+ " : addToBNRPlayQueueList" + listPlayQueueObject.size());

		addThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		ArrayList<IBCPlayQueueAddableItemProtocol> bcAddableItemProtocol;

		bcAddableItemProtocol = new ArrayList<IBCPlayQueueAddableItemProtocol>();

		for (IPlayQueueObject playQueueObject : listPlayQueueObject) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
					+ " : addToBNRPlayQueueList  " + playQueueObject);

			bcAddableItemProtocol.add(createBCAddableItemProtocol(playQueueObject));

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
					+ " : addToBNRPlayQueueList  " + bcAddableItemProtocol);

		}

		if (bcProduct != null) {

			try {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				if (activePlayqueue != null) {

					activePlayqueue
							.addItems(
									bcAddableItemProtocol,
									behaviour,
									BCPlayQueueItem.PlayOrder.SEQUENTIAL,
									instantPlay, new BCCompletionBlock() {

										public void onCompletionBlock(
												BCCustomError error) {
											try {

												if (error != null) {

													JLogger.debug(
															PACKAGE_NAME,
															CLASS_NAME,
															"BNRMusicPlayqueue"
																	+ " : addToBNRPlayQueue Error "
																	+ error);

												} else {

													JLogger.debug(
															PACKAGE_NAME,
															CLASS_NAME,
															"BNRMusicPlayqueue"
																	+ " : addToBNRPlayQueue onCompletionBlock");

												}

												notifyThread(addThread, isNotified);

											} catch (Exception e) {

												e.printStackTrace();
											}
										}

									}, "");

				}
			} catch (Exception e) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRMusicPlayqueue"
						+ " : addToBNRPlayQueue Exception :");
				e.printStackTrace();

			}
			waitOnThread(addThread, isNotified);

		}

	}

	public int getPlayPointer() {
		// Always 0; the pointer set below is stored only in playIndex.
		return 0;
	}

	public void setPlayPointer(int playPointer) {
		playIndex = playPointer;
	}

	@Override
	public int getPlayqueueTotalCount() {
		return totalPlayQueueItem;
	}

	@Override
	public void rearrangePlayQueueList(int srcIndex, int destIndex) {

	}

	@Override
	public void resetPlayIndex() {

	}

	/**
	 * The count argument is not used; pages are always 20 items.
	 */
	@Override
	public PlayqueueResultHolder browsePlayQueue(int offset, int count) {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "browsePlayQueue offset "
				+ offset);

		// After a reset, the offset-0 request must not take the cached path, so all three lists
		// are emptied first. A reset seen with a non-zero offset waits for the next offset-0
		// browse.
		if (isResetPlayqueue && offset == 0) {

			if (listPlayQueue != null) {
				listPlayQueue.clear();
			}

			if (listPlayQueueChunk != null) {
				listPlayQueueChunk.clear();
			}

			if (previousPlayQueueChunk != null) {
				previousPlayQueueChunk.clear();
			}

			isResetPlayqueue = false;

		}

		// Cleared on every browse so the flag reflects only this call's source check.
		isWaitForPQNotification = false;

		PlayqueueResultHolder playQueueObjects = getPlayQueueForBcProduct(offset);

		return playQueueObjects;

	}

	/**
	 * Only switches the product and raises the reset flag; the cached lists are emptied by the
	 * next browse at offset 0.
	 */
	public void resetPlayqueue(BCProduct bcProduct) {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "BNRMusicPlayqueue"
				+ " : resetPlayqueue " + bcProduct.getActiveMacAddress());

		this.bcProduct = bcProduct;
		isResetPlayqueue = true;

	}

	public boolean isWaitForPQChangeNotification() {

		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE",
				"isWaitForPQChangeNotification " + isWaitForPQNotification);

		return isWaitForPQNotification;

	}

	/**
	 * Reads the product's play pointer and matches its item id against listPlayQueue, returning
	 * the matched object or null. The slot is cleared first, so a failed or timed-out read returns
	 * null rather than an older result.
	 */
	public IPlayQueueObject setNowPlayId() {

		firstItemInPQ = null;

		final Thread setNowPlayIdThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		if (bcProduct != null) {

			try {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

				if (activePlayqueue != null) {

					activePlayqueue
							.getPlayPointer(new BCCompletionBlock() {

								public void onCompletionBlock(
										BCContentPlayPointer bcContentPlayPointer,
										BCCustomError error) {

									try {

										if (error == null) {

											JLogger.debug(
													PACKAGE_NAME,
													CLASS_NAME,
													"BNRMusicPlayqueue : setNowPlayId playpointer= "
															+ bcContentPlayPointer
																	.getPlayqueueItemId());

											// Also updates playIndex and currentTrack when the id
											// matches; with no match they keep their values and
											// the slot stays null.
											firstItemInPQ = setCurrentPlayingTrackIndex(bcContentPlayPointer
													.getPlayqueueItemId());

										} else {
											JLogger.debug(
													PACKAGE_NAME,
													CLASS_NAME,
													"BNRMusicPlayqueue : setNowPlayId Error "
															+ error);
										}

										notifyThread(setNowPlayIdThread, isNotified);

									} catch (Exception e) {

										e.printStackTrace();
									}
								}

							});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			waitOnThread(setNowPlayIdThread, isNotified);

		}

		return firstItemInPQ;
	}

	/**
	 * Fetches only the first item of the remote queue, with offset 0 and count 1, and makes it the
	 * current track. firstItemInPQ is not cleared here, unlike setNowPlayId, so a failed or
	 * timed-out fetch returns whatever the field last held.
	 */
	public IPlayQueueObject fetchFirstPQItem() {

			final Thread fetchFirstPQItemThread = Thread.currentThread();
			final boolean[] isNotified = new boolean[1];

		if (bcProduct != null) {

			try {

				BCPlayQueue activePlayqueue = bcProduct.getControlDispatch()
						.getPlayQueueDispatch().getActivePlayQueue();

						if (activePlayqueue != null) {

							activePlayqueue
									.getActivePlayqueue(
											BCContentListOffsetCount
													.contentListOffsetCountWithOffset(
															0, 1),
											new BCCompletionBlock() {

												public void onCompletionBlock(
														BCPlayQueueList items,
														BCCustomError error) {

													try {

														JLogger.debug(
																PACKAGE_NAME,
																CLASS_NAME,
																"fetchFirstPQItem"
																		+ " onCompletionBlock"
																		+ (items != null ? items
																				.getArray() : null));

														if (error == null
																&& items != null) {

															ArrayList<BCPlayQueueItem> playqueueItems = items
																	.getArray();

															List<IPlayQueueObject> convertedBCPlayQueueItem = convertBCPlayQueueItemToPlayQueueTrack(playqueueItems);

															if (convertedBCPlayQueueItem != null &&
																	! convertedBCPlayQueueItem.isEmpty()) {
																firstItemInPQ = convertedBCPlayQueueItem.get(0);
															}
															
														} else {
															JLogger.debug(
																	PACKAGE_NAME,
																	CLASS_NAME,
																	"fetchFirstPQItem"
																			+ " error : ");
														}

														notifyThread(fetchFirstPQItemThread, isNotified);

													} catch (Exception e) {

														e.printStackTrace();
													}

												}
											}, "");

						}

			} catch (Exception e) {
				e.printStackTrace();
			}

			waitOnThread(fetchFirstPQItemThread, isNotified);

		}

		currentTrack = firstItemInPQ;

		// Raising the reset flag makes the next browse at offset 0 load the queue again instead of
		// returning the cached list.
		isResetPlayqueue = true;
		
		return firstItemInPQ;
	}

	@Override
	public List<IPlayQueueObject> getShuffleListPlayQueue() {

		// The same live list as getList; no shuffled order is kept.
		return listPlayQueue;
	}

	@Override
	public IPlayQueueObject getCurrentTrack() {

		return currentTrack;
	}

	@Override
	public IPlayQueueObject getNextTrack() {
		// Next, previous and song-complete lookups all return null; stepping is left to the
		// product.
		return null;
	}

	@Override
	public IPlayQueueObject getPrevTrack() {
		return null;
	}

	@Override
	public IPlayQueueObject getNextTrackForSongComplete() {
		return null;
	}

	public void setWaitForPQNotification(boolean isWaitForPlayQueueNotification) {

		// Lets the caller lower or raise the radio wait flag outside of a browse.
		isWaitForPQNotification = isWaitForPlayQueueNotification;
		
	}

}
