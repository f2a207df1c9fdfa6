/*
 * Listens to touches and, when a finger goes down on a row's drag handle, asks the list to start
 * dragging that row; the list then runs the rest of the drag. The settings are plain fields read
 * at touch time, so a change applies from the next touch.
 */
package org.braranix.lazyload.dragsort;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts drags on its DragSortListView: a touch that goes down on the drag handle of a row (the
 * view with the drag handle id, or the whole row when no id is set) lifts that row. Sorting off
 * means no row is lifted.
 */
public class DragSortController implements View.OnTouchListener {

	/** Drag init mode: the drag starts when the finger goes down on the handle. */
	public static final int ON_DOWN = 0;

	private final DragSortListView listView;
	private int dragHandleId;
	private int clickRemoveId;
	private boolean removeEnabled;
	private boolean sortEnabled = true;
	private int dragInitMode = ON_DOWN;

	public DragSortController(DragSortListView listView) {
		this.listView = listView;
	}

	public void setDragHandleId(int dragHandleId) {
		this.dragHandleId = dragHandleId;
	}

	public void setClickRemoveId(int clickRemoveId) {
		this.clickRemoveId = clickRemoveId;
	}

	public void setRemoveEnabled(boolean removeEnabled) {
		this.removeEnabled = removeEnabled;
	}

	public void setSortEnabled(boolean sortEnabled) {
		this.sortEnabled = sortEnabled;
	}

	public void setDragInitMode(int dragInitMode) {
		this.dragInitMode = dragInitMode;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// All four conditions must hold. Only the down event can start a drag, and only in ON_DOWN
		// mode, with sorting on and dragging enabled on the list.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && sortEnabled && dragInitMode == ON_DOWN
				&& listView.isDragEnabled()) {
			int position = handlePosition((int) event.getX(), (int) event.getY());
			if (position != DragSortListView.INVALID_POSITION) {
				listView.startDrag(position);
			}
		}
		// Never consumes the event, so the list still receives the touch and takes over once
		// startDrag has set its state.
		return false;
	}

	/** The position of the row whose drag handle lies under the point, or INVALID_POSITION. */
	private int handlePosition(int x, int y) {
		int position = listView.pointToPosition(x, y);
		if (position == DragSortListView.INVALID_POSITION) {
			return position;
		}
		// Child views are indexed from the first visible row: position 12 with row 10 at the top
		// is child 2.
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		// With no handle id the whole row counts as the handle. A row that lacks the given id
		// yields no drag.
		View handle = (row == null || dragHandleId == 0) ? row : row.findViewById(dragHandleId);
		if (handle == null) {
			return DragSortListView.INVALID_POSITION;
		}
		int[] list = new int[2];
		int[] at = new int[2];
		listView.getLocationOnScreen(list);
		handle.getLocationOnScreen(at);
		// Both screen locations are read so that the handle's offset inside the list uses the same
		// coordinates as the touch point. For example, a list at screen y 200 and a handle at y
		// 260 give a top of 60.
		Rect hit = new Rect(at[0] - list[0], at[1] - list[1], 0, 0);
		hit.right = hit.left + handle.getWidth();
		hit.bottom = hit.top + handle.getHeight();
		// Rect.contains includes the left and top edges but excludes the right and bottom ones.
		return hit.contains(x, y) ? position : DragSortListView.INVALID_POSITION;
	}
}
