package org.braranix.lazyload;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.dragsort.DragSortController;
import org.braranix.lazyload.dragsort.DragSortListView;
import org.braranix.lazyload.dragsort.IDragDropListener;
import org.braranix.lazyload.handler.LazyListHandler;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * This class provides helper methods for implementing lazy loading using a
 * listview.Lazy Loading can be enabled by instantiating this class from a
 * custom listview.
 * <p>
 * To understand usage of this class, refer to LazyListView class in lazyload
 * application
 */
public class CustomListViewHelper implements Constants {

	/**
	 * Adds lazy loading, image loading, drag-drop and overscroll handling to a ListView. A null
	 * entry at the end of listLazyData is the loading row shown while the next chunk is requested.
	 */
	private static final String PACKAGE_NAME = "org.braranix.lazyload";
	private static final String LAZYLOAD_TAG = "LazyLoading";

	private static final String CLASS_NAME = "CustomListViewHelper";
	private static final int MAX_Y_OVERSCROLL_DISTANCE = 40;
	private Context context;

	/*
	 * Instance of LazyListHandler class which handles the creation of image
	 * download arraylist and provides images from cache or downloads images
	 */
	private LazyListHandler lazyListHandler;

	private IImageProcessor imageProcessor;
	/*
	 * Stores the width of image view at run time. This will be used for
	 * downloading images with right dimensions
	 */
	private int imageViewWidth;
	/**
	 * True until the first long press, so the drag scroll area is computed only once.
	 */
	private boolean isStartDragScrollPosSet = true;

	/*
	 * Stores the height of image view at run time. This will be used for
	 * downloading images with right dimensions
	 */
	private int imageViewHeight;

	/**
	 * Holds a chunk that arrives while an item is being dragged; it is appended in onItemDropped.
	 */
	private List<LazyListData> tempDataList;

	private ILazyDataLoader lazyDataLoader;

	/*
	 * Custom list view. This can be LazyListView or DragSortListView.
	 */
	private ListView listView;

	/*
	 * Adapter for the custom list view
	 */
	private ArrayAdapter<LazyListData> lazyListAdapter;

	/*
	 * Arraylist of data which wraps information related each list item such as
	 * text,logo.
	 */
	private List<LazyListData> listLazyData;

	/*
	 * Stores the total number of data which the datastore is holding.This
	 * information is used to determine whether more data can be requested
	 * from the data loader.
	 */
	private int totalCount;

	/* Holds the id of image view in listview layout. */
	private int imageViewId;

	/*
	 * Configuration for the list view such as image downloading, drag-drop,
	 * overscroll
	 */
	private LazyListConfigurator lazyListConfigurator;

	/* Indicates whether more data is being added to the arraylist */
	private boolean isDataAdded;
	/**
	 * True from init until the first non-empty chunk arrives; that first chunk has no loading row
	 * to remove.
	 */
	private boolean isFirstDataLoad;

	/*
	 * Set when over scroll handling is enabled in the configurator.
	 */
	private boolean isOverScroll;
	private DragSortController dragController;

	private boolean isTouchEvent;
	private int mMaxYOverscrollDistance;

