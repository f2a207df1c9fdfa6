package org.braranix.beonetremoteclient.helpers;

/**
 * Constants of the remote client: REST resource paths and values,
 * notification and shutdown identifiers, language names, timing and network
 * settings, and the content profile and keyboard/trackpad type enums.
 */
public interface Constants {


    public static final String BC_JSON_RESOURCE_ZONE_ZONE_RELEASE = "/Release";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOURCES = "/BeoZone/Zone/Sources";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SNAPSHOT = "/BeoZone/Zone/Snapshot";

    /**
     * The volume paths end with a slash so that the sub-resources below can be appended directly,
     * e.g. "/BeoZone/Zone/Sound/Volume/" + "Speaker/" + "Level/" gives
     * "/BeoZone/Zone/Sound/Volume/Speaker/Level/".
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME               = "/BeoZone/Zone/Sound/Volume/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE     = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME + "Headphone/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_LEVEL         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Level/";
    /**
     * DefaultLevel and ContinuousLevelAction carry no trailing slash, unlike Level, Muted and
     * Range; anything appended to these paths needs its own separator.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_DEFAULT_VOLUME = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "DefaultLevel";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_MUTED         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Muted/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_RANGE         = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "Range/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE_CONTINUOUS_LEVEL_ACTION = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_HEADPHONE + "ContinuousLevelAction";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER       = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME + "Speaker/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_LEVEL           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Level/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_DEFAULT_VOLUME = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "DefaultLevel";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_MUTED           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Muted/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_RANGE           = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "Range/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER_CONTINUOUS_LEVEL_ACTION = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_VOLUME_SPEAKER + "ContinuousLevelAction";

    /**
     * Values for the ContinuousLevelAction resources; "none" ends a continuous up or down change.
     */
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_NONE = "none";
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_UP = "continuousUp";
    public static final String BC_JSON_VALUE_ZONE_VOLUME_CONTINUOUS_LEVEL_ACTION_DOWN = "continuousDown";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_WIRELESS_SPEAKER_SETUP = "/BeoZone/Zone/Sound/SpeakerWirelessSetup/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_WIRED_SPEAKER_SETUP    = "/BeoZone/Zone/Sound/SpeakerWiredSetup/";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP        = "/BeoZone/Zone/Sound/SpeakerGroup/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP_ACTIVE = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_SPEAKER_GROUP + "Active/";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE                 = "/BeoZone/Zone/Sound/Mode/";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE_ACTIVE          = BC_JSON_RESOURCE_ZONE_ZONE_SOUND_MODE + "Active";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_SOUND_ADJUSTMENT           = "/BeoZone/Zone/Sound/Adjustment/";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND            = "/BeoZone/Zone/Stand";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_ACTIVE     = "/BeoZone/Zone/Stand/Active";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_DIRECTION         = "direction";
    /**
     * The supported-motions key holds the same text as the "none" direction value, so a comparison
     * against one of these strings cannot tell the two constants apart.
     */
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_SUPPORTED_MOTIONS = "none";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_TURN        = "turn";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_ROTATE      = "rotate";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_TILT        = "tilt";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_MOTION_LIFT        = "lift";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STAND_DIRECTION_NONE     = "none";

    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_PLAY       = "/BeoZone/Zone/Stream/Play";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_STOP       = "/BeoZone/Zone/Stream/Stop";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_PAUSE      = "/BeoZone/Zone/Stream/Pause";
    /**
     * Unlike the neighbouring stream paths, this and the Backward constant are typed Object, so
     * they cannot be passed directly where a String is expected without a cast or String.valueOf.
     */
    public static final Object BC_JSON_RESOURCE_ZONE_ZONE_STREAM_FORWARD    = "/BeoZone/Zone/Stream/Forward";
    public static final Object BC_JSON_RESOURCE_ZONE_ZONE_STREAM_BACKWARD   = "/BeoZone/Zone/Stream/Backward";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_WIND   	 = "/BeoZone/Zone/Stream/Wind";
    public static final String BC_JSON_RESOURCE_ZONE_ZONE_STREAM_REWIND     = "/BeoZone/Zone/Stream/Rewind";

