/*
 * Models a playlist in the content tree and turns it into the nested map that a play queue request
 * needs. contentDeezerPlaylistWithIdentifier builds full instances: it sets the item count,
 * deezerId and sub-items path after the constructor, which passes no images to BCContentBase.
 * foreignDeezerPlaylistWithName fills only the name and deezerId. copyTo rebuilds an instance
 * through the first factory. getValue, get and containsKey answer string-keyed lookups over the
 * same fields.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerPlaylist extends BCContentBase implements
		IBCPlayQueueAddableItemProtocol {
	/**
	 * Path returned for the "/relation/subitems" lookup key; only
	 * contentDeezerPlaylistWithIdentifier sets it, so foreign playlists keep it null.
	 */
	private String subItemsPath;
	private int deezerId;
	private int numberOfItems;

	// @Getters

	public String getSubItemsPath() {
		return subItemsPath;
	}

	public int getDeezerId() {
		return deezerId;
	}

	public int getNumberOfItems() {
		return numberOfItems;
	}

	// @Inherited
	public String toString() {
		return String.format("  Deezer ID : %d", deezerId);
	}

	/**
	 * Hashes the identifier and name joined by a dot; identifier "p1" and name "Rock" hash the
	 * string "p1.Rock", so deezerId and the item count play no part.
	 */
	public int hashCode() {
		String nameSelf = String.format("%s.%s", this.getIdentifier(), this.getName());
		return nameSelf.hashCode();
	}

	/**
	 * Two playlists are equal when their hash codes match, so equality follows the identifier and
	 * name alone.
	 */
	public boolean equals(Object other) {
		return other instanceof BCContentDeezerPlaylist && this.hashCode() == other.hashCode();
	}

	/**
	 * The factory always passes an empty normalized name, so the copy loses any normalized name
	 * the source had.
	 */
	public BCContentDeezerPlaylist copyTo() {
		return contentDeezerPlaylistWithIdentifier(this.getIdentifier(),
				this.getName(), this.numberOfItems, this.deezerId,
				this.subItemsPath, this.getSelfPath());
	}

	public static BCContentDeezerPlaylist contentDeezerPlaylistWithIdentifier(
			String identifier, String name, int theNumberOfItems,
			int theDeezerId, String subItemsPath, String selfPath) {
		// The constructor fills only the base fields, so the three playlist fields are assigned
		// afterwards on the new object.
		BCContentDeezerPlaylist contentDeezerPlaylist = new BCContentDeezerPlaylist(
				identifier, name, "", selfPath);

		contentDeezerPlaylist.numberOfItems = theNumberOfItems;
		contentDeezerPlaylist.subItemsPath = subItemsPath;
		contentDeezerPlaylist.deezerId = theDeezerId;

		return contentDeezerPlaylist;
	}

	// @Init
	public BCContentDeezerPlaylist(String identifier, String name,
			String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath, null);
	}

	// @IBCPlayQueueProtocol
	public String dictionaryKeyForPlayQueue() {
		// Key under which the map from dictionaryValueForPlayQueue is placed in a play queue
		// request.
		return "playList";
	}

	// @IBCPlayQueueProtocol
	public Object dictionaryValueForPlayQueue() {

		// Builds {id, name, numberOfItems, deezer: {id}}; with numberOfItems 12 and deezerId 345,
		// the top level holds 12 and the nested map holds id 345.
		HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();

		// Level 2
		HashMap<Object, Object> deezerValue = new HashMap<Object, Object>();

		dictionaryValue.put("id", this.getIdentifier());
		dictionaryValue.put("name", this.getName());
		dictionaryValue.put("numberOfItems", Integer.valueOf(this.numberOfItems));
		deezerValue.put("id", this.deezerId);

		dictionaryValue.put("deezer", deezerValue);

		return dictionaryValue;
	}
	
	/**
	 * Returns the boxed int for numberOfItems and null for unrecognised keys; key must be non-null
	 * because compareTo is called on it.
	 */
	public Object getValue(String key) {
		Object value = null;
		if(key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if(key.compareTo("name") == 0) {
			value = this.getName();
		} else if(key.compareTo("numberOfItems") == 0) {
			value = Integer.valueOf(numberOfItems);
		} else if(key.compareTo("id") == 0) {
			value = Integer.valueOf(deezerId);
		} else if(key.compareTo("/relation/subitems") == 0) {
			value = this.getSubItemsPath();
		} else if(key.compareTo("self") == 0) {
			value = this.getSelfPath();
		}
		return value;
	}
	
	/**
	 * String form of getValue; numberOfItems 7 is returned as "7", and unknown keys give null.
	 */
	public String get(String key) {
		String value = null;
		if(key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if(key.compareTo("name") == 0) {
			value = this.getName();
		} else if(key.compareTo("numberOfItems") == 0) {
			value = numberOfItems + "";
		} else if(key.compareTo("id") == 0) {
			value = deezerId + "";
		} else if(key.compareTo("/relation/subitems") == 0) {
			value = this.getSubItemsPath();
		} else if(key.compareTo("self") == 0) {
			value = this.getSelfPath();
		}
		return value;
	}
	
	public boolean containsKey(String key) {
		return key.compareTo("id") == 0 || key.compareTo("name") == 0
				|| key.compareTo("numberOfItems") == 0 || key.compareTo("id") == 0
				|| key.compareTo("/relation/subitems") == 0 || key.compareTo("self") == 0;
	}

	/**
	 * The identifier, normalized name and self path are empty strings, subItemsPath stays null and
	 * numberOfItems stays 0.
	 */
	public static BCContentDeezerPlaylist foreignDeezerPlaylistWithName(
			String name, int deezerId) {
		BCContentDeezerPlaylist playlist = new BCContentDeezerPlaylist("",
				name, "", "");
		playlist.deezerId = deezerId;
		return playlist;
	}
}
