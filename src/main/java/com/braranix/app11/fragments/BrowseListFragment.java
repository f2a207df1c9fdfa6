/*
 * Shows a stacked browse list: the top level lists the discovered sources, and lower levels list
 * the folders and tracks of the chosen source, with a search bar that slides down above the list.
 * Discovery callbacks add sources to the top-level list straight away, or hold them in tempList
 * while that list is not showing or is opening, and add them later. The lazy list view calls
 * loadData, which tags the list with a new counter value and sends a browse or search request
 * carrying that tag as its request id. onDataLoaded and showSearchedData drop replies whose id no
 * longer matches the tag, convert BrowseData into LazyListData and append it on the UI thread.
 * onDataLoaded can hold the backend thread until onSplitAnimationCompleted wakes it. Callbacks
 * that may arrive off the main thread post their view work with runOnUiThread.
 */
package com.braranix.app11.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.App11Application;
import com.braranix.app11.IApp11Controller;
import com.braranix.app11.MainActivity;
import com.braranix.app11.MainActivity.SettingsValue;
import com.braranix.app11.adapters.BrowseListAdapter;
import com.braranix.app11.customviewHelper.BrowseListHolder;
import com.braranix.app11.customviewHelper.ICustomSearchViewListener;
import com.braranix.app11.customviews.CustomBrowseViewController;
import com.braranix.app11.customviews.CustomSearchView;
import com.braranix.app11.customviews.CustomSourceOverlay;
import com.braranix.app11.customviews.ICustomSlideButtonListener;
import com.braranix.app11.dataModel.SourceDataModel;
import com.braranix.app11.fragmentListeners.ICustomBrowseListViewListener;
import com.braranix.app11.fragmentListeners.ICustomSourceOverlay;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.browsecomponent.browsecontroller.IBrowseController.BrowseErrorCode;
import org.braranix.browsecomponent.browsecontroller.IBrowseControllerListener;
import org.braranix.browsecomponent.browsecontroller.ISourceDiscoveryListener;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListData.LayoutType;
import org.braranix.lazyload.LazyListView;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueContainer;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.BrowseData.BrowseDirectoryType;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.ISource.SourceType;
import org.braranix.productcontroller.source.LineInSource;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.productcontroller.source.RemoteSource;
import org.braranix.productcontroller.source.StaticSource;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;
import org.braranix.utilities.ItemType;
import org.braranix.utilities.SharedPref;

/**
 * Implements the listener interfaces of the browse view controller, the source overlay, the search
 * view, the lazy loader, the image processor and the browse controller, so all of these call back
 * into this one fragment and share its fields.
 */
