/*
 * Manages a drill-down stack of browse lists inside one FrameLayout. A directory click builds a
 * new BrowseListHolder, pushes it, gives the listener the holder to fill, and prepares the
 * split-image header animation; a header click pops back to the previous holder and runs the
 * reverse animation. listStackModel records each pushed view with its frame index and saved scroll
 * state: covered views are detached from the frame and re-attached when uncovered. levelCounter
 * tracks depth and chooses both the row backgrounds in loadListView and the header layout in
 * setImagesForAnimation, while search mode keeps it from growing. After onHeaderClicked,
 * removeView must be called to drop the popped holder and show the one beneath it.
 */
package com.braranix.app11.customviews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.customviewHelper.BrowseListHolder;
import com.braranix.app11.customviewHelper.BrowseListViewAnimationHelper;
import com.braranix.app11.customviewHelper.IBrowseListViewListener;
import com.braranix.app11.fragmentListeners.ICustomBrowseListViewListener;
import com.braranix.app11.fragments.BrowseListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListData.LayoutType;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.utilities.Constants;

/**
 * Each holder it creates is given this controller as its IBrowseListViewListener, so item, header
 * and search clicks from every level come back through this one instance.
 */
public class CustomBrowseViewController implements IBrowseListViewListener, Constants {

	private static final String CLASS_NAME = CustomBrowseViewController.class.getSimpleName();
	private static final String PACKAGE_NAME = "com.braranix.app11.customviews";

	private FrameLayout frameLayout;
	/**
	 * Starts at -2, which means no list is loaded yet; the first ordinary loadListView raises it
	 * to -1 (browseboxone), and clearStack sets it back to -2.
	 */
	private int levelCounter = -2;

	/**
	 * Bottom-to-top record of pushed holders; the last entry is the visible level and the only one
	 * kept attached to the frame while browsing forward.
	 */
	private List<StackModel> listStackModel;
	private Activity context;
	private ICustomBrowseListViewListener browseListListener;
	private boolean isNetRadioSelected;
	/**
	 * Item count that subHeaderTextVisible formats into the sub-header text.
	 */
	private int totalCountCollection;
	/**
	 * Layout type from the latest loadListView call, read by setImagesForAnimation to decide
	 * whether the next header shows cover art.
	 */
	private LazyListData.LayoutType headerLayoutType;
	private ImageView covertArtImageView;
	private TextView headerTextView;// Added to set text and subText for header of browse list
	private TextView subHeaderTextView;// Added to set text and subText for
										// header of browse list
	private LazyListData lazyListData;
	/**
	 * Holder treated as the current level; removeFromStack moves it back to the uncovered holder.
	 */
	private BrowseListHolder browseListHolder;
	/**
	 * Holder whose reverse animation was started last, kept so removeView can take it out of the
	 * frame.
	 */
	private BrowseListHolder reverseAnimationHolderObject;
	private boolean searchOn = false;
	private ImageButton searchButton;
	/**
	 * Stack size recorded when a HEADER_CHILD list is loaded, so removeSearchListView knows how
	 * many entries search added.
	 */
	private int startIndexOfSearchView;
	private ImageView leftArrowImageView;
	/**
	 * Left margin for the header text views, in pixels because LayoutParams margins are pixel
	 * values.
	 */
	private static final int LEFT_MARGIN = 10;

	private ILazyDataLoader lazyDataLoader;
	private IImageProcessor imageProcessor;
	private LazyListConfigurator lazyListConfigurator;
	private ICustomSlideButtonListener iCustomSlideButtonInterface;
	/**
	 * Mode passed to every new holder; onItemClicked and onHeaderClicked switch it between
	 * FAVORITE_ADAPTER and TUNEIN_FOLDER_ADAPTER.
	 */
	private BrowseViewMode browseViewMode;

	public enum BrowseViewMode {
		FAVORITE_ADAPTER, BROWSELIST_ADAPTER, SETTINGS_ADAPTER,TUNEIN_FOLDER_ADAPTER;
	}

	private BrowseListViewAnimationHelper browseAnimationHelper;

