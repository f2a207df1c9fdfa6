/*
 * Holds the state string and progress number of a manual log report; progress reads 0 until set.
 */
package org.braranix.beonetremoteclient.product.device;

/**
 * Manual log reporting state sent by the product.
 */
public class BCDeviceManualLoggingNotification {
	private String state;
	private int progress;

	public void setState(String state) {
		this.state = state;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
