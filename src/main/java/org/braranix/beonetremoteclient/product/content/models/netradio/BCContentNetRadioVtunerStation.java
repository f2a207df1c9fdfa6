/*
 * Models a station addressed by an integer station id. The static factory passes an empty
 * normalized name and self path and sets the id directly. dictionaryValue puts id, name and images
 * at the top level and nests stationId in a "vTuner" map. The play-queue methods return that same
 * key and value. Hash and equality join identifier, name and id with dots.
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;

public class BCContentNetRadioVtunerStation extends BCContentBase  implements IBCContentNetRadioStationProtocol{

	/**
	 * Stays 0 when an instance is built with the constructor instead of the factory.
	 */
	int stationId;
	public int getStationId() {
		return stationId;
	}

	public String toString() {
		String s = String.format(" Identifier: %s  Name: %s  Station ID: %d", getIdentifier(), getName(), stationId);
		
		return s;
	}
	public int hashCode() {
		// Example: "v1", "Rock" and 7 give "v1.Rock.7".
		return String.format("%s.%s.%d", getIdentifier(), getName(), stationId).hashCode();
	}
	
	public boolean equals(Object obj) {
		return (obj instanceof BCContentNetRadioVtunerStation) && hashCode() == obj.hashCode();
	}
	public BCContentNetRadioVtunerStation(String identifier, String name, String normalizedName, String selfPath,ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath,images);
	}
	
	public static BCContentNetRadioVtunerStation stationWithIdentifier(String identifier, String name, int stationId, ArrayList<BCContentImage> images) {
		BCContentNetRadioVtunerStation station;

		station = new BCContentNetRadioVtunerStation(identifier, name, "", "", images);
		station.stationId = stationId;
		return station;
	}
	
	@Override
	public String dictionaryKey() {
		return "station";
	}
	
	@Override
	public Object dictionaryValue() {
		HashMap<String, Object> dictionaryLevel1;
		HashMap<String, Object> dictionaryLevel2;
		
		dictionaryLevel1 = new HashMap<String, Object>();
		dictionaryLevel2 = new HashMap<String, Object>();
		
		// Stored as a boxed Integer, not as text like the "tuneIn" stationId, so it needs no null
		// substitute.
		dictionaryLevel2.put("stationId", stationId);
		
		dictionaryLevel1.put("id", getIdentifier() != null ? getIdentifier() : "");
		dictionaryLevel1.put("name", getName() != null ? getName() : "");
		dictionaryLevel1.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(getImages()) );
	
		dictionaryLevel1.put("vTuner", dictionaryLevel2);
		
		return dictionaryLevel1;
	}
	@Override
	public String dictionaryKeyForPlayQueue() {
		return dictionaryKey();
	}
	
	@Override
	public Object dictionaryValueForPlayQueue() {
		return dictionaryValue();
	}
	
	@Override
	public Object getValue(String attribute) {
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("name") == 0 ? getName(): attribute.compareTo("stationId") == 0 ? stationId : null;
	}
	@Override
	public String get(String attribute) {
		// Same lookup as getValue, but the integer id becomes its decimal text, e.g. 7 becomes
		// "7"; any other attribute gives null.
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("name") == 0 ? getName(): attribute.compareTo("stationId") == 0 ? stationId+"" : null;
	}

}
