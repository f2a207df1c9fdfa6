package org.braranix.logreportingproductservice;

/**
 * Keys used in standard event payloads; they are matched by name, so renaming a constant changes
 * what the server receives.
 */
public enum StandardEventTypes
{
	/**
	 * UNDEFINED stays first as the default, unset value.
	 */
	UNDEFINED,
	SOFTWARE_UPDATE_ALLOWED,
	SOFTWARE_UPDATE_ACTIVATED_STATUS,
	USAGE_PATTERN_COLLECTION_ALLOWED,
	USAGE_PATTERN_COLLECTION_STATUS,
	/// The Product serial number
	SERIAL_NO,
	/// The Product Type
	TYPE_NO,
	/// The iTEM number
	ITEM_NO,
	/// Repairs made
	REPAIRS,
	/// The MATERIAL number
	MATERIAL_NO,
	SW_VERSIONS,
	HW_VERSIONS,
	/// The Product ID
	PRODUCT_ID,
	/// IP Adress
	IP_ADDR,
	/// MAC Adress
	MAC_ADDR,
	ON_OR_OFF,
	TOTAL_ON_TIME,
	/// Total standby time
	TOTAL_STAND_BY_TIME,
	TV_ANALOG_TUNER_IS_ON,
	DVB_T_TUNER_IS_ON,
	DVB_C_TUNER_IS_ON,
	DVB_S_TUNER_IS_ON,
	DVF_TUNER_IS_ON,
	ANALOG_RADIO_TUNER_IS_ON,
	DAB_IS_ON,
	N_MUSIC_A_MEM_IS_ON,
	A_MEM_SOURCE_CHANGE,
	N_RADIO,
	NUMBER_OF_SOURCES_CHANGED,
	MUSIC_SERVICE,
	/// Video SOURCE selected
	VIDEO_SOURCE_SELECTED,
	/// Audio SOURCE selected
	AUDIO_SOURCE_SELECTED,
	CD_RIP_COUNT,
	CD_PLAY_BACK,
	CD_RW_RECORD_MANUAL,
	CD_RW_RECORD_TIMER,
	/// Play back DVD
	DVD_PLAY_BACK,
	DVD_RW_RECORD_MANUAL,
	DVD_RW_RECORD_TIMER,
	/// Recorded on HDR/PVR
	HDR_PVR_RECORDING,
	/// Recorded on HDR/PVR, time set recordings
	HDR_PVR_RECORDING_TIMER,
	/// Play back HDR/PVR
	HDR_PVR_PLAY_BACK,
	/// Delayed play back HDR/PVR
	HDR_PVR_DELAYED_PLAY,
	BLUETOOTH_OUT,
	BLUETOOTH_IN,
	USB_USED,
	USB_IN_OUT,
	AUX_ANALOG_IN,
	AUX_USED_TIMES,
	ETHERNET_IN_OUT,
	///  PL cable plugged in or out
	PL_PLUG_IN_OUT,
	/// ML cable plugged in or out
	ML_PLUG_IN_OUT,
	HEAD_PHONE_IN_OUT,
	CHARGER_DOCKING_COUPLING,
	CHARGING_TIME,
	LOADER_IN_OUT,
	DOOR_OPEN_CLOSE,
	PRODUCT_SWING_FUNCTION_ACTIVATED,
	PRODUCT_TILT_FUNCTION_ACTIVATE,
	PRODUCT_LIFT_SINK_ACTIVATED,
	/// Software download activated
	SW_DOWNLOAD_ACTIVATED,
	/// Software updated
	SW_UPDATED,
	STORAGE_SIZE,
	DISPLAY_LEVEL,
	ACTIVE_SOURCES,
	/// Total on time in each zone
	TOTAL_ON_TIME_IN_ZONE_1,
	/// Total on time in each zone
	TOTAL_ON_TIME_IN_ZONE_2,
	/// Total on time in each zone
	TOTAL_ON_TIME_IN_ZONE_3,
	TOTAL_IN_SEASON_1,
	TOTAL_IN_SEASON_2,
	TOTAL_IN_SEASON_3,
	TOTAL_IN_SEASON_4,

	/// Disc step up skip
	DISC_STEP_UP_SKIP_BUTTON,
	/// Fast forward
	FAST_FORWARD_BUTTON, 
	/// Rewind
	REWIND_BUTTON, 
	/// Shuffle and random
	SHUFFLE_RANDOM_BUTTON,
	/// Erase-Move
	ERASE_MOVE_BUTTON, 
	/// Temperatures
	TEMP_MIN_RECORDED, 
	TEMP_MAX_RECORDED, 
	
	/// Moisture
	MOISTURE_MIN_RECORDED, 
	MOISTURE_MAX_RECORDED, 
	
	/// Maximum Vibration
	VIBRATION_MAX_RECORDED
}
