/*
 * Wraps a native media-control library reached through JNI classes and exposes it through the
 * MediaControlDelegate calls. start merges default server options, the caller's server options and
 * the control settings into one command line and passes it to nativeInit. On success it enables
 * state callbacks, saves a subset of options for restart, and starts the wifi monitor,
 * mGoogleCastService and dial-device notifications. stop undoes these steps and then blocks until
 * a run-state listener reports STOPPED or an error, and restart re-initialises from the saved
 * options. Optional DTCP support is reached only by reflection, and its events reach observers
 * through a dynamic proxy. Most other calls send text commands through the ioCtl family.
 */
package com.pv.twonky.mediacontrol;

import android.net.Uri;

import com.pv.download.DownloadNotificationListener;
import com.pv.nmc.tm_dial_cp_j;
import com.pv.nmc.tm_dmr_cp_j;
import com.pv.nmc.tm_dms_cp_j;
import com.pv.nmc.tm_nmc_common_j;
import com.pv.nmc.tm_nmc_dialDevicesChangedListenerInterface;
import com.pv.nmc.tm_nmc_stateListenerInterface;
import com.pv.nmc.tm_nmc_twonkyLibStatusListenerInterface;
import com.pv.twonky.downloadmanager.DMHelper;
import com.pv.twonky.downloadmanager.DMHelperImpl;
import com.pv.twonky.localrenderer.GoogleCastService;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.localserver.impl.TwonkyLocalServer;
import com.pv.twonky.localserver.impl.TwonkyLocalServerImpl;
import com.pv.twonky.mediacontrol.impl.MediaControlDelegate;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.ObserverSet;
import com.pv.util.TextUtils;
import com.pv.util.ThreadUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MediaControlImpl implements MediaControlDelegate
{
	private static final String TAG = "MediaControlImpl";

	/**
	 * Shared by all instances: guards the one-time library load and the bodies of start, stop and
	 * restart. Because Java monitors are reentrant, start can call installResources and
	 * installMediaServer, which lock it again, while already holding it.
	 */
	private static final Object LOCK = new Object();
	/**
	 * Volatile so that the unlocked first check in loadLibrary sees a true written under LOCK by
	 * another thread.
	 */
	private static volatile boolean sLibraryLoaded = false;
	
	/**
	 * Set by init when the wrapper class exists. DTCP calls need both this and mDTCPWrapperObj to
	 * be non-null.
	 */
	Class<?> dtcpWrapperClass = null;
	private Object mDTCPWrapperObj;
	
	/**
	 * Created once by setupRunStateListener after the first successful start, and reused by later
	 * starts. It keeps mStopped, mRunning and mError current for waitUntilStopped.
	 */
	MediaControlStatusListener mListener;
	/**
	 * mSavedContext through mSavedSettings feed restart. mSavedSettings stays null until a start
	 * succeeds, and restart reads that null as never started.
	 */
	private Object mSavedContext;
	private LocalServerSettings mSavedServerSettings;
	private String mSavedExePath;
	private boolean mSavedStartServer;
	private Map<Object, String> mSavedSettings;
	/**
	 * Set once a server has been initialised with resources. stop(false) clears it so that the
	 * next start with a server runs init again.
	 */
	private boolean mMediaServerInstalled = false;
	private boolean mStarted = false;
	/**
	 * Both maps are keyed by the caller's listener so that removeStateListener can unregister the
	 * exact adapters created for it. Adding the same listener twice replaces the map entries,
	 * while the earlier adapters stay registered natively.
	 */
	private final Map<MediaControlStatusListener, tm_nmc_stateListenerInterface> mStateListenerMap = new HashMap<MediaControlStatusListener, tm_nmc_stateListenerInterface>();
	private final Map<MediaControlStatusListener, tm_nmc_twonkyLibStatusListenerInterface> mTwonkyLibListenerMap = new HashMap<MediaControlStatusListener, tm_nmc_twonkyLibStatusListenerInterface>();
	/**
	 * Holds one wrapped server per trace mode, and every wrapper shares the single mMediaServer
	 * delegate.
	 */
	private final Map<TraceMode, LocalServer> mMediaServers = new EnumMap<TraceMode, LocalServer>(
			TraceMode.class);
	private ObserverSet<MediaControl.MediaControlEventListener> mObservers = new ObserverSet<MediaControl.MediaControlEventListener>(
			MediaControl.MediaControlEventListener.class);
	private GoogleCastService mGoogleCastService;

	/**
	 * Guarded by synchronizing on the list itself, both in add and remove and in the native dial
	 * callback.
	 */
	private List<DialDeviceListChangeListener> mDialDeviceListeners = new ArrayList<DialDeviceListChangeListener>();
	
	/**
	 * Builds the listener, clears the three flags, registers the listener, and then pushes the
	 * current state once if it is not STOPPED. This lets the flags match a runtime that is already
	 * running without waiting for the next native callback.
	 */
	private void setupRunStateListener()
	{
		mListener = new MediaControlStatusAdapter()
		{
			@Override
			public void onRunStateChanged(MediaControl.RunState runState)
			{
				Log.d(TAG, "onRunStateChanged(" + runState + ")");
				synchronized (mRunStateLock)
				{
					mStopped = false;
					mRunning = false;
					mError = false;
					// The flags come from a fresh getRunState() query, not from the runState
					// argument. UNKNOWN sets both mStopped and mError, so any waiter is released.
					switch (getRunState())
					{
					case STOPPED:
						mStopped = true;
						break;
					case RUNNING:
						mRunning = true;
						break;
					case UNKNOWN:
						mStopped = true;
						mError = true;
						break;
					default:
						break;
					}
					// Wakes every thread blocked in waitUntilStopped so it can re-check the flags.
					mRunStateLock.notifyAll();
				}
			}

			@Override
			public void onCriticalError(String errorDescription)
			{
				Log.e(TAG, "onCriticalError(" + errorDescription + ")");
				// Marks the runtime as stopped with an error, so a pending waitUntilStopped
				// returns.
				synchronized (mRunStateLock)
				{
					mStopped = true;
					mRunning = false;
					mError = true;
					mRunStateLock.notifyAll();
				}
			}

			@Override
			public void onRestartPending(String message)
			{
				Log.d(TAG, "onRestartPending(" + message + ")");
			}
		};
		// Cleared before registration so that a later stop waits for a real STOPPED or error
		// callback for this run.
		mStopped = false;
		mRunning = false;
		mError = false;
		addStateListener(mListener);
		if (getRunState() != MediaControl.RunState.STOPPED)
		{
			mListener.onRunStateChanged(getRunState());
		}
	}

	/**
	 * mStopped starts as true, so waitUntilStopped returns at once if no start ever succeeded.
	 */
	private Object mRunStateLock = new Object();
	private boolean mStopped = true;
	private boolean mRunning;
	private boolean mError;

	/**
	 * Blocks until mStopped or mError is set by the listener, by a critical error or by a failed
	 * restart. An interrupt does not end the wait; the loop re-checks the flags and waits again.
	 */
	private void waitUntilStopped()
	{
		Log.d(TAG, "waitUntilStopped() called");
		synchronized (mRunStateLock)
		{
			while (!mStopped && !mError)
			{
				try
				{
					mRunStateLock.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		Log.d(TAG, "waitUntilStopped() returning");
	}

	/**
	 * Loads the twonky-jni native library once.
	 */
	private static void loadLibrary()
	{
		// Double-checked locking: the unlocked test skips the monitor once the library is loaded,
		// and the second test stops two racing threads from both loading it.
		if (!sLibraryLoaded)
		{
			synchronized (LOCK)
			{
				if (!sLibraryLoaded)
				{
					System.loadLibrary("twonky-jni");
					sLibraryLoaded = true;
				}
			}
		}
	}

	/**
	 * Holds LOCK while asking the PlatformUtils singleton to install resources. On failure it logs
	 * and returns false, so start returns false before nativeInit.
	 */
	private boolean installResources(Object context)
	{
		synchronized (LOCK)
		{
			if (!PlatformUtils.instance().installResourcesIfNeeded())
			{
				Log.e(TAG, "failed to install resources.");
				return false;
			}
			return true;
		}
	}

	/**
	 * Runs server init only once per install. The delegate may already exist if getMediaServer
	 * created it earlier, in which case that same instance is initialised. Without server
	 * resources it sets FAILED and returns false, and leaves mMediaServerInstalled false so a
	 * later call tries again.
	 */
	private boolean installMediaServer(Object context,
			LocalServerSettings options)
	{
		synchronized (LOCK)
		{
			if (!mMediaServerInstalled)
			{
				if(mMediaServer == null)
					mMediaServer = new TwonkyLocalServerImpl(this);
				if (PlatformUtils.instance().hasServerResources())
				{
					mMediaServer.init(PlatformUtils.instance().hostContext(
							context), options);
					mMediaServerInstalled = true;
				}
				else
				{
					Log.e(TAG,
							"trying to start server without server resources.");
					MediaControlResult.setLastResult(MediaControlResult.FAILED);
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * Builds a dynamic proxy that implements the wrapper's nested listener interface and registers
	 * it with the wrapper. The handler forwards onDTCPActivationComplete and
	 * onDTCPActivationFailed to every observer through mObservers.proxy(). toString returns a
	 * fixed name, and every other call returns the proxy itself. Reflection failures are only
	 * logged. If the failure comes before the proxy is assigned, mDtcpListener stays null.
	 */
	protected void createDtcpListener()
	{
		Log.v(TAG, "createDtcpListener()");
		try
		{
			Class<?> dtcpWrapperListenerClass = Class.forName("com.pv.twonky.dtcpu.DTCPUWrapper$DTCPEventListener");
				
			if(dtcpWrapperListenerClass != null)
			{
				mDtcpListener = Proxy.newProxyInstance(
						dtcpWrapperListenerClass.getClassLoader(),
						new Class[] {dtcpWrapperListenerClass }, new InvocationHandler()
						{
							@Override
							public Object invoke(Object proxy,
									Method method, Object[] args)
									throws Throwable
							{
								
								Log.v(TAG, "method: " + method + " args: " + args);
								if (method != null
										&& method.getName().equals(
										"onDTCPActivationComplete"))
								{
									((MediaControl.MediaControlEventListener) mObservers.proxy()).onDTCPActivationComplete();
							    }
								// The failure is forwarded only when at least three arguments
								// arrive and the first three are Integers. Any other argument
								// shape is logged and dropped.
								if (method != null
										&& method.getName().equals(
										"onDTCPActivationFailed") && (args != null && args.length >= 3 ))
								{
									if (args[0] instanceof Integer
											&& args[1] instanceof Integer
											&& args[2] instanceof Integer)
										((MediaControl.MediaControlEventListener) mObservers
												.proxy()).onDTCPActivationFailed(
												(Integer) args[0],
												(Integer) args[1],
												(Integer) args[2]);
									else
										Log.e(TAG,
												"Cannot send activation failed message as parameters are not correct");										
								}
								if (method != null && method.getName().equals("toString"))
								{
									return "proxiedDTCPActiovationHandler";
								}

								return proxy;
							}
						});
				
				// invoke with a null receiver calls addEventListener as a static method. It
				// depends on dtcpWrapperClass having been set by init, so this method must run
				// after init's class lookup.
				Method addListenerMethod = dtcpWrapperClass.getMethod("addEventListener", dtcpWrapperListenerClass);
				addListenerMethod.invoke(null, mDtcpListener);
				
				Log.i(TAG, "DTCP Activation event listener added");
			}
			else
			{
				Log.w(TAG, "Cannot add DTCP activation event listener");
			}
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.w(TAG, "Problem with dtcp listener", e);
		}
	}

	/**
	 * A non-null value turns on addEventListener and removeEventListener; while it is null, both
	 * do nothing.
	 */
	private Object mDtcpListener = null;

	/**
	 * Reflection order: create the wrapper, call init(context), load the native library, then set
	 * the activation user agent and create the listener. If any step throws, mDTCPWrapperObj
	 * becomes null and DTCP calls log "not initialized". A missing class is logged only at verbose
	 * level. When the class is missing, the library is loaded later by start instead.
	 */
	public void init(Object context)
	{
		mSavedContext = context;
		
		try
		{
			dtcpWrapperClass = Class.forName("com.pv.twonky.dtcpu.DTCPUWrapper");
			mDTCPWrapperObj = dtcpWrapperClass.newInstance();
			Method dtcpInitMethod = dtcpWrapperClass.getMethod("init", Object.class);
		    dtcpInitMethod.invoke(mDTCPWrapperObj, context);

			loadLibrary(); // make sure the native library is loaded

			Method setActivationUAMethod = dtcpWrapperClass.getMethod("setActivationUserAgent");
			setActivationUAMethod.invoke(mDTCPWrapperObj);
			createDtcpListener();
		}
		catch (Exception e)
		{
			mDTCPWrapperObj = null;
			if(e instanceof ClassNotFoundException)
			{
				Log.v(TAG, "No DTCP support, skipping DTCP initialization...");
			}
			else
				Log.w(TAG, "Ignoring Exception in DTCP initialization!!", e);
		}
	}

	public boolean start(Object context, MediaControlSettings controlSettings)
	{
		return start(context, controlSettings, null, false);
	}
	
	public boolean startWithServer(Object context, MediaControlSettings controlSettings, LocalServerSettings serverSettings)
	{
		return start(context, controlSettings, serverSettings, true);
	}
	
	/**
	 * Appends each entry as a space, a dash and the key, then the value in double quotes, after
	 * exePath. Keys use toString, so enum keys appear under their constant's string form. Entry
	 * order follows the map's iteration order. For example, "/bin/x" with {vlevel="3"} gives
	 * /bin/x -vlevel "3". A null value appends the text null.
	 */
	public String getStartupArgs(String exePath, Map<?, String> map)
	{
		StringBuilder b = new StringBuilder();
		b.append(exePath);
		for (Map.Entry<?, String> entry : map.entrySet())
		{
			String key = entry.getKey().toString();
			String value = entry.getValue();
			b.append(" -").append(key).append(" ");
			b.append("\"").append(value).append("\"");
		}
		return b.toString();
	}
	
	/**
	 * Returns null when DTCP was never set up or when the reflective call fails; failures are only
	 * logged.
	 */
	public byte[] getDTCPID()
	{
		byte[] idArray = null;
		
	    if (dtcpWrapperClass != null && mDTCPWrapperObj != null)
	    {
	    	try
			{
				Method getDTCPIDMethod = dtcpWrapperClass.getMethod("getDTCPID");
				idArray = (byte[]) getDTCPIDMethod.invoke(mDTCPWrapperObj);
			}
	    	catch (Exception e)
			{
				Log.e(TAG, "DTCP can't find method", e);
			}
	    }
	    else
	    {
	    	Log.e(TAG, "DTCP is not initialized");
	    	idArray = null;
	    }
		return idArray;
	}
	
	/**
	 * These keys are copied from the merged settings into mSavedSettings after a successful start.
	 * restart builds its command line from these entries alone, so other options such as
	 * enablereporting or extra properties are not passed again. String keys match the entries put
	 * by the control settings and by start; enum keys match the entries from server options.
	 */
	private Object[] RESTART_SETTINGS = {"v", "vlevel", "logfile", 
		LocalServerOption.INI_NAME,
		LocalServerOption.APP_DATA_DIRECTORY,
		LocalServerOption.DATABASE_DIRECTORY,
		LocalServerOption.CACHE_DIR};
	
	/**
	 * Add "optionName=value" pairs from serverSettings to the allSettings map.
	 *
	 * @param allSettings a Map.
	 * @param settings MediaServer settings
	 */
	private static void addSettings(Map<Object, String> allSettings, LocalServerSettings settings)
	{
		// Puts overwrite, so a later addSettings call replaces server values that have equal keys.
		if (settings != null)
		{
			for (Map.Entry<LocalServerOption, String> entry : settings.getOptionMap().entrySet()) 
			{
				allSettings.put(entry.getKey(), entry.getValue());
			}
		}
	}
	
	/**
	 * Add "optionName=value" pairs from the settings argument to the allSettings Map.
	 *
	 * @param allSettings A Map of Object and String.
	 * @param controlSettings The MediaControlSettings instance.
	 */
	private static void addSettings(Map<Object, String> allSettings, MediaControlSettings controlSettings)
	{
		if (controlSettings != null)
		{
			if (controlSettings.getLogSources() != null)
			{
				// The option value is the single code that LogSource.getCode computes from the
				// whole set of log sources.
				allSettings.put("v",
						Integer.toString(MediaControlSettings.LogSource.getCode(controlSettings.getLogSources())));
			}
			if (controlSettings.getLogLevel() != null)
				allSettings.put("vlevel", Integer.toString(controlSettings.getLogLevel().getLevel()));

			if (controlSettings.getMediaFusionReporting() != null)
				allSettings.put("enablereporting", Integer.toString(controlSettings.getMediaFusionReporting().getCode()));

			// Added last, so extra properties replace earlier entries with equal keys.
			allSettings.putAll(controlSettings.extraProperties());
		}
	}

	private boolean start(Object context, MediaControlSettings controlSettings, LocalServerSettings serverSettings, boolean startServer)
	{
		// PlatformUtils is re-initialised with the host context on every start, before any of its
		// defaults are read below.
		PlatformUtils.init(PlatformUtils.instance().hostContext(context));

		// Starts from the platform defaults, and each caller option replaces the default of the
		// same key.
		LocalServerSettings settings = PlatformUtils.instance().newDefaultMediaServerSettings();
		if (serverSettings != null)
		{
			for (Map.Entry<LocalServerOption, String> entry : serverSettings.getOptionMap().entrySet())
			{
				settings.setOption(entry.getKey(), entry.getValue());
			}
		}
		
		// These are overwritten even when the runtime is already started and nativeInit is skipped
		// below.
		mSavedServerSettings = settings;
		mSavedExePath = PlatformUtils.instance().getExePath();
		Map<Object, String> allSettings = new HashMap<Object, String>();
		// Put first so that a later setting with the key "logfile" replaces it.
		allSettings.put("logfile", "stdout");
		addSettings(allSettings, settings);		
		addSettings(allSettings, controlSettings);

		loadLibrary();

		// Cleared so that a failure code left afterwards comes from this call.
		MediaControlResult.clearLastResult();
		synchronized (LOCK)
		{
			if (!installResources(context))
			{
				return false;
			}
			// The server is installed before nativeInit. If that fails, start returns false and
			// the native layer is not initialised.
			if (startServer)
			{
				if (!installMediaServer(context, settings))
				{
					return false;
				}
			}

			// When already started, the method returns true without passing this call's settings
			// to the native layer.
			if (!mStarted) {
				final String cmdLineArgs = getStartupArgs(mSavedExePath,
						allSettings);

				Log.d(TAG, "cmdLineArgs= " + cmdLineArgs);
				synchronized(this)
				{
					// The second argument is true when no server is requested. Holding this
					// object's monitor orders the write with checkInit, which synchronizes on the
					// same object.
					mStarted = MediaControlResult.check(tm_nmc_common_j.nativeInit(cmdLineArgs, !startServer, false));
				}
				Log.d(TAG, "nativeInit => " + MediaControlResult.getLastResult());
				if (mStarted)
				{
					// Sent only after a successful init, because ioCtl talks to the native layer.
					if (controlSettings != null && controlSettings.getUserAgent() != null)
					{
						ioCtl("SetNMCUserAgent " + controlSettings.getUserAgent());
					}

					// Re-enabled after each native init whenever state listeners are registered.
					if (!mStateListenerMap.isEmpty())
					{
						tm_nmc_common_j.enableStateCallback();
					}
					mSavedStartServer = startServer;
					if(mSavedSettings == null)
						mSavedSettings = new HashMap<Object, String>();
					else
						mSavedSettings.clear();

					for (Object option : RESTART_SETTINGS)
					{
						if (allSettings.containsKey(option))
						{
							mSavedSettings.put(option, allSettings.get(option));
						}
					}
					Log.i(TAG, "Saved settings : " + mSavedSettings);
					mSavedContext = context;
					// Created only on the first successful start; later starts reuse the same
					// listener.
					if (mListener == null)
						setupRunStateListener();
					String version = MediaControl.getVersion();
					Log.d(TAG, "NMC started. Version: " + version);
					String versionLong = MediaControl.getVersionLong();
					Log.d(TAG, "NMC started. Version Long: " + versionLong);

					// These services start only on success, and stop tears them down.
					PlatformUtils.instance().startWifiMonitor(context);

					mGoogleCastService = new GoogleCastService(context);

					mGoogleCastService.startService();
					
					registerDialDevicesChangedListener();
				}
			}
		}

		return mStarted;
	}


	public void stop()
	{
		stop(false);
	}

	/**
	 * Does nothing under LOCK unless started. Teardown order: cast service, dial listener, servers
	 * (skipped for a restart), wifi monitor, nativeExit, then invalidation of contexts.
	 * waitUntilStopped runs after LOCK is released, so the thread does not hold LOCK while
	 * blocked.
	 */
	protected void stop(boolean pendingRestart)
	{
		synchronized (LOCK)
		{
			if (mStarted)
			{
				mStarted = false;
				// mStopped is left for the run-state callback to set; waitUntilStopped depends on
				// that callback.
				mRunning = false;

				mGoogleCastService.stopService();
				
				unregisterDialDevicesChangedListener();

				if(!pendingRestart)
				{
					// getMediaServer may itself add a wrapper for the current trace mode. The loop
					// then destroys every stored wrapper, and the map and delegate are cleared so
					// that the next start builds new ones.
					LocalServer server = getMediaServer();
					if(server != null)
					{
						for(LocalServer s:mMediaServers.values())
						{
							s.destroy();
						}						
						mMediaServerInstalled = false;
						mMediaServer = null;
						mMediaServers.clear();						
					}
				}
								
				Log.d(TAG, "Wifi Monitor Stopped");
				PlatformUtils.instance().stopWifiMonitor();

				Log.d(TAG, "nativeExit() called");
				// The return code is only logged; teardown continues whatever it is.
				int ret = tm_nmc_common_j.nativeExit();
				Log.d(TAG, "nativeExit() returned: " + ret);
				
				// Contexts created before the stop are invalidated at this point.
				ContextBaseImpl.invalidateAllContexts();
				Log.d(TAG, "Receiver for Connection Status Unregistered");
			}
		}
		waitUntilStopped();
	}

	/**
	 * Stops while keeping the local servers, pauses five seconds, then re-initialises natively
	 * using only the saved restart options and the saved start-server choice. If no successful
	 * start ever happened, the last result becomes POWER_DOWN and false is returned. The DIAL
	 * listener that stop() removed is registered again when the native layer starts.
	 */
	public boolean restart()
	{
		boolean result = false;
		stop(true);
		// Fixed five-second pause between the native exit and the new init.
		ThreadUtils.sleep(5000L);
		synchronized (LOCK)
		{
			if (mSavedSettings == null)
			{
				MediaControlResult.setLastResult(MediaControlResult.POWER_DOWN);
			}
			else
			{
				final String cmdLineArgs = getStartupArgs(mSavedExePath,
						mSavedSettings);

				// Cleared so that a later stop waits for a fresh callback from the new run.
				mStopped = false;
				mRunning = false;
				mError = false;

				Log.d(TAG, "restart cmdLineArgs= " + cmdLineArgs);
				// result briefly holds the native flag for whether to run without a server, and
				// then is replaced by mStarted.
				result = !mSavedStartServer;
				mStarted = MediaControlResult.check(tm_nmc_common_j.nativeInit(cmdLineArgs, result, false));
				
				Log.d(TAG, "restart nativeInit => " + MediaControlResult.getLastResult());
				if (mStarted)
				{
					if (!mStateListenerMap.isEmpty())
					{
						tm_nmc_common_j.enableStateCallback();
					}

					PlatformUtils.instance().startWifiMonitor(mSavedContext);

					// mGoogleCastService exists here, because saved settings imply an earlier
					// successful start, and start creates the service.
					mGoogleCastService.startService();

					registerDialDevicesChangedListener();
				}
				else
				{
					// On failure mStopped is set so that a later stop does not block waiting for a
					// callback that will not come.
					synchronized (mRunStateLock)
					{
						mStopped = true;
					}
				}
				result = mStarted;
			}

			return result;
		}
	}

	/**
	 * Synchronized on this, the same monitor start uses when writing mStarted. When not started it
	 * sets POWER_DOWN as the last result.
	 */
	private synchronized boolean checkInit()
	{
		if (!mStarted)
		{
			Log.w(TAG, "Media Control is not started");
			MediaControlResult.setLastResult(MediaControlResult.POWER_DOWN);
		}
		return mStarted;
	}

	/**
	 * Loads the library first because registration calls native methods. The state adapter maps
	 * four state-variable names to listener calls and logs any other name. The native state
	 * callback is enabled only when the first listener is added. A second adapter reports library
	 * status.
	 */
	public void addStateListener(final MediaControlStatusListener listener)
	{
		loadLibrary();

		tm_nmc_stateListenerInterface stateListener = new tm_nmc_stateListenerInterface() {
			@Override
		    public void stateCallback(String stateVariable, String value) {
				if("NMCRunState".equals(stateVariable)) {
					listener.onRunStateChanged(MediaControl.RunState.toRunState(value));
				}else if("NMCNetworkChange".equals(stateVariable)){
					listener.onNetworkConfigurationChanged();
				}else if("NMCCriticalError".equals(stateVariable)){
					listener.onCriticalError(value);
				}else if("NMCRestartPending".equals(stateVariable)){
					listener.onRestartPending(value);
				}else{
					Log.e(TAG, "Unknown NMC state callback: " + stateVariable + ".");
				}
			}
		};
		boolean wasEmpty = mStateListenerMap.isEmpty();
		mStateListenerMap.put(listener, stateListener);
		tm_nmc_common_j.registerStateListener(stateListener);
		if (wasEmpty)
		{
			tm_nmc_common_j.enableStateCallback();
		}

		tm_nmc_twonkyLibStatusListenerInterface twonkyLibListener = new tm_nmc_twonkyLibStatusListenerInterface()
		{
			@Override
			public void libStatusCallback(int status)
			{
				// Only these three status values are acted on. Only the error value reaches the
				// listener, as onCriticalError("Twonky Error"); any other status is ignored.
				if (0x10001 == status)
					Log.v(TAG, "libStatusCallback TWONKYLIB_STOPPED");
				else if (0x10000 == status)
					Log.v(TAG, "libStatusCallback TWONKYLIB_STARTED");
				else if (0x1 == status)
				{
					Log.e(TAG, "libStatusCallback TWONKYLIB_ERROR");
					listener.onCriticalError("Twonky Error");
				}
			}
		};
		mTwonkyLibListenerMap.put(listener, twonkyLibListener);
		tm_nmc_common_j.registerTwonkyLibListener(twonkyLibListener);
	}

	/**
	 * A listener that was never added changes nothing. The native state callback is disabled once
	 * the last state listener is removed.
	 */
	public void removeStateListener(final MediaControlStatusListener listener)
	{
		tm_nmc_stateListenerInterface stateListener = mStateListenerMap.remove(listener);
		if (stateListener != null)
		{
			tm_nmc_common_j.unregisterStateListener(stateListener);
			if (mStateListenerMap.isEmpty())
			{
				tm_nmc_common_j.disableStateCallback();
			}
		}
		tm_nmc_twonkyLibStatusListenerInterface twonkyStateListener = mTwonkyLibListenerMap.remove(listener);
		if (twonkyStateListener != null)
		{
			tm_nmc_common_j.unregisterTwonkyLibListener(twonkyStateListener);
		}
	}

	/**
	 * Returns null with POWER_DOWN when not started. Otherwise the delegate is wrapped by
	 * TraceMode and given a reference to its wrapper through setThis.
	 */
	public RendererContext createRendererContext()
	{
		if (!checkInit())
			return null;
		RendererContextImpl delegate = RendererContextImpl.createRendererContext();
		RendererContext context = TraceMode.wrap(delegate, "RendererContext");
		if (delegate != null && context != null)
		{
			delegate.setThis(context);
		}
		return context;
	}

	public ServerContext createServerContext()
	{
		if (!checkInit())
			return null;
		ServerContextImpl delegate = ServerContextImpl.createServerContext();
		ServerContext context = TraceMode.wrap(delegate, "ServerContext");
		if (delegate != null && context != null)
		{
			delegate.setThis(context);
		}
		return context;
	}
	
	/**
	 * One delegate is shared by every trace-mode wrapper. Each new wrapper calls setThis, so the
	 * delegate refers to the most recently created wrapper.
	 */
	private TwonkyLocalServer mMediaServer ;
	public LocalServer getMediaServer()
	{
		LocalServer server = mMediaServers.get(TraceMode.getTraceMode());
		if (server == null)
		{
			if(mMediaServer == null)
				mMediaServer = new TwonkyLocalServerImpl(this);
			
			server = TraceMode.wrap(mMediaServer, "TwonkyLocalServer");
			mMediaServers.put(TraceMode.getTraceMode(), server);
			mMediaServer.setThis(server);
		}

		return server;
	}

	public DMHelper getDMHelper(Object context)
	{
		return DMHelperImpl.getInstance(context);
	}

	public DMHelper getDMHelper(Object context, DownloadNotificationListener listener)
	{
		return DMHelperImpl.getInstance(context, listener);
	}

	/**
	 * Sends the command on handle 0. A null or empty reply yields defaultValue. A native failure
	 * is recorded as the last result, but the method still returns the reply or the default.
	 */
	public String ioCtl(String param, String defaultValue)
	{
		loadLibrary();

		tm_string_class_j response = new tm_string_class_j(null);
		MediaControlResult.check(tm_dms_cp_j.tm_dmscp_ioctl_jni(0, param, 0, response));
		if (response.Value == null || response.Value.length() == 0)
		{
			response.Value = defaultValue;
		}
		return response.Value;
	}

	/**
	 * A numeric reply such as "42" returns 42. A reply like "abc" is logged and defaultValue is
	 * returned, as it is for an empty reply.
	 */
	public int ioCtl(String param, int defaultValue)
	{
		loadLibrary();

		tm_string_class_j response = new tm_string_class_j(null);
		MediaControlResult.check(tm_dms_cp_j.tm_dmscp_ioctl_jni(0, param, 0, response));
		if (response.Value != null && response.Value.length() != 0)
		{
			try
			{
				defaultValue = Integer.parseInt(response.Value);
			}
			catch (Exception e)
			{
				Log.w(TAG, "ioCtl(" + param
						+ ") returned a non-integer value: " + response.Value);
			}
		}
		return defaultValue;
	}

	/**
	 * Returns only whether the native call succeeded, and the reply text is discarded. A null or
	 * empty param sets INVALID_PARAM without a native call.
	 */
	public boolean ioCtl(String param)
	{
		loadLibrary();

		boolean result = false;
		if (!TextUtils.isEmpty(param))
		{
			tm_string_class_j response = new tm_string_class_j(null);
			result = MediaControlResult
					.check(tm_dms_cp_j.tm_dmscp_ioctl_jni(0, param, 0, response));
		}
		else
		{
			MediaControlResult.setLastResult(MediaControlResult.INVALID_PARAM);
		}
		return result;
	}

	/**
	 * The handler receives the reply later. If the native call fails, the handler is released and
	 * null is returned instead of an AsyncOperation. The timeout is converted with
	 * AsyncHandler.toInt.
	 */
	@Override
	public AsyncOperation ioCtlAsync(String param,
			AsyncListener<? super String> listener, long timeout)
	{
		loadLibrary();

		AsyncHandler.IdentityHandler<String> handler = new AsyncHandler.IdentityHandler<String>(
				listener);
		boolean ok = MediaControlResult
				.check(tm_dms_cp_j.tm_dmscp_ioctl_async_jni(0, param, handler,
						AsyncHandler.toInt(timeout), handler.getIdHolder()));
		if (!ok)
			handler.release();
		return ok ? handler.wrap() : null;
	}

	/**
	 * Same flow as ioCtlAsync, except that StringToIntHandler converts the reply to an Integer
	 * before the listener sees it.
	 */
	@Override
	public AsyncOperation ioCtlIntAsync(String param,
			AsyncListener<? super Integer> listener, long timeout)
	{
		loadLibrary();

		AsyncHandler.StringToIntHandler handler = new AsyncHandler.StringToIntHandler(
				listener);
		boolean ok = MediaControlResult
				.check(tm_dms_cp_j.tm_dmscp_ioctl_async_jni(0, param, handler,
						AsyncHandler.toInt(timeout), handler.getIdHolder()));
		if (!ok)
			handler.release();
		return ok ? handler.wrap() : null;
	}

	public String getVersion()
	{
		return ioCtl("GetNMCVersion", (String) null);
	}
	
	public String getVersionLong()
	{
		return ioCtl("GetNMCVersion long", (String) null);
	}

	public String getOption(final String optionName)
	{
		return ioCtl("GetIniProperty " + optionName, (String) null);
	}

	/**
	 * The trimmed name is tried as a LocalServerOption. If it is not an enum constant, valueOf
	 * throws and the untrimmed name goes to the RPC path. For example, " x " is looked up as "x",
	 * but the RPC receives " x ".
	 */
	public boolean setOption(final String option, final String value)
	{
		if(option == null)
			return false;
		String opt = option.trim();
		try {
			LocalServerOption localServerOption = LocalServerOption.valueOf(opt);
			if(localServerOption != null)
				return setOption(localServerOption, value);
		}catch (IllegalArgumentException e) {
			Log.v(TAG, "Cannot parse as valid local server option ", e);
			Log.v(TAG, "Trying it anyway");
		}
		return setOptionWithRpc(option, value);
	}
	
	protected boolean setOptionWithRpc(final String option, final String value)
	{
		Log.d(TAG, "Setting server option: " + option + "=" + value + ".");
		// The value is URL-encoded into the query; a null RPC reply counts as failure and sets
		// FAILED as the last result.
		String res = TwonkyLocalServer.invokeRpc("set_option?" + option + "=" + Uri.encode(value));
		if (res == null)
			setError(MediaControlResult.FAILED, "Error invoking RPC command \"set_option?" + option + "=" + value
					+ "\".");
		return res != null;

	}
	
	/**
	 * Uses the running server's own setOption when there is one; otherwise it sends the option's
	 * string form through the RPC. Calling getMediaServer may create a wrapper for the current
	 * trace mode.
	 */
	public boolean setOption(LocalServerOption option, String value){
		if(option == null)
			return false;
		boolean result = false;
		if (getMediaServer() != null && getMediaServer().isRunning()) 
			result = getMediaServer().setOption(option, value);
		else 
			result =  setOptionWithRpc(option.toString(), value);
		return result;
	}

	/**
	 * Set the result to the specified error.
	 * @param err The error.
	 * @param description A description, or null.
	 */
	protected void setError(MediaControlResult err, String description) {
		MediaControlResult.setLastResult(err);
		Log.w(TAG, TextUtils.isEmpty(description) ? err.toString() : err + ": "
				+ description);
	}

	/**
	 * A null reply from ioCtl is passed straight to toRunState.
	 */
	public MediaControl.RunState getRunState()
	{
		return MediaControl.RunState.toRunState(ioCtl("GetNMCRunState", (String) null));
	}

	public boolean checkNetworkInterfaces()
	{
		return ioCtl("CheckNetworkInterfaces");
	}

	public boolean notifyNetworkChange()
	{
		return ioCtl("NotifyNetworkChange");
	}

	/**
	 * Chooses between the two connection hooks according to the flag.
	 */
	public void notifyNetworkConnectionChange(boolean isConnected)
	{
		if(isConnected)
			onNetworkConnectionRestored();
		else
			onNetworkConnectionLost();
	
	}

	/**
	 * The native call fills lastSeen and isAlive in place. The return value only reports whether
	 * the call succeeded.
	 */
	public boolean checkDeviceAliveStatus(String udn, String absType, boolean searchAll, tm_int64_class_j lastSeen, tm_boolean_class_j isAlive)
	{
        int result = tm_nmc_common_j.tm_nmc_check_device_alive_status_jni(udn, absType, searchAll, lastSeen, isAlive);
        return MediaControlResult.check(result);
	}

	public void onNetworkConnectionLost()
	{
	}

	public void onNetworkConnectionRestored()
	{
	}

	/** 
	 * Add MediaControlEventListener 
	 */
	public void addEventListener(MediaControl.MediaControlEventListener listener)
	{
		// Without the DTCP proxy, the listener is not stored and will receive no events.
		if (mDtcpListener != null)
			mObservers.add(listener);
	}

	/** 
	 * Remove MediaControlEventListener
	 */
	public void removeEventListener(MediaControl.MediaControlEventListener listener) 
	{
		if (mDtcpListener != null)
			mObservers.remove(listener);
	}

	/**
	 * Reads the wrapper's integer status and maps it with parseInt. The result is null if DTCP is
	 * not set up, if the wrapper returns null, or if reflection fails.
	 */
	public MediaControl.DTCPUActivationStatus getDTCPActivationStatus() 
	{
		MediaControl.DTCPUActivationStatus ret = null;
	    if (dtcpWrapperClass != null && mDTCPWrapperObj != null)
	    {
	    	try
			{
				Method getActivationStatusMethod = dtcpWrapperClass.getMethod("getActivationStatus");
		        Integer intValue = (Integer)getActivationStatusMethod.invoke(mDTCPWrapperObj);
		        if (intValue != null)
		            ret = MediaControl.DTCPUActivationStatus.parseInt(intValue);
			}
	    	catch (Exception e)
			{
				Log.e(TAG, "DTCP can't find method", e);
			}
	    }
	    else
	    {
	    	Log.e(TAG, "DTCP is not initialized");
	    	ret = null;
	    }
		return ret;
	}
	
	public void rescan()
	{
		ioCtl("NMCRescan");
	}
	
	/**
	 * Sends the command to the renderer control point; the outcome is only logged.
	 */
	public void showDialDevicesAsRenderers(boolean show)
	{
		tm_string_class_j response = new tm_string_class_j(null);
		String state = show ? "enable" : "disable";
		int ret = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(0, "DMRShowDialDevices " + state, 0, response);
		Log.d(TAG, (MediaControlResult.check(ret)?"succeeded":"failed") + " to " + state + " DIAL support in renderer list");
	}
	
	/**
	 * Called from the native layer, and notifies every registered listener while holding the
	 * list's lock. A listener must not add or remove listeners from inside this callback, because
	 * the loop iterates the ArrayList directly.
	 */
	private tm_nmc_dialDevicesChangedListenerInterface mNmcDialDevicesListener = new tm_nmc_dialDevicesChangedListenerInterface() {
		
		@Override
		public void onDialDevicesChanged() 
		{
			synchronized (mDialDeviceListeners)
			{
				for(DialDeviceListChangeListener listener: mDialDeviceListeners)
				{
					listener.onDialDeviceListChanged();
				}
			}
		}
	};
	
	/**
	 * Returns true only when the call succeeds and the reply is exactly "enabled".
	 */
	public boolean dialDevicesShownAsRenderers()
	{
		tm_string_class_j response = new tm_string_class_j(null);
		int ret = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(0, "DMRShowDialDevices state", 0, response);
		return MediaControlResult.check(ret) && response.Value != null && response.Value.equals("enabled");
	}
	
	/**
	 * Wraps the native array in a fixed-size list, or returns null when the native call returns
	 * null.
	 */
	public List<DialDevice> getDialDevices()
	{
	    DialDevice[] dialDeviceList = tm_dial_cp_j.tm_dial_get_dial_devices_jni();
	    return dialDeviceList == null ? null : Arrays.asList(dialDeviceList);
	}
	
	public DialAppStatus getDialApplicationStatus(String applicationName, String deviceUdn)
	{
	    tm_boolean_class_j isInstalled = new tm_boolean_class_j(false);
	    tm_boolean_class_j isRunning = new tm_boolean_class_j(false);
	    int ret = tm_dial_cp_j.tm_dial_is_app_installed_jni(applicationName, deviceUdn, isInstalled, isRunning);
		// A failed call gives ERROR. If the app is installed and running, the result is RUNNING;
		// if installed only, INSTALLED. Otherwise it is NOT_INSTALLED, including the case where it
		// is running but not reported as installed.
		return MediaControlResult.check(ret) ?  isInstalled.Value && isRunning.Value ? DialAppStatus.RUNNING : isInstalled.Value ? DialAppStatus.INSTALLED : DialAppStatus.NOT_INSTALLED : DialAppStatus.ERROR;
	}
	
	public boolean launchDialApplication(String applicationName, String deviceUdn, String args)
	{
	    int ret = tm_dial_cp_j.tm_dial_launc_dial_app_jni(applicationName, deviceUdn, args);
		return MediaControlResult.check(ret);
	}
	
	public void addDialDeviceListChangeListener(DialDeviceListChangeListener listener)
	{
		synchronized (mDialDeviceListeners) 
		{
			mDialDeviceListeners.add(listener);
		}
	}
	
	public void removeDialDeviceListChangeListener(DialDeviceListChangeListener listener)
	{
		synchronized (mDialDeviceListeners) 
		{
			mDialDeviceListeners.remove(listener);
		}
	}
	
	/**
	 * Called after each successful start or restart. The Java listener is registered before native
	 * change reporting is turned on, and unregisterDialDevicesChangedListener undoes this in the
	 * reverse order.
	 */
	private void registerDialDevicesChangedListener()
	{
		tm_nmc_common_j.registerDialDevicesChangedListener(mNmcDialDevicesListener);
		tm_dial_cp_j.tm_dial_register_devices_change_listener_jni();
	}
	
	private void unregisterDialDevicesChangedListener()
	{
		tm_dial_cp_j.tm_dial_unregister_devices_change_listener_jni();
		tm_nmc_common_j.unregisterDialDevicesChangedListener(mNmcDialDevicesListener);
	}
	
	public boolean isRendererPlaysAll()
	{
		tm_string_class_j response = new tm_string_class_j(null);
		int ret = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(0, "DMRPlaysAll state", 0, response);
		// Any successful non-null reply other than "disabled" counts as enabled.
		return MediaControlResult.check(ret) && response.Value != null && !"disabled".equals(response.Value);
	}
	
	public boolean setRendererPlaysAll(boolean allow)
	{
		tm_string_class_j response = new tm_string_class_j(null);
		// Only the success of the native call is returned; the reply text is ignored.
		int ret = tm_dmr_cp_j.tm_dmrcp_ioctl_jni(0, "DMRPlaysAll " + (allow ? "enable" : "disable"), 0, response);
		return MediaControlResult.check(ret);
	}

}
