/*
 * Stand-in for Google Play services' pending call result (not served). Only the members the SDK
 * calls.
 */
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
    void setResultCallback(ResultCallback<? super R> callback);
}
