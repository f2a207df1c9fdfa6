package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.LineInSource;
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
		// the line-in entry that the app adds to the product's sources, picked by its name as the source list does
		String lineIn = await(() -> {
			for (ISource s : product.getSources())
				if (s instanceof LineInSource)
					return s.getName();
			return null;
		}, 10000);
		await(() -> ((BNRRenderer) product.getRenderer()).getListBNRSourceName() != null, 10000);
		app.getProductControllerInstance().setActiveSource(lineIn);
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
