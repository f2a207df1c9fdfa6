/*
 * Copies a generated SubscriptionStatusProductProxy into the common SubscriptionStatus type,
 * including its nested region, service and user descriptions. Plain values are copied as they are
 * and strings only when non-null. The status, service type and user type codes are checked against
 * their known sets, with an UNDEFINED fallback. Both response wrappers and ResponseParser use this
 * helper.
 */
package org.braranix.beoaccountmanagement.wrapper;

import org.braranix.beoaccountmanagementproductservice.SubscriptionStatusProductProxy;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.CountryDesc;
import org.braranix.servicecomponentcommon.common.types.RegionDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;
import org.braranix.servicecomponentcommon.common.types.UserDesc;

/**
 * The Class Utils.
 */
public class Utils {
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "Utils";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	
	/**
	 * Fill subscription status.
	 * 
	 * @param proxySubscriptionStatus
	 *            the proxy subscription status
	 * @param subscriptionStatus
	 *            the subscription status
	 * @return 0 if successful, -4000 on invalid parameters
	 */
	
	public static int fillSubscriptionStatus(SubscriptionStatusProductProxy proxySubscriptionStatus, SubscriptionStatus subscriptionStatus) {
		// Starts at the error code, and only the completed copy path sets it to 0.
		int result=-4000;
		if((proxySubscriptionStatus != null) && (subscriptionStatus != null)) {
			subscriptionStatus.endDate = proxySubscriptionStatus.EndDate;
			subscriptionStatus.startDate = proxySubscriptionStatus.StartDate;
			subscriptionStatus.serviceId = proxySubscriptionStatus.ServiceId;
			// Every nested object is created afresh before the proxy's parts are checked. After a
			// successful call, regionDesc, serviceDesc, userDesc and userDesc.countryDesc are
			// non-null even when the proxy's Region, Service or User is missing, and any nested
			// objects the caller had set are replaced.
			subscriptionStatus.regionDesc = new RegionDesc();
			subscriptionStatus.serviceDesc = new ServiceDesc();
			subscriptionStatus.userDesc = new UserDesc();
			subscriptionStatus.userDesc.countryDesc = new CountryDesc();
			
			// An unrecognised status code is not copied but replaced by
			// SUBSCRIPTIONSTATUSTYPE_UNDEFINED.
			if(SubscriptionStatus.isSubscriptionStatusTypeKnown(proxySubscriptionStatus.Status)) {
				subscriptionStatus.setSubscriptionStatusType(proxySubscriptionStatus.Status);
			}
			else {
				subscriptionStatus.setSubscriptionStatusType(SubscriptionStatus.SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNDEFINED.getValue());
			}
			subscriptionStatus.isChangeLocked = proxySubscriptionStatus.IsChangeLocked;

			// Without a Region the fresh RegionDesc keeps its default id and name. A null
			// RegionName alone keeps only the default name.
			if(proxySubscriptionStatus.Region != null) {
				subscriptionStatus.regionDesc.regionId = proxySubscriptionStatus.Region.RegionId;
				if(proxySubscriptionStatus.Region.RegionName != null) {
					subscriptionStatus.regionDesc.regionName = proxySubscriptionStatus.Region.RegionName;
				} 
			}
			
			// The service type is checked the same way, and an unknown value becomes
			// SERVICETYPE_UNDEFINED.
			if(proxySubscriptionStatus.Service != null) {
				
				if(proxySubscriptionStatus.Service.ServiceDescription != null) {
					subscriptionStatus.serviceDesc.serviceDescription = proxySubscriptionStatus.Service.ServiceDescription;
				}
				if(ServiceDesc.isServiceTypeKnown(proxySubscriptionStatus.Service.ServiceType)) {
					subscriptionStatus.serviceDesc.setServiceType(proxySubscriptionStatus.Service.ServiceType);
				}
				else {
					subscriptionStatus.serviceDesc.setServiceType(ServiceDesc.ServiceType.SERVICETYPE_UNDEFINED.getValue());
				}
				if(proxySubscriptionStatus.Service.ServiceTypeName != null) {
					subscriptionStatus.serviceDesc.serviceTypeName = proxySubscriptionStatus.Service.ServiceTypeName;
				}
				
			}
			
			if(proxySubscriptionStatus.User != null) {
				
				if(proxySubscriptionStatus.User.Country != null) {
					subscriptionStatus.userDesc.countryDesc.countryId = proxySubscriptionStatus.User.Country.CountryId;
					if(proxySubscriptionStatus.User.Country.CountryName != null) {
						subscriptionStatus.userDesc.countryDesc.countryName = proxySubscriptionStatus.User.Country.CountryName;
					}
				}
				if(proxySubscriptionStatus.User.Email!=null) {
					subscriptionStatus.userDesc.email = proxySubscriptionStatus.User.Email;
				}
				if(proxySubscriptionStatus.User.FirstName != null) {
					subscriptionStatus.userDesc.firstName = proxySubscriptionStatus.User.FirstName;
				}
				// lastLogin and userId are assigned without a check, unlike the string fields
				// around them.
				subscriptionStatus.userDesc.lastLogin = proxySubscriptionStatus.User.LastLogin;
				if(proxySubscriptionStatus.User.LastName != null) {
					subscriptionStatus.userDesc.lastName = proxySubscriptionStatus.User.LastName;
				}
				subscriptionStatus.userDesc.userId = proxySubscriptionStatus.User.UserId;
				if(UserDesc.isUserTypeKnown(proxySubscriptionStatus.User.UserType)) {
					subscriptionStatus.userDesc.setUserType(proxySubscriptionStatus.User.UserType);
				}
				else {
					subscriptionStatus.userDesc.setUserType(UserDesc.UserType.USERTYPE_UNDEFINED.getValue());
				}
			}
			
			result=0;
			
		} else {
			// This branch runs when either argument is null: the error is logged, no field is
			// touched and -4000 is returned.
			ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices ","invalid entry parameters : CRITICAL_ERROR(-4000):proxySubscriptionStatus="+proxySubscriptionStatus);
		}
		return result;
	}
	
}
