package com.garlemex.sdk.a;

import com.garlemex.sdk.network.connect.DeezerConnect;

/** Replacement of the streaming SDK's address configuration (stubs/): the live WebSocket address, beside the API's base URL. */
public final class c {

	/** The live WebSocket address to which an access token is appended. */
	public static String c() {
		return DeezerConnect.getBaseUrl().replaceFirst("^http", "ws") + "/live/";
	}
}
