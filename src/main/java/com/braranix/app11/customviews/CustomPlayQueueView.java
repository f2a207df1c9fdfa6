/*
 * Provides a play-queue header bar that inflates its own layout, sends taps on four child views to
 * one click handler, and reports shuffle, repeat and play-queue taps to an optional listener.
 * Shuffle and repeat state lives only in each button's tag, compared against the
 * selected/unselected string resources, and the button image is swapped in step with it. Clicks
 * toggle that state and notify the listener, while setRepeatMode and setShuffleMode set the same
 * state with no callback, so outside code can sync the UI without echoing events.
 */
package com.braranix.app11.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragmentListeners.ICustomPlayQueueListner;
import com.braranix.app11.util.TextViewCustomFont;

public class CustomPlayQueueView extends LinearLayout implements View.OnClickListener {

	/**
	 * Stays null until a non-null listener is set; clicks before that only update icons and tags.
	 */
	private ICustomPlayQueueListner iCustomPlayQueueListner;
	private TextViewCustomFont playQueueText;
	private LinearLayout playQueueHeader;
	private ImageButton shuffleButonTouchDelegate;
	private ImageButton repeatButtonTouchDelegate;
	private ImageButton playQueueParentTouchDelegate;

	/**
	 * A null argument is ignored, so this method cannot clear a listener once one is set.
	 */
	public void setICustomPlayQueueListner(ICustomPlayQueueListner iCustomPlayQueueListner) {
		if (iCustomPlayQueueListner != null) {
			this.iCustomPlayQueueListner = iCustomPlayQueueListner;
		}
	}

	public CustomPlayQueueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With this view passed as root, the inflated children are attached to this layout and the
		// returned view is this layout itself.
		LinearLayout ll = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.customplayqueue, this);

		playQueueHeader = (LinearLayout) ll.findViewById(R.id.playQueueLinearLayout);
		shuffleButonTouchDelegate = (ImageButton) ll.findViewById(R.id.shuffleControlTouchDelegate);
		repeatButtonTouchDelegate = (ImageButton) ll.findViewById(R.id.repeatControlTouchDelegate);
		playQueueParentTouchDelegate = (ImageButton) ll.findViewById(R.id.playQueueImageControlTouchDelegate);
		// All four views share this handler, which tells them apart by view id.
		shuffleButonTouchDelegate.setOnClickListener(this);
		repeatButtonTouchDelegate.setOnClickListener(this);
		playQueueParentTouchDelegate.setOnClickListener(this);
		playQueueHeader.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shuffleControlTouchDelegate:
			// The button's tag holds its current selected/unselected state
			if (shuffleButonTouchDelegate.getTag().equals(getResources().getString(R.string.unselected))) {
				shuffleButonTouchDelegate.setImageResource(R.drawable.shuffleiconactive);
				shuffleButonTouchDelegate.setTag(getResources().getString(R.string.selected));
				if(iCustomPlayQueueListner!=null) {
				iCustomPlayQueueListner.onShuffleClicked(true);
				}
			} else {
				// Reached for any tag other than the unselected string, so a selected tag turns
				// shuffle off and the listener receives false.
				shuffleButonTouchDelegate.setImageResource(R.drawable.shuffleicon);
				shuffleButonTouchDelegate.setTag(getResources().getString(R.string.unselected));
				if(iCustomPlayQueueListner!=null) {
					iCustomPlayQueueListner.onShuffleClicked(false);
				}
			}
			break;
		case R.id.repeatControlTouchDelegate:
			// Same toggle as shuffle: an unselected tag becomes the active icon and selected tag,
			// then onRepeatClicked(true).
			if (repeatButtonTouchDelegate.getTag().equals(getResources().getString(R.string.unselected))) {
				repeatButtonTouchDelegate.setImageResource(R.drawable.repeaticonactive);
				repeatButtonTouchDelegate.setTag(getResources().getString(R.string.selected));
				if(iCustomPlayQueueListner!=null) {
					iCustomPlayQueueListner.onRepeatClicked(true);
				}
			}
			else {
				
				repeatButtonTouchDelegate.setImageResource(R.drawable.repeaticon);
				repeatButtonTouchDelegate.setTag(getResources().getString(R.string.unselected));
				if(iCustomPlayQueueListner!=null) {
					iCustomPlayQueueListner.onRepeatClicked(false);
				}
			}
			break;

		case R.id.playQueueLinearLayout:
		// Tapping the header row or its play-queue button has the same effect, and the argument is
		// always true.
		case R.id.playQueueImageControlTouchDelegate:
			if(iCustomPlayQueueListner!=null) {
				iCustomPlayQueueListner.onPlayQueueClicked(true);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sets icon and tag exactly as a click would, but never calls the listener.
	 */
	public void setRepeatMode(boolean repeatMode) {
		if(repeatMode) {
			repeatButtonTouchDelegate.setImageResource(R.drawable.repeaticonactive);
			repeatButtonTouchDelegate.setTag(getResources().getString(R.string.selected));
		}else {
			repeatButtonTouchDelegate.setImageResource(R.drawable.repeaticon);
			repeatButtonTouchDelegate.setTag(getResources().getString(R.string.unselected));
		}
	}
	
	/**
	 * Mirrors setRepeatMode for the shuffle button, also without a listener callback.
	 */
	public void setShuffleMode(boolean shuffleMode) {
		if (shuffleMode){
			shuffleButonTouchDelegate.setImageResource(R.drawable.shuffleiconactive);
			shuffleButonTouchDelegate.setTag(getResources().getString(R.string.selected));
		} else {
			shuffleButonTouchDelegate.setImageResource(R.drawable.shuffleicon);
			shuffleButonTouchDelegate.setTag(getResources().getString(R.string.unselected));
		}	
	}
	
	public void removeRepeatShuffleIcon() {
		// GONE frees the buttons' layout space as well as hiding them; nothing in this class makes
		// them visible again.
		shuffleButonTouchDelegate.setVisibility(GONE);
		repeatButtonTouchDelegate.setVisibility(GONE);
	}

}
