/*
 * Turns product JSON payloads into content models for DVB channels, DVB favorite lists and the
 * channels inside a favorite list. The three list parsers share one shape: they read offset,
 * count, total and an item array from a named wrapper object, build each item in array order, hand
 * any "prev"/"next" links to BCToolbox to fill the neighbour page structures, and wrap the result
 * in a BCContentList with revision -1. Each list parser returns null when its wrapper key is
 * missing, while a missing required key inside it throws JSONException. The favorite-list-channel
 * list runs each element through the single-entry parser here, and favorite lists are built by
 * BCContentJsonInterpreter with the DVB profile.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentIntegerField;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentTunerInformation;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbChannel;
import org.braranix.beonetremoteclient.product.content.models.dvb.BCContentDvbFavoriteListChannel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods with no shared state, so they can be called in any order and from any
 * caller.
 */
public class BCDvbJsonInterpreter {
	
	/**
	 * Parse JSON response that represents a list of DVB channels
	 * 
	 * @param payload JSON object containing the list of DVB channels
	 * @return The list of DVB channels present in the JSON payload
	 * @throws JSONException
	 */
	public static BCContentList contentListWithDvbChannelsFromPayload(JSONObject payload) throws JSONException {
		
		// Stays null and is returned as null when the payload has no "channelList" key, so callers
		// must check for null rather than expect an empty list.
		BCContentList dvbChannels = null;
		ArrayList<BCContentBase> mutableChannels = new ArrayList<BCContentBase>();
		
		if(payload.has("channelList")) {
		
	        JSONObject channelListDictionary = payload.getJSONObject("channelList");
	        
	        // extract per page data into local variables
	        Integer offsetInteger = channelListDictionary.getInt("offset");
	        // Like offset, count and total are required: getInt throws JSONException when either
	        // is absent or not numeric, so one malformed page aborts the whole parse.
	        Integer countInteger = channelListDictionary.getInt("count");
	        Integer totalInteger = channelListDictionary.getInt("total");
	        JSONArray channelArray = channelListDictionary.getJSONArray("channel");
	        
	        // create current page offset-count structure
	        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
	        
	        // create next/previous page structures
	        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        // Both neighbour pages start at offset 0, count 0 and keep those values unless the
	        // matching link is found below, so (0,0) is what a caller sees for a page with no
	        // link.
	        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        
	        // extract channel information from all channel objects contained in array
	        for(int i=0; i<channelArray.length(); i++) {
	            JSONObject channelDictionary = channelArray.getJSONObject(i);
	            
	            // For a channel without a "dvb" object the triplet stays 0, 0, 0 and the tuner
	            // undefined; the favorite-list channel parser below defaults the triplet to -1
	            // instead.
	            int originalNetworkIdInteger = 0;
	            int transportStreamIdInteger = 0;
	            int serviceIdInteger = 0;
	            BCContentTunerInformation.BCContentTuner tuner = BCContentTunerInformation.BCContentTuner.BCCONTENTTUNER_UNDEFINED;
	            
	            // id and name are required for every channel, and one missing value throws and
	            // discards the whole list.
	            String identifierString = channelDictionary.getString("id");
	            String nameString = channelDictionary.getString("name");
	            
	            // Once "dvb" exists, its "triplet" and all three of onId, tsId and serviceId
	            // become required; only "tuner" stays optional.
	            if(channelDictionary.has("dvb")) {
		            JSONObject dvb = channelDictionary.getJSONObject("dvb");
		            JSONObject tripletDictionary = dvb.getJSONObject("triplet");
		        	originalNetworkIdInteger = tripletDictionary.getInt("onId");
		            transportStreamIdInteger = tripletDictionary.getInt("tsId");                	
		            serviceIdInteger = tripletDictionary.getInt("serviceId");
		        	
		            if(dvb.has("tuner"))
		            {
		            	// The tuner string is mapped to the enum value by
		            	// BCContentTunerInformation.
		            	tuner = BCContentTunerInformation.getTunerTypeFromString(dvb.getString("tuner"));
		            }
	            }
	            
	            // Stays null unless a "gracenote" object is present, and when it is present its
	            // "id" is required.
	            String gracenoteId = null;
	            if(channelDictionary.has("gracenote")) {
		            JSONObject gracenoteDictionary = channelDictionary.getJSONObject("gracenote");
		            gracenoteId = gracenoteDictionary.getString("id");
	            }
	            // Channels are appended in array order, so list positions follow the payload
	            // order.
	            mutableChannels.add(BCContentDvbChannel.contentDvbChannelWithIdentifier(identifierString, nameString, originalNetworkIdInteger, transportStreamIdInteger, serviceIdInteger, gracenoteId, tuner));
	        }
	        
        
	        // no _capabilities, maybe there is something in _links...
	        Integer revisionInteger = -1;
	        // Each relation that is present is handed, with its name, to BCToolbox.nextOffsetCount
	        // together with the structure it belongs to; "revision" is never read here, so the
	        // value stays -1.
	        if(channelListDictionary.has("_links")) {
	            JSONObject channelListLinksDictionary = channelListDictionary.getJSONObject("_links");
	            if(channelListLinksDictionary.has("prev"))
	            	BCToolbox.nextOffsetCount("prev", previousOffsetCount, channelListLinksDictionary);
	            if(channelListLinksDictionary.has("next"))
	            	BCToolbox.nextOffsetCount("next", nextOffsetCount, channelListLinksDictionary);
	        }      

	        // Example: offset 20, count 10, total 45 and no _links give current (20,10), next and
	        // previous (0,0), revision -1 and the parsed channels.
	        dvbChannels = BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableChannels);
		}
		
