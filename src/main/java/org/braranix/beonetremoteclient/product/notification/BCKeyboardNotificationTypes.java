/*
 * Translates between the keyboard notification enum and its protocol and display strings. A static
 * table, filled once when the class loads, maps each type except Undefined to a two-element list:
 * protocol constant first, display label second. stringFromType indexes that list. typeFromString
 * scans the table for a matching protocol constant and falls back to Undefined with a logged
 * warning. Both lookups synchronize on the table.
 */
package org.braranix.beonetremoteclient.product.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cytarex.logmanager.JLogger;

public class BCKeyboardNotificationTypes {	
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.notification";
	private static String CLASS_NAME = "BCKeyboardNotificationTypes";		
		
	public enum BCKeyboardNotificationType {
		BCKeyboardNotificationTypeUndefined,
		BCKeyboardNotificationTypeNone,
		BCKeyboardNotificationTypeStandard,
		BCKeyboardNotificationTypeWww,
		BCKeyboardNotificationTypeEmail
	}
 	
	/**
	 * Undefined has no entry here, so it has no string form in either direction.
	 */
	private static HashMap<BCKeyboardNotificationType, ArrayList<String>> types = new HashMap<BCKeyboardNotificationType, ArrayList<String>>();
	
	/**
	 * Types are stored as a 2 element array list, with the first element being the protocol constant 
	 * and the second element being a user friendly variant.
	 */
 	
	static {
		ArrayList<String> typeData = new ArrayList<String>();
		typeData.add("NONE");
		typeData.add("None");
		types.put(BCKeyboardNotificationType.BCKeyboardNotificationTypeNone, typeData);
		
		typeData = new ArrayList<String>();
		typeData.add("STANDARD");
		typeData.add("Standard");
		types.put(BCKeyboardNotificationType.BCKeyboardNotificationTypeStandard, typeData);
		
		typeData = new ArrayList<String>();
		typeData.add("WWW");
		typeData.add("WWW (Web)");
		types.put(BCKeyboardNotificationType.BCKeyboardNotificationTypeWww, typeData);
		
		typeData = new ArrayList<String>();
		typeData.add("EMAIL");
		typeData.add("E-mail");
		types.put(BCKeyboardNotificationType.BCKeyboardNotificationTypeEmail, typeData);
	}
	
	/**
	 * friendly selects index 1 (the label), otherwise index 0 (the protocol constant). For
	 * example, Www gives "WWW (Web)" when friendly and "WWW" when not. A null or Undefined type
	 * returns null.
	 */
	public static String stringFromType(BCKeyboardNotificationType type, boolean friendly) {
		String stringType = null;
		synchronized (types) {
			ArrayList<String> typeData = types.get(type);
			if (typeData != null) {
				stringType = typeData.get(friendly ? 1 : 0);
			}
			return stringType;
		}
	}
	
	/**
	 * Matching is exact and case-sensitive, and uses the protocol constant only. For example,
	 * "EMAIL" yields Email, but "Email" or "E-mail" yield Undefined. A null argument also yields
	 * Undefined, because equals(null) is false.
	 */
	public static BCKeyboardNotificationType typeFromString(String type) {
		BCKeyboardNotificationType typeEnum = BCKeyboardNotificationType.BCKeyboardNotificationTypeUndefined;		
		synchronized (types) {
			Iterator<Map.Entry<BCKeyboardNotificationType, ArrayList<String>>> iterator = types.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<BCKeyboardNotificationType, ArrayList<String>> typeData = iterator.next();
				if (typeData.getValue().get(0).equals(type)) {
					typeEnum = typeData.getKey();
					break;
				}
			}
		}
		
		// The warning is logged after the lock is released.
		if (BCKeyboardNotificationType.BCKeyboardNotificationTypeUndefined == typeEnum) {
			JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Undefined keyboard notification type: " + type);	
		}
		
		return typeEnum;
	}		
}
