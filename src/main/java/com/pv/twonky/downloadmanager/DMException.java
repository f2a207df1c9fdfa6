/*
 * A checked exception, so callers must catch or declare it. Each constructor passes its message
 * and cause unchanged to the matching Exception constructor.
 */
package com.pv.twonky.downloadmanager;

/**
 * Base of the download manager's checked exceptions.
 */
public class DMException extends Exception
{
    public DMException()
    {
        super();
    }

    public DMException(String detailMessage)
    {
        super(detailMessage);
    }

    public DMException(Throwable throwable)
    {
        super(throwable);
    }

    public DMException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
