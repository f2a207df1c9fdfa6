/*
 * Carries the reason for a product shutdown; the reason stays null until setReason runs, and
 * BCShutdownReasons.typeFromString can itself return null.
 */
package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.product.notification.BCShutdownReasons.BCShutdownReason;

public class BCShutdownNotification {
	private BCShutdownReason reason;

	public BCShutdownReason getReason() {
		return reason;
	}

	public void setReason(BCShutdownReason reason) {
		this.reason = reason;
	}
}
