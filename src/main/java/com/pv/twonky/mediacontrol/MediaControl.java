package com.pv.twonky.mediacontrol;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.pv.download.DownloadNotificationListener;
import com.pv.twonky.downloadmanager.DMHelper;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.mediacontrol.impl.MediaControlDelegate;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.util.Instrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Media Control main class. This class provides static access to the
 * MediaControl features by forwarding every call to the active delegate.
 */
public class MediaControl {
	private static final String TAG = "MediaControl";
	private MediaControl() {
		super();
	}
	/**
	 * Every public method forwards here; this undecorated instance is kept so tracing can be
	 * switched on and off by rewrapping it.
	 */
	private static final MediaControlImpl sDelegateImpl = new MediaControlImpl();
	/**
	 * Starts as the plain implementation and is replaced only by setTraceMode, so it may be a
	 * tracing wrapper around sDelegateImpl.
	 */
	private static MediaControlDelegate sDelegate = sDelegateImpl;
	/**
	 * Defines the visibility of method invocation in the MediaControl tracing
	 * output. A <code>null</code> mode is treated as {@link TraceMode#NONE}.
	 */
	public static void setTraceMode(TraceMode mode) {
		if (mode == null) {
			mode = TraceMode.NONE;
		}
		// Rewraps only when the mode actually changes, so repeated calls with the same mode keep
		// the existing delegate.
		if (TraceMode.getTraceMode() != mode) {
			TraceMode.setTraceMode(mode);
			// Always wraps sDelegateImpl rather than the current sDelegate, so switching modes
			// never stacks one tracing wrapper on another.
			sDelegate = TraceMode.wrap(sDelegateImpl, TAG);
		}
	}
	/**
	 * Returns the current trace mode
	 */
	public static TraceMode getTraceMode() {
		return TraceMode.getTraceMode();
	}
	/**
	 * Returns the instrumentation report of MediaControl.
	 */
	public static String getInstrumentationReport() {
		return Instrumentation.getInstance().toString();
	}
	/**
	 * Resets all instrumentation data
	 */
	public static void resetInstrumentation() {
		Instrumentation.getInstance().clear();
	}
	/**
	 * Starts all core services with a given <code>settings</code> object.
	 * 
	 * @param usercontext
	 *            the user-defined context passed on to the engine.
	 * @param settings
	 *            the engine initialization settings object.
	 * @return <code>true</code> if the engine has been started, otherwise
	 *         <code>false</code>.
	 * @see {@link #startWithServer(Object, MediaControlSettings, LocalServerSettings)}
	 * @see #ioCtl(String)
	 * @see #checkNetworkInterfaces()
	 * @see {@link #checkDeviceAliveStatus(String, String, boolean, tm_int64_class_j, tm_boolean_class_j)}
	 */
	@WorkerThread
	public static boolean start(Object usercontext, MediaControlSettings settings) {
		return sDelegate.start(usercontext, settings);
	}
	/**
	 * Starts the engine with a given <code>settings</code> object. Other than
	 * {@link #start(Object, MediaControlSettings)} this method also takes media
	 * server configuration settings.
	 * 
	 * @param usercontext
	 *            the user-defined context passed on to the engine.
	 * @param settings
	 *            the engine initialization settings object.
	 * @param server_settings
	 *            the server settings used to start the media server.
	 * @return <code>true</code> if the engine has been started, otherwise
	 *         <code>false</code>.
	 * @see {@link #start(Object, MediaControlSettings)}
	 * @see {@link #getMediaServer()}
	 */
	@WorkerThread
	public static boolean startWithServer(Object usercontext, MediaControlSettings settings, LocalServerSettings server_settings) {
		return sDelegate.startWithServer(usercontext, settings, server_settings);
	}
	/**
	 * Stops all core services. After that MediaControl needs to be started
	 * again by a call to {@link #start(Object, MediaControlSettings)}. The
	 * current state can be queried by {@link #getRunState()}.
	 */
	@WorkerThread
	public static void stop(){
		sDelegate.stop();
	}
	/**
	 * Restarts the engine with its current configuration.
	 */
	@WorkerThread
	public static boolean restart() {
		return sDelegate.restart();
	}
	/**
	 * Adds an {@link MediaControlStatusListener} to the set of registered
	 * listeners.
	 * 
	 * @param listener
	 *            the listener to register.
	 */
	public static void addStateListener(@NonNull MediaControlStatusListener listener) {
		sDelegate.addStateListener(listener);
	}
	/**
	 * Removes an {@link MediaControlStatusListener} from the set of registered
	 * listeners.
	 * 
	 * @param listener
	 *            the listener to deregister.
	 */
	public static void removeStateListener(MediaControlStatusListener listener) {
		sDelegate.removeStateListener(listener);
	}
	/**
	 * Creates a context for renderer control. May return <code>null</code>.
	 */
	@WorkerThread
	@Nullable
	public static RendererContext createRendererContext() {
		return sDelegate.createRendererContext();
	}
	/**
	 * Creates a context for server control. May return <code>null</code>.
	 * 
	 * @see LocalServer
	 */
	@WorkerThread
	@Nullable
	public static ServerContext createServerContext() {
		return sDelegate.createServerContext();
	}
	/**
	 * Returns the object used to control the media server.
	 * 
	 * @see LocalServer
	 */
	public static LocalServer getMediaServer() {
		return sDelegate.getMediaServer();
	}
	/**
	 * Returns the object used to control the download manager.
	 */
	public static DMHelper getDMHelper(Object usercontext) {
		return sDelegate.getDMHelper(usercontext);
	}
	/**
	 * Same as getDMHelper(Object), but the listener is handed to the delegate for download
	 * notifications.
	 */
	public static DMHelper getDMHelper(Object usercontext, final DownloadNotificationListener listener) {
		return sDelegate.getDMHelper(usercontext, listener);
	}
	/**
	 * Sends an IoCtl command.
	 * 
	 * @param iocmd_uuid
	 *            the IoCtl command to send
	 * @param iocmd_data
	 *            the default value.
	 * @return the returned value as String.
	 */
	@WorkerThread
	public static String ioCtl(String iocmd_uuid, String iocmd_data)  {
		return sDelegate.ioCtl(iocmd_uuid, iocmd_data);
	}
	/**
	 * Sends an IoCtl command.
	 *
	 * @param iocmd_uuid
	 *            the IoCtl command to send
	 * @param iocmd_data
	 *            the default value.
	 * @return the returned value of the IoCtl command.
	 */
	@WorkerThread
	public static int ioCtl(String iocmd_uuid, int iocmd_data)  {
		return sDelegate.ioCtl(iocmd_uuid, iocmd_data);
	}
    /**
     * Sends an IoCtl command.
     *
     * @param iocmd_uuid
     *            the IoCtl command to send
     * @return the result of the IoCtl command.
     */
    @WorkerThread
    public static boolean ioCtl(String iocmd_uuid)  {
        return sDelegate.ioCtl(iocmd_uuid);
    }
    /**
     * Sends an IoCtl command asynchronously.
     * 
     * @param iocmd_uuid
	 *            the IoCtl command to send
     * @param listener
	 *            listener to notify when the operation completes.
	 * @param timeout
	 *            the operation timeout
	 * @return AsyncOperation handle
     */
    public static AsyncOperation ioCtlAsync(String iocmd_uuid, AsyncListener<? super String> listener, long timeout)  {
		return sDelegate.ioCtlAsync(iocmd_uuid, listener, timeout);
    }
    /**
     * Sends an IoCtl command asynchronously, reporting an integer result.
     *
     * @param iocmd_uuid
     *            the IoCtl command to send
     * @param listener
     *            listener to notify when the operation completes.
     * @param timeout
     *            the operation timeout
     * @return AsyncOperation handle
     */
    public static AsyncOperation ioCtlIntAsync(String iocmd_uuid, AsyncListener<? super Integer> listener, long timeout)  {
        return sDelegate.ioCtlIntAsync(iocmd_uuid, listener, timeout);
    }

