/*
 * Models a radio station with a station type, a favourite flag and a deezerId on top of the base
 * content fields, including images. It serializes the station for the play queue under "station".
 * contentDeezerStationWithIdentifier builds complete instances, and copyTo reuses it.
 * foreignDeezerStationWithName builds a station whose identifier is the decimal text of deezerId
 * and whose self path is empty. When the play queue map is built, the station type becomes its
 * wire string through BCDeezerStationTypes.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCDeezerStationTypes.BCDeezerStationType;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

/***
 * Model class for a Deezer radio station. This typically corresponds to a JSON object as follows
 * =============== { "deezer":{ "type":"theme", "id":"9123" }, "name":"Workout", "id":"9ab47e96" }
 * ============
 */
public class BCContentDeezerStation extends BCContentBase implements
		IBCPlayQueueAddableItemProtocol {

	/**
	 * Can stay null when the foreign factory gets a null or undefined type; the wire "type" then
	 * becomes null, because enumStringMap holds no entry for it.
	 */
	private BCDeezerStationType stationType;
	/**
	 * Set only by contentDeezerStationWithIdentifier; foreign stations keep the default false.
	 */
	private boolean isFavorite;
	private int deezerId;

	public boolean isFavorite() {
		return isFavorite;
	}

	public BCDeezerStationType getStationType() {
		return stationType;
	}

	public int getDeezerId() {
		return deezerId;
	}

	public static BCContentDeezerStation contentDeezerStationWithIdentifier(
			String stationIdentifier, String stationName, int deezerId,
			String selfPath, ArrayList<BCContentImage> images,
			BCDeezerStationType stationType, boolean isFavorite) {
		BCContentDeezerStation deezerContentStation = new BCContentDeezerStation(
				stationIdentifier, stationName, "", selfPath, images);

		deezerContentStation.deezerId = deezerId;
		deezerContentStation.isFavorite = isFavorite;
		deezerContentStation.stationType = stationType;

		return deezerContentStation;
	}

	/**
	 * Package-private, so code outside this package creates stations through the static factories.
	 */
	BCContentDeezerStation(String stationIdentifier, String stationName,
			String normilziedName, String selfPath,	ArrayList<BCContentImage> images) {
		super(stationIdentifier, stationName, normilziedName, selfPath,
				images);
	}

	public String toString() {
		return String.format("  Deezer ID : %d , isFavorite %s", deezerId,
				isFavorite);
	}

	/**
	 * Hashes identifier, name and deezerId joined by dots; the documented example gives
	 * "9ab47e96.Workout.9123".
	 */
	public int hashCode() {
		String nameSelf = String.format("%s.%s.%s", this.getIdentifier(),
				this.getName(), deezerId);
		return nameSelf.hashCode();
	}

	/**
	 * Equality means the hash codes match, so it follows the identifier, name and deezerId.
	 */
	public boolean equals(Object other) {
		return other instanceof BCContentDeezerStation
				&& this.hashCode() == other.hashCode();
	}

	/**
	 * The copy shares the same images list and passes an empty normalized name.
	 */
	public BCContentDeezerStation copyTo() {
		// Copy the object
		return contentDeezerStationWithIdentifier(this.getIdentifier(),
				this.getName(), this.deezerId, this.getSelfPath(),
				this.getImages(), this.stationType, this.isFavorite);
	}

	/**
	 * The "type" key returns the enum value itself, not its wire string.
	 */
	public Object getValue(String key) {
		Object value = null;
		if (key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if (key.compareTo("name") == 0) {
			value = this.getName();
		} else if (key.compareTo("id") == 0) {
			value = Integer.valueOf(deezerId);
		} else if (key.compareTo("type") == 0) {
			value = this.stationType;
		} else if (key.compareTo("self") == 0) {
			value = this.getSelfPath();
		}
		return value;
	}

	/**
	 * Offers no "type" key, so the station type is reachable only through getValue.
	 */
	public String get(String key) {
		String value = null;
		if (key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if (key.compareTo("name") == 0) {
			value = this.getName();
		} else if (key.compareTo("id") == 0) {
			value = "" + this.deezerId;
		} else if (key.compareTo("self") == 0) {
			value = this.getSelfPath();
		}
		return value;
	}

	/**
	 * Recognises the id, name and self keys.
	 */
	public boolean containsKey(String key) {
		return key.compareTo("id") == 0
				|| key.compareTo("name") == 0
				|| key.compareTo("id") == 0
				|| key.compareTo("self") == 0;
	}

	public String dictionaryKeyForPlayQueue() {
		return "station";
	}

	public Object dictionaryValueForPlayQueue() {

		// With the documented example, the result holds id "9ab47e96", name "Workout" and deezer
		// {id 9123, type "theme"}, plus the images entry.
		HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();

		// Deezer object
		HashMap<Object, Object> deezerValue = new HashMap<Object, Object>();

		dictionaryValue.put("id", this.getIdentifier());
		dictionaryValue.put("name", this.getName());

		deezerValue.put("id", this.deezerId);
		// A station type of artist or theme maps to its lowercase string, and any other value maps
		// to null.
		deezerValue.put("type",
				BCDeezerStationTypes.getStringFromEnum(this.stationType));
		dictionaryValue.put("deezer", deezerValue);

		/*
		 * Create and add array of image objects to the given object
		 */
		dictionaryValue.put(BCContentImage.dictionaryKey(),
				BCContentImage.dictionaryValueFromImages(this.getImages()));

		return dictionaryValue;
	}

	public static BCContentDeezerStation foreignDeezerStationWithName(
			String name, String liveDescription,
			ArrayList<BCContentImage> imageBlobs, int deezerId,
			BCDeezerStationType stationType) {

		// The identifier becomes Integer.toString(deezerId), so 9123 gives "9123"; liveDescription
		// is not stored.
		BCContentDeezerStation station = new BCContentDeezerStation(
				Integer.toString(deezerId), name, "", "", imageBlobs);

		// Set deezer ID
		station.deezerId = deezerId;
		// Only artist and theme types are kept, so null and BCDEEZERSTATIONTYPE_UNDEFINED both
		// leave stationType null.
		if (stationType != null
				&& stationType != BCDeezerStationType.BCDEEZERSTATIONTYPE_UNDEFINED) {
			station.stationType = stationType;
		}
		return station;
	}
}
