/*
 * Converts between the four zone IR reroute constants and the strings "none", "light", "control"
 * and "lightAndControl", in both directions.
 */
package org.braranix.beonetremoteclient.product.beolinkproduct;

public class BCZoneIrRerouteEnum {

	public enum BCZoneIrReroute {
		BCZoneIrReouteNone,
		BCZoneIrReouteLight,
		BCZoneIrRerouteControl,
		BCZoneIrRerouteLightControl
	} 
	
	/**
	 * Matching is exact and case-sensitive, so any other string such as "Light" returns null. A
	 * null argument throws NullPointerException from equals.
	 */
	public static BCZoneIrReroute getIrRerouteValuesFromString(String irReroute){
		BCZoneIrReroute returnValue = null;

		if(irReroute.equals("none")) {
			returnValue = BCZoneIrReroute.BCZoneIrReouteNone;
		}
		else if(irReroute.equals("light")) {
			returnValue = BCZoneIrReroute.BCZoneIrReouteLight;
		}
		else if(irReroute.equals("control")) {
			returnValue = BCZoneIrReroute.BCZoneIrRerouteControl;
		}
		else if(irReroute.equals("lightAndControl")) {
			returnValue = BCZoneIrReroute.BCZoneIrRerouteLightControl;
		}
		return returnValue;
	}
	
	/**
	 * Inverse of the method above; for example,
	 * getStringFromIrReroute(getIrRerouteValuesFromString("control")) gives "control". A null
	 * argument throws NullPointerException at the switch.
	 */
	public static String getStringFromIrReroute(BCZoneIrReroute irReroute){
		String returnValue = null;
		
		switch(irReroute) {
		case BCZoneIrReouteNone:
			returnValue = "none";
			break;
		case BCZoneIrReouteLight:
			returnValue = "light";
			break;
		case BCZoneIrRerouteControl:
			returnValue = "control";
			break;
		case BCZoneIrRerouteLightControl:
			returnValue = "lightAndControl";
			break;
		}
		
		return returnValue;
	}
}
