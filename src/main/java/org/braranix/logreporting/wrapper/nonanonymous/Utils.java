/*
 * Translates this client library's enum values into the matching enum values of the
 * org.braranix.logreportingproductservice package, with one method per enum pair. Log entry types
 * and standard entry types go through two HashMap lookup tables that the private constructor fills
 * once. Event types and chunk types go through switch statements. A single instance is built when
 * the class is initialized and handed out by getInstance, so every caller shares the same two
 * tables, and no method here changes them after construction. Input without a mapping comes back
 * as null, except that a null enum passed to a switch-based method throws NullPointerException.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import java.util.HashMap;

import org.braranix.logreporting.Types.ChunkType;
import org.braranix.logreporting.Types.EventType;
import org.braranix.logreporting.Types.LogEventData.LogEntryType;
import org.braranix.logreporting.Types.StandardData.StandardEntryType;

/**
 * Holds no state besides the two tables, and the private constructor makes getInstance the only
 * way for other classes to reach them.
 */
public class Utils {
	
	//
	//  PUBLIC CONSTANTS
	//
	
	public static final String MSG_LOGENTRYTYPE_INVALID = "The given LogEntryType is invalid.";
	/**
	 * Follows the same rule as the message above: it is inlined into readers at compile time, and
	 * reading it leaves the class uninitialized.
	 */
	public static final String MSG_STANDARDENTRYTYPE_INVALID = "The given StandardEntryType is invalid.";
	
	//
	//  PRIVATE MEMBERS
	//
	
	// Singleton instance
	private static final Utils instance = new Utils();
	
	/**
	 * Keyed by the client LogEntryType. The constructor assigns the filled map, and field
	 * initializers run before the constructor body, so this null is replaced before any method can
	 * read the field. Looking up a key that is not in the map returns null.
	 */
	private HashMap<LogEntryType, org.braranix.logreportingproductservice.LogEntryTypes> logEntryTypesTranslationTable = null;
	/**
	 * Has the same shape as the log entry table but is keyed by StandardEntryType. It is filled
	 * once in the constructor and afterwards only read, by translateClientStandardEntryType.
	 */
	private HashMap<StandardEntryType, org.braranix.logreportingproductservice.StandardEventTypes> standardEntryTypesTranslationTable = null;
	
	//
	//  CONSTRUCTOR
	//
	
