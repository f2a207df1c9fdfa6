/*
 * Holds the new software update mode as a string.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * The new software update mode.
 */
public class BCSoftwareUpdateModeChangedNotification {
	private String mode;

	public void setMode(String mode) {
		this.mode = mode;
	}
}
