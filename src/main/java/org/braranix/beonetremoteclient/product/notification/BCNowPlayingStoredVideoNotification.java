/*
 * Adds a stored video's name, date-time and int duration to the now-playing base; duration reads 0
 * until set, so an unknown length looks like zero.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

/**
 * "Now playing" notification for a stored video.
 */
public class BCNowPlayingStoredVideoNotification extends BCNowPlayingBaseNotification {
	private String name;
	private Date dateTime;
	private int duration;

	public void setName(String name) {
		this.name = name;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
