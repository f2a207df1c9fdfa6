/*
 * Pairs an artist's int id with its name in plain mutable fields. They start at 0 and null and
 * change only through their setters; the class is Serializable.
 */
package org.braranix.localmusiclibrary.main;

import java.io.Serializable;

/**
 * One artist of the phone's music library, as the media store lists it.
 */
public class Artist implements Serializable {

	private static final long serialVersionUID = 1L;

	private int artistId;
	private String artistName;

	public int getArtistId() {
		return artistId;
	}

	public void setArtistId(int artistId) {
		this.artistId = artistId;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
}
