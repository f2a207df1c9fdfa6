/*
 * Stand-in for Google Play services' connection result (not served). Only the members the SDK
 * calls.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getErrorCode() { return mStatusCode; }
}
