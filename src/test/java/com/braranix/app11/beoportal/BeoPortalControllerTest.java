/*
 * Runs the app's real start-up under Robolectric and drives its BeoPortalController against a
 * PortalStandIn server that records each message it receives in received. One test method walks
 * the steps in order, each relying on the state the previous step left: registration, credentials
 * and passphrase renewal, log reports, an anonymous report, activation and subscriptions, and
 * software update. Private fields of the controller are reached by reflection through field.
 */
package com.braranix.app11.beoportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Vector;

import org.braranix.coreservicecomponentbase.coreserviceclientbase.CoreServiceClientBase;
import org.braranix.logreporting.ILogReportingClient;
import org.braranix.logreporting.Types.CustomData;
import org.braranix.logreporting.Types.EventType;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.softwareupdate.SoftwareUpdateClient;
import org.braranix.softwareupdate.types.SoftwareUpdateInfo;
import org.braranix.utilities.SharedPref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;

import com.braranix.app11.App11Application;
import com.braranix.app11.start.AppStart;

import standin.portal.PortalStandIn;

/**
 * The portal jobs, the app started as the start does (AppStart), through the BeoPortalController that the main screen made,
 * against the portal stand-in on the port the app's settings name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeoPortalControllerTest {
	Activity main;
	PortalStandIn portal;
	BeoPortalController controller;

	/** One test, as the app starts once a process: registration and credentials, then log reports, activation and update. */
	@Test
	public void registersFetchesCredentialsReportsLogsAndAsksForUpdates() throws Exception {
		// get blocks until the main activity exists. The portal and the controller come from what
		// the start set up.
		main = AppStart.start(null).get();
		portal = AppStart.portal;
		controller = ((App11Application) main.getApplication()).getBeoPortalController();
		// unreachable, the portal leaves the app unregistered
		int port = new URL(portal.url("")).getPort();
		portal.stop();
		controller.registerProduct(false);
		assertFalse(controller.isProductRegistered());
		portal.start(port, AppStart.directory.getBaseUrl());

		assertNull(controller.requestCredentials());
		controller.registerProduct(false);
		assertTrue(controller.isProductRegistered());
		// Registering a second time must not add a second device on the portal.
		controller.registerProduct(false);
		assertEquals(1, portal.devices.size());
		// the portal's answer is kept for the next start
		assertEquals(portal.devices.get(0).deviceId, SharedPref.getPreferences(main, "BEOPORTAL_SETTINGS_KEY", "BAM_DEVICE_ID"));
		assertTrue(SharedPref.getPreferencesActivation(main, "IS_REGISTERED_KEY", false));

		Credentials credentials = controller.requestCredentials();
		assertEquals(b64("standin-partner"), credentials.credentials.get(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_PARTNER_ID));
		// Six credential entries are expected, and the partner id arrives Base64-encoded.
		assertEquals(6, credentials.credentials.size());
		PortalStandIn.Device device = portal.devices.get(0);
		String old = device.passphrase;
		// Marking the passphrase expired makes the next request renew it. The stored passphrase
		// must then follow the portal's new one.
		device.passphraseExpired = true;
		assertEquals(6, controller.requestCredentials().credentials.size());
		assertNotEquals(old, device.passphrase);
		assertEquals(device.passphrase, SharedPref.getPreferences(main, "BEOPORTAL_SETTINGS_KEY", "BAM_PASSPHRASE"));

		// log reports, each in a session of its own
		File log = new File(main.getCacheDir(), "log.zip");
		FileOutputStream out = new FileOutputStream(log);
		// 70000 zero bytes, which are expected to arrive as a first chunk of 63000 and a last
		// chunk of 7000.
		out.write(new byte[70000]);
		out.close();
		controller.submitBinaryData(log);
		// Each submit runs on a named worker thread. Waiting for it by name finishes one report
		// before the next starts, so the portal's record is in order for the checks below.
		awaitEnd("submitBinaryThread");
		controller.submitCustomData();
		awaitEnd("submitCustomThread");
		controller.submitLogEventData();
		awaitEnd("submitLogThread");
		controller.submitStandardData();
		awaitEnd("submitStandardThread");
		String received = portal.received.toString();
		assertTrue(received, received.contains("FIRST_CHUNK log.zip 63000") && received.contains("LAST_CHUNK log.zip 7000"));
		// Expects the three message names in this order, each followed by one token and then 2, 4
		// and 4. The dots in the pattern do not cross line breaks.
		assertTrue(received, received.matches(".*SubmitCustomEventData \\S+ 2.*SubmitLogEventData \\S+ 4.*SubmitStandardEventData \\S+ 4.*"));
		// One CloseSession per report, since each report opened its own session.
		assertEquals(received, 4, portal.received.stream().filter(s -> s.startsWith("CloseSession")).count());
		assertEquals("OFF", SharedPref.getPreferences(main, "SETTINGS_MAIN_KEY", "LOG_REPORT_KEY"));

		// an anonymous report
		ILogReportingClient anonymous = (ILogReportingClient) field("anonymousLogReportingClient");
		assertEquals(0, anonymous.initialize((IBeoPortalCoreClient) field("beoPortalCoreClientNonGPH")));
		// before is the index the next message gets. openSession is expected to add one entry and
		// the submit the next: with 20 earlier entries, the submit is at index 21.
		int before = portal.received.size();
		assertEquals(0, anonymous.openSession());
		CustomData data = new CustomData();
		data.customDataKey = "1";
		data.customDataValue = "Test1";
		assertEquals(0, anonymous.submitCustomData(EventType.BINARY, new ArrayList<CustomData>(List.of(data))));
		assertEquals(0, anonymous.closeSession());
		assertTrue(portal.received.toString(), portal.received.get(before + 1).startsWith("SubmitCustomEventData"));

		// activation is refused, the services unpaid
		CoreServiceClientBase core = (CoreServiceClientBase) field("coreServiceClientBase");
		// Neither code is 0, which is the core client's success value.
		assertEquals(-10016, core.activateProduct("ANY-KEY"));
		assertEquals(10000, core.isActivated());
		ServiceDesc tuneIn = new ServiceDesc();
		tuneIn.serviceType = ServiceDesc.ServiceType.SERVICETYPE_TUNEIN;
		SubscriptionStatus status = new SubscriptionStatus();
		assertEquals(0, core.getSubscriptionStatus(tuneIn, status));
		assertEquals(SubscriptionStatus.SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNPAID, status.subscriptionStatusType);
		Vector<SubscriptionStatus> attached = new Vector<SubscriptionStatus>();
		assertEquals(0, core.getAttachedServices(attached));
		// The first attached service is TuneIn and unpaid, matching the direct query above.
		assertEquals(ServiceDesc.ServiceType.SERVICETYPE_TUNEIN, attached.get(0).serviceDesc.serviceType);
		assertEquals(SubscriptionStatus.SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNPAID, attached.get(0).subscriptionStatusType);

		// the app holds no update client: one on the app's core client, as the update service is reached
		SoftwareUpdateClient update = new SoftwareUpdateClient();
		assertEquals(0, update.initialize((IBeoPortalCoreClient) field("beoPortalCoreClientNonGPH")));
		SoftwareUpdateInfo info = new SoftwareUpdateInfo();
		assertEquals(0, update.getUpdate(23, "1.0", info));
		assertTrue(info.isAvailable);
		assertEquals("2.0", info.version);
		assertEquals(0, update.acknowledgeSoftwareVersionInstalled(23, "2.0"));
		assertEquals("[2.0]", portal.installedVersions.toString());
		// A version given as a word is answered with -10035 instead of 0.
		assertEquals(-10035, update.getUpdate(23, "two", info));
	}

	/**
	 * Reads a private field of the controller by name, so renaming that field breaks this test
	 * only at run time.
	 */
	private Object field(String name) throws Exception {
		Field field = BeoPortalController.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(controller);
	}

	/** Waits until the controller's worker thread of that name has ended. */
	private static void awaitEnd(String threadName) throws InterruptedException {
		// Joins each live thread of that name for up to 30 seconds. A thread that has already
		// ended is not found, and the wait then returns at once.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals(threadName)) {
				thread.join(30000);
			}
		}
	}

	private static String b64(String text) {
		// Encodes using the platform's default charset.
		return Base64.getEncoder().encodeToString(text.getBytes());
	}
}
