/*
 * Copies a session description returned by a log reporting service proxy into a SessionDesc, with
 * one static method for the non-anonymous proxy class and one for the anonymous proxy class. Both
 * copy the same fields the same way. They return 0 on success, or -4000 when the proxy, its
 * Settings or the target is null, and in that case they leave the target untouched.
 */
package org.braranix.logreporting;

import org.braranix.logreporting.Types.SessionDesc;
import org.braranix.logreportingproductservice.SessionDescProductProxy;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

public class ResponseParser 
{
	private static final String PACKAGE_NAME = "org.braranix.logreporting";
	private static final String CLASS_NAME = "ResponseParser";
	/**
	 * The expiry time and both limits are always copied, but the session key only when the proxy
	 * has one, so a null key keeps the key the target already held. The target's sessionSettings
	 * must already exist, because it is written into rather than created.
	 */
	public static int getNonAnonymousSessionDesc(SessionDescProductProxy nonAnonymousSessionDesc, SessionDesc sessionDescInputObj) 
	{
		int returnError = 0;
		if(	     nonAnonymousSessionDesc != null 
				   && nonAnonymousSessionDesc.Settings != null && sessionDescInputObj != null )
		{
			
			sessionDescInputObj.expiryTime = nonAnonymousSessionDesc.ExpireTime;
			if(nonAnonymousSessionDesc.SessionKey != null)
			{
				sessionDescInputObj.sessionKey = nonAnonymousSessionDesc.SessionKey;
			}
			
			sessionDescInputObj.sessionSettings.binaryDataSizeLimit =  nonAnonymousSessionDesc.Settings.BinaryDataSizeLimit;
			sessionDescInputObj.sessionSettings.maxRecordsLimit =  nonAnonymousSessionDesc.Settings.MaxRecordsLimit;
			
		}
		else
		{
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getSessionDesc", "getSessionDesc :"+nonAnonymousSessionDesc);
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getNonAnonymousSessionDesc  ", "  CRITICAL_ERROR(-4000):"+"Empty parameters");
			returnError = -4000;
		}
		return returnError;
		
	}
	/**
	 * Follows the same rules as the non-anonymous method; both log their warning under the name
	 * getSessionDesc, so only the error line tells them apart.
	 */
	public static int getAnonymousSessionDesc(org.braranix.logreportinganonymousproductservice.SessionDescProductProxy anonymousSessionDesc, SessionDesc sessionDescInputObj) 
	{
		int returnError = 0;
		if(	  anonymousSessionDesc != null 
				   && anonymousSessionDesc.Settings != null && sessionDescInputObj != null )
		{
			
			sessionDescInputObj.expiryTime = anonymousSessionDesc.ExpireTime;
			if(anonymousSessionDesc.SessionKey != null)
			{
				sessionDescInputObj.sessionKey = anonymousSessionDesc.SessionKey;
			}
			
			sessionDescInputObj.sessionSettings.binaryDataSizeLimit =  anonymousSessionDesc.Settings.BinaryDataSizeLimit;
			sessionDescInputObj.sessionSettings.maxRecordsLimit =  anonymousSessionDesc.Settings.MaxRecordsLimit;
			
		}
		else
		{
			ErrorGenerator.logWarn(PACKAGE_NAME, CLASS_NAME, "getSessionDesc", "getSessionDesc :"+anonymousSessionDesc);
			ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "getAnonymousSessionDesc  ", "  CRITICAL_ERROR(-4000):"+"Empty parameters");
			returnError = -4000;
		}
		return returnError;
		
	}
}