	/**
	 * Only stores collaborators and starts an empty stack; no view is added until the first
	 * loadListView or onItemClicked.
	 */
	public CustomBrowseViewController(Activity context, ICustomBrowseListViewListener listViewFragment, FrameLayout frameLayout, int browseListHeight, ILazyDataLoader lazyDataLoader, IImageProcessor imageProcessor, LazyListConfigurator lazyListConfigurator, ICustomSlideButtonListener iCustomSlideButtonInterface, BrowseViewMode browseViewMode) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "CustomBrowseViewController()");
		this.context = context;
		this.browseAnimationHelper = new BrowseListViewAnimationHelper(browseListHeight, this);
		this.browseListListener = listViewFragment;
		this.frameLayout = frameLayout;
		this.listStackModel = new ArrayList<StackModel>();
		this.lazyDataLoader = lazyDataLoader;
		this.imageProcessor = imageProcessor;
		this.lazyListConfigurator = lazyListConfigurator;
		this.iCustomSlideButtonInterface = iCustomSlideButtonInterface;
		this.browseViewMode = browseViewMode ;
	}

	public int getLevelCounter() {
		return levelCounter;
	}

	public void setIsSearchOn(boolean searchOn) {
		this.searchOn = searchOn;
	}

	public boolean getIsSearchOn() {
		return searchOn;
	}

	// Loads the listView object based on the layouttype
	public void loadListView(BrowseListHolder browseListHolder, LayoutType layoutType) {
		// Uses the given holder if it is not null; otherwise it creates and pushes a new one. It
		// then calls init with normal, pressed and selected backgrounds chosen by layout type and
		// depth.
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "loadListView : layoutType: "+layoutType+" levelCounter:  "+levelCounter);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "loadListView : list : "+layoutType+" levelCounter:  "+levelCounter);
		this.browseListHolder = createView(browseListHolder);

		this.headerLayoutType = layoutType;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "CustomBrowseViewController: loadListView: layoutType: "+layoutType);
		// A header-child list starts search mode and records the stack size; levelCounter is left
		// as it is, so lists pushed during search keep the current background.
		if (layoutType == LayoutType.HEADER_CHILD) {
			startIndexOfSearchView = listStackModel.size();
			searchOn = true;
			this.browseListHolder.init(context.getResources().getDrawable(R.drawable.browseboxone), context.getResources().getDrawable(R.drawable.browseboxone), context.getResources().getDrawable(R.drawable.browseboxoneselected), R.drawable.browseboxoneselected, levelCounter, layoutType, isNetRadioSelected, searchOn);
		}else if (layoutType == LayoutType.PLAYQUEUE) {
			// A play queue always goes one level deeper, even in search mode, and always uses the
			// queue backgrounds.
			levelCounter++;
			this.browseListHolder.init(context.getResources().getDrawable(R.drawable.queuebox), context.getResources().getDrawable(R.drawable.queuebox), context.getResources().getDrawable(R.drawable.queueboxselected), R.drawable.browseboxthreeselected, levelCounter, layoutType,isNetRadioSelected, searchOn);
		}else if (layoutType == LayoutType.SETTINGS_INITIAL_LEVEL) {
			this.browseListHolder.init(context.getResources().getDrawable(R.drawable.queuebox), context.getResources().getDrawable(R.drawable.queuebox), context.getResources().getDrawable(R.drawable.queueboxselected), R.drawable.queueboxselected, levelCounter, layoutType,isNetRadioSelected, searchOn);
		} else {
			// Outside search each ordinary list goes one level deeper; during search the level
			// stays fixed.
			if (!searchOn) {
				levelCounter++;
			}
			
			// Depth picks the background set: -1 uses box one, 0 box two, 1 box three, and 2 or
			// more box four. A level of -2 also falls into box four.
			if (levelCounter == -1) {
				this.browseListHolder.init(context.getResources().getDrawable(R.drawable.browseboxone), context.getResources().getDrawable(R.drawable.browseboxone), context.getResources().getDrawable(R.drawable.browseboxoneselected), R.drawable.browseboxoneselected, levelCounter, layoutType, isNetRadioSelected, searchOn);
			} else if (levelCounter == 0) {
				this.browseListHolder.init(context.getResources().getDrawable(R.drawable.browseboxtwo), context.getResources().getDrawable(R.drawable.browseboxtwo), context.getResources().getDrawable(R.drawable.browseboxtwoselected), R.drawable.browseboxtwoselected, levelCounter, layoutType, isNetRadioSelected, searchOn);
			} else if (levelCounter == 1) {
				this.browseListHolder.init(context.getResources().getDrawable(R.drawable.browseboxthree), context.getResources().getDrawable(R.drawable.browseboxthree), context.getResources().getDrawable(R.drawable.browseboxthreeselected), R.drawable.browseboxthreeselected, levelCounter, layoutType, isNetRadioSelected, searchOn);
			} else {
				this.browseListHolder.init(context.getResources().getDrawable(R.drawable.browseboxfour), context.getResources().getDrawable(R.drawable.browseboxfour), context.getResources().getDrawable(R.drawable.browseboxfourselected), R.drawable.browseboxfourselected, levelCounter, layoutType, isNetRadioSelected, searchOn);
			}
		}
	}

	// Logs Analytics for DeezerSource
	private void logDeezerAnalytics(LazyListData data){
		// Logs analytics only when the loader is a BrowseListFragment whose current source is
		// Deezer, by matching the item text against that source's localized labels; with no match
		// nothing is logged.
		if ((lazyDataLoader instanceof BrowseListFragment) && ((BrowseListFragment) lazyDataLoader).getCurrentSource() instanceof DeezerSource) {
			Map<String, String> str = ((DeezerSource) ((BrowseListFragment) lazyDataLoader).getCurrentSource()).getCurrentStringMap();

			if (data.getText().equals(str.get("album"))) {
				AnalyticsManager.Deezer.logFavAlbumsViewed();
			} else if (data.getText().equals(str.get("FavouriteArtists"))) {
				AnalyticsManager.Deezer.logFavArtistsViewed();
			} else if (data.getText().equals(str.get("FavouriteThemed"))) {
				AnalyticsManager.Deezer.logFavRadioViewed();
			} else if (data.getText().equals(str.get("FavoriteTracks"))) {
				AnalyticsManager.Deezer.logFavTracksViewed();
			}
		}
	}

	/**
	 * A directory opens a new level: it pushes a fresh holder, lets the listener fill it, hides
	 * its list until the split animation reveals it, and sets up the header images. A file click
	 * is passed to the listener with the current holder instead.
	 */
	@Override
	public void onItemClicked(Drawable selectedRowBitmap, int selectedRowHeight, Bitmap firstHalfBitmap, Bitmap secondHalfBitmap, Bitmap listViewBitmap, LazyListData data) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "onItemClicked inside Derectory");
		lazyListData = data;
		// The listener hears that the split animation has started before any branch runs, for
		// files too.
		splitAnimationStarted();
		logDeezerAnalytics(data);

		if (data.isDirectory()) {

			// Asks for storage read and write permission with request code 100 when this item id
			// is opened and reading is still denied; browsing continues without waiting for the
			// user's answer.
			if(data.getId().equals("App11Android library")){
				if ( ContextCompat.checkSelfPermission( context, Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_DENIED) {
					ActivityCompat.requestPermissions(context,
							new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE},
							100);

				}
			}

			// Changed before createView so the new holder is built in TUNEIN_FOLDER_ADAPTER mode;
			// onHeaderClicked switches it back.
			if(browseViewMode == BrowseViewMode.FAVORITE_ADAPTER){
				browseViewMode =  BrowseViewMode.TUNEIN_FOLDER_ADAPTER;
			}
			JLogger.debug(PACKAGE_NAME,CLASS_NAME, "onItemClicked inside Derectory");
			// Passing null makes createView build and push a new holder, which detaches the
			// covered one from the frame.
			BrowseListHolder browseListHolder = createView(null);

			if (browseListListener != null) {
				browseListListener.onDirectoryClicked(browseListHolder, data);
			}
			// 4 is View.INVISIBLE: the list still takes its layout space but is hidden while the
			// header images animate.
			browseListHolder.findViewById(R.id.lazy_list).setVisibility(4);
			setImagesForAnimation( browseListHolder, selectedRowBitmap, selectedRowHeight, firstHalfBitmap, secondHalfBitmap, listViewBitmap);
		} else {
			if (browseListListener != null) {
				browseListListener.onFileClicked(getBrowseListHolder(), data);
			}
		}
	}

	private void splitAnimationStarted() {
		browseListListener.onSplitAnimationStarted();
	}

	/**
	 * Goes back one level: it lowers the depth, pops the stack so the previous holder is
	 * re-attached but invisible, and animates the clicked holder away. The caller must later call
	 * removeView to detach the clicked holder and show the previous one.
	 */
	@Override
	public void onHeaderClicked(BrowseListHolder browseListHolder) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "onHeaderClicked");
		
		if(browseViewMode == BrowseViewMode.TUNEIN_FOLDER_ADAPTER) {
			browseViewMode = BrowseViewMode.FAVORITE_ADAPTER;
		}
		
		// Depth does not drop during search or below -1; from 0 it goes to -1 and stays there.
		if (!getIsSearchOn()) {
			if (levelCounter > -1) {
				levelCounter--;
			}
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "getView:onHeaderClicked: levelCounter: before removeFromStack:## "+levelCounter);
		// Must come before the listener call, since it changes what getBrowseListHolder returns to
		// the uncovered level.
		removeFromStack();
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "getView: onHeaderClicked:levelCounter:  removeFromStack: @@"+levelCounter);
		// Animates the holder that was clicked, not the uncovered one now stored in the
		// browseListHolder field.
		reverseAnimation(browseListHolder);

		if (browseListListener != null) {
			browseListListener.onHeaderViewClicked(getBrowseListHolder());
		}
	}

	public void setBrowseListHolder(BrowseListHolder browseListHolder) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "setCustomListViewBrowsing()");
		this.browseListHolder = browseListHolder;
	}

	public BrowseListHolder getBrowseListHolder() {
		return browseListHolder;
	}

	/**
	 * Second half of going back: drops the holder animated by reverseAnimation and shows the
	 * holder that removeFromStack added as invisible.
	 */
	public void removeView() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "removeView");
		frameLayout.removeView(getReverseAnimationHolderObject());
		browseListHolder.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves search mode by popping numberOfSearchViews + 1 entries. For example, a size of 5 with
	 * a start index of 3 pops three entries and leaves two. After each pop the new top is added
	 * back to the frame, the listener is told, and the frame's last child is removed.
	 */
	public void removeSearchListView() {
		searchOn = false;
		// Worked out once before the loop, so resetting startIndexOfSearchView inside the loop
		// does not change the number of passes.
		int numberOfSearchViews = listStackModel.size() - startIndexOfSearchView;
		for (int i = 0; i <= numberOfSearchViews; i++) {
			if (listStackModel.size() > 0) {
				listStackModel.remove(listStackModel.size() - 1);
			}
			if (listStackModel.size() > 0) {
				StackModel stackModel = listStackModel.get(listStackModel.size() - 1);
				frameLayout.addView(stackModel.view, stackModel.position);
				if (browseListListener != null) {
					browseListListener.onHolderObjectUpdated((BrowseListHolder) stackModel.view);
				}
				frameLayout.removeViewAt(frameLayout.getChildCount() - 1);
			}
			startIndexOfSearchView = 0;
		}
	}

	/**
	 * Null means a new level: a holder is built in the current browseViewMode, added to the frame
	 * and pushed. A holder that is not null is returned as it is, without touching the stack.
	 */
	private BrowseListHolder createView(BrowseListHolder browseListHolder) {

		if (browseListHolder == null) {
			browseListHolder = new BrowseListHolder(context, this, lazyDataLoader,imageProcessor, lazyListConfigurator,iCustomSlideButtonInterface,browseViewMode);
			addViewToLayout(browseListHolder);
		}
		return browseListHolder;
	}

	/**
	 * The view is added to the frame before addToStack, because addToStack records its index with
	 * indexOfChild.
	 */
	private void addViewToLayout(View view) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "addViewToLayout");
		frameLayout.addView(view);
		addToStack(view);
	}

	/**
	 * Empties the stack and the frame and resets depth, so the next ordinary loadListView starts
	 * again at -1.
	 */
	public void clearStack() {
		listStackModel.clear();
		frameLayout.removeAllViews();
		levelCounter = -2;
	}

	// Saves the scroll state of the current top view and detaches it before pushing the new view
	private void addToStack(View view) {
		// The current top's scroll state is saved from the browseListHolder field into the top
		// entry, so removeFromStack can restore the scroll position when that level is uncovered.
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "addToStack");
		if (listStackModel.size() > 0) {
			StackModel model = listStackModel.get(listStackModel.size() - 1);
			model.state = ((BrowseListHolder) browseListHolder).getLazyListView().onSaveInstanceState();
			// Removing the covered view from the frame before reading the new view's index means
			// that, in the example [A, B] → [B], B is stored at index 0.
			frameLayout.removeViewAt(model.position);
		}

		StackModel model = new StackModel();
		model.view = view;
		model.position = frameLayout.indexOfChild(view);
		listStackModel.add(model);
		if (browseListListener != null) {
			// The listener always hears of the holder that is now on top.
			browseListListener.onHolderObjectUpdated((BrowseListHolder) view);
		}
	}

	/**
	 * Pops the top entry; if one remains, it restores that holder's scroll state and re-attaches
	 * it at its recorded index. It stays invisible until removeView, and it becomes the current
	 * holder. With an empty stack only the pop happens.
	 */
	private void removeFromStack() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "removeFromStack");
		if (listStackModel.size() > 0) {
			listStackModel.remove(listStackModel.size() - 1);
		}
		if (listStackModel.size() > 0) {

			StackModel stackModel = listStackModel.get(listStackModel.size() - 1);
			BrowseListHolder holder = (BrowseListHolder) stackModel.view;
			holder.getLazyListView().onRestoreInstanceState(stackModel.state);
			// Kept invisible so the reverse animation of the popped holder runs on top without the
			// previous list showing through.
			stackModel.view.setVisibility(View.INVISIBLE);
			frameLayout.addView(stackModel.view, stackModel.position);
			if (browseListListener != null) {
				browseListListener.onHolderObjectUpdated((BrowseListHolder) stackModel.view);
			}
			browseListHolder = (BrowseListHolder) stackModel.view;
		}
	}

	/**
	 * Reads the first-half image's present Y and height so the helper can animate it back, and
	 * records the holder for removeView.
	 */
	private void reverseAnimation(BrowseListHolder browseListHolder) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "reverseAnimation");
		ImageView firstHalfImageView = (ImageView) browseListHolder.findViewById(R.id.firstHalfImageView);
		ImageView secondHalfImageView = (ImageView) browseListHolder.findViewById(R.id.secondHalfImageView);
		float firsthalfImageViewY = (float) browseListHolder.findViewById(R.id.firstHalfImageView).getY();

		int firstHalfImageViewHeight = browseListHolder.findViewById(R.id.firstHalfImageView).getHeight();
		firstHalfImageView.setVisibility(View.VISIBLE);
		browseAnimationHelper.firsthalfReverseAnimation(firstHalfImageView, secondHalfImageView, firsthalfImageViewY, firstHalfImageViewHeight, browseListHolder);
		setReverseAnimationHolderObject(browseListHolder);
	}

	private void setReverseAnimationHolderObject(BrowseListHolder reverseAnimationHolderObject) {
		this.reverseAnimationHolderObject = reverseAnimationHolderObject;
	}

	private BrowseListHolder getReverseAnimationHolderObject() {
		return reverseAnimationHolderObject;
	}

	/**
	 * Builds the header of a new level from the clicked row. It sets which header parts show and
	 * the header text, sizes the header image to the row height, loads the two half-screen
	 * bitmaps, and starts the split animation. The suppressed lint warning covers setBackground,
	 * which only runs on API 16 or later.
	 */
	@SuppressLint("NewApi")
	private void setImagesForAnimation( BrowseListHolder view, Drawable selectedRowBitmap, int selectedRowHeight, Bitmap firstHalfBitmap, Bitmap secondHalfBitmap, Bitmap listViewBitmap) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "setImageForAnimation HeaderImage Height" + selectedRowHeight + " selectedRowBitmap; " + selectedRowBitmap.getOpacity());
		final FrameLayout headerMainFrameLayout = (FrameLayout) view.findViewById(R.id.headerMainFrameLayout);
		final ImageView headerOfListView = (ImageView) view.findViewById(R.id.headerOfListView);
		final ImageView shadeOfListView = (ImageView) view.findViewById(R.id.shadeofListView);

		shadeOfListView.setVisibility(View.VISIBLE);
		final ImageView shadowUpperView = (ImageView) view.findViewById(R.id.shadowUppper);
		shadowUpperView.setVisibility(View.VISIBLE);
		headerTextView = (TextView) view.findViewById(R.id.headerTextView);
		subHeaderTextView = (TextView) view.findViewById(R.id.subHeaderTextView);
		searchButton = (ImageButton) view.findViewById(R.id.searchButton);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "levelCounter" + levelCounter);
		// The sub-header count is hidden at depths below 1 outside search, for the radio and picks
		// ids, and when net radio is selected; in all other cases it is shown.
		if (levelCounter < 1 && !searchOn) {
			JLogger.debug(PACKAGE_NAME,CLASS_NAME, "levelCounter < 1");
			subHeaderTextView.setVisibility(View.GONE);
		} else if (lazyListData.getId().equals("radio")) {
			subHeaderTextView.setVisibility(View.GONE);
		} else if (lazyListData.getId().equals("picks")) {
			subHeaderTextView.setVisibility(View.GONE);
		} else if (isNetRadioSelected) {
			subHeaderTextView.setVisibility(View.GONE);
		} else {
			subHeaderTextView.setVisibility(View.VISIBLE);
		}
		leftArrowImageView = (ImageView) view.findViewById(R.id.leftArrowImageView);
		covertArtImageView = (ImageView) view.findViewById(R.id.coverArtImageView);
		covertArtImageView.setVisibility(View.VISIBLE);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "getLayoutTypeHeader(): " + headerLayoutType);
		// Level 0 never shows cover art, whatever the layout type.
		if (levelCounter == 0) {
			if (covertArtImageView != null) {
				covertArtImageView.setVisibility(View.GONE);
			}
			setLayoutMargin();
		} else if (headerLayoutType != null) {
			// Cover art appears only for DLNA layouts, Deezer items of the listed data types, and
			// image layouts whose item has sub-sub-text; every other case hides it and adds the
			// text margin.
			switch (headerLayoutType) {
				case TEXT:
					covertArtImageView.setVisibility(View.GONE);
					setLayoutMargin();
					break;
				case TEXT_SUBTEXT:
					covertArtImageView.setVisibility(View.GONE);
					setLayoutMargin();
					break;
				case TEXT_IMAGE:
				case TEXT_IMAGE_SUBTEXT:
				case TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT:
					// Items without sub-sub-text get a header without cover art
					if (lazyListData.getSubSubText() == null) {
						covertArtImageView.setVisibility(View.GONE);
						setLayoutMargin();
					} else {
						covertArtImageView.setVisibility(View.VISIBLE);
						Bitmap logoImage = lazyListData.getLogo();
						setBitmapToImageView(covertArtImageView, logoImage);
					}
					break;
				case DLNA_ALBUM:
				case DLNA_LOGO_TEXT:
					covertArtImageView.setVisibility(View.VISIBLE);
					Bitmap logoImage = lazyListData.getLogo();
					setBitmapToImageView(covertArtImageView, logoImage);
					break;
				case DEEZER_LAYOUT:
					// The wrapped object is cast to BrowseData without a check, so a DEEZER_LAYOUT
					// item must wrap one.
					switch (((BrowseData) lazyListData.getWrappedObject()).getDataType()) {
						case DEEZER_PLAYLIST:
						case DEEZER_FAVORITE_ALBUM:
						case DEEZER_FAVORITE_TRACK:
						case DEEZER_ARTIST:
						case DEEZER_RADIO:
						case DEEZER_ALBUM:
						case DEEZER_TRACK:
						case DEEZER_ALBUM_GRAYOUT:
						case DEEZER_TRACK_GRAYOUT:
						case DEEZER_FAVORITE_ARTIST:
						case DEEZER_FAVORITE_RADIO:
							covertArtImageView.setVisibility(View.VISIBLE);
							Bitmap	coverArtImageBitmap = lazyListData.getLogo();
							setBitmapToImageView(covertArtImageView, coverArtImageBitmap);
							break;
						case DEEZER_GENRE:
						case DEEZER_RADIO_DIRECTORY:
							covertArtImageView.setVisibility(View.GONE);
							setLayoutMargin();
							break;
						default:
							covertArtImageView.setVisibility(View.GONE);
							setLayoutMargin();
							break;
					}
					break;
				default:
					covertArtImageView.setVisibility(View.GONE);
					setLayoutMargin();
					break;
			}
		} else {
			covertArtImageView.setVisibility(View.GONE);
			setLayoutMargin();
		}
		if(lazyListData != null) {
			headerTextView.setText(lazyListData.getText());
		}
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, selectedRowHeight);
		// setBackground exists only from API 16, so older versions use the setBackgroundDrawable
		// call.
		if (SDK_VERSION < 16) {
			headerOfListView.setBackgroundDrawable(selectedRowBitmap);
		} else {
			headerOfListView.setBackground(selectedRowBitmap);
		}
		headerOfListView.setLayoutParams(param);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "HeaderImage Height" + selectedRowHeight);
		ImageView secondHalfImageView = (ImageView) view.findViewById(R.id.secondHalfImageView);
		secondHalfImageView.setImageBitmap(secondHalfBitmap);
		ImageView firsthalfImageView = (ImageView) view.findViewById(R.id.firstHalfImageView);
		firsthalfImageView.setImageBitmap(firstHalfBitmap);
		// Negative offset that moves the first half up until only a strip the height of the row is
		// left. For example, 600 and 100 give -500, which leaves the bottom 100 pixels of the
		// image below the frame's top edge.
		float animateToYposition = -(firstHalfBitmap.getHeight() - selectedRowHeight);
		int firstHalfBitmapHeight = firstHalfBitmap.getHeight();
		animateCurtain(firsthalfImageView, secondHalfImageView, animateToYposition, firstHalfBitmapHeight, view, selectedRowBitmap, selectedRowHeight);
		headerMainFrameLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * One LayoutParams instance is shared by both header text views, giving them full width,
	 * wrapped height and the fixed left margin.
	 */
	private void setLayoutMargin() {
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		parm.leftMargin = LEFT_MARGIN;
		headerTextView.setLayoutParams(parm);
		subHeaderTextView.setLayoutParams(parm);
	}

	/**
	 * Passes everything to the helper, which was built with the list height and this controller.
	 */
	private void animateCurtain(ImageView firsthalfImageView, ImageView secondHalfImageView, float animateToYposition, int firstHalfHeight, final BrowseListHolder view, final Drawable selectedRowBitmap, final int selectedRowHeight) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "animateCurtain");
		browseAnimationHelper.splitAnimationForListView(firsthalfImageView, secondHalfImageView, animateToYposition, firstHalfHeight, view, selectedRowBitmap, selectedRowHeight);
	}

	public void setTotalCountCollection(int totalCountCollection) {
		this.totalCountCollection = totalCountCollection;
	}

	public int getTotalCountCollection() {
		return totalCountCollection;
	}

	/**
	 * Showing cover art also hides the left arrow and, when one is present, the search button, so
	 * the header carries only art and text.
	 */
	private void setBitmapToImageView(final ImageView imageViewLogoImage, Bitmap bitmap) {
		imageViewLogoImage.setImageBitmap(bitmap);
		leftArrowImageView.setVisibility(View.GONE);
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}
	}

	public void setNetRadioSeleceted(boolean isNetRadioSeleceted) {
		this.isNetRadioSelected = isNetRadioSeleceted;
	}

	/**
	 * Does nothing until setImagesForAnimation has found the sub-header view; after that it
	 * formats the stored collection count into a string resource of the DLNA module.
	 */
	public void subHeaderTextVisible() {
		if (subHeaderTextView != null) {
			subHeaderTextView.setText(context.getResources().getString(org.braranix.dlna.R.string.COUNT_COLLECTION, getTotalCountCollection()));
		}
	}
	
	/**
	 * Passes the end of the split animation on to the listener.
	 */
	public void splitAnimationCompletes(){
		browseListListener.onSplitAnimationCompleted();	
	}
	
	/**
	 * An index within the stack returns that entry's holder, or null if the entry is not a
	 * BrowseListHolder; an index at or past the size returns the current holder instead.
	 */
	public BrowseListHolder getBrowseListHolderAtPosition(int position) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"CustomBrowseViewControllergetBrowseListHolderAtPosition "+position);
		if(position < listStackModel.size()) {
			StackModel stackModel =  listStackModel.get(position);
			BrowseListHolder browseListHolder = null;
			if(stackModel.view instanceof BrowseListHolder) {
				browseListHolder = (BrowseListHolder) stackModel.view;
			}
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"CustomBrowseViewControllergetBrowseListHolderAtPosition "+browseListHolder);
			return browseListHolder;
		}
		return browseListHolder;
	}

	public int getBrowseHolderItemSize(){
		return listStackModel.size();
	}

	/**
	 * One stack entry: the pushed view, its index in the frame when pushed, and the list scroll
	 * state saved when a deeper level covered it.
	 */
	private class StackModel {
		private View view;
		private int position;
		private Parcelable state;
	}
	
	/**
	 * Search clicks from any holder go straight to the listener; search mode itself starts only
	 * when a HEADER_CHILD list is loaded.
	 */
	@Override
	public void onSearchClicked() {
		browseListListener.onSearchClicked();
	}
}
