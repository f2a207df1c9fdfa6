/*
 * Application object that builds the app's shared controllers once at startup, hands them out
 * through getters, and relays network changes to whichever activity is registered as current.
 * onCreate first fills a package-to-level map and initializes JLogger with a log file under an
 * external or internal cache directory. It then calls init, which wires the controllers in
 * dependency order, takes a reference-counted multicast lock and registers a NetworkSwitcher
 * receiver with this class as its observer. The network callbacks update a connection status and a
 * changed flag that callers read and reset. dispose unregisters the receiver and ends the process.
 */
package com.braranix.app11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.braranix.app11.beoportal.BeoPortalController;
import com.alsato.multiroom.IMultiroomController;
import com.alsato.multiroom.MultiroomController;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Level;
import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.BNRController;
import org.braranix.browsecomponent.browsecontroller.BrowseController;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.browsecomponent.renderercontroller.IRendererController;
import org.braranix.browsecomponent.renderercontroller.RendererController;
import org.braranix.deezerlibrary.controller.DeezerController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.dlna.controller.DLNAController;
import org.braranix.favoritecontroller.FavoriteController;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.localmusiclibrary.controller.IMusicController;
import org.braranix.localmusiclibrary.controller.MusicController;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.netradio.controller.NetRadioController;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.playbackcomponent.controller.PlaybackController;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.playqueuecomponent.PlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.main.ProductController;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.networkswitcher.INetworkStateObserver;
import org.braranix.utilities.networkswitcher.NetworkSwitcher;

/**
 * App11-Controller's application class. Having responsibility of the controller
 * <p/>
 * 
 */
