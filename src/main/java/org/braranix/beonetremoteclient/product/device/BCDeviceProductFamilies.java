/*
 * Translates device product families to and from a short name and a capitalised label, using a
 * static table filled once at class load and locked during lookups. Undefined has no entry, so it
 * converts to null, and any unmatched string converts back to Undefined with a warning.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cytarex.logmanager.JLogger;

public class BCDeviceProductFamilies {

	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private static String CLASS_NAME = "BCDeviceProductFamilies";

	public enum BCDeviceProductFamily {
		BCDeviceProductFamilyUndefined,
		BCDeviceProductFamilyCore,
		BCDeviceProductFamilyPlay
	}

	private static HashMap<BCDeviceProductFamily, ArrayList<String>> families = new HashMap<BCDeviceProductFamily, ArrayList<String>>();

	/**
	 * Scratch list for the static block, replaced before each family so entries stay separate.
	 */
	private static ArrayList<String> statesData;
	
	static {
		statesData = new ArrayList<String>();
		statesData.add("core");
		statesData.add("Core");
		families.put(BCDeviceProductFamily.BCDeviceProductFamilyCore,
						statesData);
		statesData = new ArrayList<String>();
		statesData.add("play");
		statesData.add("Play");
		families.put(BCDeviceProductFamily.BCDeviceProductFamilyPlay,
						statesData);
	}

	/**
	 * When typeVersion is true the method returns the label, for example "Play"; otherwise it
	 * returns the short name "play". It returns null for Undefined.
	 */
	public static String stringFromFamily(BCDeviceProductFamily type, boolean typeVersion) {
		String output = null;
		synchronized (BCDeviceProductFamilies.families) {
			ArrayList<String> array = families.get(type);
			if (null != array) {
				output = array.get(typeVersion ? 1 : 0);
			}
		}

		return output;
	}

	/**
	 * Matching uses only the exact short name, so "core" gives Core while "Core" gives Undefined.
	 */
	public static BCDeviceProductFamily familyFromString(String type) {
		BCDeviceProductFamily output = BCDeviceProductFamily.BCDeviceProductFamilyUndefined;
		synchronized (BCDeviceProductFamilies.families) {
			Set<java.util.Map.Entry<BCDeviceProductFamily,ArrayList<String>>> set = families.entrySet();
			Iterator<java.util.Map.Entry<BCDeviceProductFamily,ArrayList<String>>> it = set.iterator();
			while(it.hasNext()) {
				Map.Entry<BCDeviceProductFamily,ArrayList<String>> entry = it.next();
				if(entry.getValue().get(0).equals(type)) {
					output = (BCDeviceProductFamily)entry.getKey();
					break;
				}
			}
		}
		
		if(BCDeviceProductFamily.BCDeviceProductFamilyUndefined == output) {
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined device product family: "+ type);
		}

		return output;
	}
}
