/*
 * Adds to the generated response type a conversion from the service's Credentials into the common
 * Credentials type. The key-value dictionary becomes a CredentialKey map and the Service part
 * becomes a ServiceDesc. Any exception during the copy is logged and turns the result into null,
 * so callers get either a complete object or null.
 */
package org.braranix.beoaccountmanagement.wrapper;

import java.util.HashMap;

import org.braranix.beoaccountmanagementproductservice.KeyValueOfstringstring;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;

/**
 * The Class RequestCredentialsResponse.
 */
public class RequestCredentialsResponse extends org.braranix.beoaccountmanagementproductservice.RequestCredentialsResponse {
	
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "RequestCredentialsResponse";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	/**
	 * Converts the service's credentials type to the common Credentials type.
	 * 
	 * @param credentials
	 *            the credentials received from the service
	 * @return the credentials, or null on error
	 */
	public Credentials getCredentials(org.braranix.beoaccountmanagementproductservice.Credentials credentials)
	{
		Credentials credentialsForServices;
		try {
			credentialsForServices = new Credentials();
			credentialsForServices.serviceDesc = new ServiceDesc();
			credentialsForServices.credentials = new HashMap<Credentials.CredentialKey, String>();
			// The loop runs only when the dictionary holds entries, and copies each non-null
			// entry into the credentials.
			if(!credentials.CredentialsDictionary.isEmpty()){
				
				for(int credentialsCount=0; credentialsCount<credentials.CredentialsDictionary.size();credentialsCount++) {
					
					// Only the entry itself is null-checked. When two entries resolve to the same
					// CredentialKey, the later one overwrites the earlier.
					if(credentials.CredentialsDictionary.get(credentialsCount) != null) {
						KeyValueOfstringstring map = (KeyValueOfstringstring)credentials.CredentialsDictionary.elementAt(credentialsCount);
						Credentials.CredentialKey key = ConstantsUtils.getInstance().getCredentialKey(map.Key);
						
						credentialsForServices.credentials.put(key, map.Value);
					}
				}	
				
				}
				// Service is read without a null check, so a missing Service raises an exception
				// that the catch turns into a null return. A null credentials argument or a null
				// dictionary does the same.
				if(credentials.Service.ServiceDescription != null) {
					credentialsForServices.serviceDesc.serviceDescription = credentials.Service.ServiceDescription;
				}
				// Unknown type values are replaced by SERVICETYPE_UNDEFINED.
				credentialsForServices.serviceDesc.setServiceType(
						ServiceDesc.isServiceTypeKnown(credentials.Service.ServiceType) ? credentials.Service.ServiceType :
							ServiceDesc.ServiceType.SERVICETYPE_UNDEFINED.getValue());
				if(credentials.Service.ServiceTypeName != null) {
					credentialsForServices.serviceDesc.serviceTypeName = credentials.Service.ServiceTypeName;
				}
		}
		catch (Exception e) {
			ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","CRITICAL_ERROR(-4001):credentials="+credentials);
			return null;
		}
		return credentialsForServices;
	}
}
