/*
 * Drives StartScreenActivity under Robolectric: each test builds a fresh activity with the network
 * reported up, then taps its views and checks three things: which activity it starts, the errors
 * on its fields and the stored isShowRegistration flag. The registration test sends the submit
 * button through a missing name, a malformed email and a complete form. The later test checks the
 * skip path. The network test takes the activity offline, follows the reconnect countdown and
 * brings it back online.
 */
package com.braranix.app11.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.app11.MainActivity;
import com.braranix.app11.StartScreenActivity;
import com.braranix.app11.fragments.CountryDilaogFragment;
import com.garvilin.BeoMusic.R;

import org.braranix.utilities.SharedPref;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen: the first-run registration form, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	private StartScreenActivity activity;

	@Before
	public void start() {
		// The network is reported up before the activity is built, so every test starts from the
		// online state; the offline test then changes it.
		Screens.wifiUp();
		activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
		Screens.idle(100);
	}

	@Test
	public void registrationRejectsMissingNameAndSubmitsWithPickedCountry() {
		EditText name = (EditText) activity.findViewById(R.id.name_edit_text);
		((EditText) activity.findViewById(R.id.email_edit_text)).setText("ann@example.com");
		activity.findViewById(R.id.country_relative_layout).performClick();
		Screens.idle(100);
		// The dialog is found by the "country" tag the click opened it under; the idle above lets
		// the fragment transaction commit first.
		CountryDilaogFragment dialog = (CountryDilaogFragment) activity.getSupportFragmentManager().findFragmentByTag("country");
		ListView countries = (ListView) dialog.getDialog().findViewById(R.id.country_list_view);
		// Position 2 is clicked with id 2, and the list's item at that position must then appear
		// as the chosen country's text.
		countries.performItemClick(null, 2, 2);
		assertEquals(countries.getItemAtPosition(2), ((TextView) activity.findViewById(R.id.country_text_view)).getText().toString());

		activity.findViewById(R.id.submit_button).performClick();
		// Email and country are already filled, so the error can only come from the empty name,
		// and no started activity shows the submit went nowhere.
		assertNotNull(name.getError());
		assertNull(shadowOf(activity).getNextStartedActivity());

		name.setText("Ann");
		EditText email = (EditText) activity.findViewById(R.id.email_edit_text);
		email.setText("ann@example");
		// The email error is cleared first so the next assertion can only pass on an error set by
		// this submit.
		email.setError(null);
		activity.findViewById(R.id.submit_button).performClick();
		assertNotNull(email.getError());
		assertNull(shadowOf(activity).getNextStartedActivity());

		email.setText("ann@example.com");
		activity.findViewById(R.id.submit_button).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The default is true, so this passes only if the successful submit stored false.
		assertFalse(SharedPref.getPreferencesActivation(activity, "isShowRegistration", true));
	}

	@Test
	public void laterOpensMainScreenAndAsksAgainNextStart() {
		activity.findViewById(R.id.later_button).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The default is false, so this passes only if later stored true, which keeps the form for
		// the next start.
		assertTrue(SharedPref.getPreferencesActivation(activity, "isShowRegistration", false));
	}

	@Test
	public void withoutNetworkTheStartWaitsAndGoesOnWhenItComes() {
		activity.onNetworkStateChanged(false);
		Screens.idle(100);
		assertNull(activity.findViewById(R.id.register_text_view));
		// the network check counts the seconds down from 10 to 0
		TextView seconds = (TextView) activity.findViewById(R.id.reconnect_text_view_seconds);
		Screens.idle(3500);
		// The shown number is read, not fixed, so the check does not depend on when the countdown
		// began; one more second must lower it by one, e.g. 7 becomes " 6 ", padded with a space
		// each side.
		int shown = Integer.parseInt(seconds.getText().toString().trim());
		Screens.idle(1000);
		assertEquals(" " + (shown - 1) + " ", seconds.getText().toString());
		Screens.idle(10000);
		// Ten more seconds outlast any remaining count, so the countdown must have stopped at 0
		// rather than going below it.
		assertEquals(" 0 ", seconds.getText().toString());
		activity.onNetworkStateChanged(true);
		Screens.idle(100);
		assertNotNull(activity.findViewById(R.id.register_text_view));
	}
}
