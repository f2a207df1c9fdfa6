/*
 * Models a track reached through the mood wheel, with track metadata, optional DLNA and numeric
 * deezerId sources, a mood, artists and a parent album, and serializes it into the nested map a
 * play queue receives under the key "track". The static factory builds an instance and fills every
 * field directly; dictionaryValueForPlayQueue then reads those fields and queries the artists and
 * album through getValue. get and getValue expose single fields by key to generic content
 * consumers.
 */
package org.braranix.beonetremoteclient.product.content.models.moodwheel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMood;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentMoodWheelTrack extends BCContentBase  implements IBCPlayQueueAddableItemProtocol, Serializable
{
	private static final long serialVersionUID = -1559886558140782304L;

	private int trackNumber;
	private String genre;
	private int duration;
	private String parentAlbumId;
	/**
	 * Album held as generic content; attributes such as releaseYear or discNumber are read only
	 * through getValue during serialization.
	 */
	private BCContentBase parentAlbum;
    private ArrayList<BCContentBase> artists;
    
    private int deezerId;
    private String dlnaId;
    private String dlnaMediaType;
    private String dlnaUrl;
    private BCContentMood mood ;
    

	public BCContentBase getAlbum() {
		return parentAlbum;
	}


	public void setAlbum(BCContentBase album) {
		this.parentAlbum = album;
	}


	public ArrayList<BCContentBase> getArtists() {
		return artists;
	}

	/**
	 * Overrides an inherited accessor, so callers using the supertype read and write this track's
	 * mood here.
	 */
	@Override
    public BCContentMood getMood() {
		return mood;
	}

	@Override
	public void setMood(BCContentMood mood) {
		this.mood = mood;
	}

	public String getGenre() {
		return genre;
	}


	public void setGenre(String genre) {
		this.genre = genre;
	}


	public int getDuration() {
		return duration;
	}


	public void setDuration(int duration) {
		this.duration = duration;
	}


	public String getParentAlbumId() {
		return parentAlbumId;
	}


	public void setParentAlbumId(String parentAlbumId) {
		this.parentAlbumId = parentAlbumId;
	}


	public int getTrackNumber() {
		return trackNumber;
	}


	public void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}


	public String getDlnaId() {
		return dlnaId;
	}


	public void setDlnaId(String dlnaId) {
		this.dlnaId = dlnaId;
	}


	public String getDlnaUrl() {
		return dlnaUrl;
	}


	public void setDlnaUrl(String dlnaUrl) {
		this.dlnaUrl = dlnaUrl;
	}


	public String getDlnaMediaType() {
		return dlnaMediaType;
	}


	public void setDlnaMediaType(String dlnaMediaType) {
		this.dlnaMediaType = dlnaMediaType;
	}


	public int getDeezerId() {
		return deezerId;
	}


	public void setDeezerId(int deezerId) {
		this.deezerId = deezerId;
	}


	public static BCContentMoodWheelTrack contentMoodWheelTrackWithIdentifier(String identifier,
			String name,
			int trackNumber,
			String genre,
			int duration,
			String parentAlbumId,
			String dlnaId,
			String dlnaUrl,
			String dlnaMediaType,
			int deezerId,
			ArrayList<BCContentImage> images,
			BCContentMood mood,
			ArrayList<BCContentBase> artists,
			BCContentBase album )
	{
		
		// Normalized name and self path are always empty for tracks made here; the remaining
		// fields are assigned directly, bypassing the setters.
		BCContentMoodWheelTrack contentMoodWheelTrack = new BCContentMoodWheelTrack(identifier,name, "" , "", images);

		//BCContentMoodWheelTrack properties
		contentMoodWheelTrack.trackNumber = trackNumber;
		contentMoodWheelTrack.genre = genre;
		contentMoodWheelTrack.duration = duration;
		contentMoodWheelTrack.parentAlbumId = parentAlbumId;
		contentMoodWheelTrack.dlnaId = dlnaId;
		contentMoodWheelTrack.dlnaUrl = dlnaUrl;
		contentMoodWheelTrack.dlnaMediaType = dlnaMediaType;
		contentMoodWheelTrack.deezerId = deezerId;
		contentMoodWheelTrack.mood = mood;
		
        contentMoodWheelTrack.artists = artists;
        contentMoodWheelTrack.parentAlbum = album;
		
		return contentMoodWheelTrack;
	}


	public BCContentMoodWheelTrack(String identifier, String name, String normalizedName, String selfPath, ArrayList<BCContentImage> images)
	{
		super(identifier,name,normalizedName,selfPath,images);
	}

	@Override
	public String dictionaryKeyForPlayQueue()
	{
		return "track";
	}
	
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue()
	{
		
		// The source sub-maps start null and are built first because the artist and album sections
		// below test them to decide whether to add their own dlna and deezer maps.
		HashMap<Object, Object> dictionaryValue_level1 = new HashMap<Object, Object> ();
		HashMap<Object, Object> dictionaryValue_leveldlna =null;
		HashMap<Object, Object> dictionaryValue_leveldeezer =null;
		
		// The dlna sub-map is built only for a non-null, non-empty dlnaId; url and mediatype are
		// copied even when null.
		if (dlnaId != null && !dlnaId.isEmpty()) {
			  dictionaryValue_leveldlna = new HashMap<Object, Object> ();
			  dictionaryValue_leveldlna.put("id", dlnaId);
			  dictionaryValue_leveldlna.put("url", dlnaUrl);
			  dictionaryValue_leveldlna.put("mediatype", dlnaMediaType);
			
		}
		
		// A deezerId of 0 counts as absent, so deezerId 7 produces deezer={id=7} while 0 leaves
		// the key out.
		if (deezerId != 0) {
			dictionaryValue_leveldeezer  = new HashMap<Object, Object> ();
			dictionaryValue_leveldeezer.put("id", deezerId);
		}
		
        dictionaryValue_level1.put("id", getIdentifier());
        dictionaryValue_level1.put("name", getName());
        dictionaryValue_level1.put("trackNumber",trackNumber);
        dictionaryValue_level1.put("genre", genre);
        dictionaryValue_level1.put("duration", duration);
        dictionaryValue_level1.put("parentAlbumId", parentAlbumId);
    	// These sub-maps are added only when built, so a track with dlnaId "" and deezerId 0
    	// carries neither key.
    	if (dictionaryValue_leveldlna !=null) {
         	dictionaryValue_level1.put("dlna", dictionaryValue_leveldlna);
    	}
    	if (dictionaryValue_leveldeezer !=null) {
         	dictionaryValue_level1.put("deezer", dictionaryValue_leveldeezer);
    	}
    	// The mood is nested under the key mood.dictionaryKey() returns ("mood"), with a null name
    	// already turned into "" by BCContentMood.
    	if (mood != null) {
         	dictionaryValue_level1.put(mood.dictionaryKey(),mood.dictionaryValue());
    	}
    	
        // The "artist" list is always written, empty when artists is null or empty, so consumers
        // can rely on the key being present.
        ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String,Object>>();
        
        if (artists != null && !artists.isEmpty()) 
        {
        	for (BCContentBase artist: artists)
            {
                 HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
                 dictionaryValue.put("id", artist.getIdentifier());
                 dictionaryValue.put("name", artist.getName());
                 dictionaryValue.put("nameNormalized", artist.getNormalizedName());
                 dictionaryValue.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(artist.getImages()));
                 // Per-artist source blocks mirror the track: an artist gets a dlna or deezer map
                 // only when the track itself has one, each holding the artist's getValue("id").
                 if (dictionaryValue_leveldlna !=null) {
                     	HashMap<String, Object> valueDlna = new HashMap<String, Object>();
                     	valueDlna.put("id", artist.getValue("id"));
                     	dictionaryValue.put("dlna", valueDlna);
                 }
                 if (dictionaryValue_leveldeezer !=null) {
                     	HashMap<Object, Object> valueDeezer = new HashMap<Object, Object>();
                     	valueDeezer.put("id", artist.getValue("id"));
                     	dictionaryValue.put("deezer", valueDeezer);
                 }
                 array.add(dictionaryValue);
            }
        }
        dictionaryValue_level1.put("artist", array);
        // Without a parent album the "parentAlbum" key is left out entirely.
        if (parentAlbum != null)
        {
            HashMap<Object, Object> valueAlbum =  new HashMap<Object, Object>();
            
            valueAlbum.put("id", parentAlbum.getIdentifier());
            valueAlbum.put("name", parentAlbum.getName());
            valueAlbum.put("releaseYear", parentAlbum.getValue("releaseYear"));
            valueAlbum.put("isCompilation", parentAlbum.getValue("isCompilation"));
            valueAlbum.put("genre", parentAlbum.getValue("genre"));
			valueAlbum.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(getImages()));
			// discNumber must come back as an Integer; -1 means no disc number, so the key is
			// written only for other values, e.g. 2 is kept and -1 dropped.
			if (((Integer) parentAlbum.getValue("discNumber")).intValue() != -1)
			{
				valueAlbum.put("discNumber", (Integer) parentAlbum.getValue("discNumber"));
			}
        	// The album dlna map carries both id and url, while the album deezer map carries only
        	// the id, each added only when the track has the matching block.
        	if (dictionaryValue_leveldlna !=null) {
              	 HashMap<String, Object> valueDlna = new HashMap<String, Object>();
             	 valueDlna.put("id", parentAlbum.getValue("id"));
             	 valueDlna.put("url", parentAlbum.getValue("url"));
                 valueAlbum.put("dlna", valueDlna);
              }
            
          	if (dictionaryValue_leveldeezer !=null) {
          		HashMap<Object, Object> valueDeezer = new HashMap<Object, Object>();
         		valueDeezer.put("id", parentAlbum.getValue("id"));
         		valueAlbum.put("deezer", valueDeezer);
          	}
          	
            dictionaryValue_level1.put("parentAlbum", valueAlbum);
        }
		// Track images are serialized under the image key supplied by BCContentImage.
		dictionaryValue_level1.put(BCContentImage.dictionaryKey(), BCContentImage.dictionaryValueFromImages(getImages()));

    	return dictionaryValue_level1;

	}


	@Override
	public String get(String key) {
		// Only "name" maps to a value here; every other key gives an empty string rather than
		// null.
		return  ((key.compareTo("name") == 0) ? getName() : "");
	}


	@Override
	public Object getValue(String key) {
		// Keys match exactly; the media type is looked up by "mediatype", the same key as in the
		// serialized dlna map, int fields come back boxed as Integer, and unknown keys give null.
		return  (key.compareTo("genre") == 0) ? genre :
				(key.compareTo("duration") == 0) ? duration :
				(key.compareTo("parentAlbumId") == 0) ? parentAlbumId :
				(key.compareTo("trackNumber") == 0) ? trackNumber :
				(key.compareTo("dlnaId") == 0) ? dlnaId :
				(key.compareTo("dlnaUrl") == 0) ? dlnaUrl :
				(key.compareTo("mediatype") == 0) ? dlnaMediaType :
				(key.compareTo("deezerId") == 0) ? deezerId : 
				(key.compareTo("mood") == 0) ? mood : 
	            (key.compareTo("artist") == 0) ? artists : 
                (key.compareTo("parentAlbum") == 0) ? parentAlbum : null;	
	}

}
