/*
 * Runs the Twonky MediaControl stack inside an Android Service and keeps one lifecycle for it
 * across service instances, using static fields guarded by sMediaControlLock. onCreate applies
 * manifest meta-data to the configurable fields, cancels any pending shutdown timer, creates the
 * main-thread handler and starts a background task that installs the license and starts
 * MediaControl. A run-state listener then moves sState and wakes threads blocked in
 * waitForTwonkyToStart. onDestroy arms a timer whose timeout stops MediaControl. Beaming sessions
 * and local renderers live in static maps keyed by bookmark and by id, and session callbacks post
 * messages so that foreground notifications and service start/stop run on the handler's thread.
 */
package com.pv.twonky.mediacontrol.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.util.Pair;
import android.widget.Toast;

import com.pv.download.AnyDownloadItem;
import com.pv.download.AnyDownloadNotification;
import com.pv.download.DownloadNotificationListener;
import com.pv.twonky.downloadmanager.DMHelper;
import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.localrenderer.LocalRendererAdapter;
import com.pv.twonky.localrenderer.android.AndroidLocalRenderers;
import com.pv.twonky.localserver.LocalServerSettings;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.MediaControlSettings;
import com.pv.twonky.mediacontrol.MediaControlStatusAdapter;
import com.pv.twonky.mediacontrol.RendererContext;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.mediacontrol.RendererStatusAdapter;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.twonky.metadata.DeviceMetadata;
import com.pv.twonky.metadata.Metadata;
import com.pv.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This class is an example how a service lifecycle of {@link MediaControl} could be managed by the client application side.
 * MediaControl can be started only once for the whole service however Android <code>Service.onCreate()</code> is not guaranteed to be called only once
 * for this particular service, thus static state is used to ensure that MediaControl is set up
 * only once for this Service class.
 */
public class TwonkyBaseService extends Service
{

    private static final String TAG = TwonkyBaseService.class.getSimpleName();

    private static final boolean DEFAULT_SHOULD_START_DEFAULT_LDMR_AT_STARTUP = false;

    /**
     * Key under which the single-renderer overloads, such as getLocalRenderer() and
     * setLocalRendererPublic(boolean), store and look up their entry in sLdmrMap.
     */
    public static final String DEFAULT_RENDERER_ID = "default_renderer";

    /**
     * Seconds the shutdown timer waits after onDestroy before calling immediateShutdown; it is the
     * default for mShutdownWaitTime.
     */
    public static final Integer DEFAULT_WAIT_TIME_IN_SECONDS = 30;

    /**
     * Service-level view of MediaControl's lifecycle, kept in sState. The shown code sets
     * LICENSE_INSTALLED after the license installs, INITIALIZED after MediaControl.init, STARTED
     * when the run state becomes RUNNING, LICENSE_MISSING or FAILED on errors, and CLOSING on
     * shutdown, TERMINATING or STOPPED. STARTED, FAILED and LICENSE_MISSING are the states that
     * can end waitForTwonkyToStart.
     */
    public enum MediaControlInitState
    {
        NOT_INITIALIZED,
        LICENSE_MISSING,
        LICENSE_INSTALLED,
        INITIALIZED,
        STARTED,
        /**
         * MediaControl failed to initialize
         */
        FAILED,
        CLOSING,
        STOPPED
    }

    /*
     * Failed reason string is available if sState == MediaControlInitState.FAILED
     */
    private static String sFailedReason = null;
    /**
     * Static state variable which should be referenced through accessor methods (<code>getter/setter</code>)
     */
    protected static volatile MediaControlInitState sState = MediaControlInitState.NOT_INITIALIZED;

    /**
     * This member variable indicates if {@link MediaControl} is being restarted
     */
    private static boolean sRestartInProgress = false;
    /**
     * sRestartInProgress, sShutdownInProgress and sStartupInProgress are read and written only
     * under sMediaControlLock. Each place that clears one of them follows with notifyAll, so
     * waitForTwonkyToStart re-checks its loop condition.
     */
    private static boolean sShutdownInProgress = false;
    private static boolean sStartupInProgress = false;
    /**
     * Registered local renderers by id, each paired with its registration. The map is static, so
     * it outlives a single service instance. Every access synchronizes on the map itself rather
     * than on sMediaControlLock, and immediateShutdown destroys every registration and empties it.
     */
    private static final Map<String, Pair<LocalRenderer, LocalRenderer.Registration>> sLdmrMap = new HashMap<String, android.util.Pair<LocalRenderer, LocalRenderer.Registration>>();
    /**
     * Monitor for the lifecycle state. The getters and setters lock it, and both
     * waitForTwonkyToStart and the startup task's shutdown poll wait on it until another thread
     * calls notifyAll.
     */
    private static final Object sMediaControlLock = new Object();

    // Active beaming sessions keyed by renderer bookmark
    private static final Map<Bookmark, BeamingSession> mSessions = new HashMap<Bookmark, BeamingSession>();

    // Timer for shutting down MediaControl when background time (time after onDestroy) exceeds the configured wait time.
    private static ShutdownTimer sMediaControlShutdownTimer = null;

    /*
     * Internal (private) variable should be accessed through accessor methods or as a result of data received from callbacks
     */

    @Configurable("tsdk.renderer.friendlyName")
    protected String mRendererFriendlyName = null;

    /**
     * The annotation keys name service meta-data entries. onCreate hands the meta-data Bundle and
     * this object to ConfigureUtil.configure, and the initializers hold until then. This flag is
     * read once the run state reaches RUNNING, to decide whether to post REGISTER_LDMR.
     */
    @Configurable("tsdk.renderer.enable")
    protected Boolean mShouldStartLdrAtStartup = false;

    /**
     * Upper bound for waitForTwonkyToStart, converted to milliseconds there. The default 60
     * becomes a 60000 ms deadline, counted from just after the run-state check.
     */
    @Configurable("tsdk.startWaitTime")
    protected Long mHowManySecondsToWaitForTwonkyToStart = 60L;

    /**
     * Delay in seconds between onDestroy and immediateShutdown. A new onCreate within that window
     * cancels the timer, so MediaControl keeps running.
     */
    @Configurable("tsdk.shutdown.stopWaitTime")
    protected Integer mShutdownWaitTime = DEFAULT_WAIT_TIME_IN_SECONDS;

    /**
     * Chooses MediaControl.startWithServer over MediaControl.start in setupTwonky, and also gates
     * the startup rescan.
     */
    @Configurable("tsdk.server.enable")
    protected Boolean mShouldStartWithServer = true;
    @Configurable("tsdk.server.enableInitialScan")
    protected Boolean mShouldDoMediaRescanAtStartup = true;
    @Configurable("tsdk.renderer.public")
    protected Boolean mShouldMakeLocalRendererPublic = false;
    @Configurable("tsdk.renderer.enableAudio")
    protected Boolean mShouldLocalRendererSupportAudio = true;
    @Configurable("tsdk.renderer.enableVideo")
    protected Boolean mShouldLocalRendererSupportVideo = true;
    @Configurable("tsdk.renderer.enableImage")
    protected Boolean mShouldLocalRendererSupportImage = true;
    @Configurable("tsdk.license.filename")
    protected String mLicenseFilename = "twonkySampleLicense.zip";
    @Configurable("tsdk.downloadmanager.enable")
    protected Boolean mShouldStartDownloadManager = false;
    @Configurable("tsdk.renderer.showDialDevices")
    protected boolean mShouldShowDialDevicesAsRenderers = true;

