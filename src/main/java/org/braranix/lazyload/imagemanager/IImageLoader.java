package org.braranix.lazyload.imagemanager;

import android.graphics.Bitmap;

import org.braranix.lazyload.LazyListData;

/**
 * Implemented by callers of the image loading code; the interrupt flag is read and set through
 * this interface, separate from Thread interruption.
 */
public interface IImageLoader {
	/**
	 * 
	 * Callback invoked once the image has been downloaded.
	 * 
	 * @return void
	 */
	public void onImageDownload(Bitmap downloadedBitmap, LazyListData imageUrlHolder);

	/**
	 * 
	 * interrupt will come from parent thread. This method will return if
	 * current thread is interrupted
	 * 
	 * @return boolean
	 */
	public boolean isTaskInterrupted();

	/**
	 * 
	 * set task state to true or false.
	 * 
	 * @return void
	 */
	public void setTaskInterrupted(boolean isInterrupted);

}
