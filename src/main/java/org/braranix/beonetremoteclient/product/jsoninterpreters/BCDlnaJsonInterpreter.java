/*
 * Turns DLNA list and playlist JSON payloads from a device into paged BCContentList objects and
 * single DLNA content objects. Each list method reads offset, count, total and an item array from
 * one named node and builds a current offset-count window from offset and count. It creates next
 * and previous windows at offset 0, count 0 and passes all three, with 0 and the total, to
 * BCToolbox.nextOffsetCount before building the list. Items are parsed either here (artists,
 * genres) or by BCContentJsonInterpreter, and each kept item is stamped with its absolute offset
 * and a DLNA content type. The revision defaults to -1 when the node has none.
 */
package org.braranix.beonetremoteclient.product.jsoninterpreters;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentList;
import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;
import org.braranix.beonetremoteclient.product.content.models.BCContentPlaylistItem;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaArtist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaGenre;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaTrack;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for parsing DLNA content provider specific properties from device.
 */

public class BCDlnaJsonInterpreter {

	/**
	 * Creates a {@link BCContentList} by parsing the "artistList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentDlnaArtist} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaArtistsFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// The list node and its offset, count, total and artist keys are all required:
		// getJSONObject, getInt and getJSONArray throw JSONException when a key is missing or has
		// the wrong type, so the whole page fails rather than returning a partial list.
		JSONObject artistListDictionary = payload.getJSONObject("artistList");
		Integer offsetInteger = artistListDictionary.getInt("offset");
		Integer countInteger = artistListDictionary.getInt("count");
		Integer totalInteger = artistListDictionary.getInt("total");
		JSONArray artistArray = artistListDictionary.getJSONArray("artist");

		// Both windows start at offset 0 and count 0; any paging values they carry into the
		// returned list come from the BCToolbox.nextOffsetCount call below.
		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger,

		countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);
		// The current window is passed so that each artist's offset is its absolute position in
		// the full list, not its index in this page.
		ArrayList<BCContentBase> mutableArtists = BCDlnaJsonInterpreter.contentDlnaArtistListFromArray(artistArray,
				currentOffsetCount);

		// -1 stands for "no revision" when the payload omits the key, so callers can tell an
		// absent revision from a real one.
		Integer revisionInteger = -1;
		if (artistListDictionary.has("revision")) {
			revisionInteger = artistListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutableArtists);

	}

	/**
	 * Builds artist entries in array order; an empty array gives an empty list. When
	 * currentOffsetCount is null the offsets are left unset, but the DLNA artist type is still set
	 * on every entry. With offset 40, the entry at index 2 gets offset 42.
	 */
	public static ArrayList<BCContentBase> contentDlnaArtistListFromArray(JSONArray artistArray,
			BCContentListOffsetCount currentOffsetCount) throws JSONException {
		ArrayList<BCContentBase> mutableArtists = new ArrayList<BCContentBase>();
		int artistListSize = artistArray.length();
		for (int i = 0; i < artistListSize; i++) {

			BCContentBase base = BCDlnaJsonInterpreter.artistFromArrayList(artistArray.getJSONObject(i));

			if (currentOffsetCount != null) {
				base.setOffset(currentOffsetCount.getOffset() + i);
			}
			base.setType(BCContentBase.ContentType.CONTENTTYPE_DLNAARTIST);
			mutableArtists.add(base);

		}
		return mutableArtists;
	}

