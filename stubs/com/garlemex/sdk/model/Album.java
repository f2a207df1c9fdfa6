package com.garlemex.sdk.model;

import org.json.JSONObject;

/**
 * Replacement of the streaming SDK's album model (stubs/: the SDK is not served): read from the
 * service's JSON; an album that does not say otherwise is available.
 */
public class Album {

	private final long id;
	private final String title;
	private final String coverUrl;
	private final Artist artist;
	private final boolean available;

	public Album(JSONObject json) {
		id = json.optLong("id");
		title = json.optString("title", null);
		coverUrl = json.optString("cover", null);
		JSONObject artistJson = json.optJSONObject("artist");
		artist = artistJson == null ? null : new Artist(artistJson);
		available = json.optBoolean("available", true);
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public Artist getArtist() {
		return artist;
	}

	public boolean isAvailable() {
		return available;
	}
}
