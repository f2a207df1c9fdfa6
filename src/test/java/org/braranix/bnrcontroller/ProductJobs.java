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
import org.junit.After;

import standin.product.StandInProduct;

/**
 * The product jobs, each from the app's start against a stand-in product on this machine. Each job is a class of its own, run
 * in a JVM of its own (surefire does not reuse forks), as the app starts once a process.
 */
abstract class ProductJobs {
	protected ProductApp app;
	protected StandInProduct speaker;

	/** MACs unique to this run, so that products of other runs on this machine are told apart. */
	protected static final String RUN = String.format("02:%02x:%02x:%02x:%02x", (int) (Math.random() * 256), (int) (Math.random() * 256),
			(int) (Math.random() * 256), (int) (Math.random() * 256));

	protected void start(String name, int job) throws Exception {
		speaker = new StandInProduct(name, String.format("%s:%02x", RUN, job), "BEOPLAY_A9_MK2");
		speaker.start();
		app = new ProductApp();
	}

	@After
	public void stop() throws Exception {
		if (app != null)
			app.stop();
		if (speaker != null) {
			speaker.stop();
		}
	}

	protected void awaitSpeaker(final Callable<Boolean> condition) throws Exception {
		ProductApp.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				synchronized (speaker) {
					return condition.call();
				}
			}
		}, 10000);
	}

	protected static IPlayQueueObject queued(BrowseData item) {
		PlayQueueTrack track = new PlayQueueTrack();
		track.setWrappedObject(item.getMetadata());
		return track;
	}

	protected BNRSource musicSource(final IProduct product) throws Exception {
		return ProductApp.await(() -> {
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
		for (org.json.JSONObject s : speaker.favorites.get("1"))
			names.add(s.getJSONObject("station").getString("name"));
		return names;
	}

	protected static List<String> names(List<BrowseData> list) {
		List<String> names = new ArrayList<String>();
		for (BrowseData b : list)
			names.add(b.getMetadata().getTitle());
		return names;
	}

	protected void press(String method, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + speaker.getPort() + path).openConnection();
		c.setRequestMethod(method);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}
}
