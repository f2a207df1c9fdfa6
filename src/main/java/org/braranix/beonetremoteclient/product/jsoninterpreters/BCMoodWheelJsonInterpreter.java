/*
 * Builds paged content lists of mood wheel items and of their tracks from JSON, plus single tracks
 * and single wheel items. Unlike the DVB list parsers, both list methods require their wrapper key
 * and throw JSONException when it is absent. They derive next and previous pages from the current
 * offset, count and total through BCToolbox.nextOffsetCount, and read "revision" when it is
 * present. Items are parsed by BCMoodJsonInterpreter and paired with their self and track paths,
 * while each track goes through the track parser, which gathers DLNA, Deezer, artist, album, mood
 * and image data.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMood;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheel;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheelTrack;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCMoodWheelJsonInterpreter {

    /**
     * @param payload
     * @return A BCContentList with mood wheel items present in the payload included 
     * @throws JSONException
     * @throws MalformedURLException 
     */
    public static BCContentList contentMoodWheelListFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
        // extract per page data into local variables
        JSONObject moodWheelListDictionary = payload.getJSONObject("moodWheelItemList");
        // offset, count, total and the moodWheelItem array are all required.
        Integer offsetInteger = moodWheelListDictionary.getInt("offset");
        Integer countInteger = moodWheelListDictionary.getInt("count");
        Integer totalInteger = moodWheelListDictionary.getInt("total");
        JSONArray moodWheelArray = moodWheelListDictionary.getJSONArray("moodWheelItem");
        
        // create next/previous page structures
        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
                
        // create current page offset-count structure
        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
        // Paging is worked out from the current offset-count, 0 and the total rather than from
        // links, so the current structure must be built before this call; next and previous are
        // passed in with it.
        BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
                
        ArrayList<BCContentBase> mutableMoodWheel = new ArrayList<BCContentBase>();
        for(int i=0; i<moodWheelArray.length(); i++) {
            
            // Each element is read twice, once for the mood item and once for its "_links", which
            // is required here; the self and /relation/track paths go into the wheel entry.
            BCContentMoodWheelItem moodItem = BCMoodJsonInterpreter.contentMoodWheelItemFromPayload(moodWheelArray.getJSONObject(i));
            JSONObject linksDictionary = moodWheelArray.getJSONObject(i).getJSONObject("_links");
            String selfPath = BCToolbox.pathForRelation("self", linksDictionary); 
            String tracksPath = BCToolbox.pathForRelation("/relation/track", linksDictionary);
            mutableMoodWheel.add(BCContentMoodWheel.contentMoodWheelWithIdentifier(moodItem, tracksPath, selfPath));
        }

        // Revision defaults to -1 when the list has no "revision" key.
        Integer revisionInteger = -1;
        if(moodWheelListDictionary.has("revision"))
            revisionInteger = moodWheelListDictionary.getInt("revision");     
        return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableMoodWheel);
    }

    /**
     * @param payload A JSONObject containing MoodWheelItemTracks
     * @return A list of MoodWheelItemTracks
     * @throws JSONException
     * @throws MalformedURLException
     * 
     * Example of payload :
     *   {
     *     "trackList": {
     *       "count": 1,
     *       "offset": 0,
     *       "total": 1,
     *       "track": [
     *         <payload for one track>
     *       ],
     *       "_links": { 
     *         "../../contentUrl": { "href": "/bno/moodWheel/\(MoodWheelRingId)/\(MoodWheelSwipeId)/tracks" }
     *       },
     *       "_capabilities": [ i.e. empty ],
     *       "_embedded": [ i.e. empty ]
     *    } 
     */
    public static BCContentList contentListWithMoodWheelTracksFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
        // extract per page data into local variables
        Integer revisionInteger = -1;
        // "trackList" and its offset, count, total and track array are required, while the
        // example's _links, _capabilities and _embedded are not read.
        JSONObject trackListDictionary = payload.getJSONObject("trackList");
        Integer offsetInteger = trackListDictionary.getInt("offset");
        Integer countInteger = trackListDictionary.getInt("count");
        Integer totalInteger = trackListDictionary.getInt("total");
        JSONArray trackArray = trackListDictionary.getJSONArray("track");
        
        // create next/previous page structures
        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
                
        // create current page offset-count structure
        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
        // Uses the same computed paging as the mood wheel list, so current must exist before this
        // call.
        BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
        
        ArrayList<BCContentBase> mutableTracks = new ArrayList<BCContentBase>();
        for(int i=0; i<trackArray.length(); i++) {
            BCContentMoodWheelTrack track = contentMoodWheelTrackFromPayload(trackArray.getJSONObject(i));
            // Null results are skipped, so the list can hold fewer tracks than count.
            if(track != null)
                mutableTracks.add(track);
        }

        if(trackListDictionary.has("revision"))
            revisionInteger = trackListDictionary.getInt("revision");
        return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableTracks);
    }

    /**
     * @param payload
     * @return A MoodWheeItemltrack represented by the JSON payload
     * @throws JSONException
     * @throws MalformedURLException
     */    
    public static BCContentMoodWheelTrack contentMoodWheelTrackFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
        // The DLNA strings stay null until a "dlna" object is found, and any that are still null
        // become empty strings when the track is built.
        String dlnaIdString = null;
        String dlnaUrlString = null;
        String dlnaMediaTypeString = null;
        // 0 means there is no "deezer" object.
        int deezerIdInteger = 0;
        ArrayList<BCContentImage> images = null;
        ArrayList<BCContentBase> artist = null;
        BCContentBase parentAlbum = null;
        BCContentMood mood = null;
        
        // id, name, trackNumber and genre are required, while duration stays 0 when absent.
        String identifierString = payload.getString("id");
        String nameString = payload.getString("name");
        Integer trackNumberInteger = payload.getInt("trackNumber");
        String genreString = payload.getString("genre");
        int durationInteger = 0;

        if(payload.has("image")) {
            JSONArray imageData = payload.getJSONArray("image");
            // An empty image array leaves images null rather than making an empty list.
            if(imageData.length() > 0) {
                images = BCContentJsonInterpreter.contentImagesFromPayload(imageData);
            }            
        }

        // DLNA artist parsing wins when both dlna and deezer are present; with an artist array but
        // neither source, artist stays null.
        if (payload.has("artist") && payload.has("dlna")) {
            artist = BCDlnaJsonInterpreter.contentDlnaArtistListFromArray(payload.getJSONArray("artist"), null);
        } else if (payload.has("deezer") && payload.has("artist")) {
            artist = BCDeezerJsonInterpreter.contentDeezerArtistListFromArray(payload.getJSONArray("artist"), null);
        }

        if (payload.has("parentAlbum")) {
            parentAlbum = (BCContentBase) BCContentJsonInterpreter.contentAlbumFromPayload(payload.getJSONObject("parentAlbum"));
        }

        if(payload.has("mood")) {
            mood = BCMoodJsonInterpreter.contentMoodFromPayload(payload.getJSONObject("mood"));
        }

        if(payload.has("duration")) { 
            durationInteger = payload.getInt("duration");
        }
            
        String parentAlbumId = null;

        if(payload.has("parentAlbumId")) {
            parentAlbumId = payload.getString("parentAlbumId");
        }
        

        // Inside "dlna", id and url are required and mediatype is optional.
        if (payload.has("dlna")) { 
            JSONObject dlnaDictionary = payload.getJSONObject("dlna");
            dlnaIdString = dlnaDictionary.getString("id");
            dlnaUrlString = dlnaDictionary.getString("url");
            if(dlnaDictionary.has("mediatype")){
                dlnaMediaTypeString = dlnaDictionary.getString("mediatype");
            }
        }

        if(payload.has("deezer")) {
            JSONObject deezerDictionary = payload.getJSONObject("deezer");
            deezerIdInteger = deezerDictionary.getInt("id");
        }

        // Example: a track with deezer id 42 and no dlna object is built with three empty DLNA
        // strings and Deezer id 42; without deezer the id passed is 0.
        return BCContentMoodWheelTrack.contentMoodWheelTrackWithIdentifier(identifierString, nameString, trackNumberInteger, genreString, durationInteger, parentAlbumId,
                                                                           (dlnaIdString != null) ? dlnaIdString : "", 
                                                                           (dlnaUrlString != null) ? dlnaUrlString : "", 
                                                                           (dlnaMediaTypeString != null) ? dlnaMediaTypeString : "", 
                                                                           (deezerIdInteger != 0) ? deezerIdInteger : 0, images, mood, artist, parentAlbum);
    }

    /**
     * @param payload
     * @return A MoodWheel object represented by the JSON payload
     * @throws JSONException
     */
    public static BCContentMoodWheel contentMoodWheelItemFromPayload(JSONObject payload) throws JSONException {
        
        // Builds the wheel entry with null track and self paths because only the item fields are
        // read; the list parser above fills those paths from each element's _links.
        return BCContentMoodWheel.contentMoodWheelWithIdentifier(
                BCMoodJsonInterpreter.contentMoodWheelItemFromPayload(payload), null, null);
    }
}
