/*
 * Now-playing notification for an external input, identified by an integer connector.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCNowPlayingExternalSourceNotification extends
		BCNowPlayingBaseNotification {
	private int connector;

	public int getConnector() {
		return connector;
	}

	/**
	 * Shows only the connector, for example "Connector: 2", leaving out the base play queue id.
	 */
	public String toString() {
		return String.format("Connector: %d", connector);
	}
	
	public void setConnector(int connector) {
		this.connector = connector;
	}

}
