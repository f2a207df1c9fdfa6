package org.braranix.beonetremoteclient.helpers;

/**
 * String constants naming the JSON parameters and paths used for software updates,
 * sound settings, speaker setup and play queues in the BeoZone protocol.
 */
public interface Constants {

		/**
		 * ZONE/SYSTEM/SOFTWAREUPDATE
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_VERSION = "version";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE = "state";
		
		/**
		 * Same "state" key as the line above, one level deeper inside the state object. Reads must
		 * go through the outer object first, or the wrong value is returned.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_PROGRESS = "progress";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR = "error";
		/**
		 * A third "state" key, this one inside the error object. Which value is read depends only
		 * on which object the lookup starts from.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_CODE = "code";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_ERROR_TEXT = "text";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO = "updateInfo";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_VERSION = "version";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES = "releaseDescription";
		/**
		 * This holds "releaseDescription", the same string as the parent key on line 27, not
		 * "short" as on line 39. Whatever reads it looks up "releaseDescription" again.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES_SHORT = "releaseDescription";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_UPDATEINFO_REL_DES_LONG = "long";
		
		/**
		 * The name is used as spelled here. Renaming it means updating every caller, while the
		 * wire value "_capabilities" stays the same.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CABABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_VALUE_STATE = "state";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_LINKS = "_links";
		/**
		 * The link relation keys inside "_links" begin with a slash and are shared across
		 * profiles, here and on lines 44, 106, 126, 154, 168 and 186. Changing one value leaves
		 * the others alone, so change them all together if the server's relation name changes.
		 */
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_STATE_LINKS_MODIFYPATH = "/relation/modify";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION = "releaseDescription";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION_SHORT = "short";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_RELEASEDESCRIPTION_LONG = "long";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE = "mode";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_MODE = "mode";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_MODIFYPATH = "/relation/modify";
		
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_CAPABILITIES_VALUE_MODE = "mode";

		public static final String BC_JSON_PARAM_SOFTWAREUPDATE_PROFILE_SOFTWAREUPDATE_MODE_LINK = "_links";
		
		/**
		 * A notification type is matched against the server string exactly, case included. It is
		 * separate from the lowercase "mode" payload key on the next line.
		 */
		public static final String BC_JSON_PARAM_SOFTWARE_UPDATE_MODE_CHANGED_NOTIFICATION = "SOFTWARE_UPDATE_MODE_CHANGED";
		public static final String BC_JSON_PARAM_SOFTWARE_UPDATE_MODE = "mode";
		
		// Zone profile.

		public static final String BC_JSON_PARAM_SOUND_BUFFERSETUP = "/BeoZone/Zone/Sound/BufferSetup";
		public static final String BC_JSON_PARAM_ZONE_DIGITS = "digits";
		public static final String BC_JSON_PARAM_ZONE_FEATURES = "features";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES = "activeSources";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_SECONDARY = "secondary";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_PRIMARY = "primary";
		public static final String BC_JSON_PARAM_ZONE_ACTIVE_SOURCES_JOIN = "join";
		/**
		 * "mode" is also the value of the software update mode keys and the preset sound and
		 * picture mode keys. Only the object being parsed tells them apart.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE = "mode";
		/**
		 * "list", "active", "id" and "digit" recur in the sound mode, preset and speaker group
		 * profiles. A change here does not carry over to those duplicates.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT = "adjustment";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP = "speakerWiredSetup";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP = "speakerWirelessSetup";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE = "playQueue";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST = "playQueueList";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_PLAY_NOW_ID = "playNowId";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_INSTANT_PLAY = "instantplay";
		/**
		 * Preset keys repeat the zone level names ("mode", "adjustment", "speakerWiredSetup"), so
		 * a preset entry can be read with the same field names as the zone itself.
		 */
		public static final String BC_JSON_PARAM_ZONE_PRESETS_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_DIGIT = "digit";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_STAND = "stand";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SPEAKER_GROUP = "speakerGroup";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_MODE = "mode";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_PICTURE_FORMAT = "format";
		/**
		 * The picture mode key shares "mode" with the sound mode key on line 82. Within one preset
		 * object they cannot both sit at the same level under this name.
		 */
		public static final String BC_JSON_PARAM_ZONE_PRESETS_PICTURE_MODE = "mode";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_ADJUSTMENT = "adjustment";
		public static final String BC_JSON_PARAM_ZONE_PRESETS_ID = "id"; 
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_SPEAKER_WIRED_SETUP = "speakerWiredSetup"; 
		public static final String BC_JSON_PARAM_ZONE_PRESETS_SOUND_SPEAKER_WIRELESS_SETUP = "speakerWirelessSetup"; 
		public static final String BC_JSON_PARAM_UNIT = "unit";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS = "customCommands";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_ICON_ID = "iconId";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_COMMAND = "command";
		public static final String BC_JSON_PARAM_ZONE_CUSTOM_COMMANDS_CATEGORY = "category";
		
