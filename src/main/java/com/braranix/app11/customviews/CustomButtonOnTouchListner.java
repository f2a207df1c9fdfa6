/*
 * Lets a list row slide horizontally to uncover buttons underneath it, delete itself with an
 * animation, or switch to drag mode after a long press. A constructor finds the row's sliding top
 * layer and lower-layer buttons, then registers itself as that layer's touch listener. onTouch
 * records the press on ACTION_DOWN, moves or pins the layer on ACTION_MOVE, and settles it on
 * ACTION_UP or ACTION_CANCEL. In DELETE mode, settling may run a chain of three animations that
 * ends by reporting the deletion to the controller. The adapter callbacks decide which rows may
 * slide and may be clicked, and setListLazyListData must be called before the first touch.
 */
package com.braranix.app11.customviews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.ICustomAdapterCallbackInterface;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListData;
import org.braranix.utilities.ItemType;

/**
 * Each instance serves one row view and one adapter position. Gesture state such as downPT,
 * distance, startTime and the auto-delete flag carries over from one touch phase to the next.
 */
@SuppressLint("NewApi")
public class CustomButtonOnTouchListner implements View.OnTouchListener {
    /**
     * Root view of the row; the drag layer and lower-layer buttons are looked up inside it, and it
     * is the view that flies out when the row is deleted.
     */
    private View convertView;
    private RelativeLayout dragView;
    private MODE mode;
    private int position;
    /**
     * Container of the lower-layer buttons, revealed when the top layer slides left.
     */
    private RelativeLayout lowerlayout;
    /**
     * The view that received the current touch, set at the start of each onTouch call; the
     * listener is registered on the drag layer, so this is normally the same view as dragView.
     */
    private RelativeLayout localButton;
    private ICustomAdapterCallbackInterface adapter;
    /**
     * Signed horizontal offset worked out on ACTION_MOVE; negative values mean a slide to the
     * left. It is not recalculated on ACTION_DOWN.
     */
    private float distance;
    private PointF downPT = new PointF(); // Record Mouse Position When Pressed
    // Down
    private PointF currentPoint; // Current touch position
    /**
     * 4 dp converted to pixels, the smallest leftward move that counts as a slide; at a density of
     * 2.0 it is 8 px.
     */
    private float limitingValurForSlide;
    private int dragLayerId;
    private boolean allowShuffling;
    private ListView lazyLoadingList;
    private static final int VIBRATE_TIMING = 50;
    private int lowerLayerButtonPQResource;
    private int lowerLayerButtonDeezerResource;
    private ImageButton lowerButton;
    private ImageButton lowerButtonDeezer;
    public enum MODE {
        ADD, DELETE
    }
    // Deezer State Changer For Lower Layer Buttons
    public enum DEEZERMODE {
        DEEZER_DELETE, DEEZER_ADD
    }
    private static final int ANIMATION_TIMING = 250;
    private static final int HALF_ANIMATION_TIMING = 125;
    private Timer localTimer;
    /**
     * Static, so every instance shares it; each constructor overwrites it with the system
     * long-press timeout before any timer can use it.
     */
    private static int mLongTouchDuration = 1300;
    /**
     * Tolerance for treating the drag layer's float X as zero, that is, at rest.
     */
    private static final float ACCURACY_LEVEL = 0.0001f;

    private long startTime, endTime = 0;
    /**
     * Whether this gesture may slide the row. It is overwritten on every ACTION_DOWN with the
     * adapter's slide permission for this position.
     */
    private boolean takeTouch = true;
    private boolean isDeletable;
    private View viewDivider;
    private ICustomSlideButtonListener controller;
    private List<LazyListData> listLazyListData;
    /**
     * Set in DELETE mode once the layer has been dragged past about 44 to 45 percent of its width;
     * if auto delete is allowed, settling then removes the row. It is cleared on each ACTION_DOWN.
     */
    private boolean innitiateAutoDelete = false;
    private boolean allowClick = true;
    /**
     * Set on the first ACTION_UP and never cleared afterwards, so moveSlidelayer asks the adapter
     * to reset the view only during the first gesture.
     */
    private boolean isResetCalled = false;
    private Context ctx;
    private boolean allowAutoDelete = true;
    private float innitialYPositon;
    private final String TAG = "CustomButtonOnTouchListner";
    private boolean mIsDownPress = false;
    /**
     * Makes closeAllSlides run at most once per gesture; it is cleared on DOWN, UP and CANCEL.
     */
    private boolean mIsResetCalled = false;
    private final String PACKAGE_NAME = "com.braranix.app11.customviews";
    private final String CLASS_NAME = "CustomButtonOnTouchListner";

