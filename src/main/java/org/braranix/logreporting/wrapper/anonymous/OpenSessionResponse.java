/*
 * Converts the generated open-session response into the client's SessionDesc, copying the expiry
 * time, the session key, the binary-size limit and the record-count limit.
 */
package org.braranix.logreporting.wrapper.anonymous;

import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class OpenSessionResponse extends org.braranix.logreportinganonymousproductservice.OpenSessionResponse
{
	private static final String CLASS_NAME = "OpenSessionResponse";
	private static final String PACKAGE_NAME = "org.braranix.logreporting.Types.SessionDesc";
	
	public SessionDesc getSessionDesc ()
	{
		// Both the session and its Settings must be present because the two limits come from
		// Settings; otherwise the failure is logged and the caller receives null.
		if(session != null && session.Settings != null)
		{
			SessionDesc sessionDesc = new SessionDesc();
			sessionDesc.expiryTime = session.ExpireTime;
			// A null key from the server leaves sessionKey as the new SessionDesc initialized it.
			if (session.SessionKey != null)
			{
				sessionDesc.sessionKey = session.SessionKey;
			}
			sessionDesc.sessionSettings.binaryDataSizeLimit = session.Settings.BinaryDataSizeLimit;
			sessionDesc.sessionSettings.maxRecordsLimit = session.Settings.MaxRecordsLimit;
			return sessionDesc;
		}
		else
		{
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getSessionDesc", "invalid parameters");
			return null;
		}
	}
}
