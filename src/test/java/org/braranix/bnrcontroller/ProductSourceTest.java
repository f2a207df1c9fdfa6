/*
 * Selects the speaker on its renderer tab, then switches its source by tapping rows in the main
 * screen's browse window. The test first waits for the app to list a LineInSource and for the
 * renderer to have its source names. Tapping the line-in row must make it the speaker's active
 * source, and tapping the standby row must put the speaker in standby.
 */
package org.braranix.bnrcontroller;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.LineInSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.ui.Screens;
import com.garvilin.BeoMusic.R;

@RunWith(RobolectricTestRunner.class)
public class ProductSourceTest extends ProductJobs {
	/** Picked on its renderer tab, its sources are read; line-in is tapped in the browse window, then Standby. */
	@Test
	public void picksTheRendererSetsTheSourceAndStandby() throws Exception {
		start();
		IProduct product = selected(speaker.mac);
		// the line-in entry that the app adds to the product's sources
		String lineIn = await(() -> {
			for (ISource s : product.getSources())
				if (s instanceof LineInSource)
					return s.getName();
			return null;
		}, 10000);
		// The browse window's rows come from the renderer's source names, so they must be loaded
		// before the window opens.
		await(() -> ((BNRRenderer) product.getRenderer()).getListBNRSourceName() != null, 10000);
		Screens.openBrowseWindow(main);
		Screens.tapRow(main.findViewById(R.id.playListParent), lineIn);
		// The speaker names the active line-in source as "linein:" followed by its own jabber id.
		awaitSpeaker(() -> speaker.activeSource.equals("linein:" + speaker.jid));
		// The standby row is found by the product controller's string resource rather than a
		// literal.
		Screens.tapRow(main.findViewById(R.id.playListParent), app.getString(org.braranix.productcontroller.R.string.STANDBY_SOURCE_NAME));
		awaitSpeaker(() -> speaker.standby);
	}
}
