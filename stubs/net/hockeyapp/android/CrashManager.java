package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-report service (its server is gone): registering only notes the app id;
 * no crash report is collected or sent.
 */
public class CrashManager {

	public static void register(Context context, String appIdentifier, CrashManagerListener listener) {
		Log.d("CrashManager", "register " + appIdentifier + " (crash reports are not sent)");
	}
}
