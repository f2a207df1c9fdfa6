/*
 * Shows the favorites list and its folders through a CustomBrowseViewController, loading entries
 * from the app controller on demand and playing, deleting or reordering them when the user acts on
 * the list. onCreateView builds a fresh controller, which calls back loadData; that calls
 * browseFavorites with request id 0 for the root list or 1 for a clicked folder. The reply comes
 * back through onFavoriteDataLoaded, which converts each BrowseData into a LazyListData and adds
 * the entries to the list view on the UI thread. The fields browseListHolder, lazyListView and
 * listLazyData describe the list now on screen and are reset by onHolderObjectUpdated and
 * onHeaderViewClicked. Click, delete and drop handlers turn list indices into favorite indices
 * using listLazyData. onAttach has to run before onCreate, because the controllers are fetched
 * through the attached MainActivity.
 */
package com.braranix.app11.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.IApp11Controller;
import com.braranix.app11.MainActivity;
import com.braranix.app11.adapters.FavoriteFolderAdapter;
import com.braranix.app11.adapters.FavoriteListAdapter;
import com.braranix.app11.customviewHelper.BrowseListHolder;
import com.braranix.app11.customviews.CustomBrowseViewController;
import com.braranix.app11.customviews.ICustomSlideButtonListener;
import com.braranix.app11.fragmentListeners.ICustomBrowseListViewListener;
import com.braranix.app11.fragmentListeners.ICustomPlayQueueListListner;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.browsecomponent.browsecontroller.IBrowseController;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyDragSortListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListView;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * The Class FavoriteListFragment is used to load list view data according to
 * user action. according to user click it will pass lazyListData to
 * CustomBrowseViewController and return with browseListHolder
 * 
 * 
 */
