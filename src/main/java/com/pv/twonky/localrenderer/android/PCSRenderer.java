/*
 * Plays UPnP media resources on the device through a PlayerInterface player and reports progress
 * through the mutable renderer state. A control call such as setCurrentMediaItem resets the
 * player, builds a settings Bundle and prepares asynchronously. The player's listener callbacks
 * then start playback, apply a delayed seek, and update size, buffering, rating and errors in the
 * state, each ending in stateChanged. Desired status and desired position are kept in fields so
 * that requests made before preparation finishes are carried out in onPrepared. A static,
 * score-sorted table of substring rules ranks an item's alternative resources, and the music
 * stream volume is mapped to and from percentages.
 */
package com.pv.twonky.localrenderer.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pv.pvpcsplayer.PVPCSPlayer;
import com.pv.pvpcsplayer.PlayerInterface;
import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.localrenderer.LocalRendererState;
import com.pv.twonky.localrenderer.PremiumResourceSelectionListener;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.MediaType;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.mediacontrol.impl.PlatformUtils;
import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.FileUtils;
import com.pv.util.Log;
import com.pv.util.TextUtils;
import com.pv.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the player's display follows the surface lifecycle. A
 * paused item whose surface is destroyed is stopped, and its position is remembered for the next
 * preparation.
 */
public class PCSRenderer extends LocalRenderer implements SurfaceHolder.Callback {
	private static final String TAG = "PCSRenderer" ;
	
	/**
	 * Bundle keys passed to the player in processCurrentMediaItem: the first carries the
	 * resource's protocolInfo, the second the res attribute text built from protocolInfo and
	 * duration.
	 */
	public static final String Upnp_ProtocolInfo_String = "PlayerSettingKey.UpnpProtocol_String" ;
	public static final String Upnp_ResInfo_String = "PlayerSettingKey.UpnpRes_String" ;
	

	private PlayerInterface mPlayer = null ;
	/**
	 * Status the renderer is heading for. onPrepared starts the player only when it is
	 * TRANSITIONING, and the pause and item methods read it to decide what to do next.
	 */
	private RendererStatus mDesiredStatus = RendererStatus.STOPPED ;
	/**
	 * Always true here, so a seek requested before preparation is stored in mDesiredPosition and
	 * applied in onPrepared or play. It also keeps seeking reported as available before
	 * preparation.
	 */
	private boolean mSupportDelayedSeeking = true ;
	/**
	 * Loop flag shared by every play-start monitor thread; clearing it ends all of them at their
	 * next check.
	 */
	private boolean mStartingMonitor=false;
	/**
	 * Sent to the player as PlayerSettingKey.IsPDL_Int for each prepared item.
	 */
	private int mPlayMode = 0 ;
	/**
	 * Both are overwritten from the item in processCurrentMediaItem, so values set through
	 * setProtocol and setRes last only until the next item is prepared.
	 */
	private String mProtocol = "";
	private String mRes = "";
	private int mVideoWidth ;
	private int mVideoHeight ;
	/**
	 * Sample aspect ratio from the size callback; a zero in either part disables the aspect
	 * correction.
	 */
	private int mSARVideoWidth ;
	private int mSARVideoHeight ;
	private SurfaceHolder mSurface = null;
	private Context mOwner = null;
	private boolean mDTCPSupported = false;
	/**
	 * Stays OK except during onError, which sets it, notifies and resets it, so only that one
	 * notification carries the error.
	 */
	private RendererErrorStatus mLDMRErrorStatus = RendererErrorStatus.OK; 
	
	
	/**
	 * Snapshot taken when the surface is destroyed while paused. onPrepared resumes at
	 * mPositionMemento if the prepared item equals mItemMemento, and clears all three once they
	 * are used or a different item is prepared.
	 */
	private boolean mPausedStateMemento = false;
	private int mPositionMemento = 0;
	private MediaResource mItemMemento = null;

	

	/**
	 * Runs when asynchronous preparation finishes. It records size and duration, marks the player
	 * prepared and, if play was requested meanwhile, starts it and applies any pending seek. The
	 * synchronized modifier locks this listener object, not the renderer.
	 */
	private PlayerInterface.OnPreparedListener mPreparedListener = new PlayerInterface.OnPreparedListener() {
		public synchronized void onPrepared(PlayerInterface player, boolean swrender) {
			Log.d(TAG, "onPrepared()") ;
			mVideoWidth = player.getVideoWidth();
			mVideoHeight = player.getVideoHeight();
			// Uses the raw pixel size, unlike onVideoSizeChanged, which corrects it by the sample
			// aspect ratio.
			mutableState().setSize(mVideoWidth, mVideoHeight) ;
			mutableState().setBufferPercent(0);
			mutableState().setDuration(player.getDuration());
			mPrepared = true ;

			// Only a pending play request starts the player here; a pause or stop issued during
			// preparation leaves it prepared but idle.
			if (mDesiredStatus == RendererStatus.TRANSITIONING) {
				Log.d(TAG, "mPlayer.start()") ;
				try {
					mPlayer.start();
					mDesiredStatus = RendererStatus.PLAYING;
					
					// A memento for a different item is discarded, so a position from one item is
					// never applied to another.
					if(mPausedStateMemento && (mItemMemento != null)) {
						if(!mItemMemento.equals(mutableState().getCurrentItem())) {
							mPausedStateMemento = false;
							mPositionMemento = 0;
							mItemMemento = null;
						}
					}

					if ((mDesiredPosition != 0) || (mPositionMemento != 0)){

						// Resume from the position remembered when the surface was destroyed
						if(mPausedStateMemento) {
							// The larger of the two positions wins. A memento of 90000 ms with a
							// desired position of 0 seeks to 90000 ms, while an explicit seek to
							// 120000 ms beats that memento.
							if(mPositionMemento > mDesiredPosition){
								mDesiredPosition = mPositionMemento;
							}
							mPositionMemento = 0;
							mPausedStateMemento = false;
							mItemMemento = null;
						}  

						try {
							Log.d(TAG, "mPlayer.seekTo(" + mDesiredPosition + ")") ;
							mPlayer.seekto(mDesiredPosition);
						} catch (Exception e) {
							Log.d(TAG, "error seeking", e);
						}
						// Cleared so a later play() on the prepared player does not seek again.
						mDesiredPosition = 0;
					}
				} catch (IllegalStateException e) {
					Log.e(TAG, "mPlayer.start() threw exception", e);
					// stop() goes through processCurrentMediaItem, which resets the player and
					// sets mDesiredStatus to STOPPED, so the notification below reports STOPPED.
					stop();
				}
			}
			// Reports the outcome even when no start was requested, so a prepared but unstarted
			// item shows its desired status, such as PAUSED_PLAYBACK.
			notifyChanged(mDesiredStatus, false, mLDMRErrorStatus) ;
			setVideoSize();
		}
	};

