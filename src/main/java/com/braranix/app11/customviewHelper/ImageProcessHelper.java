/*
 * Stateless bitmap helpers: a cover-and-crop scaler for album art, a fit-inside scaler for station
 * logos, and a grey filter with an optional cheap blur. Each result is computed only from the
 * arguments given.
 */
package com.braranix.app11.customviewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Builds the now-playing backdrop from album art: resized, grey and, for small images, blurred. */
public class ImageProcessHelper {

	/** Scales the image to cover height x width, keeping its aspect, and crops the middle. */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int height, int width) {
		// Null or a non-positive size gives null.
		if (bitmap == null || height <= 0 || width <= 0) {
			return null;
		}
		// The larger of the two ratios makes both sides cover the target. For example, a 300x200
		// image into 100x100 uses max(0.333, 0.5) = 0.5, scales to 150x100, and crops from x = 25,
		// y = 0.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// The max stops rounding from leaving a side one pixel short of the crop size.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
				Math.max(height, Math.round(bitmap.getHeight() * scale)), true);
		return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
	}

	/** Scales a station logo to fit inside height x width, keeping its aspect. */
	public static Bitmap getResizedBitmapNetRadio(Bitmap bitmap, int height, int width) {
		if (bitmap == null || height <= 0 || width <= 0) {
			// Unlike getResizedBitmap, bad input returns the bitmap as given, null included.
			return bitmap;
		}
		// The smaller ratio lets the whole logo fit: 300x200 into 100x100 gives 0.333 and 100x67.
		// max(1) keeps each side at least one pixel.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	/** A grey copy of the image; blurred first (scaled down and up again) when isBlur is set. */
	public static Bitmap toBlurAndGrayScale(Context context, Bitmap bitmap, boolean isBlur) {
		// bitmap must not be null.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap source = bitmap;
		if (isBlur) {
			// The blur shrinks the image to an eighth, for example 800x600 to 100x75, then filters
			// it back up. max(1) keeps tiny images valid.
			Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true);
			source = Bitmap.createScaledBitmap(small, width, height, true);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 maps every colour to its grey.
		colorMatrix.setSaturation(0);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
