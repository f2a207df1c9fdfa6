/*
 * Base for asynchronous command handlers that keeps each pending handler in a static registry
 * guarded by a lock. A handler registers itself on construction and leaves the registry in
 * notifyResult or release; notifyResult also clears the listener, so later calls on the same
 * handler deliver nothing. onContextsInvalid fails every handler still registered with
 * CONTEXT_CLOSED. cancel and setTimeout forward the operation ID to native calls only while the
 * validation counter matches the value seen at construction.
 */
package com.pv.twonky.mediacontrol;

import com.pv.nmc.tm_nmc_common_j;
import com.pv.types.tm_int32_class_j;

import java.util.IdentityHashMap;
import java.util.Map;

abstract class AsyncHandlerBase<DATA> implements AsyncOperation
{
    static final String TAG = "AsyncHandler";
    private static final Object lock = new Object();
    /**
     * An IdentityHashMap used as a set keyed by reference; each value is the handler itself.
     */
    private static Map<AsyncHandlerBase<?>, Object> sAllHandlers = new IdentityHashMap<AsyncHandlerBase<?>, Object>();

    static int toInt(long aValue) // clamps values that are not in the range of int
    {
        // Example: 5000000000 becomes Integer.MAX_VALUE and -5000000000 becomes Integer.MIN_VALUE.
        return aValue > Integer.MAX_VALUE ? Integer.MAX_VALUE : aValue < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) aValue;
    }

    static void onContextsInvalid()
    {
        Map<AsyncHandlerBase<?>, Object> oldHandlers;
        synchronized (lock)
        {
            // Swapping in a new map under the lock and notifying outside it runs listeners without
            // holding the lock, and each notifyResult removal then touches only the new map.
            oldHandlers = sAllHandlers;
            sAllHandlers = new IdentityHashMap<AsyncHandlerBase<?>, Object>();
        }
        for (AsyncHandlerBase<?> handler : oldHandlers.keySet())
        {
            handler.notifyResult(MediaControlResult.CONTEXT_CLOSED, null);
        }
    }

    /**
     * Starts at 0 and is handed out by getIdHolder; cancel and setTimeout pass its current Value
     * as the operation ID.
     */
    private tm_int32_class_j mIdHolder = new tm_int32_class_j(0);
    private AsyncListener<? super DATA> mListener;
    /**
     * Snapshot of the validation counter; checkValid compares it with the current one.
     */
    private int mValidAt = ContextBaseImpl.sValidation;
    private AsyncOperation mThis = this; // defaults to this, but may be replaced by wrap()

    protected AsyncHandlerBase(AsyncListener<? super DATA> aListener)
    {
        this.mListener = aListener;
        synchronized (lock)
        {
            sAllHandlers.put(this, this);
        }
    }

    AsyncOperation wrap()
    {
        // After this the listener receives the returned wrapper as its operation instead of the
        // handler itself.
        mThis = TraceMode.wrap(this, TAG);
        return mThis;
    }

    tm_int32_class_j getIdHolder()
    {
        return mIdHolder;
    }

    void notifyResult(MediaControlResult displayResult, DATA result)
    {
        synchronized (lock)
        {
            sAllHandlers.remove(this);
        }
        AsyncListener<? super DATA> listener = mListener;
        mListener = null;
        if (listener != null) listener.onAsyncResult(mThis, displayResult, result);
    }

    @Override
    public boolean cancel()
    {
        if (!checkValid()) return false;
        return MediaControlResult.check(tm_nmc_common_j.tm_nmc_cancel_async_command(mIdHolder.Value));
    }

    @Override
    public boolean setTimeout(long aTimeoutMillis)
    {
        if (!checkValid()) return false;
        return MediaControlResult.check(tm_nmc_common_j.tm_nmc_set_async_timeout(mIdHolder.Value, toInt(aTimeoutMillis)));
    }

    private boolean checkValid()
    {
        boolean valid = ContextBaseImpl.sValidation == mValidAt;
        // On a mismatch CONTEXT_CLOSED is recorded as the last result and false is returned
        // without any native call.
        if (!valid) MediaControlResult.setLastResult(MediaControlResult.CONTEXT_CLOSED);
        return valid;
    }

    /**
     * Drops the handler without notifying its listener.
     */
    void release()
    {
        synchronized (lock)
        {
            sAllHandlers.remove(this);
        }
        mListener = null;
    }
}
