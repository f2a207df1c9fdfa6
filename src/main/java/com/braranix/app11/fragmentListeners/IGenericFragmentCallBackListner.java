/*
 * A wide callback contract in which every method except isAnimationComplete is a void
 * notification. Through setters such as setRendererBarDraggingState and setAnimationPermission,
 * the implementer takes state from the views as well as receiving events. Some events also appear
 * on narrower listeners, such as onDoubleTap, onSwipeUp and onPageSwiped; at this level, however,
 * onPageSwiped carries only the direction, not the page.
 */
package com.braranix.app11.fragmentListeners;

import android.view.MotionEvent;

import com.braranix.app11.customviews.CustomViewPager;

import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.renderer.IRenderer;

/** Callbacks from the main screen's fragments and views to the application's controller. */
public interface IGenericFragmentCallBackListner {

	void setSourceData(String source);

	void onSourceTapped(float touch);

	void dispatchSourceClick(float touch);

	void closeSourceView();

	void onRendererChanged();

	void onDefaultSelection();

	void rendererLost(IRenderer renderer);

	void onBnrRendererSelected(boolean isBnrRendererSelected);

	void onTabbarHandleClicked(boolean isBrowseViewOpen);

	void onAllRenderersDeselected();

	void onDiscovereredRendererAdded();

	void disableApplicationTouch(boolean enable);

	void onAddToPlayQueue(LazyListData metadata);

	void onSongAddedToPlayQueue(int position);

	void onPlayQueuePressed(boolean isPlayQueueOpened);

	void onPlayQueueorFavoriteIconClicked();

	void togglePlayQueueHeaderFragment(boolean isPlayQueHeaderVisible);

	void setPlayQueueClickedStatue(boolean isPlayQueueClicked);

	void onPlayQueueOpenAnimationComplete(boolean status);

	void hidePlayQueue(boolean alpha);

	void showPlayQueue();

	void smoothScrollPlayQueueToSelectedPosition();

	void updateViewPagerList();

	void onplayqueueClear();

	void notifyAdapter();

	void onNetRadioPlayItemClicked(MetaData selectedMetaData);

	void onPageSwiped(CustomViewPager.ViewPagerDirection pageDirection);

	/**
	 * Progress arrives here as an int, while ICustomSeekBarViewListener.getSongPlayPosition takes
	 * a float.
	 */
	void onSeekBarPositionChanged(int progress);

	void onDoubleTap();

	void onSwipeUp(MotionEvent event);

	void addToDeezerFavoriteTrack(String trackId);

	void removeFromDeezerFavoriteTrack(String trackId);

	void onSettingsImageClicked();

	void onRendererViewTransition(float y);

	void onBrowseWindowStateChange(boolean isOpen);

	void setRendererBarDraggingState(boolean draggingState);

	void setAnimationPermission(boolean blcoPermission);

	void setIsAnimationComplete(boolean isAnimationComplete);

	/**
	 * The only query in the interface; setIsAnimationComplete is its matching setter.
	 */
	boolean isAnimationComplete();

	void onSearchViewDownAnimationComplete();

	void onSearchViewUpAnimationComplete();
}
