/*
 * Shows the now-playing track as a paged view of track cards over a blurred, crossfaded album-art
 * background, and keeps a seek bar in step with playback. Metadata arrives from the play queue,
 * from product notifications, or from AirPlay; it is turned into LazyListData pages, loaded into
 * the CustomViewPager, and the current page's logo URL is handed to ViewPagerImageHandler, which
 * calls back onImageDownload. The callback resizes and filters the bitmap, stores it in
 * albumArtWorkBitmap and runs animateImage, which picks the net-radio or the standard pair of
 * image views. playingUrl, isSetNewImage and albumArtWorkBitmap are shared between these paths and
 * decide whether art is reloaded, cleared or kept. onAttach must have stored the MainActivity
 * before onCreate and onCreateView run, and the two static listeners must be set before swipe,
 * tap, heart or seek callbacks arrive.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.AnalyticsManager;
import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviewHelper.ImageProcessHelper;
import com.braranix.app11.customviewHelper.NowPlayingAnimationHelper;
import com.braranix.app11.customviewHelper.ViewPagerImageHandler;
import com.braranix.app11.customviews.CustomSeekBarView;
import com.braranix.app11.customviews.CustomSeekBarView.SeekViewModes;
import com.braranix.app11.customviews.CustomViewPager;
import com.braranix.app11.customviews.CustomViewPager.ViewPagerDirection;
import com.braranix.app11.fragmentListeners.ICustomSeekBarViewListener;
import com.braranix.app11.fragmentListeners.ICustomViewPagerListener;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListData.LazyListSourceDataType;
import org.braranix.lazyload.imagemanager.IImageLoader;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.lazyload.imagemanager.ImageProcessor;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.ISource.PlayCommand;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

public class NowPlayingFragment extends Fragment implements ICustomViewPagerListener,
        IImageLoader, IImageProcessor, Constants , ICustomSeekBarViewListener {

    private static final String CLASS_NAME = "NowPlayingFragment";
    private static final String PACKAGE_NAME = "com.braranix.app11.fragments";
    private static final double TOP_MARGIN = 0.20;
    private static final double LEFT_MARGIN = 0.0875;
    private LayoutInflater inflater;
    private CustomViewPager customViewPager = null;
    /**
     * Screen height in pixels, read in onCreateView and used as the target size when resizing
     * downloaded artwork.
     */
    private int height;
    private int width;
    private ViewPagerImageHandler viewPagerImageHandler;
    private View viewBlackOverlay;
    /**
     * Source label pushed to each new page; emptied by clearViewPagerViews.
     */
    private String nowPlayingSource;
    private TextView sourceName;
    /**
     * Processed artwork for the current track; null means the background is reset instead of
     * crossfaded.
     */
    private Bitmap albumArtWorkBitmap;
    private ImageView albumArtWorkFirstImageView;
    private ImageView albumArtWorkSecondImageView;
    private ImageView tuneInFirstImageView;
    private ImageView tuneInSecondImageView;
    private RelativeLayout tuneInParentView;
    private NowPlayingAnimationHelper nowPlayingAnimationHelper;
    /**
     * Receives page swipes, double taps, swipe-ups and Deezer heart actions; set through
     * setGenericListnerControl and shared by every instance.
     */
    private static IGenericFragmentCallBackListner genericFragmentCallBackListner;
    private String prevTrackId;
    private boolean isTaskInterrupted;
    /**
     * Receives seek bar positions; set through setSeekBarAnimationControler, separately from
     * genericFragmentCallBackListner.
     */
    private static IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
    /**
     * Logo URL of the last artwork request; a request for the same URL is skipped, and resetting
     * it to an empty string forces the next one through.
     */
    private String playingUrl = "";
    private RelativeLayout nowPlayingParentView;
    private MainActivity mainActivity;
    private IProductController productController;
    private IPlayQueueController playQueueController;
    private IPlaybackController playbackController;
    private CustomSeekBarView customSeekBar;
    private int indexPosition = 1;
    private SeekViewModes currentIconEnabled;
    /**
     * Product id seen by the last resetPlayingUrl call, starting empty so the first non-null id
     * counts as a change.
     */
    private String productId = "";
    private View albumArtworkView;
    /**
     * Last seek position in seconds pushed to the seek bar, starting at zero.
     */
    private int currentPosition;
    /**
     * When true, clearData also wipes the artwork; updateData sets it only when the image URL
     * changes or is missing.
     */
    private boolean isSetNewImage;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having stored mainActivity, since getApplicationInstance reads it;
        // the platform attaches a fragment before calling onCreate.
        productController = getApplicationInstance().getProductControllerInstance();
    }
    /**
     * Fetches the play queue and playback controllers from the application; called from
     * onCreateView, so both stay null until the view exists.
     */
    private void initController() {
    	
    	playQueueController = getApplicationInstance()
                .getPlayqueueControllerInstance();
        
        playbackController = getApplicationInstance()
                .getPlaybackControllerInstance();
    }
    private App11Application getApplicationInstance() {
        return ((App11Application) mainActivity.getApplication());
    }
    /**
     * Sets the shared listener used by onPageSwiped, onDoubleTap, onSwipeUp and
     * onDeezerHeartClicked, none of which check it for null.
     */
    public static void setGenericListnerControl(IGenericFragmentCallBackListner iGenericListner){
    	genericFragmentCallBackListner = iGenericListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// Inflates the layout, measures the screen for image sizing, wires the pager and seek bar
    	// to this fragment, and creates the image handler. The image views must be looked up
    	// before any animation runs, and the controllers fetched before the seek bar length is
    	// read.
    	this.inflater = inflater;
    	albumArtworkView = inflater.inflate(R.layout.parent_fragment, null);
    	nowPlayingParentView = (RelativeLayout) albumArtworkView.findViewById(R.id.nowPlayingParentView);
    
    	DisplayMetrics displaymetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
    
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "screen width" + width + " screen Height" + height);
        nowPlayingAnimationHelper = new NowPlayingAnimationHelper(width, height);
        customSeekBar = (CustomSeekBarView) albumArtworkView.findViewById(R.id.seekBarControlHandel);
        initImageViews();
        
        initController();
        customViewPager = (CustomViewPager) albumArtworkView.findViewById(R.id.myfivepanelpager);
        customViewPager.setListener(this);
        
        initViewPagerImageHandler();
        // Seek bar length comes from the current PlayQueueTrack's MetaData total duration; with no
        // current object it is set to 0, and any other object type leaves it unchanged.
        if (playbackController != null) {
        	if (playbackController.getCurrentSongPlayQueueObject() != null) {
        		if (playbackController.getCurrentSongPlayQueueObject() instanceof PlayQueueTrack) {
        			customSeekBar.setSongLength(((MetaData) playbackController.getCurrentSongPlayQueueObject().getWrappedObject()).getTotalDuration());
        		}
        	}else{
        		customSeekBar.setSongLength(0);
        	}
            
        }
        customSeekBar.setListner(this);
        return albumArtworkView;
    }
    
    /**
     * Looks up both standard artwork views, the black overlay, the net-radio pair with its parent,
     * and the source label; each pair lets one view show while the other takes the next bitmap.
     */
    private void initImageViews() {
        albumArtWorkFirstImageView = (ImageView) albumArtworkView.findViewById(R.id.albumArtworkImage);
        viewBlackOverlay = (View) albumArtworkView.findViewById(R.id.blackOverlay);
        albumArtWorkSecondImageView = (ImageView) albumArtworkView.findViewById(R.id.albumArtworkImage2);
        //For tuneIn.
        tuneInFirstImageView = (ImageView) albumArtworkView.findViewById(R.id.tuneInAlbumArtworkImage1);
        tuneInSecondImageView = (ImageView) albumArtworkView.findViewById(R.id.tuneInAlbumArtworkImage2);
        tuneInParentView = (RelativeLayout) albumArtworkView.findViewById(R.id.tuneInParentView);
        sourceName = (TextView) albumArtworkView.findViewById(R.id.sourceNameTextView);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a MainActivity is kept; any other host leaves mainActivity null, and every path
        // that checks it then does nothing.
        if (activity instanceof MainActivity && activity != null){
            mainActivity = (MainActivity) activity;
        }
    }
    public void initNowPlayingView(List<PlayQueueTrack> playQueueObjects, int position) {
    	
        // Converts the queue into pages and shows the one at position; position must index the
        // converted list, which matches the input list as long as it holds no null entries.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : initNowPlayingView");
        List<LazyListData> lazyListDatas = convertPlayQueueObjectListIntoLazyListData(playQueueObjects);
        if (lazyListDatas != null ) {
        	initialiseCustomViewPager(lazyListDatas,position);
        }
        
    }
    private List<LazyListData> convertPlayQueueObjectListIntoLazyListData(List<PlayQueueTrack> playQueueObjects) {
		// Keeps one page per PlayQueueTrack in input order; the list argument must not be null.
		List<LazyListData> listLazyData = new ArrayList<LazyListData>();
		
		for (IPlayQueueObject playQueueObject : playQueueObjects) {
			if (playQueueObject instanceof PlayQueueTrack) {
				PlayQueueTrack playQueueTrack = (PlayQueueTrack) playQueueObject;
				LazyListData lazyListData = convertPlayQueueObjectIntoLazyListData(playQueueTrack);
				if (lazyListData != null) {
					listLazyData.add(lazyListData);
				}
			}
		}
		return listLazyData;
	}
	private LazyListData convertPlayQueueObjectIntoLazyListData(IPlayQueueObject playQueueObject) {
    	// Always returns a page: a null object gives an empty one, and a non-MetaData wrapped
    	// object gives one with only its id. The queue object is kept as the wrapped object so
    	// playSelectedData can hand it back to the play queue.
    	LazyListData lazyListData = new LazyListData();
    	
		if (playQueueObject != null) {
    		lazyListData.setId(playQueueObject.getPlayQueueObjectId());
			if (playQueueObject.getWrappedObject() instanceof MetaData) {
				if ((MetaData)playQueueObject.getWrappedObject() != null) {
					lazyListData.setText(((MetaData)playQueueObject.getWrappedObject()).getTitle());
	                lazyListData.setSubtext(((MetaData)playQueueObject.getWrappedObject()).getAlbum());
	                lazyListData.setSubSubText(((MetaData)playQueueObject.getWrappedObject()).getArtist());
	                lazyListData.setLogoUrl(((MetaData)playQueueObject.getWrappedObject()).getLogoUrl());
	                lazyListData.setSourceName(playQueueObject.getSourceName());
	                lazyListData.setWrappedObject(playQueueObject);
				} 
			}
		}
    	return lazyListData;
	}

	/**
	 * A9 products never count as local. Otherwise music or DLNA sources, or a Local product type,
	 * do.
	 */
	private boolean isLocalDLNAOrLocalRenderer(){
        // Returns false when no product is selected; a Local product that is not BNR_A9 counts as
        // local even when its current source is null.
        boolean isLocalPlayback = false;
        IProduct selectedProduct = productController.getSelectedProduct();
        if (selectedProduct != null) {
            ISource currentSource = selectedProduct.getCurrentPlayingSource();
            if (selectedProduct.getType() != ProductType.BNR_A9) {
                if (currentSource instanceof MusicSource || currentSource instanceof DLNASource
                        || selectedProduct.getType() == ProductType.Local) {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Current Source :- " + (currentSource != null ? currentSource.getName() : null) );
                    isLocalPlayback = true;
                }
            }
        }
        return isLocalPlayback;
    }
	
    private void initialiseCustomViewPager(final List<LazyListData> lazyListDatas , final int position) {
    	
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : initialiseCustomViewPager");
        // Only the page at position is sent for artwork, so position must be a valid index or get
        // throws; with no activity attached the whole update is dropped.
        final List<LazyListData> listOfImages = new ArrayList<LazyListData>();
        listOfImages.add(lazyListDatas.get(position));
        if (mainActivity != null){
            if(!isMainThread()){
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loaViewPagerData(listOfImages , lazyListDatas , position);
                    }
                });
            }else{
                loaViewPagerData(listOfImages , lazyListDatas , position);
            }
        }
    }
    
	private void loaViewPagerData(final List<LazyListData> listOfImages, final List<LazyListData> trackList,int position) {
        // Looks the pager up again if it is still null, then both branches load all pages and
        // request art for the selected one.
        if (customViewPager == null ) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : first time initialiseCustomViewPager");
            customViewPager = (CustomViewPager) albumArtworkView.findViewById(R.id.myfivepanelpager);
            customViewPager.setListener(this);
            customViewPager.loadCustomViewPagerData(trackList,position);
            showNowPlayingAlbumArt(listOfImages);
        }
        else {
            customViewPager.loadCustomViewPagerData(trackList,position);
            showNowPlayingAlbumArt(listOfImages);
        }
    }
    /**
     * Compares the main looper's thread with the calling thread to decide whether a view update
     * has to be posted with runOnUiThread.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }
    private void showNowPlayingAlbumArt(List<LazyListData> listOfImages){
        // Expects a non-empty list and reads only its first entry. A new logo URL is recorded
        // before loading, so a repeat call for the same URL is skipped even while the download is
        // pending. A null URL clears the bitmap and resets the views.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : showNowPlayingAlbumArt " + listOfImages);
		if (listOfImages != null && listOfImages.get(0) != null) {
			if (listOfImages.get(0).getLogoUrl() != null) {
				if (!playingUrl.equals(listOfImages.get(0).getLogoUrl())) {
					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : playingUrl = " + playingUrl);
						playingUrl = listOfImages.get(0).getLogoUrl();
						viewPagerImageHandler.loadImages(listOfImages, this, true);

					} catch (CustomException e) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : initialiseCustomViewPager Exception : ");
						e.printStackTrace();
					}
				}

			} else {
				albumArtWorkBitmap = null;
				playingUrl = "";
				animateImage();
			}
		}
    }
    private void animateImage() {
    	// NetRadioSource uses the net-radio views; any other source, or none, uses the standard
    	// pair.
    	if (getCurrentPlayingSource() != null) {
            if(getCurrentPlayingSource() instanceof NetRadioSource){
                animateViewsForTuneIn();
            }else{
                animateViews();
            }
    	} else {
    		animateViews();
    	}
    
    }
    private void animateViewsForTuneIn(){
        // Whichever net-radio view is GONE receives the bitmap and the visible one fades out; if
        // neither is GONE no crossfade starts.
        nowPlayingAnimationHelper.setisCrossFadeAnimationForTuneInStarted();
        tuneInParentView.setVisibility(View.VISIBLE);
        if(albumArtWorkBitmap!= null){
            
            nowPlayingParentView.setBackgroundResource(R.drawable.blueback);
            if (tuneInFirstImageView.getVisibility() == View.GONE) {
            	nowPlayingAnimationHelper.crossFadeAnimationForTuneIn(tuneInSecondImageView, tuneInFirstImageView, albumArtWorkBitmap);
            }
            else if(tuneInSecondImageView.getVisibility() == View.GONE){
            	nowPlayingAnimationHelper.crossFadeAnimationForTuneIn(tuneInFirstImageView, tuneInSecondImageView, albumArtWorkBitmap);
            } 
             
        }else{
        	
            // Without a bitmap the blue background is removed and both the net-radio and standard
            // views are reset.
            nowPlayingParentView.setBackgroundResource(0);
            resetTuneInImageViews();
            reseetNowPlayingImageViews(viewBlackOverlay);
        }
    }
    private void reseetNowPlayingImageViews(View viewBlackOverlay2) {
        // Resets the visible standard view together with the overlay, falling back to the second
        // view when the first is not VISIBLE.
        if (albumArtWorkFirstImageView.getVisibility() == View.VISIBLE) {
        	nowPlayingAnimationHelper.animationWithResetImageViews(albumArtWorkFirstImageView, viewBlackOverlay2);
        }
        else{
        	nowPlayingAnimationHelper.animationWithResetImageViews(albumArtWorkSecondImageView, viewBlackOverlay2);
        }
        
    }
    private void resetTuneInImageViews() {
        // Same choice for the net-radio pair: reset the first view if VISIBLE, otherwise the
        // second.
        if (tuneInFirstImageView.getVisibility() == View.VISIBLE) {
        	nowPlayingAnimationHelper.animationWithResetImageViewsForTuneIn(tuneInFirstImageView);
        }
        else{
        	nowPlayingAnimationHelper.animationWithResetImageViewsForTuneIn(tuneInSecondImageView);
        }
    }
    private void animateViews() {
    	// Hides the net-radio views, then slides the bitmap into whichever standard view is GONE
    	// and crossfades from the other. For example, with the first view GONE, the first view
    	// receives the bitmap and the second fades out.
    	nowPlayingParentView.setBackgroundResource(0);
        tuneInParentView.setVisibility(View.GONE);
        if(albumArtWorkBitmap!= null){
        	if (albumArtWorkFirstImageView.getVisibility() == View.GONE) {
        		nowPlayingAnimationHelper.translateAlbumArtWork(albumArtWorkFirstImageView, albumArtWorkBitmap);
        		nowPlayingAnimationHelper.crossFadeAnimation(albumArtWorkSecondImageView, albumArtWorkFirstImageView, albumArtWorkBitmap, viewBlackOverlay);
            }
            else if(albumArtWorkSecondImageView.getVisibility() == View.GONE){
            	nowPlayingAnimationHelper.translateAlbumArtWork(albumArtWorkSecondImageView, albumArtWorkBitmap); 
            	nowPlayingAnimationHelper.crossFadeAnimation(albumArtWorkFirstImageView, albumArtWorkSecondImageView, albumArtWorkBitmap, viewBlackOverlay);
            }
        }else{
            resetTuneInImageViews();
            reseetNowPlayingImageViews(viewBlackOverlay);
        }
    }
    /**
     * Three cases: for local playback the swiped track is played; a padding page, whose id holds
     * three spaces, clears the art; otherwise playingUrl is reset so that page's art reloads even
     * if its URL matches. In every case the swipe direction is forwarded to the shared listener.
     */
    @Override
    public void onPageSwiped(int position, LazyListData selectedListData , ViewPagerDirection viewPagerDirection) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPageSwiped() position on page " +
                position + "ViewPager Direction" + viewPagerDirection + " prev id= " + prevTrackId
                + "selected id= " + selectedListData.getId());
        if(isLocalDLNAOrLocalRenderer()){
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPageSwiped()::::::isLocalDLNAOrLocalRenderer ");
            playSelectedData(selectedListData);
            
        }else if(selectedListData.getId().contains("   ")){
        	playingUrl = "";
        	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPageSwiped()::::::selectedListData.getId().contains(Constants.UNKNOWN) ");
            updateBlankData();
        }
        else{
        	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onPageSwiped()::::::else ");
            if(selectedListData.getLogoUrl() != null){
            	playingUrl = "";
                List<LazyListData> listOfImages = new ArrayList<LazyListData>();
                listOfImages.add(selectedListData);
                showNowPlayingAlbumArt(listOfImages);
            }
        }
        
        
	            genericFragmentCallBackListner.onPageSwiped(viewPagerDirection);
    }

	private void playSelectedData(LazyListData selectedListData) {
		// Checks for local playback again, makes the wrapped queue object current and starts
		// playback; play still runs when setCurrentPlayingSong throws.
		if (isLocalDLNAOrLocalRenderer()) {
			try {
				playQueueController.setCurrentPlayingSong((IPlayQueueObject) selectedListData.getWrappedObject());
			} catch (CustomException e) {
				e.printStackTrace();
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "playSelectedData");
			playbackController.play();
		}
	}

    public void notifyView(){
    }
    public void showNextNowPlaying(){
    	
    }
    public void clearViewPagerViews(){
        // Resets the source name, unlike resetPlayingView, which clears the same views but keeps
        // it.
        nowPlayingSource = "";
        clearViewPagerViews_();
    }
    
	private void clearViewPagerViews_() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : clearViewPagerViews");
		// Set to true so clearData also drops the artwork, then the source label is hidden.
		isSetNewImage =true;
		clearData();
		disableSourceView();
	}
	private void disableSourceView() {
		// Hides the source label on the UI thread, posting through getActivity when called from
		// another thread.
		if (!isMainThread()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sourceName.setVisibility(View.GONE);
				}
			});
		} else {
			sourceName.setVisibility(View.GONE);
		}
	}
    
    
	private void clearData() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : clearViewPagerViews");
		// Empties the pager on the UI thread; the artwork is cleared too only when isSetNewImage
		// is set, so a metadata update with an unchanged image keeps the old background.
		if (!isMainThread()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (customViewPager != null) {
						customViewPager.clearCustomViewPagerViews();
						if (isSetNewImage) {
							clearAnimation();
						}
					}
				}
			});
		} else {
			if (customViewPager != null) {
				customViewPager.clearCustomViewPagerViews();
				if (isSetNewImage) {
					clearAnimation();
				}
			}
		}
	}

	
	private void clearAnimation() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment clearAnimation");;
        // Drops the bitmap so animateImage takes its reset branch; off the main thread it needs an
        // attached activity, or nothing is reset.
        albumArtWorkBitmap = null;
        if(isMainThread()){
            animateImage();
        }else{
            if (mainActivity != null){
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animateImage();
                    }
                });
            }
        }
    }
    private void initViewPagerImageHandler(){
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment initViewPagerImageHandler");
        // Creates the image handler with this fragment, which implements IImageProcessor, the disk
        // cache directory and the content resolver.
        Context context = mainActivity.getApplicationContext();
        File diskCacheDir = getDiskCacheDirectory(context);
        viewPagerImageHandler = new ViewPagerImageHandler(getActivity(), this,diskCacheDir, context.getContentResolver());
    }
    @Override
    public void onImageDownload(Bitmap image, final LazyListData data) {
        // Image-loader callback. A null image clears the art. Otherwise the image is used only
        // while the pager's current title still matches the downloaded page's title, ignoring
        // case, so a late download for a track already swiped past is dropped. Nothing happens
        // when no page is current.
        if (image != null) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment onImageDownload Original Image Size : height "+image.getHeight()+" Width "+image.getWidth());
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment onImageDownload image: "+image);
        if (image == null ) {
        	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment Image is null");
        	clearAnimation();
        }else if (this.getCurrentMetadata() != null) {
        	if (!this.getCurrentMetadata().getText().equalsIgnoreCase(data.getText())) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : onImageDownload : updateData name equal");
                
            } else{
	        	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Resized: "+height+"x"+width);
                final Bitmap bitmap;
            	// Net-radio art only gets the net-radio resize; other art is resized, then blurred
            	// and turned grey.
            	if(getCurrentPlayingSource() instanceof NetRadioSource){
		    		Bitmap btimap = ImageProcessHelper.getResizedBitmapNetRadio(image,height,width);
		    		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment onImageDownload run btimap height"+btimap);
		    		bitmap = btimap;
            	}else{
            		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment onImageDownload Image Size : height "+image.getHeight()+" Width "+image.getWidth());
            		Bitmap bitmapImage = ImageProcessHelper.getResizedBitmap(image,height,width);
                	boolean isBlur = false;
                	// Small images are blurred as well: 300x300 is blurred, while 300x500 or
                	// 500x500 is not.
                	if(image.getHeight() < 400 && image.getWidth() < 400){
                		isBlur = true;
                	}
                	if(bitmapImage != null){
                		bitmap = ImageProcessHelper.toBlurAndGrayScale(getActivity().getApplicationContext(),bitmapImage, isBlur);
		    			// The resized intermediate is recycled once toBlurAndGrayScale has
		    			// returned, and only that result is passed on.
		    			bitmapImage.recycle();
                	}else{
                		bitmap = null;
                	}
            	}
	    		mainActivity.runOnUiThread(new Runnable() {
	    		    public void run() {
	    		    	// The title is checked again on the UI thread, because the page may have
	    		    	// changed while the bitmap was being processed.
	    		    	if (getCurrentMetadata() != null) {
		                	if (!getCurrentMetadata().getText().equalsIgnoreCase(data.getText())) {
		                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateData name equal");
		                        
		                    }else{
			    		    	if (bitmap != null) {
			    		            albumArtWorkBitmap = bitmap;
			    		        }else{
			    		        	albumArtWorkBitmap = null;
			    		        }
			    		        animateImage();
			    		        if(albumArtWorkBitmap != null){
			    		            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment onImageDownload run btimap height"+albumArtWorkBitmap.getHeight()+"bitmap width"+albumArtWorkBitmap.getWidth());
			    		        }
		                    }
	                    }
	    		    }
	    		});
            }
        }
    }
    @Override
    public boolean isTaskInterrupted() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment isTaskInterrupted "+isTaskInterrupted);
        return isTaskInterrupted;
    }
    @Override
    public void setTaskInterrupted(boolean isTaskInterrupted) {
        this.isTaskInterrupted = isTaskInterrupted;
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment setIsTaskInterrupted " + isTaskInterrupted);
    }
    private File getDiskCacheDirectory(Context context) {
        // Builds the image disk-cache path from the app cache directory path and the name
        // ImageCacheDirectory.
        return new File(context.getCacheDir() + File.pathSeparator + "ImageCacheDirectory");
    }
    @Override
    public Bitmap doProcessing(Bitmap image, ImageProcessor imageProcessor)throws CustomException {
        // Resizes each loaded image to the screen size from onCreateView; a null image gives null.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment doProcessing");
        if (image == null) {
            return null;
        }
        Bitmap bitmap = imageProcessor.resizeBitmap(image, height, width);
        return bitmap;
    }
    
    public void onSmartNowPlayingMetadataForTuneInNotification(String name, String album, String artist,String productID,String imageUrl) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment :onSmartNowPlayingMetadataForTuneInNotification " + name + " " + album + " " + artist + " product name= "+productID +"ImageUrl="+imageUrl);
        // A null productID is accepted as is; otherwise the update is used only for the selected
        // product. Net-radio data is always shown as three pages.
        IProduct selectedProduct = productController.getSelectedProduct();
        if(productID == null){
        	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : onSmartNowPlayingMetadataForTuneInNotification:InsideIF ");
        	updateData(name,album,artist,imageUrl, LazyListSourceDataType.TUNEIN, 3);
        }else{
        	
        	if(selectedProduct != null && productID.equals(selectedProduct.getProductId())){
        		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : onSmartNowPlayingMetadataForTuneInNotification:InsideELSE ");
        		updateData(name,album,artist,imageUrl,  LazyListSourceDataType.TUNEIN, 3);
        	}
        }
    }

    public void onSmartNowPlayingMetadataForMusicNotification(String name, String album, String artist, String productID,String imageUrl, int pageCount) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : onSmartNowPlayingMetadataForMusicNotification " + name + " " + album + " " + artist);
        // Same product filter as the net-radio variant, but the caller chooses the page count.
        IProduct selectedProduct = productController.getSelectedProduct();
        if(productID == null){
        	
        	updateData(name,album,artist, imageUrl,  LazyListSourceDataType.MUSIC, pageCount);
        }else{
        	
        	if(selectedProduct != null && productID.equals(selectedProduct.getProductId())){
        		
        		updateData(name,album,artist, imageUrl, LazyListSourceDataType.MUSIC, pageCount);
        	}
        }
    }
    
    private void updateData(final String name, final String album, final String artist, final String imageUrl, final LazyListSourceDataType lazyListSourceDataType, final int pageCount) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateData1 name= "+name+" album= "+album+" artist ="+artist+" imageUrl= "+imageUrl);
        // Skips the update when the title, album, artist and logo all match the current page,
        // ignoring case; a null imageUrl counts as a match. That check runs only when the current
        // album, artist and logo are all non-null. isSetNewImage ends true only when a page is
        // current and either URL is null or they differ, so clearData wipes the old art only when
        // a new image is coming.
        isSetNewImage = false;
        if (this.getCurrentMetadata() != null) {
        	 JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateData name= "+name+" getCurrentMetadata().getText()= "+getCurrentMetadata().getText());
            if (this.getCurrentMetadata().getText().equalsIgnoreCase(name)) {
            	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateData name equal");
            	if (this.getCurrentMetadata().getSubtext() != null && this.getCurrentMetadata().getSubSubText() != null && this.getCurrentMetadata().getLogoUrl() != null ) {
            		if (this.getCurrentMetadata().getSubtext().equalsIgnoreCase(album)
                            && this.getCurrentMetadata().getSubSubText().equalsIgnoreCase(artist) 
                            && (this.getCurrentMetadata().getLogoUrl().equalsIgnoreCase(imageUrl) || imageUrl == null)){
            			return;
                    }
                }
            }
        	//Setting this flag at time of setting data for image to be loaded.
        	String metadataUrl = this.getCurrentMetadata().getLogoUrl();
        	if(metadataUrl!= null && imageUrl != null){
        		if(imageUrl != null && metadataUrl != null){
        			if(!imageUrl.equalsIgnoreCase(metadataUrl)){
        				isSetNewImage = true;
        			}
        		}
        	}else{
        		isSetNewImage = true;
        	}
        }
        final String logoUrl = imageUrl;
        	mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page id is name plus album; the artist is set only for MUSIC data, so
                    // net-radio and untyped data show no third line.
                    final LazyListData lazylistData = new LazyListData();
                	lazylistData.setId(name+album);
                	lazylistData.setText(name);
                	lazylistData.setSubtext(album);
                	lazylistData.setSourceName(nowPlayingSource);
                	if (lazyListSourceDataType == LazyListSourceDataType.MUSIC) {
                		lazylistData.setSubSubText(artist);	
                	}
                	
                	lazylistData.setLogoUrl(logoUrl);
                	lazylistData.setDataType(lazyListSourceDataType);
                	ArrayList<LazyListData> listOfLazyListdata = new ArrayList<LazyListData>();
                	// A page count of 1 gives a single page; any other count gives blank, track,
                	// blank, so the track sits in the middle with room to swipe either way.
                	if(pageCount == 1)
                	{
                		listOfLazyListdata.add(lazylistData);
                	}
                	else
                	{
                		listOfLazyListdata.add(getBlankLazyListData());
                		listOfLazyListdata.add(lazylistData);
                		listOfLazyListdata.add(getBlankLazyListData());
                	}
                	clearData();
                	// Opens the pager on the track page: index 0 for a single page, index 1 for
                	// the padded three.
                	if(listOfLazyListdata.size()<3){
                        initialiseCustomViewPager(listOfLazyListdata, 0);
                    } else{
                        initialiseCustomViewPager(listOfLazyListdata, 1);
                    }
                }
            });
    }
    
    private void updateBlankData() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateBlankData");
        // A swipe onto padding shows no art, so the current artwork is cleared.
        clearAnimation();
    }
    private LazyListData getBlankLazyListData(){
    	// Padding page whose fields are all three spaces; onPageSwiped recognises it by the id.
    	// Its logo is non-null, so it is never treated as having no art.
    	LazyListData lazylistData = new LazyListData();
        lazylistData.setId("   ");
        lazylistData.setText("   ");
        lazylistData.setSubtext("   ");
        lazylistData.setSubSubText("   ");
        lazylistData.setLogoUrl("   ");
        return lazylistData;
    }
    
    public void setNowPlayingData(String name ,String country, String genre,String imageUrl) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : setNowPlayingData ");
        // Net-radio data becomes TUNEIN pages; other sources pass no type, so the genre is not
        // shown as an artist line.
        if (getCurrentPlayingSource() instanceof NetRadioSource) {
            updateData(name,country,genre,imageUrl, LazyListSourceDataType.TUNEIN, 3);
        }else{
            updateData(name,country,genre,imageUrl, null, 3);
        }
    }
    
    private ISource getCurrentPlayingSource() {
        // Current source of the selected product, or null when none is selected.
        IProduct selectedProduct = productController.getSelectedProduct();
        if (selectedProduct != null)
        	return selectedProduct.getCurrentPlayingSource();
        else
        	return null;
    }
    @Override
    public void onDoubleTap() {
        // Forwarded to the shared listener without a null check.
        genericFragmentCallBackListner.onDoubleTap();
    }
    public LazyListData getCurrentMetadata(){
    	JLogger.debug(PACKAGE_NAME, "ViewPagerDebug", " getCurrentMetadata ");
    	// Data of the pager's current page, or null before the pager exists.
    	LazyListData lazyListData = null;
    	if (customViewPager != null) {
    		lazyListData = customViewPager.getCurrentViewPagerData();
    	}
    	if (lazyListData != null) {
    		JLogger.debug(PACKAGE_NAME, "ViewPagerDebug", " getCurrentMetadata "+lazyListData.getText());
    	}
		return lazyListData;
    }
    public void resetPlayingUrl(){
    	// When the selected product changes, playingUrl is cleared so its art loads even if the
    	// URL is the same; the id is remembered only when it is non-null.
    	IProduct selectedProduct = productController.getSelectedProduct();
    	if (selectedProduct != null && selectedProduct.getProductId() != null) {
    		if (!selectedProduct.getProductId().equals(productId)) {
            	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : resetPlayingUrl");
               playingUrl = "";
			}
    		productId = selectedProduct.getProductId();
    	}
    	
    }
    public void updateNowPlayingForAirplay(final String name, final String artist, final String album, final String imageUrl){
    	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateNowPlayingForAirplay"+name + " "+ album + " "+ artist+imageUrl);
    	// A same-title update, ignoring case, is ignored, so album or artwork changes under an
    	// unchanged title are not shown.
    	if (getCurrentMetadata() != null) {
    		 JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateNowPlayingForAirplay name= "+name+" getCurrentMetadata().getText()= "+getCurrentMetadata().getText());
            if (getCurrentMetadata().getText() != null && 
            		getCurrentMetadata().getText().equalsIgnoreCase(name)) {
            	JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NowPlayingFragment : updateNowPlayingForAirplay name equal");
            	return;
            }
        }
    	final String logoUrl = imageUrl;
    	if (isMainThread()) {
    		updateDummyDataForAirplay(name, artist, album, logoUrl);
    	}else{
    		mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	updateDummyDataForAirplay(name, artist, album, logoUrl);
                }
            });
    	}
    }
	private void updateDummyDataForAirplay(final String name,
			final String artist, final String album, final String logoUrl) {
		// Clears the art first, then the pager, then loads one MUSIC page at index 0.
		clearAnimation();
		final LazyListData lazylistData = new LazyListData();
		lazylistData.setId(name + album);
		lazylistData.setText(name);
		lazylistData.setSubtext(album);
		lazylistData.setSubSubText(artist);
		lazylistData.setLogoUrl(logoUrl);
		lazylistData.setDataType(LazyListSourceDataType.MUSIC);
		ArrayList<LazyListData> listOfLazyListdata = new ArrayList<LazyListData>();
		listOfLazyListdata.add(lazylistData);
		clearData();
		initialiseCustomViewPager(listOfLazyListdata, 0);
	}
    public void setCurrentPlayingSourceName(final String name){
    	JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setCurrentPlayingSourceName"+name);
    	// Stores the name for later pages, sets it on the pager, and posts the label text when an
    	// activity is attached.
    	nowPlayingSource = name;
    	setNameToViewPager(name);
    	if (mainActivity != null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     sourceName.setText(name);
                }
            });
        }
    }
    public String getCurrentPlayingSourceName(){
    	return nowPlayingSource;
    }
	private void setNameToViewPager(final String name) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"setNameToViewPager "+name);
		// The pager must already exist; it is set in onCreateView and is not null-checked here.
		if (!isMainThread()) {
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					customViewPager.setSourceNameText(name);
				}
			});
		} else {
			customViewPager.setSourceNameText(name);
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.braranix.app11.fragmentListeners.ICustomViewPagerListener#setSourceName(java.lang.String)
	 */
    @Override
	public void setSourceName(final String name){
		// Pager callback; always posted to the UI thread through mainActivity.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"Set source name"+name);
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customViewPager.setSourceNameText(name);
			}
		});
    }
	public void networkStateChanged() {
		// Clears the views and playingUrl, so the next request reloads its art even if the URL is
		// unchanged.
		clearViewPagerViews();
		playingUrl = "";
	}
	
	
	@Override
	public void getSongPlayPosition(float position) {
		// Seek bar position is truncated to int, for example 12345.9 becomes 12345, and passed to
		// the seek listener.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"SEEK BAR"+position);
		iGenericFragmentCallBackListner.onSeekBarPositionChanged((int)position);
	}
	/**
	 * Sets the static listener that receives seek positions.
	 */
	public static void setSeekBarAnimationControler(IGenericFragmentCallBackListner iSeekBarActionListner) {
		iGenericFragmentCallBackListner = iSeekBarActionListner;
	}
	private void initializeCustomSeekbarViewForPlayingSource(List<PlayCommand> playCommands) {
        // A null command list selects the default mode. FAVORITE wins over SEEK, and each branch
        // disables one control before enabling the other.
        if (playCommands == null) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME,"Playing Source Default");
            customSeekBar.setViews(SeekViewModes.DEFAULT_PLAYING);
		}
		else {
            if (playCommands.contains(PlayCommand.FAVORITE)) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME,"Enable Favorite Text, Disable Seekbar");
                customSeekBar.setViews(SeekViewModes.DISABLE_SEEKBAR);
                customSeekBar.setViews(SeekViewModes.ENABLE_FAV_TEXT);
            }
			else if(playCommands.contains(PlayCommand.SEEK)) {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME,"Enable Seekbar, Disable Favorite");
                customSeekBar.setViews(SeekViewModes.DISABLE_FAV_TEXT);
                customSeekBar.setViews(SeekViewModes.ENABLE_SEEKBAR);
            }
			else {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME,"Default : Disable Seekbar, Disable Favorite Text");
                customSeekBar.setViews(SeekViewModes.DISABLE_FAV_TEXT);
                customSeekBar.setViews(SeekViewModes.DISABLE_SEEKBAR);
            }
        }
	}
	@Override
	public void onSeekBarChanged() {
		// Logs seek bar use with the selected product's type; with no product nothing is logged.
		if (productController != null) {
			if (productController.getSelectedProduct() != null) {
				AnalyticsManager.logSeekBarUsed(productController.getSelectedProduct().getType());
			}
		}
		
	}
	@Override
	public void onPlayQueuePressed() {
		
		
	}
	@Override
	public void setSongTiming(final float totalTimeinMiliSec) {
		// Updates the seek bar length on the UI thread; ignored when no activity is attached.
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						customSeekBar.setSongLength(totalTimeinMiliSec);
					}
				});
			} else {
				customSeekBar.setSongLength(totalTimeinMiliSec);
			}

		}
	}
	@Override
	public void onSettingsImageClicked() {
		
	}
	public void updateSongTiming(final float timeInMiliSec) {
		// Moves the seek bar to the given time on the UI thread; ignored when no activity is
		// attached.
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						customSeekBar.updateSongTiming(timeInMiliSec);

					}
				});
			} else {
				customSeekBar.updateSongTiming(timeInMiliSec);
			}
		}

	}
	
	
	public void onSmartNowPlayingSeekStatus(final int _position, final int _totalDuration,final String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSmartNowPlayingSeekStatus  " + _position + " Total Duration = " + _totalDuration);
		// Runs on the UI thread with the same product filter as the metadata notifications.
		if (mainActivity != null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IProduct selectedProduct = productController.getSelectedProduct();
                    if(productID == null){
                    	updateSeekbar(_position, _totalDuration);
                	}else{
            	    	if(selectedProduct != null && productID.equals(selectedProduct.getProductId())){
            	    		updateSeekbar(_position, _totalDuration);
            	    	}
                	}
                }
            });
        }
        
    }

	private void updateSeekbar(final int _position, final int _totalDuration) {
		// Negative values are ignored. Seconds become milliseconds: a total of 180 sets a length
		// of 180000, and position 42 sets 42000. The position is pushed only when it differs from
		// the last one, so a first report of 0 is not sent.
		if (_totalDuration >= 0 && _position >= 0) {
			if (customSeekBar.getMaxDuration() != _totalDuration) {
				customSeekBar.setSongLength(_totalDuration * 1000);
			}
	
			if (currentPosition != _position) {
				currentPosition = _position;
				customSeekBar.updateSongTiming(_position * 1000);
			}
		}
	}
	
	public void updateAdvanceSeekControls(List<PlayCommand> playCommands){
		// Routes seek mode changes through the UI-thread helper.
		updateAdvanceSeekControls_(playCommands);
    }
	
	private void updateAdvanceSeekControls_(final List<PlayCommand> playCommands) {
		// Applies the seek bar mode on the UI thread; ignored when no activity is attached.
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateAdvancedControls :" + String.valueOf(playCommands));
						initializeCustomSeekbarViewForPlayingSource(playCommands);
					}
				});
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateAdvancedControls :" + playCommands);
				initializeCustomSeekbarViewForPlayingSource(playCommands);
			}
		}
	}
	
	public void setDeezerHeartImage(final boolean isDeezerFavorite,final int trackID){
		// Sets the heart state on the pager on the UI thread; skipped without an activity or a
		// pager.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"NowPlayingFragment setDeezerHeartImage customViewPager : "+customViewPager);
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(customViewPager != null){
							customViewPager.setDeezerHeartImage(isDeezerFavorite,trackID);
						}
					}
				});
			} else {
				if(customViewPager != null){
					customViewPager.setDeezerHeartImage(isDeezerFavorite,trackID);
				}
			}
		}
		
	}
	/* (non-Javadoc)
	 * @see com.braranix.app11.fragmentListeners.ICustomViewPagerListener#onDeezerHeartClicked(boolean, java.lang.String)
	 */
	@Override
	public void onDeezerHeartClicked(boolean isFilledHeart, String trackId) {
		// A filled heart removes the track from favourites; an empty one adds it.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"onDeezerHeartClicked trackId "+trackId+" isFilledHeart "+isFilledHeart);
		if(isFilledHeart){
			genericFragmentCallBackListner.removeFromDeezerFavoriteTrack(trackId);
		}else{
			genericFragmentCallBackListner.addToDeezerFavoriteTrack(trackId);
		}
		
	}
	@Override
	public void onSwipeUp(MotionEvent event) {
		// Forwarded to the shared listener without a null check.
		genericFragmentCallBackListner.onSwipeUp(event);
	}
	public void disableDeezerHeartImage(){
		// Disables the heart on the pager on the UI thread, with the same activity and pager
		// checks.
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (customViewPager != null) {
							customViewPager.disableDeezerHeartImage();
						}
					}
				});
			} else {
				if (customViewPager != null) {
					customViewPager.disableDeezerHeartImage();
				}
			}
		}
	}

	public void resetPlayingView() {
		// Clears the pager, art and source label but keeps nowPlayingSource, then resets the seek
		// bar to the default mode by passing null.
		clearViewPagerViews_();
		updateAdvanceSeekControls_(null);
	}

	public void enableDisablePrevious(final boolean b) {
		// Forwards the previous-button state to the pager on the UI thread, with the same activity
		// and pager checks.
		if (mainActivity != null) {
			if (!isMainThread()) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (customViewPager != null) {
							customViewPager.enableDisablePrevious(b);
						}
					}
				});
			} else {
				if (customViewPager != null) {
					customViewPager.enableDisablePrevious(b);
				}
			}
		}
		
	}
}
