/*
 * Plays DLNA media items locally through Android's MediaPlayer and reports status, volume, buffer,
 * size and error changes through the inherited mutable renderer state. A new item goes through
 * processCurrentMediaItem, which releases the old player, creates a new one with every listener
 * attached, and prepares it asynchronously. onPrepared then starts playback only if the desired
 * status is still TRANSITIONING, and a PlayMonitor thread reports PLAYING once the position
 * advances, or raises an error after a timeout. Shared fields are guarded by the renderer's
 * monitor, and a player that has been replaced is ignored by the error and monitor paths.
 */
package com.pv.twonky.localrenderer.android;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.localrenderer.LocalRendererState;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaItemMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.FileUtils;
import com.pv.util.Log;
import com.pv.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

/**
 * An android implementation of a DLNA Renderer.
 */
class AndroidRenderer extends LocalRenderer implements SurfaceHolder.Callback {
    private static final String TAG = "LocalRenderer";

    private MediaPlayer mPlayer = null;
    /**
     * Status the caller asked for, as distinct from what the player has reached; onPrepared, the
     * start monitor and pause all read it to decide whether playback should start.
     */
    private RendererStatus mDesiredStatus = RendererStatus.STOPPED;
    /**
     * Position in milliseconds that onPrepared seeks to; processCurrentMediaItem and errors reset
     * it to 0, and only seekMillis sets it, when delayed seeking is on.
     */
    private int mDesiredPosition;
    private boolean mSupportDelayedSeeking = false;
    /**
     * Monitor tied to the current player's start; killStartMonitor clears it only while the thread
     * is still alive.
     */
    private PlayMonitor mStartingMonitorThread = null;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private SurfaceHolder mSurface = null;
    private Context mOwner = null;
    SurfaceView mView = null;

