/*
 * Declares, as fields of one interface, the wire strings, resource paths and numeric settings that
 * the remote client uses to discover devices over DNS-SD and talk to them with JSON over HTTP:
 * object keys, link relations, notification type names, IR command words, error codes, UI tags and
 * timing values. Nearly every field is a String literal; a few are built by concatenating earlier
 * fields, some are typed Object, long, int or float, and three nested enums close the file.
 * Interface fields with constant initializers of String or primitive type are compile-time
 * constants, so their values are copied into each class that reads them, and an edit here reaches
 * callers only once they are recompiled. The fields hold no mutable state and need no call order;
 * the only ordering rule is that a field built from another must be declared after it, because a
 * forward reference by simple name in an initializer does not compile.
 */
package org.braranix.beonetremoteclient.helpers;

/**
 * Constants for Bonjour discovery, error codes, notification payload keys
 * and values, and JSON parameter names.
 */
public interface Constants {
		
	/**
	 * Time threshold for the re-discovery of the device
	 */
	public static final int BC_BONJOUR_REDISCOVER_THRESHOLD = 3000;
	
	/**
	 * Key of an image object in content JSON; the three keys below are its members.
	 * BC_JSON_PARAM_CONTENT_STATION_IMAGE and its three sub-keys further down carry the same four
	 * values, so code using either set reads the same JSON.
	 */
	public static final String BC_CONTENT_PARAM_IMAGE = "image";

	/**
	 * The three image members; "mediatype" is all lower case here and in the DLNA track constants,
	 * so a camel-case spelling would not find the member in a JSON lookup.
	 */
	public static final String BC_CONTENT_PARAM_IMAGE_SIZE = "size";
	public static final String BC_CONTENT_PARAM_IMAGE_URL = "url";
	public static final String BC_CONTENT_PARAM_IMAGE_MEDIATYPE = "mediatype";
	
	
	/**
	 * Charset encoding
	 */
	public static final String BC_CHARSET_ENCODING_UTF8 = "UTF-8";
	
	/**
	 * Bonjour TXT Record fields
	 */
	public static final String BC_BONJOUR_TXT_RECORD_NAME = "name";
	/**
	 * Keys read from the TXT record of a discovered service. DNS-SD (RFC 6763) treats TXT keys
	 * case-insensitively, so whether the mixed-case keys "productType" and "proxyMasterLinkType"
	 * still match when a device changes their case depends on the record parser in use, not on
	 * these constants.
	 */
	public static final String BC_BONJOUR_TXT_RECORD_PRODUCT_JABBER_ID = "jid";
	public static final String BC_BONJOUR_TXT_RECORD_MAC = "mac";
	public static final String BC_BONJOUR_TXT_RECORD_ITEM = "item";
	/**
	 * "productType" is also the value of BC_JSON_PARAM_DEVICE_PRODUCT_ID_PRODUCT_TYPE, and
	 * "proxyMasterLinkType" that of BC_JSON_PARAM_DEVICE_PROXY_MASTERLINK_TYPE, so the same name
	 * can be read from the TXT record or from the device JSON.
	 */
	public static final String BC_BONJOUR_TXT_RECORD_PRODUCT_TYPE = "productType";
	public static final String BC_BONJOUR_TXT_RECORD_TYPE = "type";
	public static final String BC_BONJOUR_TXT_RECORD_PROXY_MASTERLINK_TYPE = "proxyMasterLinkType";
	/**
	 * Same value as BC_JSON_PARAM_SERVICES, the key of the service list in the JSON root.
	 */
	public static final String BC_BONJOUR_TXT_RECORD_SERVICES = "services";
	
	/**
	 * HTTP response header
	 */
	public static final String BC_HTTP_RESPONSE_HEADER_JID = "Device-Jid";
	
	/**
	 * Notification timeouts
	 */
	public static final int BC_JSON_NOTIFICATION_REQUEST_TIMEOUT = 0;
	
	/**
	 * Both notification timeouts are bare ints with no unit in this file; the unit is fixed by the
	 * API that receives them. If they are passed to java.net.URLConnection timeout setters, 0
	 * means waiting without limit there.
	 */
	public static final int BC_JSON_NOTIFICATION_CONNECTION_TIMEOUT = 120;
	
	/**
	 * Error Constants
	 */
	public static final String BC_ERROR_DOMAIN = "BCError";
	
	/**
	 * Exception-kind codes held as Strings, not ints, so they are tested with equals and not ==;
	 * "1" to "7" are distinct, so each one on its own identifies one of the seven exception kinds
	 * named by the constants. They pair with BC_ERROR_DOMAIN above.
	 */
	public static final String BC_ERROR_IOEXCEPTION = "1";
	public static final String BC_ERROR_SOCKETEXCEPTION = "2";
	public static final String BC_ERROR_EXCEPTION = "3";
	public static final String BC_ERROR_JSONEXCEPTION = "4";
	public static final String BC_ERROR_FILENOTFOUND_EXCEPTION = "5";
	public static final String BC_ERROR_URISYNTAX_EXCEPTION = "6";
	public static final String BC_ERROR_UNSUPPORTEDENCODING_EXCEPTION = "7";
	
	/**
	 * Text messages in the same error family; unlike the codes around them they contain spaces, so
	 * Integer.parseInt would throw NumberFormatException on them and code that parses codes as
	 * numbers has to handle them apart.
	 */
	public static final String BC_ERROR_INVALID_SEQUENCE_OF_CALL = "Invalid sequence of call";
	public static final String BC_ERROR_INVALID_ARGUMENTS = "Invalid arguments";
	public static final String BC_ERROR_OPERATION_NOT_SUPPORTED = "Operation not supported";

	/**
	 * HTTP status codes as text: 400 Bad Request, 403 Forbidden, 404 Not Found, 409 Conflict and
	 * 500 Internal Server Error in the HTTP standard. A numeric status compares equal only after
	 * conversion, for example String.valueOf(409) equals this "409".
	 */
	public static final String BC_ERROR_BAD_REQUEST = "400";
	public static final String BC_ERROR_FORBIDDEN = "403";
	public static final String BC_ERROR_RESOURCE_NOT_FOUND = "404";
	public static final String BC_ERROR_RESOURCE_CONFLICT = "409";
	public static final String BC_ERROR_SERVER_ERROR = "500";
	
	/**
	 * JSON parameters
	 */
	public static final String BC_JSON_PARAM_CAPABILITIES = "_capabilities";
	/**
	 * Members of a "_capabilities" object; "min", "max" and "step" are the short spellings, unlike
	 * the "minimum" and "maximum" keys used by volume ranges, so the two sets of range keys are
	 * not interchangeable.
	 */
	public static final String BC_JSON_PARAM_CAPABILITIES_MIN = "min";
	public static final String BC_JSON_PARAM_CAPABILITIES_MAX = "max";
	public static final String BC_JSON_PARAM_CAPABILITIES_STEP = "step";
	public static final String BC_JSON_PARAM_CAPABILITIES_RANGE = "range";
	public static final String BC_JSON_PARAM_CAPABILITIES_VALUE = "value";
	public static final String BC_JSON_PARAM_CAPABILITIES_EDITABLE = "editable";
	
	/**
	 * "category" and "command" recur as the category and command keys of custom commands and of IR
	 * input, with equal values.
	 */
	public static final String BC_JSON_PARAM_CATEGORY = "category";
	public static final String BC_JSON_PARAM_COMMAND = "command";
	
	public static final String BC_JSON_PARAM_CIPHERTEXT = "cipherText";
	
	/**
	 * Two sides of one event: "BUTTON_LID" is an upper-case notification type value, while
	 * "lidPosition" is a camel-case key in its data; keys in this file are camel case and type
	 * values upper case.
	 */
	public static final String BC_JSON_PARAM_BUTTON_LID_STATUS = "lidPosition";
	public static final String BC_JSON_PARAM_BUTTON_LID_NOTIFICATION = "BUTTON_LID";
	
	/**
	 * "netRadio" here equals BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_TYPE and the net-radio
	 * favorite list type, so one literal serves as buffer key and content type name.
	 */
	public static final String BC_JSON_PARAM_BUFFER = "buffer";
	public static final String BC_JSON_PARAM_BUFFER_BUFFERTIME = "bufferTime";
	public static final String BC_JSON_PARAM_BUFFER_NETRADIO = "netRadio";
	
	
	/**
	 * The album keys here have the same values as the album keys under the DLNA and
	 * _PROFILE_DEEZER families, so one parser built on these names reads album entries from any of
	 * those profiles.
	 */
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_LIST = "albumList";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_IS_COMPILATION = "isCompilation";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_DISC_NUMBER = "discNumber";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ARTIST_NAME= "artistName";
	/**
	 * Albums carry "artistNameNormalized", but artist entries use "nameNormalized" (the
	 * _ARTIST_NAME_NORMALIZED constants of each profile), so the normalized-name key depends on
	 * which object is being read.
	 */
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	
	public static final String BC_JSON_PARAM_CONTENT_ALBUM = "album";
	
	/**
	 * Equals BC_JSON_PARAM_SESSION_PATH + "/" + BC_JSON_PARAM_SESSIONS: "/BeoSecurity" plus "/"
	 * plus "Sessions" gives "/BeoSecurity/Sessions", yet it is written out in full, so changing
	 * one side does not update the other.
	 */
	public static final String BC_JSON_PARAM_ACTIVE_SESSIONS_PATH = "/BeoSecurity/Sessions";
	
	
	/**
	 * Content Buffer Setup
	 */
	public static final String BC_JSON_PARAM_BUFFERSETUP_MODIFY_PATH = "/relation/modify";
	

