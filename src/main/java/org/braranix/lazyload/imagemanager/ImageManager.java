package org.braranix.lazyload.imagemanager;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.cytarex.logmanager.JLogger;
import org.braranix.cachemanagement.CacheManager;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * ImageManager takes care of fetching a Bitmap from a url or a local uri.
 * 
 */
public class ImageManager implements Constants {

	private Context context;
	private static final String CLASS_NAME = "ImageManager";
	private static final String PACKAGE_NAME = "org.braranix.lazyload.imagemanager";
	private ImageProcessor imageProcessor;
	private ContentResolver	contentResolver;
	/**
	 * Using CacheManager to cache the downloaded bitmaps.
	 * @see org.braranix.cachemanagement.CacheManager
	 */
	private CacheManager cacheManager;

	/**
	 * CacheManager is a shared singleton. Setting its directory here changes it for every user of
	 * that singleton, and failures are only logged.
	 */
	public ImageManager(Context context, File diskCacheDirectory,ContentResolver contentResolver) {
		this.context = context;
		cacheManager = CacheManager.getInstance();
		try{
			if(cacheManager!=null){
				cacheManager.setCacheDirectory(diskCacheDirectory);
			}
		}
		catch(Exception exception) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "ImageManager : Exception " + exception.toString());
		}
		this.contentResolver = contentResolver;
		imageProcessor = new ImageProcessor();
	}

	/**
	 * This method will return the fetched bitmap, or null if it could not be loaded.
	 * 
	 * @param imageProcessor
	 * @param imgUrl image url or local uri
	 * @param itemId must not be null
	 * @param isWifiEnabled
	 * @param isViewPagerMode
	 * @return Bitmap
	 */
	public Bitmap fetchImage(IImageProcessor imageProcessor, String imgUrl, String itemId, boolean isWifiEnabled,boolean isViewPagerMode) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "fetchImage():"+imgUrl);
		Bitmap bitmap = null;
		if (itemId != null) {
			if (imgUrl != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "imageUrl != null");
				ImageLoader imageLoader = new ImageLoader(context,contentResolver);
				if (imgUrl.startsWith("http")) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "http");
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isWifiEnabled");
					bitmap = imageLoader.loadImageFromURL(imgUrl,isViewPagerMode);
				} 
				else {
					bitmap = imageLoader.loadImageFromURI(imgUrl, isViewPagerMode);
				}
				
				if(bitmap!=null){
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Image downloaded successfully. Now adding to cache.");
				}
				else{
					return null;
				}

			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ImageLoaderTask : image url "+bitmap);
			return bitmap;
		}
		else{
			// A null itemId is rejected even when imgUrl is null.
			throw new CustomException("itemId is null.");
		}
	}
}
