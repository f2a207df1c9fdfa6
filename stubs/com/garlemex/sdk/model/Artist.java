package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's artist model (stubs/: the SDK is not served): read from the service's JSON. */
public class Artist {

	private final long id;
	private final String name;
	private final String pictureUrl;
	private final boolean radio;

	public Artist(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name", null);
		pictureUrl = json.optString("picture", null);
		radio = json.optBoolean("radio");
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public boolean hasRadio() {
		return radio;
	}
}
