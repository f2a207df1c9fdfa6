/*
 * Converts each harvest action to the string the device uses and back. It uses one static table,
 * filled at class load and locked during each lookup.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.HashMap;
import java.util.Map;

public class BCDeviceHarvestActionValues {
	public enum BCDeviceHarvestAction {
		NONE, HARVEST, RESET
	}

	private static HashMap<BCDeviceHarvestAction, String> actionValues = new HashMap<BCDeviceHarvestActionValues.BCDeviceHarvestAction, String>();

	static {
		actionValues.put(BCDeviceHarvestAction.NONE, "none");
		actionValues.put(BCDeviceHarvestAction.HARVEST, "harvest");
		actionValues.put(BCDeviceHarvestAction.RESET, "reset");
	}

	public BCDeviceHarvestActionValues() {

	}

	/**
	 * A null action yields null.
	 */
	public static String stringFromAction(BCDeviceHarvestAction action) {
		synchronized (actionValues) {
			String toReturn = actionValues.get(action);
			return toReturn;
		}
	}

	/**
	 * Scans the table for an equal string. For example, "harvest" gives HARVEST, and anything
	 * unmatched, null included, gives null.
	 */
	public static BCDeviceHarvestAction actionFromString(String action) {
		synchronized (actionValues) {
			BCDeviceHarvestAction toReturn = null;
			for (Map.Entry<BCDeviceHarvestAction, String> hashmapEntry : actionValues
					.entrySet()) {
				if (hashmapEntry.getValue().equals(action)) {
					toReturn = hashmapEntry.getKey();
					break;
				}
			}
			return toReturn;
		}
	}
}
