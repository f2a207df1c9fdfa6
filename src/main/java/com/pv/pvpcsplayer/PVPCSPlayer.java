/*
 * Wraps a native media engine behind PlayerInterface: callers set a source with setDataSource,
 * call prepareAsync, then start, pause, seekto and reset, and most of these check the State value
 * before calling a native method. The native libraries are chosen by SDK level and loaded once
 * when the class loads, and every constructor refuses to run if that failed. The native side
 * reports back through the static notify method, which posts messages to an EventHandler on the
 * creating thread's looper or the main looper; handleMessage then updates the shared fields, moves
 * the state and calls the registered listeners. A CHECK_LIVE watchdog that ticks every second,
 * together with retry(), resets and re-prepares the engine when audio or video stops progressing
 * or initialization fails, carrying bitrate limits over in the settings Bundle. Broadcast
 * receivers registered in start() and removed in reset() forward HDMI and Wi-Fi P2P connection
 * changes to the native layer.
 */
package com.pv.pvpcsplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.AndroidException;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * The class that implements the core functionalities of a media player such as
 * playback control for local or streaming media files.
 */
public class PVPCSPlayer implements PlayerInterface
{
    /**
     * Public so the native layer can keep its per-player handle here; no Java method of this class
     * reads or writes mNativeContext or mNativeListenerContext.
     */
    public int mNativeContext; // accessed by native methods
    public int mNativeListenerContext;
    /**
     * Both setDisplay overloads write this field and then call nativesetvideosurface, which takes
     * no arguments, so the native layer reads the surface from here; prepareAsync calls
     * nativesetvideosurface again, so a surface set before preparing is handed over then as well.
     */
    public Surface mNativeSurface; // accessed by native methods
    /**
     * Bound in the constructor to the creating thread's looper or the main looper; notify,
     * SendMessage, seekto and the CHECK_LIVE watchdog all post to it, so handleMessage does their
     * work one message at a time on that thread.
     */
    private EventHandler mEventHandler = null;
    /**
     * Weak reference to this player, handed to nativeinit as the app object; notify turns it back
     * into the player with get() and logs and drops the event once the player has been collected,
     * so this handle alone does not keep the player alive.
     */
    private WeakReference<PVPCSPlayer> mApp;

    /**
     * Listener fields start null and are replaced by the setters; handleMessage tests each for
     * null before calling it, so an event with no listener is simply absorbed.
     */
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnPreparedListener mOnPreparedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnTextMediaDataListener mOnTextMediaDataListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Set by DURATION_EVENT and cleared by reset(); it is the upper bound in seekto, and retry()
     * re-prepares only while it is still 0, so once a nonzero duration has arrived errors go
     * straight to the OnErrorListener.
     */
    private int mDuration = 0; // obtained from the native layer
    /**
     * Written by PROGRESS_EVENT; getCurrentPosition asks the native layer instead of reading this
     * field.
     */
    private int mPosition = 0;
    /**
     * Width and height come from VIDEO_SIZE_EVENT and the sample aspect ratio from the
     * SAR_VIDEO_SIZE_EVENT that notify posts right after it, so all four are set by the time the
     * size listener runs.
     */
    private int mClipHeight = 0; // obtained from the native layer
    private int mClipWidth = 0; // obtained from the native layer
    private int mClipSarWidth = 0;
    private int mClipSarHeight = 0;
    /**
     * Counts retries made by retry() since video last made progress; VIDEO_PROGRESS_EVENT zeroes
     * it, and once it exceeds mNumAutoRetry retry() gives up and zeroes it. reset() leaves it
     * alone, which is why it survives the reset inside each retry.
     */
    private int mResetCounter = 0; // for automatic reset
    /**
     * -1 means no limit; updated by BITSTREAM_SWITCHED_EVENT and written into the bundle's
     * Bitrate_Int key by prepareAsync when that key is missing, and by every retry.
     */
    private int mBitrate = -1; // initially no bitrate limit
    /**
     * Cap written into the PeakBitrate_Int key; VIDEO_PROFILE_TOO_HIGH_EVENT can lower it to one
     * below mBitrate before the next retry.
     */
    private int mPeakBitrate = 1900000; // default peak bit rate
    /**
     * Last media time reported by AUDIO_PROGRESS_EVENT and VIDEO_PROGRESS_EVENT; -1 means nothing
     * has arrived since reset() or the last bitstream switch, which CHECK_LIVE uses to tell a
     * video that never started from one that stalled.
     */
    private int mAudioProgress = -1; // ms, initial value
    private int mVideoProgress = -1; // ms, initial value
    /**
     * Latest target from seekto that has not been issued yet; DO_SEEK issues it only if it still
     * matches, and start() issues it directly when resuming from STATE_PAUSED.
     */
    private int mSeekTarget = -1; // -1 ~ has not been set
    /**
     * Measured in CHECK_LIVE ticks of 1000 ms: with 15, the error fires on the 16th tick without
     * progress, about 16 seconds. The FreezeThreshold_Int bundle key can override it.
     */
    private int mfreezeThreshold = 15; // reset playback when not making
                                       // progress for
    // consecutive seconds

    private int mNumAutoRetry = 5; // Default maximum number of retries
    /**
     * Both freeze checks in CHECK_LIVE require these flags; they come from the bundle, and
     * TRACKINFO_EVENT clears either one when its argument is 0.
     */
    private boolean mAutoRetryWhenAudioFroze = true;
    private boolean mAutoRetryWhenVideoFroze = true;
    /**
     * When set, VIDEO_PROFILE_TOO_HIGH_EVENT lowers mPeakBitrate before the retry; the retry
     * itself is attempted either way.
     */
    private boolean mAutoLimitBitrateWhenStartFailed = true;
    /**
     * Master switch for retry(): when false, every error that would have been retried is passed
     * straight to the OnErrorListener.
     */
    private boolean mAutoRetryWhenFail_Boolean = true;

    private boolean mEnableMultichannelAacStripper = true;

    /**
     * Set by UNDERFLOW_EVENT and cleared by DATAREADY_EVENT; while set, CHECK_LIVE stops counting
     * so buffering does not look like a freeze. reset() does not clear it.
     */
    private boolean mUnderflow = false;
    /**
     * Tells INIT_COMPLETED_EVENT that this prepare came from retry() or loop mode; reset() clears
     * it, so those paths set it after their reset() and before prepareAsync().
     */
    private boolean mRetryPrepare = false;
    private boolean mLoopMode = false;
    /**
     * True once onPrepared has been delivered; a retry prepare with this set restarts playback
     * with start() instead of calling onPrepared again. retry() saves and restores it around its
     * reset().
     */
    private boolean mOnPrepareSent = false;
    /**
     * Consecutive CHECK_LIVE ticks without an audio or video progress event; progress events zero
     * them, and they are compared against mfreezeThreshold.
     */
    private int mAudioUpdate = 0;
    private int mVideoUpdate = 0;
    /**
     * Set by SW_RENDERER_NEEDED and passed as the second argument of onPrepared; reset() keeps it.
     */
    private boolean mSwRendererNeeded = false;
    /**
     * Set by SEEK_DISABLED; afterwards seekto rejects every target of 0 or more until reset().
     */
    private boolean mSeekDisabled = false;
    /**
     * DO_SEEK is held back while a video track is selected but this flag is false;
     * VIDEO_DECODER_AVAILABLE sets it from arg1 values 1 and 0 and ignores others.
     */
    private boolean mVideoDecoderAvailable = false;
    private boolean mVideoTrackSelected = false;
    /**
     * Guards the public control methods; moved by start, pause, reset and prepareAsync and by the
     * INIT_COMPLETED, DO_SEEK and SEEK_COMPLETED messages.
     */
    private State mState = State.STATE_IDLE;
    /**
     * Settings handed to nativeinit: setDataSource(Bundle) replaces it, setDataSource(String)
     * clears it, prepareAsync fills the URI and bitrate keys, and retry() rewrites the bitrate
     * keys. reset() keeps it, so the URI survives each retry.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Remembers that retry() ran while paused, so the restarted playback is paused again after
     * INIT_COMPLETED_EVENT.
     */
    private boolean mErrInPause = false;

    /**
     * Set by setDataSource(String); reset() and setDataSource(Bundle) clear it, and prepareAsync
     * prefers the bundle's URI over it.
     */
    private String mURL;

    /**
     * Rate last accepted by setRate; CHECK_LIVE counts freezes only at the normal rate, and
     * SETRATE_DENIED puts it back to normal.
     */
    private int mPlaybackRateInMilliPercent = NORMAL_PLAYBACK_RATE_MILLIPERCENT;

    /**
     * Starts as an empty array rather than null and is replaced as a whole by processTrackInfo.
     */
    private TrackInfo[] mTrackInfo = new TrackInfo[0];

    /**
     * Starts true and follows the HDMI broadcasts once start() has registered the receiver.
     */
    private boolean mHDMIPlugged = true;
    private boolean mMIRACASTDetected = false;
    /**
     * Keep start() from registering a receiver twice and reset() from unregistering one that was
     * not registered.
     */
    private boolean mHDMIReceieverRegistered = false;
    private boolean mWifiP2PReceieverRegistered = false;
    /**
     * Read together with mHDMIPlugged by HDMISecurityCheck.
     */
    private boolean mPlayItemIsDTCP = false;

    private boolean mFatalErrorDetected = false;

    /**
     * Fixed instances, so the receiver object unregistered in reset() is the same one registered
     * in start().
     */
    private final HDMIBroadcastReceiver mHDMIReceiver = new HDMIBroadcastReceiver();
    private final WifiP2PBroadcastReceiver mWifiP2PReceiver = new WifiP2PBroadcastReceiver();

    // A Context and an Activity are required
    private static final int ERROR_CONTEXT_ACTIVITY_REQUIRED = 98;
    // Mirroring is detected
    private static final int ERROR_MIRRORING_DETECTED = 97;
    // Screen capture is detected
    private static final int SCREEN_CAPTURE_ERROR = 96;

    /**
     * The two HDMI actions carry their "state" extra as different types: an int for
     * HDMI_AUDIO_PLUG and a boolean for HDMI_PLUGGED.
     */
    private static final String HDMI_INTENT = "android.intent.action.HDMI_AUDIO_PLUG";
    private static final String HDMI_INTENT_2 = "android.intent.action.HDMI_PLUGGED";
    private static final String WifiP2PConnectionStateChangeAction = "android.net.wifi.p2p.CONNECTION_STATE_CHANGE";

