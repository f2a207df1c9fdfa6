/*
 * Starts the app, copies a bundled PNG into the activity's cache directory, and feeds a lazy list
 * two rows whose logos point at a loopback URL and at that file. The loader hands the same two-row
 * chunk to each load request, and onImageDownload records each bitmap by row index. The test polls
 * until both bitmaps have come, then checks that each row holds a logo. Last, it checks the size
 * an 8x8 bitmap is resized to.
 */
package org.braranix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyDragSortListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.braranix.app11.start.AppStart;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A list row's image loaded from a URL on loopback and from a local file, through the lazy list, and scaled to a row's size. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

	/**
	 * The id the adapter gives each row's ImageView; init receives it too, in its last two
	 * arguments.
	 */
	private static final int LOGO = 7;

	/**
	 * The id also serves as the row's text.
	 */
	private static LazyListData row(String id, String logoUrl) {
		LazyListData row = new LazyListData();
		row.setId(id);
		row.setText(id);
		row.setLogoUrl(logoUrl);
		return row;
	}

	@Test
	public void loadsRowImagesFromLoopbackAndFromAFile() throws Exception {
		StartedApp.start();
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File cover = new File(activity.getCacheDir(), "cover.png");
		InputStream in = getClass().getResourceAsStream("/standin/deezer/cover.png");
		FileOutputStream out = new FileOutputStream(cover);
		// Copies byte by byte until read returns -1.
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		out.close();
		final List<LazyListData> chunk = new ArrayList<LazyListData>();
		chunk.add(row("station", AppStart.directory.getBaseUrl() + "logo/s1001.png"));
		chunk.add(row("song", cover.getPath()));
		// A concurrent map, as the polling loop below reads its size while downloads add to it.
		final Map<Integer, Bitmap> loaded = new ConcurrentHashMap<Integer, Bitmap>();

		LazyDragSortListView list = new LazyDragSortListView(activity, null);
		List<LazyListData> rows = new ArrayList<LazyListData>();
		// Each call builds a new row with a 40x40 ImageView carrying the LOGO id and leaves
		// convertView unused.
		ArrayAdapter<LazyListData> adapter = new ArrayAdapter<LazyListData>(activity, 0, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout rowView = new LinearLayout(activity);
				ImageView logo = new ImageView(activity);
				logo.setId(LOGO);
				rowView.addView(logo, new LinearLayout.LayoutParams(40, 40));
				return rowView;
			}
		};
		LazyListConfigurator configurator = new LazyListConfigurator();
		// Turns on image loading and dragging for the list.
		configurator.setImageConfigurator(true);
		configurator.setDragConfigurator(true);
		list.init(new ILazyDataLoader() {
			public void onListViewScrolling() {
			}

			// The requested count is ignored and the whole chunk is added; any exception becomes
			// an AssertionError and fails the test.
			public void loadData(ILazyListView view, int count) {
				try {
					view.addData(chunk.size(), chunk);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}

			public void onItemDropped(int from, int to) {
			}

			public void onListViewOverScrolled() {
			}

			public void onListViewFirstItemMovedUp() {
			}

			// Keyed by index, so reaching size 2 needs downloads for two different rows; a second
			// download for the same row replaces its entry.
			public void onImageDownload(ILazyListView view, int index, Bitmap logo, LazyListData data) {
				loaded.put(index, logo);
			}

			public boolean isTaskInterrupted() {
				return false;
			}

			public void setTaskInterrupted(boolean interrupted) {
			}
		}, configurator, null, adapter, rows, LOGO, LOGO);

		// At most 100 sleeps of 50 ms, about 5 seconds; the loop ends early once both bitmaps are
		// in.
		for (int i = 0; i < 100 && loaded.size() < 2; i++) {
			TimeUnit.MILLISECONDS.sleep(50);
		}
		assertEquals(2, loaded.size());
		assertNotNull(rows.get(0).getLogo());
		assertNotNull(rows.get(1).getLogo());
		// With arguments 20 and 30 the result is 30 wide and 20 high, so the first size argument
		// sets the height and the second the width.
		Bitmap scaled = new ImageProcessor().resizeBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 20, 30);
		assertEquals(30, scaled.getWidth());
		assertEquals(20, scaled.getHeight());
	}
}
