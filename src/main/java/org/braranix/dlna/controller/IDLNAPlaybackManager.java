package org.braranix.dlna.controller;

import com.pv.twonky.mediacontrol.Bookmark;

import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * Playback commands. Each one acts on the renderer chosen with setCurrentRenderer.
 */
public interface IDLNAPlaybackManager {

    /**
     * This method can be used to get the object of the renderer currently
     * playing.
     * 
     * @return IDLNARendererObject : reference object of the current playback
     *         queue or null if this queue is not created otherwise.
     */

    public IDLNARendererObject getCurrentRenderer();

    /**
     * This method can be used to pause the current playback.
     * 
     */
    public void pause();

    /**
     * This method can be used to start the player with the song passed as
     * argument. If a player is already running, calling this method will stop
     * the current song and will start the new song from starting. The device
     * currently playing will appear in the playback queue without repetition.
     * 
     * @param songURL
     *            : URL of a song which will be played by the Player.
     * @return Void
     */
    public void play(String songURL, String title);

    /**
     * This method can be used to start the player with the song passed as
     * argument. If a player is already running, calling this method will stop
     * the current song and will start the new song from starting. The device
     * currently playing will appear in the playback queue without repetition.
     * 
     * @param songURL
     *            : Bookmark of a song which will be played by the Player.
     * @param currentPosInString
     *            : Playback position to be set before starting playback.
     * @return Void
     */
    public void play(Bookmark songURL, String currentPosInString);

    /**
     * This method can be used to resume the playback of the player. This method
     * should be only called if play was called at least once after the
     * controller was created.
     * 
     * 
     * @return Void
     */
    public void resume();

    /**
     * This method can be used to set the renderer for all the next
     * commands related to player.
     * 
     * @param serverObject
     *            : Object contain the context detail(i.e. Deviceid, Device
     *            name) etc.
     * @return Void.
     * @throws CustomException 
     */
    public void setCurrentRenderer(IDLNARendererObject serverObject) throws CustomException;
    
    /**
     * Selects a renderer by bookmark and resumes from trackPosition. The boolean reports whether
     * the switch succeeded.
     */
    public boolean setCurrentRenderer(Bookmark serverObject, String trackPosition) throws CustomException;

    /**
     * This method can be used to seek to a certain location in the current
     * playing file. The location can be changed either forward or backward.
     * 
     * @param newPositionMillis
     *            : Position to seek to (in milliseconds)
     * @return Void
     */
    public void seekToPosition(int newPositionMillis);

    /**
     * This method can be used to mute the sound of the player.
     * 
     */
    public void mute();

    /**
     * This method can be used to unmute the sound of the player.
     * 
     */
    public void unmute();

    /**
     * This method can query the mute state of the player.
     * 
     * @return Boolean : Current mute state
     */
    public boolean isMuted();

    /**
     * This method can be used to start local file or streaming content
     * playback.
     * 
     * @param localServerObject
     *            : serverObject detail containing the device id and device
     *            name.
     * @return Void
     * @throws CustomException 
     */
    public void play(IDLNAServerObject localServerObject) throws CustomException;
    
    /**
     * This Method clears the play queue
     * 
     * @param queueId
     *            Id of a queue for which we need to clear the playing queue
     */
    public void clearQueue(String queueId );

    /**
     * This method can be used to stop the local file or streaming playback.
     */
    public void stop();

    /**
     * This method can be used to play next serverObject on basis of shuffle
     * And Repeat mode.
     * 
     */
    public void playNext();

    /**
     * This method can be used to play Previous serverObject on basis of shuffle
     * And Repeat mode.
     * 
     */
    public void playPrevious();

    /**
     * Get current track from the bookmark
     */
    public IDLNAServerObject getCurrentPlayingTrack();

    /**
     * This method can be used to set the play back listener.
     * 
     * @param listener
     */
    public void setDLNAPlaybackListener(IDLNAPlaybackListener listener);

    /**
     * This method can be used to check if player is currently playing any song. Helps to decide caller what action should be taken
     * 
     * @return
     */
    public boolean isPlaying();

    /**
     * Repeat and shuffle modes decide which track playNext and playPrevious choose.
     */
    public void setRepeatModeEnable(boolean isRepeatModeEnable);

    public void setShuffleModeEnable(boolean isShuffleModeEnable);

    public boolean isRepeatModeEnable();

    public boolean isShuffleModeEnable();

    /**
     * Tells whether seeking is possible, so callers can check it before seekToPosition.
     */
    public boolean canSeek();

    /**
     * Reports whether the given URL can be played. Throws CustomException if the check itself
     * fails.
     */
    public boolean canPlay(String songURL) throws CustomException;

	/**
	 * Maps a local file URL to an HTTP URL that a renderer can fetch.
	 */
	public String getHttpURlForLocalUrl(String songURL);

	/**
	 * Returns the playback position as a string, in the same form that play(Bookmark, String)
	 * accepts.
	 */
	public String getCurrentTrackPlayPosition();
 
}
