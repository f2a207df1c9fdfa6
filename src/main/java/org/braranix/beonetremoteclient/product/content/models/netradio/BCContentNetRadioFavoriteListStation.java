/*
 * Models one numbered entry of a net-radio favorite list, wrapping any station that implements the
 * station protocol. The factory takes images from the station when it is a BCContentBase and
 * otherwise uses an empty list. It then sets the number, station, flags and delete path directly.
 * Hash and equality use only the identifier and number value. For the play queue it produces a
 * "favoriteListStation" entry that nests the station's own key and value, so the wrapped station
 * decides the inner shape.
 */
package org.braranix.beonetremoteclient.product.content.models.netradio;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.BCContentIntegerField;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentNetRadioFavoriteListStation extends BCContentBase implements IBCPlayQueueAddableItemProtocol{
	
	private boolean deletable;
	private String deletePath;
	private boolean editable;
	private BCContentIntegerField number;
	private IBCContentNetRadioStationProtocol station;
	public boolean getEditable() {
		return editable;
	}
	public boolean getDeletable() {
		return deletable;
	}
	
	public String getDeletePath() {
		return deletePath;
	}
	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	public BCContentIntegerField getNumber() {
		return number;
	}
	public IBCContentNetRadioStationProtocol getStation() {
		return station;
	}
	
	public String toString() {
		String s = String.format("  Identifier: %s  Number: %d%s  Station: %s", getIdentifier(), number.getValue(), number.isEditable() ? " (editable)" : "", station);
		
		return s;
	}
	public int hashCode() {
		// Example: identifier "f1" with number 3 formats to "f1.3", and that string's hash is
		// returned. The station plays no part, so two entries with the same identifier and number
		// hash alike even when their stations differ.
		return String.format("%s.%d", getIdentifier(), number.getValue()).hashCode();
	}
	
	public boolean equals(Object obj) {
		return (obj instanceof BCContentNetRadioFavoriteListStation) && hashCode() == obj.hashCode();
	}
	public static BCContentNetRadioFavoriteListStation contentNetRadioFavoriteListStationWithIdentifier(String identifier, BCContentIntegerField number, IBCContentNetRadioStationProtocol station, boolean editable, boolean deletable, String deletePath, String selfPath) {
		// Images are taken from the station (TuneIn or vTuner); a station without them gets an
		// empty image list. The name is always "Unknown".
		BCContentNetRadioFavoriteListStation contentNetRadioFavoriteListStation = new BCContentNetRadioFavoriteListStation(identifier, "Unknown", "", selfPath, station instanceof BCContentBase ? ((BCContentBase)station).getImages() : new ArrayList<BCContentImage>());
		
		contentNetRadioFavoriteListStation.number = number;
		contentNetRadioFavoriteListStation.station = station;
		
		contentNetRadioFavoriteListStation.editable = editable;
		contentNetRadioFavoriteListStation.deletable = deletable;
		contentNetRadioFavoriteListStation.deletePath = deletePath;
		
		return contentNetRadioFavoriteListStation;
	}
	public BCContentNetRadioFavoriteListStation(String identifier, String name, String normalizedName, String selfPath, ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath,images);
	}
	
	@Override
	public String dictionaryKeyForPlayQueue() {
		return "favoriteListStation";
	}
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {
		HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();
		
		dictionaryValue.put("id", getIdentifier());
		dictionaryValue.put("number", number.getValue());
		// The key comes from the station, e.g. "station" for the station classes here, and the
		// station's value map is nested unchanged.
		dictionaryValue.put(station.dictionaryKeyForPlayQueue(), station.dictionaryValueForPlayQueue());
		
		return dictionaryValue;
	}
	
	@Override
	public String get(String attribute) {
		// Matches the attribute exactly. "id" gives the identifier, "number" gives the number as
		// text, and "station" gives the station's toString. "liveDescription" and "stationId" are
		// read from the station cast to BCContentNetRadioTuneInStation. Any other attribute
		// returns a fixed marker string instead of null.
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("number") == 0 ? number.getValue()+"" : attribute.compareTo("station") == 0 ? station.toString() : attribute.compareTo("liveDescription") == 0 ? ((BCContentNetRadioTuneInStation)station).getLiveDescription() : attribute.compareTo("stationId") == 0 ? ((BCContentNetRadioTuneInStation)station).getStationId() : "!!!!!!!";
	}
	@Override
	public Object getValue(String attribute) {
		// Unlike get, this returns the raw number value and the station object itself, and null
		// for any other attribute.
		return attribute.compareTo("id") == 0 ? getIdentifier(): attribute.compareTo("number") == 0 ?  number.getValue(): attribute.compareTo("station") == 0 ? station : null;
	}
	

}
