/*
 * Signs in to net radio, browses its source down to a list of jazz stations, then drives the
 * favourite controller: list, add two presets, swap them, remove one. Each browseFavorites answer
 * arrives through FavoriteResults; its first entry is a header named "General" and the rest are
 * the presets. Because each change completes on another thread, listUntil lists again until the
 * presets match.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.productcontroller.product.BrowseData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.App11Application;

/** Favourites (net radio presets on the directory stand-in): list, add, remove, move. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	private IFavoriteController favorites;
	private final FavoriteResults results = new FavoriteResults();
	/**
	 * Raised before each listing, so every browseFavorites call gets a new request id starting at
	 * 1.
	 */
	private int request;

	/** The favourites list as the favourites screen gets it: a header, then the presets. */
	@SuppressWarnings("unchecked")
	private List<BrowseData> list() throws InterruptedException {
		favorites.browseFavorites(++request);
		// The answer is taken as the next queued event and cast to a list.
		return (List<BrowseData>) results.next();
	}

	/** Lists until the presets are the expected ones (each change runs on its own thread). */
	private List<BrowseData> listUntil(String... titles) throws InterruptedException {
		List<BrowseData> list = list();
		// Up to 50 retries 100 ms apart, about five seconds; subList(1, size) drops the header so
		// only presets are compared.
		for (int i = 0; i < 50 && !BrowseResults.titles(list).subList(1, list.size()).equals(Arrays.asList(titles)); i++) {
			Thread.sleep(100);
			list = list();
		}
		// Asserting again after the loop gives a readable failure when the presets never matched.
		assertEquals(Arrays.asList(titles), BrowseResults.titles(list).subList(1, list.size()));
		return list;
	}

	@Test
	public void listsAddsRemovesAndMovesPresets() throws Exception {
		App11Application app = StartedApp.withPhoneSelected();
		// the listener's directory account signed in, as from the settings screen (ui/NetRadioLoginTest)
		assertTrue(app.getNetRadioControllerInstance().validateTuneInLogin("listener", "secret"));
		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults rows = new BrowseResults();
		browse.setBrowseControllerListener(rows);
		// Source 1 is browsed from root, then Music, then Jazz; each nextList answers the call
		// just before it.
		browse.browseSource(browse.getSources().get(1), "root");
		browse.browseSourceData(BrowseResults.find(rows.nextList(), "Music"), 0, 20, "music", false);
		browse.browseSourceData(BrowseResults.find(rows.nextList(), "Jazz"), 0, 20, "jazz", false);
		List<BrowseData> jazz = rows.nextList();

		favorites = app.getFavoriteControllerInstance();
		favorites.setFavoriteControllerListener(results);
		// Before any add the list holds only the header.
		assertEquals(Collections.singletonList("General"), BrowseResults.titles(list()));

		favorites.addToFavorites(BrowseResults.find(jazz, "Aarhus Jazz"));
		listUntil("Aarhus Jazz");
		favorites.addToFavorites(BrowseResults.find(jazz, "Fjord Jazz Lounge"));
		List<BrowseData> list = listUntil("Aarhus Jazz", "Fjord Jazz Lounge");
		assertEquals("General", list.get(0).getName());

		// Only the two presets are passed, without the header, and position 0 is moved to 1, so
		// the order becomes Fjord Jazz Lounge, Aarhus Jazz.
		favorites.rearrangeFavorites(list.subList(1, 3), 0, 1);
		list = listUntil("Fjord Jazz Lounge", "Aarhus Jazz");

		// With the header at index 0, get(1) is Fjord Jazz Lounge, leaving Aarhus Jazz alone.
		favorites.removeFavorite(list.get(1));
		listUntil("Aarhus Jazz");
	}
}
