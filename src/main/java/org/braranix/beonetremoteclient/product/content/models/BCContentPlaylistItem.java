/*
 * Playlist entry that wraps another play-queue item under its own identifier. Play-queue key and
 * value come straight from the wrapped item, and lookups by "track" or "album" return that item.
 */
package org.braranix.beonetremoteclient.product.content.models;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentPlaylistItem extends BCContentBase implements IBCPlayQueueAddableItemProtocol {

    IBCPlayQueueAddableItemProtocol item;

    
    public IBCPlayQueueAddableItemProtocol getItem() {
		return item;
	}


	public String toString() {
        String s = String.format("Identifier: %s  Item: %s", this.getIdentifier(), item);
        return s;
    }


    @Override
    public int hashCode() {
        // Requires item non-null; the hash combines the identifier with the wrapped item's hash,
        // e.g. "p1.42", and equals compares these hashes.
        return String.format("%s.%d", this.getIdentifier(), this.item.hashCode()).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BCContentPlaylistItem) &&
            this.hashCode() == obj.hashCode();
    }

    public BCContentPlaylistItem(String identifier, IBCPlayQueueAddableItemProtocol item) {
    	// The wrapped item must be a BCContentBase, or the cast throws ClassCastException; its
    	// images list is shared, and name, normalized name and self path start empty.
    	super(identifier,"","","",((BCContentBase)item).getImages());
        this.item = item;      
    }

    /**
     * Builds a new entry with the same identifier around the same wrapped item object.
     */
    BCContentPlaylistItem copyTo(BCContentPlaylistItem contentPlaylistItem) {
        BCContentPlaylistItem playlistItem = new BCContentPlaylistItem(this.getIdentifier(),this.item);
        return playlistItem;
    }


    @Override
    public String dictionaryKeyForPlayQueue() {
        return item.dictionaryKeyForPlayQueue();
    }


    @Override
    public Object dictionaryValueForPlayQueue() {
        return (HashMap<Object, Object>)this.item.dictionaryValueForPlayQueue();
       
    }


    @Override
    public Object getValue(String key) {
        Object result = null;

        // "track" and "album" both return the wrapped item whatever kind it is; other keys give
        // null.
        if (key.compareTo("id") == 0) {
            result = this.getIdentifier();
        }
        else if (key.compareTo("track") == 0 || key.compareTo("album") == 0) {
            result = this.item;
        }

        return result;
    }


    @Override
    public String get(String key) {
        String result = null;

        if (key.compareTo("id") == 0) {
            result = this.getIdentifier();
        }
        else if (key.compareTo("track") == 0 || key.compareTo("album") == 0) {
            result = this.item.toString();
        }

        return result;
    }
}
