/*
 * Renders still images by handing URLs to ImageViewManager, which downloads and shows them and
 * then reports back through the DownloadListener callbacks. Download is asynchronous, so
 * mDesiredStatus records what callers last asked for, and the callbacks use it to report playing,
 * stay paused, stop or record an error. Every status change goes through notifyChanged, which
 * updates the shared renderer state and then fires a single stateChanged. Seeking, volume and mute
 * always fail, and the position is always 0.
 */
package com.pv.twonky.localrenderer.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.widget.ImageSwitcher;

import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.localrenderer.LocalRendererState;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.Log;

import java.util.EnumSet;

/**
 * ImageRenderer: A local renderer for images.
 */
class ImageRenderer extends LocalRenderer implements ImageViewManager.DownloadListener
{
	private static final String TAG = "ImageRenderer";

	private ImageViewManager mImageManager = null;
	/**
	 * Set by the control methods and read by the download callbacks, so it decides how a download
	 * that finishes later is reported.
	 */
	private RendererStatus mDesiredStatus = RendererStatus.STOPPED;

	public ImageRenderer(Context context, Display display)
	{
		// No image switcher is given here; one must come through setImageSwitcher, or every
		// finished download ends in stop().
		mImageManager = new ImageViewManager(context, null, display);
		// register with ImageViewManager to be notified when image download is completed
		mImageManager.addDownloadListener(this);

		// Claims the screen resource and lists the image protocol info strings this renderer
		// accepts.
		resources().add(LocalRenderer.Resource.SCREEN);
		protocols().add("http-get:*:image/jpeg:DLNA.ORG_PN=JPEG_SM");
		protocols().add("http-get:*:image/bmp:*");
		protocols().add("http-get:*:image/png:*");
		protocols().add("http-get:*:image/jpeg:*");
		protocols().add("http-get:*:image/gif:*");
	}

	public void setImageSwitcher(ImageSwitcher s)
	{
		mImageManager.setImageSwitcher(s);
	}

	/**
	 * Starts a download directly, without changing the current item or the reported status.
	 */
	public void setBitmapUrl(String bitmapUrl)
	{
		mImageManager.play(bitmapUrl);
	}

	@Override
	public synchronized MediaControlResult setCurrentMediaItem(MediaResource item)
	{
		Log.d(TAG, "setCurrentMediaItem(" + item + ")");

		// The item is stored before processing, so a null item or null URL still clears it and
		// then stops.
		mutableState().setCurrentItem(item);
		return processCurrentMediaItem(item, (item != null) ? item.getUrl() : null);
	}

	@Override
	public MediaControlResult seekMillis(long millis)
	{
		return MediaControlResult.FAILED;
	}

	@Override
	public long getPositionMillis()
	{
		return 0;
	}

	private void updateAvailableActions()
	{
		mutableState().updateAvailableActions(false, false);
	}

	@Override
	public LocalRendererState getState()
	{
		return super.getState();
	}

	@Override
	public MediaControlResult setMuted(boolean on)
	{
		return MediaControlResult.FAILED;
	}

	@Override
	public MediaControlResult setVolume(int percent)
	{
		return MediaControlResult.FAILED;
	}

	@Override
	public MediaControlResult setNextMediaItem(MediaResource item)
	{
		Log.d(TAG, "setNextMediaItem()");

		// The XOR is true only when presence flips. For example, null then non-null gives true and
		// adds NEXT, while non-null then non-null gives false and fires no notification.
		boolean availableActionsChanged = (item == null) ^ (mutableState().getNextItem() == null);

		mutableState().setNextItem(item);

		if (availableActionsChanged)
		{
			if (item == null)
				mutableState().removeAvailableActions(EnumSet.of(RendererAction.NEXT));
			else
				mutableState().addAvailableActions(EnumSet.of(RendererAction.NEXT));

			stateChanged();
		}

		return MediaControlResult.SUCCESS;
	}

