package com.pv.nmc;

/**
 * Listener for DMR control point events, with the status strings, player state codes, change keys
 * and device event codes it may receive.
 */
public interface tm_dmr_cp_statusListenerInterface
{
    String STATUS_OK = "OK"; ///< Status is fine.
    String STATUS_ERROR_OCCURRED = "ERROR_OCCURRED"; ///< Unspecified error occurred.
    String STATUS_ERROR_FOREIGN_STOP = "ERROR_FOREIGN_STOP";
    String STATUS_ERROR_HDMI_DETECTED = "ERROR_HDMI_DETECTED";
    String STATUS_ERROR_CONTEXT_ACTIVITY_REQUIRED = "ERROR_CONTEXT_ACTIVITY_REQUIRED";

    /**
     * Player state codes run 0 to 6 and are distinct values, not bit flags.
     */
    int STOPPED = 0;    ///< Player is stopped.
    int PLAYING = 1;    ///< Player is playing.
    int TRANSITIONING = 2;  ///< Player is transitioning.
    int PAUSED_PLAYBACK = 3;    ///< Player pauses in playback state.
    int PAUSED_RECORDING = 4;   ///< Player pauses in recording state.
    int RECORDING = 5;  ///< Player is recording.
    int NO_MEDIA_PRESENT = 6;   ///< Player has no media.

    String CHANGED_STATE = "DmrChangedState";   ///< Contains a new state for the player.
    String CHANGED_STATUS = "DmrChangedStatus"; ///< Contains a new status for the player.
    String CHANGED_ACTIONS = "DmrChangedActions";   ///< Contains a new supported actions for the player.
    String CHANGED_METADATA = "DmrChangedMetadata"; ///< Contains a Didl MetadataTemplate for the player.
    String CHANGED_DURATION = "DmrChangedDuration"; ///< Contains the duration of current content.
    String CHANGED_VOLUME = "DmrChangedVolume"; ///< Contains the volume of the player.
    String CHANGED_CONTRAST = "DmrChangedContrast"; ///< Contains the contrast of the player.
    String CHANGED_BRIGHTNESS = "DmrChangedBrightness"; ///< Contains the brightness of the player.
    String CHANGED_MUTE = "DmrChangedMute"; ///< Contains the mute state of the player.
    String CHANGED_LOUDNESS = "DmrChangedLoudness"; ///< Contains the loudness of the player.
    String CHANGED_PLAY_SPEED = "DmrChangedPlaySpeed"; ///< Contains the play speed of the player.
    String CHANGED_PARENTAL_RATING = "DmrChangedParentalRating"; ///< Contains the parental rating of the player.

    /**
     * Device event codes share the 0x4000 range and differ in single low bits, 0x4001, 0x4002 and
     * 0x4004, so they do not collide with the player state codes 0 to 6.
     */
    int CONTACT_LOST = 0x00004001; ///< DMP server was detected to have disappeared from the network.
    int DETECTED = 0x00004002;     ///< DMP server was detected again on the network.
    int OFFLINE_LOADED = 0x00004004;    ///< No mount point is active, all links inactive.

    /**
     * Receives an event of nEventType for the context nContext, with the bookmark of the current
     * position as text.
     */
    void statusCallback(int nContext, int nEventType, String strCurrentPositionBookmark);
}
