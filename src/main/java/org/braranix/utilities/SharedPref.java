/*
 * Reads and writes string and boolean values in private SharedPreferences files, committing each
 * write synchronously. Boolean settings always use the file named SETTINGS_MAIN_KEY. The static
 * fields only hold the last file and editor used and are reassigned on every call.
 */
package org.braranix.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	public static void setPrefrences(Context con, String KEY_name,
			String KEY_value, String value) {
		// KEY_name names the preferences file and KEY_value names the entry; mode 0 is private.
		preferences = con.getSharedPreferences(KEY_name, 0);
		editor = preferences.edit();
		editor.putString(KEY_value, value);
		editor.commit();
	}

	public static String getPreferences(Context con, String KEY_name,
			String KEY_value) {
		preferences = con.getSharedPreferences(KEY_name, 0);
		// Returns null when the key is absent.
		String value = preferences.getString(KEY_value, null);
		return value;
	}

	public static void setPrefrencesActivation(Context con, String KEY_value,
			boolean value) {
		preferences = con.getSharedPreferences("SETTINGS_MAIN_KEY", 0);
		editor = preferences.edit();
		editor.putBoolean(KEY_value, value);
		editor.commit();
	}

	public static boolean getPreferencesActivation(Context con,
			String KEY_value, boolean defvalue) {
		preferences = con.getSharedPreferences("SETTINGS_MAIN_KEY", 0);
		// Both branches amount to getBoolean(KEY_value, defvalue), so the caller's default is
		// returned when the key is missing.
		boolean value = true;
		if (defvalue)
			value = preferences.getBoolean(KEY_value, true);
		else
			value = preferences.getBoolean(KEY_value, false);
		return value;
	}
	
	public static void clearPref(Context con, String KEY_name)
	{
		preferences = con.getSharedPreferences(KEY_name, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		
	}
}
