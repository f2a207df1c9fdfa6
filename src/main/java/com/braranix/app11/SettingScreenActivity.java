/*
 * Hosts SettingsFragment and the dialogs it triggers, and listens to the Deezer controller.
 * Whenever a login, logout or successful sign-up changes state, loadSettingsFragment swaps in a
 * new SettingsFragment so the list is rebuilt. TuneIn login and sign-up calls run on their own
 * threads and return through runOnUiThread before touching views. The openedFrom extra decides
 * whether a dialog opens at once: the TuneIn login for from_tunein, the Deezer login for
 * from_deezer.
 */
package com.braranix.app11;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragments.SettingsFragment;

import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.deezerlibrary.controller.IDeezerControllerListener;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.tunein.TuneInCountryDetails;
import org.braranix.netradio.tunein.TuneInWrapper.TuneInSignUpValues;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.SharedPref;

/**
 * The settings screen (SettingsFragment) with its dialogs: legal notes, the TuneIn login and
 * sign-up, and the Deezer login and logout.
 */
public class SettingScreenActivity extends BaseActivity implements IDeezerControllerListener {

	private static final String PACKAGE_NAME = "com.braranix.app11";
	private static final String CLASS_NAME = "SettingScreenActivity";
	/**
	 * Carries a MainActivity.SettingsValue name. onCreate compares it with the enum names, and a
	 * missing extra matches neither.
	 */
	static final String EXTRA_OPENED_FROM = "openedFrom";

	public enum DEEZER_LOGIN_MODE {
		LOGGED_IN, LOGGED_OUT
	}

