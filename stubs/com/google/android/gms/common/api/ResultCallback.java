/*
 * Stand-in for Google Play services' result callback (not served). Only the members the SDK calls.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
