package org.braranix.dlna.controller;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;

/**
 * Aggregate listener that receives every controller event through a single object.
 */
public interface IDLNAControllerListener extends IDLNAVolumeListener,
        IDLNABrowseListener, IDLNAPlaybackListener, IDLNADiscoveryListener,
        IRendererStatusListener {

    /**
     * isAlreadySelected tells the receiver whether the queued item was already the selected one.
     */
    public void onPlayQueueUpdate (List<IDLNAServerObject> playQueueList, boolean isAlreadySelected);

    public void onSeekModeStateChange (boolean isSeekEnabled);

    /**
     * Both arguments are int values, not boolean flags, despite their names.
     */
    public void onRepeatModeStateChange (int isShuffleEnabled, int isRepeatEnabled);
    
    public void onPlayQueueCleared();
    
    /**
     * Positions give where a queue entry moved from and where it moved to.
     */
    public void onQueueRearrange  (int positionFrom, int positionTo);
    
    public void onWifiStateChange();
    
    public void onSameRendererSelect();
}
