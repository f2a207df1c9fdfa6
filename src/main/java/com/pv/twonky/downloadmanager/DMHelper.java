package com.pv.twonky.downloadmanager;

import com.pv.download.AnyDownloadItem;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.DynamicProxy;

import java.util.List;

/**
 * This Helper Interface exposes additional functionality of DownloadManager.
 *
 * Downloads in this Download manager are represented via {@link AnyDownloadItem}
 * interface.
 *
 * @see AnyDownloadItem
 * @see DMItemProgressListener
 */
@DynamicProxy.ReportingInterface
public interface DMHelper
{
    /**
     * Downloads the supplied {@link AnyDownloadItem}.
     *
     * @param downloadItem An item to download.
     * @param itemListener An item listener, providing additional methods for download items.
     * @return A unique string representing the download. The same string will be used
     *         later to get status updates for the item.
     *
     * @throws DMException If the item cannot be downloaded.
     */
    public String downloadItem(final AnyDownloadItem downloadItem,
                               final DMItemProgressListener itemListener)
            throws DMException;

    /**
     * Initiates a download for the supplied media resource URL.
     *
     * @see #downloadMediaItem(Bookmark, MediaResource, String, DMItemProgressListener)
     *
     * @param deviceBookmark The bookmark of the device on which to download.
     * @param resourceUrl The URL of the resource to download.
     * @param itemListener A listener to get the download tracking.
     * @return A unique string representing the download. The same string will be used
     *         later to get status updates for the item.
     * @throws DMDownloadNotSupportedException When the download is not supported.
     * @throws DMDownloadQueueFailureException If the download cannot be scheduled.
     * @throws DMException If the download is unallowed for other reason.
     *
     * @see DMItemProgressListener
     */
    public String downloadMediaItem(final Bookmark deviceBookmark, final String resourceUrl,
                                    final DMItemProgressListener itemListener)
            throws DMDownloadNotSupportedException, DMDownloadQueueFailureException, DMException;

    /**
     * Initiates a download for the supplied media resource.
     *
     * @see #downloadMediaItem(Bookmark, String, DMItemProgressListener)
     *
     * @param deviceBookmark The bookmark of the device on which to download.
     * @param mediaResource  The resource to download.
     * @param originalFileName The original file name of the resource.
     * @param itemListener A listener to get the download tracking.
     * @return A unique string representing the download. The same string will be used
     *         later to get status updates for the item.
     * @throws DMDownloadNotSupportedException When the download is not supported.
     * @throws DMDownloadQueueFailureException If the download cannot be scheduled.
     * @throws DMException If the download is unallowed for other reason.
     *
     * @see DMItemProgressListener
     */
    public String downloadMediaItem(final Bookmark deviceBookmark,
                                    final MediaResource mediaResource,
                                    final String originalFileName,
                                    final DMItemProgressListener itemListener)
             throws DMDownloadNotSupportedException, DMDownloadQueueFailureException, DMException;

    /**
     * Initiates a download for the supplied URL.
     *
     * @param resourceUrl The URL of the resource to download.
     * @param filePath    The full path where the download is to be stored.
     * @param itemListener A listener to get the download tracking.
     * @return A unique string representing the download. The same string will be used
     *         later to get status updates for the item.
     * @throws DMDownloadQueueFailureException If the download cannot be scheduled.
     * @throws DMException If the download is unallowed for other reason.
     *
     * @see DMItemProgressListener
     */
    public String downloadURL(String resourceUrl, final String filePath,
    		                  final DMItemProgressListener itemListener)
    	throws DMDownloadQueueFailureException, DMException;

    /**
     * Resumes a paused download.
     *
     * @param unique Download unique key.
     */
    public void resumeDownload(String unique);

    /**
     * Pauses a download.
     *
     * @param unique Download unique key.
     */
    public void pauseDownload(final String unique);

    /**
     * Cancels a download.
     *
     * @param unique Request unique key.
     */
    public void cancelDownload(final String unique);

    /**
     * Return all pending downloads.
     *
     * @return Downloads in pending state.
     */
    public List<AnyDownloadItem> getPendingDownloads();

    /**
     * Return all active downloads.
     *
     * @return Downloads in active (in progress) state.
     */
    public List<AnyDownloadItem> getActiveDownloads();

    /**
     * Return all paused downloads.
     *
     * @return Downloads in paused state.
     */
    public List<AnyDownloadItem> getPausedDownloads();

    /**
     * @return a list of items representing previously downloaded items.
     */
    public List<AnyDownloadItem> getCompletedDownloads();

    /**
     * @return a list of items representing failed downloads.
     */
    public List<AnyDownloadItem> getFailedDownloads();

    /**
     * Get the item associated with a download.
     *
     * @param uniqueKey The unique key of the download, previously obtained from
     *          {@link #downloadItem(AnyDownloadItem, DMItemProgressListener)} or one of
     *          the other download methods.
     * @return The item for the uniqueKey, or null, if not available.
     */
    public AnyDownloadItem getItemByUniqueKey(String uniqueKey);

    /**
     * Shuts down the manager.
     *
     * @return True, if the shutdown request was accepted, false otherwise.
     */
    public boolean shutdown();
}
