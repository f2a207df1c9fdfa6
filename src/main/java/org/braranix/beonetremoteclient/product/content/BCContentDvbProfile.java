/*
 * Reads and changes the DVB part of a product's content service: channels, favorite lists and the
 * channels inside one favorite list. The constructor resolves the channel and favorite-list
 * relation paths once from the product's links. Each request method joins the product's content
 * service path with one of those paths and, for calls on one list, that list's subitems path.
 * Reads go on the concurrent client queue and turn the payload into a BCContentList through
 * BCDvbJsonInterpreter. Writes build nested HashMap bodies and go on the serial queue. Methods
 * that validate their arguments report a failed check by logging it and passing a BCCustomError to
 * the caller's block, without sending a request.
 */
package org.braranix.beonetremoteclient.product.content;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.BCConnectionManager.BCHttpClientQueue;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes.BCServiceType;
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
 * The profile used to get the DVB profile of the product. Is used to deliver
 * the DVB channels and favorite lists.
 */
public final class BCContentDvbProfile extends BCContentBaseProfile {

	/**
	 * Tag strings passed to every JLogger call in this class, along with the message.
	 */
	private String PACKAGE_NAME = "org.braranix.product.content";
	private String CLASS_NAME = "BCContentDvbProfile";

	/**
	 * Resolved once by the constructor and appended to the content service path by the request
	 * methods; channelPath is read only by channelsWithOffsetCount, favoriteListPath by every
	 * other request.
	 */
	private String channelPath;
	private String favoriteListPath;
	@SuppressWarnings("unused")
	private String selfPath;


	/**
	 * Constructor for the DVB profile of the content.
	 * 
	 * @param product The product that the profile is connected to.
	 * @param protocolVersion The protocol version that this profile adheres to.
	 * @param sequenceNumber The sequence number on the given {@link BCProduct} that this profile belongs to.
	 * @param protocolRevision The revision of the protocol this profile was made in.
	 * @param links The links fetched from the product in a HashMap.
	 * @throws MalformedURLException Thrown when using a malformed URL.
	 */
	public BCContentDvbProfile(BCProduct product, int protocolVersion, int sequenceNumber, int protocolRevision, HashMap<Object, JSONObject> links) throws MalformedURLException{
		super(product, protocolVersion, sequenceNumber, protocolRevision);

		// Each relation is looked up in the map stored under the "_links" key of the given links,
		// and the same entry is read for all three relations.
		channelPath = BCToolbox.pathForRelation("/relation/channel", 
				links.get("_links"));
		favoriteListPath = BCToolbox.pathForRelation("/relation/favoritelist", 
				links.get("_links"));
		selfPath = BCToolbox.pathForRelation("self", 
				links.get("_links"));
	}

