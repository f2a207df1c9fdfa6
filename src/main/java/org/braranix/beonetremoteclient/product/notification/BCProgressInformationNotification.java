/*
 * Mutable holder for one progress update: play state, queue and queue-item ids, whether seeking is
 * allowed, position, total duration and start time. Fields keep Java defaults (null, false, 0)
 * until a setter runs. toString prints the state, position, duration and start time, but leaves
 * out both ids and the seek flag.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.Date;

import org.braranix.beonetremoteclient.product.types.BCPlayState;

/**
 * This is a model for a "Progress Information" notification, which is a type of notification that relays information about the
 * playing state, progress and duration of the playing item.
 */
public class BCProgressInformationNotification {

	private BCPlayState state;
	private String playQueueItemId;
	private String playQueueId;
	private boolean seekSupported;
	/**
	 * Plain ints with no unit or range check here; position is not clamped to totalDuration.
	 */
	private int position;
	private int totalDuration;
	/**
	 * Stored and returned as the same Date object, so changing it outside also changes what this
	 * notification reports.
	 */
	private Date startTime;

	public String getPlayQueueId() {
		return playQueueId;
	}

	public void setPlayQueueId(String playQueueId) {
		this.playQueueId = playQueueId;
	}

	public String getPlayQueueItemId() {
		return playQueueItemId;
	}

	public void setPlayQueueItemId(String playQueueItemId) {
		this.playQueueItemId = playQueueItemId;
	}

	public boolean isSeekSupported() {
		return seekSupported;
	}

	public void setSeekSupported(boolean seekSupported) {
		this.seekSupported = seekSupported;
	}

	public BCPlayState getState() {
		return state;
	}

	public int getPosition() {
		return position;
	}

	public void setState(BCPlayState state) {
		this.state = state;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTotalDuration(int totalDuration) {
		this.totalDuration = totalDuration;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public int getTotalDuration() {
		return totalDuration;
	}

	public Date getStartTime() {
		return startTime;
	}

	@Override
	public String toString() {
		return "PROGRESS_INFORMATION: State: " + state
				+ "\nPosition: " + position + "\nTotal duration: "
				+ totalDuration + "\nStart time: " + startTime;
	}
}
