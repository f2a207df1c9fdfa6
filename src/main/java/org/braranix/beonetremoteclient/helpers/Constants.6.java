package org.braranix.beonetremoteclient.helpers;

// String constants for the JSON parameter names and resource paths used by the BeoZone, BeoInput
// and BeoOneWay services.
public interface Constants {
	// Beonet Constants
	//
	// JSON Parameter
	public static final String BC_JSON_RESOURCE_SERVICES = "/";

	// JSON Parameter BeoInput
	public static final String BC_JSON_RESOURCE_INPUT_INPUT = "/BeoInput/Input";
	/**
	 * The BeoInput paths follow the same "/Service/Name" pattern as the zone paths and are joined
	 * to the same base in the same way.
	 */
	public static final String BC_JSON_RESOURCE_INPUT_CONTROL = "/BeoInput/Control";
	public static final String BC_JSON_RESOURCE_INPUT_POINTER_MOVE = "/BeoInput/PointerMove";
	// JSON Parameter BeoOneWay
	public static final String BC_JSON_RESOURCE_IR_INPUT = "/BeoOneWay/Input";
	// JSON Parameter BeoZone
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_ACTIVE_SOURCES = "/BeoZone/Zone/ActiveSources";
	/**
	 * The query part is baked into the constant, so nothing may append another "?" to it; any
	 * extra parameters have to be joined with "&" instead.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_FEATURES = "/BeoZone/Zone/?list=recursive+features";
	/**
	 * Carries the same embedded query as the zone features path, so the same rule about appending
	 * parameters applies here.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_SYSTEM_FEATURES = "/BeoZone/System/?list=recursive+features";
	
	/**
	 * Unlike the other resource constants, this path has no leading slash and no "/BeoZone"
	 * prefix, so it must be appended to a base that already ends at the BeoZone level; using it as
	 * a full resource path would address the wrong location.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PLAY_QUEUE = "Zone/PlayQueue";
	/**
	 * Same relative form as the play queue path above, so the same base must be prepended before
	 * it is sent.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PLAY_QUEUE_MANAGEMENT = "Zone/PlayQueue/Management";

	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DEVICE_INFORMATION = "/BeoZone/Zone/Device/Information";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DEVICE_TOGGLE_POWER = "/BeoZone/Zone/Device/TogglePower";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_EJECT = "/BeoZone/Zone/Device/Eject";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_ONEWAY_JOIN = "/BeoZone/Zone/Device/OneWayJoin";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DISC_TRACK = "/BeoZone/Zone/Device/DiscTrack";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_DIGITS = "/BeoZone/Zone/Digits";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CUSTOM_COMMANDS = "/BeoZone/Zone/Custom/Commands";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CUSTOM_DISPATCH = "/BeoZone/Zone/Custom/Dispatch";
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
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_RED = "/BeoZone/Zone/Generic/Red";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_GREEN = "/BeoZone/Zone/Generic/Green";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_YELLOW = "/BeoZone/Zone/Generic/Yellow";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_GENERIC_BLUE = "/BeoZone/Zone/Generic/Blue";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_STEP_UP = "/BeoZone/Zone/List/StepUp";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_STEP_DOWN = "/BeoZone/Zone/List/StepDown";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_SHUFFLE = "/BeoZone/Zone/List/Shuffle";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_REPEAT = "/BeoZone/Zone/List/Repeat";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_LIST_PREVIOUS_ELEMENT = "/BeoZone/Zone/List/PreviousElement";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_ROOT = "/BeoZone/Zone/Menu/Root";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_SETUP = "/BeoZone/Zone/Menu/Setup";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MENU_TEXT = "/BeoZone/Zone/Menu/Text";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_MOTS = "/BeoZone/Zone/Device/Mots";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT = "/BeoZone/Zone/Picture/Format";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_MODE = "/BeoZone/Zone/Picture/Mode";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_RECORD_RECORD = "/BeoZone/Zone/Record/Record";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_MODE_ACTIVE = "/BeoZone/Zone/Picture/Mode/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_ACTIVE = "/BeoZone/Zone/Picture/Format/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_MOTION = "/BeoZone/Zone/Picture/Format/Motion";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_PAP = "/BeoZone/Zone/Picture/Format/Pap";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_MUTE = "/BeoZone/Zone/Picture/Format/Mute";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_PICTURE_FORMAT_2D3D = "/BeoZone/Zone/Picture/Format/2d3d";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CINEMA_ACTIVE = "/BeoZone/Zone/Cinema/Active";
	public static final String BC_JSON_RESOURCE_ZONE_ZONE_CINEMA = "/BeoZone/Zone/Cinema";

	/**
	 * Notifications hang directly under "/BeoZone" instead of under "/BeoZone/Zone" like the zone
	 * commands.
	 */
	public static final String BC_JSON_RESOURCE_ZONE_NOTIFICATIONS = "/BeoZone/Notifications";

