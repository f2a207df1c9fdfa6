/*
 * Converts enum values from the Types model into the matching enums of the anonymous product
 * service package. One instance is built eagerly and holds two lookup maps, for log entry types
 * and for standard entry types, both filled once in the private constructor. Event types and chunk
 * types are converted by switch statements instead of maps. Callers get the shared object through
 * getInstance and then call the translate methods. A value with no mapping comes back as null
 * rather than raising an error, so callers must check the result.
 */
package org.braranix.logreporting.wrapper.anonymous;

import java.util.HashMap;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData.LogEntryType;
import org.braranix.logreporting.Types.StandardData.StandardEntryType;
import org.braranix.logreportinganonymousproductservice.ChunkTypes;
import org.braranix.logreportinganonymousproductservice.EventTypes;
import org.braranix.logreportinganonymousproductservice.LogEntryTypes;
import org.braranix.logreportinganonymousproductservice.StandardEventTypes;

/**
 * Singleton holder for the translation tables; the private constructor means the static instance
 * below is the only one, so each lookup reads the same maps.
 */
public class Utils {
    /**
     * Public message text for an invalid LogEntryType, available to any code that reports a failed
     * translation.
     */
    public static final String MSG_LOGENTRYTYPE_INVALID = "The given LogEntryType is invalid.";
    /**
     * Public message text for an invalid StandardEntryType, the counterpart of the log entry
     * message above.
     */
    public static final String MSG_STANDARDENTRYTYPE_INVALID = "The given StandardEntryType is invalid.";

    /**
     * Created during class initialization, so both maps are fully built before any getInstance
     * call returns. The JVM's class-initialization rules make them visible to every thread without
     * locking. After the constructor, the shown code only reads the maps.
     */
    private static final Utils instance = new Utils();
    /**
     * Keyed by the client-side LogEntryType and holding the service-side LogEntryTypes. It is
     * populated only in the constructor. A key that was never put, including null, makes get
     * return null.
     */
    private HashMap<LogEntryType, LogEntryTypes> logEntryTypesTranslationTable = null;
	/**
	 * Same scheme for standard entries: client StandardEntryType to service StandardEventTypes,
	 * written only in the constructor and read by translateClientStandardEntryType.
	 */
	private HashMap<StandardEntryType, StandardEventTypes> standardEntryTypesTranslationTable = null;

