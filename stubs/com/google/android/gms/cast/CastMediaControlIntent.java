/*
 * Stand-in for Google Play services' cast library (not served; cast receivers are devices): the
 * route category for a receiver application. Only the members the SDK calls.
 */
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static String categoryForCast(String applicationId) {
        // A null id gives a category ending in "null" here; the library throws
        // IllegalArgumentException instead.
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}
