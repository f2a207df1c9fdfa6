package com.braranix.app11.customviewHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviews.CustomBrowseViewController;

import org.cytarex.logmanager.JLogger;

/**
 * Split Animation helper class - Handles split , remove split Animation
 */
public class BrowseListViewAnimationHelper {

    private static final String PACKAGE_NAME = "com.braranix.app11.customviewHelper";
    private static final String CLASS_NAME = "BrowseListViewAnimationHelper";

    private CustomBrowseViewController customBrowseViewController;
    private int screenHeight;
    /**
     * Duration in milliseconds shared by every animator in both the split and the reverse
     * animation.
     */
    private static final int ANIMATION_TIMING = 250;
    private static final int START_DELAY = 2;

    /**
     * screenHeight is the Y that the second-half snapshot slides off to and comes back from.
     */
    public BrowseListViewAnimationHelper(int screenHeight, CustomBrowseViewController browseListHelper) {
        this.screenHeight = screenHeight;
        this.customBrowseViewController = browseListHelper;
    }

    /**
     * Leaves the controller null; only the snapshot methods can be used, because both animation
     * end callbacks call the controller.
     */
    public BrowseListViewAnimationHelper() {

    }

    /**
     * Split animation of list
     * 
     * @param firstHalfImageView
     *            - First half of snap copy of visible list
     * @param secondHalfImageView
     *            - Second half of snap copy of visible list
     * @param animateToYposition
     *            - pass the Y position where animation needs to be performed
     * @param firstHalfHeight
     *            - pass the first half height
     * @param view
     *            - instance of view (parent layout)
     * @param drawable
     *            - selected row image (unused)
     * @param selectionHeight
     *            - Y position the list and its shade are moved to
     */

    public void splitAnimationForListView(final ImageView firstHalfImageView, ImageView secondHalfImageView,
            final float animateToYposition, int firstHalfHeight, final BrowseListHolder view, Drawable drawable,
            int selectionHeight) {

        AnimatorSet animSet = new AnimatorSet();
        // The transparent overlay blocks touches on the holder while the halves move;
        // onAnimationEnd hides it again.
        view.findViewById(R.id.transparent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lazy_list).setVisibility(View.VISIBLE);

        /* Set secondHalf Imageview */
        ObjectAnimator objectAnimatorSecondHalf = ObjectAnimator.ofFloat(secondHalfImageView, "Y", firstHalfHeight,
                screenHeight);
        objectAnimatorSecondHalf.setDuration(ANIMATION_TIMING);

        /* Set First Half Imageview */
        ObjectAnimator objectAnimatorImageHalf = ObjectAnimator.ofFloat(firstHalfImageView, "Y", 0,
                animateToYposition);
        objectAnimatorImageHalf.setDuration(ANIMATION_TIMING);

        ObjectAnimator listView = ObjectAnimator.ofFloat(view.findViewById(R.id.lazy_list), "Y", firstHalfHeight,
                selectionHeight);
        listView.setDuration(ANIMATION_TIMING);

        /* animate shader */
        ObjectAnimator shadeImageView = ObjectAnimator.ofFloat(view.findViewById(R.id.shadeofListView), "Y",
                firstHalfHeight, selectionHeight);
        shadeImageView.setDuration(ANIMATION_TIMING);

        /* Start animation */
        animSet.play(objectAnimatorImageHalf).with(objectAnimatorSecondHalf).with(shadeImageView).with(listView);

        animSet.setStartDelay(START_DELAY);
        animSet.start();

        // The listener is added after start; this works because the end callback only fires after
        // the start delay and duration have passed.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                JLogger.warn(PACKAGE_NAME, CLASS_NAME, "---- animation end listener called");
                view.findViewById(R.id.transparent).setVisibility(View.GONE);
                /* Reset Imageview visibility. */
                firstHalfImageView.setVisibility(View.INVISIBLE);
                /* call back to source object for next animation. */
                customBrowseViewController.splitAnimationCompletes();
            }

        });

    }

    /**
     * Animation - Removing list from half animation to calling parent Animation
     * 
     * @param firsthalfImageView
     *            - First half of snap copy of visible list
     * @param secondHalfImageView
     *            - Second half of snap copy of visible list
     * @param animateFromYposition
     *            - pass the Y position where animation needs to be performed
     * @param firstHalfBitmapHeight
     *            - pass the first half height
     * @param browselistHolder
     *            - instance of view (parent layout)
     */

    public void firsthalfReverseAnimation(final ImageView firsthalfImageView, final ImageView secondHalfImageView,
            float animateFromYposition, final int firstHalfBitmapHeight, final BrowseListHolder browselistHolder) {

        browselistHolder.findViewById(R.id.transparent).setVisibility(View.VISIBLE);
        ListView listView = (ListView) browselistHolder.findViewById(R.id.lazy_list);
        ImageView shades = (ImageView) browselistHolder.findViewById(R.id.shadeofListView);

        AnimatorSet animatorSet = new AnimatorSet();

        /* Over lapping first half image of list Animation */
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(firsthalfImageView, "Y", animateFromYposition, 0f);
        objectAnimator1.setDuration(ANIMATION_TIMING);

        /* Over lapping second half image of list Animation */
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(secondHalfImageView, "Y", screenHeight,
                firstHalfBitmapHeight);
        objectAnimator2.setDuration(ANIMATION_TIMING);

        /* Move the actual list view back to the first half height */
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(listView, "Y", listView.getY(), firstHalfBitmapHeight);
        objectAnimator3.setDuration(ANIMATION_TIMING);

        /* Move the shader of the list back to the first half height */
        ObjectAnimator shadelistView = ObjectAnimator.ofFloat(browselistHolder.findViewById(R.id.shadeofListView), "Y",
                shades.getY(), firstHalfBitmapHeight);
        shadelistView.setDuration(ANIMATION_TIMING);

        animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(shadelistView);

        // Starts after 10 ms, unlike the 2 ms START_DELAY used for the split.
        animatorSet.setStartDelay(10);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                browselistHolder.findViewById(R.id.transparent).setVisibility(View.GONE);
                /* call back to source object for next animation. */
                customBrowseViewController.removeView();

            }
        });

    }

    public Bitmap selectedListSnapshot(final View view) {
        Bitmap bitmap = null;
        // Asks for garbage collection before allocating a full-size bitmap copy of the view.
        System.gc();
        view.setDrawingCacheEnabled(true);
        Bitmap tempBitmap = view.getDrawingCache(true);
        if (tempBitmap != null) {
            // The drawing cache belongs to the view and is reused, so a copy is made; null is
            // returned when no cache could be built, for example for a view with no size.
            bitmap = Bitmap.createBitmap(tempBitmap);

        }

        return bitmap;

    }

    /**
     * Same steps as selectedListSnapshot; the drawing cache stays enabled on the view after the
     * call.
     */
    public Bitmap snapShotListView(final View view) {
        Bitmap bitmap = null;
        System.gc();
        view.setDrawingCacheEnabled(true);
        Bitmap tempBitmap = view.getDrawingCache(true);
        if (tempBitmap != null) {
            bitmap = Bitmap.createBitmap(tempBitmap);

        }

        return bitmap;

    }

}
