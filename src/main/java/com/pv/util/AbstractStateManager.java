/*
 * Tracks one application state value and reports its changes to registered listeners, either on
 * the thread that changed it or on a dedicated background thread. setState and addStateListener
 * record their work under a shared lock; if no thread is already delivering, the caller becomes
 * the deliverer and runs update, otherwise it wakes that thread. update greets new listeners
 * through onListenerAdded and reports states through notifyStateChanged, outside the lock, until
 * nothing is left. The scheme decides whether intermediate states are skipped, collapsed or all
 * reported.
 */
package com.pv.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AbstractStateManager keeps track of an application defined state and notifies its
 * listeners of state changes according to a {@link NotificationScheme}.
 */
public abstract class AbstractStateManager<STATE, LISTENER> implements StateManager<STATE, LISTENER>
{
    public enum NotificationScheme
    {
        /**
         * Reports only the newest state at delivery time, so quick changes A to B to C may reach
         * listeners as a single A to C.
         */
        LATEST(false, false, false),
        /**
         * Queues changes but trims loops: starting from reported A, setting B, C, then B leaves
         * the queue as [B], and going back to A empties it.
         */
        SHORTEST(true, false, false),
        /**
         * Queues every change, so A to B, C, B is reported as three notifications.
         */
        ALL(true, true, false),

        /**
         * The _THREADED variants deliver on a background thread started by the constructor instead
         * of on the calling thread.
         */
        LATEST_THREADED(false, false, true),
        SHORTEST_THREADED(true, false, true),
        ALL_THREADED(true, true, true);

        private final boolean mUseQueue;
        private final boolean mPostAll;
        private final boolean mUseThread;

        private NotificationScheme(boolean useQueue, boolean postAll, boolean useThread)
        {
            mUseQueue = useQueue;
            mPostAll = postAll;
            mUseThread = useThread;
        }
    }

    /**
     * Body of the background delivery thread: it waits on the shared lock until a manager is
     * handed over in mManager, runs its update, and exits once closed with nothing left to report,
     * so pending notifications still go out after close.
     */
    private static class Runner implements Runnable
    {
        private final Object mLock;
        private AbstractStateManager<?, ?> mManager;
        private boolean mClosed;

        private Runner(Object lock)
        {
            mLock = lock;
        }

        @Override
        public void run()
        {
            for (;;)
            {
                // Wait for another notification request being needed, but don't fail if
                // we're interrupted.
                synchronized (mLock)
                {
                    if (mManager == null && mClosed)
                        return;

                    boolean upToDate = (mManager == null || mManager.isUpToDate());
                    if (upToDate)
                    {
                        mManager = null;
                        if (!mClosed) try
                        {
                            mLock.wait();
                        }
                        catch (InterruptedException ignore)
                        {
                        }
                        continue;
                    }
                }
                // Runs outside the lock so setState callers are not blocked while listeners run;
                // update(true) leaves mHandlingNotifications set, so later changes keep being
                // handed to this thread.
                mManager.update(true);
            }
        }
    }

    private final NotificationScheme mScheme;
    private final List<LISTENER> mListeners = new CopyOnWriteArrayList<LISTENER>();
    /**
     * Listeners added but not yet greeted through onListenerAdded; update moves them into
     * mListeners one at a time.
     */
    private final List<LISTENER> mNewListeners = new LinkedList<LISTENER>();

    private final Object mLock = new Object();

    /**
     * Application state.
     */
    private STATE mState;

    /**
     * Most recently reported state.
     */
    private STATE mReportedState;
    /**
     * Null unless the scheme queues; consecutive entries differ because setState ignores a state
     * equal to the current one.
     */
    private LinkedList<STATE> mPendingNotifications;
    /**
     * True while some thread is inside update; in threaded schemes it stays true for the manager's
     * lifetime, so callers never deliver themselves.
     */
    private boolean mHandlingNotifications;
    private Runner mRunner;

    private boolean mClosed;

    public AbstractStateManager(NotificationScheme scheme, STATE initialState)
    {
        mScheme = scheme;
        mReportedState = initialState;

        mState = initialState;

        if (mScheme.mUseQueue)
            mPendingNotifications = new LinkedList<STATE>();

        if (mScheme.mUseThread)
        {
            mHandlingNotifications = true;
            mRunner = new Runner(mLock);
            new Thread(mRunner).start();
        }
    }

    @Override
    public STATE getState()
    {
        return mState;
    }

    public STATE getReportingState()
    {
        return mReportedState;
    }

