package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotificationTypes.BCTrackpadNotificationType;

/**
 * This is a model for a "Trackpad" notification, which is a notification sent by a system product, indicating
 * if the product has an external trackpad attached. 
 */
public class BCTrackpadNotification {

	private BCTrackpadNotificationType type;

	public BCTrackpadNotificationType getType() {
		return type;
	}

	public void setType(BCTrackpadNotificationType type) {
		this.type = type;
	}

	/**
	 * Prints "Type: null" for Undefined or null, because stringFromType has no entry for them.
	 */
	@Override
	public String toString() {
		return "Type: "
				+ BCTrackpadNotificationTypes.stringFromType(type, true);
	}
}
