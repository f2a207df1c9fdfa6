/*
 * Decides where the app starts. With the connection already ON it goes straight on. Otherwise
 * NetworkCheckFragment is shown until onNetworkStateChanged reports a connection. Going on means
 * the registration form while the isShowRegistration preference is true, else MainActivity, which
 * replaces this activity.
 */
package com.braranix.app11;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragments.CountryDilaogFragment;
import com.braranix.app11.fragments.NetworkCheckFragment;
import com.braranix.app11.fragments.RegistrationFragment;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.SharedPref;

/**
 * The launcher: waits for the network (NetworkCheckFragment), shows the registration form while
 * the preference isShowRegistration asks for it, then opens the main screen.
 */
public class StartScreenActivity extends BaseActivity {

	private static final String PACKAGE_NAME = "com.braranix.app11";
	private static final String CLASS_NAME = "StartScreenActivity";
	private App11Application application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_screen);
		application = (App11Application) getApplication();
		// Paired with resetCurrentActivity in onDestroy.
		application.setCurrentActivity(this);
		if (application.getConnectionStatus() == App11Application.ConnectionStatus.ON) {
			onNetworkAvailable();
		} else {
			showFragment(new NetworkCheckFragment());
		}
	}

	@Override
	protected void onDestroy() {
		application.resetCurrentActivity(this);
		super.onDestroy();
	}

	private void showFragment(Fragment fragment) {
		// Replacing the container keeps only one of the network check or registration fragments on
		// screen. State loss is allowed so a late call does not throw after the state is saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
	}

	private void onNetworkAvailable() {
		// Defaults to true, so with nothing stored the registration form is shown.
		if (SharedPref.getPreferencesActivation(this, "isShowRegistration", true)) {
			showFragment(new RegistrationFragment());
		} else {
			loadMainActivity();
		}
	}

	public void loadMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		// Finished so back from the main screen does not return here.
		finish();
	}

	public void loadCountryDilaogFragment(int x, int y) {
		// x and y are only logged; the dialog opens in its default position.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadCountryDilaogFragment " + x + "," + y);
		new CountryDilaogFragment().show(getSupportFragmentManager(), "country");
	}

	/** On the network's return the start goes on, unless the registration form is already open. */
	public void onNetworkStateChanged(boolean isConnected) {
		// A reconnect while registration is open leaves the form alone. A disconnect always
		// replaces whatever is shown, the form included, with the network check.
		if (isConnected && !(getSupportFragmentManager().findFragmentById(R.id.container) instanceof RegistrationFragment)) {
			onNetworkAvailable();
		} else if (!isConnected) {
			showFragment(new NetworkCheckFragment());
		}
	}

	public void onWifiNetworkChanged() {
		// A wifi change is handled as a connection.
		onNetworkStateChanged(true);
	}
}
