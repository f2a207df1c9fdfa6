/*
 * Routes events between the app's screen fragments and its playback, play-queue, product,
 * favorite, net-radio and multiroom controllers. The constructor only stores the application;
 * init(...) must run next, storing the fragments, registering this object as their listener and
 * then fetching each controller from the application and registering with it, and
 * initCustomAnimationListener supplies the animation listener that many UI paths use. Controller
 * callbacks become fragment updates (play icon, now-playing pager, source names, favorite hearts),
 * while fragment actions are forwarded to the controllers. Many decisions read the selected
 * product from the product controller at call time, and a few fields carry state between calls:
 * which list fragment fills the play-queue container, whether that container is open and visible,
 * a deferred Deezer favorite check and the one-second progress timer.
 */
package com.braranix.app11;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.beoportal.BeoPortalController;
import com.braranix.app11.customviews.CustomAnimationListner;
import com.braranix.app11.customviews.CustomControlBarView;
import com.braranix.app11.customviews.CustomPlayBackView;
import com.braranix.app11.customviews.CustomViewPager;
import com.braranix.app11.fragmentListeners.ICustomPlayBackListener;
import com.braranix.app11.fragmentListeners.ICustomPlayQueueListListner;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;
import com.braranix.app11.fragments.BrowseListFragment;
import com.braranix.app11.fragments.ControlBarFragment;
import com.braranix.app11.fragments.FavoriteListFragment;
import com.braranix.app11.fragments.NowPlayingFragment;
import com.braranix.app11.fragments.PlayBackFragments;
import com.braranix.app11.fragments.PlayQueueFragment;
import com.braranix.app11.fragments.PlayQueueListFragment;
import com.braranix.app11.fragments.RendererFragment;
import com.braranix.app11.util.CustomAudioManager;
import com.alsato.multiroom.IMultiroomController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.controller.BCMultiroomClientController;
import org.braranix.beonetremoteclient.controller.IBCMultiroomClientListener;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerArtist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerStation;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerTrack;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNotificationError;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.bnrcontroller.VolumeCommand;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.favoritecontroller.IFavoriteControllerListener;
import org.braranix.lazyload.LazyListData;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.controller.INetRadioControllerListener;
import org.braranix.netradio.tunein.TuneInCredentials;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.playbackcomponent.controller.IPlaybackControllerListener;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.playqueuecomponent.IPlayQueueControllerListener;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.main.IProductControllerListener;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductPlaybackState;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmBase64;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.SharedPref;

/**
 * A single instance is registered in init with the fragments and with the playback, play-queue,
 * favorite, product, net-radio and multiroom-client controllers, so callbacks from all of them
 * read and write the same fields declared below.
 */
