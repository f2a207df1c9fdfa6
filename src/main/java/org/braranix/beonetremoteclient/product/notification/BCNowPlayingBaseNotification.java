/*
 * Mutable base for now-playing notifications, holding a play queue id, a play queue item id and an
 * error object. toString reports only the play queue id, which the DVB channel subclass puts at
 * the start of its own text.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCNowPlayingBaseNotification {
	private String playQueueItemId;
	private BCNowPlayingNotificationError error;
	private String playQueueId;
	
	
	public String getPlayQueueItemId() {
		return playQueueItemId;
	}
	public void setPlayQueueItemId(String playQueueItemId) {
		this.playQueueItemId = playQueueItemId;
	}
	public BCNowPlayingNotificationError getError() {
		return error;
	}
	public void setError(BCNowPlayingNotificationError error) {
		this.error = error;
	}
	
	public String getPlayQueueId() {
		return playQueueId;
	}
	
	public String toString(){
		return "Playqueue Id: " + playQueueId;
	}
	
	public void setPlayQueueId(String playQueueId) {
		this.playQueueId = playQueueId;
	}
	
	
	
	
}