public class FavoriteListFragment extends Fragment implements ILazyDataLoader,
		ICustomSlideButtonListener, IImageProcessor, Constants,
		AdapterView.OnItemClickListener, ICustomBrowseListViewListener {

	private static final String CLASS_NAME = "FavoriteListFragment";
	private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
	/**
	 * Reference of CustomBrowseViewController class
	 */
	private CustomBrowseViewController customBrowseViewController = null;

	/**
	 * Reference of lazy list configurations
	 */
	private LazyListConfigurator lazyListConfigurator = null;

	/**
	 * progress bar reference
	 */
	private ProgressBar progressBar = null;
	/**
	 * reference of lazyListView class
	 */
	private ILazyListView lazyListView = null;

	private IProductController productController = null;

	/**
	 * Reference of MainActivity class
	 */
	private MainActivity mainActivity = null;

	private FrameLayout favoriteListParentLayout;

	private Drawable selectedCellDrawable;

	private Drawable cellDrawable;

	private List<LazyListData> listLazyData;

	private BrowseListHolder browseListHolder;

	private View favoriteParentLayout;

	private ICustomPlayQueueListListner customPlayQueueListListner;

	/**
	 * Screen height in pixels, read in init and passed to the browse view controller.
	 */
	private int height;
	private String listViewTag = null;
	private int tagCounter = 0;

	/**
	 * Tags requests to the app controller: 0 for the root favorites and 1 for a folder.
	 * onFavoriteDataLoaded ignores any reply whose id differs, so a late root reply that arrives
	 * after a folder was opened is dropped.
	 */
	private int favoriteListStartIndex;
	/**
	 * True until the first list has loaded, so the list height is set to MATCH_PARENT only once.
	 * Later loads change only the width and margins.
	 */
	private boolean isRequireRescaling = true;
	private int requestId = 0;

	private boolean isTaskInterrupted;

	private IPlaybackController playBackController;
	private IApp11Controller app11Controller;
	/**
	 * Index in listLazyData of the last folder opened. onFileClicked subtracts the general
	 * favorite count from it to get the folder's index.
	 */
	private int folderPosition;
	/**
	 * Static, so one listener is shared by every instance of this fragment. It is set through
	 * setGenericListnerControl and may stay null.
	 */
	private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		// Every later use of mainActivity relies on this cast having succeeded.
		mainActivity = (MainActivity) activity;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"FavoriteListFragment: onAttach  mainActivity: " + mainActivity
						+ " mainActivity.getApp11Controller(): "
						+ mainActivity.getApp11Controller());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initController();
	}

	/**
	 * Fetches the product, playback and app controllers once per fragment. getActivity() is not
	 * null here because onCreate runs after onAttach.
	 */
	private void initController() {
		productController = getApplicationInstance()
				.getProductControllerInstance();
		playBackController = getApplicationInstance()
				.getPlaybackControllerInstance();

		app11Controller = ((MainActivity) getActivity())
				.getApp11Controller();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isRequiredRescaling"
				+ isRequireRescaling);

		favoriteParentLayout = inflater.inflate(
				R.layout.favorite_fragment_layout, container, false);
		// Clearing the field makes loadView build a new controller for every view inflated. The
		// new controller is bound to the freshly inflated layout rather than to one that has been
		// discarded.
		customBrowseViewController = null;
		init();

		return favoriteParentLayout;
	}

	public static void setGenericListnerControl(
			IGenericFragmentCallBackListner iGenericFragmentCallBackListnerArg) {
		FavoriteListFragment.iGenericFragmentCallBackListner = iGenericFragmentCallBackListnerArg;
	}

	/**
	 * get application reference
	 * 
	 * @return reference of app11 application class
	 */
	private App11Application getApplicationInstance() {
		return (App11Application) mainActivity.getApplication();
	}

	/**
	 * initialize all variables and load the view
	 */
	private void init() {
		playBackController = getApplicationInstance()
				.getPlaybackControllerInstance();
		DisplayMetrics displaymetrics = new DisplayMetrics();

		mainActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;

		favoriteListParentLayout = (FrameLayout) favoriteParentLayout
				.findViewById(R.id.favoriteListViewParentFragment);

		lazyListConfigurator = new LazyListConfigurator();
		lazyListConfigurator.setImageConfigurator(true);
		lazyListConfigurator.setDragConfigurator(true);

		loadView();
	}

	@Override
	public void onDeleteSelected(LazyListData lazyListData) {
		// Lowers the list's total count before the entry leaves the adapter, so the count and the
		// adapter contents stay in step. The favorite is then removed through the app controller
		// and the adapter is told to redraw.
		lazyListView.decrementTotalCount();
		browseListHolder.getBrowseListAdapter().remove(lazyListData);
		app11Controller.removeFromFavorites((BrowseData) lazyListData
				.getWrappedObject());
		browseListHolder.getBrowseListAdapter().notifyDataSetChanged();
	}

	public void setListener(ICustomPlayQueueListListner listListner) {

		this.customPlayQueueListListner = listListner;

	}

	/**
	 * Load UI View and pass it to CustomBrowseViewController to reuseability
	 */
	private void loadView() {
		favoriteListParentLayout.setBackgroundResource(R.drawable.queuebox);

		if (null == customBrowseViewController) {
			customBrowseViewController = new CustomBrowseViewController(
					mainActivity, this, favoriteListParentLayout, height, this,
					this, lazyListConfigurator, this,
					CustomBrowseViewController.BrowseViewMode.FAVORITE_ADAPTER);

		}

		// The controller is created once per view and reused; its stack is cleared so each view creation
		// starts again at the root favorites.
		customBrowseViewController.clearStack();

		customBrowseViewController.loadListView(null,
				LazyListData.LayoutType.PLAYQUEUE);

	}

	@Override
	public void onFileClicked(BrowseListHolder browseListHolder,
			LazyListData lazyListData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onFileClicked");
		// Header rows of the NETRADIO_HEADER type do nothing when clicked.
		if (((BrowseData) lazyListData.getWrappedObject()).getDataType() != BrowseData.BrowseDirectoryType.NETRADIO_HEADER) {

			if (lazyListData.isDeletable()
					|| productController.getSelectedProduct().getType()
							.isBnr()) {

				// Deletable entries are played by their position minus one. For example, the entry
				// at list index 3 plays favorite 2 of group 0.
				int listPosition = listLazyData.indexOf(lazyListData);
				if (lazyListData.isDeletable()) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"onFileClicked lazyListData.isDeletable() ");
					app11Controller.playFavorite(0, listPosition - 1);
				} else {

					// For entries that cannot be deleted on a BNR product, the group index is the
					// opened folder's position minus the general favorite count. For example,
					// folderPosition 5 with 3 general favorites plays group 2 at the clicked list
					// index.
					int generalFavoriteSize = app11Controller
							.getGeneralFavoriteSize();

					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"onFileClicked from general favorites generalFavoriteSize "
									+ generalFavoriteSize);

					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"onFileClicked lazyListData.isDeletable() else "
									+ folderPosition);
					app11Controller.playFavorite(folderPosition
							- generalFavoriteSize, listPosition);
				}

			} else {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"onFileClicked from folder");
				// Any other entry is handed to the shared listener as a net radio item, and only
				// when a listener has been set.
				if (iGenericFragmentCallBackListner != null) {
					iGenericFragmentCallBackListner
							.onNetRadioPlayItemClicked(((BrowseData) lazyListData
									.getWrappedObject()).getMetadata());

				}
			}

		}

	}

	@Override
	public void onDirectoryClicked(BrowseListHolder browseListHolder,
			LazyListData lazyListData) {
		// A null click is treated as folder position 0. A clicked entry that is missing from
		// listLazyData gives -1, from indexOf.
		folderPosition = 0;
		if (lazyListData != null) {

			folderPosition = listLazyData.indexOf(lazyListData);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onDirectoryClicked folderPosition= " + folderPosition);

		// The value 0x00000000 is fully transparent, which replaces the queuebox background that
		// loadView set.
		favoriteListParentLayout.setBackgroundColor(0x00000000);
		// The clicked entry is stored on the current holder. loadData later reads it from there to
		// choose between browsing the root and browsing a folder.
		this.browseListHolder.setClickedListLata(lazyListData);
		progressBar = (ProgressBar) browseListHolder
				.findViewById(R.id.progressBar1);
		Animation rotation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate);
		progressBar.startAnimation(rotation);

		customBrowseViewController.loadListView(browseListHolder,
				LazyListData.LayoutType.PLAYQUEUE);
	}

	@Override
	public void onSplitAnimationStarted() {

	}

	@Override
	public void onSplitAnimationCompleted() {

	}

	@Override
	public void onHeaderViewClicked(BrowseListHolder view) {
		// Returning to the header resets the request id to root, so replies for the root list are
		// accepted again. The drag-sort view is paired with FavoriteListAdapter and the plain view
		// with FavoriteFolderAdapter, and listLazyData is re-read from whichever one is shown. If
		// the view is of neither type, the old values stay.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onHeaderViewClicked "
				+ this.browseListHolder);
		requestId = 0;
		if (browseListHolder.getLazyListView() instanceof LazyDragSortListView) {

			lazyListView = (LazyDragSortListView) browseListHolder
					.getLazyListView();
			listLazyData = ((FavoriteListAdapter) browseListHolder
					.getBrowseListAdapter()).getListLazyListData();

		} else if (browseListHolder.getLazyListView() instanceof LazyListView) {

			lazyListView = (LazyListView) browseListHolder.getLazyListView();
			listLazyData = ((FavoriteFolderAdapter) browseListHolder
					.getBrowseListAdapter()).getListLazyListData();
		}
	}

	@Override
	public void onAddToPlayQueueSelected(LazyListData lazyListData) {

	}

	@Override
	public void onListViewOverScrolled() {

	}

	@Override
	public void onListViewScrolling() {
	}

	@Override
	public void onListViewFirstItemMovedUp() {

	}

	@Override
	public void onHolderObjectUpdated(BrowseListHolder browseListHolder) {

		// Keeps the holder the controller now shows and starts the spinner. The spinner is hidden
		// later by onFavoriteDataLoaded or onDataLoadError.
		this.browseListHolder = browseListHolder;
		progressBar = (ProgressBar) browseListHolder
				.findViewById(R.id.progressBar1);
		Animation rotation = AnimationUtils.loadAnimation(mainActivity,
				R.anim.rotate);
		progressBar.startAnimation(rotation);
	}

	@Override
	public void loadData(ILazyListView lazyListView, int totalCount) {
		this.lazyListView = lazyListView;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onFavoriteListFragment loadData(), Count-" + totalCount);

		LazyListData clickedLazyListData = browseListHolder.getClickedListLata();
		if (clickedLazyListData == null) {
			requestId = 0;
			mainActivity.getApp11Controller().browseFavorites(requestId);
		} else {
			requestId = 1;
			BrowseData browseData = (BrowseData) clickedLazyListData.getWrappedObject();
			if(browseData!=null)
				mainActivity.getApp11Controller().browseFavorites(requestId, browseData);
		}

	}

	@Override
	public void mockDeleteMessage() {

	}

	public void onFavoriteDataLoaded(int requestId, final int totalCount,
			List<BrowseData> listBrowseData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"onFavoriteDataLoaded() Called, Count-" + totalCount + " this.requestId "+this.requestId +" requestId "+requestId);
		
		// A null or empty list, or a mismatched request id, leaves the list and spinner unchanged.
		if (this.requestId == requestId
				&& (listBrowseData != null && !listBrowseData.isEmpty())) {

			listLazyData = new ArrayList<LazyListData>();
			listLazyData = convertBrowseDataToLazyListData(listBrowseData);
			// The list is converted on the calling thread, and only the view updates are posted to
			// the UI thread.
			mainActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					// An exception from addData is logged and does not stop rescaling or hiding
					// the spinner.
					try {
						lazyListView.addData(totalCount, listLazyData);
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"onFavoriteDataLoaded-LIST LOADED");
					}catch(Exception e){
						JLogger.error(PACKAGE_NAME, CLASS_NAME,
								"onFavoriteDataLoaded- Exception" + e );
						e.printStackTrace();
					}
				
					
					// Only the first successful load rescales the height.
					reScaleList(isRequireRescaling);
					isRequireRescaling = false;
					if (progressBar.getVisibility() != View.GONE) {
						progressBar.setVisibility(View.GONE);
					}
				}
			});

		}

	}

	public void onFavoriteAdded() {

	}

	public void onFavoriteDeleted() {

	}

	@Override
	@SuppressLint("NewApi")
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		

	}

	public void smoothScrollToSelectedPosition() {

	}

	public void changePlayQueue() {

	}

	public void onFavoriteReordered() {

	}

	public void notifyFavoriteList(LazyListData lazyListData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueueListFragement : notifyPlanned ");

	}

	/**
	 * Builds one LazyListData per BrowseData and keeps the source object as the wrapped object,
	 * which the handlers cast back. When metadata is missing, the title falls back to the name and
	 * no subtext or logo is set. When metadata exists, album and artist become the subtext lines,
	 * and only non-directories copy the from-tracks flag.
	 */
	private List<LazyListData> convertBrowseDataToLazyListData(
			List<BrowseData> listBrowseData) {

		List<LazyListData> lazyDataList = new ArrayList<LazyListData>();
		int levelCounter = customBrowseViewController.getLevelCounter();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getLevelCounter :"
				+ levelCounter);
		for (BrowseData browseData : listBrowseData) {
			LazyListData lazyListData = new LazyListData();
			lazyListData.setId(browseData.getId());

			MetaData metadata = browseData.getMetadata();
			if (metadata != null) {
				lazyListData.setText(metadata.getTitle());
				if (!browseData.isDirectory()) {
					lazyListData.setFromTracks(metadata.isFromTracksFolder());
					lazyListData.setSubtext(browseData.getMetadata().getAlbum());
				} else {
					lazyListData.setSubtext(browseData.getMetadata().getAlbum());
			}

				lazyListData.setSubSubText(browseData.getMetadata().getArtist());
				lazyListData.setLogoUrl(browseData.getMetadata().getLogoUrl());
			} else {
				lazyListData.setText(browseData.getName());
			}
			lazyListData.setWrappedObject(browseData);
			lazyListData.setIsDirectory(browseData.isDirectory());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "FavoriteListFragment "
					+"ISDIRECTORY "+browseData.isDirectory()+" Object "+ browseData.getName());
			// Non-directory, non-header entries become deletable only when the controller's level
			// counter is -1 or lower. The deletable flag decides both which playFavorite branch
			// onFileClicked takes and which rows onDeleteSelected can remove.
			if (levelCounter <= -1 && !browseData.isDirectory()
					&& browseData.getDataType() != BrowseData.BrowseDirectoryType.NETRADIO_HEADER) {
				lazyListData.setDeletable(true);
			}

			lazyDataList.add(lazyListData);
		}

		return lazyDataList;
	}

	@Override
	public void onClearPlayqueue() {


	}

	@Override
	public void onItemDropped(int fromPosition, int toPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "From Value" + fromPosition
				+ "   To Value" + toPosition);

		// Moves to the same position, and positions outside the list, are ignored.
		if (fromPosition != toPosition && listLazyData != null
				&& !listLazyData.isEmpty()) {

			if (fromPosition >= 0 && fromPosition < listLazyData.size()
					&& toPosition >= 0 && toPosition < listLazyData.size()) {

				// Only entries flagged as from tracks are sent for reordering. The positions are
				// lowered by one, the same shift onFileClicked uses, so list position 1 maps to
				// favorite 0.
				List<LazyListData> listHeader = new ArrayList<LazyListData>();
				for (LazyListData listData : listLazyData) {

					if (listData.isFromTracks()) {
						listHeader.add(listData);
					}
				}

				if (!listHeader.isEmpty()) {

					app11Controller.rearrangeFavorites(
							convertLazyListDataToBrowseData(listHeader),
							fromPosition - 1, toPosition - 1);

				}

				// listLazyData is refilled from the adapter's list so that later indexOf lookups
				// follow the order the adapter now holds. This assumes the drag-sort
				// FavoriteListAdapter is the one shown.
				listLazyData.clear();
				listLazyData.addAll(((FavoriteListAdapter) browseListHolder
						.getBrowseListAdapter()).getListLazyListData());

			}
		}
	}

	private List<BrowseData> convertLazyListDataToBrowseData(
			List<LazyListData> listItems) {
		List<BrowseData> listBrowseData = new ArrayList<BrowseData>();
		if (listItems != null && !listItems.isEmpty()) {
			for (LazyListData data : listItems) {

				listBrowseData.add((BrowseData) data.getWrappedObject());
			}

		}
		return listBrowseData;
	}

	@Override
	public Bitmap doProcessing(Bitmap logoImage,
			ImageProcessor imageProcessorInstance) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "doProcessing");
		Log.v("PlayQueueListFragment", "logoImage: do processing: " + logoImage);
		// A null logo is passed through unchanged. Any other logo is resized to the current list
		// view's image height and width.
		return ((logoImage == null) ? logoImage : imageProcessorInstance
				.resizeBitmap(logoImage, lazyListView.getImageViewHeight(),
						lazyListView.getImageViewWidth()));
	}

	@Override
	public void onImageDownload(final ILazyListView lazyListView1,
			int atPosition, Bitmap logoImage, LazyListData lazyListData1) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onImageDownLoad index: "
				+ atPosition + " logo: " + logoImage + " logo url:"
				+ lazyListData1.getLogoUrl());
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The adapter is refreshed only when the download belongs to the list view now
				// shown. Images that finish for a list that has been replaced cause no redraw.
				if (lazyListView != null && lazyListView.equals(lazyListView1)
						&& browseListHolder != null) {

					final ArrayAdapter<LazyListData> adapter = browseListHolder
							.getBrowseListAdapter();
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	@Override
	public boolean isTaskInterrupted() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isTaskInterrupted "
				+ isTaskInterrupted);
		return isTaskInterrupted;

	}

	@Override
	public void setTaskInterrupted(boolean isTaskInterrupted) {
		this.isTaskInterrupted = isTaskInterrupted;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setIsTaskInterrupted "
				+ isTaskInterrupted);

	}

	public void networkStateChanged(boolean isConnected) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "networkStateChanged "
				+ isConnected);

	}

	/**
	 * Method reScaleList.
	 * 
	 * @param isRescaleHeight
	 *            boolean
	 */
	private void reScaleList(boolean isRescaleHeight) {

		if (lazyListView != null) {
			RelativeLayout.LayoutParams layoutparams = null;

			if (lazyListView instanceof LazyListView) {
				layoutparams = (RelativeLayout.LayoutParams) (((LazyListView) lazyListView)
						.getLayoutParams());
			}

			else if (lazyListView instanceof LazyDragSortListView) {
				layoutparams = (RelativeLayout.LayoutParams) (((LazyDragSortListView) lazyListView)
						.getLayoutParams());
			}

			int currentMargin = browseListHolder.getIncreasedMargin();

			if (isRescaleHeight && layoutparams != null) {
				layoutparams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			}

			if (layoutparams != null) {
				layoutparams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				layoutparams.leftMargin = currentMargin;
				layoutparams.rightMargin = currentMargin;
			}

			if (lazyListView instanceof LazyListView) {
				((LazyListView) lazyListView).setLayoutParams(layoutparams);
			} else if (lazyListView instanceof LazyDragSortListView) {
				((LazyDragSortListView) lazyListView)
						.setLayoutParams(layoutparams);
			}

			browseListHolder.setTag("ListViewHeightIncreased");

		}

	}

	@Override
	public void onSearchClicked() {
		
	}

	@Override
	public void onAddToDeezerFavorite(LazyListData lazyListData) {
		
	}

	public void  onDataLoadError(IBrowseController.BrowseErrorCode browseErrorCode){
		// On the UI thread, maps two error codes to a message and hides the spinner. Any other
		// code leaves the message empty. The message is only logged.
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				String message = "";
				switch (browseErrorCode) {
				case NO_CONTENT_FOUND:
					message = "No Content Found!";
					break;
					
				case TUNE_IN_AUTHENTICATION_ERROR:
					message = "TuneIn Authentication Error!";
					break;
				
				
				}
				
			
					
					if (progressBar.getVisibility() != View.GONE) {
						progressBar.setVisibility(View.GONE);
					}
			
				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Error :- "
						+ message);
			}
		});
		
	}

	@Override
	public void onDeletedButtonClicked(LazyListData lazyListData, int position,
			View slideButtonLayout) {
		
	}

	@Override
	public void onBrowseViewCellTouched(String cellText, boolean isLastCellTouched) {
		
	}
}