	private App11Application application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		application = (App11Application) getApplication();
		loadSettingsFragment();
		// The fragment is loaded first so the list is already in place behind any login dialog
		// opened here.
		if (MainActivity.SettingsValue.from_tunein.name().equals(getIntent().getStringExtra(EXTRA_OPENED_FROM))) {
			showTuneInCredentialsDialog();
		} else if (MainActivity.SettingsValue.from_deezer.name().equals(getIntent().getStringExtra(EXTRA_OPENED_FROM))) {
			loginToDeeezer();
		}
	}

	/** A new settings list, read again from the login state. */
	private void loadSettingsFragment() {
		// commitAllowingStateLoss lets this run from async callbacks even after the activity state
		// is saved. The cost is that the change is lost if the activity is then recreated.
		getFragmentManager().beginTransaction().replace(R.id.settingsParentContainer, new SettingsFragment()).commitAllowingStateLoss();
	}

	static boolean isTuneInLoggedIn(Context context) {
		// Logged in means a stored username exists; no password is looked at here.
		return SharedPref.getPreferences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME") != null;
	}

	private Dialog createDialog(int layout) {
		Dialog dialog = new Dialog(this);
		// Must come before setContentView, or the window rejects the feature request.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutInflater.from(this).inflate(layout, null));
		return dialog;
	}

	public void showLegalDialog() {
		final Dialog dialog = createDialog(R.layout.legal_notes_screen);
		dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void showTuneInCredentialsDialog() {
		final Dialog dialog = createDialog(R.layout.tuinin_login_row);
		final EditText userName = (EditText) dialog.findViewById(R.id.userNameEditText);
		final EditText password = (EditText) dialog.findViewById(R.id.passwordEditText);
		final View progressBar = dialog.findViewById(R.id.progressBar);
		dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The username is trimmed but the password is kept as typed. If either is empty,
				// the error shows on the username field and nothing is sent.
				final String user = userName.getText().toString().trim();
				final String pass = password.getText().toString();
				if (user.isEmpty() || pass.isEmpty()) {
					userName.setError(getString(org.braranix.dlna.R.string.LOGIN_DETAIL));
					return;
				}
				progressBar.setVisibility(View.VISIBLE);
				// validateTuneInLogin runs on its own thread so the UI thread is not blocked while
				// it works.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final boolean isLoggedIn = application.getNetRadioControllerInstance().validateTuneInLogin(user, pass);
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneIn login " + isLoggedIn);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressBar.setVisibility(View.GONE);
								// Success closes the dialog and rebuilds the list to show the
								// logged-in state. Failure keeps the dialog open with the error on
								// the password field.
								if (isLoggedIn) {
									dialog.dismiss();
									loadSettingsFragment();
								} else {
									password.setError(getString(org.braranix.dlna.R.string.LOGIN_FAIL));
								}
							}
						});
					}
				}, "TuneInLoginThread").start();
			}
		});
		dialog.show();
	}

	public void loginToDeeezer() {
		IDeezerController deezerController = application.getDeezerControllerInstance();
		// The listener is set before login so onLoginComplete reaches this activity.
		deezerController.setDeezerControllerListener(this);
		deezerController.login(this);
	}

	@Override
	public void onDeezerCallbackReceived() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Deezer callback received");
	}

	/** Called on the login thread once the user's name and session are saved. */
	@Override
	public void onLoginComplete() {
		// The call arrives on the login thread, so the fragment swap is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadSettingsFragment();
			}
		});
	}

	public void logoutFromDeezer() {
		application.getDeezerControllerInstance().logout(this);
		// Rebuilt at once so the list shows the logged-out state.
		loadSettingsFragment();
	}

	public void logoutSuccessful(boolean isLogoutSuccessful) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TuneIn logout " + isLogoutSuccessful);
	}

	public boolean isDeezerSessionValid() {
		return application.getDeezerControllerInstance().isUserSessionValid();
	}

	public boolean isDeezerSessionRestored() {
		// Uses the application context rather than this activity.
		return application.getDeezerControllerInstance().restoreUserSession(getApplicationContext());
	}

	/** True when a found product offers the Deezer source. */
	public boolean isDeezerSupportedProductAdded() {
		// Stops at the first Deezer source found; returns false when there are no products.
		for (IProduct product : application.getProductControllerInstance().getProducts()) {
			for (ISource source : product.getSources()) {
				if (source instanceof DeezerSource) {
					return true;
				}
			}
		}
		return false;
	}

	public List<TuneInCountryDetails> fetchCountriesFromTuneIn() {
		return application.getNetRadioControllerInstance().fetchCountriesFromTuneIn();
	}

	/** May be called from any thread. */
	public void showSignUpSuccessfulOrFailedDialog(final String message, final boolean isSuccessful) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = createDialog(R.layout.tuinin_later);
				((TextView) dialog.findViewById(R.id.laterText)).setText(message);
				dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						if (isSuccessful) {
							// Only a successful sign-up rebuilds the list; after a failure the OK
							// button just closes the message.
							loadSettingsFragment();
						}
					}
				});
				dialog.show();
			}
		});
	}

	/** Opens the TuneIn sign-up form with the countries TuneIn offers; may be called from any thread. */
	public void callSignUpIntent(final List<TuneInCountryDetails> countries) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showSignUpDialog(countries);
			}
		});
	}

	private void showSignUpDialog(final List<TuneInCountryDetails> countries) {
		final Dialog dialog = createDialog(R.layout.tune_in_sign_up);
		final EditText userName = (EditText) dialog.findViewById(R.id.userNameEditText);
		final EditText password = (EditText) dialog.findViewById(R.id.passWordEditText);
		final EditText email = (EditText) dialog.findViewById(R.id.emailEditText);
		final EditText city = (EditText) dialog.findViewById(R.id.cityEditText);
		final Spinner countrySpinner = (Spinner) dialog.findViewById(R.id.countryNameSpinner);
		final View progressBar = dialog.findViewById(R.id.signUpProgressBar);
		// Countries are added in list order, so a spinner position indexes straight into countries
		// below.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
		for (TuneInCountryDetails country : countries) {
			adapter.add(country.getCountryName());
		}
		countrySpinner.setAdapter(adapter);
		dialog.findViewById(R.id.signUpButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final String[] values = { userName.getText().toString().trim(), password.getText().toString(),
						email.getText().toString().trim(), city.getText().toString().trim() };
				for (String value : values) {
					// All four fields must be non-empty and a country must be selected. The first
					// failure shows one error on the username field and stops.
					if (value.isEmpty() || countrySpinner.getSelectedItemPosition() < 0) {
						userName.setError(getString(org.braranix.dlna.R.string.SIGN_UP_FAILED_MANDATORY));
						return;
					}
				}
				final String countryId = countries.get(countrySpinner.getSelectedItemPosition()).getCountryId();
				progressBar.setVisibility(View.VISIBLE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						INetRadioController netRadioController = application.getNetRadioControllerInstance();
						HashMap<TuneInSignUpValues, String> result = netRadioController.signUpTuneInAccount(values[0], values[1],
								values[2], values[3], countryId);
						// Success means the OK key is present. Otherwise the service's error text
						// is shown if there is one, else a generic failure string.
						boolean isSignedUp = result.containsKey(TuneInSignUpValues.TUNE_IN_SIGN_UP_OK);
						String message = isSignedUp ? getString(org.braranix.dlna.R.string.SIGN_UP_SUCCESSFUL)
								: result.containsKey(TuneInSignUpValues.TUNE_IN_SIGN_UP_ERROR_MESSAGE)
										? result.get(TuneInSignUpValues.TUNE_IN_SIGN_UP_ERROR_MESSAGE)
										: getString(org.braranix.dlna.R.string.SIGN_UP_FAILED);
						// The form is closed on the UI thread; the result dialog posts itself
						// there as well, so it appears after the form is gone.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
							}
						});
						showSignUpSuccessfulOrFailedDialog(message, isSignedUp);
					}
				}, "TuneInSignUpThread").start();
			}
		});
		dialog.show();
	}
}