    @Override
    public void setState(STATE state)
    {
        synchronized (mLock)
        {
            // Setting the current state again does nothing, even after close.
            if (ObjectUtils.equal(mState, state))
                return;

            if (mClosed)
                throw new IllegalStateException("already closed");

            mState = state;
            if (mScheme.mUseQueue)
            {
                if (!mScheme.mPostAll)
				{
                    if (ObjectUtils.equal(mReportedState, state))
                    {
                        mPendingNotifications.clear();
                        return;
                    }

					// If the state is already queued, everything after it is dropped, keeping the
					// shortest route to this state.
					int idx = mPendingNotifications.indexOf(state);
					if (idx >= 0)
					{
                        ListIterator<STATE> iter = mPendingNotifications.listIterator(idx);
					    iter.next();
						while (iter.hasNext())
                        {
							iter.next();
							iter.remove();
						}
						return;
					}
				}

				mPendingNotifications.add(state);
			}

			// Another thread is delivering, so it is woken (and the runner is given this manager)
			// to pick up the change instead of delivering concurrently.
			if (mHandlingNotifications)
			{
				if (mRunner != null)
					mRunner.mManager = this;
				mLock.notifyAll();
				return;
			}

			mHandlingNotifications = true;
		}

		// The calling thread delivers synchronously, outside the lock, until nothing remains.
		update(false);
	}

	@Override
	public void addStateListener(LISTENER listener)
	{
		if (listener == null)
			throw new NullPointerException();

		synchronized (mLock)
		{
			if (mListeners.contains(listener) || mNewListeners.contains(listener))
				return;

			mNewListeners.add(listener);

			if (mHandlingNotifications)
			{
				if (mRunner != null)
					mRunner.mManager = this;
				mLock.notifyAll();
				return;
			}

			mHandlingNotifications = true;
		}

		update(false);
	}

	@Override
	public void removeStateListener(LISTENER listener)
	{
		synchronized (mLock)
		{
			// The iterator taken in update is a snapshot of the CopyOnWriteArrayList, so a
			// listener removed mid-delivery may still get the notification in progress.
			mListeners.remove(listener);
			mNewListeners.remove(listener);
		}
	}

	@Override
	public void removeAllStateListeners()
	{
		synchronized (mLock)
		{
			mListeners.clear();
			mNewListeners.clear();
		}
	}

    /**
     * Hook called on the delivery thread with the last reported state, before the new listener
     * receives any change notification.
     */
    protected void onListenerAdded(LISTENER listener, STATE currentState)
    {
    }

	/**
	 * Call this method to close and cleanup this instance.
	 */
	public void close()
	{
		// After this, setState throws; the runner stops once everything pending has been reported.
		if (!mClosed)
		{
			synchronized (mLock)
			{
				mClosed = true;
				if (mRunner != null)
					mRunner.mClosed = true;
				mLock.notifyAll();
			}
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		close();
	}

	/**
	 * True when listeners have seen the current state, no queued state remains and no new listener
	 * awaits greeting.
	 */
	private boolean isUpToDate()
	{
		return ObjectUtils.equal(mState, mReportedState)
		&& (mPendingNotifications == null || mPendingNotifications.isEmpty())
		&& mNewListeners.isEmpty();
	}

	/**
	 * keepRunning becomes mHandlingNotifications on exit: false lets the next caller deliver, true
	 * keeps work routed to the runner.
	 */
	private void update(boolean keepRunning)
	{
		for (;;)
		{
		    LISTENER newListener = null;
		    synchronized (mLock)
		    {
		        // New listeners are handled one per pass, ahead of any state report.
		        if (!mNewListeners.isEmpty())
		        {
		            newListener = mNewListeners.remove(0);
		            mListeners.add(newListener);
		        }
		    }
		    if (newListener != null)
                onListenerAdded(newListener, mReportedState);

		    else
		    {
		        STATE oldState = mReportedState;
		        STATE state;
		        Iterator<LISTENER> listeners;

		        synchronized (mLock)
		        {
		            if (isUpToDate())
		            {
		                mHandlingNotifications = keepRunning;
		                return;
		            }

		            state = mState;
		            // With a queue, the oldest queued state is reported rather than the latest
		            // one.
		            if (mPendingNotifications != null && !mPendingNotifications.isEmpty())
		                state = mPendingNotifications.remove();

		            // Skipped so listeners never receive a change from a state to itself.
		            if (ObjectUtils.equal(mReportedState, state))
		                continue;

		            mReportedState = state;
		            listeners = mListeners.iterator();
		        }

		        while (listeners.hasNext())
		            notifyStateChanged(listeners.next(), oldState, mReportedState);
		    }
		}
	}

	/**
	 * Called for each listener whenever a state change is reported.
	 */
	protected abstract void notifyStateChanged(LISTENER listener, STATE oldState, STATE newState);
}