    /**
     * These codes and the three error codes above arrive as message what values through notify and
     * are matched in the same switch as the event codes.
     */
    private static final int LICENSE_FATAL_ERROR_EVENT = 99;
    /**
     * Compared with arg1 of PLAYBACK_ERROR; this code reaches the OnErrorListener without a retry.
     */
    private static final int INTERLACED_CONTENT_NOT_SUPPORT_ERROR_EVENT = -149;

    /**
     * Rates are in thousandths of a percent: 100000 is 100%, so 50000 is half speed and 200000
     * double speed.
     */
    private static final int NORMAL_PLAYBACK_RATE_MILLIPERCENT = 100000;

    // Define possible local player states
    private enum State {
        /**
         * Entered at construction and by reset(); prepareAsync acts in this state and ignores
         * calls made in any other.
         */
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_STARTED,
        STATE_PAUSED, // need to distinguish pause from prepared, stopped, and
                      // complete in order to support resume
        STATE_SEEKING,
        /**
         * A seek issued while paused; SEEK_COMPLETED_EVENT moves to STATE_PAUSED, or to
         * STATE_STARTED when its arg1 is -1.
         */
        STATE_SEEKING_PAUSED
    };

    // Events handled by the event handler
    private static final int INIT_COMPLETED_EVENT = 4;
    /**
     * Codes shared by notify and by this class's own posts: CHECK_LIVE, DO_SEEK, SETRATE_DENIED,
     * PLAYBACK_ERROR and VIDEO_PROFILE_TOO_HIGH_EVENT are also posted from the Java code here.
     */
    private static final int INIT_FAILED_EVENT = 5;
    private static final int TRACKINFO_EVENT = 2;
    private static final int DURATION_EVENT = 7;
    private static final int PROGRESS_EVENT = 8;
    private static final int VIDEO_SIZE_EVENT = 9;
    private static final int PLAYBACK_COMPLETE_EVENT = 10;
    private static final int AUDIO_PROGRESS_EVENT = 11;
    private static final int VIDEO_PROGRESS_EVENT = 12;
    private static final int VIDEO_PROFILE_TOO_HIGH_EVENT = 13;
    private static final int PAUSE_COMPLETE_EVENT = 14;
    private static final int BITSTREAM_SWITCHED_EVENT = 15;
    private static final int SEEK_COMPLETED_EVENT = 16;
    private static final int SEEK_FAILED_EVENT = 17;
    private static final int UNDERFLOW_EVENT = 19;
    private static final int DATAREADY_EVENT = 20;
    private static final int PLAYBACK_ERROR = 21;
    private static final int SW_RENDERER_NEEDED = 22;
    private static final int OVERFLOW_EVENT = 23;
    private static final int POORLY_INTERLEAVED_CONTENT_EVENT = 24;
    private static final int SEEK_DISABLED = 25;
    private static final int TEXT_MEDIA_DATA = 26;
    private static final int SETRATE_OK = 27;
    private static final int SETRATE_DENIED = 28;
    private static final int TRACK_INFO_DATA = 29;
    private static final int CONTENT_TRUNCATED_EVENT = 30;
    private static final int PARENTAL_RATING_CHANGED_EVENT = 31;
    private static final int BUFFERING_UPDATE_INFORMATION = 32;
    private static final int VIDEO_DECODER_AVAILABLE = 33;
    private static final int VIDEO_TRACK_SELECTED = 34;
    /**
     * Posted by seekto with the target in arg1 and a 200 ms delay; the handler reposts it while
     * the video decoder is unavailable.
     */
    private static final int DO_SEEK = 35;
    private static final int DO_PREPARE = 36;
    /**
     * Posted by notify right after VIDEO_SIZE_EVENT, carrying param3 and param4 as the sample
     * aspect ratio.
     */
    private static final int SAR_VIDEO_SIZE_EVENT = 37;
    /**
     * Watchdog tick: first posted by start() from STATE_PREPARED, then reposted by its own handler
     * every 1000 ms until the state is IDLE; reset() removes any pending tick.
     */
    private static final int CHECK_LIVE = 64;

    /**
     * Connection kinds passed as the first argument of nativeupdatemirroringconnectionstatus.
     */
    public static int HDMI = 0;
    public static int MIRACAST = 1;

    /*
     * Send message to the event handler in caller's thread
     */
    public void SendMessage(int msg, int param1, int param2, Object obj)
    {
        // Only queues the message; it is handled later on the handler's looper thread, not inside
        // this call.
        Message m = mEventHandler.obtainMessage(msg, param1, param2, obj);
        mEventHandler.sendMessage(m);
    }

    /*
     * Send message to the event handler in caller's thread
     */
    public void SendMessage(int msg)
    {
        // arg1 and arg2 are 0 in an empty message, so a PLAYBACK_ERROR posted this way carries 0
        // as its error extra and goes through retry() before any report.
        LOG("SendMessage: msg=" + msg);
        mEventHandler.sendEmptyMessage(msg);
    }

    /**
     * Static, so shared by all players; getAudioSessionId returns it.
     */
    public static int mAudioSessionId = 0;
    
    /*
     * return true if the library is loaded successfully
     */
    private static boolean mLibLoaded = loadNativeLibrary();

    /**
     * Static, so every instance shares one Context, Activity and SurfaceView: the latest
     * CreatePlayer(Context, Activity), setPlayerActivity or setDisplay(SurfaceView) call replaces
     * them for all players.
     */
    private static Context mContext = null;
    private static Activity mActivity = null;
    private static SurfaceView mSurfaceView = null;

