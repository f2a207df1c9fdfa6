/*
 * Models a track with album, artist, genre, duration, mood and availability data, and serializes
 * it for the play queue under "track". contentDeezerTrackWithIdentifier fills every field.
 * foreignDeezerTrackWithName builds a track from loose names and creates at most one artist and
 * one album object, which share the track's image list. dictionaryValueForPlayQueue walks the
 * artists and parentAlbum and reads album fields through getValue string keys, so the album object
 * must answer those keys. Availability is held twice, as an enum and as a boolean, and
 * setDeezerAvailability keeps the two in step for the known values.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerTrack extends BCContentBase implements
		IBCPlayQueueAddableItemProtocol {
	private BCContentMoodWheelItem moodWheelItem;
	/**
	 * Null unless a factory supplies artists; the play queue map then carries an empty artist
	 * list.
	 */
	private ArrayList<BCContentBase> artists;
	/**
	 * Read through getValue with keys such as "discNumber" and "releaseYear" while the play queue
	 * map is built.
	 */
	private BCContentBase parentAlbum;
	private String genre;
	private int trackNumber;
	private int duration;
	private String parentAlbumId;
	/**
	 * Returned for the "/relation/album" lookup key and never written into the play queue map.
	 */
	private String parentAlbumPath;
	private int deezerId;
	/**
	 * Defaults to false until markFavoriteOnDeezer changes it.
	 */
	private boolean bIsFavorite = false;
	/**
	 * Starts true, so a track counts as available until something marks it otherwise.
	 */
	private boolean bIsAvailable = true;
	/**
	 * Starts UNKNOWN; setDeezerAvailability changes it together with bIsAvailable.
	 */
	private BCDeezerAvailability mAvailability = BCDeezerAvailability.UNKNOWN;

	//@Init
	private BCContentDeezerTrack(String identifier, String name, String normalizedName,
			String selfPath, ArrayList<BCContentImage> images) {
		// The constructor is private, so instances come only from the two static factories.
		super(identifier, name, normalizedName, selfPath, images);
	}
	
	//@Setters
	public void setMoodWheelItem(BCContentMoodWheelItem mood) {
		moodWheelItem = mood;
	}

	// @Getters
	public BCContentBase getParentAlbum() {
	    return parentAlbum;
	}

	public ArrayList<BCContentBase> getArtists() {
	    return artists;
	}

	public BCContentMoodWheelItem getMoodWheelItem() {
	    return moodWheelItem;
	}

	public String getGenre() {
	    return genre;
	}

	public int getTrackNumber() {
	    return trackNumber; 
	}

	public int getDuration() {
	    return duration;
	}

	public String getParentAlbumId() {
	    return parentAlbumId;
	}

	public String getParentAlbumPath() {
	    return parentAlbumPath;
	}

	public int getDeezerId() {
	    return deezerId;
	}

	public boolean isFavoriteOnDeezer() {
	    return bIsFavorite;
	}
	
	// @Modifies mutator
	public void markFavoriteOnDeezer(boolean isFavorite) {
		this.bIsFavorite = isFavorite;
	}
	
	public boolean isAvailableOnDeezer() {
		return this.bIsAvailable;
	}
	
	public void markAvailableOnDeezer(boolean isAvailable) {
		this.bIsAvailable = isAvailable;
	}
	
	public BCDeezerAvailability getDeezerAvailabilityType() {
		return this.mAvailability;
	}
	
	/**
	 * Stores the enum first, then updates the boolean only for the known states. For example,
	 * after UNAVAILABLE_IN_REGION and then UNKNOWN, the enum reads UNKNOWN while the boolean stays
	 * false.
	 */
	public void setDeezerAvailability(BCDeezerAvailability availabilityType) {
		this.mAvailability = availabilityType;
		// AVAILABLE sets the flag true, and the two unavailable states set it false. UNKNOWN and
		// null fall through both branches and leave the flag unchanged.
		if(BCDeezerAvailability.AVAILABLE == availabilityType) {
			markAvailableOnDeezer(true);
		} else if(BCDeezerAvailability.UNAVAILABLE_LOCAL_TRACK == availabilityType
				|| BCDeezerAvailability.UNAVAILABLE_IN_REGION == availabilityType) {
			markAvailableOnDeezer(false);
		}
	}
	
	// @Inherited
	public String toString() {
		return String.format(" Deezer ID: %d", deezerId);
	}

	// @Init
	public static BCContentDeezerTrack contentDeezerTrackWithIdentifier(
			String identifier, String name, int trackNumber, String genre,
			int deezerId, int duration, String parentAlbumId, String parentAlbumPath,
			ArrayList<BCContentImage> images, BCContentMoodWheelItem mood, ArrayList<BCContentBase> artists, BCContentBase parentAlbum) {
		// The normalized name and self path are left empty; the album path is kept separately in
		// parentAlbumPath.
		BCContentDeezerTrack contentDeezerTrack = new BCContentDeezerTrack(identifier, name, "",
				"", images);

		contentDeezerTrack.trackNumber = trackNumber;
		contentDeezerTrack.genre = genre;
		contentDeezerTrack.duration = duration;
		contentDeezerTrack.parentAlbumId = parentAlbumId;
		contentDeezerTrack.parentAlbumPath = parentAlbumPath;
		contentDeezerTrack.deezerId = deezerId;
		contentDeezerTrack.moodWheelItem = mood;
		contentDeezerTrack.artists = artists;
		contentDeezerTrack.parentAlbum = parentAlbum;

		return contentDeezerTrack;
	}

	// @IBCPlayeQueueProtocol
	public String dictionaryKeyForPlayQueue() {
		return "track";
	}

	// @IBCPlayeQueueProtocol
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {

		// The top level holds id, name, artist, optional parentAlbum, trackNumber, genre,
		// duration, parentAlbumId, deezer {id}, images and an optional mood entry.
		HashMap<Object, Object> dictionaryValue_level1 = new HashMap<Object, Object>();

		// Level 2
		HashMap<Object, Object> dictionaryValue_level2 = new HashMap<Object, Object>();

		dictionaryValue_level2.put("id", Integer.valueOf(deezerId));

		// Values
		dictionaryValue_level1.put("id", this.getIdentifier());
		dictionaryValue_level1.put("name", this.getName());

		ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();
		
		// A null or empty artist list still writes an empty list under "artist", so that key is
		// always present.
		if(this.artists != null && !this.artists.isEmpty()) {
			for(BCContentBase artist : this.artists) {
				HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
				HashMap<String, Object> deezerValue = new HashMap<String, Object>();
				
				dictionaryValue.put("id", artist.getIdentifier());
				dictionaryValue.put("name", artist.getName());
				dictionaryValue.put("nameNormalized", artist.getNormalizedName());
				
				dictionaryValue.put(BCContentImage.dictionaryKey(),
						BCContentImage.dictionaryValueFromImages(artist.getImages()));
				
				// The artist's deezer id comes from the artist's own getValue("id"), so its type
				// depends on that artist class.
				deezerValue.put("id", artist.getValue("id"));
				dictionaryValue.put("deezer", deezerValue);
				
				array.add(dictionaryValue);
			}
		}
		dictionaryValue_level1.put("artist", array);
		
		// Without a parent album, the "parentAlbum" key is left out entirely.
		if(this.parentAlbum != null) {
			HashMap<Object, Object> valueAlbum = new HashMap<Object, Object>();
			HashMap<Object, Object> deezerValue = new HashMap<Object, Object>();
			
			valueAlbum.put("id", this.parentAlbum.getIdentifier());
			valueAlbum.put("name", this.parentAlbum.getName());
			// Each album field comes from a string-keyed lookup, so a key the album does not
			// recognise yields null in the map.
			valueAlbum.put("artistName", this.parentAlbum.getValue("artistName"));
			valueAlbum.put("artistNameNormalized", this.parentAlbum.getValue("artistNameNormalized"));
			valueAlbum.put("releaseYear", this.parentAlbum.getValue("releaseYear"));
			valueAlbum.put("isCompilation", this.parentAlbum.getValue("isCompilation"));
			valueAlbum.put("genre", this.parentAlbum.getValue("genre"));
			
			// Create and add array of image objects to the given object
			valueAlbum.put(BCContentImage.dictionaryKey(),
					BCContentImage.dictionaryValueFromImages(this.parentAlbum.getImages()));
			
			deezerValue.put("id", this.parentAlbum.getValue("id"));
			valueAlbum.put("deezer", deezerValue);
			
			// Expects getValue("discNumber") to return a non-null Integer, since a null would
			// throw when unboxed. A value of -1 means no disc number and leaves the key out, while
			// 2 writes discNumber 2.
			if(((Integer)this.parentAlbum.getValue("discNumber")).intValue() != -1) {
				valueAlbum.put("discNumber", (Integer)this.parentAlbum.getValue("discNumber"));
			}
			
			dictionaryValue_level1.put("parentAlbum", valueAlbum);
		}
		
		dictionaryValue_level1.put("trackNumber", this.trackNumber);
		dictionaryValue_level1.put("genre", this.genre);
		dictionaryValue_level1.put("duration", this.duration);
		dictionaryValue_level1.put("parentAlbumId", this.parentAlbumId);
		
		// Deezer

		dictionaryValue_level1.put("deezer", dictionaryValue_level2);

		// Add Image
		dictionaryValue_level1.put(BCContentImage.dictionaryKey(),
				BCContentImage.dictionaryValueFromImages(this.getImages()));
		
		// The mood item supplies both its own key and its value, so this map only embeds what the
		// mood item produces.
		if(moodWheelItem != null) {
			dictionaryValue_level1.put(moodWheelItem
					.dictionaryKeyForPlayQueue(), moodWheelItem
					.dictionaryValueForPlayQueue());
		}

		return dictionaryValue_level1;
	}
	
	/**
	 * The mood, artist and parentAlbum keys return the live objects, not copies or maps.
	 */
	@Override
	public Object getValue(String key) {
		Object value = null;
		if(key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if(key.compareTo("name") == 0) {
			value = this.getName();
		} else if(key.compareTo("id") == 0) {
			value = Integer.valueOf(deezerId);
		} else if(key.compareTo("trackNumber") == 0) {
			value = Integer.valueOf(trackNumber);
		} else if(key.compareTo("genre") == 0) {
			value = this.genre;
		} else if(key.compareTo("duration") == 0) {
			value = Integer.valueOf(this.duration);
		} else if(key.compareTo("parentAlbumId") == 0) {
			value = this.parentAlbumId;
		} else if(key.compareTo("/relation/album") == 0) {
			value = this.parentAlbumPath;
		} else if(key.compareTo("mood") == 0) {
			value = this.moodWheelItem;
		} else if(key.compareTo("artist") == 0) {
			value = this.artists;
		} else if(key.compareTo("parentAlbum") == 0) {
			value = this.parentAlbum;
		}
		return value;
	}
	
	/**
	 * Answers only the scalar and path keys; mood, artist and parentAlbum give null here.
	 */
	@Override
	public String get(String key) {
		String value = null;
		if(key.compareTo("id") == 0) {
			value = this.getIdentifier();
		} else if(key.compareTo("name") == 0) {
			value = this.getName();
		} else if(key.compareTo("id") == 0) {
			value = deezerId + "";
		} else if(key.compareTo("trackNumber") == 0) {
			value = trackNumber + "";
		} else if(key.compareTo("genre") == 0) {
			value = this.genre;
		} else if(key.compareTo("duration") == 0) {
			value = this.duration + "";
		} else if(key.compareTo("parentAlbumId") == 0) {
			value = this.parentAlbumId;
		} else if(key.compareTo("/relation/album") == 0) {
			value = this.parentAlbumPath;
		} 
		return value;
	}
	
	public static BCContentDeezerTrack foreignDeezerTrackWithName(String name, String artistName, String normalizedArtistName,
			String albumName, int trackNumber, String genre, int duration, ArrayList<BCContentImage> images,
			int deezerId) {
		
		// The normalized artist name becomes the track's normalized name; the identifier and self
		// path are empty.
		BCContentDeezerTrack track = new BCContentDeezerTrack("", name, normalizedArtistName, "", images);
		track.trackNumber = trackNumber;
		track.genre = genre;
		track.duration = duration;

		track.deezerId = deezerId;
		
		// One artist is created when either artist name is non-null; it receives the same images
		// list as the track.
		if(artistName != null || normalizedArtistName != null) {
			track.artists = new ArrayList<BCContentBase>();
			track.artists.add(new BCContentDeezerArtist("", artistName, normalizedArtistName, "", images));
		}
		
		// A bare album holding only the name and the shared images list is created; a null
		// albumName leaves parentAlbum null.
		if(albumName != null) {
			track.parentAlbum = new BCContentDeezerAlbum("", albumName, "", "", images);
		}
		
		return track;
	}
}
