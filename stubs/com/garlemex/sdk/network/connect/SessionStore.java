package com.garlemex.sdk.network.connect;

import android.content.Context;
import android.content.SharedPreferences;

/** Replacement of the streaming SDK's session store (stubs/): keeps the access token in preferences. */
public class SessionStore {

	private static final String PREFERENCES = "garlemex-session";
	private static final String ACCESS_TOKEN = "access_token";

	public boolean save(DeezerConnect connect, Context context) {
		return preferences(context).edit().putString(ACCESS_TOKEN, connect.getAccessToken()).commit();
	}

	public boolean restore(DeezerConnect connect, Context context) {
		String token = preferences(context).getString(ACCESS_TOKEN, null);
		if (token == null) {
			return false;
		}
		connect.setAccessToken(token);
		return true;
	}

	public void clear(Context context) {
		preferences(context).edit().clear().commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
