/*
 * Callback interface the DownloadManager uses to report item events, ask about overwriting an
 * existing file, and signal queue changes. Error codes are zero or negative, and progress event
 * ids are positive.
 */
package com.pv.download;

import java.io.File;

public interface DownloadListener {
	
	public static final int OVERWRITE_DUPLICATE = 4;
	public static final int OVERWRITE_ASYNC = 3;
	public static final int OVERWRITE_DENY = 2;
	public static final int OVERWRITE_CONFIRM = 1;
	public static final int OVERWRITE_NA = 0;

	public static final int ERROR_NONE = 0;
	public static final int ERROR_ALREADY_IN_DOWNLOAD_QUEUE = -1;
	public static final int ERROR_ALREADY_IN_PENDING_QUEUE = -2;
	public static final int ERROR_IO_ERROR = -3;
	public static final int ERROR_MISSING_FILE_NAME = -4;
	public static final int ERROR_COULD_NOT_CREATE_DIRECTORY = -5;
	public static final int ERROR_COULD_NOT_DELETE_FILE = -6;
	public static final int ERROR_FILE_EXISTS = -7;
	public static final int ERROR_COULD_NOT_RENAME_FILE = -8;
	public static final int ERROR_NO_WIFI = -9;
	public static final int ERROR_NO_CONNECTION = -10;
	public static final int ERROR_NOT_ENOUGH_FREE_SPACE = -11;
	public static final int ERROR_REMOVED = -12;
	public static final int ERROR_CLOSED = -13;

	public static final int PROGRESS_START = 1;
	public static final int PROGRESS_UPDATE = 2;
	public static final int PROGRESS_PAUSED = 3;
	public static final int PROGRESS_STOPPED = 4;
	public static final int PROGRESS_COMPLETE = 5;
	public static final int PROGRESS_ERROR = 6;
	public static final int PROGRESS_REMOVED = 7;
	public static final int PROGRESS_PENDING = 8;

	/**
	 * From AnyDownloadItem, eventID is either a PROGRESS_ value or, via handleError, a negative
	 * ERROR_ code with the message string as data. For PROGRESS_STOPPED, data is a Boolean telling
	 * whether the download had started.
	 */
	public void downloadManagerEvent(DownloadManager manager, AnyDownloadItem item,
			int eventID, Object data);
	
	public int downloadManagerConfirmOverwrite(DownloadManager manager, AnyDownloadItem item, 
			File file);

	public void downloadManagerQueuesUpdated(DownloadManager manager);
}
