/*
 * Starts the app and calls the net radio controller's account methods in order: fetch countries,
 * sign up twice with one username, log in wrong then right, log out. Login and logout are checked
 * through the SharedPreferences file the controller writes, under the USERNAME and PASSWORD keys.
 * The order matters: the login needs the account made by the first sign-up, and the logout check
 * needs the saved login.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.tunein.TuneInCountryDetails;
import org.braranix.netradio.tunein.TuneInWrapper.TuneInSignUpValues;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import com.braranix.app11.App11Application;

/** The net radio account: countries, sign-up, log in and log out, against the directory stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetRadioAccountTest {

	@Test
	public void fetchesCountriesSignsUpLogsInAndOut() throws Exception {
		App11Application app = StartedApp.start();
		INetRadioController netRadio = app.getNetRadioControllerInstance();
		// The test reads the same preferences file as the controller by opening it by name; mode 0
		// is private.
		SharedPreferences settings = app.getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0);

		List<TuneInCountryDetails> countries = netRadio.fetchCountriesFromTuneIn();
		assertEquals(2, countries.size());
		assertEquals("Denmark", countries.get(0).getCountryName());
		assertEquals("r101", countries.get(0).getCountryId());

		assertTrue(netRadio.signUpTuneInAccount("nordic", "fjord", "nordic@example.org", "Aarhus", "r101")
				.containsKey(TuneInSignUpValues.TUNE_IN_SIGN_UP_OK));
		// The second sign-up reuses "nordic", so its answer carries an error message instead of
		// the OK key.
		assertEquals("The username is already taken", netRadio.signUpTuneInAccount("nordic", "other",
				"nordic@example.org", "Aarhus", "r101").get(TuneInSignUpValues.TUNE_IN_SIGN_UP_ERROR_MESSAGE));

		// The wrong password is rejected before the right one stores the username.
		assertFalse(netRadio.validateTuneInLogin("nordic", "wrong"));
		assertTrue(netRadio.validateTuneInLogin("nordic", "fjord"));
		assertEquals("nordic", settings.getString("USERNAME", null));

		assertTrue(netRadio.logoutTuneInAccount());
		// After logout both stored credentials read back as null.
		assertNull(settings.getString("USERNAME", null));
		assertNull(settings.getString("PASSWORD", null));
	}
}
