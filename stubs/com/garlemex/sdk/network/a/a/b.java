package com.garlemex.sdk.network.a.a;

/** Replacement (stubs/) of the streaming SDK's live error event. */
public class b {

	/** What went wrong. */
	public enum a {
		UNABLE_TO_CONNECT, CONNECTION_LOST, UNKNOWN_ERROR, ERROR_NEED_API_AUTH
	}

	private final a type;
	private final String message;

	public b(a type, String message, byte unused) {
		this.type = type;
		this.message = message;
	}

	public a a() {
		return type;
	}

	@Override
	public String toString() {
		return type + ": " + message;
	}
}
