/*
 * Keeps a local list of net radio favorites in step with a remote favorite list, turning each
 * asynchronous profile request into a blocking call. Each operation records the calling thread,
 * sends a request through netRadioProfile with a completion block, then waits on that Thread
 * object's monitor until the block calls notifyThread or 10 seconds pass. The remote list fetched
 * when a profile is first set is the target of every station request. favoriteList mirrors it as
 * BrowseData, replaced by browse and edited by add and remove. Each entry's MetaData wraps its
 * remote station, linking local entries to remote ones. No remote request is made until
 * setNetRadioContentProfile has supplied a profile.
 */
package org.braranix.productcontroller.favorite;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteListStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioTuneInStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.IBCContentNetRadioStationProtocol;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.BrowseResultHolder;

/**
 * Instances hold mutable state that both caller threads and completion callbacks read and write,
 * with the per-operation Thread fields and boolean flags carrying the hand-off between them.
 */
public class BNRFavorite implements IFavorite {

	/**
	 * All remote favorite requests go through this profile; each method that talks to the remote
	 * side checks it for null first and only logs when it is missing.
	 */
	private BCContentNetRadioProfile netRadioProfile = null;
	/**
	 * Set only inside the callback of getFavoriteListFromBNR, and only when the first returned
	 * item is a BCContentNetRadioFavoriteList; otherwise it keeps its previous value.
	 */
	private BCContentNetRadioFavoriteList netRadioFavoriteList = null;
	/**
	 * Replaced by each browse call, which first synchronizes on the previous value, so the field
	 * must never be null.
	 */
	private Thread currentThread = null;
	/**
	 * getFavoriteList returns this same instance, so callers see later changes: browse replaces
	 * its contents, addToFavorite appends and removeFromFavorite removes by equals.
	 */
	private List<BrowseData> favoriteList = null;

	/**
	 * Each field holds the thread that last entered the matching operation. The callback reads the
	 * field to know which monitor to notify, so it is assigned before the remote request is
	 * issued.
	 */
	private Thread addToFavoriteThread;
	private Thread removeFromFavoriteThread;
	private Thread rearrangeFavoritesThread;
	private Thread getFavoriteListFromBNRThread;
	private Thread getFavoriteListStationsFromListThread;

	private final static String PACKAGE_NAME = "org.braranix.productcontroller.source";
	private final static String CLASS_NAME = "BNRFavorite";

	/**
	 * Number given to the next added station. It is incremented before each add request, so if the
	 * last browsed station had number 7, the next add asks for 8. It starts at 0, so an add before
	 * any browse asks for 1.
	 */
	private int lastFavoriteNumber;

	/**
	 * Taken from getNumberOfItems of the fetched remote list and reported by browse as the total
	 * count, whatever the page size.
	 */
	private int numberOfItems;

