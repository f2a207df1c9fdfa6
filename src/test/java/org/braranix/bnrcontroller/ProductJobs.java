/*
 * Shared base for the product job tests. start launches the app through AppStart and stores the
 * main activity, the application and the speaker in fields that every helper reads, so it must run
 * first. connected and selected wait on the app's product controller, and every wait goes through
 * the await polling loop. awaitSpeaker runs a condition inside the speaker's monitor. The
 * remaining helpers convert between browse items, queue items and names, read the speaker's stored
 * favourites, or send HTTP requests straight to the speaker's port.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.ISource;

import org.braranix.productcontroller.product.IProduct;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;

import com.braranix.app11.App11Application;
import com.braranix.app11.start.AppStart;
import com.braranix.app11.ui.Screens;

import standin.product.StandInProduct;

/**
 * The product jobs, each from the app's start (AppStart: the manifest's application, the stand-ins, the launcher to the main
 * screen) against the speaker stand-in the start brings up, through the controllers the app built and, where the main screen
 * offers the job, its taps. Each job is a class of its own, run in a JVM of its own (surefire does not reuse forks), as the
 * app starts once a process.
 */
abstract class ProductJobs {
	protected App11Application app;
	protected Activity main;
	protected StandInProduct speaker;

	protected void start() throws Exception {
		main = AppStart.start(null).get();
		app = (App11Application) main.getApplication();
		speaker = AppStart.speaker;
	}

	/** Waits until the product with this MAC is listed and connected. */
	protected IProduct connected(final String mac) throws Exception {
		return await(() -> {
			IProduct p = app.getProductControllerInstance().getProductForProductId(mac);
			// Gives null while the product is unknown, has no renderer yet or is not connected,
			// which keeps await polling.
			return p != null && p.getRenderer() != null && p.getRenderer().isConnected() ? p : null;
		}, 20000);
	}

	/** Taps the product's renderer tab on the main screen and waits until the app has it as the selected product. */
	protected IProduct selected(String mac) throws Exception {
		final IProduct product = connected(mac);
		Screens.tapTab(main, mac);
		// Compared by identity: the selected product must be the very object connected returned.
		return await(() -> app.getProductControllerInstance().getSelectedProduct() == product ? product : null, 10000);
	}

	/** Polls the condition (running the main looper between polls) until it gives a non-null, non-false value. */
	protected static <T> T await(Callable<T> condition, long timeoutMs) throws Exception {
		long until = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// The main looper runs before each check so callbacks posted to it can change what the
			// condition sees.
			ShadowLooper.idleMainLooper();
			T value = condition.call();
			// Boolean results count only when true, other results whenever non-null, so one loop
			// serves both yes/no checks and lookups that return the found object.
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			// The deadline is checked after each poll, so a condition met at the last poll still
			// succeeds; a wait can overrun by one poll plus the 100 ms sleep.
			if (System.currentTimeMillis() > until)
				throw new AssertionError("timed out waiting");
			Thread.sleep(100);
		}
	}

	protected void awaitSpeaker(final Callable<Boolean> condition) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Conditions read the speaker's queue and flags, so they hold its monitor, the
				// same one the tests take when they change playNow or the queue.
				synchronized (speaker) {
					return condition.call();
				}
			}
		}, 10000);
	}

	protected static IPlayQueueObject queued(BrowseData item) {
		PlayQueueTrack track = new PlayQueueTrack();
		// Only the browse item's metadata is wrapped; the BrowseData itself is not passed to the
		// queue.
		track.setWrappedObject(item.getMetadata());
		return track;
	}

	protected BNRSource musicSource(final IProduct product) throws Exception {
		return await(() -> {
			// Gives the first BNRSource among the product's sources and waits while none is
			// listed.
			for (ISource s : product.getSources())
				if (s instanceof BNRSource)
					return (BNRSource) s;
			return null;
		}, 10000);
	}

	protected static int indexOfId(List<BrowseData> list, String id) {
		for (int i = 0; i < list.size(); i++)
			if (id.equals(list.get(i).getId()))
				return i;
		// Fails the test when no item has the id, instead of returning an index.
		throw new AssertionError(id + " not listed");
	}

	protected static List<String> browseNames(List<BrowseData> list) {
		List<String> names = new ArrayList<String>();
		for (BrowseData b : list)
			names.add(b.getMetadata().getTitle());
		return names;
	}

	protected List<String> stationNames() throws Exception {
		List<String> names = new ArrayList<String>();
		// Reads the speaker's favourites under key "1" and takes each entry's station name in
		// stored order.
		for (org.json.JSONObject s : speaker.favorites.get("1"))
			names.add(s.getJSONObject("station").getString("name"));
		return names;
	}

	protected void press(String method, String path, String body) throws Exception {
		// Sends the request to the speaker's HTTP port on the local host, as a second controller
		// would, and fails unless it answers 200.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + speaker.getPort() + path).openConnection();
		c.setRequestMethod(method);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}
}
