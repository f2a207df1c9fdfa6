/*
 * Future whose outcome is pushed in from outside: producing code calls notifyDone, notifyFailed or
 * notifyCanceled, and only the first of these takes effect. That call wakes threads blocked in get
 * and then runs the matching onDone, onFailed or onCanceled hook. cancel asks the subclass through
 * doCancel and, if it reports success, completes the future as canceled.
 */
package com.pv.util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AsyncResultHandler<T> implements Future<T>
{
	private Object lock = new Object();
	private T mResult;
	private ExecutionException mExecutionException;
	private volatile CancellationException mCancellationException;
	private volatile boolean mDone;

	protected AsyncResultHandler()
	{
	}

    @Override
	public boolean cancel(boolean mayInterruptIfRunning)
	{
		synchronized (lock)
		{
			// notifyCanceled runs here while cancel still holds the lock, so in this path
			// onCanceled is called under it.
			if (!mDone && doCancel(mayInterruptIfRunning))
				notifyCanceled();
		}
		// True if the future ended canceled, including through an earlier notifyCanceled; false if
		// it completed otherwise or doCancel declined.
		return mCancellationException != null;
	}

    @Override
	public T get() throws InterruptedException, ExecutionException
    {
        T result = null;
        try
        {
            // Integer.MAX_VALUE milliseconds is about 24.8 days; if that passes, the timeout is
            // swallowed and null is returned.
            result = get(Integer.MAX_VALUE, TimeUnit.MILLISECONDS);
        }
        catch (TimeoutException ignore)
        {
        }
        return result;
    }

    @Override
	public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
    {
        long now = System.currentTimeMillis();
        long millis = unit.toMillis(timeout);
        // Clamps the deadline to Long.MAX_VALUE so a huge timeout cannot overflow into the past.
        long endTime = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis;
        long delay;
        synchronized (lock)
		{
			while (!mDone)
			{
			    // Recomputed on each pass because wait can return early; a remaining time of zero
			    // or less, e.g. a timeout of 0 on an unfinished future, throws TimeoutException.
			    delay = endTime - System.currentTimeMillis();
				if (delay <= 0)
					throw new TimeoutException();
				lock.wait(delay);
			}
			if (mCancellationException != null)
				throw mCancellationException;
			if (mExecutionException != null)
				throw mExecutionException;
			return mResult;
		}
	}

    @Override
	public boolean isCancelled()
	{
		return mCancellationException != null;
	}

    @Override
	public boolean isDone()
	{
		return mDone;
	}

	/**
	 * Only the first completion counts, e.g. a notifyFailed after notifyDone is ignored; onDone
	 * runs after the synchronized block is left.
	 */
	public final void notifyDone(T value)
	{
		boolean notify = false;
		synchronized (lock)
		{
			if (!mDone)
			{
				mResult = value;
				mDone = true;
				notify = true;
				lock.notifyAll();
			}
		}

		if (notify)
			onDone(value);
	}

	public final void notifyFailed(Throwable throwable)
	{
		boolean notify = false;
		synchronized (lock)
		{
			if (!mDone)
			{
                mExecutionException = new ExecutionException(throwable);
				mDone = true;
				notify = true;
				lock.notifyAll();
			}
		}

		if (notify)
			onFailed(mExecutionException);
	}

	public final void notifyCanceled()
	{
		boolean notify = false;
		synchronized (lock)
		{
			if (!mDone)
			{
			    mCancellationException = new CancellationException();
				mDone = true;
				notify = true;
				lock.notifyAll();
			}
		}

		if (notify)
			onCanceled(mCancellationException);
	}

	/**
	 * Called to help with canceling an async operation. This should not block
	 * this thread!
	 * 
	 * @param mayInterruptIfRunning True if an attempt to cancel the operation
	 *        should be performed, such as by interrupting any ongoing work.
	 * @return <code>true</code> if the operation was definitely canceled, and
	 *         {@link #onCanceled(CancellationException)} will be called, or <code>false</code> if
	 *         the cancel attempt failed, or the operation has already
	 *         completed.
	 */
	protected abstract boolean doCancel(boolean mayInterruptIfRunning);

	protected abstract void onDone(T result);
	
	protected abstract void onFailed(ExecutionException ee);
	
	protected abstract void onCanceled(CancellationException ce);
}
