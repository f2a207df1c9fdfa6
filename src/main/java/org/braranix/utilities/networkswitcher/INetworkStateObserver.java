/*
 * Callbacks that NetworkSwitcher calls when Wi-Fi changes network or connection state.
 */
package org.braranix.utilities.networkswitcher;

public interface INetworkStateObserver {
	public void onWifiNetworkChanged();
	public void onNetworkStateChanged(boolean isConnected);
}
