package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's playlist model (stubs/: the SDK is not served): read from the service's JSON. */
public class Playlist {

	private final long id;
	private final String title;
	private final String pictureUrl;
	private final User creator;
	private final boolean isPublic;
	private final boolean lovedTracks;

	public Playlist(JSONObject json) {
		id = json.optLong("id");
		title = json.optString("title", null);
		pictureUrl = json.optString("picture", null);
		JSONObject creatorJson = json.optJSONObject("creator");
		creator = creatorJson == null ? null : new User(creatorJson);
		isPublic = json.optBoolean("public");
		lovedTracks = json.optBoolean("is_loved_track");
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public User getCreator() {
		return creator;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public boolean isLovedTracks() {
		return lovedTracks;
	}
}