	private Utils() {
		// Double-brace initialization: an anonymous HashMap subclass whose instance initializer
		// runs the put calls. As an inner class created in an instance context, it holds a
		// reference to this Utils object. To add a new log entry type, put one more pair here, or
		// it will translate to null.
		logEntryTypesTranslationTable = new HashMap<LogEntryType, LogEntryTypes>() {{
			put(LogEntryType.LOGENTRYTYPE_SYSTEM_SETUP, LogEntryTypes.SYSTEM_SETUP);
			put(LogEntryType.LOGENTRYTYPE_ERROR_CODES, LogEntryTypes.ERROR_CODES);
			put(LogEntryType.LOGENTRYTYPE_MAX_STORAGE_USAGE, LogEntryTypes.MAX_STORAGE_USAGE);
			put(LogEntryType.LOGENTRYTYPE_AVERAGE_STORAGE_USAGE, LogEntryTypes.AVERAGE_STORAGE_USAGE);
			put(LogEntryType.LOGENTRYTYPE_AVERAGE_MEMORY_USAGE, LogEntryTypes.AVERAGE_MEMORY_USAGE);
			put(LogEntryType.LOGENTRYTYPE_HDR_SMART_DATA, LogEntryTypes.HDR_SMART_DATA);
			put(LogEntryType.LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED, LogEntryTypes.PACKET_COUNT_PACKET_LOSS_RJ45_WIRED);
			put(LogEntryType.LOGENTRYTYPE_PACKET_LOSS_WIRELESS, LogEntryTypes.PACKET_LOSS_WIRELESS);
			put(LogEntryType.LOGENTRYTYPE_ROUND_TRIP_DELAY_LAN, LogEntryTypes.ROUND_TRIP_DELAY_LAN);
			put(LogEntryType.LOGENTRYTYPE_ROUND_TRIP_DELAY_WAN, LogEntryTypes.ROUND_TRIP_DELAY_WAN);
			put(LogEntryType.LOGENTRYTYPE_WIFI_LOST_CONNECTION, LogEntryTypes.WIFI_LOST_CONNECTION);
			put(LogEntryType.LOGENTRYTYPE_TEMPERATURE_THRESHOLD, LogEntryTypes.TEMPERATURE_THRESHOLD);
			put(LogEntryType.LOGENTRYTYPE_TEMPERATURE_THRESHOLD_SHUTDOWN, LogEntryTypes.TEMPERATURE_THRESHOLD_SHUTDOWN);
			put(LogEntryType.LOGENTRYTYPE_COMMUNICATION_FAILURE_INTERNAL, LogEntryTypes.COMMUNICATION_FAILURE_INTERNAL);

			put(LogEntryType.LOGENTRYTYPE_INPUT_BUFFER_OVERFLOW, LogEntryTypes.INPUT_BUFFER_OVERFLOW);
			// The service constant is spelled UPDATE while the client one says UPDATED, so the
			// pairs cannot be built by stripping the LOGENTRYTYPE_ prefix; each pair has to be
			// written out.
			put(LogEntryType.LOGENTRYTYPE_SW_UPDATED_FAILED_BEOPORTAL, LogEntryTypes.SW_UPDATE_FAILED_BEOPORTAL);
			put(LogEntryType.LOGENTRYTYPE_SW_UPDATED_FAILED_FLASH_TOOL, LogEntryTypes.SW_UPDATE_FAILED_FLASH_TOOL);
			put(LogEntryType.LOGENTRYTYPE_RAM_THRESHOLD_CRITICAL, LogEntryTypes.RAM_THRESHOLD_CRITICAL);
			put(LogEntryType.LOGENTRYTYPE_LOCAL_REMOVABLE_MEMORY_FAILURE, LogEntryTypes.LOCAL_REMOVABLE_MEMORY_FAILURE);
			put(LogEntryType.LOGENTRYTYPE_PRODUCT_FATAL_ERROR, LogEntryTypes.PRODUCT_FATAL_ERROR);
		}};

		// Built the same way as the log entry table. Any StandardEntryType left out of these put
		// calls translates to null.
		standardEntryTypesTranslationTable = new HashMap<StandardEntryType, StandardEventTypes>() {{
			put(StandardEntryType.STANDARDENTRYTYPE_SOFTWARE_UPDATE_ALLOWED, StandardEventTypes.SOFTWARE_UPDATE_ALLOWED);
			put(StandardEntryType.STANDARDENTRYTYPE_SOFTWARE_UPDATE_ACTIVATED_STATUS, StandardEventTypes.SOFTWARE_UPDATE_ACTIVATED_STATUS);
			put(StandardEntryType.STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_ALLOWED, StandardEventTypes.USAGE_PATTERN_COLLECTION_ALLOWED);
			put(StandardEntryType.STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_STATUS, StandardEventTypes.USAGE_PATTERN_COLLECTION_STATUS);
			put(StandardEntryType.STANDARDENTRYTYPE_SERIAL_NO, StandardEventTypes.SERIAL_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_TYPE_NO, StandardEventTypes.TYPE_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_ITEM_NO, StandardEventTypes.ITEM_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_REPAIRS, StandardEventTypes.REPAIRS);
			put(StandardEntryType.STANDARDENTRYTYPE_MATERIAL_NO, StandardEventTypes.MATERIAL_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_SW_VERSIONS, StandardEventTypes.SW_VERSIONS);
			put(StandardEntryType.STANDARDENTRYTYPE_HW_VERSIONS, StandardEventTypes.HW_VERSIONS);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_ID, StandardEventTypes.PRODUCT_ID);
			put(StandardEntryType.STANDARDENTRYTYPE_IP_ADDR, StandardEventTypes.IP_ADDR);
			put(StandardEntryType.STANDARDENTRYTYPE_MAC_ADDR, StandardEventTypes.MAC_ADDR);
			put(StandardEntryType.STANDARDENTRYTYPE_ON_OR_OFF, StandardEventTypes.ON_OR_OFF);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME, StandardEventTypes.TOTAL_ON_TIME);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_STAND_BY_TIME, StandardEventTypes.TOTAL_STAND_BY_TIME);
			put(StandardEntryType.STANDARDENTRYTYPE_TV_ANALOG_TUNER_IS_ON, StandardEventTypes.TV_ANALOG_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_T_TUNER_IS_ON, StandardEventTypes.DVB_T_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_C_TUNER_IS_ON, StandardEventTypes.DVB_C_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_S_TUNER_IS_ON, StandardEventTypes.DVB_S_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVF_TUNER_IS_ON, StandardEventTypes.DVF_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_ANALOG_RADIO_TUNER_IS_ON, StandardEventTypes.ANALOG_RADIO_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DAB_IS_ON, StandardEventTypes.DAB_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_N_MUSIC_A_MEM_IS_ON, StandardEventTypes.N_MUSIC_A_MEM_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE, StandardEventTypes.A_MEM_SOURCE_CHANGE);
			put(StandardEntryType.STANDARDENTRYTYPE_N_RADIO, StandardEventTypes.N_RADIO);
			put(StandardEntryType.STANDARDENTRYTYPE_NUMBER_OF_SOURCES_CHANGED, StandardEventTypes.NUMBER_OF_SOURCES_CHANGED);
			put(StandardEntryType.STANDARDENTRYTYPE_MUSIC_SERVICE, StandardEventTypes.MUSIC_SERVICE);
			put(StandardEntryType.STANDARDENTRYTYPE_VIDEO_SOURCE_SELECTED, StandardEventTypes.VIDEO_SOURCE_SELECTED);
			put(StandardEntryType.STANDARDENTRYTYPE_AUDIO_SOURCE_SELECTED, StandardEventTypes.AUDIO_SOURCE_SELECTED);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RIP_COUNT, StandardEventTypes.CD_RIP_COUNT);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_PLAY_BACK, StandardEventTypes.CD_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RW_RECORD_MANUAL, StandardEventTypes.CD_RW_RECORD_MANUAL);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RW_RECORD_TIMER, StandardEventTypes.CD_RW_RECORD_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_PLAY_BACK, StandardEventTypes.DVD_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_RW_RECORD_MANUAL, StandardEventTypes.DVD_RW_RECORD_MANUAL);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_RW_RECORD_TIMER, StandardEventTypes.DVD_RW_RECORD_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_RECORDING, StandardEventTypes.HDR_PVR_RECORDING);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_RECORDING_TIMER, StandardEventTypes.HDR_PVR_RECORDING_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_PLAY_BACK, StandardEventTypes.HDR_PVR_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_DELAYED_PLAY, StandardEventTypes.HDR_PVR_DELAYED_PLAY);
			put(StandardEntryType.STANDARDENTRYTYPE_BLUETOOTH_OUT, StandardEventTypes.BLUETOOTH_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_BLUETOOTH_IN, StandardEventTypes.BLUETOOTH_IN);
			put(StandardEntryType.STANDARDENTRYTYPE_USB_USED, StandardEventTypes.USB_USED);
			put(StandardEntryType.STANDARDENTRYTYPE_USB_IN_OUT, StandardEventTypes.USB_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_AUX_ANALOG_IN, StandardEventTypes.AUX_ANALOG_IN);
			put(StandardEntryType.STANDARDENTRYTYPE_AUX_USED_TIMES, StandardEventTypes.AUX_USED_TIMES);
			put(StandardEntryType.STANDARDENTRYTYPE_ETHERNET_IN_OUT, StandardEventTypes.ETHERNET_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_PL_PLUG_IN_OUT, StandardEventTypes.PL_PLUG_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_ML_PLUG_IN_OUT, StandardEventTypes.ML_PLUG_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_HEAD_PHONE_IN_OUT, StandardEventTypes.HEAD_PHONE_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_CHARGER_DOCKING_COUPLING, StandardEventTypes.CHARGER_DOCKING_COUPLING);
			put(StandardEntryType.STANDARDENTRYTYPE_CHARGING_TIME, StandardEventTypes.CHARGING_TIME);
			put(StandardEntryType.STANDARDENTRYTYPE_LOADER_IN_OUT, StandardEventTypes.LOADER_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_DOOR_OPEN_CLOSE, StandardEventTypes.DOOR_OPEN_CLOSE);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_SWING_FUNCTION_ACTIVATED, StandardEventTypes.PRODUCT_SWING_FUNCTION_ACTIVATED);
			// The client key ends in ACTIVATED but the service constant ends in ACTIVATE; this
			// pair is matched by meaning, not by identical suffix.
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_TILT_FUNCTION_ACTIVATED, StandardEventTypes.PRODUCT_TILT_FUNCTION_ACTIVATE);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_LIFT_SINK_ACTIVATED, StandardEventTypes.PRODUCT_LIFT_SINK_ACTIVATED);
			put(StandardEntryType.STANDARDENTRYTYPE_SW_DOWNLOAD_ACTIVATED, StandardEventTypes.SW_DOWNLOAD_ACTIVATED);
			put(StandardEntryType.STANDARDENTRYTYPE_SW_UPDATED, StandardEventTypes.SW_UPDATED);
			put(StandardEntryType.STANDARDENTRYTYPE_STORAGE_SIZE, StandardEventTypes.STORAGE_SIZE);
			put(StandardEntryType.STANDARDENTRYTYPE_DISPLAY_LEVEL, StandardEventTypes.DISPLAY_LEVEL);
			put(StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES, StandardEventTypes.ACTIVE_SOURCES);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_1, StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_1);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_2, StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_2);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_3, StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_3);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_1, StandardEventTypes.TOTAL_IN_SEASON_1);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_2, StandardEventTypes.TOTAL_IN_SEASON_2);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_3, StandardEventTypes.TOTAL_IN_SEASON_3);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_4, StandardEventTypes.TOTAL_IN_SEASON_4);

			put(StandardEntryType.STANDARDENTRYTYPE_DISC_STEP_UP_SKIP_BUTTON, StandardEventTypes.DISC_STEP_UP_SKIP_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_FAST_FORWARD_BUTTON, StandardEventTypes.FAST_FORWARD_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_REWIND_BUTTON, StandardEventTypes.REWIND_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_SHUFFLE_RANDOM_BUTTON, StandardEventTypes.SHUFFLE_RANDOM_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_ERASE_MOVE_BUTTON, StandardEventTypes.ERASE_MOVE_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_TEMP_MIN_RECORDED, StandardEventTypes.TEMP_MIN_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_TEMP_MAX_RECORDED, StandardEventTypes.TEMP_MAX_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_MOISTURE_MIN_RECORDED, StandardEventTypes.MOISTURE_MIN_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_MOISTURE_MAX_RECORDED, StandardEventTypes.MOISTURE_MAX_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_VIBRATION_MAX_RECORDED, StandardEventTypes.VIBRATION_MAX_RECORDED);
		}};
	}

	/**
	 * Returns the eagerly created object. No lazy creation or synchronization is needed because
	 * class initialization already ran the constructor.
	 */
	public static Utils getInstance() {
		return instance;
	}

	/**
	 * A single HashMap lookup. For example, LOGENTRYTYPE_ERROR_CODES yields ERROR_CODES. An
	 * unlisted constant or a null argument yields null, because HashMap accepts a null key and
	 * simply finds no entry.
	 */
	public LogEntryTypes translateClientLogEntryType(LogEntryType logEntryType) {
		return logEntryTypesTranslationTable.get(logEntryType);
	}

	/**
	 * Works like the log entry lookup but against the standard table. For example,
	 * STANDARDENTRYTYPE_SERIAL_NO yields SERIAL_NO, and an unmapped or null argument yields null.
	 */
	public StandardEventTypes translateClientStandardEntryType(StandardEntryType standardEntryType) {
		return standardEntryTypesTranslationTable.get(standardEntryType);
	}
	
	/**
	 * Maps each listed EventType constant to the service EventTypes constant of the same meaning.
	 * For example, EVENTTYPE_PRE_WARNINGS gives PRE_WARNINGS. Unlike the map lookups, a null etype
	 * throws NullPointerException when the switch evaluates it.
	 */
	public EventTypes translateWrapperEventType(EventType etype) {
		switch(etype) {
			case EVENTTYPE_UNDEFINED: 
				return EventTypes.UNDEFINED;
			case EVENTTYPE_LEGAL: 
				return EventTypes.LEGAL;
			case EVENTTYPE_PROD_INFO: 
				return EventTypes.PROD_INFO;
			case EVENTTYPE_NET_STATISTICS: 
				return EventTypes.NET_STATISTICS;
			case EVENTTYPE_FAILURE_COUNTERS: 
				return EventTypes.FAILURE_COUNTERS;
			case EVENTTYPE_PRE_WARNINGS: 
				return EventTypes.PRE_WARNINGS;
			case EVENTTYPE_PATTERNS_OF_USE: 
				return EventTypes.PATTERNS_OF_USE;
			case EVENTTYPE_ENVIRONMENT_DATA: 
				return EventTypes.ENVIRONMENT_DATA;
			// This client constant has no EVENTTYPE_ prefix, so the prefix-to-name pattern of the
			// other cases does not apply; it still maps to the service BINARY value.
			case BINARY:
			    return EventTypes.BINARY;
		}
		// Reached for any EventType constant without a case above, for instance one added to the
		// enum later. The compiler also needs this return, because a switch statement over an enum
		// is not treated as exhaustive.
		return null;
	}
	
	/**
	 * Converts a chunk position marker into the service ChunkTypes value. For example,
	 * INTERMEDIATE_CHUNK gives INTERMEDIATE_CHUNK and CHUNKTYPE_UNDEFINED gives UNDEFINED. A null
	 * chunkType throws NullPointerException at the switch.
	 */
	public ChunkTypes translateWrapperChunkTypes(ChunkType chunkType) {
		switch(chunkType) {
			case CHUNKTYPE_UNDEFINED:
				return ChunkTypes.UNDEFINED;
			case FIRST_CHUNK:
				return ChunkTypes.FIRST_CHUNK;
			case INTERMEDIATE_CHUNK:
				return ChunkTypes.INTERMEDIATE_CHUNK;
			case LAST_CHUNK:
				return ChunkTypes.LAST_CHUNK;	
			case COMPLETE_CHUNK:
			    return ChunkTypes.COMPLETE_CHUNK;
		}
		// Fallback for any ChunkType constant not covered by a case; callers receive null and must
		// handle it.
		return null;
	}
}
