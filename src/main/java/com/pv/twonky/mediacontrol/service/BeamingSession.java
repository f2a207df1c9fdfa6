package com.pv.twonky.mediacontrol.service;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.RendererContext;
import com.pv.twonky.mediacontrol.RendererState;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.mediacontrol.RendererStatusAdapter;
import com.pv.twonky.mediacontrol.RendererStatusListener;
import com.pv.util.Log;
import com.pv.wifi.PVWifiManager;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * The beaming session tracks a renderer through the Twonky Media Control API and ends itself
 * once the renderer has stayed idle for longer than the session timeout.  Ending the session
 * releases the wifi lock.
 *
 */
public class BeamingSession {
	private static final String TAG = BeamingSession.class.getSimpleName();
	/**
	 * Seconds of renderer inactivity before the session ends itself, unless the constructor or
	 * setSessionTimeoutTime supplies another value.
	 */
	public static final int DEFAULT_SESSION_TIMEOUT_TIME = 60;

	/**
	 * NOT_STARTED until playback is seen, STARTED once the listener was told, ENDED once end() or
	 * notifyEndSession ran; end() does nothing further once ENDED.
	 */
	enum SessionState {
		NOT_STARTED,
		STARTED,
		ENDED
	}

	public interface BeamingSessionListener {
		public void onBeamingSessionStarted(Bookmark renderer);
		public void onBeamingSessionEnded(Bookmark renderer);
		public void onBeamingSessionUpdated(Bookmark renderer);
	}

	private int mSessionTimeoutTime = DEFAULT_SESSION_TIMEOUT_TIME;
	private Bookmark mBookmark = null;
	private RendererContext mContext = null;
	private BeamingSessionListener mListener = null;
	private Timer mTimer =  null;
	private SessionState mState = SessionState.NOT_STARTED;
	/**
	 * Callbacks from the shutdown timer; both clear mShutdownTimer under the session lock so a
	 * later startShutdownTimer can create a fresh timer.
	 */
	private ShutdownTimer.ShutdownTimerListener mShutdownListener = new ShutdownTimer.ShutdownTimerListener() {

		@Override
		public void onTimeout() {
			synchronized (BeamingSession.this) {
				mShutdownTimer = null;
			}
			Log.i(TAG, "Shutting now beaming session");
			// Called outside the synchronized block, so the timer field is already cleared when
			// end() takes the lock.
			end();
		}

		@Override
		public void onCancel() {
			synchronized (BeamingSession.this) {
				mShutdownTimer = null;
			}
			Log.i(TAG, "Shutdown cancelled");
		}

	};
	private ShutdownTimer mShutdownTimer = null;
	/**
	 * Drives the session from renderer events: playing cancels the idle countdown, stopping starts
	 * it, and losing the tracked renderer or having no media ends the session at once.
	 */
	RendererStatusListener mRendererStatusListener = new RendererStatusAdapter() {
		@Override
		public void onRendererPlaying(RendererContext context) {
			Log.v(TAG, "onRendererPlaying");
			super.onRendererPlaying(context);
        stopShutdown();
			// notifyStartSession only fires once per start, so repeated playing events do not
			// re-announce the session.
			notifyStartSession();
		}
		@Override
		public void onRendererStopped(RendererContext context) {
			Log.v(TAG, "onRendererStopped");
			super.onRendererStopped(context);
        // A timer already running is kept, so repeated stop events do not push the deadline back.
        startShutdownTimer();
		}
		@Override
		public void onRendererLost(RendererContext context, Bookmark renderer) {
			Log.v(TAG, "onRendererLost");
			super.onRendererLost(context, renderer);
			// Other renderers seen by the same context may be lost without ending this session.
			if (renderer != null && renderer.equals(mBookmark)) {
				Log.v(TAG, "lost the renderer that was being tracked");
				BeamingSession.this.end();
			}
		}
		@Override
		public void onRendererPausedPlayback(RendererContext context) {
			Log.v(TAG, "onRendererPausedPlayback");
			super.onRendererPausedPlayback(context);
		}
		@Override
		public void onRendererNoMediaPresent(RendererContext context) {
			Log.v(TAG, "onRendererNoMediaPresent");
			super.onRendererNoMediaPresent(context);
			BeamingSession.this.end();
		}
		@Override
		public void onRendererMetadataChanged(RendererContext context) {
			Log.v(TAG, "onRendererMetadataChanged");
			super.onRendererMetadataChanged(context);
		}
		@Override
		public void onRendererStatusChanged(RendererContext context) {
        RendererState state = context.getState();
			Log.v(TAG, "onRendererStatusChanged: " + ( (state!=null)? state.status : "null" ));
			super.onRendererStatusChanged(context);
        if (state != null) {
            // TRANSITIONING counts as activity too, so a renderer loading the next item is not
            // shut down mid-change; paused and stopped only update listeners.
            switch (state.status) {
                case TRANSITIONING:
                case PLAYING:
                    stopShutdown();
                    notifyUpdateSession();
                    break;
                case PAUSED_PLAYBACK:
						  notifyUpdateSession();
						  break;
                case STOPPED:
						  notifyUpdateSession();
                    break;
            }
  	      }
		}
		@Override
		public void onRendererErrorStatusChanged(RendererContext context) {
			Log.v(TAG, "onRendererErrorStatusChanged: " + context.getState());
			super.onRendererErrorStatusChanged(context);
		}
	};

