/*
 * AsyncTask that blocks a background thread on the service's waitForTwonkyToStart and then reports
 * the outcome to a listener from onPostExecute, which AsyncTask runs on the main thread. Both the
 * service and the listener are held only weakly, so the task does not keep them alive; if either
 * has been collected, the outcome is dropped. Callers start it with waitForTwonky().
 */
package com.pv.twonky.mediacontrol.service;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.pv.twonky.mediacontrol.MediaControlResult;

import java.lang.ref.WeakReference;

public class TwonkyInitializer extends AsyncTask<Void, Void, TwonkyBaseService.MediaControlInitState> {

	public interface TwonkyInitializerListener {
		public void onTwonkyStarted();
		public void onTwonkyNotStarted(TwonkyBaseService.MediaControlInitState initState, MediaControlResult startupError, String startupErrorMsg);
	}

	private WeakReference<TwonkyInitializerListener> mListenerRef = null;
	private WeakReference<TwonkyBaseService> mServiceRef = null;
	
	public TwonkyInitializer(TwonkyBaseService act, TwonkyInitializerListener listener) { 
		mServiceRef = new WeakReference<TwonkyBaseService>(act);
		mListenerRef = new WeakReference<TwonkyInitializerListener>(listener);
	}
	
	@Override
	protected TwonkyBaseService.MediaControlInitState doInBackground(Void... arg0) {
		final TwonkyBaseService service = mServiceRef.get();
		if (service != null) {
			return service.waitForTwonkyToStart();
		} else {
			// A null result is not STARTED, so it takes the not-started branch in onPostExecute.
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(TwonkyBaseService.MediaControlInitState result) {
		super.onPostExecute(result);
		final TwonkyInitializerListener listener = mListenerRef.get();
		if (listener != null) {
			// Calling equals on the constant also handles a null result.
			if (TwonkyBaseService.MediaControlInitState.STARTED.equals(result)) {
				listener.onTwonkyStarted();
			} else {
				final TwonkyBaseService service = mServiceRef.get();
				// The startup error and reason come from the service, so without it the listener
				// is not told.
				if (service != null) {
					listener.onTwonkyNotStarted(result, service.getStartupError(), service.getFailedReason());
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void waitForTwonky() {
		// From Honeycomb on, execute() runs tasks one at a time, so the thread pool keeps this
		// long wait from holding up other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			execute();
		}
	}
}
