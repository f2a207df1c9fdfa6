/*
 * CustomViewPager calls onPageSwiped with the new position, that page's data and the direction. It
 * calls onSwipeUp with the up event of an upward fling, and forwards heart clicks unchanged.
 */
package com.braranix.app11.fragmentListeners;

import android.view.MotionEvent;

import com.braranix.app11.customviews.CustomViewPager;

import org.braranix.lazyload.LazyListData;

/** Callbacks from CustomViewPager to the now-playing fragment. */
public interface ICustomViewPagerListener {

	void onPageSwiped(int position, LazyListData selectedListData, CustomViewPager.ViewPagerDirection viewPagerDirection);

	void onDoubleTap();

	void setSourceName(String name);

	void onDeezerHeartClicked(boolean isFilledHeart, String trackId);

	void onSwipeUp(MotionEvent event);
}
