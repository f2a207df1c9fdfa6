/*
 * Runs a Runnable on the Android main thread through a Handler on the main Looper: directly when
 * already there, otherwise by posting it, optionally blocking the caller until it finishes.
 */
package com.pv.util.impl;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtilsImpl {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isOnUiThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void runOnUiThread(final Runnable runner, boolean waitUntilDone) {
        if (isOnUiThread()) {
            runner.run();
        } else if (!waitUntilDone) {
            handler.post(runner);
        } else {
            final Object lock = new Object();

            // The caller holds the lock while posting, and wait releases it. The posted task
            // cannot enter its block before then, so notifyAll cannot come before the caller
            // waits.
            synchronized (lock) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (lock) {
                            try {
                                runner.run();
                            } finally {
                                lock.notifyAll();
                            }
                        }
                    }
                });

                try{
                    lock.wait();
                } catch (InterruptedException e) {}

            }
        }
    }
}