     /**
      * Notification resource
      */
    public static final String BC_JSON_NOTIFICATION_RESOURCE = "Notifications";
    /**
     * Query parameter for the notification resource; appended to
     * BC_JSON_RESOURCE_ZONE_NOTIFICATIONS it reads "/BeoZone/Notifications?lastId=17" for a last
     * seen id of 17. The resource name just above has no leading slash, so it only works as a
     * segment after a prefix.
     */
    public static final String BC_JSON_NOTIFICATION_QUERY_PARAM_LAST_ID = "lastId";
    /**
     * Keys of one notification entry: id, timestamp, type and data. The "type" value selects which
     * BC_JSON_NOTIFICATION_VALUE_* constant applies, and the PARAM keys of that type are read from
     * inside "data".
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_ID = "id";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_TIMESTAMP = "timestamp";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_TYPE = "type";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_DATA = "data";
    /**
     * "notification" is also REST_PARAM_NOTIFICATION, and "type" and "data" match
     * REST_PARAM_NOTIFICATION_TYPE and REST_PARAM_NOTIFICATION_DATA, so both name sets parse the
     * same envelope.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_NOTIFICATION = "notification";
    
    //Notification items    
    public static final String BC_JSON_NOTIFICATION_VALUE_SHUTDOWN = "SHUTDOWN";
    /**
     * Key inside SHUTDOWN data; the possible reasons appear as the BC_SHUTDOWN_REASON_* constants
     * near the end of the file.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SHUTDOWN_REASON = "reason";
    
    /**
     * "SOURCE" is also held by BC_JSON_NOTIFICATION_VALUE_SOURCE and NOTIFICATION_TYPE_SOURCE.
     * Because two case labels with equal values cannot share one switch, only one of these
     * constants can appear in a given switch on the type string.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE = "SOURCE";
    /**
     * "primary" and "secondary" recur as the active-sources keys, the source-list keys and the
     * REST_PARAM_ZONE_ACTIVE_SOURCES_* keys, all with the same values.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE_PRIMARY = "primary";
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE_SECONDARY = "secondary";
    
    /**
     * Type value for playback progress; the five keys below are read from its data. "state" is the
     * same literal as the streaming-status state key, so the type must be checked before the state
     * is read.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_PROGRESS_INFORMATION = "PROGRESS_INFORMATION";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_START_TIME = "startTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_STATE = "state";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_TOTAL_DURATION = "totalDuration";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_POSITION = "position";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_SEEK_SUPPORTED = "seekSupported";
    
    /**
     * Keyboard type value and its four mode values. NONE and STANDARD equal the TRACKPAD values
     * and the NOTIFICATION_DATA_* constants, so a data value alone does not tell which
     * notification it came from; the type has to be read first.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD = "KEYBOARD";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_NONE = "NONE";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_STANDARD = "STANDARD";
    /**
     * The four keyboard values appear in the same order as the constants of BCKeyboardType at the
     * end of the file; converting between them is left to callers.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_WWW  = "WWW";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_EMAIL = "EMAIL";
    
    
    /**
     * Trackpad type and its two values, which equal the keyboard NONE and STANDARD strings and
     * match BCTrackpadType's two constants.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD = "TRACKPAD";
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD_NONE = "NONE";
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD_STANDARD = "STANDARD";
    
    /**
     * Signals a changed resource; "service" in its data names the service.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_RESOURCE_CHANGED = "RESOURCE_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_RESOURCE_CHANGED_SERVICE = "service";
    
    
    /**
     * Volume notification keys; "headphone" and "speaker" are the NOTIFICATION_DATA_HEADPHONE and
     * NOTIFICATION_DATA_SPEAKER values as well.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_VOLUME = "VOLUME";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_LEVEL = "level";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_MUTED = "muted";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_HEADPHONE = "headphone";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_SPEAKER = "speaker";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE = "range";
    /**
     * Volume ranges use the long words "minimum" and "maximum", while capability ranges use "min"
     * and "max"; reading one with the other's keys finds nothing.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE_MIN = "minimum";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE_MAX = "maximum";
    
    
    /**
     * Network-service status type, with two service names used as data keys and "status" below as
     * the key of each service's state.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS = "NETWORK_SERVICE_STATUS";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS_DEEZERSERVICE = "deezer";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS_TUNEINSERVICE = "tuneIn";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICESTATUS = "status";
      
    
    /**
     * Streaming status carries a "state" and a "reasons" key in its data.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_STREAMING_STATUS = "STREAMING_STATUS";
    public static final String BC_JSON_NOTIFICATION_PARAM_STREAMING_STATUS_STATE = "state";
    public static final String BC_JSON_NOTIFICATION_PARAM_STREAMING_STATUS_REASONS = "reasons";
    
    
    /**
     * Content-changed type values. Two of them have "contentId" keys of their own below, and the
     * same literal also appears in BC_JSON_NOTIFICATION_PARAM_CONTENT_CHANGED_CONTENT_ID.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_MOODWHEEL_CONTENT_CHANGED = "CONTENT_MOODWHEELITEM_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETRADIO_FAVORITELIST_CHANGED = "CONTENT_NETRADIO_FAVORITELIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_DEEZER_CONTENT_CHANGED = "CONTENT_DEEZER_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_DLNA_CONTENT_CHANGED = "CONTENT_DLNA_CHANGED";
    
    
    /**
     * Two constants with one value: these cannot both be case labels in one switch, though a plain
     * map lookup by either finds the same member.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_MOODWHEEL_CONTENT_ID = "contentId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETRADIO_FAVORITELIST_ID = "contentId";
    
    
    /**
     * STB and DVB favorite-list change types; "source" and "contentId" below are read from their
     * data.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_CONTENT_STB_FAVORITE_LIST_CHANGED = "CONTENT_STB_FAVORITELIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_CONTENT_DVB_FAVORITE_LIST_CHANGED = "CONTENT_DVB_FAVORITELIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_CONTENT_CHANGED_SOURCE_ID = "source";
    public static final String BC_JSON_NOTIFICATION_PARAM_CONTENT_CHANGED_CONTENT_ID = "contentId";
    
    
    /**
     * Play-queue change type with a "revision" data key; "revision" is also
     * BC_JSON_PARAM_PAGINATION_REVISION and BC_JSON_PARAM_CONTENT_PROFILE_REVISION.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_PLAY_QUEUE_CHANGED = "PLAY_QUEUE_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_PLAY_QUEUE_CHANGED_REVISION = "revision";
    
    /**
     * No data key for this type is declared in this interface.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SYSTEM_SETTINGS_CHANGED = "SYSTEM_SETTINGS_CHANGED";
    
    /**
     * Product change data carries "jid" and "reason", the same literals as the device and shutdown
     * keys of those names.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SYSTEM_PRODUCT_CHANGED = "SYSTEM_PRODUCT_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_SYSTEM_PRODUCT_CHANGED_JID = "jid";
    public static final String BC_JSON_NOTIFICATION_PARAM_SYSTEM_PRODUCT_CHANGED_REASON = "reason";
    
    /**
     * Same value as BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE; either one may be used, but not
     * both as case labels of one switch.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE = "SOURCE";
    

    //Now playing notifications
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_PLAY_QUEUE_ID = "playQueueId";
    /**
     * Keys shared by the now-playing types below: "playQueueItemId" is also
     * BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_ITEMID.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_PLAY_QUEUE_ITEM_ID = "playQueueItemId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_ERROR = "error";
    
    /**
     * Legacy now-playing carries a "trackNumber" key; other now-playing types define their own
     * sets below.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_LEGACY = "NOW_PLAYING_LEGACY";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_LEGACY_TRACK_NUMBER = "trackNumber";
    
    /**
     * NOW_PLAYING_ENDED has no data keys of its own in this interface.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_ENDED = "NOW_PLAYING_ENDED";
    
    /**
     * Net-radio now-playing keys; "name" and "genre" repeat in the stored-music set, so which
     * object holds them depends on the type string.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_NET_RADIO = "NOW_PLAYING_NET_RADIO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_LANGUAGES = "languages";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_COUNTRY = "country";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_GENRE = "genre";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_NAME = "name";
    
    
    /**
     * Stored-music now-playing keys: album, artist and track each come as a name and a separate id
     * key.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_STORED_MUSIC = "NOW_PLAYING_STORED_MUSIC";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ALBUM = "album";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ALBUM_ID = "albumId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ARTIST = "artist";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ARTIST_ID = "artistId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_TRACK_ID = "trackId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_GENRE = "genre";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_DURATION = "duration";
    /**
     * Three image keys, one each for track, artist and album.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_TRACK_IMAGE = "trackImage";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ARTIST_IMAGE = "artistImage";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ALBUM_IMAGE = "albumImage";
    
    /**
     * Stored video and stored photo share "name" and "dateTime"; only video adds "duration".
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_STORED_VIDEO = "NOW_PLAYING_STORED_VIDEO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_DURATION = "duration";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_DATE_TIME = "dateTime";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_STORED_PHOTO = "NOW_PLAYING_STORED_PHOTO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_PHOTO_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_PHOTO_DATE_TIME = "dateTime";
    
    
    /**
     * "connector" is also used in the wired speaker setup and in source types.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_EXTERNAL_SOURCE = "NOW_PLAYING_EXTERNAL_SOURCE";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_EXTERNAL_SOURCE_CONNECTOR = "connector";
    

    /**
     * DVB recording data holds a nested "programInfo" object with the five keys below; the same
     * five literals make up the NUMBER_AND_NAME programInfo set.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RECORDING = "NOW_PLAYING_DVB_RECORDING";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_CATEGORY = "category";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO = "programInfo";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO_TITLE = "title";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO_DESCRIPTION = "description";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO_CATEGORY = "category";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO_START_TIME = "startTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_PROGRAM_INFO_END_TIME = "endTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_DATE_TIME = "dateTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_DVB_RECORDING_CHANNEL = "channel";
    
    
    /**
     * Although named VALUE, the constants from here to the triplet are keys of a DVB radio channel
     * object and have the same values as the NUMBER_AND_NAME keys below.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL = "NOW_PLAYING_DVB_RADIO_CHANNEL";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_NUMBER = "number";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TUNER = "tuner";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_DVB = "dvb";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_GRACENOTE = "gracenote";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_GRACENOTE_ID = "id";
    /**
     * The "triplet" object with onId, serviceId and tsId, the three numbers that DVB uses to
     * identify a service; the DVB content profile uses the same three keys.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET = "triplet";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_ONID = "onId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_SID = "serviceId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_TSID = "tsId";
    
    
    /**
     * NUMBER_AND_NAME data keys; the gracenote object's key here is lower-case "gracenote", unlike
     * the "graceNote" of the mood constants.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NUMBER_AND_NAME = "NUMBER_AND_NAME";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_NUMBER = "number";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_DVB = "dvb";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_TUNER = "tuner";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_GRACENOTE_ID = "id";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_GRACENOTE = "gracenote";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_TRIPLET = "triplet";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_TRIPLET_ONID = "onId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_TRIPLET_SID = "serviceId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_TRIPLET_TSID = "tsId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO = "programInfo";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO_TITLE = "title";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO_DESCRIPTION = "description";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO_CATEGORY = "category";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO_START_TIME = "startTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_NUMBER_AND_NAME_PROGRAM_INFO_END_TIME = "endTime";
    
    
    /**
     * A nested "listenerError" object with "reason" and "jid".
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE_EXPERIENCE_CHANGED = "SOURCE_EXPERIENCE_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR = "listenerError";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR_REASON = "reason";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR_JID = "jid"; 
    
    
    /**
     * Source-list change data holds "primary" and "secondary".
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE_LIST_CHANGED = "SOURCE_LIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_PRIMARY = "primary";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_SECONDARY = "secondary";
    
    
    /**
     * Dialog tags
     */
    public static final String ACTIVITY_INDICATOR_DIALOG = "ZoneMenuProgressDialog";
    /**
     * UI tag strings; the dialog and fragment tags in this interface all have distinct values, so
     * a lookup by tag finds one dialog or fragment only.
     */
    public static final String ALL_STANDBY_DIALOG = "allStandbyDialog";

	/**
	 * JSON parameter name constants used for content, covering album, favorite list,
	 * mood, playlist and profile keys for Deezer, DLNA, DVB and mood wheel content.
	 */
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_RELEASE_YEAR = "releaseYear";

	/**
	 * Favorite-list keys, including "primary" and "numberOfItems".
	 */
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST = "favoriteList";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_NUMBER_OF_ITEMS = "numberOfItems";
	public static final String BC_JSON_PARAM_CONTENT_FAVORITE_LIST_PRIMARY = "primary";
	
	/**
	 * Mood objects spell the key "graceNote" with an upper-case N, while DVB channel and
	 * NUMBER_AND_NAME objects use "gracenote"; an exact-case lookup with the wrong one misses.
	 */
	public static final String BC_JSON_PARAM_CONTENT_MOOD = "mood";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_GRACENOTE = "graceNote";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_MOOD_NAME = "name";
	
