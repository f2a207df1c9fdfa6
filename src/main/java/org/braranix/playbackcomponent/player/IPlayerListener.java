/*
 * Callback contract that reports success states, error categories, remote playback, renderer
 * playback and song completion, each keyed by an id string. Its error enum includes general,
 * network and player errors next to the DLNA-specific ones.
 */
package org.braranix.playbackcomponent.player;

public interface IPlayerListener {
	
	public static enum PlayerSuccessStatus
	{
		PLAYING,
		PAUSED,
		STOPPED,
		PREPARED,
		
	}
	
	
	public static enum PlayerErrorStatus
	{
		PLAYERERROR,
		NETWORKERROR,
		ERROR,
		REMOTE_CONNECTION_ERROR,
		SEEK_MODE_NOT_SUPPORTED,
		TRACK_NOT_SUPPORTED
	}
	
	
	void onRemotePlaybackStarted(String id);
	void onDLNARendererPlaying(String productID);
	void onPlayerSuccess(PlayerSuccessStatus playerStatus, String productId);
	void onPlayerError(PlayerErrorStatus errorCode, String productId);
	void onSongComplete(String productId);
	
}
