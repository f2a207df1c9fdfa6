/*
 * Collects every callback of the favourite controller listener into one thread-safe queue in
 * arrival order, so the test thread can wait for answers produced on other threads. Loaded lists,
 * error codes and check results are queued as the objects themselves, other events as short
 * strings, and next() takes them one at a time.
 */
package org.braranix.content;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.favoritecontroller.IFavoriteControllerListener;
import org.braranix.productcontroller.product.BrowseData;

/** What the favourite controller tells the screen: each loaded list or event name, in order. */
class FavoriteResults implements IFavoriteControllerListener {

	/**
	 * LinkedBlockingQueue lets callbacks add from any thread while next blocks in poll.
	 */
	final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

	@Override
	public void onDataLoadError(IBrowseController.BrowseErrorCode code) {
		events.add(code);
	}

	@Override
	public void onFavoriteAdded() {
		events.add("added");
	}

	@Override
	public void onFavoriteReordered() {
		events.add("reordered");
	}

	@Override
	public void onFavoriteDeleted() {
		events.add("deleted");
	}

	@Override
	public void onFavoriteDataLoaded(int requestId, int count, List<BrowseData> list) {
		events.add(list);
	}

	@Override
	public void onCheckForDeezerFavoriteResult(IDeezerController.DeezerFavoriteCheckResult result, int trackId) {
		events.add(result);
	}

	@Override
	public void onDeezerAuthenticationErrorOccurred() {
		events.add("authentication");
	}

	/** The next event, waiting up to ten seconds. */
	Object next() throws InterruptedException {
		// poll returns null on timeout; turning that into an AssertionError fails the test with a
		// message instead of handing null to a caller's cast.
		Object event = events.poll(10, TimeUnit.SECONDS);
		if (event == null) {
			throw new AssertionError("no answer from the favourite controller");
		}
		return event;
	}
}
