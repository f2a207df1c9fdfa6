/*
 * Builds the anonymous OpenSession request from a product id, exposes that id through a getter and
 * clears it in dispose.
 */
package org.braranix.logreporting.wrapper.anonymous;

import org.braranix.logreportinganonymousproductservice.OpenSession;

public class OpenSessionRequest extends OpenSession
{
	
    public OpenSessionRequest(String anonymousProductId) 
    {
    	this.anonymousProductId = anonymousProductId;
    }
    
    public void dispose()
    {
    	if ( anonymousProductId != null)
    	{
    		anonymousProductId = null;
        	anonymousProductId = null;
    	}
     }
    
	/**
	 * Returns null once dispose has run.
	 */
	public String getAnonymousProductId() 
	{
		return anonymousProductId;
	}
}