	/**
	 * The renderer may be null; start() then creates a context but never tracks it.
	 */
	public BeamingSession(Bookmark renderer, BeamingSessionListener listener) {
		this.mBookmark = renderer;
		setListener(listener);
	}

	/**
	 * The timeout is in seconds and only affects shutdown timers created after it is set.
	 */
	public BeamingSession(Bookmark renderer, BeamingSessionListener listener, int timeout) {
		this(renderer, listener);
		setSessionTimeoutTime(timeout);
	}

	/**
	 * Set a listener to the beaming session.
	 * @param myBeamingSessionListener
	 */
	public void setListener(BeamingSessionListener myBeamingSessionListener) {
		this.mListener = myBeamingSessionListener;
	}

	/**
	 * Get the bookmark for the renderer tracked by this session
	 * @return the renderer bookmark
	 */
	public Bookmark getBookmark() {
		return mBookmark;
	}

	/**
	 * Get the beaming session listener
	 * @return listener or null if none
	 */
	public BeamingSessionListener getListener() {
		return mListener;
	}

	/**
	 * Sets the timeout for which to shutdown the client this session is tracking
	 * @param secs
	 */
	public void setSessionTimeoutTime(int secs) {
		this.mSessionTimeoutTime = secs;
	}

	/**
	 * Returns the number of seconds to wait before shutting down the client.
	 * @return wait time used to shutdown the client
	 */
	public int getSessionTimeoutTime() {
		return this.mSessionTimeoutTime;
	}

	/**
	 * Notifies listener that the session has started.
	 */
	protected void notifyStartSession() {
		BeamingSessionListener l = mListener;
		if (l != null && mState != SessionState.STARTED) {
			mState = SessionState.STARTED;
			l.onBeamingSessionStarted(mBookmark);
		}
	}

	/**
	 * Notify the listener that this session has ended.  Only notify and does
	 * not clean any of this session's state.
	 */
	protected void notifyEndSession() {
		BeamingSessionListener l = mListener;
		if (l != null) {
			mState = SessionState.ENDED;
			Log.v(TAG, "calling listener");
			l.onBeamingSessionEnded(mBookmark);
		}
	}

	/**
	 * this is used to update the tracking objects about the current renderer.
	 */
	protected void notifyUpdateSession() {
		BeamingSessionListener l = mListener;
		if (l != null) {
			Log.v(TAG, "updating listener");
			l.onBeamingSessionUpdated(mBookmark);
		} else {
			Log.v(TAG, "listener was null");
		}
	}

	/**
	 * Acquires the wifi lock.
	 */
	protected void acquireWifiLock() {
		Log.i(TAG, "acquiring wifi lock");
		PVWifiManager.getInstance().acquireWifiLock();
	}

	/**
	 * Releases the wifi lock.
	 */
	protected void releaseWifiLock() {
		Log.i(TAG, "releasing wifi lock");
		PVWifiManager.getInstance().releaseWifiLock();
	}

	/**
	 * Stops information gathering from the renderer and notifies the listener that the session ended
	 */
	public synchronized void end() {
		Log.i(TAG, "Beaming session ended");
		if (mState != SessionState.ENDED) {
			mState = SessionState.ENDED;
			stopShutdown();
			releaseWifiLock();
			if (mContext != null && !mContext.isClosed()) {
				mContext.removeRendererStatusListener(mRendererStatusListener);
				//close the renderer context
				mContext.close();
				Log.v(TAG, "RendererContext is closed");
			}
			notifyEndSession();
		}
	}

	/**
	 * Reuses the session: any previous context is closed and replaced. With no listener the
	 * session is ended at once. If the renderer is already playing the session starts now;
	 * otherwise the idle timer runs until playback begins. No wifi lock is acquired here.
	 */
	public void start() {
		Log.d(TAG, "start()");
		if (mContext != null && !mContext.isClosed()) {
			//previous session not closed
			mContext.close();
		}
		BeamingSessionListener l = mListener;
		if (l == null) {
			//no reason to start session with nobody listening
			end();
		} else {
			mContext = MediaControl.createRendererContext();
			// A null context, null bookmark or failed goBookmark leaves the session waiting with
			// no listener and no timer.
			if (mContext != null && mBookmark != null && mContext.goBookmark(mBookmark)) {
				RendererState r = mContext.getState();
				if (r != null && RendererStatus.PLAYING== r.status) {
					notifyStartSession();
				} else {
					mState = SessionState.NOT_STARTED; //reset the status
					startShutdownTimer(); //start timer and wait for playback to start
				}
				// The listener is registered after the initial state check, so the first state is
				// handled by the code above, not by a callback.
				mContext.addRendererStatusListener(mRendererStatusListener);
			}
		}
	}

	/**
	 * At most one timer exists at a time; the duration is read when the timer is created.
	 */
	private void startShutdownTimer() {
		synchronized (this) {
			if (mShutdownTimer == null) {
				mShutdownTimer = new ShutdownTimer(getSessionTimeoutTime(), TimeUnit.SECONDS, mShutdownListener);
				mShutdownTimer.start();
			}
		}
	}

	/**
	 * Cancelling also triggers onCancel, which clears the field again harmlessly.
	 */
	private void stopShutdown() {
		synchronized (this) {
			if (mShutdownTimer != null) {
				mShutdownTimer.cancel();
				mShutdownTimer = null;
			}
		}
	}
}
