/*
 * Declares the contract for a media player. It covers choosing a source by path, Uri or settings
 * Bundle, preparing asynchronously, controlling playback, attaching a display, and querying size,
 * position and tracks. Listeners can be registered for prepare, buffering, completion, seek, video
 * size, info, error and timed-text events. Nested types supply the constants and small data
 * holders these calls use: Bundle keys, track records for getTrackInformation, and the
 * TextMediaData samples handed to OnTextMediaDataListener, which PVPCSTextMediaData implements by
 * parsing a Parcel.
 */
package com.pv.pvpcsplayer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Methods here are implicitly public and abstract, and fields implicitly public static final, so
 * omitted modifiers still expose everything.
 */
public interface PlayerInterface {
	void setRate(int rate);
	/**
	 * Many calls declare IllegalStateException, so an implementation may reject them depending on
	 * the player's current state, and callers should be ready to catch it.
	 */
	void setDataSource(String path) throws IllegalArgumentException, IllegalStateException;
	void setDataSource(Uri uri) throws IllegalArgumentException, IllegalStateException;
	void setDataSource(Bundle settings) throws IllegalArgumentException, IllegalStateException;
	TrackInfo[] getTrackInformation();
	void switchToTrack(int track_no) throws IllegalArgumentException, IllegalStateException;
	void start() throws IllegalStateException;
	void prepareAsync() throws IllegalStateException;
	boolean isPlaying();
	void pause() throws IllegalStateException;
	/**
	 * Alone among the control calls, seekto also declares UnsupportedOperationException, so some
	 * content may refuse seeking.
	 */
	void seekto(int msec) throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException;
	void setLooping(boolean looping);
	boolean isLooping();
	void setDisplay(SurfaceHolder sh);
	void setDisplay(SurfaceView sv);
	int getDuration();
	int getCurrentPosition();
	int getVideoHeight();
	int getVideoWidth();
	int getVideoSarWidth();
	int getVideoSarHeight();
	void reset();
	int getAudioSessionId();

 
	void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
	void setOnPreparedListener(OnPreparedListener listener);
	void setOnCompletionListener(OnCompletionListener listener);
	void setOnTextMediaDataListener(OnTextMediaDataListener listener);
	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
	void setOnSeekCompleteListener(OnSeekCompleteListener listener);
	void setOnErrorListener(OnErrorListener listener);
	void setOnInfoListener(OnInfoListener listener);
	
	interface OnTextMediaDataListener { 
		void onTextMediaData(PlayerInterface player, TextMediaData textMediaData);
	}

  	interface OnPreparedListener {
		void onPrepared(PlayerInterface player, boolean live);
	} 
 	
    interface OnBufferingUpdateListener {
    	void onBufferingUpdate(PlayerInterface player, int percent);
    }

	interface OnCompletionListener {
		void onCompletion(PlayerInterface player);
	}

	interface OnSeekCompleteListener {
		void onSeekComplete(PlayerInterface player);
	}

	interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(PlayerInterface player, int width, int height, int sarWidth, int sarHeight);
	}

	/**
	 * Info codes run from 1 to 11 and the error codes below from 1 to 8, so the same number means
	 * different things in each set: 4 is MEDIA_INFO_Overflow but also MEDIA_ERROR_SEEK_FAILED.
	 * Compare a value only against its own set.
	 */
	static final int MEDIA_INFO_UNKNOWN = 1;
	static final int MEDIA_INFO_BSS_Bitrate = 2;
    static final int MEDIA_INFO_BSS_PeakBitrate = 3;
	static final int MEDIA_INFO_Overflow = 4;
	static final int MEDIA_INFO_Poorly_Interleaved_Content = 5;
	static final int MEDIA_INFO_Seek_Disabled = 6;
	static final int MEDIA_INFO_Loop_To_Beginning = 7;
	static final int MEDIA_INFO_SETRATE_OK = 8;
	static final int MEDIA_INFO_SETRATE_DENIED = 9;
	static final int MEDIA_INFO_PARENTAL_RATING_CHANGED = 10;
	static final int MEDIA_INFO_CONTENT_TRUNCATED = 11;

	interface OnInfoListener {
		boolean onInfo(PlayerInterface player, int what, int extra);
	}

	/*
	 * Here lists all error code of the player object
	 */
    static final int MEDIA_ERROR_UNKNOWN = 1;
    static final int MEDIA_ERROR_LICENSE_NOT_AVAILABLE = 2;
    static final int MEDIA_ERROR_INIT_FAILED = 3;
	static final int MEDIA_ERROR_SEEK_FAILED = 4;
	static final int MEDIA_ERROR_PLAYBACK_ERROR = 5;
	static final int MEDIA_ERROR_SCREEN_CAPTURE_NOT_DISABLED =6;
	static final int MEDIA_ERROR_MIRRORING_DETECTED = 7;
	static final int MEDIA_ERROR_CONTEXT_ACTIVITY_REQUIRED = 8;

	interface OnErrorListener {
	    boolean onError(PlayerInterface player, int what, int extra);
	}

    //settings key set
	class PlayerSettingKey {
		/**
		 * Keys are matched by their string values, not by the constant names, so pass these
		 * constants rather than typed literals. Nested in an interface, this class is implicitly
		 * public and static.
		 */
		static final public String IsPDL_Int = "PlayerSettingKey.IsPDL_Int";
		static final public String StreamType_Int = "PlayerSettingKey.StreamType_Int";
		static final public String Bitrate_Int = "PlayerSettingKey.Bitrate_Int";
		static final public String PeakBitrate_Int = "PlayerSettingKey.PeakBitrate_Int";
		static final public String URI_String = "PlayerSettingKey.URI_String";
		static final public String AutoLimitBitrateWhenStartFailed_Boolean = "PlayerSettingKey.AudiLimitBitrateWhenStartFailed_Boolean";
		static final public String AutoRetryWhenFail_Boolean = "PlayerSettingKey.AutoRetryWhenFail_Boolean";
		static final public String AutoRetryWhenVideoFroze_Boolean = "PlayerSettingKey.AutoRetryWhenVideoFroze_Boolean";
		static final public String AutoRetryWhenAudioFroze_Boolean = "PlayerSettingKey.AutoRetryWhenAudioFroze_Boolean";
		static final public String FreezeThreshold_Int = "PlayerSettingKey.FreezeThreshold_Int";
		static final public String NumAutoRetry_Int = "PlayerSettingKey.NumAutoRetry_Int";
		static final public String Soft_Renderer_String = "PlayerSettingKey.SwRenderer_String";
		
		static final public String UserID_String = "PlayerSettingKey.UserID_String";
		static final public String Password_String = "PlayerSettingKey.Password_String";
		static final public String Auth_Info_String = "PlayerSettingKey.Authenticate_Info_String";
		
		static final public String DownloadFileName_String = "PlayerSettingKey.DownloadFileName_String";
		static final public String DownloadConfigFileName_String = "PlayerSettingKey.DownloadConfigFileName_String";

		static final public String MediaFormat_Int = "PlayerSettingKey.MediaFormat_Int";
		static final public String EnableMultichannelAacStripper_Boolean = "PlayerSettingKey.EnableMultichannelAacStripper_Boolean";
		static final public String EnableURLEncoding_Boolean = "PlayerSettingKey.EnableURLEncoding_Boolean";
		public static final String CertPath_String = "PlayerSettingKey.CertPath_String";
	}

	/**
	 * Plain int holders rather than enums, so nothing at compile time limits a value to 0 or 1.
	 */
	static public class PlayerMode {
		static final public int PlayerMode_PPB = 0;
		static final public int PlayerMode_PDL = 1;
	}

	/**
	 * Format_Unknown is 0, the default of an unset int field, so an unassigned format reads as
	 * unknown.
	 */
	static public class MediaFormat {
		static final public int Format_Unknown = 0;
		static final public int Format_AppleLiveStreaming = 1;
		static final public int Format_SmoothStreaming = 2;
		static final public int Format_Mpeg2PPB = 3;
		static final public int Format_Mpeg2Local = 4;
		static final public int Format_Mpeg4Local = 5;
	}

	/**
	 * A mutable record with public fields and no validation. mTrackType is meant to match
	 * TRACK_AUDIO (1) or TRACK_TEXT (2); a fresh instance has type 0, which matches neither.
	 */
	static public class TrackInfo {
		static final public int TRACK_AUDIO = 1;
		static final public int TRACK_TEXT = 2;

		public int mTrackId;
		public int mTrackType;

		/**
		 * Track Language
		 */
		public String mLanguage;

		/**
		 * Track Selected
		 */
		public boolean mSelected;
	}

	/**
	 * These are compile-time constants, so Java copies their values into each class that reads
	 * them, and callers keep the old values until they are recompiled.
	 */
	static public class VERSION {
		static final public String BUILD_VERSION = "FSP_1.702.0.2_RC.de7ab7ea11b7c57335c1a3a067a24a7ba67c6181.BOM14.Mon_Apr_20_14:15:38_EEST_2015";
		static final public int SDK_VERSION = 10;
	}

	/**
	 * The MEDIA_TYPE values are the first int read by PVPCSTextMediaData. A string sample fills
	 * only getTextString and leaves getBitmap null, an image sample does the reverse, and a clear
	 * sample leaves both null.
	 */
	interface TextMediaData {
		int MEDIA_TYPE_STRING = 0;
		int MEDIA_TYPE_IMAGE = 1;
		int MEDIA_TYPE_CLEAR = 2;
		
		/**
		 * Start and end are returned exactly as read from the sample, with no check that end
		 * follows start.
		 */
		int getTextMediaType();
		int getStartTime();
		int getEndTime();
		String getTextString();
		Bitmap getBitmap();
	}
	
}
