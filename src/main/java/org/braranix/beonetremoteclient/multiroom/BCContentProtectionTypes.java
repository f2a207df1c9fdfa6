/*
 * Converts content protection scheme names to enum constants and back, using two lookup tables
 * filled once when the class loads. Lookups are exact and case-sensitive, and a string or constant
 * not in the tables gives null.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.HashMap;

public class BCContentProtectionTypes {
	
	/**
	 * Keys must match exactly: "NONE" maps to a constant, "none" gives null.
	 */
	private static HashMap<String, BCContentProtectionSchemeType> stringEnumMapping;
	private static HashMap<BCContentProtectionSchemeType, String> enumStringMapping;
	
	static {
		stringEnumMapping = new HashMap<String, BCContentProtectionSchemeType>();
		enumStringMapping = new HashMap<BCContentProtectionSchemeType, String>();
		
		stringEnumMapping.put("NONE", BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_NONE);
		stringEnumMapping.put("BLOCK", BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_BLOCK);
		stringEnumMapping.put("DECIMATE", BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_DECIMATE);
		// The string "PROPRIETARY" maps to the constant as it is spelled,
		// BCCONTENTPROTECTIONSCHEMETYPE_PROPRIETARTY.
		stringEnumMapping.put("PROPRIETARY", BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_PROPRIETARTY);

		
		enumStringMapping.put(BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_NONE, "NONE");
		enumStringMapping.put(BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_BLOCK, "BLOCK");
		enumStringMapping.put(BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_DECIMATE, "DECIMATE");
		enumStringMapping.put(BCContentProtectionSchemeType.BCCONTENTPROTECTIONSCHEMETYPE_PROPRIETARTY, "PROPRIETARY");
		}
	
	/**
	 * Returns null for a null argument, since HashMap allows a null key that is never stored here.
	 */
	public static String getStringFromEnum(BCContentProtectionTypes.BCContentProtectionSchemeType contentProtectionType) {
		return enumStringMapping.get(contentProtectionType);
	}
	
	/**
	 * Returns null for null or unknown strings, so callers must check before use.
	 */
	public static BCContentProtectionTypes.BCContentProtectionSchemeType getEnumFromString(String string) {
		return stringEnumMapping.get(string);
	}
	
	/**
	 * Declaration order differs from the table order. Nothing relies on ordinal, because the
	 * lookups use hashing.
	 */
	public enum BCContentProtectionSchemeType {
		BCCONTENTPROTECTIONSCHEMETYPE_BLOCK,
		BCCONTENTPROTECTIONSCHEMETYPE_NONE,
		BCCONTENTPROTECTIONSCHEMETYPE_DECIMATE,
		BCCONTENTPROTECTIONSCHEMETYPE_PROPRIETARTY;
		
	}

}