	/**
	 * Playlist keys: the list object is "playList" and its entries "playListItem", both with
	 * capital L.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST = "playList";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ITEM = "playListItem";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_ITEM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PLAYLIST_NUMBER_OF_ITEMS = "numberOfItems";
	
	/**
	 * Start of the _PROFILE_DEEZER family. Lists here are named by adding "List" to the item key,
	 * for example "album" with "albumList", "artist" with "artistList" and "playListItem" with
	 * "playListItemList"; the pattern holds for every list key of this family.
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
	/**
	 * An artist's normalized name is "nameNormalized", but tracks and albums use
	 * "artistNameNormalized".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ARTIST_NAME_NORMALIZED = "nameNormalized";
	/**
	 * Keys of the nested object under a track's "deezer" key (see _TRACK_DEEZER below):
	 * availability, favorite, id and type.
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
	 * The _ID_TEMP key "deezerId" differs from the plain "id" key, so code expecting one does not
	 * find the other.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ID_TEMP = "deezerId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_ID = "id";
	/**
	 * Link relations of this profile. "/relation/album/favorites" begins with "/relation/album"
	 * and "/relation/station/themed" with "/relation/station", so a startsWith test would match
	 * the wrong link; relations have to be compared with equals.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ALBUM = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ARTIST = "/relation/artist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_FRIENDS = "/relation/friend";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_GENRE = "/relation/genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_SUBITEMS = "/relation/subitems";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_TRACK = "/relation/track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_PLAYLIST = "/relation/playlist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ALBUM_FAVOURITES = "/relation/album/favorites";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_ARTIST_STATION = "/relation/station";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_LINKS_RELATION_THEMED_STATION = "/relation/station/themed";
	/**
	 * Playlist keys: "playList" for the list object and "playListItem" for its entries, with
	 * "playListList" and "playListItemList" for the lists themselves.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST = "playList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM = "playListItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_ITEM_LIST = "playListItemList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_LIST = "playListList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PLAYLIST_NUMBER_OF_ITEMS = "numberOfItems";
	/**
	 * "deezerProfile" is also BCContentProfile.DEEZER_PROFILE.toString(); the two are separate
	 * literals that have to match.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_PROFILE = "deezerProfile";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION = "station";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_LIST = "stationList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_STATION_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK = "track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	/**
	 * A track's nested "deezer" object holds the track's "id" in that service.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DEEZER_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_DURATION = "duration";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_LIST = "trackList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_NAME = "name";
	/**
	 * Parent album path "/relation/album" is the same literal as the album link relation.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_PARENT_ALBUM_PATH = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TRACK_TRACK_NUMBER = "trackNumber";
	/**
	 * "deezer" also appears as the profile, track, device network-status and credential key, all
	 * written out separately.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DEEZER_TYPE = "deezer";
	
	/**
	 * "dlnaProfile" matches BCContentProfile.DLNA_PROFILE.toString().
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
	 * "/relation/album/recommended" and "/relation/album/top" both start with "/relation/album",
	 * and "/relation/track/top" with "/relation/track"; exact comparison keeps these links apart.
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
	/**
	 * Track entries have a nested "dlna" object with "id", "mediatype" and "url"; the two
	 * mediatype constants hold the same literal.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA = "dlna";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_MEDIATYPE = "mediatype";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_MEDIA_TYPE = "mediatype";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DLNA_URL = "url";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_DURATION = "duration";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_LIST = "trackList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_NAME = "name";
	/**
	 * "parentAlbum" and "parentAlbumId" are distinct keys, so which one is used decides whether an
	 * object or an id is read.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM = "parentAlbum";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_PARENT_ALBUM_PATH = "/relation/album";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TRACK_TRACK_NUMBER = "trackNumber";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_TYPE = "dlna";
	/**
	 * "dlnaUrl" and "dlnaId" are the _TEMP forms; they differ from "url" and "id", which are the
	 * keys inside the nested dlna object.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_URL_TEMP = "dlnaUrl";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DLNA_URL = "url";
	
	/**
	 * "dvbProfile" matches BCContentProfile.DVB_PROFILE.toString().
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB = "dvbProfile";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL = "channel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_GRACENOTE = "gracenote";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_ID = "id";
	/**
	 * The DVB lists follow the same singular-plus-"List" naming: channel and channelList,
	 * favoriteList and favoriteListList, favoriteListChannel and favoriteListChannelList.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_LIST = "channelList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET = "triplet";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_ONID = "onId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_SID = "serviceId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TRIPLET_TSID = "tsId";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_CHANNEL_TUNER = "tuner";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST = "favoriteList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL = "favoriteListChannel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_CHANNEL = "channel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_LIST = "favoriteListChannelList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_CHANNEL_NUMBER = "number";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_LIST = "favoriteListList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_FAVORITE_LIST_NAME = "name";
	/**
	 * Relation names are lower case ("/relation/favoritelist", "/relation/favoritelistchannel")
	 * while the matching object keys are camel case ("favoriteList", "favoriteListChannel").
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_CHANNEL = "/relation/channel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_CREATE = "/relation/create";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_DELETE = "/relation/delete";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_FAV_LIST = "/relation/favoritelist";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_FAV_LIST_CHANNEL = "/relation/favoritelistchannel";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_LINKS_RELATION_MODIFY = "/relation/modify";

	
	/**
	 * Both NAME and TYPE are "dvb".
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_NAME = "dvb";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_DVB_TYPE = "dvb";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD = "mood";
	/**
	 * "moodWheelItem" is also BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_ITEM and
	 * BC_JSON_PARAM_CONTENT_PROFILE_MOOD_WHEEL_ITEM.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL = "moodWheelItem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_GRACENOTE = "graceNote";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_GRACENOTE_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_ITEM = "moodWheelItem";
	/**
	 * "/relation/moodwheelitem" is all lower case, unlike the "moodWheelItem" key.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LINKS_RELATION_MOODWHEEL = "/relation/moodwheelitem";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LINKS_RELATION_TRACK = "/relation/track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_LIST = "moodWheelItemList";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK = "track";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ARTIST_NAME = "artistName";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ARTIST_NORMALIZED_NAME = "artistNameNormalized";
	/**
	 * A mood track has nested "deezer" and "dlna" objects, each with "id"; the dlna one also has
	 * "mediatype" and the "url" key declared further down.
	 */
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DEEZER_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA = "dlna";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_MEDIA_TYPE = "mediatype";
	

	/**
	 * Every value here is a JSON key or link relation and is matched exactly, including case. Fields
	 * in an interface are implicitly public static final, so implementing classes can use these names
	 * unqualified. Many constants share one value such as "id", "name" or "profile", so changing one
	 * never changes the others.
	 */
// Content - Profile - netRadio
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO = "netRadioProfile";

/**
 * The net-radio type name "netRadio" is also the buffer key and the favorite-list type.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_TYPE = "netRadio";

/**
 * Keys that recur on several profiles: "name", "revision", "version" and "rank".
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_REVISION = "revision";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_VERSION = "version";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_RANK = "rank";

/**
 * Station entries carry both "id" and "stationId"; these are different keys, and "stationId" is
 * also the key under the tuneIn object.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION = "station";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_LOCATION = "location";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_STATION_ID = "stationId";

/**
 * For both net-radio providers the key and the type value are the same literal.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN = "tuneIn";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN_TYPE = "tuneIn";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_VTUNER = "vTuner";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_VTUNER_TYPE = "vTuner";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN_STATION_ID = "stationId";

// Content - Profile - netRadio - favoriteList
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST = "favoriteList";
// Content - Profile - netRadio - Links
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_LINKS_RELATION_FAV_LIST = "/relation/favoritelist";
/**
 * Relation names of the net-radio favorite list, again lower case.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_LINKS_RELATION_FAV_LIST_STATION = "/relation/favoriteliststation";
// Content - Profile - netRadio - favoriteList - favoriteList_list
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_LIST = "favoriteListList";
/**
 * Favorite-list type value "netRadio", with id, name and numberOfItems keys.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_TYPE = "netRadio";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_NUMBER_OF_ITEMS = "numberOfItems";
// Content - Profile - netRadio - favoriteListStation - favoriteListStationList
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION = "favoriteListStation";
/**
 * "favoriteListStationList" is the list of "favoriteListStation" entries, each with id, number and
 * a nested "station".
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_LIST = "favoriteListStationList";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_NUMBER = "number";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_STATION = "station";
// Content - Profile - moodWheel
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_PROFILE = "moodWheelProfile";
/**
 * "ring" is a key of the mood-wheel profile; "moodWheelProfile" above matches
 * BCContentProfile.MOODWHEEL_PROFILE.toString().
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_RING = "ring";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD_WHEEL_ITEM = "moodWheelItem";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_TRACK_LIST = "trackList";
// Content - Profile - moodWheel - track_list - track
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_NAME = "name";
/**
 * Mood track keys share their values with the generic track keys further down.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_URL = "url";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DURATION = "duration";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_NUMBER = "trackNumber";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_GENRE = "genre";

/**
 * "seed" key for a mood-wheel play queue.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_PLAYQUEUE_SEED = "seed";

// Content - Profile - playlist
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM = "playListItem";
/**
 * Play-list item keys; an item holds either a "track" or an "album" object.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_TRACK = "track";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_ALBUM = "album";

// Content - STB
public static final String BC_JSON_PARAM_CONTENT_PROFILE_STB = "stbProfile";

// Content -  track
public static final String BC_JSON_PARAM_CONTENT_TRACK = "track";
/**
 * Generic track keys, the same literals as the DLNA and _PROFILE_DEEZER track keys.
 */
public static final String BC_JSON_PARAM_CONTENT_TRACK_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_TRACK_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
public static final String BC_JSON_PARAM_CONTENT_TRACK_ARTIST_NAME = "artistName";
public static final String BC_JSON_PARAM_CONTENT_TRACK_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
public static final String BC_JSON_PARAM_CONTENT_TRACK_DURATION = "duration";
public static final String BC_JSON_PARAM_CONTENT_TRACK_TRACK_NUMBER = "trackNumber";
public static final String BC_JSON_PARAM_CONTENT_TRACK_GENRE = "genre";

// Content -  Protection
public static final String BC_JSON_PARAM_CONTENT_PROTECTION = "contentProtection";

// BEO DEVICE
public static final String BC_JSON_PARAM_DEVICE = "beoDevice";
/**
 * "productFriendlyName" also appears as BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME and
 * BC_JSON_PARAM_DEVICE_PRODUCTFRIENDLYNAME.
 */
public static final String BC_JSON_PARAM_DEVICE_FRIENDLYNAME = "productFriendlyName";

/**
 * "profile" is the generic wrapper key shared by many device settings groups below.
 */
public static final String BC_JSON_PARAM_DEVICE_ASSOCITAION_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION = "association";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED = "associated";
/**
 * Association entries: "associated" and "weak" keys, each entry with "id" and "jid".
 */
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_WEAK = "weak";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_ID = "id";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_JABBER_ID = "jid";
/**
 * Relations to create and delete associations.
 */
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_RELATION_CREATE = "/relation/create";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_RELATION_DELETE = "/relation/delete";

public static final String BC_JSON_PARAM_DEVICE_ANONYMOUS_PRODUCT_ID = "anonymousProductId";

/**
 * Same value as BC_JSON_PARAM_DEVICE.
 */
public static final String BC_JSON_PARAM_DEVICE_BEODEVICE = "beoDevice";

/**
 * Bluetooth settings profile; the device settings live under "deviceSettings".
 */
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_PROFILE = "bluetoothSettingsProfile";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH = "bluetooth";

public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_SETTINGS = "deviceSettings";
/**
 * "self" has no "/relation/" prefix, unlike the modify and delete relations next to it.
 */
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_SELF = "self";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_MODIFY = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_DELETE = "/relation/delete";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICES = "devices";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE = "device";
/**
 * Per-device keys; "paired" and "connected" are per device, while "bluetoothOn" gives the adapter
 * state.
 */
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_NAME = "deviceName";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_PAIRED = "paired";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_CONNECTED = "connected";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_ADDRESS = "deviceAddress";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_ID = "id";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_DISCOVERABILITY_MODE = "discoverabilityMode";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_BLUETOOTH_STATUS = "bluetoothOn";

public static final String BC_JSON_PARAM_DEVICE_DATETIME = "dateTime";
/**
 * "dateTime" and "/relation/modify" joined by a dot: the key before the dot and the relation after
 * it. How the dot is split is left to the caller.
 */
public static final String BC_JSON_PARAM_DEVICE_DATETIME_LINK = "dateTime./relation/modify";

/**
 * DLNA settings with a list of servers; each server has id, friendlyName, udn, status, selected,
 * lastUpdated and action.
 */
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS = "dlnaSettings";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER = "server";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_ID = "id";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_FRIENDLY_NAME = "friendlyName";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_UDN = "udn";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_STATUS = "status";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_SELECTED = "selected";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_LAST_UPDATED = "lastUpdated";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_ACTION = "action";
/**
 * Server capabilities: "editable" and a "value" object whose "action" member matches the server's
 * own "action" key.
 */
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_VALUE = "value";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_VALUE_ACTION = "action";

/**
 * Hardware item keys, including serial, mac, pcb, bom, variant and version.
 */
public static final String BC_JSON_PARAM_DEVICE_HARDWARE = "hardware";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_ITEM = "item";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_TYPE = "type";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_SERIAL = "serial";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_MAC = "mac";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_PCB = "pcb";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_BOM = "bom";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_VARIANT = "variant";
public static final String BC_JSON_PARAM_DEVICE_HARDWARE_VERSION = "version";

public static final String BC_JSON_PARAM_DEVICE_HARVEST_SETTINGS = "harvestSettings";
public static final String BC_JSON_PARAM_DEVICE_HARVEST_SETTINGS_PROFILE = "profile";

/**
 * Line-in settings: "sensitivity" appears both as the setting and under capabilities "value".
 */
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS = "lineInSettings";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_SENSITIVITY = "sensitivity";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_VALUE = "value";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_VALUE_SENSITIVITY = "sensitivity";

/**
 * Factory reset: "configurationState" with the value "configured", and "initiate" as the action
 * key.
 */
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET = "factoryReset";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CONFIGURATION_STATE = "configurationState";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_INITIATE = "initiate";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CONFIGURATION_STATE_CONFIGURED = "configured";

/**
 * Module names "FEP", "s800" and "WPL" mix case and are matched as written; a module's name key is
 * "friendlyName".
 */
public static final String BC_JSON_PARAM_DEVICE_MODULE = "module";
public static final String BC_JSON_PARAM_DEVICE_MODULE_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_MODULE_FEP_MODULE = "FEP";
public static final String BC_JSON_PARAM_DEVICE_MODULE_VERSION = "version";
public static final String BC_JSON_PARAM_DEVICE_MODULE_VCS = "vcs";
public static final String BC_JSON_PARAM_DEVICE_MODULE_BUILD_DATE = "buildDate";
public static final String BC_JSON_PARAM_DEVICE_MODULE_BOOTLOADER = "bootloader";
public static final String BC_JSON_PARAM_DEVICE_MODULE_S800_MODULE = "s800";
public static final String BC_JSON_PARAM_DEVICE_MODULE_WPL_MODULE = "WPL";
public static final String BC_JSON_PARAM_DEVICE_MODULE_APPLICATION = "application";
public static final String BC_JSON_PARAM_DEVICE_MODULE_NAME = "friendlyName";

/**
 * Network settings nest interfaces, then "wireless" or "wired", then "activeNetwork" and "ipv4".
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS = "networkSettings";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES = "interfaces";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS = "wireless";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK = "activeNetwork";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_DHCP = "dhcp";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_ENCRYPTION = "encryption";
/**
 * "passphrase" is the key of a wireless network's secret; the same literal names the credential
 * account passphrase.
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_PASSPHRASE = "passphrase";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_CREATED = "created";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_CONFIGURED = "configured";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_SSID = "ssid";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_FREQUENCY = "frequency";
/**
 * Signal keys "rssi" and "quality" appear both for the active network and for each scanned
 * network.
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_RSSI = "rssi";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_QUALITY = "quality";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_STATUS = "status";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4 = "ipv4";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4_ADDRESS = "address";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4_DEFAULT_ALTERNATIVE_DNS = "alternativeDns";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4_DEFAULT_PREFERRED_DNS = "preferredDns";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4_DEFAULT_GATEWAY = "defaultGateway";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_IPV4_SUBNET_MASK = "subnetMask";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRED = "wired";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRED_DHCP = "dhcp";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRED_STATUS = "status";
/**
 * "/relation/networks" links to the list of wireless networks.
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_LINKS_NETWORK_PATH = "/relation/networks";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERNET_REACHABLE = "internetReachable";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_ACTIVE_INTERFACE = "activeInterface";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES_VALUE = "value";
/**
 * "networks" holds entries keyed by "network".
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS = "networks";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_DHCP = "dhcp";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_ENCRYPTION = "encryption";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_CREATED = "created";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_CONFIGURED = "configured";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORK = "network";

// Content - Sources
public static final String BC_JSON_PARAM_CONTENT_SOURCES = "sources";
/**
 * Source entries carry "name" and "profiles".
 */
public static final String BC_JSON_PARAM_CONTENT_SOURCE_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_SOURCE_PROFILES = "profiles";

// Content - station
public static final String BC_JSON_PARAM_CONTENT_STATION = "station";
/**
 * Station keys; the description key is "liveDescription", not "description".
 */
public static final String BC_JSON_PARAM_CONTENT_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_STATION_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_STATION_DESCRIPTION = "liveDescription";
/**
 * Same four image key values as BC_CONTENT_PARAM_IMAGE and its members.
 */
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE = "image";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_URL = "url";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_SIZE = "size";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_MEDIA_TYPE = "mediatype";

