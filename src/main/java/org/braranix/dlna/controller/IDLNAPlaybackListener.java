package org.braranix.dlna.controller;

import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.dlna.model.PlayerAction;

/**
 * Receives player state changes and player errors.
 */
public interface IDLNAPlaybackListener {

	/**
	 * This callback is called to notify the status of the playing item.
	 * 
	 * @param action
	 *            of enum type PlayerAction, current action performed by the
	 *            player(i.e song is start Playing/song is paused)
	 * @param duration
	 *            duration of the playing item
	 */
	public void onPlayerStatusUpdated(PlayerAction action, String duration);

	/**
	 * deviceId identifies the renderer that started playing.
	 */
	public void onDLNARendererPlaying(String deviceId);

	/**
	 * Called with the total duration of the track when the renderer is controlled from another
	 * device.
	 */
	public void onRemoteDeviceControl(String totalDuration);

	/**
	 * This callback is called when a particular Song is complete. Notification
	 * is indicated by player.
	 * 
	 * @param deviceId
	 *            device id of the renderer.
	 */
	public void onSongComplete(String deviceId);

	/**
	 * Errors from the player are kept separate from browse and discovery errors.
	 */
	public void onPlayerErrorOccoured(DLNAErrorCode errorCode);
}
