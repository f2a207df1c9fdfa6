/*
 * Collects browse controller callbacks in a blocking queue so a test can take them in arrival
 * order; a loaded list and an error code each count as one answer. next and nextList wait up to
 * ten seconds for the next answer. titles and find read a list by each item's metadata title, or
 * by its name when it has no metadata.
 */
package org.braranix.content;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.browsecomponent.browsecontroller.IBrowseControllerListener;
import org.braranix.productcontroller.product.BrowseData;

/** What the browse controller tells the screen, one answer at a time: a list, or an error code. */
class BrowseResults implements IBrowseControllerListener {

	/**
	 * Unbounded and thread-safe, so callbacks from any thread are queued without blocking.
	 */
	private final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

	@Override
	public void onDataLoaded(int totalCount, BrowseData data, List<BrowseData> list, String requestId, int albumCount) {
		// Only the list is kept; the total count, parent data, request id and album count are
		// dropped.
		answers.add(list);
	}

	@Override
	public void onDataLoadError(IBrowseController.BrowseErrorCode errorCode) {
		answers.add(errorCode);
	}

	/** The next answer, waiting up to ten seconds. */
	Object next() throws InterruptedException {
		Object answer = answers.poll(10, TimeUnit.SECONDS);
		// poll returns null on timeout, which fails the test instead of returning nothing.
		if (answer == null) {
			throw new AssertionError("no answer from the browse controller");
		}
		return answer;
	}

	@SuppressWarnings("unchecked")
	List<BrowseData> nextList() throws InterruptedException {
		// The unchecked cast to List throws ClassCastException here if the next answer is an error
		// code.
		return (List<BrowseData>) next();
	}

	static List<String> titles(List<BrowseData> list) {
		List<String> titles = new ArrayList<String>();
		for (BrowseData data : list) {
			titles.add(data.getMetadata() != null ? data.getMetadata().getTitle() : data.getName());
		}
		return titles;
	}

	static BrowseData find(List<BrowseData> list, String title) {
		for (BrowseData data : list) {
			// Matches with the same title-or-name rule as titles, and the failure message lists
			// every title read.
			if (title.equals(data.getMetadata() != null ? data.getMetadata().getTitle() : data.getName())) {
				return data;
			}
		}
		throw new AssertionError(title + " not in " + titles(list));
	}
}
