package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * This data type defines a log entry
 * <ul>
 * <li><b>logTimestamp</b> - Timestamp of log</li>
 * <li><b>logValue</b> - Log entry value. The content of this field needs to match of the content defined by the logEntryType</li>
 * <li><b>logEntryType</b> - Type of log</li>
 * </ul>
 */
public class LogEventData implements Serializable {
	/**
	 * The default constructor fills this with the current time, so two default instances rarely
	 * compare equal.
	 */
	public Timestamp logTimestamp; 
	public String logValue;
	public LogEntryType logEntryType;

	/**
	 * This data type defines a log entry
	 * 
	 */
	public LogEventData(){
		logTimestamp = new Timestamp();
		logValue = null; 
		// UNDEFINED (0) is the default rather than null, so equalsTo can call getValue without a
		// null check on a fresh object.
		logEntryType = LogEntryType.LOGENTRYTYPE_UNDEFINED;
	}

	/**
	 * This data type defines a log entry
	 * 
	 * @param other logEventData to compare with
	 * @return true - logEventData A equal to logEventData B
	 */
	public boolean equalsTo(LogEventData other) {
		// Entry types are compared by their numbers. logTimestamp and logEntryType on either side
		// must be non-null or this throws NullPointerException, while logValue may be null. A null
		// other also throws.
		return (other.logTimestamp.equalsTo(logTimestamp)) && (other.logEntryType.getValue() == logEntryType.getValue()) && Objects.equals(other.logValue, logValue);
	}

	/**
	 * This data type defines a log entry
	 * 
	 * @param other logEventData to compare with
	 * @return true - logEventData A not equal to logEventData B
	 */
	public boolean notEqualsTo(LogEventData other){
		// Delegates to other.equalsTo, with the same null rules applied from the other side.
		return !other.equalsTo(this);
	}

