/*
 * Maps trackpad kinds to an uppercase wire literal at index 0 and a readable label at index 1,
 * built once in a static block. stringFromType returns one side of the pair for a kind.
 * typeFromString scans for a matching literal and returns the undefined kind, logging a warning,
 * when none matches.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

public class BCTrackpadNotificationTypes {

	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.notification";
	private static String CLASS_NAME = "BCTrackpadNotificationTypes";

	public static enum BCTrackpadNotificationType {
		/**
		 * The undefined kind has no map entry, so stringFromType returns null for it.
		 */
		BCTrackpadNotificationTypeUndefined, BCTrackpadNotificationTypeNone, BCTrackpadNotificationTypeStandard,
	}

	private static HashMap<BCTrackpadNotificationType, ArrayList<String>> types = new HashMap<BCTrackpadNotificationType, ArrayList<String>>();

	private static ArrayList<String> typeData;

	// initialize the notification type hashmap
	static {

		typeData = new ArrayList<String>();
		typeData.add("NONE");
		typeData.add("None");
		types.put(
				BCTrackpadNotificationType.BCTrackpadNotificationTypeNone,
				typeData);

		typeData = new ArrayList<String>();
		typeData.add("STANDARD");
		typeData.add("Standard");
		types.put(
				BCTrackpadNotificationType.BCTrackpadNotificationTypeStandard,
				typeData);
	}

	public static String stringFromType(
			BCTrackpadNotificationType type, boolean friendly) {

		String typeData = null;

		synchronized (types) {
			ArrayList<String> typeList = types.get(type);

			// E.g. Standard with friendly true gives "Standard" and with false gives "STANDARD"; a
			// null or undefined kind gives null.
			if (typeList != null)
				typeData = typeList.get(friendly ? 1 : 0);
		}

		return typeData;
	}

	public static BCTrackpadNotificationType typeFromString(
			String string) {

		BCTrackpadNotificationType type = BCTrackpadNotificationType.BCTrackpadNotificationTypeUndefined;

		synchronized (types) {

			Iterator<Map.Entry<BCTrackpadNotificationType, ArrayList<String>>> iter = types
					.entrySet().iterator();

			while (iter.hasNext()) {

				Map.Entry<BCTrackpadNotificationType, ArrayList<String>> entry = iter
						.next();

				// Case-sensitive, so a lowercase "standard" does not match and falls through to
				// the undefined kind.
				if (entry.getValue().get(0).equals(string)) {
					type = entry.getKey();
					break;
				}
			}
		}

		if (BCTrackpadNotificationType.BCTrackpadNotificationTypeUndefined == type) {
			// Logged on every miss, including a null argument, which is appended to the message as
			// "null".
			JLogger.warn(PACKAGE_NAME, CLASS_NAME,
					"Undefined keyboard notification type: " + string);
		} 

		return type;
	}
}
