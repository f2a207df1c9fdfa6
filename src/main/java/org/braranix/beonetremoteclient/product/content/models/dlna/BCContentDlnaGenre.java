/*
 * Models a DLNA genre as keyed content that links to its albums and tracks through two relation
 * paths. The static factory and copyTo set those paths and leave the normalized name empty.
 * getValue, get and containsKey all answer the same five keys.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;

public class BCContentDlnaGenre extends BCContentBase {
    private String albumsPath;
    private String tracksPath;

    public BCContentDlnaGenre(String identifier, String name, String normalizedName,
            String selfPath, ArrayList<BCContentImage> images) {
        super(identifier, name, normalizedName, selfPath, images);
    }

    public String getAlbumsPath() {
        return albumsPath;
    }

    public String getTracksPath() {
        return tracksPath;
    }

    /**
     * The normalized name is always "" here, so a genre built this way never carries one.
     */
    public static BCContentDlnaGenre contentDlnaGenreWithIdentifier(String identifier, String name,
            String albumsPath, String tracksPath, String selfPath, ArrayList<BCContentImage> images) {
        BCContentDlnaGenre contentDlnaGenre = new BCContentDlnaGenre(identifier, name, "",
                selfPath, images);
        contentDlnaGenre.albumsPath = albumsPath;
        contentDlnaGenre.tracksPath = tracksPath;
        return contentDlnaGenre;
    }

    @Override
    public String toString() {
        return String.format("%s  Identifier: %s  Name: %s", super.toString(), getIdentifier(),
                getName());
    }

    @Override
    public int hashCode() {
        // Hashes identifier and name joined by a dot, e.g. "12.Jazz"; the normalized name takes no
        // part.
        return String.format("%s.%s", getIdentifier(), getName()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is decided by comparing those hashes alone, so two genres with the same
        // identifier and name are equal.
        return o instanceof BCContentDlnaGenre && hashCode() == o.hashCode();
    }

    /**
     * Rebuilds through the factory with the same identifier, name, paths, self path and images, so
     * the copy compares equal.
     */
    public BCContentDlnaGenre copyTo() {
        return contentDlnaGenreWithIdentifier(getIdentifier(), getName(), albumsPath, tracksPath,
                getSelfPath(), getImages());
    }

    public Object getValue(String key) {
        // Both lookups return the same values for the same keys, matched exactly and
        // case-sensitively, and null for anything else.
        return key.compareTo("id") == 0 ? 					getIdentifier()						:
              (key.compareTo("name") == 0 ? 				getName() 							:
              (key.compareTo("/relation/album") == 0 ? 		getAlbumsPath()						:
              (key.compareTo("/relation/track") == 0 ? 		getTracksPath()						:
              (key.compareTo("self") == 0 ? 				getSelfPath() 						: null))));
    }

    public String get(String key) {
        return key.compareTo("id") == 0 ? 					getIdentifier() 			:
              (key.compareTo("name") == 0 ? 				getName() 					:
              (key.compareTo("/relation/album") == 0 ? 		getAlbumsPath() 			:
              (key.compareTo("/relation/track") == 0 ? 		getTracksPath() 			:
              (key.compareTo("self") == 0 ? 				getSelfPath() 				: null))));
    }

    public boolean containsKey(String key) {
        return key.compareTo("id") == 0 || key.compareTo("name") == 0
                || key.compareTo("/relation/album") == 0 || key.compareTo("/relation/track") == 0
                || key.compareTo("self") == 0;
    }

}
