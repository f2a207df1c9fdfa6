/*
 * Adds a stored photo's name and date-time to the now-playing base; the Date is kept as passed in.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

/**
 * "Now playing" notification for a stored photo.
 */
public class BCNowPlayingStoredPhotoNotification extends BCNowPlayingBaseNotification {
	private String name;
	private Date dateTime;

	public void setName(String name) {
		this.name = name;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
}
