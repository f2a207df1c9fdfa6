/*
 * Maps picture-format PAP actions to the strings the product uses and back. Only NONE ("none") and
 * SWAPSIZE ("swapSize") are mapped; UNDEFINED marks any unmapped input.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.HashMap;
import java.util.Map;

public class BCPictureFormatPapActions {

	public enum BCPictureFormatPapAction {
		BCPICTUREFORMATPAPACTION_NONE,
		BCPICTUREFORMATPAPACTION_SWAPSIZE,
		BCPICTUREFORMATPAPACTION_UNDEFINED
	}
	
	private static HashMap<BCPictureFormatPapAction, String> enumStringMap  = new HashMap<BCPictureFormatPapAction,String>();
	
	static {
		enumStringMap.put(BCPictureFormatPapAction.BCPICTUREFORMATPAPACTION_NONE, "none");
		enumStringMap.put(BCPictureFormatPapAction.BCPICTUREFORMATPAPACTION_SWAPSIZE, "swapSize");
	}

	/**
	 * Returns null for UNDEFINED or null, since neither is a key in the map.
	 */
	public static String stringFromType(BCPictureFormatPapAction type) {
		return enumStringMap.get(type);
	}
	
	/**
	 * Case-sensitive linear scan, so "swapSize" gives SWAPSIZE while "SwapSize" gives UNDEFINED. A
	 * null typeString throws NullPointerException at the equals call.
	 */
	public  static BCPictureFormatPapAction typeFromString(String typeString) {
		for(Map.Entry<BCPictureFormatPapAction,String> entry : enumStringMap.entrySet()) {
			if(typeString.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return BCPictureFormatPapAction.BCPICTUREFORMATPAPACTION_UNDEFINED;
	}
}
