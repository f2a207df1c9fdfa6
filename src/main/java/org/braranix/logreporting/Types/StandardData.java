package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * This data type defines static product information
 * <ul>
 * <li><b>standardEntryTypeKey</b> - Identifier for a standard data key</li>
 * <li><b>standardDataValue</b> - Exact data value</li>
 * </ul>
 */
public class StandardData {
	/**
	 * May be null; equalsTo compares it with Objects.equals, so two nulls are equal.
	 */
	public String standardDataValue;
	public StandardEntryType standardEntryTypeKey;
	/**
	 * This data type defines static product information
	 * 
	 */
	public StandardData(){
		standardDataValue = null;
		// UNDEFINED (0) is the default rather than null, so the equals call on the key works on a
		// fresh object.
		standardEntryTypeKey = StandardEntryType.STANDARDENTRYTYPE_UNDEFINED; 
	}
	
	/**
	 * This data type defines static product information
	 * 
	 * @param other standardData to compare with
	 * @return true - standardData A equal to standardData
	 */
	public boolean equalsTo(StandardData other) {
		// Enum constants are singletons, so equals here is identity. other.standardEntryTypeKey
		// must be non-null, and so must other, or this throws NullPointerException.
		return (other.standardEntryTypeKey.equals(standardEntryTypeKey)) && Objects.equals(other.standardDataValue, standardDataValue);
	}
	
	/**
	 * This data type defines static product information
	 * 
	 * @param other standardData to compare with
	 * @return true - standardData A not equal to standardData
	 */
	public boolean notEqualsTo(StandardData other){
		// Delegates to other.equalsTo, so this object's key must be non-null.
		return !other.equalsTo(this);
	}
	
