/*
 * Holds a session's id and key as strings. toString returns just the id, so before setSessionId
 * runs, string concatenation of a session gives "null".
 */
package org.braranix.beonetremoteclient.security;

/**
 * A security session: its id and its key (key and IV as the product sent them).
 */
public class BCSession {
	private String sessionId;
	private String sessionKey;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/** The session id, as it goes into request paths. */
	public String toString() {
		return sessionId;
	}
}
