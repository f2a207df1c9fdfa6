/*
 * Builds a LazyDragSortListView over three 100-pixel rows, each holding a handle view with the id
 * HANDLE, and lays it out at 480 by 800 so the rows sit at y 0–100, 100–200 and 200–300. It then
 * feeds a down, move and up touch sequence to the list. The loader's onItemDropped records the
 * from and to positions, and the test checks both that callback and the new order of the shared
 * rows list. The adapter and init call must come before layout, and layout must come before the
 * touches, so the rows have bounds to hit.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyDragSortListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A row of the drag-sort list (play queue, favourites) dragged by its handle lands where it is dropped. */
@RunWith(RobolectricTestRunner.class)
public class DragSortTest {

	/**
	 * HANDLE is given both to init as its last argument and to each row's handle view, so the list
	 * can find the grab area by that id; ROW is each row's height in pixels, and every touch y
	 * below is derived from it.
	 */
	private static final int HANDLE = 9;
	private static final int ROW = 100;

	/**
	 * The id is what the final assertion reads back to see the order after the drop.
	 */
	private static LazyListData row(String id) {
		LazyListData row = new LazyListData();
		row.setId(id);
		row.setDeletable(true);
		return row;
	}

	/**
	 * Every event uses the same down time and x = 20, which falls inside the 60-pixel-wide handle
	 * at the left edge of a row; the event is recycled after dispatch because obtain takes it from
	 * a pool.
	 */
	private static void touch(View view, int action, int y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void dragsARowByItsHandleToAnotherPlace() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The rows are copied into an ArrayList so the list can grow and shrink; the same instance
		// goes to the adapter and to init, and the final check reads the order from it.
		final List<LazyListData> rows = new ArrayList<LazyListData>(Arrays.asList(row("a"), row("b"), row("c")));
		final List<Integer> dropped = new ArrayList<Integer>();
		LazyDragSortListView list = new LazyDragSortListView(activity, null);
		// getView ignores position and convertView and builds a fresh row every time: a
		// LinearLayout of height ROW that holds only a 60-pixel handle ImageView with the id
		// HANDLE.
		ArrayAdapter<LazyListData> adapter = new ArrayAdapter<LazyListData>(activity, 0, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout rowView = new LinearLayout(activity);
				rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
				ImageView handle = new ImageView(activity);
				handle.setId(HANDLE);
				rowView.addView(handle, new LinearLayout.LayoutParams(60, ROW));
				return rowView;
			}
		};
		// Only dragging is switched on; the two id arguments to init are 0 and HANDLE.
		LazyListConfigurator configurator = new LazyListConfigurator();
		configurator.setDragConfigurator(true);
		list.init(new ILazyDataLoader() {
			public void onListViewScrolling() {
			}

			public void loadData(ILazyListView view, int count) {
			}

			public void onItemDropped(int from, int to) {
				// Stored as a flat pair [from, to]; for this touch sequence it receives 0 and 2.
				dropped.addAll(Arrays.asList(from, to));
			}

			public void onListViewOverScrolled() {
			}

			public void onListViewFirstItemMovedUp() {
			}

			public void onImageDownload(ILazyListView view, int index, Bitmap logo, LazyListData data) {
			}

			public boolean isTaskInterrupted() {
				return false;
			}

			public void setTaskInterrupted(boolean interrupted) {
			}
		}, configurator, null, adapter, rows, 0, HANDLE);
		activity.setContentView(list);
		// Measuring and laying out by hand gives exact 480 by 800 bounds, so the three rows fill y
		// 0 to 300 without waiting for a layout pass.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		// Down at y 50 lands on row 0's handle, the move to y 150 passes over row 1, and the up at
		// y 250 drops over row 2, which carries "a" from 0 to 2 and shifts "b" and "c" up by one.
		touch(list, MotionEvent.ACTION_DOWN, ROW / 2);
		touch(list, MotionEvent.ACTION_MOVE, ROW + ROW / 2);
		touch(list, MotionEvent.ACTION_UP, 2 * ROW + ROW / 2);

		assertEquals(Arrays.asList(0, 2), dropped);
		assertEquals(Arrays.asList("b", "c", "a"), Arrays.asList(rows.get(0).getId(), rows.get(1).getId(), rows.get(2).getId()));
	}
}
