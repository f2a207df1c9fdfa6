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
	 * These keys describe one image entry: the entry itself, then its size, URL and media type.
	 * Changing any of them changes the JSON that is read or written.
	 */
	public static final String BC_CONTENT_PARAM_IMAGE = "image";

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
	 * These TXT record keys are compared as exact strings, so their case matters. For example,
	 * "productType" and "proxyMasterLinkType" use camel case while the others are lower case.
	 */
	public static final String BC_BONJOUR_TXT_RECORD_PRODUCT_JABBER_ID = "jid";
	public static final String BC_BONJOUR_TXT_RECORD_MAC = "mac";
	public static final String BC_BONJOUR_TXT_RECORD_ITEM = "item";
	public static final String BC_BONJOUR_TXT_RECORD_PRODUCT_TYPE = "productType";
	public static final String BC_BONJOUR_TXT_RECORD_TYPE = "type";
	public static final String BC_BONJOUR_TXT_RECORD_PROXY_MASTERLINK_TYPE = "proxyMasterLinkType";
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
	 * No unit is given for this value or for the request timeout above. Check the code that reads
	 * them before changing either one.
	 */
	public static final int BC_JSON_NOTIFICATION_CONNECTION_TIMEOUT = 120;
	
	/**
	 * Error Constants
	 */
	public static final String BC_ERROR_DOMAIN = "BCError";
	
	/**
	 * These codes are strings, not ints, so callers compare them as text. Keep each value unique:
	 * "1" through "7" each stand for one exception kind. Because these are compile-time constants,
	 * Java copies their values into any class that uses them, so changing one means recompiling
	 * those classes too.
	 */
	public static final String BC_ERROR_IOEXCEPTION = "1";
	public static final String BC_ERROR_SOCKETEXCEPTION = "2";
	public static final String BC_ERROR_EXCEPTION = "3";
	public static final String BC_ERROR_JSONEXCEPTION = "4";
	public static final String BC_ERROR_FILENOTFOUND_EXCEPTION = "5";
	public static final String BC_ERROR_URISYNTAX_EXCEPTION = "6";
	public static final String BC_ERROR_UNSUPPORTEDENCODING_EXCEPTION = "7";
	
	/**
	 * Unlike the codes above and below, these are readable messages and not numeric codes. Code
	 * that expects a digit string will not match them.
	 */
	public static final String BC_ERROR_INVALID_SEQUENCE_OF_CALL = "Invalid sequence of call";
	public static final String BC_ERROR_INVALID_ARGUMENTS = "Invalid arguments";
	public static final String BC_ERROR_OPERATION_NOT_SUPPORTED = "Operation not supported";

	/**
	 * These hold the HTTP status numbers as strings, so they share a type with the exception codes
	 * "1" to "7". The two sets must not overlap.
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
	 * These are keys inside the "_capabilities" object, not top-level parameters. "range" here and
	 * "range" in the volume payload are the same text but are read from different objects.
	 */
	public static final String BC_JSON_PARAM_CAPABILITIES_MIN = "min";
	public static final String BC_JSON_PARAM_CAPABILITIES_MAX = "max";
	public static final String BC_JSON_PARAM_CAPABILITIES_STEP = "step";
	public static final String BC_JSON_PARAM_CAPABILITIES_RANGE = "range";
	public static final String BC_JSON_PARAM_CAPABILITIES_VALUE = "value";
	public static final String BC_JSON_PARAM_CAPABILITIES_EDITABLE = "editable";
	
	public static final String BC_JSON_PARAM_CATEGORY = "category";
	public static final String BC_JSON_PARAM_COMMAND = "command";
	
	/**
	 * This is only the JSON key name. What the value holds is decided by the code that fills it.
	 */
	public static final String BC_JSON_PARAM_CIPHERTEXT = "cipherText";
	
	/**
	 * The status key and the notification name differ both in case and in wording. "lidPosition"
	 * is a field name, while "BUTTON_LID" is a type value.
	 */
	public static final String BC_JSON_PARAM_BUTTON_LID_STATUS = "lidPosition";
	public static final String BC_JSON_PARAM_BUTTON_LID_NOTIFICATION = "BUTTON_LID";
	
	public static final String BC_JSON_PARAM_BUFFER = "buffer";
	public static final String BC_JSON_PARAM_BUFFER_BUFFERTIME = "bufferTime";
	public static final String BC_JSON_PARAM_BUFFER_NETRADIO = "netRadio";
	
	
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_LIST = "albumList";
	/**
	 * "id" and "name" are common keys that other payloads also use. They only have meaning inside
	 * an album object from "albumList".
	 */
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ID = "id";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_NAME = "name";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_GENRE = "genre";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_IS_COMPILATION = "isCompilation";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_DISC_NUMBER = "discNumber";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ARTIST_NAME= "artistName";
	public static final String BC_JSON_PARAM_CONTENT_ALBUM_ARTIST_NAME_NORMALIZED = "artistNameNormalized";
	
	public static final String BC_JSON_PARAM_CONTENT_ALBUM = "album";
	
	/**
	 * These are path fragments starting with "/". Joining them to a base that already ends in "/"
	 * gives a double slash.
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
     * "lastId" goes in the query string. The keys below are read from each notification object in
     * the response.
     */
    public static final String BC_JSON_NOTIFICATION_QUERY_PARAM_LAST_ID = "lastId";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_ID = "id";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_TIMESTAMP = "timestamp";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_TYPE = "type";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_DATA = "data";
    public static final String BC_JSON_NOTIFICATION_PARAM_BEOZONE_NOTIFICATION = "notification";
    
    //Notification items    
    public static final String BC_JSON_NOTIFICATION_VALUE_SHUTDOWN = "SHUTDOWN";
    /**
     * "reason" is also the key used by the product-changed and listener-error payloads. It depends
     * on which notification type contains it.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SHUTDOWN_REASON = "reason";
    
    /**
     * This has the same value as the notification-type value for SOURCE further down. Either
     * constant matches the same incoming "SOURCE" type.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE = "SOURCE";
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE_PRIMARY = "primary";
    public static final String BC_JSON_NOTIFICATION_VALUE_BEOZONE_SOURCE_SECONDARY = "secondary";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_PROGRESS_INFORMATION = "PROGRESS_INFORMATION";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_START_TIME = "startTime";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_STATE = "state";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_TOTAL_DURATION = "totalDuration";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_POSITION = "position";
    public static final String BC_JSON_NOTIFICATION_PARAM_PROGRESS_INFORMATION_SEEK_SUPPORTED = "seekSupported";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD = "KEYBOARD";
    /**
     * "NONE" and "STANDARD" are also the trackpad values. A plain string comparison cannot tell
     * which notification a value came from without also checking the type.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_NONE = "NONE";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_STANDARD = "STANDARD";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_WWW  = "WWW";
    public static final String BC_JSON_NOTIFICATION_VALUE_KEYBOARD_EMAIL = "EMAIL";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD = "TRACKPAD";
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD_NONE = "NONE";
    public static final String BC_JSON_NOTIFICATION_VALUE_TRACKPAD_STANDARD = "STANDARD";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_RESOURCE_CHANGED = "RESOURCE_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_RESOURCE_CHANGED_SERVICE = "service";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_VOLUME = "VOLUME";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_LEVEL = "level";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_MUTED = "muted";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_HEADPHONE = "headphone";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_SPEAKER = "speaker";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE = "range";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE_MIN = "minimum";
    public static final String BC_JSON_NOTIFICATION_PARAM_VOLUME_RANGE_MAX = "maximum";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS = "NETWORK_SERVICE_STATUS";
    /**
     * These names are compared as exact strings, including the camel case in "tuneIn".
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS_DEEZERSERVICE = "deezer";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICE_STATUS_TUNEINSERVICE = "tuneIn";
    
    /**
     * Despite the VALUE in its name, this is a key ("status") inside the network-service payload.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NETWORK_SERVICESTATUS = "status";
      
    
    public static final String BC_JSON_NOTIFICATION_VALUE_STREAMING_STATUS = "STREAMING_STATUS";
    public static final String BC_JSON_NOTIFICATION_PARAM_STREAMING_STATUS_STATE = "state";
    public static final String BC_JSON_NOTIFICATION_PARAM_STREAMING_STATUS_REASONS = "reasons";
    
    
    /**
     * These are type values. The key that carries the changed item is one of the "contentId"
     * constants below.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_MOODWHEEL_CONTENT_CHANGED = "CONTENT_MOODWHEELITEM_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETRADIO_FAVORITELIST_CHANGED = "CONTENT_NETRADIO_FAVORITELIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_DEEZER_CONTENT_CHANGED = "CONTENT_DEEZER_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_DLNA_CONTENT_CHANGED = "CONTENT_DLNA_CHANGED";
    
    
    /**
     * All three contentId constants use the same key "contentId". Changing one alone would make
     * them disagree, even though one payload shape is shared.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_MOODWHEEL_CONTENT_ID = "contentId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NETRADIO_FAVORITELIST_ID = "contentId";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_CONTENT_STB_FAVORITE_LIST_CHANGED = "CONTENT_STB_FAVORITELIST_CHANGED";
    public static final String BC_JSON_NOTIFICATION_VALUE_CONTENT_DVB_FAVORITE_LIST_CHANGED = "CONTENT_DVB_FAVORITELIST_CHANGED";
    /**
     * This key "source" is lower case. The type value "SOURCE" is upper case, so they are not
     * interchangeable.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_CONTENT_CHANGED_SOURCE_ID = "source";
    public static final String BC_JSON_NOTIFICATION_PARAM_CONTENT_CHANGED_CONTENT_ID = "contentId";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_PLAY_QUEUE_CHANGED = "PLAY_QUEUE_CHANGED";
    /**
     * "revision" belongs to the play-queue notification.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_PLAY_QUEUE_CHANGED_REVISION = "revision";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_SYSTEM_SETTINGS_CHANGED = "SYSTEM_SETTINGS_CHANGED";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_SYSTEM_PRODUCT_CHANGED = "SYSTEM_PRODUCT_CHANGED";
    public static final String BC_JSON_NOTIFICATION_PARAM_SYSTEM_PRODUCT_CHANGED_JID = "jid";
    public static final String BC_JSON_NOTIFICATION_PARAM_SYSTEM_PRODUCT_CHANGED_REASON = "reason";
    
    /**
     * This has the same value as the SOURCE type value above.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE = "SOURCE";
    

    //Now playing notifications
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_PLAY_QUEUE_ID = "playQueueId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_PLAY_QUEUE_ITEM_ID = "playQueueItemId";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_ERROR = "error";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_LEGACY = "NOW_PLAYING_LEGACY";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_LEGACY_TRACK_NUMBER = "trackNumber";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_ENDED = "NOW_PLAYING_ENDED";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_NET_RADIO = "NOW_PLAYING_NET_RADIO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_LANGUAGES = "languages";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_COUNTRY = "country";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_GENRE = "genre";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_NET_RADIO_NAME = "name";
    
    
    /**
     * "name", "genre" and "duration" are also used by other now-playing types. Read them only
     * after checking the notification type.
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
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_TRACK_IMAGE = "trackImage";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ARTIST_IMAGE = "artistImage";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_MUSIC_ALBUM_IMAGE = "albumImage";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_STORED_VIDEO = "NOW_PLAYING_STORED_VIDEO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_DURATION = "duration";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_VIDEO_DATE_TIME = "dateTime";
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_STORED_PHOTO = "NOW_PLAYING_STORED_PHOTO";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_PHOTO_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_STORED_PHOTO_DATE_TIME = "dateTime";
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_EXTERNAL_SOURCE = "NOW_PLAYING_EXTERNAL_SOURCE";
    public static final String BC_JSON_NOTIFICATION_PARAM_NOW_PLAYING_EXTERNAL_SOURCE_CONNECTOR = "connector";
    

    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RECORDING = "NOW_PLAYING_DVB_RECORDING";
    /**
     * "category" appears both at the recording level and inside "programInfo". Which object is
     * read decides the meaning.
     */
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
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL = "NOW_PLAYING_DVB_RADIO_CHANNEL";
    /**
     * Despite the VALUE prefix, these are keys. They match the NUMBER_AND_NAME keys one for one
     * ("name", "number", "tuner", "dvb", "gracenote", "id", "triplet", "onId", "serviceId",
     * "tsId"), so channel parsing can share the same structure.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_NAME = "name";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_NUMBER = "number";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TUNER = "tuner";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_DVB = "dvb";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_GRACENOTE = "gracenote";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_GRACENOTE_ID = "id";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET = "triplet";
    /**
     * The three triplet keys are read together from the "triplet" object. One missing key leaves
     * the triplet incomplete.
     */
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_ONID = "onId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_SID = "serviceId";
    public static final String BC_JSON_NOTIFICATION_VALUE_NOW_PLAYING_DVB_RADIO_CHANNEL_TRIPLET_TSID = "tsId";
    
    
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
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE_EXPERIENCE_CHANGED = "SOURCE_EXPERIENCE_CHANGED";
    /**
     * "reason" and "jid" are read from inside "listenerError", not from the top level of the
     * notification.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR = "listenerError";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR_REASON = "reason";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_EXPERIENCE_CHANGED_LISTENER_ERROR_JID = "jid"; 
    
    
    public static final String BC_JSON_NOTIFICATION_VALUE_SOURCE_LIST_CHANGED = "SOURCE_LIST_CHANGED";
    /**
     * These have the same values as the source primary and secondary constants above.
     */
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_PRIMARY = "primary";
    public static final String BC_JSON_NOTIFICATION_PARAM_SOURCE_SECONDARY = "secondary";
    
    
    /**
     * Dialog tags
     */
    public static final String ACTIVITY_INDICATOR_DIALOG = "ZoneMenuProgressDialog";
    /**
     * Dialog tags are used to find a dialog again, so each tag must be unique among the dialogs
     * shown at the same time.
     */
    public static final String ALL_STANDBY_DIALOG = "allStandbyDialog";
    
}