    /**
     * Set on the handler's thread by INIT_DOWNLOADMGR after RUNNING. immediateShutdown clears it
     * only when the helper's shutdown call returns true.
     */
    private static DMHelper sDMHelper = null;

    /**
     * @see TwonkyServiceHandler
     */
    private TwonkyServiceHandler mTwonkyBaseServiceHandler = null;

    /**
     * Per-instance result of the last failed start, reset to null after a successful one.
     * getStartupError maps null to UNKNOWN_ERROR, so after a success it also reports
     * UNKNOWN_ERROR.
     */
    private MediaControlResult mStartupError = null;

    // Local binder used to communicate with this media control service
    private final IBinder mBinder = getLocalBinder();

    @Override
    public IBinder onBind(Intent intent)
    {
        // Every bind returns the same binder, which was created while this object was being
        // constructed.
        Log.v(TAG, "onBind()");
        return mBinder;
    }

    /**
     * Subclass can override this method to return their own {@link IBinder} object
     *
     * @return
     */
    protected IBinder getLocalBinder()
    {
        // Called from the mBinder field initializer during construction. An override therefore
        // runs before its own subclass's field initializers and constructor body, and cannot rely
        // on them.
        return new TwonkyBaseServiceBinder();
    }

    /**
     * Public local binder class used in local communication
     */
    public class TwonkyBaseServiceBinder extends Binder
    {
        /**
         * Gets service of the {@link TwonkyBaseService} class
         *
         * @return
         */
        public TwonkyBaseService getService()
        {
            return TwonkyBaseService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.v(TAG, "Received start id: " + startId + ", intent: " + intent);
        // The service is not recreated by the system after being killed.
        return START_NOT_STICKY;
    }

    /* (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate()
    {
        Log.i(TAG, "onCreate()");

        super.onCreate();

        // Looks up this object's runtime class, so a subclass registered in the manifest reads its
        // own meta-data.
        ComponentName myService = new ComponentName(this, this.getClass());
        try
        {
            PackageManager pacMan = getPackageManager();
            ServiceInfo myServiceInfo = pacMan.getServiceInfo(myService, PackageManager.GET_META_DATA);

            Bundle localSettings = myServiceInfo.metaData;

            // Apply the settings from the service meta data to the configurable fields.
            ConfigureUtil.configure(this.getClass(), Service.class, localSettings, this);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the component cannot be found, the configurable fields keep their initializer
            // values and startup still goes ahead.
            Log.e(TAG, "exception", e);
        }

        // Cancelling under the lock pairs with startMediaControlShutdownTimer. A service recreated
        // within the wait time after onDestroy keeps the running MediaControl instead of having it
        // stopped.
        synchronized (sMediaControlLock)
        {
            cancelMediaControlShutdownTimer();
        }

        // The handler must exist before the background start, because the run-state listener and
        // session callbacks post to it as soon as MediaControl reports RUNNING.
        this.mTwonkyBaseServiceHandler = createHandler();

        // Runs each time a service instance is created. The task itself skips setup when a startup
        // or restart is already in progress or the state is already STARTED.
        initializeInBackgroundThread();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Log.i(TAG, "Twonky service destroyed");

        // Start timer for stopping MediaControl when app is running in background for the configured wait time. If user comes back
        // before that then the timer is cancelled in onCreate().
        startMediaControlShutdownTimer();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);

        Log.i(TAG, "task was killed, killing beaming sessions also");

        // Ending the sessions also drops them from the shared map, so a later startBeamingSession
        // for the same bookmark creates a new session.
        killAllSessions();
    }

    protected boolean shouldStartDownloadManager()
    {
        return mShouldStartDownloadManager;
    }

    protected boolean shouldStartLdmrAtStartup()
    {
        return mShouldStartLdrAtStartup;
    }

    protected long howManySecondsToWaitForTwonkyToStart()
    {
        return mHowManySecondsToWaitForTwonkyToStart;
    }

    protected String getLocalRendererFriendlyName()
    {
        return mRendererFriendlyName;
    }

    protected boolean shouldRendererSupportVideo()
    {
        return mShouldLocalRendererSupportVideo;
    }

    protected boolean shouldRendererSupportAudio()
    {
        return mShouldLocalRendererSupportAudio;
    }

    protected boolean shouldRendererSupportImage()
    {
        return mShouldLocalRendererSupportImage;
    }

    protected boolean shouldMakeLocalRendererPublic()
    {
        return mShouldMakeLocalRendererPublic;
    }

    protected String getLicenseName()
    {
        return mLicenseFilename;
    }

    protected boolean shouldDoMediaRescanAtStartup()
    {
        // A rescan needs the local server. With mShouldStartWithServer false this returns false,
        // even when the rescan flag is true.
        return shouldStartWithServer() && mShouldDoMediaRescanAtStartup;
    }

    protected boolean shouldShowDialDevicesAsRenderers()
    {
        return mShouldShowDialDevicesAsRenderers;
    }

    protected boolean shouldStartWithServer()
    {
        return mShouldStartWithServer;
    }

    protected Integer getShutdownWaitTime()
    {
        return mShutdownWaitTime;
    }

    protected LocalServerSettings getLocalServerSettings()
    {
        // The base settings pass null for all three values; a subclass overrides this to configure
        // the local server.
        return new LocalServerSettings(null, null, null);
    }

    protected MediaControlSettings getMediaControlSettings()
    {
        // Built from getLogLevels and getLogSources, which in the base class return null and an
        // empty list.
        return new MediaControlSettings(getLogLevels(), getLogSources());
    }

    protected Collection<MediaControlSettings.LogSource> getLogSources()
    {
        return Collections.emptyList();
    }

    protected MediaControlSettings.LogLevel getLogLevels()
    {
        return null;
    }

    public Boolean isLocalRendererPublic()
    {
        return isLocalRendererPublic(DEFAULT_RENDERER_ID);
    }

    public Boolean isLocalRendererPublic(String id)
    {
        synchronized (sLdmrMap)
        {
            // Returns false when no renderer is registered under the id.
            return (sLdmrMap.get(id) != null && sLdmrMap.get(id).second.isPublic());
        }
    }

    /**
     * Waits for twonky to start. Should be called on non UI thread
     *
     * @return the resulting init state
     */
    @WorkerThread
    public MediaControlInitState waitForTwonkyToStart()
    {
        Log.v(TAG, "waitForTwonkyToStart()");
        // The run state decides whether a new setup is needed. Setup requests post SETUP_TWONKY to
        // the handler, which was created on the main thread in onCreate. Calling this method on
        // that thread would keep the posted setup from running until the wait below ends.
        MediaControl.RunState rs = MediaControl.getRunState();
        Log.v(TAG, "Current run state: " + rs);

        if (rs != null)
        {
            switch (rs)
            {
                // MediaControl is already on its way up, so only the wait below is needed; the
                // state listener will report RUNNING.
                case INITIALIZED:
                case INITIALIZING:
                case STARTING:
                {
                    Log.i(TAG, "Twonky is starting so no need to setup again, rs: " + rs);
                    break;
                }
                // Already running: STARTED is recorded directly so the wait loop exits at once,
                // even if this instance's listener never saw the transition.
                case RUNNING:
                {
                    changeState(MediaControlInitState.STARTED);
                    Log.i(TAG, "Twonky is already running, rs: " + rs);
                    break;
                }
                // A terminating, stopped or unexpected stack is set up again. The posted setup
                // runs the same startup task as onCreate, which does nothing if a startup is
                // already in progress.
                case TERMINATING:
                {
                    Log.i(TAG, "Twonky is terminating, calling setup");
                    this.mTwonkyBaseServiceHandler.setUpTwonky();
                    break;
                }
                // UNKNOWN is the only run state that returns at once without waiting.
                case UNKNOWN:
                {
                    Log.i(TAG, "Twonky is unknown state");
                    return MediaControlInitState.FAILED;
                }
                case STOPPED:
                {
                    Log.i(TAG, "Twonky is stopped");
                    this.mTwonkyBaseServiceHandler.setUpTwonky();
                    break;
                }
                default:
                {
                    Log.i(TAG, "Twonky is in bad state, restarting");
                    this.mTwonkyBaseServiceHandler.setUpTwonky();
                    break;
                }
            }

        }
        else
        {
            // Without a run state, MediaControl is treated as never started and setup is
            // requested.
            Log.w(TAG, "No runstate");
            this.mTwonkyBaseServiceHandler.setUpTwonky();
        }

        // Deadline example: with the default 60 seconds, waitTime is 60000 ms and then is now plus
        // 60000. Each pass of the loop measures the remaining time against that fixed deadline.
        long now = System.currentTimeMillis();
        long waitTime = TimeUnit.SECONDS.toMillis(howManySecondsToWaitForTwonkyToStart());
        long then = now + waitTime;
        boolean bailOut = false;
        // Because && binds tighter than ||, the loop keeps waiting while the state is neither
        // STARTED nor FAILED, or while a restart, shutdown or startup is in progress. It stops on
        // interrupt, at the deadline, or on LICENSE_MISSING. Example: with state STARTED but a
        // restart running, it waits until restartTwonky clears its flag and calls notifyAll.
        while ((getState() != MediaControlInitState.STARTED && getState() != MediaControlInitState.FAILED || isRestartingTwonky() || isShutdownInProgress() || isStartupInProgress()) && !bailOut && (System.currentTimeMillis() < then) && getState() != MediaControlInitState.LICENSE_MISSING)
        {
            try
            {
                synchronized (sMediaControlLock)
                {
                    Log.v(TAG, "WAITING... " + (then - System.currentTimeMillis()));

                    // The timeout is recomputed from the fixed deadline, so repeated wakeups never
                    // extend the total wait. If the deadline passed between the loop check and
                    // here, no wait is made and the loop condition ends the loop.
                    long remaining = then - System.currentTimeMillis();
                    if (remaining > 0)
                    {
                        sMediaControlLock.wait(remaining);
                    }
                }
            }
            catch (InterruptedException xcp)
            {
                // An interrupt ends the wait, and the state as it stands is returned.
                Log.w(TAG, "Wait interrupted", xcp);
                bailOut = true;
            }
        }

        // A restart still running when the wait ends is reported as FAILED, even if the state
        // reads STARTED.
        MediaControlInitState state = isRestartingTwonky() ? MediaControlInitState.FAILED : getState();

        return state;
    }

