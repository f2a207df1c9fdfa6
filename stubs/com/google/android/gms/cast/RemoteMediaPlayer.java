/*
 * Stand-in for Google Play services' cast media channel (not served; cast receivers are devices):
 * with no connected client every command fails as the real one does on a client that is not
 * connected, and no status or media is known. Only the members the SDK calls.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class RemoteMediaPlayer implements Cast.MessageReceivedCallback {
    private OnStatusUpdatedListener mStatusListener;
    private OnMetadataUpdatedListener mMetadataListener;

    public interface OnStatusUpdatedListener {
        void onStatusUpdated();
    }

    public interface OnMetadataUpdatedListener {
        void onMetadataUpdated();
    }

    public interface MediaChannelResult extends Result {
    }

    /**
     * Every command below ignores its client and throws even for a connected client, unlike the
     * library.
     */
    private static PendingResult<MediaChannelResult> notConnected() {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo info, boolean autoplay) { return notConnected(); }
    public PendingResult<MediaChannelResult> play(GoogleApiClient client) { return notConnected(); }
    public PendingResult<MediaChannelResult> pause(GoogleApiClient client) { return notConnected(); }
    public PendingResult<MediaChannelResult> stop(GoogleApiClient client) { return notConnected(); }
    public PendingResult<MediaChannelResult> seek(GoogleApiClient client, long position) { return notConnected(); }
    public PendingResult<MediaChannelResult> setStreamVolume(GoogleApiClient client, double volume) { return notConnected(); }
    public PendingResult<MediaChannelResult> setStreamMute(GoogleApiClient client, boolean muteState) { return notConnected(); }
    public PendingResult<MediaChannelResult> requestStatus(GoogleApiClient client) { return notConnected(); }

    public MediaStatus getMediaStatus() { return null; }
    public MediaInfo getMediaInfo() { return null; }
    public long getStreamDuration() { return 0; }
    public long getApproximateStreamPosition() { return 0; }
    public String getNamespace() { return "urn:x-cast:com.google.cast.media"; }

    public void setOnStatusUpdatedListener(OnStatusUpdatedListener listener) { mStatusListener = listener; }
    public void setOnMetadataUpdatedListener(OnMetadataUpdatedListener listener) { mMetadataListener = listener; }

    /**
     * Messages are dropped here; the library parses them into a new status and calls the status
     * and metadata listeners, which this stub never calls.
     */
    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    }
}
