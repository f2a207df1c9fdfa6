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
public class ProductJob2Test extends ProductJobs {
	/** Job 2: picked as the current renderer, its sources are read and one made active; then it goes to standby. */
	@Test
	public void job2PicksTheRendererSetsTheSourceAndStandby() throws Exception {
		start("Living room", 2);
		IProduct product = app.selected(speaker.mac);
		assertEquals(product, app.productController.getSelectedProduct());
		ProductApp.await(() -> {
			Map<String, String> sources = ((BNRRenderer) product.getRenderer()).getListBNRSourceName();
			return sources != null && sources.values().contains("Line-in");
		}, 10000);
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
}
