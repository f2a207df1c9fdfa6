package com.pv.twonky.downloadmanager;

/**
 * Interface for notifying changes during a media download transaction.
 * 
 */
public interface DMItemProgressListener {

    /**
     * Generic error reason for listeners. DMHelperImpl passes the raw event code to onError
     * instead of this value.
     */
    public static final int ERROR_EVENT_GENERIC = -1;

    /**
     * Notify listener when media item downloads starts.
     * @param uniqueKey
     */
    public void onStart(String uniqueKey);

    /**
     * Notify listener when media item is paused.
     * @param uniqueKey
     */
    public void onPause(String uniqueKey);

    /**
     * Notify listener when media item is stopped.
     * @param uniqueKey
     */
    public void onStop(String uniqueKey);

    /**
     * Notify listener when media item progress changes.
     * @param uniqueKey
     * @param progress download progress
     */
    public void onProgressChange(String uniqueKey, int progress);

    /**
     * Notify listener when media item download completes.
     * @param uniqueKey
     * @param path
     */
    public void onCompleted(String uniqueKey, String path);

    /**
     * Notify listener of an error.
     * @param uniqueKey
     * @param reason
     */
    public void onError(String uniqueKey, int reason);

    /**
     * Notify listener of cancellation event, download is cancelled or removed.
     * @param uniqueKey
     */
    public void onCancel(String uniqueKey);

}
