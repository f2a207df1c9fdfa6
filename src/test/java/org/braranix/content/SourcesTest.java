/*
 * Starts the app with the phone selected and collects the names of its browse sources in order.
 * The first three are fixed, two from string resources and one literal name; media servers found
 * on the network follow them.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braranix.productcontroller.R;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.App11Application;

/** The phone, picked on its renderer tab, lists its sources: local music, net radio, the streaming service, then the media servers found on the network. */
@RunWith(RobolectricTestRunner.class)
public class SourcesTest {

	@Test
	public void listsTheAppsOwnSources() throws Exception {
		App11Application app = StartedApp.withPhoneSelected();
		List<String> names = new ArrayList<String>();
		for (ISource source : app.getBrowseControllerInstance().getSources()) {
			names.add(source.getName());
		}
		// Only the first three positions are fixed; servers found later may come in any order, so
		// contains is used for them.
		assertEquals(Arrays.asList(app.getString(R.string.MOBILE_LIBRARY), app.getString(R.string.NETRADIO_SOURCE_NAME), "Deezer"),
				names.subList(0, 3));
		assertTrue(names.toString(), names.contains("Stand-in Media Server"));
	}
}