	/**
	 * Storing the constructing thread gives browse a non-null monitor for its first synchronized
	 * block.
	 */
	public BNRFavorite(IBNRController bnrController) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : BNRFavorite");
		currentThread = Thread.currentThread();
		favoriteList = new ArrayList<BrowseData>();
	}

	/**
	 * Refetches one list at folderPosition and blocks until it arrives or 10 s pass. On error,
	 * timeout, a missing profile or a non-list result it returns the list held before, which may
	 * be null.
	 */
	public BCContentNetRadioFavoriteList getBCContentNetRadioFavoriteList(
			int folderPosition) {

		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : getBCContentNetRadioFavoriteList : before :"
						+ netRadioFavoriteList);
		getFavoriteListFromBNR(folderPosition);
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : getBCContentNetRadioFavoriteList : after :"
						+ netRadioFavoriteList);
		return netRadioFavoriteList;
	}

	@Override
	public List<BrowseData> getFavoriteList() {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : getFavoriteList");
		return favoriteList;
	}

	/**
	 * Passed as the folderPosition, so the list at offset 0 is the one fetched.
	 */
	private static final int COUNT = 0;

	/**
	 * The favorite list is fetched only while none is held, so a later call with another profile
	 * keeps the list fetched earlier. When a fetch happens, this call blocks for up to 10 s.
	 */
	@Override
	public void setNetRadioContentProfile(
			BCContentNetRadioProfile netRadioProfile) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : getFavoriteListFromBNR");
		this.netRadioProfile = netRadioProfile;
		if (netRadioFavoriteList == null) {
			getFavoriteListFromBNR(COUNT);
		}
	}

	/**
	 * The offset goes to the remote request unchanged. The returned holder is left empty when the
	 * profile or list is missing or the request fails.
	 */
	@Override
	public BrowseResultHolder browse(int offset, int count) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : browse offset: " + offset + " count: " + count);
		synchronized (currentThread) {
			currentThread = Thread.currentThread();
		}

		// The requested count is ignored; up to 100 stations are always fetched.
		return getFavoriteListStationsFromList(offset, 100);
	}

	@Override
	public void addFavorite(BrowseData browseData) {
		addToFavorite(browseData);
	}

	/**
	 * The entry is appended to favoriteList before any remote work, so it stays in the local list
	 * even if station creation or the request fails.
	 */
	private void addToFavorite(BrowseData browseData) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : addFavorite " + browseData);

		addToFavoriteThread = Thread.currentThread();
		// A one-element array lets the anonymous callback set a flag that this method's final
		// local still sees; a new array per call keeps each call's flag separate.
		final boolean[] isNotified = new boolean[1];
		if (browseData != null) {
			if (netRadioProfile != null) {
				favoriteList.add(browseData);
				JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
						"BNRFavorite : browseData is not null " + browseData);
				MetaData metaData = browseData.getMetadata();
				if (metaData != null) {
					JLogger.debug(BNRFavorite.PACKAGE_NAME,
							BNRFavorite.CLASS_NAME,
							"BNRFavorite : metaData is not null " + metaData);
					IBCContentNetRadioStationProtocol station = createBCNetRadioStation(metaData);
					// The new station is wrapped even when null. removeFromFavorite and
					// getRearrangedList use only wrapped objects that are
					// BCContentNetRadioFavoriteListStation, such as those set by
					// convertFavoriteToBrowseData.
					metaData.setWrappedObject(station);
					if (station != null) {
						JLogger.debug(BNRFavorite.PACKAGE_NAME,
								BNRFavorite.CLASS_NAME,
								"BNRFavorite : station is not null " + station);
						try {
							// The number is not decremented again if the request fails, so the
							// next add gets the following number.
							lastFavoriteNumber++;
							netRadioProfile
									.createFavoriteListStationWithNumber(
											lastFavoriteNumber,
											station,
											netRadioFavoriteList,
											new BCCompletionBlock() {
												@Override
												public void onCompletionBlock(
														BCCustomError error) {

													try {
														if (error != null) {
															JLogger.debug(
																	BNRFavorite.PACKAGE_NAME,
																	BNRFavorite.CLASS_NAME,
																	"BNRFavorite : addFavorite error : "
																			+ error.getErrorMessage());
														} else {
															JLogger.debug(
																	BNRFavorite.PACKAGE_NAME,
																	BNRFavorite.CLASS_NAME,
																	"BNRFavorite : addFavorite onCompletionBlock");
														}

														// The callback notifies on error and on success
														// alike, so the caller is released either way; the
														// error is only logged.
														notifyThread(addToFavoriteThread, isNotified);
													} catch (Exception e) {
														e.printStackTrace();
													}

												}

											}, "");
							// If the callback has already run, its flag is set and this returns at
							// once; otherwise it blocks for up to 10 s.
							waitOnThread(addToFavoriteThread, isNotified);
							JLogger.debug(BNRFavorite.PACKAGE_NAME,
									BNRFavorite.CLASS_NAME,
									"BNRFavorite : addFavorite wait on thread executed  ");
						} catch (Exception e) {
							JLogger.debug(BNRFavorite.PACKAGE_NAME,
									BNRFavorite.CLASS_NAME,
									"BNRFavorite : addFavorite Exception : "
											+ e.getMessage());
							e.printStackTrace();
						}

					} else {
						JLogger.debug(BNRFavorite.PACKAGE_NAME,
								BNRFavorite.CLASS_NAME,
								"BNRFavorite : station is null ");
					}
				} else {
					JLogger.debug(BNRFavorite.PACKAGE_NAME,
							BNRFavorite.CLASS_NAME,
							"BNRFavorite : metaData is null ");
				}
			} else {
				JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
						"BNRFavorite : netRadioProfile is null ");
			}
		} else {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : browseData is null ");
		}

	}

	/**
	 * Builds a TuneIn station that uses the metadata id for both id arguments, with an empty image
	 * list, an empty string and the album. It returns null only when metaData is null.
	 */
	private IBCContentNetRadioStationProtocol createBCNetRadioStation(
			MetaData metaData) {

		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRController : createBCNetRadioStation");
		IBCContentNetRadioStationProtocol bcContentNetRadioStation = null;
		ArrayList<BCContentImage> listImage = new ArrayList<BCContentImage>();

		if (metaData != null) {

			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : createBCNetRadioStation "
							+ metaData.getMetaDataId() + " "
							+ metaData.getTitle());
			bcContentNetRadioStation = BCContentNetRadioTuneInStation
					.stationWithIdentifier(metaData.getMetaDataId(),
							metaData.getTitle(), metaData.getMetaDataId(), "",
							listImage, metaData.getAlbum());
		}

		return bcContentNetRadioStation;
	}

	@Override
	public void removeFavorite(BrowseData browseData) {
		removeFromFavorite(browseData);
	}

	/**
	 * The entry is found by equals and removed locally before the profile is checked, so the local
	 * removal happens even when the remote delete is skipped or fails.
	 */
	private void removeFromFavorite(BrowseData browseData) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : removeFavorite");
		removeFromFavoriteThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];

		if (browseData != null) {
			int location = favoriteList.indexOf(browseData);
			if (location != -1) {
				BrowseData favoriteBrowseData = favoriteList.get(location);
				// Removes by int position, using the index found above.
				favoriteList.remove(location);
				if (netRadioProfile != null) {
					BCContentNetRadioFavoriteListStation bcStation = null;
					MetaData metaData = favoriteBrowseData.getMetadata();
					if (metaData != null) {
						Object wrappedObject = metaData.getWrappedObject();
						if (wrappedObject instanceof BCContentNetRadioFavoriteListStation) {
							bcStation = (BCContentNetRadioFavoriteListStation) wrappedObject;
						}
					}

					// A remote delete is sent only for entries whose wrapped object is a remote
					// favorite station. Any other entry is only dropped locally, with no wait.
					if (bcStation != null) {
						try {
							netRadioProfile.deleteFavoriteListStation(
									bcStation, netRadioFavoriteList,
									new BCCompletionBlock() {
										@Override
										public void onCompletionBlock(
												BCCustomError error) {

											try {
												if (error != null) {
													JLogger.debug(
															BNRFavorite.PACKAGE_NAME,
															BNRFavorite.CLASS_NAME,
															"BNRFavorite : removeFavorite error : "
																	+ error.getErrorMessage());
												} else {
													JLogger.debug(
															BNRFavorite.PACKAGE_NAME,
															BNRFavorite.CLASS_NAME,
															"BNRFavorite : removeFavorite onCompletionBlock");
												}
												notifyThread(removeFromFavoriteThread, isNotified);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}, "");

						} catch (Exception e) {
							e.printStackTrace();
						}
						// The wait sits outside the try, so it also runs when the delete call
						// throws. No callback may then arrive, and the wait lasts up to the 10 s
						// limit.
						waitOnThread(removeFromFavoriteThread, isNotified);
					}

				} else {
					JLogger.debug(BNRFavorite.PACKAGE_NAME,
							BNRFavorite.CLASS_NAME,
							"BNRFavorite : rearrangeFavorites netradioprofile is null");
				}

			} else {
				JLogger.debug(BNRFavorite.PACKAGE_NAME,
						BNRFavorite.CLASS_NAME,
						"BNRFavorite : removeFavorites favoriteBrowseData is null");
			}
		} else {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : removeFavorites browseData is null");
		}
	}

	/**
	 * The new order is computed from the local favoriteList and sent in one modify request, then
	 * the call blocks until the callback or 10 s. favoriteList itself keeps its old order until a
	 * later browse refreshes it.
	 */
	@Override
	public void rearrangeFavorites(List<BrowseData> listBrowseData,
			int fromIndex, int toIndex) {

		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : rearrangeFavorites");
		rearrangeFavoritesThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];
		ArrayList<BCContentBase> rearrangedlist = getRearrangedList(
				favoriteList, fromIndex, toIndex);
		if (rearrangedlist != null && !rearrangedlist.isEmpty()) {
			if (netRadioProfile != null) {
				try {
					netRadioProfile.modifyFavoriteListStations(rearrangedlist,
							netRadioFavoriteList, new BCCompletionBlock() {

								@Override
								public void onCompletionBlock(
										BCCustomError error) {
									try {
										JLogger.debug(BNRFavorite.PACKAGE_NAME,
												BNRFavorite.CLASS_NAME,
												"BNRFavorite : rearrangeFavorites onCompletionBlock");
										if (error != null) {
											JLogger.debug(
													BNRFavorite.PACKAGE_NAME,
													BNRFavorite.CLASS_NAME,
													"BNRFavorite : rearrangeFavorites onCompletionBlock error: "
															+ error.getErrorMessage());
										} else {
											JLogger.debug(
													BNRFavorite.PACKAGE_NAME,
													BNRFavorite.CLASS_NAME,
													"BNRFavorite : rearrangeFavorites onCompletionBlock success.");

										}
										notifyThread(rearrangeFavoritesThread, isNotified);

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							, "");

				} catch (Exception e) {
					e.printStackTrace();
				}
				waitOnThread(rearrangeFavoritesThread, isNotified);
			} else {
				JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
						"BNRFavorite : rearrangeFavorites netradioprofile is null");
			}

		} else {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : rearrangeFavorites listToRearrange is null/empty");
		}
	}

	/**
	 * Collects, in order, every wrapped remote favorite station and its current number, then moves
	 * one station and renumbers the moved range. For example, stations A, B, C, D numbered 1, 2,
	 * 3, 4 with fromIndex 0 and toIndex 2 become B, C, A, D, and positions 0 to 2 get 1, 2, 3, so
	 * B is 1, C is 2, A is 3 and D keeps 4. setValue changes the station objects that favoriteList
	 * also wraps, so local numbers change before the remote call.
	 */
	private ArrayList<BCContentBase> getRearrangedList(
			List<BrowseData> listBrowseData, int fromIndex, int toIndex) {
		ArrayList<BCContentBase> listFavorites = null;
		if (listBrowseData != null && !listBrowseData.isEmpty()
				&& fromIndex >= 0 && fromIndex < listBrowseData.size()
				&& toIndex >= 0 && toIndex < listBrowseData.size()) {

			listFavorites = new ArrayList<BCContentBase>();
			ArrayList<Integer> listNumber = new ArrayList<Integer>();
			for (BrowseData browseData : listBrowseData) {
				MetaData metaData = browseData.getMetadata();
				if (metaData != null) {
					Object wrappedObject = metaData.getWrappedObject();
					if (wrappedObject instanceof BCContentNetRadioFavoriteListStation) {
						BCContentNetRadioFavoriteListStation bcStation = (BCContentNetRadioFavoriteListStation) wrappedObject;
						listFavorites.add(bcStation);
						listNumber.add(bcStation.getNumber().getValue());
						JLogger.debug(BNRFavorite.PACKAGE_NAME,
								BNRFavorite.CLASS_NAME,
								"getRearrangedList before " + metaData.getTitle() + " : "
										+ bcStation.getNumber().getValue());
					}
				}
			}
			// The indexes are checked a second time against the filtered list. Entries without a
			// remote station are skipped, so the filtered list can be shorter, and indexes that
			// were valid for the input then yield null.
			if (fromIndex >= listFavorites.size() || toIndex >= listFavorites.size()) {
				listFavorites = null;
			} else {
				// After the removal, toIndex refers to a position in the shortened list, so the
				// station lands at toIndex in the final order.
				BCContentBase fromStation = listFavorites.get(fromIndex);
				listFavorites.remove(fromIndex);
				listFavorites.add(toIndex, fromStation);
				// Reassign the original favorite numbers to the moved range
				if (fromIndex < toIndex) {
					for (int index = fromIndex; index <= toIndex; index++) {
						BCContentNetRadioFavoriteListStation station = (BCContentNetRadioFavoriteListStation) listFavorites
								.get(index);
						station.getNumber().setValue(listNumber.get(index));
					}
				} else {
					for (int index = toIndex; index <= fromIndex; index++) {
						BCContentNetRadioFavoriteListStation station = (BCContentNetRadioFavoriteListStation) listFavorites
								.get(index);
						station.getNumber().setValue(listNumber.get(index));
					}
				}
			}

		}
		return listFavorites;
	}

	/**
	 * Asks the profile for one favorite list at folderPosition and keeps only the first returned
	 * item when it is a BCContentNetRadioFavoriteList, updating numberOfItems from it. Any other
	 * result leaves both fields unchanged.
	 */
	private void getFavoriteListFromBNR(int folderPosition) {

		if (netRadioProfile != null) {
			final boolean[] isNotified = new boolean[1];
			try {
				JLogger.debug(BNRFavorite.PACKAGE_NAME,
						BNRFavorite.CLASS_NAME,
						"BNRFavorite : getFavoriteListFromBNR is not null "
								+ this.netRadioProfile + " folderPosition= "
								+ folderPosition);
				getFavoriteListFromBNRThread = Thread.currentThread();
				netRadioProfile.favoriteListsWithOffsetCount(
						BCContentListOffsetCount
								.contentListOffsetCountWithOffset(
										folderPosition, 1),
						new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(
									BCContentList contentList,
									BCCustomError error) {

								try {
									JLogger.debug(BNRFavorite.PACKAGE_NAME,
											BNRFavorite.CLASS_NAME,
											"BNRFavorite 1: getFavoriteListFromBNR onCompletionBlock");
									if (error == null && contentList != null) {
										JLogger.debug(
												BNRFavorite.PACKAGE_NAME,
												BNRFavorite.CLASS_NAME,
												"BNRFavorite : getFavoriteListFromBNR onCompletionBlock "
														+ contentList.getArray());
										ArrayList<BCContentBase> listFavoriteList = contentList
												.getArray();
										JLogger.debug(
												BNRFavorite.PACKAGE_NAME,
												BNRFavorite.CLASS_NAME,
												"BNRFavorite : getFavoriteListFromBNR onCompletionBlock listFavoriteList"
														+ listFavoriteList);
										if (listFavoriteList != null
												&& !listFavoriteList.isEmpty()) {
											BCContentBase list = listFavoriteList
													.get(0);
											if (list instanceof BCContentNetRadioFavoriteList) {
												netRadioFavoriteList = (BCContentNetRadioFavoriteList) list;
												if (netRadioFavoriteList != null) {
													numberOfItems = netRadioFavoriteList.getNumberOfItems();
												}
												JLogger.debug(
														BNRFavorite.PACKAGE_NAME,
														BNRFavorite.CLASS_NAME,
														"BNRFavorite : getFavoriteListFromBNR onCompletionBlock  list instanceof BCContentNetRadioFavoriteList");
												JLogger.debug(
														BNRFavorite.PACKAGE_NAME,
														BNRFavorite.CLASS_NAME,
														"BNRFavorite : getFavoriteListFromBNR onCompletionBlock  list numberOfItems:" + numberOfItems);
											}
										}
									} else {
										JLogger.debug(BNRFavorite.PACKAGE_NAME,
												BNRFavorite.CLASS_NAME,
												"BNRFavorite : getFavoriteListFromBNR null contentlist");

									}
									// Notifies on every path that reaches this line, including
									// errors and empty results, so the caller does not wait out
									// the timeout.
									notifyThread(getFavoriteListFromBNRThread, isNotified);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}, "");

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The wait sits outside the try so it also covers a request that threw. In that case
			// it waits up to 10 s for a callback that may not arrive.
			waitOnThread(getFavoriteListFromBNRThread, isNotified);
		} else {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : getFavoriteListFromBNR is null ");
		}
	}

	/**
	 * Fetches one page of stations from the held remote list into a new holder. On error, timeout
	 * or a missing profile or list, the holder is returned as constructed.
	 */
	private BrowseResultHolder getFavoriteListStationsFromList(int offset,
			int count) {
		final BrowseResultHolder browseResultHolder = new BrowseResultHolder();
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : getFavoriteListStationsFromList + "
						+ this.favoriteList.size());
		getFavoriteListStationsFromListThread = Thread.currentThread();
		final boolean[] isNotified = new boolean[1];
		if (netRadioProfile != null) {
			if (netRadioFavoriteList != null) {
				try {
					JLogger.debug(BNRFavorite.PACKAGE_NAME,
							BNRFavorite.CLASS_NAME,
							"BNRFavorite : getFavoriteListStationsFromList list: "
									+ netRadioFavoriteList);
					netRadioProfile
							.favoriteListStationsFromFavoriteList(
									netRadioFavoriteList,
									BCContentListOffsetCount
											.contentListOffsetCountWithOffset(
													offset, count),
									new BCCompletionBlock() {
										@Override
										public void onCompletionBlock(
												BCContentList contentList,
												BCCustomError error) {
											try {
												JLogger.debug(
														BNRFavorite.PACKAGE_NAME,
														BNRFavorite.CLASS_NAME,
														"BNRFavorite : getFavoriteListStationsFromList list: "
																+ netRadioFavoriteList);

												if (error == null
														&& contentList != null) {
													JLogger.debug(
															BNRFavorite.PACKAGE_NAME,
															BNRFavorite.CLASS_NAME,
															"BNRFavorite : getFavoriteListStationsFromList onCompletionBlock");
													// The total comes from the last list fetch, not from
													// this page. For example, a list of 30 items browsed
													// at offset 0 reports 30 even though the page holds
													// fewer.
													browseResultHolder.setTotalCount(numberOfItems);
													browseResultHolder.setListBrowseDatas(convertFavoriteToBrowseData(contentList
																	.getArray()));
													// After clear and addAll, favoriteList holds only
													// this page. With an offset above 0, earlier
													// stations are absent locally, so they cannot be
													// removed or rearranged through this class.
													favoriteList.clear();
													favoriteList.addAll(browseResultHolder.getListBrowseDatas());
												} else {
													JLogger.debug(
															BNRFavorite.PACKAGE_NAME,
															BNRFavorite.CLASS_NAME,
															"BNRFavorite : getFavoriteListStationsFromList error");
												}

												notifyThread(getFavoriteListStationsFromListThread, isNotified);

											} catch (Exception e) {
												e.printStackTrace();
												JLogger.debug(
														BNRFavorite.PACKAGE_NAME,
														BNRFavorite.CLASS_NAME,
														"BNRFavorite : getFavoriteListStationsFromList favoriteList.size():"
																+ favoriteList
																		.size());
											}
										}
									}, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				waitOnThread(getFavoriteListStationsFromListThread, isNotified);
			} else {
				JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
						"BNRFavorite : browse list is null");
			}
		} else {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"BNRFavorite : netRadioProfile is null");
		}

		return browseResultHolder;
	}

	/**
	 * Only items that are BCContentNetRadioFavoriteListStation become entries; others are skipped.
	 * Each entry's id is the station id, its type is Favorite_Radio, and its title is the station
	 * name.
	 */
	private List<BrowseData> convertFavoriteToBrowseData(
			List<BCContentBase> listFavorites) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : convertFavoriteToBrowseData");
		List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
		// For an empty page this is -1, which no counter value matches, so lastFavoriteNumber is
		// left unchanged.
		int lastIndex1 = listFavorites.size() - 1;
		int  counter = -1;

		for (Object listStation : listFavorites) {
			    ++counter;
			   // The last station's number is where new favorites continue from
			   if(lastIndex1 == counter && listStation instanceof BCContentNetRadioFavoriteListStation){
			    lastFavoriteNumber =  ((BCContentNetRadioFavoriteListStation) listStation).getNumber().getValue();
			   }
				if (listStation instanceof BCContentNetRadioFavoriteListStation) {
				BrowseData browseData = new BrowseData();
				// The inner station is cast to BCContentNetRadioTuneInStation. Any other station
				// type throws here, which the callback's catch only logs; notifyThread is then not
				// reached, so browse waits the full 10 s.
				browseData
						.setId(((BCContentNetRadioTuneInStation) ((BCContentNetRadioFavoriteListStation) listStation)
								.getStation()).getStationId());
				MetaData metadata = new MetaData();
				metadata.setMetaDataType(MetaData.MetaDataType.Favorite_Radio);
				metadata.setMetaDataId(browseData.getId());
				metadata.setTitle(((BCContentNetRadioFavoriteListStation) listStation)
								.getStation().getName());

				// Wrapping the remote station is what lets removeFromFavorite and
				// getRearrangedList find it again from the BrowseData.
				metadata.setWrappedObject((BCContentNetRadioFavoriteListStation) listStation);
				JLogger.debug(BNRFavorite.PACKAGE_NAME,
						BNRFavorite.CLASS_NAME,
						"BNRFavorite : Name "+((BCContentNetRadioFavoriteListStation) listStation)
								.getStation().getName());
				browseData.setMetadata(metadata);
				listBrowseData.add(browseData);
			}
		}
		return listBrowseData;
	}

	private void notifyThread(Thread thread, boolean[] isNotified) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : notifyThread " + thread);
		// Notification goes through the monitor of the waiting caller's Thread object. If the
		// callback fires before the caller has reached wait(), isNotified records it and the
		// caller does not wait.
		synchronized (thread) {
			// The flag is set while holding the same lock that waitOnThread uses to check it, so a
			// notify sent before the wait begins is not lost.
			isNotified[0] = true;
			thread.notify();
		}
	}

	/**
	 * Blocks the calling thread for at most 10000 ms (10 s) or until notifyThread is called on the
	 * same Thread object, and not at all if it has already run for this call. A timeout or
	 * interrupt returns silently, so callers go on with whatever state the callback has set so
	 * far, possibly none.
	 */
	private void waitOnThread(Thread thread, boolean[] isNotified) {
		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"BNRFavorite : waitOnThread " + thread);
		try {
			synchronized (thread) {
				// There is a single timed wait with no loop, so any notify on this Thread object,
				// or a spurious wakeup, ends it early.
				if (!isNotified[0]) {
					thread.wait(10000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every removal and then every addition is a separate blocking round trip. For example, three
	 * old and three new favorites can take up to 60 s in all.
	 */
	@Override
	public void replaceAllFavorites(List<BrowseData> oldFavoriteList,
			List<BrowseData> newFavoriteList) {
		removeExistingFavorites(oldFavoriteList);
		addNewFavorites(newFavoriteList);
	}

	/**
	 * Entries are added one at a time in list order, and each add increments lastFavoriteNumber.
	 * Starting from 4, three new favorites ask for 5, 6 and 7.
	 */
	private void addNewFavorites(List<BrowseData> newFavoriteList) {
		if (newFavoriteList != null) {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"addNewFavorites " + newFavoriteList.size());
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"addNewFavorites " + System.currentTimeMillis());
			for (BrowseData browseData : newFavoriteList) {
				JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
						"Adding to EZ2 Favorites - "
								+ browseData.getMetadata().getTitle());
				addToFavorite(browseData);
			}
		}

		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"addNewFavorites " + System.currentTimeMillis());

	}

	/**
	 * Each entry is removed by equals from favoriteList. An entry that is not there is only logged
	 * and sends no remote request.
	 */
	private void removeExistingFavorites(List<BrowseData> oldFavoriteList) {
		if (oldFavoriteList != null) {
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"removeExistingFavorites " + oldFavoriteList.size());
			JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
					"removeExistingFavorites " + System.currentTimeMillis());
			for (BrowseData browseData : oldFavoriteList) {
				JLogger.debug(
						BNRFavorite.PACKAGE_NAME,
						BNRFavorite.CLASS_NAME,
						"Removing from EZ2 Favorites - "
								+ browseData.getMetadata().getTitle());
				removeFromFavorite(browseData);
			}
		}

		JLogger.debug(BNRFavorite.PACKAGE_NAME, BNRFavorite.CLASS_NAME,
				"removeExistingFavorites " + System.currentTimeMillis());

	}

	/**
	 * Only the entries passed in are removed. Favorites not in the given list, including any
	 * outside the last browsed page, stay in place.
	 */
	@Override
	public void deleteAllFavorites(List<BrowseData> ez2FavoriteList) {
		removeExistingFavorites(ez2FavoriteList);
	}

}
