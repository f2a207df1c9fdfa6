package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.playbackcomponent.controller.IPlaybackControllerListener;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.main.IProductControllerListener;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.renderer.IRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.product.StandInProduct;

/** The product jobs, each from the app's start against a stand-in product on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
	private StandInProduct speaker;
	private ProductApp app;

	private void start(String name, String mac) throws Exception {
		speaker = new StandInProduct(name, mac, "BEOPLAY_A9_MK2");
		speaker.start();
		app = new ProductApp();
	}

	@After
	public void stop() throws Exception {
		if (app != null)
			app.stop();
		if (speaker != null)
			speaker.stop();
	}

	private void awaitSpeaker(final Callable<Boolean> condition) throws Exception {
		ProductApp.await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				synchronized (speaker) {
					return condition.call();
				}
			}
		}, 10000);
	}

	/** Job 1: discovered, checked reachable, connected and listed as a renderer; disconnected when the product stops. */
	@Test
	public void discoversConnectsListsAndLosesTheProduct() throws Exception {
		start("Kitchen", "00:11:22:33:44:01");
		final IProduct product = app.connected(speaker.mac);
		boolean listed = false;
		for (IRenderer r : app.rendererController.getRenderers())
			listed |= "Kitchen".equals(r.getName()) && speaker.mac.equals(r.getRendererID());
		assertTrue(listed);
		speaker.stop();
		speaker = null;
		ProductApp.await(new Callable<Boolean>() {
			public Boolean call() {
				return !product.getRenderer().isConnected();
			}
		}, 20000);
	}

	/** Job 2: picked as the current renderer, its sources are read and one made active; then it goes to standby. */
	@Test
	public void picksTheRendererSetsTheSourceAndStandby() throws Exception {
		start("Living room", "00:11:22:33:44:02");
		IProduct product = app.selected(speaker.mac);
		assertEquals(product, app.productController.getSelectedProduct());
		assertTrue(((BNRRenderer) product.getRenderer()).getListBNRSourceName().values().contains("Line-in"));
		app.productController.setActiveSource("Line-in");
		awaitSpeaker(new Callable<Boolean>() {
			public Boolean call() {
				return speaker.activeSource.equals("linein:" + speaker.jid);
			}
		});
		app.productController.setPowerStateOfSelectedProduct();
		awaitSpeaker(new Callable<Boolean>() {
			public Boolean call() {
				return speaker.standby;
			}
		});
	}

	/** Job 3: transport commands, volume read, set, stepped and muted on the current renderer. */
	@Test
	public void controlsPlaybackAndVolume() throws Exception {
		start("Study", "00:11:22:33:44:03");
		app.selected(speaker.mac);
		synchronized (speaker) {
			speaker.queue.add(StandInProduct.station("s1", "One", 1).put("id", "pq-a"));
			speaker.queue.add(StandInProduct.station("s2", "Two", 2).put("id", "pq-b"));
			speaker.playNow = 0;
		}
		app.playbackController.resume();
		awaitSpeaker(() -> speaker.playState.equals("play"));
		app.playbackController.next();
		awaitSpeaker(() -> speaker.playNow == 1);
		app.playbackController.previous();
		awaitSpeaker(() -> speaker.playNow == 0);
		app.playbackController.pause();
		awaitSpeaker(() -> speaker.playState.equals("pause"));
		app.playbackController.stop();
		awaitSpeaker(() -> speaker.playState.equals("stop"));
		app.bnrController.shuffle();
		awaitSpeaker(() -> speaker.shuffle);
		app.bnrController.repeat();
		awaitSpeaker(() -> speaker.repeat);

		assertEquals(90, app.playbackController.getMaximumVolume());
		app.playbackController.setVolume(42);
		awaitSpeaker(() -> speaker.volume == 42);
		ProductApp.await(() -> app.playbackController.getVolume() == 42, 10000);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_DOWN);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_UP);
		awaitSpeaker(() -> speaker.volume == 43);
		app.bnrController.mute();
		awaitSpeaker(() -> speaker.muted);
	}

	/** Job 4: what the product plays (stored music, net radio), its progress, volume, source and queue changes reach the app. */
	@Test
	public void followsNowPlayingNotifications() throws Exception {
		start("Hall", "00:11:22:33:44:04");
		final IProduct product = app.selected(speaker.mac);
		final List<String> events = new CopyOnWriteArrayList<String>();
		app.productController.setProductControllerListener(new IProductControllerListener() {
			public void onPlayqueueChangeNotification() { events.add("queue"); }
			public void onSmartNowPlayingVolume(int volumeLevel, String productId) { events.add("volume " + volumeLevel); }
			public void onSmartNowPlayingPlayStatus(BCPlayState playStatus, BCProgressInformationNotification progressInfo, String id) { events.add("state " + playStatus.name()); }
			public void onSmartNowPlayingMetadata(BCNowPlayingStoredMusicNotification trackInfo, String productId) { events.add("music " + trackInfo.getName() + "/" + trackInfo.getArtist()); }
			public void onSmartNowPlayingMetadata(BCNowPlayingNetRadioNotification trackInfo, String productID) { events.add("radio " + trackInfo.getName()); }
			public void onNowPlayingSourceUpdated() { events.add("source"); }
			public void onRemoteSourceAdded() { }
			public void onSpeakerSetupUpdated(boolean isPowerOn) { }
			public void onNowBrowsingSourceUpdated() { }
		});
		// the product is played from elsewhere (its own buttons, another remote)
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"track\":"
				+ "{\"id\":\"t9\",\"name\":\"Morning Song\",\"duration\":201,\"genre\":\"Jazz\",\"artist\":[{\"name\":\"Anna Lind\"}]}}}");
		ProductApp.await(() -> events.contains("music Morning Song/Anna Lind") && events.contains("state PLAY") && events.contains("queue"), 10000);
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"station\":"
				+ "{\"id\":\"s7\",\"name\":\"Jazz FM\",\"vTuner\":{\"stationId\":7}}}}");
		ProductApp.await(() -> events.contains("radio Jazz FM") && events.contains("source"), 10000);
		press("PUT", "/BeoZone/Zone/Sound/Volume/Speaker/Level/", "{\"level\":55}");
		ProductApp.await(() -> events.contains("volume 55"), 10000);
		assertEquals("Jazz FM", product.getBNRNowPlayingRadioInfo().getName());
	}

	/** Job 5: net radio favourites listed, added, moved and removed; a station and the favourite list played. */
	@Test
	public void managesAndPlaysNetRadioFavourites() throws Exception {
		start("Kitchen", "00:11:22:33:44:05");
		IProduct product = app.selected(speaker.mac);
		final IFavorite favorites = product.getRenderer().getFavorite();
		ProductApp.await(() -> favorites.browse(0, 100).getListBrowseDatas().size() == 2, 10000);
		MetaData blues = new MetaData();
		blues.setMetaDataId("s555");
		blues.setTitle("Blues Radio");
		BrowseData added = new BrowseData();
		added.setMetadata(blues);
		favorites.addFavorite(added);
		List<BrowseData> listed = favorites.browse(0, 100).getListBrowseDatas();
		assertEquals(Arrays.asList("Radio One", "Jazz FM", "Blues Radio"), names(listed));
		assertEquals(3, stationNames().size());
		favorites.rearrangeFavorites(listed, 2, 0);
		awaitSpeaker(() -> stationNames().equals(Arrays.asList("Blues Radio", "Radio One", "Jazz FM")));
		favorites.removeFavorite(favorites.browse(0, 100).getListBrowseDatas().get(1));
		awaitSpeaker(() -> stationNames().equals(Arrays.asList("Blues Radio", "Jazz FM")));

		app.playbackController.setPlaybackControllerListener(new IPlaybackControllerListener() {
			public void onPlayerCurrentStatus(IPlaybackControllerListener.PlayerStatus playerStatus, String url) { }
			public void onPlayerError(IPlaybackControllerListener.PlayerError playErrorStatus) { }
			public void onVolumeUpdated(int volume) { }
			public void onNextTrackGivenForPlayback() { }
			public void onPreviousTrackGivenForPlayback() { }
			public void onSongComplete(boolean songComplete) { }
			public void onDLNARendererPlaying(String url) { }
			public void onNowPlayingSourceListenerLocal(MetaData.MetaDataType type) { }
		});
		app.playbackController.playBNRNetRadioStation(blues);
		awaitSpeaker(() -> speaker.playState.equals("play") && speaker.queue.get(speaker.playNow).getJSONObject("station").getString("name").equals("Blues Radio"));
		app.playbackController.playFavorite(0);
		awaitSpeaker(() -> speaker.queue.get(speaker.playNow).has("favoriteList"));
	}

	private List<String> stationNames() throws Exception {
		List<String> names = new ArrayList<String>();
		for (org.json.JSONObject s : speaker.favorites.get("1"))
			names.add(s.getJSONObject("station").getString("name"));
		return names;
	}

	private static List<String> names(List<BrowseData> list) {
		List<String> names = new ArrayList<String>();
		for (BrowseData b : list)
			names.add(b.getMetadata().getTitle());
		return names;
	}

	private void press(String method, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + speaker.getPort() + path).openConnection();
		c.setRequestMethod(method);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}
}
