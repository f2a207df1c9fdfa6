package org.braranix.lazyload;

import android.graphics.Bitmap;

/**
 * This interface is implemented by the external class which uses this
 * LazyListView.
 */
public interface ILazyDataLoader {

	/**
	 * Called whenever the listview is scrolled and checks for more items.This
	 * can be used for cancelling any pending callbacks to listview.
	 */
	void onListViewScrolling();

	/**
	 * Launches the asynctask for loading chunk of items in background.
	 * 
	 * @param customListView
	 *            Instance of lazylistview. Passed in order to make generic.
	 * @param dataCount
	 *            Indicates the number of data which should be loaded. This can
	 *            be gotten as a configuration setting for lazylistview.
	 */
	void loadData(ILazyListView customListView, int dataCount);

	/**
	 * Recieves notification from listview that item is being dropped at new
	 * location after drag operation is performed on the item.
	 * 
	 * @param droppedIndex
	 *            Index of dropped item at old position.
	 * @param actualIndex
	 *            The index where the dropped item is actually placed.
	 */
	void onItemDropped(int droppedIndex, int actualIndex);

	/**
	 * Recieves notification from listview that the list is being over
	 * scrolled.
	 */
	void onListViewOverScrolled();

	/**
	 * Notifies the data loader that first item in the list is moved up or
	 * deleted.
	 */
	void onListViewFirstItemMovedUp();

	/**
	 * Notifies that logo is downloaded for one chunk or listview row
	 * 
	 * @param listView
	 *            The listview which requested the logo.
	 * @param indexOfLogoInList
	 *            Absolute position of the item in list view. This may be
	 *            different from position of this item in the list view at the
	 *            time of callback.
	 * @param logoImageBitmap
	 *            Image associated with the item.
	 * @param lazyListData
	 *            Data of the item the logo belongs to.
	 */
	void onImageDownload(final ILazyListView listView,final int indexOfLogoInList, 
			Bitmap logoImageBitmap, LazyListData lazyListData);

	/**
	 * Checks whether the running asynctask for loading data is interrupted.
	 * 
	 * @return Returns true if interrupted. Returns false if not interrupted.
	 */
	boolean isTaskInterrupted();
	/**
	 * Sets whether the task is interrupted or not.
	 * 
	 * @param isTaskInterrupted
	 *            Indicates whether loading files task was interrupted.
	 */
	void setTaskInterrupted(boolean isTaskInterrupted);
}
