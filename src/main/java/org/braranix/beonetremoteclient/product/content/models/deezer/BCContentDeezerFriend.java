/*
 * Models a Deezer friend that can be added to a play queue, holding a Deezer id and the path of
 * the friend's playlists. contentDeezerFriendsWithIdentifier builds it with an empty normalized
 * name, and copyTo rebuilds it through that factory. Values are read by key through get and
 * getValue, and dictionaryValueForPlayQueue gives the map used when queueing. Identity rests on
 * the identifier and name only.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerFriend extends BCContentBase implements IBCPlayQueueAddableItemProtocol   {

	private String friendsPlaylistPath;
	private int deezerId;
	
	public String getFriendsPlaylistPath() {
		return friendsPlaylistPath;
	}
	
	public int getDeezerId() {
		return deezerId;
	}
	
	public String toString() {
		return String.format(" Identifier: %s  Name: %s", this.getIdentifier(), this.getName());
	}
	
	@Override
	public int hashCode() {
		// Hashes "identifier.name". For example, "f1" and "Ann" give the hash of "f1.Ann", so
		// deezerId and paths play no part.
		return String.format("%s.%s", this.getIdentifier(), this.getName()).hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality is decided by comparing these hash values, so two friends match when their
		// "identifier.name" strings hash alike.
		return obj instanceof BCContentDeezerFriend && this.hashCode() == obj.hashCode();
	}
	
	public BCContentDeezerFriend copyTo(){
		return contentDeezerFriendsWithIdentifier(this.getIdentifier(), this.getName(), this.deezerId, friendsPlaylistPath, getSelfPath());
	}
	
	public static BCContentDeezerFriend contentDeezerFriendsWithIdentifier(String identifier, String name, int deezerId, 
			String friendsPlaylistPath, String selfPath){
		
		// The normalized name is always empty for friends built here.
		BCContentDeezerFriend contentDeezerFriends = new BCContentDeezerFriend(identifier, name, "", selfPath);		
		contentDeezerFriends.friendsPlaylistPath = friendsPlaylistPath;
		contentDeezerFriends.deezerId = deezerId;
		
		return contentDeezerFriends;
	}
	
	public BCContentDeezerFriend(String identifier, String name,
			String normalizedName, String selfPath){
		// Friends carry no images, so null is passed for the image list.
		super(identifier, name, normalizedName, selfPath, null);
		
	}
	
	@Override
	public String dictionaryKeyForPlayQueue() {
		return "friend";
	}

	/**
	 * Holds only id, name and a "deezer" sub-map with deezerId. Friends carry no images, so the
	 * map has no image entry.
	 */
	@Override
	public Object dictionaryValueForPlayQueue() {
		HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();
		HashMap<Object, Object> deezerValue = new HashMap<Object, Object>();
		dictionaryValue.put("id", this.getIdentifier());
		dictionaryValue.put("name", this.getName());
		deezerValue.put("id", deezerId);
		dictionaryValue.put("deezer", deezerValue);
		
		return dictionaryValue;
	}
	
	/**
	 * The first "id" test matches first, so "id" returns the identifier. An unknown key returns
	 * null, and a null key throws NullPointerException.
	 */
	public Object getValue(String key) {
		return 	key.compareTo("id") == 0 ? this.getIdentifier() :
				key.compareTo("name") == 0 ?this.getName() : 
				key.compareTo("id") == 0 ? deezerId :
				key.compareTo("/relation/playlist") == 0 ? getFriendsPlaylistPath() : 
				key.compareTo("self") == 0 ? getSelfPath() :
				null;
	}
	
	public String get(String key) {
		return 	key.compareTo("id") == 0 ? this.getIdentifier() :
				key.compareTo("name") == 0 ?this.getName() : 
				key.compareTo("id") == 0 ? String.valueOf(deezerId) :
				key.compareTo("/relation/playlist") == 0 ? getFriendsPlaylistPath() : 
				key.compareTo("self") == 0 ? getSelfPath() : 
				null;
	}
	
	public boolean containsKey(String key) {
		return 	key.compareTo("id") == 0 ||
				key.compareTo("name") == 0 ||
				key.compareTo("id") == 0 ||
				key.compareTo("/relation/playlist") == 0 || 
				key.compareTo("self") == 0;
	}
	
	
}
