/*
 * Static thread helpers. Both runOnUiThread overloads hand the runnable to ThreadUtilsImpl, and
 * the one-argument form passes false for waitUntilDone. sleep and wait swallow
 * InterruptedException but set the interrupt flag again, so code further up can still see it.
 */
package com.pv.util;

import com.pv.util.impl.ThreadUtilsImpl;

/**
 * Thread helpers; the UI-thread work is done by {@link ThreadUtilsImpl}.
 */
public class ThreadUtils {

    public static void runOnUiThread(Runnable runner) {
        ThreadUtilsImpl.runOnUiThread(runner, false);
    }

    public static void runOnUiThread(Runnable runner, boolean waitUntilDone) {
        ThreadUtilsImpl.runOnUiThread(runner, waitUntilDone);
    }

    /** Sleeps; an interrupt ends the sleep early and keeps the thread's interrupt flag. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits on a lock the caller holds; an interrupt ends the wait and keeps the interrupt flag. */
    public static void wait(Object lock) {
        try {
            // Object.wait throws IllegalMonitorStateException unless the caller holds the lock's
            // monitor, and it can return on any wakeup, so callers loop on their own condition.
            lock.wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
