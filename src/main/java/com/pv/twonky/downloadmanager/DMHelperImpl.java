/*
 * Wraps a background download service and its download manager behind a process-wide singleton.
 * getInstance builds it once, and init starts DMService, obtains the manager, deletes leftover
 * pending items, starts the manager and caches four queues. Downloads are queued on the manager
 * from media bookmarks, raw URLs, prepared items, or DTCP move items when the plugin class is
 * present, and an optional per-item progress listener is stored in a static map. The inner
 * DownloadListenerImpl receives manager events, looks up that map and forwards each event to the
 * item's listener. Lookup, pause, resume and cancel find items by unique key across the cached
 * queues, and shutdown stops the service and drops the singleton.
 */
package com.pv.twonky.downloadmanager;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.pv.download.AnyDownloadItem;
import com.pv.download.DownloadListener;
import com.pv.download.DownloadManager;
import com.pv.download.DownloadNotificationListener;
import com.pv.download.DownloadQueue;
import com.pv.download.dtcpmove.DtcpMoveDownloadItem;
import com.pv.nmc.tm_dms_cp_j;
import com.pv.twonky.localserver.LocalServer;
import com.pv.twonky.localserver.LocalServerOption;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.FileUtils;
import com.pv.util.Log;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helper class to provide media downloads.
 * 
 * <p>
 * This class interfaces to DMService, sets up the DownloadManager and
 * forwards download events to the registered item progress listeners.
 * </p>
 * 
 */
public class DMHelperImpl implements DMHelper, DMResourceSelectionListener {

    /**
     * Log tag shared by the outer class and the inner listener, which appends ":DownloadListener"
     * to it for its own messages.
     */
    private static final String TAG = DMHelper.class.getSimpleName();

    /**
     * Selector between unique-key and URL lookup; the lookup methods shown here take the key or
     * URL directly and do not read this type.
     */
    public enum SearchType {
        UNIQUE_KEY, URL
    };

    /**
     * Status derived in getStatus from which cached queue an item currently belongs to; UNKNOWN
     * covers an item whose queue is none of the four.
     */
    public enum ItemStatus {
        DOWNLOADING, PENDING, FAILED, COMPLETED, UNKNOWN
    };

    private Application mApp;
    private boolean mIsInitialized;
    /**
     * Singleton slot, written in getInstance under mInstanceLock and reset to null by shutdown so
     * the next getInstance call builds and initializes a fresh helper.
     */
    static private DMHelperImpl sInstance = null;
    static private Object mInstanceLock = new Object();
    /**
     * Category key registered with the manager in init, only when the DTCP plugin class loads and
     * a secure folder path is configured.
     */
    private static final String CATEGORY_SECURE_DOWNLOAD_FOLDER = "secureDownloadFolder";
    private static final String SECURE_DOWNLOAD_FOLDER = "/dlna";
    private static final String DTCP_MIME_TYPE = "application/x-dtcp1";
    /**
     * Set once in init by probing for the plugin class; downloadMediaItem refuses DTCP-typed
     * resources while this is false.
     */
    private boolean mDTCPSupported; // DTCP Move/Copy Plugin installed status.

    private interface DownloadQueuesListener {
        void onDownloadCountChange();
    }

    /**
     * Static, so these listeners outlive a shutdown and a rebuilt singleton;
     * downloadManagerQueuesUpdated notifies each of them on every queue change.
     */
    private static final List<DownloadQueuesListener> mQueueListeners = new ArrayList<DownloadQueuesListener>();
    /**
     * Static map from queued item to its progress listener, filled by setItemProgressListener.
     * Lookups depend on the item's equals and hashCode. Only the event-5 branch removes an entry;
     * every other branch reads it and leaves it in place.
     */
    private static final Map<AnyDownloadItem, DMItemProgressListener> mProgressListeners = new HashMap<AnyDownloadItem, DMItemProgressListener>();