	private Utils() {
		// Uses double-brace initialization: the outer braces declare an anonymous HashMap
		// subclass, and the inner braces are its instance initializer. All put calls therefore
		// finish before the map is assigned to the field. HashMap is Serializable, which is why
		// the anonymous class declares a serialVersionUID; its value matters only if this map is
		// serialized. Because the anonymous class is an inner class created in the constructor, it
		// also keeps a reference to this Utils instance.
		logEntryTypesTranslationTable = new HashMap<LogEntryType, org.braranix.logreportingproductservice.LogEntryTypes>() {private static final long serialVersionUID = 1L; {
			//                                                               Client LogEntryType                      AS LogEntryTypes
			put(LogEntryType.LOGENTRYTYPE_SYSTEM_SETUP,                      org.braranix.logreportingproductservice.LogEntryTypes.SYSTEM_SETUP);
			put(LogEntryType.LOGENTRYTYPE_ERROR_CODES,                       org.braranix.logreportingproductservice.LogEntryTypes.ERROR_CODES);
			put(LogEntryType.LOGENTRYTYPE_MAX_STORAGE_USAGE,                 org.braranix.logreportingproductservice.LogEntryTypes.MAX_STORAGE_USAGE);
			put(LogEntryType.LOGENTRYTYPE_AVERAGE_STORAGE_USAGE,             org.braranix.logreportingproductservice.LogEntryTypes.AVERAGE_STORAGE_USAGE);
			put(LogEntryType.LOGENTRYTYPE_AVERAGE_MEMORY_USAGE,              org.braranix.logreportingproductservice.LogEntryTypes.AVERAGE_MEMORY_USAGE);
			put(LogEntryType.LOGENTRYTYPE_HDR_SMART_DATA,                    org.braranix.logreportingproductservice.LogEntryTypes.HDR_SMART_DATA);
			put(LogEntryType.LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED,org.braranix.logreportingproductservice.LogEntryTypes.PACKET_COUNT_PACKET_LOSS_RJ45_WIRED);
			put(LogEntryType.LOGENTRYTYPE_PACKET_LOSS_WIRELESS,              org.braranix.logreportingproductservice.LogEntryTypes.PACKET_LOSS_WIRELESS);
			put(LogEntryType.LOGENTRYTYPE_ROUND_TRIP_DELAY_LAN,              org.braranix.logreportingproductservice.LogEntryTypes.ROUND_TRIP_DELAY_LAN);
			put(LogEntryType.LOGENTRYTYPE_ROUND_TRIP_DELAY_WAN,              org.braranix.logreportingproductservice.LogEntryTypes.ROUND_TRIP_DELAY_WAN);
			put(LogEntryType.LOGENTRYTYPE_WIFI_LOST_CONNECTION,              org.braranix.logreportingproductservice.LogEntryTypes.WIFI_LOST_CONNECTION);
			put(LogEntryType.LOGENTRYTYPE_TEMPERATURE_THRESHOLD,             org.braranix.logreportingproductservice.LogEntryTypes.TEMPERATURE_THRESHOLD);
			put(LogEntryType.LOGENTRYTYPE_TEMPERATURE_THRESHOLD_SHUTDOWN,    org.braranix.logreportingproductservice.LogEntryTypes.TEMPERATURE_THRESHOLD_SHUTDOWN);
			put(LogEntryType.LOGENTRYTYPE_COMMUNICATION_FAILURE_INTERNAL,    org.braranix.logreportingproductservice.LogEntryTypes.COMMUNICATION_FAILURE_INTERNAL);
			put(LogEntryType.LOGENTRYTYPE_INPUT_BUFFER_OVERFLOW,             org.braranix.logreportingproductservice.LogEntryTypes.INPUT_BUFFER_OVERFLOW);
			// Pairs are matched by this table, not by name. The client constant reads
			// SW_UPDATED_FAILED while the service constant reads SW_UPDATE_FAILED, so a rename on
			// either side means editing this line by hand.
			put(LogEntryType.LOGENTRYTYPE_SW_UPDATED_FAILED_BEOPORTAL,       org.braranix.logreportingproductservice.LogEntryTypes.SW_UPDATE_FAILED_BEOPORTAL);
			put(LogEntryType.LOGENTRYTYPE_SW_UPDATED_FAILED_FLASH_TOOL,      org.braranix.logreportingproductservice.LogEntryTypes.SW_UPDATE_FAILED_FLASH_TOOL);
			put(LogEntryType.LOGENTRYTYPE_RAM_THRESHOLD_CRITICAL,            org.braranix.logreportingproductservice.LogEntryTypes.RAM_THRESHOLD_CRITICAL);
			put(LogEntryType.LOGENTRYTYPE_LOCAL_REMOVABLE_MEMORY_FAILURE,    org.braranix.logreportingproductservice.LogEntryTypes.LOCAL_REMOVABLE_MEMORY_FAILURE);
			put(LogEntryType.LOGENTRYTYPE_PRODUCT_FATAL_ERROR,               org.braranix.logreportingproductservice.LogEntryTypes.PRODUCT_FATAL_ERROR);
		}};
		
		// Built the same way as the log entry table, with its own anonymous subclass and
		// serialVersionUID. The blank lines inside only group related entries and have no effect
		// on the map.
		standardEntryTypesTranslationTable = new HashMap<StandardEntryType, org.braranix.logreportingproductservice.StandardEventTypes>() {private static final long serialVersionUID = 2L; {		
			//                                                                                         Client StandardEntryType                       AS StandardEventTypes
			put(StandardEntryType.STANDARDENTRYTYPE_SOFTWARE_UPDATE_ALLOWED,                           org.braranix.logreportingproductservice.StandardEventTypes.SOFTWARE_UPDATE_ALLOWED);
			put(StandardEntryType.STANDARDENTRYTYPE_SOFTWARE_UPDATE_ACTIVATED_STATUS,                  org.braranix.logreportingproductservice.StandardEventTypes.SOFTWARE_UPDATE_ACTIVATED_STATUS);
			put(StandardEntryType.STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_ALLOWED,                  org.braranix.logreportingproductservice.StandardEventTypes.USAGE_PATTERN_COLLECTION_ALLOWED);
			put(StandardEntryType.STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_STATUS,                   org.braranix.logreportingproductservice.StandardEventTypes.USAGE_PATTERN_COLLECTION_STATUS);
			put(StandardEntryType.STANDARDENTRYTYPE_SERIAL_NO,                                         org.braranix.logreportingproductservice.StandardEventTypes.SERIAL_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_TYPE_NO,                                           org.braranix.logreportingproductservice.StandardEventTypes.TYPE_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_ITEM_NO,                                           org.braranix.logreportingproductservice.StandardEventTypes.ITEM_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_REPAIRS,                                           org.braranix.logreportingproductservice.StandardEventTypes.REPAIRS);
			put(StandardEntryType.STANDARDENTRYTYPE_MATERIAL_NO,                                       org.braranix.logreportingproductservice.StandardEventTypes.MATERIAL_NO);
			put(StandardEntryType.STANDARDENTRYTYPE_SW_VERSIONS,                                       org.braranix.logreportingproductservice.StandardEventTypes.SW_VERSIONS);
			put(StandardEntryType.STANDARDENTRYTYPE_HW_VERSIONS,                                       org.braranix.logreportingproductservice.StandardEventTypes.HW_VERSIONS);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_ID,                                        org.braranix.logreportingproductservice.StandardEventTypes.PRODUCT_ID);
			put(StandardEntryType.STANDARDENTRYTYPE_IP_ADDR,                                           org.braranix.logreportingproductservice.StandardEventTypes.IP_ADDR);
			put(StandardEntryType.STANDARDENTRYTYPE_MAC_ADDR,                               			   org.braranix.logreportingproductservice.StandardEventTypes.MAC_ADDR);
			put(StandardEntryType.STANDARDENTRYTYPE_ON_OR_OFF,                                         org.braranix.logreportingproductservice.StandardEventTypes.ON_OR_OFF);	
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME,                                     org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_ON_TIME);	
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_STAND_BY_TIME,                               org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_STAND_BY_TIME);
			
