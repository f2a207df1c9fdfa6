/*
 * Each click callback hands back the BrowseListHolder of the list it came from. Directory and file
 * clicks also pass the tapped row's LazyListData; header and search clicks carry no row.
 */
package com.braranix.app11.fragmentListeners;

import com.braranix.app11.customviewHelper.BrowseListHolder;

import org.braranix.lazyload.LazyListData;

/** Callbacks from CustomBrowseViewController to the fragment showing the list. */
public interface ICustomBrowseListViewListener {

	void onDirectoryClicked(BrowseListHolder browseListHolder, LazyListData lazyListData);

	void onFileClicked(BrowseListHolder browseListHolder, LazyListData lazyListData);

	void onHeaderViewClicked(BrowseListHolder browseListHolder);

	void onHolderObjectUpdated(BrowseListHolder browseListHolder);

	void onSearchClicked();

	void onSplitAnimationStarted();

	void onSplitAnimationCompleted();
}
