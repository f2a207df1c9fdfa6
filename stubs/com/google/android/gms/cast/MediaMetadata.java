/*
 * Stand-in for Google Play services' cast media metadata (not served). Only the members the SDK
 * calls.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;
    public static final int MEDIA_TYPE_PHOTO = 4;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_ARTIST = "com.google.android.gms.cast.metadata.ARTIST";
    public static final String KEY_ALBUM_TITLE = "com.google.android.gms.cast.metadata.ALBUM_TITLE";
    private final int mMediaType;
    private final Map<String, String> mValues = new HashMap<String, String>();
    private final List<WebImage> mImages = new ArrayList<WebImage>();

    public MediaMetadata(int mediaType) {
        mMediaType = mediaType;
    }

    /**
     * Any key is taken here; the library rejects an empty key or a predefined non-string key with
     * IllegalArgumentException.
     */
    public void putString(String key, String value) { mValues.put(key, value); }
    public void addImage(WebImage image) { mImages.add(image); }
}
