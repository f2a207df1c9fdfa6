/*
 * Follows a product through the app: it waits until the speaker from the start is connected and
 * finds it among the renderer controller's renderers by name and MAC. It then stops the speaker
 * and waits for the renderer to drop its connection. Next a network change is reported and a
 * second product is started. That product must connect and appear exactly once in the BCClient's
 * product list, matched by jabber id.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.IRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.start.AppStart;

import standin.product.StandInProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductDiscoveryTest extends ProductJobs {
	/**
	 * Discovered, checked reachable, connected and listed as a renderer; disconnected when the product stops. After a network
	 * change, a product that comes on later is found, and listed once.
	 */
	@Test
	public void discoversConnectsListsAndLosesTheProduct() throws Exception {
		start();
		final IProduct product = connected(speaker.mac);
		boolean listed = false;
		for (IRenderer r : app.getRendererControllerInstance().getRenderers())
			listed |= speaker.name.equals(r.getName()) && speaker.mac.equals(r.getRendererID());
		assertTrue(listed);
		speaker.stop();
		speaker = null;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !product.getRenderer().isConnected();
			}
		}, 20000);

		// the network changes, as the app's network receiver reports it
		app.onNetworkStateChanged(true);
		// Gives the app time to act on the network change before the new product comes on.
		Thread.sleep(2000);
		// The MAC keeps the first 15 characters of the start speaker's MAC and ends in 99, so the
		// new product shares its prefix but not its MAC.
		StandInProduct patio = new StandInProduct("Patio", AppStart.speaker.mac.substring(0, 15) + "99", "BEOPLAY_A9_MK2");
		patio.start();
		try {
			connected(patio.mac);
			int times = 0;
			for (BCProduct p : BCClient.sharedInstance().getProducts())
				if (patio.jid.equals(p.getJabberId()))
					times++;
			// Counts every entry with the jabber id, so a product added twice after the network
			// change would give 2.
			assertEquals(1, times);
		} finally {
			patio.stop();
		}
	}
}
