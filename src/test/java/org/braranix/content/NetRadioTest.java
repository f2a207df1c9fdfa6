package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.netradio.controller.INetRadioControllerListener;
import org.braranix.netradio.tunein.TuneInCredentials;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.braranix.app11.App11Application;

/** Job 3: net radio browsed from its root, one link down and searched; a directory 404 reaches the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class NetRadioTest {

	@After
	public void stop() {
		StandInApplication.stopStandIns();
	}

	@Test
	public void browsesFollowsALinkSearchesAndReportsA404() throws Exception {
		App11Application app = StandInApplication.withPhoneSelected();
		final AtomicInteger errors = new AtomicInteger();
		app.getNetRadioControllerInstance().setListener(new INetRadioControllerListener() {
			@Override
			public void onErrorCodeDetected() {
				errors.incrementAndGet();
			}

			@Override
			public TuneInCredentials onTuneInCredentialsNotAvailable() {
				return null;
			}
		});
		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults results = new BrowseResults();
		browse.setBrowseControllerListener(results);
		ISource netRadio = browse.getSources().get(1);

		browse.browseSource(netRadio, "root");
		List<BrowseData> root = results.nextList();
		assertEquals(Arrays.asList("Local Radio", "Music", "By Location", "Podcasts", "Featured", "Nordic News"),
				BrowseResults.titles(root));
		assertEquals(BrowseData.BrowseDirectoryType.NETRADIO_HEADER, root.get(4).getDataType());

		browse.browseSourceData(BrowseResults.find(root, "Local Radio"), 0, 20, "local", false);
		List<BrowseData> local = results.nextList();
		assertEquals(Arrays.asList("Aarhus Jazz", "Copenhagen Pop FM"), BrowseResults.titles(local));
		assertEquals("s1001", local.get(0).getId());
		assertEquals(BrowseData.BrowseDirectoryType.NETRADIO_STATION, local.get(0).getDataType());

		browse.search(netRadio, "jazz", 20, "search");
		assertEquals(Arrays.asList("Aarhus Jazz", "Fjord Jazz Lounge"), BrowseResults.titles(results.nextList()));

		browse.browseSourceData(BrowseResults.find(root, "Podcasts"), 0, 20, "podcasts", false);
		assertEquals(IBrowseController.BrowseErrorCode.WEAK_NETWORK_CONNECTION, results.next());
		assertTrue(errors.get() > 0);
	}
}
