package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's editorial model (stubs/: the SDK is not served): read from the service's JSON. */
public class Editorial {

	private final long id;
	private final String name;

	public Editorial(JSONObject json) {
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
