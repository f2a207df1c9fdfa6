/*
 * Converts mood wheel ring values to and from strings using one static table filled at class load.
 * Each defined ring maps to a two-element list, the lowercase key at index 0 and a display name at
 * index 1; Undefined has no entry and is the fallback of the reverse lookup.
 */
package org.braranix.beonetremoteclient.product.content.models.moodwheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

public class BCContentMoodWheelItemRings
{
	
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.content.models.moodwheel";
    private static String CLASS_NAME = BCContentMoodWheelItemRings.class.getSimpleName();

	
	public enum  BCContentMoodWheelItemRing 
	 {
		 BCContentMoodWheelItemRingUndefined,        
		 BCContentMoodWheelItemRingCore  ,            
		 BCContentMoodWheelItemRingFamiliar  ,        
		 BCContentMoodWheelItemRingDiscovery    
	 }

	 static HashMap<BCContentMoodWheelItemRing, ArrayList<String>> rings = new HashMap<BCContentMoodWheelItemRing, ArrayList<String>>();  

	 /**
	  * Scratch reference reassigned in the static block; each ring keeps its own list, so
	  * reassigning it does not alter earlier entries.
	  */
	 static ArrayList<String> ringData; 
	 
	 static {
		 // each ring maps to its key string (index 0) and its friendly name (index 1)
		 ringData = new ArrayList<String>();
		 ringData.add("core");
		 ringData.add("Core");
		 rings.put(BCContentMoodWheelItemRing.BCContentMoodWheelItemRingCore,ringData);
		 ringData = new ArrayList<String>();
		 ringData.add("familiar");
		 ringData.add("Familiar");
		 rings.put(BCContentMoodWheelItemRing.BCContentMoodWheelItemRingFamiliar,ringData);
		 ringData = new ArrayList<String>();
		 ringData.add("discovery");
		 ringData.add("Discovery");
		 rings.put(BCContentMoodWheelItemRing.BCContentMoodWheelItemRingDiscovery,ringData);
	 }
	
	
	public static String stringFromRing(BCContentMoodWheelItemRing ring, boolean  friendly)
	{
		String ret = null;

		synchronized(rings) {
			ArrayList<String> array = rings.get(ring);
			
			if (array != null) {
				// friendly selects index 1, so Discovery gives "Discovery" with true and
				// "discovery" with false; Undefined or null finds no list and returns null.
				ret = array.get((friendly) ? 1 : 0);
			}
		}
		
		return ret;
	}

	public static BCContentMoodWheelItemRing ringFromString(String string)
	{
		
		BCContentMoodWheelItemRing ring = BCContentMoodWheelItemRing.BCContentMoodWheelItemRingUndefined;

		synchronized(rings) {
	
			for (Map.Entry<BCContentMoodWheelItemRing, ArrayList<String>>  entry : rings.entrySet()) {
				
				// Only the key at index 0 is compared, case-sensitively, so "core" yields Core but
				// "Core" or null stays Undefined and is logged.
				if (entry.getValue().get(0).equals(string)) {
					ring = entry.getKey();
					break;
				}
			}
			
			if (BCContentMoodWheelItemRing.BCContentMoodWheelItemRingUndefined == ring) {
				JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined content mood wheel item ring:" + string);
			}
		}
		return ring;
	} 

}
