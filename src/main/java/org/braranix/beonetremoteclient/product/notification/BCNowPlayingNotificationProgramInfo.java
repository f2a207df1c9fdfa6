/*
 * Holds one programme's title, category, description and start and end times, filled by setters.
 * Both times are kept as the Date objects passed in, so later changes to those objects show here.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

/**
 * Programme information of a DVB channel or recording.
 */
public class BCNowPlayingNotificationProgramInfo {
	private String title;
	private Date startTime;
	private Date endTime;
	private String category;
	private String description_;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDescription_(String description_) {
		this.description_ = description_;
	}
}
