package com.garlemex.sdk.network.a;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement (stubs/) of the streaming SDK's live message codec: a user's channel is "user_ID";
 * a message is a JSON array [kind, channel, payload] and a payload whose VALUE has a UNIQID is a
 * message event with that timestamp.
 */
public final class d {

	public static String a(long userId) {
		return "user_" + userId;
	}

	public static com.garlemex.sdk.network.a.a.a a(String message) {
		try {
			JSONObject payload = new JSONArray(message).optJSONObject(2);
			JSONObject value = payload == null ? null : payload.optJSONObject("VALUE");
			if (value != null && value.has("UNIQID")) {
				return new com.garlemex.sdk.network.a.a.c(Long.parseLong(value.getString("UNIQID")));
			}
		} catch (Exception e) {
			// not a message event
		}
		return new com.garlemex.sdk.network.a.a.a();
	}
}
