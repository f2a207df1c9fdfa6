/*
 * Models a net-radio station keyed by a source station id and offers it to the play queue as a
 * "station" entry. The static factory passes an empty normalized name and self path, then sets the
 * source id. copyTo builds a new instance through the same factory. Hash and equality join
 * identifier, name and source id with dots. The value map nests the source id under "vTuner".
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentNetRadioStation extends BCContentBase implements IBCPlayQueueAddableItemProtocol {
	private String sourceStationId;
	public String getSourceStationId() {
		return sourceStationId;
	}
	
	public String toString() {
		String s = String.format(" Identifier: %s  Name: %s  vTuner station ID: %s", getIdentifier(), getName(), sourceStationId);
		
		return s;
	}
	public int hashCode() {
		// Example: "s1", "Jazz" and "42" give "s1.Jazz.42"; a null source id is formatted as
		// "null".
		return String.format("%s.%s.%s", getIdentifier(), getName(), sourceStationId).hashCode();
	}
	
	public boolean equals(Object obj) {
		return (obj instanceof BCContentNetRadioStation) && hashCode() == obj.hashCode();
	}
	public BCContentNetRadioStation copyTo() {
		// The copy always gets an empty normalized name and self path, because the factory sets
		// both to empty whatever this instance holds.
		return contentNetRadioStationWithIdentifier(getIdentifier(), getName(), sourceStationId, getImages());
	}
	public static BCContentNetRadioStation contentNetRadioStationWithIdentifier(String identifier, String name, String sourceStationId, ArrayList<BCContentImage> images) {
		BCContentNetRadioStation contentNetRadioStation = new BCContentNetRadioStation(identifier, name, "", "", images);
		
		contentNetRadioStation.sourceStationId = sourceStationId;
		
		return contentNetRadioStation;
	}
	
	public BCContentNetRadioStation(String identifier, String name, String normalizedName, String selfPath, ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath,images);
	}

	@Override
	public String dictionaryKeyForPlayQueue() {
		return "station";
	}
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {
		HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();
		HashMap<String, String> vTuner = new HashMap<String, String>();
		
		vTuner.put("stationId", sourceStationId);
		
		dictionaryValue.put("id", getIdentifier());
		dictionaryValue.put("name", getName());
		dictionaryValue.put("vTuner", vTuner);
		
		return dictionaryValue;
	}
	
	@Override
	public Object getValue(String attribute) {
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("name") == 0 ? getName(): attribute.compareTo("stationId") == 0 ? sourceStationId : null;
	}
	@Override
	public String get(String attribute) {
		// Appending "" turns a null source id into the text "null", whereas getValue returns null
		// for it.
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("name") == 0 ? getName(): attribute.compareTo("stationId") == 0 ? sourceStationId+"" : null;
	}
	
}
