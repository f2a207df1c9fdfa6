/*
 * Supplies the pages of a ViewPager that shows now-playing details, one page per LazyListData
 * entry. instantiateItem inflates a layout for each entry, fills in the artist line and a combined
 * sub-sub text and album line, with an "unknown" string for missing values, and shows either a
 * source logo or a source name. The page at position 1 is kept as nowPlayingView.
 * setDeezerHeartImage shows a heart icon on it, onClick toggles the heart, and
 * disableDeezerHeartImage hides it; all of these share isFilledHeart and deezerTrackId.
 * setCallBackListner has to be called before the heart can be clicked, because onClick reports
 * each toggle to that listener.
 */
package com.braranix.app11.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviewHelper.INowPlayingAdapterCallbackListener;

import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.productcontroller.source.RemoteSource;

public class NowPlayingAdapter extends PagerAdapter implements View.OnClickListener{

	private static final String CLASS_NAME = "NowPlayingAdapter";
	private static final String PACKAGE_NAME = "com.braranix.app11.adapters";
	
	/**
	 * Backing data: its size is the page count, and setData replaces the whole list.
	 */
	private List<LazyListData> viewPagerList;

	Context context;

	private LayoutInflater inflator;
	/**
	 * Reassigned for every page built, so it only holds the views of the most recently
	 * instantiated page.
	 */
	private ViewHolder viewHolder = null;
	
	private IProductController productController;
	private ImageView imageDeezerHeart;
	private INowPlayingAdapterCallbackListener iNowPlayingCallbackListener;
	/**
	 * Heart state for the position-1 page. deezerTrackId is the track id as a string, and null
	 * means there is no heart state to restore. currentPlayingTitle is the title seen on that page
	 * when it was last built.
	 */
	private boolean isFilledHeart;
	private String deezerTrackId;
	private String sourceName;
	private View nowPlayingView;
	private Object currentPlayingTitle;
	
	/**
	 * The context is cast to Activity, so it must be one. productController is only set when the
	 * context is a MainActivity; otherwise it stays null and no current source is ever found.
	 */
	public NowPlayingAdapter(Context context, List<LazyListData> viewPagerList) {
		this.viewPagerList=viewPagerList;
		this.context = context;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		App11Application app11Application = getApplicationInstance();
		if (app11Application != null) {
			productController = app11Application.getProductControllerInstance();
		}

	}
	
	/**
	 * @return the number of pages to display
	 */
	@Override
	public int getCount() {
		return viewPagerList.size();
	}
	/**
	 * Nothing is told to the pager here. Pages change only once notifyDataSetChanged is called.
	 */
	public void setData(List<LazyListData> playingDetails){

		viewPagerList = playingDetails;
	}
	

