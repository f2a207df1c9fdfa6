/*
 * Gives threads a name of the form prefix-number, for example "net-1". They are non-daemon and run
 * at priority 3.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Thread factory creating named, non-daemon threads
 */
public class BNRThreadFactory implements ThreadFactory {

	/**
	 * Static, so the numbers go on rising across every factory instance.
	 */
	private static final AtomicInteger poolNumber = new AtomicInteger(1);     
	private String prefix = "";

	public BNRThreadFactory(String threadPrefix) {
		this.prefix = threadPrefix;

	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, prefix + "-" + poolNumber.getAndIncrement());             
		if (t.isDaemon())                 
			t.setDaemon(false);             
		t.setPriority(3);             
		return t;         
	}

}
