/*
 * Lazily loads rows and images in a drag-sortable list, handing every call except touch handling
 * to a CustomListViewHelper built in the constructor. The owner calls init before data or images
 * arrive, so the helper holds the loader, adapter, backing list, image view id and drag handle id.
 * onTouchEvent keeps the first and latest Y of the current gesture in startEvent and moveEvent.
 * onOverScrolled reads them to tell a pull-down at the top from other over-scroll, and
 * overScrollBy lets the helper pick the vertical over-scroll limit. Scroll, drop, long-press,
 * network and count callbacks are logged and forwarded unchanged.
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

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.dragsort.DragSortListView;
import org.braranix.lazyload.dragsort.IDragDropListener;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

public class LazyDragSortListView extends DragSortListView implements ILazyListView, AbsListView.OnScrollListener,
		Constants, IDragDropListener {
	/**
	 * Built once in the constructor, so the overrides below never see it null.
	 */
	private CustomListViewHelper customListViewHelper;
	private static final String CLASS_NAME = "LazyDragSortListView";
	private static final String PACKAGE_NAME = "org.braranix.lazyload";
	/**
	 * Id of the ImageView that loadImage looks up inside a visible row; it is set only by init.
	 */
	private int imageViewId;
	/**
	 * Y of the current gesture's first ACTION_MOVE, or null when no finger is moving; while it is
	 * null, onOverScrolled forwards its values unchanged.
	 */
	private PointF startEvent;
	/**
	 * Y of the latest ACTION_MOVE; compared with startEvent.y to get the direction of the gesture.
	 */
	private float moveEvent;

	public LazyDragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView(Context context, AttributeSet attrs)");
		customListViewHelper = new CustomListViewHelper(this, context);
	}

	/**
	 * Keeps the image view id for loadImage, then hands everything to the helper; call it before
	 * addData or loadImage.
	 */
	@Override
	public void init(ILazyDataLoader lazyDataLoader, LazyListConfigurator lazyListConfigurator,
			IImageProcessor imageProcessor, ArrayAdapter<LazyListData> lazyListAdapter,
			List<LazyListData> listLazyDataWrapper, int imageViewId, int dragHandleID) {
		this.imageViewId = imageViewId;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : init()");
		// This view passes itself as the list it drives and as its drag-drop listener.
		customListViewHelper.init(lazyDataLoader, lazyListConfigurator, imageProcessor, lazyListAdapter,
				listLazyDataWrapper, imageViewId, dragHandleID, this, this);
	}

	@Override
	public int getImageViewHeight() {
		return customListViewHelper.getImageViewHeight();
	}

	@Override
	public int getImageViewWidth() {
		return customListViewHelper.getImageViewWidth();
	}

	/**
	 * listDataInChunks must not be null, because its size is read for the log before the helper is
	 * called.
	 */
	@Override
	public void addData(int totalCount, List<LazyListData> listDataInChunks) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : addData : total count "+ totalCount +"listDataInChunks size  = "+listDataInChunks.size());
		customListViewHelper.addData(totalCount, listDataInChunks);
	}

	@Override
	public void cancelImageLoading() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : cancelImageLoading()");
		customListViewHelper.cancelImageLoading();
	}

	@Override
	public void loadImage(int imageIndex, Bitmap logoImage, LazyListData data) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : loadImage()");
		// imageIndex is the adapter position, so it is offset by the first visible position to get
		// the child index. If that row is off screen the view is null and the helper gets a
		// null ImageView.
		View view = this.getChildAt(imageIndex - this.getFirstVisiblePosition());
		ImageView logo = null;

		// Example: imageIndex 12 with first visible position 10 reads child 2; with first visible
		// position 14 the index is -2 and getChildAt returns null.
		if (view != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : loadImage() view != null");
			logo = (ImageView) view.findViewById(imageViewId);
		}
		customListViewHelper.loadImage(imageIndex, logoImage, logo, data);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : FirstVisibleItem-- " + firstVisibleItem
				+ "VisibleCount" + visibleItemCount + "+totalItemCount" + totalItemCount);

		customListViewHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Scroll State" + scrollState);
		customListViewHelper.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void networkStateChanged(boolean wifiState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : networkStateChanged() to " + wifiState);
		customListViewHelper.networkStateChanged(wifiState);
	}

	@Override
	public void onItemDropped() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : onItemDropped");
		customListViewHelper.onItemDropped();
	}

	@Override
	public void onItemLongPressed() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : onLongClicked");
		customListViewHelper.onItemLongPressed();
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : onOverScrolled ScrollX=" + scrollX
				+ "  ScrollY=" + scrollY + "  clampedX=" + clampedX + "  ClampedY" + clampedY);
		// At scroll offset 0 during a gesture, the helper hears only about a downward drag, passed
		// as scrollY -1; an upward or still finger sends it nothing. Example: start 200 and latest
		// 260 sends -1, while start 200 and latest 150 sends no call.
		if (scrollY == 0 && startEvent != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "SCROLL EVENT:" + startEvent.y + " " + moveEvent);
			// at the top while dragging downwards: report a pull-down
			if (startEvent.y < moveEvent)
				customListViewHelper.onOverScrolled(scrollX, -1, clampedX, clampedY);
		} else {
			customListViewHelper.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}

		// super runs on every path, so the helper only observes and never replaces the normal
		// over-scroll.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : overScrolledBy scrollY=" + scrollY
				+ " is TouchEvenet=" + isTouchEvent);
		// The helper's return value replaces maxOverScrollY; every other argument reaches super
		// unchanged.
		int newmaxOverScrollY = customListViewHelper.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				newmaxOverScrollY, isTouchEvent);
	}

	@Override
	public void setTotalCount(int totalCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : setTotalCount");
		customListViewHelper.setTotalCount(totalCount);
	}

	@Override
	public void incrementTotalCount() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : incrementTotalCount");
		customListViewHelper.incrementTotalCount();

	}

	@Override
	public void decrementTotalCount() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LazyDragSortListView : decrementTotalCount");
		customListViewHelper.decrementTotalCount();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only records the gesture and always passes the event to super, so drag-sort handling is
		// unchanged. startEvent is set on the first ACTION_MOVE rather than on ACTION_DOWN, and it
		// is cleared on UP or CANCEL so the next gesture starts fresh.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onAction UP" + this.getFirstVisiblePosition());
			startEvent = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startEvent == null) {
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
}
