/*
 * Serves browse and search requests that callers add to the shared Vector returned by
 * getRequestQueue, on whatever thread executes it. Each loop pass takes only the newest queued
 * request, clears the queue, makes that request's source current and dispatches on its level to
 * browse, browseData, search or the DeezerSource query search. Only the last pass's result goes to
 * getResult, which makes at most one onDataLoaded or onDataLoadError call on the listener. The
 * play-queue flag picks between two loops, and only the browse loop checks the interrupt flag;
 * cancelTask forwards to the current source.
 */
package org.braranix.browsecomponent.browsecontroller.task;

import java.util.List;
import java.util.Vector;

import org.cytarex.logmanager.JLogger;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.BrowseResultHolder;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISearchable;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.ISource.SourceErrorCode;
import org.braranix.utilities.CustomException;

public class BrowseTask implements Runnable {

	private final static String PACKAGE_NAME = "org.braranix.browsecomponent.browsecontroller.task";
	private final static String CLASS_NAME = "BrowseTask";

	private Thread currentThread = null;

	/**
	 * Static, so it counts run calls across every BrowseTask instance; it is read only for the log
	 * line.
	 */
	private static int counter = 0;

	/**
	 * Set from each request as it is taken; getResultFromSource, getSearchableSource and
	 * cancelTask act on it rather than on the holder.
	 */
	private ISource currentSource = null;

	private IDataListener dataListener = null;

	/**
	 * Handed out by getRequestQueue so callers can add requests while run is working; Vector
	 * synchronizes each single call.
	 */
	private Vector<BrowseRequestHolder> requestQueue = null;

	private boolean isTaskInterrupted = false;

	private boolean isPlayqueue = false;

