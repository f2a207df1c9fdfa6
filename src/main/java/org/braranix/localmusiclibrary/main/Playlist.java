/*
 * Pairs a playlist's int id with its name in plain mutable fields. They start at 0 and null and
 * change only through their setters; the class is Serializable.
 */
package org.braranix.localmusiclibrary.main;

import java.io.Serializable;

/**
 * One playlist of the phone's music library, as the media store lists it.
 */
public class Playlist implements Serializable {

	private static final long serialVersionUID = 1L;

	private int playlistId;
	private String playlistName;

	public int getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(int playlistId) {
		this.playlistId = playlistId;
	}

	public String getPlaylistName() {
		return playlistName;
	}

	public void setPlaylistName(String playlistName) {
		this.playlistName = playlistName;
	}
}
