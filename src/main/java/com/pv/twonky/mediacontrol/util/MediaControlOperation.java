/*
 * Bridges the callback of an AsyncOperation to the AsyncResultHandler outcome and fans that
 * outcome out to registered CompletionListeners together with their attachments. onAsyncResult
 * maps the result code to notifyDone, notifyCanceled or notifyFailed, whose onDone, onCanceled or
 * onFailed hooks take the listener map once and record the outcome. A null mListeners marks the
 * operation as finished, and listeners added after that are called at once with the stored
 * mResult. Timeouts are passed to the listeners without finishing the operation. setOperation must
 * be called before setTimeout or cancel, which use mOp.
 */
package com.pv.twonky.mediacontrol.util;

import com.pv.twonky.mediacontrol.AsyncListener;
import com.pv.twonky.mediacontrol.AsyncOperation;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.util.AsyncResultHandler;
import com.pv.util.Log;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class MediaControlOperation<DATA> extends AsyncResultHandler<DATA> implements AsyncListener<DATA> {

	private static final String TAG = "MediaControlOperation";

	private AsyncOperation mOp;
	private Object lock = new Object();
	/**
	 * Keyed by reference, so adding the same listener twice keeps only its last attachment, while
	 * equal but distinct listeners are kept apart.
	 */
	private Map<CompletionListener<? super DATA, Object>, Object> mListeners = new IdentityHashMap<CompletionListener<? super DATA, Object>, Object>();
	private MediaControlResult mResult = null;	

	public void setOperation(AsyncOperation operation) {
		mOp = operation;
	}

    public <CONTEXT> void addCompletionListener(CompletionListener<? super DATA, CONTEXT> listener,
            CONTEXT attachment) {
        // The null check comes before taking the lock, so a null listener is never stored.
        if (listener == null) throw new NullPointerException();

        boolean notify = false;
        synchronized (lock) {
        	// The choice is made under the lock, but the callback below runs outside it, so
        	// listener code never runs while the lock is held.
        	notify = (mListeners == null);
        	if (!notify) {
                @SuppressWarnings("unchecked")
				CompletionListener<? super DATA, Object> objListener =
            		(CompletionListener<? super DATA, Object>) listener;
                @SuppressWarnings("unchecked")
				Object objAttachment = (Object) attachment;
        		mListeners.put(objListener, objAttachment);
        	}
        }
        if (notify) {
        	// operation already done, notify immediately
        	if (mResult == MediaControlResult.SUCCESS) {
        		listener.onCompleted(this, attachment);
        	} else if (mResult == MediaControlResult.CANCELED) {
        		listener.onCanceled(this, attachment); 
        	} else {
        		listener.onFailed(this, attachment, mResult);
        	}
        }
    }
    
    /**
     * Once the operation has finished, removal does nothing.
     */
    public void removeCompletionListener(CompletionListener<? super DATA, ?> listener) {
    	synchronized (lock) {
        	if (mListeners != null) {
        		mListeners.remove(listener);
        	}
        }
    }

    public boolean setTimeout(long timeout) {
    	return mOp.setTimeout(timeout);
    }
    
    @Override
    protected boolean doCancel(boolean mayInterruptIfRunning) {
    	return mOp.cancel();
    }

    /**
     * Hands out the listener map and stores the result in one locked step, so
     * addCompletionListener sees either a live map or a finished operation with its result.
     */
    private Map<CompletionListener<? super DATA, Object>, Object> takeListeners(
    		MediaControlResult result)
    {
        synchronized (lock) {
            Map<CompletionListener<? super DATA, Object>, Object> listeners = mListeners;
            mListeners = null;
            mResult = result;
            return listeners;
        }
    }

    @Override
    protected void onDone(DATA result) {

    	Map<CompletionListener<? super DATA, Object>, Object> listeners =
    		takeListeners(MediaControlResult.SUCCESS);
    	
    	for (Entry<CompletionListener<? super DATA, Object>, Object> entry : listeners.entrySet()) {
    		entry.getKey().onCompleted(this, entry.getValue());
    	}
    }
    
    @Override
    protected void onCanceled(CancellationException e) {

    	Map<CompletionListener<? super DATA, Object>, Object> listeners =
    		takeListeners(MediaControlResult.CANCELED);
    	
    	for (Entry<CompletionListener<? super DATA, Object>, Object> entry : listeners.entrySet()) {
    		entry.getKey().onCanceled(this, entry.getValue());
    	}
    }
    
    @Override
    protected void onFailed(ExecutionException e) {
        
    	Map<CompletionListener<? super DATA, Object>, Object> listeners =
    		takeListeners(((MediaControlException)e.getCause()).getResult());

    	for (Entry<CompletionListener<? super DATA, Object>, Object> entry : listeners.entrySet()) {
    		entry.getKey().onFailed(this, entry.getValue(), mResult);
    	}
    }

	@Override
	public void onAsyncResult(AsyncOperation operation, MediaControlResult result, DATA value) {
		try {
			if (result == MediaControlResult.SUCCESS) {
				notifyDone(value);
			} else if (result == MediaControlResult.CANCELED) { 
				notifyCanceled();
		    } else if (result == MediaControlResult.TIMEOUT) {

		    	@SuppressWarnings("unchecked")
				Map.Entry<CompletionListener<? super DATA, Object>, Object>[] entries;
		    	
		    	// The entries are copied under the lock so listeners run without it and may add or
		    	// remove themselves; they stay registered, so a timeout can still be followed by
		    	// the final outcome.
		    	synchronized (lock) {
		        	if (mListeners == null) {
		        		entries = new Map.Entry[0];
		        	} else {
		        		entries = mListeners.entrySet().toArray(new Map.Entry[mListeners.size()]);
		        	}
		        }
		    	
		    	for (Map.Entry<CompletionListener<? super DATA, Object>, Object> entry : entries) {
		    		entry.getKey().onTimeout(this, entry.getValue());
		    	}
		    } else { 
				notifyFailed(new MediaControlException(result));
			}
		} catch (Exception e) {
			Log.w(TAG, "Exception in resultCallback", e);
		}
	}

    interface CompletionListener<DATA, CONTEXT> {
		public void onCompleted(MediaControlOperation<? extends DATA> op, CONTEXT context);
        public void onFailed(MediaControlOperation<? extends DATA> op, CONTEXT context, MediaControlResult result);
        public void onCanceled(MediaControlOperation<? extends DATA> op, CONTEXT context);
		public void onTimeout(MediaControlOperation<? extends DATA> op, CONTEXT context);
    }

}
