package org.braranix.beonetremoteclient.product.content;

import java.io.IOException;
import java.net.MalformedURLException;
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
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbChannel;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteList;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteListChannel;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCDvbJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BCContentStbProfile class represents a dvb favorites list containing list of favorite dvb channels information.
 */
final public class BCContentStbProfile extends BCContentBaseProfile {
	
	
	/** Name of the package. */
	private String PACKAGE_NAME = "org.braranix.product.content";
	
	/** The CLASS_NAME. */
	private String CLASS_NAME = "BCContentStbProfile";
		

	/** The favorite list path. */
	private String favoriteListPath;
	
	/** The self path. */
	private String selfPath;	
	
	/**
	 * Instantiates a new bC content stb profile.
	 *
	 * @param product The DvbRemote product.
	 * @param version the version particular to the model.
	 * @param rank the rank particular to the model.
	 * @param revision the revision particular to the model.
	 * @param links          Links returned by the DvbRemote.
	 * @throws MalformedURLException the malformed url exception
	 */
	public BCContentStbProfile(BCProduct product, int version, int rank,
			int revision, JSONObject links) throws MalformedURLException {
	
		super(product, version, rank, revision);
		
		// Both paths are resolved once from the links given at construction, and every request
		// below is built from favoriteListPath. A missing relation therefore shows up in each
		// request path, not here.
		this.favoriteListPath = BCToolbox.pathForRelation("/relation/favoritelist", links);		
		this.selfPath = BCToolbox.pathForRelation("self", links);
	}

