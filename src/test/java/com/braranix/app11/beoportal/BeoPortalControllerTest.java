package com.braranix.app11.beoportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.ContextWrapper;
import standin.portal.PortalStandIn;

/** The portal jobs, from BeoPortalController down to the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeoPortalControllerTest {
	/** The activity that creates the controller: a Context that hears its results. */
	static class Host extends ContextWrapper implements IBeoPortalControllerListener {
		final List<String> results = new ArrayList<String>();

		Host() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void onResultRecieved(Operation operation, boolean success, String errorMessage, Object receivedObject) {
			results.add(operation + " " + success);
		}
	}

	/** The net radio directory that the portal's credentials name; these tests never reach it. */
	static final String DIRECTORY = "http://127.0.0.1:1/";

	PortalStandIn portal;
	Host host;
	BeoPortalController controller;

	@Before
	public void setUp() throws Exception {
		portal = new PortalStandIn();
		portal.start(0, DIRECTORY);
		host = new Host();
		SharedPref.setPrefrences(host, "BEOPORTAL_SETTINGS_KEY", "NON_GPH_URL", portal.url("/registration"));
		controller = new BeoPortalController(host);
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	@Test
	public void registersOnceAndKnowsIt() {
		assertFalse(controller.isProductRegistered());
		controller.registerProduct(false);
		assertTrue(controller.isProductRegistered());
		controller.registerProduct(false);
		assertEquals(1, portal.devices.size());
		assertEquals("[REGISTER_PRODUCT true, REGISTER_PRODUCT true]", host.results.toString());
		// the portal's answer is kept for the next start
		assertEquals(portal.devices.get(0).deviceId, SharedPref.getPreferences(host, "BEOPORTAL_SETTINGS_KEY", "BAM_DEVICE_ID"));
		assertTrue(new BeoPortalController(host).isProductRegistered());
	}

	@Test
	public void staysUnregisteredWhenThePortalIsUnreachable() throws Exception {
		portal.stop();
		controller.registerProduct(false);
		assertFalse(controller.isProductRegistered());
		assertEquals("[REGISTER_PRODUCT false]", host.results.toString());
		portal.start(0, DIRECTORY);
	}

	@Test
	public void fetchesNetRadioCredentialsOnlyWhenRegistered() {
		assertNull(controller.requestCredentials());
		controller.registerProduct(false);
		Credentials credentials = controller.requestCredentials();
		assertEquals(b64("standin-partner"), credentials.credentials.get(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_PARTNER_ID));
		assertEquals(6, credentials.credentials.size());
	}

	@Test
	public void renewsAnExpiredPassphraseAndRetries() {
		controller.registerProduct(false);
		PortalStandIn.Device device = portal.devices.get(0);
		String old = device.passphrase;
		device.passphraseExpired = true;
		assertEquals(6, controller.requestCredentials().credentials.size());
		assertNotEquals(old, device.passphrase);
		assertEquals(device.passphrase, SharedPref.getPreferences(host, "BEOPORTAL_SETTINGS_KEY", "BAM_PASSPHRASE"));
	}

	@Test
	public void reportsLogsInSessions() throws Exception {
		controller.registerProduct(false);
		File log = new File(host.getCacheDir(), "log.zip");
		FileOutputStream out = new FileOutputStream(log);
		out.write(new byte[70000]);
		out.close();
		controller.submitBinaryData(log);
		awaitEnd("submitBinaryThread");
		controller.submitCustomData();
		awaitEnd("submitCustomThread");
		controller.submitLogEventData();
		awaitEnd("submitLogThread");
		controller.submitStandardData();
		awaitEnd("submitStandardThread");
		assertTrue(host.results.containsAll(
				List.of("SUBMIT_BINARY true", "SUBMIT_CUSTOM true", "SUBMIT_LOG_EVENT true", "SUBMIT_STANDARD true")));
		String received = portal.received.toString();
		assertTrue(received, received.contains("FIRST_CHUNK log.zip 63000") && received.contains("LAST_CHUNK log.zip 7000"));
		assertTrue(received, received.matches(".*SubmitCustomEventData \\S+ 2.*SubmitLogEventData \\S+ 4.*SubmitStandardEventData \\S+ 4.*"));
		assertEquals(received, 4, portal.received.stream().filter(s -> s.startsWith("CloseSession")).count());
		assertEquals("OFF", SharedPref.getPreferences(host, "SETTINGS_MAIN_KEY", "LOG_REPORT_KEY"));
	}

	@Test
	public void reportsAnonymously() throws Exception {
		controller.registerProduct(false);
		controller.isProductRegistered();
		ILogReportingClient anonymous = (ILogReportingClient) field("anonymousLogReportingClient");
		assertEquals(0, anonymous.initialize((IBeoPortalCoreClient) field("beoPortalCoreClientNonGPH")));
		assertEquals(0, anonymous.openSession());
		CustomData data = new CustomData();
		data.customDataKey = "1";
		data.customDataValue = "Test1";
		assertEquals(0, anonymous.submitCustomData(EventType.BINARY, new ArrayList<CustomData>(List.of(data))));
		assertEquals(0, anonymous.closeSession());
		assertTrue(portal.received.toString(), portal.received.get(1).startsWith("SubmitCustomEventData"));
	}

	@Test
	public void activationIsRefusedAndSubscriptionsUnpaid() throws Exception {
		controller.registerProduct(false);
		controller.isProductRegistered();
		CoreServiceClientBase core = (CoreServiceClientBase) field("coreServiceClientBase");
		assertEquals(-10016, core.activateProduct("ANY-KEY"));
		assertEquals(10000, core.isActivated());
		ServiceDesc tuneIn = new ServiceDesc();
		tuneIn.serviceType = ServiceDesc.ServiceType.SERVICETYPE_TUNEIN;
		SubscriptionStatus status = new SubscriptionStatus();
		assertEquals(0, core.getSubscriptionStatus(tuneIn, status));
		assertEquals(SubscriptionStatus.SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNPAID, status.subscriptionStatusType);
		Vector<SubscriptionStatus> attached = new Vector<SubscriptionStatus>();
		assertEquals(0, core.getAttachedServices(attached));
		assertEquals(ServiceDesc.ServiceType.SERVICETYPE_TUNEIN, attached.get(0).serviceDesc.serviceType);
		assertEquals(SubscriptionStatus.SubscriptionStatusType.SUBSCRIPTIONSTATUSTYPE_UNPAID, attached.get(0).subscriptionStatusType);
	}

	@Test
	public void asksForSoftwareUpdateAndAcknowledgesIt() throws Exception {
		controller.registerProduct(false);
		controller.isProductRegistered();
		SoftwareUpdateClient update = new SoftwareUpdateClient();
		assertEquals(0, update.initialize((IBeoPortalCoreClient) field("beoPortalCoreClientNonGPH")));
		SoftwareUpdateInfo info = new SoftwareUpdateInfo();
		assertEquals(0, update.getUpdate(23, "1.0", info));
		assertTrue(info.isAvailable);
		assertEquals("2.0", info.version);
		assertEquals(0, update.acknowledgeSoftwareVersionInstalled(23, "2.0"));
		assertEquals("[2.0]", portal.installedVersions.toString());
		assertEquals(-10035, update.getUpdate(23, "two", info));
	}

	private Object field(String name) throws Exception {
		Field field = BeoPortalController.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(controller);
	}

	/** Waits until the controller's worker thread of that name has ended. */
	private static void awaitEnd(String threadName) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals(threadName)) {
				thread.join(30000);
			}
		}
	}

	private static String b64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes());
	}
}
