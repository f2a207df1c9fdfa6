package org.braranix.beonetremoteclient.helpers;

/**
 * This interface defines constants shared across the main component of the
 * library.
 * 
 */
public interface Constants {

    /**
     * Every field here is a compile-time String constant, so Java copies its value into each class
     * that uses it. After changing a value, recompile every dependent class, or old classes keep
     * sending the old key. JSON keys are case-sensitive, so a change in case alone is a different
     * key.
     */
    public static final String BC_JSON_PARAM_FORMAT = "format";
    public static final String BC_JSON_PARAM_ID = "id";
    public static final String BC_JSON_PARAM_FRIENDLY_NAME = "friendlyName";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID = "productId";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_PRODUCT_TYPE = "productType";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_ITEM_NUMBER = "itemNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_TYPE_NUMBER = "typeNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_ID_SERIAL_NUMBER = "serialNumber";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FAMILY = "productFamily";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_IMAGE = "productImage";
    /**
     * This key and the "editable" key below name a capabilities object and its flag. The same
     * "_capabilities" and "editable" strings are defined again for regional settings and debug
     * logging.
     */
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_CAPABILITIES = "_capabilities";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_CAPABILITIES_EDITABLE = "editable";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME = "productFriendlyName";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_LINKS = "_links";
    /**
     * This is the same "/relation/modify" value as BC_JSON_PARAM_LINKS_RELATION_MODIFY, defined
     * again under a name specific to the friendly name.
     */
    public static final String BC_JSON_PARAM_DEVICE_PRODUCT_FRIENDLY_NAME_LINKS_MODIFY_PATH = "/relation/modify";

    /**
     * This one value joins the "timeZone" object key and the modify relation with a dot. It
     * repeats the text of BC_JSON_PARAM_DEVICE_TIMEZONE and BC_JSON_PARAM_LINKS_RELATION_MODIFY
     * but is not built from them. If either of those changes, this value must be edited by hand to
     * match.
     */
    public static final String BC_JSON_PARAM_DEVICE_TIMEZONE_LINK = "timeZone./relation/modify";

    public static final String BC_JSON_PARAM_LINKS_TEMPLATED = "templated";
    /**
     * These pagination keys form one group. "offset" and "startOffset" are two distinct keys.
     */
    public static final String BC_JSON_PARAM_PAGINATION_REVISION = "revision";
    public static final String BC_JSON_PARAM_PAGINATION_TOTAL = "total";
    public static final String BC_JSON_PARAM_PAGINATION_COUNT = "count";
    public static final String BC_JSON_PARAM_PAGINATION_OFFSET = "offset";
    public static final String BC_JSON_PARAM_PAGINATION_START_OFFSET = "startOffset";

    public static final String BC_JSON_PARAM_EMBEDDED_BINARY = "embeddedBinary";

    /**
     * Several constants further down repeat "_links", "self" and the "/relation/..." values under
     * section-specific names. They are separate fields, so changing one does not change the
     * others.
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
     * The "prev" and "next" link names have no "/relation/" prefix, unlike the other relations in
     * this group. Adding one would change the link names that are looked up.
     */
    public static final String BC_JSON_PARAM_LINKS_RELATION_PREV = "prev";
    public static final String BC_JSON_PARAM_LINKS_RELATION_NEXT = "next";
    public static final String BC_JSON_PARAM_LINKS_RELATION_LIFT = "/relation/standmotion/lift";
    public static final String BC_JSON_PARAM_LINKS_RELATION_TURN = "/relation/standmotion/turn";
    public static final String BC_JSON_PARAM_LINKS_RELATION_TILT = "/relation/standmotion/tilt";
    public static final String BC_JSON_PARAM_LINKS_RELATION_ROTATE = "/relation/standmotion/rotate";

    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE = "software";
    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE_VERSION = "version";
    /**
     * This key sits at the same level as "version" inside the "software" object, judging by the
     * shared name prefix.
     */
    public static final String BC_JSON_PARAM_DEVICE_SOFTWARE_SOFTWARE_UPDATE_PRODUCT_TYPE_ID = "softwareUpdateProductTypeId";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS = "networkStatus";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_STATUS = "status";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_DEEZER = "deezer";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_TUNE_IN = "tuneIn";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_STATUS_BEO_PORTAL = "beoPortal";