			put(StandardEntryType.STANDARDENTRYTYPE_TV_ANALOG_TUNER_IS_ON,                             org.braranix.logreportingproductservice.StandardEventTypes.TV_ANALOG_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_T_TUNER_IS_ON,                                 org.braranix.logreportingproductservice.StandardEventTypes.DVB_T_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_C_TUNER_IS_ON,                                 org.braranix.logreportingproductservice.StandardEventTypes.DVB_C_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVB_S_TUNER_IS_ON,                                 org.braranix.logreportingproductservice.StandardEventTypes.DVB_S_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DVF_TUNER_IS_ON,                                   org.braranix.logreportingproductservice.StandardEventTypes.DVF_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_ANALOG_RADIO_TUNER_IS_ON,                          org.braranix.logreportingproductservice.StandardEventTypes.ANALOG_RADIO_TUNER_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_DAB_IS_ON,                                         org.braranix.logreportingproductservice.StandardEventTypes.DAB_IS_ON);	
			put(StandardEntryType.STANDARDENTRYTYPE_N_MUSIC_A_MEM_IS_ON,                               org.braranix.logreportingproductservice.StandardEventTypes.N_MUSIC_A_MEM_IS_ON);
			put(StandardEntryType.STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE,                               org.braranix.logreportingproductservice.StandardEventTypes.A_MEM_SOURCE_CHANGE);
			put(StandardEntryType.STANDARDENTRYTYPE_N_RADIO,                                           org.braranix.logreportingproductservice.StandardEventTypes.N_RADIO);	
			put(StandardEntryType.STANDARDENTRYTYPE_NUMBER_OF_SOURCES_CHANGED,                         org.braranix.logreportingproductservice.StandardEventTypes.NUMBER_OF_SOURCES_CHANGED);
			put(StandardEntryType.STANDARDENTRYTYPE_MUSIC_SERVICE,                          		   org.braranix.logreportingproductservice.StandardEventTypes.MUSIC_SERVICE);
			put(StandardEntryType.STANDARDENTRYTYPE_VIDEO_SOURCE_SELECTED,                             org.braranix.logreportingproductservice.StandardEventTypes.VIDEO_SOURCE_SELECTED);
			put(StandardEntryType.STANDARDENTRYTYPE_AUDIO_SOURCE_SELECTED,                             org.braranix.logreportingproductservice.StandardEventTypes.AUDIO_SOURCE_SELECTED);
			
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RIP_COUNT,                                      org.braranix.logreportingproductservice.StandardEventTypes.CD_RIP_COUNT);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_PLAY_BACK,                                      org.braranix.logreportingproductservice.StandardEventTypes.CD_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RW_RECORD_MANUAL,                               org.braranix.logreportingproductservice.StandardEventTypes.CD_RW_RECORD_MANUAL);
			put(StandardEntryType.STANDARDENTRYTYPE_CD_RW_RECORD_TIMER,                                org.braranix.logreportingproductservice.StandardEventTypes.CD_RW_RECORD_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_PLAY_BACK,                                     org.braranix.logreportingproductservice.StandardEventTypes.DVD_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_RW_RECORD_MANUAL,                              org.braranix.logreportingproductservice.StandardEventTypes.DVD_RW_RECORD_MANUAL);
			put(StandardEntryType.STANDARDENTRYTYPE_DVD_RW_RECORD_TIMER,                               org.braranix.logreportingproductservice.StandardEventTypes.DVD_RW_RECORD_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_RECORDING,                  			   org.braranix.logreportingproductservice.StandardEventTypes.HDR_PVR_RECORDING);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_RECORDING_TIMER,              			   org.braranix.logreportingproductservice.StandardEventTypes.HDR_PVR_RECORDING_TIMER);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_PLAY_BACK,                                 org.braranix.logreportingproductservice.StandardEventTypes.HDR_PVR_PLAY_BACK);
			put(StandardEntryType.STANDARDENTRYTYPE_HDR_PVR_DELAYED_PLAY,                              org.braranix.logreportingproductservice.StandardEventTypes.HDR_PVR_DELAYED_PLAY);
			
			put(StandardEntryType.STANDARDENTRYTYPE_BLUETOOTH_OUT, 			                           org.braranix.logreportingproductservice.StandardEventTypes.BLUETOOTH_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_BLUETOOTH_IN, 			                           org.braranix.logreportingproductservice.StandardEventTypes.BLUETOOTH_IN);
			put(StandardEntryType.STANDARDENTRYTYPE_USB_USED, 			                               org.braranix.logreportingproductservice.StandardEventTypes.USB_USED);
			put(StandardEntryType.STANDARDENTRYTYPE_USB_IN_OUT, 			                           org.braranix.logreportingproductservice.StandardEventTypes.USB_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_AUX_ANALOG_IN, 			                           org.braranix.logreportingproductservice.StandardEventTypes.AUX_ANALOG_IN);
			put(StandardEntryType.STANDARDENTRYTYPE_AUX_USED_TIMES, 			                       org.braranix.logreportingproductservice.StandardEventTypes.AUX_USED_TIMES);
			put(StandardEntryType.STANDARDENTRYTYPE_ETHERNET_IN_OUT, 			                       org.braranix.logreportingproductservice.StandardEventTypes.ETHERNET_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_PL_PLUG_IN_OUT, 			                       org.braranix.logreportingproductservice.StandardEventTypes.PL_PLUG_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_ML_PLUG_IN_OUT, 			                       org.braranix.logreportingproductservice.StandardEventTypes.ML_PLUG_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_HEAD_PHONE_IN_OUT, 			                       org.braranix.logreportingproductservice.StandardEventTypes.HEAD_PHONE_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_CHARGER_DOCKING_COUPLING, 			               org.braranix.logreportingproductservice.StandardEventTypes.CHARGER_DOCKING_COUPLING);
			put(StandardEntryType.STANDARDENTRYTYPE_CHARGING_TIME, 			                           org.braranix.logreportingproductservice.StandardEventTypes.CHARGING_TIME);
			put(StandardEntryType.STANDARDENTRYTYPE_LOADER_IN_OUT, 			                           org.braranix.logreportingproductservice.StandardEventTypes.LOADER_IN_OUT);
			put(StandardEntryType.STANDARDENTRYTYPE_DOOR_OPEN_CLOSE, 			                           org.braranix.logreportingproductservice.StandardEventTypes.DOOR_OPEN_CLOSE);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_SWING_FUNCTION_ACTIVATED, 			       org.braranix.logreportingproductservice.StandardEventTypes.PRODUCT_SWING_FUNCTION_ACTIVATED);
			// The client constant ends in ACTIVATED and the service constant ends in ACTIVATE. The
			// pairing exists only in this put call, so both names must be written exactly as each
			// enum spells them.
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_TILT_FUNCTION_ACTIVATED, 			       org.braranix.logreportingproductservice.StandardEventTypes.PRODUCT_TILT_FUNCTION_ACTIVATE);
			put(StandardEntryType.STANDARDENTRYTYPE_PRODUCT_LIFT_SINK_ACTIVATED, 			           org.braranix.logreportingproductservice.StandardEventTypes.PRODUCT_LIFT_SINK_ACTIVATED);
			
			put(StandardEntryType.STANDARDENTRYTYPE_SW_DOWNLOAD_ACTIVATED, 			                   org.braranix.logreportingproductservice.StandardEventTypes.SW_DOWNLOAD_ACTIVATED);
			put(StandardEntryType.STANDARDENTRYTYPE_SW_UPDATED, 			                           org.braranix.logreportingproductservice.StandardEventTypes.SW_UPDATED);
			put(StandardEntryType.STANDARDENTRYTYPE_STORAGE_SIZE, 			                           org.braranix.logreportingproductservice.StandardEventTypes.STORAGE_SIZE);
			put(StandardEntryType.STANDARDENTRYTYPE_DISPLAY_LEVEL, 			                           org.braranix.logreportingproductservice.StandardEventTypes.DISPLAY_LEVEL);
			put(StandardEntryType.STANDARDENTRYTYPE_ACTIVE_SOURCES, 			                       org.braranix.logreportingproductservice.StandardEventTypes.ACTIVE_SOURCES);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_1, 			               org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_1);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_2, 			               org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_2);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_3, 			               org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_ON_TIME_IN_ZONE_3);
			
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_1, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_IN_SEASON_1);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_2, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_IN_SEASON_2);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_3, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_IN_SEASON_3);
			put(StandardEntryType.STANDARDENTRYTYPE_TOTAL_IN_SEASON_4, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TOTAL_IN_SEASON_4);
			
			put(StandardEntryType.STANDARDENTRYTYPE_DISC_STEP_UP_SKIP_BUTTON, 			               org.braranix.logreportingproductservice.StandardEventTypes.DISC_STEP_UP_SKIP_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_FAST_FORWARD_BUTTON, 			                   org.braranix.logreportingproductservice.StandardEventTypes.FAST_FORWARD_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_REWIND_BUTTON, 			                           org.braranix.logreportingproductservice.StandardEventTypes.REWIND_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_SHUFFLE_RANDOM_BUTTON, 			                   org.braranix.logreportingproductservice.StandardEventTypes.SHUFFLE_RANDOM_BUTTON);
			put(StandardEntryType.STANDARDENTRYTYPE_ERASE_MOVE_BUTTON, 			                       org.braranix.logreportingproductservice.StandardEventTypes.ERASE_MOVE_BUTTON);
			
			put(StandardEntryType.STANDARDENTRYTYPE_TEMP_MIN_RECORDED, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TEMP_MIN_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_TEMP_MAX_RECORDED, 			                       org.braranix.logreportingproductservice.StandardEventTypes.TEMP_MAX_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_MOISTURE_MIN_RECORDED, 			                   org.braranix.logreportingproductservice.StandardEventTypes.MOISTURE_MIN_RECORDED);
			put(StandardEntryType.STANDARDENTRYTYPE_MOISTURE_MAX_RECORDED, 			                   org.braranix.logreportingproductservice.StandardEventTypes.MOISTURE_MAX_RECORDED);
			// Last entry of the table. A new StandardEntryType needs a put here, and a service
			// constant with no client key pointing to it cannot be produced through this class.
			put(StandardEntryType.STANDARDENTRYTYPE_VIBRATION_MAX_RECORDED, 			               org.braranix.logreportingproductservice.StandardEventTypes.VIBRATION_MAX_RECORDED);
			
		}};
	}
	
	//
	//  PUBLIC METHODS
	//
	
	public static Utils getInstance() {
		// The instance is created eagerly during class initialization, which the JVM runs once
		// before first active use. Every call therefore returns the same object, with both tables
		// already filled.
		return instance;
	}
	
	/**
	 * Translates the given Client's LogEntryType value to the according AS LogEntryTypes value.
	 */
	public org.braranix.logreportingproductservice.LogEntryTypes translateClientLogEntryType(LogEntryType logEntryType) {
		// A plain HashMap lookup: for example, LOGENTRYTYPE_WIFI_LOST_CONNECTION yields
		// WIFI_LOST_CONNECTION. A null argument, or a constant with no put in the constructor,
		// yields null rather than an exception, so callers must check the result before using it.
		return logEntryTypesTranslationTable.get(logEntryType);
	}
	
	/**
	 * Translates the given Client's StandardEntryType value to the according AS StandardEventTypes value.
	 */
	public org.braranix.logreportingproductservice.StandardEventTypes translateClientStandardEntryType(StandardEntryType standardEntryType) {
		// The same lookup as for log entry types: STANDARDENTRYTYPE_SERIAL_NO yields SERIAL_NO. An
		// unmapped or null argument yields null and throws nothing.
		return standardEntryTypesTranslationTable.get(standardEntryType);
	}
	
	/**
	 * Maps the client EventType to the service EventTypes with a switch rather than a table, so
	 * adding an event type means adding a case here and not a put in the constructor.
	 */
	public org.braranix.logreportingproductservice.EventTypes translateWrapperEventType(
			EventType eventType) {
		// Starts as null so that any EventType constant without a case below falls through the
		// switch and is returned as null.
		org.braranix.logreportingproductservice.EventTypes type = null;
		// Switching on a null enum throws NullPointerException before any case is tested; the
		// table-based methods return null in that situation instead. Case labels use the bare
		// constant names, so for example EVENTTYPE_PROD_INFO sets PROD_INFO.
		switch( eventType ){
			case EVENTTYPE_UNDEFINED:
				type = org.braranix.logreportingproductservice.EventTypes.UNDEFINED;
				break;
			case EVENTTYPE_LEGAL:
				type = org.braranix.logreportingproductservice.EventTypes.LEGAL;
				break;
			case EVENTTYPE_PROD_INFO:
				type = org.braranix.logreportingproductservice.EventTypes.PROD_INFO;
				break;
			case EVENTTYPE_NET_STATISTICS:
				type = org.braranix.logreportingproductservice.EventTypes.NET_STATISTICS;
				break;
			case EVENTTYPE_FAILURE_COUNTERS:
				type = org.braranix.logreportingproductservice.EventTypes.FAILURE_COUNTERS;
				break;
			case EVENTTYPE_PRE_WARNINGS:
				type = org.braranix.logreportingproductservice.EventTypes.PRE_WARNINGS;
				break;
			case EVENTTYPE_PATTERNS_OF_USE:
				type = org.braranix.logreportingproductservice.EventTypes.PATTERNS_OF_USE;
				break;
			case EVENTTYPE_ENVIRONMENT_DATA:
				type = org.braranix.logreportingproductservice.EventTypes.ENVIRONMENT_DATA;
				break;
			// This client constant has no EVENTTYPE_ prefix, but it still maps to the service
			// BINARY value like the prefixed constants do.
			case BINARY:
				type = org.braranix.logreportingproductservice.EventTypes.BINARY;
				break;
		}
		// Holds the value set by whichever case matched, or null if none did.
		return type;
	}
	
	/**
	 * Translates ChunkType to the service ChunkTypes with the same switch pattern as
	 * translateWrapperEventType. Each case assigns the service constant whose name matches the
	 * client one.
	 */
	public org.braranix.logreportingproductservice.ChunkTypes translateWrapperChunkTypes(
			ChunkType chunkType) {
		// Stays null unless a case below matches, so an unlisted ChunkType returns null.
		org.braranix.logreportingproductservice.ChunkTypes type = null;
		// A null chunkType throws NullPointerException here. Only CHUNKTYPE_UNDEFINED carries a
		// prefix, and it maps to UNDEFINED. The other four labels map to identically named service
		// constants, for example LAST_CHUNK to LAST_CHUNK.
		switch( chunkType ){
			case CHUNKTYPE_UNDEFINED :
				type = org.braranix.logreportingproductservice.ChunkTypes.UNDEFINED;
				break;
			case FIRST_CHUNK:
				type = org.braranix.logreportingproductservice.ChunkTypes.FIRST_CHUNK;
				break;
			case INTERMEDIATE_CHUNK:
				type = org.braranix.logreportingproductservice.ChunkTypes.INTERMEDIATE_CHUNK;
				break;
			case LAST_CHUNK:
				type = org.braranix.logreportingproductservice.ChunkTypes.LAST_CHUNK;
				break;
			case COMPLETE_CHUNK:
				type = org.braranix.logreportingproductservice.ChunkTypes.COMPLETE_CHUNK;
				break;
		}
		// Returns the service value chosen above, or null when no case matched.
		return type;
	}
	
}
