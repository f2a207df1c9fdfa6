/*
 * Abstract base for one browsable content item. It holds an identifier, a display name and a
 * normalized name, a self path, optional images, a type tag, an offset, a parent both as an object
 * and as an id, and optional mood and mood-wheel data. Identifier, name and images have no
 * setters, so only the five-argument constructor fills them; the rest are set afterwards through
 * setters. Subclasses supply key-based lookup by implementing get and getValue.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMood;
import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheel;

public abstract class BCContentBase implements Serializable {
	
	public enum ContentType {

		CONTENTTYPE_DEEZERARTIST,
		CONTENTTYPE_DEEZERALBUM,
		CONTENTTYPE_DEEZERTRACK,
		CONTENTTYPE_DEEZERFRIEND,
		CONTENTTYPE_DEEZERGENRES,
		CONTENTTYPE_DEEZERPLAYLIST,
		CONTENTTYPE_DEEZERFRIENDPLAYLIST,
		CONTENTTYPE_DEEZERPLAYLISTITEM,
		CONTENTTYPE_DEEZERSTATION,
		CONTENTTYPE_DEEZERSTATIONARTISTRADIO,
		CONTENTTYPE_DEEZERSTATIONTHEMERADIO,
		CONTENTTYPE_DEEZERSTATIONGENRERADIO,
		CONTENTTYPE_DLNAARTIST,
		CONTENTTYPE_DLNAALBUM,
		CONTENTTYPE_DLNATRACK,
		CONTENTTYPE_DLNAGENRES,
		CONTENTTYPE_DLNAPLAYLIST,
		CONTENTTYPE_DLNAPLAYLISTITEM,
		CONTENTTYPE_NETRADIOFAVORITE,
		CONTENTTYPE_NETRADIOFAVORITESTATION,
		CONTENTTYPE_NETRADIOVTUNERSTATION,
		CONTENTTYPE_NETRADIOTUNEINSTATION,
		CONTENTTYPE_UNKNOWN;
	}

	private static final long serialVersionUID = 5620314344238488536L;

	private String identifier;

	private String name;

	private String normalizedName;
	
	private String parentId;

	private String selfPath;

	/**
	 * Stays CONTENTTYPE_UNKNOWN until setType is called; neither constructor sets it.
	 */
	private ContentType type = ContentType.CONTENTTYPE_UNKNOWN;

	/**
	 * -1 until setOffset is called; neither constructor touches it.
	 */
	private int offset = -1;
	
	/**
	 * Kept apart from parentId, and no code here keeps the two in step, so a caller that sets one
	 * must set the other itself.
	 */
	private BCContentBase parent = null;
    
    private ArrayList<BCContentImage> images;
    
    private BCContentMoodWheel moodWheel = null;
    
    private BCContentMood mood = null;
  
    /**
     * Leaves identifier, name, normalized name, self path and images null.
     */
    public BCContentBase(){
    	
    }
    
    /**
     * Stores the images list reference as given, so later changes to that list show through
     * getImages.
     */
    public BCContentBase(String identifier,String name, String normalizedName,String selfPath,ArrayList<BCContentImage> images){
    	this.selfPath = selfPath;
    	this.identifier = identifier;
    	this.name = name;
    	this.normalizedName = normalizedName;
    	this.images = images;
    }

	public BCContentMood getMood() {
		return mood;
	}

	public void setMood(BCContentMood mood) {
		this.mood = mood;
	}

	public BCContentMoodWheel getMoodWheel() {
		return moodWheel;
	}

	public void setMoodWheel(BCContentMoodWheel moodWheel) {
		this.moodWheel = moodWheel;
	}

	
	public BCContentBase getParent() {
		return parent;
	}

	public void setParent(BCContentBase parent) {
		this.parent = parent;
	}
	
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	public ArrayList<BCContentImage> getImages() {
		return images;
	}
		
	public String getNormalizedName() {
		return normalizedName;
	}

	public void setNormalizedName(String normalizedName) {
		this.normalizedName = normalizedName;
	}
			
	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
	    
	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}

	public String getSelfPath() {
		return selfPath;
	}
	    
	public ContentType getType() {
		return type;
	}

	public void setType(ContentType type) {
		this.type = type;
	}

	/**
	 * Subclasses map a key such as "id" to a field as text; the shown subclasses return null for
	 * an unknown key.
	 */
	public abstract String get(String value);

	/**
	 * Same lookup as get but returns the raw value, for example a boxed Integer instead of its
	 * text.
	 */
	public abstract Object getValue(String value);
}
