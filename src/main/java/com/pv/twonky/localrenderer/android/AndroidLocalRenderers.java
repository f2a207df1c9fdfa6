package com.pv.twonky.localrenderer.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageSwitcher;

import com.pv.twonky.localrenderer.CompositeLocalRenderer;
import com.pv.twonky.localrenderer.LocalRenderer;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.util.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class AndroidLocalRenderers extends CompositeLocalRenderer
{
	private PCSRenderer pcsRenderer;
	private AndroidRenderer androidRenderer;
	private ImageRenderer imageRenderer;
	private SurfaceView videoSurface;
	private ImageSwitcher imageSwitcher;

	/**
	 * Creates a PV Player composite local renderer that supports audio, video and images.
	 *
	 * @param context context
	 * @param window activity, not used
	 */
	public AndroidLocalRenderers(Context context, Activity window)
	{
		this(context, true, true, true);
	}

	/**
	 * Creates an Android renderer with desired capabilities.
	 * 
	 * @param context Android context
	 * @param support_audio true if supports audio playback
	 * @param support_video true if supports video mplayback
	 * @param support_images true if supports image rendering
	 */
	public AndroidLocalRenderers(Context context, boolean support_audio, boolean support_video, boolean support_images)
	{
		// The display size is normalised so the longer side is the width, giving the same value in
		// portrait and landscape.
		Rect res_el = resolveDisplaySizeInLandscape(context);

		// Advertised as, for example, "1920x1080" for a 1080x1920 portrait screen.
		String maxres = String.format(Locale.US, "%dx%d", res_el.width(), res_el.height());
		properties().addValue("DmrPropMaxResolution", maxres);

		// create Android standard player
		if (support_audio || support_video)
		{
			// Added before the image and PCS renderers, so it comes first in the renderer list.
			androidRenderer = new AndroidRenderer(support_audio, support_video, context, null);
			renderers().add(androidRenderer);
		}

		// create image renderer
		if (support_images)
		{
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			imageRenderer = new ImageRenderer(context, wm.getDefaultDisplay());
			renderers().add(imageRenderer);
		}

		// create PV PCS renderer, if supported
		if (support_audio || support_video)
		{
			// The PCS renderer is optional; any failure to create it, including a missing native
			// library error, leaves pcsRenderer null and the composite works with the other
			// renderers only.
			try
			{
				pcsRenderer = PCSRendererFactory.newPCSRenderer(context, support_audio, support_video);
				renderers().add(pcsRenderer);
			}
			catch (Throwable ex)
			{
			}
		}
	}

	/**
	 * Sets Android activity context.
	 *
	 * @param activity Android context
	 */
	@Override
	public void setActivity(Object activity)
	{
		// Only the PCS renderer receives the activity here; the other renderers get it from the
		// composite.
		super.setActivity(activity);

		if (pcsRenderer != null)
			pcsRenderer.setActivity(activity);
	}

	/**
	 * Sets Android surface view for video rendering.
	 *
	 * @param surface Android video surface view
	 * @see SurfaceView
	 */
	public void setVideoSurfaceView(SurfaceView surface)
	{
		videoSurface = surface;
		if (pcsRenderer != null)
			pcsRenderer.setSurface(surface);
		if (androidRenderer != null)
			androidRenderer.setSurface(surface);
	}

	/**
	 * Returns the Android video surface set previusly.
	 *
	 * @return Android surface view
	 * @see #setVideoSurfaceView(SurfaceView)
	 */
	public SurfaceView getVideoSurfaceView()
	{
		return videoSurface;
	}

	/**
	 * Sets image iamge switcher. Must be set for image rendering.
	 *
	 * @param s UI image switcher compatible with Android version
	 */
	public void setImageSwitcher(ImageSwitcher s)
	{
		imageSwitcher = s;
		if (imageRenderer != null)
			imageRenderer.setImageSwitcher(s);
	}

	/**
	 * Returns the image switcher set previously.
	 *
	 * @return UI image switcher compatible with Android version
	 */
	public ImageSwitcher getImageSwitcher()
	{
		return imageSwitcher;
	}

	/**
	 * Returns the height (in pixels) of the playing media object, if a video.
	 *
	 * @return height
	 */
	public int getVideoHeight()
	{
		// delegate
		LocalRenderer p = getActiveRenderer();
		if (p != null)
		{
			// Only these two renderer types expose video dimensions; an image or no active
			// renderer yields 0.
			if (p instanceof AndroidRenderer)
				return ((AndroidRenderer) p).getVideoHeight();
			else if (p instanceof PCSRenderer)
				return ((PCSRenderer) p).getVideoHeight();
		}
		return 0;
	}

	/**
	 * Returns the width (in pixels) of the playing media object, if a video.
	 *
	 * @return width
	 */
	public int getVideoWidth()
	{
		// delegate
		LocalRenderer p = getActiveRenderer();
		if (p != null)
		{
			if (p instanceof AndroidRenderer)
				return ((AndroidRenderer) p).getVideoWidth();
			else if (p instanceof PCSRenderer)
				return ((PCSRenderer) p).getVideoWidth();
		}
		return 0;
	}

	/**
	 * Checks, if the given item can be rendered directly. Directly means that the item is not backed by any media server.
	 * Instead a direct media item URL is supplied. The direct media item URL can be rendered via the given item's protocol info.
	 */
	@Override
	protected boolean isDirectItemSupported(MediaResource item)
	{
		if (item != null)
		{
			MediaObjectMetadata obj_md = item.getMediaObjectMetadata();
			MediaResource res = obj_md.getDirectMediaItem();
			if (res != null)
			{
				// A direct item counts as supported only when the protocol and URL filters route
				// it to the PCS renderer; with no PCS renderer this is always false.
				if (pcsRenderer == getRendererForItem(res))
					return true;
			}
		}
		return false;
	}

	/**
	 * The getRendererForItem functionality is now expanded to treat some networked items apart.
	 */
	@Override
	protected LocalRenderer getRendererForItem(MediaResource item)
	{
		String protocolinfo = item.getProtocolInfo();
		String url = item.getUrl();

		// filters for video protocol
		String[] identifiers = { "m2ts", "mpeg-tts", "MPEG_TS", "MPTS", "vnd.apple.mpegurl", "video/mpeg",
				"AVC_MP4_BL_CIF15_AAC_520", "application/x-dtcp1" };
		// filters on URL suffix
		String[] urisuffix = { "isma", "ismv", ".ism/manifest", ".ism/Manifest", "isml/manifest", "isml/Manifest",
				".m3u8" };

		// Filters apply only when protocol info is non-empty and a PCS renderer exists; otherwise
		// selection falls back to the composite's default.
		if (!TextUtils.isEmpty(protocolinfo) && pcsRenderer != null)
		{
			for (String id : identifiers)
			{
				// Substring match, so "MPEG_TS" also matches profile names that merely contain it.
				if (protocolinfo.contains(id))
				{
					return pcsRenderer;
				}
			}
			for (String id : urisuffix)
			{
				// URL suffix check is case-sensitive, hence both "manifest" and "Manifest"
				// entries.
				if (url.endsWith(id))
				{
					return pcsRenderer;
				}
			}
		}

		// otherwise do the normal...
		return super.getRendererForItem(item);
	}

	@SuppressLint("NewApi")
	private Rect resolveDisplaySizeInLandscape(Context context)
	{
		// get resolution
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Level 17 and later report the full physical size including system bars; older levels
		// reach the hidden raw size by reflection, and anything else reports only the area
		// available to apps.
		if (Build.VERSION.SDK_INT >= 17)
		{
			display.getRealMetrics(displayMetrics);
		}
		else if (Build.VERSION.SDK_INT >= 14)
		{ // try via reflection
			try
			{
				Method mRawH = Display.class.getMethod("getRawHeight");
				Method mRawW = Display.class.getMethod("getRawWidth");
				int realWidth = (Integer) mRawW.invoke(display);
				int realHeight = (Integer) mRawH.invoke(display);
				displayMetrics.heightPixels = realHeight;
				displayMetrics.widthPixels = realWidth;
			}
			catch (Exception e)
			{
				display.getMetrics(displayMetrics);
			}
		}
		else
		{
			display.getMetrics(displayMetrics);
		}
		int h = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		int w = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Rect width is the longer side and height the shorter, e.g. 1080x1920 metrics give
		// Rect(0, 0, 1920, 1080).
		return new Rect(0, 0, h, w);
	}

}
