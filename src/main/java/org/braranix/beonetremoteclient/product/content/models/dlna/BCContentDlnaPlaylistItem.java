/*
 * Wraps one entry of a DLNA playlist: an identifier plus an arbitrary item object, with name,
 * normalized name and self path left empty by the factory. Keyed lookups expose the item under
 * either "album" or "track". Equality and hashing depend on the identifier and the item's own
 * hash.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;

public class BCContentDlnaPlaylistItem extends BCContentBase {
    private String subItemsPath;
    private Object item;
    
    private String dlnaId;

    public BCContentDlnaPlaylistItem(String identifier, String name, String normalizedName,
            String selfPath) {
        super(identifier, name, normalizedName, selfPath, null);
    }

    public String getSubItemsPath() {
        return subItemsPath;
    }

    public String getDlnaId() {
        return dlnaId;
    }

    public static BCContentDlnaPlaylistItem contentDlnaPlaylistItemWithIdentifier(
            String identifier, Object item) {
        BCContentDlnaPlaylistItem contentDlnaPlaylistItem = new BCContentDlnaPlaylistItem(
                identifier, "", "", "");
        contentDlnaPlaylistItem.item = item;
        return contentDlnaPlaylistItem;
    }

    @Override
    public String toString() {
        return String.format("%s  Identifier: %s  Item: %s", super.toString(),
                getIdentifier(), item);
    }

    @Override
    public int hashCode() {
        // Formats the identifier and the item hash, e.g. "3.42"; item must be non-null, or this
        // throws NullPointerException.
        return String.format("%s.%d", getIdentifier(), item.hashCode()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BCContentDlnaPlaylistItem && hashCode() == o.hashCode();
    }

    public BCContentDlnaPlaylistItem copyTo() {
        // The copy refers to the same item object, not a duplicate.
        return contentDlnaPlaylistItemWithIdentifier(getIdentifier(), item);
    }

    public Object getValue(String key) {
        // "album" and "track" both return the item whatever its actual type; get returns
        // item.toString() for those keys instead.
        return key.compareTo("id") == 0 ? getIdentifier() : (key.compareTo("album") == 0
                || key.compareTo("track") == 0 ? item : null);
    }

    public String get(String key) {
        return key.compareTo("id") == 0 ? getIdentifier() : (key.compareTo("album") == 0
                || key.compareTo("track") == 0 ? item.toString() : null);
    }

    public boolean containsKey(String key) {
        return key.compareTo("id") == 0 || key.compareTo("album") == 0
                || key.compareTo("track") == 0;
    }
}
