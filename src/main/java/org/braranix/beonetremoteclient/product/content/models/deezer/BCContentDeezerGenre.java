/*
 * Models a Deezer genre that can be added to a play queue, carrying a Deezer id and three relation
 * paths for recommended albums, top albums and top tracks. contentDeezerGenreWithIdentifier builds
 * it with an empty normalized name and no images, and copyTo rebuilds it through that factory.
 * Values are read by key through get and getValue. containsKey lists the keys, and
 * dictionaryValueForPlayQueue sends only the id and name.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerGenre extends BCContentBase implements IBCPlayQueueAddableItemProtocol  {

	private String  albumsRecommendedPath;
	private String  albumsTopPath;
	private String  tracksTopPath;
	private int deezerId;
	
	public String getalbumsRecommendedPath() {
		return albumsRecommendedPath;
	}
	
	public String getalbumsTopPath() {
		return albumsTopPath;
	}
	
	public String getTracksTopPath() {
		return tracksTopPath;
	}
	
	
	public int getDeezerId() {
		return deezerId;
	}
	
	/**
	 * Note the argument order: deezerId comes first, before the identifier. copyTo relies on this
	 * same order.
	 */
	public static BCContentDeezerGenre contentDeezerGenreWithIdentifier(int deezerId, 
			String identifier, String name, String albumsRecommendedPath, String albumsTopPath, 
			String tracksTopPath, String selfPath){
		
		BCContentDeezerGenre contentDeezerGenre = new BCContentDeezerGenre(identifier, name, "", selfPath);		
		contentDeezerGenre.albumsRecommendedPath = albumsRecommendedPath;
		contentDeezerGenre.albumsTopPath = albumsTopPath;
		contentDeezerGenre.tracksTopPath = tracksTopPath;
		contentDeezerGenre.deezerId = deezerId;
		
		return contentDeezerGenre;
	}
	
	public BCContentDeezerGenre(String identifier, String name,
			String normalizedName, String selfPath){
		super(identifier, name, normalizedName, selfPath, null);
		
	}
	
	public String toString() {
		return String.format("%s  Identifier: %s  Name: %s", super.toString(), this.getIdentifier(), this.getName());
	}
	
	@Override
	public int hashCode() {
		// Hashes "identifier.name". For example, "g5" and "Jazz" hash "g5.Jazz", so the Deezer id
		// and the paths do not affect identity.
		return String.format("%s.%s", this.getIdentifier(), this.getName()).hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two genres are treated as equal when their "identifier.name" hashes match.
		return obj instanceof BCContentDeezerGenre && this.hashCode() == obj.hashCode();
	}
	
	public BCContentDeezerGenre copyTo(){
		return contentDeezerGenreWithIdentifier(deezerId, this.getIdentifier(), this.getName(),        
				albumsRecommendedPath,  albumsTopPath, tracksTopPath, this.getSelfPath());
	}
	
	/**
	 * The first "id" test wins, so "id" returns the identifier, not deezerId. Keys not listed
	 * return null.
	 */
	public Object getValue(String key) {
		return 	key.compareTo("id") == 0 ? this.getIdentifier() :
				key.compareTo("id") == 0 ? deezerId :
				key.compareTo("name") == 0 ?this.getName() : 
					key.compareTo("/relation/album/recommended") == 0 ? albumsRecommendedPath : 
					key.compareTo("/relation/album/top") == 0 ? albumsTopPath : 
						key.compareTo("/relation/track/top") == 0 ? tracksTopPath : 
						key.compareTo("self") == 0 ? getSelfPath() :
				null;
	}
	
	/**
	 * Returns the same values as getValue, as strings. The three relation keys map to their stored
	 * paths, which are null when not set.
	 */
	public String get(String key) {
		return 	key.compareTo("id") == 0 ? this.getIdentifier() :
			key.compareTo("id") == 0 ? String.valueOf(deezerId) :
			key.compareTo("name") == 0 ?this.getName() : 
				key.compareTo("/relation/album/recommended") == 0 ? albumsRecommendedPath : 
				key.compareTo("/relation/album/top") == 0 ? albumsTopPath : 
					key.compareTo("/relation/track/top") == 0 ? tracksTopPath : 
					key.compareTo("self") == 0 ? getSelfPath() :
			null;
	}
	
	/**
	 * True for "id", "name", the three relation paths and "self". A null key throws
	 * NullPointerException from compareTo.
	 */
	public boolean containsKey(String key) {
		return 	key.compareTo("id") == 0 ||
				key.compareTo("id") == 0 ||
				key.compareTo("name") == 0 ||
				key.compareTo("/relation/album/recommended") == 0 || 
				key.compareTo("/relation/album/top") == 0 ||
				key.compareTo("/relation/track/top") == 0 || 
				key.compareTo("self") == 0;
	}

	@Override
	public String dictionaryKeyForPlayQueue() {
		return "genre";
	}

	@Override
	public Object dictionaryValueForPlayQueue() {
		// Only the identifier and name are sent. The Deezer id and paths stay out of the
		// play-queue map.
		HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
		dictionaryValue.put("id", this.getIdentifier());
		dictionaryValue.put("name", this.getName());
		
		return dictionaryValue;
	}
	
	
	
	
}