	/**
	 * This interface defines constants shared across the main component of the
	 * library.
	 * 
	 */

    public static final String BC_JSON_PARAM_FORMAT = "format";
    public static final String BC_JSON_PARAM_ID = "id";
    public static final String BC_JSON_PARAM_FRIENDLY_NAME = "friendlyName";
    /**
     * "productId" is an object made of productType, itemNumber, typeNumber and serialNumber.
     */
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID = "productId";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_PRODUCT_TYPE = "productType";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_ITEM_NUMBER = "itemNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_TYPE_NUMBER = "typeNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_SERIAL_NUMBER = "serialNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FAMILY = "productFamily";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_IMAGE = "productImage";
    /**
     * Friendly-name capabilities and links; "/relation/modify" under "_links" is the relation used
     * to change the name.
     */
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_CAPABILITIES = "_capabilities";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_CAPABILITIES_EDITABLE = "editable";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME = "productFriendlyName";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_LINKS = "_links";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_LINKS_MODIFY_PATH = "/relation/modify";

    /**
     * Dot-joined like the dateTime link: "timeZone" then "/relation/modify".
     */
    public static final String BC_JSON_PARAM_DEVICE_TIMEZONE_LINK = "timeZone./relation/modify";

    /**
     * Pagination keys: revision, total, count, offset and startOffset, with "templated" marking a
     * link whose href needs filling in.
     */
    public static final String BC_JSON_PARAM_LINKS_TEMPLATED = "templated";
    public static final String BC_JSON_PARAM_PAGINATION_REVISION = "revision";
    public static final String BC_JSON_PARAM_PAGINATION_TOTAL = "total";
    public static final String BC_JSON_PARAM_PAGINATION_COUNT = "count";
    public static final String BC_JSON_PARAM_PAGINATION_OFFSET = "offset";
    public static final String BC_JSON_PARAM_PAGINATION_START_OFFSET = "startOffset";

    public static final String BC_JSON_PARAM_EMBEDDED_BINARY = "embeddedBinary";

    /**
     * Link objects sit under "_links", keyed by relation, each with an "href"; "self" has no
     * prefix while most other relations start with "/relation/".
     */
    public static final String BC_JSON_PARAM_LINKS = "_links";
    public static final String BC_JSON_PARAM_LINKS_SELF = "self";
    public static final String BC_JSON_PARAM_LINKS_HREF = "href";
    public static final String BC_JSON_PARAM_LINKS_RELATION_ACTIVATE = "/relation/activate";
    public static final String BC_JSON_PARAM_LINKS_RELATION_CREATE = "/relation/create";
    public static final String BC_JSON_PARAM_LINKS_RELATION_DELETE = "/relation/delete";
    public static final String BC_JSON_PARAM_LINKS_RELATION_INSERT = "/relation/insert";
    public static final String BC_JSON_PARAM_LINKS_RELATION_MOVE = "/relation/move";
    public static final String BC_JSON_PARAM_LINKS_RELATION_SUBITEMS = "/relation/subitems";
    public static final String BC_JSON_PARAM_LINKS_RELATION_MODIFY = "/relation/modify";
    public static final String BC_JSON_PARAM_LINKS_RELATION_VOTE = "/relation/vote";
    public static final String BC_JSON_PARAM_LINKS_RELATION_PERSIST = "/relation/persist";
    /**
     * "prev" and "next" are plain relation names without the "/relation/" prefix.
     */
    public static final String BC_JSON_PARAM_LINKS_RELATION_PREV = "prev";
    public static final String BC_JSON_PARAM_LINKS_RELATION_NEXT = "next";
    /**
     * Stand motion relations; their last segments lift, turn, tilt and rotate match the stand
     * motion values near the end of the file.
     */
    public static final String BC_JSON_PARAM_LINKS_RELATION_LIFT = "/relation/standmotion/lift";
    public static final String BC_JSON_PARAM_LINKS_RELATION_TURN = "/relation/standmotion/turn";
    public static final String BC_JSON_PARAM_LINKS_RELATION_TILT = "/relation/standmotion/tilt";
    public static final String BC_JSON_PARAM_LINKS_RELATION_ROTATE = "/relation/standmotion/rotate";

    /**
     * Software keys and the network-status services.
     */
    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE = "software";
    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE_VERSION = "version";
    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE_SOFTWARE_UPDATE_PRODUCT_TYPE_ID = "softwareUpdateProductTypeId";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS = "networkStatus";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_STATUS = "status";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_DEEZER = "deezer";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_TUNE_IN = "tuneIn";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_BEO_PORTAL = "beoPortal";

    /**
     * "profile", "profiles" and "version" recur across device profiles.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE = "profile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILES = "profiles";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_VERSION = "version";

    public static final String BC_JSON_PARAM_DEVICE_PROFILE_NAME = "name";
    /**
     * Device profile names, each a camel-case word ending in "Profile".
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_HARVEST_PROFILE = "harvestSettingsProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_MODULES_PROFILE = "modulesInformationProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_PROFILE = "powerManagementProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROXY_MASTERLINK_TYPE = "proxyMasterLinkType";
    /**
     * Power management keys; the "sleepTimer" object has a "duration" member.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT = "powerManagement";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_IDLE_TIMEOUT = "idleTimeout";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_PLAY_TIMEOUT = "playTimeout";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_SLEEP_TIMEOUT = "sleepTimer";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_SLEEP_TIMEOUT_DURATION = "duration";
    /**
     * "standby" holds "powerState".
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_STANDBY = "standby";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_STANDBY_POWER_STATE = "powerState";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_TIMEOUT = "timeout";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_RELATION_SELF = "self";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_RELATION_MODIFY = "/relation/modify";

    /**
     * Credential profile: accounts of the credential types named below.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL = "credential";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_PROFILE = "credentialProfile";
	
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_ACCOUNT = "account";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_TYPES = "credentialTypes";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_TUNEIN = "tuneIn";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_SPOTIFY = "spotify";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_ACCOUNT_SERVICE = "service";
	
    /**
     * Account keys, including passphrase and token.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_ID = "id";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_ACTIVE = "active";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_USERNAME = "username";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_DISPLAYNAME = "displayName";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_PASSPHRASE = "passphrase";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_TOKEN = "token";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_LOGINTYPE = "loginType";

    
    /**
     * Account relations: "self" plain, the others prefixed with "/relation/".
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_SELF = "self";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_MODIFY = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_CREATE = "/relation/create";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_DELETE = "/relation/delete";
    
    
    /**
     * Peripheral list entries with "id" and "name".
     */
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS = "peripherals";
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS_ID = "id";
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS_NAME = "name";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCTFRIENDLYNAME = "productFriendlyName";
    /**
     * Begins with a dot: "./relation/modify", unlike the plain relation constants.
     */
    public static final String BC_JSON_PARAM_DEVICE_SETFRIENDLYNAME_LINK = "./relation/modify";
    /**
     * Absolute device path.
     */
    public static final String BC_JSON_PARAM_DEVICE_PATH = "/BeoDevice";

