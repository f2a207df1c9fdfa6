package com.example.localmusiclibrary;

public final class R {

    public static final class array {
        public static final int guide_screen_text_array = 2131099648;
    }

    public static final class string {

        public static final int ABOUT = 2131165184;
        public static final int APP_CRASH_REPORT = 2131165186;
        public static final int ARE_YOU_SURE = 2131165187;
        public static final int AUX = 2131165189;
        public static final int BUFFERING = 2131165190;
        public static final int BUFFER_ERROR = 2131165191;
        public static final int CANCEL = 2131165192;
        public static final int CANNOT_BROWSE_CONTENT = 2131165193;
        public static final int CHECK_PRODUCT = 2131165194;
        public static final int CONNECTION_ERROR = 2131165195;
        public static final int CONNECTION_LOST = 2131165196;
        public static final int COULD_NOT_CONNECT = 2131165197;
        public static final int COUNTRY = 2131165198;
        public static final int COUNT_COLLECTION = 2131165199;
        public static final int COUNT_COLLECTION_ONE = 2131165340;
        public static final int CRASH_REPORT_SUBMITTED = 2131165200;
        public static final int Cancel = 2131165201;
        public static final int DATA_SUBMITTED = 2131165202;
        public static final int DELETE = 2131165203;
        public static final int DELETE_PRODUCT = 2131165204;
        public static final int DLNA_LIBRARY = 2131165205;
        public static final int EMAIL = 2131165206;
        public static final int ENTER_DETAILS = 2131165207;
        public static final int FAVORITES = 2131165208;
        public static final int FIND = 2131165209;
        public static final int FULL_NAME = 2131165210;
        public static final int GUIDE_SOURCE_NAME = 2131165212;
        public static final int HIGH = 2131165213;
        public static final int LANGUAGE = 2131165214;
        public static final int LATER = 2131165215;
        public static final int LEGAL = 2131165216;
        public static final int LINE_IN = 2131165217;
        public static final int LOGIN = 2131165218;
        public static final int LOGIN_DETAIL = 2131165219;
        public static final int LOGIN_ERROR = 2131165220;
        public static final int LOGIN_FAIL = 2131165221;
        public static final int LOGOUT = 2131165222;
        public static final int LOGOUT_FAILED_TUNEIN = 2131165223;
        public static final int LOGOUT_TUNEIN = 2131165224;
        public static final int LOG_OUT_ACCOUNT = 2131165225;
        public static final int LOW = 2131165226;
        public static final int MEDIUM = 2131165227;
        public static final int MOBILE_LIBRARY = 2131165228;
        public static final int NETRADIO_SOURCE_NAME = 2131165229;
        public static final int NO = 2131165230;
        public static final int NO_RESULT_FOUND = 2131165231;
        public static final int OFF = 2131165232;
        public static final int OK = 2131165233;
        public static final int ON = 2131165234;
        public static final int PASSWORD = 2131165235;
        public static final int PLAY_MUSIC_HERE = 2131165237;
        public static final int PLAY_QUEUE = 2131165238;
        public static final int PRODUCT_NOT_AVAILABLE = 2131165239;
        public static final int PRODUCT_ON_SAME_NETWORK = 2131165240;
        public static final int QUALITY = 2131165241;
        public static final int RADIO = 2131165242;
        public static final int RADIO_CHANNELS = 2131165362;
        public static final int RADIO_QUALITY = 2131165243;
        public static final int RECONNECT = 2131165244;
        public static final int RECONNECT_ONE = 2131165245;
        public static final int RELIABILITY = 2131165246;
        public static final int RESTART_THE_APP = 2131165247;
        public static final int SEARCH = 2131165248;
        public static final int SETTINGS = 2131165249;
        public static final int SIGN_UP = 2131165250;
        public static final int SIGN_UP_DETAIL = 2131165251;
        public static final int SIGN_UP_NOW = 2131165252;
        public static final int SIGN_UP_TUNEIN = 2131165253;
        public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV = 2131165254;
        public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV_ONE = 2131165339;
        public static final int SKIP = 2131165255;
        public static final int SPOTIFY = 2131165256;
        public static final int STREAM_NOT_SUPPROTED = 2131165257;
        public static final int SUBMIT = 2131165258;
        public static final int SUBMITTED = 2131165259;
        public static final int SUBMIT_DATA = 2131165260;
        public static final int SUBMIT_LOG_REPORT = 2131165261;
        public static final int THIS_DEVICE = 2131165262;
        public static final int TUNEIN_LOGIN = 2131165264;
        public static final int TUNEIN_SIGNUP_ERROR = 2131165265;
        public static final int UNKNOWN_ERROR = 2131165266;
        public static final int UNSUPPORTED_FORMAT = 2131165267;
        public static final int VIEW_DEMO = 2131165268;
        public static final int WARNING = 2131165269;
        public static final int WIFI_BTN_PRESSED = 2131165270;
        public static final int WIFI_BTN_PRESSED_ONE = 2131165271;
        public static final int WIFI_ON = 2131165272;
        public static final int YES = 2131165273;
        public static final int app_name = 2131165274;
        public static final int log_submission_failed = 2131165275;
        public static final int ALBUM;
        public static final int ARTIST;
        public static final int GENRE;
        public static final int PLAYLIST;
        public static final int TRACK;
        public static final int ALBUM_DISC_HEADER = 2131165341;
        public static final int ARTIST_RADIO_CHANNELS = 2131165342;
        public static final int CITY = 2131165344;
        public static final int DEEZER_AUTHENTICATION_ERROR = 2131165346;
        public static final int DEEZER_LOGIN = 2131165347;
        public static final int DEEZER_PICKS = 2131165348;
        public static final int EMPTY_PLAYQUEUE = 2131165349;
        public static final int EMPTY_PLAYQUEUE_CONFIRMATION = 2131165350;
        public static final int FAVORITE_ARTISTS = 2131165351;
        public static final int FAVORITE_TRACKS = 2131165352;
        public static final int FAVORITE_Themed = 2131165353;
        public static final int GENRE_HEADER = 2131165354;
        public static final int LOG_OUT_DEEZER = 2131165355;
        public static final int MY_ALBUMS = 2131165356;
        public static final int MY_FRIEND_PLAYLIST = 2131165357;
        public static final int MY_PLAYLISTS = 2131165358;
        public static final int SIGN_UP_FAILED = 2131165363;
        public static final int SIGN_UP_FAILED_FETCH_COUNTRY = 2131165364;
        public static final int SIGN_UP_FAILED_MANDATORY = 2131165365;
        public static final int SIGN_UP_FAILED_VALIDATION_EMAIL = 2131165366;
        public static final int SIGN_UP_FAILED_VALIDATION_PASSWORD = 2131165367;
        public static final int SIGN_UP_SUCCESSFUL = 2131165368;
        public static final int STANDBY_SOURCE_NAME = 2131165369;
        public static final int THEMED_RADIO_CHANNELS = 2131165370;

        // assigned at class initialization, so these are not compile-time constants
        static {
            ALBUM = 2131165185;
            ARTIST = 2131165188;
            GENRE = 2131165211;
            PLAYLIST = 2131165236;
            TRACK = 2131165263;
        }
    }
}