    /**
     * Full constructor, used for rows with a secondary button pair: initDeezer requires the row to
     * contain lowerLayerBg with all three lower buttons. A secondary resource of -1 selects the
     * single-button layout.
     */
    public CustomButtonOnTouchListner(View view, MODE mode, int position,
                                      ICustomAdapterCallbackInterface bindView,
                                      ICustomSlideButtonListener controller, int dragLayerID,
                                      boolean allowShuffeling, ListView lazyLoadingList,
                                      int lowerLayerButtonResource, int lowerLayerButtonDeezerResource, Context ctx, boolean allowAutoDelete, boolean isDeletable) {
        this.convertView = view;
        this.mode = mode;
        this.adapter = bindView;
        this.position = position;
        this.controller = controller;
        this.dragLayerId = dragLayerID;
        this.allowShuffling = allowShuffeling;
        this.lazyLoadingList = lazyLoadingList;
        this.lowerLayerButtonPQResource = lowerLayerButtonResource;
        this.lowerLayerButtonDeezerResource = lowerLayerButtonDeezerResource;
        this.ctx = ctx;
        this.allowAutoDelete = allowAutoDelete;
        this.isDeletable = isDeletable;
        // Turns 4 dp into pixels for this display, so the slide threshold has the same physical
        // size on every density.
        this.limitingValurForSlide = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, ctx.getResources()
                        .getDisplayMetrics());

