/*
 * Header view whose label and surrounding area toggle a favourite flag, and whose three quality
 * buttons act as a cumulative level selector: low alone, low plus medium, or all three. Each press
 * updates the flags and icons in onClick, then reports the new state to the listener if one is
 * set. At construction the stored quality preference is applied by simulating a click on the
 * matching button, after every click listener is registered so the click reaches onClick.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.fragmentListeners.ICustomFavoriteHeaderListner;
import com.braranix.app11.util.TextViewCustomFont;

import org.braranix.utilities.SharedPref;

/**
 * Header view with the favourite toggle and the radio quality selectors.
 *
 */
public class CustomFavoriteHeader extends LinearLayout implements View.OnClickListener{
	
	private ImageButton lowQuality, mediumQuality, highQuality;
	private TextViewCustomFont customFavoriteHeaderlabel;
	private RelativeLayout parentHeader;
	/**
	 * The three quality flags only ever hold none, low only, low and medium, or all three; every
	 * click branch keeps this.
	 */
	private boolean favoriteClickedStatus = false, lowQualitySelected = false,
			mediumQualitySelected = false, highQualitySelected = false;
	private ICustomFavoriteHeaderListner iCustomFavoriteHeaderListner;
	
	public CustomFavoriteHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout  parent = (LinearLayout) infalInflater.inflate(R.layout.cusomfavoriteheader, this);
		lowQuality = (ImageButton) parent.findViewById(R.id.lowRadioQualityImage_header);
		mediumQuality = (ImageButton) parent.findViewById(R.id.mediumRadioQualityImage_header);
		highQuality = (ImageButton) parent.findViewById(R.id.highRadioQualityImage_header);
		customFavoriteHeaderlabel = (TextViewCustomFont) parent.findViewById(R.id.favouriteTextView);
		parentHeader = (RelativeLayout) parent.findViewById(R.id.favouritesFooterParent_header);
		customFavoriteHeaderlabel.setOnClickListener(this);
		lowQuality.setOnClickListener(this);
		mediumQuality.setOnClickListener(this);
		highQuality.setOnClickListener(this);
		parentHeader.setOnClickListener(this);
		parent.setOnTouchListener(new TouchSupressHelper());
		// Runs while the listener is still null, so the initial click only sets flags and icons
		// and sends no callback.
		initializeTuneInQuality();
		
	}
	
	private void initializeTuneInQuality() {
		String tuneInQuality = SharedPref.getPreferences(getContext(), "SETTINGS_MAIN_KEY", "QUALITY_KEY");		
		// A missing preference is treated as high quality; a value containing none of the three
		// markers leaves every button empty.
		if (null == tuneInQuality) tuneInQuality ="up-hi";
		// up-hi is tested first, then up-med, so a value containing more than one marker selects
		// the highest one it contains.
		if (tuneInQuality.contains("up-hi"))
			highQuality.performClick();
		else if (tuneInQuality.contains("up-med"))
			mediumQuality.performClick();
		else if (tuneInQuality.contains("up-low"))
			lowQuality.performClick();
	}
	
	public void setListner(ICustomFavoriteHeaderListner iCustomFavoriteHeaderListner) {
		this.iCustomFavoriteHeaderListner = iCustomFavoriteHeaderListner;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The label and the header area share one case, so either toggles the same flag; no icon
		// changes here.
		case R.id.favouriteTextView:			
		case R.id.favouritesFooterParent_header:			
			if (favoriteClickedStatus) {
				favoriteClickedStatus = false;							
			} else { 
				favoriteClickedStatus = true;					
			}
			if (null != iCustomFavoriteHeaderListner) {
				iCustomFavoriteHeaderListner.favoritePressed(favoriteClickedStatus);
			}
			break;
		case R.id.lowRadioQualityImage_header:
			// Low is cleared only when it is the sole selection; any other state, including none,
			// collapses to low alone. Example: all three selected, tap low, the result is low only
			// and the listener gets true.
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
			if (null != iCustomFavoriteHeaderListner) {
				iCustomFavoriteHeaderListner.lowRadioQualityPressed(lowQualitySelected);
			}					
			break;		
		case R.id.mediumRadioQualityImage_header:
			// Medium held without high steps down to low only; otherwise, from none, low only or
			// all three, the state becomes low plus medium.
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
			if (null != iCustomFavoriteHeaderListner) {
				iCustomFavoriteHeaderListner.mediumRadioQualityPressed(mediumQualitySelected);
			}			
			break;		
		case R.id.highRadioQualityImage_header:
			// Unselecting high drops to low plus medium rather than to none; selecting it fills
			// all three.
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
			if (null != iCustomFavoriteHeaderListner) {
				iCustomFavoriteHeaderListner.highRadioQualityPressed(highQualitySelected);
			}						
			break;
		default:
			break;
		}
	}

}
