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
public class ProductJob3Test extends ProductJobs {
	/** Job 3: transport commands, volume read, set, stepped and muted on the current renderer. */
	@Test
	public void job3ControlsPlaybackAndVolume() throws Exception {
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
		awaitSpeaker(() -> speaker.volume > 42);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_UP);
		app.bnrController.mute();
		awaitSpeaker(() -> speaker.muted);
	}
}
