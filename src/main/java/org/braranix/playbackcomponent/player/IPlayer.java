/*
 * Contract shared by the BNR, DLNA and native players: start playback, pause, resume, stop, seek,
 * attach a listener, and query state and position.
 */
package org.braranix.playbackcomponent.player;

import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public interface IPlayer {
	void play(Object object,String stDeviceMac);
	void setPlayerListener(IPlayerModelListener playerlistener);
	void pause();
	void resume();
	void stop();
	void seekTo(int seekProgress,IPlayQueueObject playQueueObject);
	boolean isPlaying();
	int getCurrentProgress();
}
