/*
 * Holds a DLNA music track's metadata and turns it into the nested map a play queue takes. Tracks
 * are built by one of two static factories. The full factory fills every field from parsed data.
 * The other builds a track from plain names and wraps the artist and album names in new DLNA
 * artist and album objects. The constructor fills only the base fields, so a track made without a
 * factory keeps nulls and zeros until its fields are set. getValue and get then give single fields
 * by string key.
 */
package org.braranix.beonetremoteclient.product.content.models.dlna;

import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

/**
 * The play-queue protocol pairs the key from dictionaryKeyForPlayQueue with the map from
 * dictionaryValueForPlayQueue, so this class supplies both.
 */
public class BCContentDlnaTrack extends BCContentBase implements
		IBCPlayQueueAddableItemProtocol {
	private String genre;
	private int trackNumber;
	private String dlnaUrl;
	private String dlnaMediatype;
	private int duration;
	private String parentAlbumId;
	private String parentAlbumPath;
	private String dlnaId;
	/**
	 * Optional. When set, it adds its own play-queue entry to the track's map.
	 */
	private BCContentMoodWheelItem moodWheelItem;
	/**
	 * Can be null, for instance from the name-based factory when no artist name is given;
	 * serialization then writes an empty artist list.
	 */
	private ArrayList<BCContentBase> artists;
	/**
	 * Only read through getIdentifier, getName, getImages and getValue, so any content type that
	 * answers those keys can fill it.
	 */
	private BCContentBase parentAlbum;

	public void setMoodWheelItem(BCContentMoodWheelItem mood) {
		moodWheelItem = mood;
	}

	public BCContentBase getParentAlbum() {
		return parentAlbum;
	}

	public ArrayList<BCContentBase> getArtist() {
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

	public String getDlnaUrl() {
		return dlnaUrl;
	}

	public String getDlnaMediatype() {
		return dlnaMediatype;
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

	public String getDlnaId() {
		return dlnaId;
	}

	@Override
	public String toString() {
		return String.format(" Identifier: %s  Name: %s", getIdentifier(),
				getName());
	}

	public static BCContentDlnaTrack contentDlnaTrackWithIdentifier(
			String identifier, String name, int trackNumber, String genre,
			String dlnaId, String dlnaUrl, String dlnaMediatype, int duration,
			String parentAlbumId, String parentAlbumPath,
			ArrayList<BCContentImage> images, BCContentMoodWheelItem mood,
			ArrayList<BCContentBase> artist, BCContentBase parentAlbum) {
		// The normalized name and self path are passed as empty strings, and the images go to the
		// base class.
		BCContentDlnaTrack contentDlnaTrack = new BCContentDlnaTrack(
				identifier, name, "", "", images);

		contentDlnaTrack.trackNumber = trackNumber;
		contentDlnaTrack.genre = genre;
		contentDlnaTrack.dlnaUrl = dlnaUrl;
		contentDlnaTrack.duration = duration;
		contentDlnaTrack.parentAlbumId = parentAlbumId;
		contentDlnaTrack.parentAlbumPath = parentAlbumPath;
		contentDlnaTrack.dlnaMediatype = dlnaMediatype;
		contentDlnaTrack.dlnaId = dlnaId;
		contentDlnaTrack.moodWheelItem = mood;
		// The artist list is stored as the same object the caller passed in, so changes the caller
		// makes later also show up in this track.
		contentDlnaTrack.artists = artist;
		contentDlnaTrack.parentAlbum = parentAlbum;

		return contentDlnaTrack;
	}

	public BCContentDlnaTrack(String identifier, String name,
			String normalizedName, String selfPath,
			ArrayList<BCContentImage> images) {
		super(identifier, name, normalizedName, selfPath, images);
	}

	/**
	 * Each queued track appears under the key "track", next to the map built below.
	 */
	@Override
	public String dictionaryKeyForPlayQueue() {
		return "track";
	}

	/**
	 * Builds a top-level map with id, name, artist, trackNumber, genre, duration and images. It
	 * also holds an inner "dlna" map with id, url and mediatype. parentAlbum, parentAlbumId and
	 * the mood entry are added only when those fields are non-null.
	 */
	@Override
	public HashMap<Object, Object> dictionaryValueForPlayQueue() {

		HashMap<Object, Object> dictionaryValue_level1 = new HashMap<Object, Object>();
		HashMap<Object, Object> dictionaryValue_level2 = new HashMap<Object, Object>();

		// A null dlnaId, url or mediatype is still stored here as a null value, not left out.
		dictionaryValue_level2.put("id", dlnaId);

		dictionaryValue_level2.put("url", dlnaUrl);

		dictionaryValue_level2.put("mediatype", dlnaMediatype);

		dictionaryValue_level1.put("id", getIdentifier());
		dictionaryValue_level1.put("name", getName());

		// add artist
		ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();

		// A null or empty artist list skips the loop, so the map still gets an "artist" key with
		// an empty list.
		if (artists != null && !artists.isEmpty()) {
			HashMap<String, Object> dictionaryValue = null;
			for (BCContentBase artist : artists) {
				dictionaryValue = new HashMap<String, Object>();
				HashMap<String, Object> dlnaValue = new HashMap<String, Object>();

				// Each artist's DLNA id is read through getValue("id") and nested under "dlna",
				// next to its identifier, names and images.
				dlnaValue.put("id", artist.getValue("id"));
				dictionaryValue.put("id", artist.getIdentifier());
				dictionaryValue.put("name", artist.getName());
				dictionaryValue.put("nameNormalized",
						artist.getNormalizedName());

				dictionaryValue.put(BCContentImage.dictionaryKey(),
						BCContentImage.dictionaryValueFromImages(artist
								.getImages()));

				dictionaryValue.put("dlna", dlnaValue);
				array.add(dictionaryValue);
			}
		}

		dictionaryValue_level1.put("artist", array);

		// add parentalbum
		if (parentAlbum != null) {

			HashMap<Object, Object> valueAlbum = new HashMap<Object, Object>();
			HashMap<Object, Object> dlnaValue = new HashMap<Object, Object>();

			// The album's DLNA id and url and its releaseYear, isCompilation and genre all come
			// from its getValue, so they are null for keys it doesn't answer.
			dlnaValue.put("id", parentAlbum.getValue("id"));
			dlnaValue.put("url", parentAlbum.getValue("url"));
			valueAlbum.put("id", parentAlbum.getIdentifier());
			valueAlbum.put("name", parentAlbum.getName());
			valueAlbum.put("releaseYear", parentAlbum.getValue("releaseYear"));
			valueAlbum.put("isCompilation",
					parentAlbum.getValue("isCompilation"));
			valueAlbum.put("genre", parentAlbum.getValue("genre"));

			valueAlbum
					.put(BCContentImage.dictionaryKey(),
							BCContentImage.dictionaryValueFromImages(parentAlbum
									.getImages()));

			valueAlbum.put("dlna", dlnaValue);
			// The album must answer "discNumber" with an Integer. A value of -1 means the disc
			// number is unknown and leaves the key out, while for example 2 is written as
			// discNumber 2.
			if(((Integer) parentAlbum.getValue("discNumber")).intValue()!=-1)
				valueAlbum.put("discNumber", (Integer)parentAlbum.getValue("discNumber"));
			dictionaryValue_level1.put("parentAlbum", valueAlbum);
		}
		// The numbers are autoboxed to Integer, so a track never filled in is written with
		// trackNumber 0 and duration 0.
		dictionaryValue_level1.put("trackNumber", trackNumber);
		dictionaryValue_level1.put("genre", genre);
		dictionaryValue_level1.put("duration", duration);

		dictionaryValue_level1.put(BCContentImage.dictionaryKey(),
				BCContentImage.dictionaryValueFromImages(getImages()));
		if (parentAlbumId != null)
			dictionaryValue_level1.put("parentAlbumId", parentAlbumId);
		// The mood item chooses its own key and value, so its entry sits beside the track's other
		// keys.
		if (moodWheelItem != null)
			dictionaryValue_level1.put(
					moodWheelItem.dictionaryKeyForPlayQueue(),
					moodWheelItem.dictionaryValueForPlayQueue());
		dictionaryValue_level1.put("dlna", dictionaryValue_level2);
		return dictionaryValue_level1;
	}

	@Override
	public Object getValue(String key) {
		// The key must not be null, since compareTo is called on it. Numbers come back boxed, for
		// example duration 240 as Integer 240. "/relation/album" gives the album path, "mood",
		// "artist" and "parentAlbum" give the objects, and any key not listed gives null.
		return (key.compareTo("id") == 0) ? getIdentifier()
				: (key.compareTo("name") == 0) ? getName()
						: (key.compareTo("trackNumber") == 0) ? Integer
								.valueOf(trackNumber) : (key
								.compareTo("genre") == 0) ? genre : (key
								.compareTo("duration") == 0) ? Integer
								.valueOf(duration) : (key
								.compareTo("parentAlbumId") == 0) ? parentAlbumId
								: (key.compareTo("/relation/album") == 0) ? parentAlbumPath
										: (key.compareTo("id") == 0) ? dlnaId
												: (key.compareTo("url") == 0) ? dlnaUrl
														: (key.compareTo("mediatype") == 0) ? dlnaMediatype
																: (key.compareTo("mood") == 0) ? moodWheelItem
																		: (key.compareTo("artist") == 0) ? artists
																				: (key.compareTo("parentAlbum") == 0) ? parentAlbum
																						: null;

	}

	@Override
	public String get(String key) {

		// Gives string forms of the same lookups: numbers are joined to an empty string, so
		// trackNumber 7 gives "7". This method has no branches for mood, artist or parentAlbum, so
		// those keys give null here.
		return (key.compareTo("id") == 0) ? getIdentifier()
				: (key.compareTo("name") == 0) ? getName()
						: (key.compareTo("trackNumber") == 0) ? "" + trackNumber
								: (key.compareTo("genre") == 0) ? genre
										: (key.compareTo("duration") == 0) ? "" + duration
												: (key.compareTo("parentAlbumId") == 0) ? parentAlbumId
														: (key.compareTo("/relation/album") == 0) ? parentAlbumPath
																: (key.compareTo("id") == 0) ? dlnaId
																		: (key.compareTo("url") == 0) ? dlnaUrl
																				: (key.compareTo("mediatype") == 0) ? dlnaMediatype
																						: null;
	}

	/**
	 * Builds a track that has only names and DLNA data: the identifier is empty and parentAlbumId,
	 * parentAlbumPath and mood stay null. Serialization therefore leaves out parentAlbumId and the
	 * mood entry.
	 */
	public static BCContentDlnaTrack foreignDlnaTrackWithName(String name,
			String artistName, String normalizedArtistName, int trackNumber,
			String genre, int duration, ArrayList<BCContentImage> images,
			String dlnaId, String dlnaUrl, String dlnaMediaType, String albumName) {

		BCContentDlnaTrack track = new BCContentDlnaTrack("", name, "", "",
				images);
		track.trackNumber = trackNumber;
		track.genre = genre;
		track.duration = duration;
		track.dlnaId = dlnaId;
		track.dlnaUrl = dlnaUrl;
		track.dlnaMediatype = dlnaMediaType;
		// Either name is enough: a null artistName with normalized name "abc" still makes one
		// artist, with an empty identifier and no images.
		if (artistName != null || normalizedArtistName != null) {

			ArrayList<BCContentBase> artistList = new ArrayList<BCContentBase>();
			BCContentBase artist = new BCContentDlnaArtist("", artistName,
					normalizedArtistName, "", null);
			artistList.add(artist);
			track.artists = artistList;
		}
		// The album name is used as both name and normalized name, and the album's identifier and
		// path are empty.
		if (albumName != null) {
			BCContentBase album = new BCContentDlnaAlbum("", albumName,
					albumName, "", null);
			track.parentAlbum = album;
		}
		return track;
	}

}
