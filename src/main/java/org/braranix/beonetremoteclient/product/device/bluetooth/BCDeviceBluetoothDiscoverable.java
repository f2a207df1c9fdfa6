/*
 * Converts Bluetooth discoverability modes between enum constants and their string forms. A static
 * map, filled once when the class loads, holds one string for each of the three constants. Both
 * lookups lock on that map.
 */
package org.braranix.beonetremoteclient.product.device.bluetooth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCDeviceBluetoothDiscoverable {

    public enum BCBluetoothDiscoverableEnum {
        BCBluetoothDiscoverable, 
        BCBluetoothNotDiscoverable, 
        BCBluetoothLimitedDiscoverable
    }

    /**
     * One entry per constant, with distinct strings, so the lookup works both ways.
     */
    private static HashMap<BCBluetoothDiscoverableEnum, String> discoverableValues = new HashMap<BCBluetoothDiscoverableEnum, String>();
    static {
        discoverableValues.put(BCBluetoothDiscoverableEnum.BCBluetoothDiscoverable, "discoverable");
        discoverableValues.put(BCBluetoothDiscoverableEnum.BCBluetoothLimitedDiscoverable, "limitedDiscoverable");
        discoverableValues.put(BCBluetoothDiscoverableEnum.BCBluetoothNotDiscoverable, "notDiscoverable");
    }

    /**
     * Scans the entries for a value equal to the argument, for example "limitedDiscoverable" gives
     * BCBluetoothLimitedDiscoverable; an unknown string or null matches nothing and returns null.
     */
    public static BCBluetoothDiscoverableEnum getBluetoothDiscoverableFromString(String string) {
        synchronized (discoverableValues) {
            BCBluetoothDiscoverableEnum value = null;
            Iterator<Map.Entry<BCBluetoothDiscoverableEnum, String>> iterator = discoverableValues.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<BCBluetoothDiscoverableEnum, String> entry = iterator.next();
                if (entry.getValue().equals(string)) {
                    value = entry.getKey();
                    break;
                }
            }

            return value;
        }
    }

    /**
     * A direct HashMap get, so a null key returns null rather than throwing.
     */
    public static String getValueForDiscoverability(BCBluetoothDiscoverableEnum enumKey) {
        synchronized (discoverableValues) {
            String value = discoverableValues.get(enumKey);
            return value;
        }
    }
}
