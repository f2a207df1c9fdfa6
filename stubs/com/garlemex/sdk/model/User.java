package com.garlemex.sdk.model;

import org.json.JSONObject;

/** Replacement of the streaming SDK's user model (stubs/: the SDK is not served): read from the service's JSON. */
public class User {

	private final long id;
	private final String name;

	public User(JSONObject json) {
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
