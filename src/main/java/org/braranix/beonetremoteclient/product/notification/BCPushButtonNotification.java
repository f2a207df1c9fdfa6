/*
 * Holds the function string of one pushed button, null until set.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * The function of a pushed product button.
 */
public class BCPushButtonNotification {
	private String function;

	public void setFunction(String function) {
		this.function = function;
	}
}
