/*
 * Drives the Twonky MediaControl library to find DLNA media servers and renderers on the network
 * and report them to an IDeviceDetectorListener. Calls have to come in order: startDiscovery
 * installs the license and starts the library, with or without a local server depending on
 * LOCAL_SERVER_ENABLE. init then creates the server and renderer contexts, attaches the inner
 * detector listeners and asks the contexts to fire their known devices. Each detected device
 * becomes a DLNAObject by moving the shared serverContext or rendererContext to its bookmark and
 * reading metadata, so every helper changes that context's current position. getHttpUrl turns a
 * local file path into a network URL through the local server, and stopDiscovery stops the library
 * and closes the server context.
 */
package org.braranix.dlna.model;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerAdapter;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.localserver.ServerLanguage;
import com.pv.twonky.localserver.ShareSettings;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControl.RunState;
import com.pv.twonky.mediacontrol.MediaControlSettings;
import com.pv.twonky.mediacontrol.MediaControlSettings.LogLevel;
import com.pv.twonky.mediacontrol.MediaControlSettings.LogSource;
import com.pv.twonky.mediacontrol.MediaControlStatusListener;
import com.pv.twonky.mediacontrol.RendererContext;
import com.pv.twonky.mediacontrol.RendererStatusAdapter;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.mediacontrol.ServerStatusAdapter;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.twonky.metadata.DeviceMetadata;
import com.pv.twonky.metadata.MediaResource;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Set;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * Device Detector class which implements IDeviceDetector. It is used to get the
 * devices present in the network through MediaControl. It will also extract the
 * HTTP url.
 */
