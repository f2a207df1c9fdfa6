/*
 * Models a Deezer artist that can be added to a play queue, holding a Deezer id, a favorite flag
 * and two relation paths. It is built by contentDeezerArtistWithIdentifier from parsed data, or by
 * foreignDeezerArtistWithName, which sets only names, images and the Deezer id. Fields are read by
 * key through get and getValue, and containsKey lists the keys this class knows.
 * dictionaryValueForPlayQueue produces the nested map used when the artist is queued. equals and
 * hashCode use the same four fields, so equal artists hash alike.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerArtist extends BCContentBase implements IBCPlayQueueAddableItemProtocol, Serializable {

	private static final long serialVersionUID = -12590548784792495L;
	private String albumsFavouritesPath;
	private String stationPath;
	private int deezerId;
	private boolean isFavorite;
	
	/**
	 * Every argument is stored. The albumsFavouritesPath, stationPath, deezerId and isFavorite
	 * fields are set only here or through copyTo.
	 */
	public static BCContentDeezerArtist contentDeezerArtistWithIdentifier(String identifier, String name, String normalizedName, 
			int deezerId, String albumsFavouritesPath, String stationPath, String selfPath, ArrayList<BCContentImage> images, boolean isFavorite) {
		
		BCContentDeezerArtist contentDeezerArtist = new BCContentDeezerArtist(identifier, name, normalizedName, selfPath, images);		
		contentDeezerArtist.albumsFavouritesPath = albumsFavouritesPath;
		contentDeezerArtist.stationPath = stationPath;
		contentDeezerArtist.deezerId = deezerId;
		contentDeezerArtist.isFavorite = isFavorite;
		
		return contentDeezerArtist;
	}
	
	public BCContentDeezerArtist(String identifier, String name,
			String normalizedName, String selfPath,
			ArrayList<BCContentImage> images) {
		
		super(identifier, name, normalizedName , selfPath, images);
		
	}
	
	public String getAlbumsfavouritesPath() {
		return albumsFavouritesPath;
	}
	
	public String getStationPath() {
		return stationPath;
	}
	
	public int getDeezerId() {
		return deezerId;
	}
	
	@Override
	public String toString() {
		
		// Prefixes the superclass text and then appends the identifier, name and favorite flag.
		return String.format("%s  Identifier: %s  Name: %s isFavorite: %s", super.toString(), 
				getIdentifier(), getName(), isFavorite);
	}
	
	@Override
	public int hashCode() {
		// Joins identifier, name, normalized name and Deezer id with dots. For example, "a1", "X",
		// "x" and 7 hash the string "a1.X.x.7", and a null part is written as "null".
		return String.format("%s.%s.%s.%d", this.getIdentifier(), this.getName(), this.getNormalizedName(), this.deezerId).hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two artists count as equal when identifier, name, normalized name and Deezer id all match.
		if (!(obj instanceof BCContentDeezerArtist)) return false;
		BCContentDeezerArtist other = (BCContentDeezerArtist) obj;
		return same(getIdentifier(), other.getIdentifier()) && same(getName(), other.getName())
				&& same(getNormalizedName(), other.getNormalizedName()) && deezerId == other.deezerId;
	}
	
	/**
	 * Treats two nulls as equal, so artists with missing names can still match.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
	
	/**
	 * Rebuilds the artist through the factory with every field, including the isFavorite flag and
	 * the list returned by getImages.
	 */
	public BCContentDeezerArtist copyTo(){
		return contentDeezerArtistWithIdentifier(getIdentifier(), getName(), getNormalizedName(), deezerId, 
				albumsFavouritesPath, stationPath, getSelfPath(), getImages(), isFavorite);
	}
	
	/**
	 * The "id" key returns the numeric deezerId here, while get("id") returns the identifier
	 * string. The "favorite" key is answered only by this method.
	 */
	public Object getValue(String key) {
		return 	key.compareTo("id") == 0 ? deezerId :
				key.compareTo("name") == 0 ?getName() : 
				key.compareTo("nameNormalized") == 0 ?getNormalizedName() :
				key.compareTo("/relation/album/favorites") == 0 ? albumsFavouritesPath : 
				key.compareTo("/relation/station") == 0 ? stationPath : 
				key.compareTo("favorite") == 0 ? isFavorite :
				null;
	}
	
	/**
	 * The first match wins, so "id" always yields getIdentifier(), and a key not listed returns
	 * null.
	 */
	public String get(String key) {
		return 	key.compareTo("id") == 0 ? getIdentifier() :
			key.compareTo("name") == 0 ?getName() : 
			key.compareTo("nameNormalized") == 0 ?getNormalizedName() :
			key.compareTo("id") == 0 ? String.valueOf(deezerId) :
			key.compareTo("/relation/album/favorites") == 0 ? albumsFavouritesPath : 
			key.compareTo("/relation/station") == 0 ? stationPath : 
			null;
	}
	
	/**
	 * Answers true for "id", "name", "nameNormalized", "deezer" and the two relation paths. Any
	 * other key gives false, and a null key throws NullPointerException.
	 */
	public boolean containsKey(String key) {
		return 	key.compareTo("id") == 0 || 
				key.compareTo("name") == 0 ||
				key.compareTo("nameNormalized") == 0 ||
				key.compareTo("deezer") == 0 ||
				key.compareTo("id") == 0 ||
				key.compareTo("/relation/album/favorites") == 0 || 
				key.compareTo("/relation/station") == 0;
	}

	@Override
	public String dictionaryKeyForPlayQueue() {
		return "artist";
	}

	/**
	 * The map carries id, name, nameNormalized, images and a "deezer" sub-map holding deezerId. It
	 * has the same shape the album uses for each entry of its "artist" array.
	 */
	@Override
	public Object dictionaryValueForPlayQueue() {
		HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
		HashMap<String, Object> deezerValue = new HashMap<String, Object>();
		dictionaryValue.put("id", this.getIdentifier());
		dictionaryValue.put("name", this.getName());
		dictionaryValue.put("nameNormalized",  this.getNormalizedName());
		dictionaryValue.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(this.getImages()));
		deezerValue.put("id", deezerId);
		dictionaryValue.put("deezer", deezerValue);
		
		return dictionaryValue;
	}
	
	/**
	 * A null or empty input gives an empty list. The cast holds because
	 * dictionaryValueForPlayQueue in this class always builds a HashMap.
	 */
	public ArrayList<HashMap<String, Object>>dictionaryValueFromArtists(ArrayList<BCContentDeezerArtist> artists) {
		ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();
		if (artists != null && !artists.isEmpty()) {
			for (BCContentDeezerArtist artist : artists) {
				array.add((HashMap<String, Object>) artist.dictionaryValueForPlayQueue());
			}
		}
		
		return array;
	}
	
	/**
	 * Leaves the identifier and self path empty, the relation paths null and isFavorite false.
	 */
	public static BCContentDeezerArtist foreignDeezerArtistWithName(String name, 
																	String normalizedName, 
																	ArrayList<BCContentImage> images,
																	int deezerId) {
		
		BCContentDeezerArtist artistDeezer = new BCContentDeezerArtist("", name , normalizedName , "", images);
		
		artistDeezer.deezerId = deezerId;
		
		return artistDeezer;
	}
}
