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
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.ISource;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.renderer.IRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alsato.multiroom.Callback;
import com.alsato.multiroom.MultiroomController;

import standin.product.StandInProduct;

/** The product jobs, each from the app's start against a stand-in product on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
	/** One app for all jobs, as on a phone; each job brings its own product onto the network. */
	private static ProductApp app;
	private StandInProduct speaker;

	/** MACs unique to this run, so that products of other runs on this machine are told apart. */
	private static final String RUN = String.format("02:%02x:%02x:%02x:%02x", (int) (Math.random() * 256), (int) (Math.random() * 256),
			(int) (Math.random() * 256), (int) (Math.random() * 256));

	private void start(String name, int job) throws Exception {
		speaker = new StandInProduct(name, String.format("%s:%02x", RUN, job), "BEOPLAY_A9_MK2");
		speaker.start();
		if (app == null)
			app = new ProductApp();
	}

	@After
	public void stop() throws Exception {
		if (speaker != null) {
			speaker.stop();
		}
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
		start("Kitchen", 1);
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
		start("Living room", 2);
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
		start("Study", 3);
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
		start("Hall", 4);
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
		ProductApp.await(() -> events.contains("radio Jazz FM"), 10000);
		press("PUT", "/BeoZone/Zone/Sound/Volume/Speaker/Level/", "{\"level\":55}");
		ProductApp.await(() -> events.contains("volume 55"), 10000);
		assertEquals("Jazz FM", product.getBNRNowPlayingRadioInfo().getName());
		assertTrue(speaker.activeSource.startsWith("netradio:") && product.getCurrentPlayingSource() != null);
	}

	/** Job 5: net radio favourites listed, added, moved and removed; a station and the favourite list played. */
	@Test
	public void managesAndPlaysNetRadioFavourites() throws Exception {
		start("Kitchen", 5);
		IProduct product = app.selected(speaker.mac);
		final IFavorite favorites = product.getRenderer().getFavorite();
		ProductApp.await(() -> favorites.browse(0, 100).getListBrowseDatas() != null, 10000);
		assertEquals(Arrays.asList("Radio One", "Jazz FM"), names(favorites.browse(0, 100).getListBrowseDatas()));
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

	/** Job 7: the product's media-server library browsed: artists, their albums, albums, tracks on an album, tracks, playlists. */
	@Test
	public void browsesTheMediaServerLibrary() throws Exception {
		start("Den", 7);
		BNRSource source = musicSource(app.selected(speaker.mac));
		List<BrowseData> top = source.browse().getListBrowseDatas();
		assertEquals(4, top.size());
		BrowseData artists = top.get(indexOfId(top, "Artists")), albums = top.get(indexOfId(top, "Albums"));
		List<BrowseData> artistList = source.browseData(artists, 0, 20).getListBrowseDatas();
		assertEquals(Arrays.asList("Anna Lind", "The Harbour Band"), browseNames(artistList));
		assertEquals(Arrays.asList("Night Lights"), browseNames(source.browseData(artistList.get(1), 0, 20).getListBrowseDatas()));
		List<BrowseData> albumList = source.browseData(albums, 0, 20).getListBrowseDatas();
		assertEquals(Arrays.asList("Blue Morning", "Night Lights"), browseNames(albumList));
		assertEquals(Arrays.asList("Morning Song", "Slow River"), browseNames(source.browseData(albumList.get(0), 0, 20).getListBrowseDatas()));
		assertEquals(4, source.browseData(top.get(indexOfId(top, "Tracks")), 0, 20).getListBrowseDatas().size());
		assertEquals(Arrays.asList("Evening"), browseNames(source.browseData(top.get(indexOfId(top, "Playlists")), 0, 20).getListBrowseDatas()));
	}

	/** Job 6: the product's play queue: a track, a list of tracks and an album added, listed with history, moved, removed, cleared. */
	@Test
	public void editsTheProductsPlayQueue() throws Exception {
		start("Office", 6);
		IProduct product = app.selected(speaker.mac);
		BNRSource source = musicSource(product);
		List<BrowseData> top = source.browse().getListBrowseDatas();
		List<BrowseData> tracks = source.browseData(top.get(indexOfId(top, "Tracks")), 0, 20).getListBrowseDatas();
		List<BrowseData> albums = source.browseData(top.get(indexOfId(top, "Albums")), 0, 20).getListBrowseDatas();
		IPlayQueue queue = product.getRenderer().getPlayQueue();
		queue.addToListImpulsive(queued(tracks.get(0)));
		queue.addToListPlanned(Arrays.asList(queued(tracks.get(2)), queued(tracks.get(3))));
		queue.addToListPlanned(queued(albums.get(0)));
		awaitSpeaker(() -> speaker.queue.size() == 4 && speaker.queue.get(3).has("album"));
		synchronized (speaker) {
			speaker.playNow = 1; // the product has moved on, so the first track is history
		}
		List<IPlayQueueObject> listed = queue.browsePlayQueue(0, 20).getListPlayQueueObject();
		assertEquals(3, listed.size());
		assertEquals(1, ((BNRMusicPlayqueue) queue).getPreviousPlayQueue().getListPlayQueueObject().size());
		queue.rearrangePlayQueueList(listed.get(2), listed.get(0), false);
		awaitSpeaker(() -> speaker.queue.get(1).has("album"));
		queue.removeFromList(queue.browsePlayQueue(0, 20).getListPlayQueueObject().get(1));
		awaitSpeaker(() -> speaker.queue.size() == 3);
		queue.resetList();
		awaitSpeaker(() -> speaker.queue.isEmpty());
	}

	/**
	 * Job 8: through the multiroom controller, with the leader set as the active product, a second
	 * product is offered as an allowed listener and joins the leader's source.
	 */
	@Test
	public void addsAListenerProduct() throws Exception {
		start("Lounge", 8);
		StandInProduct patio = new StandInProduct("Patio", String.format("%s:%02x", RUN, 9), "BEOPLAY_A9_MK2");
		try {
			patio.addSystemProduct(speaker);
			speaker.addSystemProduct(patio);
			patio.start();
			BCProduct lounge = (BCProduct) ((BNRRenderer) app.connected(speaker.mac).getRenderer()).getBCObject();
			BCProduct listener = (BCProduct) ((BNRRenderer) app.connected(patio.mac).getRenderer()).getBCObject();
			final MultiroomController multiroom = new MultiroomController();
			ProductApp.await(() -> {
				multiroom.setActiveProduct(lounge);
				return multiroom.getAllowedListeners().contains(listener);
			}, 20000);
			final List<String> results = new CopyOnWriteArrayList<String>();
			multiroom.addProduct(listener, new Callback() {
				public void onSuccess() { results.add("added"); }
				public void onFailure(BCCustomError error) { results.add("failed " + error); }
			});
			ProductApp.await(() -> results.contains("added"), 10000);
			awaitSpeaker(() -> speaker.listeners.contains(patio.jid));
		} finally {
			patio.stop();
		}
	}

	private static IPlayQueueObject queued(BrowseData item) {
		PlayQueueTrack track = new PlayQueueTrack();
		track.setWrappedObject(item.getMetadata());
		return track;
	}

	private BNRSource musicSource(final IProduct product) throws Exception {
		return ProductApp.await(() -> {
			for (ISource s : product.getSources())
				if (s instanceof BNRSource)
					return (BNRSource) s;
			return null;
		}, 10000);
	}

	private static int indexOfId(List<BrowseData> list, String id) {
		for (int i = 0; i < list.size(); i++)
			if (id.equals(list.get(i).getId()))
				return i;
		throw new AssertionError(id + " not listed");
	}

	private static List<String> browseNames(List<BrowseData> list) {
		List<String> names = new ArrayList<String>();
		for (BrowseData b : list)
			names.add(b.getMetadata().getTitle());
		return names;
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
