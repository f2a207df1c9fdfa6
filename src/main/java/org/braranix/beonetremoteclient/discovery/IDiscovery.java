package org.braranix.beonetremoteclient.discovery;

/**
 * Discovery service interface.
 * 
 * 
 */
public interface IDiscovery {
	/**
	 * Sets the discovery delegate.
	 * 
	 * @param delegate
	 *            - the delegate
	 */
	public void setDiscoveryDelegate(BCDiscoveryDelegate delegate);

	/**
	 * Gets the discovery delegate.
	 * 
	 * @return The delegate
	 */
	public BCDiscoveryDelegate getDelegate();

	/**
	 * Gets called when the WiFi state gets changed.
	 * 
	 * @param connected
	 *            - boolean stating whether the WiFi is ON or OFF
	 */
	public void onWifiStateChanged(boolean connected);

	/**
	 * Starts discovery instances.
	 */
	public void startDiscovery();

	/**
	 * Stops discovery instances.
	 */
	public void stopDiscovery();
}
