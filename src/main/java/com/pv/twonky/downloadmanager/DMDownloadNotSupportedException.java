/*
 * Signals a download operation that is not supported; DMHelper's downloadMediaItem methods declare
 * it, and each constructor forwards its arguments unchanged to the matching DMException
 * constructor.
 */
package com.pv.twonky.downloadmanager;

/**
 * Exception related to unsupported download operations.
 */
public class DMDownloadNotSupportedException extends DMException
{
	public DMDownloadNotSupportedException()
    {
        super();
    }

	public DMDownloadNotSupportedException(String detailMessage)
    {
        super(detailMessage);
    }

    public DMDownloadNotSupportedException(Throwable throwable)
    {
        super(throwable);
    }

    public DMDownloadNotSupportedException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
