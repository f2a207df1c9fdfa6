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
import java.util.Map;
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
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alsato.multiroom.Callback;
import com.alsato.multiroom.MultiroomController;

import standin.product.StandInProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductJob5Test extends ProductJobs {
	/** Job 5: net radio favourites listed, added, moved and removed; a station and the favourite list played. */
	@Test
	public void job5ManagesAndPlaysNetRadioFavourites() throws Exception {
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
}
