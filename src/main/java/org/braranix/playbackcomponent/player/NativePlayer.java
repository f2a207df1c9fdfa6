/*
 * Plays a URL locally through Android's MediaPlayer, which the constructor creates with this
 * object registered for its callbacks. play resets the player, sets the source and prepares
 * asynchronously; onPrepared then starts playback and reports PREPARED followed by PLAYING. pause,
 * resume, stop and seekTo call MediaPlayer directly and report an IllegalStateException from a
 * call in the wrong state as an error message. Reports go to one IPlayerModelListener under the
 * fixed id "App11", and completion and error events are forwarded only after play has been called
 * once.
 */
package org.braranix.playbackcomponent.player;

import android.media.MediaPlayer;

import org.cytarex.logmanager.JLogger;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.utilities.Constants;

public class NativePlayer implements IPlayer,Constants,MediaPlayer.OnCompletionListener,
	MediaPlayer.OnErrorListener,
	MediaPlayer.OnPreparedListener,
	MediaPlayer.OnBufferingUpdateListener,
	MediaPlayer.OnInfoListener
{
	
		
	
	private MediaPlayer mediaPlayer = null;
	private int currentPosition = 0;
	private int duration = 0;
	private boolean value = false;
	private IPlayerModelListener playerModelListener = null;
	/**
	 * Set by play and never cleared in this class; it stops completion and error events from being
	 * forwarded before any playback was requested.
	 */
	private boolean isPlaybackStarted = false;
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.player";
	private static final String CLASS_NAME = "NativePlayer";
	
	public NativePlayer() {
		mediaPlayer = new MediaPlayer();
		setCallbacks();
	}
	
	@Override
	public void play(Object url,String stDeviceMac) {
		
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : play ");

		try {
			isPlaybackStarted = true;
			// Reset returns MediaPlayer to its idle state, the only state in which setDataSource
			// is allowed, so play works after any earlier state.
			mediaPlayer.reset();
			// A null url throws NullPointerException here, which the catch block reports as a play
			// error.
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"url of song "+url.toString());
			mediaPlayer.setDataSource(url.toString());
			// Returns at once; playback begins later in onPrepared, not in this method.
			mediaPlayer.prepareAsync();
		}catch (Exception e) {
				if(playerModelListener != null)
					playerModelListener.onPlayerError("Player play error:"+e.toString(),"App11");
				e.printStackTrace();
		}		
	}
	
	@Override
	public void pause() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : pause ");

		try{
			// PAUSED is reported only after pause returns; a pause in a state that does not allow
			// it throws and is reported as an error.
			mediaPlayer.pause();
			if(playerModelListener != null)
				playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PAUSED,"App11");
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
			if(playerModelListener != null)
				playerModelListener.onPlayerError("Player pause error:"+e.toString(),"App11");
		}
	}
	
	@Override
	public void resume() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : resume ");
		try{
			// start continues from the paused position, which is how resume works on MediaPlayer.
			mediaPlayer.start();
			if(playerModelListener != null)
				playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PLAYING,"App11");
		}catch (IllegalStateException e) {
			if(playerModelListener != null)
				playerModelListener.onPlayerError("Player pause error:"+e.toString(),"App11");
		}
	}

	@Override
	public void stop() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : stop ");
		try{
			mediaPlayer.stop();
			if(playerModelListener != null)
				playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.STOPPED,"App11");
		}catch (IllegalStateException e) {
			e.printStackTrace();
			if(playerModelListener != null)
				playerModelListener.onPlayerError("Player stop error:"+e.toString(),"App11");
		}
	}
	
	public void dispose()
	{
		// After release the field is null, so no other method except getCurrentProgress may be
		// called; that one returns 0.
		mediaPlayer.release();
		mediaPlayer = null;
	}	
	

	@Override
	public void onCompletion(MediaPlayer mMediaPlayer) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : onCompletion ");
		if(playerModelListener != null && isPlaybackStarted)
			playerModelListener.onSongComplete("App11");
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : onError ");
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"onError what = " + what + " extra = " + extra);
		// Resetting after an error returns the player to idle, so a later play can set a new
		// source.
		if(mp != null)
			mp.reset();
		if(playerModelListener != null && isPlaybackStarted)
			playerModelListener.onPlayerError(what,extra,"App11");
		// Because false is returned, MediaPlayer then calls onCompletion as well, so the listener
		// can get both an error and a song-complete event.
		return false; // true if I take care; false otherwise
	}

	@Override
	public void seekTo(int seekProgress,IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : seekTo ");
		try {
			mediaPlayer.seekTo(seekProgress);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			if(playerModelListener != null)
				playerModelListener.onPlayerError("Player ProgressBar error:"+e.toString(),"App11");
		}
	}


	@Override
	public boolean isPlaying() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : isPlaying ");
		if (mediaPlayer.isPlaying())
			value =  true;
		else 
			value =  false;
		return value;
	}
	
	public int getDuration(){
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : getDuration ");
		// Not part of IPlayer; the value is cached in the duration field as well as returned.
		duration  = mediaPlayer.getDuration();
		return duration;
	}

	@Override
	public int getCurrentProgress() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : getCurrentProgress ");
		// The only null check in the class, so progress reads 0 rather than failing after dispose.
		if(mediaPlayer != null)
			currentPosition = mediaPlayer.getCurrentPosition();
		else
			currentPosition = 0;
		return currentPosition;
	}
	
	private void setCallbacks()	{
		if (mediaPlayer != null){
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnInfoListener(this);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : onPrepared ");
		if(playerModelListener != null)
		{
			playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PREPARED, "App11");
		}
		// The order is fixed: PREPARED is reported before start, and PLAYING only after start
		// returns.
		mp.start();
		if(playerModelListener != null)
		{
			playerModelListener.onModelPlayerSuccess(IPlayerModelListener.PlayerStatus.PLAYING, "App11");
		}
	
	
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : onBufferingUpdate ");
		
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"onInfo " + what +  " " + extra);
		// Returning false leaves the info event unhandled; it is only logged.
		return false;
	}

	@Override
	public void setPlayerListener(
			IPlayerModelListener player) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"NAtivePlayer : setPlayerListener ");
		playerModelListener = player;
		
	}
}
