/*
 * Footer view with a single image button that serves as the favourite toggle or the play queue
 * icon, plus the same three-level quality selector as the header. Clicks on the button or its
 * parent flip the favourite flag and report it; quality clicks update flags, icons and the
 * listener. setViews switches the button between favourite, play queue and hidden states, and can
 * replace the label with an error string. The stored quality preference is applied at construction
 * and can be reapplied later through initializeTuneInQuality.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragmentListeners.ICustomFavoriteFooterListner;

import org.braranix.utilities.SharedPref;

public class CustomFavoritesFooter extends LinearLayout implements View.OnClickListener{
	
	private ICustomFavoriteFooterListner iCustomFavoriteFooterListner;
	private boolean favoriteClickedStatus = false, lowQualitySelected = false,
					mediumQualitySelected = false, highQualitySelected = false;
	/**
	 * favoriteImage is reused for the play queue icon; its clicks always go to favouritePressed
	 * whatever drawable it shows.
	 */
	private ImageButton lowQuality, mediumQuality, highQuality, favoriteImage;
	private TextView favouriteTextView;
	private RelativeLayout favoriteImageParent;
	public CustomFavoritesFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout  parent = (LinearLayout) infalInflater.inflate(R.layout.customfavoritesfooter, this);
		favouriteTextView = (TextView) parent.findViewById(R.id.fovouriteTextView);
		lowQuality = (ImageButton) parent.findViewById(R.id.lowRadioQuality);
		mediumQuality = (ImageButton) parent.findViewById(R.id.mediumRadioQuality);
		highQuality = (ImageButton) parent.findViewById(R.id.highRadioQuality);
		favoriteImage = (ImageButton) parent.findViewById(R.id.favouriteImage);
		
		favoriteImageParent =(RelativeLayout) parent.findViewById(R.id.favouriteImageParent);
		 		
		favoriteImage.setOnClickListener(this);
		favoriteImageParent.setOnClickListener(this);
		
		lowQuality.setOnClickListener(this);
		mediumQuality.setOnClickListener(this);
		highQuality.setOnClickListener(this);
		// Called after the click listeners are set so performClick reaches onClick; the listener
		// is still null here, so no callback is sent.
		initializeTuneInQuality();
	}
	/**
	 * Public, so it can run again after setListner, and then the simulated click also reaches the
	 * listener.
	 */
	public void initializeTuneInQuality() {
		String tuneInQuality = SharedPref.getPreferences(getContext(), "SETTINGS_MAIN_KEY", "QUALITY_KEY");		
		if (null == tuneInQuality) tuneInQuality ="up-hi";
		if (tuneInQuality.contains("up-hi")) {
			// Clearing the flag first forces the select branch. Example: with all three selected,
			// a plain high click would drop to low plus medium, but with highQualitySelected
			// cleared it refills all three.
			highQualitySelected = false;
			highQuality.performClick();
		} else if (tuneInQuality.contains("up-med")) {
			// With mediumQualitySelected cleared, the medium click takes its else branch and
			// yields low plus medium from any prior state.
			mediumQualitySelected = false;
			mediumQuality.performClick();
		} else if (tuneInQuality.contains("up-low")) {
			// Clearing low makes the sole-selection test fail, so the click selects low alone
			// instead of clearing it.
			lowQualitySelected = false;
			lowQuality.performClick();
		}
	}
	
	public void setListner(ICustomFavoriteFooterListner iCustomFavoriteFooterListner) {
		this.iCustomFavoriteFooterListner = iCustomFavoriteFooterListner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favouriteImage:			
		case R.id.favouriteImageParent:			
			// The flag flips on each press; the button's image is not changed here.
			if (favoriteClickedStatus) {
				favoriteClickedStatus = false;							
			} else { 
				favoriteClickedStatus = true;					
			}
			if (null != iCustomFavoriteFooterListner) {
				iCustomFavoriteFooterListner.favouritePressed(favoriteClickedStatus);
			}
			break;
		case R.id.lowRadioQuality:
			// Same level rules as the header: low toggles off only when it is the only selection,
			// otherwise the state becomes low alone.
			if (lowQualitySelected && !mediumQualitySelected && !highQualitySelected) {
				lowQualitySelected = false;
				lowQuality.setImageResource(R.drawable.radioqualitycircleempty);
				highQuality.setImageResource(R.drawable.radioqualitycircleempty);
				mediumQuality.setImageResource(R.drawable.radioqualitycircleempty);			
			} else {			 
				lowQualitySelected = true;
				mediumQualitySelected = false;
				highQualitySelected  = false;
				lowQuality.setImageResource(R.drawable.radioqualitycirclefull);				
				mediumQuality.setImageResource(R.drawable.radioqualitycircleempty);
				highQuality.setImageResource(R.drawable.radioqualitycircleempty);			
			}
			if (null != iCustomFavoriteFooterListner) {
				iCustomFavoriteFooterListner.lowRadioQualityPressed(lowQualitySelected);
			}					
			break;		
		case R.id.mediumRadioQuality:
			// Medium without high returns to low only; from any other state it becomes low plus
			// medium.
			if (mediumQualitySelected && !highQualitySelected) {
				mediumQualitySelected = false;
				highQualitySelected = false;
				lowQualitySelected = true;
				mediumQuality.setImageResource(R.drawable.radioqualitycircleempty);
				highQuality.setImageResource(R.drawable.radioqualitycircleempty);
			} else {
				mediumQualitySelected = true;
				lowQualitySelected = true;
				highQualitySelected = false;
				mediumQuality.setImageResource(R.drawable.radioqualitycirclefull);
				lowQuality.setImageResource(R.drawable.radioqualitycirclefull);
				highQuality.setImageResource(R.drawable.radioqualitycircleempty);
			}
			if (null != iCustomFavoriteFooterListner) {
				iCustomFavoriteFooterListner.mediumRadioQualityPressed(mediumQualitySelected);
			}			
			break;		
		case R.id.highRadioQuality:
			// Deselecting high keeps low and medium; selecting it fills all three.
			if (highQualitySelected) {
				highQualitySelected = false;
				mediumQualitySelected = true;
				lowQualitySelected = true;
				highQuality.setImageResource(R.drawable.radioqualitycircleempty);
			} else {
				highQualitySelected = true;
				lowQualitySelected = true;
				mediumQualitySelected = true;
				highQuality.setImageResource(R.drawable.radioqualitycirclefull);
				mediumQuality.setImageResource(R.drawable.radioqualitycirclefull);
				lowQuality.setImageResource(R.drawable.radioqualitycirclefull);
			}
			if (null != iCustomFavoriteFooterListner) {
				iCustomFavoriteFooterListner.highRadioQualityPressed(highQualitySelected);
			}						
			break;
		default:
			break;
		}
	}
	
	/**
	 * The parameter is CustomSeekBarView's enum; only the four listed constants do anything, and
	 * every other value is ignored.
	 */
	public void setViews (CustomSeekBarView.SeekViewModes enableFavIcon) {
		switch (enableFavIcon) {
		case ENABLE_FAV_ICON:
			enableFavoriteIcon();
			break;
		case DISABLE_PLAYQUEUEIMAGE:
			disablePlayQueueImage();
			break;
		case ENABLE_PLAYQUEUEIMAGE:
			enablePlayQueueImage();
			break;
		case ERROR_MESSAGE:
			enableErrorMessage();
			break;
		default :
			break;
		}
	}

	private void enableErrorMessage() {
		favoriteImage.setVisibility(View.GONE);
		favoriteImageParent.setVisibility(View.GONE);
		// The label text is replaced and stays so until ENABLE_FAV_ICON sets it back; the play
		// queue modes do not touch it.
		favouriteTextView.setText(getResources().getString(org.braranix.dlna.R.string.STREAM_NOT_SUPPROTED));
	}

	private void enableFavoriteIcon() {
		favoriteImage.setVisibility(View.VISIBLE);
		// Restores the favourite drawable, undoing the queue icon set by enablePlayQueueImage.
		favoriteImage.setImageResource(R.drawable.radiofavoriteicon);
		favoriteImageParent.setVisibility(View.VISIBLE);
		favouriteTextView.setText(getResources().getString(org.braranix.dlna.R.string.FAVORITES));
	}
	
	private void disablePlayQueueImage() {
		// Hides the shared button, which also hides the favourite toggle.
		favoriteImage.setVisibility(View.GONE);
		favoriteImageParent.setVisibility(View.GONE);
	}
	
	private void enablePlayQueueImage() {
		favoriteImage.setVisibility(View.VISIBLE);
		// Only the drawable and visibility change; the label keeps whatever text it had.
		favoriteImage.setImageResource(R.drawable.controlqueue);
		favoriteImageParent.setVisibility(View.VISIBLE);
	}
	 
}
