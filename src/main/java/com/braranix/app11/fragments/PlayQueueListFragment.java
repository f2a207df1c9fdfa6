/*
 * Shows the play queue in a drag-sortable, lazily loaded list and keeps it in step with the play
 * queue controller. In onCreate the fragment registers itself as the controller's local listener.
 * Controller callbacks such as onDataLoaded, onPreviousPlayqueueFetched and the add-to-queue
 * callbacks convert IPlayQueueObject items to LazyListData and post adapter updates to the UI
 * thread. User actions (tap, drag, delete, clear) go the other way: the adapter changes first,
 * then the play queue and playback controllers are called, with extra stop and resume rules for
 * BNR_EZ2MKI products. Paging state is held in startIndex and previousCount. The static generic
 * listener is called with no null check, so it has to be set before any delete, drop or clear.
 */
package com.braranix.app11.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.App11Application;
import com.braranix.app11.IApp11Controller;
import com.braranix.app11.MainActivity;
import com.braranix.app11.adapters.PlayQueueAdapter;
import com.braranix.app11.customviews.CustomPlayBackView;
import com.braranix.app11.customviews.ICustomSlideButtonListener;
import com.braranix.app11.fragmentListeners.ICustomPlayQueueListListner;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.ILazyListView;
import org.braranix.lazyload.LazyDragSortListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.playqueuecomponent.ILocalPlayQueueListener;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueContainer;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 *  Fragment for the PlayQueue List
 *
 */
