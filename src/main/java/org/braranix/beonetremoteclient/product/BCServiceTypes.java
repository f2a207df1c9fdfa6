/*
 * Maps BCServiceType constants to service name strings in a static map. stringFromType looks a
 * type up directly to get its name. typeFromString searches linearly from a name back to its type
 * and falls back to BCServiceTypeUndefined.
 */
package org.braranix.beonetremoteclient.product;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCServiceTypes {

	public static enum BCServiceType  {
		BCServiceTypeUndefined,
		BCServiceTypePing,
		BCServiceTypeBeoOneWay,
		BCServiceTypeBeoZone, 
		BCServiceTypeBeoInput,
		BCServiceTypeBeoContent,
		BCServiceTypeBeoDevice,
		BCServiceTypeBeoSecurity,
		BCServiceTypeBeoNotify,
	}
	
	/**
	 * BCServiceTypeUndefined has no entry, so stringFromType returns null for it.
	 */
	private static HashMap<BCServiceType, String > types = new HashMap<BCServiceType, String> ();
	
	static {
		types.put (BCServiceType.BCServiceTypePing, "Ping");
		types.put (BCServiceType.BCServiceTypeBeoZone, "BeoZone");
		types.put (BCServiceType.BCServiceTypeBeoInput, "BeoInput");
		types.put (BCServiceType.BCServiceTypeBeoContent, "BeoContent");
		types.put (BCServiceType.BCServiceTypeBeoDevice, "BeoDevice");
		types.put (BCServiceType.BCServiceTypeBeoOneWay, "BeoOneWay");
		types.put (BCServiceType.BCServiceTypeBeoSecurity, "BeoSecurity");
		types.put (BCServiceType.BCServiceTypeBeoNotify, "BeoNotify");
	}
	
	public static String stringFromType (BCServiceType type) {
		String string = null;
		
		synchronized (types) {
			string = types.get (type);
		}
		
		return string;
	}
	
	public static BCServiceType typeFromString (String serviceType) {
		BCServiceType resultType = BCServiceType.BCServiceTypeUndefined;		
		Iterator<Map.Entry<BCServiceType, String>> iterator = types.entrySet().iterator();
		
		synchronized (types) {
			while (iterator.hasNext()) {				
				Map.Entry<BCServiceType, String> entry = iterator.next();
				// The input is trimmed but matched case-sensitively: " BeoZone " gives
				// BCServiceTypeBeoZone, while "beozone" gives BCServiceTypeUndefined; a null
				// serviceType throws NullPointerException from trim().
				if (entry.getValue().equals (serviceType.trim())) {
					resultType = entry.getKey();
					break;
				}				
			}
		}
		
		return resultType;
	}
}
