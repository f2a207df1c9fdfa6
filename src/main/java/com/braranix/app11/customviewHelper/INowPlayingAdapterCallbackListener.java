package com.braranix.app11.customviewHelper;

/**
 * This interface is used to set the source name to nowplaying adapter callback
 * 
 */
public interface INowPlayingAdapterCallbackListener {
    /**
     * Callbacks from the now playing adapter to its owner.
     */
    void setSourceNameText(String sourceName);

    /**
     * trackId identifies the track whose heart state was toggled.
     */
    void onDeezerHeartClicked(boolean isHearted, String trackId);
}