	/**
	 * Get all the dvb favorite lists based on optional parameter offsetCount.
	 * The offsetcount defines the start of the returned list defined as offset value and
	 * its size is defined as in the count with BCContentTypeDvbFavoritelist.
	 * 
	 * If the favoriteListOffsetCount is null all the dvb favorite lists of an STB will be retrieved(concurrent).
	 *
	 * @param offsetcount the DvbRemote offsetcount.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */
	public void favoriteListsWithOffsetCount(BCContentListOffsetCount offsetcount, BCCompletionBlock completionBlock) {

		/**
		 * If favoriteListOffsetCount is null all the favoritelists of
		 * an STB will be retrieved(concurrent).
		 */

		String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
				+ favoriteListPath;
		if (offsetcount != null) {
			// When offsetcount is null the path is left unchanged, and the request fetches every
			// favorite list in one response.
			path = BCToolbox.path(path, offsetcount);
		}

		// Reads use the concurrent queue, while the create, modify and delete requests in this
		// class use the serial queue so that they reach the product in call order.
		mProduct.getHttpClient().getRequestWithPath(path,
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,

				new BCCompletionBlock() {
					@Override
					public void onCompletionBlock(String request, int responseCode,
							JSONObject payload, BCCustomError error)
							throws JSONException, IOException, URISyntaxException {

						// contentList stays null on error, so the caller receives a null list
						// together with the error rather than a partial list.
						BCContentList contentList = null;
						if (error == null) {

							contentList = BCDvbJsonInterpreter
									.contentListWithDvbFavoriteListsFromPayload(payload);

						}
						// A null completionBlock is allowed; the result is then dropped after the
						// request completes.
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(contentList,
									error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError error) {

						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				}, null);
	}

	/**
	 * Get all the favorite list channels of a particular favorite list based on
	 * optional parameter offsetCount. The offsetcount defines the start of the
	 * returned list defined as offset value and its size is defined as in the
	 * count with BCContentTypeDvbFavoriteListChannels.
	 * 
	 * If the offsetcount is null all the dvb favorite lists Channels of an STB
	 * with particular favorite list will be retrieved(concurrent).
	 *
	 * @param favoriteList the DvbRemote  favoriteList.
	 * @param offsetcount the DvbRemote  offsetcount.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */
	public void favoriteListChannelsFromFavoriteList(BCContentDvbFavoriteList favoriteList, BCContentListOffsetCount offsetcount,
							BCCompletionBlock completionBlock) {

		// Without a favorite list there is no subitems path to build, so the caller gets an
		// "Invalid arguments" error and no request is made.
		if (favoriteList != null) {

			// The path is service base + favorite list root + the list's subitems path. The delete
			// and modify-channel requests build the same prefix.
			String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
					+ favoriteListPath + favoriteList.getSubitemsPath();

			if (offsetcount != null) {
				path = BCToolbox.path(path, offsetcount);
			}

			mProduct.getHttpClient().getRequestWithPath(path,

					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,

					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String request,
								int responseCode, JSONObject payload,
								BCCustomError error) throws JSONException,
								IOException, URISyntaxException {

							BCContentList contentList = null;
							if (error == null) {

								contentList = BCDvbJsonInterpreter
										.contentListWithDvbFavoriteListChannelsFromPayload(payload);

							}
							if (completionBlock != null) {
								completionBlock.onCompletionBlock(contentList,
										error);
							}
						}

						@Override
						public void onCompletionBlock(BCCustomError error) {
						
							// Unlike the success branch, the error-only callback goes through
							// returnResponse, which applies the same null check on
							// completionBlock.
							returnResponse(completionBlock, error);
						}
					}, null);

		} else {
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}


	
	
	/**
	 * Create a new dvb favorite list placed last with a given name.
	 *
	 * @param favoriteListName the DvbRemote favoriteListName.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 * @throws JSONException the JSON exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void createFavoriteListWithName(String favoriteListName,
			BCCompletionBlock completionBlock) throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Create Dvb favorite list with name: " + favoriteListName);
		// An empty name is rejected along with null, so no request is made for a name of length 0.
		if (favoriteListName != null && favoriteListName.length() > 0) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> favoriteListPayload = new HashMap<String, Object>();
			HashMap<String, Object> dvbFavoriteList = new HashMap<String, Object>();

			// The empty "dvb" object is sent alongside the name, presumably to mark the new list
			// as a DVB favorite list.
			favoriteListPayload.put("dvb", dvbFavoriteList);
			favoriteListPayload.put("name", favoriteListName);

			payload.put("favoriteList", favoriteListPayload);

			String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
					+ this.favoriteListPath;

			// The POST creates the list at the end of the favorite lists. The response payload is
			// ignored and only the error, if any, is passed on.
			this.mProduct.getHttpClient().postRequestWithPath(

					path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String request,
								int responseCode, JSONObject payload,
								BCCustomError error) {

							returnResponse(completionBlock, error);

						}

						@Override
						public void onCompletionBlock(BCCustomError error) {

							returnResponse(completionBlock, error);

						}

					}, null);

		} else {
			BCCustomError error = new BCCustomError("Favorite list name is nil or empty");
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					this.mProduct + "Unable to create DVB favorite list: "
							+ error);
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Create a new dvb favorite channel in a dvb favoritelist of
	 * the dvb favorite channel list using channel and a favorite channel
	 * number greater than zero.
	 *
	 * @param favoriteChNumber            This is the user friendly number of   favorite dvb channel in a particular favorite
	 *            list.
	 * @param channel            This is an object containing information about a fully functional
	 *            channel.
	 * @param favoriteList            This is the id of favorite list.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 * @throws JSONException the JSON exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void createFavoriteListChannelWithNumber(int favoriteChNumber,
			BCContentDvbChannel channel, BCContentDvbFavoriteList favoriteList,
			BCCompletionBlock completionBlock) throws JSONException, IOException {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Create DVB favorite list channel with number:"
						+ favoriteChNumber + "and channel:" + channel
						+ "in favorite list:" + favoriteList);

		BCCustomError error = null;

		// Checks run in order and only the first failure is reported; a null channel is reported
		// only when the list and the number are valid.
		if (favoriteList == null) {
			error = new BCCustomError("Favorite list channel is null");
		} else if (favoriteChNumber <= 0) {
			error = new BCCustomError(
					"Favorite list channel number is zero");
		} else if (channel == null) {
			error = new BCCustomError("Favorite list channel is null");
		}

		if (error == null) {

			HashMap<String, Object> tripletHash = new HashMap<String, Object>();
			HashMap<String, Object> dvbHash = new HashMap<String, Object>();
			HashMap<String, Object> channelHash = new HashMap<String, Object>();
			HashMap<String, Object> gracenoteHash = new HashMap<String, Object>();
			HashMap<String, Object> favoriteChannelHash = new HashMap<String, Object>();
			HashMap<String, Object> payload = new HashMap<String, Object>();

			// The original network id, transport stream id and service id form the triplet that
			// identifies the channel on the tuner.
			tripletHash.put("onId", channel.getOriginalNetworkId());
			tripletHash.put("tsId", channel.getTransportStreamId());
			tripletHash.put("serviceId", channel.getServiceId());

			dvbHash.put("triplet", tripletHash);
			dvbHash.put("tuner",
					BCContentTunerInformation
					.getStringFromTunerType(channel.getTuner()));

			channelHash.put("id", channel.getIdentifier());
			channelHash.put("name", channel.getName());
			channelHash.put("dvb", dvbHash);

			gracenoteHash.put("id", channel.getGracenoteId());

			// The favorite number is sent as given; this method does no check for a number already
			// taken in the list.
			favoriteChannelHash.put("number", favoriteChNumber);
			favoriteChannelHash.put("channel", channelHash);
			favoriteChannelHash.put("gracenote", gracenoteHash);

			payload.put("favoriteListChannel", favoriteChannelHash);

			String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
					+ this.favoriteListPath + favoriteList.getSubitemsPath();

			this.mProduct.getHttpClient().postRequestWithPath(

					path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String request,
								int responseCode, JSONObject payload,
								BCCustomError error) {

							returnResponse(completionBlock, error);

						}

						@Override
						public void onCompletionBlock(BCCustomError error) {

							returnResponse(completionBlock, error);

						}

					}, null);

		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					this.mProduct
							+ "Unable to create DVB favorite list channel: "
							+ error);
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Modify favorite list names. Providing name in a dvbFavoriteList object
	 * will change the name of the favorite list. Objects should the result of
	 * a get on a dvb favorite lists.
	 *
	 * @param dvbFavoriteLists            This is an array of favoritelist object containing information about
	 *            a fully functional favorite list.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */
	public void modifyFavoriteLists(ArrayList<BCContentDvbFavoriteList> dvbFavoriteLists,
			BCCompletionBlock completionBlock) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Modify Dvb favorite lists: " + dvbFavoriteLists);
		// A list with only null or non-editable entries passes this check and is rejected later,
		// after the loop.
		if (dvbFavoriteLists != null && dvbFavoriteLists.size() > 0) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, ArrayList<HashMap<String, Object>>> favoriteListHash = new HashMap<String, ArrayList<HashMap<String, Object>>>();
			ArrayList<HashMap<String, Object>> favoriteList_Array = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> dvbFavoriteList = new HashMap<String, Object>();

			for (int i = 0; i < dvbFavoriteLists.size(); i++) {
				BCContentDvbFavoriteList favoriteList = dvbFavoriteLists
						.get(i);

				// Null entries and lists that are not editable are skipped silently. Only when
				// every entry is skipped does the method fail, with the "No editable favorite list
				// channels" error.
				if (favoriteList != null && favoriteList.isEditable()) {

					HashMap<String, Object> favoriteListIntance = new HashMap<String, Object>();
					// The same empty "dvb" map is shared by every list entry in the payload.
					// Mutating it for one entry would change all of them.
					favoriteListIntance.put("dvb", dvbFavoriteList);
					favoriteListIntance.put("id",
							favoriteList.getIdentifier());
					favoriteListIntance.put("name", favoriteList
							.getFieldName().getValue());

					favoriteList_Array.add(favoriteListIntance);

				}

			}

			// When no entry survived the filter, the method fails here and returns early, so no
			// PUT with an empty list is ever sent.
			if (!favoriteList_Array.isEmpty()) {
				favoriteListHash.put("favoriteList", favoriteList_Array);
				payload.put("favoriteListList", favoriteListHash);

			} else {

				BCCustomError error = new BCCustomError("No editable favorite list channels");
				JLogger.error(
						PACKAGE_NAME,
						CLASS_NAME,
						this.mProduct
								+ " Unable to modify DVB favorite list channels: "
								+ error);
				returnResponse(completionBlock, error);
				return;

			}

			String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
					+ this.favoriteListPath;
			this.mProduct.getHttpClient().putRequestWithPath(

					path, payload, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

					new BCCompletionBlock() {
						@Override
						public void onCompletionBlock(String request,
								int responseCode, JSONObject payload,
								BCCustomError error) {

							returnResponse(completionBlock, error);

						}

						@Override
						public void onCompletionBlock(BCCustomError error) {

							returnResponse(completionBlock, error);

						}

					}, null);

		} else {

			BCCustomError error = new BCCustomError("Favorite list array is nil or empty");
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					this.mProduct + " Unable to modify DVB favorite lists: "
							+ error);
			returnResponse(completionBlock, error);

		}
	}

	/**
	 * modifyFavoriteListChannels.
	 * Modify favorite list channels of a favorite list. Providing number in
	 * a dvbFavoriteListChannel object will change the index of the of that
	 * favorite list channel and allowing it to be replaced. Objects should come
	 * from the result of a get on dvb favorite lists channels.
	 *
	 * @param dvbFavoriteListChannels            This is an array of favoritelist object containing information about
	 *            a fully functional favorite list.
	 * @param favoriteList            This is the id of favorite list.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */
	public void modifyFavoriteListChannels(
			ArrayList<BCContentDvbFavoriteListChannel> dvbFavoriteListChannels,
			BCContentDvbFavoriteList favoriteList,
			BCCompletionBlock completionBlock) {

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"Modify DVB favorite list channels: " + dvbFavoriteListChannels
						+ "in favorite list: " + favoriteList);

		BCCustomError error = null;

		// Validation reports only the first problem found: a null list, then a null array, then an
		// empty array.
		if (favoriteList == null) {
			error = new BCCustomError("Favorite list is null");
		} else if (dvbFavoriteListChannels == null) {
			error = new BCCustomError(
					"Favorite list channel array is null ");
		} else if (dvbFavoriteListChannels.isEmpty()) {
			error = new BCCustomError(
					"Favorite list channel array is empty");
		}

		if (error == null) {

			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, ArrayList<HashMap<String, Object>>> favoriteListChannelHash = new HashMap<String, ArrayList<HashMap<String, Object>>>();
			ArrayList<HashMap<String, Object>> favoriteChannelArrayList = new ArrayList<HashMap<String, Object>>();

			for (int j = 0; j < dvbFavoriteListChannels.size(); j++) {

				BCContentDvbFavoriteListChannel favoriteListChannel = dvbFavoriteListChannels

						.get(j);

				// Unlike favoriteList, elements of this list are not null-checked; a null entry
				// throws a NullPointerException here before any request is sent.
				if (favoriteListChannel.isEditable()) {

					HashMap<String, Object> tripletHash = new HashMap<String, Object>();

					tripletHash.put("onId", favoriteListChannel.getChannel().getOriginalNetworkId());
					tripletHash.put("tsId", favoriteListChannel.getChannel().getTransportStreamId());
					tripletHash.put("serviceId", favoriteListChannel.getChannel().getServiceId());

					HashMap<String, Object> dvbHash = new HashMap<String, Object>();
					dvbHash.put("triplet", tripletHash);
					dvbHash.put("tuner",
							BCContentTunerInformation
									.getStringFromTunerType(favoriteListChannel
											.getChannel().getTuner()));

					HashMap<String, Object> gracenoteHash = new HashMap<String, Object>();
					// A null Gracenote id is sent as an empty string here.
					// createFavoriteListChannelWithNumber puts getGracenoteId() into its payload
					// unchanged.
					gracenoteHash
							.put("id", favoriteListChannel.getChannel()
									.getGracenoteId() == null ? "" : favoriteListChannel.getChannel().getGracenoteId());

					HashMap<String, Object> channelHash = new HashMap<String, Object>();

					channelHash.put("id", favoriteListChannel.getChannel()
							.getIdentifier());
					channelHash.put("name", favoriteListChannel.getChannel().getName());
					channelHash.put("dvb", dvbHash);
					// The "gracenote" map is nested inside "channel" here, whereas
					// createFavoriteListChannelWithNumber places it beside "channel" in the
					// favorite channel object.
					channelHash.put("gracenote", gracenoteHash);

					HashMap<String, Object> favoriteChannelInstance = new HashMap<String, Object>();
					favoriteChannelInstance.put("id", favoriteListChannel.getIdentifier());
					// Sending a new number moves this favorite channel to that index. The id
					// identifies which existing entry is meant, so the channel objects must come
					// from an earlier get.
					favoriteChannelInstance.put("number", favoriteListChannel.getNumber().getValue());
					favoriteChannelInstance.put("channel", channelHash);

					favoriteChannelArrayList
							.add(favoriteChannelInstance);

				}
			}

			if (favoriteChannelArrayList.size() > 0) {
				favoriteListChannelHash.put("favoriteListChannel",
						favoriteChannelArrayList);
				payload.put("favoriteListChannelList",
						favoriteListChannelHash);

			}

			// The payload gets a key only when at least one channel was editable, so an empty
			// payload means every channel was skipped and no PUT is sent.
			if (payload.size() > 0) {

				String path = mProduct.pathForService(
						BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
						+ this.favoriteListPath
						+ favoriteList.getSubitemsPath();
				this.mProduct.getHttpClient().putRequestWithPath(

						path, payload,
						BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String request,
									int responseCode, JSONObject payload,
									BCCustomError error) {

								returnResponse(completionBlock, error);

							}

							@Override
							public void onCompletionBlock(BCCustomError error) {

								returnResponse(completionBlock, error);

							}

						}, null);

			} else {
				error = new BCCustomError("No editable favorite list channels");
				JLogger.error(PACKAGE_NAME, CLASS_NAME,
						this.mProduct
								+ " Unable to modify DVB favorite list channels: "
								+ error);
				returnResponse(completionBlock, error);
			}

		} else {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					this.mProduct
							+ " Unable to modify DVB favorite list channels: "
							+ error);
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * deleteFavoriteList.
	 * Delete a favorite list by sending a delete call to the Dvb Remote.
	 *
	 * @param dvbFavoriteList            This is an favoritelist object containing information about
	 *            a fully functional favorite list.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */
	public void deleteFavoriteList(BCContentDvbFavoriteList dvbFavoriteList,
			BCCompletionBlock completionBlock) {

		if (dvbFavoriteList != null) {
			// Deletion is refused locally when the list is not deletable, so no DELETE request is
			// sent for it.
			if (dvbFavoriteList.isDeletable() == true) {

				// The list's self path is appended to the favorite list root here, not to a
				// subitems path.
				String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
						+ this.favoriteListPath + dvbFavoriteList.getSelfPath();

				this.mProduct.getHttpClient().deleteRequestWithPath(

						path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String request,
									int responseCode, JSONObject payload,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {

								returnResponse(completionBlock, error);

							}

							@Override
							public void onCompletionBlock(BCCustomError error) {

								returnResponse(completionBlock, error);

							}

						}, null);

			} else {

				BCCustomError error = new BCCustomError(
						"Favoritelist is not deleteable");				
				returnResponse(completionBlock, error);
			}

		} else {

			BCCustomError error = new BCCustomError("Invalid arguments");				
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * deleteFavoriteListChannel.
	 * Delete a favorite list channel by sending a delete call to the Dvb
	 * Remote.
	 *
	 * @param dvbFavoriteListChanel            This is an favoritelist channel object containing information
	 *            about a fully functional favorite list channel.
	 * @param dvbFavoriteList the favorite list containing the channel.
	 * @param completionBlock the DvbRemote completionBlock interface.
	 */

	public void deleteFavoriteListChannel(
			BCContentDvbFavoriteListChannel dvbFavoriteListChanel,
			BCContentDvbFavoriteList dvbFavoriteList, BCCompletionBlock completionBlock) {

		if (dvbFavoriteListChanel != null && dvbFavoriteList != null) {

			// Channel deletion is likewise refused locally when the channel is not deletable.
			if (dvbFavoriteListChanel.isDeletable() == true) {

				// The path nests the channel's self path under the list's subitems path, so the
				// list must be the one that holds this channel.
				String path = mProduct.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoContent)
						+ this.favoriteListPath
						+ dvbFavoriteList.getSubitemsPath()
						+ dvbFavoriteListChanel.getSelfPath();

				this.mProduct.getHttpClient().deleteRequestWithPath(

						path, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,

						new BCCompletionBlock() {
							@Override
							public void onCompletionBlock(String request,
									int responseCode, JSONObject payload,
									BCCustomError error) throws JSONException,
									IOException, URISyntaxException {

								returnResponse(completionBlock, error);

							}

							@Override
							public void onCompletionBlock(BCCustomError error) {

								returnResponse(completionBlock, error);

							}

						}, null);

			} else {

				BCCustomError error = new BCCustomError(
						"Favoritelist channel is not deletable");				
				returnResponse(completionBlock, error);

			}

		} else {

			BCCustomError error = new BCCustomError("Invalid arguments");			
			returnResponse(completionBlock, error);
		}

	}

	/**
	 * ReturnResponse to the completion block if not null.
	 *
	 * @param completionBlock the DvbRemote completionBlock interface.
	 * @param error the DvbRemote error.
	 */
	private void returnResponse(BCCompletionBlock completionBlock,
			BCCustomError error) {

		// A null completionBlock is allowed; the error is then dropped without being reported.
		if (completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}

	}

}
