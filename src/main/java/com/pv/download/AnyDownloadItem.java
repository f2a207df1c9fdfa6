/*
 * Abstract base for one download that tracks its state (PENDING through REMOVED), sizes and error
 * details. run() executes the subclass's performSyncDownload on a thread of its own. Stop, pause,
 * failure and completion become state changes plus events fired through the DownloadManager. Most
 * state changes happen while synchronized on the shared DownloadManager instance, which guards the
 * fields, the streams list and the notification. Subclasses supply the transfer, target file,
 * persistence and final step, while progress, rate and remaining time are derived from bytesRead,
 * contentSize, rangeOffset and startTime.
 */
package com.pv.download;

import android.content.SharedPreferences;
import android.net.Uri;

import com.pv.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

public abstract class AnyDownloadItem implements Runnable {
	private static final String TAG = "DownloadItem";

	// Download state
	public static final int PENDING = 0;
	public static final int DOWNLOADING = 1;
	public static final int PAUSED = 2;
	public static final int ACQUIRING_LICENSE = 3;
	public static final int COMPLETED = 4;
	public static final int FAILURE = 5;
	public static final int REMOVED = 6;

	// DownloadTypes
	public static final int DOWNLOAD_HTTP = 1;
    public static final int DOWNLOAD_DTCP_MOVE = 2;

	// Database keys
	public static final String KEY_DOWNLOAD_STATE = "downloadState";
	public static final String KEY_ERROR_CODE = "errorCode";
	public static final String KEY_ERROR_MSG = "errorMsg";
	public static final String KEY_KEY = "key";
	public static final String KEY_NAME = "name";
	public static final String KEY_URL = "url";
	public static final String KEY_TARGET_NAME = "targetName";
	public static final String KEY_CONTENT_SIZE = "contentSize";
	public static final String KEY_CONTENT_TYPE = "contentType";
	public static final String KEY_BYTES_READ = "bytesRead";
	public static final String KEY_CATEGORY = "category";
    public static final String KEY_DOWNLOAD_TYPE = "downloadType";
    public static final String KEY_FILE_NAME_PART = "fileNamePart";
    public static final String KEY_FILE_NAME_DEST = "fileNameDest";
	public static final String KEY_OBJECT_ID = "objectID";

	/**
	 * Holds one of the state constants above; the statistics getters read it under the manager
	 * lock.
	 */
	protected int downloadState;
	private DownloadQueue queue;
	protected String key;
	protected String name;
	/**
	 * Set to -1 by deleteCachedData to mean unknown; getProgress reports -1 for any value of zero
	 * or below.
	 */
	protected long contentSize;
	protected String contentType;
	protected int errorCode;
	protected String errorMsg;
	/**
	 * Counts bytes of the whole content, including any part read before a resume, since the stats
	 * subtract rangeOffset from it.
	 */
	protected long bytesRead;
	protected String bookmark = null;

	// Other Info
	protected Thread thread;
	/**
	 * Cancelled when a new download thread starts, and created by handleDownloadFailure if none
	 * exists.
	 */
	protected AnyDownloadNotification notification;
	protected DownloadManager downloadManager;

	// Streams
	protected List<ProgressiveStream> streams;

	// Status
	protected long startTime;
	/**
	 * Rate and remaining time report -1 until at least this much time has passed since startTime.
	 */
	private static final int MIN_STATS_TIME_MS = 1000;
	protected long lastUpdate;
	/**
	 * Offset the current session resumed from; it is subtracted in rate and time estimates so
	 * earlier bytes do not inflate them.
	 */
	protected long rangeOffset;
	protected static final int UPDATE_TIME = 1000;

	/**
	 * Leaves downloadState at 0, which is PENDING.
	 */
	protected AnyDownloadItem(DownloadManager downloadManager,
			DownloadQueue queue) {

		this.downloadManager = downloadManager;
		this.queue = queue;
	}
	
