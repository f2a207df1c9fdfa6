/*
 * Before each test, SettingScreenActivity is opened from a MainActivity on Wi-Fi; the controller
 * is kept for lifecycle steps and the SettingsFragment for tapping rows by item type. Rows are
 * tapped either through their view, as for the log report, or by calling onFileClicked with a
 * LazyListData that carries only an ItemType. The streaming test starts its own
 * StreamingServiceStandIn and a StandInProduct and sets the SDK base URL property. In its finally
 * block it turns the network off and stops both, so discovery ends with the test.
 */
package com.braranix.app11.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import com.braranix.app11.SettingScreenActivity;
import com.braranix.app11.fragments.SettingsFragment;
import com.garvilin.BeoMusic.R;
import com.garlemex.sdk.network.connect.DeezerConnect;

import net.hockeyapp.android.FeedbackActivity;

import org.braranix.lazyload.LazyListData;
import org.braranix.utilities.ItemType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.deezer.StreamingServiceStandIn;
import standin.product.StandInProduct;

/** The settings screen: the log report, the legal notes, the net radio login and the streaming sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingScreenTest {

	private ActivityController<SettingScreenActivity> controller;
	private SettingScreenActivity activity;
	private SettingsFragment settings;

	@Before
	public void open() throws InterruptedException {
		Screens.wifiUp();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.callSettingActivity(MainActivity.SettingsValue.from_settings);
		controller = Robolectric.buildActivity(SettingScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		activity = controller.get();
		settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settingsParentContainer);
		// 600 ms of real and looper time let the list fill before the tests look for rows.
		Screens.waitFor(600);
	}

	private void tapRow(ItemType type) {
		LazyListData row = new LazyListData();
		row.setItemType(type);
		// The fragment is given a null view and a row with only its type set, so it must act on
		// the type alone.
		settings.onFileClicked(null, row);
	}

	@Test
	public void logReportRowOpensFeedbackWithTheAppLog() {
		View text = Screens.withText(activity.getWindow().getDecorView(), activity.getString(org.braranix.dlna.R.string.SUBMIT_LOG_REPORT));
		((View) text.getParent()).performClick();
		Intent feedback = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
		// The feedback screen must show exactly these three lines, naming the app log as its
		// attachment.
		assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "Feedback\nAttachments:\nBeoMusicAndroidApplicationLog.log"));
	}

	@Test
	public void legalRowShowsLegalNotes() {
		tapRow(ItemType.LEGAL);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The string is looked up by name in the activity's own package resources.
		int legalNotes = activity.getResources().getIdentifier("ui_legal_notes", "string", activity.getPackageName());
		assertEquals(activity.getString(legalNotes), ((TextView) dialog.findViewById(R.id.legalDetailTextView)).getText().toString());
		dialog.findViewById(R.id.okButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void streamingLoginReplyAfterTheScreenWentToTheBackgroundReloadsTheList() throws InterruptedException {
		// After pause, stop and saving state, the activity is in the state where fragment
		// transactions would lose state; onLoginComplete is called while it is there.
		controller.pause().stop().saveInstanceState(new Bundle());
		// the login thread's reply comes while the screen's state is saved
		activity.onLoginComplete();
		controller.restart().resume();
		Screens.waitFor(600);
		// After restart and resume the list has been rebuilt: a different SettingsFragment now
		// sits in the container, and it still shows the log report row.
		assertNotSame(settings, activity.getFragmentManager().findFragmentById(R.id.settingsParentContainer));
		assertNotNull(Screens.withText(activity.getWindow().getDecorView(), activity.getString(org.braranix.dlna.R.string.SUBMIT_LOG_REPORT)));
	}

	@Test
	public void netRadioLoginAsksForBothFieldsAndShowsTheRefusal() throws InterruptedException {
		tapRow(ItemType.TUNEIN_LOGIN);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText user = (EditText) dialog.findViewById(R.id.userNameEditText);
		EditText password = (EditText) dialog.findViewById(R.id.passwordEditText);
		user.setText("listener");
		dialog.findViewById(R.id.loginButton).performClick();
		// With the password left empty, the LOGIN_DETAIL error is set on the user name field.
		assertEquals(activity.getString(org.braranix.dlna.R.string.LOGIN_DETAIL), user.getError().toString());

		password.setText("wrong");
		dialog.findViewById(R.id.loginButton).performClick();
		// 1.5 s for the attempt to be refused; the dialog stays open and no user name is saved.
		Screens.waitFor(1500);
		// no net radio service and no portal to ask for one: the controller refuses the login
		assertEquals(activity.getString(org.braranix.dlna.R.string.LOGIN_FAIL), password.getError().toString());
		assertTrue(dialog.isShowing());
		assertNull(activity.getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0).getString("USERNAME", null));
	}

	@Test
	public void streamingSignInNamesTheSignedInUserInItsRow() throws Exception {
		StreamingServiceStandIn streaming = new StreamingServiceStandIn();
		System.setProperty(DeezerConnect.BASE_URL_PROPERTY, streaming.start().replaceAll("/$", ""));
		// a speaker that offers the streaming source, found on a Wi-Fi network with its access point
		StandInProduct speaker = new StandInProduct("Kitchen", String.format("02:13:%02x:%02x:%02x:%02x", (int) (Math.random() * 256),
				(int) (Math.random() * 256), (int) (Math.random() * 256), (int) (Math.random() * 256)), "BEOPLAY_A9_MK2");
		// The MAC has a fixed 02:13 prefix and four random values from 0 to 255; for example, 10,
		// 255, 0 and 7 give 02:13:0a:ff:00:07.
		speaker.start();
		try {
			// The BSSID is set before wifiUp, so it is already in place when the app hears that
			// the network is up.
			WifiInfo wifi = ShadowWifiInfo.newInstance();
			shadowOf(wifi).setBSSID("02:00:00:00:00:01");
			shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
			Screens.wifiUp();
			// Waits up to 200 polls of 100 ms, about 20 s, for the speaker to be added as a
			// product that supports the streaming service; the loop only waits and asserts
			// nothing.
			for (int i = 0; i < 200 && !activity.isDeezerSupportedProductAdded(); i++) {
				Screens.waitFor(100);
			}
			tapRow(ItemType.DEEZER_LOGIN);
			// Confirms the alert that the streaming login row opens.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			String row = activity.getString(org.braranix.dlna.R.string.LOG_OUT_DEEZER) + " (Stand-in Listener)";
			// Polls for about 10 s until the row names the signed-in user.
			for (int i = 0; i < 100 && Screens.withText(activity.getWindow().getDecorView(), row) == null; i++) {
				Screens.waitFor(100);
			}
			assertNotNull(Screens.withText(activity.getWindow().getDecorView(), row));
		} finally {
			// the network goes: discovery stops, so no product outlives this test
			((App11Application) activity.getApplication()).onNetworkStateChanged(false);
			speaker.stop();
			streaming.stop();
		}
	}
}
