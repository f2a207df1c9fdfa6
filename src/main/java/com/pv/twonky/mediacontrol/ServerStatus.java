package com.pv.twonky.mediacontrol;

/**
 * This class represents the possible status of a DLNA Server from the
 * perspective of a Control Point which subscribes to change events from this
 * Server.
 */
public enum ServerStatus {
	/**
	 * Unknown: No event received from the Server so far.
	 */
	UNKNOWN, 
	/**
	 * Detected: Server has been detected on the network, mainly used for signaling for the first time.
	 */
	DETECTED, 
	/**
	 * Contact Lost: Control Point has not received an alive event for the expected period of time.
	 */
	CONTACT_LOST,
	/**
	 * A Server's event or implied status has changed. 
	 */
	UPDATED
}
