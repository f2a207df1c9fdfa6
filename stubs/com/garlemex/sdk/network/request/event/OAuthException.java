package com.garlemex.sdk.network.request.event;

/** Replacement of the streaming SDK's OAuthException (stubs/): the service refused the access token. */
public class OAuthException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public OAuthException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
