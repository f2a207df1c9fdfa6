/*
 * Stand-in for Google Play services' connection result (not served): handed to the failure
 * listeners when a client can't connect. The SDK reads nothing from it.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