    private DownloadManager mDownloadManager;

    /**
     * The four queue references are null until init succeeds. init fills them from manager queue
     * indices 0 to 3, and the count, list and lookup methods below dereference them.
     */
    private DownloadQueue mDownloadQueue;
    private DownloadQueue mPendingQueue;
    private DownloadQueue mFailedQueue;
    private DownloadQueue mCompletedQueue;

    /**
     * This is a download listener implementation that is called from the
     * DownloadManager
     */
    private class DownloadListenerImpl implements DownloadListener {

        /**
         * Dispatches on the raw event code. A branch with a registered listener forwards the
         * item's unique key, plus progress, target name or the code where the callback takes it.
         * Items queued without a listener only produce log output.
         */
        @Override
        public void downloadManagerEvent(DownloadManager downloadManager, AnyDownloadItem item, int event, Object extra) {

            if (item == null) {
                Log.w(TAG + ":DownloadListener", "downloadManagerEvent, event: " + event + ", item is null: ");
            } else {
                Log.v(TAG + ":DownloadListener", "downloadManagerEvent, event: " + event + ", name: "
                        + item.getName() + ", targetName: " + item.getTargetName() + ", contentSize: "
                        + item.getContentSize() + ", progress: " + item.getProgress());

                if (event == 1) {
                    Log.d(TAG, "Item progress start");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        progressListener.onStart(item.getUniqueKey());
                    }
                } else if (event == 2) {
                    Log.d(TAG, "Item progress changed");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        progressListener.onProgressChange(item.getUniqueKey(), item.getProgress());
                    }
                } else if (event == 5) {
                    Log.d(TAG, "Item ready");
                    // remove rather than get, so the listener receives onCompleted once and the
                    // map no longer holds the finished item.
                    DMItemProgressListener progressListener = mProgressListeners.remove(item);
                    if (progressListener != null) {
                        progressListener.onCompleted(item.getUniqueKey(), item.getTargetName());
                    }

                    // Once the item completes, the local media server, when one exists, is asked
                    // for a bookmark of the downloaded file's absolute path. The returned bookmark
                    // is discarded.
                    LocalServer localServer = MediaControl.getMediaServer();
                    if (localServer != null) {
                        localServer.getLocalFileBookmark(item.getTargetFile().getAbsolutePath());
                    }
                } else if (event == 6) {
                    Log.d(TAG, "Item progress error");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        // The event code itself is passed as the reason, so listeners always see 6
                        // from this branch rather than a more specific error value.
                        progressListener.onError(item.getUniqueKey(), event);
                    }
                } else if (event == 3) {
                    Log.d(TAG, "Item progress paused");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        progressListener.onPause(item.getUniqueKey());
                    }
                } else if (event == 4) {
                    Log.d(TAG, "Item progress stopped");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        progressListener.onStop(item.getUniqueKey());
                    }
                } else if (event == 8) {
                    // Pending events only log; listeners receive no callback for them.
                    Log.d(TAG, "Item progress pending");
                } else if (event == 7) {
                    Log.d(TAG, "Item download is cancelled/removed");
                    DMItemProgressListener progressListener = mProgressListeners.get(item);
                    if (progressListener != null) {
                        progressListener.onCancel(item.getUniqueKey());
                    }

                }
            }
        }

        @Override
        public int downloadManagerConfirmOverwrite(DownloadManager downloadManager, AnyDownloadItem item, File file) {
            Log.i(TAG + ":DownloadListener", "downloadManagerConfirmOverwrite");
            // Returns 1 for every item and file without inspecting them, so no overwrite prompt
            // reaches the caller.
            return 1;
        }

        @Override
        public void downloadManagerQueuesUpdated(DownloadManager downloadManager) {
            // Counts are logged in the order pending, downloading, completed, failed, which
            // differs from the order the queues are fetched in init.
            Log.v(TAG + ":DownloadListener", "downloadManagerQueuesUpdated, queueInfo: [" + mPendingQueue.count()
                    + "," + mDownloadQueue.count() + "," + mCompletedQueue.count() + "," + mFailedQueue.count()
                    + "]");
            Log.d(TAG, "Queues updated");
            for (DownloadQueuesListener listener : mQueueListeners) {
                listener.onDownloadCountChange();
            }
        }

    }

    /**
     * Get access to the instance of the DownloadManagerHelper to access DLNA
     * download media.
     * 
     * @param context
     *            Application context
     * @return DMHelper Instance
     */
    static public DMHelper getInstance(Object context) {
        return DMHelperImpl.getInstance(context, null);
    }

    /**
     * Get access to the instance of the DownloadManagerHelper to access DLNA
     * download media.
     * 
     * @param context
     *            Application context
     * @param listener
     *            Notification event listener
     * @return DMHelper Instance
     */
    static public DMHelper getInstance(Object context, DownloadNotificationListener listener) {
        // Creation and init run inside the lock, so concurrent first callers get the same
        // instance. A later caller's context and notification listener are ignored once the
        // instance exists.
        synchronized (mInstanceLock) {
            if (sInstance == null) {
                sInstance = new DMHelperImpl();
                sInstance.init(context, listener);

                // Resource selection callback used by DTCP Move/Copy.
                tm_dms_cp_j.setDMResourceSelectionListener(sInstance);

            }
            return sInstance;
        }
    }

    @Override
    public String downloadMediaItem(Bookmark bookmark, String filename, DMItemProgressListener itemProgressListener)
            throws DMException {
        return downloadMediaItem(bookmark, null, filename, itemProgressListener);
    }

    /**
     * Moves a ServerContext to the bookmark to read the resource URL and MIME type, either from
     * preferredItem or from resource index 0, and builds a file name. It then queues either a DTCP
     * move download or a plain URL download. The object id is read only when preferredItem is
     * given, so a DTCP download without one receives a null object id.
     */
    @Override
    public String downloadMediaItem(Bookmark bookmark, MediaResource preferredItem, String filename,
            DMItemProgressListener itemProgressListener) throws DMException {
        AnyDownloadItem tagToDl;
        String url;
        String mimeType;
        String objectId = null;
        Log.d(TAG, "DownloadMediaItem : bookmark: " + bookmark + " filename: " + filename + " preferredItem="
                + preferredItem);

        ServerContext sc = MediaControl.createServerContext();

        // Set context
        if ((bookmark == null) || (sc == null) || (sc.goBookmark(bookmark) == false)) {
            throw new DMDownloadQueueFailureException("Bookmark or server context is null, error downloading");
        }

        if (preferredItem != null) {
            url = preferredItem.getUrl();
            mimeType = preferredItem.getMimeType();
            objectId = sc.extractMetadata(MediaObjectMetadata.OBJECT_ID, 0);
        } else {
            url = sc.extractMetadata(MediaResource.RESOURCE_URI, 0);
            mimeType = sc.extractMetadata(MediaResource.RESOURCE_MIME_TYPE, 0);
        }

        String fileNameGenerated;
        // A caller name is kept only when it already carries an extension. For example "clip.mp4"
        // is used as is, while "clip" or null falls through to generateName using the title and
        // extension metadata.
        if (filename != null && !TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(filename))) {
            fileNameGenerated = filename;
        } else {
            String title = sc.extractMetadata(MediaObjectMetadata.TITLE, 0);
            String nativeFileExtension = sc.extractMetadata(MediaItemMetadata.EXTENSION, 0);
            fileNameGenerated = generateName(filename, title, url, mimeType, nativeFileExtension);
        }

        // The context is closed only after all metadata reads, since the DTCP branch below still
        // needs objectId, url and mimeType extracted from it.
        sc.close();

        // Matching is a case-insensitive substring test, so a MIME string that merely contains the
        // DTCP type, with extra parameters appended, also takes the DTCP branch.
        if (mimeType != null && mimeType.toLowerCase().contains(DTCP_MIME_TYPE)) {
            if (!mDTCPSupported) { // Plugin not installed
                throw new DMDownloadNotSupportedException("Cannot download, DTCP Move/Copy NOT Supported!");
            }
            // DTCP Move/Copy
            tagToDl = downloadDtcpItem(bookmark.toString(), objectId, url, preferredItem, fileNameGenerated);
        } else {
            tagToDl = downloadItem(url, fileNameGenerated);
        }

        Log.d(TAG, "Tag to dl: " + tagToDl);
        // A null item or a negative error code on the returned item both count as a failed
        // enqueue. The listener is attached only after this check, so failed requests never enter
        // the listener map.
        if (tagToDl == null || tagToDl.getErrorCode() < 0) {
            throw new DMDownloadQueueFailureException("Download queued failure");
        }
        if (itemProgressListener != null) {
            setItemProgressListener(tagToDl, itemProgressListener);
        }
        return tagToDl.getUniqueKey();
    }

    /**
     * The extension is chosen from the native extension, then the URL, then the MIME subtype. For
     * example, with no native extension, a URL without one and MIME "audio/mpeg", lastIndexOf('/')
     * is 5, so the extension is "mpeg" and title "Song" yields "Song.mpeg". A MIME type ending in
     * '/' yields no extension. With no extension at all, the base name is returned unchanged,
     * which is null when the title is null.
     */
    public String generateName(String name, String title, String url, String mimeType, String nativeFileExtension) {
        String fileExt = nativeFileExtension;
        if (com.pv.util.TextUtils.isEmpty(fileExt)) {
            fileExt = FileUtils.getFileExtensionFromUrl(url);
            if (com.pv.util.TextUtils.isEmpty(fileExt) && !com.pv.util.TextUtils.isEmpty(mimeType)) {
                int i = mimeType.lastIndexOf('/');
                if (i >= 0 && i != mimeType.length() - 1) {
                    fileExt = mimeType.substring(i + 1);
                }
            }
        }
        String fileNameGenerated;
        if (name != null && !TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(name))) {
            fileNameGenerated = name;
        } else {
            fileNameGenerated = title;
        }
        if (fileExt != null) {
            fileNameGenerated = fileNameGenerated + "." + fileExt;
        }
        return fileNameGenerated;
    }

    @Override
    public String downloadURL(String url, String filename, DMItemProgressListener itemProgressListener)
            throws DMException {

        // Unlike downloadMediaItem, the filename is passed to the manager as given and is not run
        // through generateName.
        Log.d(TAG, "DownloadURL : url: " + url + " filename: " + filename);

        if (url == null) {
            throw new DMDownloadQueueFailureException("Download queue failed, url is null");
        }
        AnyDownloadItem tagToDl = downloadItem(url, filename);
        Log.d(TAG, "Tag to dl: " + tagToDl);

        if (tagToDl == null || tagToDl.getErrorCode() < 0) {
            throw new DMDownloadQueueFailureException("Download queued failure");
        }
        if (itemProgressListener != null) {
            setItemProgressListener(tagToDl, itemProgressListener);
        }
        return tagToDl.getUniqueKey();
    }

    @Override
    public String downloadItem(AnyDownloadItem item, DMItemProgressListener itemProgressListener) throws DMException {
        // The item is bound to this helper's manager before being added. Unlike the URL paths,
        // this method does not check mIsInitialized first.
        item.setDownloadManager(mDownloadManager);
        mDownloadManager.addDownload(item);
        if (item.getErrorCode() < 0) {
            throw new DMDownloadQueueFailureException("Download queued failure");
        }
        if (itemProgressListener != null) {
            setItemProgressListener(item, itemProgressListener);
        }
        return item.getUniqueKey();
    }

    @Override
    public void cancelDownload(String key) {
        // A no-op before initialization or when the key matches no item in any of the four queues.
        if (mIsInitialized) {
            AnyDownloadItem item = getItemByUniqueKey(key);
            if (item != null) {
                mDownloadManager.cancelDownload(item);
            }
        }
    }

    private void init(Object context) {
        init(context, null);
    }

    private void init(Object context, DownloadNotificationListener listener) {

        // Resolves the host application from the opaque context object. The cast fails with
        // ClassCastException when the host context is not an Application.
        mApp = (Application) PlatformUtils.instance().hostContext(context);
        mIsInitialized = false;

        // An open manager from an earlier init is reused as is. Otherwise the service is started
        // and a new manager requested.
        if (mDownloadManager != null && !mDownloadManager.isClosed()) {
            mIsInitialized = true;
        } else {
            mDownloadManager = null;
            Intent intent = new Intent(mApp, DMService.class);
            // startService returns null when the service cannot be found, which leaves the helper
            // uninitialized and every queue field null.
            if (mApp.startService(intent) == null) {
                // Service cannot be started
                mIsInitialized = false;
            } else {
                // Check whether DTCP move plugin installed.
                try {
                    // Only the presence of the plugin class is tested; any exception, including
                    // ClassNotFoundException, marks DTCP as unsupported.
                    Class.forName("com.pv.twonky.dtcpu.DTCPUWrapper");
                    mDTCPSupported = true;
                    Log.d(TAG, "DTCP Move/Copy Supported");
                } catch (Exception e) {
                    mDTCPSupported = false;
                    Log.d(TAG, "DTCP Move/Copy NOT Supported!!");
                }

                ArrayList<Map.Entry<String, DownloadManager.CategoryInfo>> categoryList = null;
                if (mDTCPSupported) {
                    // Custom download category for dtcp
                    String secureFolder = MediaControl.getOption(LocalServerOption.SECURE_FOLDER_PATH.toString());

                    if (secureFolder != null && secureFolder.length() > 0) {
                        categoryList = new ArrayList<Map.Entry<String, DownloadManager.CategoryInfo>>(1);
                        // The secure category folder is the configured path plus "/dlna". For
                        // example "/sdcard/secure" becomes "/sdcard/secure/dlna".
                        categoryList.add(new DownloadManager.CategoryInfoEntry(CATEGORY_SECURE_DOWNLOAD_FOLDER, new DownloadManager.CategoryInfo(secureFolder + SECURE_DOWNLOAD_FOLDER, true)));
                    }
                }

                mDownloadManager = DMService.getDownloadManagerInstance(mApp, listener, categoryList);
                if (mDownloadManager == null) {
                    mIsInitialized = false;
                } else {
                    // remove items left in queue 1 (the pending queue).
                    DownloadQueue pendingQueue = mDownloadManager.getQueue(1);
                    // Leftover pending items are deleted before start() so the restarted manager
                    // does not resume them.
                    for (int i = 0; i < pendingQueue.count(); i++) {
                        pendingQueue.getItemAt(i).delete();
                    }
                    // The event listener is added only after start(), and mIsInitialized is set
                    // last, so public methods stay no-ops until the queue fields are assigned.
                    mDownloadManager.start();
                    mDownloadManager.addDownloadListener(new DownloadListenerImpl());
                    // System notifications are enabled only when a notification listener was
                    // supplied to getInstance.
                    mDownloadManager.showNotifications(listener != null);
                    mDownloadQueue = mDownloadManager.getQueue(0);
                    mPendingQueue = mDownloadManager.getQueue(1);
                    mFailedQueue = mDownloadManager.getQueue(2);
                    mCompletedQueue = mDownloadManager.getQueue(3);
                    mIsInitialized = true;
                }
            }
        }
    }

    private boolean addQueuesListener(DownloadQueuesListener listener) {
        boolean success = false;
        // Rejects null and duplicates, so a listener is notified at most once per queue update.
        if (listener != null && !mQueueListeners.contains(listener)) {
            success = mQueueListeners.add(listener);
        }
        return success;
    }

    private void clearQueuesListeners() {
        mQueueListeners.clear();
    }

    private boolean removeQueuesListener(DownloadQueuesListener listener) {
        boolean success = false;
        if (listener != null && mQueueListeners.contains(listener)) {
            success = mQueueListeners.remove(listener);
        }
        return success;
    }

    /**
     * Both URI parse errors and null pointer errors from the manager are rethrown as DMException
     * with the original as cause, so callers see one checked exception type.
     */
    protected AnyDownloadItem downloadItem(String url, String filename) throws DMException {

        if (!mIsInitialized) {
            throw new DMException("Cannot continue, session not initialized");
        }

        try {
            return mDownloadManager.addDownloadURL(url, filename, null);
        } catch (URISyntaxException e) {
            throw new DMException("URISyntaxException occurred, URI cannot be parsed", e);
        } catch (NullPointerException e) {
            throw new DMException("NullPointerException occurred, URI cannot be parsed", e);
        }


    }

    /**
     * Hands the bookmark string, object id, URL and original resource to the manager's DTCP move
     * path. onSelectResource later finds such pending items by object id.
     */
    protected AnyDownloadItem downloadDtcpItem(String bookmarkString, String objectId, String url, MediaResource oldResource, String filename)
            throws DMException {
        if (!mIsInitialized) {
            throw new DMException("Error while trying to download dtcp item, session not initialized");
        }

        return mDownloadManager.addDtcpMoveDownload (bookmarkString, objectId, url, oldResource, filename, null);
    }

    @Override
    public AnyDownloadItem getItemByUniqueKey(String qKey) {
        AnyDownloadItem itemToTag = null;
        if (qKey != null && mIsInitialized) {
            itemToTag = getItemByKeyFromQueue(qKey, mDownloadQueue);
            if (itemToTag == null) {
                itemToTag = getItemByKeyFromQueue(qKey, mPendingQueue);
                if (itemToTag == null) {
                    itemToTag = getItemByKeyFromQueue(qKey, mCompletedQueue);
                    if (itemToTag == null) {
                        itemToTag = getItemByKeyFromQueue(qKey, mFailedQueue);
                    }
                }
            }
        }
        return itemToTag;
    }

    /**
     * Uses only the first pending DTCP move item the manager reports for this object id; the list
     * is empty when none match.
     */
    private DtcpMoveDownloadItem getItemByObjectId(String target) {
        DtcpMoveDownloadItem itemToTag = null;
        if (target != null) {
            ArrayList<DtcpMoveDownloadItem> items = new ArrayList<DtcpMoveDownloadItem>();
            mDownloadManager.findPendingItemsWithObjectId (target, items);

            if (items.size() > 0) {
                itemToTag = items.get(0);
            }
        }
        return itemToTag;
    }

    private AnyDownloadItem getItemByURL(String target) {
        AnyDownloadItem itemToTag = null;
        if (target == null || mIsInitialized == false) {
            return itemToTag;
        }
        ArrayList<AnyDownloadItem> items = new ArrayList<AnyDownloadItem>();
        URI uri;
        try {
            // An unparsable URL is treated as not found and returns null instead of raising an
            // exception.
            uri = new URI(target);
        } catch (URISyntaxException e) {
            return itemToTag;
        }
        mDownloadManager.findItemsWithURL(uri, items);
        if (items.size() > 0) {
            itemToTag = items.get(0);
        }
        return itemToTag;
    }

    private AnyDownloadItem getItemByBookmark(String target) {
        AnyDownloadItem itemToTag = null;
        if (mIsInitialized) {
            ArrayList<AnyDownloadItem> items = new ArrayList<AnyDownloadItem>();
            // The target is passed through without a null check, and the first matching item is
            // returned.
            mDownloadManager.findItemsWithBookmark(target, items);
            if (items.size() > 0) {
                itemToTag = items.get(0);
            }
        }
        return itemToTag;
    }

    private AnyDownloadItem getItemByKeyFromQueue(String qKey, DownloadQueue queue) {
        AnyDownloadItem item = null;
        // item is reset to null after each non-matching entry, so the loop ends on the match or
        // returns null, including for an empty queue.
        Iterator<AnyDownloadItem> iter = queue.iterator();
        while (iter.hasNext()) {
            item = iter.next();
            if (item.getUniqueKey().equals(qKey)) {
                break;
            }
            item = null;
        }
        return item;
    }

    private DMItemProgressListener setItemProgressListener(AnyDownloadItem item,
            DMItemProgressListener progressListener) {
        return mProgressListeners.put(item, progressListener);
    }

    private DMItemProgressListener getListener(AnyDownloadItem item) {
        return mProgressListeners.get(item);
    }

    private int getItemCount() {
        return mDownloadQueue.count() + mPendingQueue.count() + mFailedQueue.count() + mCompletedQueue.count();
    }

    /**
     * Treats the queues as one list ordered downloading, pending, failed, completed. With counts
     * 2, 3, 1, 4, position 6 passes the first two (offset 5), fails 6-5 < 1, and returns completed
     * index 6-5-1 = 0.
     */
    private AnyDownloadItem getItemByPosition(int position) {
        AnyDownloadItem item = null;
        int offset = 0;
        int downloadCount = mDownloadQueue.count();
        if (position < downloadCount) {
            item = mDownloadQueue.getItemAt(position);
        } else {
            offset = downloadCount;
            int pendingCount = mPendingQueue.count();
            if (position - offset < pendingCount) {
                item = mPendingQueue.getItemAt(position - offset);
            } else {
                offset += pendingCount;
                int failedCount = mFailedQueue.count();
                if (position - offset < failedCount) {
                    item = mFailedQueue.getItemAt(position - offset);
                } else {
                    item = mCompletedQueue.getItemAt(position - offset - failedCount);
                }
            }
        }
        return item;
    }

    @SuppressWarnings("unused")
    public ItemStatus getStatus(AnyDownloadItem item) {
        // Compares queue references by identity against the four cached queues, so a queue object
        // the manager did not hand to init maps to UNKNOWN.
        DownloadQueue queue = item.getQueue();
        ItemStatus status;

        if (queue == mDownloadQueue) {
            status = ItemStatus.DOWNLOADING;
        } else if (queue == mPendingQueue) {
            status = ItemStatus.PENDING;
        } else if (queue == mFailedQueue) {
            status = ItemStatus.FAILED;
        } else if (queue == mCompletedQueue) {
            status = ItemStatus.COMPLETED;
        } else {
            status = ItemStatus.UNKNOWN;
        }

        return status;
    }

    @SuppressWarnings("unused")
    private void syncItems() {
        if (mIsInitialized) {
            // Index 3 is the same queue index that init caches as mCompletedQueue.
            mDownloadManager.syncItemsForQueue(3);
        }
    }

    private int getItemCount(ItemStatus status) {
        int count = 0;
        switch (status) {
        case COMPLETED:
            count = mCompletedQueue.count();
            break;
        case DOWNLOADING:
            count = mDownloadQueue.count();
            break;
        case FAILED:
            count = mFailedQueue.count();
            break;
        case PENDING:
            count = mPendingQueue.count();
            break;
        // UNKNOWN, or any status without its own case, reports a count of 0.
        default:
            break;
        }

        return count;
    }

    @Override
    public List<AnyDownloadItem> getActiveDownloads() {
        List<AnyDownloadItem> downloads = new ArrayList<AnyDownloadItem>();
        // Each list-returning method copies queue contents while holding the manager's monitor and
        // returns a new list, so callers can modify it freely.
        synchronized (mDownloadManager) {
            addItemsFromQueue(downloads, mDownloadQueue, false);
        }
        return downloads;
    }

    @Override
    public List<AnyDownloadItem> getPendingDownloads() {
        List<AnyDownloadItem> downloads = new ArrayList<AnyDownloadItem>();
        synchronized (mDownloadManager) {
            addItemsFromQueue(downloads, mPendingQueue, false);
        }
        return downloads;
    }

    @Override
    public List<AnyDownloadItem> getPausedDownloads() {
        List<AnyDownloadItem> downloads = new ArrayList<AnyDownloadItem>();
        AnyDownloadItem item;
        // Paused items are gathered from the pending queue first, then the active queue, so
        // pending ones come first in the result.
        Iterator<AnyDownloadItem> iter = mPendingQueue.iterator();
        // Loop thru. pending queue, add all paused items
        while (iter.hasNext()) {
            item = iter.next();
            if (item != null) {
                if (item.isPaused()) {
                    downloads.add(item);
                }
            }
        }
        iter = mDownloadQueue.iterator();
        // Loop thru. download queue, add all paused items
        while (iter.hasNext()) {
            item = iter.next();
            if (item != null) {
                if (item.isPaused()) {
                    downloads.add(item);
                }
            }
        }
        return downloads;
    }

    /**
     * Null entries are skipped. When onlyLocalFiles is true, non-local items are dropped too;
     * every caller here passes false.
     */
    private void addItemsFromQueue(List<AnyDownloadItem> items, DownloadQueue queue, boolean onlyLocalFiles) {
        Iterator<AnyDownloadItem> iter = queue.iterator();
        AnyDownloadItem item;
        while (iter.hasNext()) {
            item = iter.next();
            if (item == null) {
                continue;
            }
            if (onlyLocalFiles && !item.isLocal()) {
                continue;
            }

            items.add(item);
            Log.v(TAG, "Adding item to queue: " + item.getName());
        }
    }

    @Override
    public List<AnyDownloadItem> getFailedDownloads() {
        List<AnyDownloadItem> failed = new ArrayList<AnyDownloadItem>();
        synchronized (mDownloadManager) {
            addItemsFromQueue(failed, mFailedQueue, false);
        }
        return failed;
    }

    @Override
    public void pauseDownload(String key) {
        if (mIsInitialized) {
            AnyDownloadItem item = getItemByUniqueKey(key);

            // Items already paused or not pausable are left untouched, so repeated pause calls
            // have no effect.
            if (item != null && item.canPause() && !item.isPaused()) {
                item.pause();
            }
        }
    }

    @Override
    public void resumeDownload(String key) {
        if (mIsInitialized) {
            AnyDownloadItem item = getItemByUniqueKey(key);
            if (item != null) {
                // Started on any matching item regardless of its current state or queue.
                item.start(true);
            }
        }
    }

    @Override
    public String onSelectResource(String uuid) {
        // Returns the URL of the first pending DTCP move item with this
        // object id, or null if there is none.
        DtcpMoveDownloadItem item = getItemByObjectId(uuid);
        return item!= null ? item.getUrl() : null;
    }

    @Override
    public List<AnyDownloadItem> getCompletedDownloads() {
        List<AnyDownloadItem> completed = new ArrayList<AnyDownloadItem>();
        synchronized (mDownloadManager) {
            addItemsFromQueue(completed, mCompletedQueue, false);
        }
        return completed;
    }

    @Override
    public boolean shutdown() {
        boolean shutdown = false;
        Intent downloadManagerIntent = new Intent(mApp, DMService.class);

        // Helper state changes only when stopService reports success; otherwise the singleton and
        // its manager stay in place and false is returned.
        if (mApp.stopService(downloadManagerIntent)) {
            sInstance = null;
            synchronized (mInstanceLock) {
                mIsInitialized = false;
                shutdown = true;
            }
        }
        return shutdown;
    }



}
