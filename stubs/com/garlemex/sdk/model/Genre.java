package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's genre model (stubs/: the SDK is not served): read from the service's JSON. */
public class Genre {

	private final long id;
	private final String name;

	public Genre(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name", null);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
