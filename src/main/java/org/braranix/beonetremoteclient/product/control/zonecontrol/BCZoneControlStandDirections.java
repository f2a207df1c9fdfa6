/*
 * Maps stand motion directions between an enum and the wire strings the product uses, in both
 * directions. Two static maps are filled once, in the class initializer, and the two lookup
 * methods read them. A direction or string that has no entry, including null, comes back as null.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

import java.util.HashMap;

public class BCZoneControlStandDirections {
	public static final String CONTINUOUSNEGATIVE = "continuousNegative";
	public static final String CONTINUOUSPOSITIVE = "continuousPositive";
	public static final String STEPPNEGATIVE = "stepNegative";
	public static final String STEPPOSITIVE = "stepPositive";
	public static final String NONE = "none";

	/**
	 * The constants run from continuous negative, through none, to continuous positive.
	 */
	public enum BCZoneControlStandDirection {
		BCSTANDDIRECTION_CONTINUOUSNEGATIVE,
		BCSTANDDIRECTION_STEPNEGATIVE,
		BCSTANDDIRECTION_NONE,
		BCSTANDDIRECTION_STEPPOSITIVE,
		BCSTANDDIRECTION_CONTINUOUSPOSITIVE,
	};
	
	/**
	 * Enum to wire string; used when a direction is sent to the product.
	 */
	static HashMap<BCZoneControlStandDirection, String > standDirectionsValue = new HashMap<BCZoneControlStandDirection, String>();

	/**
	 * Wire string to enum; used when a direction is read back. Its keys are exact and
	 * case-sensitive.
	 */
	static HashMap<String, BCZoneControlStandDirection> valueStandDirections;
	
	static
	{
		standDirectionsValue.put(BCZoneControlStandDirection.BCSTANDDIRECTION_CONTINUOUSNEGATIVE, CONTINUOUSNEGATIVE);
		standDirectionsValue.put(BCZoneControlStandDirection.BCSTANDDIRECTION_CONTINUOUSPOSITIVE, CONTINUOUSPOSITIVE);
		standDirectionsValue.put(BCZoneControlStandDirection.BCSTANDDIRECTION_STEPNEGATIVE, STEPPNEGATIVE);
		standDirectionsValue.put(BCZoneControlStandDirection.BCSTANDDIRECTION_STEPPOSITIVE, STEPPOSITIVE);
		standDirectionsValue.put(BCZoneControlStandDirection.BCSTANDDIRECTION_NONE, NONE);
		
		valueStandDirections = new HashMap<String, BCZoneControlStandDirection>();
		
		valueStandDirections.put(CONTINUOUSNEGATIVE, BCZoneControlStandDirection.BCSTANDDIRECTION_CONTINUOUSNEGATIVE);
		valueStandDirections.put(CONTINUOUSPOSITIVE, BCZoneControlStandDirection.BCSTANDDIRECTION_CONTINUOUSPOSITIVE);
		valueStandDirections.put(STEPPNEGATIVE, BCZoneControlStandDirection.BCSTANDDIRECTION_STEPNEGATIVE);
		valueStandDirections.put(STEPPOSITIVE, BCZoneControlStandDirection.BCSTANDDIRECTION_STEPPOSITIVE);
		valueStandDirections.put(NONE, BCZoneControlStandDirection.BCSTANDDIRECTION_NONE);
	}

	public static BCZoneControlStandDirection getStandDirectionFromString(String direction)
	{
		// An input such as "StepNegative" returns null, because only "stepNegative" is a key.
		return valueStandDirections.get(direction);
	}

	public static String getStringForStandDirection(BCZoneControlStandDirection direction)
	{
		return standDirectionsValue.get(direction);
	}

}
