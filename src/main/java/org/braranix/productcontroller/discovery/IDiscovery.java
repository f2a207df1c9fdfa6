package org.braranix.productcontroller.discovery;

import org.braranix.utilities.CustomException;

/**
 * A listener should be set before startDiscovery, or devices found early are not reported.
 */
public interface IDiscovery {
	/**
	 * Allows listener to receive callbacks based on discovered and disappeared devices.
	 * 
	 */
	public void setListener(IDiscoveryListener listener) ;

	/**
	 * Starts discovery.
	 * 
	 * @throws CustomException
	 */
	public void startDiscovery() throws CustomException;

	/**
	 * Stops discovery.
	 * 
	 */
	public void stopDiscovery();

}
