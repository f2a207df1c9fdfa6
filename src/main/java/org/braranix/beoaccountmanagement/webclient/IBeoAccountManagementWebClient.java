package org.braranix.beoaccountmanagement.webclient;

import java.util.Vector;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceVersion;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;

/**
 * The Interface IBeoAccountManagementWebClient.
 */
public interface IBeoAccountManagementWebClient {

	/**
	 * Allows the web client to initialize itself.
	 * 
	 * @param secureServiceSettings the secure service settings
	 * @return status or an error
	 */
	
	public int initialize(ISecureServiceSettings secureServiceSettings);
	
	/**
	 * Returns the activation status of the product.
	 * 
	 * @return Activation status or an error
	 */
	
	public int isActivated();

	/**
	 * Activate a product.
	 * 
	 * @param prodActivationKey the prod activation key
	 * @return Status of product activation
	 */
	
	public int activateProduct(String prodActivationKey);

	/**
	 * Deactivate a product.
	 * 
	 * @return Status of product deactivation
	 */
	
	public int deactivateProduct();

	/**
	 * Returns the attached services of a user.
	 * 
	 * @param attachedServices the attached services
	 * @return status or an error
	 */
	public int getAttachedServices(Vector<SubscriptionStatus> attachedServices);

	/**
	 * Returns the Subscription status for the service specified
	 * 
	 * @param service the service
	 * @param subscriptionStatus the subscription status
	 * @return status or an error
	 */
	public int getSubscriptionStatus(ServiceDesc service, SubscriptionStatus subscriptionStatus);

	/**
	 * Returns the credentials for the service
	 * 
	 * @param service the service
	 * @param credentialsForServices the credentials for services
	 * @return status or an error
	 */
	public int requestCredentials(ServiceDesc service, Credentials credentialsForServices);

	/**
	 * request the version of the Account management
	 * 
	 * @param aServThisServiceVersion receives the service version
	 * @return status or an error
	 */
	public int getServiceVersion(ServiceVersion aServThisServiceVersion);

}
