/*
 * Maps the three active network interface values to and from the strings "none", "wired" and
 * "wireless", using one static map filled when the class loads. Both lookups lock that map.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.HashMap;
import java.util.Map;

public class BCDeviceNetworkSettingsActiveInterfaceValues {

	private static HashMap<BCDeviceNetworkSettingsActiveInterface, String> activeInterfaceValues;

	static {
		activeInterfaceValues = new HashMap<BCDeviceNetworkSettingsActiveInterface, String>();
		activeInterfaceValues.put(
				BCDeviceNetworkSettingsActiveInterface.BCDeviceActiveInterfaceNone,
				"none");
		activeInterfaceValues.put(
				BCDeviceNetworkSettingsActiveInterface.BCDeviceActiveInterfaceWired,
				"wired");
		activeInterfaceValues.put(
				BCDeviceNetworkSettingsActiveInterface.BCDeviceActiveInterfaceWireless,
				"wireless");

	}

	public static String stringFromActiveInterface(
			BCDeviceNetworkSettingsActiveInterface activeInterface) {

		synchronized (activeInterfaceValues) {
			// Returns null for any value that is not in the map.
			String value = activeInterfaceValues.get(activeInterface);
			return value;
		}

	}

	public static BCDeviceNetworkSettingsActiveInterface activeInterfaceFromString(
			String activeInterfaceString) {

		BCDeviceNetworkSettingsActiveInterface activeInterface = null;
		// Reverse lookup by linear scan. Matching is case-sensitive, so "Wired" gives null, as
		// does any string that is not in the map.
		synchronized (activeInterfaceValues) {

			for (Map.Entry<BCDeviceNetworkSettingsActiveInterface, String> entry : activeInterfaceValues
					.entrySet()) {
				if (entry.getValue().equals(activeInterfaceString)) {
					activeInterface = entry.getKey();

					break;
				}
			}
		}
		return activeInterface;

	}

	public enum BCDeviceNetworkSettingsActiveInterface {
		BCDeviceActiveInterfaceNone, BCDeviceActiveInterfaceWired, BCDeviceActiveInterfaceWireless
	}
}