    /**
     * "profile" and "profiles" are different keys that differ only by the trailing s. "profile" is
     * also defined again for regional settings, software update, log reporting and
     * BC_JSON_PARAM_PROFILE.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE = "profile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILES = "profiles";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_VERSION = "version";

    public static final String BC_JSON_PARAM_DEVICE_PROFILE_NAME = "name";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_HARVEST_PROFILE = "harvestSettingsProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_MODULES_PROFILE = "modulesInformationProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_PROFILE = "powerManagementProfile";
    public static final String BC_JSON_PARAM_DEVICE_PROXY_MASTERLINK_TYPE = "proxyMasterLinkType";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT = "powerManagement";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_IDLE_TIMEOUT = "idleTimeout";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_PLAY_TIMEOUT = "playTimeout";
    /**
     * Despite the TIMEOUT in its name, the key sent and read is "sleepTimer". Its "duration" child
     * is on the next line.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_SLEEP_TIMEOUT = "sleepTimer";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_SLEEP_TIMEOUT_DURATION = "duration";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_STANDBY = "standby";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_STANDBY_POWER_STATE = "powerState";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_TIMEOUT = "timeout";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_RELATION_SELF = "self";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_POWER_MGMT_RELATION_MODIFY = "/relation/modify";

    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL = "credential";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_PROFILE = "credentialProfile";
	
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_ACCOUNT = "account";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_TYPES = "credentialTypes";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_DEEZER = "deezer";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_TUNEIN = "tuneIn";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_SPOTIFY = "spotify";
	public static final String BC_JSON_PARAM_DEVICE_PROFILE_ACCOUNT_SERVICE = "service";
	
    /**
     * The same "id" string is also defined in BC_JSON_PARAM_ID and
     * BC_JSON_PARAM_DEVICE_PERIPHERALS_ID.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_ID = "id";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_ACTIVE = "active";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_USERNAME = "username";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_DISPLAYNAME = "displayName";
    /**
     * This is the key under which an account passphrase is sent. The same "passphrase" key is
     * reused for wireless networks.
     */
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_PASSPHRASE = "passphrase";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_TOKEN = "token";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_LOGINTYPE = "loginType";

    
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_SELF = "self";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_MODIFY = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_CREATE = "/relation/create";
    public static final String BC_JSON_PARAM_DEVICE_PROFILE_CREDENTIAL_ACCOUNT_DELETE = "/relation/delete";
    
    
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS = "peripherals";
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS_ID = "id";
    public static final String BC_JSON_PARAM_DEVICE_PERIPHERALS_NAME = "name";
    public static final String BC_JSON_PARAM_DEVICE_PRODUCTFRIENDLYNAME = "productFriendlyName";
    /**
     * Unlike the other relation constants, this value begins with a dot. Putting an object key in
     * front gives the same "key./relation/modify" shape as BC_JSON_PARAM_DEVICE_TIMEZONE_LINK.
     * Keep the dot if that shape is relied on.
     */
    public static final String BC_JSON_PARAM_DEVICE_SETFRIENDLYNAME_LINK = "./relation/modify";
    /**
     * Service paths start with a slash, while JSON keys here never do. Keep the slash if these
     * values are joined to a base address.
     */
    public static final String BC_JSON_PARAM_DEVICE_PATH = "/BeoDevice";

    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS = "regionalSettings";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_COUNTRY = "country";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_REGION = "region";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LANGUAGE = "language";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DAY_LIGHT_SAVING = "daylightSaving";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_PROFILE = "profile";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_TIME_ZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DATE_TIME = "dateTime";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_DATE_TIME_MODE = "dateTimeMode";
    public static final String BC_JSON_PARAM_DEVICE_TIMEZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LINKS = "_links";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES = "_capabilities";

    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_COUNTRY = "country";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_REGION = "region";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_EDITABLE = "editable";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_TIME_ZONE = "timeZone";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_LANGUAGE = "language";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_DAY_LIGHT_SAVING = "daylightSaving";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_VALUE= "value";
    public static final String BC_JSON_PARAM_DEVICE_REGIONAL_SETTINGS_CAPABILITIES_DATE_TIME_MODE = "dateTimeMode";
    
    /**
     * The keys in this group describe one wireless network entry. The ipv4 keys below nest inside
     * the "ipv4" object.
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
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS = "_links";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_CREATE_PATH = "/relation/create";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_MODIFY_PATH = "/relation/modify";
    public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_WIRELESS_NETWORKS_LINKS_DELETE_PATH = "/relation/delete";

    // software update path profile
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE = "profile";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LINKS = "_links";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LINKS_SELF = "self";

    /**
     * "softwareUpdateProfile" sits inside "profile", and "softwareUpdate" sits inside that, going
     * by the order of the names.
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_LEVEL1 = "softwareUpdateProfile";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_NAME = "name";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE = "softwareUpdate";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_LATESTCHECK = "latestCheck";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_LATESTUPDATE = "latestUpdate";

    // software update notification
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA = "data";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_STATE = "state";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_PROGRESS = "progress";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR = "error";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_STATE = "state";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_CODE = "code";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_ERROR_TEXT = "text";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO = "updateInfo";
    
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_VERSION = "version";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES = "releaseDescription";
    
    /**
     * "short" and "long" are children of "releaseDescription".
     */
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES_SHORT = "short";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_DATA_UPDATEINFO_REL_DES_LONG = "long";

