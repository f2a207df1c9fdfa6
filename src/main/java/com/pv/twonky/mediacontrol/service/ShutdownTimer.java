/*
 * Background thread that waits a set number of milliseconds and then calls the listener's
 * onTimeout, unless cancel() first sets the shared mCancel flag under mLock and wakes the waiting
 * thread, in which case onCancel is reported instead.
 */
package com.pv.twonky.mediacontrol.service;

import java.util.concurrent.TimeUnit;

public class ShutdownTimer extends Thread {

	private long mWaitTime = 0;
	private final Object mLock = new Object();
	private Boolean mCancel = false;
	private ShutdownTimerListener mListener;

	public interface ShutdownTimerListener {
		public void onTimeout();
		public void onCancel();
	}
	

	public ShutdownTimer(int waitTime, TimeUnit unit, ShutdownTimerListener listener) {
		super();
		if (unit == null) {
			throw new IllegalArgumentException("Time unit must not be null");
		} else {
			// The wait is kept in milliseconds, so (5, SECONDS) gives 5000.
			mWaitTime = unit.toMillis((long) waitTime);
		}
		mCancel = false;
		mListener = listener;
	}
	
	public ShutdownTimer(int waitTime, ShutdownTimerListener listener) {
		this(waitTime, TimeUnit.MILLISECONDS, listener);
	}
	
	@Override
	public void run() {
		super.run();
		long now = System.currentTimeMillis();
		long then = now + mWaitTime;
		// The remaining time is recomputed on each pass because wait can return early; interrupts
		// are swallowed, so only cancel() or the deadline ends the loop.
		while (!mCancel && (System.currentTimeMillis() < then)) {
			try {
				synchronized (mLock) {
					long left = then - System.currentTimeMillis();
					if (left > 0) {
						mLock.wait(left);
					}
				}
			} catch (InterruptedException e) {
				// ignore
			}
		}
		if (mListener != null) {
			if (!mCancel) {
				mListener.onTimeout();
			} else {
				mListener.onCancel();
			}
		}
	}
	
	/**
	 * Notifying under mLock wakes run() at once instead of letting it sleep out the remaining
	 * time.
	 */
	public void cancel() {
		synchronized (mLock) {
			mCancel = true;
			mLock.notifyAll();
		}
		if (mListener != null) {
			mListener.onCancel();
		}
	}
	
}