	/**
	 * Drop listener which is called when item is dropped.
	 */
	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {

			// Dropping onto a directory or a non-deletable row, or dragging a directory, resets to
			// to from, so the item is put back where it was. The loader is still notified, with
			// equal indices.
			if (from != to) {
				LazyListData item = lazyListAdapter.getItem(from);

				if (lazyListAdapter.getItem(to).isDirectory()
						|| !lazyListAdapter.getItem(to).isDeletable()) {
					to = from;
				}
				if (item.isDirectory()) {
					to = from;
				}
				// remove followed by insert moves the item; the indices shift in between, so
				// insert at to lands it at its final position.
				lazyListAdapter.remove(item);
				lazyListAdapter.insert(item, to);
				lazyListAdapter.notifyDataSetChanged();
				if (lazyDataLoader != null)
					lazyDataLoader.onItemDropped(from, to);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "drop() from " + from
						+ " to " + to);
			}

		}
	};

	/**
	 * Specifies whether the user can remove items from list by tapping on it.
	 * false - disabled. true - enabled.
	 */
	public boolean removeEnabled = false;

	/**
	 * Specifies whether the list can be sorted or not.
	 * 
	 */
	public boolean sortEnabled = true;

	/**
	 * Specifies whether the user can drag the item from list. false - disabled.
	 * true - enabled.
	 */
	public boolean dragEnabled = true;

	/**
	 * Specifies the mode for starting a drag of an item, passed to the drag
	 * controller.
	 */
	public int dragStartMode = 0;

	private boolean isWifiEnabled;

	/**
	 * Constructs CustomListViewHelper.
	 * 
	 * @param listView
	 *            Instance of listview.
	 * @param context
	 *            Application context.
	 */
	public CustomListViewHelper(ListView listView, Context context) {
		this.listView = listView;
		this.context = context;
	}

	/**
	 * Build a fling-able and click-remove-able DSLV controller.
	 */
	private DragSortController buildController(DragSortListView dslv,
			int dragHandlerId) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(dragHandlerId);
		controller.setClickRemoveId(dragHandlerId);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		return controller;
	}

	/**
	 * Sets the configuration settings based on the parameter, instantiates
	 * adapter and loads the listview with first chunk. Call this method in
	 * OnCreate.
	 * 
	 * @param lazyDataLoader
	 *            Custom implementation for loading first chunk of data.
	 * @param lazyListConfigurator
	 *            Configuration settings for lazyload listview.
	 * @param imageProcessor
	 *            ImageProcessor custom implementation which processes image
	 *            from device cache.
	 * @param lazyListAdapter
	 *            Custom adapter for the listview.
	 * @param listLazyData
	 *            Arraylist of data for binding with listview.
	 * @param imageViewId
	 *            ID of the imageview in listview row layout which defines the
	 *            image.
	 * @param dragHandleID
	 *            ID of the image which is used as drag handle.
	 * @param scrollListener
	 *            Listener set for scroll events of the listview.
	 * @param dragDropListener
	 *            Listener passed to a DragSortListView for drag and drop
	 *            events.
	 */
	public void init(final ILazyDataLoader lazyDataLoader,
			LazyListConfigurator lazyListConfigurator,
			IImageProcessor imageProcessor,
			ArrayAdapter<LazyListData> lazyListAdapter,
			List<LazyListData> listLazyData, int imageViewId, int dragHandleID,
			AbsListView.OnScrollListener scrollListener, IDragDropListener dragDropListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : init()");
		final float density = context.getResources().getDisplayMetrics().density;
		// The overscroll limit is 40 dp in pixels, e.g. 40 * 2.0 density = 80 px.
		mMaxYOverscrollDistance = (int) (MAX_Y_OVERSCROLL_DISTANCE * density);
		/*
		 * If the data is not loaded manually, LazyDataLoader must be
		 * instantiated or verify the data is binded in the adapter.
		 */
		assert lazyListAdapter != null || lazyDataLoader != null : "";
		// The drag-drop listener is set on any DragSortListView, even when drag is not enabled in
		// the configurator.
		if(listView instanceof DragSortListView)
		{
			((DragSortListView)listView).setDragDropListener(dragDropListener);
		}
		tempDataList = new ArrayList<LazyListData>();
		this.imageProcessor = imageProcessor;
		this.lazyDataLoader = lazyDataLoader;
		this.lazyListAdapter = lazyListAdapter;
		this.listLazyData = listLazyData;
		this.imageViewId = imageViewId;
		this.lazyListConfigurator = lazyListConfigurator;
		ContentResolver contentResolver = context.getContentResolver();

		if (lazyListConfigurator.isOverScrollConfigurator()) {
			isOverScroll = true;
		}
		// lazyListHandler stays null when images are disabled; every image call below checks for
		// that.
		if (lazyListConfigurator.getImageConfigurator()) {
			lazyListHandler = new LazyListHandler(context, lazyListConfigurator,
					lazyDataLoader, null, contentResolver);
			// Runs after the adapter is stored, since it inflates a row from that adapter.
			setImageViewDimensions();
		}
		if (lazyListConfigurator.getDragConfigurator()
				&& listView instanceof DragSortListView) {
			((DragSortListView) listView).setDropListener(dropListener);
			dragController = buildController((DragSortListView) listView,
					dragHandleID);
			((DragSortListView) listView).setFloatViewManager(dragController);
			listView.setOnTouchListener(dragController);
			((DragSortListView) listView).setDragEnabled(dragEnabled);
		}
		listView.setAdapter(lazyListAdapter);
		// View.OVER_SCROLL_ALWAYS is 0, so both branches give OVER_SCROLL_ALWAYS.
		listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS == 0 ? View.OVER_SCROLL_ALWAYS : 0);

		// Set before loadData, since the loader may call addData back before loadData returns.
		isFirstDataLoad = true;

		/* Request first chunk of data */
		if (lazyDataLoader != null)
			lazyDataLoader.loadData((ILazyListView) listView, 20);
		listView.setOnScrollListener(scrollListener);
	}

	public int getImageViewHeight() {
		return imageViewHeight;
	}

	public int getImageViewWidth() {
		return imageViewWidth;
	}

	/**
	 * This method is used by external classes for adding a chunk of data to
	 * local LazyListData arraylist. Removes loading view if present and load
	 * the image for newly added data
	 * 
	 * @param totalCount
	 *            Indicates the total number of data. This information is used
	 *            to determine whether more data can be requested by the
	 *            lazyload library.
	 * @param listDataInChunks
	 *            List of data which should be added to listlazyData
	 * @throws CustomException
	 *             Throws CustomException when listlazydata is null. Call init
	 *             method of this class before invoking this method.
	 */
	public void addData(int totalCount, List<LazyListData> listDataInChunks)
			throws CustomException {
		JLogger.debug(
				PACKAGE_NAME,
				LAZYLOAD_TAG,
				"CustomListViewHelper : addData : total count " + totalCount
						+ "listDataInChunks size  = "
						+ listDataInChunks.size());
		if (listLazyData == null) {
			throw new CustomException("Null arraylist of browse data.");
		} else {
			this.totalCount = totalCount;
			// Removes the trailing null loading row added by onScroll before the new chunk is
			// appended.
			if (!isFirstDataLoad && !listLazyData.isEmpty()
					&& listLazyData.get(listLazyData.size() - 1) == null) {
				JLogger.debug(PACKAGE_NAME, LAZYLOAD_TAG,
						"CustomListViewHelper : Loading View removed");
				listLazyData.remove(listLazyData.size() - 1);
				lazyListAdapter.notifyDataSetChanged();
			}
			if (!listDataInChunks.isEmpty()) {
				// While a drag is in progress the list must not change under it, so the chunk is
				// buffered instead. Only the latest buffered chunk is kept.
				if (isNotDragging()) {
					listLazyData.addAll(listDataInChunks);
					lazyListAdapter.notifyDataSetChanged();
				} else {
					if (!tempDataList.isEmpty())
						tempDataList.clear();
					tempDataList.addAll(listDataInChunks);
				}
				JLogger.debug(PACKAGE_NAME, LAZYLOAD_TAG,
						"CustomListViewHelper : isDataAdded = true");
				// Allows onScroll to request the next chunk. An empty chunk leaves it false, so no
				// further requests are made.
				isDataAdded = true;
				if (isFirstDataLoad) {
					isFirstDataLoad = false;
					// For first chunk load only certain number of images
					if (lazyListHandler != null) {
						// Visible positions may not be laid out yet on the first load, so a fixed
						// range 0..10 is used.
						loadImageList(0, 10);
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"CustomListViewHelper : FVB "
										+ listView.getFirstVisiblePosition()
										+ " LVB "
										+ listView.getLastVisiblePosition());
					}
				} else if (lazyListHandler != null) {
					loadImageList(listView.getFirstVisiblePosition(),
							listView.getLastVisiblePosition());
				}
			}
		}
	}

	/**
	 * Cancels image loading when user navigate out of current screen or if
	 * user enters search. Clears all previous image downloading request
	 * arraylist and only retains currently requested object list.
	 */
	public void cancelImageLoading() {
		if (lazyListHandler != null) {
			try {
				lazyListHandler.cancelImageDownload();
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper : Unable to cancel image loading.");
				e.printStackTrace();
			}
		}

	}

	/**
	 * This is a callback method invoked by LazyListHandler after downloading
	 * list of images.
	 * 
	 * @param imageIndex
	 *            Index of the image in LazyListData arraylist
	 * @param logoImage
	 *            Promotion image related to listview item.
	 * @param logoView
	 *            Image view in listview row layout which displays the promotion
	 *            image.
	 * @param data
	 *            Browsedata which represents the current row.
	 */
	public void loadImage(final int imageIndex, Bitmap logoImage,
			ImageView logoView, LazyListData data) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "loadImage()");

		// The index is bounds-checked against listLazyData but read from the adapter, so both must
		// hold the same rows.
		if (((imageIndex >= 0) && (imageIndex < listLazyData.size()))
				&& lazyListAdapter != null) {
			LazyListData tempData;
			tempData = lazyListAdapter.getItem(imageIndex);
			if (tempData != null) {
				tempData.setLogo(logoImage);
				if (logoView != null) {
					logoView.setImageBitmap(logoImage);
				} else {
					// With no row view to update directly, the adapter is refreshed, but only when
					// nothing is being dragged.
					notifyAdapter();
				}
			}
		}

	}

	/**
	 * Called during the listview scrolling. Checks for more items and requests
	 * for more chunk of data.If loadingview is visible, then lastVisibleItem =
	 * actualLastItem-1
	 * 
	 * @param view
	 *            The listview whose scrolling is in progress.
	 * @param firstVisibleItem
	 *            Index of the topmost first item.
	 * @param visibleItemCount
	 *            Number of items visible in the screen. Returns the height of
	 *            last partially visible item also as a whole item.
	 * @param totalItemCount
	 *            Total number of items in the whole list. When ListView is
	 *            empty, this must be set as 0.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastVisiblePosition = listView.getLastVisiblePosition();
		JLogger.debug(PACKAGE_NAME, LAZYLOAD_TAG,
				"CustomListViewHelper : FirstVisibleItem-- " + firstVisibleItem
						+ " VisibleCount" + visibleItemCount
						+ " lastVisiblePosition " + lastVisiblePosition
						+ "+totalItemCount" + totalItemCount
						+ " isDataAdded " + isDataAdded);
		// Requests more only when the last row is visible, no drag is active, the previous chunk
		// has arrived, and fewer rows are shown than totalCount. totalItemCount counts the loading
		// row too.
		if (lazyDataLoader != null && lastVisiblePosition >= totalItemCount - 1 && isNotDragging()
				&& isDataAdded && totalItemCount < totalCount) {
			JLogger.error(PACKAGE_NAME, LAZYLOAD_TAG,
					"CustomListViewHelper : FirstVisibleItem-- "
							+ firstVisibleItem + " VisibleCount"
							+ visibleItemCount + " lastVisiblePosition "
							+ lastVisiblePosition + "+totalItemCount"
							+ totalItemCount + " totalCount " + totalCount);
			// Cleared so later scroll events do not request again until addData receives a chunk.
			isDataAdded = false;
			/* Add null object in arraylist for showing loading view in adapter */
			listLazyData.add(null);
			lazyListAdapter.notifyDataSetChanged();
			lazyDataLoader.loadData((ILazyListView) listView, 20);
		}
		if (lazyDataLoader != null)
			lazyDataLoader.onListViewScrolling();
	}

	/**
	 * Called during listview scroll state changes.
	 * 
	 * @param view
	 *            The listview whose scrolling is in progress.
	 * @param scrollState
	 *            Current scroll state. Can be SCROLL_STATE_IDLE,
	 *            SCROLL_STATE_TOUCH_SCROLL or SCROLL_STATE_FLING.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : Scroll State" + scrollState);
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : SCROLL_STATE_IDLE");
			if (listView instanceof DragSortListView) {
				((DragSortListView) listView).setIsFlinged(true);
			}
			if (lazyListHandler != null) {
				final int firstVisibleChild = listView
						.getFirstVisiblePosition();
				final int lastVisibleChild = listView.getLastVisiblePosition();
				try {
					loadImageList(firstVisibleChild, lastVisibleChild);
				} catch (CustomException e) {
					JLogger.error(
							PACKAGE_NAME,
							CLASS_NAME,
							"CustomListViewHelper : Cannot load images. Arraylist may be empty.");
					e.printStackTrace();
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : SCROLL_STATE_TOUCH_SCROLL");
			if (listView instanceof DragSortListView) {
				((DragSortListView) listView).setIsFlinged(true);
			}
			break;
		// Downloads are cancelled during a fling; the visible range is loaded again once scrolling
		// goes idle.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : SCROLL_STATE_FLING");
			if (lazyListHandler != null) {
				try {
					lazyListHandler.cancelImageDownload();
				} catch (CustomException e) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME,
							"CustomListViewHelper : Unable to cancel image downloading.");
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the wifi state change.
	 * 
	 * @param isWifiEnabled
	 *            Set true if wifi is connected. False when its disconnected.
	 */
	public void networkStateChanged(boolean isWifiEnabled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : networkStateChanged() to "
						+ isWifiEnabled);
		// Stored so later loadImageList calls pass the current state to the handler.
		this.isWifiEnabled = isWifiEnabled;
		/* Restarts image loading of the visible items with the new state */
		if (lazyListHandler != null) {
			try {
				lazyListHandler.cancelImageDownload();
				loadImageList(listView.getFirstVisiblePosition(),
						listView.getLastVisiblePosition());
			} catch (CustomException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method is used after the item is being dragged and dropped at new
	 * position. Performs the addition of buffered data to the existing data if
	 * data was requested during drag operation and also loads images for the
	 * visible items when item drop is finished.
	 */
	public void onItemDropped() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : onItemDropped");
		// Adds a chunk that arrived during the drag, now that the list may change again.
		if (!tempDataList.isEmpty()) {
			listLazyData.addAll(tempDataList);
			tempDataList.clear();
			lazyListAdapter.notifyDataSetChanged();
		}

		if (lazyListHandler != null) {
			final int firstVisibleChild = listView.getFirstVisiblePosition();
			final int lastVisibleChild = listView.getLastVisiblePosition();
			try {
				loadImageList(firstVisibleChild, lastVisibleChild);
			} catch (CustomException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper : Cannot load images. Arraylist may be empty.");
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method is used after the execution of long press on item. Cancels
	 * the image downloading and removes the loading view if present during long
	 * press.
	 */
	public void onItemLongPressed() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : onLongClicked");
		if (lazyListHandler != null) {
			try {
				lazyListHandler.cancelImageDownload();
			} catch (CustomException e) {
				e.printStackTrace();
			}
		}
		if (isStartDragScrollPosSet) {
			isStartDragScrollPosSet = false;
			setDragScrollStartPosition();
		}
		((DragSortListView) listView).setCanDrag(true);
		// Checks for a trailing loading row left by onScroll.
		final int lastIndex = listLazyData.size() - 1;
		if (lastIndex < listLazyData.size() && lastIndex >= 0
				&& listLazyData.get(lastIndex) == null) {
			// If the loading row is on screen it stays and dragging is disabled. Otherwise it is
			// removed, and isDataAdded stays false until the chunk arrives.
			if (lastIndex == listView.getLastVisiblePosition()) {
				/* Prevents dragging of last item when loading view is visible */
				((DragSortListView) listView).setCanDrag(false);
			} else {
				listLazyData.remove(lastIndex);
				lazyListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Calculates the area in which the item is allowed to scroll during drag
	 * operation.
	 */
	private void setDragScrollStartPosition() {
		float listViewHt = listView.getHeight();
		float listViewItemHt = 0;
		if (!lazyListAdapter.isEmpty()) {
			listViewItemHt = listView.getChildAt(0).getHeight();
		}
		// Share of the list height taken by one row, e.g. 100 px / 800 px = 0.125. It is 0 when
		// the adapter is empty.
		final float heightFraction = listViewItemHt / listViewHt;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : Fractions lvHt " + listViewHt
						+ " lvIHt " + listViewItemHt + " htFr "
						+ heightFraction);

		((DragSortListView) listView).setDragScrollStart(heightFraction);
	}

	/**
	 * Finds the dimension of image view in px from its layout params. These
	 * values are used at the time of downloading logo image.
	 */
	private void setImageViewDimensions() {
		// A row is inflated only to read the image view's layout size. Without a view or image
		// view, 70 dp is used.
		View view = lazyListAdapter.getView(listView.getFirstVisiblePosition(),
				null, null);
		if (view != null) {
			ImageView imageView = (ImageView) view.findViewById(imageViewId);

			if (imageView != null) {
				imageViewHeight = imageView.getLayoutParams().height > 0 ? imageView.getLayoutParams().height : convertDipToPixels(70);
				imageViewWidth = imageView.getLayoutParams().width > 0 ? imageView.getLayoutParams().width : convertDipToPixels(70);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper : setImageViewDimensions h = "
								+ imageViewHeight + " w = " + imageViewWidth);
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper : setImageViewDimensions ImageView is null");
				imageViewHeight = convertDipToPixels(70);
				imageViewWidth = convertDipToPixels(70);
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : setImageViewDimensions View is null");
			imageViewHeight = convertDipToPixels(70);
			imageViewWidth = convertDipToPixels(70);
		}
	}

	/**
	 * Converts the passed dp value to px value.
	 */
	private int convertDipToPixels(int dipValue) {
		final int DENSITY_DPI = context.getResources().getDisplayMetrics().densityDpi;
		// dp to px, e.g. 70 dp at 320 dpi gives 70 * 320 / 160 = 140 px. Integer division
		// truncates.
		return ((dipValue * DENSITY_DPI) / DisplayMetrics.DENSITY_DEFAULT);
	}

	private void notifyAdapter() {

		if (isNotDragging()) {
			lazyListAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Checks whether item is being dragged
	 * 
	 * @return Returns false if any item is being dragged. Returns true when
	 *         nothing is dragging.
	 */
	private boolean isNotDragging() {
		// Any ListView other than LazyListView or DragSortListView counts as dragging, so its
		// chunks stay buffered.
		if(listView instanceof LazyListView)
			return true;
		else if(listView instanceof DragSortListView)
			/* 4 is the dragging state of DragSortListView */
			return (((DragSortListView) listView).getDragState() != 4);
		else
			return false;
	}

	/**
	 * Initializes an arraylist.For each position, checks whether image is
	 * loaded and adds to the arraylist if not loaded.
	 * 
	 * @param firstIndex
	 *            Actual position of first visible item. Normally firstindex is
	 *            0.
	 * @param lastIndex
	 *            Actual position of last visible item.
	 */
	private void loadImageList(int firstIndex, int lastIndex)
			throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : in loadImageList");
		if (!lazyListConfigurator.getImageConfigurator()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : in loadImageList.. configurator false");
			return;
		}
		// A negative last position means no rows are laid out yet; 10 is used in its place.
		if (lastIndex < 0)
			lastIndex = 10;
		final int listSize = listLazyData.size();
		if (listSize > 0) {
			// Widens the range by one row on each side and clamps it to the list, e.g. 3..8 in a
			// 20-item list gives 2..9.
			int index = firstIndex - 1;
			lastIndex++;
			if (index < 0)
				index = 0;

			if (lastIndex >= listSize)
				lastIndex = listSize - 1;

			ArrayList<LazyListData> arrayListData = new ArrayList<LazyListData>();
			while (index <= lastIndex) {
				// Skips the null loading row and rows that already have a logo. setLogoIndex
				// records the position so the callback can find the row.
				if (listLazyData.get(index) != null
						&& listLazyData.get(index).getLogo() == null) {
					listLazyData.get(index).setLogoIndex(index);
					arrayListData.add(listLazyData.get(index));
				}
				index++;
			}
			if (lazyListHandler != null && !arrayListData.isEmpty()) {
				lazyListHandler.loadImages((ILazyListView) listView, arrayListData,
						imageProcessor, isWifiEnabled);
			}
		}
	}

	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : onOverScrolled ScrollX=" + scrollX
						+ "  ScrollY=" + scrollY + "  clampedX=" + clampedX
						+ "  ClampedY" + clampedY + "+ isOverScroll "
						+ isOverScroll);
		if (isOverScroll) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper :inside checked condition "
							+ isOverScroll);
			// At the top edge, a touch-driven overscroll jumps to the first row and notifies the
			// loader. At the bottom edge, with the last row visible, it calls
			// onListViewFirstItemMovedUp.
			if (clampedY && scrollY < 0 && isTouchEvent) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper :inside checked condition if");
				listView.setSelection(0);
				JLogger.debug(
						PACKAGE_NAME,
						CLASS_NAME,
						"CustomListViewHelper :inside next ClamedY && scrollY checked condition ");
				if (lazyDataLoader != null)
					lazyDataLoader.onListViewOverScrolled();
			} else if (clampedY && isTouchEvent
					&& listView.getLastVisiblePosition() == listView.getCount() - 1) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper :inside checked condition else if");
				if (lazyDataLoader != null)
					lazyDataLoader.onListViewFirstItemMovedUp();
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"CustomListViewHelper :inside checked condition else");
			}
		}
	}

	public int overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// Stored for onOverScrolled, so only touch-driven overscroll triggers the loader
		// callbacks.
		this.isTouchEvent = isTouchEvent;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : overScrolledBy scrollY=" + scrollY
						+ " is TouchEvenet=" + isTouchEvent);
		if (isOverScroll) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"CustomListViewHelper : overScrolled");
			// Replaces the platform's overscroll limit with the density-scaled distance set in
			// init.
			return mMaxYOverscrollDistance;
		}
		return maxOverScrollY;
	}

	/**
	 * Sets totalcount and used by lazyload library for determining whether more
	 * data can be requested.
	 * 
	 * @param totalCount
	 *            Indicates the total number of data.
	 */
	public void setTotalCount(int totalCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"CustomListViewHelper : setTotalCount");
		this.totalCount = totalCount;
	}

	/**
	 * Increments totalcount, e.g. when an item is added directly.
	 */
	public void incrementTotalCount() {
		// Keeps onScroll's comparison against totalCount in step with items added or removed
		// outside addData.
		totalCount++;
		JLogger.debug(PACKAGE_NAME, LAZYLOAD_TAG,
				"CustomListViewHelper : incrementTotalCount" + totalCount);

	}

	/**
	 * Decrements totalcount, e.g. when an item is deleted.
	 */
	public void decrementTotalCount() {
		totalCount--;
		JLogger.debug(PACKAGE_NAME, LAZYLOAD_TAG,
				"CustomListViewHelper : decrementTotalCount" + totalCount);

	}

	public void onListViewFirstItemMovedUp() {
		if (lazyDataLoader != null)
			lazyDataLoader.onListViewFirstItemMovedUp();
	}

}
