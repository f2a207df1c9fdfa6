package com.braranix.app11.beoportal;

import static org.junit.Assert.assertEquals;

import org.braranix.netradio.tunein.TuneInCredentials;
import org.braranix.utilities.SharedPref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.braranix.app11.App11Application;
import com.braranix.app11.App11Controller;
import com.braranix.app11.MainActivity;

import standin.portal.PortalStandIn;

/** Net radio asks for its credentials: the app registers with the portal, fetches and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class NetRadioCredentialsTest {
	@Test
	public void netRadioGetsAndKeepsItsCredentials() throws Exception {
		PortalStandIn portal = new PortalStandIn();
		portal.start(0, BeoPortalControllerTest.DIRECTORY);
		try {
			App11Application app = (App11Application) RuntimeEnvironment.getApplication();
			SharedPref.setPrefrences(app, "BEOPORTAL_SETTINGS_KEY", "NON_GPH_URL", portal.url("/registration"));
			Robolectric.buildActivity(MainActivity.class).setup();
			TuneInCredentials credentials = ((App11Controller) app.getApp11ControllerInstance()).onTuneInCredentialsNotAvailable();
			assertEquals("standin-partner", credentials.getPartnerId());
			assertEquals("standin-partner", SharedPref.getPreferences(app, "TUNE_IN_SETTINGS_MAIN_KEY", "PARTNER_ID"));
			assertEquals(1, portal.devices.size());
		} finally {
			portal.stop();
		}
	}
}