    /*
     * One-way (IR) command values.
     */
    public static final String BC_JSON_VALUE_IR_ALL_STANDBY = "ALL_STANDBY";
    public static final String BC_JSON_VALUE_IR_BACK = "BACK";
    public static final String BC_JSON_VALUE_IR_BLUE = "BLUE";
    public static final String BC_JSON_VALUE_IR_CHANNEL_SWAP = "CHANNEL_SWAP";
    public static final String BC_JSON_VALUE_IR_CONTINUE = "CONTINUE";
    /**
     * Delay in milliseconds between repeated CONTINUE commands while a key is held.
     */
    public static final long BC_JSON_VALUE_IR_CONTINUE_DELAY = 180L;
    public static final String BC_JSON_VALUE_IR_CURSOR_DOWN = "CURSOR_DOWN";
    public static final String BC_JSON_VALUE_IR_CURSOR_LEFT = "CURSOR_LEFT";
    public static final String BC_JSON_VALUE_IR_CURSOR_RIGHT = "CURSOR_RIGHT";
    public static final String BC_JSON_VALUE_IR_CURSOR_UP = "CURSOR_UP";
    /**
     * Prefix only; a digit is appended to form the full command, e.g. "DIGIT_" + 5 gives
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
     * Delay in milliseconds tied to the PANEL_OFF command; at 25000 ms it is far longer than the
     * other IR delays.
     */
    public static final long BC_JSON_VALUE_IR_PANEL_OFF_DELAY = 25000L;
    public static final String BC_JSON_VALUE_IR_PICTURE_FORMAT = "PICTURE_FORMAT";
    public static final String BC_JSON_VALUE_IR_PICTURE_MODE = "PICTURE_MODE";
    public static final String BC_JSON_VALUE_IR_PICTURE_SIZE = "PICTURE_SIZE";
    public static final String BC_JSON_VALUE_IR_PLAY = "PLAY";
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
     * Delay in milliseconds between repeated volume step commands.
     */
    public static final long BC_JSON_VALUE_IR_VOLUME_DELAY = 150L;
    public static final String BC_JSON_VALUE_IR_VOLUME_DOWN = "VOLUME_DOWN";
    public static final String BC_JSON_VALUE_IR_VOLUME_UP = "VOLUME_UP";
    public static final String BC_JSON_VALUE_IR_WIND = "WIND";
    public static final String BC_JSON_VALUE_IR_YELLOW = "YELLOW";

    /**
     * Time in milliseconds to wait for the notification channel to become available, i.e. 30
     * seconds.
     */
    public static final int BC_NOTIFICATIONS_CHANNEL_AVAILABEL_TIMOUT = 30000;
    /**
     * Pause in milliseconds before a failed notification request is retried.
     */
    public static final int BC_NOTIFICATIONS_RETRY_DELAY = 100;
    public static final String BC_NOTIFICATION_DISPATCHES_CANCEL_TASKS = "BCNotificationcontrolDispatchCancelTasks";

    public static final String BC_SHUTDOWN_REASON_ALLSTANDBY = "allStandby";
    public static final String BC_SHUTDOWN_REASON_IDLETIMEOUT = "idleTimeout";
    public static final String BC_SHUTDOWN_REASON_PLAYTIMEOUT = "playTimeout";
    public static final String BC_SHUTDOWN_REASON_POWEROFF = "powerOff";
    public static final String BC_SHUTDOWN_REASON_REBOOTAFTERUPDATE = "rebootAfterUpdate";
    public static final String BC_SHUTDOWN_REASON_REBOOTFACTORYRESET = "rebootToFactoryReset";
    public static final String BC_SHUTDOWN_REASON_REBOOTOPTIMIZEPERFORMANCE = "rebootToOptimizePerformance";
    public static final String BC_SHUTDOWN_REASON_STANDBY = "standby";

