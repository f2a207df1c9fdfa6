/*
 * Adds stored-music details to the now-playing base: names and ids for track, artist and album, a
 * genre, a duration, a mood wheel item and three image lists. The lists are kept as the ArrayList
 * objects passed in, not copied, so the notification and whoever built them share the same lists.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;

/**
 * "Now playing" notification for stored music.
 */
public class BCNowPlayingStoredMusicNotification extends BCNowPlayingBaseNotification {
	private String name;
	/**
	 * Boxed Integer, so an unset duration stays null rather than 0, unlike the int duration of the
	 * stored video notification.
	 */
	private Integer duration;
	private String artist;
	private String album;
	private String genre;
	private ArrayList<BCContentImage> artistImages;
	private ArrayList<BCContentImage> albumImages;
	private ArrayList<BCContentImage> trackImages;
	private String trackId;
	private String artistId;
	private String albumId;
	private BCContentMoodWheelItem moodItem;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setArtistImages(ArrayList<BCContentImage> artistImages) {
		this.artistImages = artistImages;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this notification; it is
	 * null until setAlbumImages runs.
	 */
	public ArrayList<BCContentImage> getAlbumImages() {
		return albumImages;
	}

	public void setAlbumImages(ArrayList<BCContentImage> albumImages) {
		this.albumImages = albumImages;
	}

	public ArrayList<BCContentImage> getTrackImages() {
		return trackImages;
	}

	public void setTrackImages(ArrayList<BCContentImage> trackImages) {
		this.trackImages = trackImages;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public void setArtistId(String artistId) {
		this.artistId = artistId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setMoodItem(BCContentMoodWheelItem moodItem) {
		this.moodItem = moodItem;
	}
}
