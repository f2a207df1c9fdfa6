/*
 * Adds to the now-playing base the recording's name, channel, category and date-time, plus a
 * nested programme info object. All are stored by reference as set, so later changes to the Date
 * or info object show here too.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

/**
 * "Now playing" notification for a DVB recording.
 */
public class BCNowPlayingDvbRecordingNotification extends BCNowPlayingBaseNotification {
	private String name;
	private String channel;
	private String category;
	private Date dateTime;
	private BCNowPlayingNotificationProgramInfo programInfo;

	public void setName(String name) {
		this.name = name;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setProgramInfo(BCNowPlayingNotificationProgramInfo programInfo) {
		this.programInfo = programInfo;
	}
}
