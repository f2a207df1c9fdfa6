/*
 * Works as a plain ListView version of the lazy list, forwarding loading, image, scroll, network,
 * over-scroll and count calls to a CustomListViewHelper made in the constructor. Where the drag
 * version passes a drag-drop listener, it passes null. Touch handling keeps the first and latest Y
 * of each gesture; onScroll uses them to report an upward finger movement of more than 30 px, and
 * onOverScrolled uses them to report a pull-down at the top. It also records whether the list is
 * idle, which getScrollState returns. init must run before data or images are handed in.
 */
package org.braranix.lazyload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

public class LazyListView extends ListView implements ILazyListView,
		AbsListView.OnScrollListener, Constants {
	/**
	 * Built once in the constructor, so the overrides never see it null.
	 */
	private CustomListViewHelper customListViewHelper;
	private static final String CLASS_NAME = "LazyListView";
	private static final String PACKAGE_NAME = "org.braranix.lazyload";
	/**
	 * True before any scroll-state report and while the last reported state is idle.
	 */
	private boolean isScrolling = true;
	public LazyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView(Context context, AttributeSet attrs)");
		customListViewHelper = new CustomListViewHelper(this, context);
	}

	/**
	 * Row ImageView id set by init, used by loadImage to find the logo in a visible row.
	 */
	private int imageLogoId;

	@Override
	public void init(ILazyDataLoader lazyDataLoader,
			LazyListConfigurator lazyListConfigurator,
			IImageProcessor imageProcessor,
			ArrayAdapter<LazyListData> arrayAdapter,
			List<LazyListData> listLazyDataWrapper, int imageViewId,
			int dragHandleID) {
		imageLogoId = imageViewId;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyListView : init()");
		customListViewHelper.init(lazyDataLoader, lazyListConfigurator,
				imageProcessor, arrayAdapter, listLazyDataWrapper, imageLogoId,
				dragHandleID, this, null);
	}

	@Override
	public int getImageViewHeight() {
		return customListViewHelper.getImageViewHeight();
	}

	@Override
	public int getImageViewWidth() {
		return customListViewHelper.getImageViewWidth();
	}

	@Override
	public void addData(int totalCount, List<LazyListData> listDataInChunks)
			throws CustomException {
		// listDataInChunks must not be null, because its size is read for logging first.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : addData : total count " + totalCount
						+ "listDataInChunks size  = "
						+ listDataInChunks.size());
		customListViewHelper.addData(totalCount, listDataInChunks);
	}

	@Override
	public void cancelImageLoading() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : cancelImageLoading()");
		customListViewHelper.cancelImageLoading();
	}

	@Override
	public void loadImage(int imageIndex, Bitmap logoImage, LazyListData data) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyListView : loadImage()");
		// The index is the adapter position, so it is offset by the first visible position to get
		// the child index. A row that is not on screen gives a null ImageView to the helper.
		View view = this.getChildAt(imageIndex - this.getFirstVisiblePosition());
		ImageView logo = null;

		// Example: imageIndex 7 with first visible position 5 reads child 2; a row scrolled off
		// screen gives null, and the helper is still called.
		if (view != null) {
			logo = (ImageView) view.findViewById(imageLogoId);
		}
		customListViewHelper.loadImage(imageIndex, logoImage, logo, data);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyListView : FirstVisibleItem-- " + firstVisibleItem + "VisibleCount" + visibleItemCount + "+totalItemCount");
	    // finger moved up by more than 30px since the drag began
	    if(startEvent != null){
		    // Fires on every onScroll while the gesture stays past the threshold, not just once.
		    // Example: start 400 and latest 360 is 40 px up and fires; latest 380 is only 20 px up
		    // and does not.
		    if((startEvent.y>moveEvent) && (startEvent.y-moveEvent > 30)){
		    	customListViewHelper.onListViewFirstItemMovedUp();
			    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "remove SearchBar"+(moveEvent-startEvent.y));
		    }
	    }
	    // Forwarded on every call after the move-up check, whether or not that check fired.
	    customListViewHelper.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
	}

	/**
	 * startEvent is null outside a gesture and set at its first move; moveEvent is the latest move
	 * Y. onScroll and onOverScrolled both read them.
	 */
	private PointF startEvent;
	private float moveEvent;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyListView : Scroll State" + scrollState);
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			isScrolling = true;
        }else{
			isScrolling = false;
        }
	    customListViewHelper.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void networkStateChanged(boolean wifiState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : networkStateChanged() to " + wifiState);
		customListViewHelper.networkStateChanged(wifiState);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : onOverScrolled ScrollX=" + scrollX
						+ "  ScrollY=" + scrollY + "  clampedX=" + clampedX
						+ "  ClampedY" + clampedY);
		// At offset 0 during a gesture, only a downward drag is passed on, as scrollY -1. For
		// example, start 100 and latest 180 sends -1, while an upward drag sends the helper
		// nothing.
		if (scrollY == 0 && startEvent != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SCROLL EVENT:" + startEvent.y + " " + moveEvent);
			if(startEvent.y<moveEvent)
				customListViewHelper.onOverScrolled(scrollX, -1, clampedX,
					clampedY);
		}else{
			customListViewHelper.onOverScrolled(scrollX, scrollY, clampedX,
					clampedY);
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : overScrolledBy scrollY=" + scrollY
						+ "scrollRangeY" + scrollRangeY + " is TouchEvenet="
						+ isTouchEvent);
		// The helper decides the vertical over-scroll limit, and super receives it in place of
		// maxOverScrollY.
		int newmaxOverScrollY = customListViewHelper.overScrollBy(deltaX,
				deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, newmaxOverScrollY,
				isTouchEvent);
	}

	@Override
	public void setTotalCount(int totalCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : setTotalCount");
		customListViewHelper.setTotalCount(totalCount);
	}

	@Override
	public void incrementTotalCount() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : setTotalCount");
		customListViewHelper.incrementTotalCount();

	}

	@Override
	public void decrementTotalCount() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LazyListView : setTotalCount");
		customListViewHelper.decrementTotalCount();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// startEvent is taken at the first ACTION_MOVE and cleared on UP or CANCEL; the event
		// always continues to ListView's own handling.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_UP:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onAction UP"+this.getFirstVisiblePosition());
			startEvent = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if(startEvent == null){
				startEvent = new PointF(0, event.getY());
			}

			moveEvent = event.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
			startEvent = null;
			break;
		}

		boolean ret = super.onTouchEvent(event);
		return ret;
	}
	/**
	 * Returns true when idle and false while touch-scrolling or flinging.
	 */
	public boolean getScrollState() {
		return isScrolling;
	}
}
