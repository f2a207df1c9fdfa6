/*
 * Adds the legacy source's track number to the now-playing base; it reads 0 until set.
 */
package org.braranix.beonetremoteclient.product.notification;

/**
 * "Now playing" notification of a legacy source: its track number.
 */
public class BCNowPlayingLegacyNotification extends BCNowPlayingBaseNotification {
	private int trackNumber;

	public void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}
}
