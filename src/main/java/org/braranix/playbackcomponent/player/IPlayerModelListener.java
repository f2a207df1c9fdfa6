/*
 * Listener that the players report to. It receives status changes as PlayerStatus, errors as
 * message text, as raw what/extra codes from MediaPlayer, or as DLNAPlayerErrorCode, plus song
 * completion and remote playback events.
 */
package org.braranix.playbackcomponent.player;

public interface IPlayerModelListener {
	public static enum PlayerStatus
	{
		PLAYING,
		PAUSED,
		STOPPED,
		PREPARED,
		
	}

	public static enum DLNAPlayerErrorCode
	{
		REMOTE_CONNECTION_ERROR,
		SEEK_MODE_NOT_SUPPORTED,
		TRACK_NOT_SUPPORTED,
		DEVICE_LOST
	}
	
	void onRemotePlaybackStarted(String id);
	void onDLNARendererPlaying(String productID);
	void onModelPlayerSuccess(PlayerStatus status,String productId);
	void onPlayerError(String msg,String productId);
	void onSongComplete(String productId);
	void onErrorOccoured(DLNAPlayerErrorCode errorCode);
	void onPlayerError(int what, int extra, String productId);
}
