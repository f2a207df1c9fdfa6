package org.braranix.lazyload.imagemanager;

import android.graphics.Bitmap;

import org.braranix.utilities.CustomException;

/**
 * Implementations get the shared ImageProcessor so they can resize or otherwise transform a
 * downloaded bitmap.
 */
public interface IImageProcessor {

	/**
	 * takes dowloaded bitmap and image processor
	 * 
	 * @param downloadedImage
	 * @param processor
	 * @return processed bitmap
	 */
	public Bitmap doProcessing(Bitmap downloadedImage, ImageProcessor processor) throws CustomException;

}
