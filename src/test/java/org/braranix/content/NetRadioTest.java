/*
 * Signs in to net radio, then browses source 1 from its root, opens "Local Radio", searches for
 * "jazz" and opens "Podcasts". Each answer is taken from BrowseResults in call order, so every
 * call is read before the next is made. The checks cover titles, directory types, a station id,
 * and an error code for the failing request.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.App11Application;

/** Net radio, at the directory the portal names, browsed from its root, one link down and searched; a directory 404 reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class NetRadioTest {

	@Test
	public void browsesFollowsALinkSearchesAndReportsA404() throws Exception {
		App11Application app = StartedApp.withPhoneSelected();
		// the listener's directory account signed in, as from the settings screen (ui/NetRadioLoginTest)
		assertTrue(app.getNetRadioControllerInstance().validateTuneInLogin("listener", "secret"));
		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults results = new BrowseResults();
		browse.setBrowseControllerListener(results);
		ISource netRadio = browse.getSources().get(1);

		browse.browseSource(netRadio, "root");
		List<BrowseData> root = results.nextList();
		// Six root rows in this order; index 4, "Featured", is a header rather than a link.
		assertEquals(Arrays.asList("Local Radio", "Music", "By Location", "Podcasts", "Featured", "Nordic News"),
				BrowseResults.titles(root));
		assertEquals(BrowseData.BrowseDirectoryType.NETRADIO_HEADER, root.get(4).getDataType());

		browse.browseSourceData(BrowseResults.find(root, "Local Radio"), 0, 20, "local", false);
		List<BrowseData> local = results.nextList();
		assertEquals(Arrays.asList("Aarhus Jazz", "Copenhagen Pop FM"), BrowseResults.titles(local));
		// The same station id appears in ImagesTest's logo path.
		assertEquals("s1001", local.get(0).getId());
		assertEquals(BrowseData.BrowseDirectoryType.NETRADIO_STATION, local.get(0).getDataType());

		browse.search(netRadio, "jazz", 20, "search");
		assertEquals(Arrays.asList("Aarhus Jazz", "Fjord Jazz Lounge"), BrowseResults.titles(results.nextList()));

		browse.browseSourceData(BrowseResults.find(root, "Podcasts"), 0, 20, "podcasts", false);
		// The failed Podcasts request arrives as an error code rather than a list, so it is read
		// with next instead of nextList.
		assertEquals(IBrowseController.BrowseErrorCode.WEAK_NETWORK_CONNECTION, results.next());
	}
}