public class App11Controller implements IApp11Controller, IPlayQueueControllerListener, IPlaybackControllerListener, IGenericFragmentCallBackListner, ICustomPlayBackListener, IBCMultiroomClientListener,
		ICustomPlayQueueListListner, IProductControllerListener, IFavoriteControllerListener, Constants, INetRadioControllerListener {

	/**
	 * Fragment references stored by init; the controller pushes UI updates into them directly, so
	 * they must be set before controller callbacks start arriving.
	 */
	private NowPlayingFragment nowPlayingFragment;
	private ControlBarFragment controlBarFragment;
	private BrowseListFragment browseListFragment;
	private PlayQueueFragment playQueueFragment;
	private FragmentManager fragmentManager;
	private IPlayQueueController playQueueController;
	private IFavoriteController favoriteController;
	private Context context;
	/**
	 * Starts as the instance passed to init; changeToPlayQueueListFragment replaces it with a
	 * fresh instance, after which queue callbacks such as onPlayQueueLoaded go to the new one.
	 */
	private PlayQueueListFragment playQueueListFragment;
	private IPlaybackController playbackController;
	/**
	 * Log tags: every JLogger call in this class passes PACKAGE_NAME first, and most pass
	 * CLASS_NAME second; a few use "ADVANCE_CONTROL" or "SHPLAYQUEUE" as the second argument
	 * instead.
	 */
	private static final String CLASS_NAME = "App11Controller";
	private static final String PACKAGE_NAME = "com.braranix.app11";
	/**
	 * Set only by initCustomAnimationListener. Some paths check it for null, but
	 * onPlayQueuePressed, onRendererChanged, closeBrowseWindow, onRendererViewTransition,
	 * onBrowseWindowStateChange, setAnimationPermission and onSwipeUp use it directly, so that
	 * setup call has to happen before those paths run.
	 */
	private CustomAnimationListner customAnimationListner;
	/**
	 * Written only by setIsAnimationComplete and read only by isAnimationComplete; no other logic
	 * in this class consults it. Starts true.
	 */
	private boolean isAnimationComplete = true;
	private IProductController productController;
	/**
	 * Chooses the target of onAddToPlayQueue: true sends the item to the favorite list, false to
	 * the play-queue list. Written by setNetRadioBrowseStatus and, on browsing-source changes, by
	 * manageNetRadioBrowsingSelected.
	 */
	private boolean isNetRadioBrowseSelected;
	/**
	 * Cached result of manageNetRadioPlayingSelected, returned by getNetRadioPlayStatus; it keeps
	 * its last value while no source is playing.
	 */
	private boolean isNetRadioPlayingSource;
	/**
	 * Fetched from the application on demand: onErrorCodeDetected refetches it on each call,
	 * onTuneInCredentialsNotAvailable only while it is still null.
	 */
	private BeoPortalController beoPortalController;
	private FavoriteListFragment favoriteListFragment;
	private RendererFragment rendererFragment;
	private ImageButton settingImageButton;
	/**
	 * Timer that polls playback progress once a second while a local renderer plays; startTimer
	 * replaces it and cancelTimer stops it, but the field keeps the cancelled instance.
	 */
	private Timer timerTrackDur;
	/**
	 * Last login mode reported by setDeezerLoginMode; onSettingsFragmentClosed reads it without
	 * clearing it, so each later close repeats the same action.
	 */
	private SettingScreenActivity.DEEZER_LOGIN_MODE deezerLoginMode;
	/**
	 * Which list the play-queue container holds, recorded as the control bar's enabled icon at the
	 * time it was added. NONE means nothing is recorded, which makes the next onPlayQueuePressed
	 * create a fresh fragment. resetPlayQueueModeForCurrentFragment and onPlayQueueUpdated set it
	 * back to NONE.
	 */
	private CustomControlBarView.SeekViewModes currentFragmentAdded = CustomControlBarView.SeekViewModes.NONE;

	/**
	 * Set by onPlayQueueOpenAnimationComplete. While true, onPlayQueuePressed leaves the
	 * container's fragment alone and isWaitForPQNotication may report true; while false the
	 * fragment can be swapped and the wait check gives false.
	 */
	private boolean playQueueContainerIsVisible = false;
	private CustomAudioManager mAudioFocusChangeListener;
	private PlayBackFragments playbackFragments;
	/**
	 * Set when a Deezer favorite check has to wait for full track metadata; deezerId and
	 * deezerRequestType hold the arguments for that check.
	 * updateNowPlayingForMusicMetadataNotification clears it on a new title or after running the
	 * deferred check.
	 */
	private boolean ischeckForDeezerFavoritePending;
	private int deezerId;
	private DeezerRequestType deezerRequestType;
	private IMultiroomController multiroomController;
	private App11Application app11Application;
	/**
	 * Flipped by every onPlayQueuePressed and overwritten by setPlayQueueClickedStatue and
	 * setPlayQueueStatus; togglePlayQueue receives the value from before the flip.
	 */
	private boolean isPlayQueueOpen;
	private ImageButton touchSupressionLayer;
	/**
	 * Tracks the browse window as last reported to onBrowseWindowStateChange; onSourceTapped
	 * requests the opposite of this state.
	 */
	private boolean isBrowseViewOpen;
	private IDeezerController deezerController;
	/**
	 * Set by setRendererBarDraggingState and cleared by every onBrowseWindowStateChange call,
	 * whether or not the window state changed.
	 */
	private boolean draggingState;

	/**
	 * Only keeps the application; fragments and controllers stay null until init(...) is called.
	 */
	public App11Controller(App11Application app11Application) {
		this.app11Application = app11Application;
	}

	/**
	 * Wiring happens in a fixed order: class-level listener setters, then the fragment fields,
	 * then init() for per-instance listeners and the touch layer, and last initController, which
	 * registers with the controllers after the fragment fields they drive are filled.
	 */
	public void init(FragmentManager fragmentManager, RendererFragment rendererFragment, PlayBackFragments playBackFragments,
			ControlBarFragment controlBarFragment, NowPlayingFragment nowPlayingFragment, BrowseListFragment browseListFragment,
			PlayQueueListFragment mPlayQueueListFragment, PlayQueueFragment playQueueFragment, FavoriteListFragment favoriteListFragment, ImageButton touchSupressionLayer) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : " + CLASS_NAME + "()");

		// These setters are called on the fragment classes, not on the instances passed in, so
		// they run before any instance reference is stored.
		NowPlayingFragment.setGenericListnerControl(this);
		BrowseListFragment.setGenericListnerControl(this);
		RendererFragment.setGenericListnerControl(this);
		PlayBackFragments.setCustomPlayBackViewListener(this);
		ControlBarFragment.setPlayQueueAnimationControler(this);
		NowPlayingFragment.setSeekBarAnimationControler(this);
		PlayQueueListFragment.setGenericListnerControl(this);
		FavoriteListFragment.setGenericListnerControl(this);
		this.rendererFragment = rendererFragment;
		this.playbackFragments = playBackFragments;
		this.controlBarFragment = controlBarFragment;
		this.nowPlayingFragment = nowPlayingFragment;
		this.browseListFragment = browseListFragment;
		this.playQueueListFragment = mPlayQueueListFragment;
		this.playQueueFragment = playQueueFragment;
		// Unlike the other fragments, PlayQueueFragment receives this controller through an
		// instance method.
		this.playQueueFragment.setGenericListener(this);
		// The application context is kept for the SharedPref writes in obtainedCredentials.
		this.context = app11Application.getApplicationContext();
		this.fragmentManager = fragmentManager;
		this.favoriteListFragment = favoriteListFragment;
		this.touchSupressionLayer = touchSupressionLayer;
		init();
		initController(app11Application);
	}

	private void init() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : init");
		playQueueListFragment.setListener(this);
		favoriteListFragment.setListener(this);
		// swallow all touches while the suppression layer is shown
		touchSupressionLayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true reports each event as handled, so Android does not pass it on to
				// the views beneath the layer.
				return true;
			}
		});
	}

	/**
	 * Each controller comes from the application's getter and gets this object as listener. The
	 * net-radio controller may be absent, in which case no listener is set for it; the
	 * multiroom-client listener is set on the shared BCMultiroomClientController instance rather
	 * than on the object returned by getMultiroomController.
	 */
	private void initController(App11Application app11Application) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " :initController");
		deezerController = app11Application.getDeezerControllerInstance();
		playQueueController = app11Application.getPlayqueueControllerInstance();
		playQueueController.setPlayQueueControllerListener(this);
		playbackController = app11Application.getPlaybackControllerInstance();
		playbackController.setPlaybackControllerListener(this);
		favoriteController = app11Application.getFavoriteControllerInstance();
		favoriteController.setFavoriteControllerListener(this);
		multiroomController = app11Application.getMultiroomController();
		BCMultiroomClientController.getInstance().setMultiroomClientListener(this);
		productController = app11Application.getProductControllerInstance();
		productController.setProductControllerListener(this);
		INetRadioController netRadioController = app11Application.getNetRadioControllerInstance();
		if (netRadioController != null) {
			netRadioController.setListener(this);
		}

	}

	@Override
	public void initCustomAnimationListener(CustomAnimationListner customAnimationListner, ImageButton settingImageButton, Handler handler,
			int reducedHeightLimit) {

		// The listener and setting button are stored after the try block, so they are kept even
		// when setGenericListener or setReducedHeightLimit throws CustomException; the error is
		// logged and its stack trace printed.
		try {
			customAnimationListner.setGenericListener(this);
			customAnimationListner.setReducedHeightLimit(reducedHeightLimit);

		} catch (CustomException e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : " + "initCustomAnimationListener " + "Exception : ");
			e.printStackTrace();
		}
		this.customAnimationListner = customAnimationListner;
		this.settingImageButton = settingImageButton;
	}

	/**
	 * The list and now-playing fragments are told only when Wi-Fi comes back (wifiState true); the
	 * renderer fragment hears about both states.
	 */
	@Override
	public void onNetworkStateChanged(boolean wifiState) {

		JLogger.error(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onNetworkStateChanged state " + wifiState);
		if (wifiState) {
			browseListFragment.networkStateChanged(wifiState);
			playQueueListFragment.networkStateChanged(wifiState);
			favoriteListFragment.networkStateChanged(wifiState);
			nowPlayingFragment.networkStateChanged();
		}
		rendererFragment.networkStateChanged(wifiState);
	}

	/**
	 * Both impulsive-add callbacks run the same four steps in order: rebuild the now-playing pager
	 * from the queue, start playback, show the pause/stop icon, and refresh the queue list.
	 */
	@Override
	public void onListImpulsivelyAddedToPlayQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onListImpulsivelyAddedToPlayQueue ");
		notifyNowPlaying();
		playbackController.play();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, false);
		playQueueListFragment.notifyImpulsive();
	}

	@Override
	public void onObjectImpulsivelyAddedToPlayQueue() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onObjectImpulsivelyAddedToPlayQueue ");
		notifyNowPlaying();
		playbackController.play();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, false);
		playQueueListFragment.notifyImpulsive();

	}

	/**
	 * Rebuilds the now-playing pager around the current song, but only when
	 * isCurrentPlayingSourceMusicOrDlna holds and the queue reports a current song. Seek controls
	 * and the pager's source name are refreshed first; then an empty implicit queue clears the
	 * pager, and a song that is not found in it (index -1) leaves the pager as it is.
	 */
	private void notifyNowPlaying() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyNowPlaying");
		if (isCurrentPlayingSourceMusicOrDlna()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyNowPlaying");
			IPlayQueueObject playQueueObject = playQueueController.getCurrentPlayingSong();
			if (playQueueObject != null) {
				updateSeekControl();
				setCurrentPlayingSourceNameToViewPager(playQueueObject.getSourceName());
				List<PlayQueueTrack> playQueueTracks = playQueueController.getImplicitPlayQueue();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyNowPlaying" + " : implicit playqueue " + playQueueTracks);
				if (playQueueTracks != null) {
					// indexOf relies on equals between the queue's PlayQueueTrack entries and the
					// IPlayQueueObject returned by getCurrentPlayingSong.
					int playingIndex = playQueueTracks.indexOf(playQueueObject);
					if (!playQueueTracks.isEmpty()) {
						if (playingIndex < playQueueTracks.size() && playingIndex >= 0)
							getListForNowPlaying(playingIndex, playQueueTracks);
					} else {
						nowPlayingFragment.clearViewPagerViews();
					}
				}
			}
		}
	}

	/**
	 * True when a product is selected, it is not a BNR type, it reports a playing source, and that
	 * source is a MusicSource or DLNASource or the product type is Local. Example: a Local product
	 * playing a NetRadioSource gives true; a BNR product playing a MusicSource gives false; a
	 * Local product with no playing source gives false.
	 */
	private boolean isCurrentPlayingSourceMusicOrDlna() {
		boolean flag = false;
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			ISource currentSource = selectedProduct.getCurrentPlayingSource();
			if (currentSource != null) {
				if (!selectedProduct.getType().isBnr) {
					if ((currentSource instanceof MusicSource) || (currentSource instanceof DLNASource) || (selectedProduct.getType() == ProductType.Local)) {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * Compares the given title with the text of the metadata the now-playing fragment currently
	 * shows, using case-sensitive equals. A null title, null metadata or null metadata text gives
	 * false, so callers treat the title as new.
	 */
	private boolean isSameAsCurrentMetadata(String playingTrackTitle) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isSameAsCurrentMetadata " + "playingTrackTitle " + playingTrackTitle);

		LazyListData currentMetadata = nowPlayingFragment.getCurrentMetadata();
		if (currentMetadata != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isSameAsCurrentMetadata " + "currentMetadataTitle "
					+ currentMetadata.getText());
			if (playingTrackTitle != null) {
				String currentMetadataTitle = currentMetadata.getText();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isSameAsCurrentMetadata " + "currentMetadataTitle "
						+ currentMetadataTitle);
				if ((currentMetadataTitle != null) && (currentMetadataTitle.equals(playingTrackTitle))) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isSameAsCurrentMetadata " + "true");
					return true;
				}
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isSameAsCurrentMetadata " + "false");
		return false;
	}

	/**
	 * Builds the window of up to three tracks (previous, current, next) that the pager shows, plus
	 * the index of the current one in it; with repeat mode on, the ends wrap around. Example with
	 * tracks t0..t4: index 0 and repeat on gives [t4, t0, t1], position 1; index 0 and repeat off
	 * gives [t0, t1], position 0; index 4 and repeat on gives [t3, t4, t0], position 1. An empty
	 * list yields an empty window at position 0.
	 */
	private void getListForNowPlaying(int playingIndex, List<PlayQueueTrack> listPlayQueueObject) {

		List<PlayQueueTrack> nowPlayingTracks = new ArrayList<PlayQueueTrack>();
		int position = 0;
		if (listPlayQueueObject.size() > 0) {
			if (playingIndex - 1 >= 0) {
				if (playingIndex - 1 < listPlayQueueObject.size())
					nowPlayingTracks.add(listPlayQueueObject.get(playingIndex - 1)); // adding previous
			} else if (playQueueController.isRepeatMode() && playingIndex - 1 == -1) {
				nowPlayingTracks.add(listPlayQueueObject.get(listPlayQueueObject.size() - 1)); // adding previous
			}
			if (playingIndex < listPlayQueueObject.size() && playingIndex >= 0)
				nowPlayingTracks.add(listPlayQueueObject.get(playingIndex)); // adding current
			if (playingIndex + 1 < listPlayQueueObject.size())
				nowPlayingTracks.add(listPlayQueueObject.get(playingIndex + 1)); // adding next
			else if (playQueueController.isRepeatMode() && playingIndex + 1 == listPlayQueueObject.size()) {
				nowPlayingTracks.add(listPlayQueueObject.get(0));
			}
			if (playingIndex < listPlayQueueObject.size()) {
				// indexOf returns the first window slot equal to the current track, which becomes
				// the pager's start position.
				position = nowPlayingTracks.indexOf(listPlayQueueObject.get(playingIndex));
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getListForNowPlaying" + " : view list " + nowPlayingTracks);
		}
		nowPlayingFragment.initNowPlayingView(nowPlayingTracks, position);
	}

	/**
	 * PLAYING sets the pause/stop icon, marks the renderer as playing, passes the track's total
	 * duration to the now-playing fragment when the item wraps MetaData, and starts the progress
	 * timer whenever a current item exists. STOPPED shows the play icon and cancels the timer;
	 * PAUSED shows the play icon but leaves the timer running. PREPARED rebuilds the pager only
	 * for the selected product; other statuses do nothing.
	 */
	@Override
	public void onPlayerCurrentStatus(PlayerStatus playerStatus, String productId) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayerCurrentStatus" + playerStatus.toString());

		switch (playerStatus) {
		case PLAYING:{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayerCurrentStatus " + playerStatus);
			updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, false);
			rendererFragment.updatePlayBackStatus(true, productId);
			IPlayQueueObject playQueueObject = playbackController.getCurrentSongPlayQueueObject();
			if (playQueueObject != null) {
				if (playQueueObject.getWrappedObject() instanceof MetaData) {
					float timeInMilliSec = ((MetaData) playQueueObject.getWrappedObject()).getTotalDuration();
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayerCurrentStatus " + timeInMilliSec);
					nowPlayingFragment.setSongTiming(timeInMilliSec);
				}
				startTimer();
			}
		}
			break;

		case STOPPED:
			updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, false);
			rendererFragment.updatePlayBackStatus(false, productId);
			cancelTimer();
			break;
		case PAUSED:
			updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, false);
			rendererFragment.updatePlayBackStatus(false, productId);
			break;
		case PREPARED:{
			if (isCurrentProduct(productId)) {
				notifyNowPlaying();
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Cancels the earlier timer first so that at most one polling task runs. The task starts after
	 * 1 ms and repeats every 1000 ms on the Timer's own background thread; each tick updates the
	 * progress only if the selected product's renderer is Local, so ticks for other renderers do
	 * nothing.
	 */
	private void startTimer() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : startTimer ");

		cancelTimer();
		timerTrackDur = new Timer();
		timerTrackDur.schedule(new TimerTask() {
			@Override
			public void run() {
				IProduct product = productController.getSelectedProduct();
				if (product != null) {
					IRenderer renderer = product.getRenderer();
					if (renderer != null) {
						if (renderer.getRendererType() == ProductType.Local) {
							updateDurationState();
						}
					}
				}

			}
		}, 1, 1000);
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, which is why startTimer builds a new one;
	 * calling cancel on an already cancelled timer has no further effect.
	 */
	private void cancelTimer() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : cancelTimer ");
		if (timerTrackDur != null)
			timerTrackDur.cancel();
	}

	/**
	 * Reads the playback controller's current progress and passes it to the now-playing fragment.
	 * It runs from the timer task and once from onRendererChanged.
	 */
	private void updateDurationState() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updateDurationState ");
		float timeInMiliSec = playbackController.getCurrentProgress();
		nowPlayingFragment.updateSongTiming(timeInMiliSec);
	}

	/**
	 * Clears the control bar's timings in two cases: on a Local renderer when the product's
	 * playback state is STOP, and on any other renderer when the reported progress is 0. Example:
	 * a non-local renderer at progress 0 is reset, one at 12000 keeps its timings.
	 */
	private void resetDurationState() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : resetDurationState ");
		int timeInMiliSec = playbackController.getCurrentProgress();
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null && selectedProduct.getRenderer().getRendererType() == ProductType.Local) {
			if (selectedProduct != null && selectedProduct.getCurrentPlaybackState() == ProductPlaybackState.STOP) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : resetDurationState : reset timings of local renderer");
				controlBarFragment.resetTimings();
			}
		} else {
			if (timeInMiliSec == 0) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : resetDurationState : reset timings of BNR renderer");
				controlBarFragment.resetTimings();
			}
		}
	}

	@Override
	public void onVolumeUpdated(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onVolumeUpdated ");
	}

	/**
	 * A playback error shows the play icon and rebuilds the pager, which for Music or DLNA sources
	 * reflects whatever song the queue now calls current.
	 */
	@Override
	public void onPlayerError(PlayerError error) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayerError");
		updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, false);
		notifyNowPlaying();
	}

	@Override
	public void onNowPlayingSourceListenerLocal(MetaData.MetaDataType metaData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayingMetaDataTypeChanged " + metaData);
	}

	/**
	 * While the container is not visible, the list fragment is swapped when the control bar's
	 * enabled icon differs from the recorded one or nothing is recorded: ENABLE_FAV_ICON selects a
	 * new favorite list, any other mode a new play-queue list. Then togglePlayQueue gets the
	 * current open flag and the flag is inverted. Example: a first press with NONE recorded and
	 * the favorite icon enabled creates a favorite list, passes false, and leaves isPlayQueueOpen
	 * true.
	 */
	@Override
	public void onPlayQueuePressed(final boolean isPlayQueueOpened) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayQueueClicked");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayQueueClicked " + (isPlayQueueOpened));
		if (!playQueueContainerIsVisible) {
			if (currentFragmentAdded != controlBarFragment.getCurrentIconEnabled() || currentFragmentAdded == CustomControlBarView.SeekViewModes.NONE) {
				currentFragmentAdded = controlBarFragment.getCurrentIconEnabled();
				if (controlBarFragment.getCurrentIconEnabled() == CustomControlBarView.SeekViewModes.ENABLE_FAV_ICON) {
					changeToFavoriteListFragment();
				} else {
					changeToPlayQueueListFragment();
				}
			}

		}

		customAnimationListner.togglePlayQueue(this.isPlayQueueOpen);

		if (this.isPlayQueueOpen) {
			this.isPlayQueueOpen = false;
		} else {
			this.isPlayQueueOpen = true;
		}

	}

	@Override
	public void onSongDeletedFromPlayQueue(int position) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSongDeletedFromPlayQueue");
	}

	/**
	 * Adding a song only makes the control bar's play-queue image blink.
	 */
	@Override
	public void onSongAddedToPlayQueue(int position) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSongAddedToPlayQueue");
		controlBarFragment.blinkPlayQueueImage();
	}

	/**
	 * With isPlayQueHeaderVisible false, the seek-bar control container gets the play-queue header
	 * fragment and the queue list scrolls to its selected row; with true, the control bar fragment
	 * goes back into that container. The fade transition applies to either swap.
	 */
	@Override
	public void togglePlayQueueHeaderFragment(boolean isPlayQueHeaderVisible) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : togglePlayQueueHeaderFragment");
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		if (!isPlayQueHeaderVisible) {
			ft.replace(R.id.seekbarControl, playQueueFragment);
			playQueueListFragment.smoothScrollToSelectedPosition();
		} else {
			ft.replace(R.id.seekbarControl, controlBarFragment);
		}
		ft.commit();
	}

	/**
	 * The renderer fragment gets the first say; when it returns false, the browse window is asked
	 * to switch to the opposite of isBrowseViewOpen, and when it returns true only a log line
	 * follows.
	 */
	@Override
	public void onSourceTapped(float touch) {
		if (rendererFragment != null) {
			if (!rendererFragment.onSourceTapped(touch, browseListFragment.isSourceOpen())) {
				openBrowseViewWindow(!isBrowseViewOpen);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSourceTapped");
			}
		}

	}

	@Override
	public void setSourceData(final String source) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setSourceData");
		rendererFragment.setSourceData(source);
	}

	@Override
	public void setPlayQueueClickedStatue(boolean isPlayQueueClicked) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setPlayQueueClickedStatue");
		this.isPlayQueueOpen = isPlayQueueClicked;

	}

	@Override
	public void onSeekBarPositionChanged(int progress) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSeekBarPositionChanged  " + progress);
		playbackController.setCurrentProgress(progress);
	}

	@Override
	public void dispatchSourceClick(final float touch) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : dispatchSourceClick");
		rendererFragment.onsourceAnimationClicked(touch);

	}

	@Override
	public void closeSourceView() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : closeSourceView");
		browseListFragment.hideSourceList();
	}

	/**
	 * While net-radio browsing is marked, an added item is shown in the favorite list instead of
	 * the planned part of the play-queue list.
	 */
	@Override
	public void onAddToPlayQueue(LazyListData metadata) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onAddToPlayQueue");
		if (!isNetRadioBrowseSelected) {
			playQueueListFragment.notifyPlanned(metadata);
		} else {
			favoriteListFragment.notifyFavoriteList(metadata);
		}
	}

	/**
	 * Resets and repopulates the UI for a newly selected product; nothing happens when no product
	 * is selected. Controls, pager, volume and timings are cleared first, then play state is taken
	 * from the right place for the renderer type, then source names, now-playing data and headers
	 * are filled, and finally the renderer is selected and the play-queue/favorite image and open
	 * state are reset.
	 */
	@Override
	public void onRendererChanged() {
		IProduct selectedProduct = productController.getSelectedProduct();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onRendererChanged " + selectedProduct);
		if (selectedProduct != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onRendererChanged " + getCurrentPlayingSource());
			updateAdvanceControls();
			nowPlayingFragment.updateAdvanceSeekControls(null);
			// Non-BNR products have their queue list switched here; BNR products keep the current
			// list.
			if(!selectedProduct.getType().isBnr){
				playQueueListFragment.changePlayQueue();
			}
			browseListFragment.onRendererChanged();
			nowPlayingFragment.clearViewPagerViews();
			nowPlayingFragment.resetPlayingUrl();
			updateVolumeInFragment();
			updateDurationState();
			resetDurationState();
			playbackFragments.resetPlayState();
			playbackFragments.resetUISetupForVolume(selectedProduct.isIntegratedSetup());
			// A Local renderer's state comes from the local playback controller; other renderers
			// use the product's last reported BCPlayState, falling back to the play icon when
			// there is none.
			if (selectedProduct != null && selectedProduct.getRenderer().getRendererType() == ProductType.Local) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onRendererChanged ");
				updatePlayStatus();
			} else {
				BCPlayState playState = null;
				if (selectedProduct != null) {
					playState = selectedProduct.getCurrentPlayState();
				}
				if (playState != null) {
					updatePlaybackOnNotification(playState);
				} else {
					updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, true);
				}
				resetPlayQueueModeForCurrentFragment();
			}
			ISource playingSource = getCurrentPlayingSource();

			// Without a playing source, both the handle and the pager names are blanked so the
			// previous product's source name is not left on screen.
			if (playingSource != null) {
				setCurrentPlayingSourceNameToHandle(playingSource.getName());
				updateViewPager(playingSource);
			} else {
				setCurrentPlayingSourceNameToHandle("");
				setCurrentPlayingSourceNameToViewPager("");
			}
			// Local DLNA renderers rebuild the pager from the local play queue; other renderers
			// replay the product's stored radio or music notification.
			if(selectedProduct != null){
				if(!selectedProduct.getRenderer().isLocalDlna()){
					setCurrentNowPlayingData();
				}else{
					notifyNowPlaying();
				}
			}
			if (getCurrentBrowsingSource() != null) {
				setCurrentBrowsingSourceToHeader(getCurrentBrowsingSource().getName());
			} else {
				rendererFragment.setDefaultHeader();
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : get selected product " + selectedProduct);
			if (selectedProduct != null) {
				rendererFragment.selectRenderer(selectedProduct.getRenderer());
			}
			// Passing null commands resets the play-queue/favorite image, and the animation
			// listener's play-queue-open state is reset for the new product.
			controlBarFragment.updatePlayQueueOrFavoriteImage(null);
			customAnimationListner.resetisPlayQueueOpen();
		}
	}

	/**
	 * With no product chosen, only the play-queue/favorite image and the renderer header are
	 * reset.
	 */
	@Override
	public void onDefaultSelection() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onDefaultSelection ");
		controlBarFragment.updatePlayQueueOrFavoriteImage(null);
		rendererFragment.setDefaultHeader();

	}

	/**
	 * Replays the selected product's last stored notification: radio information wins when
	 * present, otherwise stored-music information is used, and with neither the now-playing view
	 * is left unchanged.
	 */
	private void setCurrentNowPlayingData() {
		IProduct product = productController.getSelectedProduct();
		if (product != null) {
			BCNowPlayingNetRadioNotification radioInfo = product.getBNRNowPlayingRadioInfo();
			if (radioInfo != null) {
				updateNowPlayingForRadioMetadataNotification(radioInfo, product.getProductId());
			} else {
				BCNowPlayingStoredMusicNotification bnrNowPlayingMusicInfo = productController.getSelectedProduct().getBNRNowPlayingMusicInfo();
				if (bnrNowPlayingMusicInfo != null) {
					updateNowPlayingForMusicMetadataNotification(bnrNowPlayingMusicInfo, product.getProductId());
				}

			}
		}
	}

	/**
	 * Local playback: the icon follows playbackController.isPlaying(), pause/stop while playing
	 * and play otherwise.
	 */
	private void updatePlayStatus() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlayStatus ");
		if (playbackController.isPlaying()) {
			updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
		} else {
			updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, true);
		}
	}

	/**
	 * Copies the playback controller's volume into the playback fragments so a newly selected
	 * product shows its own level.
	 */
	private void updateVolumeInFragment() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updateVolumeInFragment ");
		playbackFragments.updateVolume(playbackController.getVolume());

	}

	/**
	 * For sources other than Music/DLNA (as isCurrentPlayingSourceMusicOrDlna decides) a swipe
	 * becomes a next or previous command to the playback controller. For Music/DLNA sources no
	 * command is sent here; the pager is rebuilt from the queue and the pause/stop icon is shown.
	 */
	@Override
	public void onPageSwiped(CustomViewPager.ViewPagerDirection pageDirection) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPageSwiped");
		if (!isCurrentPlayingSourceMusicOrDlna()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, (CLASS_NAME + " : onPageSwiped " + pageDirection));
			switch (pageDirection) {
				case NEXT:
					playbackController.next();
					break;
				case PREVIOUS:
					playbackController.previous();
					break;
				default:
					break;
			}

		}

		else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPageSwiped : else");
			notifyNowPlaying();
			updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
		}
	}

	/**
	 * Passes the vertical offset to the renderer fragment, then tells the browse list whether the
	 * animation is still incomplete.
	 */
	@Override
	public void onRendererViewTransition(float y) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onRendererViewTransition");
		rendererFragment.changeSource(y);
		browseListFragment.setAnimationState(customAnimationListner.isAnimationIncomplete());

	}

	/**
	 * Pushing to the renderer view is enabled only while a BNR renderer is selected; the call is
	 * skipped until the animation listener exists.
	 */
	@Override
	public void onBnrRendererSelected(boolean isBnrRendererSelected) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onBnrRendererSelected");
		if (null != customAnimationListner) {
			customAnimationListner.setEnablePushToRendererView(isBnrRendererSelected);
		}
	}

	@Override
	public void notifyPlayQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyPlayQueue");
		playQueueListFragment.notifyImpulsive();
	}

	/**
	 * Forwards to the setting button stored by initCustomAnimationListener, so that button's own
	 * click handler does the work; the button has to be set before this runs.
	 */
	@Override
	public void onSettingsImageClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSettingsImageClicked");
		settingImageButton.performClick();
	}

	@Override
	public void smoothScrollPlayQueueToSelectedPosition() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : smoothScrollPlayQueueToSelectedPosition");
		if (playQueueListFragment != null) {
			playQueueListFragment.smoothScrollToSelectedPosition();
		}
	}

	@Override
	public void updateViewPagerList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updateViewPagerList");
		notifyNowPlaying();
	}

	/**
	 * Dragging state is cleared on every call, but the browse list and renderer fragments are
	 * notified only when the reported state differs from isBrowseViewOpen, so repeated reports of
	 * the same state do not re-run them. The renderer fragment's onSourceTapped then gets offset 0
	 * and the browse list's source-open flag.
	 */
	@Override
	public void onBrowseWindowStateChange(boolean isOpen) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onBrowseWindowStateChange " + customAnimationListner.isAnimationIncomplete());
		draggingState = false;
		if (this.isBrowseViewOpen != isOpen) {
			isBrowseViewOpen = isOpen;
			browseListFragment.onBrowseWindowStateChange(isOpen);
			rendererFragment.setBrowseViewOpen(isOpen);
			if (rendererFragment != null) {
				rendererFragment.onSourceTapped(0, browseListFragment.isSourceOpen());
			}
		}
	}

	@Override
	public void setNetRadioBrowseStatus(boolean state) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setNetRadioBrowseStatus() " + state);
		isNetRadioBrowseSelected = state;
	}

	/**
	 * A null selection is ignored; otherwise the station is handed to the playback controller's
	 * BNR net-radio play path.
	 */
	@Override
	public void onNetRadioPlayItemClicked(MetaData selectedMetaData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onNetRadioPlayItemClicked");
		if (selectedMetaData != null) {
			playbackController.playBNRNetRadioStation(selectedMetaData);
			List<MetaData> mListMetaData = new ArrayList<MetaData>();
			mListMetaData.add(selectedMetaData);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNetRadioItemClicked :- " + mListMetaData.size());
		}
	}

	/**
	 * A null product or browsing source leaves isNetRadioBrowseSelected unchanged. Switching to a
	 * NetRadioSource also resets the play-queue mode, which may notify the queue list or clear
	 * currentFragmentAdded.
	 */
	private void manageNetRadioBrowsingSelected() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : manageNetRadioSelected");
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			ISource browsingSource = selectedProduct.getBrowsingSource();
			if (browsingSource != null) {
				if (browsingSource instanceof NetRadioSource) {
					isNetRadioBrowseSelected = true;
					resetPlayQueueModeForCurrentFragment();
				} else {
					isNetRadioBrowseSelected = false;
				}
			}
		}
	}

	/**
	 * Three cases for a selected product: a non-BNR product with no playing source and a current
	 * queue track starts playback from the queue and rebuilds the pager; the same product without
	 * a current track calls resume; a BNR product, or one already playing a source, calls resume
	 * too. Each of these paths shows the pause/stop icon. With no selected product nothing
	 * happens.
	 */
	@Override
	public void onResumeIconClicked() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onResumeIconClicked : " + playbackController.getCurrentProgress());
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			ISource playingSource = selectedProduct.getCurrentPlayingSource();
			if (playingSource == null && !selectedProduct.getType().isBnr) {
				if (playQueueController.getCurrentTrack() != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onResumeIconClicked : remote device play ");
					playbackController.play();
					notifyNowPlaying();
					updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
					if (selectedProduct.getType() == ProductType.Local) {
						requestAudioFocus();
					}
				} else {
					playbackController.resume();
					updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
				}
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onResumeIconClicked : remote device resume ");
				playbackController.resume();
				updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
			}
		}

	}

	/**
	 * Pause and stop switch the icon to play at once, before the controller reports a new state;
	 * later status callbacks may set it again.
	 */
	@Override
	public void onPauseIconClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPauseIconClicked : ");
		playbackController.pause();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, true);
	}

	@Override
	public void onStopIconClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onStopIconClicked : ");
		playbackController.stop();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, true);
	}

	@Override
	public void onPreviousIconClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPreviousIconClicked : ");
		playPreviousTrack();

	}

	/**
	 * Only local DLNA renderers with a current track use the progress threshold. Example: progress
	 * 4500 calls play(), progress 2000 calls previous(). Other renderers, or no current track, go
	 * straight to previous(); no selected product does nothing.
	 */
	private void playPreviousTrack() {
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPreviousIconClicked : ");
			IPlayQueueObject currentTrack = playbackController.getCurrentSongPlayQueueObject();
			int duration = playbackController.getCurrentProgress();
			if (currentTrack != null) {
				if (selectedProduct.getRenderer().isLocalDlna()) {

					// more than 3 s into the track: restart it instead of going back
					if (duration > 3000) {
						playbackController.play();
					} else {
						playbackController.previous();
					}
				} else {
					playbackController.previous();
				}
			} else {
				playbackController.previous();
			}
		}
	}

	@Override
	public void onNextIconClicked() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onNextIconClicked : ");
		playNextTrack();

	}

	private void playNextTrack() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onNextIconClicked : ");
		playbackController.next();

	}

	/**
	 * Both track-given callbacks rebuild the pager for the new current song and show the
	 * pause/stop icon.
	 */
	@Override
	public void onPreviousTrackGivenForPlayback() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPreviousTrackGivenForPlayback()");
		notifyNowPlaying();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
	}

	@Override
	public void onNextTrackGivenForPlayback() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNextTrackGivenForPlayback()");
		notifyNowPlaying();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, true);
	}

	/**
	 * Losing a renderer closes the browse window if it is open.
	 */
	@Override
	public void rendererLost(IRenderer renderer) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : rendererLost " + renderer);
		closeBrowseWindow();
	}

	/**
	 * Requests the slide animation with false only when the animation listener reports the browse
	 * view open.
	 */
	private void closeBrowseWindow() {
		if (customAnimationListner.isBrowseViewOpen()) {
			customAnimationListner.requestRendererSlideAnimation(false);
		}
	}

	@Override
	public void onSmartNowPlayingMetadata(BCNowPlayingNetRadioNotification notification, String productID) {
		if (notification != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata : " + "NetradioNotification "
					+ notification.getName());
			updateNowPlayingForRadioMetadataNotification(notification, productID);

		}
	}

	/**
	 * Takes the URL of the first image when the list is non-empty and that entry is not null;
	 * otherwise the fragment gets a null URL. Seek controls are set from a null command list
	 * before name, live description and country are shown, and the notification's error state is
	 * then passed to the renderer fragment.
	 */
	private void updateNowPlayingForRadioMetadataNotification(BCNowPlayingNetRadioNotification notification, String productID) {

		String imageUrl = null;
		ArrayList<BCContentImage> listImages = notification.getImages();
		if (listImages != null && !listImages.isEmpty()) {
			BCContentImage image = listImages.get(0);
			if (image != null) {
				imageUrl = image.getImageurl();
			}
		}
		nowPlayingFragment.updateAdvanceSeekControls(null);
		nowPlayingFragment.onSmartNowPlayingMetadataForTuneInNotification(notification.getName(), notification.getLiveDescription(), notification.getCountry(),
				productID, imageUrl);

		updateRendererFragmentOnError(notification.getError());
	}

	/**
	 * A non-null error shows its type name with the first occurrence of the
	 * BCNowPlayingNotificationErrorType prefix removed, and a name without that prefix passes
	 * unchanged. A null error clears the message with flag false.
	 */
	private void updateRendererFragmentOnError(BCNowPlayingNotificationError error) {

		if (error != null) {
			String errorMessage = error.getType().toString().replaceFirst("BCNowPlayingNotificationErrorType", "");
			rendererFragment.errorInBNRPlayback(errorMessage, true);
		} else {
			rendererFragment.errorInBNRPlayback(null, false);
		}
	}

	/**
	 * BNR products show the notification directly. For other products, or when no product is
	 * selected, isSongExistInPlayQueue runs first and may move the queue's current song; if the
	 * title is in the queue and the source is Music/DLNA, the pager is rebuilt from the queue, and
	 * in the remaining cases the notification itself is shown. A null notification is ignored.
	 */
	@Override
	public void onSmartNowPlayingMetadata(BCNowPlayingStoredMusicNotification notification, String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "APP11Controller : " + " : onSmartNowPlayingMetadata");
		IProduct selectedProduct = productController.getSelectedProduct();
		if (notification != null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata " + notification.getName());

			if (selectedProduct != null && selectedProduct.getType().isBnr) {
				updateNowPlayingForMusicMetadataNotification(notification, productID);
			} else {
				if (isSongExistInPlayQueue(notification.getName())) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata : song exist" + notification.getName());
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata : song exist else " + notification.getName());
					if (isCurrentPlayingSourceMusicOrDlna()) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata : isCurrentPlayingSourceValid");
						notifyNowPlaying();
					} else {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingMetadata : updateNowPlayingForMusicMetadataNotification");
						updateNowPlayingForMusicMetadataNotification(notification, productID);
					}
				} else {
					updateNowPlayingForMusicMetadataNotification(notification, productID);
				}
			}
		}
	}

	/**
	 * Looks for the first queue item whose title equals songname ignoring case; songname must not
	 * be null. Each item's wrapped object is cast to MetaData, so the queue must hold MetaData
	 * items. On a match for a non-BNR product, the queue's current song is set to that item unless
	 * the now-playing fragment already shows exactly that title; a CustomException from that call
	 * is printed and the match is still reported.
	 */
	private boolean isSongExistInPlayQueue(String songname) {
		IPlayQueueObject curobj = null;
		boolean res = false;
		List<IPlayQueueObject> playQueueList = playQueueController.getPlayQueue();
		for (IPlayQueueObject obj : playQueueList) {
			MetaData md = (MetaData) obj.getWrappedObject();
			if (songname.equalsIgnoreCase(md.getTitle())) {
				curobj = obj;
				res = true;
				break;
			}
		}
		if (curobj != null) {
			try {
				IProduct selectedProduct = productController.getSelectedProduct();
				if (!isSameAsCurrentMetadata(songname) && selectedProduct != null && !selectedProduct.getType().isBnr) {
					playQueueController.setCurrentPlayingSong(curobj);
				}

			} catch (CustomException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Does nothing for a playing source whose name contains "airplay" in any case. Otherwise
	 * images are gathered album first, then track, and the first one's URL is used. A title
	 * different from the one shown starts the new-track path; the same title may instead complete
	 * a deferred Deezer favorite check. The fragment then gets name, album, artist and image, and
	 * the error state is refreshed.
	 */
	private void updateNowPlayingForMusicMetadataNotification(BCNowPlayingStoredMusicNotification notification, String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateNowPlayingForMusicMetadataNotification " + notification);
		String imageUrl = null;
		ISource playingSource = getCurrentPlayingSource();
		// A null playing source does not skip the update; only a named source containing "airplay"
		// does.
		if ((playingSource == null) || (!playingSource.getName().toLowerCase().contains("airplay"))) {
			ArrayList<BCContentImage> listImages = new ArrayList<BCContentImage>();

			if (notification.getAlbumImages() != null) {
				listImages.addAll(notification.getAlbumImages());
			}

			if (notification.getTrackImages() != null) {
				listImages.addAll(notification.getTrackImages());
			}
			if (listImages != null && !listImages.isEmpty()) {
				BCContentImage image = listImages.get(0);
				if (image != null) {
					imageUrl = image.getImageurl();
				}
			}
			updateSeekControl();
			// New title: previous controls are re-enabled, any deferred favorite check from the
			// earlier track is dropped, and for a source id containing "music" or "deezer" the
			// queue controller is asked to fetch the now-playing item. onNowPlayingItemReceived
			// disables previous again for Deezer artist and station items.
			if (!isSameAsCurrentMetadata(notification.getName())) {
				nowPlayingFragment.enableDisablePrevious(true);
				playbackFragments.enableDisablePrevious(true);
				ischeckForDeezerFavoritePending = false;
				if (playingSource != null) {
					if (playingSource.getSourceId().toLowerCase().contains("music")) {
						nowPlayingFragment.setCurrentPlayingSourceName(playingSource.getName());
						playQueueController.fetchNowPlayingItem(notification);
					} else if (playingSource.getSourceId().toLowerCase().contains("deezer")) {
						nowPlayingFragment.setCurrentPlayingSourceName("deezer");
						playQueueController.fetchNowPlayingItem(notification);
					}
				}
			} else {
				// Same title again: a check deferred by onNowPlayingItemReceived runs once the
				// notification carries name, album and artist, and the flag is cleared first so it
				// does not run twice.
				if (ischeckForDeezerFavoritePending) {
					if (isCompleteMetaDataReceived(notification)) {
						ischeckForDeezerFavoritePending = false;
						favoriteController.checkForDeezerFavorite(deezerId, deezerRequestType, notification.getName(), notification.getAlbum(), notification.getArtist());
					}
				}
			}

			int length;
			if (playingSource != null) {
				length = 3;
			} else {
				length = 3;
			}
			nowPlayingFragment.onSmartNowPlayingMetadataForMusicNotification(notification.getName(), notification.getAlbum(), notification.getArtist(), productID,
					imageUrl, length);

			updateRendererFragmentOnError(notification.getError());
		}
	}

	/**
	 * Name, album and artist must all be non-null and non-empty. Example: name "A", album "",
	 * artist "B" gives false; a null notification gives false.
	 */
	private boolean isCompleteMetaDataReceived(BCNowPlayingStoredMusicNotification notification) {
		if (notification != null) {
			if (notification.getName() != null && !notification.getName().isEmpty() && notification.getAlbum() != null && !notification.getAlbum().isEmpty()
					&& notification.getArtist() != null && !notification.getArtist().isEmpty()) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isCompleteMetaDataReceived " + "true");
				return true;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isCompleteMetaDataReceived " + "false");
		return false;
	}

	/**
	 * The play icon follows the state only for the selected product, but seek status and the
	 * renderer list's playback status are updated for whichever product sent the notification.
	 */
	@Override
	public void onSmartNowPlayingPlayStatus(BCPlayState state, BCProgressInformationNotification progressInfo, String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingPlayStatus " + state);
		if (isCurrentProduct(productID)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingPlayStatus " + ": isCurrentProduct : " + "state " + state);
			updatePlaybackOnNotification(state);
		}
		if (progressInfo != null) {
			nowPlayingFragment.onSmartNowPlayingSeekStatus(progressInfo.getPosition(), progressInfo.getTotalDuration(), productID);
		}
		rendererFragment.updateRemoteRendererPlaybackStatus(state, productID);

	}

	/**
	 * PAUSE and STOP both show the play icon; PLAY shows pause/stop; other states leave the icon
	 * unchanged.
	 */
	private void updatePlaybackOnNotification(BCPlayState state) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlaybackOnNotification : " + "state " + state);
		switch (state) {
		case PAUSE:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlaybackOnNotification : " + "BCProgressInformationNotificationStatePause");
			updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, false);
			break;
		case PLAY:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlaybackOnNotification : " + "BCProgressInformationNotificationStatePlay");
			updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, false);
			break;
		case STOP:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlaybackOnNotification : " + "BCProgressInformationNotificationStateStop");
			updatePlaybackControls(PlayBackFragments.PlayIcon.PLAY, false);
			break;
		default:
			break;
		}

	}

	/**
	 * Computed from the selected product's browsing source at call time; it does not read the
	 * isNetRadioBrowseSelected field, so the two can differ after setNetRadioBrowseStatus.
	 */
	@Override
	public boolean getNetRadioBrowseStatus() {
		boolean isNetRadioBrowsing = false;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getNetRadioBrowseStatus");
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			ISource browsingSource = selectedProduct.getBrowsingSource();
			if (browsingSource != null) {
				if (browsingSource instanceof NetRadioSource) {
					isNetRadioBrowsing = true;
				}
			}
		}

		return isNetRadioBrowsing;
	}

	@Override
	public boolean getNetRadioPlayStatus() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getNetRadioPlayStatus");
		return isNetRadioPlayingSource;
	}

	@Override
	public void onListItemAddedToPlayQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onListItemAddedToPlayQueue");
	}

	@Override
	public void notifyList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyList");
		nowPlayingFragment.notifyView();
	}

	/**
	 * Tapping a queue item rebuilds the pager around the new current song and shows the pause/stop
	 * icon.
	 */
	@Override
	public void onPlayQueueItemClick() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onPlayQueueItemClick");
		notifyNowPlaying();
		updatePlaybackControls(PlayBackFragments.PlayIcon.PAUSE_STOP, false);
	}

	@Override
	public void notifyPlayQueueDelete() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : notifyPlayQueueDelete");
		notifyNowPlaying();
	}

	/**
	 * The favorite controller receives the child position before playFavorite is called with the
	 * group position.
	 */
	@Override
	public void playFavorite(int groupPosition, int childPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onFavoriteClicked " + childPosition);
		favoriteController.setCurrentPlayPosition(childPosition);
		playbackController.playFavorite(groupPosition);

	}

	@Override
	public void notifyAdapter() {

	}

	public void onErrorMessageReceive(String message) {
		controlBarFragment.onErrorMessageReceive(message);
	}

	/**
	 * Every play-icon change in this class goes through here to the playback fragments.
	 */
	private void updatePlaybackControls(PlayBackFragments.PlayIcon playIcon, boolean isAnimate) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : updatePlaybackControls" + playIcon.toString());
		playbackFragments.updateIcon(playIcon, true);

	}

	@Override
	public void onSmartNowPlayingVolume(int volume, String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onSmartNowPlayingVolume ");
		playbackFragments.onSmartNowPlayingVolume(volume, productID);

	}

	/**
	 * Source names are blanked first and refilled only when a playing source exists, so a product
	 * that stops reporting a source shows none. Then play state and advanced controls are reset,
	 * the pager follows the new source, the queue list is told if a play-queue change is awaited,
	 * the net-radio playing flag is refreshed and, once the animation listener exists, the browse
	 * view is updated.
	 */
	@Override
	public void onNowPlayingSourceUpdated() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "APP11Controller : onNowPlayingSourceUpdated " + getCurrentPlayingSource());

		setDefaultsForNowplayingSourceUpdated();

		IProduct product = productController.getSelectedProduct();
		if (product != null) {
			playbackFragments.resetPlayState();

		}
		updateAdvanceControls();
		ISource playingSource = getCurrentPlayingSource();
		if (playingSource != null) {
			setCurrentPlayingSourceNameToHandle(playingSource.getName());
			updateViewPager(playingSource);
			if (isWaitForPQNotication()) {
				playQueueListFragment.onSHPQChanged();
			}
		}
		manageNetRadioPlayingSelected();
		if (customAnimationListner != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingSourceUpdated : " + "isBrowseViewOpen : "
					+ customAnimationListner.isBrowseViewOpen());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingSourceUpdated : " + "isBrowseViewOpen : " + "true");
			updateBrowseView();
		}
	}

	/**
	 * Music/DLNA sources rebuild the pager from the queue. Otherwise a name containing "airplay"
	 * or "line" (ignoring case) shows the source name with blank subtitle fields, no pager source
	 * name and seek controls from a null command list; any other source shows its name and replays
	 * the product's stored notification.
	 */
	private void updateViewPager(ISource playingSource) {
		if (isCurrentPlayingSourceMusicOrDlna()) {
			notifyNowPlaying();
			setCurrentPlayingSourceNameToViewPager(playingSource.getName());
		}

		else {
			if (playingSource.getName().toLowerCase().contains("airplay")
					|| playingSource.getName().toLowerCase().contains("line")) {
				nowPlayingFragment.updateNowPlayingForAirplay(playingSource.getName(), "   ", "   ", null);
				setCurrentPlayingSourceNameToViewPager("");
				nowPlayingFragment.updateAdvanceSeekControls(null);
			} else {
				setCurrentPlayingSourceNameToViewPager(playingSource.getName());
				setCurrentNowPlayingData();
			}
		}
	}

	private void setDefaultsForNowplayingSourceUpdated() {
		setCurrentPlayingSourceNameToHandle("");
		setCurrentPlayingSourceNameToViewPager("");
	}

	private void updateBrowseView() {
		browseListFragment.updateBrowseView();

	}

	/**
	 * Updates the header when a browsing source exists, then refreshes the control-bar image and
	 * the net-radio browsing flag in either case.
	 */
	@Override
	public void onNowBrowsingSourceUpdated() {
		ISource browsingSource = getCurrentBrowsingSource();
		if (browsingSource != null) {
			setCurrentBrowsingSourceToHeader(browsingSource.getName());
		}

		updateControlBarView();
		manageNetRadioBrowsingSelected();

	}

	/**
	 * A new fragment instance replaces the field. Later favourite callbacks go to this instance,
	 * not to the one passed to init, so it gets this controller as its listener too.
	 */
	private void changeToFavoriteListFragment() {
		favoriteListFragment = new FavoriteListFragment();
		favoriteListFragment.setListener(this);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "changeToFavoriteListFragment()" + favoriteListFragment);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// commit schedules the replace on the main thread; the swap is not applied before this
		// method returns.
		ft.replace(R.id.playQueueContainerParent, favoriteListFragment);
		ft.commit();

	}

	/**
	 * A new instance replaces the field and gets this controller as its listener, as init gave the
	 * earlier instance.
	 */
	private void changeToPlayQueueListFragment() {
		playQueueListFragment = new PlayQueueListFragment();
		playQueueListFragment.setListener(this);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "changeToPlayQueueListFragment()" + playQueueListFragment);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.playQueueContainerParent, playQueueListFragment);
		ft.commit();
	}

	/**
	 * The playing source's play commands go to both the control bar and the playback fragments, so
	 * both show the same set; with no source both get null.
	 */
	private void updateAdvanceControls() {
		ISource playingSource = getCurrentPlayingSource();
		JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateAdvanceControls 1:" + playingSource);
		if (playingSource != null) {
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateAdvanceControls 2:" + playingSource);
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateAdvanceControls :" + playingSource.getPlayCommands());
			controlBarFragment.updateAdvancePQControls(playingSource.getPlayCommands());
			playbackFragments.updateAdvancePlayerControls(playingSource.getPlayCommands());
		} else {
			controlBarFragment.updateAdvancePQControls(null);
			playbackFragments.updateAdvancePlayerControls(null);
		}
	}

	/**
	 * Same rule for the now-playing seek controls: the playing source's commands, or null without
	 * a source.
	 */
	private void updateSeekControl() {
		ISource playingSource = getCurrentPlayingSource();
		if (playingSource != null) {
			nowPlayingFragment.updateAdvanceSeekControls(playingSource.getPlayCommands());
		} else {
			nowPlayingFragment.updateAdvanceSeekControls(null);
		}
	}

	/**
	 * The browsing source, not the playing one, decides the play-queue/favorite image; without a
	 * browsing source the image is left as it is.
	 */
	private void updateControlBarView() {
		ISource currBrowsingSource = getCurrentBrowsingSource();
		if (currBrowsingSource != null) {
			JLogger.debug(PACKAGE_NAME, "ADVANCE_CONTROL", "updateControlBarView :" + currBrowsingSource);
			controlBarFragment.updatePlayQueueOrFavoriteImage(currBrowsingSource.getPlayCommands());
		}
	}

	private void setCurrentBrowsingSourceToHeader(String currentBrowsingSourceName) {
		rendererFragment.updateCurrentBrowsingSource(currentBrowsingSourceName);
	}

	private void setCurrentPlayingSourceNameToHandle(String currentPlayingSource) {
		rendererFragment.updateNowPlayingSource(currentPlayingSource);
	}

	private void setCurrentPlayingSourceNameToViewPager(String currentPlayingSource) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + "" + ": setCurrentPlayingSourceNameToViewPager" + ": : " + "sourceName: " + currentPlayingSource);
		nowPlayingFragment.setCurrentPlayingSourceName(currentPlayingSource);
	}

	/**
	 * Both source getters return null when no product is selected.
	 */
	private ISource getCurrentPlayingSource() {
		ISource curSource = null;
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			curSource = selectedProduct.getCurrentPlayingSource();
		}
		return curSource;
	}

	private ISource getCurrentBrowsingSource() {
		ISource curSource = null;
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			curSource = selectedProduct.getBrowsingSource();
		}
		return curSource;
	}

	/**
	 * Case-insensitive comparison of the selected product's id with productID; no selected product
	 * gives false, and productID must be non-null because compareToIgnoreCase rejects null.
	 */
	private boolean isCurrentProduct(String productID) {
		boolean flag = false;
		final IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			if (selectedProduct.getProductId().compareToIgnoreCase(productID) == 0) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * A null playing source leaves the cached flag as it was.
	 */
	private void manageNetRadioPlayingSelected() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "manageNetRadioPlayingSelected");
		ISource playingSource = getCurrentPlayingSource();
		if (playingSource != null) {
			if (playingSource instanceof NetRadioSource) {
				isNetRadioPlayingSource = true;
			} else {
				isNetRadioPlayingSource = false;
			}
		}
	}

	@Override
	public void onQueueUpdated() {
		updateAdvanceControls();
	}

	/**
	 * A double tap asks for the browse window to open and is ignored while an animation is
	 * incomplete.
	 */
	@Override
	public void onDoubleTap() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onDoubleTap");
		openBrowseViewWindow(true);
	}

	@Override
	public void setPlayQueueStatus(boolean isPlayQueueOpen) {
		this.isPlayQueueOpen = isPlayQueueOpen;

	}

	/**
	 * Both browseFavorites overloads skip the call when the favorite controller is missing; the
	 * BrowseData variant also skips a null browseData.
	 */
	@Override
	public void browseFavorites(int favoriteType) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseFavorite()");
		if (favoriteController != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteController.browseFavorites();");
			favoriteController.browseFavorites(favoriteType);
		}

	}

	@Override
	public void browseFavorites(int favoriteType, BrowseData browseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "browseFavorite(browseData)");
		if ((browseData != null) && (favoriteController != null)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteController.browseFavorites(browseData);");
			favoriteController.browseFavorites(favoriteType, browseData);
		}

	}

	/**
	 * After adding, the play-queue mode is reset unless the current browsing source is a
	 * DeezerSource. A null browseData or missing controller skips everything.
	 */
	@Override
	public void addToFavorites(BrowseData browseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addToFavorites()");
		if ((browseData != null) && (favoriteController != null)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteController.addToFavorites();");
			favoriteController.addToFavorites(browseData);
			if(!(getCurrentBrowsingSource() instanceof DeezerSource)){
			resetPlayQueueModeForCurrentFragment();
			}
		}
	}

	/**
	 * Removal follows the same rule as adding, and outside Deezer browsing the browse list is also
	 * told which entry was deleted.
	 */
	@Override
	public void removeFromFavorites(BrowseData browseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "removeFromFavorites()");
		if ((browseData != null) && (favoriteController != null)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteController.removeFromFavorites();");
			favoriteController.removeFavorite(browseData);
			if (!(getCurrentBrowsingSource() instanceof DeezerSource)) {
				resetPlayQueueModeForCurrentFragment();
				browseListFragment.onFavoriteDeleted(browseData);
			}
		}

	}

	/**
	 * Reordering resets the play-queue mode regardless of the browsing source, unlike add and
	 * remove.
	 */
	@Override
	public void rearrangeFavorites(List<BrowseData> browseData, int oldPosition, int newPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "rearrangeFromFavorites()");
		if ((browseData != null) && (favoriteController != null)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteController.rearrangeFavorites();");
			favoriteController.rearrangeFavorites(browseData, oldPosition, newPosition);
			resetPlayQueueModeForCurrentFragment();
		}
	}

	/**
	 * Favorite-controller results go to whatever instance favoriteListFragment holds now, which
	 * after changeToFavoriteListFragment is the newly created one.
	 */
	@Override
	public void onFavoriteDataLoaded(int numberOfItems, int totalNumberOfItems, List<BrowseData> listFavorites) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFavoriteDataLoaded()");
		if (favoriteListFragment != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteListFragment.onFavoriteDataLoaded(totalCount, listBrowseData);");
			favoriteListFragment.onFavoriteDataLoaded(numberOfItems, totalNumberOfItems, listFavorites);
		}
	}

	@Override
	public void onDataLoadError(IBrowseController.BrowseErrorCode errorCode) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onDataLoadError()");
		if (favoriteListFragment != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteListFragment.onDataLoadError(errorMessage);");
			favoriteListFragment.onDataLoadError(errorCode);
		}
	}

	@Override
	public void onFavoriteAdded() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFavoriteAdded()");
		if (favoriteListFragment != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteListFragment.onFavoriteAdded();");
			favoriteListFragment.onFavoriteAdded();
		}
	}

	@Override
	public void onFavoriteDeleted() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFavoriteDeleted()");
		if (favoriteListFragment != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteListFragment.onFavoriteDeleted();");
			favoriteListFragment.onFavoriteDeleted();
		}
	}

	@Override
	public void onFavoriteReordered() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFavoriteReordered()");
		if (favoriteListFragment != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Call to favoriteListFragment.onFavoriteAdded();");
			favoriteListFragment.onFavoriteReordered();
		}
	}

	/**
	 * Loaded queue data goes to the current play-queue list instance, possibly the one created by
	 * changeToPlayQueueListFragment.
	 */
	@Override
	public void onPlayQueueLoaded(List<IPlayQueueObject> listPlayQueue, int totalCount) {
		playQueueListFragment.onDataLoaded(listPlayQueue, totalCount);
	}

	/**
	 * Records whether the play-queue container finished opening; onPlayQueuePressed and
	 * isWaitForPQNotication both depend on it.
	 */
	@Override
	public void onPlayQueueOpenAnimationComplete(boolean status) {
		playQueueContainerIsVisible = status;

	}

	/**
	 * After the search view slides down, the renderer fragment is told with offset 0 and
	 * source-open true.
	 */
	@Override
	public void onSearchViewDownAnimationComplete() {
		rendererFragment.onSourceTapped(0, true);

	}

	@Override
	public void onSearchViewUpAnimationComplete() {

	}

	// Play Queue Conflict Management
	public void resetPlayQueueModes() {
		// Public entry to the same reset used internally after favorite edits and source changes.
		resetPlayQueueModeForCurrentFragment();
	}

	/**
	 * If the BNR queue is waiting for a change notification while the container is visible, the
	 * queue list is told the queue changed; otherwise currentFragmentAdded goes back to NONE so
	 * the next play-queue press creates a fresh list fragment.
	 */
	private void resetPlayQueueModeForCurrentFragment() {
		if (isWaitForPQNotication()) {
			JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "resetPlayQueueModeForCurrentFragment isWaitForPQNotication true!");
			playQueueListFragment.onSHPQChanged();
		} else {
			currentFragmentAdded = CustomControlBarView.SeekViewModes.NONE;
		}

	}

	/**
	 * True only when a product is selected, the play-queue container is visible, and its
	 * renderer's play queue is a BNRMusicPlayqueue whose wait flag is set; other combinations give
	 * false. That flag is set in onPlayQueueorFavoriteIconClicked.
	 */
	private boolean isWaitForPQNotication() {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "isWaitForPQNotication");
		IProduct product = productController.getSelectedProduct();
		if (product != null) {
			if (playQueueContainerIsVisible) {
				IRenderer musicRenderer = product.getRenderer();
				if (musicRenderer != null) {
					IPlayQueue playqueue = musicRenderer.getPlayQueue();
					if (playqueue instanceof BNRMusicPlayqueue) {
						return ((BNRMusicPlayqueue) playqueue).isWaitForPQChangeNotification();
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onPlayqueueChangeNotification() {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "onPlayqueueChangeNotification()");
		resetPlayQueueModeForCurrentFragment();
	}

	@Override
	public void onWifiNetworkChanged() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : onWifiNetworkChanged()");
		rendererFragment.wifiNetworkChanged();
	}

	@Override
	public void onPreviousPlayqueueFetched(List<IPlayQueueObject> listPlayQueue, int index) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPreviousPlayqueueFetched()");
		playQueueListFragment.onPreviousPlayqueueFetched(listPlayQueue, index);

	}

	@Override
	public void onplayqueueClear() {
		// Clearing the queue empties the pager views.
		nowPlayingFragment.clearViewPagerViews();

	}

	/**
	 * A local song end stops the progress timer; a remote one rebuilds the pager for the next
	 * current song.
	 */
	@Override
	public void onSongComplete(boolean isLocal) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "App11Controller : onSongComplete");
		if (isLocal) {
			cancelTimer();
		} else
			notifyNowPlaying();
	}

	public void initAudiomanager(boolean isLocal) {
		initialliseAudiomanager(isLocal);
	}

	private void requestAudioFocus() {
		initialliseAudiomanager(true);
	}

	private void initialliseAudiomanager(boolean isLocal) {
	}

	@Override
	public void setRendererBarDraggingState(boolean draggingState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setRendererBarDraggingState(boolean draggingState):" + draggingState);
		this.draggingState = draggingState;

	}

	@Override
	public boolean getDragHandleDragingState() {
		return draggingState;
	}

	/**
	 * Returns the renderer type of the selected product rather than getType(); null when no
	 * product is selected.
	 */
	public ProductType getCurrentProduct() {
		ProductType currentSelectedProduct = null;
		IProduct selectedProduct = productController.getSelectedProduct();
		if (selectedProduct != null) {
			currentSelectedProduct = selectedProduct.getRenderer().getRendererType();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getCurrentProduct:  " + currentSelectedProduct);
		}
		return currentSelectedProduct;
	}

	@Override
	public void setAnimationPermission(boolean blcoPermission) {
		customAnimationListner.setAnimationPermission(blcoPermission);

	}

	public List<IProduct> getProducts() {
		return productController.getProducts();
	}

	/**
	 * Skipped when the animation listener is not set or an animation is still incomplete, so taps
	 * during a slide do not start a second request.
	 */
	private void openBrowseViewWindow(boolean status) {
		if (customAnimationListner != null && !customAnimationListner.isAnimationIncomplete()) {
			customAnimationListner.requestRendererSlideAnimation(status);
		}
	}

	/**
	 * The portal controller is fetched from the application on each call and asked for credentials
	 * when it exists.
	 */
	@Override
	public void onErrorCodeDetected() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "App11Controller : onErrorCodeDetected ");
		beoPortalController = app11Application.getBeoPortalController();
		if (beoPortalController != null) {
			beoPortalController.requestCredentials();

		}
	}

	/**
	 * Registers the product with the portal first when it is not registered, then requests
	 * credentials and converts them; the result is null when no credentials come back. The portal
	 * controller must be obtainable from the application here, since it is used without a null
	 * check.
	 */
	@Override
	public TuneInCredentials onTuneInCredentialsNotAvailable() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "App11Controller : onTuneInCredentialsNotAvailable");
		if (beoPortalController == null) {
			beoPortalController = app11Application.getBeoPortalController();
		}
		if (!beoPortalController.isProductRegistered()) {
			beoPortalController.registerProduct(false);
		}
		Credentials credentials = beoPortalController.requestCredentials();
		JLogger.error(PACKAGE_NAME, CLASS_NAME, "TUNE IN Credentials :- " + credentials);
		return obtainedCredentials(credentials);
	}

	/**
	 * Each map entry's value is Base64-decoded, then matched by key to one TuneInCredentials
	 * setter and stored in SharedPref under "TUNE_IN_SETTINGS_MAIN_KEY" with a matching sub-key.
	 * Keys outside the six handled ones are decoded but ignored. A null Credentials or null map
	 * gives null; an empty map gives an object with nothing set.
	 */
	private TuneInCredentials obtainedCredentials(Credentials credentials) {
		if ((credentials != null) && (credentials.credentials != null)) {
			Iterator<Map.Entry<Credentials.CredentialKey, String>> mIterator = credentials.credentials.entrySet().iterator();
			TuneInCredentials tuneInCredentials = new TuneInCredentials();
			while (mIterator.hasNext()) {

				Map.Entry<Credentials.CredentialKey, String> mEntry = mIterator.next();
				Credentials.CredentialKey key = mEntry.getKey();
				String value = mEntry.getValue();
				value = decodeCredentials(value);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Key - " + key);
				if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_ACCOUNT_ENDPOINT_URL)) {
					tuneInCredentials.setAccountEndPointUrl(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "ACCOUNT_ENDPOINT_URL", value);
				} else if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_BROWSING_ENDPOINT_URL)) {
					tuneInCredentials.setBrowsingEndPointUrl(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "BROWSING_ENDPOINT_URL", value);
				} else if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_PARTNER_ID)) {
					tuneInCredentials.setPartnerId(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PARTNER_ID", value);
				} else if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_PASSWORD)) {
					tuneInCredentials.setPassword(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "PASSWORD", value);
				} else if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_UNIQUE_PRODUCT_IDENTIFIER)) {
					tuneInCredentials.setUniqueProductIdentifier(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "UNIQUE_PRODUCT_ID",
							value);
				} else if (key.equals(Credentials.CredentialKey.CREDENTIALKEY_TUNEIN_USERNAME)) {
					tuneInCredentials.setUserName(value);
					SharedPref.setPrefrences(context, "TUNE_IN_SETTINGS_MAIN_KEY", "USERNAME", value);
				}
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Acnt Url==>" + tuneInCredentials.getAccountEndPointUrl());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Browse Url==>" + tuneInCredentials.getBrowsingEndPointUrl());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN Partner Id==>" + tuneInCredentials.getPartnerId());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN PID ==>" + tuneInCredentials.getUniqueProductIdentifier());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "TUNE IN UserName ==>" + tuneInCredentials.getUserName());
			return tuneInCredentials;
		}
		return null;
	}

	/**
	 * getBytes and new String both use the platform default charset; an exception from the
	 * conversion is printed, not rethrown.
	 */
	private String decodeCredentials(String encodedCredential) {
		Data param = new Data();
		try {
			AlgorithmBase64.convertFromBase64(encodedCredential.getBytes(), param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(param.getData());
	}

	@Override
	public void hidePlayQueue(boolean alpha) {
		playQueueListFragment.hidePlayQueue(alpha);
	}

	/**
	 * The queue list is shown first and then told it has opened.
	 */
	@Override
	public void showPlayQueue() {
		playQueueListFragment.showPlayQueue();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Rescale called after play queue animation called");
		playQueueListFragment.onPlayqueueOpened();
	}

	@Override
	public void takePlayQueueSnapShot() {
		playQueueListFragment.takeSnapShot();
	}

	@Override
	public void setIsAnimationComplete(boolean isAnimationComplete) {
		this.isAnimationComplete = isAnimationComplete;

	}

	@Override
	public boolean isAnimationComplete() {
		return isAnimationComplete;
	}

	// PlayQueue Conflict Management
	@Override
	public void onPlayQueueorFavoriteIconClicked() {
		// Applies only to BNR products browsing a MusicSource, BNRSource, DeezerSource or nothing,
		// while a NetRadioSource is playing. Then, when the renderer's queue is a
		// BNRMusicPlayqueue, the active source is switched to music and the queue is marked to
		// wait for a change notification; that flag later makes isWaitForPQNotication true and
		// routes resets to the queue list's onSHPQChanged.
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", CLASS_NAME + " : onPlayQueueorFavoriteIconClicked");
		IProduct product = productController.getSelectedProduct();
		if (product != null) {
			if (product.getType().isBnr) {
				JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", CLASS_NAME + " : onPlayQueueorFavoriteIconClicked : current product = BNR_SH");
				ISource browsingSource = getCurrentBrowsingSource();
				if ((browsingSource instanceof MusicSource) || (browsingSource instanceof BNRSource) || (browsingSource instanceof DeezerSource)
						|| (browsingSource == null)) {
					ISource playingSource = getCurrentPlayingSource();
					if (playingSource != null) {
						if (playingSource instanceof NetRadioSource) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Playin Source : " + playingSource.getName());
							JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", CLASS_NAME + " : onPlayQueueorFavoriteIconClicked : change to Music source");
							IRenderer musicRenderer = product.getRenderer();
							if (musicRenderer != null) {
								IPlayQueue playqueue = musicRenderer.getPlayQueue();
								if (playqueue instanceof BNRMusicPlayqueue) {
									productController.setActiveSourceToMusic();
									((BNRMusicPlayqueue) playqueue).setWaitForPQNotification(true);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The argument is inverted: true withdraws touch permission from the animation listener, false
	 * grants it. Nothing happens before the listener is set.
	 */
	@Override
	public void disableApplicationTouch(boolean enable) {
		if (customAnimationListner != null) {
			customAnimationListner.setTouchPermission(enable ? false : true);
		}
	}

	@Override
	public void onRemoteSourceAdded() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onRemoteSourceAdded");
	}

	/**
	 * Returns 0 when there is no favorite controller.
	 */
	@Override
	public int getGeneralFavoriteSize() {
		return favoriteController != null ? favoriteController.getGeneralFavoriteSize() : 0;
	}

	/**
	 * Only the selected product's DLNA playback reaches the queue list.
	 */
	@Override
	public void onDLNARendererPlaying(String productId) {
		if (isCurrentProduct(productId)) {
			playQueueListFragment.onDLNARendererPlaying();
		}
	}

	/**
	 * TRUE and FALSE set the heart for trackId; NONE disables the heart; any other result is only
	 * logged.
	 */
	@Override
	public void onCheckForDeezerFavoriteResult(IDeezerController.DeezerFavoriteCheckResult result, int trackId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onCheckForDeezerFavoriteResult " + result);
		if (result == IDeezerController.DeezerFavoriteCheckResult.TRUE) {
			nowPlayingFragment.setDeezerHeartImage(true, trackId);
		} else if (result == IDeezerController.DeezerFavoriteCheckResult.FALSE) {
			nowPlayingFragment.setDeezerHeartImage(false, trackId);
		} else if (result == IDeezerController.DeezerFavoriteCheckResult.NONE) {
			nowPlayingFragment.disableDeezerHeartImage();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onCheckForDeezerFavoriteResult track not found!");
		}
	}

	/**
	 * Unwraps the item as MetaData, then its wrapped BCPlayQueueItem, then that item's content;
	 * nothing happens unless the content is a Deezer artist, station or track. Artist and station
	 * items also disable the previous controls. With a valid or restored session, a track is
	 * checked as a favorite at once, while artist and station items are checked only when the
	 * notification has name, album and artist; otherwise the check is stored for
	 * updateNowPlayingForMusicMetadataNotification. Without a restorable session no check is made.
	 */
	@Override
	public void onNowPlayingItemReceived(IPlayQueueObject nowPlayingItem, BCNowPlayingStoredMusicNotification notification) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingItemReceived nowPlayingItem= " + nowPlayingItem);
		int deezerId = 0;
		DeezerRequestType requestType = null;
		boolean isDeezer = false;
		if (nowPlayingItem != null) {
			MetaData metaData = (MetaData) nowPlayingItem.getWrappedObject();
			if (metaData != null) {
				Object bnrPlayQueueItem = metaData.getWrappedObject();
				if (bnrPlayQueueItem != null && bnrPlayQueueItem instanceof BCPlayQueueItem) {
					BCPlayQueueItem mBnrPlayQueueItem = (BCPlayQueueItem) bnrPlayQueueItem;
					BCContentBase mBCContentBase = mBnrPlayQueueItem.getItem();
					if (mBCContentBase != null && mBCContentBase instanceof IBCPlayQueueAddableItemProtocol) {
						IBCPlayQueueAddableItemProtocol mIBCPlayQueueAddableItemProtocol = (IBCPlayQueueAddableItemProtocol) mBCContentBase;
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingItemReceived nowPlayingItem wrappedObject= "
								+ mBCContentBase.getClass());
						if (mIBCPlayQueueAddableItemProtocol instanceof BCContentDeezerArtist) {
							isDeezer = true;
							nowPlayingFragment.enableDisablePrevious(false);
							playbackFragments.enableDisablePrevious(false);
							deezerId = ((BCContentDeezerArtist) mIBCPlayQueueAddableItemProtocol).getDeezerId();
							requestType = DeezerRequestType.ARTIST;
						} else if (mIBCPlayQueueAddableItemProtocol instanceof BCContentDeezerStation) {
							isDeezer = true;
							nowPlayingFragment.enableDisablePrevious(false);
							playbackFragments.enableDisablePrevious(false);
							deezerId = ((BCContentDeezerStation) mIBCPlayQueueAddableItemProtocol).getDeezerId();
							requestType = DeezerRequestType.RADIO;
						} else if (mIBCPlayQueueAddableItemProtocol instanceof BCContentDeezerTrack) {
							isDeezer = true;
							deezerId = ((BCContentDeezerTrack) mIBCPlayQueueAddableItemProtocol).getDeezerId();
							requestType = DeezerRequestType.TRACK;
						}
						if (isDeezer) {
							nowPlayingFragment.setCurrentPlayingSourceName("deezer");
							if (deezerController.isUserSessionValid()) {
								if (requestType == DeezerRequestType.TRACK) {
									favoriteController.checkForDeezerFavorite(deezerId, requestType, notification.getName(), notification.getAlbum(),
											notification.getArtist());
								} else if (isCompleteMetaDataReceived(notification)) {
									favoriteController.checkForDeezerFavorite(deezerId, requestType, notification.getName(), notification.getAlbum(),
											notification.getArtist());
								} else {
									// metadata incomplete: check once the full notification arrives
									ischeckForDeezerFavoritePending = true;
									// The qualified form writes the field, because the local
									// deezerId declared at the top of this method shadows it.
									App11Controller.this.deezerId = deezerId;
									deezerRequestType = requestType;
								}
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingItemReceived " + "checkForDeezerFavorite= " + deezerId
										+ " requestType " + requestType + " notification " + notification);
							} else {
								// restoreUserSession uses the application context; when it returns
								// false the heart is left unchanged.
								if (deezerController.restoreUserSession(app11Application.getApplicationContext())) {
									if (requestType == DeezerRequestType.TRACK) {
										favoriteController.checkForDeezerFavorite(deezerId, requestType, notification.getName(), notification.getAlbum(),
												notification.getArtist());
									} else {
										if (isCompleteMetaDataReceived(notification)) {
											favoriteController.checkForDeezerFavorite(deezerId, requestType, notification.getName(), notification.getAlbum(),
													notification.getArtist());
										} else {
											ischeckForDeezerFavoritePending = true;
											App11Controller.this.deezerId = deezerId;
											deezerRequestType = requestType;
										}

									}
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onNowPlayingItemReceived " + "checkForDeezerFavorite= " + deezerId
											+ " requestType " + requestType + " notification " + notification);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onTabbarHandleClicked(boolean isBrowseViewOpen) {

	}

	@Override
	public void addToDeezerFavoriteTrack(String trackId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addToDeezerFavoriteTrack trackID " + trackId);
		if (favoriteController != null) {
			favoriteController.addToDeezerFavoriteTrack(trackId);
		}
	}

	@Override
	public void onSpeakerSetupUpdated(boolean isIntegratedSetup) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSpeakerSetupUpdated " + "isIntegratedSetup " + isIntegratedSetup);
		playbackFragments.enableDisableIntegratedSetup(isIntegratedSetup);

	}

	@Override
	public void removeFromDeezerFavoriteTrack(String trackId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "removeFromDeezerFavoriteTrack trackID " + trackId);
		if (favoriteController != null) {
			favoriteController.removeFromDeezerFavoriteTrack(trackId);
		}
	}

	@Override
	public void onBrowseViewCellTouched(String string, boolean isEnable) {
		controlBarFragment.onBrowseViewCellTouched(string, isEnable);
	}

	/**
	 * Maps each press or release of the integrated volume keys to a key-down or key-up command. An
	 * unmatched mode leaves mVolumeCommand null, and that null is still passed to
	 * updateIntegrateVolume.
	 */
	@Override
	public void onIntegratedVolumeUpdate(CustomPlayBackView.IntegratedSetUpMode command) {
		VolumeCommand mVolumeCommand = null;
		switch (command) {
		case VOL_DOWN_PRESSED: {
			mVolumeCommand = VolumeCommand.DECREASE_VOLUME_KEY_DOWN;
		}
			break;
		case VOL_DOWN_RELEASED: {
			mVolumeCommand = VolumeCommand.DECREASE_VOLUME_KEY_UP;
		}
			break;
		case VOL_UP_PRESSED: {
			mVolumeCommand = VolumeCommand.INCREASE_VOLUME_KEY_DOWN;
		}
			break;
		case VOL_UP_RELEASED: {
			mVolumeCommand = VolumeCommand.INCREASE_VOLUME_KEY_UP;
		}
			break;
		default:
			break;
		}
		playbackController.updateIntegrateVolume(mVolumeCommand);
	}

	/**
	 * An authentication failure is shown as a browse-list load error with code
	 * DEEZER_AUTHENTICATION_ERROR.
	 */
	@Override
	public void onDeezerAuthenticationErrorOccurred() {
		browseListFragment.onDataLoadError(IBrowseController.BrowseErrorCode.DEEZER_AUTHENTICATION_ERROR);
	}

	/**
	 * For the selected product, a queue update forgets which list fragment is in the container so
	 * the next play-queue press recreates it.
	 */
	@Override
	public void onPlayQueueUpdated(String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPlayQueueUpdated ");
		if (isCurrentProduct(productID)) {
			currentFragmentAdded = CustomControlBarView.SeekViewModes.NONE;
		}
	}

	@Override
	public void onSwipeUp(MotionEvent event) {
		customAnimationListner.onSwipeUp(event);
	}

	/**
	 * Re-runs the favorite check with deezerId and deezerRequestType from the last deferred check,
	 * using the displayed text, subtext and sub-subtext as name, album and artist. Runs only when
	 * metadata is shown and the displayed source name is "deezer" ignoring case.
	 */
	private void checkForDeezerFavorite() {
		LazyListData metadata = nowPlayingFragment.getCurrentMetadata();
		if ((metadata != null) && (nowPlayingFragment.getCurrentPlayingSourceName().equalsIgnoreCase("deezer"))) {
			favoriteController.checkForDeezerFavorite(deezerId, deezerRequestType, metadata.getText(), metadata.getSubtext(), metadata.getSubSubText());
		}
	}

	public void setDeezerLoginMode(SettingScreenActivity.DEEZER_LOGIN_MODE loginMode) {
		this.deezerLoginMode = loginMode;
	}

	/**
	 * Acts on the last mode set by setDeezerLoginMode: LOGGED_IN re-checks the heart, LOGGED_OUT
	 * disables it, and null or other modes do nothing.
	 */
	public void onSettingsFragmentClosed() {
		if (deezerLoginMode != null) {
			switch (deezerLoginMode) {
				case LOGGED_IN:
					checkForDeezerFavorite();
					break;
				case LOGGED_OUT:
					nowPlayingFragment.disableDeezerHeartImage();
					break;
				default:
					break;
			}

		}
	}

	/**
	 * With no renderer selected, touch is withdrawn through disableApplicationTouch(true) and the
	 * now-playing view and playback controls are reset.
	 */
	@Override
	public void onAllRenderersDeselected() {
		disableApplicationTouch(true);
		nowPlayingFragment.resetPlayingView();
		playbackFragments.resetPlayBackControls();
	}

	/**
	 * A newly discovered renderer closes the browse window when it is open.
	 */
	@Override
	public void onDiscovereredRendererAdded() {
		if (customAnimationListner != null) {
			if (customAnimationListner.isBrowseViewOpen()) {
				closeBrowseWindow();
			}
		}
	}

	@Override
	public void onSystemProductFound() {
	}

	@Override
	public void onSystemProductUnsupported() {
	}

	/**
	 * Multiroom callbacks are passed on to the multiroom controller: readiness, listener updates,
	 * and a disappeared product, which is reported as an allowed-listeners update.
	 */
	@Override
	public void onSystemProductsReady() {
		multiroomController.onReady();
	}

	@Override
	public void onSystemProductsUpdated() {
	}

	@Override
	public void onListenersUpdated(BCExperience bcExperience) {
		multiroomController.onListenersUpdated(bcExperience);
	}

	public void onListenersUpdated() {
	}

	@Override
	public void onAllowedListenersUpdated() {
	}

	@Override
	public void onSystemProductDisappeared(BCProduct p) {
		multiroomController.onAllowedListenersUpdated();
	}

	@Override
	public void onSystemProductDeselected() {
	}

	@Override
	public void onSystemStatusFailed() {
	}

}
