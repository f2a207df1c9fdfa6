/*
 * Pairs a genre's int id with its name in plain mutable fields. They start at 0 and null and
 * change only through their setters; the class is Serializable.
 */
package org.braranix.localmusiclibrary.main;

import java.io.Serializable;

/**
 * One genre of the phone's music library, as the media store lists it.
 */
public class Genre implements Serializable {

	private static final long serialVersionUID = 1L;

	private int genreId;
	private String genreName;

	public int getGenreId() {
		return genreId;
	}

	public void setGenreId(int genreId) {
		this.genreId = genreId;
	}

	public String getGenreName() {
		return genreName;
	}

	public void setGenreName(String genreName) {
		this.genreName = genreName;
	}
}