    public LocalRenderer getLocalRenderer()
    {
        return getLocalRenderer(DEFAULT_RENDERER_ID);
    }

    public LocalRenderer.Registration getLocalRendererRegistration()
    {
        return getLocalRendererRegistration(DEFAULT_RENDERER_ID);
    }

    public LocalRenderer.Registration getLocalRendererRegistration(String id)
    {
        synchronized (sLdmrMap)
        {
            // Null when nothing is registered under the id.
            return sLdmrMap.get(id) != null ? sLdmrMap.get(id).second : null;
        }
    }

    public void setLocalRendererPublic(boolean isPublic)
    {
        setLocalRendererPublic(isPublic, DEFAULT_RENDERER_ID);
    }

    public void setLocalRendererPublic(boolean isPublic, String id)
    {
        synchronized (sLdmrMap)
        {
            // An unknown id is ignored without any error.
            if (sLdmrMap.get(id) != null)
            {
                sLdmrMap.get(id).second.setPublic(isPublic);
            }
        }
    }

    public void restartTwonky()
    {
        Log.v(TAG, "restartTwonky()");

        // Runs MediaControl.restart off the caller's thread. While it runs, isRestartingTwonky
        // returns true, which keeps waitForTwonkyToStart waiting and stops the startup task from
        // beginning a second setup.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                synchronized (sMediaControlLock)
                {
                    sRestartInProgress = true;
                }

                // The lock is not held during the restart, so state getters and listener callbacks
                // that take sMediaControlLock are not blocked by it.
                MediaControl.restart();

                synchronized (sMediaControlLock)
                {
                    // Clearing the flag and notifying under the same lock lets waiters re-check
                    // their conditions at once.
                    sRestartInProgress = false;

                    sMediaControlLock.notifyAll();
                }
                return null;
            }
        };

