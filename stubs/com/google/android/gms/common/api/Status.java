/*
 * Stand-in for Google Play services' call status (not served). Only the members the SDK calls.
 */
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int mStatusCode;
    private final String mStatusMessage;

    public Status(int statusCode, String statusMessage) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
    }

    public boolean isSuccess() { return mStatusCode <= 0; }
    public int getStatusCode() { return mStatusCode; }
    public String getStatusMessage() { return mStatusMessage; }
    public Status getStatus() { return this; }
}
