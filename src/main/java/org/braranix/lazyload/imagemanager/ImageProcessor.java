/*
 * Scales a bitmap to a fixed size and frees the source bitmap's pixels whenever a new bitmap was
 * produced.
 */
package org.braranix.lazyload.imagemanager;

import android.graphics.Bitmap;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.CustomException;

public class ImageProcessor{
	
	private static final String CLASS_NAME = "ImageProcessor";
	private static final String PACKAGE_NAME = "org.braranix.lazyload.imagemanager";

	public ImageProcessor() {
	}

	
	/**
	 * Throws CustomException on null input; otherwise the result is exactly width by height, so
	 * resizeBitmap(img, 100, 50) yields a bitmap 50 wide and 100 tall, scaled without filtering.
	 */
	public Bitmap resizeBitmap(Bitmap downloadedImage, int height, int width) throws CustomException {
		
		Bitmap scaledImage = null;
		if(downloadedImage == null){
			throw new CustomException("downloadedImage is null.");
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"in resize() downloaded image height:"+downloadedImage.getHeight()+
				" width: "+downloadedImage.getWidth()+
				" size: "+downloadedImage.getByteCount()); 
		// Bitmap.createScaledBitmap takes width before height.
		scaledImage = Bitmap.createScaledBitmap(downloadedImage, width, height, false);

		// createScaledBitmap can return the same object when the size already matches, and
		// recycling it would free the result, so only a distinct source is recycled; after that
		// the caller must not use downloadedImage.
		if(downloadedImage.equals(scaledImage)){
			//no op
		}
		else{
			downloadedImage.recycle();
		}
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,	"in resize() scaled image height:"+scaledImage.getHeight()+
				" width: "+scaledImage.getWidth()+
				" size: "+scaledImage.getByteCount()); 
		return scaledImage;
	}
	
}