	/**
	 * Parses one artist object where only "id" is required. If "name" is present, "nameNormalized"
	 * must be present too or a JSONException is thrown. Every other field stays null when its key
	 * is missing.
	 */
	public static BCContentBase artistFromArrayList(JSONObject artistObject) throws JSONException {
		ArrayList<BCContentImage> images = null;
		String selfPath = null, albumsPath = null, dlnaId = null, nameString = null, nameNormalizedString = null;

		String identifierString = artistObject.getString("id");

		if (artistObject.has("name")) {
			nameString = artistObject.getString("name");
			nameNormalizedString = artistObject.getString("nameNormalized");
		}

		// The DLNA id is optional at two levels: both the "dlna" node and its "id" key may be
		// absent, leaving dlnaId null.
		if (artistObject.has("dlna")) {
			JSONObject dlnaDictionary = artistObject.getJSONObject("dlna");
			if (dlnaDictionary.has("id")) {
				dlnaId = dlnaDictionary.getString("id");
			}
		}

		if (artistObject.has("image")) {
			JSONArray imageArray = artistObject.getJSONArray("image");

			// An empty image array is treated like a missing one, so images stays null rather than
			// becoming an empty list.
			if (imageArray.length() > 0) {
				images = BCContentJsonInterpreter.contentImagesFromPayload(imageArray);
			}
		}

		if (artistObject.has("_links")) {
			JSONObject linksDictionary = artistObject.getJSONObject("_links");
			new JSONObject().put("_links", linksDictionary);
			// The self path and the album relation path are both read from the same links node;
			// each stays null when "_links" is absent.
			selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			albumsPath = BCToolbox.pathForRelation("/relation/album", linksDictionary);

		}

		BCContentBase base = BCContentDlnaArtist.contentDlnaArtistWithIdentifier(identifierString, nameString,
				nameNormalizedString, albumsPath, selfPath, images, dlnaId);

		return base;
	}

