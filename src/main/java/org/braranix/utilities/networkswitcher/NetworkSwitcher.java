/*
 * Listens for connectivity broadcasts and reports Wi-Fi changes to one observer, which is
 * registered through a static setter. On each CONNECTIVITY_ACTION broadcast it reads the Wi-Fi
 * NetworkInfo. When Wi-Fi is connected, it reports either a switch of network (found by comparing
 * access-point BSSIDs) or, if the network is unchanged and Wi-Fi was down before, a connect event.
 * When Wi-Fi is not connected, it reports a disconnect. The observer, the last BSSID and the last
 * Wi-Fi state are static, so every receiver instance that the system creates shares them.
 */
package org.braranix.utilities.networkswitcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.cytarex.logmanager.JLogger;

public class NetworkSwitcher extends BroadcastReceiver {
	private static final String PACKAGE_NAME = "org.braranix.utilities.networkswitcher";
	private static final String CLASS_NAME = "NetworkSwitcher";
	/**
	 * Last BSSID stored by isSameNetwork. It stays null until the first connected broadcast that
	 * arrives while an observer is set.
	 */
	private static String previousNetworkId = null;
	/**
	 * Wi-Fi connection state left by the previous broadcast, so a reconnect to the same network is
	 * reported once, as onNetworkStateChanged(true).
	 */
	private static boolean previousWifiState = false;
	private static INetworkStateObserver networkStateObserver = null;

	public NetworkSwitcher() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NetworkSwitcher()");
	}

	/**
	 * Replaces any earlier observer; passing null stops all callbacks, while the stored Wi-Fi
	 * state is still updated.
	 */
	public static void setNetworkStateObserver(INetworkStateObserver stateObserver) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setNetworkStateObserver " + networkStateObserver);
		networkStateObserver = stateObserver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "OnReceive() action " + intent.getAction());
		String action = intent.getAction();
		// A null action becomes empty, so the equals check below fails instead of throwing.
		if (action == null) {
			action = "";
		}
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager cmAdminstration;
			cmAdminstration = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = cmAdminstration
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// With no Wi-Fi NetworkInfo there is no callback and no state change.
			if (wifiInfo != null) {
				if (wifiInfo.isConnected()) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Wifi is connected.");
					// isSameNetwork runs only when an observer is set, and it updates
					// previousNetworkId as a side effect. A network switch is checked first, so a
					// switch that arrives while Wi-Fi was down gives onWifiNetworkChanged and not
					// onNetworkStateChanged(true).
					if ((networkStateObserver != null) && !isSameNetwork(context)) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onWifiNetworkChanged");
						networkStateObserver.onWifiNetworkChanged();
					} else if ((networkStateObserver != null) && (previousWifiState == false)) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNetworkStateChanged");
						networkStateObserver.onNetworkStateChanged(true);
					}
					previousWifiState = true;
				} else {
					// previousWifiState is reset even when no observer is set, so a later
					// reconnect is reported as a transition.
					if (networkStateObserver != null) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "No network connected.");
						networkStateObserver.onNetworkStateChanged(false);
					}
					previousWifiState = false;
				}
			}
		}
	}

	/**
	 * Returns false only when both the stored and the current BSSID are non-null and differ; the
	 * new one is then stored. On the first call the current id is stored and true is returned, and
	 * a null current BSSID returns true without replacing the stored one. Example: stored A and
	 * current B gives false and stores B; the next call with B gives true.
	 */
	private boolean isSameNetwork(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String currentNetworkId = wifiInfo.getBSSID();
		if (null != previousNetworkId) {
			if ((null != currentNetworkId) && (!previousNetworkId.equals(currentNetworkId))) {
				previousNetworkId = currentNetworkId;
				return false;
			}
		} else {
			previousNetworkId = currentNetworkId;
		}
		return true;
	}
}