		// Zone sound profile
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LOUDNESS = "loudness";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_FREQUENCY_TILT = "frequencyTilt";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_BALANCE = "balance";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_ID = "id"; 
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_DIGIT = "digit";

		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_SELF_PATH = "self";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_MODIFY_PATH = "/relation/modify";
		/**
		 * The reset relation sits beside modify in the same "_links" object. Only the sound mode
		 * list and sound adjustment profiles define it here.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_LINKS_RESET_PATH = "/relation/reset";
		

		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_MODE_LIST_CAPABILITIES_EDITABLE = "editable";
		/**
		 * "range" holds one object per adjustable field ("balance", "frequencyTilt"), and each has
		 * "min", "max" and "step". The three leaf names are identical for every field.
		 */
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
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_TREBLE = "treble";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS_MODIFY_PATH = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_LINKS_RESET_PATH = "/relation/reset";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_EDITABLE = "editable";
		/**
		 * The same range layout as the sound mode list, keyed by "bass" and "treble" instead.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE = "range";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS = "bass";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_BASS_STEP = "step";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE = "treble";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_ADJUSTMENT_CAPABILITIES_RANGE_TREBLE_STEP = "step";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LIST = "list";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ACTIVE = "active";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_DIGIT = "digit";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_NAME = "name";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_FRIENDLY_NAME = "friendlyName";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SOUND = "sound";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES = "_capabilities";
		/**
		 * The speaker group capabilities offer both "value" and "range", whereas the wired and
		 * wireless setup capabilities shown here list only "value".
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_VALUE = "value";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_RANGE = "range";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS_MODIFY = "/relation/modify";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LINKS_SELF = "self";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SPEAKERGROUP = "speakerGroup";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_SPEAKER = "speaker";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_ROLE = "role";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_DISTANCE = "distance";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_LEVEL = "level";
		
		/**
		 * These are generic range leaf keys for speaker group values such as distance and level.
		 * They share their strings with the sound range keys above.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_MIN = "min";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_MAX = "max";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKERGROUP_PROFILE_STEP = "step";

		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_LINKS_MODIFY_PATH = "/relation/modify";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE = "value";
		/**
		 * "type" and "sound" appear both as capability value keys and as plain setup fields on
		 * lines 176 and 178, with the same strings.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_VALUE_SOUND = "sound";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SOUND = "sound";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SPEAKER = "speaker";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR = "connector";
		/**
		 * The connector object reuses "type", so a connector type and a speaker type are only told
		 * apart by nesting.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_TYPE = "type";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_NUMBER = "number";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_SENSE = "sense";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRED_SETUP_PROFILE_CONNECTOR_ALLOCATION = "allocation";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS = "_links";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS_MODIFY_PATH = "/relation/modify";
		/**
		 * Persist is a separate relation from modify and is defined only for the wireless setup.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_LINKS_PERSIST_PATH = "/relation/persist";
		
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES = "_capabilities";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_VALUE = "value";
		/**
		 * "scan" is both a capability value name and the top level field on line 193.
		 */
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_VALUE_SCAN = "scan";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_CAPABILITIES_EDITABLE = "editable";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SCAN = "scan";
		public static final String BC_JSON_PARAM_ZONE_SOUND_SPEAKER_WIRELESS_SETUP_SPEAKER = "speaker";


		// Zone play queue profile.
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PATH = "/BeoZone/Zone/PlayQueue";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_RANDOM = "random";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_REPEAT = "repeat";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_INSERT = "insert";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_AFTER = "after";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER = "playPointer";
		/**
		 * A relation name in the "/relation/..." form, kept separate from the "playPointer" body
		 * key above.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_PATH = "/relation/playpointer";
		/**
		 * Both keys belong inside the "playPointer" object. One addresses the target by position,
		 * the other by item id.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_POSITION = "position";
		public static final String BC_JSON_PARAM_ZONE_PLAYQUEUE_PLAYPOINTER_ITEMID = "playQueueItemId";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_MEDIA_TYPES = "supportedMediaTypes";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS = "supportedItems";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS_ITEM = "item";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_SUPPORTED_ITEMS_VARIANTS = "variants";
		
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM = "playQueueItem";
		/**
		 * "id" here is the same string as the queue list "id" on line 218 and the zone play queue
		 * "id" on line 73.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_PLAY_ORDER = "playOrder";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_ID = "id";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_BEHAVIOUR = "behaviour";
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_ITEM_PLAY_NOW_OFFSET = "playNowOffset";		
		
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST_ID = "id";
		/**
		 * This "state" is the play queue list state. It shares its string with the software update
		 * state keys.
		 */
		public static final String BC_JSON_PARAM_ZONE_PLAY_QUEUE_LIST_STATE = "state";
	
}
