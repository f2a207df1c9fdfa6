/*
 * Signals a download that is refused, as a DMException subtype that callers can catch apart from
 * other download-manager errors; each constructor forwards its arguments unchanged to the matching
 * DMException constructor.
 */
package com.pv.twonky.downloadmanager;

/**
 * Exception related to unallowed downloads.
 */
public class DMDownloadNotAllowedException extends DMException
{
	public DMDownloadNotAllowedException()
    {
        super();
    }

	public DMDownloadNotAllowedException(String detailMessage)
    {
        super(detailMessage);
    }

    public DMDownloadNotAllowedException(Throwable throwable)
    {
        super(throwable);
    }

    public DMDownloadNotAllowedException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