	/**
	 * This data type defines static product information
	 * <ul>
	 * 
	 * <li><b>STANDARD DATA</b></li>
	 * <li><b>STANDARDENTRYTYPE_SERIAL_NO</b> - Serial number</li>
	 * <li><b>STANDARDENTRYTYPE_TYPE_NO</b> - Type number</li>
	 * <li><b>STANDARDENTRYTYPE_ITEM_NO</b> - Item number</li>
	 * <li><b>STANDARDENTRYTYPE_REPAIRS</b> - Number of repairs</li> 
	 * <li><b>STANDARDENTRYTYPE_MATERIAL_NO</b> - Material number</li>
	 * <li><b>STANDARDENTRYTYPE_SW_VERSIONS</b> - Software version</li>
	 * <li><b>STANDARDENTRYTYPE_HW_VERSIONS</b> - Hardware version</li>
	 * <li><b>STANDARDENTRYTYPE_PRODUCT_ID</b> - Product ID</li>
	 * <li><b>STANDARDENTRYTYPE_IP_ADDR</b> - IP address</li>
	 * <li><b>STANDARDENTRYTYPE_MAC_ADDR</b> - MAC address</li>
	 *  
	 * 
	 * <li><b>STANDARD USE DATA</b></li>
	 * <li><b>STANDARDENTRYTYPE_ON_OR_OFF</b> - Number of times turn on/off</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_ON_TIME</b> - Total on time</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_STAND_BY_TIME</b> - Total standby time</li>
	 * <li><b>STANDARDENTRYTYPE_TV_ANALOG_TUNER_IS_ON</b> - Number of times TV analogue tuner is on</li>
	 * <li><b>STANDARDENTRYTYPE_DVB_T_TUNER_IS_ON</b> - Number of times DVB-T tuner is on/source changed</li>
	 * <li><b>STANDARDENTRYTYPE_DVB_C_TUNER_IS_ON</b> - Number of times DVB-C tuner is on</li>
	 * <li><b>STANDARDENTRYTYPE_DVB_S_TUNER_IS_ON</b> - Number of times DVB-S tuner is on</li>
	 * <li><b>STANDARDENTRYTYPE_DVF_TUNER_IS_ON</b> - Number of times DVF tuner is on</li>
	 * <li><b>STANDARDENTRYTYPE_ANALOG_RADIO_TUNER_IS_ON</b> - Number of times Analog radio tuner is on</li>
	 * <li><b>STANDARDENTRYTYPE_DAB_IS_ON</b> - Number of times DAB is on</li>
	 * <li><b>STANDARDENTRYTYPE_N_MUSIC_A_MEM_IS_ON</b> - Number of times N music / A. mem is on</li>
	 * <li><b>STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE</b> - Number of times A. mem source change</li>
	 * <li><b>STANDARDENTRYTYPE_N_RADIO</b> - Number of times N  radio is on</li> 
	 * <li><b>STANDARDENTRYTYPE_NUMBER_OF_SOURCES_CHANGED</b> - Total number of sources changed</li>
	 * <li><b>STANDARDENTRYTYPE_MUSIC_SERVICE</b> - Number of times Music service is on</li> 
	 * <li><b>STANDARDENTRYTYPE_VIDEO_SOURCE_SELECTED</b> - Total time selected source (video)</li>
	 * <li><b>STANDARDENTRYTYPE_AUDIO_SOURCE_SELECTED</b> - Total time selected source (audio)</li>
	 * <li><b>STANDARDENTRYTYPE_CD_RIP_COUNT</b> - Number of CD rips</li>
	 * <li><b>STANDARDENTRYTYPE_CD_PLAY_BACK</b> - Number of CD playback</li>
	 * <li><b>STANDARDENTRYTYPE_CD_RW_RECORD_MANUAL</b> - Number of manual CD-RW recordings</li>
	 * <li><b>STANDARDENTRYTYPE_CD_RW_RECORD_TIMER</b> - Number of timed CD-RW recordings</li>
	 * <li><b>STANDARDENTRYTYPE_DVD_PLAY_BACK</b> - Number of DVD playback</li>
	 * <li><b>STANDARDENTRYTYPE_DVD_RW_RECORD_MANUAL</b> - Number of manual DVD-RW recordings</li>
	 * <li><b>STANDARDENTRYTYPE_DVD_RW_RECORD_TIMER</b> - Number of timed DVD-RW recordings</li>
	 * <li><b>STANDARDENTRYTYPE_HDR_PVR_RECORDING</b> - Number HDR PVR recording including LB</li>
	 * <li><b>STANDARDENTRYTYPE_HDR_PVR_RECORDING_TIMER</b> - Number HDR PVR recording including timer</li>
	 * <li><b>STANDARDENTRYTYPE_HDR_PVR_PLAY_BACK</b> - Number HDR PVR playback</li>
	 * <li><b>STANDARDENTRYTYPE_HDR_PVR_DELAYED_PLAY</b> - Number HDR PVR delayed play</li>
	 * <li><b>STANDARDENTRYTYPE_BLUETOOTH_OUT</b> - Bluetooth out</li>
	 * <li><b>STANDARDENTRYTYPE_BLUETOOTH_IN</b> - Bluetooth in</li>
	 * <li><b>STANDARDENTRYTYPE_USB_USED</b> - USB used times</li>
	 * <li><b>STANDARDENTRYTYPE_USB_IN_OUT</b> - USB in/out (Electrical connection count)</li>
	 * <li><b>STANDARDENTRYTYPE_AUX_ANALOG_IN</b> - Aux/Analogue In (=Music service 3)</li>
	 * <li><b>STANDARDENTRYTYPE_AUX_USED_TIMES</b> - AUX used times</li> 
	 * <li><b>STANDARDENTRYTYPE_ETHERNET_IN_OUT</b></li>
	 * <li><b>STANDARDENTRYTYPE_PL_PLUG_IN_OUT</b> - Power line plug in/out</li>
	 * <li><b>STANDARDENTRYTYPE_ML_PLUG_IN_OUT</b> - Mains plug in/out</li>
	 * <li><b>STANDARDENTRYTYPE_HEAD_PHONE_IN_OUT</b>- Headphone In/out</li>
	 * <li><b>STANDARDENTRYTYPE_CHARGER_DOCKING_COUPLING</b> - Times charger docking couple</li> 
	 * <li><b>STANDARDENTRYTYPE_CHARGING_TIME</b> - Total charging time</li>
	 * <li><b>STANDARDENTRYTYPE_LOADER_IN_OUT</b> - Disc loader in/out</li>
	 * <li><b>STANDARDENTRYTYPE_DOOR_OPEN_CLOSE</b> - Disc loader open/close</li>
	 * <li><b>STANDARDENTRYTYPE_PRODUCT_SWING_FUNCTION_ACTIVATED</b> - Product Swing function activated counter</li>
	 * <li><b>STANDARDENTRYTYPE_PRODUCT_TILT_FUNCTION_ACTIVATED</b> - Product Tilt function activated</li>
	 * <li><b>STANDARDENTRYTYPE_PRODUCT_LIFT_SINK_ACTIVATED</b> - Product sink function activated counter</li>
	 * <li><b>STANDARDENTRYTYPE_SW_DOWNLOAD_ACTIVATED</b> - SW download activated counter</li>
	 * <li><b>STANDARDENTRYTYPE_SW_UPDATED</b> - Size of newest SW upgrade</li>
	 * <li><b>STANDARDENTRYTYPE_STORAGE_SIZE</b> - Storage size</li>
	 * <li><b>STANDARDENTRYTYPE_DISPLAY_LEVEL</b> - Display level</li>
	 * <li><b>STANDARDENTRYTYPE_ACTIVE_SOURCES</b> - Activated sources</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_1</b> - Total On Times in ZONE 1 &#60;1 day, 1-10 days, 10-100 days, 100-500 days, >500 days&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_2</b> - Total On Times in ZONE 2 &#60;1 day, 1-10 days, 10-100 days, 100-500 days, >500 days&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_3</b> - Total On Times in ZONE 3 &#60;1 day, 1-10 days, 10-100 days, 100-500 days, >500 days&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_IN_SEASON_1</b> - Total On time in Season1 &#60;1 day,1-10D,10-100D,100-500D,>500D&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_IN_SEASON_2</b> - Total On time in Season2 &#60;1 day,1-10D,10-100D,100-500D,>500D&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_IN_SEASON_3</b> - Total On time in Season3 &#60;1 day,1-10D, 10-100D,100-500D,>500D&#62</li>
	 * <li><b>STANDARDENTRYTYPE_TOTAL_IN_SEASON_4</b> - Total On time in Season4 &#60;1 day,1-10D,10-100D, 100-500D,>500D&#62</li> 
	 * <li><b>STANDARDENTRYTYPE_DISC_STEP_UP_SKIP_BUTTON</b> - Disc step up/skip button</li>
	 * <li><b>STANDARDENTRYTYPE_FAST_FORWARD_BUTTON</b> - Fast forward button</li>
	 * <li><b>STANDARDENTRYTYPE_REWIND_BUTTON</b> - Rewind button</li>
	 * <li><b>STANDARDENTRYTYPE_SHUFFLE_RANDOM_BUTTON</b> - Shuffle/Random button</li> 
	 * <li><b>STANDARDENTRYTYPE_ERASE_MOVE_BUTTON</b> - Erase/move button</li>
	 * 
	 * <li><b>STANDARD CONDITIONS DATA</b></li>
	 * <li><b>STANDARDENTRYTYPE_TEMP_MIN_RECORDED</b> - Temperature min. recorded</li>
	 * <li><b>STANDARDENTRYTYPE_TEMP_MAX_RECORDED</b> - Temperature max. recorded</li>
	 * <li><b>STANDARDENTRYTYPE_MOISTURE_MIN_RECORDED</b> - Humidity min. recorded</li>
	 * <li><b>STANDARDENTRYTYPE_MOISTURE_MAX_RECORDED</b> - Humidity max. recorded</li>
	 * <li><b>STANDARDENTRYTYPE_VIBRATION_MAX_RECORDED</b> - Vibration max. recorded</li>
	 * 
	 * <li><b>STANDARDENTRYTYPE_USER_DATA_FULL_NAME</b> - Full name of user</li>
	 * <li><b>STANDARDENTRYTYPE_USER_DATA_EMAIL</b> - Email of user</li>
	 * <li><b>STANDARDENTRYTYPE_USER_DATA_COUNTRY</b> - Country of user</li>
	 * </ul>
	 */
	public enum StandardEntryType implements Serializable {
		/**
		 * The numbers are wire values used by forValue. They are sparse in groups (0 to 4, 100 to
		 * 111, 1000 to 1055, 5000 to 5014, 10000 to 10004, 12001 to 12003). New entries need an
		 * unused number in this enum, and existing numbers must not change.
		 */
		STANDARDENTRYTYPE_UNDEFINED (0), 
		
