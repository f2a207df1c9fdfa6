package com.braranix.app11.customviewHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.braranix.lazyload.LazyListData;

/**
 * Interface to create event on "slide page" on listview TO display next level
 * categories
 */
public interface IBrowseListViewListener {
    /**
     * topHalf, botomHalf and snapShot are null and selectedRowHeight is 0 for non-directory rows;
     * for directory rows botomHalf may still be null.
     */
    void onItemClicked(Drawable listViewSelectionImage, int selectedRowHeight, Bitmap topHalf, Bitmap botomHalf,
            Bitmap snapShot, LazyListData lazyListData);

    void onSearchClicked();

    void onHeaderClicked(BrowseListHolder holder);

}
