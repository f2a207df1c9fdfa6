/*
 * Turns the service's open-session response into the client-side SessionDesc. It copies the
 * expiry, the key and the binary size and record limits from the returned session and its
 * settings. dispose does nothing, so calling it is optional.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class OpenSessionResponse extends
		org.braranix.logreportingproductservice.OpenSessionResponse {
	
	private static final String PACKAGE_NAME = "org.braranix.logreporting.wrapper.nonanonymous";
	private static final String CLASS_NAME = "OpenSessionResponse";

	public void dispose() {
	}

	/**
	 * Returns null after logging an error when the session or its settings are absent, so callers
	 * must check the result before use.
	 */
	public SessionDesc getSessionDesc() {
		SessionDesc desc = null;
		if (session == null || session.Settings == null) {
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "GetSessionDesc",
					"Invalid parameters");
		} else {
			desc = new SessionDesc();
			desc.expiryTime = session.ExpireTime;
			// A null key leaves the descriptor's own default key in place.
			if (session.SessionKey != null) {
				desc.sessionKey = session.SessionKey;
			}
			desc.sessionSettings.binaryDataSizeLimit = session.Settings.BinaryDataSizeLimit;
			desc.sessionSettings.maxRecordsLimit = session.Settings.MaxRecordsLimit;
		}

		return desc;
	}

}
