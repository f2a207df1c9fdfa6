/*
 * Base of the content-changed notifications: holds the content id and source id strings, both null
 * until their setters run.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * Content id and source of a content-changed notification.
 */
public class BCContentChangedBaseNotification {
	private String contentId;
	private String sourceId;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
