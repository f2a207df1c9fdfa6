/*
 * Stores and reads boolean flags under a caller-supplied key in the application's private
 * "SETTINGS_MAIN_KEY" preferences. Both accessors reopen the preferences from the activity's
 * application context on each call and share the static fields.
 */
package com.braranix.app11.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ActivationDetailsHolder
{
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	public static void viewDemo() {

	}

	public static void laterDetail() {

	}

	public static void skipDetail() {

	}

	public static void submitdetail(String name, String email, String Country) {

	}

	public static void setPrefrences(Activity activity, String getid,boolean status)
	{
		preferences = activity.getApplicationContext().getSharedPreferences("SETTINGS_MAIN_KEY", Context.MODE_PRIVATE);
		editor = preferences.edit();
		editor.putBoolean(getid, status);
		// commit writes synchronously, so a getPreferences call right after this one already sees
		// the new value.
		editor.commit();
	}
	
	public static boolean getPreferences(Activity activity, String getid,boolean status)
	{
		boolean showDetailsScreen;
		preferences = activity.getApplicationContext().getSharedPreferences("SETTINGS_MAIN_KEY", Context.MODE_PRIVATE);
		// status only picks the default for a key that was never stored: an unset key with status
		// true returns true.
		if(status)
			 showDetailsScreen= preferences.getBoolean(getid, true);
		 else
			 showDetailsScreen= preferences.getBoolean(getid, false);

		return showDetailsScreen;
	
	}
	


}
