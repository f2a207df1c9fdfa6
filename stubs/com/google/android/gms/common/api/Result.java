/*
 * Stand-in for Google Play services' call result (not served). Only the members the SDK calls.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
