/*
 * Manages downloads through four queues: active downloads, pending, failed and completed. The
 * queues are saved to SharedPreferences after changes and restored in the constructor. New items
 * go to the pending queue through addDownload. While the manager is started and the network allows
 * it, processQueue moves pending items into the active queue, up to maxDownloads. Item events
 * reported through fireEvent move items into the pending, completed or failed queue, save the
 * queues and run processQueue again to fill free slots. The sendQueueEvents counter holds back
 * queue-updated callbacks during batch work, and ignoreProcessQueue stops processQueue from
 * running while downloadItem rearranges the queues.
 */
package com.pv.download;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.pv.download.dtcpmove.DtcpMoveDownloadItem;
import com.pv.download.dtcpmove.DtcpMoveSession;
import com.pv.download.http.HttpDownloadItem;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.Log;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadManager {
	private static final String TAG = "DownloadManager";

	/**
	 * SharedPreferences file holding the saved queues; each queue is stored under its own KEY_*
	 * prefix, next to a version string.
	 */
	private static final String PREF_NAME = "PVDownloadManager";
	private static final String KEY_VERSION = "version";
	private static final String KEY_DOWNLOAD = "download";
	private static final String KEY_PENDING = "pending";
	private static final String KEY_FAILED = "failed";
	private static final String KEY_COMPLETED = "completed";

	/**
	 * Written by saveSettings; loadSettings discards saved data whose version differs from this
	 * value.
	 */
	private static final String CURRENT_VERSION = "1.00.0";
	
	/**
	 * Values returned by checkConnectivity; any connected network whose type name is not "WIFI"
	 * counts as cellular.
	 */
	public static final int NETWORK_CELLULAR = 0;
	public static final int NETWORK_WIFI = 1;	
	public static final int NETWORK_NONE = 2;

	/**
	 * Indices accepted by getQueue; each DownloadQueue is also built with its own index.
	 */
	public static final int QUEUE_DOWNLOAD = 0;
	public static final int QUEUE_PENDING = 1;
	public static final int QUEUE_FAILED = 2;
	public static final int QUEUE_COMPLETED = 3;

	/**
	 * Cap on downloads running at once, used by processQueue and downloadItem to count free slots;
	 * setMaxDownloads replaces it.
	 */
	private static final int DEF_MAX_DOWNLOADS = 2;
	/**
	 * Reserve of 1 MiB (1,048,576 bytes) that checkSizeAndFreeSpace keeps free on the target
	 * volume.
	 */
	private static final long MIN_FREE = 1024 * 1024;

	/**
	 * postAsync runs every runnable on this one background thread, one at a time and in the order
	 * submitted.
	 */
	private Executor mExecutor = Executors.newSingleThreadExecutor();
	
	/**
	 * Once set by close, addDownload rejects items, fireEvent and fireQueuesUpdated do nothing,
	 * and close returns at once.
	 */
	private boolean closed;
	private Application app;
	/**
	 * processQueue and downloadItem start nothing until start sets this; stop and close clear it.
	 */
	private boolean started;
	private DownloadQueue pendingQueue, downloadQueue, failedQueue, completedQueue;
	private int maxDownloads;
	private File defaultDir;
	private List<DownloadListener> listeners;
	private NotificationManager notificationManager;
	private Map<String, CategoryInfo> categories;
	/**
	 * Nesting counter: fireQueuesUpdated notifies listeners only while it is zero, so every
	 * increment must be matched by a decrement.
	 */
	private int sendQueueEvents;
	/**
	 * True only inside downloadItem while it moves items between queues; processQueue returns
	 * without starting anything while it is set.
	 */
	private boolean ignoreProcessQueue;
	/**
	 * Byte limits checked by checkSizeAndFreeSpace; zero or negative (the default is -1) means no
	 * limit.
	 */
	private long maxSize, maxCellularSize;
	private boolean allowCellularDownloads;
	private boolean showNotifications;
	/**
	 * Guarded by its own monitor, not the manager's, because the notification methods are not
	 * synchronized.
	 */
	private List<AnyDownloadNotification> notifications;
	private DownloadNotificationListener notificationListener;
	private Intent notificationIntent;

	/**
	 * The queues, defaults and categories are set up before loadSettings runs, because loading and
	 * the file-system sync read them. The default directory is the shared public Downloads folder.
	 * A null category list leaves only that folder; each entry in a non-null list must have a
	 * non-null value, since its dir and isDtcp are read directly.
	 */
	@SuppressLint("NewApi")
	public DownloadManager(
			Application app, 
			DownloadNotificationListener notificationListener,
			ArrayList<Map.Entry<String, CategoryInfo>> categories) {
		this.categories = new HashMap<String, CategoryInfo>();
		this.listeners = new ArrayList<DownloadListener>();
		this.notifications = new ArrayList<AnyDownloadNotification>();
		this.pendingQueue = new DownloadQueue(this, QUEUE_PENDING);
		this.downloadQueue = new DownloadQueue(this, QUEUE_DOWNLOAD);
		this.failedQueue = new DownloadQueue(this, QUEUE_FAILED);
		this.completedQueue = new DownloadQueue(this, QUEUE_COMPLETED);
		this.app = app;
		this.notificationListener = notificationListener;
		this.allowCellularDownloads = true;
		this.maxDownloads = DEF_MAX_DOWNLOADS;
		this.showNotifications = true;
		this.defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		this.maxSize = -1;
		this.maxCellularSize = -1;
		if (categories != null) {
			for (Map.Entry<String, CategoryInfo> e : categories) {
				addCategory(e.getKey(), e.getValue().dir, e.getValue().isDtcp);
			}
		}
		// Must come last: it fills the queues and may scan every category folder.
		loadSettings();
	}
	
	/**
	 * Execute an action asynchronously
	 * 
	 * @param runnable	Action to be performed
	 */
	public void postAsync(Runnable runnable) {
		mExecutor.execute(runnable);
	}

	/**
	 * Three outcomes. With no saved version (first run), the completed queue is rebuilt from files
	 * in the download folders. With a different version, nothing is restored and all queues stay
	 * empty. With a matching version, the queues are loaded; if all four turn out empty, the
	 * folders are scanned and the settings are read a second time.
	 */
	private void loadSettings() {
		Log.v(TAG, "Loading settings");
		SharedPreferences prefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String version = prefs.getString(KEY_VERSION, null);
		if (version == null) {
			Log.v(TAG, "no settings to restore -  try to build queues from file system");
			buildQueuesFromFileSystem();
		}
		else if (!version.equals(CURRENT_VERSION)) {
			Log.v(TAG, "no settings to restore -  version mismatch");
		}
		else {
			doLoadQueuesFromSettings(prefs);
			if (checkForEmptyQueues()) {
				Log.v(TAG, "All queues are empty - Try to sync from file system in case of error");
				buildQueuesFromFileSystem();
				doLoadQueuesFromSettings(prefs);
				Log.v(TAG,
						"Queues synced from file system, current stats: [download, pending,failed,completed]=["
						+ downloadQueue.count() + ","
						+ pendingQueue.count() + ","
						+ failedQueue.count() + ","
						+ completedQueue.count() + "]");
			}
		}
		
	}
	
	/**
	 * After loading, the loop runs once per item saved as active, each time dequeuing one and
	 * pushing it to the front of the pending queue. At startup the active queue is therefore
	 * empty, and those items are first in line. If malformed data throws, the error is logged and
	 * whatever was loaded before the failure is kept.
	 */
	private void doLoadQueuesFromSettings(SharedPreferences prefs){
		Log.v(TAG, "doLoadQueuesFromSettings");
		if (prefs != null) {
			try {
				downloadQueue.load(prefs, KEY_DOWNLOAD);
				pendingQueue.load(prefs, KEY_PENDING);
				failedQueue.load(prefs, KEY_FAILED);
				completedQueue.load(prefs, KEY_COMPLETED);
				// move the items that were downloading back
				// to the front of the pending queue
				int count = downloadQueue.count();
				for (int i = count - 1; i >= 0; i--) {
					AnyDownloadItem item = downloadQueue.dequeue();
					pendingQueue.addItemInFront(item);
				}
			}
			catch (Exception e) {
				Log.e(TAG, "invalid settings data", e);
			}
			Log.v(TAG,
					"Queues synced from settings, current stats: [download, pending,failed,completed]=["
					+ downloadQueue.count() + ","
					+ pendingQueue.count() + ","
					+ failedQueue.count() + ","
					+ completedQueue.count() + "]");
		}
	}
	
	/**
	 * True only when all four queues exist and hold no items.
	 */
	private boolean checkForEmptyQueues(){
		return (downloadQueue != null && downloadQueue.count() == 0
				&& pendingQueue != null && pendingQueue.count() == 0
				&& failedQueue != null && failedQueue.count() == 0
				&& completedQueue != null && completedQueue.count() == 0);
	}

	/**
	 * The editor is cleared first so that keys of items no longer queued are dropped. commit
	 * writes synchronously on the calling thread, which often holds the manager lock. Its result
	 * is only logged, so a failed write goes unnoticed by callers.
	 */
	private void saveSettings() {
		Log.v(TAG, "saving settings");
		SharedPreferences prefs = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.putString(KEY_VERSION, CURRENT_VERSION);
		downloadQueue.save(editor, KEY_DOWNLOAD);
		pendingQueue.save(editor, KEY_PENDING);
		failedQueue.save(editor, KEY_FAILED);
		completedQueue.save(editor, KEY_COMPLETED);
		boolean committed = editor.commit();
		Log.v(TAG, "saveSettings, commit returned: " + committed);
	}

	public boolean isClosed() {
		return closed;
	}

	public void setAllowCellularDownloads(boolean onOff) {
		allowCellularDownloads = onOff;
	}

	public boolean getAllowCellularDownloads() {
		return allowCellularDownloads;
	}

	public void setMaxDownloads(int n) {
		maxDownloads = n;
	}

	public int getMaxDownloads() {
		return maxDownloads;
	}

	public void setMaxSize(long n) {
		maxSize = n;
	}

	public long getMaxSize() {
		return maxSize;
	}

	public void setMaxCellularSize(long n) {
		maxCellularSize = n;
	}

	public long getMaxCellularSize() {
		return maxCellularSize;
	}

	/**
	 * Uses the item's category folder when that category is mapped to a non-null dir, otherwise
	 * the default folder. Example: with category "video" mapped to dir D, resource "a.mp4" gives
	 * D/a.mp4; an unmapped category gives Downloads/a.mp4.
	 */
	public File getDownloadPath(AnyDownloadItem item, String resource) {
		String path = null;
		CategoryInfo catInfo = categories.get(item.getCategory());
		if (catInfo != null) {
			path = catInfo.dir;
		}
		return path != null ? new File(path, resource) : new File(defaultDir, resource);
	}

	/**
	 * Registering the same listener twice has no effect.
	 */
	public synchronized void addDownloadListener(DownloadListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public synchronized void removeDownloadListener(DownloadListener l) {
		listeners.remove(l);
	}

	/**
	 * Returns null for any index other than the four QUEUE_* values.
	 */
	public DownloadQueue getQueue(int index) {
		DownloadQueue queue;
		switch (index) {
			case QUEUE_DOWNLOAD:
				queue = downloadQueue;
				break;
			case QUEUE_PENDING:
				queue = pendingQueue;
				break;
			case QUEUE_FAILED:
				queue = failedQueue;
				break;
			case QUEUE_COMPLETED:
				queue = completedQueue;
				break;
			default:
				queue = null;
		}
		return queue;	
	}
	
	public HttpDownloadItem addDownloadURL(
			String url, String name, String category) throws URISyntaxException {
		// A malformed string throws URISyntaxException before any item is created or queued.
		return addDownloadURL(new URI(url), name, category);
	}

	public HttpDownloadItem addDownloadURL(
			URI uri, String name, String category) {
		HttpDownloadItem item = new HttpDownloadItem(this, uri, name, category);
		// addDownload returns the same object it is given, so the cast always holds.
		return (HttpDownloadItem)addDownload(item);
	}

	public DtcpMoveDownloadItem addDtcpMoveDownload(
			String bookmark, MediaResource mediaResource, String name, String category) {
		DtcpMoveSession dtcpSession = new DtcpMoveSession(bookmark, mediaResource);
		DtcpMoveDownloadItem item = new DtcpMoveDownloadItem(this, name, null, null, dtcpSession, category);
		return (DtcpMoveDownloadItem)addDownload(item);
	}

	public DtcpMoveDownloadItem addDtcpMoveDownload(
			String bookmark, String objectId, String url, MediaResource mediaResource, String name, String category) {
		DtcpMoveSession dtcpSession = new DtcpMoveSession(bookmark, mediaResource);
		DtcpMoveDownloadItem item = new DtcpMoveDownloadItem(this, name, objectId, url, dtcpSession, category);
		return (DtcpMoveDownloadItem)addDownload(item);
	}

	public DtcpMoveDownloadItem addDtcpMoveDownload(String bookmark, String name, String category) {
		// Same as the four-argument form with no MediaResource.
		return addDtcpMoveDownload(bookmark, null, name, category);
	}

	/**
	 * Checks run in this order: closed manager, item state 6, already active, already pending.
	 * Each failure reports its error code through item.handleError and leaves the item out of
	 * every queue. Otherwise an earlier failed copy is dropped and a completed copy is kept,
	 * allowing a re-download. The item is then appended to pending, saved, announced and possibly
	 * started at once. The argument is returned in every case.
	 */
	public synchronized AnyDownloadItem addDownload(AnyDownloadItem item) {
		Log.v(TAG, "Adding download item: " + item.getContentLocation()
				+ " name=" + item.getName() + " category=" + item.getCategory());
		if (closed) {
			Log.v(TAG, "Cannot add item to closed download manager!");
			item.handleError(-13, "Cannot add item to closed download manager!");
		}
		else if (item.getDownloadState() == 6) {
			Log.v(TAG, "Removed item was added to the download manager!");
			item.handleError(-12, "Removed item was added to the download manager!");
		}
		else if (downloadQueue.hasItem(item)) {
			Log.v(TAG, "-> already downloading this item");
			item.handleError(-1, "Already downloading this item");
		}
		else if (pendingQueue.hasItem(item)) {
			Log.v(TAG, "-> already in pending queue");
			item.handleError(-2, "Already in pending queue");
		}
		else {
			if (failedQueue.hasItem(item)) {
				Log.v(TAG, "-> was in failed queue, adding to pending again");
				// Fetches the entry already held in the failed queue that matches the new item,
				// then removes it through its own remove().
				AnyDownloadItem orgItem = (AnyDownloadItem)failedQueue.getFirstItem(item);
				orgItem.remove();
			}
			if (completedQueue.hasItem(item)) {
				// possible re-download
				Log.v(TAG, "info: item was downloaded before");
			}
			// new item - add it to the  pending queue
			pendingQueue.addItem(item);
			saveSettings();
			fireQueuesUpdated();
			processQueue(true);
		}
		return item;
	}

	/**
	 * Starts filling free slots immediately, so items already pending begin downloading here.
	 */
	public synchronized void start() {
		Log.v(TAG, "DownloadManager started");
		started = true;
		processQueue(true);
	}

	/**
	 * Does nothing unless started. Each active item is dequeued and stopped while the counter is
	 * raised, so the individual stops send no queue updates; one update follows at the end.
	 * Pending items are not touched.
	 */
	public synchronized void stop() {
		if (started) {
			started = false;
			Log.v(TAG, "DownloadManager stopped");
			int count = downloadQueue.count();
			if (count > 0) {
				sendQueueEvents++;
				for (int i = 0; i < count; i++) {
					AnyDownloadItem item = downloadQueue.dequeue();
					Log.v(TAG, "Stopping download: " + item.getContentLocation());
					// don't send queue updates
					item.stopDownload(false, true);
				}
				sendQueueEvents--;
				fireQueuesUpdated();
			}
		}
	}

	/**
	 * Returns the total number of items removed from all four queues. A single update is sent,
	 * only if something was removed, but the settings are saved even when nothing was.
	 */
	public synchronized int clear(boolean deleteCompletedFiles) {
		int count = 0;
		sendQueueEvents++;
		count += downloadQueue.clear(deleteCompletedFiles);
		count += pendingQueue.clear(deleteCompletedFiles);
		count += failedQueue.clear(deleteCompletedFiles);
		count += completedQueue.clear(deleteCompletedFiles);
		sendQueueEvents--;
		if (count > 0) {
			fireQueuesUpdated();
		}
		saveSettings();
		return count;
	}

	/**
	 * Scans only the default folder, not category folders. A file is deleted only if no item in
	 * any queue refers to it. Only successful deletions are counted, so non-empty subdirectories
	 * (which File.delete cannot remove) and failed deletes add nothing.
	 */
	public synchronized int clearDownloadFolder() {
		int deleteCount = 0;
		File[] files = defaultDir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (downloadQueue.findItemWithFile(file) == null
						&& pendingQueue.findItemWithFile(file) == null
						&& failedQueue.findItemWithFile(file) == null
						&& completedQueue.findItemWithFile(file) == null) {
					if (file.delete()) {
						deleteCount++;
					}
				}
			}
		}
		return deleteCount;
	}

	/**
	 * Paused items stay in the active queue, so they keep their slots and processQueue starts
	 * nothing in their place.
	 */
	public synchronized void pause() {
		AnyDownloadItem item;
		Iterator<AnyDownloadItem> items = downloadQueue.iterator();
		while (items.hasNext()) {
			item = items.next();
			item.pause();
		}
	}
	
	/**
	 * Only items that report isPaused are restarted; active items that are not paused are left
	 * alone.
	 */
	public synchronized void resume() {
		AnyDownloadItem item;
		Iterator<AnyDownloadItem> items = downloadQueue.iterator();
		while (items.hasNext()) {
			item = items.next();
			if (item.isPaused()) {
				item.start(true);
			}
		}	
	}
	
	/**
	 * stop runs while closed is still false, so its final queue update still reaches listeners.
	 * After that the state is saved, and listeners and categories are dropped, so later events go
	 * nowhere. Calling close again does nothing.
	 */
	public synchronized void close() {
		if (!closed) {
			Log.v(TAG, "DownloadManager closed");
			stop();
			closed = true;
			saveSettings();
			started = false;
			listeners.clear();
			categories.clear();
		}
	}

	/**
	 * Free slots n = maxDownloads minus active items. Each pending item is examined at most once,
	 * and an item held back by the concurrency check does not use up a slot. Example: max 2, none
	 * active, pending [A, B, C], B conflicting with A: A starts (n=1), B is held back, C starts
	 * (n=0), and B is put back at the end of pending. Returns the number started. The boolean
	 * parameter hides the field of the same name and only decides whether this call sends the
	 * update.
	 */
	protected synchronized int processQueue(boolean sendQueueEvents) {
		int count = 0;
		if (started && !ignoreProcessQueue) {
			int n = maxDownloads - downloadQueue.count();
			int nPending = pendingQueue.count();
			if (n > 0 && nPending > 0){
				// When the network is not allowed, checkNetworkConnection has already told
				// listeners, and the pending queue is left untouched.
				if (checkNetworkConnection()) {
					AnyDownloadItem item;
					List<AnyDownloadItem> del = null;
					while (n > 0 && nPending > 0) {
						item = pendingQueue.dequeue();
						nPending--;
						boolean startDownload = true;
						if (item != null) {
							// check if concurrent downloads are allowed for this item
							if (!item.allowConcurrentDownloads()) {
								Iterator<AnyDownloadItem> dit = downloadQueue.iterator();
								while (dit.hasNext()) {
									AnyDownloadItem c = dit.next();
									if (item.isConcurrent(c)) {
										if (del == null) {
											del = new ArrayList<AnyDownloadItem>();
										}
										// Held-back items are collected and re-added only after
										// the loop. Because nPending was counted beforehand, they
										// are not dequeued again in this pass.
										del.add(item);
										startDownload = false;
										break;
									}
								}
							}
							if (startDownload) {
								n--;
								Log.v(TAG, "Starting download: " + item.getContentLocation());
								// Passing false keeps downloadItem silent; one update is sent
								// below if anything started.
								downloadItem(item, false);
								count++;
							}
						}
					}
					if (del != null) {
						Iterator<AnyDownloadItem> dit = del.iterator();
						while (dit.hasNext()) {
							item = dit.next();
							pendingQueue.addItem(item);
						}
					}
					if (sendQueueEvents && count > 0) {
						// pending has changed
						fireQueuesUpdated();
					}
				}
			}
		}
		return count;
	}

	/**
	 * NETWORK_NONE when there is no active network or it is not connected; otherwise WIFI only for
	 * the type name "WIFI", and cellular for any other type.
	 */
	private int checkConnectivity() {
		int type = NETWORK_NONE;
		ConnectivityManager connManager = (ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		boolean isUp = activeNetwork != null && activeNetwork.isConnected();
		if (isUp) {
			String type_name = activeNetwork.getTypeName();
			type = (type_name.equals("WIFI"))?NETWORK_WIFI:NETWORK_CELLULAR;
		}
		return type;
	}

	/**
	 * Wi-Fi always allows downloads; cellular allows them only when allowCellularDownloads is set.
	 * When blocked, an event (-9 for cellular, -10 for no network) is sent with a null item.
	 * fireEvent does not handle these codes itself, so they only reach listeners.
	 */
	private boolean checkNetworkConnection() {
		boolean allow = true;
		int netType = checkConnectivity();
		switch (netType) {
			case NETWORK_WIFI:
				break;
			case NETWORK_CELLULAR:
				if (!allowCellularDownloads){
					fireEvent(null, -9, null);
					allow = false;
				}
				break;
			default:
				fireEvent(null, -10, null);
				allow = false;
				break;
		}
		return allow;
	}

	/**
	 * Does nothing before start, and skips items whose state is 1. The item is taken out of any
	 * other queue and added to the active queue. If that queue is already full and the item was
	 * not in it, its last item is stopped first. Example: max 2, active [X, Y], item P taken from
	 * pending: count 2 >= 2, so Y is stopped and P is appended. While the queues are being
	 * rearranged, processQueue calls (for example from fireEvent) return without starting
	 * anything.
	 */
	protected void downloadItem(AnyDownloadItem item, boolean sendQueueEvents) {
		if (!started) {
			Log.w(TAG, "download manager not started, ignoring event");
		}
		else if (item.getDownloadState() != 1) {
			DownloadQueue queue = item.getQueue();
			boolean changed = false;
			boolean found = false;
			if (queue != null) {
				if (queue == downloadQueue) {
					found = true;
				}
				else {
					queue.removeItem(item);
					changed = true;
				}
			}
			ignoreProcessQueue = true;
			// The room check compares against maxDownloads, so an item is stopped here only when
			// the download queue is already full.
			if (downloadQueue.count() >= maxDownloads && !found) {
				// make room
				downloadQueue.lastItem().stop();
			}
			if (!found) {
				downloadQueue.addItem(item);
			}
			if (sendQueueEvents && changed) {
				fireQueuesUpdated();
			}
			ignoreProcessQueue = false;
			// Called only after the flag is cleared, so events raised by the start can refill
			// slots normally.
			item.startDownload();
		}
	}

	public void cancelDownload(AnyDownloadItem item) {
		// Removal is left to the item itself.
		item.remove();
	}

	/**
	 * Acts only when the item is in the active queue. Updates are held back while the item stops,
	 * and exactly one is sent afterwards.
	 */
	protected void stopDownload(AnyDownloadItem item) {
		if (downloadQueue == item.getQueue()) {
			sendQueueEvents++;
			item.stopDownload(false, true);
			sendQueueEvents--;
			fireQueuesUpdated();
		}
	}

	/**
	 * Returns false, without saving or notifying, when the item is in no queue. Event 7 makes
	 * fireEvent save again and refill free slots, since a slot may have opened.
	 */
	protected boolean removeItem(AnyDownloadItem item) {
		boolean removed = false;
		DownloadQueue queue = item.getQueue();
		if (queue != null) {
			queue.removeItem(item);
			saveSettings();
			fireEvent(item, 7, null);
			fireQueuesUpdated();
			removed = true;
		}
		return removed;
	}
	
	public void addCategory(String category, String dir, boolean isDTCPCategory) {
		// A category already present is replaced with the new folder and flag.
		categories.put(category, new CategoryInfo(dir, isDTCPCategory));
	}
	
	public void addCategory(String category, String dir) {
		categories.put(category, new CategoryInfo(dir, false));
	}

	public static CategoryInfo createCategoryInfo(String dir, boolean isDtcp) {
		return new CategoryInfo(dir, isDtcp);
	}

	/**
	 * Immutable folder and DTCP-flag pair for one category. The flag is passed to
	 * syncCompletedItemsInFolder when that folder is scanned.
	 */
	public static class CategoryInfo {
		public final String dir;
		public final boolean isDtcp;
		public CategoryInfo(String dir, boolean isDtcp) {
			this.dir = dir;
			this.isDtcp = isDtcp;
		}
	}

	/**
	 * Mutable Map.Entry used to build the category list the constructor takes; setValue changes
	 * only this entry.
	 */
	public static class CategoryInfoEntry implements Map.Entry<String, CategoryInfo>{
		private String key;
		private CategoryInfo info;
		
	    public CategoryInfoEntry(String key, CategoryInfo value){
	    	this.key = key;
			this.info = value;
	    }

		public String getKey() {
			return key;
		}

		public CategoryInfo getValue() {
			return info;
		}
	
		/**
		* Sets the value stored in this {@code Entry} to the given value. The
		* mapping itself is not changed.
		* 
		* @param object
		*            the new value to store
		* @return the old value of this {@code Entry}
		*/
		public CategoryInfo setValue(CategoryInfo object) {
			CategoryInfo oldValue = this.info;
			this.info = object;
			return oldValue;
		}
	}

	/**
	 * Needed bytes = item content size minus size. mkdir creates only the last path element, so a
	 * folder whose parent is missing fails here. Free bytes are block size times available blocks,
	 * cast to long before multiplying so the result cannot overflow int. Example: content
	 * 10,000,000, size 4,000,000, needed 6,000,000; with 7,000,000 free the usable space is
	 * 7,000,000 - 1,048,576 = 5,951,424, so the check fails.
	 */
	public boolean checkSizeAndFreeSpace(AnyDownloadItem item, long size) {
		String dir = null;
		CategoryInfo catInfo = categories.get(item.getCategory());
		if (catInfo != null) {
			dir = catInfo.dir;
		}
		File path = dir != null ? new File(dir) : defaultDir;
		if (!path.exists() && !path.mkdir()) {
			Log.e(TAG, "download directory does not exist: " + path);
			return false;
		}
		StatFs stat = new StatFs(path.getPath());
		long free = ((long)stat.getBlockSize()) * stat.getAvailableBlocks();
		Log.d(TAG, "bytes available in download directory: " + free);
		long newSize = item.getContentSize() - size;
		if (newSize > (free - MIN_FREE) || (maxSize > 0 && newSize > maxSize)) {
			Log.w(TAG, "not enough free space: free=" + free + " size=" + newSize);
			return false;
		}
		// The cellular limit applies only while the current network is cellular; a limit of zero
		// or below disables it.
		return maxCellularSize <= 0 || newSize <= maxCellularSize || checkConnectivity() != NETWORK_CELLULAR;
	}
	
	public void handleOverwrite(File file) {
		// Only the completed queue is searched. removeItem then saves the queues and notifies
		// listeners.
		AnyDownloadItem item = completedQueue.findItemWithFile(file);
		if (item != null) {
			removeItem(item);
		}
	}

	/**
	 * Does nothing once closed. Type 4 puts the item at the front of pending, 5 appends it to
	 * completed, 6 appends it to failed, and 7 only triggers the follow-up. Queue moves happen
	 * before listeners are called, so listeners already see the new state. For these four types
	 * the queues are then saved, free slots refilled and one update sent. Other types only reach
	 * listeners. Listeners run while the manager lock is held.
	 */
	public synchronized void fireEvent(
			AnyDownloadItem item, int eventType, Object extra) {
		if (!closed) {
			boolean doProcessQueue = false;
			switch (eventType) {
				case 4:
					pendingQueue.addItemInFront(item);
					doProcessQueue = true;
					break;
				case 5:
					completedQueue.addItem(item);
					doProcessQueue = true;
					break;
				case 6:
					failedQueue.addItem(item);
					doProcessQueue = true;
					break;
				case 7:
					doProcessQueue = true;
					break;
			}
			for (DownloadListener listener : listeners) {
				listener.downloadManagerEvent(this, item, eventType, extra);
			}
			if (doProcessQueue) {
				saveSettings();
				// start pending downloads if there are free slots
				processQueue(false);
				fireQueuesUpdated();
			}
		}
	}

	/**
	 * The first listener returning a non-zero value decides, and later listeners are not asked.
	 * Returns 0 when closed, when there are no listeners, or when none answers.
	 */
	public synchronized int fireConfirmOverwrite(AnyDownloadItem item, File file) {
		if (!closed) {
			for (DownloadListener listener : listeners) {
				int result = listener.downloadManagerConfirmOverwrite(this, item, file);
				if (result != 0) {
					return result;
				}
			}
		}
		return 0;
	}

	/**
	 * Does nothing once closed or while a batch operation has raised sendQueueEvents.
	 */
	protected synchronized void fireQueuesUpdated() {
		if (!closed && sendQueueEvents == 0) {
			for (DownloadListener listener : listeners) {
				listener.downloadManagerQueuesUpdated(this);
			}
		}
	}

	/**
	 * Returns the constant's name, or null for any other value. The switch compiles only if all
	 * these DownloadListener constants are distinct.
	 */
	public static String getEventName(int event) {
		String name = null;
		switch (event) {
			case DownloadListener.PROGRESS_START:
				name = "PROGRESS_START";
				break;
			case DownloadListener.PROGRESS_UPDATE:
				name = "PROGRESS_UPDATE";
				break;
			case DownloadListener.PROGRESS_PAUSED:
				name = "PROGRESS_PAUSED";
				break;
			case DownloadListener.PROGRESS_STOPPED:
				name = "PROGRESS_STOPPED";
				break;
			case DownloadListener.PROGRESS_COMPLETE:
				name = "PROGRESS_COMPLETE";
				break;
			case DownloadListener.PROGRESS_ERROR:
				name = "PROGRESS_ERROR";
				break;
			case DownloadListener.PROGRESS_REMOVED:
				name = "PROGRESS_REMOVED";
				break;
			case DownloadListener.PROGRESS_PENDING:
				name = "PROGRESS_PENDING";
				break;
			case DownloadListener.ERROR_NONE:
				name = "ERROR_NONE";
				break;
			case DownloadListener.ERROR_IO_ERROR:
				name = "ERROR_IO_ERROR";
				break;
			case DownloadListener.ERROR_ALREADY_IN_DOWNLOAD_QUEUE:
				name = "ERROR_ALREADY_IN_DOWNLOAD_QUEUE";
				break;
			case DownloadListener.ERROR_ALREADY_IN_PENDING_QUEUE:
				name = "ERROR_ALREADY_IN_PENDING_QUEUE";
				break;
			case DownloadListener.ERROR_MISSING_FILE_NAME:
				name = "ERROR_MISSING_FILE_NAME";
				break;
			case DownloadListener.ERROR_COULD_NOT_CREATE_DIRECTORY:
				name = "ERROR_COULD_NOT_CREATE_DIRECTORY";
				break;
			case DownloadListener.ERROR_COULD_NOT_DELETE_FILE:
				name = "ERROR_COULD_NOT_DELETE_FILE";
				break;
			case DownloadListener.ERROR_FILE_EXISTS:
				name = "ERROR_FILE_EXISTS";
				break;
			case DownloadListener.ERROR_COULD_NOT_RENAME_FILE:
				name = "ERROR_COULD_NOT_RENAME_FILE";
				break;
			case DownloadListener.ERROR_NO_WIFI:
				name = "ERROR_NO_WIFI";
				break;
			case DownloadListener.ERROR_NO_CONNECTION:
				name = "ERROR_NO_CONNECTION";
				break;
			case DownloadListener.ERROR_NOT_ENOUGH_FREE_SPACE:
				name = "ERROR_NOT_ENOUGH_FREE_SPACE";
				break;
		}
		return name;
	}

	/**
	 * Turning notifications off cancels and forgets every tracked notification. Turning them on
	 * affects only later startNotification calls.
	 */
	public void showNotifications(boolean value) {
		showNotifications = value;
		if (!value) {
			synchronized (notifications) {
				Iterator<AnyDownloadNotification> i = notifications.iterator();
				while (i.hasNext()) {
					i.next().cancel();
				}
				notifications.clear();
			}
		}
	}

	public void setNotificationIntent(Intent intent) {
		notificationIntent = intent;
	}

	public boolean getShowNotifications() {
		return showNotifications;
	}

	/**
	 * Returns null when notifications are off. The NotificationManager is fetched on first use and
	 * reused. The notification listener builds each notification with the stored intent, and the
	 * result is tracked so that showNotifications(false) can cancel it.
	 */
	public AnyDownloadNotification startNotification(AnyDownloadItem item, boolean failed) {
		AnyDownloadNotification notification = null;
		if (showNotifications) {
			if (notificationManager == null) {
				notificationManager = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notification = notificationListener.createNotification(app, notificationManager, item, notificationIntent, failed);
			synchronized (notifications) {
				notifications.add(notification);
			}
		}
		return notification;
	}

	/**
	 * A null notification is accepted: nothing is finished, and the remove call leaves the list
	 * unchanged.
	 */
	public void endNotification(AnyDownloadNotification notification, boolean failed) {
		if (notification != null) {
			notification.done(failed);
		}
		synchronized (notifications) {
			notifications.remove(notification);
		}
	}

	public boolean isNotificationIntent(Intent intent) {
		// Reads the "notification" extra, treating a missing extra as false.
		return intent.getBooleanExtra("notification", false);
	}
	
	/**
	 * The "file" extra is tried first; if it is missing or matches no item, the "key" extra is
	 * used. Returns null when neither matches.
	 */
	public AnyDownloadItem findNotificationItem(Intent intent) {
		String fileName = intent.getStringExtra("file");
		// first find by file name
		if (fileName != null) {
			File file = new File(fileName);
			AnyDownloadItem item = findItemWithFile(file);
			if (item != null) {
				return item;
			}
		}
		// try to find by key
		String key = intent.getStringExtra("key");
		AnyDownloadItem item = findItemWithKey(key);
		return item;
	}

	/**
	 * Searches active, pending, failed and completed in that order and returns the first match, or
	 * null.
	 */
	private synchronized AnyDownloadItem findItemWithFile(File file) {
		AnyDownloadItem item = downloadQueue.findItemWithFile(file);
		if (item == null) {
			item = pendingQueue.findItemWithFile(file);
			if (item == null) {
				item = failedQueue.findItemWithFile(file);
				if (item == null) {
					item = completedQueue.findItemWithFile(file);
					if (item == null)
						item = null;
				}
			}
		}
		return item;
	}

	/**
	 * Same search order as findItemWithFile, matching on key instead of file.
	 */
	private synchronized AnyDownloadItem findItemWithKey(String key) {
		AnyDownloadItem item = downloadQueue.getFirstItem(key);
		if (item == null) {
			item = pendingQueue.getFirstItem(key);
			if (item == null) {
				item = failedQueue.getFirstItem(key);
				if (item == null) {
					item = completedQueue.getFirstItem(key);
					if (item == null) {
						item = null;
					}
				}
			}
		}
		return item;
	}

	/**
	 * The list is passed through each queue in turn, so matches appear grouped by queue: active
	 * first, completed last. Each queue's result replaces the list reference, so callers should
	 * use the returned list.
	 */
	public ArrayList<AnyDownloadItem> findItemsWithURL(URI uri, ArrayList<AnyDownloadItem> items) {
		items = downloadQueue.findItemsWithURL(uri, items);
		items = pendingQueue.findItemsWithURL(uri, items);
		items = failedQueue.findItemsWithURL(uri, items);
		items = completedQueue.findItemsWithURL(uri, items);
		return items;
	}

	public ArrayList<AnyDownloadItem> findItemsWithBookmark(String bookmark, ArrayList<AnyDownloadItem> items) {
		items = downloadQueue.findItemsWithBookmark(bookmark, items);
		items = pendingQueue.findItemsWithBookmark(bookmark, items);
		items = failedQueue.findItemsWithBookmark(bookmark, items);
		items = completedQueue.findItemsWithBookmark(bookmark, items);
		return items;
	}

	/**
	 * Searches the active, pending and failed queues, but not the completed queue.
	 */
	public ArrayList<DtcpMoveDownloadItem> findPendingItemsWithObjectId(String objectId, ArrayList<DtcpMoveDownloadItem> items) {
		items = downloadQueue.findItemsWithObjectId(objectId, items);
		items = pendingQueue.findItemsWithObjectId(objectId, items);
		items = failedQueue.findItemsWithObjectId(objectId, items);
		return items;
	}
	
	/**
	 * An unknown index does nothing. For any valid index, the completed queue is also refreshed
	 * from the download folders, whichever queue was synced.
	 */
	public void syncItemsForQueue(int queueIndex) {
		Log.v(TAG, "syncItemsForQueue, queueType=" + queueIndex);
		DownloadQueue queue = getQueue(queueIndex);
		if (queue != null) {
			queue.syncItems();
			// add completed files found in the download folders
			buildQueuesFromFileSystem();
		}
	}
	
	/**
	 * The default folder is scanned with the DTCP flag off, then each category folder with its own
	 * flag. Everything found goes into the completed queue.
	 */
	private void buildQueuesFromFileSystem(){
		Log.v(TAG, "buildQueuesFromFileSystem");
		DownloadQueue queue = getQueue(QUEUE_COMPLETED);
        if (queue != null) {
			Log.v(TAG, "buildQueuesFromFileSystem, sync defaultDir=" + defaultDir.getAbsolutePath());
			queue.syncCompletedItemsInFolder(defaultDir, false);
			Set<Map.Entry<String,CategoryInfo>> cats = categories.entrySet();
			Iterator<Map.Entry<String, CategoryInfo>> it = cats.iterator();
			while(it.hasNext()){
				Map.Entry<String, CategoryInfo> e = it.next();
				String dir = e.getValue().dir;
				Log.v(TAG, "buildQueuesFromFileSystem, sync folder=" + dir);
				queue.syncCompletedItemsInFolder(new File(dir), e.getValue().isDtcp);
			}
		}
	}

}
