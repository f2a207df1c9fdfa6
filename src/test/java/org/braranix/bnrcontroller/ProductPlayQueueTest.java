/*
 * Edits the selected speaker's play queue through IPlayQueue and checks the speaker's stored queue
 * after each step. Items come from the library's Tracks and Albums lists, plus a media-server
 * track built by hand. The queue is then browsed with one item marked as history. After that an
 * entry is moved and one removed, then the queue is cleared.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.BNRSource;

import org.braranix.productcontroller.product.IProduct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductPlayQueueTest extends ProductJobs {
	/** The product's play queue: a track, a list of tracks, an album and a media server's track added, listed with history, moved, removed, cleared. */
	@Test
	public void editsTheProductsPlayQueue() throws Exception {
		start();
		IProduct product = selected(speaker.mac);
		BNRSource source = musicSource(product);
		List<BrowseData> top = source.browse().getListBrowseDatas();
		List<BrowseData> tracks = source.browseData(top.get(indexOfId(top, "Tracks")), 0, 20).getListBrowseDatas();
		List<BrowseData> albums = source.browseData(top.get(indexOfId(top, "Albums")), 0, 20).getListBrowseDatas();
		IPlayQueue queue = product.getRenderer().getPlayQueue();
		// Queue after these adds: track 0, tracks 2 and 3, album 0 and Dawn, five entries with the
		// album at index 3.
		queue.addToListImpulsive(queued(tracks.get(0)));
		queue.addToListPlanned(Arrays.asList(queued(tracks.get(2)), queued(tracks.get(3))));
		queue.addToListPlanned(queued(albums.get(0)));
		// a media server's track as the DLNA source lists it: no genre, its length in milliseconds
		MetaData served = new MetaData();
		served.setMetaDataType(MetaData.MetaDataType.Music);
		served.setTitle("Dawn");
		served.setAlbum("First Light");
		served.setUrl("http://127.0.0.1:49152/media/track1.mp3");
		// 3000 ms, which the speaker must store as a duration of 3 seconds.
		served.setTotalDuration(3000);
		PlayQueueTrack dawn = new PlayQueueTrack();
		dawn.setWrappedObject(served);
		queue.addToListPlanned(dawn);
		awaitSpeaker(() -> speaker.queue.size() == 5 && speaker.queue.get(3).has("album"));
		assertEquals(3, speaker.queue.get(4).getJSONObject("track").getInt("duration"));
		synchronized (speaker) {
			speaker.playNow = 1; // the product has moved on, so the first track is history
		}
		List<IPlayQueueObject> listed = queue.browsePlayQueue(0, 20).getListPlayQueueObject();
		// With playNow at 1, browsing lists the four entries from the playing one on, and the
		// previous queue holds the one before it.
		assertEquals(4, listed.size());
		assertEquals(1, ((BNRMusicPlayqueue) queue).getPreviousPlayQueue().getListPlayQueueObject().size());
		// Listed are speaker indices 1 to 4; the third listed (the album) goes before the first
		// listed, so the album moves to speaker index 1.
		queue.rearrangePlayQueueList(listed.get(2), listed.get(0), false);
		awaitSpeaker(() -> speaker.queue.get(1).has("album"));
		// Removes the second listed entry after the move, taking the speaker's queue from five to
		// four.
		queue.removeFromList(queue.browsePlayQueue(0, 20).getListPlayQueueObject().get(1));
		awaitSpeaker(() -> speaker.queue.size() == 4);
		queue.resetList();
		awaitSpeaker(() -> speaker.queue.isEmpty());
	}
}
