/*
 * Feeds a NowPlayingAdapter from its own copy of the page list and turns page selections into
 * onPageSwiped calls with a NEXT or PREVIOUS direction. The direction is relative to the last
 * reported position, kept in currentPosition. A GestureDetector, fed from both touch paths, adds
 * double-tap and upward-fling callbacks. The adapter is built on the first load and reused after
 * that with its data replaced, and the pager and adapter share the same pages list.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.adapters.NowPlayingAdapter;
import com.braranix.app11.customviewHelper.INowPlayingAdapterCallbackListener;
import com.braranix.app11.fragmentListeners.ICustomViewPagerListener;

import java.util.ArrayList;
import java.util.List;

import org.braranix.lazyload.LazyListData;

/**
 * The now-playing pager: one page per track around the playing one (NowPlayingAdapter). A swipe to
 * another page, a double tap and an upward fling go to the listener.
 */
public class CustomViewPager extends ViewPager implements INowPlayingAdapterCallbackListener {

	public enum ViewPagerDirection {
		NEXT, PREVIOUS
	}

	private List<LazyListData> pages = new ArrayList<LazyListData>();
	private NowPlayingAdapter adapter;
	private ICustomViewPagerListener listener;
	private int currentPosition;
	/**
	 * Set for the duration of a load, so the page selection caused by its own setCurrentItem is
	 * not reported as a swipe.
	 */
	private boolean isLoading;
	private boolean isPreviousEnabled = true;
	private final GestureDetector gestureDetector;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The page callbacks live in a listener of their own: as the pager's own methods, an
		// onPageScrolled(int, float, int) would override ViewPager's, which must run.
		addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				if (listener != null) {
					listener.onDoubleTap();
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
				// Screen y grows downward, so an upward fling has a negative velocityY; it must
				// also be mostly vertical. Velocities (200, -900) count as a swipe up, while
				// (-900, -200) do not.
				if (listener != null && velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
					listener.onSwipeUp(up);
					return true;
				}
				return false;
			}
		});
	}

	public void setListener(ICustomViewPagerListener listener) {
		this.listener = listener;
	}

	public void loadCustomViewPagerData(List<LazyListData> data, int position) {
		isLoading = true;
		// Copied so that later changes to the caller's list do not alter the pages the adapter
		// shows.
		pages = new ArrayList<LazyListData>(data);
		if (adapter == null) {
			adapter = new NowPlayingAdapter(getContext(), pages);
			adapter.setCallBackListner(this);
			setAdapter(adapter);
		} else {
			adapter.setData(pages);
			adapter.notifyDataSetChanged();
		}
		// currentPosition is set before setCurrentItem, so any selection callback sees the new
		// position as already current.
		currentPosition = position;
		setCurrentItem(position, false);
		isLoading = false;
	}

	public void clearCustomViewPagerViews() {
		if (adapter != null) {
			pages = new ArrayList<LazyListData>();
			adapter.setData(pages);
			adapter.notifyDataSetChanged();
		}
	}

	public LazyListData getCurrentViewPagerData() {
		int position = getCurrentItem();
		// Returns null when the list is empty, or when it was cleared while the pager still points
		// past its end.
		return position < pages.size() ? pages.get(position) : null;
	}

	@Override
	public void setSourceNameText(String sourceName) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView sourceText = (TextView) getChildAt(i).findViewById(R.id.sourceNameTextView);
			// A null name leaves every page's text as it was; pages without the text view are
			// skipped.
			if (sourceText != null && sourceName != null) {
				sourceText.setText(sourceName);
			}
		}
	}

	@Override
	public void onDeezerHeartClicked(boolean isHearted, String trackId) {
		if (listener != null) {
			listener.onDeezerHeartClicked(isHearted, trackId);
		}
	}

	public void setDeezerHeartImage(boolean isFilled, int trackId) {
		if (adapter != null) {
			adapter.setDeezerHeartImage(isFilled, trackId);
		}
	}

	public void disableDeezerHeartImage() {
		// Does nothing when there is one page or none.
		if (adapter != null && pages.size() > 1) {
			adapter.disableDeezerHeartImage();
		}
	}

	/** With previous disabled a swipe back to an earlier page springs back. */
	public void enableDisablePrevious(boolean isEnabled) {
		isPreviousEnabled = isEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The detector sees events on both the intercept path and the touch path, so gestures
		// register whether a child or the pager itself ends up handling the touch.
		gestureDetector.onTouchEvent(event);
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	private void onPageChanged(int position) {
		if (isLoading || position == currentPosition || position >= pages.size()) {
			return;
		}
		// Snaps back. With currentPosition 3 and previous disabled, a swipe to 2 calls
		// setCurrentItem(3). That call's own onPageSelected(3) then returns early, because 3
		// already equals currentPosition.
		if (position < currentPosition && !isPreviousEnabled) {
			setCurrentItem(currentPosition, true);
			return;
		}
		ViewPagerDirection direction = position > currentPosition ? ViewPagerDirection.NEXT : ViewPagerDirection.PREVIOUS;
		currentPosition = position;
		if (listener != null) {
			listener.onPageSwiped(position, pages.get(position), direction);
		}
	}
}
