package com.garlemex.sdk.network.a.a;

/** Replacement (stubs/) of the streaming SDK's live message event, with the sender's timestamp. */
public class c extends a {

	private final long timestamp;

	public c(long timestamp) {
		this.timestamp = timestamp;
	}

	public long a() {
		return timestamp;
	}
}
