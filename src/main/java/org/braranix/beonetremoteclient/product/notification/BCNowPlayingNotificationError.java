/*
 * Holds a single now-playing error kind; errorWithType builds one in a single call, while the
 * no-argument constructor leaves the kind null until setType runs.
 */
package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNotificationErrorTypes.BCNowPlayingNotificationErrorType;

public class BCNowPlayingNotificationError {

	private BCNowPlayingNotificationErrorType type;

	public BCNowPlayingNotificationErrorType getType() {
		return type;
	}

	public void setType(BCNowPlayingNotificationErrorType type) {
		this.type = type;
	}

	/**
	 * Sets the field directly rather than going through setType.
	 */
	public static BCNowPlayingNotificationError errorWithType(
			BCNowPlayingNotificationErrorType type) {
		BCNowPlayingNotificationError error = new BCNowPlayingNotificationError();
		error.type = type;

		return error;
	}

}
