/*
 * Hosts a custom playback control view and acts as its listener. Button taps are logged to
 * analytics with the selected product's type and passed to one static listener shared by every
 * instance. Slider moves show a percentage popup, then are scaled and sent to the playback
 * controller on a new thread, tagged with a sequence number so that a late, older update is
 * dropped. Volumes pushed in through updateVolume or onSmartNowPlayingVolume go the other way:
 * they are scaled back and drawn on the view on the UI thread. The playback controller is fetched
 * in onAttach, and the volume paths rely on it being set there.
 */
package com.braranix.app11.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.App11Application;
import com.braranix.app11.customviews.CustomPlayBackView;
import com.braranix.app11.fragmentListeners.ICustomPlayBackListener;
import com.braranix.app11.fragmentListeners.ICustomPlayBackViewListener;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;

public class PlayBackFragments extends Fragment implements ICustomPlayBackViewListener {
	
	private static final String CLASS_NAME = "PlayBackFragments";
	private static final String PACKAGE_NAME = "com.braranix.app11" + ".fragments";
	private static final int POP_UP_ANIMATION_TIMING = 250;
	private static final int TEXT_SIZE = 12;
	private static final int MAX_VOLUME = 100;
	private CustomPlayBackView customPlayBackView;
	/**
	 * Static, so one listener serves every instance. While it is null, each tap handler logs only
	 * its debug line and skips both analytics and forwarding.
	 */
	private static ICustomPlayBackListener customPlayBackListener = null;
	/**
	 * True while the volume popup is faded in. setVolumeChange sets it and dismissPopUp clears it,
	 * so fade-ins and fade-outs alternate instead of repeating.
	 */
	private boolean isVisible = false;
	private IPlaybackController playbackController;
	public enum PlayBackView{
		FAV_RADIO,BROWSE_RADIO,AUX_PLAYING,THIRD_PARTY_PLAYING, LOCAL_PLAYING
	}
	/**
	 * Last value handed to the controller. Starting at -1 means the first update with a
	 * non-negative volume and maxVolume is always sent.
	 */
	private int previousVolumeToSet = -1;
	/**
	 * Guards the sequence and previous-value fields, which the background threads started by
	 * onVolumeUpdate read and write.
	 */
	private final Object volumeLock = new Object();
	/**
	 * Incremented once per slider update before its thread starts. lastHandledVolumeSequence holds
	 * the highest sequence that a thread has actually applied.
	 */
	private int volumeUpdateSequence = 0;
	private int lastHandledVolumeSequence = 0;
	private IProductController productController;
	
	public enum PlayIcon {
		PLAY, PAUSE_STOP
	};

	/**
	 * Icon last drawn by updateIcon. Null means nothing has been drawn yet, so the next icon is
	 * always shown.
	 */
	private PlayIcon previousIcon;
	private View view;

	/**
	 * Inflates the layout, registers this fragment as the view's listener and hands the view the
	 * screen metrics. The tap handlers use the product controller, which is only set here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.playbackfragmentview, container, false);
		customPlayBackView = (CustomPlayBackView) view.findViewById(R.id.playbackFragmentHandle);
		customPlayBackView.setListner(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		customPlayBackView.setDisplayMetrics(displaymetrics);
		productController = getApplicationInstance().getProductControllerInstance();
		
		return view;
	}
	
	@Override
	public void onPlayClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPlayClicked");
		if (customPlayBackListener != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.Control.logPlay(productController.getSelectedProduct().getType());
			}
			customPlayBackListener.onResumeIconClicked();
		}

	}

	@Override
	public void onPauseClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPauseClicked");
		if (customPlayBackListener != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.Control.logPause(productController.getSelectedProduct().getType());
			}
			customPlayBackListener.onPauseIconClicked();
		}
	}
	
	@Override
	public void onStopClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPauseClicked");
		if (customPlayBackListener != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.Control.logStop(productController.getSelectedProduct().getType());
			}
			customPlayBackListener.onStopIconClicked();
		}
	}

	@Override
	public void onPreviousClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPreviousClicked");
		if (customPlayBackListener != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.Control.logPrevious(productController.getSelectedProduct().getType(),false);
			}
			customPlayBackListener.onPreviousIconClicked();
		}

	}

	@Override
	public void onNextClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNextClicked");
		if (customPlayBackListener != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.Control.logNext(productController.getSelectedProduct().getType(),false);
			}
			customPlayBackListener.onNextIconClicked();
		}

	}

	/**
	 * Shows the popup on the calling thread first, then pushes the same volume fraction to the
	 * controller in the background.
	 */
	@Override
	public void onVolumeUpdate(final  float volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayBackFragments : onVolumeUpdate" + volume);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragements : OnVolumeUpdate : volume = " + volume);
		setVolumeChange(volume);