		/**
		 * Values 1 to 4 are not in the class comment's list but are registered in the map like
		 * every other constant.
		 */
		STANDARDENTRYTYPE_SOFTWARE_UPDATE_ALLOWED (1),
		STANDARDENTRYTYPE_SOFTWARE_UPDATE_ACTIVATED_STATUS (2),
		STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_ALLOWED (3),
		STANDARDENTRYTYPE_USAGE_PATTERN_COLLECTION_STATUS (4),
		
		/* STANDARD DATA */
		STANDARDENTRYTYPE_SERIAL_NO (100),
		STANDARDENTRYTYPE_TYPE_NO (101),
		STANDARDENTRYTYPE_ITEM_NO (102), 
		STANDARDENTRYTYPE_REPAIRS (103),
		STANDARDENTRYTYPE_MATERIAL_NO (104), 
		/**
		 * 105 and 108 are absent from this enum; in LogEntryType they are used as entry types, so
		 * forValue(105) here returns null.
		 */
		STANDARDENTRYTYPE_SW_VERSIONS (106), 
		STANDARDENTRYTYPE_HW_VERSIONS (107), 
		STANDARDENTRYTYPE_PRODUCT_ID (109), 
		STANDARDENTRYTYPE_IP_ADDR (110), 
		STANDARDENTRYTYPE_MAC_ADDR (111),
		
