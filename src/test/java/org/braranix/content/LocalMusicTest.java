/*
 * Registers MediaStoreStandIn as the "media" provider and fills it with three songs by two artists
 * on two albums, a genre and a playlist, then starts the app with the phone selected and browses
 * its first source. The expected table drives a loop: for each category it opens the category row,
 * checks the titles one level down, then opens one named child and checks its titles. A search for
 * "aur" ends the test.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;

import com.braranix.app11.App11Application;

/** Local music browsed by artist, album, genre, playlist and track, one level down, and searched. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

	@Test
	public void browsesEachCategoryOneLevelDownAndSearches() throws Exception {
		// The provider is set up and filled before the app starts, so the music source's queries
		// see these rows.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		MediaStoreStandIn.song(resolver, 1, "Polar Night", "Northern Lights", 10, "Aurora Vale", 20);
		MediaStoreStandIn.song(resolver, 2, "Aurora", "Northern Lights", 10, "Aurora Vale", 20);
		MediaStoreStandIn.song(resolver, 3, "Blue Fjord", "Blue Fjord", 11, "Miles Nordby", 21);
		MediaStoreStandIn.group(resolver, "genres", 5, "Jazz", 3);
		// Genre 5 holds song 3; playlist 7 holds songs 3 and 1.
		MediaStoreStandIn.group(resolver, "playlists", 7, "Evening", 3, 1);

		App11Application app = StartedApp.withPhoneSelected();
		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults results = new BrowseResults();
		browse.setBrowseControllerListener(results);
		ISource music = browse.getSources().get(0);

		browse.browseSource(music, "top");
		List<BrowseData> top = results.nextList();
		assertEquals(5, top.size());

		// Each row holds the category title, the titles expected one level down joined by ", ",
		// the child to open, and that child's titles; Track has no child, and its nulls skip the
		// second step.
		String[][] expected = { { "Artist", "Aurora Vale, Miles Nordby", "Aurora Vale", "Northern Lights, Aurora, Polar Night" },
				{ "Album", "Blue Fjord, Northern Lights", "Blue Fjord", "Blue Fjord" },
				{ "Genre", "Jazz", "Jazz", "Blue Fjord" },
				{ "Playlist", "Evening", "Evening", "Blue Fjord, Polar Night" },
				{ "Track", "Aurora, Blue Fjord, Polar Night", null, null } };
		for (String[] category : expected) {
			browse.browseSourceData(BrowseResults.find(top, category[0]), 0, 80, category[0], false);
			List<BrowseData> level = results.nextList();
			// The category name is the assertion message, naming which level failed.
			assertEquals(category[0], Arrays.asList(category[1].split(", ")), BrowseResults.titles(level));
			if (category[2] != null) {
				browse.browseSourceData(BrowseResults.find(level, category[2]), 0, 80, category[2], false);
				assertEquals(category[2], Arrays.asList(category[3].split(", ")), BrowseResults.titles(results.nextList()));
			}
		}

		browse.search(music, "aur", 80, "search");
		List<String> found = BrowseResults.titles(results.nextList());
		// containsAll rather than equals, so extra matches do not fail; "aur" matches both the
		// artist Aurora Vale and the song Aurora.
		assertEquals(found.toString(), true, found.containsAll(Arrays.asList("Aurora Vale", "Aurora")));
	}
}
