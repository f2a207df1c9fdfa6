/*
 * Converts web-service response objects into the common SubscriptionStatus and Credentials types;
 * each static method fills a caller-supplied output object and returns 0 or a negative status.
 * Subscription entries go through Utils.fillSubscriptionStatus, while credentials are unpacked
 * here into a CredentialKey map plus a ServiceDesc. A missing payload is logged as a warning and
 * reported as -4000.
 */
package org.braranix.beoaccountmanagement;

import java.util.HashMap;
import java.util.Vector;

import org.braranix.beoaccountmanagement.wrapper.Utils;
import org.braranix.beoaccountmanagementproductservice.ArrayOfSubscriptionStatusProductProxy;
import org.braranix.beoaccountmanagementproductservice.GetAttachedServicesResponse;
import org.braranix.beoaccountmanagementproductservice.GetSubscriptionStatusResponse;
import org.braranix.beoaccountmanagementproductservice.KeyValueOfstringstring;
import org.braranix.beoaccountmanagementproductservice.RequestCredentialsResponse;
import org.braranix.beoaccountmanagementproductservice.SubscriptionStatusProductProxy;
import org.braranix.servicecomponentcommon.common.ConstantsUtils;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;

public final class ResponseParser {
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "ResponseParser";

	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement";

	/**
	 * Appends one SubscriptionStatus per usable entry without clearing attachedServices first.
	 * Null entries and entries with a null Service are skipped too. For [known A, null, unknown B,
	 * known C] the vector gains A and C and 0 is returned, and an empty list also returns 0.
	 */
	public static int getAttachedServices(GetAttachedServicesResponse response, Vector<SubscriptionStatus> attachedServices) {
		if(response.services != null) {
			ArrayOfSubscriptionStatusProductProxy ssProxy = response.services;
			for(int count=0;count<response.services.size();count++) {
				SubscriptionStatusProductProxy subscriptionStatusProxy = (SubscriptionStatusProductProxy)ssProxy.get(count);
				if((subscriptionStatusProxy != null) && (subscriptionStatusProxy.Service != null)) {
					// services of unknown type are skipped
					if(ServiceDesc.isServiceTypeKnown(subscriptionStatusProxy.Service.ServiceType)) {
						SubscriptionStatus subscriptionStatus = new SubscriptionStatus();
						int result = Utils.fillSubscriptionStatus(subscriptionStatusProxy, subscriptionStatus);
						// A negative fill result ends the loop and is passed back, while entries
						// added on earlier turns stay in the vector.
						if(result < 0) {
							return result;
						}
						else {
							attachedServices.add(subscriptionStatus);
						}
					}
				}
			}
		}
		else {
			ErrorGenerator.logWarn(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices ","response.credentials="+response.services);
			return -4000;
		}
		
		return 0;
	}
	
	/**
	 * A null subscriptionStatus in the response or a null output makes the shared filler return
	 * -4000.
	 */
	public static int getSubscriptionStatus(GetSubscriptionStatusResponse response, SubscriptionStatus subscriptionStatus) {
		return Utils.fillSubscriptionStatus(response.subscriptionStatus, subscriptionStatus);
	}
	
	public static int getCredentials(RequestCredentialsResponse response, Credentials credentialsForServices) {
		// Starts at the error code so both the null-credentials branch and the exception path
		// return -4000 without assigning it again.
		int result=-4000;
		if(response.credentials ==null){
			ErrorGenerator.logWarn(PACKAGE_NAME,CLASS_NAME,"GetCredentials  "," response.credentials="+response.credentials);
		}else
		{
			// Both output fields are replaced by new objects, dropping whatever the caller held
			// there. If an exception follows, the output stays partly filled while -4000 is
			// returned.
			credentialsForServices.serviceDesc = new ServiceDesc();
			credentialsForServices.credentials = new HashMap<Credentials.CredentialKey, String>();
			try {
				// An empty dictionary is skipped, leaving the credentials map empty.
				if(response.credentials.CredentialsDictionary != null && response.credentials.CredentialsDictionary.size() > 0 && response.credentials.CredentialsDictionary.get(0) != null){
					KeyValueOfstringstring map;
					for(int credentialsCount=0; credentialsCount<response.credentials.CredentialsDictionary.size();credentialsCount++) {
						map=(KeyValueOfstringstring)response.credentials.CredentialsDictionary.elementAt(credentialsCount);
						// Entries without a key or value are skipped. When two keys resolve to the
						// same CredentialKey, HashMap.put keeps the later value.
						if((map != null) && (map.Key != null) && (map.Value != null)) {
							Credentials.CredentialKey key = ConstantsUtils.getInstance().getCredentialKey(map.Key);
							credentialsForServices.credentials.put(key, map.Value);
						}
					}
				}	
					// A null Service leaves serviceDesc as the freshly created object and still
					// yields 0. An unknown type value becomes SERVICETYPE_UNDEFINED.
					if(response.credentials.Service != null) {
						if(response.credentials.Service.ServiceDescription != null) {
							credentialsForServices.serviceDesc.serviceDescription = response.credentials.Service.ServiceDescription;
						}
						credentialsForServices.serviceDesc.setServiceType(
								ServiceDesc.isServiceTypeKnown(response.credentials.Service.ServiceType) ? response.credentials.Service.ServiceType :
									ServiceDesc.ServiceType.SERVICETYPE_UNDEFINED.getValue());
						if(response.credentials.Service.ServiceTypeName != null) {
							credentialsForServices.serviceDesc.serviceTypeName = response.credentials.Service.ServiceTypeName;
						}
					}
					result=0;
				
			} catch (Exception e) {
				ErrorGenerator.logException(PACKAGE_NAME,CLASS_NAME,"GetCredentials",e.getMessage(),e);
			}
		}	
		return result;
	}
}
