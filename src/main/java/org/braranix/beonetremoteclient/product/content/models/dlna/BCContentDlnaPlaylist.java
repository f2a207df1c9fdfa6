/*
 * Models a DLNA playlist as keyed content that can be added to a play queue, carrying a sub-items
 * path, a DLNA id and an item count. The static factory sets these three fields, and copyTo
 * rebuilds through it. Equality follows the hash of identifier and name, and
 * dictionaryValueForPlayQueue reports the id, name, DLNA id and count.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDlnaPlaylist extends BCContentBase implements
        IBCPlayQueueAddableItemProtocol {
    private String subItemsPath;
    
    private String dlnaId;
    /**
     * Item count as passed to the factory; it is copied into the play-queue map, not counted from
     * the sub-items.
     */
    private int numberOfItems;

    public String getSubItemsPath() {
        return subItemsPath;
    }

    public String getDlnaId() {
        return dlnaId;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    @Override
    public String toString() {
        return String.format(" Identifier: %s  Name: %s", getIdentifier(), getName());
    }

    @Override
    public int hashCode() {
        // Hash of identifier and name joined by a dot, e.g. "4.Favourites"; equals compares only
        // these hashes.
        return String.format("%s.%s", getIdentifier(), getName()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BCContentDlnaPlaylist && hashCode() == o.hashCode();
    }

    public BCContentDlnaPlaylist copyTo() {
        return contentDlnaPlaylistWithIdentifier(this.dlnaId,getIdentifier(), getName(), numberOfItems, subItemsPath,
                getSelfPath());
    }

    /**
     * Takes dlnaId first and identifier second, both Strings, so swapped arguments still compile;
     * the normalized name is set to "".
     */
    public static BCContentDlnaPlaylist contentDlnaPlaylistWithIdentifier(String dlnaId,String identifier, String name, int numberOfItems,
            String subItemsPath, String selfPath) {
        BCContentDlnaPlaylist contentDlnaPlaylist = new BCContentDlnaPlaylist(identifier, name, "",
                selfPath);
        contentDlnaPlaylist.numberOfItems = numberOfItems;
        contentDlnaPlaylist.subItemsPath = subItemsPath;
        contentDlnaPlaylist.dlnaId=dlnaId;
        return contentDlnaPlaylist;
    }

    public BCContentDlnaPlaylist(String identifier, String name, String normalizedName,
            String selfPath) {
        // Playlists carry no images, so null is passed for the image list.
        super(identifier, name, normalizedName, selfPath, null);
    }

    public String dictionaryKeyForPlayQueue() {
        return "playList";
    }

    /**
     * Fresh map with id, name, numberOfItems (e.g. 25 as a boxed integer) and a nested "dlna" map
     * holding dlnaId, which may be null.
     */
    public Object dictionaryValueForPlayQueue() {
        HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();
        HashMap<Object, Object> dlnaValue = new HashMap<Object, Object>();
        dlnaValue.put("id", this.dlnaId);
        
        dictionaryValue.put("id", getIdentifier());
        dictionaryValue.put("name", getName());
        //dlna
        dictionaryValue.put("dlna", dlnaValue);
        dictionaryValue.put("numberOfItems", numberOfItems);
        return dictionaryValue;
    }

    /**
     * Lookups by exact key; numberOfItems comes back as an Integer here and as a String from get,
     * and unmatched keys give null.
     */
    public Object getValue(String key) {
        return key.compareTo("id") == 0 ? 					getIdentifier()		 					:
               (key.compareTo("name") == 0 ? 				getName() 								:
               (key.compareTo("/relation/subitems") == 0 ? 	subItemsPath 							:
               (key.compareTo("numberOfItems") == 0 ? 		Integer.valueOf(numberOfItems)			:
               (key.compareTo("id") == 0 ? 					dlnaId									:
               (key.compareTo("self") == 0 ? 				getSelfPath()							: null)))));
    }

    public String get(String key) {
        return key.compareTo("id") == 0 ? 					getIdentifier()			 				:
	          (key.compareTo("name") == 0 ? 				getName() 								:
	          (key.compareTo("/relation/subitems") == 0 ? 	subItemsPath 							:
	          (key.compareTo("numberOfItems") == 0 ? 		String.valueOf(numberOfItems)			:
	          (key.compareTo("id") == 0 ? 					dlnaId									:
	          (key.compareTo("self") == 0 ? 				getSelfPath()							: null)))));
    }

    /**
     * True for "id", "name", "numberOfItems", "/relation/subitems" and "self".
     */
    public boolean containsKey(String key) {
        return key.compareTo("id") == 0 || key.compareTo("name") == 0
                || key.compareTo("numberOfItems") == 0 || key.compareTo("/relation/subitems") == 0 
                || key.compareTo("id") == 0 || key.compareTo("self") == 0;
    }
}
