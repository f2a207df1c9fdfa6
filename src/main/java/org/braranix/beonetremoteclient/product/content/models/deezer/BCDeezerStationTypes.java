/*
 * Translates station types between the enum and wire strings through two static maps that are
 * filled once when the class loads. Only artist and theme are mapped, so UNDEFINED, null or
 * unknown strings give null in either direction.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.HashMap;

public class BCDeezerStationTypes {
	public enum BCDeezerStationType {
		BCDEEZERSTATIONTYPE_ARTIST, BCDEEZERSTATIONTYPE_THEME, BCDEEZERSTATIONTYPE_UNDEFINED
	}

	/**
	 * Keys are case-sensitive, so "Theme" finds no entry while "theme" does.
	 */
	static HashMap<String, BCDeezerStationType> stringEnumMap = new HashMap<String, BCDeezerStationType>();
	static HashMap<BCDeezerStationType, String> enumStringMap = new HashMap<BCDeezerStationType, String>();

	static {
		// Fill in the maps
		stringEnumMap.put("artist", BCDeezerStationType.BCDEEZERSTATIONTYPE_ARTIST);
		stringEnumMap.put("theme", BCDeezerStationType.BCDEEZERSTATIONTYPE_THEME);

		enumStringMap.put(BCDeezerStationType.BCDEEZERSTATIONTYPE_ARTIST, "artist");
		enumStringMap.put(BCDeezerStationType.BCDEEZERSTATIONTYPE_THEME, "theme");
	}

	public static String getStringFromEnum(BCDeezerStationType type) {
		return enumStringMap.get(type);
	}

	/**
	 * Returns null for any string other than "artist" or "theme"; it never returns
	 * BCDEEZERSTATIONTYPE_UNDEFINED.
	 */
	public static BCDeezerStationType getEnumFromString(String type) {
		return stringEnumMap.get(type);
	}

}
