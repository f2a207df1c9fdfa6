/*
 * Converts Deezer menu JSON payloads into paged BCContentList objects of artists, albums, tracks,
 * genres, stations, playlists, playlist items and friends. Most list methods follow the same path:
 * read a wrapper object's offset, count, total and item array, build the current window and zeroed
 * next/previous windows for BCToolbox.nextOffsetCount, turn each entry into a content object
 * stamped with its absolute offset and content type, then read an optional revision. Albums,
 * tracks, stations and playlist items are built by BCContentJsonInterpreter; artists, genres and
 * friends are built here. Any required key that is missing makes org.json throw JSONException,
 * which ends the whole conversion.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase.ContentType;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlaylistItem;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerAlbum;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerArtist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerFriend;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerGenre;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerPlaylist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerTrack;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all necessary conversion methods from JSON representations to Java objects for various Deezer menus.
 */
public class BCDeezerJsonInterpreter {
	
	/**
	 * Function that takes a JSONObject originating from parsing a JSON payload and contains deezer artists
	 * @param payload JSONObject to JSON payload containing deezer artists
	 * @return BCContentList
	 * @throws org.json.JSONException 
	 */

	public static BCContentList contentListWithDeezerArtistsFromPayload(JSONObject payload) throws JSONException{
		// The payload must hold an "artistList" object; offset, count, total and the "artist"
		// array are all required keys inside it.
		JSONObject artistListDictionary = payload.getJSONObject("artistList");

		Integer offsetInteger = artistListDictionary.getInt("offset");
		Integer countInteger = artistListDictionary.getInt("count");
		Integer totalInteger = artistListDictionary.getInt("total");
		JSONArray artistArray = artistListDictionary.getJSONArray("artist");

		// The next and previous windows start at offset 0, count 0 and are passed to
		// BCToolbox.nextOffsetCount with the current window, 0 and the total; they keep those zero
		// values unless that call changes them.
		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		// Item offsets come from currentOffsetCount, so the window must be built before the
		// entries are converted.
		ArrayList<BCContentBase> mutableArtists = contentDeezerArtistListFromArray(artistArray, currentOffsetCount);

		//if revision exists
		Integer revisionInteger = -1;
		if (artistListDictionary.has("revision")) {
			revisionInteger = artistListDictionary.getInt("revision");
		}
		// The revision stays -1 when the key is absent, so callers see -1 rather than an exception
		// for lists without one.
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableArtists);

	}

	/**
	 * Converts every element of the array into a Deezer artist, so the result has one entry per
	 * element in array order. When currentOffsetCount is given, each artist gets the window offset
	 * plus its index, e.g. a window at offset 40 gives offsets 40, 41, 42 for three artists; when
	 * it is null the offsets are left as the factory set them. The type is always set to
	 * CONTENTTYPE_DEEZERARTIST.
	 */
	public static ArrayList<BCContentBase> contentDeezerArtistListFromArray(JSONArray artistArray, BCContentListOffsetCount currentOffsetCount)
			throws JSONException {
		ArrayList<BCContentBase> mutableArtists = new ArrayList<BCContentBase>();

		for (int i = 0; i < artistArray.length(); i++) {
			BCContentBase artist = artistFromArrayList(artistArray.getJSONObject(i));
			if (currentOffsetCount != null)
				artist.setOffset(currentOffsetCount.getOffset() + i);
			artist.setType(BCContentBase.ContentType.CONTENTTYPE_DEEZERARTIST);
			mutableArtists.add(artist);

		}

		return mutableArtists;
	}

	/**
	 * Builds one artist from a JSON object in which only "id" and "deezer" (with its "id") are
	 * required; name, image, favorite and _links are optional and leave null or false when absent.
	 */
	public static BCContentBase artistFromArrayList(JSONObject artistObject) throws JSONException {
		
		ArrayList<BCContentImage> images = null;
		String albumsFavouritesPath = null;
		String selfPath = null;
		String artistStationPath = null;
		String nameString = null;
		String nameNormalizedString = null;
		boolean isFavorite = false;
		
		String identifierString = artistObject.getString("id");
		// "nameNormalized" is read only when "name" exists, but it is then required: a name
		// without a normalized name throws JSONException.
		if(artistObject.has("name")){
			nameString = artistObject.getString("name");
			nameNormalizedString = artistObject.getString("nameNormalized");
		}
		if(artistObject.has("image")){
		JSONArray imagesData = artistObject.getJSONArray("image");
		// An empty image array is treated like a missing one, so images stays null rather than
		// becoming an empty list.
		if(imagesData.length() > 0){
		    images = BCContentJsonInterpreter.contentImagesFromPayload(imagesData);
		}
		}			
		JSONObject deezer = artistObject.getJSONObject("deezer");					
		int deezerId = deezer.getInt("id");
		// The favorite flag is read from the nested "deezer" object, not from the artist object
		// itself, and defaults to false.
		if(deezer.has("favorite")){
		isFavorite = deezer.getBoolean("favorite");
		}
		if(artistObject.has("_links")){
		JSONObject linksDictionary = artistObject.getJSONObject("_links");
		JSONObject links = new JSONObject();
		links.put("_links", linksDictionary);
		// The self relation is looked up without a has check, while the album-favorites and
		// station relations below are looked up only when their keys exist and otherwise stay
		// null.
		selfPath = BCToolbox.pathForRelation("self", linksDictionary);
		if(linksDictionary.has("/relation/album/favorites")){
		albumsFavouritesPath = BCToolbox.pathForRelation("/relation/album/favorites", linksDictionary);
		}
		if(linksDictionary.has("/relation/station")){
		artistStationPath = BCToolbox.pathForRelation("/relation/station", linksDictionary);
		}
		}
		BCContentBase artist = BCContentDeezerArtist.contentDeezerArtistWithIdentifier(identifierString,
				nameString, nameNormalizedString, deezerId, albumsFavouritesPath, artistStationPath, selfPath, images, isFavorite);

		return artist;
	}

	/**
	 * Function that takes a JSONObject originating from parsing a JSON payload and contains deezer albums
	 * @param payload JSONObject to JSON payload containing deezer albums
	 * @return BCContentList
	 * @throws org.json.JSONException 
	 * @throws MalformedURLException 
	 */
	
	 public static BCContentList contentListWithDeezerAlbumsFromPayload(
	 JSONObject payload) throws JSONException, MalformedURLException
	 {
		
		 // The payload must hold an "albumList" object with offset, count, total and an "album"
		 // array.
		 JSONObject albumListDictionary = payload.getJSONObject("albumList");
		 
		 Integer offsetInteger = albumListDictionary.getInt("offset");
		 Integer countInteger = albumListDictionary.getInt("count");
		 Integer totalInteger = albumListDictionary.getInt("total");
		 JSONArray albumArray = albumListDictionary.getJSONArray("album");
	 
		 BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
	 
		 ArrayList<BCContentBase> mutableAlbums = new ArrayList<BCContentBase>();
   
		 for (int i = 0;i < albumArray.length(); i++)
		 {
			 // Each entry is converted by the shared album converter; the result decides whether
			 // it is kept.
			 BCContentBase album = (BCContentBase) BCContentJsonInterpreter.contentAlbumFromPayload(albumArray.getJSONObject(i));
			 
			 // Only Deezer albums are kept; any other result, including null, is skipped. The
			 // offset still uses the original index i, so skipped entries leave gaps: at window
			 // offset 10, if entry 1 is skipped the kept albums get offsets 10 and 12.
			 if (album instanceof BCContentDeezerAlbum)
			 {			        
				 album.setOffset(currentOffsetCount.getOffset() + i);
				 album.setType(ContentType.CONTENTTYPE_DEEZERALBUM);
	                
				 mutableAlbums.add(album);
			 }
		 }

		 //if revision exists
		 Integer revisionInteger = -1;
		 // Revision defaults to -1 when the album list carries none.
		 if (albumListDictionary.has("revision")) {
			 revisionInteger = albumListDictionary.getInt("revision");
		 }
		 
		 return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableAlbums);
	 }

	
	 /**
	  * Function that takes a JSONObject originating from parsing a JSON payload and contains tracks
	  * @param payload JSONObject to JSON payload containing deezer Tracks
	  * @return BCContentList
	  * @throws org.json.JSONException 
	  * @throws MalformedURLException 
	  */
	 
	 public static BCContentList contentListWithDeezerTracksFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
       
		 // The payload must hold a "trackList" object with offset, count, total and a "track"
		 // array.
		 JSONObject trackListDictionary = payload.getJSONObject("trackList");
		 Integer offsetInteger = trackListDictionary.getInt("offset");
		 Integer countInteger = trackListDictionary.getInt("count");
		 Integer totalInteger = trackListDictionary.getInt("total");
		 JSONArray trackArray = trackListDictionary.getJSONArray("track");
		 
		 BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount  currentOffsetCount= BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		 
		 ArrayList<BCContentBase> mutableTracks = new ArrayList<BCContentBase>();
		 
		 for(int i=0;i < trackArray.length() ; i++ ){
				 
			 // Each entry goes through the shared track converter and is kept only when it yields
			 // a Deezer track.
			 BCContentBase track = (BCContentBase) BCContentJsonInterpreter.contentTrackFromPayload(trackArray.getJSONObject(i));
				 if(track instanceof BCContentDeezerTrack){
					 // Offsets count skipped entries too, since i indexes the source array, not
					 // the result list.
					 track.setOffset(currentOffsetCount.getOffset() + i);
					 track.setType(ContentType.CONTENTTYPE_DEEZERTRACK);
					 mutableTracks.add(track);
				 }
			 }
			 // A missing revision leaves -1.
			 Integer revisionInteger = -1;
			 if (trackListDictionary.has("revision")) {
				 revisionInteger = trackListDictionary.getInt("revision");
			 }
		 
			 return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableTracks);
		 }
	 
	 	 
	 /**
	  * Function that takes a JSONObject originating from parsing a JSON payload and contains genres
	  * @param payload JSONObject to JSON payload containing deezer Genres
	  * @return BCContentList
	  * @throws org.json.JSONException 
	  * @throws MalformedURLException 
	  */
	 
	 public static BCContentList contentListWithDeezerGenresFromPayload(JSONObject payload) throws JSONException, MalformedURLException {       
		 // The payload must hold a "genreList" object with offset, count, total and a "genre"
		 // array.
		 JSONObject genreListDictionary = payload.getJSONObject("genreList");
		 Integer offsetInteger = genreListDictionary.getInt("offset");
		 Integer countInteger = genreListDictionary.getInt("count");
		 Integer totalInteger = genreListDictionary.getInt("total");
		 JSONArray genreArray = genreListDictionary.getJSONArray("genre");
		 
		 BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		 
		 ArrayList<BCContentBase> mutableGenres = new ArrayList<BCContentBase>();
       
		 for (int i = 0;i < genreArray.length(); i++){

			 // Genres are built here directly; id, name, deezer.id and _links are all required, so
			 // one incomplete genre makes the whole list throw.
			 String identifierString = genreArray.getJSONObject(i).getString("id");
			 String nameString = genreArray.getJSONObject(i).getString("name");
			 JSONObject deezerDictionary = genreArray.getJSONObject(i).getJSONObject("deezer");
			 int deezerId = deezerDictionary.getInt("id");;
			 JSONObject linksDictionary = genreArray.getJSONObject(i).getJSONObject("_links");
			 JSONObject links = new JSONObject();
			 links.put("_links", linksDictionary);

			 // All four relation paths are looked up without has checks, unlike the guarded
			 // lookups in artistFromArrayList.
			 String selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			 String albumsRecommendedPath = BCToolbox.pathForRelation("/relation/album/recommended", linksDictionary);
			 String albumsTopPath = BCToolbox.pathForRelation("/relation/album/top", linksDictionary);
			 String tracksTopPath = BCToolbox.pathForRelation("/relation/track/top", linksDictionary);
           		 
			 BCContentDeezerGenre genre = BCContentDeezerGenre.contentDeezerGenreWithIdentifier(deezerId, identifierString, nameString,
					 albumsRecommendedPath, albumsTopPath, tracksTopPath, selfPath);
			 
			 // Every genre is kept, so offsets run contiguously from the window offset.
			 genre.setOffset(currentOffsetCount.getOffset() + i);
			 genre.setType(BCContentBase.ContentType.CONTENTTYPE_DEEZERGENRES);		
			 mutableGenres.add(genre);   		
		 }

		 //if revision exists
		 Integer revisionInteger = -1;
		 // Revision is optional and defaults to -1.
		 if (genreListDictionary.has("revision")) {
			 revisionInteger = genreListDictionary.getInt("revision");
		 }
		 return BCContentList.contentListWithTotal(totalInteger, revisionInteger,currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableGenres);
	 }
	 
	 /**
	  * Function that takes a JSONObject originating from parsing a JSON payload and contains deezer stations,
	  * either as a station list or as a single station
	  * @param payload JSONObject to JSON payload containing deezer stations
	  * @return BCContentList
	  * @throws org.json.JSONException 
	  * @throws MalformedURLException 
	  */
	 
	 public static BCContentList contentListWithDeezerStationsFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
		 // Two payload shapes are accepted; these defaults survive into the result for the
		 // single-station shape: null windows, total 0 and revision -1.
		 BCContentListOffsetCount currentOffsetCount = null;
		 BCContentListOffsetCount nextOffsetCount = null;
		 BCContentListOffsetCount previousOffsetCount = null;
		 Integer totalInteger = 0;
		 Integer revisionInteger = -1;
		 
		 ArrayList<BCContentBase> mutableStations = new ArrayList<BCContentBase>();
		 // The "stationList" shape is paged like the other lists and gives each station the window
		 // offset plus its index.
		 if(payload.has("stationList")){
			 JSONObject stationListDictionary = payload.getJSONObject("stationList");
			 Integer offsetInteger = stationListDictionary.getInt("offset");
			 Integer countInteger = stationListDictionary.getInt("count");
			 totalInteger = stationListDictionary.getInt("total");
			 JSONArray stationArray = stationListDictionary.getJSONArray("station");

			 nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
			 previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
			 currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
			 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

			 //if revision exists
			 if (stationListDictionary.has("revision")) {
				 revisionInteger = stationListDictionary.getInt("revision");
			 }

			 // Stations are not type-checked or null-checked and their type is not set here, so
			 // whatever contentStationFromPayload returns is kept as is.
			 for (int i=0;i < stationArray.length(); i++) {

				 BCContentBase base = BCContentJsonInterpreter.contentStationFromPayload(stationArray.getJSONObject(i));
				 base.setOffset(currentOffsetCount.getOffset() + i);		    
				 
				 mutableStations.add(base);
				 
			 }
		 } else {
			 // Without "stationList" the payload must hold a single "station" object; the list
			 // then has one entry whose offset is left as the converter set it.
			 mutableStations.add(BCContentJsonInterpreter.contentStationFromPayload(payload.getJSONObject("station")));
		 }
		 return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableStations);
	 }
	 
	 
	 /**
	  * Uses the playlist content type and no parent, for top-level playlist lists.
	  */
	 public static BCContentList contentListWithDeezerPlaylistsFromPayload(JSONObject payload) throws JSONException, MalformedURLException {
	        return BCDeezerJsonInterpreter.contentListWithDeezerPlaylistsFromPayload(payload, ContentType.CONTENTTYPE_DEEZERPLAYLIST, null);
	    }
	 
	 /**
	  * The type and parent passed in are stamped on every kept playlist, so the same parser serves
	  * different menus that hold playlists.
	  */
	 public static BCContentList contentListWithDeezerPlaylistsFromPayload(JSONObject payload, ContentType  type, BCContentBase parent) throws JSONException, MalformedURLException{
		 
		 // The payload must hold a "playListList" object with offset, count, total and a
		 // "playList" array.
		 JSONObject  playlistListDictionary = payload.getJSONObject("playListList");
		 Integer offsetInteger = playlistListDictionary.getInt("offset");
		 Integer countInteger = playlistListDictionary.getInt("count");
		 Integer totalInteger = playlistListDictionary.getInt("total");
		 JSONArray playlistArray = playlistListDictionary.getJSONArray("playList");
		 
		 BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		 
		 ArrayList<BCContentBase> mutablePlaylists = new ArrayList<BCContentBase>();
       
		 for (int i = 0;i < playlistArray.length(); i++) {
			 
			 BCContentBase playlist = (BCContentBase) BCContentJsonInterpreter.contentPlaylistFromPayload(playlistArray.getJSONObject(i));
			 // Only Deezer playlists are kept; other results and null are dropped, while the
			 // offset still uses the source index i.
			 if (playlist instanceof BCContentDeezerPlaylist)
			 {    
				 playlist.setOffset(currentOffsetCount.getOffset() + i);
                playlist.setType(type);
                playlist.setParent(parent);              
                mutablePlaylists.add(playlist);

			 }
		 }

		 //if revision exists
		 Integer revisionInteger = -1;
		 // Revision defaults to -1.
		 if (playlistListDictionary.has("revision")) {
			 revisionInteger = playlistListDictionary.getInt("revision");
		 }            
		 return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,previousOffsetCount, mutablePlaylists);
	 }
	 
	 /**
	  * Function that takes a JSONObject originating from parsing a JSON payload and contains the content of a deezer playlist item
	  * @param payload JSONObject to JSON payload containing deezer playlist item
	  * @return BCContentList
	  * @throws org.json.JSONException
	  * @throws MalformedURLException
	  */
	 public static BCContentList contentListWithDeezerPlaylistItemsFromPayload(JSONObject payload) throws JSONException, MalformedURLException{
	        
		 // The payload must hold a "playListItemList" object with offset, count, total and a
		 // "playListItem" array.
		 JSONObject playlistItemListDictionary = payload.getJSONObject ("playListItemList");
		 
		 Integer offsetInteger = playlistItemListDictionary.getInt("offset");
		 Integer countInteger = playlistItemListDictionary.getInt("count");
		 Integer totalInteger = playlistItemListDictionary.getInt("total");
		 JSONArray playlistItemArray = playlistItemListDictionary.getJSONArray("playListItem");
	        
		 BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		 BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
		 BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		 
		 ArrayList<BCContentBase> mutablePlaylistItems = new ArrayList<BCContentBase>();
   
		 for (int i = 0;i < playlistItemArray.length(); i++)
		 {
			 // The converter's result is cast straight to BCContentPlaylistItem, so a result of
			 // another class throws ClassCastException; a null result passes the cast and is
			 // skipped below.
			 BCContentPlaylistItem playlistItem = (BCContentPlaylistItem) BCContentJsonInterpreter.contentPlaylistItemFromPayload(playlistItemArray.getJSONObject(i));
			 
			 if (playlistItem != null)
			 {        
				 // Dropped null entries leave gaps in the offsets, since i counts source entries.
				 playlistItem.setOffset(currentOffsetCount.getOffset() + i);
				 playlistItem.setType(ContentType.CONTENTTYPE_DEEZERPLAYLISTITEM);
				 
				 mutablePlaylistItems.add(playlistItem);
			 }
		 }

		 //if revision exists
		 Integer revisionInteger = -1;
		 // Revision defaults to -1.
		 if (playlistItemListDictionary.has("revision")) {
			 revisionInteger = playlistItemListDictionary.getInt("revision");
		 }
           
		 return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutablePlaylistItems);
	    }
	 
	 /**
	  * Function that takes a JSONObject originating from parsing a JSON payload and contains all the user deezer's friends
	  * @param payload JSONObject to JSON payload containing deezer's friends
	  * @return BCContentList
	  * @throws org.json.JSONException
	  * @throws MalformedURLException
	  */
	 public static BCContentList contentListWithDeezerFriendsFromPayload(JSONObject payload) throws JSONException, MalformedURLException
	    {
	        // The payload must hold a "friendList" object with offset, count, total and a "friend"
	        // array.
	        JSONObject friendsListDictionary = payload.getJSONObject("friendList");

	        Integer offsetInteger = friendsListDictionary.getInt("offset");
	        Integer countInteger = friendsListDictionary.getInt("count");
	        Integer totalInteger = friendsListDictionary.getInt("total");
	        JSONArray  friendListArray = friendsListDictionary.getJSONArray("friend");
	        
	        BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
	        BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(offsetInteger, countInteger);
	        BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
	        
	        ArrayList<BCContentBase> mutableFriendList = new ArrayList<BCContentBase>();
	        for (int i = 0;i < friendListArray.length(); i++)
	        {
	            // Every friend needs id, name, deezer.id and _links; a missing key throws and
	            // aborts the list.
	            String identifierString = friendListArray.getJSONObject(i).getString("id");
	            String nameString = friendListArray.getJSONObject(i).getString("name");
	            int deezerId = friendListArray.getJSONObject(i).getJSONObject("deezer").getInt("id");		   
	            JSONObject linksDictionary = friendListArray.getJSONObject(i).getJSONObject("_links");
	            JSONObject links = new JSONObject();
	            links.put("_links", linksDictionary);
	            
	            // The self and playlist relations are looked up without has checks.
	            String selfPath = BCToolbox.pathForRelation("self",linksDictionary);
	            String friendsPlaylistPath = BCToolbox.pathForRelation("/relation/playlist",linksDictionary);
	            
	            BCContentBase base = BCContentDeezerFriend.contentDeezerFriendsWithIdentifier(identifierString, nameString, deezerId, friendsPlaylistPath, selfPath); 
	            // All friends are kept, so offsets run contiguously from the window offset.
	            base.setOffset(currentOffsetCount.getOffset() + i);
	            base.setType(ContentType.CONTENTTYPE_DEEZERFRIEND);
	            mutableFriendList.add(base);
	        }
	        
	        //if revision exists
	        Integer revisionInteger = -1;
	        // Revision defaults to -1.
	        if(friendsListDictionary.has("revision")){
	        revisionInteger = friendsListDictionary.getInt("revision");
	        }
	        return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount, previousOffsetCount, mutableFriendList);
	    }


}
