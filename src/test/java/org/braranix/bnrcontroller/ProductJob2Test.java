package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.concurrent.Callable;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductJob2Test extends ProductJobs {
	/** Job 2: picked as the current renderer, its sources are read and one made active; then it goes to standby. */
	@Test
	public void job2PicksTheRendererSetsTheSourceAndStandby() throws Exception {
		start();
		IProduct product = selected(speaker.mac);
		assertEquals(product, app.getProductControllerInstance().getSelectedProduct());
		await(() -> {
			Map<String, String> sources = ((BNRRenderer) product.getRenderer()).getListBNRSourceName();
			return sources != null && sources.values().contains("Line-in");
		}, 10000);
		app.getProductControllerInstance().setActiveSource("Line-in");
		awaitSpeaker(new Callable<Boolean>() {
			public Boolean call() {
				return speaker.activeSource.equals("linein:" + speaker.jid);
			}
		});
		app.getProductControllerInstance().setPowerStateOfSelectedProduct();
		awaitSpeaker(new Callable<Boolean>() {
			public Boolean call() {
				return speaker.standby;
			}
		});
	}
}
