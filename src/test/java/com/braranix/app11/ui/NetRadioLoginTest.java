/*
 * Starts the whole app with AppStart, so PortalStandIn and NetRadioDirectoryStandIn are running,
 * then opens settings from the main screen, taps the net radio login row and signs in. Success
 * means the dialog closes within about 10 s and two preferences are saved: the user name, and a
 * browsing endpoint equal to the base URL of the directory that the portal handed out.
 */
package com.braranix.app11.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braranix.app11.SettingScreenActivity;
import com.braranix.app11.start.AppStart;
import com.garvilin.BeoMusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Net radio login from the settings screen, the app started as the start does: it signs in at the directory the portal names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetRadioLoginTest {

	@Test
	public void firstLoginSignsInAtTheDirectoryThePortalNames() throws Exception {
		Activity main = AppStart.start(null).get();
		main.findViewById(R.id.settingImageButton).performClick();
		// The settings button only records an intent; the activity is built from it here.
		SettingScreenActivity settings = Robolectric.buildActivity(SettingScreenActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		Screens.waitFor(600);
		View row = Screens.withText(settings.getWindow().getDecorView(), settings.getString(org.braranix.dlna.R.string.TUNEIN_LOGIN));
		// The text view found by the login string may sit inside nested layouts, so parents are
		// climbed until reaching the ListView's direct child, which performItemClick needs in
		// order to find the row's position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.userNameEditText)).setText("listener");
		((EditText) dialog.findViewById(R.id.passwordEditText)).setText("secret");
		dialog.findViewById(R.id.loginButton).performClick();
		// Polls up to 100 times, about 10 s of real and looper time, because the login reply
		// arrives from another thread.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) {
			Screens.waitFor(100);
		}
		assertFalse(dialog.isShowing());
		assertEquals("listener", settings.getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0).getString("USERNAME", null));
		assertEquals(AppStart.directory.getBaseUrl(),
				settings.getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0).getString("BROWSING_ENDPOINT_URL", null));
	}
}