		// The controller call runs off the UI thread, and each update starts its own thread, so
		// each update carries a sequence number and an older one that runs late is dropped.
		final int sequence;
		synchronized (volumeLock) {
			sequence = ++volumeUpdateSequence;
		}
		Thread backendVolumeUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int maxVolume = playbackController.getMaximumVolume();
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragements : OnVolumeUpdate : maxVolume = " + maxVolume);
                // The net effect is volume times maxVolume, truncated toward zero. For example,
                // 0.5 with maxVolume 100 gives 0.5 * 100 / 100 = 0.5, then 0.5 * 100 = 50.
                float volumeToSet = (volume * maxVolume) / 100.0f;
                volumeToSet = (int)(volumeToSet * 100.0f) ;
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragements : OnVolumeUpdate : volume to set = " + volumeToSet);
                int currentVolumeToSet = (int)volumeToSet;
                synchronized (volumeLock) {
                    // A thread whose sequence is older than one already applied does nothing. A
                    // value equal to the last one sent is not resent, so a drag that stays on the
                    // same step makes a single controller call.
                    if (sequence > lastHandledVolumeSequence) {
                        lastHandledVolumeSequence = sequence;
                        if(currentVolumeToSet != previousVolumeToSet){
                            previousVolumeToSet = currentVolumeToSet;
                            // Called while holding volumeLock, so calls from these threads never
                            // overlap and arrive in increasing sequence order.
                            playbackController.setVolume((int)volumeToSet);
                        }
                    }
                }
            }
        }, "VolumeUpdateThread");

		backendVolumeUpdateThread.start();
	}
	
	/**
	 * Sets the volume text and makes the popup visible
	 * 
	 * @param volume
	 */
	private void setVolumeChange(final float volume) {
		// Percentage text for the popup: 0.456 becomes (int) 45.6, which is 45.
		String vol = ((int) (volume * 100)) + "";
		Activity activity = getActivity();
		if(activity != null){
			final TextView text = (TextView) activity.findViewById(R.id.volumeText);
			text.setTextColor(Color.WHITE);
			text.setTextSize(TEXT_SIZE);
			text.setText(vol);
		}
		// Fades in only when hidden, so repeated drag updates change the text without restarting
		// the animation.
		if (!isVisible) {
			onPopUpAnimationOnMove();
			isVisible = true;
		}
	}

	/**
	 * Method to animate pop up while showing
	 */
	private void onPopUpAnimationOnMove() {
		Activity activity = getActivity();
		if(activity != null) { 
			final TextView popUpImage = (TextView) activity.findViewById(R.id.volumeText);
			// Fades alpha from 0 to 1 over POP_UP_ANIMATION_TIMING milliseconds. The lookup goes
			// through the activity, so nothing animates when the fragment is detached.
			ObjectAnimator popUp = ObjectAnimator.ofFloat(popUpImage, "alpha", new float[] { 0.0f, 1.0f });
			popUp.setDuration(POP_UP_ANIMATION_TIMING).start();
		}
	}

	/**
	 * Method to animate pop up while hiding
	 */
	private void onPopOutAnimationOnMove() {
		Activity activity = getActivity();
		if(activity != null) {
			final TextView popUpImage = (TextView) activity.findViewById(R.id.volumeText);
			ObjectAnimator popOut = ObjectAnimator.ofFloat(popUpImage, "alpha", new float[] { 1.0f, 0.0f });
			popOut.setDuration(POP_UP_ANIMATION_TIMING).start();
		}
	}

	@Override
	public void dismissPopUp() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayBackFragments : dismissPopUp : ");
		// Fades out only if the popup is shown, mirroring setVolumeChange.
		if (isVisible) {
			onPopOutAnimationOnMove();
			isVisible = false;
		}
	}

	/**
	 * Values flagged isRecievedFromBNR are dropped while the user is touching the view, so
	 * incoming updates do not move the slider under the finger. All other values apply. Both steps
	 * run on the UI thread, and nothing happens without an attached activity.
	 */
	private void updateVolume(final int volume, boolean isRecievedFromBNR) {
		Activity activity = getActivity();
		if (activity != null && (!isRecievedFromBNR || !customPlayBackView.getIsUserIntractionStarted())) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragments : updateVolume : ");
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					updateToVolume(volume);
					setVolumeForPlayer(volume);
				}

			});
		}
	}
	
	/**
	 * Passes false, so this path applies even during user interaction.
	 */
	public void updateVolume(int volume){
		
		updateVolume(volume, false);
		
	}
	
	/**
	 * A null productId applies the volume to whatever product is selected. Otherwise the id must
	 * match the selected product's id, ignoring case. With no selected product, only the null case
	 * passes.
	 */
	public void onSmartNowPlayingVolume(int volume, String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSmartNowPlayingVolume : " + volume);
		IProduct selectedProduct = productController.getSelectedProduct();
		if (productId == null || (selectedProduct != null && productId.equalsIgnoreCase(selectedProduct.getProductId()))) {
			updateVolume(volume, true);
		}
	}
	
	/**
	 * Converts a controller volume to the view's 0-100 scale by integer division, for example 45
	 * with maxVolume 90 gives 45 * 100 / 90 = 50, then posts it to the view. A maxVolume of 0
	 * throws ArithmeticException, which is caught and printed, so the view keeps its old value.
	 */
	private void updateToVolume(int volume) {
		try {
			// Fetched lazily in case onAttach has not set it. getApplicationInstance needs an
			// attached activity.
			if (playbackController == null) {
				playbackController = getApplicationInstance().getPlaybackControllerInstance();
			}

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateToVolume = " + volume);
			int maxVolume = playbackController.getMaximumVolume();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "maxVolume = " + maxVolume);

			final int volumeToSet = (volume * MAX_VOLUME) /maxVolume;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "volume to set = " + volume);

			customPlayBackView.post(new Runnable() {

				@Override
				public void run() {
					customPlayBackView.setVolume(volumeToSet);
				}

			});

		} catch (ArithmeticException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	private App11Application getApplicationInstance() {
		return (App11Application) getActivity().getApplication();
	}
	/**
	 * Method to set callback listener
	 * 
	 * @param customPlayBackListener
	 */
	public static void setCustomPlayBackViewListener(ICustomPlayBackListener customPlayBackListener) {
		PlayBackFragments.customPlayBackListener = customPlayBackListener;
	}
	
	public void setVolume(int volume){
		setVolumeForPlayer(volume);
	}
	
	
	/**
	 * Turns a controller volume into the inverted fraction that the view's hard-key setter takes:
	 * 30 of 90 gives 0.333, so 0.667 is passed. Float division means a maxVolume of 0 yields
	 * infinity or NaN rather than throwing. The view is touched directly, so callers must be on
	 * the UI thread.
	 */
	private void setVolumeForPlayer(int volume) {
		int maxVolume = playbackController.getMaximumVolume();
		float volumeToSet = ((float)volume / (float)maxVolume);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragements : volume to set = " + volumeToSet);
		customPlayBackView.setVolumeForHardKey(1.0f - (volumeToSet));
	}

	/**
	 * Callback from the view once it is ready, seeding it with the controller's current volume. It
	 * reads playbackController before updateToVolume's lazy fetch can run, so it relies on
	 * onAttach having set it.
	 */
	@Override
	public void onViewCreated() {
		JLogger.debug(PACKAGE_NAME,"TAG", "PlayBackFragements : OnViewCreated : " + playbackController.getVolume());
		updateToVolume(playbackController.getVolume());
	}

	/**
	 * Clearing the stored icon forces the next updateIcon call to redraw, even if the icon is
	 * unchanged.
	 */
	public void resetPlayState(){
		previousIcon = null;
	}

	/**
	 * Shows the play or pause/stop icon on the UI thread when it differs from the previous icon.
	 */
	public void updateIcon(final PlayIcon icon, final boolean isAnimate) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragments :updateIcon : icon " + icon + " previousIcon "
				+ previousIcon);
		Activity activity = getActivity();
		if(activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// If the current icon is the same as previous one dont do any thing
					if (previousIcon != icon) {
						// Read and written only inside UI-thread runnables, so updates posted from
						// several threads are compared in the order they run.
						previousIcon = icon;
						switch (icon) {
							case PLAY:
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragments :updateIcon : icon 2" +
										String.valueOf(icon) +
										" previousIcon " + String.valueOf(previousIcon));
								customPlayBackView.showPlayIcon(false);
								break;
							case PAUSE_STOP:
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayBackFragments :updateIcon : icon 2" + String.valueOf(icon) + " previousIcon " + String.valueOf(previousIcon));
								customPlayBackView.showPauseIcon(false);
								break;

							default:
								break;

						}
					}
				}
			});
		}
	}

    /**
     * Runs before onCreateView, so the controller is set before the view can call back.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        App11Application app11Application = (App11Application) activity.getApplication();
        playbackController = app11Application.getPlaybackControllerInstance();
    }

	public void updateAdvancePlayerControls(List<ISource.PlayCommand> playCommands) {
		JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateAdvanceControls " + playCommands);
		updateAdvancePlayerControls_(playCommands);
	}

	/**
	 * A null list restores the defaults: play/pause mode, with playback controls and next/previous
	 * enabled. Otherwise next/previous follow NEXT_PREVIOUS. The first of PLAY_PAUSE, PLAY_STOP
	 * and REMOVE_PLAYBACK_ICON found, in that order, decides the play control. With none of them
	 * present, the play control keeps its current setting. The pause icon is drawn only when the
	 * view's shared static state is not PLAY.
	 */
	private void updateAdvancePlayerControls_(final List<ISource.PlayCommand> playCommands) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (playCommands == null) {
						customPlayBackView.setPlayStopModeEnabled(false);
						customPlayBackView.playbackControlsEnabled(true);
						if(CustomPlayBackView.getState() != CustomPlayBackView.STATE.PLAY) {
							customPlayBackView.showPauseIcon(false);
						}
						customPlayBackView.enableNextPrevious(true);
					} else {
						if (playCommands.contains(ISource.PlayCommand.NEXT_PREVIOUS)) {
							customPlayBackView.enableNextPrevious(true);
						} else {
							customPlayBackView.enableNextPrevious(false);
						}
						if (playCommands.contains(ISource.PlayCommand.PLAY_PAUSE)) {
							customPlayBackView.playbackControlsEnabled(true);
							customPlayBackView.setPlayStopModeEnabled(false);
							if(CustomPlayBackView.getState() != CustomPlayBackView.STATE.PLAY) {
								customPlayBackView.showPauseIcon(false);
							}
						} else if (playCommands.contains(ISource.PlayCommand.PLAY_STOP)) {
							customPlayBackView.playbackControlsEnabled(true);
							customPlayBackView.setPlayStopModeEnabled(true);
							if(CustomPlayBackView.getState() != CustomPlayBackView.STATE.PLAY) {
								customPlayBackView.showPauseIcon(false);
							}
						} else if (playCommands.contains(ISource.PlayCommand.REMOVE_PLAYBACK_ICON)) {
							customPlayBackView.playbackControlsEnabled(false);
						}
					}
				}
			});
		}
	}

	/**
	 * Applies at once on the main thread and posts otherwise. When posting with no activity
	 * attached, the change is dropped.
	 */
	public void enableDisablePrevious(final boolean isEnabled){
		if(!isMainThread()){
			Activity activity = getActivity();
			if (activity != null){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						customPlayBackView.enableDisablePrevious(isEnabled);
					}
				});
			}
		} else {
			customPlayBackView.enableDisablePrevious(isEnabled);
		}
	}

	private boolean isMainThread() {
		// True only on the thread owning the main looper, whichever looper the current thread has.
		return Looper.getMainLooper().getThread().equals(Thread.currentThread());
	}

	/**
	 * Passes the view's integrated-volume mode straight to the static listener.
	 */
	@Override
	public void onIntegratedVolumeUpdate(CustomPlayBackView.IntegratedSetUpMode volumeUpdate) {
		JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "onIntegratedVolumeUpdate " + volumeUpdate);
		customPlayBackListener.onIntegratedVolumeUpdate(volumeUpdate);
	}

	public void enableDisableIntegratedSetup(boolean isEnabled) {
		enableDisableIntegratedSetup_(isEnabled);
	}

	/**
	 * Same pattern as enableDisablePrevious, with the main-thread check first. Off the main thread
	 * with no activity, the change is dropped.
	 */
	private void enableDisableIntegratedSetup_(final boolean isEnabled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "enableDisableIntegratedSetup isEnabled " + isEnabled);
		if (isMainThread()) {
			customPlayBackView.enableDisableIntegratedSetup(isEnabled);
		} else {
			Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						customPlayBackView.enableDisableIntegratedSetup(isEnabled);
					}
				});
			}
		}
	}

	public void resetUISetupForVolume(boolean isIntegratedSetup) {
		enableDisableIntegratedSetup_(isIntegratedSetup);
	}

	/**
	 * Turns integrated setup off and restores the default controls through the null-list case of
	 * updateAdvancePlayerControls_. Each half posts to the UI thread when needed.
	 */
	public void resetPlayBackControls() {
		enableDisableIntegratedSetup_(false);
		updateAdvancePlayerControls_(null);
	}
}