	/**
	 * Creates a {@link BCContentList} by parsing the "albumList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentDlnaAlbum} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaAlbumsFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// Same required keys and paging setup as the artist list, but reading the "albumList" node
		// and its "album" array.
		JSONObject albumListDictionary = payload.getJSONObject("albumList");
		Integer offsetInteger = albumListDictionary.getInt("offset");
		Integer countInteger = albumListDictionary.getInt("count");
		Integer totalInteger = albumListDictionary.getInt("total");
		JSONArray albumArray = albumListDictionary.getJSONArray("album");

		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger, countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		ArrayList<BCContentBase> mutableAlbums = new ArrayList<BCContentBase>();
		// Albums are parsed by the shared content interpreter, which can return other album types.
		for (int i = 0; i < albumArray.length(); i++) {
			BCContentBase base = (BCContentBase) BCContentJsonInterpreter.contentAlbumFromPayload(albumArray
					.getJSONObject(i));

			// Entries that are not DLNA albums are dropped, yet offsets still use the raw array
			// index i. With offset 10, if index 1 is dropped, the entry at index 3 still gets 13,
			// so offsets can have gaps and the list can be shorter than count.
			if (base instanceof BCContentDlnaAlbum) {
				base.setOffset(currentOffsetCount.getOffset() + i);
				base.setType(BCContentBase.ContentType.CONTENTTYPE_DLNAALBUM);
				mutableAlbums.add(base);
			}
		}
		Integer revisionInteger = -1;
		if (albumListDictionary.has("revision")) {
			revisionInteger = albumListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutableAlbums);

	}

	/**
	 * Creates a {@link BCContentList} by parsing the "trackList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentDlnaTrack} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaTracksFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// Track pages follow the same required-key and paging rules, reading "trackList" and its
		// "track" array.
		JSONObject trackListDictionary = payload.getJSONObject("trackList");
		Integer offsetInteger = trackListDictionary.getInt("offset");
		Integer countInteger = trackListDictionary.getInt("count");
		Integer totalInteger = trackListDictionary.getInt("total");
		JSONArray trackArray = trackListDictionary.getJSONArray("track");

		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger,

		countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		ArrayList<BCContentBase> mutableTracks = new ArrayList<BCContentBase>();
		for (int i = 0; i < trackArray.length(); i++) {
			BCContentBase track = (BCContentBase) BCContentJsonInterpreter.contentTrackFromPayload(trackArray
					.getJSONObject(i));

			// As with albums, only DLNA tracks are kept, and their offsets come from the original
			// array index, so skipped entries leave gaps.
			if (track instanceof BCContentDlnaTrack) {

				track.setOffset(currentOffsetCount.getOffset() + i);
				track.setType(BCContentBase.ContentType.CONTENTTYPE_DLNATRACK);
				mutableTracks.add(track);
			}
		}
		Integer revisionInteger = -1;
		if (trackListDictionary.has("revision")) {
			revisionInteger = trackListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutableTracks);

	}

	/**
	 * Creates a {@link BCContentList} by parsing the "genreList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentDlnaGenre} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaGenresFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// Genre pages use the same required keys, reading "genreList" and its "genre" array.
		JSONObject genreListDictionary = payload.getJSONObject("genreList");
		Integer offsetInteger = genreListDictionary.getInt("offset");
		Integer countInteger = genreListDictionary.getInt("count");
		Integer totalInteger = genreListDictionary.getInt("total");
		JSONArray genreArray = genreListDictionary.getJSONArray("genre");

		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger,

		countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		ArrayList<BCContentBase> mutableGenres = new ArrayList<BCContentBase>();

		// Genres are parsed inline. Each entry must have "id", "name" and "_links", or the whole
		// page fails with a JSONException.
		for (int i = 0; i < genreArray.length(); i++) {
			String selfPath = null, albumsPath = null, tracksPath = null;
			String identifierString = genreArray.getJSONObject(i).getString("id");
			String nameString = genreArray.getJSONObject(i).getString("name");

			JSONObject linksDictionary = genreArray.getJSONObject(i).getJSONObject("_links");
			JSONObject links = new JSONObject();
			links.put("_links", linksDictionary);

			// Each genre keeps three paths from its links: itself, its albums and its tracks. A
			// relation the links lack is passed on as whatever BCToolbox.pathForRelation returns.
			selfPath = BCToolbox.pathForRelation("self", linksDictionary);
			albumsPath = BCToolbox.pathForRelation("/relation/album", linksDictionary);
			tracksPath = BCToolbox.pathForRelation("/relation/track", linksDictionary);

			// Genres carry no images, so the last argument is null.
			BCContentBase base = BCContentDlnaGenre.contentDlnaGenreWithIdentifier(identifierString, nameString,
					albumsPath, tracksPath, selfPath, null);

			// Genre entries are never filtered, so their offsets run contiguously from the page
			// offset.
			base.setOffset(currentOffsetCount.getOffset() + i);
			base.setType(BCContentBase.ContentType.CONTENTTYPE_DLNAGENRES);
			mutableGenres.add(base);
		}

		Integer revisionInteger = -1;
		if (genreListDictionary.has("revision")) {
			revisionInteger = genreListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutableGenres);

	}

	/**
	 * Creates a {@link BCContentList} by parsing the "playListList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentDlnaPlaylist} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaPlaylistsFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// The node and array keys use the "playList" spelling ("playListList" and "playList"), and
		// the same required keys and paging setup apply.
		JSONObject playlistListDictionary = payload.getJSONObject("playListList");
		Integer offsetInteger = playlistListDictionary.getInt("offset");
		Integer countInteger = playlistListDictionary.getInt("count");
		Integer totalInteger = playlistListDictionary.getInt("total");
		JSONArray playlistArray = playlistListDictionary.getJSONArray("playList");

		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger,

		countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		ArrayList<BCContentBase> mutablePlaylists = new ArrayList<BCContentBase>();

		for (int i = 0; i < playlistArray.length(); i++) {
			BCContentBase base = (BCContentBase) BCContentJsonInterpreter.contentPlaylistFromPayload(playlistArray
					.getJSONObject(i));

			// Only DLNA playlists are kept. Offsets follow the raw index, so filtered entries
			// leave gaps.
			if (base instanceof BCContentDlnaPlaylist) {
				base.setOffset(currentOffsetCount.getOffset() + i);
				base.setType(BCContentBase.ContentType.CONTENTTYPE_DLNAPLAYLIST);
				mutablePlaylists.add(base);
			}
		}

		Integer revisionInteger = -1;
		if (playlistListDictionary.has("revision")) {
			revisionInteger = playlistListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutablePlaylists);

	}

	/**
	 * Creates a {@link BCContentList} by parsing the "playListItemList" node.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the list of {@link BCContentPlaylistItem} interpreted from the included JSONArray
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentList contentListWithDlnaPlaylistItemsFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {
		// Playlist item pages read "playListItemList" and its "playListItem" array, with the same
		// required keys.
		JSONObject playlistItemListDictionary = payload.getJSONObject("playListItemList");
		Integer offsetInteger = playlistItemListDictionary.getInt("offset");
		Integer countInteger = playlistItemListDictionary.getInt("count");
		Integer totalInteger = playlistItemListDictionary.getInt("total");
		JSONArray playlistItemArray = playlistItemListDictionary.getJSONArray("playListItem");

		BCContentListOffsetCount nextOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount previousOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(0, 0);
		BCContentListOffsetCount currentOffsetCount = BCContentListOffsetCount.contentListOffsetCountWithOffset(

		offsetInteger,

		countInteger);

		BCToolbox.nextOffsetCount(nextOffsetCount, previousOffsetCount, currentOffsetCount, 0, totalInteger);

		ArrayList<BCContentBase> mutablePlaylistItems = new ArrayList<BCContentBase>();

		for (int i = 0; i < playlistItemArray.length(); i++) {
			// Unlike the album, track and playlist loops, the result is cast rather than
			// type-checked. Only a null result is skipped; a non-null object of another class
			// would throw ClassCastException at the cast.
			BCContentPlaylistItem playlistItem = (BCContentPlaylistItem) BCContentJsonInterpreter
					.contentPlaylistItemFromPayload(playlistItemArray.getJSONObject(i));
			if (playlistItem != null) {
				playlistItem.setOffset(currentOffsetCount.getOffset() + i);
				playlistItem.setType(BCContentBase.ContentType.CONTENTTYPE_DLNAPLAYLISTITEM);
				mutablePlaylistItems.add(playlistItem);
			}
		}

		Integer revisionInteger = -1;
		if (playlistItemListDictionary.has("revision")) {
			revisionInteger = playlistItemListDictionary.getInt("revision");
		}
		return BCContentList.contentListWithTotal(totalInteger, revisionInteger, currentOffsetCount, nextOffsetCount,
				previousOffsetCount, mutablePlaylistItems);

	}

	/**
	 * Creates a {@link BCContentDlnaPlaylist} by parsing a single playlist payload.
	 * 
	 * @param payload
	 *            payload as JSONObject
	 * @return the {@link BCContentDlnaPlaylist} interpreted from the payload
	 * @throws MalformedURLException
	 * @throws JSONException
	 */