    /**
     * Regional settings keys.
     */
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS = "regionalSettings";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_COUNTRY = "country";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_REGION = "region";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LANGUAGE = "language";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DAY_LIGHT_SAVING = "daylightSaving";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_PROFILE = "profile";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_TIME_ZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DATE_TIME = "dateTime";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DATE_TIME_MODE = "dateTimeMode";
    /**
     * "timeZone" repeats BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_TIME_ZONE.
     */
    public static final String BC_JSON_PARAM_DEVICE_TIMEZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LINKS = "_links";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES = "_capabilities";

    /**
     * Capability keys for each regional setting, with "editable" and "value".
     */
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_COUNTRY = "country";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_REGION = "region";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_EDITABLE = "editable";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_TIME_ZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_LANGUAGE = "language";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_DAY_LIGHT_SAVING = "daylightSaving";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_VALUE= "value";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_DATE_TIME_MODE = "dateTimeMode";
    
    /**
     * Keys of one scanned wireless network.
     */
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_PASSPHRASE = "passphrase";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_RSSI = "rssi";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_QUALITY = "quality";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_FREQUENCY = "frequency";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_SSID = "ssid";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4 = "ipv4";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4_ADDRESS = "address";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4_SUBNET_MASK = "subnetMask";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4_PREFERRED_DNS = "preferredDns";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4_ALTERNATIVE_DNS = "alternativeDns";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_IPV4_DEFAULT_GATEWAY = "defaultGateway";
    /**
     * Relations to create, modify and delete a wireless network.
     */
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS = "_links";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_CREATE_PATH = "/relation/create";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_MODIFY_PATH = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_DELETE_PATH = "/relation/delete";

    // software update path profile
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE = "profile";
    
    /**
     * Software update profile links, with "self".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LINKS = "_links";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LINKS_SELF = "self";

    /**
     * The profile object key "softwareUpdateProfile".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LEVEL1 = "softwareUpdateProfile";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_NAME = "name";
    
    /**
     * Software update keys "latestCheck" and "latestUpdate".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE = "softwareUpdate";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_LATESTCHECK = "latestCheck";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_LATESTUPDATE = "latestUpdate";

    // software update notification
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA = "data";
    /**
     * Data keys of the software update notification.
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_STATE = "state";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_PROGRESS = "progress";
    
    /**
     * A nested "error" object with state, code and text.
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR = "error";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_STATE = "state";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_CODE = "code";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_TEXT = "text";
    
    /**
     * "updateInfo" with version and a releaseDescription holding "short" and "long".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO = "updateInfo";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_VERSION = "version";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES = "releaseDescription";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES_SHORT = "short";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES_LONG = "long";

    // softwareupdate status notification
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION = "SOFTWARE_UPDATE_STATE";
    /**
     * Notification type key "type" and product key "product".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_TYPE = "type";
    public static final String BC_JSON_PARAM_PRODUCT = "product";

    // logReporting profile
    public static final String BC_JSON_PARAM_LOGREPORTING = "profile";
    /**
     * "profile" wraps "logReportingProfile", which has links and self.
     */
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE = "logReportingProfile";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LINKS = "_links";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LINKS_SELF = "self";
    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING = "logReporting";
    
    /**
     * Automatic log reporting key and its modify relation.
     */
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_AOTU_LR = "automaticAnonymousLogReporting";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_AOTU_LR_MODIFYPATH = "/relation/modify";
    
    /**
     * Debug logging keys, with capabilities and "editable".
     */
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING = "debugLogging";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_LINK = "_links";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_MODIFYPATH = "/relation/modify";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_CAPABILITIES = "_capabilities";    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_EDITABLE = "editable";
    
    /**
     * Manual log reporting: the "action" key and the "/relation/action" relation, with progress
     * and state.
     */
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL = "manualLogReporting";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_ACTION = "action";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_ACTIONPATH = "/relation/action";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_PROGRESS = "progress";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_STATE = "state";
    
    // MANNUAL LOGREPORTING NOTIFICATION
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION = "MANUAL_LOG_REPORTING";
    /**
     * Manual log reporting notification keys.
     */
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_TYPE = "type";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_DATA = "data";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_STATE = "state";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_PROGRESS = "progress";
    
    
    // push button function
    public static final String BC_JSON_PARAM_PUSH_BUTTON_NOTIFICATION = "BUTTON_PUSH";
    /**
     * Push button notification with a "function" key.
     */
    public static final String BC_JSON_PARAM_PUSH_BUTTON_FUNCTION = "function";

    // security
    public static final String BC_JSON_PARAM_SECURITY_PUBLIC_KEY = "publicKey";
    /**
     * Security path and keys; "sessionKeyAndIv" and "secret" are key names only, not key material.
     */
    public static final String BC_JSON_PARAM_SESSION_PATH = "/BeoSecurity";
    public static final String BC_JSON_PARAM_SECRET = "secret";
    public static final String BC_JSON_PARAM_SESSION_KEY = "sessionKeyAndIv";
    public static final String BC_JSON_PARAM_SESSION = "session";
    public static final String BC_JSON_PARAM_SESSION_ID = "sessionId";

    // InputService
    public static final String BC_JSON_PARAM_INPUT_CHARACTER = "character";
    /**
     * Input keys; "character" and "control" are also the REST_PARAM_INPUT_* values.
     */
    public static final String BC_JSON_PARAM_INPUT_CONTROL = "control";
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT = "movement";
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT_DELTAX = "deltaX";
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT_DELTAY = "deltaY";

    // SystemService
    public static final String BC_JSON_PARAM_SERVICES = "services";
    /**
     * Service list entries with "name" and "path".
     */
    public static final String BC_JSON_PARAM_SERVICES_NAME = "name";
    public static final String BC_JSON_PARAM_SERVICES_PATH = "path";

    // IR REMOTE
    public static final String BC_JSON_PARAM_IN_USE = "inUse";
    /**
     * IR mapping keys.
     */
    public static final String BC_JSON_PARAM_RECOMMENDED_IR_MAPPING = "recommendedIrMapping";
    public static final String BC_JSON_PARAM_SCHEME_LIST = "schemeList";
    /**
     * "command" and "timestamp" are also the REST_PARAM_IR_* values.
     */
    public static final String BC_JSON_PARAM_IR_COMMAND = "command";
    public static final String BC_JSON_PARAM_IR_TIMESTAMP = "timestamp";

    // INFRA RED
    public static final String BC_JSON_PARAM_SIGNAL_SENSED = "signalSensed";

    /**
     * "Sessions" starts upper case and "sessionList" lower case.
     */
    public static final String BC_JSON_PARAM_SESSIONLIST = "sessionList";
    public static final String BC_JSON_PARAM_SESSIONS = "Sessions";

    /**
     * Search path segment.
     */
    public static final String BC_JSON_PARAM_SEARCH_PATH = "search";

	public static final String BC_JSON_PARAM_JID = "jid";
	
	public static final String BC_JSON_PARAM_PROFILE = "profile";
	
	/**
	 * Play-queue vote key and generic range keys.
	 */
	public static final String BC_JSON_PARAM_PLAYQUEUE_ITEM_VOTE = "vote";
	public static final String BC_JSON_PARAM_RANGE = "range";
	public static final String BC_JSON_PARAM_RANGE_MAX = "max";
	public static final String BC_JSON_PARAM_RANGE_MIN = "min";
	public static final String BC_JSON_PARAM_RANGE_STEP = "step";

	/**
	 * String constants naming the JSON parameters and paths used for software updates,
	 * sound settings, speaker setup and play queues in the BeoZone protocol.
	 */

		/**
		 * ZONE/SYSTEM/SOFTWAREUPDATE
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_VERSION = "version";
		
		/**
		 * Software update state nested under softwareUpdate, with state, progress, error and
		 * updateInfo.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE = "state";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_PROGRESS = "progress";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR = "error";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_CODE = "code";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_TEXT = "text";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO = "updateInfo";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_VERSION = "version";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES = "releaseDescription";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES_SHORT = "releaseDescription";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES_LONG = "long";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CABABILITIES = "_capabilities";
		/**
		 * Capability value for state, with editable and links.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_VALUE_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_LINKS = "_links";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_LINKS_MODIFYPATH = "/relation/modify";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION = "releaseDescription";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION_SHORT = "short";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION_LONG = "long";

		/**
		 * Update mode: "mode" key and modify relation.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE = "mode";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_MODE = "mode";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_MODIFYPATH = "/relation/modify";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_VALUE_MODE = "mode";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_LINK = "_links";
		
		/**
		 * Mode change notification type and its "mode" key.
		 */
		public static final String BC_JSON_PARAM_SOFTWARE_UPDATE_MODE_CHANGED_NOTIFICATION = "SOFTWARE_UPDATE_MODE_CHANGED";
		public static final String BC_JSON_PARAM_SOFTWARE_UPDATE_MODE = "mode";
		
		// Zone profile.

		public static final String BC_JSON_PARAM_SOUND_BUFFERSETUP = "/BeoZone/Zone/Sound/BufferSetup";
		/**
		 * Zone keys: digits, features, activeSources and so on.
		 */
		public static final String BC_JSON_PARAM_ZONE_DIGITS = "digits";
		public static final String BC_JSON_PARAM_ZONE_FEATURES = "features";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES = "activeSources";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_SECONDARY = "secondary";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_PRIMARY = "primary";
		/**
		 * "join" is a third active-sources key besides primary and secondary.
		 */
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_JOIN = "join";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE = "mode";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT = "adjustment";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP = "speakerWiredSetup";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP = "speakerWirelessSetup";
		/**
		 * Play queue and play-queue list keys.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE = "playQueue";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST = "playQueueList";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_PLAY_NOW_ID = "playNowId";
		/**
		 * "instantplay" is all lower case.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_INSTANT_PLAY = "instantplay";
		/**
		 * Preset keys; "mode" is used for both sound mode and picture mode.
		 */
		public static final String BC_JSON_PARAM_ZONE_PRESETS_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_DIGIT = "digit";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_STAND = "stand";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SPEAKER_GROUP = "speakerGroup";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_MODE = "mode";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_PICTURE_FORMAT = "format";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_PICTURE_MODE = "mode";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_ADJUSTMENT = "adjustment";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_ID = "id"; 
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_SPEAKER_WIRED_SETUP = "speakerWiredSetup"; 
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_SPEAKER_WIRELESS_SETUP = "speakerWirelessSetup"; 
		/**
		 * "unit" key.
		 */
		public static final String BC_JSON_PARAM_UNIT = "unit";
		/**
		 * Custom command keys.
		 */
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS = "customCommands";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_ICON_ID = "iconId";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_COMMAND = "command";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_CATEGORY = "category";
		