public class PlayQueueListFragment extends Fragment implements ILazyDataLoader, IImageProcessor, Constants, 
													ICustomSlideButtonListener, AdapterView.OnItemClickListener, ILocalPlayQueueListener {

	/**
	 * Tag values passed to every JLogger call in this class.
	 */
	private static final String CLASS_NAME = "PlayQueueListFragment";
	private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
	/**
	 * Assigned in init, then replaced in loadData by whichever ILazyListView the lazy loader
	 * passes back.
	 */
	private LazyDragSortListView lazyDragSortListView;
	private MainActivity mainActivity;
	private PlayQueueAdapter playQueueAdapter;
	private IPlayQueueController playQueueController;
	private IProductController productController;
	private IApp11Controller app11Controller;
	private IPlaybackController playBackController;
	private ICustomPlayQueueListListner customPlayQueueListListner;
	/**
	 * Read and written by the lazy list through the ILazyDataLoader methods isTaskInterrupted and
	 * setTaskInterrupted; this class only stores and logs it.
	 */
	private boolean isTaskInterrupted;
	/**
	 * Static, so every instance shares the one listener set through setGenericListnerControl.
	 */
	private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
	private ProgressBar progressBar = null;
	private Animation animation;
	/**
	 * Offset for the next page request. requestForData adds the fetched count for non-Local
	 * products, onDeleteSelected lowers it by one, and changePlayQueue resets it to 0. For
	 * example, a first load of 20 calls browsePlayQueue(0, 20) and leaves it at 20; after one
	 * delete the next request starts at 19.
	 */
	private int startIndex = 0;
	/**
	 * Used both as the background of the fragment's root layout and as the normal row background
	 * passed to the adapter.
	 */
	private Drawable cellDrawable;
	/**
	 * Applied to the row that was tapped in onItemClick, after the adapter's resetLayoutSelector
	 * clears the previous highlight.
	 */
	private Drawable selectedCellDrawable;
	/**
	 * Image overlay, inside deadImageScroll, that shows a bitmap copy of the list while the live
	 * list is hidden.
	 */
	private ImageView deadPlayqueueLayer;
	private ScrollView deadImageScroll;
	/**
	 * Count reported by the last onPreviousPlayqueueFetched, and -1 before any history fetch. When
	 * it is 0 and the adapter is not empty, onListViewOverScrolled stops asking for more history.
	 */
	private int previousCount = -1;

	/**
	 * Insert position for history rows. It is reset to 0 for each fetch and ends equal to the
	 * number of rows inserted.
	 */
	private int index;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Controllers must exist before onCreateView, since init reads the selected product from
		// productController.
		initController();		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	 
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment onCreateView");
		// The view is inflated without attaching it; the framework adds it to the container
		// itself.
		View view = inflater.inflate(R.layout.playqueuelistfragmentivew, container, false);
		init(view);
		return view;
	}
	
	private void initController() {
		// The Activity's App11Controller is taken as is; the other three controllers come from the
		// App11Application singletons.
		app11Controller = ((MainActivity)getActivity()).getApp11Controller();
		playQueueController = getApplicationInstance().getPlayqueueControllerInstance();
		playBackController = getApplicationInstance().getPlaybackControllerInstance();
		productController = getApplicationInstance().getProductControllerInstance();		
		// From here on, controller callbacks such as onDataLoaded and onPreviousPlayqueueFetched
		// are delivered to this instance.
		playQueueController.setLocalPlayQueueListener(this);
	}
	
	private App11Application getApplicationInstance() {
		return (App11Application) mainActivity.getApplication();
	}
	
	@SuppressLint("NewApi")
	private void init(View view) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment init");
		lazyDragSortListView = (LazyDragSortListView) view.findViewById(R.id.lazyLoadList);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		
		LazyListConfigurator lazyListConfigurator = new LazyListConfigurator();
		// Images and dragging are always on; overscroll is turned on only below, and only for BNR
		// product types.
		lazyListConfigurator.setImageConfigurator(true);
		lazyListConfigurator.setDragConfigurator(true);
		
		IProduct selectedProduct = productController.getSelectedProduct();
		if(selectedProduct != null && selectedProduct.getType().isBnr()){
			lazyListConfigurator.setOverScrollConfigurator(true);
		}
		// The same empty list instance goes to both the adapter and the list view, so both start
		// from one backing list.
		List<LazyListData> listPlayQueue = new ArrayList<LazyListData>();		
		 cellDrawable = getResources().getDrawable(R.drawable.queuebox);
		 selectedCellDrawable = getResources().getDrawable(R.drawable.queueboxselected);
		playQueueAdapter = new PlayQueueAdapter(mainActivity.getApplicationContext(),listPlayQueue,cellDrawable,selectedCellDrawable,this,lazyDragSortListView);
		RelativeLayout playQueueListFragment = (RelativeLayout) view.findViewById(R.id.playQueueListFragmentParent);
		// SDK_VERSION comes from Constants. setBackground exists only from API 16, so older
		// devices use the deprecated setBackgroundDrawable; the NewApi suppression on this method
		// covers that.
		if(SDK_VERSION < 16){
			playQueueListFragment.setBackgroundDrawable(cellDrawable);
		}else{
			playQueueListFragment.setBackground(cellDrawable);
		}
		
		// This fragment serves as both the data loader and the image processor. The two ids mark
		// the row's image view and its drag handle.
		lazyDragSortListView.init(this,lazyListConfigurator,this,playQueueAdapter,listPlayQueue,R.id.list_image,R.id.dragHandle);
		lazyDragSortListView.setOnItemClickListener(this);
		deadPlayqueueLayer = (ImageView)view.findViewById(R.id.playQueueListImage);
		deadImageScroll = (ScrollView)view.findViewById(R.id.playQueueListImageScroll);
	}

	public static void setGenericListnerControl(IGenericFragmentCallBackListner ilistner) {
		// The listener is static, so the last value set applies to all instances of this fragment.
		iGenericFragmentCallBackListner = ilistner;
	}

	@Override
	public void loadData(ILazyListView listView, int totalCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : loadData  " +  listView + "  " + totalCount);
		lazyDragSortListView = (LazyDragSortListView)listView;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : loadData : startIndex " + startIndex + "   " +  playQueueAdapter);
		requestForData(startIndex, totalCount);
	}


	@Override
	public void onImageDownload(ILazyListView listView,int index, final Bitmap logoImage, LazyListData lazyListData) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onImageDownLoad index: " + index + " logo: " + logoImage);
		// The downloaded bitmap is not used here; the refresh is posted to the UI thread so the
		// adapter redraws the rows, including the new image.
		mainActivity.runOnUiThread(new Runnable(){
			public void run() {
				
				if(playQueueAdapter != null){
					playQueueAdapter.notifyDataSetChanged();
				}
			}});
	}

	@Override
	public boolean isTaskInterrupted() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isTaskInterrupted " + isTaskInterrupted);
		return isTaskInterrupted;
	}

	@Override
	public void setTaskInterrupted(boolean isTaskInterrupted) {
		this.isTaskInterrupted = isTaskInterrupted;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setIsTaskInterrupted " + isTaskInterrupted);
	}

	public void networkStateChanged(boolean flag){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "networkStateChanged " + flag);
		if(lazyDragSortListView != null){
			lazyDragSortListView.networkStateChanged(flag);
		}
	}

	@Override
	public Bitmap doProcessing(Bitmap logoImage, ImageProcessor imageProcessor) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "doProcessing");
		Log.v(CLASS_NAME, "logoImage: do processing: " + logoImage);
		return (logoImage == null ? null : imageProcessor.resizeBitmap(logoImage, lazyDragSortListView.getImageViewHeight(), lazyDragSortListView.getImageViewWidth()));
	}
	
	@Override
	public void onDeleteSelected(final LazyListData lazyListData) {
		// The row is removed from the UI straight away: the total count and the adapter shrink by
		// one, and startIndex moves back so the next page offset still matches the server side.
		lazyDragSortListView.decrementTotalCount();
		playQueueAdapter.remove(lazyListData);
		startIndex--;
		// When the last row is gone on a BNR_EZ2MKI product, the clear-queue control is disabled.
		if(playQueueAdapter.isEmpty()){
			IProduct selectedProduct = productController.getSelectedProduct();
			if(selectedProduct != null && selectedProduct.getType() == ProductType.BNR_EZ2MKI){
				playQueueAdapter.enableDisableClearPQ(false);
			}
		}
		// The controller and playback work runs on a separate named thread, so these calls run off
		// the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : onDeleteSelected" + playQueueController.getCurrentPlayingSongIndex());
				// The removed item's favourite flag is cleared and other views are notified before
				// the queue itself changes.
				lazyListData.setIsFavoriteAdded(false);
				iGenericFragmentCallBackListner.notifyAdapter();
				if(app11Controller != null) {
					app11Controller.notifyPlayQueueDelete();
				}
				
				removeFromPlayQueueList(lazyListData);
			}
		},"DeleteQueueItemThread").start();
	}
	@Override
	public void onAddToPlayQueueSelected(LazyListData lazyListData) {
		// Only logs; rows already in the queue need no add action.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : onAddToPlayQueueSelected " + lazyListData.getText());
		
	}

	@Override
	public void onListViewFirstItemMovedUp() {

	}
	
	@Override
	public void onListViewOverScrolled() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : onListViewOverScrolled ");
		
		// Overscrolling the top of the list loads earlier play queue history, only outside edit
		// mode and only for BNR products.
		if(!isEditModeOn()){
			IProduct selectedProduct = productController.getSelectedProduct();
			if(selectedProduct != null && selectedProduct.getType().isBnr() &&
					lazyDragSortListView != null && playQueueAdapter != null){
				// A request is made when the adapter is empty, or when row 0 is not the "loading"
				// placeholder and the last history fetch did not return 0. The placeholder check
				// stops repeat requests while one is pending; previousCount == 0 stops requests
				// once history is used up. At start previousCount is -1, so the first overscroll
				// is allowed.
				if(playQueueAdapter.isEmpty() || (! playQueueAdapter.getItem(0).getId().equalsIgnoreCase("loading") && previousCount != 0)){ 
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment : onListViewOverScrolled---------- ");
						LazyListData lazyListData = new LazyListData();
						lazyListData.setId("loading");
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onListOverscrolled : inserting data at 0=  " + lazyListData);
						// The placeholder row with id "loading" goes to the top;
						// onPreviousPlayqueueFetched removes it when the history arrives.
						playQueueAdapter.insert(lazyListData, 0);
						playQueueController.getPreviousPQ();
						
				}
			}
		}
	}

	private boolean isEditModeOn() {
		// The adapter holds the edit-mode flag; this class only reads it.
		return playQueueAdapter.getEditModeState();
	}
	

	@Override
	public void onListViewScrolling() {
	}
	
	/**
	 * Reloads the whole current queue: conversion runs on the calling thread, then the adapter is
	 * cleared and refilled on the UI thread with the list size as the total count. A null queue
	 * from the controller leaves the list untouched.
	 */
	private void loadDataForCurrentList() {
		if(playQueueController != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadDataForPlayQueue");
			List<IPlayQueueObject> listTrack = playQueueController.getPlayQueue();
			if(listTrack != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadDataForPlayQueue : listTrack Size = " + listTrack.size());
				final List<LazyListData> listLazyData = convertListOfPlayQueueObjectToLazyListData(listTrack);
				if(mainActivity != null) {
					mainActivity.runOnUiThread(new Runnable(){
						public void run() {
							playQueueAdapter.clear();
							try {
								// A CustomException from addData is only printed, so the adapter
								// can stay cleared with nothing added.
								lazyDragSortListView.addData(listLazyData.size(), listLazyData);
								playQueueAdapter.enableDisableClearPQ(true);
							} catch (CustomException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}
	
	/**
	 * Method to generate List of LazyListData from List of IPlayQueueObject
	 * @param listTrack
	 * @return List<LazyListData>
	 */
	private List<LazyListData> convertListOfPlayQueueObjectToLazyListData(List<IPlayQueueObject> listTrack){
		// Entries that are neither PlayQueueTrack nor PlayQueueContainer are skipped, so the
		// result can be shorter than the input. A null input gives an empty list.
		List<LazyListData> listLazyData = new ArrayList<LazyListData>();
		
		if(listTrack != null){
			for(IPlayQueueObject track : listTrack){
				if(track instanceof PlayQueueTrack ){
					LazyListData lazyListData = convertPlayQueueTrackToLazyListData(track);
					listLazyData.add(lazyListData);
				}
				else if(track instanceof PlayQueueContainer){
					LazyListData lazyListData = convertPlayQueueContainerToLazyListData(track);
					listLazyData.add(lazyListData);
				}
			}
		}
		return listLazyData;
	}

	private LazyListData convertPlayQueueContainerToLazyListData(IPlayQueueObject track) {
		// A container wraps BrowseData, whose metadata comes from getMetadata(), while a track
		// wraps MetaData directly. Both are marked deletable and keep the original queue object so
		// clicks, drops and deletes can map back to it.
		LazyListData lazyListData = new LazyListData();
		lazyListData.setId(track.getPlayQueueObjectId());
		lazyListData.setLogoUrl(((BrowseData)track.getWrappedObject()).getMetadata().getLogoUrl());
		lazyListData.setText(((BrowseData)track.getWrappedObject()).getMetadata().getTitle());
		lazyListData.setSubtext(((BrowseData)track.getWrappedObject()).getMetadata().getAlbum());
		lazyListData.setSubSubText(((BrowseData)track.getWrappedObject()).getMetadata().getArtist());
		lazyListData.setDeletable(true);
		lazyListData.setWrappedObject(track);
		return lazyListData;
	}

	private LazyListData convertPlayQueueTrackToLazyListData(IPlayQueueObject track) {
		// Same mapping as for containers, reading title, album, artist and logo straight off the
		// wrapped MetaData.
		LazyListData lazyListData = new LazyListData();
		lazyListData.setId(track.getPlayQueueObjectId());
		lazyListData.setLogoUrl(((MetaData)track.getWrappedObject()).getLogoUrl());
		lazyListData.setText(((MetaData)track.getWrappedObject()).getTitle());
		lazyListData.setSubtext(((MetaData)track.getWrappedObject()).getAlbum());
		lazyListData.setSubSubText(((MetaData)track.getWrappedObject()).getArtist());
		lazyListData.setDeletable(true);
		lazyListData.setWrappedObject(track);
		return lazyListData;
	}
	
	private void removeFromPlayQueueList(LazyListData lazyListData){
		// Both indices default to 0 when the controller returns no queue, so that case counts as
		// removing the playing item. indexOf gives -1 for an object not in the queue.
		int removedIndex = 0;
		int currentPlayingIndex = 0;
		if(lazyListData != null ){
			IProduct selectedProduct = productController.getSelectedProduct();
		  // Directory rows skip the removal block but still reach the empty-queue check below.
		  if(!lazyListData.isDirectory()){
			AnalyticsManager.PlayQueue.logItemRemoved(selectedProduct.getType());
			IPlayQueueObject playQueueObject = (IPlayQueueObject)lazyListData.getWrappedObject();
			
			List<IPlayQueueObject> listPlayQueueObjects = playQueueController.getPlayQueue();
			
			if(listPlayQueueObjects != null) {
				
				// Both indices are read before removal, because the removal changes the positions
				// they describe.
				removedIndex = listPlayQueueObjects.indexOf(playQueueObject);
				currentPlayingIndex = playQueueController.getCurrentPlayingSongIndex();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment :removeFromPlayQueueList" + " : removedIndex" + removedIndex);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment :removeFromPlayQueueList" +" : currentPlayingIndex" + currentPlayingIndex);
			}
			
			try {
				//Removing the currently playing item stops playback on BNR_EZ2MKI products
				if(removedIndex == currentPlayingIndex){
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragment :removeFromPlayQueueList : removedIndex == currentPlayingIndex");
					// Only on BNR_EZ2MKI, and only with a supported source, playback stops before
					// the playing item is removed.
					if(isCurrentPlayingSourceValid() && selectedProduct != null && selectedProduct.getType() == ProductType.BNR_EZ2MKI){
						playBackController.stop();
					}
				}
				
				playQueueController.removeFromPlayQueue(playQueueObject);
				
				// Other views are refreshed after the controller removal and before any play
				// decision.
				iGenericFragmentCallBackListner.updateViewPagerList();
				
				//The currently playing item was removed: move on to the next one or reset the play index
				if(removedIndex == currentPlayingIndex){
					
					final List<IPlayQueueObject> updatedPlayQueueObjects = playQueueController.getPlayQueue();
					
					if(updatedPlayQueueObjects != null) {
						
						if(!updatedPlayQueueObjects.isEmpty()) {
							
							JLogger.debug(PACKAGE_NAME, "PlaybackController", "Called PlayQueueListFragment :removeFromPlayQueueList" +" : list size " + updatedPlayQueueObjects.size() + "removed index"+ removedIndex + String.valueOf(updatedPlayQueueObjects.get(0)));
							
							// If the removed item was the last one, the new size equals its old
							// index. Example: in a 5-item queue, removing index 4 leaves size 4,
							// so playback wraps to item 0 and resumes only in repeat mode.
							if(updatedPlayQueueObjects.size() == removedIndex) {
								playQueueController.setCurrentPlayingSong((IPlayQueueObject)updatedPlayQueueObjects.get(0));
								if(isCurrentPlayingSourceValid() && CustomPlayBackView.getState() != CustomPlayBackView.STATE.PLAY  &&
										playQueueController.isRepeatMode()) {
									playBackController.play();
								}
							} else {
								// When the removed item was not the last, playback resumes unless
								// the play view is already in PLAY state.
								if(CustomPlayBackView.getState() != CustomPlayBackView.STATE.PLAY && 
												isCurrentPlayingSourceValid()) {
									playBackController.play();
								}
							}
							
						} else {
							// If nothing is left, the play index is reset for the selected product
							// instead of picking a next song.
							playQueueController.resetPlayIndex(selectedProduct);
						}
					}
					
					
				}
				
			} catch (CustomException e) {
				e.printStackTrace();
			}
		  }
			
			//Stop playback once the PlayQueue has become empty
			if(playQueueController.getPlayQueue() != null && playQueueController.getPlayQueue().isEmpty()) {
				if(isCurrentPlayingSourceValid()){
					if( selectedProduct != null && selectedProduct.getType() == ProductType.BNR_EZ2MKI){
						playBackController.stop();
						iGenericFragmentCallBackListner.onplayqueueClear();
					}
				}
			}
		}
		
	}

	/**
	 * Method to check whether a supported Source is currently playing on the selected product.
	 * @return boolean<br>
	 * 					true	= If it is playing from supported Source.<br>
	 * 					false	= If it is not playing from supported Source.<br>
	 */
	private boolean isCurrentPlayingSourceValid() {
		// A null product gives false. A Local product counts as valid whatever its current source,
		// even a null one.
		boolean flag = false;
		IProduct selectedProduct = productController.getSelectedProduct();
		if(selectedProduct != null){
			ISource currentSource = selectedProduct.getCurrentPlayingSource();
			if(currentSource instanceof MusicSource || currentSource instanceof BNRSource || currentSource instanceof DLNASource
					|| selectedProduct.getType() == ProductType.Local){
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Current Source :- " + (currentSource != null ? currentSource.getName() : null));
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 	Method to populate listener to update UI of Now playing item
	 * @param customPlayQueueListListner
	 */
	public void setListener(
			ICustomPlayQueueListListner customPlayQueueListListner) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : setListener " + customPlayQueueListListner);
		this.customPlayQueueListListner = customPlayQueueListListner;
	}

	public void notifyPlanned(final LazyListData lazyListData) {
		// The item is appended with the controller's queue size as the total count. Then the
		// adapter is refreshed and the now-playing listener is notified.
		lazyListData.setDeletable(true);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : notifyPlanned ");
		List<LazyListData> listLazyListDatas = new ArrayList<LazyListData>();
		listLazyListDatas.add(lazyListData);
		try {
			lazyDragSortListView.addData(playQueueController.getPlayQueue().size(), listLazyListDatas);
			playQueueAdapter.enableDisableClearPQ(true);
		} catch (CustomException e) {
			e.printStackTrace();
		}
		playQueueAdapter.notifyDataSetChanged();
		notifyToNowplaying();
	}
	
	public void notifyImpulsive() {
		// Performs a full reload of the queue, then notifies the now-playing listener.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : setList ");
		refreshList();
		notifyToNowplaying();
	}
	
	
	/**
	 * Method to reload the PlayQueue list
	 */
	private void refreshList() {
	  loadDataForPlayQueue();
	}
	
	/**
	 * Method to notify Nowplaying fragment about the PlayQueue changed.
	 */
	private void notifyToNowplaying() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : setList ");
		// Both callbacks run only when a listener has been set through setListener.
		if(customPlayQueueListListner != null) {
			customPlayQueueListListner.onListItemAddedToPlayQueue();
			customPlayQueueListListner.notifyList();
		}
		
	}
	
	/**
	 * method to call playQueueController to load data in playQueue
	 */
	private void loadDataForPlayQueue() {
	  // loadDataForCurrentList posts its refill first, so the progress bar is hidden after the
	  // list fill in the same UI queue.
	  loadDataForCurrentList();
	  if(mainActivity != null) {
		  mainActivity.runOnUiThread(new Runnable(){
				public void run() {
					if (progressBar.getVisibility() != View.GONE) {
						progressBar.clearAnimation();
						progressBar.setVisibility(View.GONE);
					}
				}
		  });
      }
	}
	
	/**
	 * method to call the browsePlayQueue method for fetching the data.
	 * @param startIndexTemp
	 * @param countFetched
	 */
	private void requestForData(int startIndexTemp, int countFetched) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : requestForData : startIndex" + startIndexTemp);
		// The progress bar is started before the request, while startIndex still holds the offset
		// being requested.
		startProgressBar();
		playQueueController.browsePlayQueue(startIndexTemp, countFetched);
		IProduct selectedProduct = productController.getSelectedProduct();
		// Local products keep startIndex unchanged. Example: with startIndex 0 and count 20, a BNR
		// product moves to 20, while a Local product stays at 0 and asks from 0 again.
		if(selectedProduct != null && selectedProduct.getType() != ProductType.Local ){
			startIndex += countFetched;
		}
	}
	
	private void startProgressBar() {
		// Starts the animation directly on the main thread; from any other thread the start is
		// posted to the Activity.
		if(isMainThread()) {
			startProgressBar_();
		} else {
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					startProgressBar_();
				}
			});
		}
	}
	
	private boolean isMainThread() {
		// Compares the main looper's thread with the current thread.
		return (Looper.getMainLooper().getThread().equals(Thread.currentThread()));
	}
	
	private void startProgressBar_() {
		if(getActivity() != null) {
			animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		}
		// Only the first page, where startIndex is 0 at the time this runs, shows the spinning
		// animation.
		if(startIndex == 0 && progressBar != null) {
			JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "requestForData cancel progress bar");				
			if(animation != null) {
				progressBar.startAnimation(animation);
			}
		}
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
		// Logging, scrolling, the now-playing notice and the song change happen only when the
		// adapter grants click permission.
		boolean clickPermission = playQueueAdapter.getClickPermission();
		if(clickPermission) {
			AnalyticsManager.PlayQueue.logChangeSong(productController.getSelectedProduct().getType());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onPlayQueueItemClick ");
			// Brings the tapped row to the top over 400 ms.
			lazyDragSortListView.smoothScrollToPositionFromTop(position, 0, 400);
			if(customPlayQueueListListner != null) {
				customPlayQueueListListner.onListItemAddedToPlayQueue();
			}
			try {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : get item to be played ");
				LazyListData lazyListData = playQueueAdapter.getItem(position);
				// Only rows that wrap an IPlayQueueObject change the current song; a placeholder
				// row does not.
				if(lazyListData != null && lazyListData.getWrappedObject() instanceof IPlayQueueObject){
					IPlayQueueObject playQueueObject = (IPlayQueueObject)lazyListData.getWrappedObject();
					playQueueController.setCurrentPlayingSong(playQueueObject);
				}
			
				if(app11Controller != null) {
					app11Controller.onPlayQueueItemClick();
				}
			} catch (CustomException e) {
				e.printStackTrace();
			}
		}
		
		// The highlight and the play() call below run whatever the click permission; the old
		// highlight is reset before the tapped row gets selectedCellDrawable.
		mainActivity.runOnUiThread(new Runnable(){
			public void run() {
				View dragView = view.findViewById(R.id.slideCellLayout);
				playQueueAdapter.resetLayoutSelector();
				dragView.setBackgroundDrawable(selectedCellDrawable);
			}
		});
		
		playBackController.play();
	}

	@Override
	public void onItemDropped(final int sourceIndex, final int destIndex) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onItemDropped sourceIndex= "+sourceIndex+ " Dest index= "+destIndex);
		// The current song is captured before any rearranging, so it can be restored afterwards on
		// non-BNR products.
		IPlayQueueObject playQueueObject = playQueueController.getCurrentPlayingSong();
		IProduct selectedProduct =productController.getSelectedProduct();
		AnalyticsManager.PlayQueue.logReordered(productController.getSelectedProduct().getType());
		if(selectedProduct != null && selectedProduct.getType().isBnr()){
				
			IPlayQueueObject  destPlayQueueObject; 
			boolean isLastItem = false;
			// For BNR, the moved item is read back from the adapter at destIndex, so the adapter
			// already holds the new order. The anchor is the row after it, or the row before it
			// with isLastItem when it was dropped at the end. Example: with 5 rows, a drop at 1
			// anchors on row 2, and a drop at 4 anchors on row 3.
			if(destIndex < playQueueAdapter.getCount()-1){
				destPlayQueueObject = (IPlayQueueObject)playQueueAdapter.getItem(destIndex + 1).getWrappedObject();
			}else{
				destPlayQueueObject = (IPlayQueueObject)playQueueAdapter.getItem(destIndex-1).getWrappedObject();
				isLastItem = true;
			}
			IPlayQueueObject srcPlayQueueObject = (IPlayQueueObject)playQueueAdapter.getItem(destIndex).getWrappedObject();
			playQueueController.rearrangePlayQueue(srcPlayQueueObject, destPlayQueueObject, isLastItem);
			
		}else{
			
			// Other products rearrange by position. The captured song is then set again, so the
			// controller points at the same object after the move.
			playQueueController.rearrangePlayQueue(sourceIndex,destIndex);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueController : rearrangePlayQueue : currPlayQueue.getCurrentPlayingTrackIndex() == sourceIndex") ;
			try {
				if(playQueueObject != null){
					playQueueController.setCurrentPlayingSong(playQueueObject);
				}
				iGenericFragmentCallBackListner.updateViewPagerList();
			} catch (CustomException e) {
				e.printStackTrace();
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onItemDropped " + playQueueController.getCurrentPlayingSongIndex());
			
	  
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "rearrange : current index" + playQueueController.getCurrentPlayingSong());
		}
		
	}

	public void onPlayQueueRearranged(){
		
	}
	
	public void changePlayQueue() {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "changePlayQueue");
		// Resets paging, then on the UI thread clears the list and asks for the first 20 entries
		// from offset 0.
		startIndex = 0;
		if(mainActivity != null) {
			mainActivity.runOnUiThread(new Runnable(){
				public void run() {
					playQueueAdapter.clear();
					requestForData(startIndex, 20);
				}
			});
		}
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : changePlayQueue : startIndex" + startIndex);
	}
	
	public void smoothScrollToSelectedPosition() {
		if(playQueueAdapter != null) {
			playQueueAdapter.scrollViewToSelectedPosition();
		}
	}

	@Override
	public void onContainerAddToPlayQueue(IPlayQueueObject playQueueObject) {
		// The object is converted on the calling thread and appended on the UI thread, with the
		// controller's queue size as the total count.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : notifyPlanned ");

		final LazyListData lazyListData = convertPlayQueueObjectToLazyListData(playQueueObject);
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				List<LazyListData> listLazyListDatas = new ArrayList<LazyListData>();
				listLazyListDatas.add(lazyListData);
				try {
					lazyDragSortListView.addData(playQueueController.getPlayQueue().size(), listLazyListDatas);
				} catch (CustomException e) {
					e.printStackTrace();
				}
				playQueueAdapter.notifyDataSetChanged();
			}
		});
		
		
	}

	/**
	 * Method to convert IPlayQueueObject into LazyListData.
	 * If IPlayQueueObject is an instance of PlayQueueTrack 
	 * then call convertPlayQueueTrackToLazyListData() <br>
	 * else call convertPlayQueueContainerToLazyListData().
	 * @param playQueueObject
	 * @return LazyListData
	 */
	private LazyListData convertPlayQueueObjectToLazyListData(IPlayQueueObject playQueueObject) {
		// A type that is neither a track nor a container gives an empty LazyListData, not null.
		LazyListData lazyListData = new LazyListData();
		if(playQueueObject instanceof PlayQueueTrack){
			lazyListData = convertPlayQueueTrackToLazyListData(playQueueObject);
		}
		else if(playQueueObject instanceof PlayQueueContainer){
			lazyListData = convertPlayQueueContainerToLazyListData(playQueueObject);
		}
		return lazyListData;
	}

	@Override
	public void mockDeleteMessage() {
	}

	@Override
	public void onListAddToPlayQueue(List<IPlayQueueObject> listPlayQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : notifyPlannedList ");
		final List<LazyListData> listLazyData = convertListOfPlayQueueObjectToLazyListData(listPlayQueueObject);
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// If the controller has no queue, nothing is added and the clear-queue control
					// is disabled.
					List<IPlayQueueObject> listPlayQueue = playQueueController.getPlayQueue();
					if(listPlayQueue != null) {
						lazyDragSortListView.addData(listPlayQueue.size(),listLazyData);
						playQueueAdapter.enableDisableClearPQ(true);
					} else {
						playQueueAdapter.enableDisableClearPQ(false);
					}
				} catch (CustomException e) {
					e.printStackTrace();
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : notifyPlannedList " + String.valueOf(listLazyData));
				playQueueAdapter.notifyDataSetChanged();
			}
		});
		
	}
	
	public void onDataLoaded(List<IPlayQueueObject> listPlayQueue, final int totalCount) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue : totalCount" + totalCount);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue : listPlayQueue size" + listPlayQueue.size());
		// Handles one page of browse results; the conversion runs off the UI thread before the
		// post.
		final List<LazyListData> listLazyData = convertListOfPlayQueueObjectToLazyListData(listPlayQueue);
		if(mainActivity != null) {
			mainActivity.runOnUiThread(new Runnable(){
				public void run() {
					boolean isShowFooter = false;
					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue : lazylist  " + String.valueOf(listLazyData));
						IProduct selectedProduct = productController.getSelectedProduct();
						if(selectedProduct != null){
							ProductType productType = selectedProduct.getType();
							// BNR_EZ2MKI and Local products replace the list with each page; other
							// products append to what is already shown.
							if(productType == ProductType.BNR_EZ2MKI || productType == ProductType.Local){
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Clearing Adapter for PlayQueue For Product  " + productType);
								playQueueAdapter.clear();
							}
						}
						int count = totalCount;
						// A page of fewer than 20 rows counts as the last one: the total count is
						// passed as 0 and isShowFooter is set. Example: 7 rows with totalCount 50
						// gives addData(0, ...), while 20 rows gives addData(50, ...).
						if(listLazyData.size() < 20) {
							count = 0;
							isShowFooter = true;
						}
						lazyDragSortListView.addData( count,listLazyData);
					} catch (CustomException e) {
						e.printStackTrace();
					}
					
					
					playQueueAdapter.notifyDataSetChanged();
					
					if (progressBar != null) {
						progressBar.clearAnimation();
						progressBar.setVisibility(View.GONE);
					}
					
					IProduct selectedProduct = productController.getSelectedProduct();
					if(selectedProduct != null) {
					ProductType type = selectedProduct.getType();
					if( type.isBnr()) {
						// For isBnr() types, clearing is enabled when the page is empty, holds
						// every entry, or is a short final page. The BNR_EZ2MKI branch below is
						// reached only when isBnr() is false for that type.
						if(listLazyData.isEmpty() || listLazyData.size() == totalCount ||
								isShowFooter){	
								playQueueAdapter.enableDisableClearPQ(true);
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue Enable Clear PQ");
						}
					} else if(type == ProductType.BNR_EZ2MKI && !listLazyData.isEmpty()) {
							playQueueAdapter.enableDisableClearPQ(true);
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue Enable Clear PQ");
					} else {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : loadListForPlayQueue Disable Clear PQ");
					}
					}
					// Layout params are restored after each page so the list fills its parent.
					reScaleList();
				}
		  });
    }
	}

	public void reScaleList(){
		if(lazyDragSortListView != null){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement :reScaleList");
			// The cast requires the list to sit in a RelativeLayout. Width and height are both
			// forced to MATCH_PARENT.
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) lazyDragSortListView.getLayoutParams();
			lps.height = RelativeLayout.LayoutParams.MATCH_PARENT; 
			lps.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			lazyDragSortListView.setLayoutParams(lps);
		}
	}
	
	public void onPreviousPlayqueueFetched(List<IPlayQueueObject> listPlayQueue, int count) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onPreviousPlayqueueFetched : lazylist  " + listPlayQueue);
		// The stored count is what onListViewOverScrolled checks to decide whether more history is
		// left.
		previousCount = count;
		index = 0;
		final List<LazyListData> listLazyData = convertListOfPlayQueueObjectToLazyListData(listPlayQueue);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onPreviousPlayqueueFetched : listLazyData  " + listLazyData);
		if(mainActivity != null) {
			AnalyticsManager.PlayQueue.logHistory(productController.getSelectedProduct().getType());
			mainActivity.runOnUiThread(new Runnable(){
				public void run() {
					// The "loading" placeholder is dropped before the history rows are inserted,
					// so they land at the true top.
					if(playQueueAdapter.getCount() > 0 && playQueueAdapter.getItem(0).getId().equalsIgnoreCase("loading")){
						playQueueAdapter.removeItem(0);
					}
					for(LazyListData lazyListData : listLazyData){
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueListFragement : onPreviousPlayqueueFetched : inserting lazylistitem (" + (index+1) + ")=  " + lazyListData);
						// History rows keep their fetched order at positions 0, 1, 2 and so on,
						// above the existing rows.
						playQueueAdapter.insert(lazyListData, index++);
					}
					if(listLazyData.size() == 0 && playQueueAdapter.getCount()==0){
						playQueueAdapter.enableDisableClearPQ(false);
					}
					// index now equals the number of rows inserted, so the selection lands on the
					// row that was first before the insert. Example: 3 history rows move selection
					// to position 3.
					lazyDragSortListView.setSelection(index);
				}});
		}
	}

	public void showPlayQueue() {
		// The stored snapshot bitmap is recycled before the live list is shown again, and the
		// overlay is hidden.
		if(snapShot != null){
			snapShot.recycle();
			snapShot = null;
		}
		if(lazyDragSortListView != null)
			lazyDragSortListView.setVisibility(View.VISIBLE);
		if((deadPlayqueueLayer != null) && (deadImageScroll != null)){
			deadPlayqueueLayer.setVisibility(View.GONE);
			deadImageScroll.setVisibility(View.GONE);
		}
	}

	/**
	 * Copy of the list's drawing cache owned by this fragment; showPlayQueue recycles it and sets
	 * it to null.
	 */
	private Bitmap snapShot;
	/**
	 * Hides the list and shows the image overlay in its place. The cache is copied only when flag
	 * is true; the copy outlives the view's cache, which is released once drawing cache is turned
	 * off. With flag false, the overlay keeps whatever image it last held.
	 */
	public void hidePlayQueue(boolean flag){
		if(lazyDragSortListView != null){
			lazyDragSortListView.setVisibility(View.GONE);
			lazyDragSortListView.setDrawingCacheEnabled(true);
			if(lazyDragSortListView.getDrawingCache() != null){
				if(flag){
					snapShot = lazyDragSortListView.getDrawingCache().copy(lazyDragSortListView.getDrawingCache().getConfig(), true);
					deadPlayqueueLayer.setImageBitmap(snapShot);
				}
				lazyDragSortListView.setDrawingCacheEnabled(false);
				if((deadPlayqueueLayer != null) && (deadImageScroll != null)){
					deadImageScroll.setVisibility(View.VISIBLE);
					deadPlayqueueLayer.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Refreshes the overlay image without hiding the list. Unlike hidePlayQueue, the copy goes
	 * only to the image view and is not stored in snapShot.
	 */
	public void takeSnapShot(){
		if(deadPlayqueueLayer != null){
			lazyDragSortListView.setDrawingCacheEnabled(true);
			if(lazyDragSortListView.getDrawingCache() != null){
				Bitmap b = lazyDragSortListView.getDrawingCache().copy(lazyDragSortListView.getDrawingCache().getConfig(), true);
				deadPlayqueueLayer.setImageBitmap(b);
			}
			lazyDragSortListView.setDrawingCacheEnabled(false);
		}
	}

	public void onSHPQChanged() {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "onSHPQChanged");
		// Unlike changePlayQueue, startIndex and the adapter are left as they are, so for
		// non-Local products requestForData adds 20 to the current startIndex.
		requestForData(0, 20);
		
	}
	
	public void onDLNARendererPlaying(){
		if(playQueueController != null){
			List<IPlayQueueObject> listPlayQueue = playQueueController.getPlayQueue();
			if(listPlayQueue != null){
				// An empty queue while a DLNA renderer plays stops playback and tells the generic
				// listener the queue is clear; a null queue is ignored.
				if(listPlayQueue.isEmpty()){
					playBackController.stop();
					iGenericFragmentCallBackListner.onplayqueueClear();
				}
			}
		}
	}

	@Override
	public void onAddToDeezerFavorite(LazyListData lazyListData) {}

	@Override
	public void onBrowseViewCellTouched(String tag, boolean isDeleteMode) {
		
	}

	@Override
	public void onDeletedButtonClicked(LazyListData lazyListData, int position,
			View currentView) {}

	@Override
	public void onClearPlayqueue() {
		// Nothing is cleared here; clearing happens only from the dialog's confirm button.
		clearPQConfirmation();
	}

	/**
	 * Method to clear complete PlayQueue
	 */
	private void clearPlayqueue() {
		// The UI is emptied and the clear control disabled before the controller clears, so the
		// list empties at once.
		playQueueAdapter.clear();
		playQueueAdapter.enableDisableClearPQ(false);
		playQueueController.clearPlayQueue();
		IProduct selectedProduct = productController.getSelectedProduct();
		// Playback is stopped only for a BNR_EZ2MKI product on a supported source.
		if(isCurrentPlayingSourceValid() && selectedProduct != null && selectedProduct.getType() == ProductType.BNR_EZ2MKI){
			playBackController.stop();
			iGenericFragmentCallBackListner.onplayqueueClear();
		}
	}

	/**
	 * Method to Show Clear PQ confirmation dialog to clear the PQ
	 */
	private void clearPQConfirmation() {
		 // Reuses the logout confirmation layout, hides its logo image and sets the text to the
		 // EMPTY_PLAYQUEUE_CONFIRMATION string followed by "  ?".
		 final Dialog clearPQDialog = new Dialog(getActivity());
		 clearPQDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 LayoutInflater dialogInflater = LayoutInflater.from(getActivity());
		 View view = dialogInflater.inflate(R.layout.logout_confirmation, null);
		 clearPQDialog.setContentView(view);
		 TextView logoutText = (TextView) clearPQDialog.findViewById(R.id.logoutText);
		 ImageView tuneInLogo = (ImageView)clearPQDialog.findViewById(R.id.tuneInLogo);
		 tuneInLogo.setVisibility(View.GONE);
		 logoutText.setText(getString(org.braranix.dlna.R.string.EMPTY_PLAYQUEUE_CONFIRMATION) + "  ?");
		 
		 Button logoutButton = (Button) clearPQDialog.findViewById(R.id.logoutButton);
		 logoutButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // The dialog is dismissed first, then the queue is cleared, then the action is
				 // logged for analytics.
				 clearPQDialog.dismiss();
				 clearPlayqueue();
				 AnalyticsManager.PlayQueue.logEmptied(productController.getSelectedProduct().getType());;
			 }
		 });
		 Button cancelButton = (Button) clearPQDialog.findViewById(R.id.cancelButton);
		 cancelButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Cancel only dismisses the dialog; the queue is left unchanged.
				 clearPQDialog.dismiss();
			 }
		 });
		 clearPQDialog.show();
	}

	/**
	 * Method scrolls the currently playing song smoothly towards the top. 
	 */
	public void onPlayqueueOpened() {
		// The list is made full size first so the scroll targets the final layout.
		reScaleList();
		if(lazyDragSortListView != null){
			// Scrolls the controller's current playing index to the top over 400 ms.
			lazyDragSortListView.smoothScrollToPositionFromTop(playQueueController.getCurrentPlayingSongIndex(),0,400);
		}
	}
}
