/*
 * Hosts the main screen and wires it to App11Controller. onCreate registers the activity with the
 * application, builds the fragments, hands them to the controller and adds them to their
 * containers. It then waits for the first layout with a real height before creating the
 * CustomAnimationListner that moves the panels. The settings screen is started for a result, and
 * openedSettingsFrom remembers why, so onActivityResult can refresh the Deezer login mode and tell
 * the browse list the outcome that matters. Network and renderer events are forwarded to the
 * controller or toggle the no-wifi layout.
 */
package com.braranix.app11;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.beoportal.BeoPortalController;
import com.braranix.app11.beoportal.IBeoPortalControllerListener;
import com.braranix.app11.customviews.CustomAnimationListner;
import com.braranix.app11.fragments.BrowseListFragment;
import com.braranix.app11.fragments.ControlBarFragment;
import com.braranix.app11.fragments.FavoriteListFragment;
import com.braranix.app11.fragments.NowPlayingFragment;
import com.braranix.app11.fragments.PlayBackFragments;
import com.braranix.app11.fragments.PlayQueueFragment;
import com.braranix.app11.fragments.PlayQueueListFragment;
import com.braranix.app11.fragments.RendererFragment;

import org.cytarex.logmanager.JLogger;

/**
 * The main screen: the renderer tabs, now playing, the playback controls, the browse window and
 * the play queue, laid out as a stack of panels that CustomAnimationListner moves. App11Controller
 * joins the panels' fragments to the controllers.
 */
public class MainActivity extends BaseActivity implements IBeoPortalControllerListener {

	private static final String PACKAGE_NAME = "com.braranix.app11";
	private static final String CLASS_NAME = "MainActivity";
	/**
	 * Request code for the settings screen; onActivityResult ignores every other code.
	 */
	static final int SETTINGS_REQUEST = 1;
	static final int STORAGE_PERMISSION_REQUEST = 100;

	/** What opened the settings screen. */
	public enum SettingsValue {
		from_settings, from_tunein, from_deezer
	}

	private App11Application application;
	private App11Controller app11Controller;
	private BrowseListFragment browseListFragment;
	private RendererFragment rendererFragment;
	private CustomAnimationListner customAnimationListner;
	/**
	 * Set by callSettingActivity and read in onActivityResult. It is null until settings has been
	 * opened once, and onActivityResult treats null like from_settings.
	 */
	private SettingsValue openedSettingsFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		application = (App11Application) getApplication();
		// Paired with resetCurrentActivity in onDestroy.
		application.setCurrentActivity(this);
		application.setBeoPortalController(new BeoPortalController(this));
		app11Controller = (App11Controller) application.getApp11ControllerInstance();

