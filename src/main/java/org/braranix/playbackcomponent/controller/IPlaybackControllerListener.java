/*
 * Callbacks through which a playback controller reports player state changes, errors, volume
 * updates, track changes, song completion, DLNA renderer playback and the local now-playing
 * source. PlayerStatus and PlayerError list the values these callbacks report.
 */
package org.braranix.playbackcomponent.controller;

import org.braranix.productcontroller.product.MetaData;

public interface IPlaybackControllerListener {

	public enum PlayerStatus {
		PLAYING, PAUSED, STOPPED, PLAYCOMPLETE, PREPARED, PREPARED_IMPULSIVE
	}

	public enum PlayerError {
		PLAYERERROR, NETWORKERROR, ERROR, REMOTE_CONNECTION_ERROR, SEEK_MODE_NOT_SUPPORTED, TRACK_NOT_SUPPORTED
	}

	/**
	 * url goes with the reported status.
	 */
	void onPlayerCurrentStatus(PlayerStatus playerStatus, String url);

	void onPlayerError(PlayerError playErrorStatus);

	void onVolumeUpdated(int volume);

	void onNextTrackGivenForPlayback();

	void onPreviousTrackGivenForPlayback();

	void onSongComplete(boolean songComplete);

	void onDLNARendererPlaying(String url);

	void onNowPlayingSourceListenerLocal(MetaData.MetaDataType MetaDataType);

}