    /**
     * Tracks the HDMI link for the native layer: each plug broadcast updates mHDMIPlugged, runs
     * HDMISecurityCheck when plugged, and reports the new state with
     * nativeupdatemirroringconnectionstatus(HDMI, ...).
     */
    private class HDMIBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            LOG("HDMIBroadcastReceiver: action received is = " + action);
            if (action.compareTo(HDMI_INTENT) == 0)
            {
                int state;
                String name;

                state = intent.getIntExtra("state", 0);
                name = intent.getStringExtra("name");
                LOG("HDMIBroadcastReceiver onReceive: state=" + state + " name=" + name);
                // Only state 1 counts as plugged; any other int, including the default 0 when the
                // extra is missing, counts as unplugged.
                if (state == 1)
                {
                    LOG("HDMIBroadcastReceiver HDMI cable is plugged");
                    mHDMIPlugged = true;
                    // Its boolean result is not used here; what matters is the mFatalErrorDetected
                    // flag it may set.
                    HDMISecurityCheck();
                }
                else
                {
                    LOG("HDMIBroadcastReceiver HDMI cable is un-plugged");
                    mHDMIPlugged = false;
                }
                nativeupdatemirroringconnectionstatus(HDMI, mHDMIPlugged);
            }
            else if (action.compareTo(HDMI_INTENT_2) == 0) // HDMI_PLUGGED
            {
                boolean state;

                // A missing extra defaults to false, which is treated as unplugged.
                state = intent.getBooleanExtra("state", false);
                LOG("HDMIBroadcastReceiver onReceive: state=" + state);
                if (state == true)
                {
                    LOG("HDMIBroadcastReceiver HDMI cable is plugged");
                    mHDMIPlugged = true;
                    HDMISecurityCheck();
                }
                else
                {
                    LOG("HDMIBroadcastReceiver HDMI cable is un-plugged");
                    mHDMIPlugged = false;
                }
                nativeupdatemirroringconnectionstatus(HDMI, mHDMIPlugged);
            }
        }
    }

    /**
     * Watches Wi-Fi P2P connection changes and reports them to the native layer as the MIRACAST
     * connection status.
     */
    private class WifiP2PBroadcastReceiver extends BroadcastReceiver
    {
        private final static String WifiP2PType = "WIFI_P2P";
        private final static String WifiP2PExtraNetworkInfo = "networkInfo";
        /**
         * Recomputed from scratch on every broadcast rather than carried across them.
         */
        private boolean mWifiP2PConnected;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                LOG("onReceive, intent=" + intent.toString());
                String action = intent.getAction();
                if (WifiP2PConnectionStateChangeAction.equals(action))
                {
                    LOG("onReceive, WifiP2PConnectionStateChangeAction");
                    // Get the changed network info
                    NetworkInfo networkInfo = (NetworkInfo)intent
                            .getParcelableExtra(WifiP2PExtraNetworkInfo);
                    mWifiP2PConnected = false;
                    if (networkInfo != null)
                    {
                        LOG("onReceive, WifiP2PConnectionStateChangeAction, networkInfo:"
                                + networkInfo.toString());
                        // Connected means a network whose type name is WIFI_P2P and that is
                        // connected or connecting; any other network info reports false.
                        if ((WifiP2PType.equals(networkInfo.getTypeName()))
                                && networkInfo.isConnectedOrConnecting())
                        {
                            mWifiP2PConnected = true;
                        }
                        // Sent only when the broadcast carried network info; a broadcast without
                        // it changes nothing on the native side.
                        nativeupdatemirroringconnectionstatus(MIRACAST, mWifiP2PConnected);
                    }
                }
            }
        }
    }

    /**
     * Default constructor. Use one of the CreatePlayer() methods to
     * instantiate a player.
     * 
     * @throws InstantiationException if the native library could not be loaded
     */
    private PVPCSPlayer() throws InstantiationException
    {
        // mLibLoaded was computed once when the class loaded, so a failed library load makes every
        // construction fail.
        if (!mLibLoaded)
        {
            throw new InstantiationException("Your device is not supported.");
        }
        mApp = new WeakReference<PVPCSPlayer>(this);
        Looper looper;
        // Prefers the calling thread's looper so events are handled on the creating thread; a
        // thread without one falls back to the main looper.
        if ((looper = Looper.myLooper()) != null)
        {
            mEventHandler = new EventHandler(this, looper);
        }
        else if ((looper = Looper.getMainLooper()) != null)
        {
            mEventHandler = new EventHandler(this, looper);
        }
        else
        {
            mEventHandler = null;
        }
    }

    private PVPCSPlayer(Context context, Activity activity) throws InstantiationException
    {
        // this() runs first, so the library check and handler setup happen before the shared
        // static Context and Activity are replaced.
        this();
        mContext = context;
        mActivity = activity;
    }

    /**
     * Returns null rather than throwing when the native libraries did not load, so callers must
     * check the result.
     */
    public static PlayerInterface CreatePlayer()
    {
        PlayerInterface player = null;
        try
        {
            player = new PVPCSPlayer();
        }
        catch (InstantiationException e)
        {
            LOG(e.toString());
        }
        return player;
    }

    /**
     * Creates the players
     * 
     * @param context the Context to use
     * @param activity the Activity which shall control while the player is
     *            active.
     */
    public static PlayerInterface CreatePlayer(Context context, Activity activity)
    {
        // Same null-on-failure contract as the no-argument factory; on success it also sets the
        // static Context and Activity that start() checks.
        PlayerInterface player = null;
        try
        {
            player = new PVPCSPlayer(context, activity);
        }
        catch (InstantiationException e)
        {
            LOG(e.toString());
        }
        return player;
    }

    /**
     * Chooses push buffers except for one manufacturer at SDK level FROYO, where the normal type
     * is set; returns the type it set.
     */
    public static int setSurfaceType(SurfaceHolder sh)
    {
        int surfacetype = SurfaceHolder.SURFACE_TYPE_NORMAL;

        if (android.os.Build.MANUFACTURER.compareToIgnoreCase("Samsung") == 0
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
        {
            LOG("use normal buffer for Samsung 2.2");
            sh.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }
        else
        {
            LOG("use push buffer");
            sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfacetype = SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS;
        }

        return surfacetype;
    }

    /**
     * Same choice as the holder overload, applied to the view's holder.
     */
    public static int setSurfaceType(SurfaceView sv)
    {
        int surfacetype = SurfaceHolder.SURFACE_TYPE_NORMAL;
        SurfaceHolder sh = null;
        if (sv != null)
        {
            sh = sv.getHolder();
        }
        if (android.os.Build.MANUFACTURER.compareToIgnoreCase("Samsung") == 0
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
        {
            LOG("use normal buffer for Samsung 2.2");
            sh.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }
        else
        {
            LOG("use push buffer");
            sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfacetype = SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS;
        }

        return surfacetype;
    }

    /**
     * Replaces the static Activity for all players; start() reads it for the activity check and
     * the FLAG_SECURE check.
     */
    public static void setPlayerActivity(Activity activity)
    {
        mActivity = activity;
    }

    /*
     * Starts or resumes playback. If playback had previously been paused,
     * playback will continue from where it was paused. If playback had never
     * started before, playback will start at the beginning.
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void start() throws IllegalStateException
    {
        // start() first reports Context and Activity availability, registers the receivers and
        // checks FLAG_SECURE, and only then acts on the state.
        boolean activityAvailable = false;
        boolean contextAvailable = false;
        LOG("start " + mState);
        try
        {
            // The Activity counts as available when it is set and either no SurfaceView was given
            // or the SurfaceView was created with this same Activity as its Context; a view from
            // another Activity reports false.
            if ((mActivity != null)
                    && ((mSurfaceView == null) || (mActivity == mSurfaceView.getContext())))
            {
                activityAvailable = true;
            }

            if (mContext != null)
            {
                contextAvailable = true;
            }
            LOG("Informing CPM about the availability status of Context and Activity. "
                    + "Status: activityAvailable: " + activityAvailable + ", contextAvailable: "
                    + contextAvailable);
            // Sent before the state check, so even a start() that then throws has updated the
            // native status.
            nativeupdateactivityandcontextstatus(activityAvailable, contextAvailable);

            if (mContext != null)
            {
                // Registered here rather than at construction because mContext may arrive later;
                // the flags make repeated start() calls register once, and reset() undoes it.
                if (!mHDMIReceieverRegistered)
                {
                    LOG("Registering HDMI receiver in start()");
                    mContext.registerReceiver(mHDMIReceiver, new IntentFilter(HDMI_INTENT));
                    mContext.registerReceiver(mHDMIReceiver, new IntentFilter(HDMI_INTENT_2));
                    mHDMIReceieverRegistered = true;
                }
                else
                {
                    LOG("HDMI receiver already registered");
                }

                if (!mWifiP2PReceieverRegistered)
                {
                    LOG("Registering WifiP2P receiver in start()");
                    mContext.registerReceiver(mWifiP2PReceiver, new IntentFilter(
                            WifiP2PConnectionStateChangeAction));
                    mWifiP2PReceieverRegistered = true;
                }
                else
                {
                    LOG("WifiP2P receiver already registered");
                }
            }

            // Runs on every start and resume, so a FLAG_SECURE change made while paused reaches
            // the native layer.
            CheckScreenCaptureCapability();

            if (mState == State.STATE_PREPARED)
            {
                nativestart();
                mState = State.STATE_STARTED;
                // Starts the freeze watchdog; resuming from pause does not post it again because
                // the tick keeps rescheduling itself while the state is not IDLE.
                SendMessage(CHECK_LIVE);
            }
            else if ((mState == State.STATE_PAUSED) || (mState == State.STATE_SEEKING_PAUSED))
            {
                // A seekto still inside its 200 ms delay is issued now: its DO_SEEK is removed,
                // the target consumed and the seek sent before resuming. A seek already running in
                // STATE_SEEKING_PAUSED is left as it is.
                if ((mSeekTarget != -1) && (mState == State.STATE_PAUSED))
                {
                    // issue any suspended seek request
                    mEventHandler.removeMessages(DO_SEEK);
                    LOG("Issue pending seek command");
                    int seek_target = mSeekTarget;
                    mSeekTarget = -1;

                    mState = State.STATE_SEEKING_PAUSED;
                    nativeseek(seek_target);
                }
                nativepauseresume(false);
                mState = State.STATE_STARTED;
            }
            else
            {
                // Thrown inside the try, so it passes through the catch below and is rethrown as a
                // new IllegalStateException carrying the same state.
                throw new IllegalStateException("state =" + mState);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // Picks the log text from the state at the time of failure; a state still PREPARED
            // means nativestart failed.
            if (mState == State.STATE_PREPARED)
            {
                LOG("Error starting player");
            }
            else
            {
                LOG("Error resuming player");
            }

            throw new IllegalStateException("state =" + mState);
        }

        LOG("Playback started successfully");

        return;
    }

    /**
     * Tells the native layer whether the Activity's window has FLAG_SECURE set; with no Activity
     * the native layer is told nothing.
     */
    private void CheckScreenCaptureCapability()
    {
        /* Check that flag is set or not */
        LOG("Checking screen capture");
        if (mActivity != null)
        {
            Window w = mActivity.getWindow();
            int flags = w.getAttributes().flags;
            int flag_secure = WindowManager.LayoutParams.FLAG_SECURE;

            LOG("flagsSetByUser is " + flags);
            LOG("flagSecure is " + flag_secure);

            if ((flags & flag_secure) != 0)
            {
                LOG("FLAG_SECURE is set");
                nativesetscreencapturedisabled(true);
            }
            else
            {
                LOG("FLAG_SECURE is not set");
                nativesetscreencapturedisabled(false);
            }
        }
    }

    /*
     * Pauses playback. Call start() to resume.
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void pause() throws IllegalStateException
    {
        LOG("pause " + mState);

        // Only STATE_STARTED can pause, so pausing during a seek, from prepared, or twice in a row
        // throws.
        if (mState != State.STATE_STARTED)
        {
            throw new IllegalStateException("state =" + mState);
        }

        try
        {
            // The state moves only after the native call returns, so a failing native pause leaves
            // STATE_STARTED.
            nativepauseresume(true);
            mState = State.STATE_PAUSED;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            LOG("Error pausing player");

            throw new IllegalStateException("state =" + mState);
        }
    }

    /*
     * Seek to a specific position on the media, specified in milliseconds
     * 
     * @param 'msec' The position in milliseconds to seek to.
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void seekto(int msec)
            throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException
    {
        LOG("seekto " + mState);

        // Negative targets pass this check even when seeking is disabled.
        if (mSeekDisabled && (msec >= 0))
        {
            throw new UnsupportedOperationException("seek is disabled");
        }

        // With a known duration the target must lie in [0, mDuration]: for 60000 ms, both 70000
        // and -1 throw. While mDuration is 0, any positive target throws but a negative one is
        // accepted.
        if (((msec < 0) && (mDuration != 0)) || (msec > mDuration))
        {
            throw new IllegalArgumentException("SeekPos(" + msec + ") is not in the range of [0, "
                    + mDuration + "]");
        }

        // Seeks are debounced: each call overwrites mSeekTarget, cancels the pending DO_SEEK and
        // posts a new one 200 ms later, so seeking to 1000 and then 5000 within 200 ms sends only
        // 5000 to the native layer. STATE_SEEKING_PAUSED and the prepare states throw.
        if ((mState == State.STATE_PAUSED) || (mState == State.STATE_STARTED)
                || (mState == State.STATE_SEEKING))
        {
            // Schedule seek() for 200 ms later
            mSeekTarget = msec;
            // removed any pending DO_SEEK message
            mEventHandler.removeMessages(DO_SEEK);
            Message msg = mEventHandler.obtainMessage(DO_SEEK, msec, 0);
            mEventHandler.sendMessageDelayed(msg, 200);
        }
        else
        {
            throw new IllegalStateException("state =" + mState);
        }

        return;
    }

    /*
     * Resets the MediaPlayer to its uninitialized state. After calling this
     * method, you will have to initialize it again by setting the
     * data source and calling prepare().
     */
    @Override
    public synchronized void reset()
    {
        // Returns the Java state to IDLE, cancels pending seeks and the watchdog, resets the
        // native engine and unregisters the receivers. It keeps mBundle, the bitrate fields,
        // mResetCounter, the listeners, loop mode and track info, which the retry and loop paths
        // rely on.
        LOG("reset " + mState);

        mState = State.STATE_IDLE;
        mDuration = 0;
        mPosition = 0;
        mClipHeight = 0;
        mClipWidth = 0;
        mClipSarHeight = 0;
        mClipSarWidth = 0;
        mSeekTarget = -1;
        mURL = null;
        mAudioProgress = -1;
        mVideoProgress = -1;
        mSeekTarget = -1;
        mAudioUpdate = 0;
        mVideoUpdate = 0;
        mRetryPrepare = false;
        mSeekDisabled = false;
        mVideoDecoderAvailable = false;
        mVideoTrackSelected = false;
        mOnPrepareSent = false;

        // Without these removals a queued seek or watchdog tick would act on the next prepared
        // item.
        mEventHandler.removeMessages(DO_SEEK);
        mEventHandler.removeMessages(CHECK_LIVE);
        // Native static state is reinitialised before the engine reset; prepareAsync does the same
        // before nativeinit.
        nativeinitializepvmfcpmstaticvariables();
        nativereset();

        // Once unregistered the receivers report nothing more, so the native layer is told both
        // links are down.
        if (mContext != null)
        {
            if (mHDMIReceieverRegistered)
            {
                LOG("Unregistering HDMI Receiever in reset()");
                mContext.unregisterReceiver(mHDMIReceiver);
                mHDMIReceieverRegistered = false;
                nativeupdatemirroringconnectionstatus(HDMI, false);
            }

            if (mWifiP2PReceieverRegistered)
            {
                LOG("Unregistering WifiP2P Receiever in reset()");

                mContext.unregisterReceiver(mWifiP2PReceiver);
                mWifiP2PReceieverRegistered = false;
                nativeupdatemirroringconnectionstatus(MIRACAST, false);
            }
        }
    }

    /*
     * Sets the playback rate
     * 
     * @param 'milliPercent' The milli percentage at which to play the movie
     */
    @Override
    public synchronized void setRate(int milliPercent)
    {
        LOG("setRate( " + milliPercent + ") State = " + mState);

        // Outside the prepared, started and paused states the request is refused asynchronously:
        // SETRATE_DENIED is posted with the rate in arg1, and its handler restores the normal rate
        // and passes the refused rate to onInfo.
        if (mState != State.STATE_PREPARED && mState != State.STATE_STARTED
                && mState != State.STATE_PAUSED)
        {
            // The rate cannot be changed in this state; report it as denied
            SendMessage(SETRATE_DENIED, milliPercent, 0, null);
        }
        else
        {
            // The rate is recorded as soon as the native call returns; SETRATE_OK later reports
            // completion through onInfo.
            nativesetrate(milliPercent);
            mPlaybackRateInMilliPercent = milliPercent;
        }
    }

    @Override
    public void switchToTrack(int trackId) throws IllegalArgumentException, IllegalStateException
    {
        if (mState != State.STATE_PREPARED && mState != State.STATE_PAUSED
                && mState != State.STATE_STARTED)
        {
            throw new IllegalStateException("Can't switch track at this point");
        }

        int i;
        if (mTrackInfo == null)
        {
            throw new IllegalArgumentException("Not available tracks to switch to");
        }
        else
        {
            // Linear search by id: for tracks with ids 1 and 2, asking for 3 ends with i equal to
            // the length and throws.
            for (i = 0; i < mTrackInfo.length; i++)
            {
                if (mTrackInfo[i].mTrackId == trackId)
                {
                    break;
                }
            }

            if (i == mTrackInfo.length)
            {
                throw new IllegalArgumentException("Invalid track id");
            }
        }

        // The native call also needs the track type, taken from the matching TrackInfo.
        nativeswitchtotrack(mTrackInfo[i].mTrackType, trackId);
    }

    /*
     * Sets the SurfaceHolder to use for displaying the video portion of the
     * media.
     * 
     * @param sh the SurfaceHolder to use for video display
     */
    @Override
    public synchronized void setDisplay(SurfaceHolder sh)
    {
        // A null holder clears the surface; nativesetvideosurface reads mNativeSurface either way.
        if (sh != null)
        {
            mNativeSurface = sh.getSurface();
        }
        else
        {
            mNativeSurface = null;
        }

        nativesetvideosurface();
    }

    @Override
    public synchronized void setDisplay(SurfaceView sv)
    {
        SurfaceHolder sh = null;

        // Also stored in the static mSurfaceView, which start() compares with mActivity for the
        // activity check.
        mSurfaceView = sv;
        if (sv != null)
        {
            sh = sv.getHolder();
        }

        if (sh != null)
        {
            mNativeSurface = sh.getSurface();
        }
        else
        {
            mNativeSurface = null;
        }

        nativesetvideosurface();
    }

    /*
     * Sets the data source (file-path or http URL) to use.
     * 
     * @param uri the Content URI of the data you want to play
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void setDataSource(Uri uri)
            throws IllegalArgumentException, IllegalStateException
    {
        final String scheme = uri.getScheme();
        String path;

        // Plain paths and file URIs are reduced to their path; any other scheme is passed whole as
        // the URI string.
        if (scheme == null || scheme.equals("file"))
        {
            path = uri.getPath();
        }
        else
        {
            path = uri.toString();
        }

        setDataSource(path);
    }

    /*
     * Sets the data source (file-path or http URL) to use.
     * 
     * @param path the path of the file, or the http URL
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void setDataSource(String URI_String)
            throws IllegalArgumentException, IllegalStateException
    {
        if (URI_String == null)
        {
            throw new IllegalArgumentException("URI_String is not set in bundle.");
        }

        // Sources longer than 1000 characters are rejected before anything is changed.
        if (URI_String.length() > 1000)
        {
            throw new IllegalArgumentException("URI_String is too long to handle.");
        }

        // Drops bundle settings from an earlier setDataSource(Bundle), so prepareAsync falls back
        // to mURL and the field defaults for bitrate keys.
        mBundle.clear();
        mURL = URI_String;
    }

    /*
     * Sets the data source from the bundle argument.
     * 
     * @param bundle The settings specific to local/http playback
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void setDataSource(Bundle bundle)
            throws IllegalArgumentException, IllegalStateException
    {
        mURL = null;

        final String URI_String = bundle.getString("PlayerSettingKey.URI_String");

        if (URI_String == null)
        {
            throw new IllegalArgumentException("URI_String is not set in bundle.");
        }

        if (URI_String.length() > 1000)
        {
            throw new IllegalArgumentException("URI_String is too long to handle.");
        }

        // Go through the bundle and check the key-value pairs
        Iterator<?> iter = bundle.keySet().iterator();
        // Every value must be a String, Boolean or Integer; the first other type throws before
        // mBundle is replaced, though mURL has already been cleared.
        while (iter.hasNext())
        {
            String key = (String)iter.next();
            Object value = bundle.get(key);
            String str_value;
            Integer int_value;
            Boolean boolean_value;

            if (String.class.isInstance(value))
            {
                str_value = (String)value;
                LOG(key + ":" + str_value);
            }
            else if (Boolean.class.isInstance(value))
            {
                boolean_value = (Boolean)value;
                LOG(key + ":" + boolean_value);
            }
            else if (Integer.class.isInstance(value))
            {
                int_value = (Integer)value;
                LOG(key + ":" + int_value);
            }
            else
            {
                throw new IllegalArgumentException("The input bundle should contain only "
                        + "String/String or String/Int pairs");
            }
        }

        // The caller's Bundle object itself is kept, and prepareAsync and retry() later add keys
        // to it.
        mBundle = bundle;

        // Missing keys keep defaults: the current threshold for the freeze check, 5 retries, and
        // true for each boolean.
        mfreezeThreshold = mBundle.getInt("PlayerSettingKey.FreezeThreshold_Int", mfreezeThreshold);

        mNumAutoRetry = mBundle.getInt("PlayerSettingKey.NumAutoRetry_Int", 5);

        mAutoRetryWhenAudioFroze = mBundle.getBoolean(
                "PlayerSettingKey.AutoRetryWhenAudioFroze_Boolean", true);

        mAutoRetryWhenVideoFroze = mBundle.getBoolean(
                "PlayerSettingKey.AutoRetryWhenVideoFroze_Boolean", true);

        mAutoLimitBitrateWhenStartFailed = mBundle.getBoolean(
                "PlayerSettingKey.AudiLimitBitrateWhenStartFailed_Boolean", true);

        mAutoRetryWhenFail_Boolean = mBundle.getBoolean(
                "PlayerSettingKey.AutoRetryWhenFail_Boolean", true);

        mEnableMultichannelAacStripper = mBundle.getBoolean(
                "PlayerSettingKey.EnableMultichannelAacStripper_Boolean", true);
    }

    /*
     * Prepares the player for playback, asynchronously.
     * 
     * @throws IllegalStateException if it is called in an invalid state
     */
    @Override
    public synchronized void prepareAsync() throws IllegalStateException
    {
        LOG("prepareAsync " + mState);
        // Calls in any state other than IDLE do nothing and throw nothing.
        if (mState == State.STATE_IDLE)
        {
            mState = State.STATE_PREPARING;
            // The bundle's URI wins over mURL; when only mURL is set it is written into the
            // bundle, so the URI stays available after reset() clears mURL.
            String tempstr = mBundle.getString("PlayerSettingKey.URI_String");
            if (tempstr != null)
            {
                mURL = tempstr;
            }
            else if (mURL == null)
            {
                throw new IllegalArgumentException("URL is not set");
            }
            else
            {
                mBundle.putString("PlayerSettingKey.URI_String", mURL);
            }
            // -1 marks a missing key, so a value already in the bundle wins, a missing bitrate
            // gets mBitrate, a missing peak gets mPeakBitrate, and a missing IsPDL_Int gets 0.
            int tempint = mBundle.getInt("PlayerSettingKey.Bitrate_Int", -1);
            if (tempint == -1)
            {
                mBundle.putInt("PlayerSettingKey.Bitrate_Int", mBitrate);
            }
            tempint = mBundle.getInt("PlayerSettingKey.PeakBitrate_Int", -1);
            if (tempint == -1)
            {
                mBundle.putInt("PlayerSettingKey.PeakBitrate_Int", mPeakBitrate);
            }

            tempint = mBundle.getInt("PlayerSettingKey.IsPDL_Int", -1);
            if (tempint == -1)
            {
                mBundle.putInt("PlayerSettingKey.IsPDL_Int", 0);
            }
            LOG(mBundle.toString());

            // Native statics are initialised, the current surface is handed over, and then
            // nativeinit starts the prepare with the weak reference and the bundle; the state
            // leaves PREPARING only when INIT_COMPLETED_EVENT is handled.
            nativeinitializepvmfcpmstaticvariables();
            nativesetvideosurface();
            nativeinit(mApp, mBundle);
        }
    }

    /*
     * Returns the width of the video.
     * 
     * @return the width of the video, or 0 if there is no video, no display
     * surface was set, or the width has not been determined yet. The
     * OnVideoSizeChangedListener can be registered via
     * setOnVideoSizeChangedListener to provide a notification when the width is
     * available.
     */
    @Override
    public synchronized int getVideoWidth()
    {
        return mClipWidth;
    }

    /*
     * Returns the height of the video.
     * 
     * @return the height of the video, or 0 if there is no video, no display
     * surface was set, or the height has not been determined yet. The
     * OnVideoSizeChangedListener can be registered via
     * setOnVideoSizeChangedListener to provide a notification when the height
     * is available.
     */
    @Override
    public synchronized int getVideoHeight()
    {
        return mClipHeight;
    }

    /*
     * Gets the horizontal sar (sample aspect ratio) width and height of the
     * video
     * 
     * @return the sar width and height, or 0, 0 if there is no video, no
     * display surface was set, or the sar width and height has not been
     * determined yet. The OnVideoSizeChangedListener can be registered via
     * setOnVideoSizeChangedListener to provide a notification when the times
     * sar values is available.
     */
    @Override
    public synchronized int getVideoSarWidth()
    {
        return mClipSarWidth;
    }
    

    @Override
    public synchronized int getVideoSarHeight()
    {
        return mClipSarHeight;
    }
    
    /*
     * Checks whether the MediaPlayer is playing.
     * 
     * @return true if currently playing, false otherwise
     */
    @Override
    public synchronized boolean isPlaying()
    {
        // A pending or running seek during playback counts as playing; STATE_SEEKING_PAUSED does
        // not.
        return mState == State.STATE_STARTED || mState == State.STATE_SEEKING;
    }

    /*
     * Gets the current playback position.
     * 
     * @return the current position in milliseconds
     */
    @Override
    public synchronized int getCurrentPosition()
    {
        int retval = -1;
        try
        {
            // Before playback starts the position is reported as 0 without asking the native
            // layer.
            if ((mState == State.STATE_IDLE) || (mState == State.STATE_PREPARING)
                    || (mState == State.STATE_PREPARED))
            {
                retval = 0;
            }
            else
            {
                retval = nativegetposition();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            LOG("Error getting current position");
        }
        // Stays -1 when the native query threw.
        return retval;
    }

    /*
     * Gets the duration of the file.
     * 
     * @return the duration in milliseconds
     */
    @Override
    public synchronized int getDuration()
    {
        // Duration is always set within the context of this Java player
        return mDuration;
    }

    /*
     * Gets the audio session Id for the media player.
     * 
     * @return the audio session Id
     */
    @Override
    public synchronized int getAudioSessionId()
    {
        return mAudioSessionId;
    }

    /*
     * Gets the array containing track information.
     * 
     * @return Array of the audio/video/text tracks present in the current
     * player, each with its type, id, selection state and language
     */
    @Override
    public TrackInfo[] getTrackInformation()
    {
        // Returns the stored array itself, empty until TRACK_INFO_DATA has been processed.
        return mTrackInfo;
    }

    /*
     * Sets the player to be looping or non-looping.
     * 
     * @param looping whether to loop or not
     */
    @Override
    public synchronized void setLooping(boolean looping)
    {
        // Read when PLAYBACK_COMPLETE_EVENT arrives; reset() keeps it.
        mLoopMode = looping;
    }

    /*
     * Checks whether the MediaPlayer is looping or non-looping.
     * 
     * @return true if the MediaPlayer is currently looping, false otherwise
     */
    @Override
    public synchronized boolean isLooping()
    {
        return mLoopMode;
    }

    /*
     * Sets the OnPreparedListener to use for PVPlayer.
     * 
     * @param listener the OnPreparedListener to use, or null to remove the
     * 
     * listener.
     */
    @Override
    public synchronized void setOnPreparedListener(OnPreparedListener listener)
    {
        mOnPreparedListener = listener;
    }

    /*
     * Sets the OnCompletionListener to use for PVPlayer.
     * 
     * @param listener the OnCompletionListener to use, or null to remove the
     * listener.
     */
    @Override
    public synchronized void setOnCompletionListener(OnCompletionListener listener)
    {
        mOnCompletionListener = listener;
    }

    /*
     * Sets the OnBufferingUpdateListener to use for PVPlayer.
     * 
     * @param listener the OnBufferingUpdateListener to use, or null to remove the
     * listener.
     */
    @Override
    public synchronized void setOnBufferingUpdateListener(OnBufferingUpdateListener listener)
    {
        mOnBufferingUpdateListener = listener;
    }

    /*
     * Sets the OnSeekCompleteListener to use for PVPlayer.
     * 
     * @param listener the OnSeekCompleteListener to use, or null to remove the
     * listener.
     */
    @Override
    public synchronized void setOnSeekCompleteListener(OnSeekCompleteListener listener)
    {
        mOnSeekCompleteListener = listener;
    }

    /*
     * Sets the OnVideoSizeChangedListener to use for PVPlayer.
     * 
     * @param listener the OnVideoSizeChangedListener to use, or null to remove
     * the listener.
     */
    @Override
    public synchronized void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener)
    {
        mOnVideoSizeChangedListener = listener;
    }

    /*
     * Sets the OnTextMediaDataListener to use for PVPlayer.
     * 
     * @param listener the OnTextMediaDataListener to use, or null to remove the
     * listener.
     */
    @Override
    public synchronized void setOnTextMediaDataListener(OnTextMediaDataListener listener)
    {
        mOnTextMediaDataListener = listener;
    }

    /*
     * Sets the OnErrorListener to use for PlayerEngine.
     * 
     * @param listener the OnErrorListener to use, or null to remove the
     * listener.
     */
    @Override
    public synchronized void setOnErrorListener(OnErrorListener listener)
    {
        mOnErrorListener = listener;
    }

    /*
     * Sets the OnInfoListener to use for PlayerEngine.
     * 
     * @param listener the OnInfoListener to use, or null to remove the listener.
     */
    @Override
    public synchronized void setOnInfoListener(OnInfoListener listener)
    {
        mOnInfoListener = listener;
    }

    /**
     * All the private functions.
     */

    /*
     * Helper function to decode the track info serialized buffer to array
     */
    private void processTrackInfo(byte[] trackBuf) throws IllegalArgumentException
    {
        // Parcel layout read here: an int track count, then for each track its type, id, selected
        // flag (nonzero means selected), an encoding code, one unused int and a byte array holding
        // the language text.
        LOG("Processing track info");
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(trackBuf, 0, trackBuf.length);
        parcel.setDataPosition(0);
        // An empty buffer throws, which the TRACK_INFO_DATA case catches and logs.
        if (parcel.dataAvail() == 0)
        {
            throw new IllegalArgumentException("No data in parcel");
        }

        int noOfTracks = parcel.readInt();
        // A count of 0 or less leaves the current track array unchanged.
        if (noOfTracks > 0)
        {
            LOG("Received " + noOfTracks + " tracks");
            TrackInfo[] tracks = new TrackInfo[noOfTracks];
            TrackInfo track;
            for (int i = 0; i < noOfTracks; i++)
            {
                track = new TrackInfo();
                track.mTrackType = parcel.readInt();
                track.mTrackId = parcel.readInt();
                track.mSelected = (parcel.readInt() != 0);

                String text_encoding;
                int encoding = parcel.readInt();
                // 0 decodes the language as UTF-8 and 1 as UTF-16; any other code throws and the
                // whole update is dropped.
                if (encoding == 0)
                {
                    text_encoding = "UTF8";
                }
                else if (encoding == 1)
                {
                    text_encoding = "UTF-16";
                }
                else
                {
                    throw new IllegalArgumentException("Illegal string encoding");
                }

                // value not used
                parcel.readInt();
                byte[] buf = parcel.createByteArray();
                try
                {
                    ByteArrayInputStream bs = new ByteArrayInputStream(buf);
                    // This may throw UnsupportedEncodingException
                    InputStreamReader ir = new InputStreamReader(bs, text_encoding);
                    BufferedReader r = new BufferedReader(ir);

                    StringBuffer stBuff = new StringBuffer();
                    int cp;
                    // Reads one char at a time until end of stream, so a UTF-8 buffer holding "en"
                    // yields a two-char language.
                    while ((cp = r.read()) > -1)
                        stBuff.append((char)cp);
                    r.close();
                    track.mLanguage = stBuff.toString();
                }
                catch (Exception e)
                {
                    LOG("Error reading language string");
                    // Returns early, so the previous track array stays in place.
                    return;
                }
                tracks[i] = track;
            }
            // mTrackInfo is replaced only after every track parsed.
            mTrackInfo = tracks;

            // For debugging only
            for (int i = 0; i < mTrackInfo.length; i++)
            {
                LOG("Track Info: Type:" + mTrackInfo[i].mTrackType + ", Id:"
                        + mTrackInfo[i].mTrackId + ", Selected:" + mTrackInfo[i].mSelected
                        + ", lang:" + mTrackInfo[i].mLanguage);
            }
        }
    }

    /*
     * Loads the native libraries matching the Android SDK version.
     */
    private static boolean loadNativeLibrary()
    {
        LOG("SDK_VERSION = 10");
        LOG("BUILD_VERSION = FSP_1.702.0.2_RC.de7ab7ea11b7c57335c1a3a067a24a7ba67c6181.BOM14.Mon_Apr_20_14:15:38_EEST_2015");
        LOG("Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

        boolean libLoaded = false;
        try
        {
            // Each supported SDK level loads its own player and adaptor libraries: ECLAIR_MR1,
            // FROYO, GINGERBREAD or 10, HONEYCOMB through 13, and ICE_CREAM_SANDWICH and later;
            // lower levels throw and report failure.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1)
            {
                // The four codec libraries are optional: a failure is logged and the rest of this
                // group is skipped, but loading goes on.
                try
                {
                    LOG("try to load libavutil_v7.so");
                    System.loadLibrary("avutil_v7");
                    LOG("loaded libavutil_v7.so");
                    LOG("try to load libavcodec_v7.so");
                    System.loadLibrary("avcodec_v7");
                    LOG("loaded libavcodec_v7.so");
                    LOG("try to load libavutil_v6.so");
                    System.loadLibrary("avutil_v6");
                    LOG("loaded libavutil_v6.so");
                    LOG("try to load libavcodec_v6.so");
                    System.loadLibrary("avcodec_v6");
                    LOG("loaded libavcodec_v6.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }

                // The player and adaptor libraries are required; an UnsatisfiedLinkError here
                // leaves the whole block and is caught below, making mLibLoaded false.
                LOG("try to load libpvpcsplayer_legacy.so for v2.1");
                System.loadLibrary("pvpcsplayer_legacy");
                LOG("loaded libpvpcsplayer_legacy.so");

                LOG("try to load libpvpcsplayer_adaptor7.so for v2.1");
                System.loadLibrary("pvpcsplayer_adaptor7");
                LOG("loaded libpvpcsplayer_adaptor7.so");
                System.loadLibrary("ui");
                LOG("loaded libui.so");
                libLoaded = true;
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
            {
                try
                {
                    LOG("try to load libavutil_v7.so");
                    System.loadLibrary("avutil_v7");
                    LOG("loaded libavutil_v7.so");
                    LOG("try to load libavcodec_v7.so");
                    System.loadLibrary("avcodec_v7");
                    LOG("loaded libavcodec_v7.so");
                    LOG("try to load libavutil_v6.so");
                    System.loadLibrary("avutil_v6");
                    LOG("loaded libavutil_v6.so");
                    LOG("try to load libavcodec_v6.so");
                    System.loadLibrary("avcodec_v6");
                    LOG("loaded libavcodec_v6.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }

                LOG("try to load libpvpcsplayer_legacy.so for v2.2");
                System.loadLibrary("pvpcsplayer_legacy");
                LOG("loaded libpvpcsplayer_legacy.so");

                LOG("try to load libpvpcsplayer_adaptor8.so for v2.2");
                System.loadLibrary("pvpcsplayer_adaptor8");
                LOG("loaded libpvpcsplayer_adaptor8.so");

                System.loadLibrary("surfaceflinger_client");
                LOG("loaded libsurfaceflinger_client.so");
                libLoaded = true;                
            }
            else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD) ||
                     (Build.VERSION.SDK_INT == 10))
            {
                try
                {
                    LOG("try to load libavutil_v7.so");
                    System.loadLibrary("avutil_v7");
                    LOG("loaded libavutil_v7.so");
                    LOG("try to load libavcodec_v7.so");
                    System.loadLibrary("avcodec_v7");
                    LOG("loaded libavcodec_v7.so");
                    LOG("try to load libavutil_v6.so");
                    System.loadLibrary("avutil_v6");
                    LOG("loaded libavutil_v6.so");
                    LOG("try to load libavcodec_v6.so");
                    System.loadLibrary("avcodec_v6");                   
                    LOG("loaded libavcodec_v6.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }

                LOG("try to load libpvpcsplayer_legacy.so for v2.3");
                System.loadLibrary("pvpcsplayer_legacy");
                LOG("loaded libpvpcsplayer_legacy.so");
                
                LOG("try to load libpvpcsplayer_adaptor10.so for v2.3");
                System.loadLibrary("pvpcsplayer_adaptor10");
                LOG("loaded libpvpcsplayer_adaptor10.so");
                
                System.loadLibrary("surfaceflinger_client");
                LOG("loaded libsurfaceflinger_client.so");
                
                // These two adaptor libraries are optional at SDK 9 and 10; a failure is only
                // logged.
                try
                {
                    System.loadLibrary("pv_i_x_c_ad10");
                    LOG("loaded libpv_i_x_c_ad10.so");
                    System.loadLibrary("pv_i_x_t_ad10");
                    LOG("loaded libpv_i_x_t_ad10.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: Failed to load iomx adaptors for SDK 10");
                }
                libLoaded = true;
            }
            else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) ||
                     (Build.VERSION.SDK_INT == 12) ||
                     (Build.VERSION.SDK_INT == 13))
            {
                try
                {
                    LOG("try to load libavutil_v7.so");
                    System.loadLibrary("avutil_v7");
                    LOG("loaded libavutil_v7.so");
                    LOG("try to load libavcodec_v7.so");
                    System.loadLibrary("avcodec_v7");
                    LOG("loaded libavcodec_v7.so");
                    LOG("try to load libavutil_v6.so");
                    System.loadLibrary("avutil_v6");
                    LOG("loaded libavutil_v6.so");
                    LOG("try to load libavcodec_v6.so");
                    System.loadLibrary("avcodec_v6");                   
                    LOG("loaded libavcodec_v6.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }
            
                LOG("try to load libpvpcsplayer_legacy.so for v3.x");
                System.loadLibrary("pvpcsplayer_legacy");
                LOG("loaded libpvpcsplayer_legacy.so");

                LOG("try to load libpvpcsplayer_adaptor12.so for v3.x");
                System.loadLibrary("pvpcsplayer_adaptor12");
                LOG("loaded libpvpcsplayer_adaptor12.so");

                System.loadLibrary("surfaceflinger_client");
                LOG("loaded libsurfaceflinger_client.so");

                libLoaded = true;
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                try
                {
                    LOG("try to load libavutil_v7.so");
                    System.loadLibrary("avutil_v7");
                    LOG("loaded libavutil_v7.so");
                    LOG("try to load libavcodec_v7.so");
                    System.loadLibrary("avcodec_v7");
                    LOG("loaded libavcodec_v7.so");
                    LOG("try to load libavutil_v6.so");
                    System.loadLibrary("avutil_v6");
                    LOG("loaded libavutil_v6.so");
                    LOG("try to load libavcodec_v6.so");
                    System.loadLibrary("avcodec_v6");                   
                    LOG("loaded libavcodec_v6.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }

                LOG("try to load libpvpcsplayer.so for v4.x");
                System.loadLibrary("pvpcsplayer");
                LOG("loaded libpvpcsplayer.so");

                LOG("try to load libpvpcsplayer_adaptor15.so for v4.x");
                System.loadLibrary("pvpcsplayer_adaptor15");
                LOG("loaded libpvpcsplayer_adaptor15.so");

                System.loadLibrary("gui");
                LOG("loaded libgui.so");
                
                // Optional extra library on SDK 14 and later; a failure is only logged.
                try
                {
                    LOG("try to load libpvicsplayer.so");
                    System.loadLibrary("pvicsplayer");
                    LOG("loaded libpvicsplayer.so");
                }
                catch (UnsatisfiedLinkError e)
                {
                    LOG("WARNING: " + e.getMessage());
                }
                libLoaded = true;
            }
            else
            {
                // This will be caught below by AndroidException
                throw new AndroidException("exception: SDK VERSION NOT MATCH");
            }

        }
        catch (UnsatisfiedLinkError ule)
        {
            // A required library failure or an unsupported SDK level ends here with false, so
            // every later constructor call throws InstantiationException.
            libLoaded = false;
            LOG("WARNING: Could not load the required native library:" + ule);
        }
        catch (AndroidException ae)
        {
            libLoaded = false;
            LOG("WARNING: " + ae);
        }
        return libLoaded;
    }

    /*
     * Log the output to the device's console
     * 
     * @param Msg The message to be output to the console
     */
    private static void LOG(String Msg)
    {
            // All logging goes through PVLogger with this tag.
            PVLogger.i("PVPCSPlayer", Msg);
    }

    /*
     * Called from the native layer. Posts an event back to the app to handle.
     */
    @SuppressWarnings("unchecked")
    private static void notify(Object self, int what, int param1, int param2, int param3,
            int param4, Object obj)
    {
        // Called by the native layer with the weak reference given to nativeinit as self; it only
        // posts, so all handling happens later on the handler thread.
        LOG("notify msg=" + what + "val1=" + param1 + "val2=" + param2 + "val3=" + param3 + "val4="
                + param4);

        PVPCSPlayer player = ((WeakReference<PVPCSPlayer>)self).get();
        // A collected player or a missing handler drops the event.
        if (player == null)
        {
            LOG("Null object");
        }
        else if (player.mEventHandler != null)
        {
            Message message = player.mEventHandler.obtainMessage(what, param1, param2, obj);
            // A VIDEO_SIZE_EVENT is followed by a SAR_VIDEO_SIZE_EVENT built from param3 and
            // param4; both go to the same queue in order, so width and height are stored before
            // the SAR handler calls the size listener.
            boolean video_size_evt = (message.what == VIDEO_SIZE_EVENT);
            player.mEventHandler.sendMessage(message);
            if (video_size_evt)
            {
                Message message2 = player.mEventHandler.obtainMessage(SAR_VIDEO_SIZE_EVENT, param3,
                        param4);
                player.mEventHandler.sendMessage(message2);
            }
        }
    }
    
    /**
     * Private nativeinitialize helper functions.
     */

    /*
     * Initializes the static variables of the native CPM.
     */
    private native void nativeinitializepvmfcpmstaticvariables();

    /*
     * Initializes the given pvplayerbundle and sets up the player
     * 
     * @param app The PlayerManager object created from the app
     * 
     * @param bundle The pvplayerbundle object used to initialize the player
     * engine for local/streaming playback
     */
    private native void nativeinit(Object app, Bundle bundle);

    /*
     * Passes the current video surface to the native layer
     */
    private native void nativesetvideosurface();

    private native void nativesetscreencapturedisabled(boolean disabled);

    private native void nativeupdateactivityandcontextstatus(boolean activityAvailable,
            boolean contextAvailable);

    private native void nativeupdatemirroringconnectionstatus(int at, boolean status);

    /**
     * Private nativeplayer interface functions.
     */

    /*
     * Starts the playback
     */
    private native void nativestart();

    /*
     * Pauses/resumes the playback
     * 
     * @param pause true/false to pause/resume
     */
    private native void nativepauseresume(boolean pause);

    /*
     * seek to the given position in msec
     * 
     * @param msec the target position in msec
     */
    private native void nativeseek(int msec);

    /*
     * Resets the player engine instance.
     */
    private native void nativereset();

    /*
     * Returns the current position of the playback
     * 
     * @return The time in msec
     */
    private native int nativegetposition();

    /*
     * Sets the playback rate
     * 
     * @param milliPercent The milli percentage corresponding to the rate at
     * which the content
     */
    private native void nativesetrate(int milliPercent);

    /*
     * Switches to the track with the given type and id
     */
    private native void nativeswitchtotrack(int track_type, int track_id);
    
    /**
     * Sets mFatalErrorDetected and returns true when HDMI is plugged while the item is DTCP;
     * otherwise it changes nothing and returns false.
     */
    private boolean HDMISecurityCheck()
    {
        boolean ret = false;

        LOG("HDMISecurityCheck hdmi=" + mHDMIPlugged + " dtcp=" + mPlayItemIsDTCP);

        if (mHDMIPlugged && mPlayItemIsDTCP)
        {
            mFatalErrorDetected = true;
            ret = true;
        }
        return ret;
    }

    // This class implements the player handler methods.
    private class EventHandler extends Handler
    {
        /**
         * The player passed to each listener callback.
         */
        private PVPCSPlayer mMediaPlayer;

        public EventHandler(PVPCSPlayer Player, Looper looper)
        {
            super(looper);
            mMediaPlayer = Player;
            LOG("EventHandler ctor");
        }

        @Override
        public void handleMessage(Message msg)
        {
            // set by the error events that share the common retry below
            boolean do_retry = false;
            // do_retry is set by the init failure cases and acted on after the switch.
            switch (msg.what)
            {
                case TRACKINFO_EVENT:
                    // a zero value turns off the freeze retry for that track
                    if (msg.arg1 == 0)
                    {
                        mAutoRetryWhenAudioFroze = false;
                    }
                    if (msg.arg2 == 0)
                    {
                        mAutoRetryWhenVideoFroze = false;
                    }
                    break;

                case INIT_COMPLETED_EVENT:
                    LOG("INIT_COMPLETED_EVENT");

                    // initial prepare
                    if (mState == State.STATE_PREPARING)
                    {
                        mState = State.STATE_PREPARED;

                        // A prepare started by retry() or loop mode. If onPrepared was never
                        // delivered, it is delivered now; otherwise playback is restarted directly
                        // and, when the failure hit while paused, paused again.
                        if (mRetryPrepare)
                        {
                            mRetryPrepare = false;

                            // Call onPrepared just once; after a retry the
                            // playback is restarted instead
                            if (mOnPrepareSent == false)
                            {
                                mOnPrepareSent = true;
                                if (mOnPreparedListener != null)
                                {
                                    mOnPreparedListener.onPrepared(mMediaPlayer, mSwRendererNeeded);
                                }
                            }
                            else
                            {
                                try
                                {
                                    start();
                                    if (mErrInPause == true)
                                    {
                                        pause();
                                        mErrInPause = false;
                                    }
                                }
                                catch (IllegalStateException e1)
                                {
                                    e1.printStackTrace();
                                    // A restart that fails is routed into PLAYBACK_ERROR, which
                                    // may retry again.
                                    SendMessage(PLAYBACK_ERROR);
                                }
                            }
                        }
                        else
                            // normal prepare
                            if (mOnPreparedListener != null)
                            {
                                mOnPrepareSent = true;
                                mOnPreparedListener.onPrepared(mMediaPlayer, mSwRendererNeeded);
                            }
                    }

                    // end for prepare
                    break;

                case DURATION_EVENT:
                    LOG("DURATION_EVENT");

                    mDuration = msg.arg1;
                    break;

                case PROGRESS_EVENT:
                    LOG("PROGRESS_EVENT " + msg.arg1);

                    mPosition = msg.arg1;
                    break;

                case VIDEO_SIZE_EVENT:
                    LOG("VideoSize: width=" + msg.arg1 + ", height=" + msg.arg2);

                    mClipWidth = msg.arg1;
                    mClipHeight = msg.arg2;

                    break;

                case PLAYBACK_COMPLETE_EVENT:
                    LOG("PLAYBACK_COMPLETE_EVENT, mLoopMode=" + mLoopMode + " mSeekDisabled="
                            + mSeekDisabled);

                    // Loop mode restarts the item with a fresh prepare instead of seeking to 0.
                    if (mLoopMode == true)
                    {
                        // send onInfo
                        if (mOnInfoListener != null)
                        {
                            mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_LOOPING, 0);
                        }

                        // reset() clears both flags, so they are set after it; with mOnPrepareSent
                        // true the coming INIT_COMPLETED_EVENT calls start() instead of
                        // onPrepared, so playback begins again without the app's help.
                        reset();
                        mRetryPrepare = true;
                        mOnPrepareSent = true;
                        prepareAsync();
                    }
                    else if (mOnCompletionListener != null)
                    {
                        // pause() accepts only STATE_STARTED, so a seek still in flight is folded
                        // into STARTED first; the player is then paused when onCompletion runs.
                        if (mState == State.STATE_SEEKING)
                        {
                            mState = State.STATE_STARTED;
                        }

                        try
                        {
                            pause();
                        }
                        catch (IllegalStateException e)
                        {
                            LOG("IllegalStateException while pausing on PLAYBACK_COMPLETE_EVENT, "
                                    + "continuing anyway ...");
                        }

                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                    else
                    {
                        // With neither loop mode nor a completion listener the player resets
                        // itself to IDLE.
                        reset();
                    }
                    break;

                case AUDIO_PROGRESS_EVENT:
                    mAudioUpdate = 0;
                    mAudioProgress = msg.arg1;
                    break;

                case VIDEO_PROGRESS_EVENT:
                    mVideoUpdate = 0;
                    mVideoProgress = msg.arg1;
                    // Video progress also restores the full retry budget.
                    mResetCounter = 0;
                    break;

                case BITSTREAM_SWITCHED_EVENT:
                    LOG("bss to bitrate " + msg.arg1);
                    mBitrate = msg.arg1;

                    if (mOnInfoListener != null)
                    {
                        // The bitrate is divided by 1000 with integer division, so 1500000 is
                        // reported as 1500.
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_BITRATE_UPDATE,
                                mBitrate / 1000);
                    }

                    // After a switch the freeze check treats video as not yet started, so a stall
                    // now leads to VIDEO_PROFILE_TOO_HIGH_EVENT rather than PLAYBACK_ERROR.
                    mVideoProgress = -1;
                    mAudioProgress = -1;

                    break;

                case VIDEO_PROFILE_TOO_HIGH_EVENT:
                    if (mAutoLimitBitrateWhenStartFailed)
                    {
                        // The peak is set just under the bitrate that failed: mBitrate 1200000
                        // gives 1199999, reported as 1199; retry() copies it into the bundle
                        // before re-preparing.
                        mPeakBitrate = (mBitrate - 1);

                        if (mOnInfoListener != null)
                        {
                            mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_VIDEO_BITRATE_LIMIT,
                                    mPeakBitrate / 1000);
                        }
                    }
                    // proceed to the INIT_FAILED_EVENT case

                case INIT_FAILED_EVENT:
                    // INIT_FAILED_EVENT, and VIDEO_PROFILE_TOO_HIGH_EVENT falling through to it,
                    // mark the common retry handled after the switch.
                    do_retry = true;
                    break;

                case SEEK_COMPLETED_EVENT:
                    LOG("SEEK_COMPLETED_EVENT");

                    // A seek made during playback returns to STARTED.
                    if (mState == State.STATE_SEEKING)
                    {
                        mState = State.STATE_STARTED;
                        LOG("Playback started successfully");
                    }
                    else if (mState == State.STATE_SEEKING_PAUSED)
                    {
                        // For a seek issued while paused, arg1 -1 moves playback to STARTED; any
                        // other value leaves it paused.
                        if (msg.arg1 == -1)
                        {
                            mState = State.STATE_STARTED;
                            LOG("Playback started successfully");
                        }
                        else
                        {
                            mState = State.STATE_PAUSED;
                        }
                    }

                    // The listener is called on every completion, whatever the state was.
                    if (mOnSeekCompleteListener != null)
                    {
                         mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                    }
                    break;

                case TEXT_MEDIA_DATA:
                    // Only byte arrays are parsed into PVPCSTextMediaData; a parse failure is
                    // logged and that text is dropped.
                    if ((msg.obj != null) && (msg.obj instanceof byte[]))
                    {
                        LOG("Received text media");
                        try
                        {
                            PVPCSTextMediaData textMediaData = new PVPCSTextMediaData(
                                    (byte[])msg.obj);

                            LOG("TextMediaData: mStartTime:" + textMediaData.getStartTime()
                                    + " mEndTime:" + textMediaData.getEndTime()
                                    + " mTextMediaType: " + textMediaData.getTextMediaType());
                            if (mOnTextMediaDataListener != null)
                            {
                                mOnTextMediaDataListener.onTextMediaData(mMediaPlayer,
                                        textMediaData);
                            }

                        }
                        catch (IllegalArgumentException ie)
                        {
                            LOG("Error parsing text media");
                            break;
                        }
                    }
                    break;

                case CONTENT_TRUNCATED_EVENT:
                    LOG("Content truncated");
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_CONTENT_TRUNCATED,
                                msg.arg1);
                    }
                    break;

                case SAR_VIDEO_SIZE_EVENT:
                    LOG("VideoSize: mClipSarWidth=" + msg.arg1 + ", mClipSarHeight=" + msg.arg2);

                    mClipSarWidth = msg.arg1;
                    mClipSarHeight = msg.arg2;

                    // The size listener is called here rather than at VIDEO_SIZE_EVENT, once all
                    // four values are stored.
                    if (mOnVideoSizeChangedListener != null)
                    {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, mClipWidth,
                                mClipHeight, mClipSarWidth, mClipSarHeight);
                    }
                    break;

                // Freeze watchdog; the counters advance only while playing at the normal rate
                // without underflow.
                case CHECK_LIVE:
                    if (mState == State.STATE_STARTED)
                    {
                        if (!mUnderflow && mPlaybackRateInMilliPercent == NORMAL_PLAYBACK_RATE_MILLIPERCENT)
                        {
                            mAudioUpdate++;
                            // With threshold 15, the 16th tick without audio progress posts
                            // PLAYBACK_ERROR; the counters are not reset here, so each further
                            // tick posts again until progress arrives or reset() runs.
                            if ((mAudioUpdate > mfreezeThreshold) && mAutoRetryWhenAudioFroze)
                            {
                                SendMessage(PLAYBACK_ERROR);
                            }

                            mVideoUpdate++;
                            if ((mVideoUpdate > mfreezeThreshold) && mAutoRetryWhenVideoFroze)
                            {
                                // -1 means video never progressed since prepare or the last
                                // bitstream switch, which is handled as a bitrate too high to
                                // start; a stall after progress is a playback error.
                                if (mVideoProgress == -1)
                                {
                                    // video has not made any progress yet
                                    SendMessage(VIDEO_PROFILE_TOO_HIGH_EVENT);
                                }
                                else
                                {
                                    // video was making progress, then suddenly it
                                    // stopped
                                    SendMessage(PLAYBACK_ERROR);
                                }
                            }
                        }
                    }

                    // Removing first keeps at most one tick pending, even when start() has posted
                    // one too.
                    if (mState != State.STATE_IDLE)
                    {
                        mEventHandler.removeMessages(CHECK_LIVE);
                        mEventHandler.sendMessageDelayed(mEventHandler.obtainMessage(CHECK_LIVE), 1000);
                    }
                    break;

                case UNDERFLOW_EVENT:
                    mUnderflow = true;
                    break;

                case DATAREADY_EVENT:
                    mUnderflow = false;
                    break;

                case SW_RENDERER_NEEDED:
                    mSwRendererNeeded = true;
                    break;

                case OVERFLOW_EVENT:
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_BUFFERING_START, 0);
                    }

                    break;

                case POORLY_INTERLEAVED_CONTENT_EVENT:
                    LOG("Content Poorly Interleaved");
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_POOR_INTERLEAVING, 0);
                    }
                    break;

                case VIDEO_DECODER_AVAILABLE:
                    LOG("video decoder available or unavailable " + msg.arg1);
                    // Values other than 1 and 0 leave the flag unchanged.
                    if (msg.arg1 == 1)
                    {
                        mVideoDecoderAvailable = true;
                    }
                    else
                    {
                        if (msg.arg1 == 0)
                        {
                            mVideoDecoderAvailable = false;
                        }
                    }
                    break;

                case VIDEO_TRACK_SELECTED:
                    LOG("video track is selected");
                    mVideoTrackSelected = true;
                    break;

                case DO_SEEK:
                {
                    // While a selected video track has no decoder the seek is postponed: the
                    // message is copied, since msg is recycled after this method returns, and
                    // posted again every 200 ms; mSeekTarget is kept so the copy still matches
                    // later.
                    if (mVideoTrackSelected && !mVideoDecoderAvailable)
                    {
                        LOG("DO_SEEK video decoder is not available, do not operate seek");

                        Message msg1 = mEventHandler.obtainMessage();
                        msg1.copyFrom(msg);
                        mEventHandler.sendMessageDelayed(msg1, 200);
                    }
                    else
                    {
                        /*
                         * DO_SEEK is sent from seekto with a delay of 200 ms;
                         * only the latest requested target is actually issued.
                         */
                        if (mSeekTarget == msg.arg1)
                        {
                            // A stale message is dropped when a newer seekto changed mSeekTarget
                            // or start() already issued the seek and set it to -1.
                            if (mState == State.STATE_STARTED)
                            {
                                mState = State.STATE_SEEKING;
                            }
                            else if (mState == State.STATE_PAUSED)
                            {
                                mState = State.STATE_SEEKING_PAUSED;
                                LOG("DO_SEEK STATE_SEEKING_PAUSED");
                            }

                            // Cleared before the native call so start() will not issue the same
                            // seek again.
                            mSeekTarget = -1;
                            nativeseek(msg.arg1);
                        }
                    }
                }
                    break;

                case PLAYBACK_ERROR:
                    // Errors after reset() are ignored. The interlaced code short-circuits before
                    // retry() and goes straight to onError; other codes reach onError only when
                    // retry() declines.
                    if (mState != State.STATE_IDLE)
                    {
                        // interlaced content errors are reported without a retry
                        if ((msg.arg1 == INTERLACED_CONTENT_NOT_SUPPORT_ERROR_EVENT || !retry())
                                && mOnErrorListener != null)
                        {
                            mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_PLAYBACK,
                                    msg.arg1);
                        }
                    }
                    break;

                case SEEK_FAILED_EVENT:
                    if (mState != State.STATE_IDLE)
                    {
                        // Same retry-then-report pattern, reported as MEDIA_ERROR_SEEK_FAILED.
                        if (!retry() && mOnErrorListener != null)
                        {
                            mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_SEEK_FAILED,
                                    msg.arg1);
                        }
                    }

                    break;

                case SEEK_DISABLED:
                    LOG("JAVA SEEK DISABLED");
                    mSeekDisabled = true;

                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_SEEK_DISABLED, 0);
                    }
                    break;

                case SETRATE_OK:
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_RATE_CNG_COMPLETE,
                                msg.arg1);
                    }
                    break;

                case SETRATE_DENIED:
                    // The rate goes back to normal so the freeze watchdog counts again.
                    mPlaybackRateInMilliPercent = NORMAL_PLAYBACK_RATE_MILLIPERCENT;
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_RATE_CNG_DENIED, msg.arg1);
                    }
                    break;

                case TRACK_INFO_DATA:
                    if ((msg.obj != null) && (msg.obj instanceof byte[]))
                    {
                        LOG("Received track data");
                        try
                        {
                            // processTrackInfo throws IllegalArgumentException on empty data or an
                            // unknown encoding; the current track list then stays.
                            processTrackInfo((byte[])msg.obj);
                        }
                        catch (IllegalArgumentException ie)
                        {
                            LOG("Error parsing text media");
                            break;
                        }
                    }
                    break;

                case ERROR_MIRRORING_DETECTED:
                    if (mOnErrorListener != null)
                    {
                        mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_MIRROR_DETECTED, msg.arg1);
                    }
                    break;

                case ERROR_CONTEXT_ACTIVITY_REQUIRED:
                    if (mOnErrorListener != null)
                    {
                        mOnErrorListener
                                .onError(mMediaPlayer, MEDIA_ERROR_CONTEXT_ACTIVITY_REQUIRED,
                                        msg.arg1);
                    }
                    break;

                case SCREEN_CAPTURE_ERROR:
                    if (mOnErrorListener != null)
                    {
                        mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_SCREEN_CAPTURE, msg.arg1);
                    }
                    break;

                case LICENSE_FATAL_ERROR_EVENT:
                    // License failures reset first and then report; the extra passed is the event
                    // code itself rather than arg1.
                    reset();
                    if (mOnErrorListener != null)
                    {
                        mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_LICENSE_FATAL, msg.what);
                    }
                    break;

                case PARENTAL_RATING_CHANGED_EVENT:
                    LOG("Parental Rating Changed");
                    // inform the listener
                    if (mOnInfoListener != null)
                    {
                        mOnInfoListener.onInfo(mMediaPlayer, MEDIA_INFO_PARENTAL_RATING_CHANGED,
                                msg.arg1);
                    }
                    break;

                case BUFFERING_UPDATE_INFORMATION:
                {
                    LOG("Buffer update information");
                    if(mOnBufferingUpdateListener != null)
                    {
                        // arg1 is passed through unchanged as the buffering value.
                        mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, msg.arg1);
                    }
                        
                }
                break;
                
                default:
                    // Codes with no case here, such as DO_PREPARE, are only logged.
                    LOG("Unknown Event!");
                    break;
            }// end switch

            // common retry case for Error events
            if (do_retry == true && mState != State.STATE_IDLE)
            {
                // Runs for init failures unless the player is IDLE; when retry() declines, onError
                // reports MEDIA_ERROR_INIT_FAILED with the native arg1.
                do_retry = retry();

                if (do_retry == false && mOnErrorListener != null)
                {
                    mOnErrorListener.onError(mMediaPlayer, MEDIA_ERROR_INIT_FAILED, msg.arg1);
                }
            }
        }

        /**
         * Resets and re-prepares the current item; true means a retry was started, false that the
         * caller should report the error. It acts only with auto-retry on and while mDuration is
         * 0.
         */
        private boolean retry()
        {
            boolean do_retry = false;

            if (mAutoRetryWhenFail_Boolean && mDuration == 0)
            {
                try
                {
                    // Must be read before reset(), which sets the state to IDLE.
                    if (mState == State.STATE_PAUSED)
                    {
                        mErrInPause = true;
                    }

                    // save it
                    boolean tempb = mOnPrepareSent;

                    // retry
                    reset();
                    do_retry = true;

                    // restore it
                    mOnPrepareSent = tempb;
                    // Counting happens after reset(), which keeps mResetCounter: with the default
                    // 5, the sixth retry without video progress gives up, leaving the player reset
                    // in IDLE.
                    mResetCounter++;
                    if (mResetCounter > mNumAutoRetry)
                    {
                        do_retry = false;
                        // cancel all pending limiting actions
                        mEventHandler.removeMessages(VIDEO_PROFILE_TOO_HIGH_EVENT);
                        // Pending error messages are removed so they do not start a new round of
                        // retries right after giving up.
                        mEventHandler.removeMessages(SEEK_FAILED_EVENT);
                        mEventHandler.removeMessages(PLAYBACK_ERROR);

                        mResetCounter = 0;
                        LOG("Reset " + mNumAutoRetry + " times, gave up");
                    }
                    else
                    {
                        // The latest bitrate and peak limit go into the bundle that reset() kept,
                        // so the new prepare uses them; the URI also comes from that bundle, since
                        // reset() cleared mURL.
                        mBundle.putInt("PlayerSettingKey.Bitrate_Int", mBitrate);
                        mBundle.putInt("PlayerSettingKey.PeakBitrate_Int", mPeakBitrate);

                        mRetryPrepare = true;
                        // mRetryPrepare is set after reset(), and reset() left the state IDLE, so
                        // prepareAsync goes ahead.
                        prepareAsync();
                    }
                }
                catch (IllegalStateException e1)
                {
                    e1.printStackTrace();
                    do_retry = false;
                }
            }

            return do_retry;
        }
    }

    /*
     * Error codes passed to the OnErrorListener
     */
    private static final int MEDIA_ERROR_LICENSE_FATAL = 2;
    /**
     * MEDIA_ERROR_INIT_FAILED is what the common retry path reports; the seek, playback and
     * license codes come from their own handler cases.
     */
    private static final int MEDIA_ERROR_INIT_FAILED = 3;
    private static final int MEDIA_ERROR_SEEK_FAILED = 4;
    private static final int MEDIA_ERROR_PLAYBACK = 5;
    private static final int MEDIA_ERROR_SCREEN_CAPTURE = 6;
    private static final int MEDIA_ERROR_MIRROR_DETECTED = 7;
    private static final int MEDIA_ERROR_CONTEXT_ACTIVITY_REQUIRED = 8;

    /*
     * Playback restarts from the beginning in loop mode.
     */
    private static final int MEDIA_INFO_LOOPING = 7;

    /*
     * Signal the player that starting the playback has failed, and that the
     * limitation on the bitrate should be reduced.
     */
    private static final int MEDIA_INFO_VIDEO_BITRATE_LIMIT = 3;

    /*
     * Buffer overflow reported by the native layer.
     */
    private static final int MEDIA_INFO_BUFFERING_START = 4;

    /*
     * Inform the listener about bitrate update as a result of bitstream switch.
     */
    private static final int MEDIA_INFO_BITRATE_UPDATE = 2;

    /*
     * Stream contains poor interleaving
     */
    private static final int MEDIA_INFO_POOR_INTERLEAVING = 5;

    /*
     * SEEK has been disabled at this point
     */
    private static final int MEDIA_INFO_SEEK_DISABLED = 6;

    /*
     * Rate change command has completed
     */
    private static final int MEDIA_INFO_RATE_CNG_COMPLETE = 8;

    /*
     * Rate change command has been denied
     */
    private static final int MEDIA_INFO_RATE_CNG_DENIED = 9;

    /*
     * Parental rating changed
     */
    private static final int MEDIA_INFO_PARENTAL_RATING_CHANGED = 10;

    /*
     * Content truncated
     */
    private static final int MEDIA_INFO_CONTENT_TRUNCATED = 11;
 }