	public static BCContentDlnaPlaylist contentDlnaPlaylistFromPayload(JSONObject payload) throws JSONException,
			MalformedURLException {

		// Parses one playlist outside any page, so no offset or type is set here. The "id",
		// "name", "numberOfItems", "dlna" and "_links" keys are all required.
		String identifierString = payload.getString("id");
		String nameString = payload.getString("name");
		int numberOfItems = payload.getInt("numberOfItems");

		JSONObject dlnaDictionary = payload.getJSONObject("dlna");
		String dlnaIdString = dlnaDictionary.getString("id");
		// Required field, the value itself is not used
		dlnaDictionary.getString("url");

		JSONObject linksDictionary = payload.getJSONObject("_links");
		JSONObject links = new JSONObject();
		links.put("_links", linksDictionary);

		// The subitems relation gives the path used to fetch the playlist's items. The self
		// relation gives the playlist's own path.
		String subitemsPath = BCToolbox.pathForRelation("/relation/subitems", linksDictionary);
		String selfPath = BCToolbox.pathForRelation("self", linksDictionary);

		// The DLNA id is passed before the content identifier, so swapping the two arguments would
		// compile but store the ids in the wrong fields.
		BCContentDlnaPlaylist dlnaPlaylist = BCContentDlnaPlaylist.contentDlnaPlaylistWithIdentifier(dlnaIdString,
				identifierString, nameString, numberOfItems, subitemsPath, selfPath);

		return dlnaPlaylist;
	}

}