        return dvbChannels;
    }
	
	
	/**
	 * Parse JSON response that represents a list of DVB FavoriteLists
	 * 
	 * @param payload JSON object containing the list of DVB FavoriteLists
	 * @return The list of DVB FavoriteLists present in the JSON payload
	 * @throws JSONException
	 * @throws MalformedURLException
	 */
	public static BCContentList contentListWithDvbFavoriteListsFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
		
		// Returned as null when "favoriteListList" is missing, as in the channel parser.
		BCContentList dvbFavoriteLists = null;
		if(payload.has("favoriteListList"))
		{
	        JSONObject favoriteListListDictionary = payload.getJSONObject("favoriteListList");
	        
	        // extract per page data into local variables
	        Integer offsetInteger = favoriteListListDictionary.getInt("offset");
	        Integer countInteger = favoriteListListDictionary.getInt("count");
	        Integer totalInteger = favoriteListListDictionary.getInt("total");
	        // A missing offset, count, total or favoriteList array throws JSONException.
	        JSONArray favoriteListArray = favoriteListListDictionary.getJSONArray("favoriteList");
	        
	        // create current page offset-count structure
	        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
	        
	        // create next/previous page structures
	        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        
	        // extract favoritelist information
			ArrayList<BCContentBase> mutableFavoriteLists = new ArrayList<BCContentBase>();
	        for(int i=0; i<favoriteListArray.length(); i++) {
	        	JSONObject favoriteListDictionary = favoriteListArray.getJSONObject(i);
	        	
	        	// Each element is built by the shared content interpreter, with the DVB profile
	        	// telling it which kind of favorite list to create.
	        	mutableFavoriteLists.add(BCContentJsonInterpreter.contentFavoriteListFromPayload(favoriteListDictionary, Constants.BCContentProfile.DVB_PROFILE));
	        }
	        
	        // no _capabilities, maybe there is something in _links...
	        Integer revisionInteger = -1;
	        // Page links are read exactly as for channels, and the revision stays -1.
	        if(favoriteListListDictionary.has("_links")) {
	            JSONObject favoriteListLinksDictionary = favoriteListListDictionary.getJSONObject("_links");
	            if(favoriteListLinksDictionary.has("prev"))
	                BCToolbox.nextOffsetCount("prev", previousOffsetCount, favoriteListLinksDictionary);
	            if(favoriteListLinksDictionary.has("next"))
	                BCToolbox.nextOffsetCount("next", nextOffsetCount, favoriteListLinksDictionary);
	        }      

	        dvbFavoriteLists = BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableFavoriteLists);
		}
        return dvbFavoriteLists;
    }
	
	
	/**
	 * Parse JSON response that represents a DVB favorite list channel
	 * 
	 * @param payload JSON object containing a favorite list channel
	 * @return The DVB favorite list channel represented by the JSON payload
	 * @throws JSONException
	 * @throws MalformedURLException
	 */
	 public static BCContentDvbFavoriteListChannel contentDvbFavoriteListChannelFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
		 
		 // Returned as null when the payload has no "channel" object.
		 BCContentDvbFavoriteListChannel dvbFavoriteListChannel = null;
		 
		 if(payload.has("channel")) {
			 
			 // The outer id names the favorite-list entry and "number" holds its number; both are
			 // required, while the channel's own id is read from the nested object below.
			 String identifierString = payload.getString("id");
			 Integer numberInteger = payload.getInt("number");
			 JSONObject payloadDictionary = payload.getJSONObject("channel");
			 
			 boolean numberEditable = false;
			 
			 // Without "_capabilities" the number is treated as not editable.
			 if(payload.has("_capabilities")) {
				 JSONObject capabilitiesDictionary = payload.getJSONObject("_capabilities");
				 numberEditable = BCJsonInterpreter.isFieldEditable("number", capabilitiesDictionary); 
			 }

			// create channel
			String channelIdentifierString = payloadDictionary.getString("id");
			String nameString = payloadDictionary.getString("name");
			// An empty name is replaced by "Unknown" so the channel always has a name to display.
			if(nameString!=null && nameString.isEmpty())
				nameString = "Unknown";
			// Unlike the channel-list parser, "dvb" and "triplet" are required here, while each
			// triplet value is optional and defaults to -1; a triplet holding only onId 8 gives
			// (8, -1, -1).
			JSONObject dvbDictionary = payloadDictionary.getJSONObject("dvb");
			int originalNetworkIdInteger = -1; 
			int transportStreamIdInteger = -1; 
			int serviceIdInteger = -1;
			JSONObject tripletDictionary = dvbDictionary.getJSONObject("triplet");
			if(tripletDictionary.has("onId"))
				originalNetworkIdInteger = tripletDictionary.getInt("onId");
			if(tripletDictionary.has("tsId"))
				transportStreamIdInteger = tripletDictionary.getInt("tsId"); 
			if(tripletDictionary.has("serviceId"))
				serviceIdInteger = tripletDictionary.getInt("serviceId");
			
			BCContentTunerInformation.BCContentTuner tuner = BCContentTunerInformation.BCContentTuner.BCCONTENTTUNER_UNDEFINED;
			if(dvbDictionary.has("tuner"))
				tuner = BCContentTunerInformation.getTunerTypeFromString(dvbDictionary.getString("tuner"));
			
			 String gracenoteId = null;
	         if(payloadDictionary.has("gracenote")) {
	             JSONObject gracenoteDictionary = payloadDictionary.getJSONObject("gracenote");
	             gracenoteId = gracenoteDictionary.getString("id");
	         } 
			
			BCContentDvbChannel channel = BCContentDvbChannel.contentDvbChannelWithIdentifier(channelIdentifierString, nameString, originalNetworkIdInteger, transportStreamIdInteger, serviceIdInteger, gracenoteId, tuner);			
			
            // Both paths stay null when there are no "_links", and whether selfPath is non-null
            // later becomes a boolean argument of the entry.
            String deletePath = null;
            String selfPath = null;
            
            if(payload.has("_links")) {
            	
    	        JSONObject linksDictionary = payload.getJSONObject("_links");
    	        JSONObject links = new JSONObject();
                links.put("_links", linksDictionary);
                
                if(linksDictionary.has("/relation/delete")) {
                    // Relation hrefs are turned into paths by BCToolbox.pathForRelation.
                    deletePath = BCToolbox.pathForRelation("/relation/delete", linksDictionary);
                }

                if(linksDictionary.has("self")) {
                    selfPath = BCToolbox.pathForRelation("self", linksDictionary);
                }
            }
            

			// numberEditable is passed twice, inside the integer field and as its own argument,
			// and the self-path presence flag follows it.
			dvbFavoriteListChannel = BCContentDvbFavoriteListChannel.contentDvbFavoriteListChannelWithIdentifier(identifierString, BCContentIntegerField.contentIntegerFieldWithValue(numberInteger, numberEditable), channel, numberEditable, (selfPath != null), deletePath, selfPath);
		 }
			
		 return dvbFavoriteListChannel;
	}
	
	
	/**
	 * Parse JSON response that represents a list of DVB FavoriteListChannels
	 * 
	 * @param payload JSON object containing the list of DVB FavoriteListChannels
	 * @return The list of DVB FavoriteListChannels present in the JSON payload
	 * @throws JSONException
	 * @throws MalformedURLException
	 */
	public static BCContentList contentListWithDvbFavoriteListChannelsFromPayload(JSONObject payload) throws JSONException, MalformedURLException
	{
		// Returned as null when "favoriteListChannelList" is missing.
		BCContentList dvbFavoriteListChannels = null;
		if(payload.has("favoriteListChannelList")) {
		
	        JSONObject favoriteListChannelListDictionary = payload.getJSONObject("favoriteListChannelList");
	        
	        // extract per page data into local variables
	        Integer offsetInteger = favoriteListChannelListDictionary.getInt("offset");
	        Integer countInteger = favoriteListChannelListDictionary.getInt("count");
	        Integer totalInteger = favoriteListChannelListDictionary.getInt("total");
	        JSONArray favoriteListChannelArray = favoriteListChannelListDictionary.getJSONArray("favoriteListChannel");
	        
	        // create current page offset-count structure
	        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
	        
	        // create next/previous page structures
	        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        
	        ArrayList<BCContentBase> mutableFavoriteListChannels = new ArrayList<BCContentBase>();
	        for(int i=0; i<favoriteListChannelArray.length(); i++) {
	        	
	            JSONObject favoriteListChannelDictionary = favoriteListChannelArray.getJSONObject(i);
	            // build channel object and add it to mutable channels
	            mutableFavoriteListChannels.add(BCDvbJsonInterpreter.contentDvbFavoriteListChannelFromPayload(favoriteListChannelDictionary));
	        }
	        
            // no _capabilities, maybe there is something in _links...
	        Integer revisionInteger = -1;
	        // Paging links are handled as in the other lists, and the revision stays -1.
	        if(favoriteListChannelListDictionary.has("_links")) {
	            JSONObject channelListLinksDictionary = favoriteListChannelListDictionary.getJSONObject("_links");
	            if(channelListLinksDictionary.has("prev"))
	            	BCToolbox.nextOffsetCount("prev", previousOffsetCount, channelListLinksDictionary);
	            if(channelListLinksDictionary.has("next"))
	            	BCToolbox.nextOffsetCount("next", nextOffsetCount, channelListLinksDictionary);
	        }      

	        dvbFavoriteListChannels = BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableFavoriteListChannels);
		}
        return dvbFavoriteListChannels;
	}

}
