/*
 * Models a DLNA artist as keyed content that can be added to a play queue. Instances come from the
 * static factory, which also sets the albums path and DLNA id, and copyTo rebuilds a copy through
 * the same factory. Identity rests on identifier, name and normalized name: equals compares them
 * null-safely, and hashCode hashes the same three joined by dots, so equal artists share a hash.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDlnaArtist extends BCContentBase implements
        IBCPlayQueueAddableItemProtocol,Serializable {
    private static final long serialVersionUID = -7261346058386930698L;
    private String albumsPath;

    private String dlnaId;
    private String dlnaUrl;

    public BCContentDlnaArtist(String identifier, String name, String normalizedName,
            String selfPath, ArrayList<BCContentImage> images) {
        super(identifier, name, normalizedName, selfPath, images);
    }

    public String getDlnaId() {
        return dlnaId;
    }

    public String getDlnaUrl() {
        return dlnaUrl;
    }

    public String getAlbumsPath() {
        return albumsPath;
    }

    /**
     * Builds the artist through the constructor, then sets albumsPath and dlnaId; a null dlnaId is
     * stored as is.
     */
    public static BCContentDlnaArtist contentDlnaArtistWithIdentifier(String identifier,
            String name, String normalizedName, String albumsPath, String selfPath,
            ArrayList<BCContentImage> images,String dlnaId) {
        BCContentDlnaArtist contentDlnaArtist = new BCContentDlnaArtist(identifier, name,
                normalizedName, selfPath, images);
        contentDlnaArtist.albumsPath = albumsPath;
        contentDlnaArtist.dlnaId=dlnaId;
        return contentDlnaArtist;
    }

    @Override
    public String toString() {
        return String.format("%s  Identifier: %s  Name: %s", super.toString(), getIdentifier(),
                getName());
    }

    @Override
    public int hashCode() {
        // Hashes the joined string, e.g. identifier "5", name "Abba" and normalized "abba" hash
        // "5.Abba.abba"; a null part becomes "null" in the string.
        return String.format("%s.%s.%s", getIdentifier(), getName(), getNormalizedName())
                .hashCode();
    }

    /**
     * Two artists count as equal when identifier, name and normalized name all match.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BCContentDlnaArtist)) return false;
        BCContentDlnaArtist other = (BCContentDlnaArtist) o;
        return same(getIdentifier(), other.getIdentifier()) && same(getName(), other.getName())
                && same(getNormalizedName(), other.getNormalizedName());
    }

    /**
     * Null-safe equality: two nulls match, while a null and a non-null do not.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * New instance with the same identifier, names, paths, images and dlnaId, so it compares equal
     * to this one.
     */
    public BCContentDlnaArtist copyTo() {
        return contentDlnaArtistWithIdentifier(getIdentifier(), getName(), getNormalizedName(),
                albumsPath, getSelfPath(), getImages(),this.dlnaId);
    }

    @Override
    public Object getValue(String key) {
        // For "id" this returns the DLNA id, or "" when unset, whereas get("id") returns the
        // content identifier; unlisted keys give null.
        return key.compareTo("id") == 0 ? 		dlnaId != null ? dlnaId : ""     :
	          (key.compareTo("name") == 0 ? 		getName() 	:
	          (key.compareTo("nameNormalized") == 0 ? getNormalizedName()	:
	          (key.compareTo("self") == 0 ? 		getSelfPath() : (key.compareTo("/relation/album") == 0 ? getAlbumsPath() : null))));
    }

    public String get(String key) {
        return key.compareTo("id") == 0 ? 				getIdentifier() 		:
	          (key.compareTo("name") == 0 ? 			getName() 				:
              (key.compareTo("nameNormalized") == 0 ? 	getNormalizedName()		:
              (key.compareTo("self") == 0 ? 			getSelfPath() 			: (key.compareTo("/relation/album") == 0 ? getAlbumsPath() : null))));
    }

    /**
     * True for exactly the five keys that get answers, using exact, case-sensitive matching.
     */
    public boolean containsKey(String key) {
        return key.compareTo("id") == 0 || key.compareTo("name") == 0
                || key.compareTo("nameNormalized") == 0 || key.compareTo("self") == 0
                || key.compareTo("/relation/album") == 0;
    }

    public String dictionaryKeyForPlayQueue() {
        return "artist";
    }

    /**
     * Fresh map with id, name, nameNormalized and images, plus a nested "dlna" map whose id may be
     * null; unlike the album map it carries no url.
     */
    public HashMap<String, Object> dictionaryValueForPlayQueue() {
        HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
        HashMap<String, Object> dlnaValue = new HashMap<String, Object>();
        dlnaValue.put("id", dlnaId);
        
        dictionaryValue.put("id", getIdentifier());
        dictionaryValue.put("name", getName());
        dictionaryValue.put("nameNormalized", getNormalizedName());
        dictionaryValue.put(BCContentImage.dictionaryKey(),
                BCContentImage.dictionaryValueFromImages(getImages()));
        //添加dlna值
        dictionaryValue.put("dlna", dlnaValue);
        
        return dictionaryValue;
    }

}