	/**
	 * Converts the pixel size to a display size by stretching one side with the sample aspect
	 * ratio. For 720x480 with SAR 32:27 the width becomes 720*32/27 = 853 by integer division and
	 * the height stays 480. A portrait 480x720 with the same SAR instead gets a height of
	 * 720*27/32 = 607.
	 */
	private PlayerInterface.OnVideoSizeChangedListener mSizeChangedListener = new PlayerInterface.OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(PlayerInterface player, int width, int height, int sarWidth, int sarHeight) {
			mVideoWidth = width;
			mVideoHeight = height;
			mSARVideoWidth = sarWidth;
			mSARVideoHeight = sarHeight;
			int darWidth = mVideoWidth;
			int darHeight = mVideoHeight;
			// A product above zero means both parts are nonzero with the same sign; otherwise the
			// raw pixel size is used.
			if (mSARVideoWidth * mSARVideoHeight > 0) {
				if (mVideoHeight > mVideoWidth) {
					darHeight = mVideoHeight * mSARVideoHeight / mSARVideoWidth;
				} else {
					darWidth = mVideoWidth * mSARVideoWidth / mSARVideoHeight;
				}
			}
			mutableState().setSize(darWidth, darHeight);
			setVideoSize();
			stateChanged();
		}
	};

	/**
	 * Playback reaching its end stops the renderer, which also clears the current item, and then
	 * reports STOPPED without an error.
	 */
	private PlayerInterface.OnCompletionListener mCompletionListener = new PlayerInterface.OnCompletionListener() {
		public synchronized void onCompletion(PlayerInterface player) { 
			Log.d(TAG, "onCompletion()") ;
			stop();
			mDesiredStatus = RendererStatus.STOPPED ;
			notifyChanged(mDesiredStatus, false, mLDMRErrorStatus) ;
		}
	};

	/**
	 * Resets the player, clears any pending seek and maps the player's extra code through
	 * PCSErrorMap to a renderer error. Generic failures and unmapped codes both become
	 * ERROR_OCCURRED.
	 */
	private PlayerInterface.OnErrorListener mErrorListener = new PlayerInterface.OnErrorListener() {
		public synchronized boolean onError(PlayerInterface player, int what, int extra) { 
			Log.e(TAG, "onError() what=" + what + ", extra=" + extra) ;
			mDesiredStatus = RendererStatus.STOPPED ;
			mDesiredPosition = 0;

			if (mPlayer != null) {
				mPlayer.reset();
			}
			
			PCSErrorMap pcs_err =  PCSErrorMap.getPCSErrorMap(extra);
			
			switch(pcs_err)
			{
			case PCS_ERROR_Failure:
				mLDMRErrorStatus = RendererErrorStatus.ERROR_OCCURRED;
				break;
			case PCS_ERROR_MIRRORING_DETECTED:
				mLDMRErrorStatus = RendererErrorStatus.ERROR_HDMI_MIRRORING_DETECTED;
				break;
			case PCS_ERROR_CONTEXT_ACTIVITY_REQUIRED:
				mLDMRErrorStatus = RendererErrorStatus.ERROR_CONTEXT_ACTIVITY_REQUIRED;
				break;
			default:				
				mLDMRErrorStatus = RendererErrorStatus.ERROR_OCCURRED;
				break;
			}
			notifyChanged(RendererStatus.STOPPED, true, mLDMRErrorStatus) ;
			// Reset after the notification so the next status report, for example from a later
			// play(), does not repeat the error.
			mLDMRErrorStatus = RendererErrorStatus.OK ;
			return false;
		}
	};

	private PlayerInterface.OnBufferingUpdateListener mBufferingUpdateListener = new PlayerInterface.OnBufferingUpdateListener() {
		public void onBufferingUpdate(PlayerInterface player, int percent) {
			mutableState().setBufferPercent(percent);
			stateChanged();
		}
	};

	
	/**
	 * Monitor that seekMillis waits on for the player's seek-complete callback; notifyAll wakes
	 * every waiting seek.
	 */
	private Object mSeekCompletedLock = new Object();
	private PlayerInterface.OnSeekCompleteListener mOnSeekCompleteListener = new PlayerInterface.OnSeekCompleteListener() {
		public void onSeekComplete(PlayerInterface player) {
			synchronized(mSeekCompletedLock) {
				mSeekCompletedLock.notifyAll();		
			}
		}
	};

	
	/**
	 * Only info code 10 is handled: its extra value is stored as the parental rating and
	 * published. All other codes are only logged.
	 */
	private PlayerInterface.OnInfoListener mOnInfoListener = new PlayerInterface.OnInfoListener() {
		public boolean onInfo(PlayerInterface player, int what, int extra) {
			Log.d(TAG, "onInfo() what=" + what + ", extra=" + extra) ;

			switch (what){
			default:
				break;
			case 10:
				int parentalRating = extra;
				mutableState().setParentalRating(parentalRating);
				stateChanged();
				break;
			}

			return true;
		}
	};
	 
	/**
	 * Null when the audio service is missing or reports no music stream levels. The volume and
	 * mute setters then return FAILED, and refreshVolume does nothing.
	 */
	private AudioManager mAudioMgr;
	private int mMaxVolume;

	/**
	 * Resource ranking rules, sorted by descending score once at class load.
	 * calculateScoreForResource takes the first match, which is therefore the highest scoring one.
	 */
	private static List<RuleSet> mRuleSets = new ArrayList<RuleSet>();

	static {
		// Decides once per process whether the two 1080i rule sets are added.
		final boolean deviceSupports1080i = deviceSupports1080i();

		mRuleSets.add(new RuleSet(100, // superbest
				new String[] { "DLNA.ORG_CI=1", "SONY.COM_PN=", "720P30_AAC_" }, 
				new String[] {}));
		mRuleSets.add(new RuleSet(100, // superbest
				new String[] { "DLNA.ORG_CI=1", "SONY.COM_PN=", "720p_30_AAC_" },
				new String[] {}));
		mRuleSets.add(new RuleSet(100, // superbest
				new String[] { "SONY.COM_PN=DTCP_AVC_TS_SD_30_JP_AAC_T" },
				new String[] { "quality=mobile" }));
		mRuleSets.add(new RuleSet(100, // superbest
				new String[] { "DTCP_AVC_TS_MP_HD_AAC_LTP_T" },
				new String[] {}));

		// Within one score, insertion order decides which set is tried first, because
		// Collections.sort is stable. The 75 set also needs quality=x3 in the URL, so a URL
		// without it falls through to the 50 set.
		if (deviceSupports1080i) {
			mRuleSets.add(new RuleSet(75, // best
					new String[] { "DLNA.ORG_PN=DTCP_AVC_TS_JP_AAC_T" },
					new String[] { "quality=x3" }));
			mRuleSets.add(new RuleSet(50, // better
					new String[] { "DLNA.ORG_PN=DTCP_AVC_TS_JP_AAC_T" },
					new String[] {}));
		}

		mRuleSets.add(new RuleSet(25,
				new String[] { "DTV_MVP_PN=DTCP_AVC_TS_DTV_SD_AAC_T" },
				new String[] {}));
		mRuleSets.add(new RuleSet(1, // worse
				new String[] {"_AC3_T"},
				new String[] {}));
		

		// compareTo orders by descending score, so the 100 sets come first and the 1 set last.
		Collections.sort(mRuleSets);
	} // static 

	
	/**
	 * Score scale shared with the rule sets: 2 marks a resource that matched no rule, and reaching
	 * 100 ends the resource search early.
	 */
	private static final int RESOURCE_INITIAL_SCORE = 0 ;
	private static final int RESOURCE_MIN_SCORE = 1 ;
	private static final int RESOURCE_NO_RULE_FOUND_SCORE = 2 ; 
	private static final int RESOURCE_LOW_SCORE = 25 ;
	private static final int RESOURCE_MEDIUM_SCORE = 50 ;
	private static final int RESOURCE_HIGH_SCORE = 75 ;
	private static final int RESOURCE_MAX_SCORE = 100 ;
	/**
	 * A rule set matches when every protocol substring occurs in the resource's protocolInfo and
	 * every URL substring occurs in its URL, both compared in lower case.
	 */
	private static class RuleSet implements Comparable<RuleSet> {
		private int mScore ;
		private String[] mProtocolRules ;
		private String[] mUrlRules ;

		public RuleSet(int score, String[] protocolRules, String[] urlRules) {
			mScore = score ;

			// An empty rule array leaves the field null, which match treats as no condition.
			if (protocolRules.length > 0) {
				mProtocolRules = new String[protocolRules.length] ;
				for (int i = 0; i < protocolRules.length; ++i) {
					mProtocolRules[i] = protocolRules[i].toLowerCase() ;
				}
			}

			if (urlRules.length > 0) {
				mUrlRules = new String[urlRules.length] ;
				for (int i = 0; i < urlRules.length; ++i) {
					mUrlRules[i] = urlRules[i].toLowerCase() ;
				}
			}
		} // RuleSet 

		/**
		 * A resource without protocolInfo never matches, so it scores
		 * RESOURCE_NO_RULE_FOUND_SCORE. Where the 1080i sets are present, protocolInfo containing
		 * DLNA.ORG_PN=DTCP_AVC_TS_JP_AAC_T with quality=x3 in the URL matches the score 75 set.
		 */
		public boolean match(MediaResource resource) {
			boolean matched = false ;
			if (resource.getProtocolInfo() != null) {
				String protocolInfo = resource.getProtocolInfo().toLowerCase() ;
				String url = resource.getUrl().toLowerCase() ;

				if (mProtocolRules != null) {
					for (int i = 0; i < mProtocolRules.length; ++i) {
						if (protocolInfo.contains(mProtocolRules[i]) == false) {
							return false ;
						}
					} // for 
				} // if

				if (mUrlRules != null) {
					for (int i = 0; i < mUrlRules.length; ++i) {
						if (url.contains(mUrlRules[i]) == false) {
							return false ;
						}
					} // for 
				} // if

				matched = true ;
			} // if 

			return matched ;
		} // match(). 

		public int getScore() {
			return mScore ;
		}
		/**
		 * Subtracting this set's score from the other's sorts higher scores first. The shown
		 * scores lie between 1 and 100, so the difference cannot overflow.
		 */
		public int compareTo(RuleSet another) {
			return another.getScore() - getScore() ;
		}
	} // RuleSet 

	/**
	 * Advertises protocol strings for the requested media kinds, adding the DTCP variants only
	 * when the platform package supports DTCP. It then creates the player for the current activity
	 * and wires every listener before any item can be set.
	 */
	public PCSRenderer(boolean renderAudio, boolean renderVideo, Context context, SurfaceHolder surface) {
		super() ;

		mSurface = surface ;
		mOwner = context ;
		// The maximum music volume divides every percentage conversion, so a non-positive maximum
		// disables volume control instead of dividing by zero.
		mAudioMgr = (AudioManager)mOwner.getSystemService(Context.AUDIO_SERVICE) ;
		if (mAudioMgr != null) {
			mMaxVolume = mAudioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ;
			if (mMaxVolume <= 0) {
				mAudioMgr = null ;
			}
		}
		mDTCPSupported = PlatformUtils.instance().packageHasDtcp();
		if(mDTCPSupported)
			Log.d(TAG, "DTCP Rendering Supported");
		else
			Log.d(TAG, "DTCP Rendering NOT Supported!!");
		
		if (renderAudio == true) {
			resources().add(Resource.AUDIO) ;
			protocols().add("http-get:*:audio/mp4:*") ;
			protocols().add("http-get:*:audio/mpeg:*") ;
			protocols().add("http-get:*:audio/x-mpegurl:*") ;
		}		
		
		if (renderVideo == true) {
			resources().add(Resource.SCREEN) ;
			protocols().add("http-get:*:video/mpeg4:*") ;
			protocols().add("http-get:*:video/3gpp:*") ;
			protocols().add("http-get:*:video/MP2T:*") ;
			if(mDTCPSupported){
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/vnd.dlna.mpeg-tts:DLNA.ORG_PN=DTCP_AVC_TS_MP_HD_AAC_LTP_T") ;
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/vnd.dlna.mpeg-tts:SONY.COM_PN=DTCP_AVC_TS_BP_720p_30_AAC_T") ;
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/vnd.dlna.mpeg-tts:SONY.COM_PN=DTCP_AVC_TS_SD_30_JP_AAC_T") ;
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/vnd.dlna.mpeg-tts:*") ;
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/mpeg:*") ;
				protocols().add("http-get:*:application/x-dtcp1;CONTENTFORMAT=video/mp4:*") ;
			}				
			protocols().add("http-get:*:video/mp4:DLNA.ORG_PN=AVC_MP4_BL_CIF15_AAC_520") ;	
			protocols().add("http-get:*:video/vnd.dlna.mpeg-tts:DLNA.ORG_PN=AVC_TS_MP_HD_AAC_LTP_T") ;
			protocols().add("http-get:*:video/vnd.dlna.mpeg-tts:*") ;
			protocols().add("http-get:*:video/mpeg:*") ;
			protocols().add("http-get:*:video/mp4:*") ;
			protocols().add("http-get:*:application/x-mpegURL:*") ; 
			protocols().add("http-get:*:text/xml:*") ; 
			protocols().add("http-get:*:application/vnd.apple.mpegurl:*") ; 
			
		}

		Object activity = getActivity() ;
		mPlayer = PVPCSPlayer.CreatePlayer(context, (Activity)activity) ;
		mPlayer.setOnPreparedListener(mPreparedListener);
		mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
		mPlayer.setOnCompletionListener(mCompletionListener);
		mPlayer.setOnErrorListener(mErrorListener);
		mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
		mPlayer.setOnInfoListener(mOnInfoListener);
		mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);

		if (surface != null) {
			surface.addCallback(this) ;

			// Before API level 11 a SurfaceView used for video needs the push-buffers type; later
			// releases set it automatically.
			if (android.os.Build.VERSION.SDK_INT < 11) {
				surface.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
		}
		
		// Seeds the state's volume and mute flag from the current music stream.
		refreshVolume() ;
	} // PCSRenderer

	public int getVideoHeight(){
		return mVideoHeight;	
	}
	
	public int getVideoWidth(){
		return mVideoWidth;		
	}

	/**
	 * Switches the player to the new view's holder, or to no display when the view or its holder
	 * is null. surfaceDestroyed clears mSurface only for the holder that is current.
	 */
	public void setSurface(SurfaceView surfaceView) {

		Log.d(TAG, "setSurface()") ;
		SurfaceHolder surface = null;
		this.mSurface = null;

		if(surfaceView != null){
			surface =surfaceView.getHolder();
		} 
		if (surface != null) {
			surface.addCallback(this) ;

			if (android.os.Build.VERSION.SDK_INT < 11) {
				surface.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			this.mSurface = surface;
		}
		if (mPlayer != null) {
			// Locks the renderer, the same monitor as surfaceCreated and setCurrentMediaItem, so
			// display changes do not interleave with them.
			synchronized (this) {
				mPlayer.setDisplay(this.mSurface);
			}
		}
	}


	/**
	 * Hands the activity to PVPCSPlayer through its static setter rather than to mPlayer.
	 */
	public void setActivity(Object activity) {
		Log.d(TAG, "setActivity()") ;
		PVPCSPlayer.setPlayerActivity((Activity)activity) ;
	} // setActivity.

	
	public void setProtocol(String protocol){
		mProtocol = protocol;		
	}
	
	public void setRes(String res){
		mRes = res;		
	}	


	/**
	 * Attaches a newly created surface and makes it current, then wakes any thread waiting on the
	 * renderer's monitor.
	 */
	public synchronized void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surface created") ;
		if (mPlayer != null) {
			mPlayer.setDisplay(holder) ;
			mSurface = holder ;
			this.notifyAll() ;
		}
	} // surfaceCreated() 

	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "surface changed") ;

	} //surfaceChanged()

	/**
	 * Stopping a paused item here keeps its position and item as a memento, so a later preparation
	 * of the same item resumes there. In other statuses the player is not stopped, only detached
	 * from the display.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surface destroyed") ;
		if (mDesiredStatus == RendererStatus.PAUSED_PLAYBACK && mPlayer != null){
			mPausedStateMemento = true;
			// Nothing is stored once the renderer has been destroyed and the player released.
			mPositionMemento = mPlayer.getCurrentPosition();
			mItemMemento = mutableState().getCurrentItem();
			stop();
		}
		if (holder.equals(mSurface)) {
			mSurface = null ;
		}
		if (mPlayer != null) {
			mPlayer.setDisplay((SurfaceHolder)null) ;
		}

	} // surfaceDestroyed() 

	
	/**
	 * After this the player field is null, so play, pause and item changes return FAILED and
	 * getPositionMillis returns 0.
	 */
	public synchronized void onDestroyed() {
		if (mPlayer != null) {
			mPlayer.reset() ;
			mPlayer = null ;
		}
	} // onDestroyed() 

	/**
	 * Candidates are the resources whose media type equals the item's. A registered selection
	 * listener chooses first, and only a null answer from it falls back to rule scoring.
	 */
	protected MediaResource selectPreferredMediaResource(MediaObjectMetadata metadata) {
		if (metadata == null) {
			return null ;
		} else {
			MediaType type = metadata.getMediaType() ;

			List<MediaResource> resources = new ArrayList<MediaResource>() ;
			Iterator<MediaResource> i = metadata.getResources().values().iterator() ;
			while (i.hasNext()) {
				MediaResource resource = i.next() ;
				if (type == resource.getMediaType()) {
					resources.add(resource) ;
				}
			}

			MediaResource best = null ;

			PremiumResourceSelectionListener listener = getResourceSelectionListener() ;
			if (listener != null) {
				best = listener.onSelectResource(resources) ;
			}

			if (best == null) {
				// Starting at 0 means the first candidate is always taken, since every computed
				// score is at least 1. Later candidates replace it only with a strictly higher
				// score, so ties keep the earlier resource.
				int bestScore = 0 ;

				i = resources.iterator() ;
				while (i.hasNext()) {
					MediaResource resource = i.next() ;
					int score = calculateScoreForResource(resource) ;
					if (score > bestScore) {
						bestScore = score ;
						best = resource ;
					}

					if (bestScore >= RESOURCE_MAX_SCORE) {
						break ;
					}
				} // while 

				// When the best candidate matched no rule, the item's direct resource is
				// preferred. For example, candidates scoring 1 and 2 pick the second, and
				// bestScore 2 then switches to getDirectMediaItem. No candidates leave bestScore
				// at 0 and the result null.
				if ((bestScore == RESOURCE_NO_RULE_FOUND_SCORE) && (metadata.getDirectMediaItem() != null)) {
					best = metadata.getDirectMediaItem() ;
				}// if
			}
			return best ;
		}
	} // selectPreferredMediaResource() 

	/**
	 * Returns the score of the first, and thus highest scoring, rule set that matches, or 2 when
	 * none does.
	 */
	private int calculateScoreForResource(MediaResource resource) {
		int score = RESOURCE_NO_RULE_FOUND_SCORE ;
		for (RuleSet ruleSet : mRuleSets) {
			if (ruleSet.match(resource)) {
				score = ruleSet.getScore() ;
				break ;
			}
		}
		return score ;
	} // calculateScoreForResource() 

	/**
	 * Set by onPrepared and cleared on every reset; immediate seeks and start calls depend on it.
	 */
	private boolean mPrepared ;
	/**
	 * Pending seek target in milliseconds, applied once the player is prepared. 0 means none, so a
	 * request to seek to 0 before preparation is not replayed.
	 */
	private int mDesiredPosition ;


	/**
	 * Records the item in the state first, even when it is then handed off. Items with extension
	 * kar are downloaded on a worker thread and SUCCESS is returned at once. Everything else,
	 * including null for stop, is prepared synchronously.
	 */
	public synchronized MediaControlResult setCurrentMediaItem(MediaResource item) {
		String url = null ;
		Log.d(TAG, "setCurrentMediaItem(" + item + ")") ;
		MediaControlResult result = MediaControlResult.FAILED ;
		if (mPlayer == null) {
			Log.e(TAG, "mPlayer is null") ;
			result = MediaControlResult.FAILED ;
		} else {
			mutableState().setCurrentItem(item);
			if (item != null){
				String extension = item.getMediaObjectMetadata().get(MediaItemMetadata.EXTENSION);
				if (extension != null) {
					if (extension.equalsIgnoreCase("kar")) {						
						processDownloadable(item, extension);
						return MediaControlResult.SUCCESS;
					}
				}
			}
			
			url = item == null ? null : item.getUrl() ;	
			result = processCurrentMediaItem(item, url);
		}

		return result;
	} // setCurrentMediaItem() 

	/**
	 * Stores the target before touching the player so an unprepared player can seek later; a
	 * prepared player seeks now. Either way the caller then waits up to
	 * TIME_WAIT_FOR_SEEK_TO_COMPLETE for onSeekComplete. SUCCESS is returned whether the wait
	 * ended by notification or by timeout.
	 */
	public MediaControlResult seekMillis(long millis) {
		MediaControlResult result = MediaControlResult.FAILED ;
		try {
			if (mSupportDelayedSeeking){
				// The cast to int limits positions to Integer.MAX_VALUE milliseconds, about 24.8
				// days.
				mDesiredPosition = (int)millis;
			}
			
			synchronized(mSeekCompletedLock) {
			
				if (mPrepared) {
					Log.d(TAG, "mPlayer.seekTo(" + millis + ")") ;
					mPlayer.seekto((int)millis);
					mDesiredPosition = 0;
				} else {
					if (mSupportDelayedSeeking == false) {
						return MediaControlResult.FAILED ;
					}
				}
				try {
					Log.d(TAG, "mPlayer.seekTo(" + millis + ") waiting for seek to finish") ;
					// The lock is released while waiting, so onSeekComplete can enter and notify.
					// The wait also happens when no seek was issued.
					mSeekCompletedLock.wait(TIME_WAIT_FOR_SEEK_TO_COMPLETE);

				}catch(InterruptedException e){
					Log.v(TAG, "wait interrupted", e) ;
				}
			}
			
			Log.d(TAG, "mPlayer.seekTo(" + millis + ") seek complete") ;
			result = MediaControlResult.SUCCESS ;
		} catch (Exception e){
			Log.e(TAG, "error seeking", e);
			// A failed seek drops the pending target so onPrepared will not retry it.
			mDesiredPosition = 0;
		}

		return result;
	} // seekMillis() 

	private static final int TIME_WAIT_FOR_SEEK_TO_COMPLETE = 2000;
	
	
	/**
	 * Reports 0 until preparation completes, including during an asynchronous prepare.
	 */
	public long getPositionMillis() {
		return (mPrepared && (mPlayer != null)) ? (long)mPlayer.getCurrentPosition() : 0 ;
	} // getPositionMillis() 

	/**
	 * Seek stays available before preparation because delayed seeking is enabled.
	 */
	protected void updateAvailableActions() {
		boolean available = mSupportDelayedSeeking || mPrepared ;
		mutableState().updateAvailableActions(available, false) ;
	} // updateAvailableActions() 

	/**
	 * Refreshes the volume first, so changes made to the music stream outside this class show up
	 * in the returned state.
	 */
	public LocalRendererState getState() {
		refreshVolume() ;
		return super.getState() ;
	} // getState() 
	
	/**
	 * A request matching the stream's current mute state only refreshes the state; otherwise the
	 * current volume is reapplied with the mute flag. Unmuting restores the volume because a zero
	 * stream makes getRealVolume fall back to the last stored percentage, for example 40%.
	 */
	public MediaControlResult setMuted(boolean muted) {
		MediaControlResult result ;
		if (mAudioMgr == null) {
			result = MediaControlResult.FAILED ;
		} else {
			if (isActuallyMuted() == muted) {
				refreshVolume() ;
			} else {
				setVolume(muted, getRealVolume()) ;
			}
			result = MediaControlResult.SUCCESS ;
		}
		return result ;
	} // setMuted() 

	/**
	 * Clamps to 0..100 before checking for volume control, so -5 becomes 0 and 130 becomes 100.
	 */
	public MediaControlResult setVolume(int percent) {
		MediaControlResult result ;
		
		if (percent < 0) {
			percent = 0 ;
		} else if (percent > 100) {
			percent = 100 ;
		}
		
		if (mAudioMgr == null) {
			result = MediaControlResult.FAILED ;
		} else {
			setVolume(false, percent) ;
			result = MediaControlResult.SUCCESS ;
		}
		return result ;
	} // setVolume() 

	/**
	 * Capture the actual music stream volume.
	 * @return Actual volume level as a percentage to report to the clients. 
	 */
	
	private int getRealVolume() {
		// For a maximum of 15 and a stream level of 7 this gives round(46.67) = 47. A level of 0
		// falls back to the stored percentage, which keeps the pre-mute volume while muted.
		int realVolume = Math.round(mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) * 100.0f / mMaxVolume) ;
		if (realVolume <= 0) {
			realVolume = mutableState().getVolume() ;
		}
		return realVolume ;
	}
	
	/**
	 * @return <code>true</code> when the music stream volume is zero, and <code>false</code> otherwise. 
	 */
	
	private boolean isActuallyMuted() {
		return mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ;
	}

	/**
	 * Converts a percentage to a stream level and writes 0 instead when muting. It reports the
	 * percentage of the level actually chosen rather than the requested one.
	 */
	private void setVolume(boolean mute, int percent) {
		int newVolume ;
		// Example for 15 levels at 40%: the current level is round(15*40/100) = 6. A request for
		// 60% is round(20/6.67) = 3 steps, giving level 9, reported as 60%.
		if (mMaxVolume < 50) {
			// Few volume levels: move by whole steps from the current level
			float volumePercentPerStep = 100.0f / mMaxVolume ;
			int currentPercent = getRealVolume() ;
			int currentVolume = Math.round(mMaxVolume * currentPercent / 100.0f) ;
			int steps = Math.round((percent - currentPercent) / volumePercentPerStep) ;
			newVolume = currentVolume + steps ;
		} else {
			// Rounds up to the next level: with 60 levels, 37% becomes (2220+99)/100 = 23,
			// reported as round(2300/60) = 38%.
			newVolume = (mMaxVolume * percent + 99) / 100 ;
		}
		percent = Math.round(newVolume * 100.0f / mMaxVolume) ;
		mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mute ? 0 : newVolume, 0) ;
		notifyVolume(mute, percent) ;
	} // setVolume() 

	private void refreshVolume() {
		if (mAudioMgr != null) {
			notifyVolume(isActuallyMuted(), getRealVolume()) ;
		}
	} // refreshVolume() 

	/**
	 * Publishes only when volume or mute changed, so repeated refreshes from getState do not
	 * trigger stateChanged.
	 */
	private void notifyVolume(boolean muted, int volume) {
		LocalRenderer.MutableState state = mutableState() ;
		if ((volume != state.getVolume()) || (muted != state.isMuted())) {
			mutableState().setVolume(volume) ;
			mutableState().setMuted(muted) ;
			stateChanged() ;
		}
	} // notifyVolume() 
	
	public MediaControlResult setNextMediaItem(MediaResource item) {
		// True only when exactly one of the new and old next items is null. Replacing one next
		// item with another therefore keeps the actions unchanged and sends no notification.
		boolean changed = ((item == null) == (mutableState().getNextItem() == null) == false) ;
		
		mutableState().setNextItem(item);

		if (changed) {
			if (item == null) {
				mutableState().removeAvailableActions(EnumSet.of(RendererAction.NEXT)) ;
			} else {
				mutableState().addAvailableActions(EnumSet.of(RendererAction.NEXT)) ;
			}
			stateChanged() ;
		}
		return MediaControlResult.SUCCESS;
	}

	/**
	 * Marks TRANSITIONING and starts at once only when prepared, applying any pending seek;
	 * otherwise onPrepared performs the start.
	 */
	public MediaControlResult play() {
		MediaControlResult result = MediaControlResult.FAILED;
		try{	
			if (mutableState().getCurrentItem() == null) {
				//we need to play something..
				Log.e(TAG, "no current item") ;
				result = MediaControlResult.INVALID_PARAM ;
			} else if (mPlayer == null) {
				Log.e(TAG, "mPlayer is null") ;
				result = MediaControlResult.FAILED ;
			} else {
				mDesiredStatus = RendererStatus.TRANSITIONING;

				RendererStatus notificationStatus = RendererStatus.TRANSITIONING;

				if (mPrepared) {
					Log.d(TAG, "mPlayer.start()") ;
					mPlayer.start();	
					notificationStatus = RendererStatus.PLAYING;
					mutableState().setStatus(RendererStatus.PLAYING);
					if (mDesiredPosition != 0){
						try {
							Log.d(TAG, "mPlayer.seekTo(" + mDesiredPosition + ")") ;
							mPlayer.seekto(mDesiredPosition);
						} catch (Exception e) {
							Log.d(TAG, "error seeking", e);
						}
						mDesiredPosition = 0;
					}
				}
				notifyChanged(notificationStatus, false, mLDMRErrorStatus);
				result = MediaControlResult.SUCCESS;
			}
		} catch (Exception e) {
			Log.d(TAG, "mPlayer.start() threw exception", e);
			result = MediaControlResult.FAILED;
		}
		return result;
	} // play() 

	/**
	 * Unpausing is a plain play(). Pausing needs a current item, a player and no error in the
	 * state.
	 */
	public MediaControlResult setPaused(boolean paused) {
		MediaControlResult result = MediaControlResult.FAILED;
		if (!paused){
			result = play();
		} else {
			if (mutableState().getCurrentItem() == null) {
				//we need to play something..
				Log.e(TAG, "no current item") ;
				result = MediaControlResult.INVALID_PARAM ;
			} else if (mPlayer == null) {
				Log.e(TAG, "mPlayer is null") ;
				result = MediaControlResult.FAILED ;
			} else if (mutableState().hasError()) {
				Log.e(TAG, "cannot pause while in error state") ;
				result =  MediaControlResult.FAILED;
			} else {

				// A pause during TRANSITIONING pauses too, so onPrepared leaves the prepared player
				// idle.
				if (mDesiredStatus == RendererStatus.PLAYING || mDesiredStatus == RendererStatus.TRANSITIONING){
					mDesiredStatus = RendererStatus.PAUSED_PLAYBACK;
				}

				// The player is paused only while it reports playing; in any other case only the
				// reported status below changes.
				if (mPlayer.isPlaying()){
					Log.d(TAG, "mPlayer.pause()") ;
					try {
						mPlayer.pause() ;
					} catch (IllegalStateException e) {
						Log.e(TAG, "cannot pause while in illegal state", e); 
						result = MediaControlResult.FAILED;
						return result;
					}
				}
				notifyChanged(RendererStatus.PAUSED_PLAYBACK, false, mLDMRErrorStatus);
				result = MediaControlResult.SUCCESS;
			}
		}
		return result;
	} // setPaused()

	/**
	 * Stopping means setting a null item, which resets the player, deletes the karaoke temp file
	 * and reports STOPPED.
	 */
	public MediaControlResult stop() {
		return setCurrentMediaItem(null);
	}

	/**
	 * Runs on the UI thread. It first sizes the surface to the full display, then, once the video
	 * size is known, shrinks it to the display-aspect size fitted inside the display with even
	 * dimensions.
	 */
	private void setVideoSize() {
		ThreadUtils.runOnUiThread(new Runnable() {
			public void run() {

				int maxwidth, maxheight	;
				WindowManager objWindowsManager = (WindowManager)mOwner.getSystemService(Context.WINDOW_SERVICE); 	
				DisplayMetrics objMetrics = new DisplayMetrics(); 
				objWindowsManager.getDefaultDisplay().getMetrics(objMetrics); 
				maxwidth = objMetrics.widthPixels; 
				maxheight = objMetrics.heightPixels; 

				if (mSurface != null ){
					mSurface.setFixedSize(maxwidth, maxheight);				
				}

				int darWidth = mVideoWidth;
				int darHeight = mVideoHeight;
				if (mSARVideoWidth * mSARVideoHeight > 0) {
					if (mVideoHeight > mVideoWidth) {
						darHeight = mVideoHeight * mSARVideoHeight / mSARVideoWidth;
					} else {
						darWidth = mVideoWidth * mSARVideoWidth / mSARVideoHeight;
					}
				}

				// With no video size yet, the surface keeps the full display size set above.
				if (mVideoWidth == 0 || mVideoHeight == 0) {
					return;
				}

				int cw;
				int ch;

				// Compares aspect ratios by cross-multiplying. An 853x480 picture on a 1920x1080
				// display gives 921240 against 921600, so height is used: ch = 1080 and cw =
				// (1080*853/480 + 1) & ~1 = 1920.
				if (darWidth * maxheight > darHeight * maxwidth) {
					// use max width, crop height
					cw = (maxwidth + 1) & ~1; // round up to nearest even number
					ch = (((cw * darHeight) / darWidth) + 1) & ~1; // round up to nearest even
					// number
				}  else {
					// use max height, crop width
					ch = (maxheight + 1) & ~1; // round up to nearest even number
					cw = (((ch * darWidth) / darHeight) + 1) & ~1; // round up to
					// nearest even number
				}

				if (mSurface != null ){
					mSurface.setFixedSize(cw , ch);
				}
			}
		})	;
	}//setVideoSize

	/**
	 * Each call starts a new polling thread that reports PLAYING once the player position moves
	 * past 0. It checks every 500 ms for up to 60000 ms, and an interrupt also ends it.
	 */
	protected void startPlayStartMonitor() {
		mStartingMonitor = true;
		final long start = System.currentTimeMillis();
		Thread t = new Thread() {
			public void run() {
				// Poll until playback position advances, giving up after a minute
				while (mStartingMonitor) {
					if (mPlayer != null && mPlayer.getCurrentPosition() > 0) { 
						mStartingMonitor = false;
						mDesiredStatus = RendererStatus.PLAYING;
						notifyChanged(mDesiredStatus, false, mLDMRErrorStatus) ; 
						break;
					}
					if (System.currentTimeMillis() - start > 60000L) {
						mStartingMonitor = false;
						break;
					}
					try {
						sleep(500L);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		} ;
		t.start();
	}

	
	
	/**
	 * Resets the player and clears the prepared flag and pending seek on every call, so a seek
	 * stored before this call is dropped. A null URL finishes as STOPPED. Otherwise PLAYING
	 * becomes TRANSITIONING so onPrepared restarts the new item, and preparation starts
	 * asynchronously. Any exception goes through the error listener with codes 0, 0.
	 */
	protected synchronized MediaControlResult processCurrentMediaItem(MediaResource item, String url) {
		MediaControlResult result = MediaControlResult.FAILED;
		
		try {
			Log.d(TAG, "mPlayer.reset()") ;
			mPlayer.reset();

			mPrepared = false ;
			mDesiredPosition = 0;

			if (url == null){
				mDesiredStatus = RendererStatus.STOPPED;
				// A karaoke item's downloaded temp file is no longer read once the player is reset.
				new File(getTempFile(".mid")).delete();

				mutableState().setStatus(RendererStatus.STOPPED);
				mutableState().setErrorWithStatus(false, RendererErrorStatus.OK);

			} else {
				Log.d(TAG, "setDataSource(" + url + ")") ;
				//only stop playing when we are already playing on setting the new data//
				if (mDesiredStatus == RendererStatus.PLAYING) {
					mDesiredStatus = RendererStatus.TRANSITIONING ;
				}
				mutableState().setStatus(mDesiredStatus);
				mutableState().setErrorWithStatus(false, RendererErrorStatus.OK);
				boolean localPathAvailable = false;
				String localpathofContent = null;
				
				// A persistent bookmark that resolves to a local path on a server context makes
				// the player read that path instead of the URL. The context is closed whether or
				// not goBookmark returned true.
				MediaObjectMetadata metadataItem = item.getMediaObjectMetadata();
				String persistent_bookmark = metadataItem.getPersistentBookmarkString();
				if(persistent_bookmark != null){
			    	ServerContext streamingServerContext = MediaControl.createServerContext();
			    	if(streamingServerContext != null){
				    	Bookmark bm = Bookmark.toBookmark(persistent_bookmark);
				    	boolean retval = streamingServerContext.goBookmark(bm);
				    	if(retval){
				    		localpathofContent = streamingServerContext.getItemPath();
				    		if(localpathofContent != null){
				    			localPathAvailable = true;
				    		}
				    	}
				    	streamingServerContext.close();
			    	}
			    } else {
			    	Log.d(TAG, "Error in fetching persistent_bookmark");
			    }
				
			    Bundle settings = new Bundle();
				if(localPathAvailable){
					Log.d(TAG, "localpathofContent: " +localpathofContent);
					settings.putString("PlayerSettingKey.URI_String", localpathofContent);
				} else {
					Log.d(TAG, "url: " +url);
					settings.putString("PlayerSettingKey.URI_String", url);
				}
				settings.putInt("PlayerSettingKey.IsPDL_Int", mPlayMode);
				mProtocol = item.getProtocolInfo();
				settings.putString(Upnp_ProtocolInfo_String, mProtocol);
				// Builds the res text from protocolInfo and duration, for example
				// protocolInfo="http-get:*:video/mp4:*" duration="0:01:30". With an empty
				// protocolInfo, the text starts with a space before duration.
				if(!TextUtils.isEmpty(mProtocol)){
					mRes = "protocolInfo=\""+item.getProtocolInfo() +"\"";
				} else {
					mRes = "";
				}
				String mDuration = item.getDurationStr();
				if(!TextUtils.isEmpty(mDuration)){
					mRes = mRes + " duration=\"" + mDuration +"\"";
				}
				settings.putString(Upnp_ResInfo_String, mRes);
				
				// The monitor is started for every prepared item, even when no play was requested.
				prepareAsync(settings);
				startPlayStartMonitor();
			} // if..else 		
			updateAvailableActions() ;
			stateChanged() ;
			result = MediaControlResult.SUCCESS ;
		} catch (Exception e) {
			Log.e(TAG, "error setting data source", e) ;
			// Reports failure through the same path as player errors, which also resets the player
			// and reports STOPPED.
			mErrorListener.onError(mPlayer, 0, 0);
			result = MediaControlResult.FAILED ;
		} // try...catch

		return result ;
	}//processCurrentMediaItem

	/**
	 * setDataSource is called before prepareAsync so that preparation uses these settings.
	 */
	protected void prepareAsync(Bundle settings){
		Log.d(TAG, "mPlayer.prepareAsync()") ;
		mPlayer.setDataSource(settings) ;
		mPlayer.prepareAsync() ;
	}

	/**
	 * Downloads a karaoke item to the renderer's .mid temp file on a new thread, then prepares
	 * that local path as the item's URL. URL or I/O failures are only printed, leaving the item
	 * unprepared and the status unchanged.
	 */
	private void processDownloadable(final MediaResource item, final String extension){
		Thread t = new Thread(){
			public void run(){
				// Like the caller, the extension is matched ignoring case, so "KAR" is downloaded too.
				if (extension.equalsIgnoreCase("kar")) {
					try {
						String file = getTempFile(".mid");
						URL url = new URL(item.getUrl());
						InputStream is = url.openStream();
						FileOutputStream writer = new FileOutputStream(file);
						// Copies in 4096-byte chunks until read returns -1.
						byte[] buff = new byte[4096];
						int n;
						while ((n = is.read(buff)) >= 0) {
							writer.write(buff, 0, n);
						}
						writer.close();
						is.close();
			
						// Playback is prepared from the downloaded local file path instead of the
						// remote URL; the player reads the file while it plays, so the temp file is
						// deleted when playback is stopped, not here.
						processCurrentMediaItem(item, file);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		t.start();
	}
	
	/**
	 * The name depends only on this renderer's hashCode, so every karaoke download by one renderer
	 * overwrites the same file, which stopping deletes.
	 */
	private String getTempFile(String extension){
		return FileUtils.getTempDirectory(mOwner, "twonky") + File.separator + hashCode() + extension;
		
	}
	
	/**
	 * Common end of every status report: status and error are set together, available actions are
	 * recomputed, and then listeners are notified.
	 */
	private void notifyChanged(RendererStatus status, boolean errorState, RendererErrorStatus errorStatus) {
		mutableState().setStatus(status);
		mutableState().setErrorWithStatus(errorState, errorStatus);
		updateAvailableActions();
		stateChanged() ;
	}
	
	
	/**
	 * False on devices whose hardware name starts with one of the listed prefixes, or whose
	 * manufacturer and device model match one of the two listed pairs; true elsewhere.
	 */
	private static boolean deviceSupports1080i() {
		return !Build.HARDWARE.startsWith("flo")
				&& !Build.HARDWARE.startsWith("deb")
				&& !Build.HARDWARE.startsWith("mako")
				&& !Build.HARDWARE.startsWith("manta")
				&& !Build.HARDWARE.startsWith("maguro")
				&& !(Build.MANUFACTURER.equals("FUJITSU") && (Build.DEVICE
						.equals("F-06E") || Build.DEVICE.equals("F-07E")
				));
	}

} // PCSRenderer
