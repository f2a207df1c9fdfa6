/*
 * Callback for a discovered service whose lost timer expired while still disappearing.
 */
package org.braranix.beonetremoteclient.discovery;

public interface IRemoveDiscoveryService {
	public void serviceLostTimerExpired(final BCDiscoveryService discoveryService);
}