		// Zone sound profile
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LOUDNESS = "loudness";
		/**
		 * Sound mode entries: loudness, frequencyTilt, balance, friendlyName, id and digit.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_FREQUENCY_TILT = "frequencyTilt";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_BALANCE = "balance";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_ID = "id"; 
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_DIGIT = "digit";

		/**
		 * Sound mode list links, with a reset relation besides modify.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_SELF_PATH = "self";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_MODIFY_PATH = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_RESET_PATH = "/relation/reset";
		

		/**
		 * Capabilities ranges for balance and frequencyTilt, each with max, min and step.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE = "range";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_BALANCE = "balance";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_BALANCE_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_BALANCE_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_BALANCE_STEP = "step";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_FREQUENCY_TILT = "frequencyTilt";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_FREQUENCY_TILT_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_FREQUENCY_TILT_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_RANGE_FREQUENCY_TILT_STEP = "step";
		
		// Zone sound adjustment profile.
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_BASS = "bass";
		/**
		 * Sound adjustment bass and treble, with links and reset.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_TREBLE = "treble";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS_MODIFY_PATH = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS_RESET_PATH = "/relation/reset";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE = "range";
		/**
		 * Adjustment ranges use max, min and step.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS = "bass";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_STEP = "step";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE = "treble";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_STEP = "step";
		
		/**
		 * Speaker group keys.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_DIGIT = "digit";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_NAME = "name";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SOUND = "sound";
		
		/**
		 * Speaker group capabilities and links.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_RANGE = "range";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS_MODIFY = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS_SELF = "self";
		
		/**
		 * Speaker entries in a speaker group, with role, distance and level.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SPEAKERGROUP = "speakerGroup";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SPEAKER = "speaker";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ROLE = "role";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_DISTANCE = "distance";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LEVEL = "level";
		
		/**
		 * Range members "min", "max" and "step" for speaker group values.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_STEP = "step";

		/**
		 * Wired speaker setup links and capabilities.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_LINKS_MODIFY_PATH = "/relation/modify";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE_SOUND = "sound";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SOUND = "sound";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SPEAKER = "speaker";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_TYPE = "type";
		/**
		 * Connector keys type, number and allocation, plus "sense".
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR = "connector";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_NUMBER = "number";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SENSE = "sense";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_ALLOCATION = "allocation";
		
		/**
		 * Wireless speaker setup relations, including "/relation/persist".
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS_MODIFY_PATH = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS_PERSIST_PATH = "/relation/persist";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_VALUE = "value";
		/**
		 * "scan" key under capabilities and setup.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_VALUE_SCAN = "scan";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SCAN = "scan";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER = "speaker";


		// Zone play queue profile.
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PATH = "/BeoZone/Zone/PlayQueue";
		/**
		 * Play queue keys: random, repeat, insert and after. The path here equals "/BeoZone/" +
		 * BC_JSON_RESOURCE_ZONE_ZONE_PLAY_QUEUE, that is "/BeoZone/" plus "Zone/PlayQueue".
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_RANDOM = "random";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_REPEAT = "repeat";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_INSERT = "insert";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_AFTER = "after";
		/**
		 * Play pointer relation; "position" and "playQueueItemId" are its keys.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER = "playPointer";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_PATH = "/relation/playpointer";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_POSITION = "position";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_ITEMID = "playQueueItemId";
		/**
		 * Supported media types and items, with "variants".
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_MEDIA_TYPES = "supportedMediaTypes";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS = "supportedItems";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS_ITEM = "item";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS_VARIANTS = "variants";
		
		/**
		 * Play queue item keys: playOrder, id, behaviour and playNowOffset.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM = "playQueueItem";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_PLAY_ORDER = "playOrder";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_BEHAVIOUR = "behaviour";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_PLAY_NOW_OFFSET = "playNowOffset";		
		
		/**
		 * Play queue list keys id and state.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST_STATE = "state";
	

	// String constants for the JSON parameter names and resource paths used by the BeoZone, BeoInput
	// and BeoOneWay services.
	// Beonet Constants
	//
	// JSON Parameter
	public static final String BC_JSON_RESOURCE_SERVICES = "/";

	// JSON Parameter BeoInput
	public static final String BC_JSON_RESOURCE_INPUT_INPUT = "/BeoInput/Input";
	/**
	 * BeoInput resources, the same values as the REST_RESOURCE_INPUT_* constants.
	 */
	public static final String BC_JSON_RESOURCE_INPUT_CONTROL = "/BeoInput/Control";
	/**
	 * Pointer-move resource.
	 */
	public static final String BC_JSON_RESOURCE_INPUT_POINTER_MOVE = "/BeoInput/PointerMove";
	// JSON Parameter BeoOneWay
	public static final String BC_JSON_RESOURCE_IR_INPUT = "/BeoOneWay/Input";
	// JSON Parameter BeoZone
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_ACTIVE_SOURCES = "/BeoZone/Zone/ActiveSources";
	/**
	 * These paths already contain a "?" query, so any further parameter has to be appended with
	 * "&".
	 */
	public static final String BC_JSON_RESOURCE_ZONE_FEATURES = "/BeoZone/Zone/?list=recursive+features";
	public static final String BC_JSON_RESOURCE_ZONE_SYSTEM_FEATURES = "/BeoZone/System/?list=recursive+features";
	
	/**
	 * Relative paths without a leading slash; they resolve only after a prefix such as
	 * "/BeoZone/".
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PLAY_QUEUE = "Zone/PlayQueue";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PLAY_QUEUE_MANAGEMENT = "Zone/PlayQueue/Management";

	/**
	 * Zone device resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DEVICE_INFORMATION = "/BeoZone/Zone/Device/Information";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DEVICE_TOGGLE_POWER = "/BeoZone/Zone/Device/TogglePower";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_EJECT = "/BeoZone/Zone/Device/Eject";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_ONEWAY_JOIN = "/BeoZone/Zone/Device/OneWayJoin";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DISC_TRACK = "/BeoZone/Zone/Device/DiscTrack";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DIGITS = "/BeoZone/Zone/Digits";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CUSTOM_COMMANDS = "/BeoZone/Zone/Custom/Commands";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CUSTOM_DISPATCH = "/BeoZone/Zone/Custom/Dispatch";
	/**
	 * Cursor resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_SELECT = "/BeoZone/Zone/Cursor/Select";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_LEFT = "/BeoZone/Zone/Cursor/Left";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_RIGHT = "/BeoZone/Zone/Cursor/Right";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_DOWN = "/BeoZone/Zone/Cursor/Down";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_UP = "/BeoZone/Zone/Cursor/Up";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_PAGE_DOWN = "/BeoZone/Zone/Cursor/PageDown";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_PAGE_UP = "/BeoZone/Zone/Cursor/PageUp";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_EXIT = "/BeoZone/Zone/Cursor/Exit";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_BACK = "/BeoZone/Zone/Cursor/Back";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CURSOR_CLEAR  = "/BeoZone/Zone/Cursor/Clear";
	/**
	 * Generic color key resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_RED = "/BeoZone/Zone/Generic/Red";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_GREEN = "/BeoZone/Zone/Generic/Green";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_YELLOW = "/BeoZone/Zone/Generic/Yellow";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_BLUE = "/BeoZone/Zone/Generic/Blue";
	/**
	 * List resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_STEP_UP = "/BeoZone/Zone/List/StepUp";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_STEP_DOWN = "/BeoZone/Zone/List/StepDown";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_SHUFFLE = "/BeoZone/Zone/List/Shuffle";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_REPEAT = "/BeoZone/Zone/List/Repeat";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_PREVIOUS_ELEMENT = "/BeoZone/Zone/List/PreviousElement";
	/**
	 * Menu resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_ROOT = "/BeoZone/Zone/Menu/Root";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_SETUP = "/BeoZone/Zone/Menu/Setup";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_TEXT = "/BeoZone/Zone/Menu/Text";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MOTS = "/BeoZone/Zone/Device/Mots";
	/**
	 * Picture resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT = "/BeoZone/Zone/Picture/Format";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_MODE = "/BeoZone/Zone/Picture/Mode";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_RECORD_RECORD = "/BeoZone/Zone/Record/Record";
	/**
	 * Active, motion, pap, mute and 2d3d sub-resources of picture format and mode.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_MODE_ACTIVE = "/BeoZone/Zone/Picture/Mode/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_ACTIVE = "/BeoZone/Zone/Picture/Format/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_MOTION = "/BeoZone/Zone/Picture/Format/Motion";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_PAP = "/BeoZone/Zone/Picture/Format/Pap";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_MUTE = "/BeoZone/Zone/Picture/Format/Mute";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_2D3D = "/BeoZone/Zone/Picture/Format/2d3d";
	/**
	 * Cinema resources.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CINEMA_ACTIVE = "/BeoZone/Zone/Cinema/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CINEMA = "/BeoZone/Zone/Cinema";

	/**
	 * Notifications resource, the same value as REST_RESOURCE_NOTIFICATIONS.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_NOTIFICATIONS = "/BeoZone/Notifications";

	//JsonParameter BeoZone

	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT = "/BeoZone/System/Products";
	/**
	 * Product list keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS = "products";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_BORROW_SOURCE = "borrowSource"; 
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_SECONDARY_EXPERIENCE = "secondaryExperience";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_PRIMARY_EXPERIENCE = "primaryExperience";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_PRIMARY_EXPERIENCE_LISTENER = "listener";
	/**
	 * The product "id" key is "jid".
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_ID = "jid";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_FRIENDLY_NAME = "friendlyName";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_ONLINE = "online";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATE = "integrate";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_IRREROUTE = "irReroute";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED = "integrated";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED_JID = "jid";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED_ROLE = "role";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LAST_USED = "lastUsed";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_STATE = "state";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LISTENERLIST = "listenerList";
	/**
	 * "listener.jid" is dot-joined: the listener key, then jid.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LISTENERJID = "listener.jid";
	
	/**
	 * Modify relation for products.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_MODIFY_PATH = "/relation/modify";

	/**
	 * System settings path and keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS = "/BeoZone/System/Settings";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_SETTINGS = "settings";
	/**
	 * Network delay, with capabilities range min, max and step.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY = "networkDelay";
	
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_STEP = "step";

	/**
	 * Network delay relations modify and reset.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS = "_links";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS_MODIFY = "/relation/modify";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS_RESET = "/relation/reset";

	/**
	 * Per-link delay keys: masterlink, wireless and wired.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_MASTERLINK = "masterlink";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_WIRELESS = "wireless";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_WIRED = "wired";

	/**
	 * Source keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCE = "source";
	
	public static final String BC_JSON_PARAM_ZONE_SOURCES = "sources";
	/**
	 * Source entry keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCES_ID = "id";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_FRIENDLY_NAME = "friendlyName";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_CATEGORY = "category";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_LINKABLE = "linkable";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE = "sourceType";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_BORROWED = "borrowed";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_PROFILE = "profile";

	/**
	 * Source type keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_TYPE = "type";
	/**
	 * External source details: displayName, model, manufacturer and categoryList.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE = "externalSource";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_DISPLAY_NAME = "displayName";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_MODEL = "model";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_MANUFACTURER= "manufacturer";
	public static final  String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_CATEGORY_LIST = "categoryList";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_CONNECTOR = "connector";
	
	/**
	 * "discTrack" key.
	 */
	public static final String BC_JSON_PARAM_ZONE_ZONE_DISC_TRACK = "discTrack";
	
	/**
	 * Pap keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_PAP_PAP = "pap";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_PAP_ACTION = "action";
	
	/**
	 * Motion keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_MOTION = "motion";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_POSITION = "position";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_SCALE = "scale";

	/**
	 * Volume keys, with range "minimum" and "maximum".
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME = "volume";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_LEVEL = "level";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE_MINIMUM = "minimum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_MUTED = "muted";
	/**
	 * "continuousLevelAction" takes one of the three values declared near the end of the file.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_CONTINUOUS_LEVEL_ACTION = "continuousLevelAction";

	/**
	 * Headphone volume keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE = "headphone";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_LEVEL = "level";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_MINIMUM = "minimum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_MUTED = "muted";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CONTINUOUS_LEVEL_ACTION = "continuousLevelAction";

	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE = "range";
	/**
	 * Capabilities range keys: "maximum" with max, min and step.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_STEP = "step";
	
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_LINKS = "_links";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_LINKS_MODIFY_PATH = "/relation/modify";

	/**
	 * Speaker volume keys.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER = "speaker";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_LEVEL = "level";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_MINIMUM = "minimum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_MUTED = "muted";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CONTINUOUS_LEVEL_ACTION = "continuousLevelAction";

	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_STEP = "step";
	
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_LINKS = "_links";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_LINKS_MODIFY_PATH = "/relation/modify";
	
	/**
	 * "toBeReleased" key.
	 */
	public static final String BC_JSON_PARAM_ZONE_TO_BE_RELEASED = "toBeReleased";
	
	/**
	 * Zone volume keys, including defaultLevel and continuousLevelTimeout.
	 */
	public static final String BC_JSON_PARAM_ZONE_VOLUME_LEVEL = "level";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_RANGE = "range";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_RANGE_MINIMUM = "minimum";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_MUTED = "muted";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_DEFAULT_LEVEL= "defaultLevel";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_CONTINUOUS_LEVEL_TIMEOUT = "continuousLevelTimeout";
	public static final String BC_JSON_PARAM_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION = "continuousLevelAction";

