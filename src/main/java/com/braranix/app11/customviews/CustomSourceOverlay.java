/*
 * A vertical LinearLayout that slides itself between y 0 and minus its own height, tracking
 * whether it is down and whether an animation is running. Rows are its children and are found by
 * tag. Selecting a row marks it alone as selected and reports its tag to the listener as not
 * user-initiated.
 */
package com.braranix.app11.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.braranix.app11.dataModel.SourceDataModel;
import com.braranix.app11.fragmentListeners.ICustomSourceOverlay;

/**
 * The source chooser that drops down over a browse list. Its rows are child views tagged with their
 * source id; it slides down and up and tells the listener when an animation ends or a row is selected.
 */
public class CustomSourceOverlay extends LinearLayout {

	/**
	 * Slide duration in milliseconds.
	 */
	private static final int ANIMATION_TIMING = 300;
	private static final int BAR_HEIGHT_DP = 48;
	private ICustomSourceOverlay listener;
	private boolean isSourceOverLayDown;
	private boolean isAnimationRunning;

	public CustomSourceOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setListener(ICustomSourceOverlay listener) {
		this.listener = listener;
	}

	/** The height of one bar of the overlay; the search bar above a list takes the same height. */
	public float getyDistance() {
		// Converts 48 dp to pixels for the current display; at density 2.0 that is 96 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT_DP, getResources().getDisplayMetrics());
	}

	public boolean getIsSourceOverLayDown() {
		return isSourceOverLayDown;
	}

	public boolean isAnimationRunning() {
		return isAnimationRunning;
	}

	public void hideSourceList() {
		if (isSourceOverLayDown) {
			toggleSourceOverLay();
		}
	}

	public void toggleSourceOverLay() {
		// The state flips before the animation starts. As a result, getIsSourceOverLayDown already
		// returns the target state during the slide, and the end callback picks the matching
		// listener method.
		isSourceOverLayDown = !isSourceOverLayDown;
		isAnimationRunning = true;
		// Animates the Y property to 0 when going down and to minus the height when going up. The
		// second value puts the view's bottom edge at its parent's top.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "Y", isSourceOverLayDown ? 0 : -getHeight());
		animator.setDuration(ANIMATION_TIMING);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				isAnimationRunning = false;
				if (listener != null) {
					if (isSourceOverLayDown) {
						listener.onSorceDownAnimationEnd();
					} else {
						listener.onScrollUpAnimationEnd();
					}
				}
			}
		});
		animator.start();
	}

	public void setSelectedSourceForSpecifiedPositon(int position) {
		// Positions at or past the child count are ignored.
		if (position < getChildCount()) {
			select(getChildAt(position));
		}
	}

	public void removeItem(SourceDataModel source) {
		// Tags are compared with equals against the source id; an id with no matching row leaves
		// the children unchanged.
		View row = findViewWithTag(source.getSourceId());
		if (row != null) {
			removeView(row);
		}
	}

	private void select(View row) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(getChildAt(i) == row);
		}
		if (listener != null) {
			listener.onCustomSourceOverlayItemSelected((String) row.getTag(), false);
		}
	}
}