	public void setDownloadManager(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/**
	 * Creates a completed item for an existing file.
	 */
	public AnyDownloadItem(DownloadManager downloadManager,
			DownloadQueue queue, File file) {

		this.downloadManager = downloadManager;
		this.queue = queue;

		// With a null file the item keeps default values, including state 0 (PENDING) and a null
		// key; otherwise the absolute path doubles as the unique key.
		if (file != null) {
			downloadState = COMPLETED;
			startTime = 0;
			contentSize = file.length();
			contentType = checkForMedia(file.getAbsolutePath());
			key = file.getAbsolutePath();
			name = file.getName();
		}
	}

	/**
	 * Common config for subclasses to call
	 * 
	 * @param downloadManager
	 * @param name
	 */
	public AnyDownloadItem(DownloadManager downloadManager, String name) {
		this.downloadManager = downloadManager;
		this.name = name;
		downloadState = PENDING;
	}
	
	public AnyDownloadItem(DownloadManager downloadManager, String name, String bookmark) {
		this(downloadManager, name);
		this.bookmark = bookmark;
	}

	/**
	 * Maps the lower-cased path of the URI to a MIME type, returning null for a null input, a null
	 * path or an unknown extension. Earlier branches use endsWith, later ones use indexOf, so
	 * those match anywhere in the path. Order matters, for example "clip.m2ts" contains ".m2t" but
	 * is caught first by the DLNA branch.
	 */
	public static String checkForMedia(String url) {

		if (url == null)
			return null;

		Uri uri = Uri.parse(url);

		String path = uri.getPath();
		if (path == null)
			return null;

		path = path.toLowerCase();

		if (path.endsWith(".mp3")) {
			return "audio/mp3";
		} else if (path.endsWith(".mp4") || path.endsWith(".3gp")
				|| path.endsWith(".m4v") || path.endsWith(".3g2")) {
			return "video/mp4";
		} else if (path.endsWith(".m4a")) {
			return "audio/mp4";
		} else if (path.endsWith(".wmv")) {
			return "video/x-ms-wmv";
		} else if (path.endsWith(".wma")) {
			return "audio/x-ms-wma";
		} else if (path.endsWith(".asf")) {
			return "video/x-ms-asf";
		} else if (path.endsWith(".bmp")) {
			return "image/bmp";
		} else if (path.endsWith(".gif")) {
			return "image/gif";
		} else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (path.endsWith(".png")) {
			return "image/png";
		} else if (path.endsWith(".mov")) {
			return "video/quicktime";
		} else if (path.endsWith(".m3u8")) {
			return "application/x-mpegurl";
		} else if (path.indexOf(".ism") != -1) {
			return "video/mpeg";
		} else if (path.indexOf(".tts") != -1
				|| path.indexOf(".m2ts") != -1
				|| path.indexOf(".mts") != -1) {
			return "video/vnd.dlna.mpeg-tts";
		} else if (path.indexOf(".ts") != -1
				|| path.indexOf(".m2t") != -1) {
			return "video/mpeg";
		} else if (path.indexOf(".mkv") != -1) {
			return "video/x-matroska";
		}

		return null;
	}

	public final void setQueue(DownloadQueue queue) {
		this.queue = queue;
	}

	public final DownloadQueue getQueue() {
		return queue;
	}

	/**
	 * Also true while still DOWNLOADING once every byte is read, before handleDownloadCompleted
	 * has switched the state to COMPLETED.
	 */
	public final boolean isCompleted() {

		return downloadState == COMPLETED ||

		(downloadState == DOWNLOADING && bytesRead == contentSize);

	}

	public final boolean isPaused() {
		return downloadState == PAUSED;

	}

	public abstract boolean isLocal();

	public final int getDownloadState() {
		return downloadState;
	}

	public final long getContentSize() {
		return contentSize;
	}

	
	public abstract void overwrite();
	
    public abstract boolean allowConcurrentDownloads();
    public abstract String getCategory();
	public abstract int getDownloadType();
	public abstract ProgressiveStream getStream() throws IOException;
	public abstract File getTargetFile();
	public abstract String getTargetBookmark();
	public abstract String getTargetName();
	protected abstract boolean handleStreamsCompleted();
	protected abstract boolean save(SharedPreferences.Editor editor, String prefix);
	protected abstract void performSyncDownload();
	protected abstract boolean downloadedFile(File file);
	public abstract URI getContentLocation();

	/**
	 * For example, "movie.mp4" becomes "movie", a name with no dot is returned unchanged, and
	 * ".hidden" becomes an empty string.
	 */
	public final String getTargetNameShort() {
		String res = getTargetName();
		if (res != null) {
			// return everything up to the last '.' from the end
			int len = res.lastIndexOf(".");
			if (len >= 0)
				res = res.substring(0, len);
		}
		return res;
	}

	public final String getUniqueKey() {
		return key;
	}

	/**
	 * Sets PAUSED, keeps the open streams, and fires PROGRESS_PAUSED.
	 */
	public void pause() {
		synchronized (downloadManager) {
			stopDownload(true, true);
		}
	}

	public void stop() {
		synchronized (downloadManager) {
			downloadManager.stopDownload(this);
		}
	}

	/**
	 * Starts the download; cached data is discarded unless resume is set.
	 */
	public void start(boolean resume) {
		synchronized (downloadManager) {
			if (downloadState == DOWNLOADING) {
				Log.w(TAG, "already downloading item");
				return;
			}
			// A fresh start resets size, type, byte count and streams before the manager queues
			// the item again.
			if (!resume)
				deleteCachedData();
			downloadManager.downloadItem(this, true);
		}
	}

	/**
	 * Remove any downloaded data, but keep the file
	 */
	public final void remove() {
		// The removal runs later through the manager's postAsync, then the manager drops the item.
		postAsync(new Runnable() {
			public void run() {
				synchronized (downloadManager) {
					removeItem(false);
					downloadManager.removeItem(AnyDownloadItem.this);
				}
			}
		});
	}

	/**
	 * Remove downloaded data and the file.
	 */
	public final void delete() {
		postAsync(new Runnable() {
			public void run() {
				synchronized (downloadManager) {
					removeItem(true);
					downloadManager.removeItem(AnyDownloadItem.this);
				}
			}
		});
	}

	public final boolean targetFileExists() {
		File f = getTargetFile();
		return (f != null && f.exists());
	}

	/**
	 * Calling this again after REMOVED does nothing. A running download is first stopped without
	 * firing an event. The completed file is deleted only when the state before removal was
	 * COMPLETED and the flag is set.
	 */
	protected void removeItem(boolean deleteCompletedFiles) {
		int state = downloadState;

		if (state == REMOVED)
			return;

		if (state == DOWNLOADING)
			stopDownload(false, false);

		downloadState = REMOVED;

		deleteCachedData();

		if (state == COMPLETED && deleteCompletedFiles)
			deleteCompletedFile();
	}

	/**
	 * The thread is stored before it starts, so the thread check in handleDownloadCompleted
	 * matches the running download.
	 */
	protected void startDownload() {
		Thread newThread = new Thread(this);
		if (notification != null) {
			notification.cancel();
			notification = null;
		}
		thread = newThread;
		newThread.start();
	}

	/**
	 * Any Throwable from the subclass is turned into the normal error path under the manager lock.
	 */
	public void run() {
		try {
			performSyncDownload();
		} catch (Throwable t) {
			Log.e(TAG, "unexpected download exception", t);
			synchronized (downloadManager) {
				handleDownloadError(t);
			}
		}
		synchronized (downloadManager) {
			// Clears the reference only if no newer download has replaced this thread.
			if (thread == Thread.currentThread()) {
				thread = null;
			}
		}
	}

	/**
	 * Always records FAILURE with the code and message. The error event fires, and true is
	 * returned, only if the item was DOWNLOADING, so late errors after a stop or pause stay
	 * silent.
	 */
	protected boolean handleError(int error, String details) {
		int state = downloadState;
		downloadState = FAILURE;
		errorCode = error;
		errorMsg = details;

		if (state == DOWNLOADING) {
			downloadManager.fireEvent(this, error, details);
			return true;
		} else {
			return false;
		}
	}

	protected void stopDownload(boolean pause, boolean sendEvent) {
		synchronized (downloadManager) {
			// Has no effect unless the item is downloading or paused.
			if (downloadState != DOWNLOADING && downloadState != PAUSED)
				return;

			Log.v(TAG, "stopDownload: " + key);

			// Captured before startTime is cleared, and sent as the data of the PROGRESS_STOPPED
			// event.
			boolean started = startTime != 0;
			downloadState = pause ? PAUSED : PENDING;

			// A full stop closes the streams, while a pause keeps them.
			if (!pause)
				resetStreams();

			finalizeDownload();
			startTime = 0;

			if (sendEvent) {
				if (pause) {
					downloadManager.fireEvent(this, DownloadListener.PROGRESS_PAUSED,
							null);
				} else {
					downloadManager.fireEvent(this,
							DownloadListener.PROGRESS_STOPPED, started);
				}
			}
		}
	}

	protected void finalizeDownload() {
		thread = null;
	}

	/**
	 * Delete all downloaded data
	 */
	protected void deleteCachedData() {
		// Marks the size as unknown so getProgress returns -1 until a new size is known.
		contentSize = -1;
		contentType = null;
		bytesRead = 0;

		resetStreams();
	}

	protected void deleteCompletedFile() {
		resetStreams();
	}

	/**
	 * Handle I/O error based on current state return true if current state is
	 * compatible with error
	 */
	protected boolean handleIOError(String msg, Throwable t) {
		return handleError(DownloadListener.ERROR_IO_ERROR,
				(t == null ? msg : msg + ": " + t));
	}

	/**
	 * handleIOError returns true only when the state was DOWNLOADING, so the failure event and
	 * notification follow only in that case.
	 */
	protected void handleDownloadError(Throwable t) {
		int state = downloadState;
		if (state == DOWNLOADING) {
			Log.e(TAG, "download error", t);
		} else {
			Log.v(TAG, "download interrupted: " + t);
		}
		finalizeDownload();

		if (handleIOError("download error", t)) {
			handleDownloadFailure();
		}
	}

	protected void handleDownloadError(String msg) {
		int state = downloadState;
		if (state == DOWNLOADING) {
			Log.e(TAG, "download error: " + msg);
		} else {
			Log.v(TAG, "download interrupted: " + msg);
		}
		finalizeDownload();

		if (handleIOError("download error: " + msg, null)) {
			handleDownloadFailure();
		}
	}

	protected void handleDownloadCompleted() {
		synchronized (downloadManager) {
			// A completion from a thread other than the current download thread, or after a stop
			// or pause, is dropped, and any notification is ended as failed.
			if (downloadState != DOWNLOADING || thread != Thread.currentThread()) {
				Log.w(TAG, "download interrupted");
				finalizeDownload();
				if (notification != null) {
					downloadManager.endNotification(notification, true);
				}
				return;
			}
			Log.v(TAG, "download finished: " + key);
			finalizeDownload();

			// Applies only when the size is known; for example, contentSize 1000 with bytesRead
			// 900 fails with ERROR_IO_ERROR.
			if (contentSize > 0 && bytesRead != contentSize) {
				handleError(DownloadListener.ERROR_IO_ERROR,
						"file size mismatch (read=" + bytesRead + " size="
								+ contentSize + "resume=" + rangeOffset);
				handleDownloadFailure();
				if (notification != null) {
					downloadManager.endNotification(notification, true);
				}
				return;
			}
			// An unknown or non-positive size is replaced by the actual count.
			contentSize = bytesRead;
			downloadManager.fireEvent(this,
					DownloadListener.PROGRESS_UPDATE, null);

			boolean res = handleStreamsCompleted();

			// When the subclass's final step returns false, the state is not set to COMPLETED
			// here.
			if (!res) {
				if (notification != null)
					downloadManager.endNotification(notification, true);
				return;
			}
			downloadState = COMPLETED;
			downloadManager.fireEvent(this,
					DownloadListener.PROGRESS_COMPLETE, null);

			if (notification != null) {
				downloadManager.endNotification(notification, false);
			}
		}
	}

	/**
	 * Marks the download as failed and notifies listeners
	 *
	 */
	protected void handleDownloadFailure() {
		Log.e(TAG, "download failed: " + key);
		finalizeDownload();
		downloadState = FAILURE;

		// Makes sure a failure notification exists before listeners get PROGRESS_ERROR.
		if (notification == null)
			notification = downloadManager.startNotification(this, true);

		downloadManager.fireEvent(this, DownloadListener.PROGRESS_ERROR,
				null);
	}

	/**
	 * Reports ERROR_NONE unless the item is in FAILURE.
	 */
	public int getErrorCode() {
		return (downloadState == FAILURE ? errorCode
				: DownloadListener.ERROR_NONE);
	}

	public String getErrorMessage() {
		return (downloadState == FAILURE ? errorMsg
				: null);
	}

	/**
	 * Estimated remaining download time in ms, or -1 if unknown
	 * 
	 * @return ms
	 */
	public long getEndTime() {
		// Scales elapsed time by the share of this session's bytes still to read. For example,
		// with rangeOffset 0, contentSize 1000 and bytesRead 250 after 2000 ms, the result is 2000
		// * (1000/250 - 1) = 6000 ms.
		synchronized (downloadManager) {
			long res = -1;
			if (downloadState == DOWNLOADING
					&& startTime != 0 &&
					contentSize > 0 && bytesRead != 0) {

				long timeMS = System.currentTimeMillis() - startTime;

				if (timeMS < MIN_STATS_TIME_MS)
					return -1;

				long size = bytesRead - rangeOffset;
				long remSize = contentSize - rangeOffset;

				if (size != 0) {
					res = (long) ((float) timeMS * ((float) remSize / size - 1.0) );
				}
				Log.e(TAG, "Time remaining: " + res);
			}
			return res;
		}
	}

	/**
	 * Remaining time as a string formatted as H:MM:SS
	 * 
	 * @return time
	 */
	public String getEndTimeStr() {
		long res = getEndTime();
		if (res == -1)
			return null;
		// Rounds to whole seconds; for example, 3725400 ms becomes 3725 s, which prints as
		// "1:02:05".
		res = Math.round(res / 1000.0f);
		int secs = (int) (res % 60);
		int min = (int) (res / 60 % 60);
		int hours = (int) (res / 60 / 60);
		
		String result = String.format("%d:%02d:%02d", hours, min, secs);
		return result;
	}

	/**
	 * Rate in bytes per second
	 * 
	 * @return rate (bytes/s)
	 */
	public int getDownloadRate() {
		// Counts only bytes read since the resume offset; for example, 500000 bytes in 2000 ms
		// gives 250000 B/s.
		synchronized (downloadManager) {
			int res = -1;
			if (downloadState == DOWNLOADING && startTime != 0 && bytesRead != 0) {
				long timeMS = System.currentTimeMillis() - startTime;
				if (timeMS >= MIN_STATS_TIME_MS)
					res = (int) ((bytesRead - rangeOffset) * 1000 / timeMS);
			}
			return res;
		}
	}

	/**
	 * Progress as percentage
	 * 
	 * @return percentage
	 */
	public int getProgress() {
		synchronized (downloadManager) {
			int res;
			if (downloadState == COMPLETED) {
				res = 100;
			} else if (contentSize <= 0) {
				res = -1;
			} else {
				// Uses integer division, so 999 of 1000 bytes gives 99.
				res = (int) (bytesRead * 100 / contentSize);
			}
			return res;
		}
	}

	public long getBytesDownloaded() {
		return bytesRead;
	}

	public String getBookmark() {
		return bookmark;
	}

	public final String getName() {
		return name;
	}

	protected void streamClosed(ProgressiveStream stream) {
		synchronized (downloadManager) {
			if (streams != null) {
				streams.remove(stream);
			}
		}
	}

	public int getStreamCount() {
		synchronized (downloadManager) {
			return streams == null ? 0 : streams.size();
		}
	}

	/**
	 * Closes every open stream before emptying the list.
	 */
	private void resetStreams() {
		if (streams != null) {
			for (ProgressiveStream stream : streams) {
				stream.close();
			}
			streams.clear();
		}
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	protected void postAsync(Runnable r) {
		downloadManager.postAsync(r);
	}

	/**
	 * Whether the given item has the same download type as this item
	 */
	public boolean isConcurrent(AnyDownloadItem concurrent) {
		// Returns false for null, and otherwise compares only the download types.
		return concurrent != null && //
				concurrent.getDownloadType() == getDownloadType();
	}
	
	public boolean canPause() {
		return true;
	}
}
