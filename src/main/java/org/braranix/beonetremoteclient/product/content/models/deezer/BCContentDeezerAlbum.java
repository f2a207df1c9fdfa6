/*
 * Models a Deezer album that can be added to a play queue and carries album details, an artist
 * list, Deezer ids and availability flags. Instances come from one of two static factories.
 * contentDeezerAlbumWithIdentifier fills every field from parsed data. foreignDeezerAlbumWithName
 * builds an album with no identifier or self path, plus a single placeholder artist. Fields are
 * read back by key through get (string values) and getValue (typed values), or turned into a
 * nested play-queue map by dictionaryValueForPlayQueue. setDeezerAvailability keeps the
 * availability enum and the boolean available flag in step.
 */
package org.braranix.beonetremoteclient.product.content.models.deezer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentDeezerAlbum extends BCContentBase implements IBCPlayQueueAddableItemProtocol, Serializable{

	private static final long serialVersionUID = 2159025007709006055L;
	/**
	 * Static, so one value is shared by every album object. resetIndex sets it back to 0, and
	 * getAlbumIndex reads this class-wide value rather than anything stored per instance.
	 */
	private static int albumIndex = 0;
	private ArrayList<BCContentBase> artistList;
	private int releaseYear;
	private boolean compilation;
	private String genre;
	private int discNumber;
	private int deezerId;
	private String trackPath;
	/**
	 * Reported under the "index" key by get and getValue. It is 0 until setMyPosition is called.
	 */
	private int myPosition = 0;
	private boolean bIsFavorite = false;
	/**
	 * Starts true while mAvailability starts UNKNOWN, so a new album counts as available until
	 * setDeezerAvailability or markAvailableOnDeezer says otherwise.
	 */
	private boolean bIsAvailable = true;
	private BCDeezerAvailability mAvailability = BCDeezerAvailability.UNKNOWN;


	public BCContentDeezerAlbum(String identifier,
			String name, String normalizedName, String selfPath,
			ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath, images);
	}
	
	public ArrayList<BCContentBase> getArtistList() {
		return artistList;
	}
	
	public String getTrackPath() {
		return trackPath;
	}
	public void setTrackPath(String trackPath) {
		this.trackPath = trackPath;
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
	
	public int getDeezerId() {
		return deezerId;
	}
	
	public void setDeezerId(int deezerId) {
		this.deezerId = deezerId;
	}
	
	public boolean isFavoriteOnDeezer() {
		return bIsFavorite;
	}
	
	public void markFavoriteOnDeezer(boolean isFavorite) {
		bIsFavorite = isFavorite;
	}
	
	public boolean isAvailableOnDeezer() {
		return bIsAvailable;
	}
	
	public void markAvailableOnDeezer(boolean isAvailable) {
		this.bIsAvailable = isAvailable;
	}
	
	public BCDeezerAvailability getDeezerAvailabilityType() {
		return mAvailability;
	}
	
	/**
	 * Stores the type and updates the boolean flag to match. AVAILABLE sets it true, and the two
	 * UNAVAILABLE_ values set it false. Any other value, such as UNKNOWN, leaves the earlier flag
	 * as it was.
	 */
	public void setDeezerAvailability(BCDeezerAvailability availabilityType) {
		mAvailability = availabilityType;
		
		if (BCDeezerAvailability.AVAILABLE == availabilityType) {
			markAvailableOnDeezer(true);
		} 
		else if ((BCDeezerAvailability.UNAVAILABLE_LOCAL_TRACK == availabilityType) || (BCDeezerAvailability.UNAVAILABLE_IN_REGION == availabilityType)) {
			markAvailableOnDeezer(false);
		}
	}
	
	public void setMyPosition(int myPosition) {
		this.myPosition = myPosition;
	}

	public static void resetIndex() {
		albumIndex = 0;
	}
	
	/**
	 * The normalized name is always the empty string. The artist list is stored as passed, so a
	 * null list later yields an empty "artist" array in the play-queue map.
	 */
	public static BCContentDeezerAlbum contentDeezerAlbumWithIdentifier(String identifier,
			String name, int releaseYear, boolean compilation, String genre,
			int discNumber, int deezerId, String trackPath, String selfPath,
			ArrayList<BCContentImage> images, ArrayList<BCContentBase> artistList) {

		BCContentDeezerAlbum contentDeezerAlbum = new BCContentDeezerAlbum(
				identifier, name , "", selfPath, images);
		contentDeezerAlbum.releaseYear = releaseYear;
		contentDeezerAlbum.compilation = compilation;
		contentDeezerAlbum.genre = genre;
		contentDeezerAlbum.discNumber = discNumber;
		contentDeezerAlbum.deezerId = deezerId;
		contentDeezerAlbum.trackPath = trackPath;
		contentDeezerAlbum.artistList = artistList;

		return contentDeezerAlbum;
	}
	
	public int getAlbumIndex() {
		return albumIndex;
	}

	/**
	 * With deezerId 42 this returns " Deezer ID: 42", including the leading space.
	 */
	public String toString() {
		String s = String.format(" Deezer ID: %d", deezerId);
		return s;
	}

	@Override
	public String dictionaryKeyForPlayQueue() {
		return "album";
	}

	/**
	 * The map holds id, name, an "artist" array, releaseYear, isCompilation, genre, images and a
	 * "deezer" sub-map with deezerId. The "discNumber" entry is added only when a disc number is
	 * known.
	 */
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {
		HashMap<Object, Object> value = new HashMap<Object, Object>();
		HashMap<Object, Object> deezerValue = new HashMap<Object, Object>();
		value.put("id", this.getIdentifier());
		value.put("name", this.getName());

		ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();
		if (artistList != null && !artistList.isEmpty()) {
			for (BCContentBase artist : artistList) {
				HashMap<String, Object> dictionaryValue = new HashMap<String, Object>();
				HashMap<String, Object> deezerValueArtist = new HashMap<String, Object>();
				dictionaryValue.put("id", artist.getIdentifier());
				dictionaryValue.put("name", artist.getName());
				dictionaryValue.put("nameNormalized", artist.getNormalizedName());
				dictionaryValue.put(BCContentImage.dictionaryKey(),
						BCContentImage.dictionaryValueFromImages(artist.getImages()));
				// The artist's Deezer id is fetched by key, since the list is typed as
				// BCContentBase. For a BCContentDeezerArtist entry, that key returns its deezerId.
				deezerValueArtist.put("id", artist.getValue("id"));
				dictionaryValue.put("deezer", deezerValueArtist);

				array.add(dictionaryValue);
			}


		}
		value.put("artist", array);
		value.put("releaseYear", releaseYear);
		value.put("isCompilation", compilation);
		value.put("genre", genre);
		value.put(BCContentImage.dictionaryKey(),
				BCContentImage.dictionaryValueFromImages(getImages()));
		deezerValue.put("id", deezerId);
		value.put("deezer", deezerValue);
		// -1 marks an unknown disc number, so the key is left out. With discNumber 2 the map gets
		// "discNumber" -> 2.
		if (discNumber != -1) {
			value.put("discNumber", discNumber);
		}
		
		return value;
	}
	
	/**
	 * Returns the typed value for the first matching key: boxed int or boolean, the artist list
	 * itself, or the self path. Any other key yields null, and a null key throws
	 * NullPointerException from compareTo.
	 */
	public Object getValue(String key) {
		return 	key.compareTo("id") == 0 ? deezerId :
				key.compareTo("name") == 0 ? getName() : 
				key.compareTo("releaseYear") == 0 ? releaseYear :
				key.compareTo("isCompilation") == 0 ? compilation :
				key.compareTo("genre") == 0 ? genre :
				key.compareTo("discNumber") == 0 ? discNumber :
				key.compareTo("self") == 0 ? getSelfPath() : 
				key.compareTo("artist") == 0 ? artistList :
				key.compareTo("index") == 0 ? myPosition :
				null;
	}
	
	/**
	 * Same lookup in string form. Numbers and booleans go through String.valueOf, so releaseYear
	 * 1999 gives "1999". Unlike getValue, it answers "/relation/track" with trackPath and has no
	 * "artist" key.
	 */
	public String get(String key) {
		return 	key.compareTo("name") == 0 ? getName() : 
			key.compareTo("releaseYear") == 0 ? String.valueOf(releaseYear) :
			key.compareTo("isCompilation") == 0 ? String.valueOf(compilation) :
			key.compareTo("genre") == 0 ? genre :
			key.compareTo("discNumber") == 0 ?  String.valueOf(discNumber) :
			key.compareTo("id") == 0 ? String.valueOf(deezerId) :
			key.compareTo("/relation/track") == 0 ? trackPath :
			key.compareTo("self") == 0 ? getSelfPath() : 
			key.compareTo("index") == 0 ? String.valueOf(myPosition) :
			null;
	}
	
	public static BCContentDeezerAlbum foreignDeezerAlbumWithName(String name, String artistName, String normalizedArtistName,
																  int releaseYear, boolean compilation,  String genre,
																  int discNumber, ArrayList<BCContentImage> images,
																  int deezerId) {
		
		// The third argument is normalizedArtistName, and the identifier and self path are empty
		// strings.
		BCContentDeezerAlbum album = new BCContentDeezerAlbum("", name , normalizedArtistName , "", images);
		album.releaseYear = releaseYear;
		album.compilation = compilation;
		album.genre = genre;
		album.discNumber = discNumber;
		album.deezerId = deezerId;
		// A one-artist list is created when either artist name is non-null. That artist also has
		// empty identifier and self path and is given the album's images list. When both names are
		// null, artistList stays null.
		if ((artistName != null) || (normalizedArtistName != null)) {
			album.artistList = new ArrayList<BCContentBase>();
			album.artistList.add(new BCContentDeezerArtist("", artistName, normalizedArtistName, "", images));
		}
		
		return album;
	}
	
}
