/*
 * Carries one service's subscription state as public fields. They are set directly or through
 * setSubscriptionStatusType, which maps the integer form onto the enum; the type starts as
 * UNDEFINED.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;
import java.util.Date;

/**
 * Status of the product's subscription to one service.
 */
public class SubscriptionStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Subscription status type enumerator
	 */
	public enum SubscriptionStatusType {
		/** Unknown (status not assigned) */
		SUBSCRIPTIONSTATUSTYPE_UNDEFINED(0),
		/** The subscription is not paid */
		SUBSCRIPTIONSTATUSTYPE_UNPAID(1),
		/** The subscription is paid */
		SUBSCRIPTIONSTATUSTYPE_PAID(2);

		/**
		 * The integer that setSubscriptionStatusType and isSubscriptionStatusTypeKnown match
		 * against.
		 */
		int value;
		SubscriptionStatusType(int value) { this.value = value; }
		public int getValue() { return value; }
	};

	public SubscriptionStatusType subscriptionStatusType = SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNDEFINED;
	public Date startDate;
	public Date endDate;
	public int serviceId;
	public boolean isChangeLocked;
	public RegionDesc regionDesc;
	public ServiceDesc serviceDesc;
	public UserDesc userDesc;

	/**
	 * An unknown value leaves the type unchanged.
	 */
	public void setSubscriptionStatusType(int value) {
		// Scans every constant. For example, 2 sets PAID, while 7 matches nothing and keeps the
		// previous type; passing 0 resets it to UNDEFINED.
		for (SubscriptionStatusType type : SubscriptionStatusType.values()) {
			if (type.getValue() == value) {
				subscriptionStatusType = type;
			}
		}
	}

	/**
	 * Only 1 and 2 count as known. 0 still maps to UNDEFINED through the setter but is reported
	 * here as unknown.
	 */
	public static boolean isSubscriptionStatusTypeKnown(int value) {
		return value == SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNPAID.getValue()
				|| value == SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_PAID.getValue();
	}
}