	/**
	 * Get DVB channels from the product with a given offset and count.
	 * 
	 * @param offsetCount
	 * @param completionBlock
	 */
	public void channelsWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock){

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DVB channels with offset and count: " + offsetCount);

		// The path is the content service path followed by the channel relation path; with a
		// non-null offsetCount, BCToolbox.path adds the offset and count, and with null the path
		// is used as is.
		String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + channelPath;
		if(offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error) throws JSONException {
				// Stays null when the request failed, so the caller then receives a null list
				// together with the error; on success the list is built from the payload and the
				// error passed on is null.
				BCContentList tmpContentList = null;

				if(error == null)
					tmpContentList = BCDvbJsonInterpreter.contentListWithDvbChannelsFromPayload(payload);

				// A null caller block is allowed, and the result is then dropped.
				if(completionBlock != null)
					completionBlock.onCompletionBlock(tmpContentList, error);
			}

			// The client's error-only callback is forwarded unchanged to the caller's error-only
			// overload through returnResponse.
			@Override
			public void onCompletionBlock(BCCustomError error) {
				returnResponse(completionBlock, error);
			}

		}, null);
	}

	/**
	 * Get DVB favorite lists from the product with a given offset and count.
	 * 
	 * @param offsetCount
	 * @param completionBlock
	 */
	public void favoriteListsWithOffsetCount(BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock){

		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DVB favorite lists with offset and count: " + offsetCount);

		// Same path scheme as channelsWithOffsetCount but with the favorite-list relation, and the
		// payload below is read as favorite lists instead of channels.
		String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath;
		if(offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error) throws JSONException, MalformedURLException {
				BCContentList tmpContentList = null;

				if(error == null)
					tmpContentList = BCDvbJsonInterpreter.contentListWithDvbFavoriteListsFromPayload(payload);

				if(completionBlock != null)
					completionBlock.onCompletionBlock(tmpContentList, error);
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				returnResponse(completionBlock, error);
			}

		}, null);
	}

	/**
	 * Get DVB Favoritelist channels from a favoritelist with a given offset and count.
	 * 
	 * @param favoritelist
	 * @param offsetCount
	 * @param completionBlock
	 */
	public void favoriteListChannelsFromFavoriteList(BCContentDvbFavoriteList favoritelist, BCContentListOffsetCount offsetCount, final BCCompletionBlock completionBlock){;

	JLogger.info(PACKAGE_NAME, CLASS_NAME, "Get DVB favorite list channels from favorite list:" + favoritelist + "with offset and count:" + offsetCount);

	// Set only when the list argument is null; the request branch never assigns it, so the check
	// at the end reports an error only when no request was sent.
	BCCustomError error = null;

	if(favoritelist != null){

		String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath + favoritelist.getSubitemsPath();
		if(offsetCount != null)
			path = BCToolbox.path(path, offsetCount);

		mProduct.getHttpClient().getRequestWithPath(path, BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {

			@Override
			public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error) throws JSONException, MalformedURLException {
				BCContentList tmpContentList = null;

				// Payload is read as the channels of a favorite list, the third interpreter used
				// by this class.
				if(error == null)
					tmpContentList = BCDvbJsonInterpreter.contentListWithDvbFavoriteListChannelsFromPayload(payload);

				if(completionBlock != null)
					completionBlock.onCompletionBlock(tmpContentList, error);
			}

			@Override
			public void onCompletionBlock(BCCustomError error) {
				returnResponse(completionBlock, error);
			}

		}, null);

	}else{
		error = new BCCustomError("Favorite list is null");
	}

	if(error != null){
		JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + "Unable to get DVB favorite list channels:" + error);
		returnResponse(completionBlock, error);
	}
	}

	/**
	 * Create a DVB favorite list with a given name.
	 * 
	 * @param name
	 * @param completionBlock
	 * @throws JSONException
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public void createFavoriteListWithName(final String name, final BCCompletionBlock completionBlock) throws JSONException, IOException{
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Create DVB favorite list with name: " + name);

		// Null and empty names are rejected before any request; a name of one or more characters
		// is sent as given.
		if(name != null && name.length() > 0){
			@SuppressWarnings("rawtypes")
			HashMap payload = new HashMap();
			HashMap<Object,Object> payloadvalue = new HashMap<Object,Object>();
			payloadvalue.put("name", name);
			payload.put("favoriteList", payloadvalue);

			String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath;

			// Creation goes on the serial queue, as do all writes in this class; the response
			// payload is not read and only the error, null on success, reaches the caller.
			mProduct.getHttpClient().postRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

				@Override
				public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
						throws JSONException {

					returnResponse(completionBlock, error);

				}

				@Override
				public void onCompletionBlock(BCCustomError error) {
					returnResponse(completionBlock, error);

				}
			}, null);

		}else{
			BCCustomError err = new BCCustomError("Favorite list name is nil or empty");

			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + "Unable to create DVB favorite list: " + err);
			returnResponse(completionBlock, err);
		}
	}


	/**
	 * Create a DVB favorite list channel with a given number.
	 * 
	 * @param channelNumber
	 * @param dvbChannel
	 * @param favoritelist
	 * @param completionBlock
	 * @throws JSONException
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public void createFavoriteListChannelWithNumber(final int channelNumber, final BCContentDvbChannel dvbChannel, final BCContentDvbFavoriteList favoritelist, final BCCompletionBlock completionBlock) throws JSONException, IOException{
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Create DVB favorite list channel with number:" + channelNumber + "and channel:" + dvbChannel + "in favorite list:" + favoritelist);

		BCCustomError err = null;

		// Checks run in order and the first failure wins: a null list, then a number of zero or
		// below, then a null channel. For example, number 0 or -3 with a valid list and channel
		// gives the zero-number error and no request.
		if(favoritelist == null)
			err = new BCCustomError("Favorite list channel is null");

		else if(channelNumber <= 0)
			err = new BCCustomError("Favorite list channel number is zero");

		else if(dvbChannel == null)
			err = new BCCustomError("Favorite list channel is null");

		if(err == null ){

			@SuppressWarnings("rawtypes")
			HashMap triplet = new HashMap();
			@SuppressWarnings("rawtypes")
			HashMap dvb = new HashMap();
			@SuppressWarnings("rawtypes")
			HashMap channel = new HashMap();
			@SuppressWarnings("rawtypes")
			HashMap gracenote = new HashMap();
			@SuppressWarnings("rawtypes")
			HashMap favoriteListChannel = new HashMap();
			@SuppressWarnings("rawtypes")
			HashMap payload = new HashMap();

			//fill in triplet
			triplet.put("onId", dvbChannel.getOriginalNetworkId());
			triplet.put("tsId", dvbChannel.getTransportStreamId());
			triplet.put("serviceId", dvbChannel.getServiceId());

			//fill in dvb
			dvb.put("triplet", triplet);
			// The tuner type is sent in the string form given by
			// BCContentTunerInformation.getStringFromTunerType.
			dvb.put("tuner", BCContentTunerInformation.getStringFromTunerType(dvbChannel.getTuner()));

			//fill in channel
			channel.put("id", dvbChannel.getIdentifier());
			channel.put("name", dvbChannel.getName());
			channel.put("dvb", dvb);

			//fill in gracenote
			gracenote.put("id", dvbChannel.getGracenoteId());

			//fill in favoritelistchannel
			favoriteListChannel.put("number", channelNumber);
			favoriteListChannel.put("channel", channel);
			// The gracenote id goes in as returned, null included, whereas
			// modifyFavoriteListChannels replaces a null id with an empty string.
			favoriteListChannel.put("gracenote", gracenote);

			//Add favoritelistchannel to payload
			payload.put("favoriteListChannel", favoriteListChannel);

			// New channels are posted to the list's subitems path under the favorite-list
			// relation.
			String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath + favoritelist.getSubitemsPath();

			mProduct.getHttpClient().postRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

				@Override
				public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
						throws JSONException {
					returnResponse(completionBlock, error);

				}

				@Override
				public void onCompletionBlock(BCCustomError error) {
					returnResponse(completionBlock, error);
				}
			}, null);

		}

		// err is non-null here only when a check above failed, and in that case no request was
		// sent.
		if(err != null){
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + "Unable to create DVB favorite list channel: " + err);
			returnResponse(completionBlock, err);

		}
	}

	/**
	 * Modify existing DVB favorite lists with new favorite list data.
	 * 
	 * @param favoriteLists
	 * @param completionBlock
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void modifyFavoriteLists(ArrayList<BCContentDvbFavoriteList> favoriteLists, final BCCompletionBlock completionBlock){
		BCCustomError err = null;

		// A null or empty array ends in an error with no request.
		if(favoriteLists != null && favoriteLists.size() > 0){

			JLogger.info(PACKAGE_NAME, CLASS_NAME, "Modify DVB favorite lists: " + favoriteLists);

			@SuppressWarnings("rawtypes")
			HashMap payload = new HashMap();
			HashMap<String,ArrayList<HashMap<String,Object>>> listofFavoriteListHashMap = new HashMap<String,ArrayList<HashMap<String,Object>>>();
			ArrayList<HashMap<String,Object>> favoriteList = new ArrayList<HashMap<String,Object>>();
			// One map, never filled, is shared as the dvb value of every entry in the body.
			HashMap<String,Object> payloadvalueDVBName = new HashMap<String,Object>();
			for(int i = 0; i < favoriteLists.size(); i++){
				BCContentDvbFavoriteList currentFavoriteList = favoriteLists.get(i);
				// Null entries and lists that are not editable are left out; e.g. three lists of
				// which one is editable give a one-entry favoriteList array.
				if(currentFavoriteList != null && currentFavoriteList.isEditable() == true){
					HashMap<String,Object> singleFavoriteList = new HashMap<String,Object>();
					singleFavoriteList.put("dvb", payloadvalueDVBName);
					singleFavoriteList.put("id", currentFavoriteList.getIdentifier());
					singleFavoriteList.put("name",currentFavoriteList.getFieldName().getValue());
					favoriteList.add(singleFavoriteList);
				}
			}
			// The body takes the shape {favoriteListList: {favoriteList: [{dvb, id, name}, ...]}}
			// only when at least one list was kept.
			if(favoriteList.isEmpty()!= true){
				listofFavoriteListHashMap.put("favoriteList", favoriteList);
				payload.put("favoriteListList", listofFavoriteListHashMap);
			}

			String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath;

			// All favorite lists go in one PUT to the favorite-list relation path rather than to
			// each list's own path.
			mProduct.getHttpClient().putRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

				@Override
				public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
						throws JSONException {
					returnResponse(completionBlock, error);

				}

				@Override
				public void onCompletionBlock(BCCustomError error) {
					returnResponse(completionBlock, error);
				}
			}, null);
		}else{
			err = new BCCustomError("Favorite list array is nil or empty");
		}
		if(err != null){
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to modify DVB favorite lists: " + err);
			returnResponse(completionBlock, err);
		}
	}

	/**
	 * Modify existing DVB favorite list channels with new data.
	 * 
	 * @param favoriteListChannels
	 * @param favoritelist
	 * @param completionBlock
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void modifyFavoriteListChannels(ArrayList<BCContentDvbFavoriteListChannel> favoriteListChannels, final BCContentDvbFavoriteList favoritelist, final BCCompletionBlock completionBlock){
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Modify DVB favorite list channels: " + favoriteListChannels + "in favorite list: " + favoritelist);

		BCCustomError err = null;


		// First failure wins: a null list, then a null array, then an empty array; none of these
		// sends a request.
		if(favoritelist == null)
			err = new BCCustomError("Favorite list is null");

		else if(favoriteListChannels == null)
			err = new BCCustomError("Favorite list channel array is null ");

		else if(favoriteListChannels.isEmpty() == true)
			err = new BCCustomError("Favorite list channel array is empty");

		if(err == null){
			@SuppressWarnings("rawtypes")
			HashMap payload = new HashMap();
			HashMap<String,ArrayList<HashMap<String,Object>>> favoriteListChannelPayload = new HashMap<String,ArrayList<HashMap<String,Object>>>();
			ArrayList<HashMap<String,Object>> favoriteChannelArrayListPayload = new ArrayList<HashMap<String,Object>>();

			for(int i = 0; i < favoriteListChannels.size(); i++){

				// getChannel() supplies the DVB triplet, tuner, gracenote id, channel id and name,
				// while the favorite-list channel itself supplies its own id and its number value.
				BCContentDvbFavoriteListChannel currentChannel = favoriteListChannels.get(i);    		
				// Channels that are not editable are skipped; e.g. of four channels with two
				// editable, the body holds two entries.
				if(currentChannel.isEditable() == true){

					HashMap<String,Object> tripletPayload = new HashMap<String,Object>();
					tripletPayload.put("onId", currentChannel.getChannel().getOriginalNetworkId());
					tripletPayload.put("tsId", currentChannel.getChannel().getTransportStreamId());
					tripletPayload.put("serviceId", currentChannel.getChannel().getServiceId());   
					HashMap<String,Object> dvbPayload = new HashMap<String,Object>();
					dvbPayload.put("triplet",tripletPayload);
					dvbPayload.put("tuner",BCContentTunerInformation.getStringFromTunerType(currentChannel.getChannel().getTuner()));
					HashMap<String,Object> gracenotePayload = new HashMap<String,Object>();
					// A null gracenote id is sent as an empty string.
					gracenotePayload.put("id",currentChannel.getChannel().getGracenoteId() == null ? "" : currentChannel.getChannel().getGracenoteId());
					HashMap<String,Object> channelPayload = new HashMap<String,Object>();
					channelPayload.put("id",currentChannel.getChannel().getIdentifier());
					channelPayload.put("name",currentChannel.getChannel().getName());
					channelPayload.put("dvb",dvbPayload);
					channelPayload.put("gracenote", gracenotePayload);
					HashMap<String,Object> singleFavoriteChannelPayload = new HashMap<String,Object>();
					singleFavoriteChannelPayload.put("id",currentChannel.getIdentifier());
					singleFavoriteChannelPayload.put("number",currentChannel.getNumber().getValue());
					singleFavoriteChannelPayload.put("channel",channelPayload);
					favoriteChannelArrayListPayload.add(singleFavoriteChannelPayload);
				}
			}
			// With no editable channel left, no request is sent and the err set below is reported,
			// so a non-empty array can still end in an error.
			if(favoriteChannelArrayListPayload.size() > 0){
				favoriteListChannelPayload.put("favoriteListChannel", favoriteChannelArrayListPayload);
				payload.put("favoriteListChannelList", favoriteListChannelPayload);
				// The body, shaped {favoriteListChannelList: {favoriteListChannel: [{id, number,
				// channel: {id, name, dvb, gracenote}}]}}, is PUT to the list's subitems path.
				String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath + favoritelist.getSubitemsPath();

				mProduct.getHttpClient().putRequestWithPath(path, payload, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
							throws JSONException {
						returnResponse(completionBlock, error);

					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						returnResponse(completionBlock, error);
					}
				}, null);
			}else{
				err = new BCCustomError("No editable favorite list channels");
			}
		}
		if(err != null){
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to modify DVB favorite list channels: " + err);
			returnResponse(completionBlock, err);

		}
	}

	/**
	 * Delete a DVB favorite list from the product.
	 * 
	 * @param favoriteList
	 * @param completionBlock
	 */
	public void deleteFavoriteList(BCContentDvbFavoriteList favoriteList, final BCCompletionBlock completionBlock){
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Delete DVB favorite list: " + favoriteList);

		BCCustomError err = null;

		// A null list and a list that is not deletable each end in an error without a request;
		// only a deletable list is sent.
		if(favoriteList != null){
			if(favoriteList.isDeletable() == true){

				// The list's self path, not its subitems path, follows the favorite-list relation
				// here.
				String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath + favoriteList.getSelfPath();

				mProduct.getHttpClient().deleteRequestWithPath(path, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
							throws JSONException {
						returnResponse(completionBlock, error);

					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						returnResponse(completionBlock, error);
					}
				}, null);
			}else{
				err = new BCCustomError("Favorite list is not deletable");
			}
		}
		else{
			err = new BCCustomError("Favorite list is null");
		}

		if(err != null){
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to delete DVB favorite list: " + err);
			returnResponse(completionBlock, err);
		}
	}

	/**
	 * Delete a favoritelist channel from a DVB favorite list.
	 * 
	 * @param favoriteListChannel
	 * @param favoritelist
	 * @param completionBlock
	 */
	public void deleteFavoriteListChannel(BCContentDvbFavoriteListChannel favoriteListChannel, BCContentDvbFavoriteList favoritelist, final BCCompletionBlock completionBlock){

		BCCustomError err = null;

		// The list is checked before the channel, so a call with both null reports the null list.
		if(favoritelist == null)
			err = new BCCustomError("Favorite list is null");

		else if(favoriteListChannel == null)
			err = new BCCustomError("Favorite list channel is null");

		if(err == null){
			// Reading favoriteListChannel here relies on the checks above leaving err null only
			// when both arguments are non-null.
			if(favoriteListChannel.isDeletable() == true){
				// The channel's self path is appended after the list's subitems path, so the
				// DELETE targets the channel inside that list.
				String path = mProduct.pathForService(BCServiceType.BCServiceTypeBeoContent) + favoriteListPath + favoritelist.getSubitemsPath() + favoriteListChannel.getSelfPath();
				mProduct.getHttpClient().deleteRequestWithPath(path, BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String id, int revision, JSONObject payload, BCCustomError error)
							throws JSONException {
						returnResponse(completionBlock, error);

					}

					@Override
					public void onCompletionBlock(BCCustomError error) {
						returnResponse(completionBlock, error);
					}
				}, null);
			}else{
				err = new BCCustomError("Favorite list channel is not deletable");
			}
		}
		if(err != null){
			JLogger.error(PACKAGE_NAME, CLASS_NAME, mProduct + " Unable to delete DVB favorite list channel:" + err);
			returnResponse(completionBlock, err);
		}
	}

	/**
	 * Passes the error, or null on success, to the caller's error-only overload; a null block is
	 * ignored, so callers may pass none.
	 */
	private void returnResponse(BCCompletionBlock block, BCCustomError error){
		if(block != null)
			block.onCompletionBlock(error);
	}
}