	/**
	 * A log entry type can be the following:
	 * 
	 * <ul>
	 * <li><b>LOGENTRYTYPE_UNDEFINED</b> - undefined</li>
	 * 
	 * <li><b>LOGENTRYTYPE_SYSTEM_SETUP</b> - System setup</li> 
	 * <li><b>LOGENTRYTYPE_ERROR_CODES</b> - Error code</li> 
	 * <li><b>LOGENTRYTYPE_MAX_STORAGE_USAGE</b> - Maximal storage usage</li>
	 * 
	 * <li><b>LOGENTRYTYPE_AVERAGE_STORAGE_USAGE</b> - Average Storage usage</li>
	 * <li><b>LOGENTRYTYPE_AVERAGE_MEMORY_USAGE</b> - Average memory usage</li>
	 * <li><b>LOGENTRYTYPE_HDR_SMART_DATA</b> - HDR smart information</li>
	 * <li><b>LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED</b> - Wired Packet count / packet loss in %</li>
	 * <li><b>LOGENTRYTYPE_PACKET_LOSS_WIRELESS</b> - Wireless Packet loss</li>
	 * <li><b>LOGENTRYTYPE_ROUND_TRIP_DELAY_LAN</b> - Round trip delay LAN</li>
	 * <li><b>LOGENTRYTYPE_ROUND_TRIP_DELAY_WAN</b> - Round trip delay WAN</li>
	 * <li><b>LOGENTRYTYPE_WIFI_LOST_CONNECTION</b> - WiFi lost connection</li>
	 * <li><b>LOGENTRYTYPE_TEMPERATURE_THRESHOLD</b> - Temperature Threshold</li>
	 * <li><b>LOGENTRYTYPE_TEMPERATURE_THRESHOLD_SHUTDOWN</b> - Temperature Threshold shutdown</li>
	 * <li><b>LOGENTRYTYPE_COMMUNICATION_FAILURE_INTERNAL</b> - Communication failure internal</li>
	 * <li><b>LOGENTRYTYPE_INPUT_BUFFER_OVERFLOW</b> - Input buffer overflow</li>
	 * <li><b>LOGENTRYTYPE_SW_UPDATED_FAILED_BEOPORTAL</b> - SW updated Failed through portal</li>
	 * <li><b>LOGENTRYTYPE_SW_UPDATED_FAILED_FLASH_TOOL</b> - SW updated failed via Flash tool</li>
	 * <li><b>LOGENTRYTYPE_RAM_THRESHOLD_CRITICAL</b> - RAM threshold critical</li>
	 * <li><b>LOGENTRYTYPE_LOCAL_REMOVABLE_MEMORY_FAILURE</b> - Local / removable memory failure</li>
	 * <li><b>LOGENTRYTYPE_PRODUCT_FATAL_ERROR</b> - Product fatal error</li>
	 * <li><b>LOGENTRYTYPE_DETECTED_CONNECTED_PRODUCT_ANONYMOUS_ID</b> - Detected connected ID</li>
	 * <li><b>LOGENTRYTYPE_DETECTED_CONNECTED_PRODUCT_TYPENUMBER</b> - Detected connected Typenumber</li>
	 * <li><b>LOGENTRYTYPE_PRODUCT_ACTIVATED_PRODUCT_DESCRIPTION</b> - Product activated product description</li>
	 * </ul>
	 */
	public enum LogEntryType {
		/**
		 * The numbers come in groups (0, 105 to 108, 1030 to 1106, 12001 and up, 14001 and up).
		 * Each must be unique in this enum only, because each enum keeps its own map; 12001 here
		 * and in StandardEntryType do not clash.
		 */
		LOGENTRYTYPE_UNDEFINED (0), 
		LOGENTRYTYPE_SYSTEM_SETUP (105),	
		LOGENTRYTYPE_ERROR_CODES (108),
		LOGENTRYTYPE_MAX_STORAGE_USAGE (1030),
		LOGENTRYTYPE_AVERAGE_STORAGE_USAGE (1031),
		LOGENTRYTYPE_AVERAGE_MEMORY_USAGE (1032), 
		LOGENTRYTYPE_HDR_SMART_DATA (1053), 
		LOGENTRYTYPE_PACKET_COUNT_PACKET_LOSS_RJ45_WIRED (1056),
		LOGENTRYTYPE_PACKET_LOSS_WIRELESS (1057),
		LOGENTRYTYPE_ROUND_TRIP_DELAY_LAN (1058), 
		LOGENTRYTYPE_ROUND_TRIP_DELAY_WAN (1059),
		LOGENTRYTYPE_WIFI_LOST_CONNECTION (1060),
		LOGENTRYTYPE_TEMPERATURE_THRESHOLD (1100),
		LOGENTRYTYPE_TEMPERATURE_THRESHOLD_SHUTDOWN (1101),
		LOGENTRYTYPE_COMMUNICATION_FAILURE_INTERNAL (1102),
		LOGENTRYTYPE_INPUT_BUFFER_OVERFLOW (1103),
		LOGENTRYTYPE_SW_UPDATED_FAILED_BEOPORTAL (1104),
		LOGENTRYTYPE_SW_UPDATED_FAILED_FLASH_TOOL (1105),
		LOGENTRYTYPE_RAM_THRESHOLD_CRITICAL (1106),
		LOGENTRYTYPE_LOCAL_REMOVABLE_MEMORY_FAILURE (12001),
		LOGENTRYTYPE_PRODUCT_FATAL_ERROR (12002),
		LOGENTRYTYPE_DETECTED_CONNECTED_PRODUCT_ANONYMOUS_ID (14001),
		LOGENTRYTYPE_DETECTED_CONNECTED_PRODUCT_TYPENUMBER (14002),
		LOGENTRYTYPE_PRODUCT_ACTIVATED_PRODUCT_DESCRIPTION (14003);

		private static HashMap<Integer, LogEntryType> mappings;
		/**
		 * Lazy creation is needed because enum constructors run before static field initialisers.
		 */
		private static synchronized HashMap<Integer, LogEntryType> getMappings(){
			if(mappings == null){
				mappings = new HashMap<Integer, LogEntryType>();
			}
			return mappings;
		}

		LogEntryType(int intValue){
			this.intValue = intValue;
			// A duplicate number would overwrite the earlier entry, and forValue would then never
			// return the first constant.
			getMappings().put(intValue, this);
		}
		private int intValue;

		public int getValue(){
			return intValue;
		}

		/**
		 * Returns null for any number not listed, for example 106, which belongs to
		 * StandardEntryType instead.
		 */
		public static LogEntryType forValue(int value){
			return getMappings().get(value);
		}
	}

}
