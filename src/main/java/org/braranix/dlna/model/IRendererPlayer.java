package org.braranix.dlna.model;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * This interface declares the list of APIs the client needs to implement in order to get the Media playing functionality.
 * The Implementation of this class should use this in a way that it can select any of the available renderers,
 * put the content onto the Play Queue and performs the playing and playing specific operation 
 * on the playing content like, Play, Pause, Resume, Seek and Stop etc.
 * 
 * By implementing the following API's, the client should provide the functionality required for a Play Control Screen.
 * 
 *
 */
public interface IRendererPlayer {

	/**
	 * Prepares the player before any other call on this interface. The stub implementation does
	 * nothing here, so callers must not rely on side effects of init in tests.
	 */
	public abstract void init();

	/**
	 * De-Initializes the player and closes any resources which is being used.
	 */
	public abstract void deInit();

	/**
	 * De-Initializes the renderer for destroying any resources which is being used.
	 * @param deviceMacAddress
	 */
	public abstract void deinitRenderer(String deviceMacAddress);

	/**
	 * Returns the current volume of the renderer.
	 * @return 
	 * 		value of type Integer.
	 * 
	 */
	public abstract int getVolume();

	/**
	 * Call this to set the current volume of the renderer.
	 * @param volume
	 * 			volume value of type Integer.
	 * 
	 */
	public abstract void setVolume(int volume);

	/**
	 * Call this to check whether the renderer is muted.
	 * @return
	 * 		 true returns if it's currently muted else false.
	 */
	public abstract boolean isMuted();

	/**
	 * This method seek content's play time to given position on specific renderer.
	 * @param position
	 * 			play time value of type Integer.
	 */
	public abstract void seekToPosition(int position);

	/**
	 * Returns current song's time position. 
	 * @return
	 * 		returns the time position of the current song's play time.
	 */
	public abstract String getCurrentTrackPlayPosition();

	/**
	 * Call this to check whether content is currently being played on renderer or not.
	 * @return
	 * 		true returns if the content is currently being played on the renderer else false.
	 * 
	 */
	public abstract boolean isPlaying();

	/**
	 * Returns boolean value to Indicate whether renderer supports setting time position of current song. 
	 * @return
	 * 		true returns if it supports seeking the current song's play time or else false.
	 */
	public abstract boolean canSeek();

	/**
	 * This method checks whether the renderer can play the content having the supplied Mime type or not.
	 * @param mimeType
	 * 		MimeType of current song in string format.
	 * @return
	 * 		true if renderer can play the supplied content of the mimetype else false.
	 * 
	 */
	public abstract boolean canPlay(String mimeType) throws CustomException;

	/**
	 * Call this to get all the Tracks queued at the renderer currently.
	 * @return
	 * 		returns list of tracks Queued at the player currently.
	 */
	public abstract List<IDLNAServerObject> getCurrentPlayingQueue();

	/**
	 * To get currently playing track
	 * @return
	 * 		the track currently being played.
	 */
	public abstract IDLNAServerObject getCurrentPlayingTrack();
	
	/**
	 * Call this to add a track to the queue at the player of the given renderer
	 * 
	 * @param rendererObject : renderer on which the track is to be played
	 * @param trackDLNAObject : track to be added to the play queue at the renderer
	 */
	public void addToPlayQueue(IDLNARendererObject rendererObject, IDLNAServerObject trackDLNAObject) throws CustomException;

	
	/**
	 * To start playing the content on specific renderer for the given track stream URL.
	 * @param trackUri : contains track to be played.
	 * @param deviceMacAddress : renderer on which content should be played.
	 */
	public void play(String trackUri, String deviceMacAddress);

	/**
	 * Supply the Track and MacAddress of a Renderer where the Content has to be played. The Player should do the optimal
	 * setting for the Renderer and start Playing the content.
	 * 
	 * @param playDlnaObject
	 * 		Supply the Track Object as DLNA Object
	 * @param deviceMacAddress
	 * 		Supply the Renderer Mac Address.
	 */
	public void playFromQueue(IDLNAServerObject playDlnaObject, String deviceMacAddress) throws CustomException;

	/**
	 * This call provides options to pause, stop, seek, resume, volume setting; playing song's metadata details.
	 * 
	 * @param action
	 * 		Supply any of the PlayerAction values to execute.
	 */
	public abstract void playerControls(PlayerAction action);

	/**
	 * The Content currently being played on the renderer is stopped.
	 * 
	 * @param dlnaDeviceName
	 * 		RendererName in String format.
	 * 
	 */
	public abstract void stop(String dlnaDeviceName);

	/**
	 * Supply Dlna Object of Track to be Deleted from the Play Queue.
	 * 
	 * @param trackObject
	 * 		Track Objects as IDlnaObject.
	 * 
	 */
	public abstract void deleteFromPlayingQueue(IDLNAServerObject trackObject) throws CustomException;

	/**
	 * Call this to initialise the renderer if it has additional functionalities like indexing, setting up Event Listeners
	 * or polling for updates periodically.
	 * 
	 * @param deviceName
	 * 		Supply the DeviceName as String, which is of LockDownWrapper.
	 */
	public abstract void initRenderer(String deviceName, Bookmark bookmark);

	/**
	 * Call this method to set the Shuffle mode enable or Disable for the Playing Queue.
	 *
	 * @param status
	 * 			true Sets the shuffle mode as enabled else disabled.
	 * 
	 */
	public abstract void setShuffleModeEnable(boolean status);

	/**
	 * Call this method to set the Repeat mode enable or Disable for the Playing Queue.
	 *  
	 * @param status
	 * 			true Sets the Repeat mode as enabled else disabled.
	 */
	public abstract void setRepeatModeEnable(boolean status);

	/**
	 * To get the Repeat mode if enabled or Not.
	 * @return  True: Repeat mode is enabled else false
	 * 
	 */
	public abstract boolean isRepeatModeEnable();

	/**
	 * To get the Shuffle mode if enabled or Not.
	 * @return True:  Shuffle mode is enabled else false
	*/
	public abstract boolean isShuffleModeEnable();

	/**
	 * Call this to set the Current Renderer on which the content is played.
	 * 
	 * @param renderer
	 * 		renderer Object of type IDLNARendererObject
	 */
	public abstract boolean setCurrentRenderer(IDLNARendererObject renderer) throws CustomException;

	/**
	 * Returns the current Renderer Object on which content is being played.
	 * @return
	 * 		returns IDLNARendererObject of currently selected renderer object.
	 */
	public abstract IDLNARendererObject getCurrentRenderer();
	/**
	 * Call this to re-arrange track from play queue
	 * @param trackObject
	 * @param destinationIndex
	 */
	public abstract void 	rearrangeItem(IDLNAServerObject trackObject,int destinationIndex);

	/**
	 * Call this to clear the contents in in-memory play queue
	 * @param rendererName
	 */
	public abstract void clearQueue(String rendererName);
	
}
