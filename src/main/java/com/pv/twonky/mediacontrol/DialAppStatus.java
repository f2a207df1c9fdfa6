package com.pv.twonky.mediacontrol;

/**
 * Represents the status of a DIAL (Netflix, YouTube, etc.) application
 * on a DIAL device.
 */
public enum DialAppStatus
{
    /**
     * The DIAL device does not have the requested app installed
     */
	NOT_INSTALLED,
	
	/**
	 * The DIAL device has the requested app installed but it is not currently running.
	 */
	INSTALLED,
	
	/**
	 * The DIAL device has the requested app running in the foreground.
	 */
	RUNNING,
	
	/**
	 * Some error occurred while communicating with the DIAL device, or the device is disconnected
	 */
	ERROR
}
