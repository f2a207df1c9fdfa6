/*
 * Shows a registration form for name, email and country, and sends its buttons back to the hosting
 * StartScreenActivity. initView fills the fields from the "Registration_form_key" preference
 * group, or shows hints when nothing is stored. onStop writes non-empty field text back to that
 * group, and onDestroy clears it, so a draft lasts across stop and restart but not past
 * destruction. Skip and a valid submit store isShowRegistration as false, while Later stores true,
 * and each then loads the main activity. Tapping the country row passes the row's window position
 * to the activity's country dialog.
 */
package com.braranix.app11.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.StartScreenActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.SharedPref;

public class RegistrationFragment extends Fragment implements View.OnClickListener {
	private View mainView;
	private Button skipButton;
	private Button laterButton;
	private Button submitButton;
	private EditText fullNameEditText;
	/**
	 * Public and static, so code outside this fragment can reach it without an instance; each
	 * initView reassigns it to the newest view.
	 */
	public static TextView countryTextView;
	private EditText emailEditText;
	private String emailId;
	private Object fullName;
	private String countryName;
	private RelativeLayout countryRelativeLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.register_screen, container, false);
		initView();
		return mainView;
	}

	private void initView() {
		skipButton = (Button) mainView.findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);
		laterButton = (Button) mainView.findViewById(R.id.later_button);
		laterButton.setOnClickListener(this);
		submitButton = (Button) mainView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		fullNameEditText = (EditText) mainView
				.findViewById(R.id.name_edit_text);
		emailEditText = (EditText) mainView.findViewById(R.id.email_edit_text);
		countryRelativeLayout = (RelativeLayout) mainView
				.findViewById(R.id.country_relative_layout);
		countryRelativeLayout.setOnClickListener(this);
		countryTextView = (TextView) mainView
				.findViewById(R.id.country_text_view);
		// All three reads use the same preference group, and a null result for any of them leads
		// to a hint below instead of text.
		fullName = SharedPref.getPreferences(getActivity(),
				"Registration_form_key",
				"full_name");
		emailId = SharedPref.getPreferences(getActivity(),
				"Registration_form_key", "email_id");
		countryName = SharedPref.getPreferences(getActivity(),
				"Registration_form_key", "country");
		Log.v("RegistrationFragment", "onCreateView: fullName: " + fullName
				+ "emailId: " + emailId + " countryName: " + countryName);
		if (fullName != null) {
			fullNameEditText.setText(fullName.toString());
		} else {
			fullNameEditText.setHint(getResources().getString(
					org.braranix.dlna.R.string.FULL_NAME));
		}
		if (emailId != null) {
			emailEditText.setText(emailId);
		} else {
			emailEditText.setHint(getResources().getString(org.braranix.dlna.R.string.EMAIL));
		}
		if (countryName != null) {
			countryTextView.setText(countryName);
		} else {
			countryTextView
					.setHint(getResources().getString(org.braranix.dlna.R.string.COUNTRY));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.skip_button:
			// The cast assumes the host activity is StartScreenActivity, and the preference is
			// written before control is handed to loadMainActivity.
			SharedPref.setPrefrencesActivation(getActivity(),
					"isShowRegistration", false);
			((StartScreenActivity) getActivity()).loadMainActivity();
			break;
		case R.id.later_button:
			SharedPref.setPrefrencesActivation(getActivity(),
					"isShowRegistration", true);
			((StartScreenActivity) getActivity()).loadMainActivity();
			break;
		case R.id.submit_button:
			// Only the email is trimmed here, so a name made only of spaces passes this check
			// while an email made only of spaces fails it.
			if (emailEditText.getText().toString().trim().length() > 0
					&& fullNameEditText.getText().toString().length() > 0
					&& countryTextView.getText().toString().length() > 0) {
				if (emailValidator(emailEditText.getText().toString())) {

					SharedPref.setPrefrencesActivation(getActivity(),
							"isShowRegistration", false);
					((StartScreenActivity) getActivity()).loadMainActivity();

				} else {
					emailEditText.setError("");
				}
			} else {
				// When any field is empty, all three fields get an error mark, including those
				// that are already filled.
				emailEditText.setError("");
				fullNameEditText.setError("");
				countryTextView.setError("");
			}
			break;
		case R.id.country_relative_layout:
			int[] location = new int[2];
			// getLocationInWindow stores x at index 0 and y at index 1, and both values are
			// forwarded unchanged to the activity.
			countryRelativeLayout.getLocationInWindow(location);

			JLogger.debug("", "Registration screen",
					"x n y for country text view: x" + location[0] + "\n y : "
							+ location[1]);
			((StartScreenActivity) getActivity()).loadCountryDilaogFragment(
					location[0], location[1]);
			break;
		default:
			break;

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("RegistrationFragment", "onCreateView: onPause ");
	}

	@Override
	public void onStop() {

		super.onStop();
		Log.v("RegistrationFragment", "onCreateView: onStop ");
		// Only non-empty fields are written, so emptying a field leaves its earlier stored value
		// in place until onDestroy clears the group.
		if (fullNameEditText.getText().length() > 0) {
			SharedPref.setPrefrences(getActivity(),
					"Registration_form_key",
					"full_name", fullNameEditText.getText()
							.toString());
		}
		if (emailEditText.getText().length() > 0) {
			SharedPref.setPrefrences(getActivity(),
					"Registration_form_key",
					"email_id", emailEditText.getText()
							.toString());
		}
		if (countryTextView.getText().length() > 0) {
			SharedPref.setPrefrences(getActivity(),
					"Registration_form_key",
					"country", countryTextView.getText()
							.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("RegistrationFragment", "onCreateView: onDestroy ");
		// Clearing here means the draft saved by onStop does not outlive the fragment.
		SharedPref.clearPref(getActivity(), "Registration_form_key");
	}

	private boolean emailValidator(String email) {
		Pattern pattern;
		Matcher matcher;
		final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
		// The pattern is compiled again on every call, since it is not stored in a field.
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

}