	@Override
	public MediaControlResult play()
	{
		Log.d(TAG, "play()");

		// Only reports PLAYING; the image itself is shown by the download path.
		if (mutableState().getCurrentItem() == null)
		{
			Log.e(TAG, "no current item");
			return MediaControlResult.INVALID_PARAM;
		}

		mDesiredStatus = RendererStatus.PLAYING;
		notifyChanged(mDesiredStatus, false);

		return MediaControlResult.SUCCESS;
	}

	@Override
	public MediaControlResult setPaused(boolean pause)
	{
		Log.d(TAG, "setPaused(" + pause + ")");
		// Unpausing is the same as play().
		if (!pause)
			return play();

		if (mutableState().getCurrentItem() == null)
		{
			Log.e(TAG, "no current item");
			return MediaControlResult.INVALID_PARAM;
		}

		if (mutableState().hasError())
		{
			Log.e(TAG, "cannot pause while in error state");
			return MediaControlResult.FAILED;
		}

		// Pausing while transitioning pauses too, so a later download in onImageDownloaded shows
		// the image without reporting playback.
		if (mDesiredStatus == RendererStatus.PLAYING || mDesiredStatus == RendererStatus.TRANSITIONING)
		{
			mDesiredStatus = RendererStatus.PAUSED_PLAYBACK;
		}

		// Runs even when the desired status was already paused or stopped; only PLAYING or
		// TRANSITIONING are rewritten.
		mImageManager.pause();

		notifyChanged(RendererStatus.PAUSED_PLAYBACK, false);

		return MediaControlResult.SUCCESS;
	}

	@Override
	public MediaControlResult stop()
	{
		Log.d(TAG, "stop()");
		// Stops through the null-URL path, so the current item stays set.
		return processCurrentMediaItem(null, null);
	}

	private synchronized MediaControlResult processCurrentMediaItem(MediaResource item, String uri)
	{
		MediaControlResult result = MediaControlResult.SUCCESS;
		try
		{
			if (uri == null)
			{
				// STOPPED is reported before the manager is stopped.
				mDesiredStatus = RendererStatus.STOPPED;
				notifyChanged(mDesiredStatus, false);
				mImageManager.stop();
			}
			else
			{
				Log.d(TAG, "setDataSource(" + uri + ")");
				// A paused renderer stays paused: for example, from PAUSED_PLAYBACK a new item
				// keeps that status, and onImageDownloaded later shows it without calling play().
				if ((mDesiredStatus == RendererStatus.STOPPED) || (mDesiredStatus == RendererStatus.PLAYING))
				{
					mDesiredStatus = RendererStatus.TRANSITIONING;
				}
				notifyChanged(mDesiredStatus, false);
				mImageManager.play(uri);

			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "error setting data source", e);
			// Any exception from the manager turns into FAILED after the status has already been
			// reported.
			result = MediaControlResult.FAILED;
		}

		return result;
	}

	private void notifyChanged(RendererStatus status, boolean isError)
	{
		RendererErrorStatus error = RendererErrorStatus.OK;

		if (isError)
		{
			error = RendererErrorStatus.ERROR_OCCURRED;
		}

		// Status, error flag and available actions are all updated first, so listeners see a
		// consistent state on the one stateChanged.
		mutableState().setStatus(status);

		mutableState().setErrorWithStatus(isError, error);
		updateAvailableActions();

		stateChanged();
	}

	// implement ImageViewManager.DownloadListener
	@Override
	public void onImageDownloaded(Bitmap imgBitmap)
	{
		Log.d(TAG, "onImageDownloaded()");
		// A download that finishes after stop is ignored; without a switcher the renderer stops;
		// when paused it reports nothing.
		if (mDesiredStatus != RendererStatus.STOPPED)
		{
			if (mImageManager.getImageSwitcher() != null)
			{
				if (mDesiredStatus != RendererStatus.PAUSED_PLAYBACK)
					play();
			}
			else
			{
				stop();
			}
		}
	}

	// implement ImageViewManager.DownloadListener
	@Override
	public void onImageLoadFailure(ImageViewManager.ImageLoadFailure errCode)
	{
		// Any load failure ends in STOPPED with the error flag set, whatever status was desired.
		mDesiredStatus = RendererStatus.STOPPED;
		notifyChanged(mDesiredStatus, true);
	}
}
