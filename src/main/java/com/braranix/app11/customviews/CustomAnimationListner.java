/*
 * Drives a stack of sliding panels by setting their Y coordinates: a draggable top bar, a middle
 * panel, a bottom panel that flips about its X axis with a shadow fading over it, a browse list, a
 * play queue container and a push-to-renderer view. Touch events on the top bar go through
 * onTouch, which records the down point, moves the panels live in onActionMove and, on release,
 * picks a resting Y and starts ObjectAnimators through translateViewOverTime. The class listens to
 * those animators itself, so every frame rebuilds the flip angle, shadow alpha and panel positions
 * from top's Y. onAnimationEnd then matches the final Y against fixed stops (TOP_PADDING, midy,
 * secondaryMidY, bottomY, the bottom edge) to settle the state. Play queue open and close use
 * separate inner listeners. The callback's animation-complete flag gates new touches and toggles,
 * and onTouch reads the callback on every move, so setGenericListener must be called before
 * touches arrive.
 */
package com.braranix.app11.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.fragmentListeners.IGenericFragmentCallBackListner;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.CustomException;

public class CustomAnimationListner implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener,
		Animator.AnimatorListener {

	/**
	 * Tag values passed to every debug log call in this class.
	 */
	private static final String CLASS_NAME = "CustomAnimationListner";
	private static final String PACKAGE_NAME = "com.braranix.app11.customviews";
	/**
	 * Duration in milliseconds of each half of the hop in executeHop.
	 */
	private static final long HOP_ANIMATION_TIMING = 100;
	/**
	 * A down and up closer together than this many milliseconds, with the top in the flip zone,
	 * counts as a tap on the source bar and is reported through dispatchSourceClick.
	 */
	private static final int MAX_CLICK_DURATION = 200;
	private LinearLayout top;
	private RelativeLayout bottom, mid;
	/**
	 * midy and bottomY are the Y values the top bar's lower edge rests on. secondaryMidY is a
	 * third stop, recomputed in initMove once the push view is enabled.
	 */
	private float midy, bottomY, secondaryMidY;
	/**
	 * Duration for a travel as long as bottomY plus the bottom height. Shorter travels get a
	 * proportional share, so every slide moves at the same speed.
	 */
	private static final int ANIMATION_TIMING = 450;
	/**
	 * Largest flip of the bottom panel in degrees. The drag and animation code applies it negated,
	 * so the panel rotates from 0 down to -90.
	 */
	private static int rotationAngle = 90;
	private float currentRotationAngle = 0;
	private PointF currentPoint;
	private RelativeLayout viewPagerParent, pushToPLayView;
	private CustomViewPager viewPager;
	/**
	 * Static, so every instance shares them. TOP_PADDING is the resting Y of the top bar when
	 * fully raised, and setReducedHeightLimit can change it after construction.
	 */
	private static float TOP_PADDING = 0, SWIPE_DISTANCE = 0;
	/**
	 * Only y is used. It holds the finger's Y at the last ACTION_DOWN and is compared with
	 * currentPoint.y to tell drag direction.
	 */
	private PointF DownPT = new PointF();
	/**
	 * The pivot of the bottom panel is set once by whichever method reaches it first. Later calls
	 * keep that pivot.
	 */
	private boolean isPivotSet = false;
	private LinearLayout playQueueBottomLayout;
	/**
	 * True while the play queue is closed. Nearly every layout branch in moves, frames and
	 * animation ends depends on it.
	 */
	private boolean isPlayQueueClose = true;
	/**
	 * Target Y for the top bar on the current move event, computed by onTouch or onSwipeUp just
	 * before onActionMove reads it.
	 */
	private float destinationY;
	/**
	 * Captured once in the constructor and initAnimation. Positions computed later use these
	 * cached heights, while some paths read bottom.getHeight() live instead.
	 */
	private static float TOP_HEIGHT, MID_HEIGHT, BOTTOM_HEIGHT;
	/**
	 * Tolerance for comparing a float Y against a stop. After an animation the top bar lands on
	 * its target value, so stops are matched almost exactly.
	 */
	private static final float ACCURACY_LEVEL = 0.0001f;
	private IGenericFragmentCallBackListner iGenericFragmentCallBackListner;
	private boolean isFirstRun = true;
	private static int PUSH_VIEW_ANIMATION_TIMING = 500;
	/**
	 * Holds the browse list's own LayoutParams object, which is changed in place during drags and
	 * frames and then set back on the list.
	 */
	private RelativeLayout.LayoutParams lps_for_BrowseList;
	/**
	 * Wall-clock time of the last ACTION_DOWN, used to measure tap duration on release.
	 */
	private long startClickTime;
	private ImageView seekBarShadow;
	private TextView volumeControllparent;
	private LinearLayout listParent, playQueueParent;
	private ImageView shadowlayer;
	/**
	 * When true, the drag and release paths add the secondaryMidY stop and move the push view with
	 * the top bar.
	 */
	private boolean isPushToRendererViewEnabled = false;
	/**
	 * Set when a tap opened the source list. The next settle at midy closes the source view
	 * through the callback and clears it.
	 */
	private boolean hasSourceListBeenOpened = false;
	/**
	 * Records which z-order initMove last applied, so the views are restacked only when the push
	 * state changes.
	 */
	private boolean isPushLayerInfront = false;
	/**
	 * Gates ACTION_DOWN, onSwipeUp and the upward branch of requestRendererSlideAnimation.
	 * setAnimationPermission forces it true after two seconds.
	 */
	private boolean animationPermission = false;

	/**
	 * Picks the starting stop for the push-view animations. When opening, MODE_1 means the top bar
	 * rests at bottomY and MODE_2 at midy. When closing, MODE_1 means it rests at secondaryMidY
	 * and MODE_2 at midy.
	 */
	private enum MODES {
		MODE_1, MODE_2
	};

	/**
	 * True from the start of executeHop until its return animation ends. togglePlayQueue ignores
	 * requests during that time.
	 */
	private boolean isHopAnimationInProgress;
	/**
	 * TOP_PADDING as first computed, kept so setReducedHeightLimit can subtract from the original
	 * value rather than from an already reduced one.
	 */
	private float innitial_top_padding;
	private int reducedHeight;

	/**
	 * Views are looked up before initAnimation runs because it positions them. initAnimation also
	 * fills TOP_HEIGHT and BOTTOM_HEIGHT, which setupInitialPositionOfView then reads.
	 */
	public CustomAnimationListner(RelativeLayout bottom, RelativeLayout mid,
			LinearLayout top, float midy, float bottomy,
			ImageView shadow, FrameLayout parent, float MidHeight,
			TextView VolControlParent
	) {
		this.bottom = bottom;
		this.mid = mid;
		this.top = top;
		this.midy = midy;
		bottomY = bottomy;
		// MID_HEIGHT is static, so a second instance overwrites the value the first one uses.
		MID_HEIGHT = MidHeight;
		shadowlayer = shadow;
		listParent = (LinearLayout) parent.findViewById(R.id.playListParent);
		volumeControllparent = VolControlParent;
		playQueueParent = (LinearLayout) parent
				.findViewById(R.id.playQueueContainerParent);
		playQueueBottomLayout = (LinearLayout) parent
				.findViewById(R.id.playqueuqBottomLayout);
		seekBarShadow = (ImageView) parent
				.findViewById(R.id.shadowImageView);
		pushToPLayView = (RelativeLayout) parent
				.findViewById(R.id.pushToRendererParent);
		// Starting value sits one push-view height below midy. initMove replaces it with midy
		// minus that height once the push view is enabled.
		secondaryMidY = midy + pushToPLayView.getHeight();
		// Registers this object for the top bar's touches, so every gesture on it runs onTouch.
		top.setOnTouchListener(this);
		initAnimation(parent);
		setupInitialPositionOfView(false);
		/*
		 * The swipe distance is twice the height of the middle panel
		 */
		SWIPE_DISTANCE = 2 * MidHeight;
	}


	/**
	 * Rejects null with CustomException. Without a listener, onTouch and most animation callbacks
	 * would fail when they report state.
	 */
	public void setGenericListener(
			IGenericFragmentCallBackListner genericFragmentCallBackListner)
					throws CustomException {
		if (genericFragmentCallBackListner == null) {
			throw new CustomException(
					"The IGenericFragmentCallBackListner cannot be null.");
		}
		iGenericFragmentCallBackListner = genericFragmentCallBackListner;
	}

	/**
	 * Parks the list, play queue and mid panel at bottomY and leaves the play queue GONE. It then
	 * derives TOP_PADDING and the cached heights.
	 */
	private void initAnimation(FrameLayout parent) {
		top.setAlpha(1f);
		shadowlayer.bringToFront();
		listParent.setY(bottomY);
		listParent.setVisibility(View.VISIBLE);
		playQueueParent.setY(bottomY);
		playQueueParent.setVisibility(View.VISIBLE);
		mid.bringToFront();
		mid.setY(bottomY);
		viewPagerParent = (RelativeLayout) parent
				.findViewById(R.id.viewPagerFragment);
		viewPager = (CustomViewPager) viewPagerParent
				.findViewById(R.id.myfivepanelpager);
		playQueueParent.setVisibility(View.GONE);

		// The padding is 2.5% of the distance to the bottom panel's lower edge. For example,
		// bottomY 1600 and bottom height 400 give 2000 * 0.025 = 50.
		TOP_PADDING = (float) ((bottomY + bottom.getHeight()) * 0.025);
		innitial_top_padding = (float) ((bottomY + bottom.getHeight()) * 0.025);

		TOP_HEIGHT = top.getHeight();
		BOTTOM_HEIGHT = bottom.getHeight();
		// Cached here so onActionMove can resize the browse list without fetching its params on
		// every move event.
		lps_for_BrowseList = (RelativeLayout.LayoutParams) listParent
				.getLayoutParams();
		startHardwareAcceleration();
		initListViewScaling();
	}

	/**
	 * Sizes the browse list to fill from the raised top bar's lower edge to the bottom panel's
	 * lower edge. With bottomY 1600, bottom height 400, padding 50 and top height 120, the height
	 * is 2000 - 170 = 1830.
	 */
	private void initListViewScaling() {
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
				.getLayoutParams();
		lps.height = (int) ((bottomY + BOTTOM_HEIGHT) - (TOP_PADDING + TOP_HEIGHT));
		listParent.setLayoutParams(lps);
	}


	/**
	 * Returning false on ACTION_DOWN leaves the down event unconsumed while permission is off or
	 * an animation is running. Every other action returns true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (animationPermission
					&& iGenericFragmentCallBackListner.isAnimationComplete()) {
				initDownAction(event);
			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (iGenericFragmentCallBackListner.isAnimationComplete()) {
				// The x slot holds top's Y and the y slot holds the finger's Y. Only y is read
				// later.
				currentPoint = new PointF(top.getY(), event.getY());
				// The top bar moves by the finger's travel since the down event. Top at 300, down
				// at 40 and current 10 give 300 - 30 = 270.
				destinationY = top.getY() - (DownPT.y - currentPoint.y);
				onActionMove(event);
			}

			break;
		case MotionEvent.ACTION_UP:
			// Release is handled even while an animation is running. onActionUp checks
			// isAnimationComplete itself before choosing a slide.
			onActionUp(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture reports the renderer view as fully transitioned (1f) and leaves
			// the panels where they are.
			iGenericFragmentCallBackListner.onRendererViewTransition(1f);

			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Chooses where the top bar goes after release. If its lower edge is at or above bottomY,
	 * direction and position pick an upward or downward settle. If it is below bottomY, it either
	 * springs back to bottomY or drops to the bottom edge.
	 */
	private void onActionUp(MotionEvent event) {
		manageVolumeDisplayView();
		bottom.bringToFront();
		bottom.requestLayout();
		// With no move recorded yet, the down point stands in, so the finger delta is zero and the
		// upward branch is taken.
		if (currentPoint == null) {
			currentPoint = DownPT;
		}
		// ANIMATE UPWARD
		if (DownPT == null || currentPoint == null) {
		} else if ((top.getY() + TOP_HEIGHT <= bottomY)
				&& iGenericFragmentCallBackListner.isAnimationComplete()) {

			// The finger moved down (current Y larger than down Y) and the top bar is more than
			// 10% of its height below the screen top. Any other case, including zero travel,
			// settles upward.
			if ((DownPT.y - currentPoint.y) < 0
					&& top.getY() > TOP_HEIGHT * 0.1) {

				onActionUpWithDownwardMotion(event);

			} else {

				onActionUpWithUpwardMotion(event);

				// An upward settle resizes the browse list for the raised position only when the
				// play queue is not showing.
				if (isPlayQueueClose) {
					initListViewScaling();
				}

			}
		} else {
			// The top's lower edge is below bottomY or an animation is running. The pager fades
			// back in and mid returns to its normal height.
			playQueueParent.setVisibility(View.GONE);
			alphaAnimation(viewPager, 1);
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
					.getLayoutParams();
			lps.height = (int) MID_HEIGHT;
			mid.setLayoutParams(lps);
			// An open play queue is closed when the top's edge has come back above bottomY. The
			// callback is told that the queue was unclicked and the header toggled.
			if (!isPlayQueueClose && (top.getY() + TOP_HEIGHT < bottomY)) {

				isPlayQueueClose = true;
				iGenericFragmentCallBackListner.setPlayQueueClickedStatue(false);
				iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(true);
				playQueueParent.setY(bottomY);
			}

		}

		// ANIMATE DOWN
		if ((DownPT != null && currentPoint != null)
				&& (top.getY() + TOP_HEIGHT > bottomY)) {

			// Only upward or zero finger travel below bottomY starts a slide. A downward drag past
			// bottomY leaves the top where the drag put it.
			if ((DownPT.y - currentPoint.y) < 0) {
			} else {
				if (isFirstRun) {
					isFirstRun = false;
				}
				// Below 80% of the bottom panel the top springs back to rest on bottomY. Otherwise
				// it drops to the bottom edge. With bottomY 1600 and BOTTOM_HEIGHT 400, the split
				// is at an edge Y of 1920.
				if (top.getY() + TOP_HEIGHT < bottomY + 0.8 * BOTTOM_HEIGHT) {
					// ANIMATE TO THE STOPPING POINT
					translateViewOverTime(top, top.getY(), bottomY - TOP_HEIGHT);
					translateViewOverTime(mid, mid.getY(), bottomY);
				} else {
					translateViewOverTime(top, top.getY(), bottomY
							+ BOTTOM_HEIGHT - TOP_HEIGHT);
				}
			}
		}
	}

	/**
	 * Applies one drag step. initMove runs first so secondaryMidY and the stacking order match the
	 * push state before any position is computed.
	 */
	private void onActionMove(MotionEvent event) {
		initMove();
		// Any drag marks the browse view as not open. Only a settle at TOP_PADDING sets it back.
		isBrowseViewOpen = false;

		/*
		 * The top control is moved only while its new position is >= 0 and
		 * the new position plus the top's height stays below bottomY
		 */
		if ((destinationY + TOP_HEIGHT) > (bottomY + BOTTOM_HEIGHT)) {
			// Past the bottom edge the top bar stays put, and only the list is realigned under it.
			listParent.setY(top.getY() + TOP_HEIGHT);

		} else if ((destinationY >= 0)
				&& (destinationY + TOP_HEIGHT < bottomY)) {

			top.setY(destinationY);
			listParent.setY(top.getY() + TOP_HEIGHT);
			// Once the top has left its raised position, the play queue's bottom strip is hidden.
			if ((destinationY > TOP_PADDING)) {
				playQueueBottomLayout.setVisibility(View.INVISIBLE);
			}
		}
		/*
		 * The middle panel is translated with the top panel if 2 scenarios are
		 * met
		 * 
		 * 1: The top + its height >= midY and top + its height <= bottomY
		 * 
		 * 2: The top + its height > MidY + midHeight and top + its height <
		 * bottomY + bottomHeight
		 */
		if (((top.getY() + TOP_HEIGHT >= midy) && (top.getY() + TOP_HEIGHT <= bottomY))
				|| ((top.getY() + TOP_HEIGHT > (midy + mid.getHeight()))
						&& (top.getY() + TOP_HEIGHT < bottomY + BOTTOM_HEIGHT))) {

			mid.setY(top.getY() + TOP_HEIGHT);
		}

		/*
		 * The mid and push to renderer view are made visible here
		 */
		if (top.getY() < bottomY) {
			// The push view is shown only while enabled and the top's edge is above bottomY.
			if (isPushToRendererViewEnabled
					&& (top.getY() + TOP_HEIGHT < bottomY)) {
				pushToPLayView.setVisibility(View.VISIBLE);
			}
			mid.setVisibility(View.VISIBLE);
		}

		/*
		 * This if is to make sure that the push view is not visible during user
		 * drag
		 */
		if (top.getY() + TOP_HEIGHT > bottomY) {
			if (isPushToRendererViewEnabled
					&& pushToPLayView.getVisibility() != View.GONE) {
				pushToPLayView.setVisibility(View.GONE);
			}
		}

		/*
		 * Moves the push view along with the drag
		 */
		if (isPushToRendererViewEnabled) {
			// With the push view on, it is repositioned on every move, before the visibility and
			// flip logic below.
			dragAnimationWithPushView();
		}

		// Above midy with the queue closed, the browse list shows. Anywhere else the play queue is
		// made visible and the list is removed from layout.
		if ((top.getY() + TOP_HEIGHT <= midy) && isPlayQueueClose) {
			listParent.setVisibility(View.VISIBLE);
		} else {
			playQueueParent.setVisibility(View.VISIBLE);
			listParent.setVisibility(View.GONE);

		}

		// Without the push view and with the queue closed, mid snaps to midy or secondaryMidY
		// while the top is in these two bands, instead of following the top.
		if (top.getY() + TOP_HEIGHT < midy && (top.getY() > BOTTOM_HEIGHT)) {
			if (!isPushToRendererViewEnabled) {
				if (isPlayQueueClose) {
					mid.setY(midy);
				}
			}
		} else if (((top.getY() + TOP_HEIGHT) < secondaryMidY)
				&& (top.getY() > midy)) {
			if (!isPushToRendererViewEnabled) {
				if (isPlayQueueClose) {
					mid.setY(secondaryMidY);
				}
			}
		}

		if (!(top.getY() + TOP_HEIGHT > bottomY)) {
			/*
			 * While the top is within the bottom panel's height plus the top
			 * padding, the bottom panel is flipped and translated along with
			 * the top and the middle on the y axis
			 */
			if (top.getY() <= (BOTTOM_HEIGHT + TOP_PADDING)) {

				// distance grows as the top rises through the flip zone. With BOTTOM_HEIGHT 400,
				// TOP_PADDING 50 and top at 250, distance is 200, the angle is -45, the shadow
				// alpha is 0.25 and bottom moves to bottomY + 200.
				float distance = (BOTTOM_HEIGHT - top.getY() + TOP_PADDING);
				currentRotationAngle = -rotationAngle
						* (distance / BOTTOM_HEIGHT);

				// The pivot is set here only if initDownAction, or another caller, has not set it
				// already.
				if (!isPivotSet) {
					bottom.setPivotX(bottom.getX() + BOTTOM_HEIGHT / 2);
					isPivotSet = true;
				}

				// the below condition takes care of the bottom panel flipping
				// to the back
				if (currentRotationAngle <= -(rotationAngle)) {
				} else if (currentRotationAngle > 0
						|| currentRotationAngle < -(rotationAngle)) {
				}

				else {
					// Reached only for angles above -90 and not above 0. Inside the flip zone that
					// means the top is still lower than TOP_PADDING.
					bottom.setRotationX(currentRotationAngle);
					shadowlayer.setAlpha((float) (0.5 * (distance / BOTTOM_HEIGHT)));
					/*
					 * The bottom position is translated if its y co-ordinate
					 * does not exceed the threshold value on the front side
					 * which is bottomY+bottomHeight
					 */
					if ((bottomY + distance) <= (bottomY + BOTTOM_HEIGHT)) {
						bottom.setY(bottomY + distance);
					}

					/*
					 * With the PlayQueue closed the middle panel sits on top of
					 * the bottom panel, otherwise it follows the top panel and
					 * the PlayQueue is resized below it
					 */

					if (isPlayQueueClose) {
						mid.setY(bottom.getY() - mid.getHeight());
					} else {

						mid.setY(top.getY() + TOP_HEIGHT);
						RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) playQueueParent
								.getLayoutParams();
						// The open queue fills the gap between mid's lower edge and the bottom
						// panel's top, and is moved into that gap.
						lps.height = (int) (bottom.getY() - (mid.getY() + mid
								.getHeight()));

						playQueueParent.setLayoutParams(lps);
						playQueueParent.requestLayout();
						playQueueParent.setY(mid.getY() + mid.getHeight());
					}

				}

				// The list spans from the top's lower edge to mid's top, plus two pixels. For
				// example, mid at 900 and top edge at 400 give 502.
				lps_for_BrowseList.height = (int) (mid.getY() - (top.getY() + TOP_HEIGHT)) + 2;
				listParent.setLayoutParams(lps_for_BrowseList);
				listParent.requestLayout();

			}

			/*
			 * Otherwise the flip of the bottom panel is reset
			 */
			else {
				bottom.setRotationX(0f);
				shadowlayer.setAlpha(0.0f);
				lps_for_BrowseList.height = (int) (mid.getY() - (top.getY() + TOP_HEIGHT)) + 2;
				listParent.setLayoutParams(lps_for_BrowseList);
				listParent.requestLayout();

				if (!isPlayQueueClose) {
					mid.setY(top.getY() + TOP_HEIGHT);
					playQueueParent.setY(mid.getY() + mid.getHeight());

				} else {
					playQueueParent.setVisibility(View.GONE);
				}

			}
		}
		// Between the flip zone and midy the flip is cleared, so the bottom panel sits flat at
		// bottomY again.
		if ((top.getY() + TOP_HEIGHT < midy)
				&& (top.getY() > BOTTOM_HEIGHT + TOP_PADDING)) {

			bottom.setY(bottomY);
			bottom.setRotationX(0f);
			shadowlayer.setAlpha(0.0f);
		}
		/*
		 * Notifies the renderer view transition while dragging
		 */
		manageSourceAnimationOnDrag();

		// With the push view on and the top lower than secondaryMidY, mid is pinned at midy. It is
		// hidden once the top's edge passes below midy.
		if ((isPushToRendererViewEnabled) && (top.getY() > secondaryMidY)) {
			mid.setY(midy);
			if (top.getY() + TOP_HEIGHT > midy) {
				mid.setVisibility(View.INVISIBLE);
			} else {
				mid.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Marks an animation as running. onAnimationEnd sets it back once a started animator finishes.
	 */
	private void onActionUpWithUpwardMotion(MotionEvent event) {
		iGenericFragmentCallBackListner.setIsAnimationComplete(false);
		long timeElasped = Calendar.getInstance().getTimeInMillis()
				- startClickTime;

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "CustomAnimationListner"
				+ "top.get" + "y:" + top.getY() + " threshold:"
				+ ((bottom.getHeight() + TOP_PADDING)) + " isPlayQueueOpen:"
				+ isPlayQueueClose);

		// Release within 200 ms of the down event, with the top in the flip zone, is treated as a
		// tap on a source item at the finger's raw screen X.
		if (timeElasped < MAX_CLICK_DURATION
				&& top.getY() < (bottom.getHeight() + TOP_PADDING)) {
			// sourceItem is clicked
			iGenericFragmentCallBackListner.dispatchSourceClick(event.getRawX());
			hasSourceListBeenOpened = true;
		}

		if (isPlayQueueClose) {
			playQueueParent.setVisibility(View.GONE);
		} else {
			/*
			 * If pull up animation of quick browse and play queue is enabled,
			 * make it to take its own height.
			 */
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
					.getLayoutParams();
			// An open queue needs a mid panel one and a half times its normal height while the top
			// bar rises.
			lps.height = (int) (MID_HEIGHT * 1.5f);
			mid.setLayoutParams(lps);
		}
		if (!isPushToRendererViewEnabled) {

			translateViewOverTime(top, top.getY(), TOP_PADDING);
		} else {
			// Above secondaryMidY the top bar goes all the way up. From lower down it stops with
			// its edge on secondaryMidY, and the push view and list land at that stop with it.
			if (top.getY() + TOP_HEIGHT < secondaryMidY) {
				/*
				 * For state of KRR Source Click
				 */
				translateViewOverTime(top, top.getY(), TOP_PADDING);
			} else {
				/*
				 * For change in state from PlayQueue to KRR Source Click
				 */
				translateViewOverTime(top, top.getY(), secondaryMidY
						- TOP_HEIGHT);
				translateViewOverTime(pushToPLayView, pushToPLayView.getY(),
						secondaryMidY);
				translateViewOverTime(listParent, listParent.getY(),
						secondaryMidY);
			}

		}
		// The pager fades out on every upward settle.
		alphaAnimation(viewPager, 0);

		if (!isPushToRendererViewEnabled) {

			translateViewOverTime(listParent, listParent.getY(), TOP_HEIGHT
					+ TOP_PADDING);
		} else {
			if (top.getY() + TOP_HEIGHT < secondaryMidY) {
				/*
				 * For state of KRR Source Click
				 */
				translateViewOverTime(listParent, listParent.getY(), TOP_HEIGHT
						+ TOP_PADDING);
			}

		}
	}

	/**
	 * Chooses the target for a downward release. Without the push view, a top within the first 20%
	 * of BOTTOM_HEIGHT returns to TOP_PADDING and anything lower goes back to rest on bottomY.
	 */
	private void onActionUpWithDownwardMotion(MotionEvent event) {
		iGenericFragmentCallBackListner.setIsAnimationComplete(false);
		if (!isPushToRendererViewEnabled) {

			if ((top.getY() < BOTTOM_HEIGHT * 0.2)) {

				// ANIMATE TO THE TOP OF THE SCREEN
				translateViewOverTime(top, top.getY(), TOP_PADDING);
				translateViewOverTime(listParent, listParent.getY(), TOP_HEIGHT
						+ TOP_PADDING);

				long timeElasped = Calendar.getInstance().getTimeInMillis()
						- startClickTime;

				// The tap check also needs the queue closed, unlike the upward path.
				if (timeElasped < MAX_CLICK_DURATION
						&& top.getY() < (BOTTOM_HEIGHT + TOP_PADDING)
						&& isPlayQueueClose) {
					// sourceItem is clicked
					iGenericFragmentCallBackListner.dispatchSourceClick(event.getRawX());
					hasSourceListBeenOpened = true;
				}
			} else {

				translateViewOverTime(top, top.getY(),
						bottomY - TOP_HEIGHT);
				translateViewOverTime(listParent, listParent.getY(), bottomY);

				// Going back to rest always reports a source click at the release X, without the
				// timing check.
				iGenericFragmentCallBackListner.dispatchSourceClick(event.getRawX());
				alphaAnimation(viewPager, 1);

				// ANIMATE TO THE STARTING POINT
			}
		} else {


			// With the push view, only a top within twice TOP_PADDING of the screen top returns to
			// the raised position.
			if (top.getY() < TOP_PADDING * 2) {
				translateViewOverTime(top, top.getY(), (TOP_PADDING));
				translateViewOverTime(listParent, listParent.getY(), TOP_HEIGHT
						+ TOP_PADDING);

				long timeElasped = Calendar.getInstance().getTimeInMillis()
						- startClickTime;

				if (timeElasped < MAX_CLICK_DURATION
						&& top.getY() < (BOTTOM_HEIGHT + TOP_PADDING)
						&& isPlayQueueClose) {
					// sourceItem is clicked
					iGenericFragmentCallBackListner.dispatchSourceClick(event.getRawX());
					hasSourceListBeenOpened = true;

				}
			} else {
				// Resets mid's height before the top slides to a push-view stop, so an open queue
				// collapses to the normal mid height.
				manageMidHeightWhenPushViewEnabled();
				if ((top.getY() + TOP_HEIGHT < secondaryMidY)) {

					// ANIMATE SO THAT PUSHRENDERER VIEW CAN BE VISIBLE

					translateViewOverTime(top, top.getY(), secondaryMidY
							- TOP_HEIGHT);
					translateViewOverTime(pushToPLayView,
							pushToPLayView.getY(), secondaryMidY);
					// The target works out to midy, while the top stops at secondaryMidY.
					translateViewOverTime(listParent, listParent.getY(), midy
							- TOP_HEIGHT + TOP_HEIGHT);
					alphaAnimation(viewPager, 1);
				} else {

					// ANIMATE TO SHOW THE NOW PLAYING SCREEN

					translateViewOverTime(top, top.getY(), midy - TOP_HEIGHT);
					translateViewOverTime(pushToPLayView,
							pushToPLayView.getY(), midy);
					translateViewOverTime(listParent, listParent.getY(), midy);

				}
			}
		}
	}

	/**
	 * Called only if push view is enabled and a drag is triggered
	 */
	private void dragAnimationWithPushView() {

		// Within half a push-view height above secondaryMidY, the push view slides from
		// secondaryMidY downward by up to MID_HEIGHT. With push height 100 and the edge 25 above
		// secondaryMidY, shift is 0.5 and the push view sits at secondaryMidY + 0.5 * MID_HEIGHT.
		if ((top.getY() + TOP_HEIGHT <= secondaryMidY)
				&& top.getY() + TOP_HEIGHT >= (secondaryMidY - (pushToPLayView
						.getHeight() / 2))) {
			if (isPlayQueueClose) {
				float shift = (Math.abs(top.getY() + TOP_HEIGHT - secondaryMidY) / pushToPLayView
						.getHeight()) * 2;
				pushToPLayView.setAlpha(1f);
				pushToPLayView.setVisibility(View.VISIBLE);
				pushToPLayView.setY(secondaryMidY + (MID_HEIGHT * shift));
				mid.bringToFront();
			}

		} else if ((top.getY() + TOP_HEIGHT < (secondaryMidY - (pushToPLayView
				.getHeight() / 2)))) {
			// Higher than that band the push view stays in place but is fully transparent.
			pushToPLayView.setAlpha(0f);
		} else if ((top.getY() + TOP_HEIGHT >= secondaryMidY)
				&& isPlayQueueClose) {
			pushToPLayView.setAlpha(1f);
		}

		/*
		 * Same Conditiona as in the previous function
		 */
		if (((top.getY() + TOP_HEIGHT >= secondaryMidY) && (top.getY()
				+ TOP_HEIGHT <= bottomY))) {
			// Below secondaryMidY, and down to bottomY or the bottom edge, the push view rides
			// directly under the top bar.
			pushToPLayView.setY(top.getY() + TOP_HEIGHT);
		} else if ((top.getY() + TOP_HEIGHT > (midy + mid.getHeight()))
				&& (top.getY() + TOP_HEIGHT < bottomY + BOTTOM_HEIGHT)) {
			pushToPLayView.setY(top.getY() + TOP_HEIGHT);
			pushToPLayView.bringToFront();
			bottom.bringToFront();
		}

		// Between secondaryMidY and midy the stacking is reset, so bottom draws over the push view
		// and the push view over mid.
		if (top.getY() + TOP_HEIGHT < midy) {
			if (top.getY() + TOP_HEIGHT > secondaryMidY) {
				mid.bringToFront();
				pushToPLayView.bringToFront();
				bottom.bringToFront();
			}
		}

	}

	/**
	 * Reports how far the top has risen as a fraction, from 0 with the top at midy - TOP_HEIGHT to
	 * 1 at Y 0. With midy 1200, TOP_HEIGHT 120 and top at 540, the value is (1080 - 540) / 1080 =
	 * 0.5. Between midy - TOP_HEIGHT and midy the value is negative.
	 */
	private void manageSourceAnimationOnDrag() {
		iGenericFragmentCallBackListner.setRendererBarDraggingState(true);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "dragging");
		float distance;
		if (top.getY() < midy && top.getY() >= TOP_PADDING) {
			/*
			 * The function onRendererViewTransition() takes an input to
			 * understand the speed of transition and accordingly to get the
			 * renderer view
			 */
			if (!isPushToRendererViewEnabled) {

				distance = ((midy - TOP_HEIGHT) - top.getY())
						/ ((midy - TOP_HEIGHT));
			} else {
				// With the push view on, the zero point moves up by MID_HEIGHT, so the same top Y
				// reports a smaller fraction.
				distance = ((midy - TOP_HEIGHT - MID_HEIGHT) - top.getY())
						/ ((midy - TOP_HEIGHT - MID_HEIGHT));

			}
			iGenericFragmentCallBackListner.onRendererViewTransition(distance);
		}

	}

	/*
	 * Updates the secondary mid position and the order of the views when a
	 * move is handled
	 */
	private void initMove() {
		// Recomputed on every move, because the push view's height can differ from the value used
		// at construction.
		if (isPushToRendererViewEnabled) {
			secondaryMidY = midy - pushToPLayView.getHeight();
		}

		// Puts the push view, bottom, top and volume control on top once when the push view turns
		// on. The reverse branch restores mid under bottom once when it turns off.
		if (!isPushLayerInfront && isPushToRendererViewEnabled) {
			isPushLayerInfront = true;
			pushToPLayView.bringToFront();
			bottom.bringToFront();
			top.bringToFront();
			volumeControllparent.bringToFront();
		} else if (isPushLayerInfront && !isPushToRendererViewEnabled) {
			isPushLayerInfront = false;
			mid.bringToFront();
			bottom.bringToFront();
		}

	}

	/**
	 * Records the starting finger Y and time for the direction and tap checks on release.
	 */
	private void initDownAction(MotionEvent event) {
		DownPT.y = event.getY();
		if (!isPivotSet) {
			bottom.setPivotX(bottom.getX() + bottom.getWidth() / 2);
			isPivotSet = true;
		}
		startClickTime = Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Shrinks an open queue's mid back to MID_HEIGHT and parks the queue at midy, while the top's
	 * edge is above bottomY.
	 */
	private void manageMidHeightWhenPushViewEnabled() {
		if (top.getY() + TOP_HEIGHT < bottomY) {
			if (!isPlayQueueClose) {
				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
						.getLayoutParams();
				lps.height = (int) (MID_HEIGHT);
				mid.setLayoutParams(lps);
				mid.requestLayout();
				playQueueParent.setY(midy);

			}
		}
	}

	/**
	 * Animates v's Y through setY with a linear interpolator for a time proportional to the
	 * distance. 800 px over a 2000 px span gives 450 * 0.4 = 180 ms. This object gets every frame
	 * and end event, so each call leads to its own onAnimationEnd.
	 */
	private void translateViewOverTime(View v, float from, float To) {

		// A zero-length move gives a zero duration, and the animator still ends and runs
		// onAnimationEnd.
		int animationValue = (int) (ANIMATION_TIMING * (Math.abs(from - To) / (bottomY + BOTTOM_HEIGHT)));

		ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(v,
				"Y", from, To);
		customTranslationAnimator.setDuration(animationValue);
		customTranslationAnimator.setInterpolator(new LinearInterpolator());
		customTranslationAnimator.addUpdateListener(this);
		customTranslationAnimator.addListener(this);

		customTranslationAnimator.start();
	}

	/**
	 * Runs for every frame of every animator registered with this object, whichever view it moves,
	 * and derives all positions from top's Y. There are three zones: the flip zone near the screen
	 * top, the band from just below it to midy, and below bottomY.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		if ((top.getY()) <= (bottom.getHeight() + TOP_PADDING)) {

			// Same flip math as onActionMove, but it reads the bottom panel's live height instead
			// of the cached one.
			float distance = (bottom.getHeight() - top.getY() + TOP_PADDING);
			currentRotationAngle = -rotationAngle
					* (distance / bottom.getHeight());

			if (currentRotationAngle <= 0
					&& currentRotationAngle >= -rotationAngle) {
				bottom.setRotationX(currentRotationAngle);
				shadowlayer
				.setAlpha((float) (0.5 * (distance / bottom.getHeight())));
				bottom.setY((bottomY + distance));
				if (isPlayQueueClose) {

					if ((mid.getY() < bottomY + bottom.getHeight())
							&& (top.getY() >= TOP_PADDING)) {
						// With the queue closed, mid rides just above the flipping bottom panel,
						// and only once the top is at or below TOP_PADDING.
						mid.setY(bottom.getY() - MID_HEIGHT);
					}
				} else {

					mid.setY(top.getY() + TOP_HEIGHT);
					playQueueParent.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) playQueueParent
							.getLayoutParams();
					lps.height = (int) (bottom.getY() - (mid.getY() + mid
							.getHeight()));

					playQueueParent.setLayoutParams(lps);
					playQueueParent.setY(mid.getY() + mid.getHeight());
				}

			}
			if (isPlayQueueClose) {
				// The list fills from the top's edge to the bottom panel, plus TOP_PADDING and two
				// pixels.
				lps_for_BrowseList.height = (int) (bottom.getY()
						- (top.getY() - TOP_PADDING + TOP_HEIGHT)) + 2;
				listParent.setLayoutParams(lps_for_BrowseList);
				listParent.setY(top.getY() + TOP_HEIGHT);
				playQueueParent.setVisibility(View.INVISIBLE);

			} else {

				listParent.setVisibility(View.GONE);
			}
		} else if ((top.getY() > (TOP_PADDING + bottom.getHeight() + TOP_PADDING))
				&& top.getY() + TOP_HEIGHT <= midy) {

			bottom.setRotationX(0f);
			shadowlayer.setAlpha(0f);
			bottom.setY(bottomY);

			if (isPlayQueueClose) {
				mid.setY(midy);
				playQueueParent.setVisibility(View.INVISIBLE);
			} else {

				if (!isPushToRendererViewEnabled) {
					mid.setY(top.getY() + TOP_HEIGHT);
				} else if ((top.getY() + TOP_HEIGHT < secondaryMidY)) {
					mid.setY(top.getY() + TOP_HEIGHT);
				}
				playQueueParent.setY((top.getY() + TOP_HEIGHT + mid.getHeight()));
				playQueueParent.setVisibility(View.VISIBLE);
			}
			if (isPushToRendererViewEnabled) {
				if (isPlayQueueClose) {
					// Same shift rule as dragAnimationWithPushView, so a settling animation moves
					// the push view the way a drag would.
					if (((top.getY() + TOP_HEIGHT) <= secondaryMidY)
							&& (top.getY() + TOP_HEIGHT >= (secondaryMidY - (pushToPLayView
									.getHeight() / 2)))) {
						float shift = (Math.abs(top.getY() + TOP_HEIGHT
								- secondaryMidY) / pushToPLayView.getHeight()) * 2;

						mid.bringToFront();
						pushToPLayView.setAlpha(1f);
						pushToPLayView.setVisibility(View.VISIBLE);
						pushToPLayView.setY(secondaryMidY
								+ (MID_HEIGHT * shift));
					} else if ((top.getY() + TOP_HEIGHT < (secondaryMidY - pushToPLayView
							.getHeight() / 2))) {
						pushToPLayView.setAlpha(0f);
					} else if ((top.getY() + TOP_HEIGHT >= secondaryMidY)) {
						pushToPLayView.setAlpha(1f);
						pushToPLayView.setY(top.getY() + TOP_HEIGHT);
						pushToPLayView.bringToFront();
						if (!isPlayQueueClose) {
							mid.bringToFront();

						}
					}
				}
			}

			bottom.bringToFront();
		} else if ((top.getY() + TOP_HEIGHT) > bottomY) {
			// Below bottomY the panel flips in proportion to how far the top's edge has passed
			// bottomY. 200 px past with a 400 px panel gives -45 degrees and a shadow alpha of
			// 0.25.
			float distance = (top.getY() + TOP_HEIGHT) - bottomY;
			currentRotationAngle = -rotationAngle
					* (distance / bottom.getHeight());

			if (currentRotationAngle <= 0
					&& currentRotationAngle >= -rotationAngle) {

				bottom.setRotationX(currentRotationAngle);
				float alphaValue = (float) (0.5 * (distance / BOTTOM_HEIGHT));

				shadowlayer.setAlpha(alphaValue);
			}
			// The bottom panel stays glued under the top bar while it drops, and the panels above
			// it are hidden.
			bottom.setY(top.getY() + TOP_HEIGHT);
			listParent.setVisibility(View.INVISIBLE);
			mid.setVisibility(View.GONE);
			playQueueParent.setVisibility(View.INVISIBLE);

			if (isPushToRendererViewEnabled) {
				pushToPLayView.setVisibility(View.GONE);
			}

			mid.bringToFront();
			top.bringToFront();
			bottom.bringToFront();
		}

		manageUpdateOnAutoAnimation();
		// Between midy and bottomY, mid follows under the top bar, and so does the push view when
		// the queue is closed.
		if ((top.getY() + TOP_HEIGHT > midy)
				&& (top.getY() + TOP_HEIGHT < bottomY)) {

			mid.setY(top.getY() + TOP_HEIGHT);

			if (isPlayQueueClose) {
				pushToPLayView.setY(top.getY() + TOP_HEIGHT);
			}

		}

		// Reports the same transition fraction as manageSourceAnimationOnDrag, but without the
		// TOP_PADDING lower bound.
		if (top.getY() < midy) {
			float distance;

			if (!isPushToRendererViewEnabled) {
				distance = ((midy - TOP_HEIGHT) - top.getY())
						/ ((midy - TOP_HEIGHT));
			} else {
				distance = ((midy - TOP_HEIGHT - MID_HEIGHT) - top.getY())
						/ ((midy - TOP_HEIGHT - MID_HEIGHT));

			}
			iGenericFragmentCallBackListner.onRendererViewTransition(distance);
		}
		bottom.invalidate();
	}

	/**
	 * Makes the list and mid visible again during automatic slides, since drags may have hidden
	 * them.
	 */
	private void manageUpdateOnAutoAnimation() {
		if (top.getY() + TOP_HEIGHT < midy && (isPlayQueueClose)) {
			listParent.setVisibility(View.VISIBLE);

		}

		// Uses the top's live height here, while the other checks use the cached TOP_HEIGHT.
		if (top.getY() + top.getHeight() < bottomY) {
			mid.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	/**
	 * Runs once per finished animator registered with this object. It clears the busy flag first,
	 * then matches top's Y against the stops in order: raised or bottom edge, midy, bottomY, then
	 * secondaryMidY.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		iGenericFragmentCallBackListner.setIsAnimationComplete(true);
		if ((Math.abs(top.getY() - TOP_PADDING) < ACCURACY_LEVEL)
				|| (Math.abs((top.getY() + TOP_HEIGHT) - (bottomY + bottom
						.getHeight())) < ACCURACY_LEVEL)) {
			onAnimationEndWithTopAtExtremeEnds();
		} else if (Math.abs((top.getY() + TOP_HEIGHT) - midy) < ACCURACY_LEVEL) {
			onAnimationEndWithTopAtMid();
		} else if (Math.abs((top.getY() + TOP_HEIGHT) - bottomY) < ACCURACY_LEVEL) {
			onAnimationEndWithTopAtBottom();
		} else if (Math.abs((top.getY() + TOP_HEIGHT) - secondaryMidY) < ACCURACY_LEVEL) {
			onAnimationEndWithTopAtSecondaryMid();
		}

		// Only when the top's edge sits within the bottom height plus padding is the list resized
		// to fill below mid and the transition reported complete.
		if (top.getY() + TOP_HEIGHT < bottom.getHeight() + TOP_PADDING) {
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
					.getLayoutParams();
			lps.height = (int) ((bottomY + bottom.getHeight()) - (mid.getHeight() + top.getY() + TOP_HEIGHT)) + 2;
			listParent.setLayoutParams(lps);
			listParent.requestLayout();
			iGenericFragmentCallBackListner.onRendererViewTransition(1f);
		}

		// Keeps mid from ending above the raised top bar's lower edge.
		if (mid.getY() <= (TOP_PADDING + TOP_HEIGHT)) {
			mid.setY(TOP_PADDING + TOP_HEIGHT);
		}

		// ensure that the view pager is visible when the top rests between
		// the mid and the bottom position
		if (top.getY() + top.getHeight() <= bottomY
				&& (top.getY() + top.getHeight() >= (midy - MID_HEIGHT))) {
			manageListParentOnAnimationEnd();
			alphaAnimation(viewPager, 1);

		}
		volumeControllparent.bringToFront();
		manageVolumeDisplayView();
		// Tells the callback whether this settle left the browse view fully open.
		iGenericFragmentCallBackListner.onBrowseWindowStateChange(isBrowseViewOpen);
	}

	/**
	 * Settling on secondaryMidY closes the queue, shows the push view fully opaque and reports the
	 * transition as 0.
	 */
	private void onAnimationEndWithTopAtSecondaryMid() {

		if (!isPlayQueueClose) {
			iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(true);

		}
		iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(false);

		if (isPushToRendererViewEnabled) {
			pushToPLayView.bringToFront();
			top.bringToFront();
			bottom.bringToFront();
			pushToPLayView.setVisibility(View.VISIBLE);
			pushToPLayView.setAlpha(1.0f);

		}
		setPlayQueueClosed();
		// Sets mid to midy again from the view's message queue, after setPlayQueueClosed has
		// already changed its layout params.
		mid.post(new Runnable() {

			@Override
			public void run() {
				mid.setY(midy);

			}
		});
		iGenericFragmentCallBackListner.onRendererViewTransition(0f);
		alphaAnimation(viewPager, 1);
		isBrowseViewOpen = false;
		// The queue is parked at secondaryMidY so a later open starts from there.
		playQueueParent.setY(secondaryMidY);
		initListViewScaling();
	}

	/**
	 * Back at rest: every panel returns to its home position, the push view and queue hide, and
	 * the shadow clears.
	 */
	private void onAnimationEndWithTopAtBottom() {
		iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(false);
		mid.setY((top.getY() + TOP_HEIGHT));
		bottom.setY(bottomY);
		bottom.setRotationX(0f);
		mid.setVisibility(View.VISIBLE);
		pushToPLayView.setVisibility(View.GONE);
		listParent.setY(bottomY);
		isBrowseViewOpen = false;
		shadowlayer.setAlpha(0);
		playQueueParent.setVisibility(View.INVISIBLE);
		playQueueBottomLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Settling on midy flattens the bottom panel, collapses an open queue into a closed one, and
	 * closes the source view if a tap had opened it.
	 */
	private void onAnimationEndWithTopAtMid() {
		initListViewScaling();
		playQueueBottomLayout.setVisibility(View.INVISIBLE);
		seekBarShadow.setVisibility(View.GONE);
		bottom.setRotationX(0f);
		mid.setY(midy);

		if (!isPlayQueueClose) {
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
					.getLayoutParams();
			lps.height = (int) (MID_HEIGHT);
			mid.setLayoutParams(lps);
			mid.post(new Runnable() {

				@Override
				public void run() {
					mid.setY(midy);

				}
			});

			setPlayQueueClosed();
			playQueueParent.setY(midy);

			iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(true);
			iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(false);
		}
		if (hasSourceListBeenOpened) {

			iGenericFragmentCallBackListner.closeSourceView();
			hasSourceListBeenOpened = false;
		}
		manageListParentOnAnimationEnd();
		iGenericFragmentCallBackListner.onRendererViewTransition(0f);
		isBrowseViewOpen = false;
	}

	/**
	 * Covers both the raised top bar and the top dropped to the bottom edge. In both cases the
	 * bottom panel is left flipped to -90 degrees.
	 */
	private void onAnimationEndWithTopAtExtremeEnds() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, " Animation end a extremes");
		top.setAlpha(1f);
		bottom.setRotationX(-rotationAngle);
		bottom.invalidate();
		if (isPlayQueueClose) {

			mid.setY((bottomY + bottom.getHeight() - mid.getHeight()));
			listParent.setY(top.getY() + TOP_HEIGHT);
		} else {

			scalePQContainerToFull();
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
					.getLayoutParams();
			// Dividing mid's height by 1.5 gets back MID_HEIGHT for the enlarged mid of an open
			// queue, so the list ends where a normal mid would start.
			lps.height = (int) (bottomY + bottom.getHeight()
					- (mid.getHeight() / 1.5f + top.getY() + TOP_HEIGHT)) + 2;
			listParent.setLayoutParams(lps);
			listParent.requestLayout();
			mid.setY(TOP_PADDING + TOP_HEIGHT);
			iGenericFragmentCallBackListner.showPlayQueue();

		}

		// Only the raised position opens the browse view, shows the seek bar shadow and hides the
		// push view. The bottom-edge case reports closed.
		if (Math.abs(top.getY() - TOP_PADDING) < ACCURACY_LEVEL) {

			if (!isPlayQueueClose) {
				iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(true);

				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) playQueueParent
						.getLayoutParams();
				lps.height = (int) (bottomY + bottom.getHeight()
						- (TOP_HEIGHT + mid.getHeight() + TOP_PADDING));
				playQueueParent.setLayoutParams(lps);
				playQueueParent.requestLayout();
				playQueueParent.setY(mid.getY() + mid.getHeight());

			}
			seekBarShadow.setVisibility(View.VISIBLE);
			if (isPushToRendererViewEnabled) {
				pushToPLayView.setAlpha(0f);
				pushToPLayView.setVisibility(View.GONE);

			}
			isBrowseViewOpen = true;
			playQueueBottomLayout.setVisibility(View.VISIBLE);

		} else {
			iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(false);
			iGenericFragmentCallBackListner.onRendererViewTransition(0f);
			isBrowseViewOpen = false;
		}
	}

	/**
	 * Sizes the list to the space below the top bar, less one normal mid height, where mid is
	 * taken to be at 1.5 times its normal height.
	 */
	private void manageListParentOnAnimationEnd() {
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
				.getLayoutParams();
		lps.height = (int) (bottomY + bottom.getHeight() - (mid.getHeight()
				/ 1.5f + TOP_HEIGHT));
		listParent.setLayoutParams(lps);
		listParent.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	/**
	 * Fades the pager to value from its current alpha over 200 ms. No listener is attached, so the
	 * fade never triggers onAnimationEnd.
	 */
	private void alphaAnimation(CustomViewPager b, float value) {
		ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(b,
				"alpha", value);
		customTranslationAnimator.setDuration(200);
		customTranslationAnimator.setInterpolator(new LinearInterpolator());
		customTranslationAnimator.start();
	}

	/**
	 * Ignored while any slide or the hop is running. The flag is stored before dispatch because
	 * closePlayQueue and openPlayQueue read it.
	 */
	public void togglePlayQueue(boolean isPlayQueueClose) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "togglePlayQueue");
		boolean isAnimationComplete = iGenericFragmentCallBackListner.isAnimationComplete();
		boolean isHopAnimationCompleted = !isHopAnimationInProgress;
		if (isAnimationComplete && isHopAnimationCompleted) {
			this.isPlayQueueClose = isPlayQueueClose;
			if (this.isPlayQueueClose) {
				closePlayQueue();
			} else {
				openPlayQueue();
			}
		}
	}

	/**
	 * Slides mid down until it sits on the bottom panel's lower edge. The list and queue are sized
	 * to fill the remaining height: with bottom height 400, bottomY 1600, top height 120, padding
	 * 50 and MID_HEIGHT 80, that is 1750.
	 */
	private void closePlayQueue() {
		iGenericFragmentCallBackListner.setIsAnimationComplete(false);
		translationForPlayQueue(mid, mid.getY(),
				bottomY + bottom.getHeight() - MID_HEIGHT);
		iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(isPlayQueueClose);

		listParent.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
				.getLayoutParams();
		lps.height = (int) (MID_HEIGHT);
		mid.setLayoutParams(lps);

		RelativeLayout.LayoutParams lps1 = (RelativeLayout.LayoutParams) listParent
				.getLayoutParams();
		lps1.height = (int) (bottom.getHeight() + bottomY - TOP_HEIGHT
				- TOP_PADDING - MID_HEIGHT);
		listParent.setLayoutParams(lps1);

		RelativeLayout.LayoutParams lps2 = (RelativeLayout.LayoutParams) playQueueParent
				.getLayoutParams();
		lps2.height = (int) (bottom.getHeight() + bottomY - TOP_HEIGHT
				- TOP_PADDING - MID_HEIGHT);
		playQueueParent.setLayoutParams(lps2);
		// Called with true for both open and close.
		iGenericFragmentCallBackListner.hidePlayQueue(true);
	}

	/**
	 * Raises the top bar if needed, slides mid up under it at 1.5 times height, and brings the
	 * queue up beneath mid. All of this is stacked above the other views.
	 */
	private void openPlayQueue() {
		iGenericFragmentCallBackListner.setIsAnimationComplete(false);
		playQueueParent.setVisibility(View.VISIBLE);

		// The queue's start point depends on whether the top is raised or its Y equals midy. Note
		// that this compares top's Y itself, not its lower edge.
		if (Math.abs(top.getY() - TOP_PADDING) < ACCURACY_LEVEL) {
			playQueueParent.setY(bottomY + bottom.getHeight());

		} else if (Math.abs(top.getY() - midy) < ACCURACY_LEVEL) {
			playQueueParent.setY(bottomY);

		}
		if (isPushToRendererViewEnabled
				&& (top.getY() > bottom.getHeight() + TOP_PADDING)) {

			mid.setY(top.getY() + TOP_HEIGHT);
		}

		pushToPLayView.setVisibility(View.INVISIBLE);

		if (Math.abs(top.getY() - TOP_PADDING) > ACCURACY_LEVEL) {

			// Inside the flip zone the top jumps straight to TOP_PADDING. From lower down it
			// slides there, and the frame listener moves the other panels with it.
			if (top.getY() < bottom.getHeight() + TOP_PADDING) {
				top.setY(TOP_PADDING);
			} else {
				translateViewOverTime(top, top.getY(), TOP_PADDING);
			}
		}
		translationForPlayQueue(mid, mid.getY(), TOP_HEIGHT + TOP_PADDING);

		listParent.setVisibility(View.VISIBLE);

		if (mid.getY() < bottomY && isPlayQueueClose) {

			translationForPlayQueue(listParent, listParent.getY(), TOP_HEIGHT
					+ TOP_PADDING);
		}
		// Skipped when the queue already sits at its raised position under a normal mid.
		if (Math.abs(playQueueParent.getY()
				- (TOP_HEIGHT + MID_HEIGHT + TOP_PADDING)) > ACCURACY_LEVEL) {

			playQueueParent.setY(mid.getY() + MID_HEIGHT * 1.5f);
			translationForPlayQueue(playQueueParent, playQueueParent.getY(),
					TOP_HEIGHT + MID_HEIGHT * 1.5f + TOP_PADDING);

		}

		if (isPushToRendererViewEnabled
				&& (top.getY() + TOP_HEIGHT < secondaryMidY)) {
			alphaAnimation(viewPager, 0);
		}
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
				.getLayoutParams();
		lps.height = (int) (MID_HEIGHT * 1.5f);
		mid.setLayoutParams(lps);

		RelativeLayout.LayoutParams lps1 = (RelativeLayout.LayoutParams) playQueueParent
				.getLayoutParams();
		lps1.height = (int) (bottom.getHeight() + bottomY - (TOP_HEIGHT + TOP_PADDING));
		playQueueParent.setLayoutParams(lps1);

		playQueueParent.bringToFront();
		mid.bringToFront();
		top.bringToFront();
		bottom.bringToFront();
		playQueueParent.setVisibility(View.VISIBLE);
		iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(isPlayQueueClose);
		iGenericFragmentCallBackListner.hidePlayQueue(true);

	}

	/**
	 * Same duration rule as translateViewOverTime, but with the inner listeners. So these slides
	 * update through PlayQueueAnimationUpdateListner and end through PlayQueueAnimationListener,
	 * not through this object's callbacks.
	 */
	private void translationForPlayQueue(View v, float from, float To) {
		int animationValue = (int) (ANIMATION_TIMING * (Math.abs(from - To) / (bottomY + bottom
				.getHeight())));
		ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(v,
				"Y", from, To);
		customTranslationAnimator.setDuration(animationValue);
		customTranslationAnimator
		.addUpdateListener(new PlayQueueAnimationUpdateListner());
		customTranslationAnimator
		.addListener(new PlayQueueAnimationListener());
		customTranslationAnimator.setInterpolator(new LinearInterpolator());

		customTranslationAnimator.start();
	}

	/*
	 * All play queue animation listners should be implemented in the listner
	 * class below of CustomListner class
	 */
	private class PlayQueueAnimationUpdateListner implements
	ValueAnimator.AnimatorUpdateListener {

		/**
		 * Updates the flip for play-queue slides. The zone ends at the bottom height, without the
		 * padding used elsewhere.
		 */
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			if (!isPivotSet) {
				bottom.setPivotX(bottom.getX() + bottom.getWidth() / 2);
				isPivotSet = true;
			}
			if ((top.getY()) < (bottom.getHeight())) {

				float distance = (bottom.getHeight() - top.getY() + TOP_PADDING);
				currentRotationAngle = -rotationAngle
						* (distance / bottom.getHeight());

				if (currentRotationAngle <= 0
						&& currentRotationAngle >= -rotationAngle) {
					bottom.setRotationX(currentRotationAngle);
					shadowlayer.setAlpha((float) (0.5 * (distance / bottom
							.getHeight())));
				}

				int _tempY;

				// Clamps the bottom panel so it never goes below its own lower edge.
				if ((bottomY + distance) > (bottomY + bottom.getHeight())) {
					_tempY = (int) (bottomY + bottom.getHeight());
				} else {
					_tempY = (int) (bottomY + distance);
				}

				bottom.setY(_tempY);

			}

			// An open queue trails mid by twice MID_HEIGHT, and a closed one by one MID_HEIGHT.
			if (!isPlayQueueClose) {
				playQueueParent.setY(mid.getY() + MID_HEIGHT * 2);
			} else {
				playQueueParent.setY(mid.getY() + MID_HEIGHT);
			}
		}
	}

	private class PlayQueueAnimationListener implements Animator.AnimatorListener {

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"PlayQueueAnimationListener onAnimationEnd");
			iGenericFragmentCallBackListner.setIsAnimationComplete(true);
			if (isPlayQueueClose) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener PQ is closed");
				playQueueParent.setVisibility(View.GONE);
				if (top.getY() <= TOP_PADDING) {
					mid.setY((bottom.getHeight() + bottomY - MID_HEIGHT));
				}
			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener PQ is open");
				playQueueParent.setVisibility(View.VISIBLE);


				// Only with the top fully raised does an open queue take its final place, hide the
				// list and get resized to full height.
				if (Math.abs(top.getY() - TOP_PADDING) < 0.0001f) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener PQ is open");
					playQueueParent.setY(mid.getY() + mid.getHeight());
					mid.setY(TOP_HEIGHT + TOP_PADDING);

					if (Math.abs(mid.getY() - (TOP_PADDING + TOP_HEIGHT)) < 0.0001f
							&& Math.abs(top.getY() - TOP_PADDING) < 0.0001f) {
						listParent.setVisibility(View.GONE);
					}

					scalePQContainerToFull();
					iGenericFragmentCallBackListner.showPlayQueue();
				}

				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
						.getLayoutParams();
				lps.height = (int) (bottomY + bottom.getHeight() - (TOP_HEIGHT + TOP_PADDING));
				listParent.setLayoutParams(lps);
				listParent.setY(top.getY() + TOP_HEIGHT);

				iGenericFragmentCallBackListner.smoothScrollPlayQueueToSelectedPosition();

			}

			// Final mid placement: under the raised top bar for an open queue, otherwise just
			// above the bottom edge. The callback is told which one applies.
			if (top.getY() < bottom.getHeight() + TOP_PADDING && !isPlayQueueClose) {
				mid.setY(TOP_PADDING + TOP_HEIGHT);
				iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(true);
			} else {
				mid.setY(bottomY + bottom.getHeight() - mid.getHeight());
				iGenericFragmentCallBackListner.onPlayQueueOpenAnimationComplete(false);
			}
			volumeControllparent.bringToFront();
			manageVolumeDisplayView();

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationStart(Animator animation) {

		}
	}

	/**
	 * Sizes the queue to fill from below mid to the bottom panel's lower edge, with the top bar
	 * raised.
	 */
	private void scalePQContainerToFull() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "scalePQContainerToFull");
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) playQueueParent
				.getLayoutParams();

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener bottomY + bottom.getHeight() = " + (bottomY + bottom.getHeight()));
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener TOP_HEIGHT = " + TOP_HEIGHT);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener mid.getHeight() = " + mid.getHeight());
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueueAnimationListener TOP_PADDING = " + TOP_PADDING);

		lps.height = (int) (bottomY
				+ bottom.getHeight()
				- (TOP_HEIGHT + mid.getHeight() + TOP_PADDING));
		playQueueParent.setLayoutParams(lps);
		playQueueParent.requestLayout();
	}

	/**
	 * Animates only on an actual change with the top resting on a matching stop. The flag is
	 * stored in every case, even when no stop matched.
	 */
	public void setEnablePushToRendererView(boolean isEnabled) {

		if (!isEnabled && isPushToRendererViewEnabled) {

			if ((Math.abs(top.getY() + TOP_HEIGHT - secondaryMidY)) < ACCURACY_LEVEL) {

				handlePushViewClickClosingAnimation(MODES.MODE_1);

			} else if ((Math.abs(top.getY() + TOP_HEIGHT - midy)) < ACCURACY_LEVEL) {

				handlePushViewClickClosingAnimation(MODES.MODE_2);

			}
		} else if (isEnabled && !isPushToRendererViewEnabled) {

			if ((Math.abs(top.getY() + TOP_HEIGHT - bottomY)) < ACCURACY_LEVEL) {

				handlePushViewClickOpeningAnimation(MODES.MODE_1);

			} else if ((Math.abs(top.getY() + TOP_HEIGHT - midy)) < ACCURACY_LEVEL) {

				handlePushViewClickOpeningAnimation(MODES.MODE_2);

			}
		}

		isPushToRendererViewEnabled = isEnabled;
	}

	/**
	 * Both modes start the push view at bottomY and slide it, the top bar and the list to midy
	 * over 300 ms. Single-value ofFloat animates from each view's current Y.
	 */
	private void handlePushViewClickOpeningAnimation(MODES mode) {

		AnimatorSet set = new AnimatorSet();

		// These animators have no listener from this object, so the busy flag and onAnimationEnd
		// are not touched.
		switch (mode) {
		case MODE_1:

			mid.bringToFront();
			pushToPLayView.bringToFront();
			bottom.bringToFront();
			pushToPLayView.setY(bottomY);
			mid.setY(bottomY);
			mid.requestLayout();
			bottom.requestLayout();
			pushToPLayView.requestLayout();
			pushToPLayView.setVisibility(View.VISIBLE);
			mid.setVisibility(View.VISIBLE);
			ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(
					pushToPLayView, "Y", new float[] { midy });
			customTranslationAnimator.setDuration(300);

			ObjectAnimator customTranslationAnimatorForMid = ObjectAnimator
					.ofFloat(pushToPLayView, "Y", new float[] { midy });
			customTranslationAnimatorForMid.setDuration(300);

			ObjectAnimator customTranslationAnimatorForTop = ObjectAnimator
					.ofFloat(top, "Y", new float[] { midy - TOP_HEIGHT });
			customTranslationAnimatorForTop.setDuration(300);

			ObjectAnimator customTranslationAnimatorForList = ObjectAnimator
					.ofFloat(listParent, "Y", new float[] { midy });
			customTranslationAnimatorForList.setDuration(300);

			set.playTogether(customTranslationAnimator,
					customTranslationAnimatorForTop,
					customTranslationAnimatorForList,
					customTranslationAnimatorForMid);
			break;

		case MODE_2:
			/*
			 * Animation for handling push view from mid position
			 */
			mid.bringToFront();
			pushToPLayView.bringToFront();
			bottom.bringToFront();
			pushToPLayView.setY(bottomY);
			mid.requestLayout();
			bottom.requestLayout();
			pushToPLayView.requestLayout();
			pushToPLayView.setVisibility(View.VISIBLE);
			mid.setVisibility(View.VISIBLE);
			customTranslationAnimator = ObjectAnimator.ofFloat(pushToPLayView,
					"Y", new float[] { midy });
			customTranslationAnimator.setDuration(300);
			customTranslationAnimatorForTop = ObjectAnimator.ofFloat(top, "Y",
					new float[] { midy - TOP_HEIGHT });
			customTranslationAnimatorForTop.setDuration(300);

			customTranslationAnimatorForList = ObjectAnimator.ofFloat(
					listParent, "Y", new float[] { midy });
			customTranslationAnimatorForList.setDuration(300);

			set.playTogether(customTranslationAnimator,
					customTranslationAnimatorForTop,
					customTranslationAnimatorForList);
			break;

		default:
			break;
		}

		set.start();
	}

	/*
	 * Restores the browse list height once a search is canceled
	 */
	public void notiofySearchViewCanceled() {
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
				.getLayoutParams();
		lps.height = (int) ((bottomY + bottom.getHeight()) - (mid.getHeight() + top.getY() + TOP_HEIGHT)) + 2;
		listParent.setLayoutParams(lps);
		listParent.requestLayout();
		playQueueParent.setVisibility(View.GONE);

	}

	/**
	 * Marks the queue closed, tells the callback, and restores mid to its normal height at midy.
	 */
	private void setPlayQueueClosed() {
		isPlayQueueClose = true;
		iGenericFragmentCallBackListner.setPlayQueueClickedStatue(false);
		RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
				.getLayoutParams();
		lps.height = (int) (MID_HEIGHT);
		mid.setLayoutParams(lps);
		mid.setY(midy);
	}

	/**
	 * MODE_1 moves the push view, top and list down to midy. MODE_2 sends them and mid back to
	 * rest at bottomY. The set's own listener hides the push view at the end.
	 */
	private void handlePushViewClickClosingAnimation(MODES mode) {

		AnimatorSet set = new AnimatorSet();
		if (mode == MODES.MODE_1) {

			pushToPLayView.bringToFront();
			mid.bringToFront();
			bottom.bringToFront();
			mid.requestLayout();
			bottom.requestLayout();
			pushToPLayView.requestLayout();

			ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(
					pushToPLayView, "Y", new float[] { midy });
			customTranslationAnimator.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			ObjectAnimator customTranslationAnimatorForTop = ObjectAnimator
					.ofFloat(top, "Y", new float[] { midy - TOP_HEIGHT });
			customTranslationAnimatorForTop
			.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			ObjectAnimator customTranslationAnimatorForList = ObjectAnimator
					.ofFloat(listParent, "Y", new float[] { midy });
			customTranslationAnimatorForList
			.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			set.playTogether(customTranslationAnimator,
					customTranslationAnimatorForTop,
					customTranslationAnimatorForList);
		} else {
			/*
			 * mode 2
			 */
			pushToPLayView.bringToFront();
			mid.bringToFront();
			bottom.bringToFront();
			mid.requestLayout();
			bottom.requestLayout();
			pushToPLayView.requestLayout();

			ObjectAnimator customTranslationAnimator = ObjectAnimator.ofFloat(pushToPLayView,
					"Y", new float[] { bottomY });
			customTranslationAnimator.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			ObjectAnimator customTranslationAnimatorForTop = ObjectAnimator.ofFloat(top, "Y",
					new float[] { bottomY - TOP_HEIGHT });
			customTranslationAnimatorForTop
			.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			ObjectAnimator customTranslationAnimatorForList = ObjectAnimator.ofFloat(
					listParent, "Y", new float[] { bottomY });
			customTranslationAnimatorForList
			.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			ObjectAnimator customTranslationAnimatorForMid = ObjectAnimator
					.ofFloat(mid, "Y", new float[] { bottomY });
			customTranslationAnimatorForMid
			.setDuration(PUSH_VIEW_ANIMATION_TIMING);

			set.playTogether(customTranslationAnimator,
					customTranslationAnimatorForTop,
					customTranslationAnimatorForList,
					customTranslationAnimatorForMid);
		}
		playQueueParent.setVisibility(View.GONE);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				pushToPLayView.setVisibility(View.GONE);
				volumeControllparent.bringToFront();
				manageVolumeDisplayView();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
	}

	/**
	 * Slides the top bar to the raised position or back to rest. A raise request without
	 * animationPermission takes the lowering branch.
	 */
	public void requestRendererSlideAnimation(boolean isSlideToTop) {
		iGenericFragmentCallBackListner.setIsAnimationComplete(false);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "requestRendererSlideAnimation():dragging");
		if (iGenericFragmentCallBackListner != null) {
			iGenericFragmentCallBackListner.setRendererBarDraggingState(true);
		}
		if (!isPivotSet) {
			bottom.setPivotX(bottom.getX() + bottom.getWidth() / 2);
			isPivotSet = true;
		}

		if (isSlideToTop && animationPermission) {

			listParent.setY(bottomY);

			bottom.setVisibility(View.VISIBLE);

			translateViewOverTime(top, top.getY(), TOP_PADDING);
			translateViewOverTime(listParent, listParent.getY(), TOP_HEIGHT
					+ TOP_PADDING);
			if (isPlayQueueClose) {
				playQueueParent.setVisibility(View.GONE);
				playQueueParent.bringToFront();
				bottom.bringToFront();
			} else {
				/*
				 * If pull up animation of quick browse and play queue is
				 * enabled, make it to take its own height.
				 */

				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
						.getLayoutParams();
				lps.height = (int) (MID_HEIGHT * 1.5f);
				mid.setLayoutParams(lps);

			}

			// Only with the top below bottomY is the list pre-sized to the full raised height.
			if (top.getY() > bottomY) {
				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) listParent
						.getLayoutParams();
				lps.height = (int) ((bottom.getHeight() + bottomY) - (TOP_HEIGHT + TOP_PADDING));
				listParent.setLayoutParams(lps);
			}
		} else {
			alphaAnimation(viewPager, 1);
			translateViewOverTime(top, top.getY(), bottomY - TOP_HEIGHT);
			translateViewOverTime(listParent, listParent.getY(), bottomY
					+ BOTTOM_HEIGHT);
			translateViewOverTime(playQueueParent, playQueueParent.getY(),
					bottomY + BOTTOM_HEIGHT);

		}
	}

	/**
	 * The volume control shows only while the top's lower edge rests exactly on bottomY.
	 */
	private void manageVolumeDisplayView() {

		if (Math.abs((top.getY() + TOP_HEIGHT) - bottomY) > 0.0001f) {

			volumeControllparent.setVisibility(View.INVISIBLE);
		} else {
			volumeControllparent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only after a settle with the top bar at TOP_PADDING. Any drag or other settle clears
	 * it.
	 */
	private boolean isBrowseViewOpen = false;

	/*
	 * Whether the browse view is fully open
	 */
	public boolean isBrowseViewOpen() {
		return isBrowseViewOpen;
	}

	/*
	 * hardware acceleration of the views which are animating
	 */
	private void startHardwareAcceleration() {
		// Gives each moving view a hardware layer, so repeated setY and rotation calls redraw from
		// cached layers.
		top.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mid.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		bottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		pushToPLayView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		listParent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		playQueueParent.setLayerType(View.LAYER_TYPE_HARDWARE, null);

	}

	/**
	 * True when the top is at none of the three stops: edge on midy, edge on secondaryMidY, or top
	 * raised. The resting position at bottomY therefore also counts as incomplete.
	 */
	public boolean isAnimationIncomplete() {
		if ((Math.abs((top.getY() + TOP_HEIGHT) - midy) > 0.0001f)
				&& (Math.abs((top.getY() + TOP_HEIGHT) - secondaryMidY) > 0.0001f)
				&& (Math.abs((top.getY()) - TOP_PADDING) > 0.0001f)) {
			return true;
		}
		return false;
	}

	/**
	 * Sends the top back to rest and the list below the bottom edge. With the queue closed, mid is
	 * also reset and the queue moved down.
	 */
	public void endAnimationOnDeviceUnlock() {
		translateViewOverTime(top, top.getY(), bottomY - top.getHeight());
		translateViewOverTime(listParent, listParent.getY(), bottomY
				+ BOTTOM_HEIGHT);
		if (isPlayQueueClose) {
			RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mid
					.getLayoutParams();
			lps.height = (int) (MID_HEIGHT);
			mid.setLayoutParams(lps);
			translateViewOverTime(playQueueParent, playQueueParent.getY(),
					bottomY + BOTTOM_HEIGHT);
		}
		if (isPushToRendererViewEnabled) {
			pushToPLayView.setAlpha(0f);
		}
	}

	/**
	 * True only when the top bar rests on bottomY.
	 */
	public boolean canAppliationBeClosed() {

		boolean retVal = false;
		if (Math.abs((top.getY() + TOP_HEIGHT) - bottomY) < 0.0001f) {
			retVal = true;
		}
		return retVal;
	}

	public boolean isPlayqueueOpen() {
		if (!isPlayQueueClose) {
			return true;
		}
		return false;
	}

	/**
	 * Whatever value is passed, a Timer thread sets permission to true two seconds later.
	 */
	public void setAnimationPermission(boolean animationPermission) {
		this.animationPermission = animationPermission;
		Timer t = new Timer();
		t.schedule(new TimerTask() {

			@Override
			public void run() {
				CustomAnimationListner.this.animationPermission = true;

			}
		}, 2000);

	}

	/**
	 * Without animation the top sits on bottomY at once. With animation the bottom panel starts
	 * flipped below its edge while the top slides to rest.
	 */
	private void setupInitialPositionOfView(boolean withAnimation) {
		top.setVisibility(View.VISIBLE);

		if (!withAnimation) {
			top.setY(bottomY - TOP_HEIGHT);
			bottom.setY(bottomY);

		} else {
			if (!isPivotSet) {
				bottom.setPivotX(bottom.getX() + bottom.getWidth() / 2);
				isPivotSet = true;
			}
			bottom.setRotationX(rotationAngle);
			bottom.setY(bottomY + BOTTOM_HEIGHT);
			translateViewOverTime(top, top.getY(), bottomY - top.getHeight());

		}
	}

	/**
	 * Drops the top bar and list by twice TOP_PADDING over 100 ms, then returns them to the raised
	 * position. With a padding of 50 that is a 100 px hop. Each animator runs the frame and end
	 * handlers of this class.
	 */
	public void executeHop() {

		ObjectAnimator startHopAnimator = ObjectAnimator.ofFloat(top, "Y",
				new float[] { top.getY() + TOP_PADDING * 2 });
		startHopAnimator.addListener(this);
		startHopAnimator.addUpdateListener(this);
		startHopAnimator.setDuration(HOP_ANIMATION_TIMING);

		ObjectAnimator listStartHop = ObjectAnimator.ofFloat(listParent, "Y",
				new float[] { listParent.getY() + TOP_PADDING * 2 });
		listStartHop.addListener(this);
		listStartHop.addUpdateListener(this);
		listStartHop.setDuration(HOP_ANIMATION_TIMING);

		final ObjectAnimator endHopAnimator = ObjectAnimator.ofFloat(top, "Y",
				new float[] { TOP_PADDING });
		endHopAnimator.addListener(this);
		endHopAnimator.addUpdateListener(this);
		endHopAnimator.setDuration(HOP_ANIMATION_TIMING);

		final ObjectAnimator listEndHop = ObjectAnimator
				.ofFloat(listParent, "Y", new float[] { TOP_PADDING
						+ TOP_HEIGHT });
		listEndHop.addListener(this);
		listEndHop.addUpdateListener(this);
		listEndHop.setDuration(HOP_ANIMATION_TIMING);

		// Blocks togglePlayQueue until the return set ends.
		isHopAnimationInProgress = true;

		AnimatorSet set = new AnimatorSet();
		set.playTogether(startHopAnimator, listStartHop);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The return half starts only after both drop animators finish.
				AnimatorSet returnSet = new AnimatorSet();
				returnSet.playTogether(endHopAnimator, listEndHop);
				returnSet.start();
				returnSet.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator returnAnimation) {

					}

					@Override
					public void onAnimationRepeat(Animator returnAnimation) {

					}

					@Override
					public void onAnimationEnd(Animator returnAnimation) {
						isHopAnimationInProgress = false;

					}

					@Override
					public void onAnimationCancel(Animator returnAnimation) {

					}
				});

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.start();

	}

	/**
	 * Lowers the raised stop by reducedHeight from the original padding, for example 50 - 20 = 30.
	 * Heights already computed from the old padding are not redone here.
	 */
	public void setReducedHeightLimit(int reducedHeight) {
		this.reducedHeight = reducedHeight;
		TOP_PADDING = innitial_top_padding - reducedHeight;

	}

	/**
	 * Closes an open queue without animation and tells the callback to restore the header.
	 */
	public void resetisPlayQueueOpen() {
		if (!isPlayQueueClose) {
			setPlayQueueClosed();
			iGenericFragmentCallBackListner.togglePlayQueueHeaderFragment(true);
		}
	}

	public void setTouchPermission(boolean isEnable) {
		this.animationPermission = isEnable;

	}

	/**
	 * Drives the same drag logic from a swipe on another view. The target Y is the finger's Y plus
	 * SWIPE_DISTANCE, not a delta: MID_HEIGHT 80 gives an offset of 160, so a finger at 900
	 * targets 1060.
	 */
	public void onSwipeUp(MotionEvent event) {
		if (animationPermission) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DownPT.y = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:

				if (iGenericFragmentCallBackListner.isAnimationComplete()) {
					currentPoint = new PointF(event.getX(), event.getY()
							+ SWIPE_DISTANCE);

					destinationY = currentPoint.y;

					onActionMove(event);
				}

				break;
			case MotionEvent.ACTION_UP:
				// On release the top rises only if its edge is more than one MID_HEIGHT above
				// bottomY. Otherwise the downward rules apply.
				if (top.getY() + TOP_HEIGHT < bottomY
						- (MID_HEIGHT )) {
					onActionUpWithUpwardMotion(event);
					initListViewScaling();				
				} else {
					onActionUpWithDownwardMotion(event);
				}
				break;

			default:
				break;
			}
		}
	}
}