	//JsonParameter BeoZone

	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT = "/BeoZone/System/Products";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS = "products";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_BORROW_SOURCE = "borrowSource"; 
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_SECONDARY_EXPERIENCE = "secondaryExperience";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_PRIMARY_EXPERIENCE = "primaryExperience";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_PRIMARY_EXPERIENCE_LISTENER = "listener";
	/**
	 * Products are identified by "jid" here while sources use "id", so the two id constants cannot
	 * be swapped.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_ID = "jid";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_FRIENDLY_NAME = "friendlyName";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_ONLINE = "online";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATE = "integrate";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_IRREROUTE = "irReroute";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED = "integrated";
	/**
	 * Same key as the product id above; the name only marks that it is read inside an "integrated"
	 * entry.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED_JID = "jid";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_INTEGRATED_ROLE = "role";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LAST_USED = "lastUsed";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_STATE = "state";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LISTENERLIST = "listenerList";
	/**
	 * The dot is part of the value, so if it is used as a single key it only matches a field
	 * literally named "listener.jid"; reaching the jid inside "listener" needs the two separate
	 * names.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_EXPERIENCE_LISTENERJID = "listener.jid";
	
	/**
	 * This is a link relation name matched against a "_links" object, not a resource path, even
	 * though it starts with a slash like the resource constants.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_PRODUCT_PRODUCTS_MODIFY_PATH = "/relation/modify";

	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS = "/BeoZone/System/Settings";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_SETTINGS = "settings";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY = "networkDelay";
	
	/**
	 * The capability and link group names start with an underscore and sit beside the data fields,
	 * so a parser that walks every key of a settings object will also meet these two.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE = "range";
	/**
	 * The network delay range uses the short names "min", "max" and "step", while volume ranges
	 * use "minimum" and "maximum"; the two sets are not interchangeable.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_CAPABILITIES_RANGE_STEP = "step";

	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS = "_links";
	/**
	 * The modify and reset relations use the same slash-leading form as the other relation names,
	 * so keys under "_links" are compared as these full strings.
	 */
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS_MODIFY = "/relation/modify";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_LINKS_RESET = "/relation/reset";

	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_MASTERLINK = "masterlink";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_WIRELESS = "wireless";
	public static final String BC_JSON_PARAM_ZONE_SYSTEM_SETTINGS_NETWORKDELAY_WIRED = "wired";

	/**
	 * The single source key differs from the list key "sources" below, so a reply that holds one
	 * source and a reply that holds a list are read with different names.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCE = "source";
	
	public static final String BC_JSON_PARAM_ZONE_SOURCES = "sources";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_ID = "id";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_FRIENDLY_NAME = "friendlyName";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_CATEGORY = "category";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_LINKABLE = "linkable";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE = "sourceType";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_BORROWED = "borrowed";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_PROFILE = "profile";

	/**
	 * These keys are read inside a "sourceType" object, not at the level of the source entry.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_TYPE = "type";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE = "externalSource";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_DISPLAY_NAME = "displayName";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_MODEL = "model";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_MANUFACTURER= "manufacturer";
	public static final  String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_EXTERNAL_SOURCE_CATEGORY_LIST = "categoryList";
	public static final String BC_JSON_PARAM_ZONE_SOURCES_SOURCE_TYPE_CONNECTOR = "connector";
	
	public static final String BC_JSON_PARAM_ZONE_ZONE_DISC_TRACK = "discTrack";
	
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_PAP_PAP = "pap";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_PAP_ACTION = "action";
	
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_MOTION = "motion";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_POSITION = "position";
	public static final String BC_JSON_PARAM_ZONE_ZONE_PICTURE_FORMAT_MOTION_SCALE = "scale";

	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME = "volume";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_LEVEL = "level";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE = "range";
	/**
	 * Volume ranges use the long names "minimum" and "maximum", unlike the capability ranges,
	 * which use "min" and "max".
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE_MINIMUM = "minimum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_MUTED = "muted";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_CONTINUOUS_LEVEL_ACTION = "continuousLevelAction";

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
	 * Inside the capabilities range the entry is named "maximum" and holds its own "min", "max"
	 * and "step", so the bounds of the allowed maximum are read one level deeper than the plain
	 * volume range.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_CAPABILITIES_RANGE_MAXIMUM_STEP = "step";
	
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_LINKS = "_links";
	/**
	 * Equal to the other modify relations; the headphone and speaker copies exist only so each
	 * parser reads under its own group name.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_HEADPHONE_RANGE_LINKS_MODIFY_PATH = "/relation/modify";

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
	/**
	 * Speaker copy of the capabilities range layout, with the same nested "maximum" holding "min",
	 * "max" and "step".
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM = "maximum";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_MAX = "max";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_MIN = "min";
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_CAPABILITIES_RANGE_MAXIMUM_STEP = "step";
	
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_LINKS = "_links";
	/**
	 * Speaker copy of the modify relation, with the same value as the headphone one.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_VOLUME_SPEAKER_RANGE_LINKS_MODIFY_PATH = "/relation/modify";
	
	public static final String BC_JSON_PARAM_ZONE_TO_BE_RELEASED = "toBeReleased";
	
	/**
	 * These zone volume keys repeat the values of the grouped sound volume keys; only the last
	 * three add fields not found in the other groups.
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
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_LINKS = "_links";
	/**
	 * Wireless speaker copy of the modify relation, with the same value as the sound copies.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_LINKS_MODIFY_PATH = "/relation/modify";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES = "_capabilities";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_EDITABLE = "editable";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_VALUE = "value";
	/**
	 * "sound" appears twice with the same value, once inside the capabilities value and once on
	 * the speaker itself, so the constant has to match the level being read.
	 */
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_CAPABILITIES_VALUE_SOUND = "sound";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_SOUND = "sound";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_STATUS = "status";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_ID = "id";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_TYPE = "type";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_SIGNAL_QUALITY = "signalQuality";
	public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER_MAC = "mac";
}
