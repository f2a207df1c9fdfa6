/*
 * Keeps a small drag state. startDrag records the source position and dims the row. While the
 * state is DRAGGING, the list intercepts every touch: moves scroll it, and a lift or a cancel ends
 * the drag. stopDrag restores the row, resets the state, reports the source and target positions
 * to the drop listener, and then notifies the drag-drop listener.
 */
package org.braranix.lazyload.dragsort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to a new place: its DragSortController starts a drag on a row's
 * handle, the row is shown lifted while the finger moves (the list scrolls when the finger comes
 * near its top or bottom edge), and on release the DropListener gets the row's old and new
 * positions. The IDragDropListener hears when a drag starts and when the row is dropped.
 */
public class DragSortListView extends ListView {

	/** Told the old and new position of a dropped row. */
	public interface DropListener {
		void drop(int from, int to);
	}

	/** getDragState() while no row is dragged. */
	public static final int IDLE = 0;
	/** getDragState() while a row is dragged. */
	public static final int DRAGGING = 4;

	/**
	 * Opacity of the dragged row; stopDrag sets it back to 1.
	 */
	private static final float LIFTED_ALPHA = 0.5f;

	private DropListener dropListener;
	private IDragDropListener dragDropListener;
	private DragSortController floatViewManager;
	private boolean dragEnabled = true;
	private boolean canDrag = true;
	private boolean isFlinged;
	/**
	 * A third by default: on a 900-pixel list the scroll zones are the top and bottom 300 pixels.
	 */
	private float dragScrollStart = 1.0f / 3.0f;
	private int dragState = IDLE;
	/**
	 * Source position of the running drag. It is reported to the drop listener as the from value
	 * and is also the target on cancel.
	 */
	private int srcPos = INVALID_POSITION;
	private View liftedView;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
	}

	public void setDragDropListener(IDragDropListener dragDropListener) {
		this.dragDropListener = dragDropListener;
	}

	public void setFloatViewManager(DragSortController floatViewManager) {
		this.floatViewManager = floatViewManager;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/** Whether a drag may start; the drag-drop listener may refuse it while the drag starts. */
	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}

	public void setIsFlinged(boolean isFlinged) {
		this.isFlinged = isFlinged;
	}

	/** The share of the list's height, at its top and bottom, in which a dragged row scrolls it. */
	public void setDragScrollStart(float dragScrollStart) {
		this.dragScrollStart = dragScrollStart;
	}

	public int getDragState() {
		return dragState;
	}

	/**
	 * Lifts the row at the position, when dragging is enabled and the drag-drop listener lets it.
	 *
	 * @return whether the drag started
	 */
	public boolean startDrag(int position) {
		// Refuses a second drag while one is running, and any drag when no controller has been
		// set.
		if (!dragEnabled || dragState != IDLE || position == INVALID_POSITION || floatViewManager == null) {
			return false;
		}
		// Reset before the listener runs, so only a setCanDrag(false) made inside
		// onItemLongPressed can refuse this drag.
		canDrag = true;
		if (dragDropListener != null) {
			dragDropListener.onItemLongPressed();
		}
		if (!canDrag) {
			return false;
		}
		srcPos = position;
		dragState = DRAGGING;
		isFlinged = false;
		// Only a visible row has a child view. Otherwise nothing is dimmed, but the drag still
		// starts.
		liftedView = getChildAt(position - getFirstVisiblePosition());
		if (liftedView != null) {
			liftedView.setAlpha(LIFTED_ALPHA);
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting while dragging keeps child rows from taking the moves and the lift.
		return dragState == DRAGGING || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragState != DRAGGING) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			dragScroll((int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// A lift outside every row drops at the first visible row when the finger is above the
			// top, and at the last visible row otherwise.
			int to = pointToPosition((int) event.getX(), (int) event.getY());
			stopDrag(to == INVALID_POSITION ? (event.getY() < 0 ? getFirstVisiblePosition()
					: getLastVisiblePosition()) : to);
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel drops the row where it started, so listeners still hear a drop, with from
			// equal to to.
			stopDrag(srcPos);
			break;
		}
		return true;
	}

	private void dragScroll(int y) {
		// Scrolling grows with depth into a zone. With height 900 the edge is 300: a finger at y
		// 100 scrolls by -200, and at y 850 by 850 - 900 + 300 = 250.
		int edge = (int) (getHeight() * dragScrollStart);
		if (y < edge) {
			scrollListBy(y - edge);
		} else if (y > getHeight() - edge) {
			scrollListBy(y - getHeight() + edge);
		}
	}

	private void stopDrag(int to) {
		// The state returns to IDLE before the listeners run, so a listener may start a new drag.
		dragState = IDLE;
		if (liftedView != null) {
			liftedView.setAlpha(1f);
			liftedView = null;
		}
		if (dropListener != null) {
			dropListener.drop(srcPos, to);
		}
		if (dragDropListener != null) {
			dragDropListener.onItemDropped();
		}
	}
}
