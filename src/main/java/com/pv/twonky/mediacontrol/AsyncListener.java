package com.pv.twonky.mediacontrol;

/**
 * Callback method called when executing asynchronous commands and returning the result.
 *
 * @param <DATA> data type returned by the callback function. Results that cannot be converted deliver null instead.
 */
public interface AsyncListener<DATA>
{
    /**
     * aData is null whenever aResult is not success or conversion failed.
     */
    void onAsyncResult(AsyncOperation aOperation, MediaControlResult aResult, DATA aData);
}
