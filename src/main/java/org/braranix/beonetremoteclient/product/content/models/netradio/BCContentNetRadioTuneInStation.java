/*
 * Models a station addressed by a station id and a location, and keeps a descriptive text as its
 * live description. The static factory passes an empty normalized name and self path, then sets
 * the three fields directly. dictionaryValue builds two levels: id, name and images at the top,
 * with stationId and location in a nested "tuneIn" map. The play-queue methods return that same
 * key and value.
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;

public class BCContentNetRadioTuneInStation extends BCContentBase  implements IBCContentNetRadioStationProtocol {

	/**
	 * Package-private with getters only, so they are set by the factory or by same-package code.
	 */
	String liveDescription;
	String stationId;
	String location;
	public String getLiveDescription() {
		return liveDescription;
	}
	public String getStationId() {
		return stationId;
	}
	public String getLocation() {
		return location;
	}
	public String toString(){
	
		String s = String.format("Identifier: %s  Name: %s  Station ID: %s  Location: %s", getIdentifier(), getName(), stationId, location );
		return s;
	}

	public int hashCode() {
		// Example: "t1", "News", "s9", "L" give "t1.News.s9.L"; the live description is left out
		// of hash and equality.
		return String.format("%s.%s.%s.%s", getIdentifier(), getName(), stationId, location).hashCode();
	}
	
	public boolean equals(Object obj) {
		return (obj instanceof BCContentNetRadioTuneInStation) && hashCode() == obj.hashCode();
	}
	public BCContentNetRadioTuneInStation(String identifier,
			String name, String normalizedName, String selfPath ,ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath ,images);
	}
	
	public static BCContentNetRadioTuneInStation stationWithIdentifier(String identifier, String name, String stationId, String location, ArrayList<BCContentImage> images, String subText ) {

		BCContentNetRadioTuneInStation station;
		
		station = new BCContentNetRadioTuneInStation(identifier, name, "", "",images);
	
		station.stationId = stationId;
		station.location = location;
		// subText is stored as the live description that the favorite-list station's get reads for
		// "liveDescription".
		station.liveDescription = subText;	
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
		
		// Each null string is replaced by an empty string, so these keys never map to null; the
		// images key and value come from BCContentImage.
		dictionaryLevel2.put("stationId", stationId != null ? stationId : "");
		dictionaryLevel2.put("location", location != null ? location : "");
		
		dictionaryLevel1.put("id", getIdentifier() != null ? getIdentifier() : "");
		dictionaryLevel1.put("name", getName() != null ? getName() : "");
		dictionaryLevel1.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(getImages()) );
		
		dictionaryLevel1.put("tuneIn", dictionaryLevel2);
		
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
		// Same lookup as getValue, except a null stationId comes back as the text "null"; location
		// and live description are not reachable by either lookup.
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("name") == 0 ? getName(): attribute.compareTo("stationId") == 0 ? stationId+"" : null;
	}
}
