/*
 * Control bar view that inflates its layout into itself, forwards presses on the play queue and
 * settings controls to a listener given through setListner, and switches child visibility by mode.
 * Clicks arrive in onClick and reach the listener only once setListner has supplied a non-null
 * one; before that they are dropped. setViews maps a SeekViewModes value to one of the
 * enable/disable helpers. Each helper only toggles visibility of the same shared child views, so
 * the last call wins. onBrowseViewCellTouched swaps the whole control row for a message text for a
 * while and restores it on a timer.
 */
package com.braranix.app11.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.fragmentListeners.ICustomSeekBarViewListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;

public class CustomControlBarView extends LinearLayout  implements View.OnClickListener{
	
	private static final String TAG = "Handle_Playing_Browsing";
	private String PACKAGE_NAME = "com.braranix.app11.customviews";
	private ImageButton playQueueImage;
    private DecimalFormat decimalFormat = new DecimalFormat();
    private LinearLayout parent;
    private ICustomSeekBarViewListener iCustomControlBarInterface;
    private RelativeLayout playQueueParent;
    private TextView favoritesTextView;
    private ImageView favoriteImageView;
    private ImageView settingsImage;
    private ImageView playQueueImageBackUp;
    
    /**
     * Duration in milliseconds of each of the six fades in blinkPlayQueueImage, not of the whole
     * blink.
     */
    private static final int BLINK_ANIMATION_TIMING = 250;
    
    public enum SeekViewModes {
    	ENABLE_FAV_ICON, DISABLE_FAV_ICON, DISABLE_PLAYQUEUEIMAGE, ENABLE_PLAYQUEUEIMAGE, ENABLE_FAV_TEXT,DISABLE_FAV_TEXT,DEFAULT_BROWSING,DEFAULT_PLAYING,ERROR_MESSAGE, NONE
    }
    
    public CustomControlBarView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        decimalFormat.setMaximumFractionDigits(2);
        LayoutInflater infalInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
        // With a root and attachment, inflate returns the root, so parent is this view itself and
        // the cast holds; the layout's children become children of this LinearLayout.
        parent = (LinearLayout) infalInflater.inflate(R.layout.controlbarview, this);
		parent.setOnTouchListener(new TouchSupressHelper());
		playQueueImage = (ImageButton) parent.findViewById(R.id.listCellQueue);
		playQueueImage.setOnClickListener(this);
		playQueueImageBackUp = (ImageView) parent.findViewById(R.id.listCellQueueBackup);
		settingsImage = (ImageView) parent.findViewById(R.id.settingsImage);
		settingsImage.setOnClickListener(this);
		playQueueParent = (RelativeLayout) parent.findViewById(R.id.playQueueParent);
		// The play queue parent shares this listener, and its clicks are redirected in onClick to
		// the queue button.
		playQueueParent.setOnClickListener(this);
		
		favoritesTextView = (TextView) parent.findViewById(R.id.favouriteTextView);
		favoriteImageView = (ImageView) parent.findViewById(R.id.favouriteImageView);
		favoriteImageView.setOnClickListener(this);
		
    }
   
    public void setListner(ICustomSeekBarViewListener iCustomControlBarInterface) {
    	this.iCustomControlBarInterface = iCustomControlBarInterface;
    }
    
    /**
     * This will be handling Favourite selection , play queue selection from 
     * browsing view and settings selection.
     * 
     */
	@Override
	public void onClick(View view) {
		// Every listener call is null-checked, so taps before setListner do nothing.
		switch (view.getId()) {
		case R.id.listCellQueue:
			if (null != iCustomControlBarInterface)
				iCustomControlBarInterface.onPlayQueuePressed();
			break;
		case R.id.settingsImage:
			if (null != iCustomControlBarInterface)
				iCustomControlBarInterface.onSettingsImageClicked();			
			break;
		case R.id.favouriteImageView:
			if (null != iCustomControlBarInterface)
				iCustomControlBarInterface.onPlayQueuePressed();
			break;
		case R.id.playQueueParent:	
			// performClick runs this same onClick with the button, so taps on the surrounding area
			// take the listCellQueue path and reach onPlayQueuePressed.
			playQueueImage.performClick();
			break;
		default:
			break;
		}
	}

    
    /**
	 * Sets the play queue background; both states use the same drawable.
	 * @param status
	 */
    public void togglePlayQueueClickedStatus (boolean status) {
    	if (status)
    		playQueueImage.setBackgroundResource(R.drawable.controlqueue);
    	else
    		playQueueImage.setBackgroundResource(R.drawable.controlqueue);
    }

	/**
	 * Blinks the backup play queue image three times.
	 */
	public void blinkPlayQueueImage() {
		// Each ofFloat with one value animates from the image's alpha at that moment to the
		// target, so the chain alternates 1, 0, 1, 0, 1, 0.
		ObjectAnimator animation1 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 1f);
		ObjectAnimator animation2 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 0f);
		ObjectAnimator animation3 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 1f);
		ObjectAnimator animation4 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 0f);
		ObjectAnimator animation5 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 1f);
		ObjectAnimator animation6 = ObjectAnimator.ofFloat(
				playQueueImageBackUp, "alpha", 0f);
		ArrayList<Animator> animators = new ArrayList<Animator>();
		animators.add(animation1);
		animators.add(animation2);
		animators.add(animation3);
		animators.add(animation4);
		animators.add(animation5);
		animators.add(animation6);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(animators);
		// setDuration on a set applies to every child, so each fade lasts 250 ms and the three
		// blinks take 6 × 250 = 1500 ms; the image ends at alpha 0 with its visibility unchanged.
		animatorSet.setDuration(BLINK_ANIMATION_TIMING);
		animatorSet.start();
	}
	
	public void setViews (SeekViewModes seekViewModes) {
		// seekViewModes must be non-null, since toString is called on it before the switch.
		JLogger.debug(PACKAGE_NAME, TAG , "setViews " +seekViewModes.toString());
		switch (seekViewModes) {
		case ENABLE_FAV_ICON:
			enableFavoriteIcon();
			break;
		case DISABLE_FAV_ICON:
			disableFavoriteIcon();
			break;
		case ENABLE_PLAYQUEUEIMAGE:
			enablePlayQueueImage();
			break;
		case DISABLE_PLAYQUEUEIMAGE:
			disablePlayQueueImage();
			break;
		case DEFAULT_BROWSING:
			enableDefaultBrowsingView();
			break;
		case DEFAULT_PLAYING:
			enableDefaultPlayingView();
			break;
		// ENABLE_FAV_TEXT, DISABLE_FAV_TEXT, ERROR_MESSAGE and NONE reach here and change nothing.
		default :break;
		}
	}
	
	/**
	 * Hides the favourites text for the playing view.
	 */
	public void enableDefaultPlayingView() {
		favoritesTextView.setVisibility(View.GONE);
	}

	/**
	 * Loads the Browse view controlbar view details.
	 */
	public void enableDefaultBrowsingView() {	
		playQueueImage.setVisibility(View.VISIBLE);
		playQueueParent.setVisibility(View.VISIBLE);
		// Play queue controls are shown and the favourite icon hidden; favoritesTextView is left
		// as it was.
		favoriteImageView.setVisibility(View.GONE);
	}
	
