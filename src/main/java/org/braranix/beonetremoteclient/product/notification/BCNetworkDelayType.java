/*
 * Immutable value holding three integer delays (wired, wireless and master link), set once in the
 * constructor and exposed through getters. No units or ranges are checked.
 */
package org.braranix.beonetremoteclient.product.notification;

public final class BCNetworkDelayType {
	private final int mWiredDelay;
	private final int mWirelessDelay;
	private final int mMasterLinkDelay;

	public BCNetworkDelayType(int wiredDelay, int wirelessDelay, int masterLinkDelay ) {
		this.mWiredDelay = wiredDelay;
		this.mWirelessDelay = wirelessDelay;
		this.mMasterLinkDelay = masterLinkDelay;
	}

	public int getWiredDelay() {
		return mWiredDelay;
	}

	public int getWirelessDelay() {
		return mWirelessDelay;
	}
	
	public int getMasterLinkDelay() {
		return mMasterLinkDelay;
	}
	
}
