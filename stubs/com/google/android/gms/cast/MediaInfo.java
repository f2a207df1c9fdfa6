/*
 * Stand-in for Google Play services' cast media description (not served). Only the members the
 * SDK calls.
 */
package com.google.android.gms.cast;

public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    private final String mContentId;
    private String mContentType;
    private int mStreamType;
    private MediaMetadata mMetadata;

    MediaInfo(String contentId) {
        mContentId = contentId;
    }

    public MediaMetadata getMetadata() { return mMetadata; }

    public static class Builder {
        private final MediaInfo mInfo;

        public Builder(String contentId) { mInfo = new MediaInfo(contentId); }
        public Builder setContentType(String contentType) { mInfo.mContentType = contentType; return this; }
        public Builder setStreamType(int streamType) { mInfo.mStreamType = streamType; return this; }
        public Builder setMetadata(MediaMetadata metadata) { mInfo.mMetadata = metadata; return this; }
        /**
         * Returns with no check; the library's build throws IllegalArgumentException when content
         * type or stream type is unset.
         */
        public MediaInfo build() { return mInfo; }
    }
}
