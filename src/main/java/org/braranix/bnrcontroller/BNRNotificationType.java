/*
 * Lists the notification kinds that a request holder can be tagged with.
 */
package org.braranix.bnrcontroller;

public enum BNRNotificationType {
	VOLUME, NETRADIO_METADATA, STORED_MUSIC_METADATA, SOURCE, PROGRESS_INFORMATION, PLAYQUEUE_CHANGED
}
