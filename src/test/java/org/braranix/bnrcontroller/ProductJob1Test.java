package org.braranix.bnrcontroller;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.IRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductJob1Test extends ProductJobs {
	/** Job 1: discovered, checked reachable, connected and listed as a renderer; disconnected when the product stops. */
	@Test
	public void job1DiscoversConnectsListsAndLosesTheProduct() throws Exception {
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
	}
}
