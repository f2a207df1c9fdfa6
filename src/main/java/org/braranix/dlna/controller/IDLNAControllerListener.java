/*
 * Combines the volume, browse, playback, discovery and renderer-status callbacks into one
 * listener. It adds notifications for play-queue changes, seek and repeat state, queue reordering,
 * Wi-Fi changes and reselection of the same renderer.
 */
package org.braranix.dlna.controller;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;

public interface IDLNAControllerListener extends IDLNAVolumeListener,
        IDLNABrowseListener, IDLNAPlaybackListener, IDLNADiscoveryListener,
        IRendererStatusListener {

    public void onPlayQueueUpdate (List<IDLNAServerObject> playQueueList, boolean isAlreadySelected);

    public void onSeekModeStateChange (boolean isSeekEnabled);

    public void onRepeatModeStateChange (int remainingCount, int totalCount);
    
    public void onPlayQueueCleared();
    
    public void onQueueRearrange  (int positionFrom, int positionTo);
    
    public void onWifiStateChange();
    
    public void onSameRendererSelect();
}