    // softwareupdate status notification
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION = "SOFTWARE_UPDATE_STATE";
    public static final String BC_JSON_PARAM_SOFTWAREUPDATE_NOTIFICATION_TYPE = "type";
    public static final String BC_JSON_PARAM_PRODUCT = "product";

    // logReporting profile
    public static final String BC_JSON_PARAM_LOGREPORTING = "profile";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE = "logReportingProfile";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LINKS = "_links";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LINKS_SELF = "self";
    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING = "logReporting";
    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_AOTU_LR = "automaticAnonymousLogReporting";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_AOTU_LR_MODIFYPATH = "/relation/modify";
    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING = "debugLogging";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_LINK = "_links";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_MODIFYPATH = "/relation/modify";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_CAPABILITIES = "_capabilities";    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_DEBUGLOGGING_EDITABLE = "editable";
    
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL = "manualLogReporting";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_ACTION = "action";
    /**
     * This is the only relation here under "/relation/action". It belongs to the manual log
     * reporting "action" key.
     */
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_ACTIONPATH = "/relation/action";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_PROGRESS = "progress";
    public static final String BC_JSON_PARAM_LOGREPORTING_PROFILE_LOGREPORTING_MANNUAL_STATE = "state";
    
    // MANNUAL LOGREPORTING NOTIFICATION
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION = "MANUAL_LOG_REPORTING";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_TYPE = "type";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_DATA = "data";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_STATE = "state";
    public static final String BC_JSON_PARAM_MANUAL_LOGREPORTING_NOTIFICATION_PROGRESS = "progress";
    
    
    // push button function
    public static final String BC_JSON_PARAM_PUSH_BUTTON_NOTIFICATION = "BUTTON_PUSH";
    public static final String BC_JSON_PARAM_PUSH_BUTTON_FUNCTION = "function";

    // security
    public static final String BC_JSON_PARAM_SECURITY_PUBLIC_KEY = "publicKey";
    /**
     * This is the service path for security requests. It uses the same leading-slash form as
     * BC_JSON_PARAM_DEVICE_PATH.
     */
    public static final String BC_JSON_PARAM_SESSION_PATH = "/BeoSecurity";
    public static final String BC_JSON_PARAM_SECRET = "secret";
    /**
     * A single key, "sessionKeyAndIv", carries both the session key and the IV.
     */
    public static final String BC_JSON_PARAM_SESSION_KEY = "sessionKeyAndIv";
    public static final String BC_JSON_PARAM_SESSION = "session";
    public static final String BC_JSON_PARAM_SESSION_ID = "sessionId";

    // InputService
    public static final String BC_JSON_PARAM_INPUT_CHARACTER = "character";
    public static final String BC_JSON_PARAM_INPUT_CONTROL = "control";
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT = "movement";
    /**
     * These two keys are the X and Y deltas of a "movement" input.
     */
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT_DELTAX = "deltaX";
    public static final String BC_JSON_PARAM_INPUT_MOVEMENT_DELTAY = "deltaY";

    // SystemService
    public static final String BC_JSON_PARAM_SERVICES = "services";
    public static final String BC_JSON_PARAM_SERVICES_NAME = "name";
    public static final String BC_JSON_PARAM_SERVICES_PATH = "path";

    // IR REMOTE
    public static final String BC_JSON_PARAM_IN_USE = "inUse";
    public static final String BC_JSON_PARAM_RECOMMENDED_IR_MAPPING = "recommendedIrMapping";
    public static final String BC_JSON_PARAM_SCHEME_LIST = "schemeList";
    public static final String BC_JSON_PARAM_IR_COMMAND = "command";
    public static final String BC_JSON_PARAM_IR_TIMESTAMP = "timestamp";

    // INFRA RED
    public static final String BC_JSON_PARAM_SIGNAL_SENSED = "signalSensed";

    public static final String BC_JSON_PARAM_SESSIONLIST = "sessionList";
    /**
     * This is the only key here that starts with a capital letter. The lowercase "sessions" would
     * be a different JSON key.
     */
    public static final String BC_JSON_PARAM_SESSIONS = "Sessions";

    public static final String BC_JSON_PARAM_SEARCH_PATH = "search";

	public static final String BC_JSON_PARAM_JID = "jid";
	
	public static final String BC_JSON_PARAM_PROFILE = "profile";
	
	public static final String BC_JSON_PARAM_PLAYQUEUE_ITEM_VOTE = "vote";
	/**
	 * "min", "max" and "step" are children of the "range" object.
	 */
	public static final String BC_JSON_PARAM_RANGE = "range";
	public static final String BC_JSON_PARAM_RANGE_MAX = "max";
	public static final String BC_JSON_PARAM_RANGE_MIN = "min";
	public static final String BC_JSON_PARAM_RANGE_STEP = "step";
}
