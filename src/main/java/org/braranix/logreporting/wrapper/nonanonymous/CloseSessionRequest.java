/*
 * Wraps a session descriptor as a close-session request by copying its session key into the
 * inherited request field.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportingproductservice.CloseSession;

public class CloseSessionRequest extends CloseSession {

	public CloseSessionRequest(SessionDesc desc) {
		sessionKey = desc.sessionKey;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
