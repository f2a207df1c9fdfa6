/*
 * Maps each DLNA settings action to the lowercase string the device uses, and maps strings back to
 * actions. Both directions use one static table that is filled when the class loads, and each
 * lookup locks that table.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.HashMap;
import java.util.Map;

public class BCDeviceDlnaSettingsValues {
	public enum BCDeviceDlnaSettingsAction
	{
	    BCDeviceDlnaSettingsActionNone,
	    BCDeviceDlnaSettingsActionHarvest,
	    BCDeviceDlnaSettingsActionReset
	};
	private static HashMap<BCDeviceDlnaSettingsAction, String> actionValues = new HashMap<BCDeviceDlnaSettingsValues.BCDeviceDlnaSettingsAction, String>();
	static {
		actionValues.put(BCDeviceDlnaSettingsAction.BCDeviceDlnaSettingsActionNone,"none");
		actionValues.put(BCDeviceDlnaSettingsAction.BCDeviceDlnaSettingsActionHarvest,"harvest");
		actionValues.put(BCDeviceDlnaSettingsAction.BCDeviceDlnaSettingsActionReset,"reset");
	}

	public BCDeviceDlnaSettingsValues() {
	}

	/**
	 * A null action, or one missing from the table, yields null because the table holds no null
	 * key.
	 */
	public static String stringFromAction(
			BCDeviceDlnaSettingsAction action) {
		synchronized (actionValues) {
			String toReturn = actionValues.get(action);
			return toReturn;
		}
	}

	/**
	 * Scans the table for the first string equal to the argument. For example, "reset" gives
	 * BCDeviceDlnaSettingsActionReset, while an unknown or null string gives null.
	 */
	public static BCDeviceDlnaSettingsAction actionFromString(String action) {
		synchronized (actionValues) {
			BCDeviceDlnaSettingsAction toReturn = null;
			for (Map.Entry<BCDeviceDlnaSettingsAction, String> hashmapEntry : actionValues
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