    private AudioManager mAudioMgr;
    /**
     * Number of steps of the music stream, used as the divisor for every percent conversion; the
     * constructor drops mAudioMgr when it is not positive, so the volume methods never divide by
     * zero.
     */
    private int mMaxVolume;
    /**
     * True only between the player's onPrepared and the next item change or reset; it is read
     * without the lock in getPositionMillis, hence volatile.
     */
    private volatile boolean mPrepared;

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            synchronized (AndroidRenderer.this) {
                Log.d(TAG, "onPrepared()");
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                mutableState().setSize(mVideoWidth, mVideoHeight);
                mutableState().setBufferPercent(0);
                mutableState().setDuration(mp.getDuration());
                mPrepared = true;
                // Applies a seek that seekMillis stored before preparation finished.
                if (mDesiredPosition != 0) {
                    try {
                        mp.seekTo(mDesiredPosition);
                    } catch (Exception e) {
                        Log.d(TAG, "error seeking", e);
                    }
                }
                // A pause before preparation sets the desired status to PAUSED_PLAYBACK, so the
                // prepared player stays idle here instead of starting.
                if (mDesiredStatus == RendererStatus.TRANSITIONING) {
                    synchronized (this) {
                        try {
                            if (null != mSurface) {
                                mPlayer.setDisplay(mSurface);
                            }
                        } catch (Exception e) {
                            Log.w(TAG, e.toString());
                        }
                    }
                    Log.d(TAG, "mPlayer.start()");
                    mp.start();
                } else {
                    Log.w(TAG, "Renderer desired status was not TRANSITIONING, so not starting playback. Renderer status was " + mDesiredStatus);
                }
                // Reports the desired status, not PLAYING; the start monitor reports PLAYING once
                // the position is seen to advance.
                notifyChanged(mDesiredStatus, false);
                setVideoSize();
            }
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.v(TAG, "onVideoSizeChanged: " + width + "x" + height);
            // Sizes are read back from the player rather than taken from the arguments, and
            // setVideoSize rescales the surface on the UI thread.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mutableState().setSize(mVideoWidth, mVideoHeight);
            setVideoSize();
            stateChanged();
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public synchronized void onCompletion(MediaPlayer mp) {
            Log.d(TAG, "onCompletion()");
            // Finished playback counts as a stop; clearing the current item then releases the
            // player through processCurrentMediaItem.
            mDesiredStatus = RendererStatus.STOPPED;
            notifyChanged(mDesiredStatus, false);
            setCurrentMediaItem(null);
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
            Log.v(TAG, "onError() what=" + what + ", extra=" + extra);
            onMediaPlayerError(mp);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // percent is the 0–100 share of the stream buffered so far, as MediaPlayer reports it.
            mutableState().setBufferPercent(percent);
            stateChanged();
        }
    };

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
        }
    };

    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.v(TAG, "onInfo: " + what + ", " + extra);
            return true;
        }
    };

    /**
     * The holder may be null for an audio-only renderer; a video surface can be attached later
     * with setSurface.
     */
    public AndroidRenderer(boolean supportAudio, boolean supportsVideo, Context context, SurfaceHolder holder) {
        mSurface = holder;
        mOwner = context;

        mAudioMgr = (AudioManager) mOwner.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioMgr != null) {
            mMaxVolume = mAudioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A stream with no steps is treated as having no volume control, so setVolume and
            // setMuted return FAILED.
            if (mMaxVolume <= 0) {
                mAudioMgr = null;
            }
        }

        // Each entry is a DLNA protocolInfo string that advertises one MIME type accepted over
        // HTTP GET from any network.
        if (supportAudio) {
            this.resources().add(Resource.AUDIO);
            this.protocols().add("http-get:*:audio/x-aac:*");
            this.protocols().add("http-get:*:audio/aac:*");
            this.protocols().add("http-get:*:audio/mp3:*");
            this.protocols().add("http-get:*:audio/mp4:*");
            this.protocols().add("http-get:*:audio/mpeg:*");
            this.protocols().add("http-get:*:audio/x-aiff:*");
            this.protocols().add("http-get:*:audio/x-flac:*");
            this.protocols().add("http-get:*:audio/x-mpegurl:*");
            this.protocols().add("http-get:*:audio/x-ms-wma:*");
            this.protocols().add("http-get:*:audio/x-quicktime:*");
            this.protocols().add("http-get:*:audio/x-wav:*");
            this.protocols().add("http-get:*:audio/wav:*");
            this.protocols().add("http-get:*:x-music/x-midi:*");
            this.protocols().add("http-get:*:audio/midi:*");
            this.protocols().add("http-get:*:audio/x-midi:*");
            this.protocols().add("http-get:*:audio/x-m4a:*");
            this.protocols().add("http-get:*:audio/3gpp:*");
            this.protocols().add("http-get:*:applications/x-ogg:*");
            this.protocols().add("http-get:*:application/ogg:*");
        }

        if (supportsVideo) {
            this.resources().add(Resource.SCREEN);
            this.protocols().add("http-get:*:video/avi:*");
            this.protocols().add("http-get:*:video/dvd:*");
            this.protocols().add("http-get:*:video/mpeg:*");
            this.protocols().add("http-get:*:video/mpeg2:*");
            this.protocols().add("http-get:*:video/mpeg3:*");
            this.protocols().add("http-get:*:video/mpeg4:*");
            this.protocols().add("http-get:*:video/mp4:*");
            this.protocols().add("http-get:*:video/3gpp:*");
            this.protocols().add("http-get:*:video/x-ms-asf:*");
            this.protocols().add("http-get:*:video/x-msvideo/:*");
            this.protocols().add("http-get:*:video/x-ms-wmv:*");
            this.protocols().add("http-get:*:video/x-ms-wvx:*");
            this.protocols().add("http-get:*:video/x-motion-jpeg:*");
            this.protocols().add("http-get:*:video/quicktime:*");
            this.protocols().add("http-get:*:video/x-matroska:*");
            this.protocols().add("http-get:*:video/x-m4v:*");
        }

        if (null != holder) {
            holder.addCallback(this);
            // Before Honeycomb a surface had to be set to push buffers for MediaPlayer video
            // output; later versions set this themselves.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }

        // Fills the initial volume and mute flag from the system stream so the first state
        // reported is accurate.
        refreshVolume();
    }

    /**
     * Each new player gets the same listener objects, so callbacks from a released player can
     * still arrive; the error path filters them by comparing with mPlayer.
     */
    private MediaPlayer createNewMP() {
        MediaPlayer result = new MediaPlayer();
        result.setOnPreparedListener(mPreparedListener);
        result.setOnVideoSizeChangedListener(mSizeChangedListener);
        result.setOnCompletionListener(mCompletionListener);
        result.setOnErrorListener(mErrorListener);
        result.setOnBufferingUpdateListener(mBufferingUpdateListener);
        result.setOnInfoListener(mOnInfoListener);
        result.setOnSeekCompleteListener(mOnSeekCompleteListener);
        return result;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * sets a Surface view for video rendering.
     * 
     * a null view is accepted.
     * 
     * @param view
     *            SurfaceView
     */
    public void setSurface(SurfaceView view) {
        SurfaceHolder holder = null;

        // mSurface is cleared first, so a null view leaves the player with no display.
        mSurface = null;
        mView = view;

        if (null != view) {
            holder = view.getHolder();
        }

        if (null != holder) {
            holder.addCallback(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            mSurface = holder;
        }

        if (mPlayer != null) {
            synchronized (this) {
                // Moves output of a live player to the new holder at once; without a player the
                // holder is picked up in onPrepared.
                mPlayer.setDisplay(mSurface);
            }
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "Surface created, data: " + (holder == null ? "null" : holder.toString()));

        if (mPlayer != null && holder != null) {
            // A recreated surface, for example after the activity returns to the foreground, is
            // reattached and becomes the current one.
            mPlayer.setDisplay(holder);
            mSurface = holder;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surface changed");
        return;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.w(TAG, "surface destroyed");

        synchronized (this) {
            // This cannot fault immediately; surface can be destroyed before media player.
            if (mPlayer != null) {
                try {
                    mPlayer.setDisplay(null);
                } catch (IllegalStateException e) {
                    Log.d(TAG, "Media Player returned exception but we should be able to ignore it.", e);
                }
            }

            // Only the current surface is forgotten, so a stale holder being destroyed does not
            // detach a newer one.
            if (holder.equals(mSurface)) {
                mSurface = null;
            }
        }
    }

    private void onMediaPlayerError(MediaPlayer mp) {
        synchronized (this) {
            // Errors from a player that has already been replaced, such as a late monitor timeout,
            // are ignored so they cannot stop the new item.
            if (mp == mPlayer) {
                mDesiredStatus = RendererStatus.STOPPED;
                mDesiredPosition = 0;

                if (mp != null) {
                    Log.d(TAG, "MediaPlayer.release() after error");
                    mp.release();
                }
                mPlayer = null;

                // Reports STOPPED with the error flag, which makes doSetPaused refuse to pause
                // until a new item clears it.
                notifyChanged(mDesiredStatus, true);
            }
        }
    }

    @Override
    public synchronized void onDestroyed() {
        if (mPlayer != null) {
            Log.d(TAG, "On destroy: releasing MediaPlayer");
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public synchronized MediaControlResult setCurrentMediaItem(MediaResource item) {
        Log.d(TAG, "setCurrentMediaItem(" + item + ")");
        // The item is stored before any player work so play() can reload it later if the player is
        // gone.
        mutableState().setCurrentItem(item);

        if (item != null) {
            String extension = item.getMediaObjectMetadata().get(MediaItemMetadata.EXTENSION);
            if (extension != null) {
                // Karaoke files are downloaded first and played from a local file; SUCCESS is
                // returned before the download finishes.
                if (extension.equals("kar")) {
                    processDownloadable(item, extension);
                    return MediaControlResult.SUCCESS; // Will complete asynchronously
                }
            }
        }

        // A null item becomes a null URL, which releases the player and reports STOPPED.
        return processCurrentMediaItem(item, item != null ? item.getUrl() : null);
    }

    @Override
    public MediaControlResult seekMillis(long newPositionMs) {
        synchronized (this) {
            try {
                // When delayed seeking is on, the target is always remembered, so a later
                // onPrepared repeats it on a new player.
                if (mSupportDelayedSeeking) {
                    mDesiredPosition = (int) newPositionMs;
                }

                if (mPrepared) {
                    Log.d(TAG, "mPlayer.seekTo(" + newPositionMs + ")");
                    mPlayer.seekTo((int) newPositionMs);
                } else if (!mSupportDelayedSeeking) {
                    return MediaControlResult.FAILED;
                }
                return MediaControlResult.SUCCESS;
            } catch (Exception e) {
                Log.e(TAG, "error seeking", e);
                // An exception from seekTo is handled like a player error: the player is released
                // and the error state is reported.
                mErrorListener.onError(mPlayer, 0, 0);
                return MediaControlResult.FAILED;
            }
        }
    }

    @Override
    public long getPositionMillis() {
        long position = 0;
        // Returns 0 until the player is prepared, as the position of an unprepared player is not
        // valid.
        if (mPrepared) {
            synchronized (this) {
                if (mPlayer != null) {
                    position = mPlayer.getCurrentPosition();
                }
            }
        }
        return position;
    }

    private void updateAvailableActions() {
        // Seeking is offered once the player is prepared, or earlier when a seek can be stored for
        // later.
        boolean canSeek = mSupportDelayedSeeking || mPrepared;
        mutableState().updateAvailableActions(canSeek, false);
    }

    @Override
    public LocalRendererState getState() {
        // Reading the state picks up volume changes made outside the renderer, such as with the
        // hardware keys.
        refreshVolume();
        return super.getState();
    }

    @Override
    public MediaControlResult setMuted(boolean muted) {
        if (mAudioMgr == null) {
            return MediaControlResult.FAILED;
        }

        // Mute is judged by the system stream being at 0, not by the stored flag, so an external
        // mute is respected.
        if (isActuallyMuted() == muted) {
            // Already in the requested mute state; just report the current volume.
            refreshVolume();
        } else {
            // The volume is passed on so the stored percent stays as it was; unmuting restores it
            // because getRealVolume falls back to the stored value while the stream is at 0.
            setVolume(muted, getRealVolume());
        }

        return MediaControlResult.SUCCESS;
    }

    @Override
    public MediaControlResult setVolume(int newVolumePercent) {
        // Out-of-range requests are clamped, so -5 becomes 0 and 150 becomes 100, rather than
        // rejected.
        if (newVolumePercent < 0) {
            newVolumePercent = 0;
        } else if (newVolumePercent > 100) {
            newVolumePercent = 100;
        }

        if (mAudioMgr == null) {
            return MediaControlResult.FAILED;
        }

        // Setting a volume always unmutes.
        setVolume(false, newVolumePercent);
        return MediaControlResult.SUCCESS;
    }

    /** The device might not translate exactly to the required percentage (e.g. 44 of 45). */
    private int getRealVolume() {
        // Converts the stream step to a rounded percent: with 15 steps at step 7, 700/15 = 46.67
        // gives 47.
        int volume = Math.round(mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / mMaxVolume);
        // At step 0, the muted case, the last reported percent is kept so unmuting can restore it.
        if (volume <= 0) {
            volume = mutableState().getVolume();
        }
        return volume;
    }

    private boolean isActuallyMuted() {
        return mAudioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private void setVolume(boolean newMute, int newVolumePercent) {
        int finalVolume;
        // With 15 steps, stream at 47% and a request of 60%: one step is 6.67%, the current step
        // is round(7.05) = 7, the change is round(13/6.67) = 2, the result is step 9, and the
        // reported percent is round(900/15) = 60.
        if (mMaxVolume < 50) {
            // For devices with few volume steps, change by whole steps
            final float volumeStepPercentage = (float) 100 / mMaxVolume;
            int actualVolPercent = getRealVolume();
            int actualVolAbsolute = Math.round(mMaxVolume * actualVolPercent / 100f);
            int stepsChange = Math.round((newVolumePercent - actualVolPercent) / volumeStepPercentage);
            finalVolume = actualVolAbsolute + stepsChange;
        } else {
            // Adding 99 before dividing rounds up, so any non-zero request gives at least one
            // step; with 60 steps, 33% gives (1980 + 99) / 100 = 20, reported as 33%.
            finalVolume = (mMaxVolume * newVolumePercent + 99) / 100;
        }
        // The percent reported comes from the step actually set, not from the request, so it
        // matches what getRealVolume will read back.
        int finalPercentage = Math.round(finalVolume * 100f / mMaxVolume);

        // Muting writes step 0 but reports the computed percent as the volume.
        mAudioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, (newMute ? 0 : finalVolume), 0);
        notifyVolume(newMute, finalPercentage);
    }

    private void refreshVolume() {
        if (mAudioMgr == null) {
            return;
        }
        notifyVolume(isActuallyMuted(), getRealVolume());
    }

    private void notifyVolume(boolean muted, int volume) {
        MutableState state = mutableState();
        // stateChanged is fired only when the volume or the mute flag really changes, so repeated
        // getState calls do not notify listeners.
        if (volume != state.getVolume() || muted != state.isMuted()) {
            mutableState().setVolume(volume);
            mutableState().setMuted(muted);
            stateChanged();
        }
    }

    @Override
    public MediaControlResult setNextMediaItem(MediaResource item) {
        // True only when the item goes from none to some or back, the only cases that change
        // whether NEXT is offered.
        boolean changed = ((item == null) != (mutableState().getNextItem() == null));

        mutableState().setNextItem(item);

        if (changed) {
            if (item == null) {
                mutableState().removeAvailableActions(EnumSet.of(RendererAction.NEXT));
            } else {
                mutableState().addAvailableActions(EnumSet.of(RendererAction.NEXT));
            }

            stateChanged();
        }

        return MediaControlResult.SUCCESS;
    }

    @Override
    public MediaControlResult play() {
        synchronized (this) {
            if (mutableState().getCurrentItem() == null) {
                Log.e(TAG, "no current item");
                return MediaControlResult.INVALID_PARAM;
            }

            if (mPlayer == null) {
                Log.e(TAG, "mPlayer is null");
                // With no player, for example after a stop or an error, the current item is
                // reloaded; processCurrentMediaItem sets TRANSITIONING, so onPrepared starts it.
                return setCurrentMediaItem(mutableState().getCurrentItem());
            }

            // The desired state is TRANSITIONING until the player is prepared. If it is already
            // prepared, it starts immediately and PLAYING is reported; if not, a start monitor
            // that a pause ended is started again.
            RendererStatus status = mDesiredStatus = RendererStatus.TRANSITIONING;
            if (mPrepared) {
                Log.d(TAG, "mPlayer.start()");
                try {
                    mPlayer.start();
                    status = RendererStatus.PLAYING;
                    mutableState().setStatus(RendererStatus.PLAYING);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "Illegal MP state", e);
                    // A player that refuses start is released and reported as an error.
                    onMediaPlayerError(mPlayer);
                    return MediaControlResult.INTERNAL_ERROR;
                }
            } else if (mStartingMonitorThread == null) {
                // Resuming before preparation needs a new monitor, as a pause ended the previous
                // one.
                startPlayStartMonitor();
            }

            notifyChanged(status, false);

            return MediaControlResult.SUCCESS;
        }
    }

    @Override
    public MediaControlResult setPaused(boolean pause) {
        try {
            // isPlaying and pause can throw IllegalStateException in some player states; these are
            // reported as FAILED rather than thrown.
            return doSetPaused(pause);
        } catch (IllegalStateException e) {
            Log.w(TAG, "Illegal media player state", e);
            return MediaControlResult.FAILED;
        }
    }

    private MediaControlResult doSetPaused(boolean pause) {
        if (!pause) {
            // Unpausing is the same as play, including reloading the item if the player is gone.
            return play();
        }

        if (mutableState().getCurrentItem() == null) {
            Log.e(TAG, "no current item");
            return MediaControlResult.INVALID_PARAM;
        }

        synchronized (this) {
            if (mPlayer == null) {
                Log.e(TAG, "mPlayer is null");
                return MediaControlResult.FAILED;
            }
        }

        if (mutableState().hasError()) {
            Log.e(TAG, "cannot pause while in error state");
            return MediaControlResult.FAILED;
        } else {
            synchronized (this) {
                // Pausing a player that is not yet playing is skipped, but PAUSED_PLAYBACK is
                // still reported below.
                if (mPlayer.isPlaying()) {
                    Log.d(TAG, "mPlayer.pause()");
                    mPlayer.pause();
                }
            }

            // A desired PLAYING or TRANSITIONING becomes PAUSED_PLAYBACK, so a pause before
            // preparation leaves the prepared player idle. The start monitor ends with it, as an
            // idle player never starts; play() starts a new one while still preparing.
            if (mDesiredStatus == RendererStatus.PLAYING || mDesiredStatus == RendererStatus.TRANSITIONING) {
                killStartMonitor();
                mDesiredStatus = RendererStatus.PAUSED_PLAYBACK;
            }

            notifyChanged(RendererStatus.PAUSED_PLAYBACK, false);

            return MediaControlResult.SUCCESS;
        }
    }

    @Override
    public MediaControlResult stop() {
        // Stopping drops the current item, which releases the player, so play() afterwards has to
        // load the item again.
        return setCurrentMediaItem(null);
    }

    private void setVideoSize() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The surface is first stretched to the whole display, then narrowed to the
                // video's aspect ratio once the player knows its size.
                WindowManager objWindowsManager = (WindowManager) mOwner.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics objMetrics = new DisplayMetrics();
                objWindowsManager.getDefaultDisplay().getMetrics(objMetrics);

                int maxwidth = objMetrics.widthPixels;
                int maxheight = objMetrics.heightPixels;

                if (null != mSurface) {
                    mSurface.setFixedSize(maxwidth, maxheight);
                }

                synchronized (AndroidRenderer.this) {
                    if (mPlayer == null) {
                        return;
                    }
                    try {
                        mVideoWidth = mPlayer.getVideoWidth();
                        mVideoHeight = mPlayer.getVideoHeight();

                        int videoWidth = mVideoWidth, videoHeight = mVideoHeight;
                        if (mVideoWidth != 0 && mVideoHeight != 0) {
                            // Cross-multiplication compares aspect ratios without division: a
                            // 1920x1080 video on a 1080x1920 display gives 3686400 > 1166400, so
                            // the width is fitted to 1080 and the height becomes 1080*1080/1920 =
                            // 607, made even as 608.
                            if (mVideoWidth * maxheight > mVideoHeight * maxwidth) {
                                // Adding 1 and clearing the low bit rounds up to an even size: 607
                                // gives 608, and 608 stays 608.
                                videoWidth = (maxwidth + 1) & ~1;
                                videoHeight = ((mVideoHeight * videoWidth / mVideoWidth) + 1) & ~1;
                            } else {
                                videoHeight = (maxheight + 1) & ~1;
                                videoWidth = ((mVideoWidth * videoHeight / mVideoHeight) + 1) & ~1;
                            }
                            if (null != mSurface) {
                                mSurface.setFixedSize(videoWidth, videoHeight);
                            }
                        }
                    } catch (IllegalStateException e) {
                        Log.v(TAG, "illegal media player state", e);
                        // A player that cannot report its size is treated as failed and released.
                        onMediaPlayerError(mPlayer);
                    }
                }

            }
        });
    }

    private void startPlayStartMonitor() {
        final long start = System.currentTimeMillis();
        synchronized (this) {
            // The monitor captures the current player so it can tell when that player has been
            // replaced and stop.
            mStartingMonitorThread = new PlayMonitor(start, mPlayer);
        }
        mStartingMonitorThread.start();
    }

    private enum StartState {
        NOT_STARTED, PLAYING, PLAYING_CONFIRMED
    }

    private class PlayMonitor extends Thread {
        long start = 0;
        volatile boolean isCancelled = false;
        /**
         * NOT_STARTED waits for isPlaying, PLAYING waits for the position to move past 0, and
         * PLAYING_CONFIRMED ends the monitor.
         */
        StartState mStartState = StartState.NOT_STARTED;
        MediaPlayer mMediaPlayer;

        private PlayMonitor(long startTime, MediaPlayer mp) {
            this.start = startTime;
            this.isCancelled = false;
            this.mMediaPlayer = mp;
            this.mStartState = StartState.NOT_STARTED;
        }

        private void cancel() {
            Log.v(TAG, "startPlayStartMonitor cancelled");
            isCancelled = true;
        }

        @Override
        public void run() {
            // Allows 60 seconds for preparation and start, checked every 500 ms.
            long timeOutTime = TimeUnit.SECONDS.toMillis(60);
            boolean timedOut = true;

            try {
                while (System.currentTimeMillis() - start < timeOutTime) {
                    Log.v(TAG, "PlayMonitor monitoring " + (System.currentTimeMillis() - start) + " vs " + timeOutTime);
                    synchronized (this) {
                        // Stops quietly when cancelled or when the player has been released or
                        // replaced, so a stale monitor never reports on a new item.
                        if (mMediaPlayer == null || isCancelled || mMediaPlayer != mPlayer) {
                            Log.w(TAG, "startPlayStartMonitor bailing out as playback no longer possible");
                            timedOut = false;
                            return;
                        }
                        switch (mStartState) {
                            case NOT_STARTED:
                                try {
                                    if (mMediaPlayer.isPlaying()) {
                                        mStartState = StartState.PLAYING;
                                        long now = System.currentTimeMillis();
                                        // Once the player says it is playing, the clock restarts
                                        // with at most 10 seconds left: isPlaying at 3 s gives
                                        // min(10000, 57000) = 10000 ms for the position to
                                        // advance.
                                        timeOutTime = Math.min(TimeUnit.SECONDS.toMillis(10), timeOutTime - (now - start));
                                        start = now;
                                        Log.v(TAG, "now media player thinks media is playing, shorter timeout " + timeOutTime);
                                    }
                                } catch (IllegalStateException e) {
                                    Log.w(TAG, "startPlayStartMonitor IllegalStateException caught");
                                }
                            // The NOT_STARTED case falls through, so a player already past
                            // position 0 is confirmed in the same pass even if isPlaying was
                            // false.
                            case PLAYING:
                                if (mMediaPlayer.getCurrentPosition() <= 0) {
                                    break;
                                }
                                mStartState = StartState.PLAYING_CONFIRMED;
                                Log.i(TAG, "Renderer is now playing");
                                // Only here is PLAYING reported after a start from an unprepared
                                // player.
                                mDesiredStatus = RendererStatus.PLAYING;
                                notifyChanged(mDesiredStatus, false);
                                timedOut = false;
                                return;
                        }
                    }

                    try {
                        sleep(TimeUnit.MILLISECONDS.toMillis(500));
                    } catch (InterruptedException e) {
                        timedOut = false;
                        return;
                    }
                }

                if (timedOut) {
                    Log.w(TAG, "Renderer prepare timed out");
                    // A player that never started in time is released and the error is reported,
                    // unless it was replaced meanwhile.
                    onMediaPlayerError(mMediaPlayer);
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "Renderer threw illegal state exception", e);
                // Raised by getCurrentPosition in a bad player state and handled as a start
                // failure.
                onMediaPlayerError(mMediaPlayer);
            }
        }
    }

    private String getTempFile(String extension) {
        // The name comes from the renderer's hash code, so one renderer reuses the same temp path
        // for every download with a given extension.
        return FileUtils.getTempDirectory(mOwner, "twonky") + File.separator + hashCode() + extension;
    }

    private synchronized MediaControlResult processCurrentMediaItem(MediaResource item, String url) {
        Log.v(TAG, "processCurrentMediaItem with mDesiredStatus " + this.mDesiredStatus);
        try {
            // Cleared first so seeks and position reads stop using the old player while the new
            // one prepares.
            mPrepared = false;
            mDesiredPosition = 0;

            if (url == null) {
                killStartMonitor();
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = null;
                mDesiredStatus = RendererStatus.STOPPED;
                mutableState().setStatus(RendererStatus.STOPPED);
                mutableState().setErrorWithStatus(false, RendererErrorStatus.OK);
            } else {
                // A start still in progress for the old item is cancelled before its player is
                // released.
                if (mDesiredStatus == RendererStatus.TRANSITIONING) {
                    killStartMonitor();
                }
                MediaPlayer mLastPlayer = mPlayer;
                if (mLastPlayer != null) {
                    // The old player is released before the new one exists, so at most one player
                    // is held at a time.
                    mLastPlayer.release();
                }

                mPlayer = createNewMP();

                // TRANSITIONING tells onPrepared to start playback at once.
                mDesiredStatus = RendererStatus.TRANSITIONING;
                mutableState().setStatus(this.mDesiredStatus);
                mutableState().setErrorWithStatus(false, RendererErrorStatus.OK);

                Log.d(TAG, "setDataSource(" + url + ")");
                mPlayer.setDataSource(url);
                // Preparation runs in the background and ends in onPrepared or onError; this call
                // does not block.
                mPlayer.prepareAsync();

                killStartMonitor();
                startPlayStartMonitor();
            }

            updateAvailableActions();
            stateChanged();
            return MediaControlResult.SUCCESS;
        } catch (Exception e) {
            Log.e(TAG, "error setting data source", e);
            // Any failure, including a bad URL from setDataSource, releases the player and reports
            // the error; mPlayer may already be null here.
            mErrorListener.onError(mPlayer, 0, 0);
            return MediaControlResult.FAILED;
        }
    }

    private void killStartMonitor() {
        if (mStartingMonitorThread != null && mStartingMonitorThread.isAlive()) {
            mStartingMonitorThread.cancel();
            mStartingMonitorThread = null;
        }
    }

    /**
     * The download runs on its own thread so setCurrentMediaItem can return at once; failures are
     * only printed and leave the state at what it was.
     */
    private void processDownloadable(final MediaResource item, final String extension) {
        Thread t = new Thread() {
            @Override
            public void run() {
                if (extension.equalsIgnoreCase("kar")) {
                    try {
                        String file = getTempFile(".mid");
                        URL url = new URL(item.getUrl());
                        final InputStream is = url.openStream();
                        // The remote file is copied in 4 KB chunks until read reports end of
                        // stream with -1.
                        final FileOutputStream writer = new FileOutputStream(file);
                        final byte buf[] = new byte[4 * 1024]; // 4K buffer
                        int n = 0;

                        while ((n = is.read(buf)) >= 0) {
                            writer.write(buf, 0, n);
                        }
                        writer.close();
                        is.close();

                        // The local path replaces the remote URL, with the original item kept as
                        // the current item.
                        processCurrentMediaItem(item, file);

                        File f = new File(file);
                        if (!f.delete()) {
                            Log.w(TAG, "Was not able to delete file " + f);
                        }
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
     * Central status update: sets status and error flag together, recomputes seek availability and
     * fires one change notification.
     */
    private void notifyChanged(RendererStatus status, boolean error) {
        RendererErrorStatus errorStatus = RendererErrorStatus.OK;

        if (error) {
            errorStatus = RendererErrorStatus.ERROR_OCCURRED;
        }

        mutableState().setStatus(status);
        mutableState().setErrorWithStatus(error, errorStatus);

        updateAvailableActions();
        stateChanged();
    }
}