	/**
	 * Create the page for the given position. The adapter is responsible for
	 * adding the view to the container given here, although it only must ensure
	 * this is done by the time it returns from {@link #finishUpdate()}.
	 */
	@Override
	public Object instantiateItem(View collection, int position) {

		View view = null;
		String artistname = null;
		String albumName = null;
		String subSubText = "";
		// This local shadows the sourceName field, which this method leaves unchanged.
		String sourceName = null;

		LazyListData nowPlayingDetails = viewPagerList.get(position);
		// A null entry produces no view. Null is returned and nothing is added to the pager.
		if(nowPlayingDetails != null){

			view = (RelativeLayout) inflator.inflate(R.layout.textviews, null);

			//Update ViewPager ListItems
			viewHolder = new ViewHolder();
			viewHolder.artistName = (TextView) view.findViewById(R.id.text1);
			artistname = nowPlayingDetails.getText();
			if((artistname == null) || (artistname.isEmpty())) {
				artistname = context.getResources().getString(R.string.unknown);
			}
			viewHolder.artistName.setText(artistname);

			viewHolder.albumName = (TextView) view.findViewById(com.pv.twonky.R.id.text2);
			albumName = nowPlayingDetails.getSubtext();
			if((albumName == null) || (albumName.isEmpty())) {
				albumName = context.getResources().getString(R.string.unknown);
			}

			viewHolder.sourceName = (TextView) view.findViewById(R.id.sourceNameTextView);
			viewHolder.sourceLogo = (ImageView) view.findViewById(R.id.imageViewLogoImage);

			sourceName = nowPlayingDetails.getSourceName();

			setSourceInfo(sourceName, viewHolder.sourceName, viewHolder.sourceLogo);

			// Net radio and non-music remote sources show no sub-sub text
			ISource curremtPlayingSource = getCurrentPlayingSource();
			// NetRadioSource leaves subSubText as "". So does a RemoteSource unless its lowercased
			// id contains "music": for example, an id of "MusicShare" becomes "musicshare", which
			// passes. With no known source, the sub-sub text is always shown.
			if(curremtPlayingSource != null){
				if(!(curremtPlayingSource instanceof NetRadioSource) &&
						(!(curremtPlayingSource instanceof RemoteSource) || (curremtPlayingSource.getSourceId().toLowerCase().contains("music")))) {
					subSubText = nowPlayingDetails.getSubSubText();
					if((subSubText == null) || (subSubText.isEmpty())) {
						subSubText = context.getResources().getString(R.string.unknown);
					}
				}
			}else{
				subSubText = nowPlayingDetails.getSubSubText();
				if((subSubText == null) || (subSubText.isEmpty())) {
					subSubText = context.getResources().getString(R.string.unknown);
				}
			}

			// The sub-sub text comes first and the album second. An empty subSubText, as for net
			// radio, yields the album alone.
			viewHolder.albumName.setText(concatenateArtistAlbum(subSubText, albumName));

			setMarginsForTextViews();

			// With no container, the page is built and returned but not attached.
			if(collection != null) {
				((ViewPager) collection).addView(view, 0);
			}

			// Position 1 is taken as the now-playing page. If its title matches the one recorded
			// before and a track id is known, the earlier heart state is put back. Otherwise the
			// new title is recorded and the id cleared, so a heart from the previous track is not
			// carried over. The parseInt always gets a string made by Integer.toString.
			if(position == 1){
				String nowPlayingTitle = nowPlayingDetails.getText();
				nowPlayingView = view;
				if(nowPlayingTitle != null){
					if((nowPlayingTitle.equals(currentPlayingTitle)) && (deezerTrackId != null)){
						setDeezerHeartImage(isFilledHeart, Integer.parseInt(deezerTrackId));
					}else{
						currentPlayingTitle = nowPlayingTitle;
						deezerTrackId = null;
					}
				}
			}

		}

		return view;
	}
	/**
	 * Matching ignores case. "TuneIn", "Deezer" or "Spotify" show a logo and hide the text; any
	 * other name is shown as text; null hides both.
	 */
	private void setSourceInfo(String sourceName,
			TextView sourceTextView,
			ImageView imageViewLogoImage) {

		if(sourceName != null) {
			if(sourceName.equalsIgnoreCase("tunein") || 
					sourceName.equalsIgnoreCase("deezer") ||
					sourceName.equalsIgnoreCase("spotify")) {
				enableImageDisableSourceText(sourceTextView, imageViewLogoImage);

				if(sourceName.equalsIgnoreCase("tunein")) {
					imageViewLogoImage.setBackgroundResource(R.drawable.tuneinlogo);
				} else if(sourceName.equalsIgnoreCase("deezer")) {
					imageViewLogoImage.setBackgroundResource(R.drawable.deezerlogo);
				} else if(sourceName.equalsIgnoreCase("spotify")) {
					imageViewLogoImage.setBackgroundResource(R.drawable.spotifylogo);
				}
			} else {
				enableSourceTextDisableImage(sourceTextView, imageViewLogoImage);
				sourceTextView.setText(sourceName);
			}
		} else {
			disableSourceTextAndImage(sourceTextView, imageViewLogoImage);
		}
	}

	/**
	 * Each visibility helper only changes a view that is in the opposite state. An INVISIBLE view
	 * matches neither VISIBLE nor GONE and is left as it is.
	 */
	private void disableSourceTextAndImage(TextView sourceTextView,
			ImageView imageViewLogoImage) {

		if(imageViewLogoImage.getVisibility() == View.VISIBLE) {
			imageViewLogoImage.setVisibility(View.GONE);
		}

		if(sourceTextView.getVisibility() == View.VISIBLE) {
			sourceTextView.setVisibility(View.GONE);
		}
	}

	private void enableImageDisableSourceText(TextView sourceTextView,
			ImageView imageViewLogoImage) {
		if(imageViewLogoImage.getVisibility() == View.GONE) {
			imageViewLogoImage.setVisibility(View.VISIBLE);
		}

		if(sourceTextView.getVisibility() == View.VISIBLE) {
			sourceTextView.setVisibility(View.GONE);
		}
	}

