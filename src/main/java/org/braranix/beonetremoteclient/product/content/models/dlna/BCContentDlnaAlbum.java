/*
 * Models a DLNA album as keyed content that can be added to a play queue. The static factory fills
 * every album field in one call. The public constructor leaves those fields at Java defaults
 * (null, 0, false), and only tracksPath has a setter afterwards. dictionaryValueForPlayQueue turns
 * the album, and each artist in artistList, into nested maps. getValue and get disagree on "id":
 * getValue returns the DLNA id, while get returns the content identifier.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDlnaAlbum extends BCContentBase implements IBCPlayQueueAddableItemProtocol,
        Serializable {
    private static final long serialVersionUID = 2101185273197044800L;

    /**
     * DLNA-side id; it may be null, in which case getValue("id") reports an empty string while the
     * play-queue "dlna" map holds null.
     */
    private String dlnaId;
    private String dlnaUrl;
    private ArrayList<BCContentBase> artistList;
    private int     releaseYear;
    private boolean compilation;
    private String  genre;
    /**
     * The value -1 marks a missing disc number: for example, 2 adds "discNumber" → 2 to the
     * play-queue map, while -1 leaves that key out.
     */
    private int     discNumber;
    private String  tracksPath;

    public ArrayList<BCContentBase> getArtistList() {
        return artistList;
    }
    
    public int getReleaseYear() {
        return releaseYear;
    }

    public boolean getCompilation() {
        return compilation;
    }

    public String getGenre() {
        return genre;
    }

    public int getDiskNumber() {
        return discNumber;
    }

    public void setTracksPath(String tp) {
        tracksPath = tp;
    }

    public String getTracksPath() {
        return tracksPath;
    }

    /**
     * Creates the album with an empty normalized name, then assigns the remaining arguments
     * straight to the fields. artistList is kept as the same list object, so later changes by the
     * caller show up in the play-queue map.
     */
    public static BCContentDlnaAlbum contentDlnaAlbumWithIdentifier(String identifier, String name,
            int releaseYear, boolean compilation, String genre, int discNumber, String trackPath,
            String selfPath, ArrayList<BCContentImage> images,String dlnaId,String dlnaUrl,ArrayList<BCContentBase> artistList) {

        BCContentDlnaAlbum contentDlnaAlbum = new BCContentDlnaAlbum(identifier, name, "",
                selfPath, images);
        contentDlnaAlbum.releaseYear = releaseYear;
        contentDlnaAlbum.compilation = compilation;
        contentDlnaAlbum.genre = genre;
        contentDlnaAlbum.discNumber = discNumber;
        contentDlnaAlbum.tracksPath = trackPath;
        contentDlnaAlbum.dlnaId=dlnaId;
        contentDlnaAlbum.dlnaUrl=dlnaUrl;
        contentDlnaAlbum.artistList=artistList;
        return contentDlnaAlbum;
    }

    public BCContentDlnaAlbum(String identifier, String name, String normalizedName,
            String selfPath, ArrayList<BCContentImage> images) {
        super(identifier, name, normalizedName, selfPath, images);
    }

    @Override
    public String toString() {
        // Parts are joined with no separator: identifier "7" and name "Blue" give
        // "Identifier:7Name:Blue".
        String s = "Identifier:" + getIdentifier() + "Name:" + getName();
        return s;
    }

    public String dictionaryKeyForPlayQueue() {
        return "album";
    }

    /**
     * Builds a fresh map on each call with id, name, artist, releaseYear, isCompilation, genre and
     * images, plus a nested "dlna" map holding id and url; discNumber is added only when it is not
     * -1.
     */
    public HashMap<Object, Object> dictionaryValueForPlayQueue() {
        HashMap<Object, Object> dictionaryValue = new HashMap<Object, Object>();
        HashMap<Object, Object> dlnaValue = new HashMap<Object, Object>();
        dlnaValue.put("id", this.dlnaId);
        dlnaValue.put("url", this.dlnaUrl);
        
        dictionaryValue.put("id", getIdentifier());
        dictionaryValue.put("name", getName());
        ArrayList<HashMap<String,Object>> array=new ArrayList<HashMap<String,Object>>();
        // A null or empty artistList still puts an empty list under "artist", so that key is
        // always present.
        if(this.artistList!=null){
        	if(!this.artistList.isEmpty()){
        		for (BCContentBase item : this.artistList) { 
        		    HashMap<String,Object> dlnaValueArtist=new HashMap<String,Object>();
            	    // The artist's keyed "id" value goes into its nested dlna map, while the plain
            	    // "id" below takes its identifier; for a BCContentDlnaArtist the keyed value
            	    // is its DLNA id, or "" when unset.
            	    dlnaValueArtist.put("id", item.getValue("id"));
                    HashMap<String, Object> dictionaryValue1 = new HashMap<String, Object>();
                    dictionaryValue1.put("id", item.getIdentifier());
                    dictionaryValue1.put("name", item.getName());
                    dictionaryValue1.put("nameNormalized", item.getNormalizedName());
                    dictionaryValue1.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(item.getImages()));
                    dictionaryValue1.put("dlna", dlnaValueArtist);
                    array.add(dictionaryValue1);		        		
        		}
        	}
        }
        dictionaryValue.put("artist", array);
        dictionaryValue.put("releaseYear", releaseYear);
        dictionaryValue.put("isCompilation", compilation);
        dictionaryValue.put("genre", genre);
        dictionaryValue.put(BCContentImage.dictionaryKey(),
                BCContentImage.dictionaryValueFromImages(getImages()));

        //added dlna value
        dictionaryValue.put("dlna", dlnaValue);
        if (discNumber != -1) {
            dictionaryValue.put("discNumber", discNumber);
        }
        return dictionaryValue;
    }

    /**
     * Keys are tested in turn by exact, case-sensitive comparison, and any other key yields null.
     * "id" and "url" return the DLNA values with null turned into "", numbers and the flag come
     * back boxed, and "artist" returns the list itself.
     */
    public Object getValue(String key) {
        return key.compareTo("id") == 0 ? 		dlnaId != null ? dlnaId : ""     :
        	   (key.compareTo("url") == 0? 		dlnaUrl != null ? dlnaUrl : ""     :
        	   (key.compareTo("artist") == 0? 	artistList 	:
               (key.compareTo("name") == 0 ? 	getName()    :  
               (key.compareTo("releaseYear") == 0 ? Integer.valueOf(releaseYear) : (key.compareTo(
                "isCompilation") == 0 ? Boolean.valueOf(compilation) : (key.compareTo("genre") == 0 ? genre
                : (key.compareTo("discNumber") == 0 ? Integer.valueOf(discNumber) : (key.compareTo(
                        "self") == 0 ? getSelfPath() : (key.compareTo("/relation/track") == 0 ? tracksPath : null)))))))));
    }

    /**
     * String view of most keys, with numbers and the flag converted by String.valueOf, so
     * releaseYear 1999 gives "1999". Here "id" means the content identifier, and "url" and
     * "artist" fall through to null.
     */
    public String get(String key) {
        return key.compareTo("id") == 0 ? getIdentifier() : (key.compareTo("name") == 0 ? getName()
                : key.compareTo("releaseYear") == 0 ? String.valueOf(releaseYear)
                : (key.compareTo("isCompilation") == 0 ? String.valueOf(compilation)
                        : (key.compareTo("genre") == 0 ? genre
                                : (key.compareTo("discNumber") == 0 ? String
                                        .valueOf(discNumber) : (key.compareTo("self") == 0 ? getSelfPath() : (key
                                        .compareTo("/relation/track") == 0 ? tracksPath : null))))));
    }

}
