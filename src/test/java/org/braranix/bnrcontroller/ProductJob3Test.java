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
import org.json.JSONObject;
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
public class ProductJob3Test extends ProductJobs {
	/** Job 3: transport commands, seek, volume read, set, stepped and muted on the current renderer. */
	@Test
	public void job3ControlsPlaybackAndVolume() throws Exception {
		start("Study", 3);
		app.selected(speaker.mac);
		synchronized (speaker) {
			speaker.queue.add(new JSONObject().put("id", "pq-a").put("track", track("t1", "One")));
			speaker.queue.add(new JSONObject().put("id", "pq-b").put("track", track("t2", "Two")));
			speaker.playNow = 0;
		}
		app.playbackController.resume();
		awaitSpeaker(() -> speaker.playState.equals("play"));
		app.playbackController.next();
		awaitSpeaker(() -> speaker.playNow == 1);
		app.playbackController.previous();
		awaitSpeaker(() -> speaker.playNow == 0);
		app.playQueueController.browsePlayQueue(0, 20); // as the play-queue view loads it, marking the now-playing item
		ProductApp.await(() -> app.playQueueController.getCurrentTrack() != null, 10000);
		app.playbackController.setCurrentProgress(30000);
		awaitSpeaker(() -> speaker.position == 30);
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
		awaitSpeaker(() -> speaker.volume > 42);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_UP);
		app.bnrController.mute();
		awaitSpeaker(() -> speaker.muted);
	}

	private static JSONObject track(String id, String name) throws Exception {
		return new JSONObject().put("id", id).put("name", name).put("trackNumber", 1).put("genre", "").put("duration", 200)
				.put("dlna", new JSONObject().put("id", "dlna-" + id).put("url", "http://127.0.0.1/" + id));
	}
}
