package com.garlemex.sdk.model;

import org.json.JSONObject;

/**
 * Replacement of the streaming SDK's track model (stubs/: the SDK is not served): read from the
 * service's JSON; a track that does not say otherwise is readable. Its duration is in seconds.
 */
public class Track {

	private final long id;
	private final String title;
	private final Album album;
	private final Artist artist;
	private final int duration;
	private final String stream;
	private final boolean readable;
	private final int discNumber;
	private final int trackPosition;

	public Track(JSONObject json) {
		id = json.optLong("id");
		title = json.optString("title", null);
		JSONObject albumJson = json.optJSONObject("album");
		album = albumJson == null ? null : new Album(albumJson);
		JSONObject artistJson = json.optJSONObject("artist");
		artist = artistJson == null ? null : new Artist(artistJson);
		duration = json.optInt("duration");
		stream = json.optString("stream", null);
		readable = json.optBoolean("readable", true);
		discNumber = json.optInt("disk_number");
		trackPosition = json.optInt("track_position");
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Album getAlbum() {
		return album;
	}

	public Artist getArtist() {
		return artist;
	}

	public int getDuration() {
		return duration;
	}

	public String getStream() {
		return stream;
	}

	public boolean isReadable() {
		return readable;
	}

	public int getDiscNumber() {
		return discNumber;
	}

	public int getTrackPosition() {
		return trackPosition;
	}
}
