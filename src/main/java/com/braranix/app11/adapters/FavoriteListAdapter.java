/*
 * Backs a ListView of favorite items held as LazyListData. It inflates one row layout per item,
 * and a spinner footer when the last entry is null. getView builds or recycles a row, fills it in
 * setDataToView, highlights one row in handleSelector and picks a touch listener in
 * manageTouchOfRow. Every inflated row is kept in listOfRowView, so drag-mode toggling, selector
 * resets and slide closing can walk all rows later. A long press on the list toggles drag mode,
 * and draghandleIsShown decides which listener a row gets, while masterPosition and allowSlide let
 * only one row slide open at a time.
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
import com.braranix.app11.customviewHelper.ICustomAdapterCallbackInterface;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.customviews.CustomButtonOnTouchListner;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.favoritecontroller.IFavoriteController;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.Constants;

public class FavoriteListAdapter extends ArrayAdapter<LazyListData> implements Constants, AdapterView.OnItemLongClickListener,ICustomAdapterCallbackInterface {
	
	private List<LazyListData> listLazyListData;
	private Context context;
	private ListView lazyListView;
	private ICustomSlideButtonListener iCustomSlideButtonInterface;
	private ProgressBar progressBar;
	private Animation animation;
	private LazyListData.LayoutType layoutType = LazyListData.LayoutType.FIRST_LEVEL;
	/**
	 * Static, so one value is shared by every adapter instance.
	 */
	public static ISource currentSource;
	private boolean allowSlide = true;
	/**
	 * -99 means no row holds the slide; getSlidePermission makes the first asking position the
	 * master, and setSlidePermission(true) from that position frees it again.
	 */
	private int masterPosition = -99;
	private Drawable selectionImage = null;
	/**
	 * Every row view inflated by getView, in inflation order; it grows only when a new row is
	 * inflated, not when one is recycled, and the footer is never added.
	 */
	private ArrayList<View> listOfRowView;
    /**
     * Set true when a row is highlighted by touch, or through setclickPermission; read back
     * through getClickPermission.
     */
    private boolean allowClick;
    /**
     * Background of every unhighlighted row; each reset method writes this colour back.
     */
    private int rowColor=Color.parseColor("#3B3E41");
	/**
	 * True while drag handles are shown; only toggleDragHandleState changes it.
	 */
	private boolean draghandleIsShown = false;
	private IFavoriteController favoriteController;
	
	public FavoriteListAdapter(Context context, List<LazyListData> listLazyListData,Drawable cellBgDrawable, int levelCounter,LazyListData.LayoutType layoutType,ICustomSlideButtonListener iCustomSlideButtonInterface,ListView lazyListView,Drawable selectionImage,boolean selected,
								LazyListConfigurator configurator,IFavoriteController favoriteControl) {
		super(context, android.R.layout.simple_list_item_1, listLazyListData);
		this.context = context;
		this.listLazyListData = listLazyListData;
		this.lazyListView = lazyListView;
		this.iCustomSlideButtonInterface = iCustomSlideButtonInterface;
		this.layoutType = layoutType;
		this.selectionImage = selectionImage;
		listOfRowView = new ArrayList<View>();
		// Registering here means a long press anywhere on the list calls onItemLongClick, so the
		// list passed in must not be null.
		this.lazyListView.setOnItemLongClickListener(this);
		favoriteController = favoriteControl;
	}
	
	public void removeItem(int position){
		// The adapter wraps this same list, so the count ArrayAdapter reports drops too; an
		// out-of-range position makes List.remove throw.
		listLazyListData.remove(position);
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " favorite getView position : " + position);
		ViewHolder holder = null;
		// A null entry at the last position marks the loading footer; with 21 entries and the 21st
		// null, position 20 gets the spinner view and returns before any holder is made.
		if (position == super.getCount() - 1 && listLazyListData.get(position) == null) {
			rowView = getLoadingView(parent);
			// The string tag lets a later getView tell the footer apart from a row and inflate a
			// fresh row instead of casting the tag to ViewHolder.
			rowView.setTag("Loading");
			return rowView;
		}
		else if (rowView == null || rowView.getTag().equals("Loading")) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.browse_list_row_net_radio, null,false);
			holder = new ViewHolder();
			holder.cellLayoutHeader = (RelativeLayout) rowView.findViewById(R.id.cellLayoutHeader);
			holder.favoriteItemCellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			holder.slideLayout = (LinearLayout)rowView.findViewById(R.id.slideLayout);
			holder.textViewHeader = (TextView) rowView.findViewById(R.id.textHeader);
			holder.headerShadow = (ImageView) rowView.findViewById(R.id.imageViewShadow);
			holder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			holder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			holder.textViewSubText.setTextColor(context.getResources().getColor(R.color.white));
			holder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			rowView.setTag(holder);
			// Kept so that bulk operations over all rows can still reach views that getView is not
			// currently binding.
			listOfRowView.add(rowView);
			if (position < listLazyListData.size() && position >= 0) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getView deletable : " + position);
				// In drag mode no slide-to-delete listener is made here; manageTouchOfRow creates
				// one later if the holder still lacks it.
				if (!draghandleIsShown) {
					CustomButtonOnTouchListner helper = new CustomButtonOnTouchListner(rowView,CustomButtonOnTouchListner.MODE.DELETE, position, this, iCustomSlideButtonInterface, R.id.cellLayout, true,lazyListView, R.drawable.radiofavoriteremove, context, false);
					helper.setListLazyListData(listLazyListData);
					helper.setdragHandleVisibilityStatus(draghandleIsShown);
					holder.listener = helper;
				}
			}
		}
		else {
			// Reuse path: the holder made at first inflation is read back from the tag.
			holder = (ViewHolder)rowView.getTag();
			if(layoutType != null){
				// Recycled rows get their listener moved to the new position.
				if(holder.listener != null){
					holder.listener.setPosition(position,rowView,lazyListView,draghandleIsShown);
					holder.listener.setListLazyListData(listLazyListData);
					holder.listener.setAllowAutoDelete(false);
				}
			}
		}
		// Order matters: setDataToView writes rowColor, handleSelector may then replace it with
		// the highlight, and the touch listener is chosen last from the item's flags.
		setDataToView(position, holder,convertView);
		handleSelector(holder.favoriteItemCellLayout, position);
		manageTouchOfRow(position,rowView);
		return rowView;
	}

	/**
	 * Picks the cellLayout touch handler. Non-deletable folders get a tap-to-click listener, other
	 * rows in normal mode get the holder's slide-to-delete listener (created if absent), and rows
	 * in drag mode get InnerOntouchListener, which only highlights. Afterwards the slide position
	 * is reset for any row whose holder has a listener.
	 */
	private void manageTouchOfRow(int position,View rowView) {
		ViewHolder holder = null;
		if(rowView != null)
			holder = (ViewHolder) rowView.getTag();

		if(position < listLazyListData.size() && position >= 0) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME," Manage touch POS:"+position +" deletable:"+listLazyListData.get(position).isDeletable());

			if (rowView != null) {
				RelativeLayout dragView = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
				if(dragView != null){
					// Checked first, so a non-deletable directory gets the folder listener even in
					// drag mode.
					if (!listLazyListData.get(position).isDeletable() && listLazyListData.get(position).isDirectory()) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,"FAV listener :"+position);
						dragView.setOnTouchListener(new FavoriteFolderTouchListener(position));
					}
					else if (holder != null && !draghandleIsShown) {
						if(holder.listener != null) {
							dragView.setOnTouchListener(holder.listener);
						} else {
							CustomButtonOnTouchListner helper = new CustomButtonOnTouchListner(rowView, CustomButtonOnTouchListner.MODE.DELETE, position, this, iCustomSlideButtonInterface, R.id.cellLayout, true, lazyListView, R.drawable.radiofavoriteremove, context, false);
							helper.setListLazyListData(listLazyListData);
							helper.setdragHandleVisibilityStatus(draghandleIsShown);
							holder.listener = helper;
							dragView.setOnTouchListener(helper);
						}
					} else {
						dragView.setOnTouchListener(new InnerOntouchListener());
					}
				}

			} else if(!draghandleIsShown){
				if(holder!=null && holder.listener != null){
					holder.listener.resetTouch();
				}
			}

			if(holder!=null && holder.listener != null){
				holder.listener.resetSlidePosition();
			}
		}
	}

	/**
	 * Highlights the touched row on ACTION_DOWN and returns false, so the event still reaches the
	 * ListView for its own click and long-click handling.
	 */
	private class InnerOntouchListener implements View.OnTouchListener {
		@Override
        public boolean onTouch(View v, MotionEvent event) {
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {	     
                  // Clears every tracked row first, so at most one row shows selectionImage.
                  resetSelector();
				  v.findViewById(R.id.cellLayout).setBackgroundDrawable(selectionImage);	
				  allowClick = true;
	        }	        
	        return false;
        }
	}
	@SuppressLint("NewApi")
	private void handleSelector(RelativeLayout cellLayout,int position){
		if(cellLayout != null){
			if(position == favoriteController.getCurrentPlayPosition() + 1){
				//setBackground is not available below API 16.
				if(SDK_VERSION < 16)
					cellLayout.setBackgroundDrawable(selectionImage);
				else
					cellLayout.setBackground(selectionImage);

			}
			else{
				cellLayout.setBackgroundColor(rowColor);
			}
			ImageView cellImageLogo = (ImageView) cellLayout.findViewById(R.id.list_image);
			if (cellImageLogo != null) {
				// Raises the logo above its siblings in the cell, so the new background does not
				// cover it.
				cellImageLogo.bringToFront();
			}
		}

	}
	
	/**
	 * Inflates the footer with a rotating spinner; progressBar and animation are overwritten on
	 * each call, and TouchSupressHelper is set as the footer's touch listener.
	 */
	private View getLoadingView(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.footer, parent, false);
		progressBar = (ProgressBar) view.findViewById(R.id.foterProgressBar);
		animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		view.setOnTouchListener(new TouchSupressHelper());
		view.setBackgroundColor(rowColor);
		// If either is null, the footer is still returned, only without the spin.
		if (null != progressBar && null != animation)
			progressBar.startAnimation(animation);
		return view;
	}
	
	@SuppressLint("NewApi")
	private void setDataToView(int position, ViewHolder holder,View convertView) {

		if (position < listLazyListData.size() && position >= 0) {
		   LazyListData lazyListData = listLazyListData.get(position);
		   if (null != lazyListData && null != holder) {
			   holder.textViewItemTitle.setText(lazyListData.getText());
			   // setId replaces the view's layout id with the row index.
			   holder.textViewItemTitle.setId(position);
			   holder.textViewSubText.setText(lazyListData.getSubtext());
			   holder.textViewSubText.setId(position);
			   holder.favoriteItemCellLayout.setBackgroundColor(rowColor);

			   // The cast expects every entry to wrap a BrowseData; any other wrapped type throws
			   // ClassCastException.
			   BrowseData browseData = (BrowseData) lazyListData.getWrappedObject();
			   JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " browseData:" + browseData);

			   if (browseData.getDataType() == BrowseData.BrowseDirectoryType.NETRADIO_HEADER) {
				   holder.cellLayoutHeader.setVisibility(View.VISIBLE);
				   holder.headerShadow.setVisibility(View.VISIBLE);
				   holder.favoriteItemCellLayout.setVisibility(View.GONE);
				   holder.textViewHeader.setText(lazyListData.getText());
				   holder.slideLayout.setVisibility(View.GONE);
				   holder.isDirectoryOrHeader = true;
				   if(SDK_VERSION < 16)
					   holder.cellLayoutHeader.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.queueboxselected));
				   else
					   holder.cellLayoutHeader.setBackground(context.getResources().getDrawable(R.drawable.queueboxselected));
			   }
			   else {
				   holder.cellLayoutHeader.setVisibility(View.GONE);
				   holder.headerShadow.setVisibility(View.GONE);
				   holder.favoriteItemCellLayout.setVisibility(View.VISIBLE);
				   // Directory rows hide the subtitle and logo, so the other branch must turn them
				   // back on for recycled views.
				   if (lazyListData.isDirectory()) {
					   holder.slideLayout.setVisibility(View.GONE);
					   holder.textViewSubText.setVisibility(View.GONE);
					   holder.imageViewLogoImage.setVisibility(View.GONE);
					   holder.isDirectoryOrHeader = true;
				   }
				   else {
					   holder.slideLayout.setVisibility(View.VISIBLE);
					   holder.textViewSubText.setVisibility(View.VISIBLE);
					   holder.imageViewLogoImage.setVisibility(View.VISIBLE);
					   holder.textViewSubText.setText(lazyListData.getSubtext());
					   holder.isDirectoryOrHeader = false;

					   // Non-deletable items keep subtitle and logo but lose the slide layout.
					   if (!lazyListData.isDeletable()) {
						   holder.slideLayout.setVisibility(View.GONE);
					   }
					   if (lazyListData.getLogo() != null)
						   setBitmapToImageView(holder.imageViewLogoImage, lazyListData.getLogo());
					   else {
						   // A missing logo falls back to a placeholder, so a recycled row never
						   // keeps the previous item's image.
						   holder.imageViewLogoImage.setImageResource(R.drawable.radiomissinglogo);
					   }
				   }
			   }

			   holder.textViewItemTitle.setText(lazyListData.getText());
			   holder.textViewItemTitle.setId(position);
			   manageHandleVisibility(holder.favoriteItemCellLayout, holder, ((BrowseData) lazyListData.getWrappedObject()).getDataType(), lazyListData.isDirectory());
		   }
	   }
	}
	
	/**
	 * In drag mode, shows the drag handle only for item rows. An entry flagged isDirectoryOrHeader
	 * but not a directory, which here is a header, gets a touch listener on its header strip and
	 * is forced back to header-only layout.
	 */
	private void manageHandleVisibility(RelativeLayout view,ViewHolder viewHolder,final BrowseData.BrowseDirectoryType browseDirectoryType,boolean isDirrectory){
		
		// Dereferenced only when draghandleIsShown is true, so the layout must contain dragHandle
		// for drag mode.
		RelativeLayout track_drag_handle = (RelativeLayout) view.findViewById(R.id.dragHandle);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"isDirrectoryOrHeader"+viewHolder.isDirectoryOrHeader);
		if(draghandleIsShown){
			if(viewHolder.isDirectoryOrHeader){
				track_drag_handle.setVisibility(View.GONE);
			}else{
				track_drag_handle.setVisibility(View.VISIBLE);
			}
		}
		if(viewHolder.isDirectoryOrHeader && !isDirrectory){
			viewHolder.cellLayoutHeader.setOnTouchListener(new View.OnTouchListener() {

				@Override
                public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every event on the header strip. Only ACTION_UP
					// acts: it clears other highlights and highlights a cellLayout found under the
					// strip, if any.
					if(event.getAction() == MotionEvent.ACTION_UP){
						resetSelector();
						View view = v.findViewById(R.id.cellLayout);
						if(view != null){
							view.setBackgroundDrawable(selectionImage);
							allowClick = true;
						}
					}
					return true;
                }
			});
		   viewHolder.cellLayoutHeader.setVisibility(View.VISIBLE);
		   viewHolder.favoriteItemCellLayout.setVisibility(View.GONE);
		   viewHolder.slideLayout.setVisibility(View.GONE);
		   viewHolder.isDirectoryOrHeader = true;
		}
	}
	
	/**
	 * Caches a row's child views and per-row state in the row's tag; listener survives recycling
	 * and is moved to the new position in getView.
	 */
	static class ViewHolder {
		ImageView searchResultImagelogo;
	    TextView searchResult_Count;
		TextView searchResult_Title;
		TextView searchResult_Subtitle;
		RelativeLayout cellLayout;
		RelativeLayout grayGridImageView;
		RelativeLayout sectionHeaderChildView;
		RelativeLayout cellLayoutHeader;
		RelativeLayout favoriteItemCellLayout;
		TextView sectionHeaderTextView;
		LinearLayout sectionHeaderView;
		CustomButtonOnTouchListner listener;
		LinearLayout slideLayout;
		TextView textViewHeader;
		ImageView headerShadow;
		TextView textViewItemTitle;
		TextView textViewSubText;
		ImageView imageViewLogoImage;
		/**
		 * True for headers and directories; these rows never show a drag handle.
		 */
		boolean isDirectoryOrHeader;
	}
	
	private String PACKAGE_NAME = "com.braranix.app11.adapters";
	private String CLASS_NAME = "FavoriteListAdapter";
	
	public List<LazyListData> getListLazyListData() {
		return listLazyListData;
	}
	
	private void setBitmapToImageView(ImageView imageViewLogoImage,Bitmap bitmap) {
		
		if(null != imageViewLogoImage){			
				imageViewLogoImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void toggleDragHandleState(){
		if(draghandleIsShown){
			for (int i = 0; i < listOfRowView.size(); i++) {
				RelativeLayout dragHandle = (RelativeLayout) listOfRowView.get(i).findViewById(R.id.dragHandle);
				if(dragHandle != null)
					dragHandle.setVisibility(View.GONE);
						// Only the handle hide is inside the null check; the listener restore and
						// the lower-layer change run for every row.
						setTouchListenerAgain(listOfRowView.get(i));
						RelativeLayout lowerlayer = (RelativeLayout) listOfRowView.get(i).findViewById(R.id.lowerLayerBg);
						if(lowerlayer!=null)
							lowerlayer.setVisibility(View.VISIBLE);
					}
					draghandleIsShown = false;
				}
		else {
			for (int i = 0; i < listOfRowView.size(); i++) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Is LongClickable");
				RelativeLayout dragHandle = (RelativeLayout) listOfRowView.get(i).findViewById(R.id.dragHandle);
				ViewHolder vh = (ViewHolder) listOfRowView.get(i).getTag();
				// The tag is always a ViewHolder here, because only row views are added to
				// listOfRowView.
				if (!vh.isDirectoryOrHeader)
					dragHandle.setVisibility(View.VISIBLE);
						RelativeLayout dragView = (RelativeLayout) listOfRowView.get(i).findViewById(R.id.cellLayout);
						if(dragView!=null){
							dragView.setOnTouchListener(new InnerOntouchListener());
							
						}
						RelativeLayout lowerlayer = (RelativeLayout) listOfRowView.get(i).findViewById(R.id.lowerLayerBg);
						if(lowerlayer!=null)
							lowerlayer.setVisibility(View.GONE);

					}
					
				draghandleIsShown = true;
		}
		
		
	}
	

	/**
	 * Puts back the holder's slide listener; if the row was inflated in drag mode and never
	 * rebound, that listener is null and the cell is left without a touch listener.
	 */
	private void setTouchListenerAgain(View mView) {
		View celllayout = mView.findViewById(R.id.cellLayout);
		ViewHolder viewHolder = (ViewHolder) mView.getTag();
		celllayout.setOnTouchListener(viewHolder.listener);
         
	}
	public void resetLayoutSelector() {
		resetSelector();
    }
	
	/**
	 * Clears the highlight on every tracked row by writing rowColor to its cellLayout.
	 */
	private void resetSelector() {
		for (int i = 0; i < listOfRowView.size(); i++) {
			View rowViewTopLayer = listOfRowView.get(i).findViewById(R.id.cellLayout);
			if(rowViewTopLayer != null)
				rowViewTopLayer.setBackgroundColor(rowColor);
		}
    }

	public void resetView(RelativeLayout dragView) {
		if(dragView!=null)
			dragView.setBackgroundColor(rowColor);
	}

	/**
	 * index is relative to the first visible child, as getChildAt expects: a long press on adapter
	 * position 12 with first visible position 10 gives child 2. notifyDataSetChanged then rebinds
	 * the visible rows.
	 */
	public void setViewSelector(int index){
		View dragView = lazyListView.getChildAt(index);
		if(dragView!=null){
			dragView = dragView.findViewById(R.id.slideLayout);
			dragView.setBackgroundColor(rowColor);
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"FavoriteListAdapter Long CLick()");
		vibrateOnDragModeChanged();
	 	setViewSelector(position - lazyListView.getFirstVisiblePosition());
		toggleDragHandleState();
		return true ;
    }

	public void scrollViewToSelectedPosition() {

	}

	@Override
	public void setclickPermission(boolean permission) {
		allowClick = permission;
	} 
	
	public boolean getClickPermission(){
		return allowClick;
	}

	@Override
	public void notifyDataChanged() {

	}
	
	@Override
	public void setSelector(View mView) {
		resetAllViewSelector();
		mView.setBackgroundDrawable(selectionImage);
	}

	@Override
	public void resetAllViewSelector() {
		for (int i = 0; i < listOfRowView.size(); i++) {
			View view = listOfRowView.get(i);
			if(view!=null){
				view.findViewById(R.id.cellLayout);
				View rowViewTopLayer = view.findViewById(R.id.cellLayout);
				if(rowViewTopLayer != null)
					rowViewTopLayer.setBackgroundColor(rowColor);
			}
		}
	}

	@Override
	public void resetView(View arg0) {
		arg0.setBackgroundColor(rowColor);

	}

	@Override
	public void setSelectorforPosition(int position) {

	}

	/**
	 * Needs the VIBRATE permission; a 50 ms buzz marks the mode change.
	 */
	private void vibrateOnDragModeChanged(){
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(50);
	}

	/**
	 * Turns a short tap on a folder row into a ListView item click; presses of 200 ms or longer do
	 * nothing, and every event is consumed by returning true.
	 */
	private class FavoriteFolderTouchListener implements View.OnTouchListener {

		private long startClickTime;
		private static final int MAX_CLICK_DURATION = 200;
		private int position;

		public FavoriteFolderTouchListener(int position){
			this.position = position;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					startClickTime = Calendar.getInstance().getTimeInMillis();
					break;
				}
				case MotionEvent.ACTION_UP: {
					// Down at 1000 ms and up at 1150 ms gives 150, which is under 200, so the
					// click is forwarded.
					long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
					if (clickDuration < MAX_CLICK_DURATION) {
						// Converts the adapter position to a child index; if the row has scrolled
						// off, getChildAt returns null and the tap is dropped.
						int index = position - lazyListView.getFirstVisiblePosition();
						if (lazyListView.getChildAt(index) != null)
							lazyListView.performItemClick(lazyListView.getChildAt(index), position, lazyListView.getItemIdAtPosition(position));
					}
				}
			}
			return true;
		}
	}

	@Override
	public boolean getSlidePermission(int position) {
		boolean permission=false;
		if(masterPosition ==  -99){
			masterPosition = position;
		}
		if(allowSlide && masterPosition ==  position){
			allowSlide = false;
			permission = true;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION GIVEN:"+ position);
		}else{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION CANCEL:"+  position);
			permission = false;
		}
		return permission;
	}

	@Override
	public void setSlidePermission(boolean permission, int actualPosition) {
		if(masterPosition ==  actualPosition){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION SET:"+  permission + " "  +actualPosition);
			if(permission)
				masterPosition = -99;

			allowSlide = permission;
		}
	}

	@Override
	public void closeAllSlides(int position) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"FAV list Size:"+listOfRowView.size());
		for (int i = 0; i < listOfRowView.size(); i++) {
			View view = listOfRowView.get(i);
			if(view!=null){
				ViewHolder viewHolder = (ViewHolder)view.getTag();
				if(viewHolder != null && viewHolder.listener!=null){
					viewHolder.listener.resetSlides();
				}
			}
		}
	}
}
