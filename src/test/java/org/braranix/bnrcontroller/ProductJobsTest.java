package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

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
}