        initDeezer();
        mLongTouchDuration = ViewConfiguration.getLongPressTimeout();
    }

    /**
     * Constructor for rows with a single lower button: the secondary resource is fixed at 0 and
     * init() is used, which also tolerates a row without lowerLayerBg.
     */
    public CustomButtonOnTouchListner(View view, MODE mode, int position,
                                      ICustomAdapterCallbackInterface bindView,
                                      ICustomSlideButtonListener controller, int dragLayerID,
                                      boolean allowShuffeling, ListView lazyLoadingList,
                                      int lowerLayerButtonResource, Context ctx, boolean allowAutoDelete) {
        this.convertView = view;
        this.mode = mode;
        this.adapter = bindView;
        this.position = position;
        this.controller = controller;
        this.dragLayerId = dragLayerID;
        this.allowShuffling = allowShuffeling;
        this.lazyLoadingList = lazyLoadingList;
        this.lowerLayerButtonPQResource = lowerLayerButtonResource;
        this.lowerLayerButtonDeezerResource = 0;
        this.ctx = ctx;
        this.allowAutoDelete = allowAutoDelete;
        this.limitingValurForSlide = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, ctx.getResources()
                        .getDisplayMetrics());

        init();
        mLongTouchDuration = ViewConfiguration.getLongPressTimeout();

    }

    /**
     * Must be set before the first touch: ACTION_DOWN calls size() on this list, and the
     * lower-button handlers and delete completion index into it by position.
     */
    public void setListLazyListData(List<LazyListData> listLazyListData) {
        this.listLazyListData = listLazyListData;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        localButton = (RelativeLayout) v;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.onBrowseViewCellTouched("", false);
                if(position < listLazyListData.size() && listLazyListData.get(position).getItemType() == ItemType.PADDING_VIEW && mode != MODE.DELETE) {
                    takeTouch = false;
                }
                allowClick = true;
                // Resets the per-gesture state and records where and when the touch began, before
                // the permission checks below use it.
                initDownAction(event);
                mIsDownPress = true;
                // The adapter decides whether this row may slide; its answer replaces any value
                // set above.
                takeTouch = adapter.getSlidePermission(position);
                if (mode == MODE.DELETE) {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DOWN mIsLongPress:" + mIsDownPress + " POS:" + position);
                    if (takeTouch) {
                        // Claims the slide for this position until ACTION_UP, ACTION_CANCEL, a
                        // finished DELETE-mode animation or a successful long press gives it back
                        // through setSlidePermission(true).
                        adapter.setSlidePermission(false, position);
                        if (allowShuffling && mode == MODE.DELETE) {
                            cancelTimers();
                            // Any earlier timer is cancelled first, so at most one long-press
                            // timer is pending for this listener.
                            initTimerForLongTouch(event);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // get(position) is not bounds-checked here, so an out-of-range position is caught
                // and the move is still processed.
                try {
                    if(listLazyListData.get(position).getItemType() == ItemType.PADDING_VIEW && mode != MODE.DELETE) {
                        takeTouch = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentPoint = new PointF(event.getX(), event.getY());

                if (takeTouch) {
                    if (!mIsResetCalled) {
                        adapter.closeAllSlides(position);
                        mIsResetCalled = true;
                    }
                    adapter.setclickPermission(false);
                    // Current X shifted by how far the finger has moved from the press point.
                    // Example: width 400, X 0, press at x=300, finger now at x=250 gives a
                    // distance of -50, which lies between -160 (40 percent) and -8 (the
                    // threshold), so the layer follows the finger.
                    distance = localButton.getX()
                            - (downPT.x - currentPoint.x);
                    // Rightward moves (distance at or above 0) and moves smaller than the
                    // threshold change nothing.
                    if (distance > -(localButton.getWidth() * .4)
                            && distance < 0
                            && distance < -limitingValurForSlide) {
                        Log.i("CustomButtonOnTouchListner","SLIDING");
                        // DRAGGING
                        moveSlidelayer();

                    } else if (distance < -(localButton.getWidth() * .4)) {
                        // AUTO SLIDE
                        Log.i("CustomButtonOnTouchListner","AUTO SLIDE");
                        autoMoveSlideLayer();
                    }

                }
                if (mode == MODE.DELETE) {
                    // With a width of 400, a layer at X of -176 or further left marks the row for
                    // auto delete when the gesture settles.
                    if (localButton.getX() <= -(localButton.getWidth() * .44)
                            && !innitiateAutoDelete) {
                        innitiateAutoDelete = true;
                    }

                }
                if (viewDivider != null) {
                    viewDivider.bringToFront();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The finger is up, so a pending long press must not fire after the release.
                cancelTimers();

                // allow the next move to close the other slides again
                mIsResetCalled = false;

                // A touch that left the layer at rest highlights the row through the adapter.
                if (Math.abs(dragView.getX()) < ACCURACY_LEVEL && takeTouch) {
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "UP:" + takeTouch);
                    adapter.setSelector(dragView);
                }
                adapter.setSlidePermission(true, position);
                mIsDownPress = false;
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " UP mIsLongPress:" + mIsDownPress + " POS:" + position);
                // Lets the parent list intercept touches again, after a slide had blocked it.
                localButton.requestDisallowInterceptTouchEvent(false);

                endTime = System.currentTimeMillis();

                isResetCalled = true;
                // Undoes the hardware layer set up on ACTION_DOWN.
                dragView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // A press held longer than 500 ms whose last distance is below 10 percent of the
                // width (any leftward value qualifies, since it is negative) settles without an
                // item click. Shorter presses may produce a click.
                if ((endTime - startTime) > 500
                        && distance < (dragView.getWidth() * .1)) {

                    slideViewExcludingClick();
                } else {

                    slideViewIncludingClick();
                }
                manageDividerOnActionUp();
                break;
            // Sent when the parent takes over the gesture, for example to scroll the list; the
            // slide is settled and its permission restored.
            case MotionEvent.ACTION_CANCEL:
                mIsResetCalled = false;
                cancelTimers();
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " CANCEL mIsLongPress:" + mIsDownPress + " POS:" + position);
                onSlideActionCanceled();
                adapter.setSlidePermission(true, position);
                break;
            default:
                // Covers any other action code by snapping the layer: less than 40 percent open
                // animates it shut, otherwise it is pinned at 45 percent open (-180 for a width of
                // 400).
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " DEFAULT mIsLongPress:" + mIsDownPress + " POS:" + position);
                if (localButton.getX() > -(localButton.getWidth() * .4)) {
                    linearTranslateAnimation(localButton, 0);
                } else {
                    localButton.setX((float) -(localButton.getWidth() * .45));
                }
                mIsDownPress = false;
                break;
        }
        return true;
    }

    /**
     * Stops the pending long-press timer, if any, and clears the field so the next gesture starts
     * a new one.
     */
    private void cancelTimers() {

        if (localTimer != null) {
            localTimer.cancel();
            localTimer = null;
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "mIsLongPress - TIMER CANCELLED POS:" + position);
        }
    }

    private void manageDividerOnActionUp() {
        if (viewDivider != null) {
            viewDivider.bringToFront();
        }

    }

    /**
     * onSlideActionCanceled: its called when cancel action is called, we reset
     * the positions of slide layer
     */
    private void onSlideActionCanceled() {
        mIsDownPress = false;
        dragView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        endTime = System.currentTimeMillis();

        if (mode == MODE.ADD) {
            if (localButton.getX() > -(localButton.getWidth() * .4)) {
                linearTranslateAnimation(localButton, 0);
            } else {
                localButton.setX((float) -(localButton.getWidth() * .45));
            }
        } else if (mode == MODE.DELETE) {
            if (localButton.getX() > -(localButton.getWidth() * .4)) {
                linearTranslateAnimation(localButton, 0);
                if (innitiateAutoDelete && allowAutoDelete) {
                    removeButtonWithAnimation();
                }
            } else {
                localButton.setX((float) -(localButton.getWidth() * .45));
            }

            // Only holds after the else branch above has pinned the layer at exactly -45 percent;
            // animateTo 0 does not change getX() right away, so that branch does not reach this
            // check.
            if (localButton.getX() <= -(localButton.getWidth() * .45) && allowAutoDelete) {
                removeButtonWithAnimation();
            }
        }
    }

    /**
     * slideViewIncludingClick: it is called when the layer is to be slide with
     * click
     */
    private void slideViewIncludingClick() {
        // A layer still within the threshold of rest counts as a tap: it is animated shut and the
        // list receives an item click.
        if (dragView.getX() > -limitingValurForSlide) {
            linearTranslateAnimation(dragView, 0);
            // Converts the adapter position to a child index among the visible rows; with position
            // 12 and first visible 10 this gives child 2. If the row has scrolled away, the child
            // is null and no click happens.
            int index = position - lazyLoadingList.getFirstVisiblePosition();
            if (lazyLoadingList.getChildAt(index) != null) {
                allowClick = true;
                // Re-enables clicks in the adapter, because ACTION_MOVE turned them off, before
                // the click is delivered.
                setClickPermission();
                lazyLoadingList.performItemClick(
                        lazyLoadingList.getChildAt(index), position,
                        lazyLoadingList.getItemIdAtPosition(position));

            }

        } else {
            if (mode == MODE.ADD) {
                if (localButton.getX() > -(localButton.getWidth() * .4)) {
                    linearTranslateAnimation(localButton, 0);
                } else {
                    localButton.setX((float) -(localButton.getWidth() * .45));
                }
            } else if (mode == MODE.DELETE) {
                if (localButton.getX() > -(localButton.getWidth() * .4)) {
                    linearTranslateAnimation(localButton, 0);
                    if (innitiateAutoDelete && allowAutoDelete) {
                        removeButtonWithAnimation();
                    }
                } else {
                    // In DELETE mode, a layer pinned fully open is removed straight away if auto
                    // delete is allowed.
                    localButton.setX((float) -(localButton.getWidth() * .45));
                    if (allowAutoDelete) {
                    removeButtonWithAnimation();
                    }
                }
            }
            if (mode == MODE.ADD) {
                // In ADD mode, the selection highlight of every row is cleared after a slide.
                adapter.resetAllViewSelector();
            }

        }

    }

    /**
     * slideViewExcludingClick: it is called when the layer is to be slide
     * without click
     */
    private void slideViewExcludingClick() {
        if (localButton.getX() > -(localButton.getWidth() * .4)) {
            linearTranslateAnimation(localButton, 0);
            if (innitiateAutoDelete && allowAutoDelete) {
                removeButtonWithAnimation();
            }
        } else {
            localButton.setX((float) -(localButton.getWidth() * .45));
            if (mode == MODE.DELETE && allowAutoDelete) {
                removeButtonWithAnimation();
            }
        }
    }

    /**
     * initDownAction: it contains the minimum achievable details required:
     * - touched view that have been slide - start time when the touch have
     * begin
     *
     * @param event
     */
    private void initDownAction(MotionEvent event) {

        // reset so the next move closes the other slides once
        mIsResetCalled = false;
        innitiateAutoDelete = false;
        innitialYPositon = event.getRawY();
        // Uses a hardware layer for smoother moves while the finger is down; ACTION_UP and
        // ACTION_CANCEL switch back to software.
        dragView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        downPT = new PointF(event.getX(), event.getY());
        currentPoint = downPT;
        startTime = System.currentTimeMillis();

    }

    /**
     * In ADD mode this pins the layer at 45 percent open. In DELETE mode it follows the finger
     * down to that limit, then pins it and marks the row for auto delete. With width 400, a
     * distance of -170 sets X to -170, while -200 sets X to -180 and raises the flag.
     */
    private void autoMoveSlideLayer() {

        if (mode != MODE.DELETE) {
            localButton.setX((float) -(localButton.getWidth() * .45));
        } else {
            if (distance >= -(localButton.getWidth() * .45)) {
                localButton.setX(distance);
                if (localTimer != null) {
                    localTimer.cancel();
                }
            } else {
                localButton.setX((float) -(localButton.getWidth() * .45));
                innitiateAutoDelete = true;

            }
            // Stops the parent list from intercepting, so the horizontal drag is not taken over as
            // a scroll.
            localButton.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * moveSlidelayer: it is called when the slide layer is been in process to
     * be slide
     */
    private void moveSlidelayer() {

        Log.i("CustomButtonOnTouchListner","IN  SLIDE");
        // The layer follows the finger; blocking parent interception keeps the list from
        // cancelling the slide.
        localButton.setX(distance);
        localButton.requestDisallowInterceptTouchEvent(true);

        // A horizontal slide rules out a long press, so the pending timer is dropped.
        if (localTimer != null) {
            localTimer.cancel();
            localTimer = null;
        }
        if (!isResetCalled) {
            adapter.resetView(dragView);
        }
        // Draws the layer above its siblings, so the lower buttons stay underneath while it moves.
        dragView.bringToFront();
    }

    /**
     * initTimerForLongTouch: initiate the timer if this timer executes before
     * Action up then the allow shuffling state will be invoked
     *
     * @param event
     */
    private void initTimerForLongTouch(final MotionEvent event) {
        // java.util.Timer runs the task on its own background thread. View state is only read
        // there, and every change is posted to the row's main-thread Handler.
        localTimer = new Timer();
        localTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " TIMER mIsLongPress:" + mIsDownPress + " POS:" + position);
                // Vertical tolerance for the long press: raw Y movement must stay within 10
                // percent of the row height, for example 12 px on a 120 px row.
                int yDelta = (int) Math.abs(innitialYPositon - event.getRawY());
                int yThreshold = (int) (convertView.getHeight() * 0.1);
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "mIsLongPress: " + dragView.getX() + " == " + -(dragView.getWidth() * 0.1) + "   " + dragView.getWidth());

                // The layer must still be less than 10 percent open, for example right of -40 for
                // a width of 400, or the press is treated as a slide.
                if ((dragView.getX() > -(convertView.getWidth() * 0.1)) && (yDelta <= yThreshold)) {

                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "mIsLongPress: inside case");
                    convertView.getHandler().post(new Runnable() {

                        @Override
                        public void run() {

                            // Checked again on the main thread, because the finger may have lifted
                            // between the timer firing and the post running.
                            if (mIsDownPress) {
                                // Switches to drag mode: slide permission is returned, clicks are
                                // blocked, the layer is reset and the parent may intercept again,
                                // so the list can take over the drag.
                                adapter.setSlidePermission(true, position);
                                allowClick = false;
                                setClickPermission();
                                dragView.setX(0);
                                localButton.requestDisallowInterceptTouchEvent(false);
                                vibrateOnDragModeChanged();
                                changeVisibilityOfLowerLayer();
                                // Highlights the row by its index among the visible children, not
                                // by adapter position.
                                adapter.setSelectorforPosition((position - lazyLoadingList
                                        .getFirstVisiblePosition()));

                                adapter.toggleDragHandleState();
                                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " mIsLongPress:" + mIsDownPress + " LONG_PRESS_SUCCESS POS:" + position);
                            }

                        }
                    });
                }
            }
        }, mLongTouchDuration);
    }

    /**
     * linearTranslateAnimation: it is called when the translate animation is to be
     * implemented
     *
     * @param localView
     * @param value
     */
    private void linearTranslateAnimation(View localView, float value) {
        if (localView != null) {
            ObjectAnimator flyAnimation = ObjectAnimator.ofFloat(localView, "translationX", new float[]{localView.getX(), value});
            flyAnimation.setDuration(ANIMATION_TIMING);
            flyAnimation.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator arg0) {

                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                /**
                 * onAnimationEnd: in delete mode the slide permission is
                 * restored once the slide animation completes
                 */
                @Override
                public void onAnimationEnd(Animator arg0) {
                    // In DELETE mode the row gets its slide permission back once it has settled,
                    // ending the claim made on ACTION_DOWN.
                    if (mode == MODE.DELETE) {
                        changeVisibilityOfLowerLayer();
                        adapter.setSlidePermission(true, position);
                    }

                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
            flyAnimation.start();
        }
    }

    /**
     * removeButtonWithAnimation: it is called for delete functionality
     */
    private void removeButtonWithAnimation() {
        ObjectAnimator flyAnimation = ObjectAnimator.ofFloat(localButton, "translationX", new float[]{
                localButton.getX(), 0});
        flyAnimation.setDuration(HALF_ANIMATION_TIMING);
        flyAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                    slideButtonOutOfList();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        flyAnimation.start();

    }

    /**
     * Single-button setup: only lowerButton is shown, with the play-queue resource. Its empty tag
     * sends a click to onAddToPlayQueueSelected. If lowerLayerBg exists, it must contain all three
     * buttons.
     */
    private void init() {
        dragView = (RelativeLayout) convertView
                .findViewById(this.dragLayerId);
        dragView.setX((float) 0);
        // Registers this instance on the drag layer, so onTouch gets that layer's events.
        dragView.setOnTouchListener(this);

        lowerlayout = (RelativeLayout) convertView
                .findViewById(R.id.lowerLayerBg);
        if (lowerlayout != null) {

            lowerButton = (ImageButton) lowerlayout
                    .findViewById(R.id.lowerButton);
            ImageButton lowerButtonDeezer = (ImageButton) lowerlayout.findViewById(R.id.lowerButtonDeezer);
            lowerButtonDeezer.setVisibility(View.GONE);
            ImageButton lowerButtonDeezerPQ = (ImageButton) lowerlayout.findViewById(R.id.lowerButtonDeezerPQ);
            lowerButtonDeezerPQ.setVisibility(View.GONE);
            lowerButton.setImageResource(lowerLayerButtonPQResource);
            lowerButton.setVisibility(View.VISIBLE);
            lowerButton.setTag("");
            lowerButton.setOnClickListener(new LowerbuttonClickListner());

        }

        viewDivider = convertView.findViewById(R.id.listCellDivide);
    }

    /**
     * Setup for the secondary layout. With a secondary resource of -1, one button is shown and
     * tagged for delete or add according to isDeletable. Otherwise the tagged secondary button and
     * a play-queue button are shown and lowerButton is hidden.
     */
    private void initDeezer() {
        dragView = (RelativeLayout) convertView
                .findViewById(this.dragLayerId);
        dragView.setX((float) 0);
        dragView.setOnTouchListener(this);
        lowerlayout = (RelativeLayout) convertView
                .findViewById(R.id.lowerLayerBg);
        lowerButton = (ImageButton) lowerlayout
                .findViewById(R.id.lowerButton);
        lowerButtonDeezer = (ImageButton) lowerlayout.findViewById(R.id.lowerButtonDeezer);
        ImageButton lowerButtonDeezerPQ = (ImageButton) lowerlayout.findViewById(R.id.lowerButtonDeezerPQ);
        if (lowerLayerButtonDeezerResource == -1) {
            lowerButton.setVisibility(View.VISIBLE);
            lowerButtonDeezer.setVisibility(View.GONE);
            lowerButtonDeezerPQ.setVisibility(View.GONE);
            lowerButton.setImageResource(lowerLayerButtonPQResource);
            lowerButton.setOnClickListener(new LowerbuttonClickListner());
            if (isDeletable)
                lowerButton.setTag(DEEZERMODE.DEEZER_DELETE);
            else
                lowerButton.setTag(DEEZERMODE.DEEZER_ADD);

        } else {
            lowerButton.setVisibility(View.GONE);
            lowerButtonDeezer.setImageResource(lowerLayerButtonDeezerResource);
            lowerButtonDeezer.setVisibility(View.VISIBLE);
            if (isDeletable)
                lowerButtonDeezer.setTag(DEEZERMODE.DEEZER_DELETE);
            else
                lowerButtonDeezer.setTag(DEEZERMODE.DEEZER_ADD);
            lowerButtonDeezer.setOnClickListener(new LowerbuttonClickListner());
            lowerButtonDeezerPQ.setImageResource(lowerLayerButtonPQResource);
            lowerButtonDeezerPQ.setVisibility(View.VISIBLE);
            lowerButtonDeezerPQ.setOnClickListener(new LowerbuttonClickListner());
        }
        viewDivider = convertView.findViewById(R.id.listCellDivide);
    }

    private class LowerbuttonClickListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // In DELETE mode without auto delete, any lower button confirms the removal and starts
            // the delete animation; the button id is not checked.
            if (!allowAutoDelete && mode == MODE.DELETE)
            {
                removeButtonWithAnimation();
            }
            else
            {
                switch (v.getId()) {
                    case R.id.lowerButton:
                        // A delete tag reports the deletion directly on the calling thread. Any
                        // other tag first closes the layer, then runs the add action on a new
                        // thread.
                        if (lowerButton.getTag().equals(DEEZERMODE.DEEZER_DELETE)) {
                            controller.onDeletedButtonClicked(listLazyListData.get(position), position, convertView);
                        } else {
                            linearTranslateAnimation(localButton, 0);
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // An add tag adds to favorites. Any other value, including the
                                    // empty tag set by init(), adds to the play queue.
                                    if (lowerButton.getTag().equals(DEEZERMODE.DEEZER_ADD)) {
                                        controller.onAddToDeezerFavorite(listLazyListData.get(position));
                                    } else {
                                        controller.onAddToPlayQueueSelected(listLazyListData.get(position));
                                    }
                                }
                            }, "CustomButtonOnTouchListenerThread").start();
                        }

                        break;
                    case R.id.lowerButtonDeezerPQ:
                        linearTranslateAnimation(localButton, 0);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // The controller call runs off the main thread, so position and
                                // the list are read when the thread runs, not at click time.
                                controller.onAddToPlayQueueSelected(listLazyListData.get(position));
                            }
                        }, "CustomButtonOnTouchListenerThread").start();

                        break;
                    case R.id.lowerButtonDeezer:
                        if (lowerButtonDeezer.getTag().equals(DEEZERMODE.DEEZER_DELETE)) {
                            controller.onDeletedButtonClicked(listLazyListData.get(position), position, convertView);
                        } else {
                            linearTranslateAnimation(localButton, 0);
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    controller.onAddToDeezerFavorite(listLazyListData.get(position));
                                }
                            }, "CustomButtonOnTouchListenerThread").start();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rebinds this listener to a recycled row. Views are only looked up again when the position
     * changes, and lowerLayerBg must then exist. With the drag handle shown, the layer is not
     * given this listener.
     */
    public void setPosition(int position, View localconvertView, ListView lazyList, boolean isDragHandleShown) {
        convertView = localconvertView;
        lazyLoadingList = lazyList;
        if (this.position != position) {
            this.position = position;

            dragView = (RelativeLayout) localconvertView
                    .findViewById(this.dragLayerId);
            dragView.setX((float) 0);
            if (!isDragHandleShown)
                dragView.setOnTouchListener(this);
            lowerlayout = (RelativeLayout) localconvertView
                    .findViewById(R.id.lowerLayerBg);

            lowerButton = (ImageButton) lowerlayout
                    .findViewById(R.id.lowerButton);
            lowerButton.setImageResource(lowerLayerButtonPQResource);
            lowerButton.setOnClickListener(new LowerbuttonClickListner());
        }
    }

    /**
     * Turns sliding off while the drag handle is visible. The next ACTION_DOWN recomputes
     * takeTouch from the adapter.
     */
    public void setdragHandleVisibilityStatus(boolean draghandleIsShown) {
        takeTouch = !draghandleIsShown;
    }

    private void changeVisibilityOfLowerLayer() {

    }

    /**
     * vibrateOnDragModeChanged: Vibrate the view on haptic
     */
    private void vibrateOnDragModeChanged() {
        // Requires the vibrate permission. The duration of 50 ms is given as a plain long.
        Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(VIBRATE_TIMING);

    }

    /**
     * Passes allowClick to the adapter, which gates the list's item clicks.
     */
    public void setClickPermission() {
        adapter.setclickPermission(allowClick);

    }

    /**
     * finishDeleteAnimation: when the animation of auto delete completes we
     * notify the activity that delete button state
     */
    private void finishDeleteAnimation() {
        convertView.setVisibility(View.VISIBLE);
        convertView.setX(0);
        localButton.setX(0);
        convertView.setAlpha(1);
        convertView.clearAnimation();

        if (position >= 0 && position < listLazyListData.size()) {
            controller.onDeleteSelected(listLazyListData.get(position));
        }
        adapter.setSlidePermission(true, position);
        takeTouch = true;

    }

    /**
     * slideButtonOutOfList: it is called when auto delete is issued, the
     * listener is responded once the animation ends
     */
    private void slideButtonOutOfList() {
        // Moves the whole row to 1.2 times its width, for example 480 px for a 400 px row, so it
        // leaves the screen fully before finishDeleteAnimation runs.
        ObjectAnimator flyAnimation = ObjectAnimator.ofFloat(convertView, "translationX", new float[]{
                convertView.getX(), (float) (convertView.getWidth() + (convertView.getWidth() * 0.2))});
        flyAnimation.setDuration(HALF_ANIMATION_TIMING);
        flyAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                finishDeleteAnimation();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        flyAnimation.start();

    }

    /**
     * resetSlides: call to reset the slides
     */
    public void resetSlides() {
        if (localButton == null) {
            localButton = (RelativeLayout) convertView.findViewById(dragLayerId);
        }
        float x = localButton.getX();
        if (localButton.getX() < 0) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RESET:" + position + " X:" + x);
            linearTranslateAnimation(localButton, 0);
        }
    }

    private class ScaleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    public void setAllowAutoDelete(boolean allowAutoDelete) {
        this.allowAutoDelete = allowAutoDelete;
    }

    /**
     * Closes the drag layer instantly, without animation, if it has been found.
     */
    public void resetSlidePosition() {

        if (dragView != null)

            dragView.setX((float) 0);

    }

    /**
     * Re-runs the single-button setup whichever constructor created this listener, so a row built
     * by the full constructor loses its secondary buttons.
     */
    public void resetTouch() {
        init();
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "resetTouch:" + position);
    }

    /**
     * Starts the delete chain from outside a gesture after rebinding to the given row. localButton
     * must already be set by an earlier touch, since the first animation targets it.
     */
    public void onItemDeleted(int itemPosition, View view) {
        convertView = view;
        position = itemPosition;
        adapter.closeAllSlides(position);
        removeButtonWithAnimation();
    }

}
