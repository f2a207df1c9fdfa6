/*
 * Sends the generic player calls to an IDLNAPlaybackManager, which plays on a renderer chosen by
 * device MAC, and listens to that manager's playback events. The instance registers itself with
 * the manager in the constructor and again on every play call. Manager events for errors, song
 * completion, remote control and renderer playback are translated and passed to one
 * IPlayerModelListener, and dropped while none is set. Progress is read as a text position from
 * the manager and converted to milliseconds.
 */
package org.braranix.playbackcomponent.player;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.util.TextUtils;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.controller.IDLNAPlaybackListener;
import org.braranix.dlna.controller.IDLNAPlaybackManager;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.dlna.model.PlayerAction;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public class DLNAPlayer implements IDLNAPlaybackListener, IPlayer {
	private IDLNAPlaybackManager dlnaPlayBackManager = null;
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.player";
	private static final String CLASS_NAME = "DLNAPlayer";
	/**
	 * Null until setPlayerListener is called; every forwarding callback checks for null before
	 * using it.
	 */
	private IPlayerModelListener playerListener = null;
	
	public DLNAPlayer(IDLNAPlaybackManager dlnamanager) {
		super();
		this.dlnaPlayBackManager = dlnamanager;
		// Registering here lets manager callbacks arrive even before the first play call.
		dlnamanager.setDLNAPlaybackListener(this);
	}
	
	
	@Override
	public void setPlayerListener(IPlayerModelListener player) {
		playerListener = player;
	}
	
	@Override
	public void play(Object url,String stDeviceMac) {
		// Registers again before each play, so this instance is the listener set most recently
		// before playback begins.
		dlnaPlayBackManager.setDLNAPlaybackListener(this);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : play");
		
		// A Bookmark goes to the bookmark overload and a String to the URL overload; any other
		// type, including null, is ignored without error.
		if(url instanceof Bookmark)
		{
			dlnaPlayBackManager.play((Bookmark)url,stDeviceMac);
		}
		else if(url instanceof String)
		{
			dlnaPlayBackManager.play((String) url,stDeviceMac);
		}
	}

	@Override
	public void pause() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : pause");
		dlnaPlayBackManager.pause();
	}

	@Override
	public void resume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : resume");
		dlnaPlayBackManager.resume();
	}

	@Override
	public void stop() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : stop");
		dlnaPlayBackManager.stop();
	}


	@Override
	public void seekTo(int seekProgress,IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : seekTo");
		// The manager seeks by position alone; the play queue object is not passed on.
		dlnaPlayBackManager.seekToPosition(seekProgress);
	}
	
	@Override
	public boolean isPlaying() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : isPlaying");
		return dlnaPlayBackManager.isPlaying();
	}

	@Override
	public int getCurrentProgress() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : getCurrentProgress" + " " + 
				durationToInt(dlnaPlayBackManager.getCurrentTrackPlayPosition()));
		return durationToInt(dlnaPlayBackManager.getCurrentTrackPlayPosition());
	}
	
	// Converts a "minutes:seconds" position into milliseconds
	private int durationToInt(String playingPosition)
	{
		assert (playingPosition != null);
		int formattedDuration = 0;
		// An empty position returns 0 without trying to parse it.
		if (!TextUtils.isEmpty(playingPosition)) {			
			try {
				String[] mTime = playingPosition.split(":");
				int minutes = Integer.parseInt(mTime[0]);
				// Example: "3:25.5" splits into minutes 3 and seconds 25.5, giving (180 + 25.5) *
				// 1000 = 205500 ms. A string with no colon or with non-numeric parts throws inside
				// the try block and yields 0.
				formattedDuration = (int) ((minutes * 60 + Double.parseDouble(mTime[1])) * 1000.0);				
			} catch (Exception e) {				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, e.getMessage());
				formattedDuration = 0;
			}
		}
		return formattedDuration;
	}

	@Override
	public void onPlayerStatusUpdated(PlayerAction playAction, String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : onPlayerStatusUpdated" + " " + playAction.toString());
		// Each action reaches the default case and returns, so status updates are only logged.
		switch(playAction)
		{
		default:
			return;
		}
	}

	@Override
	public void onPlayerErrorOccoured(DLNAErrorCode errorcode) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAPlayer  : onErrorOccoured" + " " + errorcode.toString());
		// Maps manager error codes to the listener's DLNA codes; CONNECTION_ERROR becomes
		// REMOTE_CONNECTION_ERROR, and codes not listed are dropped.
		switch(errorcode)
		{
		case TRACK_NOT_SUPPORTED:
			if(playerListener != null)
				playerListener.onErrorOccoured(IPlayerModelListener.DLNAPlayerErrorCode.TRACK_NOT_SUPPORTED);
			break;
		case SEEK_MODE_NOT_SUPPORTED:
			if(playerListener != null)
				playerListener.onErrorOccoured(IPlayerModelListener.DLNAPlayerErrorCode.SEEK_MODE_NOT_SUPPORTED);
			break;
		case CONNECTION_ERROR:
			if(playerListener != null)
				playerListener.onErrorOccoured(IPlayerModelListener.DLNAPlayerErrorCode.REMOTE_CONNECTION_ERROR);
			break;
		case DEVICE_LOST:
			if(playerListener != null)
				playerListener.onErrorOccoured(IPlayerModelListener.DLNAPlayerErrorCode.DEVICE_LOST);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onSongComplete(String productId) {
		JLogger.debug(PACKAGE_NAME, "VERIFYSTOPCALLBACK", "DLNAPlayer  : onSongComplete" + " " + productId);
		if(playerListener!= null)
			playerListener.onSongComplete(productId);
	}

	@Override
	public void onRemoteDeviceControl(String id) {
		// A remote device taking control is reported as remote playback started, with the same id.
		if(playerListener!= null)
			playerListener.onRemotePlaybackStarted(id);
	}

	/**
	 * Not part of IPlayer, so callers need a DLNAPlayer reference; the manager call's outcome is
	 * not returned here.
	 */
	public void getHttpURlForLocalUrl(String url) {
		dlnaPlayBackManager.getHttpURlForLocalUrl(url);
	}

	@Override
	public void onDLNARendererPlaying(String productID) {
		if(playerListener!= null)
			playerListener.onDLNARendererPlaying(productID);
	}


}