	private void enableSourceTextDisableImage(TextView sourceTextView,
			ImageView imageViewLogoImage) {	
		if(imageViewLogoImage.getVisibility() == View.VISIBLE) {
			imageViewLogoImage.setVisibility(View.GONE);
		}

		if(sourceTextView.getVisibility() == View.GONE) {
			sourceTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The first argument is cut to 15 characters. For example, "ABCDEFGHIJKLMNOPQ" (17 characters)
	 * becomes "ABCDEFGHIJKLMNO... - " followed by the album. An empty string or exactly three
	 * spaces yields the album alone. Callers pass either "" or a non-empty value here, never null.
	 */
	private String concatenateArtistAlbum(String artistname, String albumName) {
		StringBuilder artistAlbum = new StringBuilder();
		if(artistname.length() > 15) {
			artistAlbum.append(artistname.substring(0, 15)).append("... - ").append(albumName);
		} else {
			if(!artistname.isEmpty() &&  !(artistname.equals("   "))) {
				artistAlbum.append(artistname).append(" - ").append(albumName);
			} else {
				artistAlbum.append(albumName);
			}
		}
		return artistAlbum.toString();
	}

	private void setMarginsForTextViews() {
	}

	/**
	 * Goes from the controller to the selected product to its playing source. A null at any step
	 * gives null.
	 */
	private ISource getCurrentPlayingSource(){
		ISource curremtPlayingSource = null;
		if(productController != null){
			IProduct masterProduct = productController.getSelectedProduct();
			if(masterProduct != null){
				curremtPlayingSource = masterProduct.getCurrentPlayingSource();
			}
		}
		return curremtPlayingSource;

	}

	/**
	 * Only a MainActivity context yields the application; any other context gives null.
	 */
	private App11Application getApplicationInstance() {
		if(context instanceof MainActivity) {
			MainActivity activity = (MainActivity)context;
			return (App11Application)activity.getApplication();
		} else {
			return null;
		}
	}
	

	/**
	 * Remove a page for the given position. The adapter is responsible for
	 * removing the view from its container, although it only must ensure this
	 * is done by the time it returns from {@link #finishUpdate()}.
	 * 
	 * @param container
	 *            The containing View from which the page will be removed.
	 * @param position
	 *            The page position to be removed.
	 * @param object
	 *            The same object that was returned by
	 *            {@link #instantiateItem(View, int)}.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	/**
	 * Determines whether a page View is associated with a specific key object
	 * as returned by {@link #instantiateItem(View, int)}. This method is
	 * required for a PagerAdapter to function properly.
	 * 
	 * @param view
	 *            Page View to check for association with <code>object</code>
	 * @param object
	 *            Object to check for association with <code>view</code>
	 * @return true if <code>view</code> is associated with the key object
	 *         <code>object</code>
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page view itself, so the match is against
		// that view.
		return view.equals((View) object);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
		// which is how setData changes appear.
		return POSITION_NONE;
	}

	@Override
	public Parcelable saveState() {
		// No adapter state is saved, so nothing is handed back to restoreState.
		return null;
	}

	public void setCallBackListner(INowPlayingAdapterCallbackListener listener) {
		iNowPlayingCallbackListener = listener;

	}

	/**
	 * Does nothing until the position-1 page exists. It shows the heart panel, makes this adapter
	 * its click handler, and stores the track id as a string so that instantiateItem can restore
	 * it.
	 */
	public void setDeezerHeartImage(boolean isFilledDeezerHeart, int trackId){
		if(nowPlayingView != null){
			imageDeezerHeart = (ImageView)nowPlayingView.findViewById(R.id.imageViewDeezerImage);
			RelativeLayout parentImageViewDeezerImage = (RelativeLayout)nowPlayingView.findViewById(R.id.parentImageViewDeezerImage);
			parentImageViewDeezerImage.setVisibility(View.VISIBLE);
			parentImageViewDeezerImage.setOnClickListener(this);

			if(isFilledDeezerHeart){
				imageDeezerHeart.setImageResource(R.drawable.radiofavoriteicon);
				isFilledHeart = true;
			}else{
				imageDeezerHeart.setImageResource(R.drawable.radiofavorite);
				isFilledHeart = false;
			}
			deezerTrackId = Integer.toString(trackId);
		}
	}

	@Override
	public void onClick(View v) {
		// Flips the heart. For example, a filled heart becomes an outline, isFilledHeart becomes
		// false, and the callback gets true. imageDeezerHeart comes from the last call to
		// setDeezerHeartImage.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onClick isFilledHeart "+isFilledHeart);
		// The callback receives whether the heart was filled before this click
		boolean wasFavorite;
		if(isFilledHeart){
			imageDeezerHeart.setImageResource(R.drawable.radiofavorite);
			isFilledHeart = false;
			wasFavorite = true;
					
		}else{
			imageDeezerHeart.setImageResource(R.drawable.radiofavoriteicon);
			isFilledHeart = true;
			wasFavorite = false;
		
		}
		// deezerTrackId is passed as stored, in string form.
		iNowPlayingCallbackListener.onDeezerHeartClicked(wasFavorite, deezerTrackId);

	}

	/**
	 * Holds the views of one page, filled in by instantiateItem.
	 */
	static class ViewHolder {
		TextView artistName;
		TextView albumName;
		TextView sourceName; 
		TextView songName;
		ImageView sourceLogo;

	}

	/**
	 * Needs nowPlayingView to be set, because it is read without a check. The track id is cleared
	 * only when the panel was not already GONE, so hiding an already hidden panel keeps the stored
	 * id.
	 */
	public void disableDeezerHeartImage(){
		RelativeLayout parentImageViewDeezerImage = (RelativeLayout)nowPlayingView.findViewById(R.id.parentImageViewDeezerImage);
		if(parentImageViewDeezerImage.getVisibility() != View.GONE){
			parentImageViewDeezerImage.setVisibility(View.GONE);
			deezerTrackId = null;
		}
		
	}
}
