package org.braranix.beonetremoteclient.helpers;

/**
 * JSON parameter name constants used for content, covering album, favorite list,
 * mood, playlist and profile keys for Deezer, DLNA, DVB and mood wheel content.
 */
public interface Constants {
	/**
	 * The album release-year key is shared by every profile, so it sits outside the profile
	 * groups. The Deezer and DLNA album keys repeat the same "releaseYear" value under their own
	 * names.
	 */
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_RELEASE_YEAR = "releaseYear";

	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST = "favoriteList";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_NUMBER_OF_ITEMS = "numberOfItems";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_PRIMARY = "primary";
	
	/**
	 * Mood keys used outside a profile. The mood and mood wheel groups use "graceNote" with a
	 * capital N, while the DVB channel group uses "gracenote". Since JSON keys match
	 * case-sensitively, neither spelling can stand in for the other.
	 */
	public static final String BC_JSON_PARAM_CONTENT_MOOD = "mood";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_GRACENOTE = "graceNote";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_NAME = "name";
	
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST = "playList";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ITEM = "playListItem";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ITEM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_NUMBER_OF_ITEMS = "numberOfItems";
	
	/**
	 * "deezer" is used three times: as this profile key, as the nested track object key and as the
	 * DEEZER_TYPE value. Changing one of them does not change the others, so a rename has to
	 * update each one deliberately.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM = "album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_DISC_NUMBER = "discNumber";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_IS_COMPILATION = "isCompilation";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_LIST = "albumList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ALBUM_RELEASE_YEAR = "releaseYear";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST = "artist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST_LIST = "artistList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST_NAME_NORMALIZED = "nameNormalized";
	/**
	 * The DEEZER_DEEZER_* keys name fields inside the nested "deezer" object of an item, not
	 * fields of the profile itself.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_DEEZER_AVAILABILITY = "availability";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_DEEZER_FAVORITE = "favorite";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_DEEZER_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_DEEZER_TYPE = "type";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_FRIEND = "friend";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_FRIEND_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_FRIEND_LIST = "friendList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_FRIEND_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_GENRE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_GENRE_LIST = "genreList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_GENRE_NAME = "name";
	/**
	 * The *_ID_TEMP keys hold the prefixed name "deezerId", which differs from the plain "id" key
	 * below. Both are kept, so code that reads or writes one does not see the other.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ID_TEMP = "deezerId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ID = "id";
	/**
	 * Relation paths are link keys that start with a slash, unlike the plain field keys. The same
	 * paths are repeated in the DLNA and mood wheel groups, so an edit here does not carry over to
	 * those groups.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ALBUM = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ARTIST = "/relation/artist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_FRIENDS = "/relation/friend";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_GENRE = "/relation/genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_SUBITEMS = "/relation/subitems";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_TRACK = "/relation/track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_PLAYLIST = "/relation/playlist";
	/**
	 * Here "favorites" is the American spelling, while the constant's name says FAVOURITES. The
	 * string value is what goes into the JSON, not the name.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ALBUM_FAVOURITES = "/relation/album/favorites";
	/**
	 * The artist-station path is the bare "/relation/station". The themed-station path extends it,
	 * so matching by prefix would not tell the two apart.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ARTIST_STATION = "/relation/station";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_THEMED_STATION = "/relation/station/themed";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST = "playList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM = "playListItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM_LIST = "playListItemList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_LIST = "playListList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_NUMBER_OF_ITEMS = "numberOfItems";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PROFILE = "deezerProfile";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION = "station";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_LIST = "stationList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK = "track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DEEZER_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DURATION = "duration";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_LIST = "trackList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
	/**
	 * This value is the same as LINKS_RELATION_ALBUM. The parent album of a track is reached
	 * through the album relation, not through the "parentAlbumId" field above.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_PARENT_ALBUM_PATH = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_TRACK_NUMBER = "trackNumber";
	/**
	 * The profile type value is the lowercase provider name, which is the same string as the
	 * profile key on line 29.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TYPE = "deezer";
	
	/**
	 * The DLNA profile key is "dlnaProfile", but the Deezer profile key on line 29 is the bare
	 * "deezer"; "deezerProfile" is a separate constant on line 77. The two profiles therefore do
	 * not follow the same naming pattern.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA = "dlnaProfile";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM = "album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_DISC_NUMBER = "discNumber";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_IS_COMPILATION = "isCompilation";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_LIST = "albumList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ALBUM_RELEASE_YEAR = "releaseYear";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ARTIST = "artist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ARTIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ARTIST_LIST = "artistList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ARTIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ARTIST_NAME_NORMALIZED = "nameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_GENRE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_GENRE_LIST = "genreList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_GENRE_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ID_TEMP = "dlnaId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_ALBUM = "/relation/album";
	/**
	 * The recommended and top album paths extend "/relation/album", and the top track path extends
	 * "/relation/track". As with the station paths, a check on the shorter prefix would also match
	 * these longer paths.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_ALBUM_RECOMMENDED = "/relation/album/recommended";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_ALBUM_TOP = "/relation/album/top";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_ARTIST = "/relation/artist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_GENRE = "/relation/genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_SUBITEMS = "/relation/subitems";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_TRACK = "/relation/track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_TRACK_TOP = "/relation/track/top";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_LINKS_RELATION_PLAYLIST = "/relation/playlist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST = "playList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_ITEM = "playListItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_ITEM_LIST = "playListItemList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_LIST = "playListList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_PLAYLIST_NUMBER_OF_ITEMS = "numberOfItems";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK = "track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA = "dlna";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_ID = "id";
	/**
	 * MEDIATYPE and MEDIA_TYPE hold the same value, "mediatype", which is all lowercase. Either
	 * name produces the same key.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_MEDIATYPE = "mediatype";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_MEDIA_TYPE = "mediatype";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_URL = "url";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DURATION = "duration";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_LIST = "trackList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_NAME = "name";
	/**
	 * "parentAlbum" names a nested album object, while "parentAlbumId" names only its id. The
	 * Deezer track group defines only the id form.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM = "parentAlbum";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM_PATH = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_TRACK_NUMBER = "trackNumber";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TYPE = "dlna";
	/**
	 * "dlnaUrl" is the prefixed key and "url" is the plain key. These follow the same pairing as
	 * the *_ID_TEMP and *_ID constants.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_URL_TEMP = "dlnaUrl";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_URL = "url";
	
	/**
	 * In a DVB channel, "id" and the "triplet" object are separate keys. The triplet carries
	 * "onId", "tsId" and "serviceId", and the constant name SID maps to the longer key
	 * "serviceId".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB = "dvbProfile";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL = "channel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_GRACENOTE = "gracenote";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_LIST = "channelList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET = "triplet";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_ONID = "onId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_SID = "serviceId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_TSID = "tsId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TUNER = "tuner";
	/**
	 * DVB favorite lists nest three levels deep. "favoriteListList" holds the lists, each list
	 * holds "favoriteListChannelList", and each entry there wraps a "channel" object together with
	 * its own "id" and "number".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST = "favoriteList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL = "favoriteListChannel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_CHANNEL = "channel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_LIST = "favoriteListChannelList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_NUMBER = "number";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_LIST = "favoriteListList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_CHANNEL = "/relation/channel";
	/**
	 * The create, delete and modify paths are action links, not content relations. They take no
	 * entity-name suffix.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_CREATE = "/relation/create";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_DELETE = "/relation/delete";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_FAV_LIST = "/relation/favoritelist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_FAV_LIST_CHANNEL = "/relation/favoritelistchannel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_MODIFY = "/relation/modify";

	
	/**
	 * NAME and TYPE both hold "dvb", while the profile key is "dvbProfile".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_NAME = "dvb";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_TYPE = "dvb";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD = "mood";
	/**
	 * MOODWHEEL and MOODWHEEL_ITEM hold the same key, "moodWheelItem", so either constant reads
	 * the same field.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL = "moodWheelItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_GRACENOTE = "graceNote";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_ITEM = "moodWheelItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LINKS_RELATION_MOODWHEEL = "/relation/moodwheelitem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LINKS_RELATION_TRACK = "/relation/track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LIST = "moodWheelItemList";
	/**
	 * A mood wheel track can carry either a "deezer" or a "dlna" source object, each with its own
	 * "id". Only the dlna object has "mediatype".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK = "track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ARTIST_NAME = "artistName";
	/**
	 * This constant's name says NORMALIZED_NAME, but its value is "artistNameNormalized", the same
	 * key used by the Deezer and DLNA tracks.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ARTIST_NORMALIZED_NAME = "artistNameNormalized";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DEEZER_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA = "dlna";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_MEDIA_TYPE = "mediatype";
	
}