		/* STANDARD USE DATA */
		STANDARDENTRYTYPE_ON_OR_OFF (1000),
		STANDARDENTRYTYPE_TOTAL_ON_TIME (1001),
		STANDARDENTRYTYPE_TOTAL_STAND_BY_TIME (1002),
		STANDARDENTRYTYPE_TV_ANALOG_TUNER_IS_ON (1003),
		STANDARDENTRYTYPE_DVB_T_TUNER_IS_ON (1004),
		STANDARDENTRYTYPE_DVB_C_TUNER_IS_ON (1005),
		STANDARDENTRYTYPE_DVB_S_TUNER_IS_ON (1006),	
		STANDARDENTRYTYPE_DVF_TUNER_IS_ON (1007),
		STANDARDENTRYTYPE_ANALOG_RADIO_TUNER_IS_ON (1008),
		STANDARDENTRYTYPE_DAB_IS_ON (1009),
		STANDARDENTRYTYPE_N_MUSIC_A_MEM_IS_ON (1010),
		STANDARDENTRYTYPE_A_MEM_SOURCE_CHANGE (1011),
		STANDARDENTRYTYPE_N_RADIO (1012),
		STANDARDENTRYTYPE_NUMBER_OF_SOURCES_CHANGED (1013),
		STANDARDENTRYTYPE_MUSIC_SERVICE (1014),
		STANDARDENTRYTYPE_VIDEO_SOURCE_SELECTED (1015),
		STANDARDENTRYTYPE_AUDIO_SOURCE_SELECTED (1016),
		/**
		 * 1017 and 1018 are unused here; 1030 to 1032 and 1053 appear as LogEntryType values
		 * instead.
		 */
		STANDARDENTRYTYPE_CD_RIP_COUNT (1019),
		STANDARDENTRYTYPE_CD_PLAY_BACK (1020),
		STANDARDENTRYTYPE_CD_RW_RECORD_MANUAL (1021),
		STANDARDENTRYTYPE_CD_RW_RECORD_TIMER (1022),
		STANDARDENTRYTYPE_DVD_PLAY_BACK (1023),
		STANDARDENTRYTYPE_DVD_RW_RECORD_MANUAL (1024),
		STANDARDENTRYTYPE_DVD_RW_RECORD_TIMER (1025),
		STANDARDENTRYTYPE_HDR_PVR_RECORDING (1026),
		STANDARDENTRYTYPE_HDR_PVR_RECORDING_TIMER (1027),
		STANDARDENTRYTYPE_HDR_PVR_PLAY_BACK (1028),
		STANDARDENTRYTYPE_HDR_PVR_DELAYED_PLAY (1029),
		STANDARDENTRYTYPE_BLUETOOTH_OUT (1033),
		STANDARDENTRYTYPE_BLUETOOTH_IN (1034),
		STANDARDENTRYTYPE_USB_USED (1035),
		STANDARDENTRYTYPE_USB_IN_OUT (1036),
		STANDARDENTRYTYPE_AUX_ANALOG_IN (1037),	
		STANDARDENTRYTYPE_AUX_USED_TIMES (1038),
		STANDARDENTRYTYPE_ETHERNET_IN_OUT (1039),
		STANDARDENTRYTYPE_PL_PLUG_IN_OUT (1040),
		STANDARDENTRYTYPE_ML_PLUG_IN_OUT (1041),
		STANDARDENTRYTYPE_HEAD_PHONE_IN_OUT (1042),
		STANDARDENTRYTYPE_CHARGER_DOCKING_COUPLING (1043),
		STANDARDENTRYTYPE_CHARGING_TIME (1044),
		STANDARDENTRYTYPE_LOADER_IN_OUT (1045),	
		STANDARDENTRYTYPE_DOOR_OPEN_CLOSE (1046),
		STANDARDENTRYTYPE_PRODUCT_SWING_FUNCTION_ACTIVATED (1047),
		STANDARDENTRYTYPE_PRODUCT_TILT_FUNCTION_ACTIVATED (1048),
		STANDARDENTRYTYPE_PRODUCT_LIFT_SINK_ACTIVATED (1049),
		STANDARDENTRYTYPE_SW_DOWNLOAD_ACTIVATED (1050),
		STANDARDENTRYTYPE_SW_UPDATED (1051),
		STANDARDENTRYTYPE_STORAGE_SIZE (1052),
		STANDARDENTRYTYPE_DISPLAY_LEVEL (1054),
		STANDARDENTRYTYPE_ACTIVE_SOURCES (1055),
		
		STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_1 (5000),
		STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_2 (5001),
		STANDARDENTRYTYPE_TOTAL_ON_TIME_IN_ZONE_3 (5002),
		STANDARDENTRYTYPE_TOTAL_IN_SEASON_1 (5003),
		STANDARDENTRYTYPE_TOTAL_IN_SEASON_2 (5004),
		STANDARDENTRYTYPE_TOTAL_IN_SEASON_3 (5005),
		STANDARDENTRYTYPE_TOTAL_IN_SEASON_4 (5006),
				
		STANDARDENTRYTYPE_DISC_STEP_UP_SKIP_BUTTON (5010),	
		STANDARDENTRYTYPE_FAST_FORWARD_BUTTON (5011),
		STANDARDENTRYTYPE_REWIND_BUTTON (5012),
		STANDARDENTRYTYPE_SHUFFLE_RANDOM_BUTTON (5013),
		STANDARDENTRYTYPE_ERASE_MOVE_BUTTON	(5014),
			
		/* STANDARD CONDITIONS DATA */
		STANDARDENTRYTYPE_TEMP_MIN_RECORDED (10000),
		STANDARDENTRYTYPE_TEMP_MAX_RECORDED (10001),
		STANDARDENTRYTYPE_MOISTURE_MIN_RECORDED (10002),
		STANDARDENTRYTYPE_MOISTURE_MAX_RECORDED (10003),
		STANDARDENTRYTYPE_VIBRATION_MAX_RECORDED (10004),	
		
		/* EVENT TYPE USER DATA */
		STANDARDENTRYTYPE_USER_DATA_FULL_NAME (12001), 
		STANDARDENTRYTYPE_USER_DATA_EMAIL (12002), 
		STANDARDENTRYTYPE_USER_DATA_COUNTRY (12003);

		private static HashMap<Integer, StandardEntryType> mappings;
		/**
		 * Lazy creation is needed because the constants' constructors run before static field
		 * initialisers.
		 */
		private static synchronized HashMap<Integer, StandardEntryType> getMappings(){
			if(mappings == null){
				mappings = new HashMap<Integer, StandardEntryType>();
			}
			return mappings;
		}

		StandardEntryType(int intValue){
			this.intValue = intValue;
			// A repeated number would overwrite the earlier constant in the map.
			getMappings().put(intValue, this);
		}
		private int intValue;

		public int getValue(){
			return intValue;
		}

		/**
		 * Returns null for gaps in the numbering, for example 1017 or 5007.
		 */
		public static StandardEntryType forValue(int value){
			return getMappings().get(value);
		}

	}

}