	// Fields for the wireless speaker setup
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_ASSOCIATE = "associate";
	/**
	 * Wireless speaker keys: associate, links, capabilities, sound, status, id, type,
	 * signalQuality and mac.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_LINKS = "_links";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_LINKS_MODIFY_PATH = "/relation/modify";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_VALUE = "value";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_VALUE_SOUND = "sound";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_SOUND = "sound";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_STATUS = "status";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_ID = "id";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_TYPE = "type";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_SIGNAL_QUALITY = "signalQuality";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_MAC = "mac";

	/**
	 * Constants of the remote client: REST resource paths and values,
	 * notification and shutdown identifiers, language names, timing and network
	 * settings, and the content profile and keyboard/trackpad type enums.
	 */


    public static final String BC_JSON_RESOURCE_ZONE_ZONE_RELEASE = "/Release";
    /**
     * "/Release" is a single segment with a leading slash.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOURCES = "/BeoZone/Zone/Sources";
    /**
     * Snapshot resource.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SNAPSHOT = "/BeoZone/Zone/Snapshot";

    /**
     * Base volume path, ending in a slash so that the suffixes below join without adding one.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME               = "/BeoZone/Zone/Sound/Volume/";
    /**
     * "/BeoZone/Zone/Sound/Volume/" plus "Headphone/" gives
     * "/BeoZone/Zone/Sound/Volume/Headphone/".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE     = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME + "Headphone/";
    /**
     * Gives "/BeoZone/Zone/Sound/Volume/Headphone/Level/".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_LEVEL         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Level/";
    /**
     * Gives "/BeoZone/Zone/Sound/Volume/Headphone/DefaultLevel", with no trailing slash.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_DEFAULT_VOLUME = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "DefaultLevel";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_MUTED         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Muted/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_RANGE         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Range/";
    /**
     * Gives "/BeoZone/Zone/Sound/Volume/Headphone/ContinuousLevelAction".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_CONTINUOUS_LEVEL_ACTION = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "ContinuousLevelAction";
    /**
     * Speaker paths are built the same way, for example
     * "/BeoZone/Zone/Sound/Volume/Speaker/Level/".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER       = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME + "Speaker/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_LEVEL           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Level/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_DEFAULT_VOLUME = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "DefaultLevel";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_MUTED           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Muted/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_RANGE           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Range/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_CONTINUOUS_LEVEL_ACTION = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "ContinuousLevelAction";

    /**
     * Values for continuousLevelAction.
     */
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_NONE = "none";
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_UP = "continuousUp";
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_DOWN = "continuousDown";

    /**
     * Wireless and wired setup paths, both ending with a slash.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_WIRELESS_SPEAKER_SETUP = "/BeoZone/Zone/Sound/SpeakerWirelessSetup/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_WIRED_SPEAKER_SETUP    = "/BeoZone/Zone/Sound/SpeakerWiredSetup/";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP        = "/BeoZone/Zone/Sound/SpeakerGroup/";
    /**
     * Gives "/BeoZone/Zone/Sound/SpeakerGroup/Active/".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP_ACTIVE = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP + "Active/";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE                 = "/BeoZone/Zone/Sound/Mode/";
    /**
     * Gives "/BeoZone/Zone/Sound/Mode/Active".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE_ACTIVE          = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE + "Active";

    /**
     * Adjustment path.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_ADJUSTMENT           = "/BeoZone/Zone/Sound/Adjustment/";

    /**
     * Stand paths.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND            = "/BeoZone/Zone/Stand";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_ACTIVE     = "/BeoZone/Zone/Stand/Active";

    /**
     * "direction" key; the supported-motions constant holds "none", the same value as the
     * direction none.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_DIRECTION         = "direction";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_SUPPORTED_MOTIONS = "none";

    /**
     * Motion names that match the stand motion relations.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_TURN        = "turn";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_ROTATE      = "rotate";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_TILT        = "tilt";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_LIFT        = "lift";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_DIRECTION_NONE     = "none";

    /**
     * Stream resources.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_PLAY       = "/BeoZone/Zone/Stream/Play";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_STOP       = "/BeoZone/Zone/Stream/Stop";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_PAUSE      = "/BeoZone/Zone/Stream/Pause";
    /**
     * Typed Object, so this field is not a compile-time constant: it cannot be a switch case
     * label, it is not inlined into callers, and passing it where a String is needed takes a cast
     * or toString().
     */
    public static final Object BC_JSON_RESOURCE_ZONE_ZONE_STREAM_FORWARD    = "/BeoZone/Zone/Stream/Forward";
    public static final Object BC_JSON_RESOURCE_ZONE_ZONE_STREAM_BACKWARD   = "/BeoZone/Zone/Stream/Backward";
    /**
     * Wind and rewind resources.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_WIND   	 = "/BeoZone/Zone/Stream/Wind";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_REWIND     = "/BeoZone/Zone/Stream/Rewind";

    /*
     * One-way (IR) command values.
     */
    public static final String BC_JSON_VALUE_IR_ALL_STANDBY = "ALL_STANDBY";
    /**
     * IR command values.
     */
    public static final String BC_JSON_VALUE_IR_BACK = "BACK";
    public static final String BC_JSON_VALUE_IR_BLUE = "BLUE";
    public static final String BC_JSON_VALUE_IR_CHANNEL_SWAP = "CHANNEL_SWAP";
    public static final String BC_JSON_VALUE_IR_CONTINUE = "CONTINUE";
    /**
     * A long delay next to CONTINUE; its unit is not set in this file.
     */
    public static final long BC_JSON_VALUE_IR_CONTINUE_DELAY = 180L;
    public static final String BC_JSON_VALUE_IR_CURSOR_DOWN = "CURSOR_DOWN";
    public static final String BC_JSON_VALUE_IR_CURSOR_LEFT = "CURSOR_LEFT";
    public static final String BC_JSON_VALUE_IR_CURSOR_RIGHT = "CURSOR_RIGHT";
    public static final String BC_JSON_VALUE_IR_CURSOR_UP = "CURSOR_UP";
    /**
     * "DIGIT_" ends with an underscore, so appending a digit forms a full word: "DIGIT_" + 5 is
     * "DIGIT_5".
     */
    public static final String BC_JSON_VALUE_IR_DIGIT = "DIGIT_";
    public static final String BC_JSON_VALUE_IR_EXIT = "EXIT";
    public static final String BC_JSON_VALUE_IR_FORMAT_2D = "FORMAT_2D";
    public static final String BC_JSON_VALUE_IR_FORMAT_3D = "FORMAT_3D";
    public static final String BC_JSON_VALUE_IR_GREEN = "GREEN";
    public static final String BC_JSON_VALUE_IR_JOIN = "JOIN";
    public static final String BC_JSON_VALUE_IR_MENU = "MENU";
    public static final String BC_JSON_VALUE_IR_MOTS = "MOTS";
    public static final String BC_JSON_VALUE_IR_PANEL_OFF = "PANEL_OFF";
    /**
     * PANEL_OFF delay, a long.
     */
    public static final long BC_JSON_VALUE_IR_PANEL_OFF_DELAY = 25000L;
    public static final String BC_JSON_VALUE_IR_PICTURE_FORMAT = "PICTURE_FORMAT";
    public static final String BC_JSON_VALUE_IR_PICTURE_MODE = "PICTURE_MODE";
    public static final String BC_JSON_VALUE_IR_PICTURE_SIZE = "PICTURE_SIZE";
    public static final String BC_JSON_VALUE_IR_PLAY = "PLAY";
    /**
     * IR value "PMUTE".
     */
    public static final String BC_JSON_VALUE_IR_PMUTE = "PMUTE";
    public static final String BC_JSON_VALUE_IR_RANDOM = "RANDOM";
    public static final String BC_JSON_VALUE_IR_RECORD = "RECORD";
    public static final String BC_JSON_VALUE_IR_RED = "RED";
    public static final String BC_JSON_VALUE_IR_RELEASE = "RELEASE";
    public static final String BC_JSON_VALUE_IR_REPEAT = "REPEAT";
    public static final String BC_JSON_VALUE_IR_REWIND = "REWIND";
    public static final String BC_JSON_VALUE_IR_SELECT = "SELECT";
    public static final String BC_JSON_VALUE_IR_SLEEP = "SLEEP";
    public static final String BC_JSON_VALUE_IR_SOUND_ADJUSTMENT = "SOUND_ADJUSTMENT";
    public static final String BC_JSON_VALUE_IR_SOUND_MODE = "SOUND_MODE";
    /**
     * The values drop the SOUND part of the names: "SPEAKER_WIRED_SETUP" and
     * "SPEAKER_WIRELESS_SETUP".
     */
    public static final String BC_JSON_VALUE_IR_SOUND_SPEAKER_WIRED_SETUP = "SPEAKER_WIRED_SETUP";
    public static final String BC_JSON_VALUE_IR_SOUND_SPEAKER_WIRELESS_SETUP = "SPEAKER_WIRELESS_SETUP";
    public static final String BC_JSON_VALUE_IR_SPEAKER = "SPEAKER";
    public static final String BC_JSON_VALUE_IR_STAND = "STAND";
    public static final String BC_JSON_VALUE_IR_STANDBY = "STANDBY";
    public static final String BC_JSON_VALUE_IR_STEP_DOWN = "STEP_DOWN";
    public static final String BC_JSON_VALUE_IR_STEP_UP = "STEP_UP";
    public static final String BC_JSON_VALUE_IR_STOP = "STOP";
    public static final String BC_JSON_VALUE_IR_TEXT = "TEXT";
    public static final String BC_JSON_VALUE_IR_TRACK = "TRACK";
    /**
     * Volume delay, a long.
     */
    public static final long BC_JSON_VALUE_IR_VOLUME_DELAY = 150L;
    public static final String BC_JSON_VALUE_IR_VOLUME_DOWN = "VOLUME_DOWN";
    public static final String BC_JSON_VALUE_IR_VOLUME_UP = "VOLUME_UP";
    public static final String BC_JSON_VALUE_IR_WIND = "WIND";
    public static final String BC_JSON_VALUE_IR_YELLOW = "YELLOW";

    /**
     * If both share one unit, 30000 divided by 100 allows 300 retry intervals within the timeout.
     */
    public static final int BC_NOTIFICATIONS_CHANNEL_AVAILABEL_TIMOUT = 30000;
    public static final int BC_NOTIFICATIONS_RETRY_DELAY = 100;
    /**
     * Task identifier string.
     */
    public static final String BC_NOTIFICATION_DISPATCHES_CANCEL_TASKS = "BCNotificationcontrolDispatchCancelTasks";

    /**
     * Shutdown reason values for the SHUTDOWN notification's "reason" key.
     */
    public static final String BC_SHUTDOWN_REASON_ALLSTANDBY = "allStandby";
    public static final String BC_SHUTDOWN_REASON_IDLETIMEOUT = "idleTimeout";
    public static final String BC_SHUTDOWN_REASON_PLAYTIMEOUT = "playTimeout";
    public static final String BC_SHUTDOWN_REASON_POWEROFF = "powerOff";
    public static final String BC_SHUTDOWN_REASON_REBOOTAFTERUPDATE = "rebootAfterUpdate";
    public static final String BC_SHUTDOWN_REASON_REBOOTFACTORYRESET = "rebootToFactoryReset";
    public static final String BC_SHUTDOWN_REASON_REBOOTOPTIMIZEPERFORMANCE = "rebootToOptimizePerformance";
    public static final String BC_SHUTDOWN_REASON_STANDBY = "standby";

