/*
 * Translates IR reroute strings to enum constants and back, using two tables filled when the class
 * loads. All four constants map both ways, so a round trip returns the same value.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.HashMap;

public class BCIrRerouteTypes {

	private static HashMap<String, BCIrRerouteType> stringEnumMapping;
	private static HashMap<BCIrRerouteType, String> enumStringMapping;
	
	static {
		stringEnumMapping = new HashMap<String, BCIrRerouteType>();
		enumStringMapping = new HashMap<BCIrRerouteType, String>();
		
		// Keys are case-sensitive: "lightAndControl" matches, but "lightandcontrol" does not.
		stringEnumMapping.put("none", BCIrRerouteType.BCIRREROUTETYPE_NONE);
		stringEnumMapping.put("light", BCIrRerouteType.BCIRREROUTETYPE_LIGHT);
		stringEnumMapping.put("control", BCIrRerouteType.BCIRREROUTETYPE_CONTROL);
		stringEnumMapping.put("lightAndControl", BCIrRerouteType.BCIRREROUTETYPE_LIGHTCONTROL);
		
		enumStringMapping.put(BCIrRerouteType.BCIRREROUTETYPE_NONE, "none");
		enumStringMapping.put(BCIrRerouteType.BCIRREROUTETYPE_LIGHT, "light");
		enumStringMapping.put(BCIrRerouteType.BCIRREROUTETYPE_CONTROL, "control");
		enumStringMapping.put(BCIrRerouteType.BCIRREROUTETYPE_LIGHTCONTROL, "lightAndControl");
	}
	
	/**
	 * Returns null for null or unknown strings.
	 */
	public static BCIrRerouteType getIrRerouteValuesFromString(String string) {
		return stringEnumMapping.get(string);
	}
	
	/**
	 * Returns null only for a null argument, since every constant has an entry.
	 */
	public static String getStringFromIrReroute(BCIrRerouteType irReroute) {
		return enumStringMapping.get(irReroute);
	}
	
	public enum BCIrRerouteType {
		
		BCIRREROUTETYPE_NONE,
		BCIRREROUTETYPE_LIGHT,
		BCIRREROUTETYPE_CONTROL,
		BCIRREROUTETYPE_LIGHTCONTROL;
		
		// we do not add BCIRREROUTETYPE_UNDEFINED to this ENUM !
	}
}
