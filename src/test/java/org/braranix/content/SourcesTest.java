package org.braranix.content;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braranix.productcontroller.R;
import org.braranix.productcontroller.source.ISource;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.braranix.app11.App11Application;

/** Job 1: the app's own product lists its sources: local music, net radio, the streaming service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class SourcesTest {

	@After
	public void stop() {
		StandInApplication.stopStandIns();
	}

	@Test
	public void listsTheAppsOwnSources() {
		App11Application app = (App11Application) RuntimeEnvironment.getApplication();
		List<String> names = new ArrayList<String>();
		for (ISource source : app.getBrowseControllerInstance().getSources()) {
			names.add(source.getName());
		}
		assertEquals(Arrays.asList(app.getString(R.string.MOBILE_LIBRARY), app.getString(R.string.NETRADIO_SOURCE_NAME), "Deezer"),
				names);
	}
}
