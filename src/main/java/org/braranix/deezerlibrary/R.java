package org.braranix.deezerlibrary;

public final class R {
	
	public static final class string {
		/*
		 * NETRADIO
		 */
		public static final int GUIDE_SOURCE_NAME = 0x7f07001c;
		public static final int NETRADIO_SOURCE_NAME = 0x7f07002d;


		public static final int app_name = 0x7f07005a;
		public static final int log_submission_failed = 0x7f07005b;
		public static final int RADIO = 0x7f07003a;
		public static final int ALBUM = 0x7f070001;
		public static final int ALBUM_DISC_HEADER = 0x7f07009d;
		public static final int APP_CRASH_REPORT = 0x7f070002;
		public static final int CANNOT_BROWSE_CONTENT = 0x7f070009;
		public static final int CITY = 0x7f0700a0;
		public static final int CONNECTION_ERROR = 0x7f07000b;
		public static final int Cancel = 0x7f070011;
		public static final int THIS_DEVICE = 0x7f07004e;
		public static final int COUNTRY = 0x7f07000e;
		public static final int LEGAL = 0x7f070020;
		public static final int CONNECTION_LOST = 0x7f07000c;
		public static final int SETTINGS = 0x7f070041;
		public static final int LANGUAGE = 0x7f07001e;
		public static final int LOGOUT = 0x7f070026;
		public static final int SEARCH = 0x7f070040;
		public static final int WIFI_BTN_PRESSED = 0x7f070056;
		public static final int WIFI_BTN_PRESSED_ONE = 0x7f070057;
		public static final int FULL_NAME = 0x7f07001a;
		public static final int DLNA_LIBRARY = 0x7f070015;
		public static final int GENRE = 0x7f07001b;
		public static final int STREAM_NOT_SUPPROTED = 0x7f070049;
		public static final int PLAY_QUEUE = 0x7f070036;
		public static final int UNSUPPORTED_FORMAT = 0x7f070053;
		public static final int SUBMITTED = 0x7f07004b;
		public static final int DATA_SUBMITTED = 0x7f070012;
		public static final int SKIP = 0x7f070047;
		public static final int STANDBY_SOURCE_NAME = 0x7f0700b9;
		public static final int THEMED_RADIO_CHANNELS = 0x7f0700ba;
		
		public static final int FIND = 0x7f070019;
		public static final int NO = 0x7f07002e;
		public static final int OFF = 0x7f070030;
		public static final int OK = 0x7f070031;
		public static final int PRODUCT_NOT_AVAILABLE = 0x7f070037;
		public static final int PRODUCT_ON_SAME_NETWORK = 0x7f070038;
		public static final int SUBMIT = 0x7f07004a;
		public static final int LOGOUT_TUNEIN = 0x7f070028;

		public static final int MEDIUM = 0x7f07002b;
		public static final int TRACK = 0x7f07004f;
		public static final int VIEW_DEMO = 0x7f070054;
		public static final int ABOUT = 0x7f070000;
		public static final int ARTIST = 0x7f070004;
		public static final int AUX = 0x7f070005;
		public static final int BUFFERING = 0x7f070006;
		public static final int CANCEL = 0x7f070008;
		public static final int CHECK_PRODUCT = 0x7f07000a;
		public static final int DELETE = 0x7f070013;
		public static final int DELETE_PRODUCT = 0x7f070014;
		public static final int EMAIL = 0x7f070016;
		public static final int LATER = 0x7f07001f;
		public static final int LINE_IN = 0x7f070021;
		public static final int NO_RESULT_FOUND = 0x7f07002f;
		public static final int ARE_YOU_SURE = 0x7f070003;
		public static final int CRASH_REPORT_SUBMITTED = 0x7f070010;
		public static final int MOBILE_LIBRARY = 0x7f07002c;
		public static final int ON = 0x7f070032;
		public static final int RELIABILITY = 0x7f07003e;
		public static final int RESTART_THE_APP = 0x7f07003f;
		public static final int QUALITY = 0x7f070039;
		public static final int RADIO_QUALITY = 0x7f07003b;
		public static final int LOW = 0x7f07002a;
		public static final int FAVORITES = 0x7f070018;
		public static final int BUFFER_ERROR = 0x7f070007;
		public static final int COULD_NOT_CONNECT = 0x7f07000d;
		public static final int SUBMIT_LOG_REPORT = 0x7f07004d;
		public static final int SPOTIFY = 0x7f070048;
		public static final int SUBMIT_DATA = 0x7f07004c;
		