    /**
     * Return the current MediaControl version
     */
	@WorkerThread
    public static String getVersion() {
        return sDelegate.getVersion();
    }
    /**
     * Returns the long version string of build
     */
	@WorkerThread
    public static String getVersionLong() {
        return sDelegate.getVersionLong();
    }
    /**
     * Returns the option value for given key.
     */
	@WorkerThread
    public static String getOption(String option){
        return sDelegate.getOption(option);
    }
    /**
     * Sets the option value for given key
     */
	@WorkerThread
    public static boolean setOption(LocalServerOption option, String value){
        return sDelegate.setOption(option, value);
    }
    /**
     * Sets the option value for given key.
     */
	@WorkerThread
    public static boolean setOption(String option, String value){
        return sDelegate.setOption(option, value);
    }
    /**
     * Returns the current run state
     */
	@WorkerThread
    public static RunState getRunState(){
        return sDelegate.getRunState();
    }
	/**
	 * Checks the network interfaces used by MediaControl. This method should
	 * be called after network configuration changes.
	 */
	public static boolean checkNetworkInterfaces() {
		return sDelegate.checkNetworkInterfaces();
	}
	/**
	 * Informs MediaControl that the network configuration may have changed.
	 */
	public static boolean notifyNetworkChange(){
		return sDelegate.notifyNetworkChange();
	}
	/**
	 * Notifies MediaControl that the network connection state has changed.
	 */
	public static void notifyNetworkConnectionChange(boolean connected){
		sDelegate.notifyNetworkConnectionChange(connected);
	}
	/**
	 * Results are returned through out_time_stamp and out_device_alive_status, which the caller
	 * must supply; the boolean return reports whether the check itself ran.
	 */
	@WorkerThread
    public static boolean checkDeviceAliveStatus(String deviceUDN, String serviceType, boolean isUDN_and_serviceType_Provided, tm_int64_class_j out_time_stamp, tm_boolean_class_j out_device_alive_status){
        return sDelegate.checkDeviceAliveStatus(deviceUDN, serviceType, isUDN_and_serviceType_Provided, out_time_stamp, out_device_alive_status);
    }
    /**
     * Initializes the engine.
	 * 
	 * @param usercontext
	 *            the user-defined context passed on to the engine.
	 * @see {@link #start(Object, MediaControlSettings)}
	 */
	@WorkerThread
    public static void init(Object usercontext){
		sDelegate.init(usercontext);
    }
    /**
     * Receives DTCP activation outcomes; register with addEventListener and remove with
     * removeEventListener.
     */
    public interface MediaControlEventListener{
        /**
         * Method to report a failed DTCP activation
         * @param error_code - error related to DTCP activation
         */
        void onDTCPActivationFailed(int error_code, int protocol_coe, int mc_error_code);
        /**
         * Method to provide DTCP activation completion
         */
        void onDTCPActivationComplete();
    }
    /**
     * The DTCP IP activation status
     */
	public enum DTCPUActivationStatus {
		UNKNOWN(-2),
		BAD_ACTIVATION(-1),
		/**
		 * Value that specifies that twonky in not activated
		 */
		NO_ACTIVATION(0),
		/**
		 * Value that specifies that twonky is activated
		 */
		ACTIVATED(1);

