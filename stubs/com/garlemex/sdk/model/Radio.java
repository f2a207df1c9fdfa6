package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's radio model (stubs/: the SDK is not served): read from the service's JSON. */
public class Radio {

	private final long id;
	private final String title;
	private final String description;
	private final String pictureUrl;

	public Radio(JSONObject json) {
		id = json.optLong("id");
		title = json.optString("title", null);
		description = json.optString("description", null);
		pictureUrl = json.optString("picture", null);
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}
}