		public static final int HIGH = 0x7f07001d;
		public static final int PASSWORD = 0x7f070033;
		public static final int ENTER_DETAILS = 0x7f070017;
		public static final int SIGN_UP_NOW = 0x7f070044;
		public static final int TUNEIN_LOGIN = 0x7f070050;
		
		public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV = 0x7f070046;
		
		public static final int PLAYLIST = 0x7f070034;
		public static final int LOGIN_DETAIL = 0x7f070023;
		public static final int LOGIN = 0x7f070022;
		public static final int LOGIN_ERROR = 0x7f070024;
		public static final int LOGIN_FAIL = 0x7f070025;
		
		public static final int LOGOUT_FAILED_TUNEIN = 0x7f070027;
		public static final int SIGN_UP_TUNEIN = 0x7f070045;
		public static final int SIGN_UP_DETAIL = 0x7f070043;
		public static final int TUNEIN_SIGNUP_ERROR = 0x7f070051;
		public static final int YES = 0x7f070059;
		public static final int COUNT_COLLECTION = 0x7f07000f;
		public static final int GENRE_HEADER = 0x7f0700aa;
		public static final int PLAY_MUSIC_HERE = 0x7f070035;
		public static final int WARNING = 0x7f070055;
		public static final int MY_FRIEND_PLAYLIST=0x7f0700ad;

		public static final int SIGN_UP_TUNEIN_DETAIL_ADD_FAV_ONE = 0x7f07009b;
		public static final int COUNT_COLLECTION_ONE = 0x7f07009c;
		public static final int DEEZER_LOGIN = 0x7f0700a3;
		public static final int SIGN_UP = 0x7f070042;
		public static final int FAVORITE_Themed = 0x7f0700a9;
		public static final int MY_PLAYLISTS = 0x7f0700ae;
		public static final int MY_ALBUMS = 0x7f0700ac;
		public static final int DEEZER_AUTHENTICATION_ERROR = 0x7f0700a2;
		public static final int EMPTY_PLAYQUEUE_CONFIRMATION = 0x7f0700a6;
		public static final int EMPTY_PLAYQUEUE = 0x7f0700a5;
		public static final int LOG_OUT_DEEZER = 0x7f0700ab;
		public static final int FAVORITE_TRACKS = 0x7f0700a8;
		public static final int FAVORITE_ARTISTS = 0x7f0700a7;
		public static final int ARTIST_RADIO_CHANNELS = 0x7f07009e;
		public static final int RADIO_CHANNELS = 0x7f0700b2;
		public static final int SIGN_UP_FAILED = 0x7f0700b3;
		public static final int SIGN_UP_FAILED_FETCH_COUNTRY = 0x7f0700b4;
		public static final int SIGN_UP_FAILED_MANDATORY = 0x7f0700b5;
		public static final int SIGN_UP_FAILED_VALIDATION_EMAIL = 0x7f0700b6;
		public static final int SIGN_UP_FAILED_VALIDATION_PASSWORD = 0x7f0700b7;
		public static final int RECONNECT_ONE = 0x7f07003d;
		public static final int RECONNECT = 0x7f07003c;
		public static final int SIGN_UP_SUCCESSFUL = 0x7f0700b8;
		public static final int DEEZER_PICKS = 0x7f0700a4;
		public static final int LOG_OUT_ACCOUNT = 0x7f070029;
		public static final int WIFI_ON = 0x7f070058;
	}
	public static final class array {
		public static final int guide_screen_text_array = 0x7f060000;
	}
}
