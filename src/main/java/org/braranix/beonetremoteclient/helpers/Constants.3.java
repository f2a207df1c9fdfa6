package org.braranix.beonetremoteclient.helpers;

/**
 * Every value here is a JSON key or link relation and is matched exactly, including case. Fields
 * in an interface are implicitly public static final, so implementing classes can use these names
 * unqualified. Many constants share one value such as "id", "name" or "profile", so changing one
 * never changes the others.
 */
public interface Constants {
// Content - Profile - netRadio
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO = "netRadioProfile";

/**
 * The type value "netRadio" is also used for the favorite list type below. The two constants are
 * kept separate, but their values must match the same word.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_TYPE = "netRadio";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_REVISION = "revision";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_VERSION = "version";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_RANK = "rank";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION = "station";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_LOCATION = "location";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_STATION_ID = "stationId";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN = "tuneIn";
/**
 * This has the same value as the tuneIn key above, so the same word serves as both the field name
 * and the type value.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN_TYPE = "tuneIn";

public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_VTUNER = "vTuner";
/**
 * This has the same value as the vTuner key above, in the same way as the tuneIn pair.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_VTUNER_TYPE = "vTuner";

/**
 * This is the same "stationId" key as the station's own stationId constant.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_STATION_TUNEIN_STATION_ID = "stationId";

// Content - Profile - netRadio - favoriteList
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST = "favoriteList";
// Content - Profile - netRadio - Links
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_LINKS_RELATION_FAV_LIST = "/relation/favoritelist";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_LINKS_RELATION_FAV_LIST_STATION = "/relation/favoriteliststation";
// Content - Profile - netRadio - favoriteList - favoriteList_list
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_LIST = "favoriteListList";
/**
 * This shares its value with the net radio profile type.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_TYPE = "netRadio";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_NUMBER_OF_ITEMS = "numberOfItems";
// Content - Profile - netRadio - favoriteListStation - favoriteListStationList
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION = "favoriteListStation";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_LIST = "favoriteListStationList";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_NUMBER = "number";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_NET_RADIO_FAVORITE_LIST_STATION_STATION = "station";
// Content - Profile - moodWheel
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_PROFILE = "moodWheelProfile";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_RING = "ring";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD_WHEEL_ITEM = "moodWheelItem";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOOD_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_TRACK_LIST = "trackList";
// Content - Profile - moodWheel - track_list - track
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_PARENT_ALBUM_ID = "parentAlbumId";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_ID = "id";
/**
 * The key is "url", not anything that mentions DLNA.
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DLNA_URL = "url";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_DURATION = "duration";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_NUMBER = "trackNumber";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_MOOD_TRACK_GENRE = "genre";

/**
 * The play queue seed key is "seed".
 */
public static final String BC_JSON_PARAM_CONTENT_PROFILE_MOODWHEEL_PLAYQUEUE_SEED = "seed";

// Content - Profile - playlist
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM = "playListItem";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_TRACK = "track";
public static final String BC_JSON_PARAM_CONTENT_PROFILE_PLAYLIST_ITEM_ALBUM = "album";

// Content - STB
public static final String BC_JSON_PARAM_CONTENT_PROFILE_STB = "stbProfile";

// Content -  track
public static final String BC_JSON_PARAM_CONTENT_TRACK = "track";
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
 * The device-level name key differs from the module and DLNA server key "friendlyName".
 */
public static final String BC_JSON_PARAM_DEVICE_FRIENDLYNAME = "productFriendlyName";

public static final String BC_JSON_PARAM_DEVICE_ASSOCITAION_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION = "association";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED = "associated";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_WEAK = "weak";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_ID = "id";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_JABBER_ID = "jid";
/**
 * Relation keys inside a links object start with a slash and are looked up literally.
 */
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_RELATION_CREATE = "/relation/create";
public static final String BC_JSON_PARAM_DEVICE_ASSOCIATION_ASSOCIATED_RELATION_DELETE = "/relation/delete";

public static final String BC_JSON_PARAM_DEVICE_ANONYMOUS_PRODUCT_ID = "anonymousProductId";

/**
 * This has the same value as BC_JSON_PARAM_DEVICE, so both names read the same "beoDevice" key.
 */
public static final String BC_JSON_PARAM_DEVICE_BEODEVICE = "beoDevice";

public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_PROFILE = "bluetoothSettingsProfile";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH = "bluetooth";

public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_SETTINGS = "deviceSettings";
/**
 * Unlike the other relation constants, "self" has no leading slash. The lookup must use the value
 * exactly as written.
 */
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_SELF = "self";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_MODIFY = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_RELATION_DELETE = "/relation/delete";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICES = "devices";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE = "device";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_NAME = "deviceName";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_PAIRED = "paired";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_CONNECTED = "connected";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_ADDRESS = "deviceAddress";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_ID = "id";
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_DISCOVERABILITY_MODE = "discoverabilityMode";
/**
 * The key is "bluetoothOn", not "status". Payloads are matched on the value, not on the constant's
 * name.
 */
public static final String BC_JSON_PARAM_DEVICE_BLUETOOTH_DEVICE_BLUETOOTH_STATUS = "bluetoothOn";

public static final String BC_JSON_PARAM_DEVICE_DATETIME = "dateTime";
/**
 * This single literal joins the dateTime key, a dot and the modify relation path. It is not built
 * from the other constants, so renaming either part does not update it.
 */
public static final String BC_JSON_PARAM_DEVICE_DATETIME_LINK = "dateTime./relation/modify";

public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS = "dlnaSettings";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER = "server";
/**
 * The leading underscore is part of the key name.
 */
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
 * The leading underscore is part of the key name, as in "_links".
 */
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_VALUE = "value";
public static final String BC_JSON_PARAM_DEVICE_DLNA_SETTINGS_SERVER_CAPABILITIES_VALUE_ACTION = "action";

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

public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS = "lineInSettings";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_SENSITIVITY = "sensitivity";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_VALUE = "value";
public static final String BC_JSON_PARAM_DEVICE_LINE_IN_SETTINGS_CAPABILITIES_VALUE_SENSITIVITY = "sensitivity";

public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET = "factoryReset";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CONFIGURATION_STATE = "configurationState";
/**
 * "initiate" is a separate key from configurationState.
 */
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_INITIATE = "initiate";
/**
 * This is a value of the configurationState field, not a key.
 */
public static final String BC_JSON_PARAM_DEVICE_FACTORY_RESET_CONFIGURATION_STATE_CONFIGURED = "configured";

public static final String BC_JSON_PARAM_DEVICE_MODULE = "module";
public static final String BC_JSON_PARAM_DEVICE_MODULE_PROFILE = "profile";
/**
 * The module keys mix cases: "FEP" and "WPL" are upper case and "s800" is lower case. Each must
 * match exactly.
 */
public static final String BC_JSON_PARAM_DEVICE_MODULE_FEP_MODULE = "FEP";
public static final String BC_JSON_PARAM_DEVICE_MODULE_VERSION = "version";
public static final String BC_JSON_PARAM_DEVICE_MODULE_VCS = "vcs";
public static final String BC_JSON_PARAM_DEVICE_MODULE_BUILD_DATE = "buildDate";
public static final String BC_JSON_PARAM_DEVICE_MODULE_BOOTLOADER = "bootloader";
public static final String BC_JSON_PARAM_DEVICE_MODULE_S800_MODULE = "s800";
public static final String BC_JSON_PARAM_DEVICE_MODULE_WPL_MODULE = "WPL";
public static final String BC_JSON_PARAM_DEVICE_MODULE_APPLICATION = "application";
/**
 * A module's name is read from "friendlyName". The device-level name uses "productFriendlyName"
 * instead.
 */
public static final String BC_JSON_PARAM_DEVICE_MODULE_NAME = "friendlyName";

public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS = "networkSettings";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_PROFILE = "profile";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES = "interfaces";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS = "wireless";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK = "activeNetwork";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_DHCP = "dhcp";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_ENCRYPTION = "encryption";
/**
 * The wireless passphrase travels under this key in the active network object.
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_PASSPHRASE = "passphrase";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_CREATED = "created";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_CONFIGURED = "configured";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_SSID = "ssid";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_WIRELESS_ACTIVE_NETWORK_FREQUENCY = "frequency";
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
 * This relation path under the interfaces links leads to the list of wireless networks.
 */
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERFACES_LINKS_NETWORK_PATH = "/relation/networks";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_LINKS = "_links";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_INTERNET_REACHABLE = "internetReachable";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_ACTIVE_INTERFACE = "activeInterface";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_LINKS_MODIFY_PATH = "/relation/modify";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES = "_capabilities";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES_EDITABLE = "editable";
public static final String BC_JSON_PARAM_DEVICE_NETWORK_SETTINGS_CAPABILITIES_VALUE = "value";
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
public static final String BC_JSON_PARAM_CONTENT_SOURCE_NAME = "name";
public static final String BC_JSON_PARAM_CONTENT_SOURCE_PROFILES = "profiles";

// Content - station
public static final String BC_JSON_PARAM_CONTENT_STATION = "station";
public static final String BC_JSON_PARAM_CONTENT_STATION_ID = "id";
public static final String BC_JSON_PARAM_CONTENT_STATION_NAME = "name";
/**
 * The key is "liveDescription", not "description".
 */
public static final String BC_JSON_PARAM_CONTENT_STATION_DESCRIPTION = "liveDescription";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE = "image";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_URL = "url";
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_SIZE = "size";
/**
 * This key is all lower case, unlike the camelCase keys around it, and it must be sent and read
 * that way.
 */
public static final String BC_JSON_PARAM_CONTENT_STATION_IMAGE_MEDIA_TYPE = "mediatype";
}