/**
* Enables the Favourite Icon.
*/
public void enableFavoriteIcon() {
	// playQueueParent is shown along with the icon, so this also brings back the play queue tap
	// area after disableFavoriteIcon or disablePlayQueueImage hid it.
	playQueueParent.setVisibility(View.VISIBLE);
	favoriteImageView.setVisibility(View.VISIBLE);
}
	
/**
* Disables Favourite icon along with the play queue parent.
*/
public void disableFavoriteIcon() {
	favoriteImageView.setVisibility(View.GONE);
	playQueueParent.setVisibility(View.GONE);
}
		

/**
* Disables list play Queue view in controlbar 
*/
public void disablePlayQueueImage() {		
	playQueueImage.setVisibility(View.GONE);
	playQueueParent.setVisibility(View.GONE);
	// The backup image used by blinkPlayQueueImage is hidden too, so a blink started afterwards is
	// not seen until enablePlayQueueImage runs.
	playQueueImageBackUp.setVisibility(View.GONE);
}
		
		
/**
* Enables list play Queue view in controlbar 
*/
public void enablePlayQueueImage() {
	playQueueImage.setVisibility(View.VISIBLE);
	playQueueParent.setVisibility(View.VISIBLE);
	playQueueImageBackUp.setVisibility(View.VISIBLE);
}

	/**
	 * Whenever gray coloured cell is touched in browsing view, hides the
	 * controls and shows the message for five seconds.
	 * 
	 * @param errorMessage
	 */
	public void onBrowseViewCellTouched(String errorMessage, boolean isGrayCellTouched) {
		// Both views are looked up on every call and captured as finals for the delayed Runnable.
		final LinearLayout controlBarParent = (LinearLayout) parent.findViewById(R.id.controlBarParent);
		final TextView disabledItemText = (TextView) parent.findViewById(R.id.disabledItemText);
		if (isGrayCellTouched) {
			// A touch while the message is already showing is ignored, so the text is not replaced
			// and no second timer is posted; the first timer still restores the bar 5000 ms after
			// it was posted.
			if (disabledItemText.getVisibility() != View.VISIBLE) {
				controlBarParent.setVisibility(View.GONE);
				disabledItemText.setVisibility(View.VISIBLE);
				disabledItemText.setSelected(true);
				disabledItemText.setText(errorMessage);
				// After 5000 ms the message is hidden and the control row shown again, whatever
				// the state is by then.
				disabledItemText.postDelayed(new Runnable() {
					@Override
					public void run() {
						disabledItemText.setVisibility(View.GONE);
						controlBarParent.setVisibility(View.VISIBLE);
					}
				}, 5000);
			}
		} else {
			// A non-gray touch dismisses a showing message at once and restores the control row.
			if (disabledItemText.getVisibility() != View.GONE) {
				disabledItemText.setVisibility(View.GONE);
				controlBarParent.setVisibility(View.VISIBLE);
			}			
		}
	}

	
	
}
