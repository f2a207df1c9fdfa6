/*
 * Every callback except onBrowseViewCellTouched, onClearPlayqueue and mockDeleteMessage carries
 * the LazyListData of the row concerned. The delete click also passes the row's position and its
 * view.
 */
package com.braranix.app11.customviews;

import android.view.View;

import org.braranix.lazyload.LazyListData;

/** Callbacks of the slide buttons (delete, add to play queue, favourite) on list rows. */
public interface ICustomSlideButtonListener {

	void onDeleteSelected(LazyListData lazyListData);

	void onAddToPlayQueueSelected(LazyListData lazyListData);

	void onAddToDeezerFavorite(LazyListData lazyListData);

	void onDeletedButtonClicked(LazyListData lazyListData, int position, View convertView);

	void onBrowseViewCellTouched(String message, boolean isNotificationNeeded);

	void onClearPlayqueue();

	void mockDeleteMessage();
}
