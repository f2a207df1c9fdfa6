/*
 * Builds the anonymous CloseSession request by copying the session key from a SessionDesc; dispose
 * clears the key again.
 */
package org.braranix.logreporting.wrapper.anonymous;

import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportinganonymousproductservice.CloseSession;

public class CloseSessionRequest extends CloseSession
{
	
    /**
     * The sessionDesc must be non-null, because its key is read straight away.
     */
    public CloseSessionRequest(SessionDesc sessionDesc) 
    {
        sessionKey = sessionDesc.sessionKey;
    }
    
    public void dispose()
    {
     	if ( sessionKey != null)
    	{
    		sessionKey = null;
    	}
     }
}