public class DeviceDetector implements IDeviceDetector,
		MediaControlStatusListener {

	/**
	 * Compared, ignoring case, with a server's IS_LOCAL_DEVICE metadata so that servers running on
	 * this device are not reported as added.
	 */
	private final static String TRUE = "true";
	private static final String CLASS_NAME = "DeviceDetector";
	/**
	 * Model name a renderer must match, ignoring case, before onRendererAdded is called for it.
	 */
	private static final String EZ2_PRODUCT = "BeoSound Essence";
	private static final String PACKAGE_NAME = "org.braranix.dlna.model";

	// used for enabling & disabling Twonky Server
	public static boolean LOCAL_SERVER_ENABLE = true;
	/**
	 * Set by startDiscovery and later read by getLocalIpAddress for the WifiManager, so getHttpUrl
	 * relies on startDiscovery having run first.
	 */
	private Context context;
	/**
	 * Changed only through setCurrentServer, which rejects null, so it stays null only until the
	 * first successful call.
	 */
	private IDLNAServerObject serverDLNAObject = null;
	/**
	 * Created in init, replaced by the context handed to every server callback, and closed and set
	 * to null in stopDiscovery. The metadata helpers dereference it, so they need init to have
	 * run.
	 */
	private ServerContext serverContext = null;
	/**
	 * Created in init and replaced by the context handed to every renderer callback;
	 * extractRendererMetadataFromBookmark reads through it.
	 */
	private RendererContext rendererContext = null;
	/**
	 * Filled either by LocalServerListener when the local server starts or lazily by getHttpUrl
	 * from MediaControl.
	 */
	private LocalServer localServer = null;
	/**
	 * Stays null when the no-argument constructor is used; every callback checks it, so events are
	 * then only logged and never delivered.
	 */
	private IDeviceDetectorListener deviceListener = null;

	public DeviceDetector() {
	}

	/**
	 * Create a detector that reports to the given listener.
	 * 
	 * @param listener
	 *            listener for callback of @IDeviceDetector interface
	 */
	public DeviceDetector(IDeviceDetectorListener listener) {
		deviceListener = listener;
	}

	/**
	 * initialize Twonky library & start discovering servers/renderers present
	 * in network.
	 * 
	 * @param context
	 *            context of application
	 * @throws CustomException
	 *             when context is null
	 */
	@Override
	public void startDiscovery(Context context) throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetetctor: startDiscovery:");
		this.context = context;
		if (context == null)
			throw new CustomException("context is null");
		// The license is set up before MediaControl is initialised and started in
		// initTwonkyLibrary.
		initLiscenseFile(context);
		initTwonkyLibrary(context);
	}

	/**
	 * Method to init Twonky's license
	 * 
	 * @param context
	 */
	private void initLiscenseFile(Context context) {
		// PlatformUtils is initialised with a host context built from the application context
		// before installLicense is called on the same instance.
		PlatformUtils.init(PlatformUtils.instance().hostContext(context));
		try {
			// A failed installation is only logged; startDiscovery still goes on to
			// initTwonkyLibrary.
			PlatformUtils.instance().installLicense("twonkySampleLicense.zip");
		} catch (IOException ex) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, ex.getMessage());
		}
	}

	/**
	 * Shared by all instances: the static log methods read and change this object, and
	 * startTwonkyServer passes it to MediaControl when the library starts.
	 */
	private static MediaControlSettings mediaControlSettings = new MediaControlSettings(
			LogLevel.NORMAL, LogSource.getSources(0));

	/**
	 * 
	 * @return LogLevel
	 */
	public static LogLevel getLogLevel() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : getLogLevel ");
		return mediaControlSettings.getLogLevel();
	}

	/**
	 * Set the log level.
	 * 
	 * @param level
	 */
	public static void setLogLevel(LogLevel level) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : setLogLevel ");
		mediaControlSettings.setLogLevel(level);
	}

	/**
	 * 
	 * @return log source
	 */
	public static Set<LogSource> logSources() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : logSources ");
		return mediaControlSettings.getLogSources();
	}

	@Override
	public void onCriticalError(String error) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : onCriticalError :");

		// Any critical library error becomes LIBRARY_INITIALIZATION_ERROR; the error text itself
		// is not passed on.
		if (deviceListener != null) {
			DLNAErrorCode errorCode = DLNAErrorCode.LIBRARY_INITIALIZATION_ERROR;
			deviceListener.onErrorOccoured(errorCode);
		}
	}

	@Override
	public void onNetworkConfigurationChanged() {
		assert (deviceListener != null);
		// Only logs; no listener callback is made when the network configuration changes.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : onNetworkConfigurationChanged :");
	}

	@Override
	public void onRestartPending(String reason) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : onRestartPending :");
	}

	@Override
	public void onRunStateChanged(RunState runState) {

		if (runState == RunState.RUNNING) {
		}
		// Every run state is logged, and no listener is called from here.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RunStateChanged: "
				+ runState.toString());
	}

	@Override
	public void stopDiscovery() {
		// Teardown order: the library is stopped, this object stops listening for its state, the
		// local renderer is destroyed, and then the server context is emptied of listeners and
		// closed.
		MediaControl.stop();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "In stop Sdiscovery");
		MediaControl.removeStateListener(this);

		// release the local renderer
		LocalRenderer.Factory.destroyLocalRenderer();
		if (serverContext != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "serverContext !=null");
			serverContext.removeAllServerStatusListeners();
			serverContext.close();
			// Setting the field to null makes a repeated stopDiscovery skip this block.
			serverContext = null;
		}

	}

	/**
	 * Set the object of server which is present in network to serverDLNAObject
	 * 
	 * @param serverObj
	 * @throws CustomException
	 *             when serverObj is null
	 */
	@Override
	public void setCurrentServer(IDLNAServerObject serverObj) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetector : setCurrentServer");
		if (serverObj == null)
			throw new CustomException("serverDLNAObject is null");
		this.serverDLNAObject = serverObj;
	}

	/**
	 * Return the object of server which is present in network
	 */
	@Override
	public IDLNAServerObject getCurrentServer() {
		return serverDLNAObject;
	}

	/**
	 * init the Twonky library for device discovery and start it, together
	 * with the local server when enabled.
	 * 
	 * @param context
	 */
	private void initTwonkyLibrary(Context context) {
		assert (context != null);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DeviceDetetctor: startDiscovery: initTwonkyLibrary context = "
						+ context);
		// The state listener is registered right after init and before startTwonkyServer starts
		// the library.
		MediaControl.init(context);
		MediaControl.addStateListener(this);
		// Ask Media control to start twonky with android storage directory
		ShareSettings defaultShare = new ShareSettings();
		// The local server shares the external storage root path, with all three boolean share
		// options passed as false.
		defaultShare.addShare(Environment.getExternalStorageDirectory()
				.getPath(), false, false, false);

		LocalServerSettings defaultSettings = new LocalServerSettings(
				"App11Android", ServerLanguage.ENGLISH, defaultShare);
		defaultSettings.setOption(LocalServerOption.AUTOSHARE, "OFF");
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"LocalServerSettings Friendly Name : "
						+ defaultSettings.getFriendlyName());
		startTwonkyServer(mediaControlSettings, defaultSettings, context);
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"end of init Twonky Library");
	}

	/**
	 * 
	 * @param settings
	 *            MediaControlSettings
	 * @param defaultSettings
	 *            LocalServerSettings
	 * @param context
	 *            application context
	 */
	private void startTwonkyServer(MediaControlSettings settings,
			LocalServerSettings defaultSettings, Context context) {
		assert (settings != null && defaultSettings != null && context != null);
		boolean success;
		// With the flag on, LocalServerListener is attached before startWithServer so localServer
		// is filled when the local server starts; with it off, the library starts without local
		// server settings and getHttpUrl falls back to MediaControl.getMediaServer.
		if (LOCAL_SERVER_ENABLE) {
			MediaControl.getMediaServer().addLocalServerListener(
					new LocalServerListener());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetetctor: startDiscovery: initTwonkyLibrary : startTwonkyServer");
			success = MediaControl.startWithServer(context, settings,
					defaultSettings);
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetetctor: startDiscovery: initTwonkyLibrary : start");
			success = MediaControl.start(context, settings);
		}
		// The start result leads to exactly one callback, onTwonkyLibraryInitiated or
		// LIBRARY_INITIALIZATION_ERROR, and to none when there is no listener.
		if (success) {
			if (deviceListener != null) 
				deviceListener.onTwonkyLibraryInitiated();
		} else if (deviceListener != null){
			DLNAErrorCode errorCode = DLNAErrorCode.LIBRARY_INITIALIZATION_ERROR;
			deviceListener.onErrorOccoured(errorCode);
		}
	}

	/**
	 * Initialize the serverContext & rendererContext and search the servers
	 * present in network.
	 * 
	 */

	@Override
	public void init() {
		// Expects the library that startDiscovery started; these contexts are the ones the helpers
		// use until a callback replaces them.
		serverContext = MediaControl.createServerContext();
		rendererContext = MediaControl.createRendererContext();
		serverContext.addServerStatusListener(new ServerDetector());
		rendererContext.addRendererStatusListener(new RendererDetector());

		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"beginning of searchDevicesOnNetwork");

		// The listeners are attached first, so devices already known when these fire still reach
		// ServerDetector and RendererDetector.
		serverContext.fireKnownServers();
		rendererContext.fireKnownDevices();
	}

	/**
	 * Create DLNA object from bookMark
	 * 
	 * @param serverBookmark
	 *            Bookmark
	 * @return DLNAObject
	 */

	private DLNAObject createDLNAServerObjectFromBookmark(
			Bookmark serverBookmark) {
		assert (serverBookmark != null);
		// Each metadata read below moves serverContext to this bookmark again, so afterwards
		// serverContext is positioned on it.
		DLNAObject serverObject = new DLNAObject(serverBookmark);
		serverObject.setDeviceName(extractServerMetadataFromBookmark(
				serverBookmark, DeviceMetadata.DEVICE_NAME));
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseContent:createsServerObjectFromBookmark: Content type = "
						+ extractServerMetadataFromBookmark(serverBookmark,
								DeviceMetadata.OBJECT_TYPE));
		// Server objects are always built as online, including the one passed to onServerLost.
		serverObject.setOnline(true);
		// For servers the device id comes from the macAddress metadata key, while renderers use
		// DEVICE_ID for their id.
		serverObject.setDeviceId(extractServerMetadataFromBookmark(
				serverBookmark, "macAddress"));
		int serverLevel = getBrowseLevel(serverBookmark);
		serverObject.setLevel(serverLevel);
		boolean isDirectory = isDirectory(serverBookmark);
		serverObject.setDirectory(isDirectory);
		return serverObject;
	}

	/**
	 * Create DLNA object from bookMark
	 * 
	 * @param rendererBookmark
	 *            Bookmark
	 * @param isDLNAOnline
	 * @return DLNAObject
	 */

	private DLNAObject createDLNARendererObjectFromBookmark(
			Bookmark rendererBookmark, boolean isDLNAOnline) {
		assert (rendererBookmark != null);
		DLNAObject rendererObject = new DLNAObject(rendererBookmark);
		rendererObject.setDeviceName(extractRendererMetadataFromBookmark(
				rendererBookmark, DeviceMetadata.DEVICE_NAME));
		rendererObject.setDeviceId(extractRendererMetadataFromBookmark(
				rendererBookmark, DeviceMetadata.DEVICE_ID));
		rendererObject.setProductType(extractRendererMetadataFromBookmark(
				rendererBookmark, DeviceMetadata.MODEL_NAME));

		rendererObject.setMacAddress(extractRendererMetadataFromBookmark(
				rendererBookmark, "macAddress"));
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseContent:createsRendererObjectFromBookmark: Content type = BASE URL"
						+ extractRendererMetadataFromBookmark(rendererBookmark,
								"macAddress"));
		// The caller chooses the flag: true when a renderer is detected, false when it is lost.
		rendererObject.setOnline(isDLNAOnline);
		return rendererObject;
	}

	/**
	 * 
	 * @param serverBookmark
	 * @param key
	 *            based on which metadat is fetched from bookMark eg deviceName
	 * @return metadata
	 */
	private String extractServerMetadataFromBookmark(Bookmark serverBookmark,
			String key) {
		assert (serverBookmark != null && key != null);
		// Moves the shared serverContext to the bookmark, then reads the key with index 0 from
		// that position.
		serverContext.goBookmark(serverBookmark);
		String device_type = serverContext.extractMetadata(key, 0);
		return device_type;
	}

	/**
	 * 
	 * @param rendererBookmark
	 * @param key
	 *            based on which metadat is fetched from bookMark eg deviceName
	 * @return metadata
	 */
	private String extractRendererMetadataFromBookmark(
			Bookmark rendererBookmark, String key) {
		assert (rendererBookmark != null && key != null);
		// Same as the server helper but on rendererContext, which is left positioned on this
		// bookmark.
		rendererContext.goBookmark(rendererBookmark);
		String device_type = rendererContext.extractMetadata(key, 0);
		return device_type;
	}

	/**
	 * 
	 * @param serverBookmark
	 * @return browse level based on the given Bookmark
	 */
	private int getBrowseLevel(Bookmark serverBookmark) {
		assert (serverBookmark != null);
		// Moves serverContext to the bookmark before reading its level, like isDirectory below.
		serverContext.goBookmark(serverBookmark);
		return serverContext.getLevel();

	}

	/**
	 * 
	 * @param serverBookmark
	 * @return true if the given bookMark is of container obj else false
	 */
	private boolean isDirectory(Bookmark serverBookmark) {
		assert (serverBookmark != null);
		serverContext.goBookmark(serverBookmark);
		return serverContext.isDirectory();

	}

	/**
	 * Retrieve the http url of a local file from the local server's bookmark,
	 * with the loopback address replaced by the device's IP address.
	 * 
	 * @param localURl
	 *            localPath of the file
	 * @return String Http url, or null if it could not be resolved
	 */
	@Override
	public String getHttpUrl(String localURl) {

		String httpURL = null;
		if (localServer == null) {
			// Used when LocalServerListener has not yet stored a server.
			localServer = MediaControl.getMediaServer();
		}

		if (localServer != null) {
			Bookmark bookmark = null;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector : localURl " + localURl);
			// Path to bookmark string to Bookmark, then RESOURCE_URI is read through
			// serverContext, so init must have run. A null at any step leaves httpURL null.
			String stringBookmark = localServer.getLocalFileBookmark(localURl);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector : localURl : bookmark " + stringBookmark);
			if (stringBookmark != null) {
				bookmark = Bookmark.toBookmark(stringBookmark);
			}
			if (bookmark != null) {
				httpURL = extractServerMetadataFromBookmark(bookmark,
						MediaResource.RESOURCE_URI);
			}

			String ipOfDevice = getLocalIpAddress();
			if (ipOfDevice != null && httpURL != null) {
				// String.replace swaps every loopback occurrence for the Wi-Fi address; if the
				// address cannot be found, the loopback host stays.
				httpURL = httpURL.replace("127.0.0.1", ipOfDevice);
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector : getHttpURl " + httpURL);
		}
		// null is returned when there is no local server, no bookmark or no resource URI.
		if (httpURL != null) {
			httpURL = httpURL.trim();
		}
		return httpURL;
	}

	/**
	 * 
	 * @return Ip Address
	 */

	private String getLocalIpAddress() {
		WifiManager wifiManager = (WifiManager) this.context
				.getSystemService(Context.WIFI_SERVICE);
		// WifiManager needs the context saved by startDiscovery.
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			// On a little-endian device the first octet sits in the low byte, so the bytes are
			// reversed. For example, 0x04030201 becomes 0x01020304, toByteArray gives {1,2,3,4},
			// and the result is 1.2.3.4.
			ipAddress = Integer.reverseBytes(ipAddress);
		}
		byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

		String ipAddressString;
		try {
			ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();
		} catch (UnknownHostException ex) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector : getLocalIpAddress : UnknownHostException "
							+ ex.toString());
			// On failure null is returned, and getHttpUrl then keeps the loopback host.
			ipAddressString = null;
		}
		return ipAddressString;
	}

	private class LocalServerListener extends LocalServerAdapter {
		/* **** LocalServerListener **** */

		@Override
		public void onLocalServerStarted(LocalServer server) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector: LocalServerListener : onLocalServerStarted :");
			// Saves the started server so getHttpUrl can use it without asking MediaControl.
			localServer = server;
		}
	}

	private class ServerDetector extends ServerStatusAdapter {
		/* **** ServerListener **** */
		@Override
		public void onServerDetected(ServerContext context, Bookmark bookmark) {
			assert (deviceListener != null);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"DeviceDetector :ServerDetector: onServerDetected ");
			// The callback's context becomes serverContext, so the helpers called below read from
			// it.
			serverContext = context;
			if (context.goBookmark(bookmark)) {

				String isLocalDevice = context.extractMetadata(
						DeviceMetadata.IS_LOCAL_DEVICE, 0);
				String dlnaVersion = context.extractMetadata(
						DeviceMetadata.DLNA_VERSION, 0);
				String deviceName = context.extractMetadata(
						DeviceMetadata.DEVICE_NAME, 0);

				// Only bookmarks that carry DLNA version metadata are treated as servers.
				if (dlnaVersion != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"DeviceDetector :ServerDetector: onServerDetected : isLocalDevice "
									+ isLocalDevice + " local device "
									+ deviceName);
					// Servers whose IS_LOCAL_DEVICE equals TRUE are skipped, so this device's own
					// server is not added.
					if (!isLocalDevice.equalsIgnoreCase(TRUE)) {
						if (deviceListener != null) {
							deviceListener
									.onServerAdded(createDLNAServerObjectFromBookmark(bookmark));
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,
									"DeviceDetector :onServerDetected name  "
											+ extractServerMetadataFromBookmark(
															bookmark,
															DeviceMetadata.DEVICE_NAME));
						} 
					}
				}
			} 
		}

		@Override
		public void onServerLost(ServerContext context, Bookmark bookmark) {
			assert (deviceListener != null);
			// Unlike detection, a loss has no local-device check, so any server with DLNA version
			// metadata is reported as lost.
			serverContext = context;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
			"DeviceDetector :ServerDetector: onServerLost ");
			if (context.goBookmark(bookmark)) {

				String dlnaVersion = context.extractMetadata(
						DeviceMetadata.DLNA_VERSION, 0);

				if (dlnaVersion != null) {
				 if (deviceListener != null) {
						deviceListener
								.onServerLost(createDLNAServerObjectFromBookmark(bookmark));
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"DeviceDetector :onServerLost name  "
										+ extractServerMetadataFromBookmark(
														bookmark,
														DeviceMetadata.DEVICE_NAME));
					}
					
				}
			} 
		}

		@Override
		public void onServerOfflineLoaded(ServerContext server, Bookmark bmk) {
		}
	}

	private class RendererDetector extends RendererStatusAdapter {

		@Override
		public void onRendererDetected(RendererContext context, Bookmark bookmark) {
			assert (deviceListener != null);
			// The callback's context becomes rendererContext, so the helpers called below read
			// from it.
			rendererContext = context;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onRendererDetected");
			if (context.goBookmark(bookmark)) {

				String dlnaVersion = context.extractMetadata(
						DeviceMetadata.DLNA_VERSION, 0);

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"DeviceDetector :RendererDetector: onRendererDetected "
								+ dlnaVersion);
				JLogger.debug(
						PACKAGE_NAME,
						CLASS_NAME,
						"DeviceDetector :RendererDetector: onRendererDetected 1  "
								+ extractRendererMetadataFromBookmark(
										context.getBookmark(),
										DeviceMetadata.DEVICE_NAME));

				// Renderers without DLNA version metadata are ignored.
				if (dlnaVersion != null) {
					String deviceId = extractRendererMetadataFromBookmark(
							bookmark, DeviceMetadata.DEVICE_ID);
					String productType = extractRendererMetadataFromBookmark(
							bookmark, DeviceMetadata.MODEL_NAME);

					// The local renderer is skipped, identified by its device id.
					if (!LocalRenderer.Factory.isLocalRenderer(deviceId)) {
						JLogger.debug(
								PACKAGE_NAME,
								CLASS_NAME,
								"DeviceDetector :RendererDetector: onRendererDetected 2"
										+ extractRendererMetadataFromBookmark(
												context.getBookmark(),
												DeviceMetadata.DEVICE_NAME));

						// Only renderers whose model name matches EZ2_PRODUCT, ignoring case, are
						// reported; a renderer with no model name is skipped.
						if (deviceListener != null && (productType != null && productType
											.compareToIgnoreCase(EZ2_PRODUCT) == 0)) {

							deviceListener
									.onRendererAdded(createDLNARendererObjectFromBookmark(
											bookmark, true));

						} 
					}
				}
			}
		}

		@Override
		public void onRendererLost(RendererContext context, Bookmark bookmark) {

			assert (deviceListener != null);
			// A loss checks neither the model name nor the local renderer, so the listener can be
			// told of renderers it was never given.
			rendererContext = context;
			 JLogger.debug(PACKAGE_NAME, CLASS_NAME,
			 "Test Renderer Lost DeviceDetector :RendererDetector: onRendererLost ");
			if (context.goBookmark(bookmark)) {
				// rendererContext is the same object as context here, since it was assigned just
				// above.
				String dlnaVersion = rendererContext.extractMetadata(
						DeviceMetadata.DLNA_VERSION, 0);
				 JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				 "Test Renderer Lost dlnaVersion: " + dlnaVersion);
				if (dlnaVersion != null) {
					 if (deviceListener != null) {
						 JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								 "Test Renderer Lost dlnaVersion != null");
						 // The lost renderer is built with online set to false.
						 deviceListener
						 .onRendererLost(createDLNARendererObjectFromBookmark(
								 bookmark, false));
						}	
							
				}
			}
		}

	}
}
