/*
 * Holds one entry of a browse listing: its id, display name, browse URL, metadata, flags for
 * directory, favorite, play queue and cell enablement, an error message, a directory type, a
 * browse level, a count and an item type. It is a plain mutable bean read and written through
 * paired getters and setters. Equality and hashing go only by id, and toString gives the name. The
 * nested enums classify an entry's kind and the depth of the listing it belongs to.
 */
package org.braranix.productcontroller.product;

import java.io.Serializable;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.ItemType;

public class BrowseData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static final String CLASS_NAME = "BrowseData";
	private static final String PACKAGE_NAME = "org.braranix.productcontroller.product";
	
	private String id;
	private String name;
	private String browseUrl;
	private MetaData metadata;
	private boolean  isDirectory;
	private boolean  isFavorite;
	private boolean  isAddedToPlayQueue;
	private BrowseDirectoryType dataType;
	private BrowseLevel browseLevel;
	private int intCount;
	/**
	 * Starts true, so a new entry counts as enabled until setCellEnabled(false) is called.
	 */
	private boolean isCellEnabled=true;
	/**
	 * Starts non-null, so getErrorMessage returns a string even when no error was ever set.
	 */
	private String errorMessage="";
	/**
	 * Starts as PADDING_VIEW until setItemType gives another type.
	 */
	private ItemType itemType=ItemType.PADDING_VIEW;;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrowseUrl() {
		// Logs a debug line on every read before returning the stored URL.
		JLogger.debug("org.braranix.productcontroller.product", "BrowseData", "BrowseData : getBrowseUrl");
		return browseUrl;
	}

	public void setBrowseUrl(String browseUrl) {
		this.browseUrl = browseUrl;
	}

	public MetaData getMetadata() {
		return metadata;
	}

	public void setMetadata(MetaData metadata) {
		this.metadata = metadata;
	}

	public boolean isDirectory() {
		return isDirectory;
	}

	public void setDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}

	public boolean isFavorite() {
		return this.isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean isAddedToPlayQueue() {
		return this.isAddedToPlayQueue;
	}
	
	public void setAddedToPlayQueue(boolean isAddedToPlayQueue) {
		this.isAddedToPlayQueue = isAddedToPlayQueue;
	}

	public void setDataType(BrowseDirectoryType dataType) {
		this.dataType = dataType;
	}

	public BrowseDirectoryType getDataType() {
		return dataType;
	}
	
	@Override
	public int hashCode(){
		// Uses only the id's length, which stays consistent with equals because equal ids have
		// equal lengths. The id must be set first, since length() is called on it.
		return getId().length();
	}
	
     @Override
     public boolean equals(Object obj) {
             boolean flag = false;
             if (this == obj) {
                 flag = true;
             } else if (obj instanceof BrowseData) {
             	BrowseData data = (BrowseData) obj;
                     // Compares ids with String.equals, case included. The other entry's id must
                     // not be null, because equals is called on it. Name and all other fields are
                     // ignored.
                     flag = data.id.equals(this.id);
             }
             return flag;
    }	

	   //  level of this context
	public BrowseLevel getBrowseLevel() {
		return browseLevel;
	}

	public void setBrowseLevel(BrowseLevel browseLevel) {
		this.browseLevel = browseLevel;
	}

	public int getIntCount() {
		return intCount;
	}

	public void setIntCount(int intCount) {
		this.intCount = intCount;
	}


	public String toString() {
		// Returns the name alone, so text built from an entry shows its name, or null if none was
		// set.
		return name;

	}

	/**
	 * @param isCellEnabled the isCellEnabled to set
	 */
	public void setCellEnabled(boolean isCellEnabled) {
		this.isCellEnabled = isCellEnabled;
	}
	
	/**
	 * @return the isCellEnabled
	 */
	public boolean isCellEnabled() {
		return isCellEnabled;
	}
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	/**
	 * @param itemType the itemType to set
	 */
	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}
	/**
	 * @return the itemType
	 */
	public ItemType getItemType() {
		return itemType;
	}

	public enum BrowseDirectoryType {

		INITIAL_LEVEL_DIRECTORY,

		// music tree
		ARTIST_TYPE,
		ALBUM_TYPE,
		GENRE_TYPE,
		SONG_TYPE,
		PLAYLIST_TYPE,

		// dlna tree
		NETRADIO_LINK,
		NETRADIO_STATION,
		NETRADIO_HEADER,
		DLNA_ALBUM,
		DLNA_LOGO_TEXT,
		DLNA_TEXT,
		DLNA_TRACK,
		SEARCH_HEADER,
		NETRADIO_PODCAST,
		
		//deezer
		DEEZER_RADIO_DIRECTORY, // directory added ( not original from tree )
		DEEZER_GENRE,
		DEEZER_ALBUM_GRAYOUT,
		DEEZER_TRACK_GRAYOUT,	//for guest user 
		//based on seachtype
		DEEZER_ARTIST,
		DEEZER_TRACK,
		DEEZER_RADIO,
		DEEZER_ALBUM,
		DEEZER_PLAYLIST,
		DEEZER_TRACK_NO_LOGO,	// tracks for each album
		//deezer favorites
		DEEZER_FAVORITE_ARTIST,
		DEEZER_FAVORITE_TRACK,
		DEEZER_FAVORITE_RADIO,
		DEEZER_FAVORITE_ALBUM,
	}
	
	/**
	 * Depth of a listing, stored per entry through setBrowseLevel.
	 */
	public enum BrowseLevel{
		
		//can have directories ( eg: artists, albums )
		ROOT_DIRECTORY, 		// can contain directory ,
		DIRECTORY,				// contains set of tracks eg: album tracks, artist tracks
		TRACKS 				// contain tracks
		
	}

}
