package org.braranix.dlna.model;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * This interface declares list of callback methods which will be used by the player to notify the client registered.
 * Implementing this interface will enable the client to display the status of the Player and update the UI.
 * 
 *
 */
public interface IRendererPlayerListener {
	
	/**
	 * This call back notifies the background refresh of Play queue at the Player. Client can refresh the Play Queue
	 * list UI by implementing this call back method.
	 * 
	 * @param trackDLNAObjects
	 * 		returns list of DLNA Objects which contains the Tracks which are queued at the Player currently. 
	 */
	public abstract void onPlayQueueUpdated(List<IDLNAServerObject> trackDLNAObjects);

	/**
	 * The notification of Player status is sent through this call back. Whenever any action performed on the player like
	 * Stop, Seek etc... performing the same action again will result in notifying the current status of the player as a 
	 * status code.
	 * 
	 * @param playerAction
	 * 		Enum of type PlayerAction will be passed as the result of this callback.
	 * @param deviceName
	 */
	public abstract void onPlayerStatusUpdated(PlayerAction playerAction, String deviceName);
	
	/**
	 * This is a call back method which is used by the Player to notify on the errors occurred. 
	 * The list of status handled is mentioned in DLNAErrorCode.
	 * 
	 * @param ErrorCode
	 * 		Enum of type DLNAErrorCode is passed a param in this callback.
	 */
	public abstract void onErrorOccoured(DLNAErrorCode ErrorCode);
	
	/**
	 * This call back method is used to notify the client with the new set volume of the renderer.
	 * 
	 * @param volume	
	 * 		Type Integer value will be passed and can be used in updating UI.
	 */
	public abstract void  onVolumeUpdate(int volume);

	/**
	 * This call back method is used to notify the client after the song get's complete.
	 * e.g:  If the content playing is of a song, then onSongComplete is called once the song gets complete playing till
	 * the end. Similarly In case of content being Radio, and if the call back of onRemoteDlnaStop is called, and then the
	 * Current song has completed, can be informed to the client using this call back.
	 * 
	 * @param deviceMacAddress
	 * 		Mac address of the renderer of type String.
	 */
	public abstract void onSongComplete(String deviceMacAddress);

	/**
	 * This call back method is used to notify when the remote DLNA Manager is stopped.
	 */
	public abstract void onRemoteDlnaStop(String deviceName);
	
	/**
	 * Notification of renderer state transitioning to ACTIVE, Can be used for updating renderer status UI.
	 * @param deviceMacAddress
	 */
	public abstract void onRendererPlaying(String deviceMacAddress);

	/**
	 * This call back method is used to update the seek state in client as soon as Seek status is changed in Player.
	 * Ex: When Forward seek mode or Backward seek mode in music player is active .
	 * When the seek state is changed then this call back will inform the Long press seek state to the client,
	 * So that Forward seeking or Backward seeking can be done.
	 * @param state
	 * 		seek state as type boolean.
	 */
	public abstract void onSeekModeStateChange(boolean state);
	
	/**
	 * This call back method is used to update the Repeat state in client as soon as Repeat mode in player is changed.
	 * When Repeat mode is set NONE the application should disable the Repeat option in Play screen, else if
	 * its SINGLE or ALL in Player, The application should enable the repeat option in Play screen.
	 * 
	 * @param remainingCount
	 * 		number of items remaining in the play queue.
	 * @param totalCount
	 * 		number of items in the play queue.
	 */
	public abstract void onRepeatModeStateChange(int remainingCount, int totalCount) throws CustomException;

	/**
	 * Call back to notify when the same renderer is selected again in available renderer list, It can be used by client
	 * to do further actions like giving Toast msg "Selected Renderer is already playing content".
	 */
	public abstract void onSameRendererSelect();
	/**
	 * Call back to notify rearrange play queue in Player should be rearraged
	 * @param srcIndex
	 * @param dstdIndex
	 */
	public abstract void onQueueRearrange(int srcIndex, int dstdIndex);
    /**
     * Call back to notify queue is cleared at player
     */
	public abstract void onQueueListClear();
	/**
	 * Call back to clear content from UI
	 * @param rendererName
	 */
	public abstract void onQueueClear(String rendererName);
	
}