		private final int value;

		private DTCPUActivationStatus(int val) {
			value = val;
		}

		/**
		 * Returns null, not UNKNOWN, for a value outside -2..1, so callers must check the result.
		 */
		public static DTCPUActivationStatus parseInt(int val) {
			for (DTCPUActivationStatus act : values()) {
				if (act.value == val) {
					return act;
				}
			}
			return null;
		}
	}
    /**
     * Run states reported by {@link #getRunState()}
     * 
     * @see {@link MediaControlStatusListener#onRunStateChanged(RunState)}
     */
	public enum RunState {
		/**
		 * MediaControl is in an unknown state.
		 */
		UNKNOWN(""),
		/**
		 * Engine completed initialization.
		 */
		INITIALIZED("Initialized"),
		/**
		 * Engine is initializing.
		 */
		INITIALIZING("Initializing"),
		/**
		 * Engine is running.
		 */
		RUNNING("Running"),
		/**
		 * Engine is starting up.
		 */
		STARTING("Starting"),
		/**
		 * Engine has been stopped.
		 */
		STOPPED("Stopped"),
		/**
		 * Engine is terminating.
		 */
		TERMINATING("Terminating");

		private RunState(String string) {
			mString = string;
		}

		private String mString;

		private static Map<String, RunState> sMap;

