/*
 * Manages a product's net radio favorites through its HTTP content service: it reads favorite
 * lists and the stations in one list, creates lists and stations, saves edits to several lists or
 * stations at once, and deletes them. The create, modify and delete actions check their arguments
 * first and hand a failed check to the caller's completion block as a BCCustomError. When the
 * checks pass, they build a nested HashMap payload and give it, with a path, to the product's HTTP
 * client. Every path starts from favoriteListsPath, except the one for deleting a whole list;
 * station paths append a favorite list's sub-items path to it. Reads go on the concurrent queue
 * and all writes on the serial queue, and each response callback passes its error on to the
 * caller's block, with a parsed list when the call is a read.
 */
package org.braranix.beonetremoteclient.product.content;

import static org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent;
import static org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.netradio.BCContentNetRadioFavoriteListStation;
import org.braranix.beonetremoteclient.product.content.models.netradio.IBCContentNetRadioStationProtocol;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCNetRadioJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the setters, favoriteListStationsFromFavoriteList is the only method that writes
 * instance state, where it caches the last station path it built.
 */
public final class BCContentNetRadioProfile extends BCContentBaseProfile {

	/**
	 * Both names are passed as the first two arguments of every JLogger call in this class,
	 * including the one inside a callback.
	 */
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content";
	private String CLASS_NAME = "BCContentNetRadioProfile";

	/**
	 * Root path for reading, creating and editing lists, and the prefix of every station path;
	 * deleting a whole list is the one request that uses the list's own delete path instead.
	 */
	private String favoriteListsPath;
	/**
	 * Path of the "self" relation from the links given to the constructor; no request in this
	 * class reads it.
	 */
	private String selfPath;

	/**
	 * Last station path built by favoriteListStationsFromFavoriteList, without offset and count;
	 * it is null until that method runs with a non-null favorite list.
	 */
	private String favoriteListStationPath;

	/**
	 * Base URI composed in the constructor; the requests here pass paths to the HTTP client and do
	 * not read it.
	 */
	private URI baseUrl;