	public BrowseTask(IDataListener dataListener, boolean play_queue) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : BrowseTask");
		requestQueue = new Vector<BrowseRequestHolder>();
		this.dataListener = dataListener;
		this.isPlayqueue = play_queue;
	}

	public void setIsInterrupted(boolean isTaskInterrupted) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseTask : setIsTaaskInterrupted");
		this.isTaskInterrupted = isTaskInterrupted;
	}

	public Vector<BrowseRequestHolder> getRequestQueue() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : getQueue");
		return requestQueue;
	}

	public void cancelTask() {
		// Does nothing if called before any request has been taken, since currentSource stays null
		// until then.
		if (currentSource != null)
			currentSource.cancelTask();
	}

	/**
	 * Drains the queue, then checks once more for requests added while the first drain was
	 * delivering and drains again; anything added after that second check waits for a later run.
	 */
	@Override
	public void run() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : run()");
		counter++;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"Thread Counter BrowseTask : counter:" + counter);
		if (!isPlayqueue)
			processForBrowse();
		else
			processForPlayqueue();
		if (!requestQueue.isEmpty()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseTask : run() queue is not empty after getResult()");
			if (!isPlayqueue)
				processForBrowse();
			else
				processForPlayqueue();
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseTask : run()------------------- completed");
	}

	private void processForPlayqueue() {

		JLogger.debug(PACKAGE_NAME, "BrowseTask", "processRequest");

		// Raises the priority of the thread running this task, not of the callers that queue
		// requests.
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);

		BrowseRequestHolder browseReqHolder = null;
		BrowseResultHolder result = null;
		// Unlike processForBrowse, this loop has no interrupt check and no first-page call to
		// sleepThread.
		while (!requestQueue.isEmpty()) {
			JLogger.debug(PACKAGE_NAME, "Integrate",
					"processRequest() While queue size: " + requestQueue.size());
			// Takes the newest request and drops the older pending ones; only the newest is
			// fetched and delivered.
			int queueSize = (requestQueue.size() - 1);

			browseReqHolder = requestQueue.get(queueSize);

			currentSource = browseReqHolder.getSource();
			// Clearing after taking the newest collapses a burst into one fetch: with three
			// queued, index 2 is served and indices 0 and 1 are discarded.
			requestQueue.clear();

			result = getResultFromSource(browseReqHolder);

		}
		// Runs even when the queue was empty on entry; result and holder are then null and the
		// listener gets NO_CONTENT_FOUND.
		getResult(result, browseReqHolder);

	}

	// Only the most recent request is served; older pending ones are dropped.
	private void processForBrowse() {
		JLogger.debug(PACKAGE_NAME, "Integrate", "processRequest");
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
		BrowseResultHolder result = null;
		BrowseRequestHolder browseReqHolder = null;
		while (!requestQueue.isEmpty()) {
			JLogger.debug(PACKAGE_NAME, "Integrate",
					"processRequest() While queue size: " + requestQueue.size());
			browseReqHolder = requestQueue.get(requestQueue.size() - 1);

			currentSource = browseReqHolder.getSource();
			requestQueue.clear();
			if (isTaskInterrupted) {
				// The flag is reset before the check after the loop, so getResult still runs, with
				// the previous pass's result or, on the first pass, null, which reports
				// NO_CONTENT_FOUND.
				isTaskInterrupted = false;
				break;
			}

			result = getResultFromSource(browseReqHolder);
			// Browse levels asking for the first page, offset 0, call sleepThread; search levels
			// and later pages do not. The level is read here outside any try, so it must be set.
			if (!browseReqHolder.getLevel().toString().contains("SEARCH")) {
				if (browseReqHolder.getOffset() == 0) {
					sleepThread();
				}
			}
		}
		if (!isTaskInterrupted) {
			JLogger.debug(
					PACKAGE_NAME,
					CLASS_NAME,
					"BrowseTask : processRequest BrowseResultHolder " + result);

			getResult(result, browseReqHolder);
		}
	}

	/**
	 * Any exception, including one from a null source, a null level or a non-searchable source, is
	 * caught and yields null, which getResult reports as NO_CONTENT_FOUND.
	 */
	private BrowseResultHolder getResultFromSource(
			BrowseRequestHolder browseReqHolder) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseTask : getResultFromSource");
		BrowseResultHolder result = null;
		try {
			switch (browseReqHolder.getLevel()) {
			case BROWSE_PARENT_LEVEL:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseTask : in parent browse");
				result = currentSource.browse();
				break;
			case BROWSE_CHILD_LEVEL:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseTask : in child browse ");
				result = currentSource.browseData(
						browseReqHolder.getBrowseData(),
						browseReqHolder.getOffset(),
						browseReqHolder.getCount());
				break;
			case SEARCH_PARENT_LEVEL:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseTask : in parent search");
				result = getSearchableSource().search(
						browseReqHolder.getSearchQuery(),
						browseReqHolder.getCount());
				break;
			case SEARCH_CHILD_LEVEL:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseTask : in child search");
				// A DeezerSource child search uses its query-only call, so the request's offset
				// and count are ignored for it.
				if (currentSource instanceof DeezerSource) {
					result = ((DeezerSource) currentSource)
							.searchForResults(browseReqHolder.getSearchQuery());
				} else {
					result = getSearchableSource().search(
							browseReqHolder.getSearchQuery(),
							browseReqHolder.getOffset(),
							browseReqHolder.getCount());
				}
				break;
			default:
				break;
			}
		} catch (CustomException e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseTask : in parent search");
			e.printStackTrace();
			result = null;
		} catch (Exception e) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseTask : in parent search");
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Returns null unless the current source reports itself searchable; a search call on that null
	 * throws, and getResultFromSource turns it into a null result.
	 */
	private ISearchable getSearchableSource() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseTask : getSearchableSource");
		ISearchable searchableSource = null;
		if (currentSource != null && currentSource.isSearchable()) {
			searchableSource = (ISearchable) this.currentSource;
		}
		return searchableSource;
	}

	private void sleepThread() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : sleepThread");
	}

	public void interruptThread() {
		if (currentThread != null)
			currentThread.interrupt();
	}

	/**
	 * With a non-empty list the listener gets onDataLoaded tagged with the request id; an empty
	 * list gives NO_CONTENT_FOUND whether or not an error code is set; a null list gives the
	 * source's code via sendErrorCodeForNullList, or NO_CONTENT_FOUND when none is set. With no
	 * listener nothing is sent.
	 */
	private void getResult(BrowseResultHolder resultHolder, BrowseRequestHolder requestHolder) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseTask : getResult");
		if (resultHolder != null) {
			List<BrowseData> browseDatas = resultHolder.getListBrowseDatas();
			SourceErrorCode sourceErrorCode = resultHolder.getSourceErrorCode();
			if (browseDatas != null) {
				if (!browseDatas.isEmpty() && dataListener != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"BrowseTask : getResult : onDataLoad :  "
									+ browseDatas.size());
					dataListener.onDataLoaded(resultHolder.getTotalCount(), resultHolder.getBrowseData(),
							browseDatas, requestHolder.getRequestId(), resultHolder.getAlbumCount());
				} else if (sourceErrorCode != null)
					sendErrorCodeForEmptyList(sourceErrorCode);
				else if (dataListener != null)
					dataListener
							.onDataLoadError(SourceErrorCode.NO_CONTENT_FOUND);
			} else {
				if (sourceErrorCode != null)
					sendErrorCodeForNullList(resultHolder.getSourceErrorCode());
				else if (dataListener != null)
					dataListener
							.onDataLoadError(SourceErrorCode.NO_CONTENT_FOUND);

			}
		} else if (dataListener != null)
			dataListener.onDataLoadError(SourceErrorCode.NO_CONTENT_FOUND);

	}

	private void sendErrorCodeForEmptyList(SourceErrorCode sourceErrorCode) {
		if (dataListener != null)
			dataListener.onDataLoadError(SourceErrorCode.NO_CONTENT_FOUND);
	}

	/**
	 * Passes the four listed codes through unchanged and maps any other to NO_CONTENT_FOUND; the
	 * caller checks the code for null first, since toString is called on it.
	 */
	private void sendErrorCodeForNullList(SourceErrorCode sourceErrorCode) {
		JLogger.debug(PACKAGE_NAME, "Integrate",
				"BrowseTask : sendErrorCodeForNullList "
						+ sourceErrorCode.toString());
		if (dataListener != null) {
			switch (sourceErrorCode) {
			case SERVER_OFFLINE_ERROR:
				dataListener
						.onDataLoadError(SourceErrorCode.SERVER_OFFLINE_ERROR);
				break;
			case WEAK_NETWORK_CONNECTION:
				dataListener
						.onDataLoadError(SourceErrorCode.WEAK_NETWORK_CONNECTION);
				break;
			case DEEZER_AUTHENTICATION_ERROR:
				dataListener
						.onDataLoadError(SourceErrorCode.DEEZER_AUTHENTICATION_ERROR);
				break;
			case TUNE_IN_AUTHENTICATION_ERROR:
				dataListener
						.onDataLoadError(SourceErrorCode.TUNE_IN_AUTHENTICATION_ERROR);
				break;
			default:
				dataListener
						.onDataLoadError(SourceErrorCode.NO_CONTENT_FOUND);
				break;
			}
		}
	}

}
