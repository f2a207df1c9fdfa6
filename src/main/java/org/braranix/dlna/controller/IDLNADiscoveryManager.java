package org.braranix.dlna.controller;

import android.content.Context;

import org.braranix.utilities.CustomException;

/**
 * Starts and stops network discovery. Results arrive only through the discovery listener, so set
 * it before starting.
 */
public interface IDLNADiscoveryManager {

	/**
	 * set the DLNA discovery listener. The DLNA discovery listener will get all
	 * the notifications related to rendered/server detection/disappearance. A
	 * change in a device state (i.e. going online to offline) will also be
	 * notified by this listener
	 * 
	 * @param listener
	 *            : DLNA discovery listener
	 */
	public void setDLNADiscoveryListener(IDLNADiscoveryListener listener);

	/**
	 * Start the discovery of the device This is an asynchronous process and
	 * media servers and media renderer available in the network will be
	 * reported back through the listener
	 * 
	 * @param context
	 *            App context
	 * @throws CustomException
	 *             if discovery could not be started
	 */
	public void startDiscovery(Context context) throws CustomException;

	/**
	 * Stop the discovery of the device. This method is asynchronous as the
	 * filter was asynchronously started.
	 */
	public void stopDiscovery();

}
