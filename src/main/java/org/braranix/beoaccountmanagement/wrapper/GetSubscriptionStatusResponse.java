package org.braranix.beoaccountmanagement.wrapper;

import org.braranix.beoaccountmanagementproductservice.SubscriptionStatusProductProxy;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;

/**
 * The Class GetSubscriptionStatusResponse.
 */
public class GetSubscriptionStatusResponse extends org.braranix.beoaccountmanagementproductservice.GetSubscriptionStatusResponse {
	
	/**
	 * Gets the subscription status.
	 * 
	 * @param subscriptionStatusProxy
	 *            the subscription status proxy
	 * @param subscriptionStatus
	 *            the subscription status
	 * @return status or an error
	 */
	public int getSubscriptionStatus(SubscriptionStatusProductProxy subscriptionStatusProxy, SubscriptionStatus subscriptionStatus) {
		return Utils.fillSubscriptionStatus(subscriptionStatusProxy, subscriptionStatus);
	}
}
