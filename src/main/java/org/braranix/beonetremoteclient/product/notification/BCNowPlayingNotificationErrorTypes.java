/*
 * Maps each now-playing error kind to a pair of strings, a wire literal at index 0 and a readable
 * label at index 1, filled once in a static block. stringFromType looks a kind up and returns one
 * side of the pair. typeFromString scans the map for a matching literal and falls back to the
 * undefined kind, logging a warning. Both lookups lock on the shared map while they read it.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

public class BCNowPlayingNotificationErrorTypes {

	/**
	 * Tag values passed to the logger so a warning names the class it came from.
	 */
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.notification";
	private static String CLASS_NAME   = "BCNowPlayingNotificationErrorTypes";

	public static enum BCNowPlayingNotificationErrorType {
		/**
		 * Has no entry in the map, so stringFromType returns null for it, and typeFromString
		 * returns it when nothing matches.
		 */
		BCNowPlayingNotificationErrorTypeUndefined,
		BCNowPlayingNotificationErrorTypeStreamNotSupported,
		BCNowPlayingNotificationErrorTypeStreamNotAvailable,
		BCNowPlayingNotificationErrorTypeBufferError,
		BCNowPlayingNotificationErrorTypePermissionDenied,
		BCNowPlayingNotificationErrorTypeUnknownError,
	}

	static HashMap<BCNowPlayingNotificationErrorType, ArrayList<String>> types = new HashMap<BCNowPlayingNotificationErrorType, ArrayList<String>>();

	/**
	 * Scratch reference reused by the static block; each kind gets a new list, so no two map
	 * entries share one.
	 */
	static ArrayList<String> typesData;

	// initialize now playing notification error type hash map
	static {
		typesData = new ArrayList<String>();
		typesData.add("streamNotSupported");
		typesData.add("Stream not supported");
		types.put(BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeStreamNotSupported, typesData);

		typesData = new ArrayList<String>();
		typesData.add("streamNotAvailable");
		typesData.add("Stream not available");
		types.put(BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeStreamNotAvailable, typesData);
		
		typesData = new ArrayList<String>();
		typesData.add("bufferError");
		typesData.add("Buffer error");
		types.put(BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeBufferError, typesData);
		
		typesData = new ArrayList<String>();
		typesData.add("permissionDenied");
		typesData.add("Permission denied");
		types.put(BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypePermissionDenied, typesData);
		
		typesData = new ArrayList<String>();
		typesData.add("unknownError");
		typesData.add("Unknown error");
		types.put(BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeUnknownError, typesData);
	}

	public static String stringFromType(BCNowPlayingNotificationErrorType type, boolean friendly) {
		String typeData = null;

		synchronized (types) {
			ArrayList<String> typeList = types.get(type);

			// A kind with no entry, such as the undefined one or null, leaves the result null;
			// friendly true picks index 1, e.g. BufferError with true gives "Buffer error" and
			// with false gives "bufferError".
			if (typeList != null)
				typeData = typeList.get(friendly ? 1 : 0);
		}

		return typeData;
	}

	public static BCNowPlayingNotificationErrorType typeFromString(String string) {
		BCNowPlayingNotificationErrorType type = BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeUndefined;

		synchronized (types) {
			Iterator<Map.Entry<BCNowPlayingNotificationErrorType, ArrayList<String>>> iter = types.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry<BCNowPlayingNotificationErrorType, ArrayList<String>> entry = iter.next();

				// Compares only index 0 and is case-sensitive, so "bufferError" matches but
				// "Buffer error" or "BUFFERERROR" does not; a null argument matches nothing.
				if (entry.getValue().get(0).equals(string)) {
					type = entry.getKey();
					break;
				}
			}
		}

		if (BCNowPlayingNotificationErrorType.BCNowPlayingNotificationErrorTypeUndefined == type) {
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined now playing notification error type: " + string);
		}

		return type;
	}
}
