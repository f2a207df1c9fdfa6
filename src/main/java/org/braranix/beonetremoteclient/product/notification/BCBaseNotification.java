/*
 * Holds the identifier and timestamp shared by notifications. The identifier is set through
 * setIndentifier and reads 0 until then; the timestamp Date is kept by reference.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

/**
 * Identifier and timestamp of a notification envelope.
 */
public class BCBaseNotification {
	private int identifier;
	private Date timestamp;

	public int getIdentifier() {
		return identifier;
	}

	public void setIndentifier(int identifier) {
		this.identifier = identifier;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
}