public class App11Application extends Application implements
		INetworkStateObserver {

	/**
	 * Not created in init; it stays null until setBeoPortalController is called.
	 */
	private BeoPortalController beoPortalController;

	// Member variables
	private IApp11Controller app11Controller;

	/**
	 * Every controller field below is assigned in init. Each getter returns null if init threw
	 * before reaching that field's assignment.
	 */
	private INetRadioController netRadioController;
	private IRendererController rendererController;
	private IBrowseController browseController;
	private IPlaybackController playbackController;
	private IPlayQueueController playQueueController;
	private IFavoriteController favoriteController;
	private IProductController productController;
	private DLNAController dlnaController;
	private BNRController bnrController;
	private IMultiroomController multiroomController;

	/**
	 * System audio service fetched in init; the same instance is handed to PlaybackController.
	 */
	private AudioManager audioManager;
	/**
	 * Multicast lock created reference-counted in init, so each acquire adds one hold and each
	 * release removes only one.
	 */
	private WifiManager.MulticastLock lock;

	/* Represents if network is  changed */
	private boolean isNetworkChanged;

	/**
	 * Used as the logger package key for this class and as the prefix of this app's entries in
	 * packageLevel.
	 */
	private final String PACKAGE_NAME = "com.braranix.app11";
	/* Network switcher to register change in network state */
	private NetworkSwitcher networkSwitcher;
	/* To store Log Files */
	public static String logFilePath = null;
	/*Hash Map for LogFiles*/
	HashMap<String, Level> packageLevel = new HashMap<String, Level>();

	/**
	 * Activity that network callbacks are forwarded to; only MainActivity and StartScreenActivity
	 * instances receive them.
	 */
	private Activity currentActivity = null;
	
	private static final String CLASS_NAME = "App11Application";
	
	/**
	 * Coarse connectivity state kept in connectionStatus: ON after a connect or Wi-Fi change
	 * callback, OFF at start or after a disconnect callback.
	 */
	public enum ConnectionStatus
	{
		ON,OFF;
	}
	
	/**
	 * A null argument is ignored, so the previously registered activity stays in place.
	 */
	public void setCurrentActivity(Activity activityToBeSet) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setCurrentActivity " +activityToBeSet);
		if (activityToBeSet != null) {
			this.currentActivity = activityToBeSet;
		}
	}
	
	/**
	 * Clears the registration only when the caller is the registered activity, so an activity that
	 * finishes after another has taken over does not unregister the newer one. A null argument
	 * throws NullPointerException from equals.
	 */
	public void resetCurrentActivity(Activity callingActivity) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "resetCurrentActivity " +callingActivity);
		if (callingActivity.equals(currentActivity))
			currentActivity = null;
	}

	IDeezerController deezerController = null;

	/**
	 * Starts OFF and changes only through the network callbacks or setConnectionStatus.
	 */
	ConnectionStatus connectionStatus=ConnectionStatus.OFF;
	
	@Override
	public void onCreate() {

		super.onCreate();
		AnalyticsManager.setup(this);
		Log.d("BEOMUSIC","START");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				CLASS_NAME + " : " + "onCreate");
		
		try {
			// Runs before init so that JLogger has its file and package filters before init starts
			// logging.
			createLogPackageLevel();
			init();
		} catch (CustomException e) {
			// A CustomException from init is only printed; fields assigned after the failing step
			// stay null and onCreate still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Get multiroomController
	 * <p/>
	 * 
	 * @return multiroomController
	 */
	public IMultiroomController getMultiroomController() {
		return multiroomController;
	}

	/**
	 * Get BNRControllerInstanse
	 * <p/>
	 * 
	 * @return bnrControllerInstanse
	 */
	public BNRController getBNRControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getBNRControllerInstance");
		
		// init already creates bnrController, so this branch builds one only when called before
		// init, or after init failed before that step.
		if (bnrController == null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
					+ "getBNRControllerInstance : bnrController == null");
			
			bnrController = new BNRController();
		}

		return bnrController;
	}

	/**
	 * Get getFavCtrlInstance
	 * <p/>
	 * 
	 * @return favoriteController
	 */
	public IFavoriteController getFavoriteControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getFavoriteControllerInstance");

		return favoriteController;
	}

	/**
	 * Get getPlayQueueCtrlInstance
	 * <p/>
	 * 
	 * @return playQueueController
	 */
	public IPlayQueueController getPlayqueueControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getPlayqueueControllerInstance");
		return playQueueController;
	}

	/**
	 * Get getPlaybackControllerInstance
	 * <p/>
	 * 
	 * @return playbackController
	 */
	public IPlaybackController getPlaybackControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getPlaybackControllerInstance");
		return playbackController;
	}

	/**
	 * Get getRendererControllerInstance
	 * <p/>
	 * 
	 * @return rendererController
	 */
	public IRendererController getRendererControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getRendererControllerInstance");
		return rendererController;
	}

	/**
	 * Get getBrowseControllerInstance
	 * <p/>
	 * 
	 * @return browseController
	 */
	public IBrowseController getBrowseControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getBrowseControllerInstance");
		return browseController;
	}

	/**
	 * Get getProductControllerInstance
	 * <p/>
	 * 
	 * @return ProductController
	 */
	public IProductController getProductControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getProductControllerInstance");
		return productController;
	}

	/**
	 * Get getAudioManager
	 * <p/>
	 * 
	 * @return audioManager
	 */
	public AudioManager getAudioManager() {

		// Same AudioManager that init passes to PlaybackController; null before init reaches it.
		return audioManager;

	}

	/**
	 * Get getNetRadioControllerInstance
	 * <p/>
	 * 
	 * @return netRadioController
	 */
	public INetRadioController getNetRadioControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getNetRAdioControllerInstance");
		return netRadioController;
	}

	/**
	 * Get getApp11ControllerInstance
	 * <p/>
	 * 
	 * @return app11Controller
	 */
	public IApp11Controller getApp11ControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getApp11ControllerInstance");
		// Built in init with this application as its argument, after every other controller field
		// is set.
		return this.app11Controller;
	}

	public BeoPortalController getBeoPortalController() {
		return beoPortalController;
	}

	public void setBeoPortalController(
			BeoPortalController beoPortalController) {
		this.beoPortalController = beoPortalController;
	}

	/**
	 * Manage the wifi lock
	 * <p/>
	 * 
	 */
	public void manageWifiLock() {

		// With reference counting on, a held lock is released once and reacquired, so its hold
		// count ends where it was. For example, a count of 1 goes to 0 and back to 1, and a lock
		// that is not held is acquired to 1. The null check covers calls made before init created
		// the lock.
		if (lock != null) {

			if (lock.isHeld()) {
				lock.release();
			}
			lock.acquire();
		}
	}

	/**
	 * Release the wifi lock
	 * <p/>
	 * 
	 */
	public void wifiLockRelease() {

		// Within this class the hold count never exceeds one: init acquires once and
		// manageWifiLock restores rather than adds. So one release frees the lock, and the isHeld
		// check keeps a repeated call from releasing an unheld lock, which the platform rejects
		// with an exception.
		if (lock != null) {

			if (lock.isHeld()) {
				lock.release();
			}
		}
	}

	/**
	 * Get the getDeezerControllerInstance
	 * <p/>
	 * 
	 * @return deezerController
	 */
	public IDeezerController getDeezerControllerInstance() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : "
				+ "getDeezerControllerInstance");
		return deezerController;
	}

	@Override
	public void onNetworkStateChanged(boolean isConnected) {

		// Set on every callback and kept true until resetNetworkStateChanged, so a reader learns
		// that some change happened since its last reset, not which one.
		isNetworkChanged = true;
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onNetworkStateChanged " +isConnected + "currentActivity " +currentActivity);

		// rendererController is used without a null check, so this callback needs init to have
		// reached the renderer's creation.
		if (isConnected)
		{
			connectionStatus = ConnectionStatus.ON;
			
			rendererController.reStartDiscovery();
		}
		else
		{
			connectionStatus =ConnectionStatus.OFF;
			
			rendererController.stopDiscovery();
		}
		// Only these two activity types are told. Any other current activity, or none, gets
		// nothing forwarded, though status and discovery are still updated.
		if (currentActivity instanceof MainActivity) {
			
			((MainActivity)currentActivity).onNetworkStateChanged(isConnected);
			
		} else if (currentActivity instanceof StartScreenActivity) {
			
			((StartScreenActivity)currentActivity).onNetworkStateChanged(isConnected);
			
		}
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onNetworkStateChanged connectionStatus" +connectionStatus);
			
	}

	@Override
	public void onWifiNetworkChanged() {

		isNetworkChanged = true;
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"MainActivity : onWifiNetworkChanged");

		rendererController.onWifiNetworkChanged();
		
		// A Wi-Fi network switch is treated as connected, so status becomes ON without a connect
		// flag being passed.
		connectionStatus =ConnectionStatus.ON;
	
		if (currentActivity instanceof MainActivity) {
		
			((MainActivity)currentActivity).onWifiNetworkChanged();
			
		} else if (currentActivity instanceof StartScreenActivity) {
			
			((StartScreenActivity)currentActivity).onWifiNetworkChanged();
			
		}
	}
	
	/* return if any change in network state has occurred */
	public boolean isNetworkStateChanged()
	{
		return isNetworkChanged;
	}
	
	/* resets if any change in network state has occurred */
	public void resetNetworkStateChanged()
	{
		isNetworkChanged = false;
	}

	public ConnectionStatus getConnectionStatus() {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getConnectionStatus "+ connectionStatus);
		
		return connectionStatus;
	}

	public void setConnectionStatus(ConnectionStatus connectionStatus) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"setConnectionStatus "+ connectionStatus);
		
		// Holds until the next network callback overwrites it.
		this.connectionStatus = connectionStatus;
		
	}

	/**
	 * Initialize the Controllers And Managers
	 * <p/>
	 * 
	 * @throws CustomException
	 */
	private void init() throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : " + "init");

		// Local only: after init it is reachable just through productController, which receives
		// it.
		final IMusicController musicController = new MusicController(
				getApplicationContext());

		dlnaController = new DLNAController();

		deezerController = new DeezerController(getApplicationContext(),
				"YOUR_DEEZER_APP_ID");

		netRadioController = new NetRadioController(getApplicationContext());

		bnrController = new BNRController();

		audioManager = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);

		// productController takes the source controllers built above, and every controller after
		// it takes productController, so this construction order must hold.
		productController = new ProductController(musicController,
				getApplicationContext(), dlnaController, bnrController,
				netRadioController, deezerController);

		rendererController = new RendererController(productController);

		playQueueController = new PlayQueueController(productController,
				dlnaController);

		favoriteController = new FavoriteController(productController,
				netRadioController, deezerController);

		// Needs playQueueController and favoriteController, so it is built after both.
		playbackController = new PlaybackController(playQueueController,
				audioManager, productController, dlnaController, bnrController,
				favoriteController);

		browseController = new BrowseController(productController,
				dlnaController);

		multiroomController = new MultiroomController();

		lock = ((WifiManager) getApplicationContext().getSystemService(
				android.content.Context.WIFI_SERVICE))
				.createMulticastLock("myLock");

		lock.setReferenceCounted(true);

		// Initial hold, giving the count of one that manageWifiLock and wifiLockRelease work from.
		lock.acquire();

		app11Controller = new App11Controller(this);

		// Observes for the network change
		NetworkSwitcher.setNetworkStateObserver(this);

		// The instance is kept in a field so dispose can unregister the same object.
		networkSwitcher = new NetworkSwitcher();

		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);

		// From here connectivity broadcasts reach networkSwitcher; the static observer was set
		// just before, so it is already in place.
		registerReceiver(networkSwitcher, intentFilter);

	}

	/**
	 * Creates the hash map for the logging levels of all the modules and
	 * packages
	 * <p/>
	 * 
	 */
	private void createLogPackageLevel() {

		// Most packages get DEBUG. The beonetremoteclient, beoaccountmanagement,
		// coreservicecomponentbase, nongphcore, logreporting and servicecomponentcommon groups get
		// INFO.
		final Level debug = Level.DEBUG;
		final Level info = Level.INFO;

		packageLevel.put(PACKAGE_NAME, debug);
		packageLevel.put(PACKAGE_NAME + ".adapters", debug);
		packageLevel.put(PACKAGE_NAME + ".beoportal", debug);
		packageLevel.put(PACKAGE_NAME + ".customviewHelper", debug);
		packageLevel.put(PACKAGE_NAME + ".customviews", debug);
		packageLevel.put(PACKAGE_NAME + ".dataModel", debug);
		packageLevel.put(PACKAGE_NAME + ".fragmentListeners", debug);
		packageLevel.put(PACKAGE_NAME + ".fragments", debug);
		packageLevel.put(PACKAGE_NAME + ".util", debug);

		packageLevel.put("org.braranix.browsecomponent.browsecontroller", debug);
		packageLevel.put("org.braranix.browsecomponent.browsecontroller.task", debug);
		packageLevel.put("org.braranix.browsecomponent.renderercontroller", debug);

		packageLevel.put("org.braranix.favoritecontroller", debug);
		packageLevel.put("org.braranix.errorreporterhandler", debug);
		packageLevel.put("org.braranix.proxy", debug);
		packageLevel.put("org.braranix.thread", debug);
		packageLevel.put("org.braranix.threadpoolmanager", debug);

		packageLevel.put("org.braranix.utilities", debug);
		packageLevel.put("org.braranix.utilities.networkswitcher", debug);

		packageLevel.put("org.braranix.dlna.controller", debug);
		packageLevel.put("org.braranix.dlna.datamodel", debug);
		packageLevel.put("org.braranix.dlna.model", debug);
		packageLevel.put("org.braranix.dlna.model.stub", debug);

		packageLevel.put("org.braranix.lazyload", debug);
		packageLevel.put("org.braranix.lazyload.dragsort", debug);
		packageLevel.put("org.braranix.lazyload.handler", debug);
		packageLevel.put("org.braranix.lazyload.imagemanager", debug);

		packageLevel.put("org.braranix.localmusiclibrary.controller", debug);
		packageLevel.put("org.braranix.localmusiclibrary.main", debug);

		packageLevel.put("org.braranix.netradio.controller", debug);
		packageLevel.put("org.braranix.netradio.tunein", debug);
		packageLevel.put("org.braranix.playbackcomponent.controller", debug);
		packageLevel.put("org.braranix.playbackcomponent.player", debug);
		packageLevel.put("org.braranix.playbackcomponent.player.stub", debug);
		packageLevel.put("org.braranix.playbackcomponent.volumemanager", debug);
		packageLevel.put("org.braranix.playqueuecomponent", debug);

		packageLevel.put("com.braranix.app11.fragments.helper", debug);

		packageLevel.put("org.braranix.productcontroller.discovery", debug);
		packageLevel.put("org.braranix.productcontroller.favorite", debug);
		packageLevel.put("org.braranix.productcontroller.main", debug);
		packageLevel.put("org.braranix.productcontroller.playqueue", debug);
		packageLevel.put("org.braranix.productcontroller.product", debug);
		packageLevel.put("org.braranix.productcontroller.renderer", debug);
		packageLevel.put("org.braranix.productcontroller.source", debug);

		packageLevel.put(PACKAGE_NAME + ".customviewHelper", debug);

		packageLevel.put("org.braranix.bnrcontroller", debug);
		packageLevel.put("org.braranix.deezerlibrary.controller", debug);
		packageLevel.put("org.braranix.deezerlibrary.deezer", debug);
		packageLevel.put("org.braranix.deezerlibrary.model", debug);

		packageLevel.put("org.braranix.beonetremoteclient", info);
		packageLevel.put("org.braranix.beonetremoteclient.product", info);
		packageLevel.put("org.braranix.beonetremoteclient.product.content", info);
		packageLevel.put("org.braranix.beonetremoteclient.product.dispatches", info);

		// Keys repeated from earlier puts are overwritten with the same level, so these lines
		// leave the map's contents unchanged.
		packageLevel.put(PACKAGE_NAME + ".adapters", debug);
		packageLevel.put("org.braranix.playbackcomponent.player", debug);
		packageLevel.put("org.braranix.playbackcomponent.controller", debug);
		packageLevel.put("org.braranix.playbackcomponent.controller", debug);
		packageLevel.put("org.braranix.lazyload", debug);
		packageLevel.put(PACKAGE_NAME + ".customviews", debug);
		packageLevel.put("org.braranix.productcontroller.main", debug);
		packageLevel.put("org.braranix.playbackcomponent.volumemanager", debug);
		packageLevel.put("org.braranix.playqueuecomponent", debug);
		packageLevel.put("org.braranix.playbackcomponent.player", debug);
		packageLevel.put(PACKAGE_NAME + ".fragments", debug);
		packageLevel.put(PACKAGE_NAME + ".adapters", debug);
		packageLevel.put(PACKAGE_NAME + ".customviewHelper", debug);
		packageLevel.put(PACKAGE_NAME + ".customviews", debug);
		packageLevel.put(PACKAGE_NAME + ".dataModel", debug);
		packageLevel.put(PACKAGE_NAME + ".fragmentListeners", debug);
		packageLevel.put(PACKAGE_NAME + ".util", debug);

		packageLevel.put("org.braranix.lazyloaddemo.browsecontrollerstub", debug);
		packageLevel.put("org.braranix.productcontroller.main", debug);
		packageLevel.put("org.braranix.dlna.model", debug);
		packageLevel.put("org.braranix.dlna.controller", debug);

		packageLevel.put("org.braranix.beoaccountmanagement", info);
		packageLevel.put("org.braranix.beoaccountmanagement.webclient", info);
		packageLevel.put("org.braranix.beoaccountmanagement.wrapper", info);
		packageLevel.put("org.braranix.beoaccountmanagementproductservice", info);
		packageLevel.put("org.braranix.coreservicecomponentbase.core", info);
		packageLevel.put("org.braranix.coreservicecomponentbase.core.types", info);
		packageLevel.put(
				"org.braranix.coreservicecomponentbase.coreserviceclientbase", info);
		packageLevel.put(
				"org.braranix.coreservicecomponentbase.nongphcoresettingsstorage",
				info);
		packageLevel.put("org.braranix.nongphcore", info);
		packageLevel.put("org.braranix.nongphcore.corenongphregistrationservice",
				info);
		packageLevel.put("org.braranix.nongphcore.webclient", info);
		packageLevel.put("org.braranix.nongphcore.wrapper", info);
		packageLevel.put("org.braranix.logreporting", info);
		packageLevel.put("org.braranix.logreporting.Types", info);
		packageLevel.put("org.braranix.logreporting.webclient", info);
		packageLevel.put("org.braranix.logreporting.webclient.anonymous", info);
		packageLevel.put("org.braranix.logreporting.webclient.nonanonymous", info);
		packageLevel.put("org.braranix.logreporting.wrapper.anonymous", info);
		packageLevel.put("org.braranix.logreporting.wrapper.nonanonymous", info);
		packageLevel
				.put("org.braranix.logreportinganonymousproductservice", info);
		packageLevel.put("org.braranix.logreportingproductservice", info);
		packageLevel.put("org.braranix.servicecomponentcommon.common", info);
		packageLevel.put("org.braranix.servicecomponentcommon.common.exception",
				info);
		packageLevel.put("org.braranix.servicecomponentcommon.common.types", info);
		packageLevel.put("org.braranix.servicecomponentcommon.common.validator",
				info);
		packageLevel.put("org.braranix.servicecomponentcommon.core", info);
		packageLevel.put("org.braranix.servicecomponentcommon.cryptography", info);
		packageLevel.put(
				"org.braranix.servicecomponentcommon.cryptography.algorithms", info);
		packageLevel.put("org.braranix.servicecomponentcommon.hwcryptography",
				info);
		packageLevel
				.put("org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin",
						info);
		packageLevel.put(
				"org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration",
				info);
		packageLevel
				.put("org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.decryption",
						info);
		packageLevel
				.put("org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.encryption",
						info);
		packageLevel
				.put("org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration.errorutil",
						info);
		packageLevel.put("org.braranix.logreportinganonymousproductservice", info);

		// The external cache is used only when storage is MEDIA_MOUNTED and getExternalCacheDirs
		// returns a non-null first entry. Otherwise, including a null or empty array, logs go to
		// the internal cache directory.
		if (isExternalStorage()) {
			File[] paths = ContextCompat.getExternalCacheDirs(this);
			if ((paths != null) && (paths.length > 0) && (paths[0] != null))
				logFilePath = paths[0].getAbsolutePath();
			else
				logFilePath = getInternalLogDir();
		} else {
			logFilePath = getInternalLogDir();
		}

		try {
			// Logging starts at Level.ALL and the package map is applied afterwards as filters. An
			// exception from initialized skips addPackageFilter; both exceptions are only printed,
			// so startup continues.
			JLogger.initialized(Level.ALL, true, logFilePath,
					"BeoMusicAndroidApplicationLog.log");
			JLogger.addPackageFilter(packageLevel);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Package Filter");
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Log File Path "
					+ logFilePath);

		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Get the Internal Directory Of CacheDir
	 * <p/>
	 * 
	 */
	private String getInternalLogDir() {
		// App-private cache directory, used whenever the external cache is not available.
		File path = getCacheDir();
		return (path.getAbsolutePath());
	}

	/**
	 * Check for the Status of ExternalStorage
	 * <p/>
	 * 
	 */
	private boolean isExternalStorage() {

		boolean result = false;

		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) or removed
		// media returns false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			result = true;
		}

		return result;
	}

	/**
	 * Unregisters the network receiver and kills the process
	 * 
	 */
	public void dispose() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "dispose");
		
		// Must run after init registered networkSwitcher; the platform throws
		// IllegalArgumentException for a receiver that is not registered.
		unregisterReceiver(networkSwitcher);

		// Ends this process, so code in callers after dispose is not expected to run.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

	}

}