public class BrowseListFragment extends Fragment implements
		ICustomBrowseListViewListener, ICustomSourceOverlay,
		ILazyDataLoader, IImageProcessor, ISourceDiscoveryListener,
		Constants, ICustomSlideButtonListener, ICustomSearchViewListener,IBrowseControllerListener{
	/**
	 * Logging tags passed to JLogger with each message.
	 */
	private static final String CLASS_NAME = "BrowseListFragment";
	private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
	public static boolean isDataLoaded = false;
	private CustomSourceOverlay customSourceOverlay;
	private CustomSearchView customSearchView;
	private FrameLayout browseListParentLayout;
	/**
	 * Sources known to the fragment. It is a copy-on-write list because discovery callbacks remove
	 * entries off the UI thread, and because removeAllRemoteSource removes an entry while
	 * iterating over the list.
	 */
	private List<ISource> listSources;
	/**
	 * Created in onCreateView on the main thread; used to open the settings screen after a 500 ms
	 * delay.
	 */
	private Handler handler;
	private ProgressBar progressBar = null;
	private LazyListConfigurator lazyListConfigurator;
	private CustomBrowseViewController customBrowseViewController = null;
	private LazyListView lazyListView = null;
	private BrowseListHolder browseListHolder;
	/**
	 * Source whose content is being browsed; set on overlay selection, on clicks of source rows
	 * and in browseDataFromSource.
	 */
	private ISource currentSource;
	private IBrowseController browseController = null;
	private IProductController productController;
	private IPlayQueueController playQueueController = null;
	private IApp11Controller app11Controller;
	private View browseListFragmentView;
	/**
	 * Id of the last source picked in the overlay; picking the same id again is ignored, so it is
	 * reset to "" whenever a fresh selection must take effect.
	 */
	private String previousSelection = null;
	/**
	 * Static, so every instance shares the listener set through setGenericListnerControl; several
	 * callers use it without a null check, so it must be set before those paths run.
	 */
	private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner = null;
	private boolean isTaskInterrupted;
	/**
	 * Screen height in pixels taken in init; stays 0 when no activity is attached. It is passed to
	 * CustomBrowseViewController.
	 */
	private int height;

	/**
	 * Makes rescaleList_ set the list height to MATCH_PARENT on its first call, whatever the
	 * level.
	 */
	private boolean isFirstTime = true;
	/**
	 * True while search results are shown; it makes loadData send search requests instead of
	 * browse requests, and it makes onDataLoaded route replies to showSearchedData.
	 */
	private boolean isSearched = false;
	private static final String TAG = "BrowseListFragment";
	private TextView cannotBrowseTextView;
	private boolean isNetRadioSelected = false;
	private boolean isSearchbarVisible = false;
	/**
	 * Handshake flag between onSplitAnimationStarted and onSplitAnimationCompleted on one side and
	 * the backend thread in onDataLoaded on the other.
	 */
	private boolean isAnimationCompleted;
	/**
	 * Tolerance for treating a float Y position as zero, since animated positions may not land
	 * exactly on 0.
	 */
	private static final float ACCURACY_LEVEL = 0.0001f;
	/**
	 * Duration in milliseconds of each search bar and list slide animation.
	 */
	private static final int ANIMATION_TIMING = 300;
	/**
	 * Set through setAnimationState; while true, new sources are held in tempList instead of being
	 * added to the view.
	 */
	private boolean isBrowseViewOpening;
	/**
	 * Set once a search reply arrives, so that loadData stops overwriting lastBrowseData with
	 * search pages; removeSearchView clears it.
	 */
	private boolean isSearchInitiated;
	/**
	 * Set for each new query; the next search request then searches the current source from the
	 * start instead of asking for the next page.
	 */
	private boolean isSearchTextChanged;
	/**
	 * Sources that arrived while the source list could not take them; refreshSourceList adds them
	 * to the view and then empties this list.
	 */
	private List<ISource> tempList;
	/**
	 * Localized labels loaded in onCreateView. The layout rules compare ids against them with
	 * contains, and net radio detection compares source names against them.
	 */
	private	String artist= null;
	private String album= null;
	private String	track= null;
	private String	genre= null;
	private String playlist= null;
	private String mobileLibrary=null;
	private String netRadio= null;
	/**
	 * True once the list has slid down below the search bar, false once it is back at the top.
	 */
	private boolean isListViewIsDown = false;

	/**
	 * False while a list slide animation runs; hideSource and toggleSearchView do nothing until it
	 * is true again.
	 */
	private boolean isSourceAnimationCompleted;
	/**
	 * True while the controller holds a search list view, created with the HEADER_CHILD layout.
	 */
	private boolean isSearchViewCreated = false;
	private String searchText = "";
	private boolean isSearchQueryUpdated = false;
	/**
	 * Last BrowseData requested outside search mode; removeSearchView browses it again to restore
	 * the list after a search.
	 */
	private BrowseData lastBrowseData = null;
	/**
	 * The thread parked in onDataLoaded, also used as the monitor that onSplitAnimationCompleted
	 * notifies; it is null when no thread is waiting.
	 */
	private Thread backendThread =  null;
	private int counterForCustomSearchCreation;
	/**
	 * loadData increments the counter and stores it as text in the list view's tag. Every request
	 * carries the tag, so replies to older requests can be told apart, e.g. after three loads the
	 * tag is "3", and a reply carrying "2" is dropped.
	 */
	private String listViewTag=null;
	private int tagCounter=0;
	/**
	 * Builds the fragment in a fixed order: labels, views and list configuration, the handler, the
	 * source lists, the controllers, the overlay, the search view (which reads the overlay's y
	 * distance, so it must come after the overlay), and finally the first-level list. If sources
	 * are already known by then, the current source defaults to the first MusicSource, or null if
	 * there is none.
	 */
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onCreateView");
		browseListFragmentView = paramLayoutInflater.inflate(
				R.layout.listviewcustomlayout, paramViewGroup, false);
		Context context = getActivity();
		// Without an attached context the labels stay null, and the contains checks against them
		// in getNextLevelLayoutType would then fail.
		if(null!=context){
			album = context.getResources().getString(org.braranix.dlna.R.string.ALBUM);
			artist = context.getResources().getString(org.braranix.dlna.R.string.ARTIST);
			track = context.getResources().getString(org.braranix.dlna.R.string.TRACK);
			genre = context.getResources().getString(org.braranix.dlna.R.string.GENRE);
			playlist = context.getResources().getString(org.braranix.dlna.R.string.PLAYLIST);
			mobileLibrary = context.getResources().getString(org.braranix.dlna.R.string.MOBILE_LIBRARY);
			netRadio = context.getResources().getString(org.braranix.dlna.R.string.NETRADIO_SOURCE_NAME);
		}
		init(browseListFragmentView);
		handler = new Handler();
		initList();
		initController();
		initOverlay(browseListFragmentView);
		initSearchView();
		// Cleared so that loadView builds a new CustomBrowseViewController instead of reusing an
		// old one.
		customBrowseViewController = null;
		loadView();
		
		if(listSources!=null && !listSources.isEmpty() && listSources.get(0)!=null){
			currentSource = getMobileLibrarySource();
		}
		return browseListFragmentView;
	}

	/**
	 * Sizes the search view to the overlay's y distance so the bar is as tall as the overlay, then
	 * registers this fragment for its text, cancel and button callbacks.
	 */
	private void initSearchView() {

		customSearchView = (CustomSearchView) browseListFragmentView.findViewById(R.id.customSearchView);
		RelativeLayout.LayoutParams lps = 
				(RelativeLayout.LayoutParams)customSearchView.getLayoutParams();
		lps.height = (int)customSourceOverlay.getyDistance();
		customSearchView.setLayoutParams(lps);
		customSearchView.requestLayout();
		customSearchView.setListeners(this);

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, " New Serach Height"+
				"-customSearchView.getHeight()" +  customSearchView.getHeight() +
				"CustomSourceOverLay Heigth" +  customSourceOverlay.getHeight());
	}


	/**
	 * Finds the overlay and listens to it; previousSelection starts as "" so that the first
	 * selection is never treated as a repeat.
	 */
	private void initOverlay(View paramView) {
		previousSelection = "";
		customSourceOverlay = (CustomSourceOverlay) paramView
				.findViewById(R.id.customSourceOverlay);
		customSourceOverlay.setListener(this);
		isSourceAnimationCompleted = true;

	}

	/**
	 * Opens the guide screen only when the host is MainActivity; otherwise it does nothing.
	 */
	private void callGuideScreenActivity() {
		Activity activity = getActivity();
		if ((activity != null) && (activity instanceof MainActivity)) {
			((MainActivity) activity).callGuideScreenActivity();
		}
	}

	/**
	 * Linear scan of the known sources for an exact id match; returns the first match's name, or
	 * null if none matches. The caller passes only non-null ids.
	 */
	private String getSourceName(String sourceDataModelId) {
		String sourceName = null;
		for (int i = 0; i < listSources.size(); i++) {
			if (sourceDataModelId.equals(listSources.get(i).getSourceId())) {
				sourceName = listSources.get(i).getName();
				break;
			}
		}
		return sourceName;
	}

	/**
	 * Handles a source picked in the overlay: it ignores repeats, cancels the running browse,
	 * resolves the id to a known source, switches to it, updates the net radio flag and tells the
	 * shared listener the new name. An unknown id only hides the spinner.
	 */
	@Override
	public void onCustomSourceOverlayItemSelected(String sourceDataModelId,
			boolean isUserClick) {

		if (previousSelection == null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"previousSelection == null");
			previousSelection = "";
		}

		// A repeated pick of the already selected source ends here without cancelling or reloading
		// anything.
		if (previousSelection.equals(sourceDataModelId)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"previousSelection.equals(sourceDataModelId)"
							+ sourceDataModelId);
			return;
		} else {

			// Cancelled before switching so that a reply for the old source cannot fill the list
			// of the new one.
			browseController.cancelBrowseTask();
			String sourceName = null;
			if (sourceDataModelId != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"sourceDataModelId != null");
				sourceName = getSourceName(sourceDataModelId);
			}
			// This local shadows the field; the field itself is set by browseCurrentSource and
			// again below.
			ISource currentSource = extractCurrentSourceFromId(sourceDataModelId);

			// The id matches no known source, so nothing is browsed; only the spinner is hidden.
			if (currentSource == null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"currentSource == null");
				if (progressBar != null && progressBar.getVisibility() != View.GONE) {
					progressBar.setVisibility(View.GONE);
				}
			} else {
				// Sets the field before setActiveSource runs, because setActiveSource reads the
				// field and not this local.
				browseCurrentSource(currentSource,false);
				// Only user taps switch the product's active source and hide the cannot-browse
				// text; programmatic selections skip both.
				if(isUserClick){

					cannotBrowseTextView.setVisibility(View.GONE);
					setActiveSource();
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isFirstTime");
				// The net radio flag changes how rows are converted and how add-to-queue behaves,
				// so the controller gets the same flag.
				if (currentSource.getName().equals(netRadio)) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"currentSource.getName().equals(netRadio)");
					isNetRadioSelected = true;
					customBrowseViewController.setNetRadioSeleceted(isNetRadioSelected);
				} else {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "else");
					isNetRadioSelected = false;
					customBrowseViewController.setNetRadioSeleceted(false);
				}

				// DLNA sources get no search, so an open search bar is closed when one is picked.
				if (currentSource instanceof DLNASource  && isSearchbarVisible) {
					hideSearchBar();
				}
				this.currentSource = currentSource;
				// Stored only on success, so a failed lookup does not block a later retry with the
				// same id.
				previousSelection = sourceDataModelId;
				if (iGenericFragmentCallBackListner != null) {
					iGenericFragmentCallBackListner.setSourceData(sourceName);
				}
			}
		}
	}

	/**
	 * For a line-in or remote source that is not browsable, asks the product controller to make it
	 * the active source by name; for any other source it does nothing.
	 */
	private void setActiveSource() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragment"+"setActiveSource");
		if(isNonBrowsableSource()){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseListFragment"+"setActiveSource 2");
			productController.setActiveSource(currentSource.getName());
		}
	}

	/**
	 * True only for LineInSource or RemoteSource instances whose name differs, ignoring case, from
	 * the one fixed name tested below; every other source counts as browsable.
	 */
	private boolean isNonBrowsableSource() {
		boolean result = false;
		if(currentSource instanceof LineInSource || 
				currentSource instanceof RemoteSource){
			if(currentSource.getName().equalsIgnoreCase("musicserver")){
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Sets the listener shared by all instances; it must be set before clicks, header taps and
	 * animation callbacks reach this fragment.
	 */
	public static void setGenericListnerControl(IGenericFragmentCallBackListner paramIGenericFragmentCallBackListner) {
		iGenericFragmentCallBackListner = paramIGenericFragmentCallBackListner;
	}

	/**
	 * Reads the display metrics into height when an activity is attached, finds the list's parent
	 * frame, and configures the lazy list with images and overscroll turned on and dragging turned
	 * off.
	 */
	@SuppressWarnings("deprecation")
	private void init(View paramView) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "init");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		Activity activityLocal = getActivity();
		if (activityLocal!=null) {
			activityLocal.getWindowManager()
			.getDefaultDisplay().getMetrics(displaymetrics);
		}
		height = displaymetrics.heightPixels;

		browseListParentLayout = (FrameLayout) paramView
				.findViewById(R.id.listViewParentFragments);

	       lazyListConfigurator = new LazyListConfigurator();
	       lazyListConfigurator.setImageConfigurator(true);
	       lazyListConfigurator.setDragConfigurator(false);
	       lazyListConfigurator.setOverScrollConfigurator(true);
	}

	/**
	 * Restores the list background, builds the browse view controller once (needing an activity),
	 * then clears its stack and loads a first-level list with no parent holder, which makes the
	 * controller ask loadData for the source list.
	 */
	private void loadView() {
		browseListParentLayout.setBackgroundResource(R.drawable.browseboxone);
		if (customBrowseViewController == null) {
			Activity activity = getActivity();
			if (activity != null) {
				customBrowseViewController = new CustomBrowseViewController(
						activity, this, browseListParentLayout, height, this,
						this,lazyListConfigurator ,this,CustomBrowseViewController.BrowseViewMode.BROWSELIST_ADAPTER);
			}
		}
		
		if(customBrowseViewController!=null){
			customBrowseViewController.clearStack();
			customBrowseViewController.loadListView(null,
					LazyListData.LayoutType.FIRST_LEVEL);
		}
	}

	/**
	 * Called when the controller shows a new holder. The spinner and the cannot-browse text are
	 * looked up again in that holder, because each level has its own copies, and the spinner's
	 * rotation is restarted.
	 */
	@Override
	public void onHolderObjectUpdated(BrowseListHolder paramBrowseListHolder) {
		browseListHolder = paramBrowseListHolder;
		Activity activity = getActivity();
		progressBar = (ProgressBar)paramBrowseListHolder.findViewById(R.id.progressBar1);
		cannotBrowseTextView = (TextView) paramBrowseListHolder.findViewById(R.id.cannotBrowseContentText);
		if (activity != null) {
			Animation localAnimation = AnimationUtils.loadAnimation(activity,
					R.anim.rotate);
			progressBar.startAnimation(localAnimation);
		}
	}

	/**
	 * Handles a tap on a folder row or a browsable source row. The source, if any, is stored
	 * first, because getNextLevelLayoutType and loadData read currentSource. The clicked data is
	 * then saved in the holder for loadData, and the next level is pushed with a layout chosen for
	 * that data.
	 */
	@Override
	public void onDirectoryClicked(BrowseListHolder paramBrowseListHolder,
			LazyListData lazyListData) {
		
		if(lazyListData.getWrappedObject() instanceof ISource){
			this.currentSource = (ISource)(lazyListData.getWrappedObject());
			onBrowsableSourceClicked(lazyListData);
		}
		
		manageSearchBarVisibility();
		hideSoftKeyboard();
		browseListParentLayout.setBackgroundColor(Color.TRANSPARENT);
		// loadData reads this back through getClickedListLata to decide what to browse.
		browseListHolder.setClickedListLata(lazyListData);
		progressBar = (ProgressBar)paramBrowseListHolder.findViewById(R.id.progressBar1);
		Activity activity = getActivity();
		if (activity != null) {
			Animation localAnimation = AnimationUtils.loadAnimation(activity,
					R.anim.rotate);
			progressBar.startAnimation(localAnimation);
		}
		isSearched = false;
		// Blocks animations in the listener until onSplitAnimationCompleted grants permission
		// again.
		iGenericFragmentCallBackListner.setAnimationPermission(false);
		customBrowseViewController.loadListView(
				paramBrowseListHolder,
				getNextLevelLayoutType(paramBrowseListHolder, lazyListData));
		// Clears the cancel flag so a later header tap at level 0 can reload the last page.
		cancelClicked = false;
	}

	/**
	 * Shows the holder's search button for every source except DLNA sources.
	 */
	private void manageSearchBarVisibility() {
		if (currentSource instanceof DLNASource) {
			browseListHolder.setSearchButtonVisibility(false);
		} else {
			browseListHolder.setSearchButtonVisibility(true);
		}
	}

	/**
	 * Runs for source rows built as files (remote, static and line-in sources). It stops image
	 * loading, reports the source name, then acts by type: standby powers the product, guide opens
	 * the guide screen, and line-in or aux sets the active source. Any other type only reports its
	 * name.
	 */
	private void onNonBrowsableSourceClicked(LazyListData lazyListData) {
		browseListParentLayout.setBackgroundResource(R.drawable.browseboxone);
		if (lazyListView != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"lazyListView != null");
			lazyListView.cancelImageLoading();
		}

		ISource source = (ISource) lazyListData.getWrappedObject();

		if (iGenericFragmentCallBackListner != null) {
			iGenericFragmentCallBackListner.setSourceData(source.getName());
		}
		switch(source.getSourceType()){
		case STAND_BY:
			onStandBySourceSelected();
			break;
		case GUIDE:
			callGuideScreenActivity();
			break;
		case LINE_IN:
		case AUX_SOURCE:
			setActiveSource();
			break;
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onNonBrowsableSourceClicked : lazyListView "
						+ lazyListView);
	}

	/**
	 * Prepares for browsing a source row: it restores the background, stops image loading, sets
	 * the net radio flag on both this fragment and the controller, and reports the source name.
	 * loadData does the actual browsing.
	 */
	private void onBrowsableSourceClicked(LazyListData lazyListData) {

		browseListParentLayout.setBackgroundResource(R.drawable.browseboxone);
		if (lazyListView != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"lazyListView != null");
			lazyListView.cancelImageLoading();
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isFirstTime");
		if (currentSource.getName().equals(netRadio)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"currentSource.getName().equals(netRadio)");
			isNetRadioSelected = true;
			customBrowseViewController.setNetRadioSeleceted(isNetRadioSelected);
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "else");
			isNetRadioSelected = false;
			customBrowseViewController.setNetRadioSeleceted(false);
		}

		ISource source = (ISource) lazyListData.getWrappedObject();

		if (iGenericFragmentCallBackListner != null) {
			iGenericFragmentCallBackListner.setSourceData(source.getName());
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onBrowsableSourceClicked : lazyListView "
						+ lazyListView);

	}
	

	/**
	 * Gets the layout type to be shown depending upon the current source
	 * 
	 * @param paramBrowseListHolder
	 * @param lazyListData
	 * @return LayoutType
	 */
	private LayoutType getNextLevelLayoutType(
			BrowseListHolder paramBrowseListHolder, LazyListData lazyListData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"getNextLevelLayoutType ");

		LayoutType layoutType = null;
		// Source rows always open a FIRST_LEVEL list. For the mobile library, detected by its id
		// containing the label, the layout depends on search mode and level: level 0 tests the
		// clicked id against the labels, levels 1 and 2 use the data type, and deeper levels leave
		// the result null. Example: at level 0 an id containing the album label gives
		// TEXT_IMAGE_SUBTEXT.
		if ((lazyListData.getWrappedObject() instanceof ISource)) {
			layoutType = LazyListData.LayoutType.FIRST_LEVEL;

		} else if (currentSource.getSourceId().contains(mobileLibrary)) {
			// Search results in the mobile library use the mixed layout at any level.
			if (customBrowseViewController.getIsSearchOn()) {
				layoutType = LayoutType.TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT;
			} else {
				if (customBrowseViewController.getLevelCounter() == 0) {
					// Artist, genre and playlist are tested before album and track, so an id
					// containing both the artist and album labels gets TEXT.
					if (lazyListData.getId().contains(artist)
							|| lazyListData.getId().contains(genre)
							|| lazyListData.getId().contains(playlist)) {

						layoutType = LazyListData.LayoutType.TEXT;
					} else if (lazyListData.getId().contains(album)
							|| lazyListData.getId().contains(track)) {
						layoutType = LazyListData.LayoutType.TEXT_IMAGE_SUBTEXT;
					} else {
						layoutType = LazyListData.LayoutType.TEXT;
					}
				} else if (customBrowseViewController.getLevelCounter() == 1) {
					// From level 1 on, the clicked row wraps BrowseData, so the data type decides
					// the layout; the cast would fail on any other wrapped type.
					BrowseData browseData = (BrowseData)lazyListData.getWrappedObject();
					switch(browseData.getDataType()){
					case ARTIST_TYPE:
						layoutType = LayoutType.TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT;
						break;
					case ALBUM_TYPE:
					case PLAYLIST_TYPE:
						layoutType = LayoutType.TEXT_IMAGE_SUBTEXT;
						break;
					case GENRE_TYPE:
						layoutType = LayoutType.TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT;
						break;
					case SONG_TYPE:
					case INITIAL_LEVEL_DIRECTORY:
						layoutType = LayoutType.TEXT_SUBTEXT;
						break;
					default:
						layoutType = LazyListData.LayoutType.TEXT;
						break;
					}
				} else if (customBrowseViewController.getLevelCounter() == 2) {
					BrowseData browseData = (BrowseData)lazyListData.getWrappedObject();

					JLogger.debug(PACKAGE_NAME,
							CLASS_NAME,
							"BrowserLisTfragment: browseData.getDataType(): "+browseData.getDataType());
					switch(browseData.getDataType()){
					case ARTIST_TYPE:
						layoutType = LayoutType.TEXT_SUBTEXT;
						break;
					case ALBUM_TYPE:
					case PLAYLIST_TYPE:
					case SONG_TYPE:
						layoutType = LayoutType.TEXT_IMAGE_SUBTEXT;
						break;
					case GENRE_TYPE:
						layoutType = LayoutType.TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT;
						break;
					case INITIAL_LEVEL_DIRECTORY:
						layoutType = LayoutType.TEXT_SUBTEXT;
						break;
					default:
						layoutType = LazyListData.LayoutType.TEXT;
						break;
					}
				}
			}
		} else if (currentSource instanceof DeezerSource) {

			// Deezer lists always show images and use one fixed layout.
			lazyListConfigurator.setImageConfigurator(true);
				layoutType = LayoutType.DEEZER_LAYOUT;
		} else if (currentSource instanceof DLNASource) {

			// DLNA album and logo rows get the album layout, text and track rows get plain text,
			// and any other type falls back to the Deezer layout.
			BrowseData browseData = (BrowseData)lazyListData.getWrappedObject();
			lazyListConfigurator.setImageConfigurator(true);
			switch(browseData.getDataType()){
			case DLNA_ALBUM:
			case DLNA_LOGO_TEXT:
				layoutType = LayoutType.DLNA_ALBUM;
				break;
			case DLNA_TEXT:
			case DLNA_TRACK:
				layoutType = LayoutType.TEXT;
				break;
			default:
				layoutType = LayoutType.DEEZER_LAYOUT;
				break;
			}
		}else{
			// Any other source type gets a plain text list.
			layoutType = LazyListData.LayoutType.TEXT;
		}
		return layoutType;
	}

	// add the file to play queue
	@Override
	public void onFileClicked(BrowseListHolder paramBrowseListHolder,
			LazyListData lazyListData) {
		
		// Header rows for net radio and search are not playable, so taps on them are ignored.
		if(lazyListData.getWrappedObject() instanceof BrowseData){
			BrowseData bd = ((BrowseData)lazyListData.getWrappedObject());
			BrowseDirectoryType dataType = bd.getDataType();
			if(dataType == BrowseDirectoryType.NETRADIO_HEADER || dataType == BrowseDirectoryType.SEARCH_HEADER){
				return;
			}
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragment : onFileClicked " + currentSource);
		hideSoftKeyboard();
		if(lazyListData.getWrappedObject() instanceof BrowseData){
			// The source is net radio when its id contains the net radio label; in that case the
			// station's metadata goes to the shared listener instead of the play queue.
			if (!currentSource.getSourceId().contains(getString(org.braranix.dlna.R.string.NETRADIO_SOURCE_NAME))) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragment : onFileClicked "+lazyListData.isFromTracks());
				// A track from the tracks folder is queued alone. Any other file queues itself and
				// all the tracks after it in the holder's list (see playItemClicked).
				if(lazyListData.isFromTracks()){
					BrowseData bd = ((BrowseData)lazyListData.getWrappedObject());
					if(null!=bd){
						MetaData metaData = bd.getMetadata();
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BrowseListFragment : onFileClicked : isFromTracks"+metaData);
						IPlayQueueObject playQueueObj = convertMetaDataToPlayQueueObject(metaData);
						try {
							playQueueController.addToPlayQueueImpulsive(playQueueObj);
						} catch (CustomException e) {
							e.printStackTrace();
						}
					}
				}else{
					playItemClicked(lazyListData);
				}
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragment : onFileClicked NetRadio Station: " + lazyListData.getId());
				if (iGenericFragmentCallBackListner != null) {
					iGenericFragmentCallBackListner
					.onNetRadioPlayItemClicked(((BrowseData) lazyListData
							.getWrappedObject()).getMetadata());
				}
			}
		}else if(lazyListData.getWrappedObject() instanceof ISource){

			// Source rows built as files arrive here instead of in onDirectoryClicked.
			this.currentSource = (ISource)(lazyListData.getWrappedObject());
			onNonBrowsableSourceClicked(lazyListData);
		}

	}

	/**
	 * Wraps one track's metadata in a PlayQueueTrack tagged with the browsing source's name;
	 * returns null for null metadata.
	 */
	private IPlayQueueObject convertMetaDataToPlayQueueObject(MetaData metaData) {
		IPlayQueueObject playQueueObject = null;
		if (metaData == null){
			return playQueueObject;
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"convertMetaDataToPlayQueueObject " + browseListHolder);
		playQueueObject = new PlayQueueTrack();

		// The current time in milliseconds is appended to the metadata id so that adding the same
		// track twice gives two ids, e.g. id "t1" at 5000 ms becomes "t15000".
		playQueueObject.setPlayQueueObjectId(metaData.getMetaDataId()
				+ System.currentTimeMillis());
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"convertMetaDataToPlayQueueObject : current id "
						+ playQueueObject.getPlayQueueObjectId());
		playQueueObject.setWrappedObject(metaData);
		playQueueObject.setSourceName(getCurrentBrowsingSourceName());
		return playQueueObject;
	}

	/**
	 * Name of the selected product's browsing source, or "" when there is no product or no
	 * browsing source.
	 */
	private String getCurrentBrowsingSourceName(){

		String name="";
		IProduct currProduct = productController.getSelectedProduct();
		if(null!=currProduct){
			ISource source = currProduct.getBrowsingSource();
			if(null!=source){
				name = source.getName();
			}
		}
		return name;
	}

	public ISource getCurrentSource(){
		return currentSource;
	}

	/**
	 * Handles a tap on the header that leads back up a level. It cancels the pending browse. At
	 * level -1 it closes the search bar, adds the held sources and clears the product's browsing
	 * source. At level 0 it reloads the last page if the list ended in a loading row, and when a
	 * loading row is visible it sends the last recorded request again.
	 */
	@Override
	public void onHeaderViewClicked(BrowseListHolder paramBrowserListHolder) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"onHeaderViewClicked "+browseListHolder + "isHeaderClicked:"+CLASS_NAME+" ");
		// Cancelled first so that a reply for the level being left cannot arrive into the new
		// list.
		browseController.cancelBrowseTask();
		if(!isSearched) {
			hideSoftKeyboard();
		}
		int currentLevel = customBrowseViewController.getLevelCounter();
		
		// Level -1 means the source list is showing again, so sources held while browsing can now
		// be shown.
		if(currentLevel==-1){
			hideSearchBar();
			if(!tempList.isEmpty()){
				refreshSourceList(tempList);
			}
		}

		// Re-read from the holder because going up a level changes which list view is current.
		lazyListView = (LazyListView)browseListHolder.getLazyListView();

		if( customBrowseViewController.getLevelCounter() == 0 && !isSearched
				&& !cancelClicked && !isSearchViewCreated){

			// A null last item marks the loading placeholder, so the start index is moved back one
			// page of 20 and that page is requested again, e.g. a start index of 40 becomes 20.
			if(lazyListView.getItemAtPosition(lazyListView.getCount()-1)==null){
				isSearched = false;
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onHeaderViewClicked Loading view present");
				browseListHolder.setStartIndex(browseListHolder.getStartIndex()-20);
				browseListHolder.getLazyDataLoader().loadData(lazyListView,20);

			}


			if(cancelClicked){
				cancelClicked = false;
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
			"onHeaderViewClicked : lazyListView "
					+ lazyListView);
		}

		// Back at the source list, no source is being browsed, so the product's browsing source is
		// cleared and the listener is told to show its default state.
		if(currentLevel==-1){
			setDefaultSource();
			iGenericFragmentCallBackListner.onDefaultSelection();
		}		
		
		// The saved BrowseInfo holds the data, start index and count of the last browse; it is
		// sent again with the current tag so the reply passes the tag check.
		if(isLoadingViewShown()){
			browseDataFromSource(browseListHolder.getLastBrowseInfo().getLastBrowsedData(),
					browseListHolder.getLastBrowseInfo().getStartIndex(),
					browseListHolder.getLastBrowseInfo().getItemCount(),
					(String)lazyListView.getTag());
		}

	}

	/**
	 * Method repopulates the source list
	 * @param tempList2 
	 */
	private void refreshSourceList(List<ISource> tempList2) {
		// Adds each source to the view and then empties the list; callers pass tempList, so this
		// flushes the held sources.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"refreshSourceList "+tempList2);
		
		for(ISource source : tempList2){
		addSourceToView(source);
		}
		tempList2.clear();
	}

	/**
	 * Clears the selected product's browsing source; it does nothing when no product is selected.
	 */
	private void setDefaultSource() {
		IProduct product = productController.getSelectedProduct();
		if(null!=product){
		product.setBrowsingSource(null);
		}
		
	}

	private void validateListViewOnHeaderClicked() {
	}

	private void validateListViewHeight() {
	}

	/**
	 * Called by the lazy list for each page. It gives the list a new tag to use as request id,
	 * then either fills the source list (level -1), sends a search request (search mode) or
	 * browses the clicked data. The holder's start index is then advanced so the next call asks
	 * for the following page.
	 */
	@Override
	public void loadData(ILazyListView lazyListView, int paramInt) {

		// Re-enables header taps, since a page is now being loaded.
		browseListHolder.setHeaderClickable();
		int strtIndx = browseListHolder.getStartIndex();
		this.lazyListView = (LazyListView) lazyListView;
		// Each call makes a new tag so replies to earlier calls no longer match, e.g. tagCounter 4
		// becomes 5 and the tag becomes "5".
		tagCounter++;
		listViewTag= Integer.toString(tagCounter);
		this.lazyListView.setTag(Integer.toString(tagCounter));

		LazyListData clickedListData = browseListHolder.getClickedListLata();
		BrowseData selectedData = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : loadData : clickedListData 1 = "
						+ clickedListData + " itemCount " + paramInt);
		Object wrappedData = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"customBrowseViewController.getLevelCounter()= "+customBrowseViewController.getLevelCounter());
		// The source list comes from the product controller at once, so no request id is needed.
		if(customBrowseViewController.getLevelCounter() == -1){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "show Browsable sources");
			showBrowsableSource();
		}else{
			if (clickedListData != null) {

				wrappedData = clickedListData.getWrappedObject();

				if (wrappedData instanceof BrowseData) {
					selectedData = (BrowseData) wrappedData;
				}
			}

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"loadData startIndex " + strtIndx + " listView " + lazyListView);

			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"loadData : lazyListView1 "
							+ lazyListView);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"ListView in loadData before"
							+ this.lazyListView);
			
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BrowseListFragment : loadData listViewTag updated: "+listViewTag);
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"ListView in loadData after"
							+ this.lazyListView+ "tag:"+this.lazyListView.getTag());

			// Negative counts are clamped to 0 before they are sent.
			if (paramInt<0) {

				paramInt = 0;
			}

			if (isSearched) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragement : loadData : Source "
								+ listSources.get(0).getName() + " Thread : "
								+ Thread.currentThread().getName());

				if (searchText != null) {
					requestForSearchData(paramInt, strtIndx, (String)this.lazyListView.getTag());
				}
			} else {
				// While search results are shown, lastBrowseData keeps the last browse so
				// removeSearchView can restore it.
				if(!isSearchInitiated){
				lastBrowseData = selectedData;
				}
		   // Saved so onHeaderViewClicked can send the same request again if the loading row is
		   // still visible.
		   BrowseListHolder.BrowseInfo browseInfo = 
				   browseListHolder.
				   new BrowseInfo(selectedData,strtIndx,paramInt);
				   browseListHolder.setLastBrowseInfo(browseInfo);
				   
				// wrappedData is the source itself when a source row was clicked, or the clicked
				// BrowseData; browseDataFromSource handles both.
				browseDataFromSource(wrappedData , strtIndx, paramInt, (String)this.lazyListView.getTag());
			}

			// MusicSource lists always move ahead by 80, other sources by the requested count,
			// e.g. start 0 with a count of 20 gives 20 for most sources and 80 for a MusicSource.
			if(currentSource instanceof MusicSource){
				browseListHolder.setStartIndex(strtIndx+80);
			}else{
				browseListHolder.setStartIndex(strtIndx+paramInt);
			}
			
			
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"loadData : lazyListView2 "
						+ lazyListView);

		return;
	}

	/**
	 * Builds the source rows, adds them in one call with the total set to the row count, and hides
	 * the spinner.
	 */
	private void showBrowsableSource() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : loadData : clickedListData == null");
		List<LazyListData> listLazyData = null;
		listLazyData = initSourceListLazyListData();
		try {
			lazyListView.addData(listLazyData.size(), listLazyData);
		} catch (CustomException e) {
			e.printStackTrace();
		}

		if (progressBar.getVisibility() != View.GONE) {
			progressBar.setVisibility(View.GONE);

		}
	}

	/**
	 * Picks one of three search calls. After the search button on a Deezer source, the Deezer
	 * search runs once and the flag is cleared. After a new query, the current source is searched
	 * with the page count. Otherwise the next page is asked for from the start index.
	 */
	private void requestForSearchData(int paramInt, int strtIndx, String requestId) {
		JLogger.debug(PACKAGE_NAME, "Integrate", "requestForSearchData "+searchText);
		try {
			if(isSearchButtonClicked && (currentSource instanceof DeezerSource)){
				browseController.searchDeezerForResults(searchText, currentSource, requestId);
				isSearchButtonClicked = false;
			}else if(isSearchTextChanged){
				isSearchTextChanged = false;
				browseController.search(currentSource, searchText, paramInt, requestId);
			}
			else
				browseController.search(searchText, strtIndx, paramInt, requestId);

		} catch (CustomException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * The bitmap and index are not used; the holder's adapter is just refreshed on the UI thread
	 * so rows redraw with the new image.
	 */
	@Override
	public void onImageDownload(ILazyListView paramILazyListView,
			int imageIndex, Bitmap logoImage, LazyListData lazyListData) {

		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "onImageDownLoad index: "+ imageIndex + " logo: " + logoImage);
		Activity activity = getActivity();
		if (activity!=null) {
			if(!isMainThread()){
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					ArrayAdapter<LazyListData> adapter = browseListHolder.getBrowseListAdapter();
					adapter.notifyDataSetChanged();
					}
				});
			}else{
				ArrayAdapter<LazyListData> adapter = browseListHolder.getBrowseListAdapter();
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Lets the lazy loader poll whether its task was stopped; the flag is only changed through
	 * setTaskInterrupted.
	 */
	@Override
	public boolean isTaskInterrupted() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isTaskInterrupted "+isTaskInterrupted);
		return isTaskInterrupted;
	}

	@Override
	public void setTaskInterrupted(boolean isTaskInterrupted) {
		this.isTaskInterrupted = isTaskInterrupted;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setIsTaskInterrupted "+isTaskInterrupted);	
	}

	/**
	 * Passes the connection state to the current list view, if there is one.
	 */
	public void networkStateChanged(boolean connectionState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "networkStateChanged "+connectionState);
		if(null!=lazyListView){
			lazyListView.networkStateChanged(connectionState);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "networkStateChanged : lazyListView "+lazyListView);	

	}

	/**
	 * Resizes each downloaded bitmap to the list's image view size; a null image passes through as
	 * null.
	 */
	@Override
	public Bitmap doProcessing(Bitmap image, ImageProcessor imageProcessor)
			throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "doProcessing");	
		return image == null ? null:imageProcessor.resizeBitmap(image,
						lazyListView.getImageViewHeight(), lazyListView.getImageViewWidth());
	}


	/**
	 * Closes the source overlay and slides the list back to the top.
	 */
	public void hideSourceList() {
		hideSource();
		listViewScrollUpAnimation();		
	}

	/**
	 * Closes the overlay on the UI thread, but only when no list slide is running, and marks the
	 * list as back at the top.
	 */
	private void hideSource() {
		Activity activity = getActivity();
		if(activity!=null){
			if(!isMainThread()){
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (isSourceAnimationCompleted) {
							customSourceOverlay.hideSourceList();
							isListViewIsDown = false;
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,
									"hideSourceList() browseListParentLayout.getY() "
											+ browseListParentLayout.getY());
						}
					}
				});
			}else{
				if (isSourceAnimationCompleted) {
					customSourceOverlay.hideSourceList();
					isListViewIsDown = false;
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"hideSourceList() browseListParentLayout.getY() "
									+ browseListParentLayout.getY());
				}
			}
		}

	}

	/**
	 * Removes a deleted favorite row. The total is decremented and the start index moved back by
	 * one, so the next page neither skips nor repeats an item, e.g. start 40 becomes 39. The shown
	 * count drops by one, and the underlying BrowseData is removed from favorites.
	 */
	@Override
	public void onDeleteSelected(LazyListData lazyListData) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onDeleteSelected lazyListData=" + lazyListData);
		lazyListView.decrementTotalCount();
		browseListHolder.getBrowseListAdapter().remove(lazyListData);
		browseListHolder.setStartIndex(browseListHolder.getStartIndex()-1);

		updateCount(customBrowseViewController.getTotalCountCollection()-1);
		BrowseData browseData = (BrowseData)lazyListData.getWrappedObject();
		if(null!=browseData){
			app11Controller.removeFromFavorites(browseData);
		}
	}

	/**
	 * Passes the delete to the adapter, which removes the item at that position using its view.
	 */
	private void deleteDeezerAlbum(int position, View convertView) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : deleteDeezerAlbum ");
		BrowseListAdapter adapter = (BrowseListAdapter) browseListHolder.getBrowseListAdapter();
		adapter.onItemDeleted(position,convertView);
	}

	/**
	 * Handles the add action on a row. A file on a source other than net radio is queued as
	 * planned, and the view is told unless the product type is BNR. A net radio file is added to
	 * favorites once. A folder has its whole content queued.
	 */
	@Override
	public void onAddToPlayQueueSelected(LazyListData lazyData) {
		
		// The listener is told before any queue change, with an invalid position since no single
		// index applies.
		iGenericFragmentCallBackListner.onSongAddedToPlayQueue(ListView.INVALID_POSITION);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onAddToPlayQueueSelected "
				);
		BrowseData browseData = (BrowseData) lazyData.getWrappedObject();
		if (browseData != null) {
			if (!browseData.isDirectory()) {
				if (!isNetRadioSelected) {

					try {
						if(browseData.getMetadata()!=null){
							IPlayQueueObject obj = convertMetaDataToPlayQueueObject(browseData
									.getMetadata());
							IProduct product = productController.getSelectedProduct();
							LazyListData list = convertPlayQueueObjectToLazyListData(obj);
							// A missing product skips the notification but still queues the track.
							if(null!=product && !product.getType().isBnr()){
								notifyView(list);
							}
							playQueueController.addToPlayQueuePlanned(obj);
						}
					} catch (CustomException e) {
					
						e.printStackTrace();
					}
				}
				else
				{
					if(browseData.getMetadata()!=null){
						// The row keeps its favorite flag, so a second tap on a station does not
						// add it again.
						if (!lazyData.getIsFavoriteAdded()) {
						app11Controller.addToFavorites(browseData);
						lazyData.setIsFavoriteAdded(true);
						notifyView(lazyData);
					}else{
						
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BrowseListFragment: Already added to playQueue");
						
						
					}
					}
				}
			} else {
				
				try {
					JLogger.debug(PACKAGE_NAME, "FolderAdd", "BrowseListFragement : onAddToPlayQueueSelected "
							);
					playQueueController.addFoldersToPlayQueue(currentSource, browseData);
				} catch (CustomException e) {
					e.printStackTrace();
				}
				
			}
		}
	}

	/**
	 * Track objects map through their MetaData and container objects through their BrowseData; any
	 * other object gives an empty LazyListData.
	 */
	private LazyListData convertPlayQueueObjectToLazyListData(IPlayQueueObject lazyData) {
		LazyListData list = new LazyListData();
		if (lazyData instanceof PlayQueueTrack) {
			list = convertPlayQueueTrackToLazyListData(lazyData);
		} else if (lazyData instanceof PlayQueueContainer) {
			list = convertPlayQueueContainerToLazyListData(lazyData);
		}
		return list;
	}

	/**
	 * The wrapped object must be MetaData; the play queue object itself becomes the row's wrapped
	 * object.
	 */
	private LazyListData convertPlayQueueTrackToLazyListData(IPlayQueueObject track) {
		LazyListData list = new LazyListData();
		list.setId(track.getPlayQueueObjectId());
		list.setLogoUrl(((MetaData)track.getWrappedObject()).getLogoUrl());
		list.setText(((MetaData)track.getWrappedObject()).getTitle());
		list.setSubtext(((MetaData)track.getWrappedObject()).getAlbum());
		list.setSubSubText(((MetaData)track.getWrappedObject()).getArtist());
		list.setFromTracks(((MetaData)track.getWrappedObject()).isFromTracksFolder());
		list.setWrappedObject(track);
		return list;
	}

	/**
	 * The wrapped object must be BrowseData with metadata; the row shows that metadata's title,
	 * album and artist.
	 */
	private LazyListData convertPlayQueueContainerToLazyListData(IPlayQueueObject track) {
		LazyListData list = new LazyListData();
		list.setId(track.getPlayQueueObjectId());
		list.setLogoUrl(((BrowseData)track.getWrappedObject()).getMetadata().getLogoUrl());
		list.setText(((BrowseData)track.getWrappedObject()).getMetadata().getTitle());
		list.setSubtext(((BrowseData)track.getWrappedObject()).getMetadata().getAlbum());
		list.setSubSubText(((BrowseData)track.getWrappedObject()).getMetadata().getArtist());
		list.setWrappedObject(track);
		return list;
	}

	/**
	 * Passes the row to the shared listener on the UI thread when an activity is attached; without
	 * one it calls the listener directly on the current thread.
	 */
	private void notifyView(final LazyListData lazyData) {
		Activity activity = getActivity();
		if (activity != null) {
			if(!isMainThread()){
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						iGenericFragmentCallBackListner
								.onAddToPlayQueue(lazyData);
					}
				});
			}else{
				iGenericFragmentCallBackListner.onAddToPlayQueue(lazyData);
			}

		} else {
			iGenericFragmentCallBackListner.onAddToPlayQueue(lazyData);
		}

	}

	/**
	 * Initialize the source list
	 */
	private void initList() {
		// Copy-on-write because discovery callbacks remove sources from other threads; the held
		// list is a plain ArrayList.
		listSources = new CopyOnWriteArrayList<ISource>();
		tempList = new ArrayList<ISource>();
	}

	/**
	 * Initialize controllers
	 */
	private void initController() {

		// Registers this fragment for discovery and browse callbacks on the shared controllers.
		// getApplicationInstance uses getActivity without a null check, so this must run while the
		// fragment is attached.
		browseController = getApplicationInstance().getBrowseControllerInstance();
		browseController.setSourceDiscoveryListener(this);
		browseController.setBrowseControllerListener(this);

		productController = getApplicationInstance().getProductControllerInstance();
		playQueueController = getApplicationInstance().getPlayqueueControllerInstance();
		Activity activity = getActivity();
		if(null!=activity){
			app11Controller = ((MainActivity)activity).getApp11Controller();
		}
	}

	/**
	 * Casts the host's application; it requires an attached activity.
	 */
	private App11Application getApplicationInstance() {
		Activity activity = getActivity();
		return (App11Application) (activity.getApplication());
	}

	// Source discovery listener for browse list fragment

	@Override
	public void onSourceAdded(ISource paramSource) {
		// Discovery callback; the work is done in addSource, which moves to the UI thread when
		// needed.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onSourceAdded : source "
						+ paramSource.getName());
		addSource(paramSource);
	}

	/**
	 * Skips sources already known. Otherwise, on the UI thread, the source goes straight into the
	 * view when the top-level list is showing and not opening, and into tempList otherwise.
	 * listSources gains the source only when it reaches the view.
	 */
	private void addSource(final ISource paramSource) {
		if (!listSources.contains(paramSource)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseListFragement : addSource:: " + " " + paramSource.getName());
			Activity activity = getActivity();
			if (activity != null) {
				if(!isMainThread()){
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Level -1 means the source list is showing; anything else would add a
							// source row to a folder list.
							if(customBrowseViewController.getLevelCounter()==-1 &&
									!isBrowseViewOpening){
								JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BrowseListFragement : addSource:: conditions met.. adding source to view "); 
								addSourceToView(paramSource);
							}else{
								tempList.add(paramSource);
							}
						}
					});
				}else{
					if(customBrowseViewController.getLevelCounter()==-1 && 
							!isBrowseViewOpening){
						addSourceToView(paramSource);
					}else{
						tempList.add(paramSource);
					}
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragement : onSourceAdded : source "
								+ listSources);
			}
		}
	}

	private ArrayAdapter<LazyListData> getAdapter(ListView listView) {

		ArrayAdapter<LazyListData> adapter = null;
		if (listView instanceof LazyListView) {
			adapter = (ArrayAdapter<LazyListData>) ((LazyListView) (listView))
					.getAdapter();
		}
		return adapter;
	}

	/**
	 * Removes the source from listSources on the calling thread, then on the UI thread removes its
	 * overlay entry and its row. If it was the current source, the overlay selects position 0 and
	 * the first remaining source becomes current.
	 */
	@Override
	public void onSourceDisappeared(final ISource paramSource) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onSourceDisappeared : source "
						+ paramSource.getName());
		listSources.remove(paramSource);
		// Checked after the removal but by id against currentSource, which is unaffected by the
		// removal.
		final boolean isCurrentSource = checkForCurrentSource(paramSource);
		Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (isCurrentSource) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BrowseListFragement : current source lost ");
						customSourceOverlay.setSelectedSourceForSpecifiedPositon(0);
						if(!listSources.isEmpty()){
							currentSource = listSources.get(0);
						}
					}

					customSourceOverlay
					.removeItem(createSourceHolder(paramSource));
					removeSourcesFromView(paramSource);
				}
			});

		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onSourceDisappeared : source "
						+ paramSource.getName());
	}

	/**
	 * Runs removeSourcesFromView_ on the main thread, posting it there when called from elsewhere;
	 * the posting path needs an attached activity.
	 */
	private void removeSourcesFromView(final ISource paramSource) {

		if(isMainThread()){
			removeSourcesFromView_(paramSource);
		}else{
			Activity activity = getActivity();
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					removeSourcesFromView_(paramSource);
				}
			});
		}

	}

	/**
	 * Builds a row like the one shown for the source and removes the equal row from the first
	 * holder's adapter, which holds the source list, then lowers that list's total by one.
	 */
	private void removeSourcesFromView_(final ISource paramSource) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : removeSourcesFromView : source "
						+ paramSource.getName());
		LazyListData listData = createLazyListFromSource(paramSource);
		ListView listView = customBrowseViewController
				.getBrowseListHolderAtPosition(0).getLazyListView();
		if (listView instanceof LazyListView) {
			ArrayAdapter<LazyListData> adapter = getAdapter(listView);
			if (adapter != null) {
				adapter.remove(listData);
				((LazyListView) (listView)).decrementTotalCount();
			}
		}
	}

	/**
	 * Registers the source and places its row. LineInSource and RemoteSource rows go just before a
	 * static marker row, DLNA and BNR rows just after a reference source's row, and all others at
	 * the end. Any existing equal row is removed first, so re-adding a source moves it instead of
	 * doubling it.
	 */
	private void addSourceToView(ISource paramSource) {
		listSources.add(paramSource);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "addSourceToView : source "
				+ paramSource);
		LazyListData listData = createLazyListFromSource(paramSource);
		BrowseListHolder browseListHolder = null;
		ListView listView = null;
			browseListHolder = customBrowseViewController
					.getBrowseListHolder();
		
		listView = browseListHolder.getLazyListView();
		if (listView instanceof LazyListView) {

			ArrayAdapter<LazyListData> adapter = getAdapter(listView);

			if (adapter != null) {

					adapter.remove(listData);
					if (paramSource instanceof LineInSource || paramSource instanceof RemoteSource) {
						LazyListData staticSource;
						if (isEz2()) {
							staticSource = getGuideData();
						} else {
							staticSource = getStandByData();
						}
						// Finds the marker row by equality with a newly built placeholder.
						// Example: marker at position 5 gives an insert at 4; a marker at 0 or
						// absent (-1) appends instead.
						int index = adapter.getPosition(staticSource);
						if (index > 0) {
							adapter.insert(listData, index - 1);
						} else {
							adapter.add(listData);
						}
					} else if ((paramSource instanceof DLNASource) || (paramSource instanceof BNRSource)) {
						LazyListData referenceSource;
						
						// The reference is the net radio row on BNR_EZ2MKI products and the Deezer
						// row on others; it is null when that source is unknown, and the row is
						// then appended.
						if(isEz2()){
							referenceSource = getTuneInData();
						}else{
							referenceSource = getDeezerData();
						}
						
						int index = -1;
						if (referenceSource != null) {
							index = adapter.getPosition(referenceSource);
						}
						
						// Example: reference at position 3 gives an insert at 4, right after it; a
						// reference at position 0 also appends.
						if (index > 0) {
							adapter.insert(listData, index + 1);
						} else {
							adapter.add(listData);
						}
					} else {
						adapter.add(listData);
					}
			}
		}
	}

	/**
	 * Placeholder row with a fixed id, used only to find the matching row's position in
	 * addSourceToView.
	 */
	private LazyListData getGuideData() {
		LazyListData list = new LazyListData();
		list.setId("Guide_Id");
		return list;
	}

	/**
	 * True when the selected product's renderer type is BNR_EZ2MKI; false when no product is
	 * selected, since the type is then null.
	 */
	private boolean isEz2() {
		return getCurrentProduct() == ProductType.BNR_EZ2MKI;
	}

	/**
	 * Renderer type of the selected product, or null when none is selected.
	 */
	public ProductType getCurrentProduct() {
		ProductType productType = null;
		IProduct product = productController.getSelectedProduct();
		if (null != product) {
			productType = product.getRenderer().getRendererType();
		}
		return productType;
	}

	/**
	 * Row for the first DeezerSource in listSources, or null if there is none.
	 */
	private LazyListData getDeezerData() {
		ISource deezerSource = null;
		for (ISource source : listSources) {
			if (source instanceof DeezerSource) {
				deezerSource = source;
				break;
			}
		}
		LazyListData list = null;
		if (null != deezerSource) {
			list = createLazyListFromSource(deezerSource);
		}

		return list;
	}

	/**
	 * Row for the first NetRadioSource in listSources, or null if there is none.
	 */
	private LazyListData getTuneInData() {
		ISource tuneInSource = null;
		for (ISource source : listSources) {
			if (source instanceof NetRadioSource) {
				tuneInSource = source;
				break;
			}
		}
		LazyListData list = null;
		if (null != tuneInSource) {
			list = createLazyListFromSource(tuneInSource);
		}

		return list;
	}

	/**
	 * Placeholder row with a fixed id, used only to find the matching row's position in
	 * addSourceToView.
	 */
	private LazyListData getStandByData() {
		LazyListData list = new LazyListData();
		list.setId("Standy_Id");
		return list;
	}

	/**
	 * Compares ids rather than objects; false when no source is current.
	 */
	private boolean checkForCurrentSource(ISource paramSource) {
		boolean isCurrentSource = false;
		if (currentSource != null
				&& currentSource.getSourceId().equals(paramSource.getSourceId())) {

			isCurrentSource = true;

		}
		return isCurrentSource;
	}

	/**
	 * Acts on the error code first: it shows the credentials dialog, clears search results with a
	 * zero count, or shows the session expiry dialog; other codes do nothing here. Then, for every
	 * code, it hides a visible spinner on the UI thread and, for sources that are not browsable,
	 * shows the cannot-browse text with the source's string form.
	 */
	@Override
	public void onDataLoadError(BrowseErrorCode browseFail) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onDataLoadError");
		Activity activity = getActivity();

		switch (browseFail) {
		case TUNE_IN_AUTHENTICATION_ERROR:
			// The credentials dialog is requested on the calling thread and only when the host is
			// attached.
			if (activity != null) {
				((MainActivity) activity).showTuneInCredentialsDialog();

			}
			break;
		case NO_CONTENT_FOUND:
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// no results: clear the search list and reset the total count
						clearSearchData();
						 updateCount(0);
					}
				});
			}
			break;
			case DEEZER_AUTHENTICATION_ERROR:
				showDeezerSessionExpiryDialog();
				break;
				
		}

		if (activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (progressBar.getVisibility() != View.GONE) {
						progressBar.setVisibility(View.GONE);
						if(isNonBrowsableSource()){

							cannotBrowseTextView.setText(getString(org.braranix.dlna.R.string.CANNOT_BROWSE_CONTENT)+" "+String.valueOf(currentSource));
							cannotBrowseTextView.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}
	}

	/**
	 * Builds the expiry dialog on the UI thread from a shared layout, hides its logo and sets the
	 * Deezer message. OK logs out of Deezer, resets the browse view to the source list, and closes
	 * the dialog.
	 */
	private void showDeezerSessionExpiryDialog() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"showDeezerSessionExpiryDialog");
		final Activity activity = getActivity();
		if (activity!=null) {

			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					final Dialog loginFailedDialog = new Dialog(activity);
					loginFailedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					DisplayMetrics metrics=new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
					LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view = inflater.inflate(R.layout.tuinin_later, null);
					loginFailedDialog.setContentView(view);
					
					ImageView tuneInLogo=(ImageView)loginFailedDialog.findViewById(R.id.tuneInLogoLogin);
					if (tuneInLogo!=null) {
						tuneInLogo.setVisibility(View.GONE);
					}
					TextView tuneInTextView = (TextView)loginFailedDialog.findViewById(R.id.laterText);
					if (tuneInTextView!=null) {
						tuneInTextView.setText(getResources().getString(org.braranix.dlna.R.string.DEEZER_AUTHENTICATION_ERROR));
						tuneInTextView.setGravity(Gravity.CENTER);
					}
					Button okButton = (Button)loginFailedDialog.findViewById(R.id.okButton);
					okButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View paramView) {
							((MainActivity)activity).logoutFromDeezer();
							resetBrowsingView();
							loginFailedDialog.dismiss();

						}
					});
					loginFailedDialog.show();
				}
			});
		}
	}


	/**
	 * Empties the current adapter only in search mode, so a NO_CONTENT_FOUND reply during plain
	 * browsing leaves the list as it is.
	 */
	private void clearSearchData() {

		if (isSearched) {
			
		
			browseListHolder.getBrowseListAdapter().clear();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
			"BrowseListFragment: clearSearchData after");
		}
		 
	}

	/**
	 * Browse reply callback. It may wait for the split animation, drops replies whose id differs
	 * from the list's tag, and then shows the rows: browse replies through the UI block below,
	 * search replies through showSearchedData. In both cases it rescales the list.
	 */
	@Override
	public void onDataLoaded(final int totalCount,final  BrowseData browseData,
			final  List<BrowseData> listBrowsedData, final String requestId,final int albumCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "test time:: onDataLoaded "); 

		// wait (at most one second) for the split animation to finish before showing the data
		if(!isAnimationCompleted){
		try {
			// The wait and onSplitAnimationCompleted use the same thread object as monitor.
			// Checking the flag again inside the lock avoids waiting when the animation finished
			// between the outer check and the lock.
			backendThread = Thread.currentThread();
				synchronized (backendThread) {
					if(!isAnimationCompleted){
					backendThread.wait(1000);
					
				}
			}
		} catch (InterruptedException e1) {
		
			e1.printStackTrace();
		}
	}
		// Cleared after the wait so that a later onSplitAnimationCompleted only sets the flag.
		backendThread = null;
		JLogger.debug(PACKAGE_NAME, "Integrate",
				"BrowseListFragement : onDataLoaded : "+lazyListView);
		JLogger.debug(PACKAGE_NAME, "Integrate",
				"BrowseListFragement : onDataLoaded : " + 
						listBrowsedData.size() + " Request Id "+requestId+" lazyListView.getTag() " + lazyListView.getTag());
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onDataLoaded : lazyListView "
						+ lazyListView);

		// A mismatch means loadData has run again since this request was sent, so the reply is
		// stale and ignored.
		if(requestId.equals((String)lazyListView.getTag())) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListFragement : onDataLoaded : requestId: "+requestId
					+" getTag: "+lazyListView.getTag());
			if (!isSearched) {

				// Converted on the calling thread so the UI block only appends rows.
				final List<LazyListData> listLazyData  = convertBrowseDataToLazyListData(listBrowsedData);
					Activity activity = getActivity();
					if (null != activity) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {

								try {
									// The adapter reads the current source from a static field, so
									// it is updated before the rows are drawn.
									setCurrentSourceToAdapter(currentSource);
									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											"ListView in onDataLoaded "
													+ lazyListView);
									if(null!=requestId){
										
										if(null==lazyListView){
											return;
										}
										// Checked again on the UI thread because another loadData
										// may have changed the tag between posting and running.
										if(requestId.equals((String)lazyListView.getTag())){

												JLogger.debug(PACKAGE_NAME, CLASS_NAME,
														"requestId.equals((String) lazyListView.getTag() ");

											JLogger.debug(PACKAGE_NAME, CLASS_NAME,						
		                 	  "BrowseListFragement :browseListParentLayout.getHeight() in on DataLoad() " + browseListParentLayout.getHeight());
                              
					                    	customBrowseViewController.getBrowseListHolderAtPosition(0);					                    	
					                    		lazyListView.addData(totalCount, listLazyData);
		                            
					                    		JLogger.debug(PACKAGE_NAME, CLASS_NAME,						
					                                    "lazyListView.getAdapter().getCount()" +lazyListView.getAdapter().getCount()+
																"  Total count"+ totalCount);
				                    		
				                    		// all items loaded: append an empty padding row at the end
				                    		if((totalCount+albumCount == lazyListView.getAdapter().getCount()) ||
				                    									(currentSource instanceof NetRadioSource))
				                    		{
				                    			// Padding is added once the list holds totalCount
				                    			// plus albumCount rows, e.g. totalCount 30,
				                    			// albumCount 2 and 32 adapter rows; net radio lists
				                    			// are padded on every reply.
				                    			List<LazyListData> list = new ArrayList<LazyListData>();
				                    			LazyListData deadData = new LazyListData();
				                    			deadData.setIsDirectory(false);
				                    			deadData.setText("");
				                    			deadData.setSubtext("");
				                    			deadData.setSubSubText("");
				                    			deadData.setItemType(ItemType.PADDING_VIEW);
				                    			deadData.setLogoUrl(null);
				                    			BrowseData browseData = new BrowseData();
				                    			browseData.setId("");
				                    			browseData.setDataType(BrowseDirectoryType.SONG_TYPE);
				                    			deadData.setWrappedObject(browseData);
				                    			list.add(deadData);
				                    			lazyListView.addData(totalCount+1, list);
				                    		}
				                    	
				                        // Files are recorded in the holder so playItemClicked can
				                        // queue the tracks that follow a clicked one.
				                        for(BrowseData browData : listBrowsedData){
						                      if(!browData.isDirectory()){
							                      browseListHolder.getListPlayQueueObject().add(browData);
						                      }
						                      
					                    	}
	                                      
					                 }else{
					                     JLogger.debug(PACKAGE_NAME, CLASS_NAME,								
							                      "onDataLoaded *************** Request Ignored *************");
					                	  
									}
								 }
					                 
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListFragment: currentSource.getSourceId(): "+currentSource.getSourceId());
									updateCount(totalCount);
								

								} catch (CustomException e) {
									e.printStackTrace();
								}
								if (progressBar.getVisibility() != View.GONE) {
									JLogger.debug(PACKAGE_NAME, CLASS_NAME,
											  			"browse data as it is initial Level before if Condition"
														+String.valueOf(browseData)+"if(browseListHolder.getLayerType()"
																+browseListHolder.getLayoutType());
								
									progressBar.setVisibility(View.GONE);
									

									if(!app11Controller.getDragHandleDragingState()){
										JLogger.debug(PACKAGE_NAME, CLASS_NAME,
												"app11Controller.getDragHandleDragingState()"
														+app11Controller.getDragHandleDragingState()); 
										validateListViewHeight();
									}
								}			
							}

						});
					}
						// Runs on the calling thread right after posting; when a search list
						// exists, later replies are treated as search results.
						if(isSearchViewCreated){
							JLogger.debug(PACKAGE_NAME, CLASS_NAME,
									"BrowseListFragment : ondata load : isSearchViewCreated "); 
							isSearched = true;
						}
				}else {
					// Marks search as started so loadData no longer overwrites lastBrowseData.
					isSearchInitiated = true;
				     showSearchedData(listBrowsedData,
				    		 totalCount,requestId);
                    }
				reScaleList(false);

			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragement : onDataLoaded : request Id not matched.");
			}
	}

	/**
	 * Method to show the search result to the user
	 * @param listBrowsedData
	 * @param totalCount
	 * @param requestId
	 */
	private void showSearchedData(final List<BrowseData> listBrowsedData,
			final int totalCount, final String requestId) {

		// Records the files for the play queue on the calling thread, then on the UI thread
		// converts the results, checks the tag, appends the rows, adds a padding row once the list
		// holds at least totalCount rows or the source is net radio, and hides the spinner.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"showSearchedData : lazyListView "
						+ lazyListView);
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"showSearchedData : showSearchedData : listBrowsedData "
						+ listBrowsedData);
		
		for(BrowseData browData : listBrowsedData){
			if(!browData.isDirectory()){
				browseListHolder.getListPlayQueueObject().add(browData);
		}
		}
		
		Activity activity = getActivity();
		if (activity != null) {
			   activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try {
							final List<LazyListData> listLazyData  = convertBrowseDataToLazyListDataForSearch(listBrowsedData);
							
							 // The pending query has been answered, so the query-updated flag is
							 // cleared.
							 if(isSearchQueryUpdated){
								 isSearchQueryUpdated = false;
							 }
							 if(null!=requestId){
								 
								 if(null==lazyListView){
									 return;
								 }
								 if(requestId.equals((String)lazyListView.getTag())){
									 lazyListView.addData(totalCount, listLazyData);
									 JLogger.debug(PACKAGE_NAME, CLASS_NAME,
												"SEARCH VIEW"
												+ totalCount+" "+lazyListView.getCount());
									 if((totalCount <= lazyListView.getCount()) ||
												(currentSource instanceof NetRadioSource))
						                    		{
					                			List<LazyListData> list = new ArrayList<LazyListData>();
					                			LazyListData deadData = new LazyListData();
					                			deadData.setIsDirectory(false);
					                			deadData.setText("");
					                			deadData.setSubtext("");
					                			deadData.setSubSubText("");
					                			deadData.setItemType(ItemType.PADDING_VIEW);
					                			deadData.setLogoUrl(null);
					                			BrowseData browseData = new BrowseData();
					                			browseData.setId("");
					                			browseData.setDataType(BrowseDirectoryType.SONG_TYPE);
					                			deadData.setWrappedObject(browseData);
					                			list.add(deadData);
					                			lazyListView.addData(totalCount+1, list);
					                		}
									 JLogger.debug(PACKAGE_NAME, CLASS_NAME,
												"showSearchedData : totalCount: "
														+ totalCount);
								 }
								 
								
							 }else{
								 JLogger.debug(PACKAGE_NAME, CLASS_NAME,								
					                      "showSearchedData*************** Request Ignored *************");
							 }

						} catch (CustomException e) {
							e.printStackTrace();
						}
						// Rescaling and clearing the background happen only on the first reply,
						// while the spinner is still visible.
						if (progressBar.getVisibility() != View.GONE) {
							reScaleList(false);
							progressBar.setVisibility(View.GONE);
							browseListParentLayout.setBackgroundColor(Color.TRANSPARENT);
						}
					}

				});
		}

	
	}

	/**
	 * Builds the overlay's model from the source's name, id and type; onSourceDisappeared passes
	 * it to removeItem.
	 */
	private SourceDataModel createSourceHolder(ISource paramISource) {
		SourceDataModel dataModel = new SourceDataModel(
				paramISource.getName(), paramISource.getSourceId(),paramISource.getSourceType());

		return dataModel;

	}

	/*
	 * Extracts the current source from the Id return null if source not found
	 * anywhere
	 */
	private synchronized ISource extractCurrentSourceFromId(
			String paramString) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragment extractCurrentSourceFromId " + paramString);
		ISource mSource = null;
		for (ISource localISource : listSources) {
			// Ids are compared ignoring case; the first match wins and null is returned when none
			// matches.
			if (localISource.getSourceId().compareToIgnoreCase(paramString) == 0) {
				mSource = localISource;
				break;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragment extractCurrentSourceFromId : currentSource "
						+ mSource);
		return mSource;
	}

	/**
	 * Maps a source type to its localized name; a null type or an unlisted type gives "".
	 */
	private String getSourceName(ISource source) {

		String SourceName = "";

		if(source.getSourceType()!=null){
			switch (source.getSourceType()) {

			case AUX_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.aux_source_name);
				break;

			case MUSIC_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.music_source_name);
				break;

			case AIRPLAY_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.airplay_source_name);
				break;

			case BNR_REMOTE_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.bnr_remote_source_name);
				break;

			case DLNA_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.dlna_source_name);
				break;

			case DLNA_REMOTE_SOURCE:
				SourceName = getString(com.alsato.multiroom.R.string.dlna_remote_source_name);
				break;

			case NET_RADIO:
				SourceName = getString(com.alsato.multiroom.R.string.net_radio_source_name);
				break;
				
			case DEEZER:
				SourceName = getString(com.alsato.multiroom.R.string.deezer_source_name);
				break;

			default:
				break;
			}
		}
		return SourceName;
	}

	/*
	 * Browses either a source (after checking its login state) or the given
	 * browse data of the current source
	 */
	private void browseDataFromSource(Object wrappedObject, int startIndex,
			int paramInt, String requestId) {
		// For a source it cancels the running browse, makes it current and checks login state
		// before browsing its root. For BrowseData it asks for the page given by startIndex and
		// paramInt. The request id is passed through so the reply can be matched against the
		// list's tag.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowsEListFragement : browseDataFromSource "
						+ wrappedObject);
		try {

			if (wrappedObject instanceof ISource) {
				browseController.cancelBrowseTask();
				currentSource = (ISource) wrappedObject;

				// The net radio source is found by comparing its name, ignoring case, to the
				// localized label. Without stored credentials the settings screen opens after 500
				// ms and nothing is browsed.
				if (currentSource.getName().equalsIgnoreCase(
						getResources().getString(
								org.braranix.dlna.R.string.NETRADIO_SOURCE_NAME))) {
					
					if (!isTuneInCredentialsEntered()) {
						final Activity activity = getActivity();
						if (null != activity) {
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									if(activity instanceof MainActivity){
										((MainActivity)activity).callSettingActivity(SettingsValue.from_tunein);
									}
								}
							}, 500);
						}
						return;
					} 
					
				}else if(currentSource.getName().equalsIgnoreCase("Deezer")){
					// The session is only restored when the current one is invalid; if both fail,
					// settings open and nothing is browsed.
					if(!isDeezerSessionValid() && !isDeezerSessionRestored()){
						callSettingsActivity();
						return;
					}
				}
				browseController.browseSource(currentSource,requestId);
			} else if (wrappedObject instanceof BrowseData) {
				browseController.browseSourceData(
						(BrowseData) wrappedObject, startIndex, paramInt,requestId,false);
			}

		} catch (CustomException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the Deezer settings after 500 ms through the handler, and only when the host is
	 * MainActivity.
	 */
	private void callSettingsActivity() {
		final Activity activity = getActivity();
		if(null!=activity){
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if(activity instanceof MainActivity){
						((MainActivity)activity).callSettingActivity(SettingsValue.from_deezer);
					}
				}
			}, 500);
		}
}

	/**
	 * False when no Deezer controller exists; otherwise the controller's session check.
	 */
	private boolean isDeezerSessionValid() {
		App11Application app11Application = getApplicationInstance();
		IDeezerController deezerController = app11Application.getDeezerControllerInstance();
		return deezerController!=null ? deezerController.isUserSessionValid() : false;
		
	}
	
	/**
	 * Tries to restore the Deezer session using the application context; false when no controller
	 * exists.
	 */
	private boolean isDeezerSessionRestored() {
		App11Application app11Application = getApplicationInstance();
		IDeezerController deezerController = app11Application.getDeezerControllerInstance();
		return deezerController != null?deezerController.restoreUserSession(
				app11Application.getApplicationContext()):false;
	}

	/**
	 * True only when both stored values are non-null; an empty string still counts as entered.
	 */
	private boolean isTuneInCredentialsEntered() {
		Activity activity = getActivity();
		if (null != activity) {
			String userName = SharedPref.getPreferences(activity, "TUNE_IN_SETTINGS_MAIN_KEY","USERNAME");
			String pass = SharedPref.getPreferences(activity, "TUNE_IN_SETTINGS_MAIN_KEY","PASSWORD");
			if ((userName != null) && (pass != null)) {
				return true;
			} 
		}
		return false;
	}

	/**
	 * Turns each source into a row and registers any source not yet known in listSources, so the
	 * source list and listSources stay in step.
	 */
	private List<LazyListData> createLazyListFromSourceList(
			List<ISource> paramList) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : createLazyListFromSourceList : "
						+ paramList);
		List<LazyListData> list = new ArrayList<LazyListData>();
		for (ISource source : paramList) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseListFragement : ISource source : sources 1" + source);
			if (!listSources.contains(source)) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BrowseListFragement : ISource source : sources 2" + source);
				listSources.add(source);
			}

			list.add(createLazyListFromSource(source));
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : createLazyListFromSourceList : " + list);
		return list;
	}

	/**
	 * Sources default to folder rows of type SOURCE_LIST. Remote, static and line-in sources
	 * become file rows of type BROWSE_FIRST_LEVEL, so a tap on them goes through onFileClicked and
	 * not onDirectoryClicked.
	 */
	private LazyListData createLazyListFromSource(ISource paramSource) {
		LazyListData listData = new LazyListData();
		listData.setId(paramSource.getSourceId());
		listData.setItemType(ItemType.SOURCE_LIST);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"createListFromSourceList  source id = " + paramSource.getSourceId());
		listData.setText(paramSource.getName());
		listData.setIsDirectory(true);
		if (paramSource instanceof RemoteSource) {
			listData.setIsDirectory(false);
			listData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
		}else if(paramSource instanceof StaticSource){

			listData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
			listData.setIsDirectory(false);

		}else if(paramSource instanceof LineInSource){
			listData.setItemType(ItemType.BROWSE_FIRST_LEVEL);
			listData.setIsDirectory(false);
		}

		listData.setWrappedObject(paramSource);
		return listData;
	}

	/**
	 * Sets the current source when it differs from the given one or when override is set; the
	 * given source must be non-null.
	 */
	private void browseCurrentSource(ISource paramISource,boolean override) {

		if(!paramISource.equals(currentSource) || override){
			JLogger.debug(PACKAGE_NAME, "Test", "previous and current are differnt");
			currentSource = paramISource;
		}
	}

	/**
	 * Converts browse results into rows; every item must carry metadata. Net radio rows show the
	 * album as subtext. Files are enabled by the renderer's MIME support (or by the item's own
	 * flag on Deezer), and disabled swipeable types switch to their grayed types. Folders show the
	 * album.
	 */
	private List<LazyListData> convertBrowseDataToLazyListData(
			List<BrowseData> listBrowseData) {
		IProduct product = productController.getSelectedProduct();
		List<LazyListData> listData = new ArrayList<LazyListData>();
		for (BrowseData browseData : listBrowseData) {

			LazyListData lazyListData = new LazyListData();
			lazyListData.setItemType(browseData.getItemType());
			lazyListData.setId(browseData.getId());
			if(browseData.isFavorite()){
				lazyListData.setIsFavoriteAdded(true);
			}
			lazyListData.setText(browseData.getMetadata().getTitle());
			if (isNetRadioSelected) {
				lazyListData.setSubtext(browseData.getMetadata().getAlbum());
			} else {
				if(!browseData.isDirectory()){
					IRenderer renderer = null;
					if(null!=product && null!=product.getRenderer()){
						renderer=product.getRenderer();
					}
					try{
						if(currentSource instanceof DeezerSource){
							lazyListData.setCellEnabled(browseData.isCellEnabled());	
						}else{
							// With no renderer, this call throws, and the catch below marks the
							// cell disabled.
							boolean isEnabled = renderer.isMimeTypeSupported(browseData.getMetadata().getMimeType());
							lazyListData.setCellEnabled(isEnabled);
							if(!isEnabled){
								if(browseData.getItemType()==ItemType.TEXT_SUBTEXT_SWIPEABLE_ADD2PQ){
									lazyListData.setItemType(ItemType.TEXT_SUBTEXT_GRAYED);
								}else if(browseData.getItemType()==ItemType.TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ){
									lazyListData.setItemType(ItemType.TEXT_SUBTEXT_IMAGE_GRAYED);
								}
							}
						}

					}catch(Exception e){
					e.printStackTrace();
					lazyListData.setCellEnabled(false);
					}
					
					// Tracks-folder files show their album as subtext; other files show the total
					// duration as a decimal string, e.g. 215 becomes "215".
					lazyListData.setFromTracks(browseData.getMetadata().isFromTracksFolder());
					if(lazyListData.isFromTracks()){
						lazyListData.setSubtext(browseData.getMetadata().getAlbum());
					}else{
						lazyListData.setSubtext(Long.toString(browseData.getMetadata().getTotalDuration()));
					}
				}else{
					if(currentSource instanceof DeezerSource){
						lazyListData.setCellEnabled(browseData.isCellEnabled());
					}
					lazyListData.setSubtext(browseData.getMetadata().getAlbum());
				}
			}
			lazyListData.setSubSubText(browseData.getMetadata().getArtist());
			lazyListData.setLogoUrl(browseData.getMetadata().getLogoUrl());
			lazyListData.setWrappedObject(browseData);
			lazyListData.setIsDirectory(browseData.isDirectory());
			listData.add(lazyListData);

		}

		return listData;

	}
	/**
	 * Search variant of the conversion: null lists and null items are skipped. Header rows take
	 * their count and name, and when metadata exists its title replaces that name. Rows without
	 * metadata keep only type, id and wrapped data.
	 */
	private List<LazyListData> convertBrowseDataToLazyListDataForSearch(
			List<BrowseData> listBrowseData) {
		List<LazyListData> lazyListDatas = new ArrayList<LazyListData>();
		if(null!=listBrowseData){

		for (BrowseData browseData : listBrowseData) {

			if(null!=browseData) {
			LazyListData lazyListData = new LazyListData();
			lazyListData.setItemType(browseData.getItemType());
			lazyListData.setId(browseData.getId());
			BrowseData.BrowseDirectoryType directoryType = browseData.getDataType();
			if(null!=directoryType && (directoryType.equals(BrowseData.BrowseDirectoryType.SEARCH_HEADER))){

			lazyListData.setIntCount(browseData.getIntCount());
			lazyListData.setText(browseData.getName());
			 }

			MetaData metaData = browseData.getMetadata();
			if(null!=metaData) {
			lazyListData.setText(metaData.getTitle());

			if (!browseData.isDirectory()) {
			lazyListData.setFromTracks(metaData.isFromTracksFolder());
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"convertBrowseDataToLazyListDataForSearch:browseData.getMetadata().isFromTracksFolder() "+
						metaData.isFromTracksFolder());
			if (isNetRadioSelected) {
				lazyListData.setSubtext(metaData.getAlbum());
			} else if(lazyListData.isFromTracks()){
				lazyListData.setSubtext(metaData.getAlbum());
			}else
			{
				lazyListData.setSubtext(Long.toString(metaData.getTotalDuration()));
			}
			}else{
				lazyListData.setSubtext(metaData.getAlbum());
			}

			lazyListData.setSubSubText(metaData.getArtist());
				lazyListData.setLogoUrl(metaData.getLogoUrl());
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
"BrowseListFragement : convertBrowseDataToLazyList " + metaData.getLogoUrl()); 						
				
			lazyListData.setIsDirectory(browseData.isDirectory());
			}

				lazyListData.setWrappedObject(browseData);
				lazyListDatas.add(lazyListData);
			}
			}
		}
		return lazyListDatas;

	}

	/**
	 * Logic for adding songs to play queue from file click
	 * 
	 * @param lazyListData
	 */
	private void playItemClicked(LazyListData lazyListData) {
		// Queues the clicked track and every later track in the holder's list in one impulsive
		// add. Example: a click on index 2 of 10 recorded tracks passes 8 items, less any disabled
		// or header items. An index of -1 queues nothing.
		List<BrowseData> browseCurrentList = browseListHolder
				.getListPlayQueueObject();
		BrowseData browseData = (BrowseData) lazyListData.getWrappedObject();
		int songIndex = browseCurrentList.indexOf(browseData);

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : playItemClicked : index" + songIndex);
		if (!((songIndex < 0) || (songIndex >= browseCurrentList.size()))) {

			// subList is a view over the holder's list, so it is converted right away, before the
			// list can change.
			List<BrowseData> listBrowseData = browseCurrentList.subList(
					songIndex, browseCurrentList.size());
			List<MetaData> listMetadata = convertListBrowseIntoListMetadata(listBrowseData);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BrowseListFragement : playItemClicked : to Add in playQueue "
							+ listMetadata);
			try {
				List<IPlayQueueObject> listPlayQueueObjects = convertListMetaDataToPlayQueueObjectList(listMetadata);
				playQueueController
				.addtoPlayQueueImpulsive(listPlayQueueObjects);
			} catch (CustomException e) {
				e.printStackTrace();
			}
		}
	}

	private List<IPlayQueueObject> convertListMetaDataToPlayQueueObjectList(
			List<MetaData> listMetadata) {
		List<IPlayQueueObject> listPlayQueueObjects = new ArrayList<IPlayQueueObject>();
		for (MetaData metaData : listMetadata) {
			listPlayQueueObjects.add(convertMetaDataToPlayQueueObject(metaData));
		}
		return listPlayQueueObjects;
	}

	/**
	 * Keeps only enabled items that are not one of the three header types, so headers and
	 * unplayable tracks never reach the queue.
	 */
	private List<MetaData> convertListBrowseIntoListMetadata(
			List<BrowseData> browseDatas) {
		List<MetaData> listMetaDatas = new ArrayList<MetaData>();

		for (BrowseData browseData : browseDatas) {
			ItemType browseDataItemType = browseData.getItemType();
			if(browseData.isCellEnabled() && browseDataItemType != ItemType.HEADER_TEXT
					&& browseDataItemType != ItemType.HEADER_TEXT_SUBTEXT
					&& browseDataItemType != ItemType.HEADER){
				listMetaDatas.add(browseData.getMetadata());
			}

		}

		return listMetaDatas;
	}

	/**
	 * Overscrolling at the top opens the search bar for sources that allow search, and closes an
	 * open bar on DLNA sources.
	 */
	public void onListViewOverScrolled() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"OnListView OverScrolled Called()");
		if (currentSource instanceof DLNASource) {
			// hide the search view
			if (isSearchbarVisible) {

				hideSearchBar();

			}
		} else {
			if (!isSearchbarVisible) {

				toggleSearchView();
			}
		}
	}
	/**
	 * Set by onCancelClick and cleared by onDirectoryClicked; onHeaderViewClicked skips its level
	 * 0 reload while it is set.
	 */
	private boolean cancelClicked = false;

	/**
	 * Gives the list back its full height, clears the query text and leaves search mode.
	 */
	@Override
	public void onCancelClick() {
		cancelClicked = true;
		if(null!=lazyListView){
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)
					lazyListView.getLayoutParams();
			lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lazyListView.setLayoutParams(lps);
			lazyListView.requestLayout();
		}
		customSearchView.resetEditText();
		removeSearchView();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onCancelClick : lazyListView "
						+ lazyListView);
	}

	/**
	 * Leaves search mode and drops the search list if one exists. If the spinner is still visible,
	 * no browse page arrived, so the first 20 items of lastBrowseData are requested again with the
	 * current tag.
	 */
	private void removeSearchView() {

		if(null!=browseListParentLayout){
		browseListParentLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		

		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"removeSearchView");
		isSearched = false;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"removeSearchView isSearchViewCreated");
		if (isSearchViewCreated){
			customBrowseViewController.removeSearchListView();
			isSearchViewCreated = false;
		}

		if (progressBar.getVisibility() == View.VISIBLE) {
			lazyListView = (LazyListView)browseListHolder.getLazyListView();
			browseDataFromSource(lastBrowseData, 0, 20, (String)lazyListView.getTag());
		}
		isSearchInitiated = false;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"removeSearchView : lazyListView "
						+ lazyListView);
	}

	public void onListViewScrolling() {
	}

	/**
	 * Does nothing while a list slide runs. Otherwise it opens the bar, unless it is already open
	 * or the source list (level -1) is showing, and logs the search place by source type; in every
	 * other case it closes the bar.
	 */
	private void toggleSearchView() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "toggleSearchView");
		if (isSourceAnimationCompleted) {
			int level = customBrowseViewController.getLevelCounter();
			if ((!isSearchbarVisible) && (level!=-1)) {
				showSearchBar();
				switch(currentSource.getSourceType()){
				case MUSIC_SOURCE:
					AnalyticsManager.logSearch(AnalyticsManager.SearchLocation.LIBRARY);
					break;
				case DLNA_REMOTE_SOURCE:
				case BNR_REMOTE_SOURCE:
				case DLNA_SOURCE:
					AnalyticsManager.logSearch(AnalyticsManager.SearchLocation.DLNA);
					break;
				case NET_RADIO:
					AnalyticsManager.logSearch(AnalyticsManager.SearchLocation.TUNEIN);
					break;
				case DEEZER:
					AnalyticsManager.logSearch(AnalyticsManager.SearchLocation.DEEZER);
					break;

					default:
						AnalyticsManager.logSearch(AnalyticsManager.SearchLocation.UNKNOWN);
						break;
					
				}
				
				
			} else {
				hideSearchBar();
			}
		}
	}

	/**
	 * Slides the bar up and, when the overlay is not down, moves the list back to the top; it then
	 * clears the text and hides the keyboard, all on the UI thread.
	 */
	private void hideSearchBar() {
		Activity activity = getActivity();
		if(null!=activity){
			if(!isMainThread()){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						searchViewScrollUpAnimation();
						if (!customSourceOverlay.getIsSourceOverLayDown()) {
							listViewScrollUpAnimation();
						}
						customSearchView.resetEditText();
						hideSoftKeyboard();
					}
				});
			}else{
				searchViewScrollUpAnimation();
				if (!customSourceOverlay.getIsSourceOverLayDown()) {
					listViewScrollUpAnimation();
				}
				customSearchView.resetEditText();
				hideSoftKeyboard();
			}
		}

	}

	/**
	 * Needs a selected product. The bar slides down, and the list moves down under it only when it
	 * sits at Y 0 within ACCURACY_LEVEL.
	 */
	private void showSearchBar() {

		IProduct product = productController.getSelectedProduct();
		if (null != product) {
			Activity activity = getActivity();
			if(null!=activity){
				if(!isMainThread()){
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							searchViewScrollDownAnimation();
							if (browseListParentLayout.getY() < ACCURACY_LEVEL) {
								listViewScrollDownAnimation();
							}
						}
					});
				}else{
					searchViewScrollDownAnimation();
					if (browseListParentLayout.getY() < ACCURACY_LEVEL) {
						listViewScrollDownAnimation();
					}
				}
			}
		}
	}

	private void searchViewScrollDownAnimation() {
		// With the overlay down, the bar is brought to the front so the overlay does not cover it.
		if (customSourceOverlay.getIsSourceOverLayDown()) {
			
			customSearchView.bringToFront();
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,
				 " customSearchView.getHeight()" +  customSearchView.getHeight() +
				"CustomSourceOverLay Heigth" +  customSourceOverlay.getHeight());
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
				customSearchView, "Y", new float[] {
						customSearchView.getY(), 0 });
		objectAnimator.setDuration(ANIMATION_TIMING);
		objectAnimator.start();
		objectAnimator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				// When the bar lands at 0 while the overlay is still down, the overlay is closed
				// so the two do not overlap.
				if (customSourceOverlay.getIsSourceOverLayDown()
						&& (Math.abs(customSearchView.getY()) < ACCURACY_LEVEL)) {

					// hide source overlay
					customSourceOverlay.toggleSourceOverLay();
					
				}
				iGenericFragmentCallBackListner.onSearchViewDownAnimationComplete();
				super.onAnimationEnd(animation);
			}
		});
		// Set as soon as the animation starts, not when it ends.
		isSearchbarVisible = true;
	}

	private void searchViewScrollUpAnimation() {
		// Skipped while the overlay animates; the bar's visible flag then stays unchanged.
		if (!customSourceOverlay.isAnimationRunning()) {
			float yDistance = customSearchView.getyDistance();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"SEARCH::searchViewScrollUpAnimation()" + customSearchView.getY()
					+ "yDistance" + "  " + -yDistance);
			// Moves the bar to minus its own height, just above the fragment.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
					customSearchView, "Y", new float[] {
							customSearchView.getY(),
							-customSearchView.getHeight() });
			objectAnimator.setDuration(ANIMATION_TIMING);
			objectAnimator.start();
			objectAnimator.addListener(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					iGenericFragmentCallBackListner.onSearchViewUpAnimationComplete();
					
				}
			});
			isSearchbarVisible = false;
		}
	}

	private void listViewScrollDownAnimation() {
		// Cleared for the slide so hideSource and toggleSearchView wait until the list has
		// settled.
		isSourceAnimationCompleted = false;
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
				browseListParentLayout,
				"Y",
				new float[] { 0,
						customSearchView.getHeight() });
		objectAnimator.setDuration(ANIMATION_TIMING);
		objectAnimator.start();
		// At the end the list counts as down, which onListViewFirstItemMovedUp requires before it
		// slides the list back up.
		objectAnimator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
			
				isSourceAnimationCompleted = true;
				isListViewIsDown = true;
				validateListViewHeight();
				super.onAnimationEnd(animation);
			}
		});
	}

	/**
	 * Slides the list from its current Y back to 0; the flags are set again when the animation
	 * ends.
	 */
	private void listViewScrollUpAnimation() {
		isSourceAnimationCompleted = false;
		validateListViewOnHeaderClicked();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListParentLayout getY()"+ browseListParentLayout.getY());
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
				browseListParentLayout,
				"Y",
				new float[] { browseListParentLayout.getY(),
						0 });
		objectAnimator.setDuration(ANIMATION_TIMING);
		objectAnimator.start();
		objectAnimator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				isSourceAnimationCompleted = true;
				isListViewIsDown = false;
				super.onAnimationEnd(animation);
			}
		});
	}

	public void hideSoftKeyboard() {
		Activity activity = getActivity();
		if(null!=activity){
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only the focused view's window can hide the keyboard; with nothing focused it stays
			// shown.
			View view = activity.getCurrentFocus();
			if (null != view) {
				inputManager.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
	}

	/**
	 * Each text change starts a new search, or leaves search mode when the text is empty.
	 */
	@Override
	public void onSearchTextUpdated(String text) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"onSearchTextUpdated() text " + text);
		createSearchView(text);
	}

	/**
	 * Non-empty text enters search mode, stores the query, builds or rebuilds the search list and
	 * shows the spinner. Empty text hides the keyboard and leaves search mode.
	 */
	private void createSearchView(String text) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"createSearchView()");
		if (!customSearchView.isSearchViewEditTextEmpty()) {
			 
			 browseListParentLayout.setBackgroundResource(R.drawable.browseboxone);
			isSearched = true;
			searchText = text;
			loadSectionHeaderView();
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hideSoftKeyboard();
			removeSearchView();
		}
	}

	/**
	 * Loads the custom holder for search
	 */
	private  void loadSectionHeaderView() {

		// Every call marks a new query, so the next request searches from the start.
		isSearchTextChanged = true;
		if(!isSearchViewCreated){
			counterForCustomSearchCreation++;
			customBrowseViewController.loadListView(null,LayoutType.HEADER_CHILD);
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"SearchListViewCreated "+counterForCustomSearchCreation);
			isSearchViewCreated = true;
		}
		else{
			// An existing search list is removed and built again so the new query starts with an
			// empty list.
			isSearchQueryUpdated = true;
			customBrowseViewController.removeSearchListView();
			customBrowseViewController.loadListView(null,LayoutType.HEADER_CHILD);
		}

	}

	public void onItemDropped(int from, int to) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onItemDropped");
	}
	
	/**
	 * Set only for Deezer sources by onSearchButtonClicked; requestForSearchData clears it after
	 * one Deezer search.
	 */
	private boolean isSearchButtonClicked = false;

	/**
	 * A new renderer brings new sources, so the selection memory, the list and the product's
	 * browsing source are all reset.
	 */
	public void onRendererChanged() {
		previousSelection = "";
		resetBrowsingView();
		setDefaultSource();
	}

	/**
	 * Reset the browsing view
	 */
	private void resetBrowsingView() {
		if (null != browseListParentLayout) {
		browseListParentLayout.setBackgroundResource(R.drawable.browseboxone);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, " BrowseListFrageMene : onRendererChnaged ");
		// Search mode is left first, so the rebuilt list is not routed to search.
		removeSearch();
		tempList.clear();
		// Both source lists are emptied; showBrowsableSource then registers the new product's
		// sources again.
		listSources.clear();
		showBrowsableSource();
		// Rebuilds the controller's stack with a fresh first-level list.
		loadView();
	}

	/**
	 * Hides the keyboard and pops the search view if it is visible
	 */
	private void removeSearch() {
		// Hides the keyboard and, when the bar is open, removes it at once without animation.
		hideSoftKeyboard();
		if (isSearchbarVisible) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"onBrowseWindowStateChange isSearchbarVisible");
			popSearchView();
		}
	}

	/**
	 * Builds the source rows from the product controller. When the playing source is an aux
	 * RemoteSource that is missing, it is registered and placed two rows before the end. Example:
	 * with 6 rows it goes to index 4; with 2 rows or fewer it is not shown.
	 */
	private List<LazyListData> initSourceListLazyListData() {

		List<LazyListData> listLazyListData = createLazyListFromSourceList(productController
				.getBrowsableProductsForSelectedRenderer());

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "initSourceList list  " + listLazyListData);
		if (getCurrentPlayingSource() == null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getCurrentPlayingSource == null ");
		} else if (getCurrentPlayingSource() instanceof RemoteSource
				&& getCurrentPlayingSource().getSourceType() == SourceType.AUX_SOURCE) {

			ISource remoteSource = getCurrentPlayingSource();
			JLogger.debug(PACKAGE_NAME, "NOW_PLAY_SOURCE", "getCurrentPlayingSource == REmotesource ");
			LazyListData lazyListData = createLazyListFromSource(remoteSource);
			if (!listLazyListData.contains(lazyListData)) {
				JLogger.debug(PACKAGE_NAME, "NOW_PLAY_SOURCE", "getCurrentPlayingSource not contain REmotesource ");
				if (!listSources.contains(remoteSource)) {
					listSources.add(getCurrentPlayingSource());
				}
				int index = listLazyListData.size();
				if (index > 2) {
					listLazyListData.add(index - 2, lazyListData);
				}

			}
		} 
		JLogger.debug(PACKAGE_NAME, "NOW_PLAY_SOURCE", "initSourceList list  " + listLazyListData);

		return listLazyListData;
	}


	/**
	 * Sets a static field on BrowseListAdapter, so every adapter sees the same source.
	 */
	private void setCurrentSourceToAdapter(ISource currentSource) {
		BrowseListAdapter.currentSource = currentSource;
	}

	@Override
	public void mockDeleteMessage() {

	}

	/**
	 * First NetRadioSource in listSources, or null.
	 */
	private ISource getNetRadioSource() {
		ISource netRadio = null;
		for (ISource source : listSources) {
			if (source instanceof NetRadioSource) {
				netRadio = source;
				break;
			}
		}
		return netRadio;
	}
	
	/**
	 * First MusicSource in listSources, or null.
	 */
	private ISource getMobileLibrarySource() {
		ISource mobileLib = null;
		for (ISource source : listSources) {
			if (source instanceof MusicSource) {
				mobileLib = source;
				break;
			}
		}
		return mobileLib;
	}

	/**
	 * When the overlay finishes sliding down, any open search bar is closed and search mode ends.
	 */
	@Override
	public void onSorceDownAnimationEnd() {
		hideSoftKeyboard();
		if(isSearchbarVisible){
			searchViewScrollUpAnimation();
			removeSearchView();
			
			customSearchView.resetEditText();
			
		}
	}

	/**
	 * Closing the window removes search, closes the overlay and slides the list to the top;
	 * opening it rescales the list to full height at level 0.
	 */
	public void onBrowseWindowStateChange(boolean isOpen) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onBrowseWindowStateChange " +isOpen );
		if(!isOpen){
			// Pop the keyboard
			removeSearch();
			// hide source overlay
			hideSource();
			listViewScrollUpAnimation();
		}else{
			reScaleList(true);
		}
	}

	private void popSearchView() {
		// Moves the bar without animation, and puts the list back at 0 unless the overlay is down.
		hideSearchBarOnBrowsingWindowDown();
		if (browseListParentLayout!=null && !customSourceOverlay.getIsSourceOverLayDown()) {
			browseListParentLayout.setY(0);
			isListViewIsDown=false;
			isSourceAnimationCompleted=true;
		}
		customSearchView.resetEditText();
		removeSearchView();
	}

	/**
	 * Moves the bar out of view at once and marks it hidden.
	 */
	private void hideSearchBarOnBrowsingWindowDown() {
		customSearchView.setY(-customSearchView.getyDistance());
		isSearchbarVisible = false;
	}

	/**
	 * Refreshes the current holder's adapter on the UI thread; it does nothing when the fragment
	 * is detached.
	 */
	public void notifyAdapter() {
		Activity activity = getActivity();
		if (activity != null) {
			if(!isMainThread()){
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						browseListHolder.getBrowseListAdapter()
						.notifyDataSetChanged();
					}
				});
			}else{
				browseListHolder.getBrowseListAdapter()
				.notifyDataSetChanged();
			}

		}
	}

	/**
	 * The selected product's playing source, or null when no product is selected.
	 */
	private ISource getCurrentPlayingSource(){

		ISource source = null;
		IProduct currProduct = productController.getSelectedProduct();
		if(null!=currProduct){
			source = currProduct.getCurrentPlayingSource();
		}
		return source;
	}

	/**
	 * When the playing source is an aux RemoteSource, the first known remote source is removed and
	 * the playing one is added in its place.
	 */
	public void updateBrowseView(){
		ISource source = getCurrentPlayingSource();

		
		if (source!= null && source instanceof RemoteSource
				&& source.getSourceType() == SourceType.AUX_SOURCE) {

			// update source view
			removeAllRemoteSource();
			addSource(source);
		}
	}

	/*
	 * Callback to know when the user logs in to tunein.
	 */
	public void tuneInLoginSuccessful(boolean isLoginSuccessFull,boolean isCurrentTuneInSource) {
		// After a good login, and only if net radio was being browsed, its root is browsed on the
		// UI thread. After a failed login, if the holder at position 1 came from a net radio row,
		// the spinner is shown and the stack goes back up a level.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"tuneInLoginSuccessful : " + isLoginSuccessFull + " isFromTuneInSource "
						+ isCurrentTuneInSource);
		if (isLoginSuccessFull) {

			if (isCurrentTuneInSource) {

				final ISource tuneInSource = getNetRadioSource();
				if (null != tuneInSource) {
					Activity activity = getActivity();
					if (null != activity) {
						
						if(!isMainThread()){
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									browseTuneInSource(tuneInSource);
								}
							});
						}else{
							browseTuneInSource(tuneInSource);
						}
					}
				}
			}
		} else {
			if (isFromTuneInSource()) {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				customBrowseViewController.getBrowseListHolder()
						.getToParentLevel();

			}

		}
	}


	/**
	 * Forces net radio as the current source and browses its root, using the current list's tag so
	 * the reply passes the tag check.
	 */
	private void browseTuneInSource(ISource tuneInSource) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"tuneInLoginSuccessful : browseCurrentSource");
		browseCurrentSource(tuneInSource, true);
		try {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"tuneInLoginSuccessful : browseCurrentSource : request Id "+
			(String)(browseListHolder.getLazyListView().getTag()));
		
			browseController.browseSource(currentSource,
					(String)(browseListHolder.getLazyListView().getTag()));
		} catch (CustomException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On login, Deezer is forced as the current source and its root browsed with the current tag;
	 * otherwise the stack goes back up a level. browseCurrentSource needs a known Deezer source.
	 */
	public void deezerLoginAttempted(boolean isLoggedIn) {
		if (isLoggedIn) {
				browseCurrentSource(getDeezerSource(), true);
			try {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"tuneInLoginSuccessful : browseCurrentSource : request Id "+
						(String)(browseListHolder.getLazyListView().getTag()));
				
				browseController.browseSource(currentSource,
						(String)(browseListHolder.getLazyListView().getTag()));
			} catch (CustomException e) {
				e.printStackTrace();
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Browsing Parent Level Data");
			customBrowseViewController.getBrowseListHolder()
			.getToParentLevel();
		}
	}
	
	/**
	 * Same as deezerLoginAttempted, for the net radio source.
	 */
	public void tuneInLoginAttempted(boolean isCurrentSourceTuneIn) {
		if (isCurrentSourceTuneIn) {
				browseCurrentSource(getNetRadioSource(), true);
			try {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"tuneInLoginSuccessful : browseCurrentSource : request Id "+
						(String)(browseListHolder.getLazyListView().getTag()));
				
				browseController.browseSource(currentSource,
						(String)(browseListHolder.getLazyListView().getTag()));
			} catch (CustomException e) {
				e.printStackTrace();
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Browsing Parent Level Data");
			customBrowseViewController.getBrowseListHolder().getToParentLevel();
		}
	}

	/**
	 * Only acts below the source list. If net radio or Deezer is current while its login is
	 * missing, the list is reset to the sources and the product's browsing source cleared; every
	 * other case returns.
	 */
	public void settingsActivityClosed(boolean isTuneInLoggedIn,boolean isDeezerLoggedIn) {

		if (customBrowseViewController.getLevelCounter() != -1) {

			if (!isTuneInLoggedIn && currentSource instanceof NetRadioSource) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "settingsActivityClosed :- "
								+ "Browsing Parent Level Data");
			} else if (!isDeezerLoggedIn && currentSource instanceof DeezerSource) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "settingsActivityClosed :- "
								+ "Browsing Parent Level Data");
			} else {
				return;
			}
			// reset the parent layout so we dont have to show any previous list
			// data.
			resetBrowsingView();
			setDefaultSource();
			iGenericFragmentCallBackListner.onDefaultSelection();
		}
	}

	/**
	 * First DeezerSource in listSources, or null.
	 */
	private ISource getDeezerSource() {
		ISource mDeezerSource = null;
		for (ISource source : listSources) {
			if (source instanceof DeezerSource) {
				mDeezerSource = source;
				break;
			}
		}
		return mDeezerSource;
	}

	/**
	 * True when the second holder in the stack was opened from a net radio source row.
	 */
	private boolean isFromTuneInSource() {
		boolean isFromTuneIn = false;
		BrowseListHolder browseListHolder = customBrowseViewController
				.getBrowseListHolderAtPosition(1);
		if ((null != browseListHolder)
				&& (null != browseListHolder.getClickedListLata())
				&& (((browseListHolder.getClickedListLata()).getWrappedObject()) instanceof NetRadioSource)) {

			isFromTuneIn = true;

		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isFromTuneInSource  : " + isFromTuneIn);
		return isFromTuneIn;
	}

	/**
	 * Runs rescaleList_ on the UI thread, copying the flag into a final local for the posted
	 * runnable.
	 */
	private void reScaleList(boolean needToBeRescaled) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "reScaleList : lazyListView " + lazyListView);
		
		Activity activity = getActivity();
		if(null!=activity){
			if(!isMainThread()){
				final boolean needToBeRescaledCopy = needToBeRescaled;
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						rescaleList_(needToBeRescaledCopy);
					}
				});
			}else{
				rescaleList_(needToBeRescaled);
			}
		}
	}

	/**
	 * Sets the list's width and side margins from the holder's margin, and sets its height to
	 * MATCH_PARENT only on the first call or when asked at level 0. The holder is then tagged as
	 * resized.
	 */
	private void rescaleList_(boolean needToBeRescaled) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"reScaleList() : before" + browseListParentLayout.getHeight());

			if (null != lazyListView) {

				RelativeLayout.LayoutParams lps = 
						(RelativeLayout.LayoutParams)lazyListView.getLayoutParams();

				final int currentMargin = browseListHolder.getIncreasedMargin();
				JLogger.debug(PACKAGE_NAME, "DIMENSION", "reScaleList() : currentMargin "+currentMargin);
				
				int level = customBrowseViewController.getLevelCounter();
				if ((needToBeRescaled && level == 0) || isFirstTime) {
					JLogger.debug(PACKAGE_NAME, "DIMENSION", "reScaleList() : rescaling height");
					isFirstTime = false;
					int height = ViewGroup.LayoutParams.MATCH_PARENT;
					lps.height = height;
				}

				lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
				lps.leftMargin = currentMargin;
				lps.rightMargin = currentMargin;
				lazyListView.setLayoutParams(lps);
				browseListHolder
				.setTag("ListViewHeightIncreased");

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"reScaleList() : after" + browseListParentLayout.getHeight()+" margin"+currentMargin);
			}
	}

	@Override
	public void onSplitAnimationCompleted() {

		// wake up the backend thread waiting in onDataLoaded
		if(null!=backendThread){
			// The flag is set inside the lock so the parked thread's recheck sees it before it
			// waits.
			synchronized (backendThread) {
				isAnimationCompleted = true;
				backendThread.notify();
			}
		}else{
			isAnimationCompleted = true;
		}
	
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "test time:: onSplitAnimationCompleted "); 
		// Lets the listener run animations again after onDirectoryClicked blocked them.
		iGenericFragmentCallBackListner.setAnimationPermission(true);
	}
	
	@Override
	public void onScrollUpAnimationEnd() {
		
	}
	
	/**
	 * Clears the favorite flag on file rows whose id equals the deleted item's id; the adapter is
	 * not refreshed here.
	 */
	public void onFavoriteDeleted(BrowseData deletedBrowseData) {
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFavoriteDeleted "+deletedBrowseData);
		BrowseListAdapter adapter = (BrowseListAdapter)browseListHolder.getBrowseListAdapter();
		for(int i=0; i < adapter.getCount(); i++){
			LazyListData lazyListData = adapter.getItem(i);
			if((lazyListData!=null)  && !lazyListData.isDirectory() &&
					(lazyListData.getId()!=null) && (lazyListData.getId().equals(deletedBrowseData.getId()))){
				lazyListData.setIsFavoriteAdded(false);
			}
			
		}
		
	}

	/**
	 * Acts only while the query text is empty. With the bar hidden, it closes the overlay and
	 * slides the list up when the overlay is down, the list is down, the list is not scrolling and
	 * no slide runs. With the bar shown, it hides the bar and leaves search mode.
	 */
	@Override
	public void onListViewFirstItemMovedUp() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onListViewFirstItemMovedUp : lazyListView "
						+ lazyListView);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"SCROLL state:"+ lazyListView.getScrollState());
		if(customSearchView.isSearchViewEditTextEmpty()){
		if(!isSearchbarVisible){
			if(customSourceOverlay.getIsSourceOverLayDown() 
             && isListViewIsDown
			 && !lazyListView.getScrollState()
			 && isSourceAnimationCompleted){
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"xxx scroll view UP");
				hideSource();
				listViewScrollUpAnimation();
			}
		}else{ // Search is ON
			hideSearchBar();
			isSearched = false;
		}
		}
		
	}

	/**
	 * Reports whether the source overlay is currently down.
	 */
	public boolean isSourceOpen() {
		return customSourceOverlay.getIsSourceOverLayDown(); 
	}

	/**
	 * Lets the product controller set the selected product's power state; it does nothing before
	 * the controller is set.
	 */
	@Override
	public void onStandBySourceSelected(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStandBySourceSelected ");
		if(null!=productController){
			productController.setPowerStateOfSelectedProduct();
		}
	}

	/**
	 * Removes only the first RemoteSource found, from both listSources and the view; copy-on-write
	 * iteration allows the removal during the loop.
	 */
	private void removeAllRemoteSource(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onRemoteSourceAdded");
		for(ISource source : listSources){
			if(source instanceof RemoteSource) {
				listSources.remove(source);
				removeSourcesFromView(source);
				break;
			}
		}
	}
	
	/**
	 * The search icon toggles the bar the same way as overscrolling.
	 */
	@Override
	public void onSearchClicked() {
		toggleSearchView();
	}

	/**
	 * The search button only searches on Deezer sources, and marks the request so
	 * requestForSearchData uses the Deezer search.
	 */
	@Override
	public void onSearchButtonClicked(String searchText) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onSearchButtonClicked searchText= "+searchText);
		hideSoftKeyboard();
		if(currentSource instanceof DeezerSource){
			isSearchButtonClicked = true;
		createSearchView(searchText);
		}
		
	}
	
	/**
	 * Compares the current thread with the main looper's thread.
	 */
	private boolean isMainThread(){
		return Looper.getMainLooper().getThread().equals(Thread.currentThread());
	}
	
	/**
	 * Adds the row's BrowseData to favorites; rows without BrowseData are ignored.
	 */
	@Override
	public void onAddToDeezerFavorite(LazyListData lazyListData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onAddToDeezerFavorite lazyListData= "+lazyListData);
		BrowseData browseData = (BrowseData) lazyListData.getWrappedObject();
		if (browseData != null) {
			app11Controller.addToFavorites(browseData);
		}
	}


	/**
	 * Stores the new total in the controller and shows its sub-header text.
	 */
	private void updateCount(final int newCount) {

		customBrowseViewController.setTotalCountCollection(newCount);
		customBrowseViewController.subHeaderTextVisible();
	}


	/**
	 * Asks before deleting a Deezer favorite album, reusing the logout layout with its logo
	 * hidden. OK deletes the item; cancel closes every open row slide.
	 */
	private void  deezerAlbumDeleteConfirmation(final int position, final View convertView) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deezerAlbumDeleteConfirmation");
		final Dialog logoutDialog = new Dialog(getActivity());
		logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.logout_confirmation, null);
		logoutDialog.setContentView(view);
		TextView logoutText=(TextView)logoutDialog.findViewById(R.id.logoutText);
		ImageView tuneInLogo=(ImageView)logoutDialog.findViewById(R.id.tuneInLogo);
		tuneInLogo.setVisibility(View.GONE);
		logoutText.setText(getString(org.braranix.dlna.R.string.ARE_YOU_SURE));
		Button okButton=(Button)logoutDialog.findViewById(R.id.logoutButton);
		okButton.setText(getString(org.braranix.dlna.R.string.OK));
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			logoutDialog.dismiss();
			deleteDeezerAlbum(position,convertView);


			}
		});

		Button cancelButton=(Button)logoutDialog.findViewById(R.id.cancelButton);
		cancelButton.setText(getString(org.braranix.dlna.R.string.CANCEL));
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutDialog.dismiss();
				BrowseListAdapter adapter = (BrowseListAdapter) browseListHolder.getBrowseListAdapter();
				adapter.closeAllSlides(position);
			}
		});

		logoutDialog.show();
	}

	/**
	 * Passes cell touch messages to the app controller unchanged.
	 */
	@Override
	public void onBrowseViewCellTouched(String message,boolean isNotificationNeeded) {
		app11Controller.onBrowseViewCellTouched(message,isNotificationNeeded);
	}

	/**
	 * Favorite albums need confirmation; any other BrowseData row is deleted at once.
	 */
	@Override
	public void onDeletedButtonClicked(final LazyListData lazyListData,
			final int position, final View convertView) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BrowseListFragement : onDeletedButtonClicked ");
		if(null!=lazyListData && lazyListData.getWrappedObject() instanceof BrowseData){
			BrowseData browseData =  (BrowseData)lazyListData.getWrappedObject();
			if(browseData.getDataType() == BrowseDirectoryType.DEEZER_FAVORITE_ALBUM){
				deezerAlbumDeleteConfirmation(position,convertView);
			}else{
				deleteDeezerAlbum(position, convertView);
			}
		}
	}

	/**
	 * Acts only on a change of state. When the view finishes closing, the sources held in tempList
	 * are added to the view.
	 */
	public void setAnimationState(boolean isOpen) {

		if(isBrowseViewOpening != isOpen){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setAnimationState "+isOpen);
			isBrowseViewOpening = isOpen;
			// refresh the list view with the top level list
			if(!isOpen && !tempList.isEmpty()){
				refreshSourceList(tempList);
			}
		}
	}

	/**
	 * Cleared at the start of each split animation so the next onDataLoaded waits for it to end.
	 */
	@Override
	public void onSplitAnimationStarted() {
		isAnimationCompleted = false;
	}

	@Override
	public void onClearPlayqueue() {}
	
	/**
	 * getChildAt indexes from the first visible row, so the last visible child is at last minus
	 * first, e.g. rows 10 to 17 give child 7. A tag of "Loading" marks the loading row.
	 */
	private boolean isLoadingViewShown(){
		boolean isLoadingViewShown = false;
		ListView lv = browseListHolder.getLazyListView();
		if(null!= lv){
		    int lastItem = lv.getLastVisiblePosition()-lv.getFirstVisiblePosition();
		    View view = lv.getChildAt(lastItem);
			if(null!=view && view.getTag().equals("Loading")){
			    isLoadingViewShown =true;
			}
		}
		return isLoadingViewShown;
	}
}