    /**
     * These three keys name settings; they hold names, not the sizes or times themselves.
     */
    public static final String BLOCKING_QUEUE_SIZE = "BlockingQueueSize";
    public static final String CLASS_NAME_NETWORK_CONNECTIVITY = "NetworkConnectivity";
    public static final String CONFIRM_PRODUCT_NOT_FOUND_DIALOG = "confirmProductNotFoundDialog";
    /**
     * Language names.
     */
    public static final String DANISH = "Danish";
    public static final String DUTCH = "Dutch";
    public static final String EDIT_BUTTON_DIALOG_FRAGMENT = "EditButtonDialog";
    public static final String EDIT_GROUPS_DIALOG = "edit_groups_dialog";
    public static final String EDIT_LIST_DIALOG = "edit_list_dialog";
    public static final String EDIT_SOURCE_DIALOG = "edit_source_dialog";
    public static final String ENGLISH = "English";
    /**
     * Event post delay, an int.
     */
    public static final int EVENT_POST_DEALY = 280;
    public static final String FINNISH = "Finnish";
    public static final String FRENCH = "French";
    /**
     * Category names GAMES, MEDIA, MUSIC, RADIO and TV.
     */
    public static final String GAMES = "GAMES";
    public static final String GERMAN = "German";
    public static final String HOME_MENU_FRAGMENT = "homeMenuFragment";
    public static final String HUNGARIAN = "Hungarian";
    public static final String ITALIAN = "Italian";
    public static final String JAPANESE = "Japanese";
    public static final String KOREAN = "Korean";
    public static final String MEDIA = "MEDIA";
    public static final String MUSIC = "MUSIC";
    public static final String NORWEGIAN = "Norwegian";
    /**
     * Notification data values; STANDARD and NONE appear in both keyboard and trackpad.
     */
    public static final String NOTIFICATION_DATA_HEADPHONE = "headphone";
    public static final String NOTIFICATION_DATA_KEYBOARD_EMAIL = "EMAIL";
    public static final String NOTIFICATION_DATA_KEYBOARD_STANDARD = "STANDARD";
    public static final String NOTIFICATION_DATA_KEYBOARD_WWW = "WWW";
    public static final String NOTIFICATION_DATA_NONE = "NONE";
    public static final String NOTIFICATION_DATA_SPEAKER = "speaker";
    public static final String NOTIFICATION_DATA_TRACKPAD_STANDARD = "STANDARD";
    /**
     * Notification types, duplicating the BC_JSON_NOTIFICATION_VALUE_* type values.
     */
    public static final String NOTIFICATION_TYPE_KEYBOARD = "KEYBOARD";
    public static final String NOTIFICATION_TYPE_SOURCE = "SOURCE";
    public static final String NOTIFICATION_TYPE_TRACKPAD = "TRACKPAD";
    public static final String NOTIFICATION_TYPE_VOLUME = "VOLUME";
    /**
     * Touch glow time, an int.
     */
    public static final int ON_TOUCH_GLOW_TIME = 200;
    /**
     * A fully qualified class name that ends in ".NetworkConnectivity", the same simple name as
     * CLASS_NAME_NETWORK_CONNECTIVITY.
     */
    public static final String PACKAGE_NAME_NETWORK_CONNECTIVITY = "com.garvilin.beomoment.NetworkConnectivity";
    public static final String POLISH = "Polish";
    /**
     * Product-not-found dialogs; one tag contains spaces.
     */
    public static final String PRODUCT_NOT_FOUND_DIALOG = "productNotFoundDialog";
    public static final String PRODUCT_NOT_FOUND_DIALOG_ZONES = "find product dialog zones";
    public static final String RADIO = "RADIO";

    /**
     * HTTP method tokens; method names in HTTP are case-sensitive.
     */
    public static final String REST_HTTP_METHOD_GET = "GET";
    public static final String REST_HTTP_METHOD_POST = "POST";
    public static final String REST_HTTP_METHOD_PUT = "PUT";
    /**
     * The registered JSON media type.
     */
    public static final String REST_JSON_MIME_TYPE = "application/json";
    /**
     * Mock server port and volume range; 0 to 90 inclusive gives 91 integer levels.
     */
    public static final int REST_MOCK_SERVER_TCP_PORT = 1234;
    public static final int REST_MOCK_SERVER_VOLUME_RANGE_MAXIMUM = 90;
    public static final int REST_MOCK_SERVER_VOLUME_RANGE_MINIMUM = 0;
    /**
     * REST keys, duplicating the BC_JSON_PARAM_* values.
     */
    public static final String REST_PARAM_INPUT_CHARACTER = "character";
    public static final String REST_PARAM_INPUT_CONTROL = "control";
    public static final String REST_PARAM_IR_COMMAND = "command";
    public static final String REST_PARAM_IR_TIMESTAMP = "timestamp";
    public static final String REST_PARAM_NOTIFICATION = "notification";
    public static final String REST_PARAM_NOTIFICATION_DATA = "data";
    public static final String REST_PARAM_NOTIFICATION_TYPE = "type";
    public static final String REST_PARAM_ZONE_ACTIVE_SOURCES = "activeSources";
    public static final String REST_PARAM_ZONE_ACTIVE_SOURCES_JOIN = "join";
    public static final String REST_PARAM_ZONE_ACTIVE_SOURCES_PRIMARY = "primary";
    public static final String REST_PARAM_ZONE_ACTIVE_SOURCES_SECONDARY = "secondary";
    public static final String REST_PARAM_ZONE_CATEGORY = "category";
    public static final String REST_PARAM_ZONE_CINEMA = "cinema";
    public static final String REST_PARAM_ZONE_FRIENDLY_NAME = "friendlyName";
    public static final String REST_PARAM_ZONE_PICTURE_FORMAT_2D3D = "2d3d";
    public static final String REST_PARAM_ZONE_PICTURE_FORMAT_MUTE = "mute";
    public static final String REST_PARAM_ZONE_SNAPSHOT = "snapshot";
    public static final String REST_PARAM_ZONE_SOURCES = "sources";
    public static final String REST_PARAM_ZONE_VOLUME_LEVEL = "level";
    public static final String REST_PARAM_ZONE_VOLUME_MUTED = "muted";
    public static final String REST_PARAM_ZONE_VOLUME_RANGE = "range";
    public static final String REST_PARAM_ZONE_VOLUME_RANGE_MAXIMUM = "maximum";
    public static final String REST_PARAM_ZONE_VOLUME_RANGE_MINIMUM = "minimum";
    /**
     * REST resources, duplicating the BC_JSON_RESOURCE_* values.
     */
    public static final String REST_RESOURCE_INPUT_CONTROL = "/BeoInput/Control";
    public static final String REST_RESOURCE_INPUT_INPUT = "/BeoInput/Input";
    public static final String REST_RESOURCE_IR_INPUT = "/BeoOneWay/Input";
    public static final String REST_RESOURCE_IR_RELEASE = "/BeoOneWay/Release";
    public static final String REST_RESOURCE_NOTIFICATIONS = "/BeoZone/Notifications";
    public static final String REST_RESOURCE_ZONE_ZONE_ACTIVE_SOURCES = "/BeoZone/Zone/ActiveSources";
    public static final String REST_RESOURCE_ZONE_ZONE_SOURCES = "/BeoZone/Zone/Sources";
    /**
     * These volume paths use "/BeoZone/Zone/Volume/..." without the "/Sound" segment of the
     * BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME tree.
     */
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_LEVEL = "/BeoZone/Zone/Volume/Level";
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_MUTED = "/BeoZone/Zone/Volume/Muted";
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_RANGE = "/BeoZone/Zone/Volume/Range";

    /**
     * Further language names.
     */
    public static final String ROMANIAN = "Romanian";
    public static final String RUSSIAN = "Russian";
    public static final String SELECT_GROUP_DIALOG = "select_group_dialog";
    /**
     * A DNS-SD service type in the "_name._tcp" form.
     */
    public static final String SERVICE_TYPE = "_beoremote._tcp";
    /**
     * Tag with a space.
     */
    public static final String SHOW_FRAGMENT = "show fragment";
    public static final String SHOW_HIDE_DIALOG = "show_hide_dialog";
    public static final String SIMPLIFIED_CHINESE = "Simplified Chinese";
    public static final String SPANISH = "Spanish";
    public static final String STAND_FRAGMENT = "standFragment";
    public static final String SWEDISH = "Swedish";
    /**
     * Build flag, an int.
     */
    public static final int TEST_BUILD = 1;
    /**
     * Setting-name keys.
     */
    public static final String THREAD_ALIVE_TIME = "ThreadAliveTime";
    public static final String THREAD_POOL_SIZE = "ThreadPoolSize";
    public static final String TOP_BAR_FRAGMENT = "topBarFragment";
    public static final String TRADITIONAL_CHINESE = "Traditional Chinese";
    public static final String TV = "TV";
    public static final String TV_CONTROL_FRAGMENT = "tvControlFragment";
    public static final String WIFI_DIALOG = "wifiDialog";

    /*
     * Wake-on-LAN settings.
     */
    public static final int WOL_BURSTS = 3;
    /**
     * The Wake-on-LAN values: the product of WOL_BURSTS and WOL_BURST_PACKETS is 18.
     */
    public static final long WOL_BURST_DELAY = 294L;
    public static final int WOL_BURST_PACKETS = 6;
    /**
     * Wake-on-LAN timeout, an int.
     */
    public static final int WOL_TIMEOUT = 60;
    /**
     * The IPv4 limited broadcast address, as a String.
     */
    public static final String WOL_UDP_IP = "255.255.255.255";
    /**
     * UDP port 9, the port conventionally used for Wake-on-LAN packets.
     */
    public static final int WOL_UDP_PORT = 9;

    /**
     * Zone fragments.
     */
    public static final String ZONE_FIND_PRODUCT_DIALOG = "zoneFindProductDialog";
    public static final String ZONE_MENU_FRAGMENT = "zoneFragment";
    /**
     * Dim amount, a float.
     */
    public static final float ZONE_MENU_FRAGMENT_DIM_AMOUNT = 0.6F;

    /*
     * Parameters for BeoZone device profiles.
     */
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_DLNA_SETTINGS_PROFILE = "dlnaSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_LINE_IN_SETTINGS_PROFILE = "lineInSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_REGIONAL_SETTINGS_PROFILE = "regionalSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_NETWORK_SETTINGS_PROFILE = "networkSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_FACTORY_RESET_PROFILE = "factoryResetProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_ASSOCIATION_PROFILE = "associationProfile";

    /*
     * Parameter for BeoZone content profiles.
     */
    public static enum BCContentProfile {
        /**
         * Each constant carries its wire string: for example DVB_PROFILE gives "dvbProfile".
         */
        DVB_PROFILE("dvbProfile"),
        STB_PROFILE("stbProfile"),
        NETRADIO_PROFILE("netRadioProfile"),
        DLNA_PROFILE("dlnaProfile"),
        DEEZER_PROFILE("deezerProfile"),
    	MOODWHEEL_PROFILE("moodWheelProfile"),
        /**
         * PLAYQUEUE_PROFILE gives "invalid", a string that matches none of the profile names in
         * this file.
         */
        PLAYQUEUE_PROFILE("invalid");

        /**
         * Set only in the constructor.
         */
        private String name;

        /**
         * Stores the wire string.
         */
        private BCContentProfile(String name) {
            this.name = name;
        }

        /**
         * toString returns the wire string, while name() still returns the constant name;
         * valueOf("dvbProfile") therefore throws IllegalArgumentException, and mapping a wire
         * string back means looping over values() and comparing toString().
         */
        public String toString() {
            return name;
        }
    }

    /**
     * Ordinals 0 to 3 follow the order of the keyboard string values.
     */
    public static enum BCKeyboardType {
        BCKeyboardTypeNone,
        BCKeyboardTypeStandard,
        BCKeyboardTypeWww,
        BCKeyboardTypeEmail
    }

    /**
     * Two trackpad types, matching the two trackpad string values.
     */
    public static enum BCTrackpadType {
        BCTrackpadTypeNone,
        BCTrackpadTypeStandard
    }

}
