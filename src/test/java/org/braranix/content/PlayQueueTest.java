/*
 * Fills the media store with two songs, starts the app with the phone selected and drives its play
 * queue controller. Listener callbacks become strings on events, so await blocks until each
 * asynchronous add is done: "item", "list" or "folder". The queue grows to five, three added
 * tracks then the album's two songs, and a snapshot of that order is the reference for the move,
 * remove and current-item checks. The queue is then cleared twice: once through the controller,
 * and once through the clear button and its confirm dialog.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.playqueuecomponent.IPlayQueueControllerListener;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.ContentResolver;

import com.braranix.app11.App11Application;
import com.garvilin.BeoMusic.R;

/** The phone's play queue: add an item, a list and a folder, move, remove, modes, playing item, clear. */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest {

	/**
	 * Filled from listener callbacks on any thread and drained in order by await.
	 */
	private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

	/** A queue entry for a song, as the browse screen makes it from a row's metadata. */
	private static IPlayQueueObject track(String id, String title) {
		MetaData metaData = new MetaData();
		metaData.setMetaDataId(id);
		metaData.setTitle(title);
		metaData.setMetaDataType(MetaData.MetaDataType.Music);
		IPlayQueueObject track = new PlayQueueTrack();
		// System.nanoTime is appended, so each call yields a new queue id even for the same id
		// argument.
		track.setPlayQueueObjectId(id + System.nanoTime());
		track.setWrappedObject(metaData);
		return track;
	}

	private static List<String> titles(List<IPlayQueueObject> queue) {
		List<String> titles = new ArrayList<String>();
		for (IPlayQueueObject item : queue) {
			// Every item is cast to MetaData; the album's songs also pass, as titles(five) shows.
			titles.add(((MetaData) item.getWrappedObject()).getTitle());
		}
		return titles;
	}

	private void await(String event) throws InterruptedException {
		// poll returns null on timeout, so a missing callback fails as expected event versus null,
		// and a different callback fails too.
		assertEquals(event, events.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void addsMovesRemovesAndClears() throws Exception {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		MediaStoreStandIn.song(resolver, 1, "Polar Night", "Northern Lights", 10, "Aurora Vale", 20);
		MediaStoreStandIn.song(resolver, 2, "Aurora", "Northern Lights", 10, "Aurora Vale", 20);
		App11Application app = StartedApp.withPhoneSelected();
		IPlayQueueController queue = app.getPlayqueueControllerInstance();
		queue.setPlayQueueControllerListener(new IPlayQueueControllerListener() {
			public void onListImpulsivelyAddedToPlayQueue() {
				events.add("list");
			}

			public void onObjectImpulsivelyAddedToPlayQueue() {
				events.add("item");
			}

			public void onPlayQueueLoaded(List<IPlayQueueObject> playQueue, int index) {
			}

			public void onPlayQueueUpdated(String object) {
			}

			public void onPreviousPlayqueueFetched(List<IPlayQueueObject> playQueue, int index) {
			}

			public void onQueueUpdated() {
				events.add("folder");
			}

			public void onNowPlayingItemReceived(IPlayQueueObject track, BCNowPlayingStoredMusicNotification notification) {
			}
		});

		IPlayQueueObject first = track("a", "Harbour Lights");
		queue.addToPlayQueueImpulsive(first);
		await("item");
		// A separate method for a list, spelled with a lower-case t; it is given a resizable copy.
		queue.addtoPlayQueueImpulsive(new ArrayList<IPlayQueueObject>(Arrays.asList(track("b", "Blue Fjord"), track("c", "Fjord Song"))));
		await("list");
		assertEquals(3, queue.getPlayQueue().size());

		IBrowseController browse = app.getBrowseControllerInstance();
		BrowseResults results = new BrowseResults();
		browse.setBrowseControllerListener(results);
		// Source 0 is local music: top, then Album, then the album Northern Lights.
		ISource music = browse.getSources().get(0);
		browse.browseSource(music, "top");
		browse.browseSourceData(BrowseResults.find(results.nextList(), "Album"), 0, 80, "albums", false);
		BrowseData album = BrowseResults.find(results.nextList(), "Northern Lights");
		// The album's two songs are appended as positions 3 and 4, Aurora then Polar Night.
		queue.addFoldersToPlayQueue(music, album);
		await("folder");
		// A snapshot, so later moves and removals leave these indexes pointing at the same
		// objects.
		List<IPlayQueueObject> five = new ArrayList<IPlayQueueObject>(queue.getPlayQueue());
		assertEquals(Arrays.asList("Aurora", "Polar Night"), titles(five).subList(3, 5));

		IPlayQueueObject current = queue.getCurrentPlayingSong();
		// Moving position 0 to 2 puts Harbour Lights at index 2 and shifts Blue Fjord and Fjord
		// Song to 0 and 1; the current song stays the same object.
		queue.rearrangePlayQueue(0, 2);
		assertSame(five.get(0), queue.getPlayQueue().get(2));
		assertSame(current, queue.getCurrentPlayingSong());
		// five.get(1) is Blue Fjord, so removing it leaves four entries.
		queue.removeFromPlayQueue(five.get(1));
		assertEquals(4, queue.getPlayQueue().size());
		assertFalse(queue.getPlayQueue().contains(five.get(1)));

		queue.setShuffleMode(true);
		queue.setRepeatMode(true);
		assertTrue(queue.isShuffleMode() && queue.isRepeatMode());
		// five.get(4) is Polar Night.
		queue.setCurrentPlayingSong(five.get(4));
		assertSame(five.get(4), queue.getCurrentPlayingSong());

		queue.clearPlayQueue();
		// The clear may finish on another thread, so the queue is polled up to 100 times, 50 ms
		// apart.
		for (int i = 0; i < 100 && !queue.getPlayQueue().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertTrue(queue.getPlayQueue().isEmpty());

		// cleared as the queue's clear control does it, with nothing played on the phone yet
		queue.addToPlayQueueImpulsive(track("d", "Harbour Lights"));
		await("item");
		// The clear button opens a dialog whose confirm button has the id logoutButton; clicking
		// it must empty the queue as clearPlayQueue did.
		StartedApp.main.findViewById(R.id.btnEmptyPQ).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.logoutButton).performClick();
		for (int i = 0; i < 100 && !queue.getPlayQueue().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertTrue(queue.getPlayQueue().isEmpty());
	}
}
