/*
 * BrowseController turns browse and search calls into BrowseRequestHolder requests, runs them on a
 * BrowseTask submitted to the shared TaskManager, and passes results and errors to one
 * IBrowseControllerListener. At most one BrowseTask is referenced at a time. A request arriving
 * while that task is set goes onto the task's own request queue, and interruptThread is called on
 * the task. onDataLoaded, onDataLoadError and cancelBrowseTask clear the reference, so the next
 * request submits a fresh task. Source add and remove events from the product controller are
 * relayed to the source discovery listener.
 */
package org.braranix.browsecomponent.browsecontroller;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import org.cytarex.logmanager.JLogger;
import org.braranix.browsecomponent.browsecontroller.task.BrowseRequestHolder;
import org.braranix.browsecomponent.browsecontroller.task.BrowseTask;
import org.braranix.browsecomponent.browsecontroller.task.IDataListener;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.main.IProductSourceListener;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.threadpoolmanager.IRejectedTaskListener;
import org.braranix.threadpoolmanager.TaskManager;
import org.braranix.utilities.CustomException;

public class BrowseController implements IBrowseController,
		IDataListener, IProductSourceListener {

	private static final String CLASS_NAME = "BrowseController";
	private static final String PACKAGE_NAME = "org.braranix.browsecomponent.browsecontroller";
	private IProductController productController = null;
	private IBrowseControllerListener browseControllerListener = null;
	private ISource currentSource = null;
	private TaskManager taskManager = null;
	private Future<?> taskFuture = null;
	private BrowseTask browseTask = null;
	private ISourceDiscoveryListener sourceDiscoveryListener = null;
	/**
	 * Guards browseTask, queue and taskFuture, which are touched both by callers and by the
	 * BrowseTask callbacks.
	 */
	private Object lockObject = null;
	/**
	 * Points at the running task's own request queue, so queued requests are read by that same
	 * task; it is replaced whenever a new task starts.
	 */
	private Vector<BrowseRequestHolder> queue = null;

	public BrowseController(IProductController productController,
			IDLNAController dlnaController) {
		// TaskManager is a singleton, so this rejection handler is set on the pool that every
		// BrowseController submits to.
		taskManager = TaskManager.getInstance();
		taskManager.setRejectedTaskHandler(new IRejectedTaskListener() {

			@Override
			public void onTaskRejected(Runnable rejectedTask) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseController : onTaskRejected ");
				// new Handler() binds to the Looper of the thread running onTaskRejected. One
				// second later the rejection is reported as WEAK_NETWORK_CONNECTION, which also
				// clears browseTask so later requests can start.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						onDataLoadError(ISource.SourceErrorCode.WEAK_NETWORK_CONNECTION);
					}
				}, 1000);

			}
		});
		lockObject = new Object();
		this.productController = productController;
		// Registering here routes onSourceAdded and onSourceDisappeared through this object from
		// construction on.
		this.productController.setProductSourceListener(this);
	}

	@Override
	public ISource getCurrentSource() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : getCurrentSource ");
		return currentSource;
	}

	@Override
	public void setCurrentSource(ISource currentSource) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : setCurrentSource");
		this.currentSource = currentSource;
	}

	@Override
	public void setBrowseControllerListener(
			IBrowseControllerListener browseControllerListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController :setListener");
		this.browseControllerListener = browseControllerListener;
	}

	@Override
	public synchronized void cancelTask() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : cancel task");
		cancelFutureTask(taskFuture);
	}

	/**
	 * Acts only while browseTask is set: it asks the task to cancel, then cancels its future if
	 * one exists. browseTask itself stays set, so a request made afterwards is queued on that task
	 * rather than starting a new one.
	 */
	private void cancelFutureTask(Future<?> taskFuture) {
		synchronized (lockObject) {
			if (browseTask != null) {
				browseTask.cancelTask();
				if (taskFuture != null)
					taskManager.cancel(taskFuture);
			}
		}
	}

	/**
	 * Sets the current source even when no product is selected. In that case nothing is started
	 * and no listener callback follows.
	 */
	@Override
	public void browseSource(ISource source, String requestId)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController :browseSource");
		if (source == null)
			throw new CustomException("no source found");
		this.currentSource = source;
		IProduct selectedProduct = productController.getSelectedProduct();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController :browseSource : selectedProduct - > "
						+ selectedProduct);
		if (selectedProduct != null) {
			selectedProduct.setBrowsingSource(source);
			BrowseRequestHolder browseRequestHolder = new BrowseRequestHolder();
			browseRequestHolder.setSource(source);
			browseRequestHolder.setRequestId(requestId);
			browseRequestHolder
					.setLevel(BrowseRequestHolder.LEVEL.BROWSE_PARENT_LEVEL);
			// A top-level browse always passes false as the flag.
			startBrowseTask(browseRequestHolder, false);
		}
	}

	/**
	 * Reads currentSource, so browseSource, a first search or setCurrentSource must have set it.
	 * flag reaches BrowseTask only when this call starts a new task; if one is already running,
	 * the request is queued and flag is not used.
	 */
	@Override
	public void browseSourceData(BrowseData browseData,
			int offset, int count, String requestId,boolean flag)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : browseSourceData ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : browseSourceData() offset = " + offset
						+ ", count = " + count);
		BrowseRequestHolder browseRequestHolder = new BrowseRequestHolder();
		browseRequestHolder.setSource(currentSource);
		browseRequestHolder.setBrowseData(browseData);
		browseRequestHolder.setCount(count);
		browseRequestHolder.setOffset(offset);
		browseRequestHolder.setRequestId(requestId);
		browseRequestHolder
				.setLevel(BrowseRequestHolder.LEVEL.BROWSE_CHILD_LEVEL);
		startBrowseTask(browseRequestHolder,flag);
	}

	@Override
	public void search(ISource source, String searchQuery, int count,
					   String requestId) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : search source " + searchQuery);
		// Despite the helper's name, this first search runs at SEARCH_PARENT_LEVEL with the
		// caller's count and no offset.
		searchChildLevel(searchQuery, source, requestId, count,
				BrowseRequestHolder.LEVEL.SEARCH_PARENT_LEVEL);
	}

	@Override
	public void searchDeezerForResults(String searchQuery, ISource source,
			String requestId) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : search source " + searchQuery);
		// Fixed count of 20 at child level, with no offset set.
		searchChildLevel(searchQuery, source, requestId, 20,
				BrowseRequestHolder.LEVEL.SEARCH_CHILD_LEVEL);
	}

	private void searchChildLevel(String searchQuery, ISource source,
			String requestId, int count, BrowseRequestHolder.LEVEL level) throws CustomException {
		// Shared by both source-taking searches: it rejects a null source before touching
		// currentSource, and makes the given source current.
		if (source == null)
			throw new CustomException("no source found");
		this.currentSource = source;
		BrowseRequestHolder browseRequestHolder = new BrowseRequestHolder();
		browseRequestHolder.setSource(source);
		browseRequestHolder.setSearchQuery(searchQuery);
		browseRequestHolder.setCount(count);
		browseRequestHolder.setRequestId(requestId);
		browseRequestHolder.setLevel(level);
		startBrowseTask(browseRequestHolder, false);
	}

	/**
	 * Next-page search: it reuses currentSource and pages with offset and count, for example
	 * offset 20 and count 20 for the second page of 20.
	 */
	@Override
	public void search(String searchQuery, int offset, int count,
			String requestID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : search next data");
		BrowseRequestHolder browseRequestHolder = new BrowseRequestHolder();
		browseRequestHolder.setSource(currentSource);
		browseRequestHolder.setSearchQuery(searchQuery);
		browseRequestHolder.setCount(count);
		browseRequestHolder.setOffset(offset);
		browseRequestHolder.setRequestId(requestID);
		browseRequestHolder
				.setLevel(BrowseRequestHolder.LEVEL.SEARCH_CHILD_LEVEL);
		startBrowseTask(browseRequestHolder, false);
	}

	/**
	 * Marks the running task interrupted and drops the reference so the next request submits a new
	 * task. The future is not cancelled here. A DLNA current source is also told to cancel its own
	 * work.
	 */
	@Override
	public void cancelBrowseTask() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : cancelBrowseTask");
		synchronized (lockObject) {
			if (browseTask != null) {
				browseTask.setIsInterrupted(true);
				browseTask = null;
			}
		}
		if (currentSource instanceof DLNASource) {
			currentSource.cancelTask();
		}
	}

	/**
	 * Example: request A finds no task, so a BrowseTask is created, its queue becomes [A] and it
	 * is submitted. Request B, arriving before A's callback, is added to that queue and
	 * interruptThread is called on the task.
	 */
	private synchronized void startBrowseTask(BrowseRequestHolder browseRequestHolder,boolean flag) {
		assert taskManager != null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : startBrowseTask");
		synchronized (lockObject) {
			if (browseTask != null) {
				// A task is already running: queue the request and interrupt it
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseController : startBrowseTask : SecondRequest");
				queue.add(browseRequestHolder);
				browseTask.interruptThread();
			} else {
				JLogger.debug(PACKAGE_NAME, "Test1",
						"BrowseController : startBrowseTask : firstRequest");
				browseTask = new BrowseTask(this,flag);
				// The queue must be taken before submitting, so requests arriving while the task
				// runs are added to the same queue the task reads.
				queue = browseTask.getRequestQueue();
				queue.add(browseRequestHolder);
				taskFuture = taskManager.submit(browseTask);
			}
		}
	}

	@Override
	public List<ISource> getSources() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : getSources");
		return getListOfSources();
	}

	/**
	 * Flattens the sources of every product, in product order, into a new list. A product with no
	 * sources adds nothing, and no products gives an empty list.
	 */
	private List<ISource> getListOfSources() {
		assert productController != null;
		List<ISource> listSources = new ArrayList<ISource>();
		List<IProduct> productList = productController.getProducts();
		for (IProduct product : productList) {
			listSources.addAll(product.getSources());
			for (ISource source : product.getSources()) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseController : getSources "
								+ source.getSourceId());
			}

		}
		return listSources;
	}

	/**
	 * Clearing browseTask before notifying means a request made from inside the listener callback
	 * starts a new task instead of being queued on the finished one.
	 */
	@Override
	public void onDataLoaded(int totalCount,
			BrowseData browseData, List<BrowseData> listBrowseData,
			String requestId, int albumCount) {
		assert browseControllerListener != null;
		synchronized (lockObject) {
			if (browseTask != null) {
				browseTask = null;
			}
		}
		JLogger.debug(PACKAGE_NAME, "Integrate",
				"BrowseController : onDataLoaded ");
		if (browseControllerListener != null) {
			browseControllerListener.onDataLoaded(totalCount,
					browseData, listBrowseData, requestId, albumCount);
		}
	}
	/**
	 * Clears the task first, as onDataLoaded does, then maps each handled source code to its
	 * BrowseErrorCode. A code with no case below is not forwarded, and a null errorCode throws at
	 * the switch when a listener is set.
	 */
	@Override
	public void onDataLoadError(ISource.SourceErrorCode errorCode) {
		synchronized (lockObject) {
			if (browseTask != null) {
				browseTask = null;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : onDataLoadError");
		if (browseControllerListener != null) {
			switch (errorCode) {
			case BROWSING_FAIL:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.BROWSE_ERROR);
				break;
			case GO_TO_PARENT_FAIL:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.BROWSE_PREVIOUS_DATA_ERROR);
				break;
			case NO_CONTENT_FOUND:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.NO_CONTENT_FOUND);
				break;
			case SERVER_OFFLINE_ERROR:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.REMOTE_SERVER_OFFLINE);
				break;
			case WEAK_NETWORK_CONNECTION:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.WEAK_NETWORK_CONNECTION);
				break;
			case DEEZER_AUTHENTICATION_ERROR:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.DEEZER_AUTHENTICATION_ERROR);
				break;
			case TUNE_IN_AUTHENTICATION_ERROR:
				browseControllerListener
						.onDataLoadError(BrowseErrorCode.TUNE_IN_AUTHENTICATION_ERROR);
				break;
			}
		}
	}

	@Override
	public void setSourceDiscoveryListener(
			ISourceDiscoveryListener sourceDiscoveryListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : setSourceDiscoveryListener");
		this.sourceDiscoveryListener = sourceDiscoveryListener;
	}

	/**
	 * source is dereferenced for logging before the listener check, so a null source throws even
	 * when no listener is set.
	 */
	@Override
	public void onSourceAdded(ISource source) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : onSourceAdded " + source.getSourceId());
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : onSourceAdded " + source.getName());
		if (sourceDiscoveryListener != null)
			sourceDiscoveryListener.onSourceAdded(source);
	}

	@Override
	public void onSourceDisappeared(ISource source) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseController : onSourceDisappeared " + source.getName());
		if (sourceDiscoveryListener != null)
			sourceDiscoveryListener.onSourceDisappeared(source);
	}

}
