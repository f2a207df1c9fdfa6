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
public class ProductJob1Test extends ProductJobs {
	/** Job 1: discovered, checked reachable, connected and listed as a renderer; disconnected when the product stops. */
	@Test
	public void job1DiscoversConnectsListsAndLosesTheProduct() throws Exception {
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
}