    /**
     * The keys below name settings and fragment or dialog tags, not values; changing one breaks
     * the lookup that uses it.
     */
    public static final String BLOCKING_QUEUE_SIZE = "BlockingQueueSize";
    public static final String CLASS_NAME_NETWORK_CONNECTIVITY = "NetworkConnectivity";
    public static final String CONFIRM_PRODUCT_NOT_FOUND_DIALOG = "confirmProductNotFoundDialog";
    public static final String DANISH = "Danish";
    public static final String DUTCH = "Dutch";
    public static final String EDIT_BUTTON_DIALOG_FRAGMENT = "EditButtonDialog";
    public static final String EDIT_GROUPS_DIALOG = "edit_groups_dialog";
    public static final String EDIT_LIST_DIALOG = "edit_list_dialog";
    public static final String EDIT_SOURCE_DIALOG = "edit_source_dialog";
    public static final String ENGLISH = "English";
    /**
     * Delay in milliseconds before a posted event is handled.
     */
    public static final int EVENT_POST_DEALY = 280;
    public static final String FINNISH = "Finnish";
    public static final String FRENCH = "French";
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
    public static final String NOTIFICATION_DATA_HEADPHONE = "headphone";
    public static final String NOTIFICATION_DATA_KEYBOARD_EMAIL = "EMAIL";
    public static final String NOTIFICATION_DATA_KEYBOARD_STANDARD = "STANDARD";
    public static final String NOTIFICATION_DATA_KEYBOARD_WWW = "WWW";
    public static final String NOTIFICATION_DATA_NONE = "NONE";
    public static final String NOTIFICATION_DATA_SPEAKER = "speaker";
    /**
     * Same text as NOTIFICATION_DATA_KEYBOARD_STANDARD; the notification type field, not the data
     * value, tells a keyboard notification from a trackpad one.
     */
    public static final String NOTIFICATION_DATA_TRACKPAD_STANDARD = "STANDARD";
    public static final String NOTIFICATION_TYPE_KEYBOARD = "KEYBOARD";
    public static final String NOTIFICATION_TYPE_SOURCE = "SOURCE";
    public static final String NOTIFICATION_TYPE_TRACKPAD = "TRACKPAD";
    public static final String NOTIFICATION_TYPE_VOLUME = "VOLUME";
    /**
     * Duration in milliseconds of the touch highlight.
     */
    public static final int ON_TOUCH_GLOW_TIME = 200;
    public static final String PACKAGE_NAME_NETWORK_CONNECTIVITY = "com.garvilin.beomoment.NetworkConnectivity";
    public static final String POLISH = "Polish";
    public static final String PRODUCT_NOT_FOUND_DIALOG = "productNotFoundDialog";
    public static final String PRODUCT_NOT_FOUND_DIALOG_ZONES = "find product dialog zones";
    public static final String RADIO = "RADIO";

    /**
     * HTTP method names and the JSON content type used for REST requests.
     */
    public static final String REST_HTTP_METHOD_GET = "GET";
    public static final String REST_HTTP_METHOD_POST = "POST";
    public static final String REST_HTTP_METHOD_PUT = "PUT";
    public static final String REST_JSON_MIME_TYPE = "application/json";
    /**
     * Port and volume bounds used only by the local mock server; the real volume range is read
     * from the Range resources.
     */
    public static final int REST_MOCK_SERVER_TCP_PORT = 1234;
    public static final int REST_MOCK_SERVER_VOLUME_RANGE_MAXIMUM = 90;
    public static final int REST_MOCK_SERVER_VOLUME_RANGE_MINIMUM = 0;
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
    public static final String REST_RESOURCE_INPUT_CONTROL = "/BeoInput/Control";
    public static final String REST_RESOURCE_INPUT_INPUT = "/BeoInput/Input";
    public static final String REST_RESOURCE_IR_INPUT = "/BeoOneWay/Input";
    public static final String REST_RESOURCE_IR_RELEASE = "/BeoOneWay/Release";
    public static final String REST_RESOURCE_NOTIFICATIONS = "/BeoZone/Notifications";
    /**
     * These REST_RESOURCE paths use /BeoZone/Zone/Volume/ while the BC_JSON volume paths above use
     * /BeoZone/Zone/Sound/Volume/; the two sets point at different resources.
     */
    public static final String REST_RESOURCE_ZONE_ZONE_ACTIVE_SOURCES = "/BeoZone/Zone/ActiveSources";
    /**
     * Same path as BC_JSON_RESOURCE_ZONE_ZONE_SOURCES.
     */
    public static final String REST_RESOURCE_ZONE_ZONE_SOURCES = "/BeoZone/Zone/Sources";
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_LEVEL = "/BeoZone/Zone/Volume/Level";
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_MUTED = "/BeoZone/Zone/Volume/Muted";
    public static final String REST_RESOURCE_ZONE_ZONE_VOLUME_RANGE = "/BeoZone/Zone/Volume/Range";