		rendererFragment = new RendererFragment();
		PlayBackFragments playBackFragments = new PlayBackFragments();
		ControlBarFragment controlBarFragment = new ControlBarFragment();
		NowPlayingFragment nowPlayingFragment = new NowPlayingFragment();
		browseListFragment = new BrowseListFragment();
		PlayQueueListFragment playQueueListFragment = new PlayQueueListFragment();
		ImageButton settingImageButton = (ImageButton) findViewById(R.id.settingImageButton);
		settingImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callSettingActivity(SettingsValue.from_settings);
			}
		});
		// the push view, shown while a product can take the phone's music, hands the local queue to it
		findViewById(R.id.pushToRendererParent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rendererFragment.pushLocalMusicToSelectedRenderer();
			}
		});
		// The fragments go to the controller before the transaction below attaches them, so the
		// controller holds the same instances the layout shows.
		app11Controller.init(getFragmentManager(), rendererFragment, playBackFragments, controlBarFragment, nowPlayingFragment,
				browseListFragment, playQueueListFragment, new PlayQueueFragment(), new FavoriteListFragment(),
				(ImageButton) findViewById(R.id.touchConsumingLayer));

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.viewPagerFragment, nowPlayingFragment);
		transaction.add(R.id.deviceControl, rendererFragment);
		transaction.add(R.id.playbackControl, playBackFragments);
		transaction.add(R.id.seekbarControl, controlBarFragment);
		transaction.add(R.id.playListParent, browseListFragment);
		transaction.add(R.id.playQueueContainerParent, playQueueListFragment);
		transaction.commit();
		// Runs the adds now rather than later on the main loop, so the fragments are attached
		// before onCreate goes on.
		getFragmentManager().executePendingTransactions();

		final FrameLayout parent = (FrameLayout) findViewById(R.id.container_framelayout);
		parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Early layout passes can report height 0. The listener waits for a real height,
				// then removes itself so the animation listener is built only once.
				if (parent.getHeight() > 0 && customAnimationListner == null) {
					parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					initCustomAnimationListener(parent);
				}
			}
		});
	}

	/** The panels rest where the layout puts them: the controls at the bottom, the control bar (mid) at their top edge and the renderer bar just above. */
	private void initCustomAnimationListener(FrameLayout parent) {
		RelativeLayout bottom = (RelativeLayout) findViewById(R.id.playbackControl);
		RelativeLayout mid = (RelativeLayout) findViewById(R.id.midView);
		// Resting y of the playback panel. For example, a parent 1920 px high and a bottom panel
		// 400 px high give 1520, which is passed for both start positions.
		float bottomY = parent.getHeight() - bottom.getHeight();
		customAnimationListner = new CustomAnimationListner(bottom, mid, (LinearLayout) findViewById(R.id.deviceControl),
				bottomY, bottomY, (ImageView) findViewById(R.id.shadowImageViewUpper), parent, mid.getHeight(),
				(TextView) findViewById(R.id.volumeText));
		// Only now, with measured sizes, does the controller get the animation listener. Until
		// then customAnimationListner is null and the back key gets default handling.
		app11Controller.initCustomAnimationListener(customAnimationListner, (ImageButton) findViewById(R.id.settingImageButton),
				new Handler(), 0);
	}

	@Override
	protected void onDestroy() {
		// Clears this activity as current before the framework teardown.
		application.resetCurrentActivity(this);
		super.onDestroy();
	}

	public IApp11Controller getApp11Controller() {
		return app11Controller;
	}

	public App11Application.ConnectionStatus getConnectionStatus() {
		return application.getConnectionStatus();
	}

	public void onNetworkStateChanged(boolean isConnected) {
		app11Controller.onNetworkStateChanged(isConnected);
	}

	public void onWifiNetworkChanged() {
		app11Controller.onWifiNetworkChanged();
	}

	public void onRendererAdded() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onRendererAdded");
		findViewById(R.id.wifiOffLayout).setVisibility(View.GONE);
	}

	public void onAllRenderersDisappeared() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onAllRenderersDisappeared");
		findViewById(R.id.wifiOffLayout).setVisibility(View.VISIBLE);
	}

	public void callGuideScreenActivity() {
		startActivity(new Intent(this, BeoMusicGuideScreenActivity.class));
	}

	public void callSettingActivity(SettingsValue settingsValue) {
		// Remembered before starting so the result handler knows which caller to answer. The enum
		// name goes as the extra that SettingScreenActivity compares against.
		openedSettingsFrom = settingsValue;
		Intent intent = new Intent(this, SettingScreenActivity.class);
		intent.putExtra(SettingScreenActivity.EXTRA_OPENED_FROM, settingsValue.name());
		startActivityForResult(intent, SETTINGS_REQUEST);
	}

	/** Asked for when TuneIn refuses the stored login: the settings screen opens with its login dialog. */
	public void showTuneInCredentialsDialog() {
		// Posted to the UI thread so callers on a background thread can use it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callSettingActivity(SettingsValue.from_tunein);
			}
		});
	}

	/**
	 * Logs out, then makes the same two controller calls onActivityResult makes: it marks the
	 * controller logged out and runs its settings-closed refresh.
	 */
	public void logoutFromDeezer() {
		application.getDeezerControllerInstance().logout(this);
		app11Controller.setDeezerLoginMode(SettingScreenActivity.DEEZER_LOGIN_MODE.LOGGED_OUT);
		app11Controller.onSettingsFragmentClosed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != SETTINGS_REQUEST) {
			return;
		}
		// Both login states are read fresh after settings closes, whatever happened there.
		boolean isTuneInLoggedIn = SettingScreenActivity.isTuneInLoggedIn(this);
		boolean isDeezerLoggedIn = application.getDeezerControllerInstance().isUserSessionValid();
		app11Controller.setDeezerLoginMode(isDeezerLoggedIn ? SettingScreenActivity.DEEZER_LOGIN_MODE.LOGGED_IN
				: SettingScreenActivity.DEEZER_LOGIN_MODE.LOGGED_OUT);
		app11Controller.onSettingsFragmentClosed();
		// Only the caller that opened settings is told. A TuneIn or Deezer login attempt gets its
		// own result; any other opening, null included, gets both states.
		if (openedSettingsFrom == SettingsValue.from_tunein) {
			browseListFragment.tuneInLoginAttempted(isTuneInLoggedIn);
		} else if (openedSettingsFrom == SettingsValue.from_deezer) {
			browseListFragment.deezerLoginAttempted(isDeezerLoggedIn);
		} else {
			browseListFragment.settingsActivityClosed(isTuneInLoggedIn, isDeezerLoggedIn);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == STORAGE_PERMISSION_REQUEST) {
			// Only logs. An empty grantResults, as when the request is interrupted, counts as not
			// granted.
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "storage permission granted "
					+ (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
		}
	}

	/** Back closes the app only while the panels rest in their starting place; otherwise the browse window closes. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the panels are away from their starting place, back requests the slide animation
		// with false and is consumed instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && customAnimationListner != null && !customAnimationListner.canAppliationBeClosed()) {
			customAnimationListner.requestRendererSlideAnimation(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResultRecieved(Operation operation, boolean success, String errorMessage, Object receivedObject) {
		// Portal results are only logged.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "portal " + operation + " success " + success + " " + errorMessage);
	}
}
