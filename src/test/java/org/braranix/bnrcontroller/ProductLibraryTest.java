/*
 * Browses the music library of the product selected by the speaker's MAC through its music source
 * and checks what each level holds against fixed name lists. The top level must hold four entries.
 * Artist, album, track and playlist entries are then opened with the same arguments 0 and 20, and
 * a genre entry built by hand is opened last.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaGenre;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.BNRSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductLibraryTest extends ProductJobs {
	/** The product's media-server library browsed: artists, their albums, albums, tracks on an album, tracks, playlists, a genre. */
	@Test
	public void browsesTheMediaServerLibrary() throws Exception {
		start();
		BNRSource source = musicSource(selected(speaker.mac));
		List<BrowseData> top = source.browse().getListBrowseDatas();
		assertEquals(4, top.size());
		// Entries are found by id through indexOfId, not by a fixed position in the top list.
		BrowseData artists = top.get(indexOfId(top, "Artists")), albums = top.get(indexOfId(top, "Albums"));
		List<BrowseData> artistList = source.browseData(artists, 0, 20).getListBrowseDatas();
		assertEquals(Arrays.asList("Anna Lind", "The Harbour Band"), browseNames(artistList));
		// Index 1 is "The Harbour Band", as the assertion above fixes the artist order; that
		// artist has one album.
		assertEquals(Arrays.asList("Night Lights"), browseNames(source.browseData(artistList.get(1), 0, 20).getListBrowseDatas()));
		List<BrowseData> albumList = source.browseData(albums, 0, 20).getListBrowseDatas();
		assertEquals(Arrays.asList("Blue Morning", "Night Lights"), browseNames(albumList));
		// Index 0 is "Blue Morning", which holds two tracks.
		assertEquals(Arrays.asList("Morning Song", "Slow River"), browseNames(source.browseData(albumList.get(0), 0, 20).getListBrowseDatas()));
		// Only the track count is checked here: four.
		assertEquals(4, source.browseData(top.get(indexOfId(top, "Tracks")), 0, 20).getListBrowseDatas().size());
		assertEquals(Arrays.asList("Evening"), browseNames(source.browseData(top.get(indexOfId(top, "Playlists")), 0, 20).getListBrowseDatas()));
		// a genre lists its albums, then its tracks
		BrowseData genre = new BrowseData();
		// The genre is not reached by browsing; its type and wrapped content object are set here.
		genre.setDataType(BrowseData.BrowseDirectoryType.GENRE_TYPE);
		genre.setMetadata(new MetaData());
		genre.getMetadata().setWrappedObject(BCContentDlnaGenre.contentDlnaGenreWithIdentifier("g1", "Jazz",
				"/BeoContent/dlna/genre/g1/album", "/BeoContent/dlna/genre/g1/track", "./g1", null));
		// "Blue Morning" is followed by the same two tracks that the album listed above.
		assertEquals(Arrays.asList("Blue Morning", "Morning Song", "Slow River"), browseNames(source.browseData(genre, 0, 20).getListBrowseDatas()));
	}
}
