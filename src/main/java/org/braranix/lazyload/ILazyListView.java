package org.braranix.lazyload;

import android.graphics.Bitmap;
import android.widget.ArrayAdapter;

import java.util.List;

import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.utilities.CustomException;

/**
 * Interface class for LazyListView which provides methods for data loading,
 * data addition and cancellation of image loading.
 */
public interface ILazyListView {

	/**
	 * Handles the wifi state change.
	 * 
	 * @param isWifiEnabled
	 *            Set true if wifi is connected. False when its disconnected.
	 */
	void networkStateChanged(boolean isWifiEnabled);

	/**
	 * Initializes configurator values, ILazyDataLoader, ImageProcessor, Adapter
	 * for the listview and arraylist of data.
	 * 
	 * @param lazyDataLoaderEnabled
	 *            Custom implementation for loading chunck of data
	 * @param lazyListConfigurator
	 *            Configuration settings for lazyload listview.
	 * @param imageProcessor
	 *            ImageProcessor custom implementation which processes image
	 *            from device cache.
	 * @param lazyListAdapter
	 *            Custom adapter for the lazyload listview.
	 * @param listLazyData
	 *            Arraylist of data for binding with listview.
	 * @param imageViewId
	 *            ID of the imageview in listview row layout which defines the
	 *            image displayed for each row.
	 * @param dragHandleId
	 *            ID of the image which is used as drag handle.
	 */
	void init(ILazyDataLoader lazyDataLoaderEnabled,
			LazyListConfigurator lazyListConfigurator,
			IImageProcessor imageProcessor,
			ArrayAdapter<LazyListData> lazyListAdapter,
			List<LazyListData> listLazyData, int imageViewId, int dragHandleId);

	/**
	 * Invoked when logo image is downloaded for an item.
	 * 
	 * @param imageIndex
	 *            Index of the image in LazyListData arraylist
	 * @param logoImage
	 *            Promotion image related to item.
	 * @param data
	 *            Browse data which represents the current row.
	 */
	void loadImage(int imageIndex, Bitmap logoImage, LazyListData data);

	/**
	 * Adds some chunk of data to the arraylist.
	 * 
	 * @param totalCount
	 *            Indicates the total number of data. This information is used
	 *            by CustomListViewHelper to determine whether more data can be
	 *            requested by the lazyload library.
	 * @param lazyData
	 *            List of data which should be added to listlazyData
	 * @throws CustomException
	 *             When the data could not be added.
	 */
	void addData(int totalCount, List<LazyListData> lazyData)
			throws CustomException;

	/**
	 * Pauses image loading when user navigates out of the current screen or
	 * enters into search.
	 */
	void cancelImageLoading();

	/**
	 * Returns the height of image view in the listview layout.
	 * 
	 * @return Returns in pixels.
	 */
	int getImageViewHeight();

	/**
	 * Returns the width of image view in the listview layout.
	 * 
	 * @return Returns in pixels.
	 */
	int getImageViewWidth();

	/**
	 * Increments total count.
	 */

	void incrementTotalCount();

	/**
	 * Decrements total count.
	 */
	void decrementTotalCount();

	/**
	 * Sets total count.
	 */
	void setTotalCount(int totalCount);
}
