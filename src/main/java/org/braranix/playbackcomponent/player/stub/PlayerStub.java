/*
 * Simulates playback without producing any sound. play, pause, resume and stop only flip an
 * in-memory playing flag and report PLAYING, PAUSED or STOPPED to the model listener. seekTo just
 * stores the position that getCurrentProgress returns. setPlayerListener must be called before any
 * of those four state calls, because each of them uses the listener without a null check.
 */
package org.braranix.playbackcomponent.player.stub;

import android.util.Log;

import org.braranix.playbackcomponent.player.IPlayer;
import org.braranix.playbackcomponent.player.IPlayerModelListener;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public class PlayerStub implements IPlayer {
	
	private IPlayerModelListener playerModelListener = null;
	private boolean isPlaying = false;
	private int progress=0;
	
	@Override
	public void play(Object stream, String title) {
		isPlaying = true;
		playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PLAYING, null);
	}

	@Override
	public void setPlayerListener(IPlayerModelListener modelListener) {
		playerModelListener = modelListener;
	}

	@Override
	public void pause() {
		Log.v("test","pause : ");
		isPlaying = false;
		playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PAUSED, null);
	}

	@Override
	public void resume() {
		Log.v("test","resume : ");
		isPlaying = true;
		playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PLAYING, null);
	}

	@Override
	public void stop() {
		isPlaying = false;
		playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.STOPPED, null);
	}

	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	public int getCurrentProgress() {
		return progress;
	}

	@Override
	public void seekTo(int sek,IPlayQueueObject currentObject) {
		// The queue object is ignored and the given value is kept as is, so seekTo(30, x) makes
		// getCurrentProgress return 30.
		progress = sek;
	}

}
