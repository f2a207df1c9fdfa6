/*
 * Drives the streaming service through the browse controller as one user would, in a single test
 * whose steps depend on each other. BrowseResults, set as the controller's listener, hands back
 * the answers one at a time, and the test reads each right after the call that produced it.
 * Favourite tracks are first refused with an authentication error. The test then signs in by
 * clicking through the settings screen's list and dialog, and waits for the saved user id. After
 * that it browses two levels, runs both kinds of search, and adds and then removes a favourite
 * track, polling until each change is reported.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.deezerlibrary.controller.IDeezerController.DeezerFavoriteCheckResult;
import org.braranix.deezerlibrary.deezer.DeezerRequestType;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.braranix.app11.App11Application;
import com.braranix.app11.SettingScreenActivity;
import com.braranix.app11.ui.Screens;
import com.garvilin.BeoMusic.R;

/**
 * The streaming service: an account's list refused before signing in, sign in from the settings screen, browse the first level and one level
 * down, search (suggestions and results), favourite a track and remove it.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingServiceTest {

	/**
	 * Linear search by id. An absent id fails the test at once, naming the titles that were there,
	 * instead of returning null for a later line to trip over. id must not be null, since
	 * id.equals is called on it.
	 */
	private static BrowseData withId(List<BrowseData> list, String id) {
		for (BrowseData data : list) {
			if (id.equals(data.getId())) {
				return data;
			}
		}
		throw new AssertionError(id + " not in " + BrowseResults.titles(list));
	}

	@Test
	public void signsInBrowsesSearchesAndKeepsAFavouriteTrack() throws Exception {
		App11Application app = StartedApp.withPhoneSelected();
		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults results = new BrowseResults();
		browse.setBrowseControllerListener(results);
		// The service is picked by position, the third source of the browse controller, so the
		// test depends on the order of that list.
		ISource service = browse.getSources().get(2);
		// browsing what needs an account before signing in reaches the screen as an authentication error
		browse.browseSource(service, "first");
		// Reads the first-level list from the call above, which must hold an entry with id
		// FavoriteTracks. Browsing it before signing in yields an error code rather than a list,
		// so next is read here instead of nextList.
		browse.browseSourceData(withId(results.nextList(), "FavoriteTracks"), 0, 20, "tracks", false);
		assertEquals(IBrowseController.BrowseErrorCode.DEEZER_AUTHENTICATION_ERROR, results.next());

		IDeezerController deezer = app.getDeezerControllerInstance();
		// signed in from the settings screen's row, as the user does
		StartedApp.main.findViewById(R.id.settingImageButton).performClick();
		SettingScreenActivity settings = Robolectric.buildActivity(SettingScreenActivity.class,
				shadowOf(StartedApp.main).getNextStartedActivity()).setup().get();
		View row = null;
		// The settings screen fills its list on its own, so the row with the login text is looked
		// for up to 100 times, 50 ms apart. If it never shows, row stays null and the loop below
		// fails at getParent.
		for (int i = 0; i < 100 && row == null; i++) {
			Screens.waitFor(50);
			row = Screens.withText(settings.getWindow().getDecorView(), settings.getString(org.braranix.dlna.R.string.DEEZER_LOGIN));
		}
		// The view holding the text sits inside the row. Climbing parents until the parent is the
		// ListView gives the row itself, which getPositionForView and performItemClick need.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		// Confirms the dialog that the row click opened. getLatestAlertDialog gives the last
		// dialog shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Sign-in ends asynchronously, and its end shows as the user id written to these
		// preferences. That id is polled for up to 200 × 50 ms, about 10 s, before the session and
		// the id are asserted.
		SharedPreferences saved = app.getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0);
		for (int i = 0; i < 200 && saved.getString("DEEZER_USERID", null) == null; i++) {
			Screens.waitFor(50);
		}
		assertTrue(deezer.isUserSessionValid());
		assertEquals("1001", saved.getString("DEEZER_USERID", null));

		browse.browseSource(service, "first");
		List<BrowseData> first = results.nextList();
		browse.browseSourceData(withId(first, "playlist"), 0, 20, "playlists", false);
		List<BrowseData> playlists = results.nextList();
		browse.browseSourceData(BrowseResults.find(playlists, "Evening Jazz"), 0, 20, "tracks", false);
		assertEquals(Arrays.asList("Blue Fjord", "Harbour Lights", "Aurora"), BrowseResults.titles(results.nextList()));

		browse.search(service, "blue", 4, "suggestions");
		assertEquals(Arrays.asList("Album", "Blue Fjord", "Track", "Blue Fjord"), BrowseResults.titles(results.nextList()));
		browse.searchDeezerForResults("aurora", service, "results");
		assertEquals(Arrays.asList("Artist", "Aurora Vale", "Track", "Aurora"), BrowseResults.titles(results.nextList()));

		// The favourite check answers through the listener rather than by return value, so the
		// answers go into a thread-safe queue that checkUntil polls with a timeout.
		final LinkedBlockingQueue<DeezerFavoriteCheckResult> checks = new LinkedBlockingQueue<DeezerFavoriteCheckResult>();
		IFavoriteController favorites = app.getFavoriteControllerInstance();
		// Only the check result is recorded; the listener's other methods keep FavoriteResults'
		// bodies.
		favorites.setFavoriteControllerListener(new FavoriteResults() {
			@Override
			public void onCheckForDeezerFavoriteResult(DeezerFavoriteCheckResult result, int trackId) {
				checks.add(result);
			}
		});
		// Adding does not wait for the change, so the state is not read straight after. The test
		// polls the check until it says TRUE, and then does the same for FALSE after removing the
		// track.
		favorites.addToDeezerFavoriteTrack("403");
		assertEquals(DeezerFavoriteCheckResult.TRUE, checkUntil(favorites, checks, DeezerFavoriteCheckResult.TRUE));
		favorites.removeFromDeezerFavoriteTrack("403");
		assertEquals(DeezerFavoriteCheckResult.FALSE, checkUntil(favorites, checks, DeezerFavoriteCheckResult.FALSE));
	}

	/**
	 * Asks whether track 403 is a favourite until the answer is the wanted one (the change runs on
	 * its own thread, and a check asked while one runs is dropped).
	 */
	private static DeezerFavoriteCheckResult checkUntil(IFavoriteController favorites,
			LinkedBlockingQueue<DeezerFavoriteCheckResult> checks, DeezerFavoriteCheckResult wanted) throws Exception {
		DeezerFavoriteCheckResult result = null;
		// At most 50 rounds, each waiting up to 500 ms, about 25 s in all. If wanted never comes,
		// the last answer heard (or null if none came) is returned, and the caller's assertEquals
		// fails on it.
		for (int i = 0; i < 50 && result != wanted; i++) {
			// The same arguments every round, so every answer is about the same track, 403, the
			// one added and removed.
			favorites.checkForDeezerFavorite(403, DeezerRequestType.TRACK, "Blue Fjord", "Blue Fjord", "Miles Nordby");
			DeezerFavoriteCheckResult answer = checks.poll(500, TimeUnit.MILLISECONDS);
			// A round with no answer keeps the previous one, so a dropped check does not reset
			// result to null.
			result = answer != null ? answer : result;
		}
		return result;
	}
}