	public BCContentNetRadioProfile(BCProduct product, int version, int rank, int ancestorId, HashMap<Object, JSONObject> links) throws JSONException, MalformedURLException {
		super(product, version, rank, ancestorId);
		// Joins the path part of the client's base URL for this product with the product's
		// BeoContent service path; URI.create throws IllegalArgumentException if the joined string
		// is not a valid URI.
		this.baseUrl = URI.create(product.getHttpClient().baseUrlFromProduct(product).getPath() + product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent));
		// The favorite-list relation path taken from the "_links" entry gets "/BeoContent" in
		// front, so a relation path "/x/" becomes "/BeoContent/x/".
		this.favoriteListsPath = "/BeoContent" + BCToolbox.pathForRelation("/relation/favoritelist", links.get("_links"));
		this.selfPath = BCToolbox.pathForRelation("self", links.get("_links"));
	}

	// -------------------------------------------------------------------------------------------------------------
	public String getFavoriteListsPath() {
		return favoriteListsPath;
	}

	/**
	 * Replacing this path changes every later list and station request, since all of them but a
	 * list delete are built from it.
	 */
	public void setFavoriteListsPath(String favoriteListsPath) {
		this.favoriteListsPath = favoriteListsPath;
	}

	public String getSelfPath() {
		return selfPath;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	String getFavoriteListStationPath() {
		return favoriteListStationPath;
	}

	void setFavoriteListStationPath(String favoriteListStationPath) {
		this.favoriteListStationPath = favoriteListStationPath;
	}

	public URI getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(URI baseUrl) {
		this.baseUrl = baseUrl;
	}

	// -------------------------------------------------------------------------------------------------------------

	/**
	 * Fetch favorite lists.
	 * 
	 * @param offsetCount The offset and count parameters.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 * @see BCContentListOffsetCount
	 * */
	public void favoriteListsWithOffsetCount(final BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get net radio favorite lists with offset and count: " + offsetCount);

		// A null offsetCount requests the plain list path; otherwise BCToolbox.path adds offset
		// and count to it.
		String path = this.favoriteListsPath;

		if (offsetCount != null) {
			path = BCToolbox.path(path, offsetCount);
		}

		// The callback parses the payload only when the request had no error, so on failure the
		// caller gets a null list together with the error.
		mProduct.getHttpClient().getRequestWithPath(path, BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException, MalformedURLException {

				BCContentList contents = null;

				if (error == null) {

					// Exceptions thrown by the interpreter here are not caught and leave this
					// callback, unlike in the station fetch, which catches and logs them.
					contents = BCNetRadioJsonInterpreter.contentListWithNetRadioFavoriteListsFromPayload(json);
				}

				if (completionBlock != null) {

					completionBlock.onCompletionBlock(contents, error);
				}
			}

			// This single-argument overload forwards only the error, with no list.
			public void onCompletionBlock(final BCCustomError error) {
				completionBlock.onCompletionBlock(error);
			}
		}, threadId);
	}

	// Net radio favorite list station actions.
	// -------------------------------------------------------------------------------------------------------------

	/**
	 * Fetch favorite list stations in specified favorite list.
	 * 
	 * @param favoriteList Favorite list to fetch stations from.
	 * @param offsetCount The offset and count parameters.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	public void favoriteListStationsFromFavoriteList(final BCContentNetRadioFavoriteList favoriteList, final BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get net radio favorite list stations from favorite list: " + favoriteList + " with offset and count: " + offsetCount);

		// A null favorite list makes the call return without sending a request and without calling
		// the completion block.
		if (favoriteList != null) {

			// The sub-items path must be non-null and non-empty, since its first character is
			// dropped with substring(1); for example, favoriteListsPath "/A/" and sub-items path
			// "/b" give "/A/b".
			String subItemsPath = favoriteList.getSubitemsPath();

			// This path is cached on the instance. A station delete builds its own path from the
			// favorite list it is given, so it does not depend on which favorite list was fetched
			// here most recently.
			this.favoriteListStationPath = this.favoriteListsPath + subItemsPath.substring(1, subItemsPath.length());

			// The request path starts from the path just cached, so the cache matches this call's
			// list; offset and count go only on the local request path and never into the cache.
			String path = this.favoriteListStationPath;

			if (offsetCount != null) {
				path = BCToolbox.path(this.favoriteListStationPath, offsetCount);
			}

			mProduct.getHttpClient().getRequestWithPath(path, BCHttpClientQueueConcurrent, new BCCompletionBlock() {

				public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException, MalformedURLException {

					BCContentList favoriteListStations = null;

					if (error == null) {
						// Any exception from parsing is caught and logged, so a parse failure
						// reaches the caller as a null list with a null error.
						try {

							favoriteListStations = BCNetRadioJsonInterpreter.contentListWithNetRadioFavoriteListStationsFromPayload(json);
						} catch (Exception e) {
							JLogger.logException(BCContentNetRadioProfile.this.PACKAGE_NAME, BCContentNetRadioProfile.this.CLASS_NAME, "Jason Parser error" + "rt", e);
						}

					}

					if (completionBlock != null) {

						completionBlock.onCompletionBlock(favoriteListStations, error);
					}
				}

				public void onCompletionBlock(final BCCustomError error) {

					completionBlock.onCompletionBlock(error);
				}
			}, threadId);
		}
	}

	// Create net radio favorite lists and favorite list stations.
	// -------------------------------------------------------------------------------------------------------------

	/**
	 * Create net radio favorite list with name.
	 * 
	 * @param name Favorite list name.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	void createFavoriteListWithName(final String name, final BCCompletionBlock completionBlock, String threadId) throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Create net radio favorite list with name: " + name);

		// A null or empty name never reaches the server; the error goes straight to the completion
		// block.
		if (name != null && name.length() > 0) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> payloadData_Level1 = new HashMap<String, Object>();
			// The payload has the form favoriteList holding netRadio, mapped to an empty string,
			// and the given name; it is posted to the favorite lists root.
			payloadData_Level1.put("netRadio", "");
			payloadData_Level1.put("name", name);

			payload.put("favoriteList", payloadData_Level1);

			// Creation posts on the serial queue, the queue that every write in this class uses.
			mProduct.getHttpClient().postRequestWithPath(this.favoriteListsPath, payload, BCHttpClientQueueSerial, new BCCompletionBlock() {

				public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

					// The response body of the create request is not read; only the error is
					// passed on.
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}

				public void onCompletionBlock(final BCCustomError error) {

					completionBlock.onCompletionBlock(error);
				}
			}, threadId);

		} else {
			BCCustomError error = new BCCustomError("Favorite list name is nil or empty");

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + "Unable to create net radio favorite list:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Create net radio favorite list station with number, station ID and station name in specified favorite list.
	 * 
	 * @param number Station number.
	 * @param stationIdentifier Station ID.
	 * @param stationName Station name.
	 * @param stationVTunerStationId vTuner station ID.
	 * @param favoriteList Favorite list to create station in.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	public void createFavoriteListStationWithNumber(final int number, final String stationIdentifier, final String stationName, final int stationVtunerStationId, final BCContentNetRadioFavoriteList favoriteList,
			final BCCompletionBlock completionBlock, String threadId) throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Create net radio favorite list station with number:" + number + ", station ID:" + stationIdentifier + ", station name:" + stationName + " and vTuner station ID:"
				+ stationVtunerStationId + " in favorite list:" + favoriteList);

		BCCustomError error = null;

		// The checks run in order and the first failure wins: number 0 with a null station ID
		// reports only the number error, and no request is sent.
		if (favoriteList == null) {

			error = new BCCustomError("Favorite list is nil");

		} else if (favoriteList.isEditable() == false) {

			// Only this overload rejects a favorite list that is not editable.
			error = new BCCustomError("Favorite list is not editable");

		} else if (number <= 0) {

			error = new BCCustomError("Favorite list station number is zero");

		} else if (stationIdentifier == null) {

			error = new BCCustomError("Favorite list station station ID is nil");

		} else if (stationIdentifier.length() == 0) {

			error = new BCCustomError("Favorite list station station ID is empty");

		} else if (stationName == null) {

			error = new BCCustomError("Favorite list station station name is nil");

		} else if (stationName.isEmpty()) {

			error = new BCCustomError("Favorite list station station name is empty");
		}

		if (error == null) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> payloadData_Level1 = new HashMap<String, Object>();
			HashMap<String, Object> payloadData_Level2 = new HashMap<String, Object>();
			HashMap<String, Object> payloadData_Level3 = new HashMap<String, Object>();

			// Builds favoriteListStation holding number and station, where station holds id, name
			// and vTuner with its stationId; the vTuner ID is sent as given, with no check on its
			// value.
			payloadData_Level3.put("stationId", stationVtunerStationId);
			payloadData_Level2.put("id", stationIdentifier);
			payloadData_Level2.put("name", stationName);
			payloadData_Level2.put("vTuner", payloadData_Level3);
			payloadData_Level1.put("number", number);
			payloadData_Level1.put("station", payloadData_Level2);

			payload.put("favoriteListStation", payloadData_Level1);

			// The station path is favoriteListsPath plus the list's sub-items path without its
			// first character, as in the station fetch; the cached favoriteListStationPath is not
			// used.
			String path = this.favoriteListsPath + favoriteList.getSubitemsPath().substring(1, favoriteList.getSubitemsPath().length());

			mProduct.getHttpClient().postRequestWithPath(path, payload, BCHttpClientQueueSerial, new BCCompletionBlock() {

				public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

					if (completionBlock != null) {

						completionBlock.onCompletionBlock(error);
					}
				}

				public void onCompletionBlock(final BCCustomError error) {

					if (completionBlock != null) {

						completionBlock.onCompletionBlock(error);
					}
				}
			}, threadId);

		} else {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + " Unable to create net radio favorite list station:" + error);

			if (completionBlock != null) {

				completionBlock.onCompletionBlock(error);
			}
		}
	}

	/**
	 * Create station in favorite list with number and station.
	 * 
	 * @param number Station number.
	 * @param station Station to be created from IBCContentNetRadioStationProtocol.
	 * @param favoriteList Favorite list to create station in.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	public void createFavoriteListStationWithNumber(final int number, final IBCContentNetRadioStationProtocol station, final BCContentNetRadioFavoriteList favoriteList, final BCCompletionBlock completionBlock, String threadId)
			throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, this.mProduct + ": Create net radio favorite list station with number: ," + (long) number + " station: " + station + " in favorite list: " + favoriteList);

		BCCustomError error = null;

		// Nested checks test the favorite list, then the number, then the station, then the
		// station name; any failure sets error and skips the request.
		if (favoriteList != null) {

			if (number > 0) {

				if (station != null) {

					if (station.getName() != null && station.getName().length() > 0) {

						HashMap<String, Object> payload = new HashMap<String, Object>();
						HashMap<String, Object> payloadData_Level1 = new HashMap<String, Object>();

						payloadData_Level1.put("number", number);
						// The station supplies both the key and the value of its entry, so the
						// payload's station part depends on the IBCContentNetRadioStationProtocol
						// implementation passed in.
						payloadData_Level1.put(station.dictionaryKey(), station.dictionaryValue());
						payload.put("favoriteListStation", payloadData_Level1);

						String path = this.favoriteListsPath + favoriteList.getSubitemsPath().substring(1, favoriteList.getSubitemsPath().length());

						mProduct.getHttpClient().postRequestWithPath(path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

							public void onCompletionBlock(String request, int response, JSONObject json, BCCustomError error) throws JSONException, IOException, URISyntaxException {
								if (completionBlock != null) {

									completionBlock.onCompletionBlock(error);
								}
							}

							public void onCompletionBlock(BCCustomError error) {
								if (completionBlock != null) {

									completionBlock.onCompletionBlock(error);
								}
							}
						}, threadId);

					} else {

						error = new BCCustomError("Favorite list station station name is nil or empty");
					}

				} else {

					error = new BCCustomError("Favorite list station station is nil");
				}

			} else {

				error = new BCCustomError("Favorite list station number is zero");
			}

		} else {

			error = new BCCustomError("Favorite list is nil");
		}

		// Validation errors are logged and passed on only when a completion block was given;
		// without one, the method returns with no request and no report.
		if (error != null) {

			if (completionBlock != null) {

				JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + ": Unable to create net radio favorite list station: " + error);

				completionBlock.onCompletionBlock(error);
			}
		}
	}

	// Modify net radio favorite lists and favorite list stations.
	// -------------------------------------------------------------------------------------------------------------

	/**
	 * Save modifications done to array of favorite lists to server.
	 * 
	 * @param favoriteLists Array of favorite lists to be saved to the server.
	 * @param completionBlock Block to be executed when the operation has finished.
	 */
	void modifyFavoriteLists(final ArrayList<BCContentNetRadioFavoriteList> favoriteLists, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Modify net radio favorite lists:" + favoriteLists);

		BCCustomError error = null;

		// Null or empty input fails before any payload is built.
		if (favoriteLists != null && favoriteLists.size() > 0) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			ArrayList<Object> mutableFavoriteLists = new ArrayList<Object>();
			HashMap<String, Object> mutablefavoriteListChild;

			for (int i = 0; i < favoriteLists.size(); i++) {

				// Lists that are not editable are skipped rather than rejected: three lists of
				// which one is editable send a payload with one entry.
				if (favoriteLists.get(i).isEditable()) {

					mutablefavoriteListChild = new HashMap<String, Object>();
					// Each entry carries an empty netRadio map, the list's identifier and the
					// value of its name field.
					mutablefavoriteListChild.put("netRadio", new HashMap<String, String>());
					mutablefavoriteListChild.put("id", favoriteLists.get(i).getIdentifier());
					mutablefavoriteListChild.put("name", favoriteLists.get(i).getFieldName().getValue());
					mutableFavoriteLists.add(mutablefavoriteListChild);
				}
			}

			if (mutableFavoriteLists.size() > 0) {

				HashMap<Object, Object> favoriteList = new HashMap<Object, Object>();
				favoriteList.put("favoriteList", mutableFavoriteLists);
				// The resulting payload is favoriteListList holding favoriteList, which is the
				// array of entries, sent with PUT to the favorite lists root.
				payload.put("favoriteListList", favoriteList);
			}

			// The payload stays empty exactly when no list was editable, and that case becomes the
			// "No editable favorite lists" error below.
			if (payload.size() > 0) {

				mProduct.getHttpClient().putRequestWithPath(this.favoriteListsPath, payload, BCHttpClientQueueSerial, new BCCompletionBlock() {

					public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}

					public void onCompletionBlock(final BCCustomError error) {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);

			} else {

				error = new BCCustomError("No editable favorite lists");
			}

		} else {

			error = new BCCustomError("Favorite list array is nil or empty");
		}

		if (error != null) {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + " Unable to modify net radio favorite lists: " + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Save modifications done to array of favorite list stations to server.
	 * 
	 * @param favoriteListStations Array of favorite list stations to be saved to the server.
	 * @param favoriteList Favorite list that contains the stations.
	 * @param completionBlock Block to be executed when the operation has finished.
	 */
	public void modifyFavoriteListStations(final ArrayList<BCContentBase> favoriteListStations, final BCContentNetRadioFavoriteList favoriteList, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Modify net radio favorite list stations:" + favoriteListStations + " in favorite list:" + favoriteList);

		BCCustomError error = null;

		// The favorite list is checked for null here because its sub-items path forms the PUT
		// path.
		if (favoriteList == null) {

			error = new BCCustomError("Favorite list is nil");

		} else if (favoriteListStations == null) {

			error = new BCCustomError("Favorite list station array is nil");

		} else if (favoriteListStations.isEmpty()) {

			error = new BCCustomError("Favorite list station array is empty");

		}

		if (error == null) {

			HashMap<String, Object> payload = new HashMap<String, Object>();

			ArrayList<Object> mutableFavoriteListStations = new ArrayList<Object>();
			HashMap<String, Object> mutableFavoriteListStationsChild = new HashMap<String, Object>();

			for (int i = 0; i < favoriteListStations.size(); i++) {

				// Each element is cast to BCContentNetRadioFavoriteListStation, so the array is
				// expected to hold only stations; those that are not editable are left out.
				if (((BCContentNetRadioFavoriteListStation) favoriteListStations.get(i)).getEditable()) {

					mutableFavoriteListStationsChild = new HashMap<String, Object>();

					mutableFavoriteListStationsChild.put("id", favoriteListStations.get(i).getIdentifier());
					// Each entry holds the station's identifier, the value of its number field,
					// and its station under the station's own dictionary key and value.
					mutableFavoriteListStationsChild.put("number", ((BCContentNetRadioFavoriteListStation) favoriteListStations.get(i)).getNumber().getValue());

					mutableFavoriteListStationsChild.put(((BCContentNetRadioFavoriteListStation) favoriteListStations.get(i)).getStation().dictionaryKey(),
							((BCContentNetRadioFavoriteListStation) favoriteListStations.get(i)).getStation().dictionaryValue());

					mutableFavoriteListStations.add(mutableFavoriteListStationsChild);
				}
			}

			if (mutableFavoriteListStations.size() > 0) {

				HashMap<Object, Object> stationsList = new HashMap<Object, Object>();
				stationsList.put("favoriteListStation", mutableFavoriteListStations);
				// The payload is favoriteListStationList holding favoriteListStation, which is the
				// array of entries; with no editable station it stays empty and yields the "No
				// editable favorite list stations" error.
				payload.put("favoriteListStationList", stationsList);
			}

			if (payload.size() > 0) {

				// Same path rule as the station fetch: the sub-items path without its first
				// character is appended to favoriteListsPath.
				mProduct.getHttpClient().putRequestWithPath((this.favoriteListsPath + favoriteList.getSubitemsPath().substring(1)), payload, BCHttpClientQueueSerial, new BCCompletionBlock() {

					public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}

					public void onCompletionBlock(final BCCustomError error) {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);

			} else {

				error = new BCCustomError("No editable favorite list stations");
			}
		}

		if (error != null) {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + " Unable to modify net radio favorite list stations:" + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	// Delete net radio favorite lists and favorite list stations.
	// -------------------------------------------------------------------------------------------------------------
	/**
	 * Delete net radio favorite list.
	 * 
	 * @param favoriteList Favorite list to delete.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	void deleteFavoriteList(final BCContentNetRadioFavoriteList favoriteList, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Delete net radio favorite list:" + favoriteList);

		BCCustomError error = null;

		if (favoriteList != null) {

			if (favoriteList.isDeletable()) {

				// The list's own delete path is used as is, without the favoriteListsPath prefix
				// that station requests get.
				mProduct.getHttpClient().deleteRequestWithPath(favoriteList.getDeletePath(), BCHttpClientQueueSerial, new BCCompletionBlock() {

					public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}

					public void onCompletionBlock(final BCCustomError error) {

						if (completionBlock != null) {

							completionBlock.onCompletionBlock(error);
						}
					}
				}, threadId);

			} else {

				error = new BCCustomError("Favorite list is not deletable");
			}

		} else {

			error = new BCCustomError("Favorite list is nil");
		}

		if (error != null) {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + " Unable to delete net radio favorite list: " + error);

			completionBlock.onCompletionBlock(error);
		}
	}

	/**
	 * Delete net radio favorite list station.
	 * 
	 * @param favoriteListStation Favorite list station to be deleted.
	 * @param completionBlock Block to be executed when the operation has finished.
	 * 
	 */
	public void deleteFavoriteListStation(final BCContentNetRadioFavoriteListStation favoriteListStation, final BCContentNetRadioFavoriteList favoriteList, final BCCompletionBlock completionBlock, String threadId) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Delete net radio favorite list station:" + favoriteListStation + " in favorite list:" + favoriteList);

		BCCustomError error = null;

		// Only the station's deletable flag is checked; the favorite list only has to be non-null
		// so that its sub-items path can form the request path.
		if (favoriteList == null) {

			error = new BCCustomError("Favorite list is nil");

		} else if (favoriteListStation == null) {

			error = new BCCustomError("Favorite list station is nil");

		} else if (favoriteListStation.getDeletable() == false) {

			error = new BCCustomError("Favorite list station is not deletable");
		}

		if (error == null) {

			// The station path is derived from the favoriteList argument, built the same way as in
			// favoriteListStationsFromFavoriteList.
			String path = this.favoriteListsPath + favoriteList.getSubitemsPath().substring(1) + favoriteListStation.getDeletePath();

			// For example, favoriteListsPath "/A/", sub-items path "/b" and station delete path
			// "/c" send a DELETE for "/A/b/c" on the serial queue.
			mProduct.getHttpClient().deleteRequestWithPath(path, BCHttpClientQueueSerial, new BCCompletionBlock() {
				public void onCompletionBlock(final String request, final int response, final JSONObject json, final BCCustomError error) throws JSONException {

					if (completionBlock != null) {

						completionBlock.onCompletionBlock(error);
					}
				}

				public void onCompletionBlock(final BCCustomError error) {

					if (completionBlock != null) {

						completionBlock.onCompletionBlock(error);
					}
				}
			}, threadId);
		} else {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, this.mProduct + " Unable to delete net radio favorite list station: " + error);

			completionBlock.onCompletionBlock(error);
		}
	}
}
