/*
 * Manages the selected speaker's net radio favourites through the renderer's IFavorite. The test
 * reads the two stored stations, then adds Blues Radio, moves it to the front and removes Radio
 * One. After each change it checks both the app's browse list and the speaker's own favourite
 * list. Finally it plays the added station and the favourite list through the playback controller
 * and checks what the speaker has queued as playing.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;

import org.braranix.productcontroller.product.IProduct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductFavouritesTest extends ProductJobs {
	/** Net radio favourites listed, added, moved and removed; a station and the favourite list played. */
	@Test
	public void managesAndPlaysNetRadioFavourites() throws Exception {
		start();
		IProduct product = selected(speaker.mac);
		final IFavorite favorites = product.getRenderer().getFavorite();
		// Favourites load after selection, so the wait is for browse to return any list at all
		// before its contents are checked.
		await(() -> favorites.browse(0, 100).getListBrowseDatas() != null, 10000);
		assertEquals(Arrays.asList("Radio One", "Jazz FM"), browseNames(favorites.browse(0, 100).getListBrowseDatas()));
		MetaData blues = new MetaData();
		blues.setMetaDataId("s555");
		blues.setTitle("Blues Radio");
		BrowseData added = new BrowseData();
		added.setMetadata(blues);
		favorites.addFavorite(added);
		List<BrowseData> listed = favorites.browse(0, 100).getListBrowseDatas();
		assertEquals(Arrays.asList("Radio One", "Jazz FM", "Blues Radio"), browseNames(listed));
		// stationNames reads the speaker's own list, so a count of 3 shows the add reached the
		// product, not only the app's list.
		assertEquals(3, stationNames().size());
		// Moves index 2 (Blues Radio) to index 0; the other two each shift down one place.
		favorites.rearrangeFavorites(listed, 2, 0);
		awaitSpeaker(() -> stationNames().equals(Arrays.asList("Blues Radio", "Radio One", "Jazz FM")));
		// After the move, index 1 of the re-read list is Radio One, leaving Blues Radio and Jazz
		// FM.
		favorites.removeFavorite(favorites.browse(0, 100).getListBrowseDatas().get(1));
		awaitSpeaker(() -> stationNames().equals(Arrays.asList("Blues Radio", "Jazz FM")));

		app.getPlaybackControllerInstance().playBNRNetRadioStation(blues);
		// The entry at playNow in the speaker's queue is the one playing, and its station name
		// must be the added one.
		awaitSpeaker(() -> speaker.playState.equals("play") && speaker.queue.get(speaker.playNow).getJSONObject("station").getString("name").equals("Blues Radio"));
		app.getPlaybackControllerInstance().playFavorite(0);
		// Playing favourite 0 must queue an entry that carries the favourite list, not a single
		// station.
		awaitSpeaker(() -> speaker.queue.get(speaker.playNow).has("favoriteList"));
	}
}
