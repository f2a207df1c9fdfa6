/*
 * Holds one album as plain mutable fields with getters and setters that store and return values
 * unchanged. The class is Serializable, so a whole album can be written out, and its artist and
 * genre are plain strings rather than links to Artist or Genre objects.
 */
package org.braranix.localmusiclibrary.main;

import java.io.Serializable;

/**
 * One album of the phone's music library, as the media store lists it.
 */
public class Album implements Serializable {

	private static final long serialVersionUID = 1L;

	private int albumId;
	private String albumName;
	private String albumArt;
	private String artist;
	private String genre;

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumArt() {
		return albumArt;
	}

	public void setAlbumArt(String albumArt) {
		this.albumArt = albumArt;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}
}
