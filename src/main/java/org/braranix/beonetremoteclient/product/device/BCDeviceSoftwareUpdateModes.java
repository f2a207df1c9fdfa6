/*
 * Maps each software-update mode constant to the text the device uses for it, and back. The static
 * block fills the map once when the class loads. Both lookups then read it while holding the map's
 * lock.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BCDeviceSoftwareUpdateModes {
    public enum BCDeviceSoftwareUpdateAvailableModes {
        manual,
        automatic,
        synchronisedManual,
        synchronisedAutomatic
    }

    /**
     * Each value equals its constant's name, so stringFromAvailbaleMode(automatic) yields
     * "automatic".
     */
    private static HashMap<BCDeviceSoftwareUpdateAvailableModes, String> availableModeValues = new HashMap<BCDeviceSoftwareUpdateAvailableModes, String>();

    static {
        availableModeValues.put(BCDeviceSoftwareUpdateAvailableModes.manual, "manual");
        availableModeValues.put(BCDeviceSoftwareUpdateAvailableModes.automatic, "automatic");
        availableModeValues.put(BCDeviceSoftwareUpdateAvailableModes.synchronisedManual, "synchronisedManual");
        availableModeValues.put(BCDeviceSoftwareUpdateAvailableModes.synchronisedAutomatic, "synchronisedAutomatic");
    }


    public static String stringFromAvailbaleMode(
            BCDeviceSoftwareUpdateAvailableModes availableMode) {

        synchronized (availableModeValues) {

            // A null mode finds no entry and returns null.
            return (String) availableModeValues.get(availableMode);
        }
    }

    /**
     * Scans the entries one by one and returns the first key whose text equals the argument,
     * case-sensitively. For example, "synchronisedManual" gives synchronisedManual, while "Manual"
     * or null gives null.
     */
    public static BCDeviceSoftwareUpdateAvailableModes availableModeFromString(
            String string) {

        BCDeviceSoftwareUpdateAvailableModes availableMode = null;

        synchronized (availableModeValues) {

            Iterator<Map.Entry<BCDeviceSoftwareUpdateAvailableModes, String>> iterator = availableModeValues
                    .entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<BCDeviceSoftwareUpdateAvailableModes, String> entry = (Map.Entry<BCDeviceSoftwareUpdateAvailableModes, String>) iterator
                        .next();

                if (((String) (entry.getValue())).equals(string)) {

                    availableMode = (BCDeviceSoftwareUpdateAvailableModes) entry
                            .getKey();
                    break;
                }
            }
        }

        return availableMode;
    }

}
