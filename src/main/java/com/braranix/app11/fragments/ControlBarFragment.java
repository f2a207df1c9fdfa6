/*
 * Drives the bottom control bar: on attach to a MainActivity it reads the net radio play and
 * browse status and fetches the product and playback controllers from the application, and on view
 * creation it inflates the bar, registers itself as the bar's listener and sets the bar's icons
 * from the play commands of the selected product's browsing and playing sources. User actions on
 * the bar (seek, play queue, favorite, settings) are forwarded to one listener held in a static
 * field, which setPlayQueueAnimationControler must fill before any of them fire. Updates that may
 * arrive off the main thread are posted through MainActivity.runOnUiThread.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviews.CustomControlBarView;
import com.braranix.app11.customviews.CustomControlBarView.SeekViewModes;
import com.braranix.app11.fragmentListeners.ICustomFavoriteFooterListner;
import com.braranix.app11.fragmentListeners.ICustomSeekBarViewListener;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.ISource.PlayCommand;

/**
 * This Fragment class handles the Seekbar update song timings, Play Queue and
 * Settings
 */
public class ControlBarFragment extends Fragment implements ICustomSeekBarViewListener, ICustomFavoriteFooterListner {
	private static final String TAG = "Handle_Playing_Browsing";
	private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
	private static final String CLASS_NAME = "SeekBarFragment";
	private View parent;
	private CustomControlBarView customSeekBar;
	private boolean isPlayQueueOpen = false;
	private boolean isNetRadioPlayingSource = false;
	private boolean isNetRadioBrowseStatus;
	private int totalDuration = -1;
	private int currentPosition = -1;
	private boolean isError = false;
	ImageView listCellQueue;
	ImageView listcellPlayControl;
	private CustomControlBarView.SeekViewModes currentIconEnabled;
	private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
	private MainActivity mainActivity;
	private IProductController productController;
	private IPlaybackController playbackController;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a MainActivity is kept; any other host leaves mainActivity null, so
		// getApplicationInstance returns null and both controllers stay unset.
		if (activity != null && activity instanceof MainActivity) {
			mainActivity = (MainActivity) activity;
			if (mainActivity.getApp11Controller() != null) {
				isNetRadioPlayingSource = mainActivity.getApp11Controller().getNetRadioPlayStatus();
				isNetRadioBrowseStatus = mainActivity.getApp11Controller().getNetRadioBrowseStatus();
			}
			// Must follow the mainActivity assignment, because initController reaches the
			// application through it.
			initController();
		}
	}

	/**
	 * If no application instance is available, both controllers keep their previous value (null on
	 * first attach), and init later calls productController without a check.
	 */
	private void initController() {
		App11Application appInstance = this.getApplicationInstance();
		if (appInstance != null) {
			productController = appInstance.getProductControllerInstance();
			playbackController = appInstance.getPlaybackControllerInstance();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {
		// attachToRoot is false so the container only supplies layout parameters and the framework
		// adds the returned view itself.
		parent = (View) inflator.inflate(R.layout.controlbarfragmentview, container, false);
		customSeekBar = (CustomControlBarView) parent.findViewById(R.id.seekBarControlHandel);
		customSeekBar.setListner(this);
		// Runs after customSeekBar is assigned, since both initialize methods write to the bar;
		// with no selected product nothing is set and currentIconEnabled stays null.
		init();

		return parent;
	}

	/**
	 * Objects that are created and shared across the entire application are
	 * retrieved here.
	 * 
	 * @return App11Application, or null if not attached to a MainActivity
	 */
	private App11Application getApplicationInstance() {
		App11Application app11 = null;
		if (mainActivity != null) {
			app11 = (App11Application) mainActivity.getApplication();
		}
		return app11;
	}

	/**
	 * The browsing source decides between the favorite icon and the play queue icon, and the
	 * playing source decides the favorite text mode; a null source passes null, which picks the
	 * default branch of each.
	 */
	private void init() {
		JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "init currentPlaySource ");
		IProduct selectedProductAt = productController.getSelectedProduct();
		if (selectedProductAt != null) {
			ISource currentPlaySource = selectedProductAt.getCurrentPlayingSource();
			ISource currentBrowseSource=selectedProductAt.getBrowsingSource();
			if(currentBrowseSource==null){
				initializeCustomControlBarViewForBrowsingSource(null);
			}else{
				List<PlayCommand> currentBrowsePlayCommands = currentBrowseSource.getPlayCommands();
				initializeCustomControlBarViewForBrowsingSource(currentBrowsePlayCommands);
			}
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "currentPlaySource " + currentPlaySource);
			if (currentPlaySource == null) {
				initializeCustomControlBarViewForPlayingSource(null);
			} else {
				List<PlayCommand> currentPlayPlayCommands = currentPlaySource.getPlayCommands();
				initializeCustomControlBarViewForPlayingSource(currentPlayPlayCommands);
			}
		}

	}

	@Override
	public void onSeekBarChanged() {

	}

	@Override
	public void getSongPlayPosition(float selectedDuration) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SEEK BAR" + selectedDuration);
		// The cast drops the fraction, so 12.9 seconds is reported as 12.
		iGenericFragmentCallBackListner.onSeekBarPositionChanged((int) selectedDuration);
	}

	@Override
	public void onPlayQueuePressed() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SeekBarFragement : onPlayQueuePressed");
		// The listener gets the state before the toggle, so the first press reports false (queue
		// closed) and only then flips the flag to true.
		iGenericFragmentCallBackListner.onPlayQueuePressed(isPlayQueueOpen);
		if (isPlayQueueOpen) {
			isPlayQueueOpen = false;
		} else {
			isPlayQueueOpen = true;
		}
		iGenericFragmentCallBackListner.onPlayQueueorFavoriteIconClicked();
	}

	public void updateSongTiming(float songCurrentPosition) {

	}

	@Override
	public void setSongTiming(float songTotalDuration) {

	}

	/**
	 * Static, so one listener is shared by every instance of this fragment; each forwarding
	 * callback dereferences it without a check.
	 */
	public static void setPlayQueueAnimationControler(IGenericFragmentCallBackListner iPlayQueueActionListner) {
		iGenericFragmentCallBackListner = iPlayQueueActionListner;
	}

	public void setPlayQueueClickedStatus(boolean playQueueClickedStatus) {

		// Keeps the local flag in step with an open or close done elsewhere, so the next
		// onPlayQueuePressed reports the right prior state.
		isPlayQueueOpen = playQueueClickedStatus;
		customSeekBar.togglePlayQueueClickedStatus(playQueueClickedStatus);
	}

	@Override
	public void favouritePressed(boolean bPlayQueueClicked) {
		// The favorite press reuses the play queue callback, passing the flag it received
		// unchanged.
		iGenericFragmentCallBackListner.onPlayQueuePressed(bPlayQueueClicked);
	}

	// ====================UnImplemented Methods========================
	@Override
	public void lowRadioQualityPressed(boolean low) {

	}

	@Override
	public void mediumRadioQualityPressed(boolean medium) {

	}

	@Override
	public void highRadioQualityPressed(boolean high) {

	}

	public void blinkPlayQueueImage() {
		if (mainActivity != null) {
			// The bar is a view, so the blink is posted to the UI thread; when not attached
			// nothing happens.
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					customSeekBar.blinkPlayQueueImage();
				}
			});
		}
	}

	public void setTuneInQuality() {

	}

	@Override
	public void onSettingsImageClicked() {
		iGenericFragmentCallBackListner.onSettingsImageClicked();
	}

	/**
	 * Returns ENABLE_FAV_ICON or ENABLE_PLAYQUEUEIMAGE once a browsing update has run, otherwise
	 * null.
	 */
	public SeekViewModes getCurrentIconEnabled() {
		return currentIconEnabled;
	}

	public void onErrorMessageReceive(String errorStatus) {
		// The whole message is compared ignoring case, so any other text, including a longer one
		// containing it, clears the flag.
		if (errorStatus.equalsIgnoreCase("Stream not supported")) {
			isError = true;
		} else {
			isError = false;
		}
	}

	public void updateAdvancePQControls(final List<PlayCommand> playCommands) {
		if (mainActivity != null) {
			// Always posted to the UI thread, even when already on it; dropped when no
			// MainActivity is attached.
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateAdvancedControls :" + playCommands);
					initializeCustomControlBarViewForPlayingSource(playCommands);
				}
			});
		}
	}

	public void updatePlayQueueOrFavoriteImage(final List<PlayCommand> playCommands) {
		// Compares the calling thread with the main looper's thread: off the main thread the
		// update is posted, on it the icons change at once before this method returns.
		if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updatePlayQueueOrFavoriteImage :" + playCommands);
					initializeCustomControlBarViewForBrowsingSource(playCommands);
				}
			});
		} else {
			initializeCustomControlBarViewForBrowsingSource(playCommands);
		}
	}
	/**
	 * A list containing FAVORITE shows the favorite icon and hides the play queue image; null or a
	 * list without FAVORITE does the reverse. For [PLAY, FAVORITE] the bar gets
	 * DISABLE_PLAYQUEUEIMAGE then ENABLE_FAV_ICON, and currentIconEnabled records the enabled
	 * icon.
	 */
	private void initializeCustomControlBarViewForBrowsingSource(List<PlayCommand> playCommands) {
		if (playCommands != null && playCommands.contains(PlayCommand.FAVORITE)) {

			customSeekBar.setViews(SeekViewModes.DISABLE_PLAYQUEUEIMAGE);
			customSeekBar.setViews(SeekViewModes.ENABLE_FAV_ICON);
			currentIconEnabled = SeekViewModes.ENABLE_FAV_ICON;
		} else {

			customSeekBar.setViews(SeekViewModes.DISABLE_FAV_ICON);
			customSeekBar.setViews(SeekViewModes.ENABLE_PLAYQUEUEIMAGE);
			currentIconEnabled = SeekViewModes.ENABLE_PLAYQUEUEIMAGE;
		}
	}

	/**
	 * Three cases: null gives DEFAULT_PLAYING, a list containing FAVORITE gives ENABLE_FAV_TEXT,
	 * and any other list, an empty one included, gives DISABLE_FAV_TEXT.
	 */
	private void initializeCustomControlBarViewForPlayingSource(List<PlayCommand> playCommands) {
		if (playCommands == null) {
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "Playing Source Default");
			customSeekBar.setViews(SeekViewModes.DEFAULT_PLAYING);
		} else if (playCommands.contains(PlayCommand.FAVORITE)) {
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "Enable Favorite Text, Disable Seekbar");
			customSeekBar.setViews(SeekViewModes.ENABLE_FAV_TEXT);
		} else {
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "Default : Disable Seekbar, Disable Favorite Text");
			customSeekBar.setViews(SeekViewModes.DISABLE_FAV_TEXT);
		}
	}
	public void resetTimings() {

	}

	public void onBrowseViewCellTouched(String title,boolean isGrayColor) {
		// Passes the touched cell's title and gray flag straight to the bar.
		customSeekBar.onBrowseViewCellTouched(title,isGrayColor);
	}

}
