/*
 * Two-way mapping between BCProductType constants and their strings. A static initializer builds
 * it once as a map from each type to a two-element list holding the protocol string and the
 * friendly name. stringFromType looks a type up directly and picks one of the two strings.
 * typeFromString scans the map for a matching protocol string and falls back to
 * BCProductTypeUndefined with a logged warning. Both lookups lock on the shared map.
 */
package org.braranix.beonetremoteclient.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

public class BCProductTypes {

	public static enum BCProductType {
		/**
		 * BCProductTypeUndefined has no map entry, so it has no strings and is only produced as
		 * the fallback of typeFromString.
		 */
		BCProductTypeUndefined,
		BCProductTypeDemo,
		BCProductTypeBeoPlayV1,
		BCProductTypeBeoVision11,
		BCProductTypeBeoSystem4,
		BCProductTypeBeoVisionAvant,
		BCProductTypeBeoSoundEssence,
		BCProductTypeBeoSoundMomentSoundheart,
		BCProductTypeBeoPlayA9MK2,
		BCProductTypeBeoSoundEssenceMk2,
		BCProductTypeBeoLinkConverterNlMl,
		BCProductTypeBeoLinkGateway,
		BCProductTypeBeoPlayA6,
		BCProductTypeBeoVision14,
		BCProductTypeBeoVisionAvantNG,
		BCProductTypeBeoLab90,
		BCProductTypeBeoSoundLink
	}

	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
	private static String CLASS_NAME = BCProductTypes.class.getSimpleName();
	
	/**
	 * Each protocol string in this map is distinct, so the reverse lookup finds at most one match
	 * whatever the map's iteration order.
	 */
	static HashMap<BCProductType, ArrayList<String> > types = new HashMap<BCProductType, ArrayList<String> >();
	/**
	 * Scratch reference reused while filling the map; after class initialization it points at the
	 * last list added.
	 */
	static ArrayList<String> typesData; 
	
	// Each entry holds the protocol string (index 0) and the friendly name (index 1)
	static {
		//1
		typesData = new ArrayList<String> (2);
		typesData.add ("DEMO");
		typesData.add ("Demo");  
		types.put(BCProductType.BCProductTypeDemo, typesData);
		
		//2
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOPLAY_V1");
		typesData.add ("BeoPlay V1");  
		types.put(BCProductType.BCProductTypeBeoPlayV1, typesData);
		
		//3
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOVISION_11");
		typesData.add ("BeoVision 11");  
		types.put(BCProductType.BCProductTypeBeoVision11, typesData);
		
		//4
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOSYSTEM_4");
		typesData.add ("BeoSystem 4");  
		types.put(BCProductType.BCProductTypeBeoSystem4, typesData);
		
		//5
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOVISION_AVANT");
		typesData.add ("BeoVision Avant");  
		types.put(BCProductType.BCProductTypeBeoVisionAvant, typesData);
		
		//6
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOSOUND_ESSENCE");
		typesData.add ("BeoSound Essence");
		types.put(BCProductType.BCProductTypeBeoSoundEssence, typesData);
		
		//7
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOSOUND_MOMENT_SOUNDHEART");
		typesData.add ("BeoSound Moment Soundheart");  
		types.put(BCProductType.BCProductTypeBeoSoundMomentSoundheart, typesData);
		
		//8
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOPLAY_A9_MK2");
		typesData.add ("BeoPlay A9 MK2");  
		types.put(BCProductType.BCProductTypeBeoPlayA9MK2, typesData);
		
		//9
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOSOUND_ESSENCE_MK2");
		typesData.add ("BeoSound Essence MK2");
		types.put(BCProductType.BCProductTypeBeoSoundEssenceMk2, typesData);
		
		//10
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOLINK_CONVERTER_NL_ML");
		typesData.add ("BeoLink Converter NL/ML");
		types.put(BCProductType.BCProductTypeBeoLinkConverterNlMl, typesData);
		
		//11
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOLINK_GATEWAY");
		// The friendly name need not mirror the protocol string: this entry pairs BEOLINK_GATEWAY
		// with a differently worded label.
		typesData.add ("Home Automation Gateway");
		types.put(BCProductType.BCProductTypeBeoLinkGateway, typesData);
		
		//12
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOPLAY_A6");
		typesData.add ("BeoPlay A6");
		types.put(BCProductType.BCProductTypeBeoPlayA6, typesData);
		
		//13
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOVISION_14");
		typesData.add ("BeoVision 14");
		types.put(BCProductType.BCProductTypeBeoVision14, typesData);
		
		//14
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOVISION_AVANT_NG");
		typesData.add ("BeoVision Avant NG");
		types.put(BCProductType.BCProductTypeBeoVisionAvantNG, typesData);
		
		//15
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOLAB_90");
		typesData.add ("BeoLab 90");
		types.put(BCProductType.BCProductTypeBeoLab90, typesData);
		
		//16
		typesData = new ArrayList<String> (2);
		typesData.add ("BEOSOUND_LINK");
		typesData.add ("BeoSound Link");
		types.put(BCProductType.BCProductTypeBeoSoundLink, typesData);
		
	}
	
	
	/**
	 * Returns the friendly name when isFriendlyString is true, otherwise the protocol string; e.g.
	 * BCProductTypeBeoVision11 gives "BeoVision 11" or "BEOVISION_11". Returns null for
	 * BCProductTypeUndefined or a null type.
	 */
	public static String stringFromType(BCProductType type, boolean isFriendlyString)
	{
		ArrayList<String> array = null;
		String productString = null;
		
		synchronized (types) {
			array = types.get(type);
			if (array  != null) {
				productString = isFriendlyString ? array.get(1) : array.get(0);
			}
		}
		
		return productString;
	}
	
	
	/**
	 * Only protocol strings at index 0 are matched, exactly and case-sensitively: "BEOPLAY_A6"
	 * gives BCProductTypeBeoPlayA6, while "BeoPlay A6" or "beoplay_a6" give
	 * BCProductTypeUndefined.
	 */
	public static BCProductType typeFromString (String productString) 
	{
		BCProductType productType = BCProductType.BCProductTypeUndefined;		

		synchronized (types) {
			Iterator<Map.Entry<BCProductType, ArrayList<String>>> iterator = types.entrySet().iterator();
			while (iterator.hasNext()) {				
				Map.Entry<BCProductType, ArrayList<String>> entry = iterator.next();

				// equals is called on the stored string, so a null productString matches nothing
				// and yields the undefined type.
				if (entry.getValue().get(0).equals (productString)) {
					productType = entry.getKey();					
					break;					
				}				
			}
		}	

		// Every miss, including null input, is logged as a warning before the undefined type is
		// returned.
		if (BCProductType.BCProductTypeUndefined == productType) {
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined now playing notification error type: " + productString);
		}

		return productType;
	}
}
