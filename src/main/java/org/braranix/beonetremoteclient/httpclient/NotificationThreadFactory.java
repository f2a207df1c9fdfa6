/*
 * Produces non-daemon, low-priority threads named from a prefix and a counter. Each thread reports
 * uncaught exceptions back to the factory, whose subclasses supply uncaughtException.
 */
package org.braranix.beonetremoteclient.httpclient;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationThreadFactory implements ThreadFactory, Thread.UncaughtExceptionHandler {

	/**
	 * Static, so names are numbered across all factories: "a-1", then "b-2".
	 */
	private final static AtomicInteger poolNumber = new AtomicInteger(1);
	private String prefix = "";
	
	public NotificationThreadFactory(String prefix) {
		this.prefix = prefix;
	}
	
	public Thread newThread(Runnable r) {
        Thread t = new Thread(r, this.prefix + "-" + poolNumber.getAndIncrement());
        if (t.isDaemon()) {
			t.setDaemon(false);
		}
        // Priority 3 lies between Thread.MIN_PRIORITY (1) and NORM_PRIORITY (5).
        t.setPriority(3);
        t.setUncaughtExceptionHandler(this);
        return t;
    }
}
