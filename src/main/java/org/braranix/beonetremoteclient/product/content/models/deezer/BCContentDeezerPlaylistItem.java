/*
 * Wraps one track of a playlist together with an item identifier and a deezerId, and renders both
 * as the map that a play queue request expects under "playListItem". Only the factory sets the
 * wrapped track. Objects made through the public constructor keep the track null, yet hashCode and
 * dictionaryValueForPlayQueue dereference it. Those two methods therefore need instances built by
 * the factory.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerPlaylistItem extends BCContentBase implements
		IBCPlayQueueAddableItemProtocol {
	private String subItemsPath;
	private int deezerId;
	/**
	 * Track whose fields feed the nested "track" map; copyTo hands the same reference to the copy.
	 */
	private BCContentDeezerTrack item;

	// @Getters

	public String getSubItemsPath() {
		return subItemsPath;
	}

	public int getDeezerId() {
		return deezerId;
	}

	// @Init
	public static BCContentDeezerPlaylistItem contentDeezerPlaylistItemWithIdentifier(
			int deezrId, String identifier, BCContentDeezerTrack item) {
		// The name, normalized name and self path are all empty, so only the identifier, the track
		// and deezerId carry data.
		BCContentDeezerPlaylistItem contentDeezerPlaylistItem = new BCContentDeezerPlaylistItem(
				identifier, "", "", "");

		contentDeezerPlaylistItem.item = item;
		contentDeezerPlaylistItem.deezerId = deezrId;

		return contentDeezerPlaylistItem;
	}

	public BCContentDeezerPlaylistItem(String identifier, String name,
			String normalizedName, String selfPath) {
		super(identifier, name, normalizedName, selfPath, null);
	}

	public String toString() {
		return String.format("  Identifier: %s  Item: %s", this.getIdentifier(),
				this.item);
	}

	/**
	 * Joins the identifier with the track's hash code written in decimal, for example "i7.123",
	 * and hashes that string.
	 */
	public int hashCode() {
		String identifierAndItem = String.format("%s.%d", this.getIdentifier(),
				this.item.hashCode());
		return identifierAndItem.hashCode();
	}

	public boolean equals(Object other) {
		return other instanceof BCContentDeezerPlaylistItem
				&& this.hashCode() == other.hashCode();
	}

	/**
	 * The copy shares the wrapped track object rather than duplicating it.
	 */
	public BCContentDeezerPlaylistItem copyTo() {
		return contentDeezerPlaylistItemWithIdentifier(deezerId,
				this.getIdentifier(), this.item);
	}

	/**
	 * The "track" key returns the track object itself; every other unknown key gives null.
	 */
	@Override
	public Object getValue(String key) {
		Object value = null;
		if(key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if(key.compareTo("id") == 0) {
			value = Integer.valueOf(deezerId);
		} else if(key.compareTo("track") == 0) {
			value = this.item;
		}
		return value;
	}

	/**
	 * Returns null for every key, including those that getValue answers.
	 */
	@Override
	public String get(String key) {
		return null;
	}

	// @IBCPlayQueueProtocol
	public String dictionaryKeyForPlayQueue() {
		return "playListItem";
	}

	// @IBCPlayQueueProtocol
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {

		// Builds three levels: {id, track: {id, name, trackNumber, genre, deezer: {id}}}. The
		// innermost id is this wrapper's deezerId, not the track's.
		HashMap<Object, Object> dictionaryValue_level1 = new HashMap<Object, Object>();

		// Level 2
		HashMap<Object, Object> dictionaryValue_level2 = new HashMap<Object, Object>();

		// Level 3
		HashMap<Object, Object> dictionaryValue_level3 = new HashMap<Object, Object>();

		// Values
		dictionaryValue_level3.put("id", this.deezerId);

		// The track fields are read directly from the wrapped track, so a null track throws here.
		dictionaryValue_level2.put("id", this.item.getIdentifier());
		dictionaryValue_level2.put("name", this.item.getName());
		dictionaryValue_level2.put("trackNumber", this.item.getTrackNumber());
		dictionaryValue_level2.put("genre", this.item.getGenre());
		// Deezer
		dictionaryValue_level2.put("deezer", dictionaryValue_level3);

		dictionaryValue_level1.put("id", this.getIdentifier());
		dictionaryValue_level1.put("track", dictionaryValue_level2);

		return dictionaryValue_level1;
	}
}