		/**
		 * Maps a run state name such as "Running" to its constant; null or unmatched names give
		 * UNKNOWN.
		 */
		public static RunState toRunState(String stringtype) {
			// The lookup map is built lazily without synchronization; concurrent first calls may
			// each build it, which yields the same contents.
			if (sMap == null) {
				sMap = new HashMap<String, RunState>();
				for (RunState result : RunState.values()) {
					sMap.put(result.mString, result);
				}
			}
			// The empty string maps to UNKNOWN because UNKNOWN is registered under "".
			RunState result = sMap.get(stringtype);
			if (result == null) {
				result = UNKNOWN;
			}
			return result;
		}
	} // enum RunState
	public static void addEventListener(@NonNull MediaControlEventListener listener){
		sDelegate.addEventListener(listener);
	}
	public static void removeEventListener(MediaControlEventListener listener){
		sDelegate.removeEventListener(listener);
	}
	public static DTCPUActivationStatus getDTCPActivationStatus(){
		return sDelegate.getDTCPActivationStatus();
	}
	/**
	 * Reads straight from sDelegateImpl, so this call is never seen by the tracing wrapper.
	 */
	public static byte[] getDTCPID(){
		return sDelegateImpl.getDTCPID();
	}
	/** 
	 * Rescans for media.
	 */
	public static void rescan(){
		sDelegate.rescan();
	}
	/**
	 * Controls whether DIAL devices are shown as renderers.

	 * @param enable_disable : Set flag
	 */
	@WorkerThread
	public static void showDialDevicesAsRenderers(boolean enable_disable) {
		sDelegate.showDialDevicesAsRenderers(enable_disable);
	}

	/**
	 * Get flag to check state of {@link #showDialDevicesAsRenderers}.

	 * @return Flag set for {@link #showDialDevicesAsRenderers} functionality.
	 */
	@WorkerThread
	public static boolean dialDevicesShownAsRenderers() {
		return sDelegate.dialDevicesShownAsRenderers();
	}
	/**This function reports the list of DIAL devices found
	 * 
	 * @return -device list
	 */
	@WorkerThread
	public static List<DialDevice> getDialDevices() {
		return sDelegate.getDialDevices();
	}
	/**
	 * Returns the status of an application on a DIAL device.
	 * @param application_name :Application name to get status information for
	 * @param device_udn : UDN of the device (from @link {@link #getDialDevices()} API)
	 */
	@WorkerThread
	public static DialAppStatus getDialApplicationStatus(String application_name, String device_udn) {
		return sDelegate.getDialApplicationStatus(application_name, device_udn);
	}
	/**Launches an application on a DIAL device with given arguments
	 * @param application_name application name to launch
	 * @param device_udn : UDN of the device(from, @link {@link #getDialDevices()} API)
	 * @param argument : Arguments to launch application.
	 */
	@WorkerThread
	public static boolean launchDialApplication(String application_name, String device_udn, String argument) {
		return sDelegate.launchDialApplication(application_name, device_udn, argument);
	}
	public static void addDialDeviceListChangeListener(DialDeviceListChangeListener listener){
		sDelegate.addDialDeviceListChangeListener(listener);
	}
	public static void removeDialDeviceListChangeListener(DialDeviceListChangeListener listener){
		sDelegate.removeDialDeviceListChangeListener(listener);
	}
	/**This API will enable and disable Play All functionality
	 */
	@WorkerThread
	public static boolean setRendererPlaysAll(boolean enable) {
		return sDelegate.setRendererPlaysAll(enable);
	}
	/**This API will check if Play All is enabled
	 */
	@WorkerThread
	public static boolean isRendererPlaysAll() {
		return sDelegate.isRendererPlaysAll();
	}
	
}
