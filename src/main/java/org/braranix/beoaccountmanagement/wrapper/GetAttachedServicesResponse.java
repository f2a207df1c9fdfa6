/*
 * Extends the generated response type with a method that turns its own services list into common
 * SubscriptionStatus objects through Utils.fillSubscriptionStatus.
 * ResponseParser.getAttachedServices skips such entries, but here any null entry, null Service or
 * unknown service type aborts with -4000. A fill failure returns its own negative code.
 */
package org.braranix.beoaccountmanagement.wrapper;

import java.util.Vector;

import org.braranix.beoaccountmanagementproductservice.SubscriptionStatusProductProxy;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;

public class GetAttachedServicesResponse extends org.braranix.beoaccountmanagementproductservice.GetAttachedServicesResponse {
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "GetAttachedServicesResponse";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	
	/*
	* Returns the Attached Services status of a device
	* @Param  AttachedServices - contains the attached Services
	*/
	public int getAttachedServices(Vector<SubscriptionStatus> attachedServices) {
		// A null output vector is handled like a missing services list.
		if((this.services != null) && (attachedServices != null)) {
			int count = 0;
			// count advances only after a successful add and every other branch returns, so the
			// loop cannot revisit one entry forever.
			while(count<this.services.size()) {
				SubscriptionStatusProductProxy subscriptionStatusProxy = (SubscriptionStatusProductProxy)this.services.getProperty(count);
				if(subscriptionStatusProxy != null) {
					if((subscriptionStatusProxy.Service != null) && 
							(ServiceDesc.isServiceTypeKnown(subscriptionStatusProxy.Service.ServiceType))) {
						SubscriptionStatus subscriptionStatus = new SubscriptionStatus();
						int result = Utils.fillSubscriptionStatus(subscriptionStatusProxy, subscriptionStatus);
						// On any early return, entries appended before the failing one stay in
						// attachedServices. For [A, null] the vector holds A and -4000 is
						// returned.
						if(result < 0) {
							return result;
						}
						else {
							attachedServices.add(subscriptionStatus);
							count ++;
						}
					}
					else {
						ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","CRITICAL_ERROR(-4000):subscriptionStatusProxy.Service="+subscriptionStatusProxy.Service
								+", subscriptionStatusProxy.Service.ServiceType"+(subscriptionStatusProxy.Service != null ? subscriptionStatusProxy.Service.ServiceType : null));
						return -4000;
					}
				}
				else {
					ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","CRITICAL_ERROR(-4000):subscriptionStatusProxy="+subscriptionStatusProxy);
					return -4000;
				}
			}
			return 0;
		}
		else {
			ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","invalid entry parameters : CRITICAL_ERROR(-4000):services="+services);
			return -4000;
		}
	}
	
}
