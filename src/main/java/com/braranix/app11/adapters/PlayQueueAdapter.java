/*
 * Binds play-queue entries to list rows for a ListView and manages the list's footer, the row
 * highlight and a drag/edit mode. The constructor hooks the list's long-click to this adapter and
 * attaches a footer with a clear-queue button. getView either returns a spinner row for loading
 * placeholders or inflates and recycles text/image rows, filling them through setDataToView and
 * then handleSelector. Each freshly inflated row is also kept in listOfRowView, which
 * toggleDragHandleState and resetSelector walk to change every tracked row at once. The
 * draghandleIsShown, allowClick and allowSlide flags are shared with the slide-button helper
 * through the callback interface this class implements.
 */
package com.braranix.app11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.customviewHelper.ICustomAdapterCallbackInterface;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.customviews.CustomButtonOnTouchListner;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerAlbum;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerArtist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerPlaylist;
import org.braranix.beonetremoteclient.product.content.models.deezer.BCContentDeezerStation;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaAlbum;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaArtist;
import org.braranix.beonetremoteclient.product.content.models.dlna.BCContentDlnaPlaylist;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItem;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;

/**
 * Implementing Constants gives the class SDK_VERSION, which handleSelector uses to choose between
 * the old and new background setters.
 */
@SuppressLint("NewApi")
public class PlayQueueAdapter extends ArrayAdapter<LazyListData> implements Constants,
        android.widget.AdapterView.OnItemLongClickListener, ICustomAdapterCallbackInterface {

    /**
     * Tag values passed to every logger call in this class.
     */
    private String PACKAGE_NAME = "com.braranix.app11.adapters";
    private String CLASS_NAME = "PlayQueueAdapter";

    private Context context;
    /**
     * The same list instance is handed to the ArrayAdapter superclass, so removals made here
     * change what getCount and getItem report.
     */
    private List<LazyListData> listLazyListData;
    private Drawable selectedBackgroundDrawable;

    /**
     * Click flag exposed through getClickPermission; it is false until the touch listener or
     * setclickPermission changes it.
     */
    private boolean allowClick;
    /**
     * True while edit mode shows the drag handles; getView only attaches the delete-slide helper
     * when this is false.
     */
    private boolean draghandleIsShown = false;

    /**
     * Background colour used for normal rows, spinner rows and any reset, parsed once when the
     * adapter is created.
     */
    private int rowColor = Color.parseColor("#3B3E41");
    /**
     * Sentinel -99 means no row is waiting for a slide-permission change.
     */
    private int masterPosition = -99;
    private AtomicInteger idCounter = new AtomicInteger();

    private ICustomSlideButtonListener customSlideButtonInterface;
    // array list contains all the view in list
    private ArrayList<View> listOfRowView;
    private ListView lazyListView;
    private View footerView;

    private boolean allowSlide = true;

    /**
     * The list view must be non-null, because the constructor registers listeners and adds the
     * footer to it right away.
     */
    public PlayQueueAdapter(Context context, List<LazyListData> listLazyListData,
            Drawable cellBgDrawable, Drawable selectedBackgroundDrawable,
            ICustomSlideButtonListener customSlideButtonInterface, ListView lazyListView) {
        super(context, android.R.layout.simple_list_item_1, listLazyListData);

        this.context = context;
        this.listLazyListData = listLazyListData;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAdapter : constructor : inserting list  "
                + listLazyListData);
        this.customSlideButtonInterface = customSlideButtonInterface;

        this.lazyListView = lazyListView;
        this.selectedBackgroundDrawable = selectedBackgroundDrawable;
        listOfRowView = new ArrayList<View>();

        // Long presses on any row are routed to onItemLongClick, which switches edit mode.
        this.lazyListView.setOnItemLongClickListener(this);
        footerView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(
                R.layout.empty_cell, null, false);
        // The footer is added with no data and marked non-selectable, so it never counts as a
        // queue item for clicks.
        lazyListView.addFooterView(footerView, null, false);

        TextView viewEmptyPQ = (TextView) footerView.findViewById(R.id.btnEmptyPQ);
        // Returning false leaves footer touches unconsumed, so child views such as the clear
        // button still get them.
        footerView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View arg0, MotionEvent arg1) {
                        return false;
                    }
                });
        // The clear button hands the request to the slide listener and does not change the list
        // itself.
        viewEmptyPQ.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        customSlideButtonInterface.onClearPlayqueue();
                    }
                });
    }

    /**
     * Removes the entry at the adapter position and redraws. A position outside the list throws
     * IndexOutOfBoundsException from the list.
     */
    public void removeItem(int position) {
        listLazyListData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Shows the clear button or removes it from layout (GONE). The visibility checks skip
     * redundant setVisibility calls.
     */
    public void enableDisableClearPQ(boolean isEnabled) {
        TextView viewEmptyPQ = (TextView) footerView.findViewById(R.id.btnEmptyPQ);
        if (isEnabled) {
            if (viewEmptyPQ.getVisibility() != View.VISIBLE) {
                viewEmptyPQ.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewEmptyPQ.getVisibility() != View.GONE) {
                viewEmptyPQ.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike enableDisableClearPQ, this hides the whole clear area with INVISIBLE, so the footer
     * keeps its space while edit mode is on.
     */
    private void toggleClearPQ(boolean isEnabled) {
        LinearLayout viewEmptyPQ = (LinearLayout) footerView.findViewById(R.id.emptyPQLayout);
        if (isEnabled) {
            if (viewEmptyPQ.getVisibility() != View.VISIBLE) {
                viewEmptyPQ.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewEmptyPQ.getVisibility() != View.INVISIBLE) {
                viewEmptyPQ.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getView position : " + position);

        // The last slot holding null is the end-of-list placeholder, and it gets the spinner row
        // tagged "Loading" instead of a track row.
        if (position == super.getCount() - 1 && listLazyListData.get(position) == null) {
            // This will be called to load the loading layout
            rowView = getLoadingView(parent);
            rowView.setTag("Loading");
        } else {
            // An item whose id is "loading" (any case) also gets a spinner row. A null item or id
            // throws here; the exception is logged, and binding continues as a normal row.
            try {
                if (getItem(position).getId().equalsIgnoreCase("loading")) {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                            "PlayQueueListFragment : onListViewOverScrolled-----LOADING----- ");
                    rowView = getLoadingView2(parent);
                    rowView.setTag("loading2");
                    return rowView;
                }
            } catch (Exception e) {
                JLogger.error(PACKAGE_NAME, CLASS_NAME,
                        "PlayQueueListFragment : onListViewOverScrolled-----LOADING----- "
                                + e.toString());
            }
            ViewHolder viewHolder;
            // Only a recycled view whose tag is not one of the two spinner tags holds a
            // ViewHolder. A spinner view must be replaced by a freshly inflated row.
            if (rowView != null
                    && (!rowView.getTag().equals("Loading") && !rowView.getTag().equals("loading2"))) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "else");
                viewHolder = (ViewHolder) rowView.getTag();
            } else {
                LayoutInflater layoutInflater = (LayoutInflater) context
                        .getSystemService("layout_inflater");
                rowView = (View) layoutInflater.inflate(R.layout.play_queue_row_text_image_subtext,
                        null, false);
                // Final copy so the posted Runnable below can read the new row's height after
                // layout.
                final View rowViewTemp = rowView;
                viewHolder = new ViewHolder();
                viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.slide_text);
                viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.slide_subtext);
                viewHolder.imageViewLogoImage = (ImageView) rowView
                        .findViewById(R.id.slide_list_image);
                viewHolder.cellLayout = (RelativeLayout)rowView.findViewById(R.id.slideCellLayout);

                //set footer view to listview here
                convertViewHeight = rowViewTemp.getHeight();
                // A freshly inflated view has not been laid out, so its height is 0. The post
                // defers the measurement until after the row's layout pass.
                if (convertViewHeight == 0) {
                    rowViewTemp.post(new Runnable() {
                        public void run() {
                            // Checked again because several rows can post before the first one
                            // runs; only the first to find a height sizes the footer.
                            if (convertViewHeight == 0) {
                                convertViewHeight = rowViewTemp.getHeight();
                                View footer = footerView.findViewById(R.id.footerCell);
                                // The footer fills the list height minus two rows. For example, a
                                // 1000 px list with 150 px rows gives a 700 px footer.
                                int height = lazyListView.getHeight() - (convertViewHeight * 2);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                (LinearLayout.LayoutParams.WRAP_CONTENT), (LinearLayout.LayoutParams.WRAP_CONTENT));
                                params.height = height;
                                footer.setLayoutParams(params);

                            }
                        }
                    });
                }
                
                // The holder is stored as the tag, which is what the recycle branch above reads
                // back.
                rowView.setTag(viewHolder);
                // Only newly inflated rows are added, so the tracked list grows as rows are
                // created. The shown code never removes entries.
                listOfRowView.add(rowView);

            }
            // In normal mode every bind builds a delete-mode slide helper for this row and
            // position, passing this adapter as its callback and the shared list.
            if (!draghandleIsShown) {
                CustomButtonOnTouchListner helper = new CustomButtonOnTouchListner(rowView,
                        CustomButtonOnTouchListner.MODE.DELETE, position, this, customSlideButtonInterface,
                        R.id.slideCellLayout, true, lazyListView, R.drawable.radioremoveicon,
                        context, true);
                helper.setListLazyListData(listLazyListData);
                helper.setdragHandleVisibilityStatus(draghandleIsShown);
            }
            // setDataToView paints the row with rowColor, so handleSelector must run after it for
            // the current-track highlight to show.
            setDataToView(position, viewHolder, convertView);
            //Set selector based on the selected track.
            handleSelector(viewHolder.cellLayout, position);
            return rowView;
        }
        return rowView;
    }

    /**
     * Selects the row if its index matches with the index of currently playing song.
     * 
     * @param cellLayout - the cell layout of the row.
     * @param position - the index of the row.
     */
    private void handleSelector(RelativeLayout cellLayout, int position){
        // Compares the row position with the controller's current playing index. For example, if
        // index 4 is playing, only the row bound at position 4 gets the selected drawable.
        if(cellLayout!=null){
            if (position == getApplicationInstance().getPlayqueueControllerInstance().getCurrentPlayingSongIndex()) {
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if(SDK_VERSION<16){
                    cellLayout.setBackgroundDrawable(selectedBackgroundDrawable);
                }else{
                    cellLayout.setBackground(selectedBackgroundDrawable);
                }
            } else {
                cellLayout.setBackgroundColor(rowColor);
            }
            
            ImageView cellImageLogo = (ImageView)cellLayout.findViewById(R.id.slide_list_image);
            if(cellImageLogo!=null){
                // Raises the logo above its siblings in the cell so the new background or other
                // layers do not cover it.
                cellImageLogo.bringToFront();
            }
        }
    }
    
    /**
     * Builds the end-of-list spinner row: it inflates the footer layout, starts the rotate
     * animation on its progress bar, installs TouchSupressHelper and paints it with rowColor.
     */
    @SuppressLint("NewApi")
    private View getLoadingView(ViewGroup parent) {
        View progressBarView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.footer, null, false);
        ProgressBar progressBar = (ProgressBar) progressBarView.findViewById(R.id.foterProgressBar);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        progressBar.startAnimation(animation);
        progressBarView.setOnTouchListener(new TouchSupressHelper());
        progressBarView.setBackgroundColor(rowColor);
        return progressBarView;
    }

    /**
     * Same spinner row as getLoadingView, used for items whose id is "loading".
     */
    private View getLoadingView2(ViewGroup parent) {
        View progressBarView2 = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.footer, null, false);
        ProgressBar progressBar = (ProgressBar) progressBarView2.findViewById(R.id.foterProgressBar);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        progressBar.startAnimation(animation);
        progressBarView2.setOnTouchListener(new TouchSupressHelper());
        progressBarView2.setBackgroundColor(rowColor);
        return progressBarView2;
    }
    
    @SuppressLint("NewApi")
    private void setDataToView(int position, ViewHolder viewHolder, View convertView) {
        // Positions outside the list, and null entries or holders, leave the row as it was.
        if (position < listLazyListData.size() && position >= 0) {
            LazyListData lazyListData = (LazyListData) listLazyListData.get(position);
            if (lazyListData != null && viewHolder != null) {
                viewHolder.textViewItemTitle.setText(lazyListData.getText());
                // The text views' ids are replaced with the row position on every bind.
                viewHolder.textViewItemTitle.setId(position);

                // Subtext reads "subSubText - subtext", with the unknown string standing in for a
                // missing part. For example, subSubText "A" with no subtext gives "A - " followed
                // by the unknown string.
                if (lazyListData.getSubSubText() != null && lazyListData.getSubtext() != null) {
                    viewHolder.textViewSubText.setText(lazyListData.getSubSubText() + " - "
                            + lazyListData.getSubtext());
                } else if (lazyListData.getSubSubText() != null && lazyListData.getSubtext() == null) {
                    viewHolder.textViewSubText.setText(lazyListData.getSubSubText() + " - "
                            + context.getResources().getString(R.string.unknown));
                } else if (lazyListData.getSubSubText() == null && lazyListData.getSubtext() != null) {
                    viewHolder.textViewSubText.setText(context.getResources().getString(
                            R.string.unknown)
                            + " - " + lazyListData.getSubtext());
                } else {
                    viewHolder.textViewSubText.setText(context.getResources().getString(
                            R.string.unknown)
                            + " - "
                            + context.getResources().getString(R.string.unknown));
                }

                viewHolder.textViewSubText.setId(position);

                // To make the cell entirely selected when selected
                android.view.ViewGroup.LayoutParams lps = viewHolder.cellLayout.getLayoutParams();
                // -1 is MATCH_PARENT, so the cell fills the row in both directions and the whole
                // row shows the background.
                lps.width = -1;
                lps.height = -1;

                viewHolder.cellLayout.setLayoutParams(lps);
                viewHolder.cellLayout.setBackgroundColor(rowColor);

                Bitmap logoImage = lazyListData.getLogo();
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "IMAGE" + logoImage + " POS: " + position);
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "logoImage url: "
                        + lazyListData.getLogoUrl());
                // A null bitmap is passed through, which clears any image left from a recycled
                // row.
                setBitmapToImageView(viewHolder.imageViewLogoImage, logoImage);
                
                //Hide the subtext for artist, album, playlist and station items
                manageVisiblityOfSubText(lazyListData, viewHolder);

            }
        }
    }

    /**
     * this method make subtext invisible based on the type of track
     * 
     * @param lazyListData
     * @param viewHolder
     */
    private void manageVisiblityOfSubText(LazyListData lazyListData, ViewHolder viewHolder) {
        // Visibility is changed only when the entry unwraps all the way from PlayQueueTrack
        // through MetaData to BCPlayQueueItem. Any other entry keeps the visibility the recycled
        // row already had.
        if (lazyListData.getWrappedObject() instanceof PlayQueueTrack) {
            IPlayQueueObject playQueueObject = (IPlayQueueObject) lazyListData.getWrappedObject();
            if (playQueueObject.getWrappedObject() instanceof MetaData) {
                MetaData metadata = (MetaData) playQueueObject.getWrappedObject();
                if (metadata.getWrappedObject() instanceof BCPlayQueueItem) {
                    BCPlayQueueItem bcPlayQueueItem = (BCPlayQueueItem) metadata
                            .getWrappedObject();
                    BCContentBase bcContentBase = bcPlayQueueItem.getItem();
                    
                    if (isSubtextRequired(bcContentBase)) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "PlayQueueAdapter : setDataToView : " +
                                		"manageVisiblityOfSubText : gone");
                        viewHolder.textViewSubText.setVisibility(View.GONE);
                    } else {
                        viewHolder.textViewSubText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Returns true for the content types whose subtext is hidden
     * 
     * @param bcContentBase
     */
    private boolean isSubtextRequired(BCContentBase bcContentBase) {
        // True means the subtext is hidden. It holds for the listed album, artist, playlist and
        // station content classes, and false for anything else, including null.
        return (bcContentBase instanceof BCContentDlnaArtist ||
                bcContentBase instanceof BCContentDeezerStation ||
                bcContentBase instanceof BCContentDeezerArtist ||
                bcContentBase instanceof BCContentDeezerAlbum ||
                bcContentBase instanceof BCContentDeezerPlaylist ||
                bcContentBase  instanceof BCContentDlnaAlbum ||
                bcContentBase  instanceof BCContentDlnaPlaylist);
    }
    private void setBitmapToImageView(ImageView imageViewLogoImage, Bitmap bitmap) {
        if (imageViewLogoImage != null) {
            imageViewLogoImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Called with the old flag value: leaving edit mode makes the clear area visible, and entering
     * it makes the area invisible. Only rows in listOfRowView change; rows inflated later follow
     * getView's rules.
     */
    @Override
    public void toggleDragHandleState() {
        toggleClearPQ(draghandleIsShown);
        if (draghandleIsShown) {
            for (int i = 0; i < listOfRowView.size(); i++) {
                RelativeLayout dragHandle = (RelativeLayout) listOfRowView.get(i).findViewById(
                        R.id.dragHandle);
                if (dragHandle != null) {
                    dragHandle.setVisibility(View.GONE);
                }
                RelativeLayout lowerlayer = (RelativeLayout) listOfRowView.get(i).findViewById(
                        R.id.lowerLayerBg);
                if (lowerlayer != null) {
                    lowerlayer.setVisibility(View.VISIBLE);
                }
            }
            draghandleIsShown = false;

        } else {
            // Entering edit mode shows each drag handle, hides the lower layer and installs a
            // touch listener that highlights the touched row.
            for (int i = 0; i < listOfRowView.size(); i++) {
                RelativeLayout dragHandle = (RelativeLayout) listOfRowView.get(i).findViewById(
                        R.id.dragHandle);
                dragHandle.setVisibility(View.VISIBLE);
                RelativeLayout dragView = (RelativeLayout) listOfRowView.get(i).findViewById(
                        R.id.slideCellLayout);
                if (dragView != null) {
                    dragView.setOnTouchListener(new InnerOntouchListener());
                }
                RelativeLayout lowerlayer = (RelativeLayout) listOfRowView.get(i).findViewById(
                        R.id.lowerLayerBg);
                if (lowerlayer != null) {
                    lowerlayer.setVisibility(View.GONE);
                }
            }
            draghandleIsShown = true;

        }

    }

    /**
     * Public entry point for resetSelector.
     */
    public void resetLayoutSelector() {
        resetSelector();
    }

    /**
     * Paints every tracked row with rowColor, including the current-track row; the next getView
     * bind applies the highlight again.
     */
    private void resetSelector() {
        for (int i = 0; i < listOfRowView.size(); i++) {
            View rowViewTopLayer = listOfRowView.get(i).findViewById(R.id.slideCellLayout);
            if (rowViewTopLayer != null) {
                rowViewTopLayer.setBackgroundColor(rowColor);
            }
        }
    }

    /**
     * The index counts visible children, not adapter positions. onItemLongClick converts the
     * position before calling this method.
     */
    public void setViewSelector(int index) {
        View dragView = lazyListView.getChildAt(index);
        if (dragView != null) {
            dragView = dragView.findViewById(R.id.slideCellLayout);
            dragView.setBackgroundDrawable(selectedBackgroundDrawable);
            dragView.invalidate();
            dragView.requestLayout();
        }
        // The redraw rebinds the visible rows through getView.
        notifyDataSetChanged();
    }

    /**
     * Attached only while in edit mode. On press it clears all tracked highlights, highlights the
     * touched cell and allows clicks. It returns false so the list and other handlers still
     * receive the event.
     */
    private class InnerOntouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                resetSelector();
                v.findViewById(R.id.slideCellLayout).setBackgroundDrawable(
                        selectedBackgroundDrawable);
                allowClick = true;
            }
            return false;
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        vibrateOnDragModeChanged();
        setViewSelector(arg2 - lazyListView.getFirstVisiblePosition());
        toggleDragHandleState();
        return true;
    }
    private App11Application getApplicationInstance() {
        return (App11Application)getContext().getApplicationContext();
    }
    /**
     * scrolls the view to the positon of currently selected track.
     */
    public void scrollViewToSelectedPosition() {
        if (lazyListView != null) {
            // Scrolls the playing row to the top edge over 400 ms. The index is used as a list
            // position as it is.
            lazyListView.smoothScrollToPositionFromTop(getApplicationInstance()
                    .getPlayqueueControllerInstance()
                    .getCurrentPlayingSongIndex(), 0, 400);
            JLogger.debug(
                    PACKAGE_NAME,
                    CLASS_NAME,
                    "SCROLL PLAYQUEUE:"
                            + getApplicationInstance()
                                    .getPlayqueueControllerInstance()
                                    .getCurrentPlayingSongIndex());

        }
    }

    private void vibrateOnDragModeChanged() {
        // Gives a 50 ms vibration each time edit mode is switched from a long press.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    // implementations for click blocking
    public boolean getClickPermission() {
        return allowClick;
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setclickPermission(boolean allowClick) {
        this.allowClick = allowClick;
    }

    @Override
    public void closeAllSlides(int callerPosition) {

    }

    /**
     * Reports whether edit mode (drag handles shown) is on.
     */
    public boolean getEditModeState() {
        return draghandleIsShown;
    }

    @Override
    public void resetView(View dragView) {
        if (dragView != null) {
            dragView.setBackgroundColor(rowColor);
        }
    }

    @Override
    public void setSelectorforPosition(int position) {

    }

    @Override
    public void resetAllViewSelector() {

    }

    /**
     * Row height shared by getView and its posted Runnable. Zero means no row has been measured
     * yet.
     */
    private int convertViewHeight = 0;
    @Override
    public void setSelector(View view) {

    }

    /**
     * Caches a row's child views so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView textViewItemTitle, textViewSubText;
        ImageView imageViewLogoImage;
        Integer ImageId;
        RelativeLayout cellLayout;
    }

    @Override
    public boolean getSlidePermission(int position) {
        return true;
    }

    @Override
    public void setSlidePermission(boolean permission, int position) {
        // Acts only when position equals masterPosition, which starts at -99. A true permission
        // resets masterPosition to -99, and allowSlide always takes the given value.
        if (masterPosition == position) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION SET:"
                    + permission + " " + position);
            if (permission == true) {
                masterPosition = -99;
            }
            allowSlide = permission;
        }
    }

}
