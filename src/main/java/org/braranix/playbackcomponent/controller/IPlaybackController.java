/*
 * Contract for controlling playback. It covers transport commands (play, pause, resume, stop,
 * next, previous, favourites, radio stations), progress and volume queries and setters, and native
 * stop and dispose calls. Results are reported through the single IPlaybackControllerListener
 * registered with setPlaybackControllerListener.
 */
package org.braranix.playbackcomponent.controller;

import org.braranix.bnrcontroller.VolumeCommand;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.MetaData;

public interface IPlaybackController {

	/**
	 * Takes one listener, which receives the status, error, volume and track callbacks.
	 */
	void setPlaybackControllerListener(
			IPlaybackControllerListener iPlaybackControllerListener);

	void resume();

	void pause();

	void stop();

	void stopNative();
	
    void setCurrentProgress(int progress);

	int getCurrentProgress();

	boolean isLocalPlaying();

	boolean isPlaying();

	void setVolume(int volume);

	int getVolume();

	int getMaximumVolume();

	void disposeNative();

	void updateIntegrateVolume(VolumeCommand volumeCommand);

	IPlayQueueObject getCurrentSongPlayQueueObject();

	void previous();

	void playFavorite(int number);

	void play();

	void next();

	void playBNRNetRadioStation(MetaData B_MetaData);

}
