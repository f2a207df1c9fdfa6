package com.garlemex.sdk.network.request;

/** Replacement of the streaming SDK's request factory (stubs/). */
public class DeezerRequestFactory {

	public static DeezerRequest requestCurrentUser() {
		return new DeezerRequest("/user/me");
	}
}