        // On API 11 and later, execute() runs tasks one at a time on a shared serial executor. The
        // thread-pool executor keeps this restart from queuing behind other tasks, such as the
        // startup task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    public void startBeamingSession(final Bookmark bookmark, final NotificationProvider provider)
    {
        Log.v(TAG, "startBeamingSession() " + bookmark);

        // A null provider falls back to getDefaultNotificationProvider, which the base class
        // returns as null. A session with no provider still runs but creates no notification.
        final NotificationProvider actualProvider;
        if (provider != null)
        {
            actualProvider = provider;
        }
        else
        {
            actualProvider = getDefaultNotificationProvider();
        }

        final NotificationProvider sessionProvider = actualProvider;

        final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                // The session is built before taking the lock and discarded if another task has
                // already stored one for the bookmark, so at most one session per bookmark is
                // started.
                BeamingSession session = makeBeamingSession(bookmark, sessionProvider);

                synchronized (mSessions)
                {
                    // This second check is needed because two calls can both find the bookmark
                    // absent in the check below before either task has stored its session.
                    if (mSessions.containsKey(bookmark))
                    {
                        return null;
                    }
                    else
                    {
                        mSessions.put(bookmark, session);
                    }
                }

                Log.i(TAG, "starting new beaming session, bookmark: " + bookmark);

                session.start();
                return null;
            }
        };

        // The task is queued only when no session exists; with execute() it runs on the shared
        // serial AsyncTask executor.
        synchronized (mSessions)
        {
            if (!mSessions.containsKey(bookmark))
            {
                task.execute();
            }
            else
            {
                Log.v(TAG, "Beaming session already existed for renderer with bookmark: " + bookmark);
                BeamingSession session = mSessions.get(bookmark);
                // An existing session may be given a better notification provider. Only sessions
                // whose listener is a MyBeamingSessionListener are considered.
                if (session != null && session.getListener() != null && session.getListener() instanceof MyBeamingSessionListener)
                {
                    NotificationProvider current = ((MyBeamingSessionListener) (session.getListener())).provider;

                    // The listener is replaced when the current provider is null, or when the
                    // current one is the default and the new one is not. Example: a session
                    // started with the default provider by a renderer's PLAYING event is upgraded
                    // when a later call passes its own provider. The test compares references, so
                    // the default is recognised only if getDefaultNotificationProvider returns the
                    // same instance each time.
                    if (actualProvider != null && (current == null || (current == getDefaultNotificationProvider() && actualProvider != getDefaultNotificationProvider())))
                    {
                        Log.i(TAG, "Updating session listener for session with bookmark: " + bookmark);
                        MyBeamingSessionListener listener = new MyBeamingSessionListener(actualProvider);
                        session.setListener(listener);

                        // The notification is created now rather than waiting for the next session
                        // callback.
                        listener.createNotification(bookmark);
                    }
                    else
                    {
                        Log.v(TAG, "Didn't update session listener: current=" + current + " actual=" + actualProvider);
                    }
                }
            }
        }

    }

    /**
     * Hook for subclasses to supply their own session. The listener attached here is what the
     * provider-upgrade check in startBeamingSession inspects.
     */
    protected BeamingSession makeBeamingSession(Bookmark bookmark, NotificationProvider provider)
    {
        return new BeamingSession(bookmark, new MyBeamingSessionListener(provider));
    }

    /**
     * Override to give every session a notification. The base class returns null, which leaves
     * sessions without notifications.
     */
    protected NotificationProvider getDefaultNotificationProvider()
    {
        return null;
    }

    public boolean isBeaming(Bookmark bm)
    {
        synchronized (mSessions)
        {
            return mSessions.containsKey(bm);
        }
    }


    public BeamingSession getBeamingSession(Bookmark bm)
    {
        synchronized (mSessions)
        {
            return mSessions.get(bm);
        }
    }

    public Boolean isRestartingTwonky()
    {
        synchronized (sMediaControlLock)
        {
            return sRestartInProgress;
        }
    }

    @Nullable
    public String getFailedReason()
    {
        return sFailedReason;
    }

    public void waitForTwonky(TwonkyInitializer.TwonkyInitializerListener twonkyInitializerListener)
    {
        new TwonkyInitializer(this, twonkyInitializerListener).waitForTwonky();
    }

    public Boolean isShutdownInProgress()
    {
        synchronized (sMediaControlLock)
        {
            return sShutdownInProgress;
        }
    }

    /**
     * Gets startup error specific to Network Media Control. Before calling this method ensure that {@link #isStartupInProgress()} is not <code>true</code> e.g by calling {@link #waitForTwonkyToStart()} and wait it completes.
     *
     * @return the startup error
     */
    public MediaControlResult getStartupError()
    {
        // Null means either that no start has failed, or that the start ran on a different service
        // instance, since the field is per instance. Both cases read as UNKNOWN_ERROR.
        return mStartupError == null ? MediaControlResult.UNKNOWN_ERROR : mStartupError;
    }

    public static DMHelper getDownloadHelper()
    {
        return sDMHelper;
    }

    /*
     * Methods related to twonky local renderer
     */
    public boolean registerLocalRenderer(String id, Context context, LocalRenderer renderer, String friendlyName, boolean isPublic)
    {
        // A null renderer is rejected with IllegalArgumentException. A duplicate id returns false
        // and leaves the existing registration untouched.
        if (renderer != null)
        {
            Log.v(TAG, "register renderer");
            synchronized (sLdmrMap)
            {
                if (sLdmrMap.containsKey(id))
                {
                    Log.w(TAG, "LDMR was already registered with id " + id);
                    return false;
                }
                else
                {
                    // register renderer status listener in the local renderer's renderer context
                    final RendererContext rc = MediaControl.createRendererContext();

                    if (rc != null)
                    {
                        // One-shot watcher: on the first detected renderer whose metadata marks it
                        // both local and internal, it attaches a status listener with that
                        // bookmark to the renderer being registered. It then removes itself and
                        // closes the context.
                        rc.addRendererStatusListener(new RendererStatusAdapter()
                        {
                            @Override
                            public void onRendererDetected(RendererContext context, Bookmark bookmark)
                            {
                                super.onRendererDetected(context, bookmark);

                                Log.v(TAG, "onRendererDetected " + bookmark);

                                if (context.goBookmark(bookmark))
                                {
                                    // Missing metadata counts as false, through the default passed
                                    // to asBoolean.
                                    boolean isLocal = Metadata.asBoolean(context.extractMetadata(DeviceMetadata.IS_LOCAL_DEVICE, 0), false);
                                    boolean isInternal = Metadata.asBoolean(context.extractMetadata(DeviceMetadata.IS_INTERNAL_DEVICE, 0), false);

                                    if (isLocal && isInternal)
                                    {
                                        Log.i(TAG, "adding renderer status listener for bookmark: " + bookmark);
                                        renderer.addRendererListener(new MyRendererStatusListener(bookmark));

                                        // After the first match the context is no longer needed,
                                        // so later detections attach nothing.
                                        rc.removeRendererStatusListener(this);
                                        rc.close();
                                    }
                                }


                            }
                        });

                        Log.v(TAG, "renderer listener added");
                    }
                    else
                    {
                        Log.w(TAG, "renderer context was null");
                    }

                    // The registration is created, enabled and stored while still holding
                    // sLdmrMap, so a concurrent call with the same id sees it as already
                    // registered.
                    LocalRenderer.Registration reg = renderer.createRegistration(friendlyName, null, null, null, null, null, true);

                    if (isPublic)
                    {
                        reg.setPublic(true);
                    }

                    reg.enable();

                    sLdmrMap.put(id, new Pair<LocalRenderer, LocalRenderer.Registration>(renderer, reg));
                }
            }

            return true;
        }
        else
        {
            throw (new IllegalArgumentException("renderer cannot be null"));
        }
    }

    /**
     * Links a local renderer to its network bookmark. Each change to PLAYING posts
     * START_BEAMING_SESSION with a null provider, so the session gets the default provider.
     * Repeated PLAYING events are absorbed by the existing-session check in startBeamingSession.
     */
    private class MyRendererStatusListener extends LocalRendererAdapter
    {
        private Bookmark mBookmark = null;

        public MyRendererStatusListener(Bookmark bookmark)
        {
            mBookmark = bookmark;
            Log.v(TAG, "local renderer listener created with bookmark " + bookmark);
        }

        @Override
        public void onStatusChanged(LocalRenderer renderer, RendererStatus oldStatus, RendererStatus newStatus)
        {
            super.onStatusChanged(renderer, oldStatus, newStatus);

            Log.v(TAG, "local renderer status changed to " + newStatus);

            if (RendererStatus.PLAYING == newStatus)
            {
                mTwonkyBaseServiceHandler.startBeamingSession(mBookmark, null);
            }
        }
    }

    public void unregisterLocalRenderer()
    {
        unregisterLocalRenderer(DEFAULT_RENDERER_ID);
    }

    public void unregisterLocalRenderer(String id)
    {
        synchronized (sLdmrMap)
        {
            if (sLdmrMap.containsKey(id))
            {
                // The registration is destroyed before the entry is removed. A null value is
                // tolerated and its entry is still removed.
                Pair<LocalRenderer, LocalRenderer.Registration> pair = sLdmrMap.get(id);

                if (pair != null)
                {
                    pair.second.destroy();
                }

                sLdmrMap.remove(id);
            }
        }
    }

    public LocalRenderer getLocalRenderer(String id)
    {
        synchronized (sLdmrMap)
        {
            Pair<LocalRenderer, LocalRenderer.Registration> rendererPair = sLdmrMap.get(id);

            return rendererPair != null ? rendererPair.first : null;
        }
    }

    /**
     * Plain holder for a renderer's friendly name and the media types it accepts, used by the
     * configuration overload of registerLocalRenderer.
     */
    public static class LocalRendererConfiguration
    {
        private String mFiendlyName = null;
        private boolean mAudioSupport = true;
        private boolean mImageSupport = true;
        private boolean mVideoSupport = true;

        public LocalRendererConfiguration(String fiendlyName, boolean supportsAudio, boolean supportsImage, boolean supportsVideo)
        {
            this.mFiendlyName = fiendlyName;
            this.mAudioSupport = supportsAudio;
            this.mImageSupport = supportsImage;
            this.mVideoSupport = supportsVideo;
        }

        public String getFiendlyName()
        {
            return mFiendlyName;
        }

        public void setFiendlyName(String fiendlyName)
        {
            this.mFiendlyName = fiendlyName;
        }

        public boolean isAudioSupport()
        {
            return mAudioSupport;
        }

        public void setAudioSupport(boolean audioSupport)
        {
            this.mAudioSupport = audioSupport;
        }

        public boolean isImageSupport()
        {
            return mImageSupport;
        }

        public void setImageSupport(boolean imageSupport)
        {
            this.mImageSupport = imageSupport;
        }

        public boolean isVideoSupport()
        {
            return mVideoSupport;
        }

        public void setVideoSupport(boolean videoSupport)
        {
            this.mVideoSupport = videoSupport;
        }
    }

    public boolean registerLocalRenderer(String id, Context context, LocalRendererConfiguration config, boolean isPublic)
    {
        // The constructor takes audio, video and image in that order, which differs from the order
        // of the getters here.
        LocalRenderer renderer = new AndroidLocalRenderers(context, config.isAudioSupport(), config.isVideoSupport(), config.isImageSupport());

        renderer.setActivity(context);

        return registerLocalRenderer(id, context, renderer, config.getFiendlyName(), isPublic);
    }

    protected boolean registerLocalRenderer(Context context, Activity activity)
    {
        synchronized (sLdmrMap)
        {
            // This early check returns false when the default renderer already exists; the call
            // below checks again under the lock.
            if (sLdmrMap.containsKey(DEFAULT_RENDERER_ID))
            {
                return false;
            }
        }

        // Built from the configured meta-data fields. The activity argument is what gets passed on
        // as the context, and the REGISTER_LDMR message passes null for it.
        LocalRenderer localRenderer = new AndroidLocalRenderers(context, shouldRendererSupportAudio(), shouldRendererSupportVideo(), shouldRendererSupportImage());
        registerLocalRenderer(DEFAULT_RENDERER_ID, activity, localRenderer, getLocalRendererFriendlyName(), shouldMakeLocalRendererPublic());

        return true;
    }

    protected TwonkyServiceHandler getTwonkyBaseServiceHandler()
    {
        return mTwonkyBaseServiceHandler;
    }

    /**
     * Creates the {@link TwonkyServiceHandler} which is used for communication in UI-thread in this service.
     * <p/>
     * Subclasses should override this method if they use their own handler to use that handler instead.
     *
     * @return handler
     */
    protected TwonkyServiceHandler createHandler()
    {
        return new TwonkyServiceHandler(this);
    }

    /**
     * Starts a {@link ShutdownTimer} which will shutdown MediaControl after the configured shutdown wait time
     */
    protected void startMediaControlShutdownTimer()
    {
        synchronized (sMediaControlLock)
        {
            // Only one timer exists at a time, so a second onDestroy while one is pending does not
            // restart the countdown.
            if (sMediaControlShutdownTimer == null)
            {
                Log.i(TAG, "starting MediaControl shutdown timer");

                sMediaControlShutdownTimer = new ShutdownTimer(getShutdownWaitTime(), TimeUnit.SECONDS, new ShutdownTimer.ShutdownTimerListener()
                {
                    // if timeout happens (=user has not returned or nothing is running in the foreground) then
                    // initiate shutdown procedure
                    @Override
                    public void onTimeout()
                    {
                        // Runs once the wait time passes without a new onCreate cancelling the
                        // timer.
                        immediateShutdown();
                    }

                    @Override
                    public void onCancel()
                    {
                        Log.v(TAG, "MediaControl not stopped");
                        // Clears the shared field so the next onDestroy can start a fresh timer.
                        synchronized (sMediaControlLock)
                        {
                            sMediaControlShutdownTimer = null;
                        }
                    }
                });

                sMediaControlShutdownTimer.start();
            }
        }
    }

    /**
     * Stops the {@link ShutdownTimer}
     */
    protected void cancelMediaControlShutdownTimer()
    {
        // This method takes no lock itself. onCreate calls it while holding sMediaControlLock, the
        // same lock that guards the field in startMediaControlShutdownTimer.
        if (sMediaControlShutdownTimer != null)
        {
            sMediaControlShutdownTimer.cancel();
            sMediaControlShutdownTimer = null;
        }
    }

    /**
     * This method can be be called if {@link MediaControl} is not needed immediately.
     */
    protected void immediateShutdown()
    {
        synchronized (sMediaControlLock)
        {
            // Raising the flag first makes both the startup task and waitForTwonkyToStart wait
            // until the stop below has finished.
            sShutdownInProgress = true;
        }

        changeState(MediaControlInitState.CLOSING);

        Log.v(TAG, "Stopping download manager service");

        // The helper is dropped only when its shutdown reports success; otherwise it stays
        // available through getDownloadHelper.
        if (sDMHelper != null && sDMHelper.shutdown())
        {
            Log.i(TAG, "Stopped download manager service");

            sDMHelper = null;
        }

        Log.v(TAG, "Calling MediaControl.stop()");

        // Every registration is destroyed and the map emptied before MediaControl.stop, so a later
        // start has to register renderers again.
        synchronized (sLdmrMap)
        {
            if (!sLdmrMap.isEmpty())
            {
                for (Pair<LocalRenderer, LocalRenderer.Registration> pair : sLdmrMap.values())
                {
                    pair.second.destroy();
                }

                sLdmrMap.clear();
            }
        }

        MediaControl.stop();

        // Clearing the flag with notifyAll wakes the startup task's 500 ms poll and any
        // waitForTwonkyToStart caller at once.
        synchronized (sMediaControlLock)
        {
            sShutdownInProgress = false;
            sMediaControlLock.notifyAll();
        }

        Log.i(TAG, "MediaControl stopped");
    }

    /**
     * The synchronized modifier covers only the queuing of the task; the shared flags inside are
     * guarded by sMediaControlLock.
     */
    protected synchronized void initializeInBackgroundThread()
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                Log.i(TAG, "doInBackground");
                // A service recreated while the previous shutdown is still stopping MediaControl
                // waits here, re-checking every 500 ms or on notifyAll, before deciding whether to
                // start.
                while(isShutdownInProgress())
                {
                    Log.i(TAG, "Twonky is still shutting down " + getState());
                    try
                    {
                        synchronized (sMediaControlLock)
                        {
                            sMediaControlLock.wait(500);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                }

                // Example: a second service instance created while the state is STARTED skips
                // setup entirely. So does one created during a restart or during another startup.
                if (!isStartupInProgress() && !isRestartingTwonky() && getState() != MediaControlInitState.STARTED)
                {
                    synchronized (sMediaControlLock)
                    {
                        sStartupInProgress = true;
                    }
                    PlatformUtils.init(PlatformUtils.instance().hostContext(getApplicationContext()));

                    try
                    {
                        // setupTwonky runs only once the license is installed. An IOException here
                        // ends startup with LICENSE_MISSING, which also ends any
                        // waitForTwonkyToStart.
                        PlatformUtils.instance().installLicense(getLicenseName());

                        changeState(MediaControlInitState.LICENSE_INSTALLED);

                        setupTwonky(getApplicationContext());
                    }
                    catch (IOException e)
                    {
                        Log.e(TAG, "App license installation failed!", e);
                        synchronized (sMediaControlLock)
                        {
                            // Assigned directly rather than through changeState; the notifyAll
                            // below does the wake-up.
                            sState = MediaControlInitState.LICENSE_MISSING;
                            sFailedReason = "App license installation failed: " + e;
                            sStartupInProgress = false;

                            sMediaControlLock.notifyAll();
                            return null;
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "Unexpected exception during TSDK setup", e);
                        synchronized (sMediaControlLock)
                        {
                            // Any other exception from the license step or from setupTwonky ends
                            // in FAILED, with the exception text as the failed reason.
                            sFailedReason = "Unexpected exception during TSDK setup: " + e;

                            changeState(MediaControlInitState.FAILED);
                            sStartupInProgress = false;

                            sMediaControlLock.notifyAll();
                            return null;
                        }
                    }

                    // Also reached when setupTwonky reported failure without throwing. The state
                    // is already FAILED then, and clearing the flag lets waiters return it.
                    synchronized (sMediaControlLock)
                    {
                        sStartupInProgress = false;
                        sMediaControlLock.notifyAll();
                    }
                }

                return null;
            }
        }.execute();
    }

    protected MediaControlInitState getState()
    {
        synchronized (sMediaControlLock)
        {
            return sState;
        }
    }

    protected boolean isStartupInProgress()
    {
        synchronized (sMediaControlLock)
        {
            return sStartupInProgress;
        }
    }

    /**
     * Called when MediaControl announces a pending restart. It ends every session while holding
     * the mSessions monitor.
     */
    protected void shutdownSessions()
    {
        synchronized (mSessions)
        {
            Iterator<Map.Entry<Bookmark, BeamingSession>> i = mSessions.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry<Bookmark, BeamingSession> e = i.next();
                // Each entry is removed through the iterator before end() is called. If ending a
                // session removes the same key through onBeamingSessionEnded, HashMap then has
                // nothing to change, and the iteration stays valid.
                i.remove();
                BeamingSession session = e.getValue();
                session.end();
            }
        }
    }

    protected void setupTwonky(Context applicationContext)
    {
        Log.i(TAG, "setupTwonky()");
        synchronized (sMediaControlLock)
        {
            // A reason left over from an earlier failure is cleared before the new attempt.
            sFailedReason = null;
        }
        MediaControl.init(applicationContext);

        changeState(MediaControlInitState.INITIALIZED);

        // The state listener is added after init, so later run-state changes drive sState, the
        // LDMR and download-manager triggers, and session cleanup.
        MediaControl.addStateListener(mStateListener);
        boolean success = false;

        MediaControlSettings settings = getMediaControlSettings();
        LocalServerSettings serverSettings = getLocalServerSettings();
        if (shouldStartWithServer())
        {
            success = MediaControl.startWithServer(getApplicationContext(), settings, serverSettings);
        }
        else
        {
            success = MediaControl.start(getApplicationContext(), settings);
        }

        // On failure the state becomes FAILED and the last MediaControl result is kept for
        // getStartupError. On success, STARTED comes later from the listener, once RUNNING is
        // reported.
        if (!success)
        {
            // Print the last use error
            MediaControlResult err = MediaControlResult.getLastResult();
            Log.e(TAG, "Error initializing NMC: " + err, null);

            changeState(MediaControlInitState.FAILED);
            mStartupError = err;
        }
        else
        {
            mStartupError = null;

            createDtcpListener();

            // DIAL visibility and the optional server rescan are applied only after a successful
            // start.
            MediaControl.showDialDevicesAsRenderers(shouldShowDialDevicesAsRenderers());

            if (shouldDoMediaRescanAtStartup())
            {
                MediaControl.getMediaServer().rescan();
            }
        }
    }

    protected void changeState(MediaControlInitState state)
    {
        synchronized (sMediaControlLock)
        {
            sState = state;
            // notifyAll wakes every waiter, as the other state paths do.
            sMediaControlLock.notifyAll();
        }
        Log.v(TAG, "state changed to " + state);
    }

    protected void createDtcpListener()
    {
        // Create MediaControl event listener
        MediaControl.addEventListener(new MediaControl.MediaControlEventListener()
        {

            @Override
            public void onDTCPActivationFailed(int dtcpState, int errorCode, int iDlnaError)
            {
                Log.w(TAG, "DTCP activation failed, state: " + dtcpState + ", error code: " + errorCode + ", extra: " + iDlnaError);

                mTwonkyBaseServiceHandler.showDtcpActivationFailed();
            }

            @Override
            public void onDTCPActivationComplete()
            {
                mTwonkyBaseServiceHandler.showDtcpActivationSucceeded();
            }
        });

    }

    /**
     * Used when the task is removed and when the run state becomes TERMINATING. It removes and
     * ends sessions in the same order as shutdownSessions.
     */
    protected void killAllSessions()
    {
        synchronized (mSessions)
        {
            if (!mSessions.isEmpty())
            {
                Log.v(TAG, "Must close all beaming session as twonky is terminating");
            }

            Iterator<BeamingSession> i = mSessions.values().iterator();

            while (i.hasNext())
            {
                BeamingSession session = i.next();
                i.remove();

                session.end();
            }
        }
    }

    /**
     * Bridges a session's callbacks to the handler. A start starts this service and shows a
     * notification, an update refreshes it, and an end drops foreground, removes the session and
     * stops the service. The provider field is public so startBeamingSession can compare it when
     * deciding whether to swap listeners.
     */
    protected class MyBeamingSessionListener implements BeamingSession.BeamingSessionListener
    {
        public NotificationProvider provider = null;

        public MyBeamingSessionListener(NotificationProvider provider)
        {
            super();

            this.provider = provider;
        }

        @Override
        public void onBeamingSessionStarted(Bookmark bm)
        {
            // START_SERVICE starts this service class, so it keeps running while the session is
            // active and not only while clients are bound.
            mTwonkyBaseServiceHandler.startService(bm);

            createNotification(bm);
        }

        protected void createNotification(Bookmark bm)
        {
            if (bm != null && provider != null)
            {
                // The notification is built on an AsyncTask and handed to the handler, which calls
                // startForeground with the bookmark's hashCode as the id.
                new SessionCreateTask(provider, bm).execute();
            }

        }

        protected void updateNotification(Bookmark bm)
        {
            if (bm != null && provider != null)
            {
                new SessionUpdateTask(provider, bm).execute();
            }
        }

        @Override
        public void onBeamingSessionEnded(Bookmark bm)
        {
            if (bm != null)
            {
                if (provider != null)
                {
                    // Whether stopForeground removes the notification comes from the provider's
                    // own setting.
                    mTwonkyBaseServiceHandler.stopNotification(bm, provider.shouldRemoveNotificationOnStop());
                }

                synchronized (mSessions)
                {
                    // Removing the entry here lets the same bookmark start a fresh session later.
                    mSessions.remove(bm);
                }

                // A null provider is passed on as is; the END_NOTIFICATION_PROVIDER handler then
                // skips the onNotificationEnded call.
                mTwonkyBaseServiceHandler.stopService(bm, provider);
            }
        }

        @Override
        public void onBeamingSessionUpdated(Bookmark bm)
        {
            updateNotification(bm);
        }

        /**
         * Base task: makeNotification runs in doInBackground, and subclasses act on the result in
         * onPostExecute on the main thread. A null provider or bookmark yields no notification.
         */
        class SessionAsyncTask extends AsyncTask<Void, Void, Notification>
        {
            protected final NotificationProvider provider;
            protected final Bookmark bookmark;

            private SessionAsyncTask(NotificationProvider provider, Bookmark bookmark)
            {
                this.provider = provider;
                this.bookmark = bookmark;
            }

            @Override
            protected Notification doInBackground(Void... params)
            {
                return provider != null && bookmark != null ? this.provider.makeNotification(bookmark) : null;
            }
        }

        class SessionCreateTask extends SessionAsyncTask
        {

            private SessionCreateTask(NotificationProvider provider, Bookmark bookmark)
            {
                super(provider, bookmark);
            }

            @Override
            protected void onPostExecute(Notification notification)
            {
                super.onPostExecute(notification);

                if (notification != null)
                {
                    // Posting keeps startForeground on the handler's thread. A null notification
                    // from the provider skips it.
                    mTwonkyBaseServiceHandler.createNotification(bookmark, notification);
                }
            }
        }

        class SessionUpdateTask extends SessionAsyncTask
        {
            private SessionUpdateTask(NotificationProvider provider, Bookmark bookmark)
            {
                super(provider, bookmark);
            }

            @Override
            protected void onPostExecute(Notification notification)
            {
                super.onPostExecute(notification);

                if (bookmark != null && notification != null)
                {
                    // Reposts under the same hashCode id, which replaces the foreground
                    // notification shown at start.
                    mTwonkyBaseServiceHandler.updateNotification(bookmark, notification);
                }
            }
        }
    }

    /**
     * Network Media Control run state listener
     */
    private final MediaControlStatusAdapter mStateListener = new MediaControlStatusAdapter()
    {

        @Override
        public void onCriticalError(String reason)
        {
            super.onCriticalError(reason);

            synchronized (sMediaControlLock)
            {
                // A critical error during startup ends the startup too, so waiters see FAILED
                // instead of waiting until the deadline.
                if (isStartupInProgress())
                {
                    sStartupInProgress = false;
                }

                sState = MediaControlInitState.FAILED;
                sFailedReason = reason;
                sMediaControlLock.notifyAll();
            }

            Log.e(TAG, "Twonky critical error: " + reason);
        }

        @Override
        public void onRestartPending(String reason)
        {
            String msg = "Stack Restart pending, reason: " + reason;

            Log.i(TAG, msg);

            // Sessions are ended before the stack restarts, and they are removed from the shared
            // map as they end.
            TwonkyBaseService.this.shutdownSessions();
        }

        @Override
        public void onRunStateChanged(MediaControl.RunState rs)
        {
            Log.i(TAG, "Twonky media control state has changed to " + rs);

            super.onRunStateChanged(rs);

            // Run states not listed, such as INITIALIZING or STARTING, leave sState unchanged.
            switch (rs)
            {
                case INITIALIZED:
                    changeState(MediaControlInitState.INITIALIZED);
                    break;
                case RUNNING:
                {
                    // LDMR registration and download-manager init are only posted here; both run
                    // later on the handler's thread.
                    changeState(MediaControlInitState.STARTED);
                    // Start LDMR just after MediaControl is started
                    if (shouldStartLdmrAtStartup())
                    {
                        mTwonkyBaseServiceHandler.triggerRegisterLdmr();

                    }

                    if (shouldStartDownloadManager())
                    {
                        mTwonkyBaseServiceHandler.triggerDownloadManagerInit();
                    }
                }

                break;
                case TERMINATING:
                    // TERMINATING also ends all sessions; both TERMINATING and STOPPED map to
                    // CLOSING.
                    changeState(MediaControlInitState.CLOSING);
                    killAllSessions();
                    break;
                case STOPPED:
                    changeState(MediaControlInitState.CLOSING);
                    break;
            }
        }
    };

    /**
     * Shorthand that uses the default notification provider.
     */
    protected void startBeamingSession(Bookmark bookmark)
    {
        startBeamingSession(bookmark, null);
    }

    protected void initDownloadManager(Application twonkyApplication)
    {
        // The listener forwards download notifications to getAnyDownloadNotification, which a
        // subclass overrides; the base class returns null.
        sDMHelper = MediaControl.getDMHelper(twonkyApplication, new DownloadNotificationListener()
        {
            @Override
            public AnyDownloadNotification createNotification(android.content.Context context, NotificationManager mgr, AnyDownloadItem item, Intent itent, boolean failed)
            {
                return getAnyDownloadNotification(context, mgr, item, itent, failed);
            }
        });
    }

    protected AnyDownloadNotification getAnyDownloadNotification(Context context, NotificationManager mgr, AnyDownloadItem item, Intent itent, boolean failed)
    {
        // Optional change with TwonkyDownloadManager NotificationAdapter
        return null;
    }

    /**
     * Use this handler from the UI-thread to avoid binding of stuff to non-ui thread
     */
    protected static class TwonkyServiceHandler extends Handler
    {
        /**
         * Message codes for Message.what. Each posting method below sends one of them, and
         * handleMessage dispatches on the same codes.
         */
        private final int ACTIVATION_FAILED = 1;
        private final int ACTIVATION_SUCCEEDED = 2;
        private final int INIT_DOWNLOADMGR = 10;
        private final int REGISTER_LDMR = 11;
        private final int SETUP_TWONKY = 12;
        private final int DMC_EVENT = 13;
        private final int START_SERVICE = 20;
        private final int STOP_SERVICE = 21;
        private final int CREATE_NOTIFICATION = 22;
        private final int REMOVE_NOTIFICATION = 23;
        private final int UPDATE_NOTIFICATION = 24;
        private final int START_BEAMING_SESSION = 25;
        private final int END_NOTIFICATION_PROVIDER = 26;

        private Toast mDtcpActivationToast = null;

        /**
         * Held weakly, so queued messages do not keep a destroyed service alive. handleMessage
         * ignores messages once the service has been collected.
         */
        private WeakReference<TwonkyBaseService> mApp = null;

        /**
         * Counts START_SERVICE and STOP_SERVICE messages, for logging only.
         */
        private int mServiceCount = 0;

        @SuppressLint("ShowToast")
        protected TwonkyServiceHandler(TwonkyBaseService app)
        {
            // The no-argument Handler constructor binds to the calling thread's Looper. onCreate
            // creates the handler on the main thread, so every message below is handled there.
            super();

            mApp = new WeakReference<TwonkyBaseService>(app);
        }

        public void setUpTwonky()
        {
            this.sendEmptyMessage(SETUP_TWONKY);
        }

        protected void showDtcpActivationSucceeded()
        {
            this.sendEmptyMessage(ACTIVATION_SUCCEEDED);
        }

        protected void showDtcpActivationFailed()
        {
            this.sendEmptyMessage(ACTIVATION_FAILED);
        }

        public void triggerRegisterLdmr()
        {
            this.sendEmptyMessage(REGISTER_LDMR);
        }

        public void triggerDownloadManagerInit()
        {
            this.sendEmptyMessage(INIT_DOWNLOADMGR);
        }

        public void startService(Bookmark bm)
        {
            this.obtainMessage(START_SERVICE, bm != null ? bm.toString() : null).sendToTarget();
        }

        public void stopService(Bookmark bm, NotificationProvider provider)
        {
            this.obtainMessage(STOP_SERVICE, bm != null ? bm.toString() : null).sendToTarget();

            // A separate message, queued after STOP_SERVICE, so the provider learns of the end
            // after the stop has been handled.
            this.obtainMessage(END_NOTIFICATION_PROVIDER, new Pair<Bookmark, NotificationProvider>(bm, provider)).sendToTarget();
        }

        public void createNotification(Bookmark bookmark, Notification notification)
        {
            Pair<Bookmark, Notification> obj = new Pair<Bookmark, Notification>(bookmark, notification);

            this.obtainMessage(CREATE_NOTIFICATION, obj).sendToTarget();

        }

        public void updateNotification(Bookmark observedRenderer, Notification notification)
        {
            Pair<Bookmark, Notification> obj = new Pair<Bookmark, Notification>(observedRenderer, notification);

            this.obtainMessage(UPDATE_NOTIFICATION, obj).sendToTarget();
        }

        public void stopNotification(Bookmark bookmark, Boolean shouldRemove)
        {
            Pair<Bookmark, Boolean> obj = new Pair<Bookmark, Boolean>(bookmark, shouldRemove);

            this.obtainMessage(REMOVE_NOTIFICATION, obj).sendToTarget();
        }

        @UiThread
        public void startBeamingSession(Bookmark bookmark, NotificationProvider provider)
        {
            Pair<Bookmark, NotificationProvider> obj = new Pair<Bookmark, NotificationProvider>(bookmark, provider);

            this.obtainMessage(START_BEAMING_SESSION, obj).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            TwonkyBaseService service = mApp.get();

            if (msg != null && service != null)
            {
                switch (msg.what)
                {
                    case ACTIVATION_FAILED:
                    {
                        break;
                    }
                    case ACTIVATION_SUCCEEDED:
                    {
                        break;
                    }
                    case INIT_DOWNLOADMGR:
                        service.initDownloadManager(service.getApplication());
                        break;
                    case REGISTER_LDMR:
                    {
                        // Registers the default renderer with the application context and a null
                        // activity. Nothing is registered if DEFAULT_RENDERER_ID is already taken.
                        service.registerLocalRenderer(service.getApplicationContext(), null);
                        break;
                    }
                    case SETUP_TWONKY:
                        // Runs the same startup task as onCreate, started from the handler's
                        // thread.
                        service.initializeInBackgroundThread();
                        break;
                    case START_SERVICE:
                    {
                        Log.v(TAG, "starting service " + ++mServiceCount);

                        Intent i = new Intent(service, service.getClass());
                        i.putExtra("bookmark", (String) msg.obj);

                        // Starting this service's own class keeps it running beyond bindings while
                        // a session is active.
                        ComponentName name = service.startService(new Intent(service, service.getClass()));

                        Log.i(TAG, "started service with intent: " + i + ",  component name: " + name);
                        break;
                    }
                    case STOP_SERVICE:
                    {
                        Log.i(TAG, "stopping service " + --mServiceCount);

                        Intent i = new Intent(service, service.getClass());
                        i.putExtra("bookmark", (String) msg.obj);

                        // stopService returns true only if the service was running.
                        if (service.stopService(i))
                        {
                            Log.i(TAG, "stopped service " + i);
                        }

                        break;
                    }
                    case CREATE_NOTIFICATION:
                        if (msg.obj != null && msg.obj instanceof android.util.Pair)
                        {
                            // The instanceof test checks only that the object is a Pair; the
                            // element types are assumed from the method that posted it.
                            Pair<Bookmark, Notification> pair = (android.util.Pair<Bookmark, Notification>) msg.obj;

                            if (pair.first != null && pair.second != null)
                            {
                                Bookmark bm = pair.first;
                                Notification n = pair.second;

                                // The bookmark's hashCode is the notification id, so an
                                // UPDATE_NOTIFICATION for the same bookmark replaces this
                                // notification.
                                service.startForeground(bm.hashCode(), n);
                            }
                        }
                        break;
                    case REMOVE_NOTIFICATION:
                        if (msg.obj != null && msg.obj instanceof android.util.Pair)
                        {
                            Pair<Bookmark, Boolean> pair = (android.util.Pair<Bookmark, Boolean>) msg.obj;

                            if (pair.first != null && pair.second != null)
                            {
                                Boolean remove = pair.second;

                                // The Boolean chooses whether the notification is removed along
                                // with the foreground status.
                                service.stopForeground(remove);
                            }
                        }
                        break;
                    case UPDATE_NOTIFICATION:
                        if (msg.obj != null && msg.obj instanceof android.util.Pair)
                        {
                            Pair<Bookmark, Notification> pair = (android.util.Pair<Bookmark, Notification>) msg.obj;

                            if (pair.first != null && pair.second != null)
                            {
                                Bookmark bm = pair.first;
                                Notification n = pair.second;

                                NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
                                mNotificationManager.notify(bm.hashCode(), n);
                            }
                        }
                        break;
                    case START_BEAMING_SESSION:
                        if (msg.obj != null && msg.obj instanceof android.util.Pair)
                        {
                            Pair<Bookmark, NotificationProvider> p = (android.util.Pair<Bookmark, NotificationProvider>) msg.obj;

                            // Reaches the service's startBeamingSession on the main thread,
                            // including the null-provider calls that MyRendererStatusListener
                            // posts.
                            service.startBeamingSession(p.first, p.second);
                        }
                        break;
                    case END_NOTIFICATION_PROVIDER:
                    {
                        Pair<Bookmark, NotificationProvider> providerBookmarkPair = (android.util.Pair<Bookmark, NotificationProvider>) msg.obj;
                        if (providerBookmarkPair != null && providerBookmarkPair.first != null && providerBookmarkPair.second != null)
                        {
                            // Called only when both the bookmark and the provider are present.
                            providerBookmarkPair.second.onNotificationEnded(providerBookmarkPair.first);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Supplies per-session notifications. makeNotification runs on an AsyncTask background thread,
     * and onNotificationEnded runs on the handler's thread after the session ends.
     * shouldRemoveNotificationOnStop is read when the session ends, to decide whether
     * stopForeground removes the notification.
     */
    public static interface NotificationProvider
    {
        boolean shouldRemoveNotificationOnStop();

        Notification makeNotification(Bookmark bookmark);

        void onNotificationEnded(Bookmark bookmark);
    }
}
