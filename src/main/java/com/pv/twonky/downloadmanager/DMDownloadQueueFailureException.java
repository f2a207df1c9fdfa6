/*
 * Signals a download that could not be added to the download queue; DMHelper's downloadMediaItem
 * and downloadURL methods declare it, and each constructor forwards its arguments unchanged to the
 * matching DMException constructor.
 */
package com.pv.twonky.downloadmanager;

/**
 * Exception related to failures to insert Downloads to download queue.
 */
public class DMDownloadQueueFailureException extends DMException
{
	public DMDownloadQueueFailureException()
    {
        super();
    }

	public DMDownloadQueueFailureException(String detailMessage)
    {
        super(detailMessage);
    }

    public DMDownloadQueueFailureException(Throwable throwable)
    {
        super(throwable);
    }

    public DMDownloadQueueFailureException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
