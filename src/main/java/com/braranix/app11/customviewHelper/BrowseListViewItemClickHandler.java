/*
 * Turns a tap on a browse list row into one call on the listener. For a directory row it snapshots
 * the list container, cuts that snapshot at the tapped row's bottom edge into an upper and a lower
 * bitmap, and passes both with the row height so the listener can animate into the next level. For
 * other rows it forwards the tapped item with no bitmaps, skipping net radio header rows and
 * wrapped objects of other types. The data list is read by adapter position, so it must stay in
 * step with the adapter.
 */
package com.braranix.app11.customviewHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.Constants;

/**
 * This class handles the click events In the listview It hands over the event to
 * corresponding listener in the back to caller class.
 * 
 */
public class BrowseListViewItemClickHandler implements AdapterView.OnItemClickListener, Constants {

    private IBrowseListViewListener customListViewListener;

    /**
     * Indexed directly by the adapter position of the clicked row.
     */
    private List<LazyListData> listLazyData;

    /**
     * Container searched by id on each directory tap for the list and its header.
     */
    private RelativeLayout mainParent;

    /**
     * Passed unchanged to every listener call, directory or not.
     */
    private Drawable selectionImage;

    private static final String CLASS_NAME = "BrowseListViewItemClickHandler";

    private static final String PACKAGE_NAME = "com.braranix.app11.customviewHelper";

    private Drawable cellBackGround;

    public BrowseListViewItemClickHandler(IBrowseListViewListener customListViewListener, RelativeLayout parent,
            List<LazyListData> listLazyData, Drawable selectionImage, Drawable mcellBackGround) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListViewItemClickHandler()");
        this.customListViewListener = customListViewListener;
        mainParent = parent;
        this.listLazyData = listLazyData;
        this.selectionImage = selectionImage;
        cellBackGround = mcellBackGround;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onItemClick()" + position);
        // Position is used as a list index with no bounds check, so every adapter position needs a
        // matching entry.
        if (listLazyData.get(position).isDirectory()) {
            BrowseListViewAnimationHelper utilForListView = new BrowseListViewAnimationHelper();
            Bitmap listViewBitmap = utilForListView.snapShotListView(mainParent
                    .findViewById(R.id.listViewParentId));

            Bitmap selectedListBitmap = utilForListView.selectedListSnapshot(view);
            // Defaults to 1 when the row snapshot is null, so the listener still gets a nonzero
            // height.
            int selectedRowHeight = 1;
            if (selectedListBitmap != null) {
                selectedRowHeight = selectedListBitmap.getHeight();
            }

            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onItemClick view ID Item" + view.getId());

            float cellHeight = view.getHeight();
            // The cut line is the row's top y plus its height plus the list header height; a row
            // at y 120 that is 60 high under an 80 high header gives 260.
            float firstHalfHeight = view.getY() + cellHeight
                    + mainParent.findViewById(R.id.listViewParentId).findViewById(R.id.headerOfListView).getHeight();

            if (listViewBitmap != null) {
                // Clamped so createBitmap never reads past the snapshot: with a 240 high snapshot,
                // the 260 above becomes 240.
                if (firstHalfHeight > listViewBitmap.getHeight()) {
                    firstHalfHeight = listViewBitmap.getHeight();
                }
                Bitmap firstHalfBitmap = Bitmap.createBitmap(listViewBitmap, 0, 0,
                        listViewBitmap.getWidth(), (int) firstHalfHeight);

                Bitmap secondHalfBitmap = null;
                // The lower half is only built when rows remain below the cut; in the 240 case,
                // 240 - 240 = 0 leaves it null.
                if ((listViewBitmap.getHeight() - (int) firstHalfHeight) > 0) {
                    secondHalfBitmap = Bitmap.createBitmap(listViewBitmap, 0, (int) firstHalfHeight,
                            listViewBitmap.getWidth(), listViewBitmap.getHeight() - (int) firstHalfHeight);
                }

                selectionImage.getBounds();

                // Reached only when the list snapshot succeeded; a null snapshot drops the
                // directory tap with no callback.
                if (customListViewListener != null) {
                    customListViewListener.onItemClicked(selectionImage, selectedRowHeight, firstHalfBitmap,
                            secondHalfBitmap, listViewBitmap, listLazyData.get(position));
                }
            }
        } else {
            /*
             * User clicked playable item
             */
            if (listLazyData.get(position).getWrappedObject() instanceof BrowseData) {
                BrowseData browseData = (BrowseData) listLazyData.get(position).getWrappedObject();
                if (browseData != null) {
                    // Header rows of net radio lists are not selectable; every other data type is
                    // forwarded.
                    if (browseData.getDataType() != BrowseData.BrowseDirectoryType.NETRADIO_HEADER) {
                        if (customListViewListener != null) {
                            // Non-directory taps pass row height 0 and null bitmaps, which is how
                            // listeners can tell them apart from directory taps.
                            customListViewListener.onItemClicked(selectionImage, 0, null, null, null,
                                    listLazyData.get(position));
                        }
                    } else {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onItemClick : Clicked on header - do nothing");
                    }
                } else {
                    if (customListViewListener != null) {
                        customListViewListener.onItemClicked(selectionImage, 0, null, null, null,
                                listLazyData.get(position));
                    }
                }
            } else if (listLazyData.get(position).getWrappedObject() instanceof ISource) {
                // Source objects and rows with no wrapped object are forwarded like playable
                // items; any other wrapped type falls through every branch and is only logged.
                if (customListViewListener != null) {
                    customListViewListener.onItemClicked(selectionImage, 0, null, null, null,
                            listLazyData.get(position));
                }
            } else if (listLazyData.get(position).getWrappedObject() == null) {
                if (customListViewListener != null) {
                    customListViewListener.onItemClicked(selectionImage, 0, null, null, null,
                            listLazyData.get(position));
                }
            }
            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                    "onItemClick Item at Clicked Position" + view.toString());
        }
    }

}
