/*
 * Base activity that registers the crash manager every time an activity starts, with automatic
 * crash upload, device data and device identifier all enabled, so subclasses report crashes
 * without setup of their own.
 */
package com.braranix.app11;

import android.support.v4.app.FragmentActivity;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

public class BaseActivity extends FragmentActivity {

	@Override
	protected void onStart() {
		super.onStart();
		CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID",new CrashManagerListener() {

						@Override
						public boolean shouldAutoUploadCrashes() {
							return true;
						}

						@Override
						public boolean includeDeviceData() {
							return true;
						}

						@Override
						public boolean includeDeviceIdentifier() {
							return true;
						}

					});
	
	}

}
