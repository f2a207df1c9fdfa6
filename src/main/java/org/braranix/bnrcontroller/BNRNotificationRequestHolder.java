/*
 * Packs a notification, the product it came from and its type into one object, set once by the
 * constructor and only read afterwards.
 */
package org.braranix.bnrcontroller;

import org.braranix.beonetremoteclient.product.BCProduct;

public class BNRNotificationRequestHolder {

	/**
	 * Held as a plain Object, so its kind is known only from the type field.
	 */
	private Object notification;
	private BCProduct bcProduct;
	private BNRNotificationType type;

	public BNRNotificationRequestHolder(Object notification,
			BCProduct bcProduct, BNRNotificationType type) {
		super();
		this.notification = notification;
		this.bcProduct = bcProduct;
		this.type = type;
	}

	public Object getNotification() {
		return notification;
	}

	public BCProduct getBcProduct() {
		return bcProduct;
	}

	public BNRNotificationType getType() {
		return type;
	}

}