    public static final String ROMANIAN = "Romanian";
    public static final String RUSSIAN = "Russian";
    public static final String SELECT_GROUP_DIALOG = "select_group_dialog";
    /**
     * DNS-SD service type used to discover products on the local network.
     */
    public static final String SERVICE_TYPE = "_beoremote._tcp";
    public static final String SHOW_FRAGMENT = "show fragment";
    public static final String SHOW_HIDE_DIALOG = "show_hide_dialog";
    public static final String SIMPLIFIED_CHINESE = "Simplified Chinese";
    public static final String SPANISH = "Spanish";
    public static final String STAND_FRAGMENT = "standFragment";
    public static final String SWEDISH = "Swedish";
    /**
     * Build flag; the value 1 marks a test build.
     */
    public static final int TEST_BUILD = 1;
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
    public static final long WOL_BURST_DELAY = 294L;
    public static final int WOL_BURST_PACKETS = 6;
    /**
     * Overall time to wait for the product to wake after Wake-on-LAN, in seconds.
     */
    public static final int WOL_TIMEOUT = 60;
    /**
     * Packets go to the limited broadcast address, so they stay on the local network segment.
     */
    public static final String WOL_UDP_IP = "255.255.255.255";
    /**
     * UDP port 9 is the discard port conventionally used for magic packets.
     */
    public static final int WOL_UDP_PORT = 9;

    public static final String ZONE_FIND_PRODUCT_DIALOG = "zoneFindProductDialog";
    public static final String ZONE_MENU_FRAGMENT = "zoneFragment";
    /**
     * Window dim amount in the range 0 to 1 applied behind the zone menu.
     */
    public static final float ZONE_MENU_FRAGMENT_DIM_AMOUNT = 0.6F;

    /*
     * Parameters for BeoZone device profiles.
     */
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_DLNA_SETTINGS_PROFILE = "dlnaSettingsProfile";
    /**
     * These device profile names are typed Object rather than String, so code that needs them as
     * strings must convert them; the string content itself is the JSON key.
     */
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_LINE_IN_SETTINGS_PROFILE = "lineInSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_REGIONAL_SETTINGS_PROFILE = "regionalSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_NETWORK_SETTINGS_PROFILE = "networkSettingsProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_FACTORY_RESET_PROFILE = "factoryResetProfile";
    public static final Object BC_JSON_PARAM_DEVICE_PROFILE_ASSOCIATION_PROFILE = "associationProfile";

    /*
     * Parameter for BeoZone content profiles.
     */
    public static enum BCContentProfile {
        DVB_PROFILE("dvbProfile"),
        STB_PROFILE("stbProfile"),
        NETRADIO_PROFILE("netRadioProfile"),
        DLNA_PROFILE("dlnaProfile"),
        DEEZER_PROFILE("deezerProfile"),
    	MOODWHEEL_PROFILE("moodWheelProfile"),
        /**
         * PLAYQUEUE_PROFILE serialises as "invalid" through toString, so it never matches a real
         * profile name; code that maps JSON names back to constants by comparing against
         * toString() will not find a play queue profile this way.
         */
        PLAYQUEUE_PROFILE("invalid");

        /**
         * Holds the wire name used in JSON; set once in the constructor and never changed.
         */
        private String name;

        private BCContentProfile(String name) {
            this.name = name;
        }

        /**
         * toString returns the JSON profile name, not the constant name, so string concatenation
         * and logging produce values such as "dvbProfile"; use name() when the enum identifier
         * itself is needed.
         */
        public String toString() {
            return name;
        }
    }

    /**
     * Keyboard types mirror the NOTIFICATION_DATA_KEYBOARD values plus NONE.
     */
    public static enum BCKeyboardType {
        BCKeyboardTypeNone,
        BCKeyboardTypeStandard,
        BCKeyboardTypeWww,
        BCKeyboardTypeEmail
    }

    /**
     * Trackpad types mirror NOTIFICATION_DATA_TRACKPAD_STANDARD plus NONE.
     */
    public static enum BCTrackpadType {
        BCTrackpadTypeNone,
        BCTrackpadTypeStandard
    }

}
