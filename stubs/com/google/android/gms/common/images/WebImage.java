/*
 * Stand-in for Google Play services' web image (not served). Only the members the SDK calls.
 */
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {
    private final Uri mUrl;

    public WebImage(Uri url) {
        mUrl = url;
    }

    public Uri getUrl() { return mUrl; }
}
