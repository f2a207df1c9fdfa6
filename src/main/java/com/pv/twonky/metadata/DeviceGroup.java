package com.pv.twonky.metadata;

/**
 * Possible device group memberships
 */

public enum DeviceGroup {
	/**
	 * Music only device
	 */
	MUSIC ("music"),
	/**
	 * Mobile device
	 */
	MOBILE ("mobile"),
	/**
	 * PC
	 */
	PC ("pc"),
	/**
	 * TV Device
	 */
	TV ("tv");
	
	private String mValue;
	
	DeviceGroup(String val) {
		mValue = val;
	}
	
	/**
	 * Private, so the lowercase strings are only reachable through fromString.
	 */
	private String getValue() {
		return mValue;
	}
	
	/**
	 * Convert a string to the enum
	 * @param deviceGroup the string
	 * @return the enum for the string, or TV if it's not recognized
	 */
	public static DeviceGroup fromString(String deviceGroup) {
		// Unknown or null input falls back to TV rather than null, so callers never need a null
		// check on the result.
		DeviceGroup ret = TV;
		
		if (deviceGroup != null) {
			for (DeviceGroup value : DeviceGroup.values()) {
				// Matching ignores case, so "Music" and "MUSIC" both give MUSIC.
				if (value.getValue().equalsIgnoreCase(deviceGroup)) {
					ret = value;
					break;
				}
			}
		}
		
		return ret;
	}
}
