/*
 * Singleton that runs each reachability request on a pooled thread. sendRequest files the task's
 * future under the product's MAC string. The task optionally wakes the product, then probes its
 * host and port until a connect works or the deadline passes, drops its own future and reports to
 * the block. cancelProductReachablility and destroy interrupt those futures.
 */
package org.braranix.beonetremoteclient.product;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.helpers.Constants;

/**
 * Checks whether products answer on their HTTP port, optionally waking them first with
 * Wake-on-LAN bursts (BCWolTask). Requests run in the background and are kept per product MAC
 * string so that they can be cancelled; a cancelled request calls no block.
 */
public class BCReachabilityHelper {
	private static final String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
	private static final String CLASS_NAME = "BCReachabilityHelper";
	private static final int PROBE_TIMEOUT_MS = 1000;
	private static final long RETRY_DELAY_MS = 500;
	private static BCReachabilityHelper instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Futures still running, per MAC string; each task removes its own, and a cancel removes the
	 * whole list.
	 */
	private final Map<String, List<Future<?>>> requests = new ConcurrentHashMap<String, List<Future<?>>>();

	public static synchronized BCReachabilityHelper getInstance() {
		if (instance == null)
			instance = new BCReachabilityHelper();
		return instance;
	}

	/** One connection attempt. */
	public void pingProduct(BCProduct product, BCCompletionBlock block) {
		sendRequest(product, 0, false, block);
	}

	/** Tries the product until it answers or the timeout in seconds has passed; wakes it first if asked. */
	public void sendRequest(final BCProduct product, final int timeoutSeconds, final boolean wake, final BCCompletionBlock block) {
		final String key = product.macTostring();
		List<Future<?>> list = requests.get(key);
		if (list == null) {
			list = new CopyOnWriteArrayList<Future<?>>();
			requests.put(key, list);
		}
		final List<Future<?>> productRequests = list;
		// Holding self's lock while submitting and adding keeps the task's finally from removing
		// self[0] before the future is stored and added. Without it the task could remove null and
		// leave its finished future in the list.
		final Future<?>[] self = new Future<?>[1];
		synchronized (self) {
			self[0] = executor.submit(new Runnable() {
				public void run() {
					boolean reachable;
					try {
						if (wake)
							wakeOnLan(product);
						// The long multiplier keeps large timeouts from overflowing int, and the
						// deadline counts from after any waking. With timeoutSeconds 0 the
						// deadline is now, so pingProduct makes exactly one attempt.
						reachable = probeUntil(product, System.currentTimeMillis() + timeoutSeconds * 1000L);
					} catch (InterruptedException e) {
						// Reached after a cancel or shutdown interrupt: the log and the block are
						// skipped, yet finally still drops the future.
						return;
					} finally {
						synchronized (self) {
							productRequests.remove(self[0]);
						}
					}
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, product.getFriendlyName() + " reachable: " + reachable);
					if (block == null)
						return;
					if (reachable)
						block.onCompletionBlockProductReachable(product);
					else
						block.onCompletionBlockProductUnreachable(product);
				}
			});
			productRequests.add(self[0]);
		}
	}

	public void cancelProductReachablility(String macString) {
		// cancel(true) stops tasks not yet started and interrupts running ones, which end at the
		// next interrupt check or sleep in probeUntil or wakeOnLan.
		List<Future<?>> list = requests.remove(macString);
		if (list != null)
			for (Future<?> f : list)
				f.cancel(true);
	}

	public void destroy() {
		synchronized (BCReachabilityHelper.class) {
			if (instance == this)
				instance = null;
		}
		executor.shutdownNow();
		requests.clear();
	}

	private boolean probeUntil(BCProduct product, long deadline) throws InterruptedException {
		while (true) {
			// Socket.connect does not throw InterruptedException, so this check lets a cancel end
			// the loop between failed attempts.
			if (Thread.currentThread().isInterrupted())
				throw new InterruptedException();
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(product.getHostName(), product.getPortNumber()), PROBE_TIMEOUT_MS);
				return true;
			} catch (IOException e) {
				// not answering (yet)
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
			// Gives up if a further try would start at or after the deadline. With a deadline 3000
			// ms away and tries failing at once, tries start at 0, 500, … 2500 ms, then 3000 ≥
			// 3000 returns false.
			if (System.currentTimeMillis() + RETRY_DELAY_MS >= deadline)
				return false;
			Thread.sleep(RETRY_DELAY_MS);
		}
	}

	private void wakeOnLan(BCProduct product) throws InterruptedException {
		BCWolTask wol = new BCWolTask();
		byte[] magic = wol.getMagicData(product.getActiveMacAddress());
		for (int burst = 0; burst < Constants.WOL_BURSTS; burst++) {
			try {
				for (int i = 0; i < Constants.WOL_BURST_PACKETS; i++)
					wol.sendData(magic);
			} catch (IOException e) {
				// A send failure ends only the rest of this burst; the next burst still runs after
				// the delay.
				JLogger.warn(PACKAGE_NAME, CLASS_NAME, "Wake-on-LAN failed: " + e);
			}
			Thread.sleep(Constants.WOL_BURST_DELAY);
		}
	}
}
