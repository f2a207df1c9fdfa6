/*
 * Animates album art: an endless pan of an image view over the area given at construction, and 700
 * ms alpha cross fades between two image views. Pans are tracked per view, so starting a new pan
 * on a view cancels its old one. The tune-in methods share a flag: crossFadeAnimationForTuneIn
 * sets it, and while it is set a fade-out from animationWithResetImageViewsForTuneIn leaves its
 * view untouched at the end; setisCrossFadeAnimationForTuneInStarted clears it. The general cross
 * fade also sizes the incoming view to the bitmap height and shows the black overlay, and the
 * reset fade hides it.
 */
package com.braranix.app11.customviewHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import org.cytarex.logmanager.JLogger;

/**
 * This class pans the album art work back and forth endlessly and cross fades
 * between album art images.
 */
public class NowPlayingAnimationHelper {

    /**
     * Set by crossFadeAnimationForTuneIn, cleared only by setisCrossFadeAnimationForTuneInStarted,
     * and read when a tune-in fade-out ends.
     */
    private boolean isCrossFadeAnimationForTuneInStarted;

    /**
     * The pan animation currently running on each view, so a new pan replaces the old one.
     */
    private final Map<View, AnimatorSet> panAnimations = new WeakHashMap<View, AnimatorSet>();

    /**
     * Width and height of the area the art pans across; the pan start offsets are computed from
     * them.
     */
    private int width;

    private int height;

    private static final String CLASS_NAME = "NowPlayingAnimationHelper";

    private static final String PACKAGE_NAME = "com.braranix.app11.customviewHelper";

    private static final int CROSSFADE_ANIMATION_DURATION = 700;

    /**
     * The X and Y legs have different periods, so they turn back at different times and the art
     * moves along a changing path.
     */
    private static final int ALBUMART_X_DURATION = 25000;

    private static final int ALBUMART_Y_DURATION = 40000;

    public NowPlayingAnimationHelper(int mWidth, int mHeight) {
        width = mWidth;
        height = mHeight;
    }

    public void translateAlbumArtWork(final ImageView albumArtWorkImage, Bitmap albumArtBitmap) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "AlbumArtImageView width " + albumArtBitmap.getWidth()
                + "AlbumArt Height" + albumArtBitmap.getHeight());

        // Cancels the running pan on this view so two endless animators never drive its X and Y at
        // once.
        AnimatorSet previous = panAnimations.get(albumArtWorkImage);
        if (previous != null) {
            previous.cancel();
        }
        AnimatorSet anim = new AnimatorSet();
        panAnimations.put(albumArtWorkImage, anim);

        // X runs from area width minus bitmap width to 0 and back; with a 1080 wide area and a
        // 1400 wide bitmap it goes from -320 to 0.
        ObjectAnimator duration1 = ObjectAnimator.ofFloat(albumArtWorkImage, "X", width - albumArtBitmap.getWidth(),
                0);
        duration1.setDuration(ALBUMART_X_DURATION);
        duration1.setRepeatMode(ObjectAnimator.REVERSE);
        duration1.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator duration2 = ObjectAnimator.ofFloat(albumArtWorkImage, "Y",
                height - albumArtBitmap.getHeight(), 0);
        duration2.setDuration(ALBUMART_Y_DURATION);
        duration2.setRepeatMode(ObjectAnimator.REVERSE);
        duration2.setRepeatCount(ObjectAnimator.INFINITE);

        anim.playTogether(duration1, duration2);
        // Runs forever until the next pan on the same view replaces it.
        anim.start();

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Moving ");
    }

    public void crossFadeAnimation(final ImageView imageViewToFadeOut, final ImageView imageViewToFadeIn,
            Bitmap albumArtBitmap, View viewBlackOverlay) {
        ObjectAnimator animationForOldImage = ObjectAnimator
                .ofFloat(imageViewToFadeOut, "alpha", 1, 0);

        animationForOldImage.setDuration(CROSSFADE_ANIMATION_DURATION);
        animationForOldImage.start();
        // Adding the listener right after start still catches the end, because the animation ends
        // on a later frame.
        animationForOldImage.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the faded view is emptied, hidden and its height set back to fill
                // parent, undoing the height setImageViewHeight gave it as an incoming view.
                imageViewToFadeOut.setImageBitmap(null);
                imageViewToFadeOut.setVisibility(View.GONE);
                resetImageView(imageViewToFadeOut);
                super.onAnimationEnd(animation);
            }
        });

        // Alpha is zeroed before the view is shown, so it never shows at full opacity before the
        // fade in starts.
        imageViewToFadeIn.setAlpha(0);
        setImageViewHeight(imageViewToFadeIn, albumArtBitmap);
        imageViewToFadeIn.setVisibility(View.VISIBLE);
        setBlackOverLay(viewBlackOverlay, true);
        imageViewToFadeIn.setImageBitmap(albumArtBitmap);

        ObjectAnimator animationForNewImage = ObjectAnimator
                .ofFloat(imageViewToFadeIn, "alpha", 0, 1);
        animationForNewImage.setDuration(CROSSFADE_ANIMATION_DURATION);
        animationForNewImage.start();
    }

    private void resetImageView(ImageView imageViewToFadeOut) {
        ViewGroup.LayoutParams layoutParams = imageViewToFadeOut
                .getLayoutParams();
        // FILL_PARENT has the same value as MATCH_PARENT, so the view again fills its parent's
        // height.
        layoutParams.height = android.widget.RelativeLayout.LayoutParams.FILL_PARENT;
        imageViewToFadeOut.setLayoutParams(layoutParams);
    }

    private void setImageViewHeight(ImageView imageViewToFadeIn, Bitmap localArtWorkBitmap) {
        ViewGroup.LayoutParams layoutParams = imageViewToFadeIn
                .getLayoutParams();
        // Uses the bitmap's pixel height, so the view is exactly as tall as the art it holds.
        layoutParams.height = localArtWorkBitmap.getHeight();
        imageViewToFadeIn.setLayoutParams(layoutParams);
    }

    public void animationWithResetImageViews(final ImageView imageViewToFadeOut, View viewBlackOverlay) {
        // The overlay is hidden at once, not faded with the image.
        setBlackOverLay(viewBlackOverlay, false);
        ObjectAnimator animation = ObjectAnimator
                .ofFloat(imageViewToFadeOut, "alpha", 1, 0);
        animation.setDuration(CROSSFADE_ANIMATION_DURATION);
        animation.start();

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageViewToFadeOut.setImageBitmap(null);
                imageViewToFadeOut.setVisibility(View.GONE);
                resetImageView(imageViewToFadeOut);
                imageViewToFadeOut.setImageBitmap(null);
                super.onAnimationEnd(animation);
            }
        });
    }

    private void setBlackOverLay(View viewBlackOverlay, boolean fadeIn) {
        if (fadeIn) {
            viewBlackOverlay.setVisibility(View.VISIBLE);
        } else {
            viewBlackOverlay.setVisibility(View.GONE);
        }
    }

    public void animationWithResetImageViewsForTuneIn(final ImageView imageViewToFadeOut) {
        ObjectAnimator animation = ObjectAnimator
                .ofFloat(imageViewToFadeOut, "alpha", 1, 0);
        animation.setDuration(CROSSFADE_ANIMATION_DURATION);
        animation.start();

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped while the tune-in flag is set, so a fade-out that ends after
                // crossFadeAnimationForTuneIn started keeps the view's bitmap and visibility.
                if (!isCrossFadeAnimationForTuneInStarted) {
                    imageViewToFadeOut.setImageBitmap(null);
                    imageViewToFadeOut.setVisibility(View.GONE);
                }
                super.onAnimationEnd(animation);
            }
        });
    }

    public void crossFadeAnimationForTuneIn(final ImageView imageViewToFadeOut, final ImageView imageViewToFadeIn,
            Bitmap albumArtBitmap) {

        isCrossFadeAnimationForTuneInStarted = true;

        ObjectAnimator animationForOldImage = ObjectAnimator
                .ofFloat(imageViewToFadeOut, "alpha", 1, 0);

        animationForOldImage.setDuration(CROSSFADE_ANIMATION_DURATION);
        animationForOldImage.start();

        // The outgoing view is emptied and hidden at once rather than at the end of its fade, and
        // no height or overlay change is made here.
        imageViewToFadeOut.setImageBitmap(null);
        imageViewToFadeOut.setVisibility(View.GONE);

        imageViewToFadeIn.setAlpha(0);
        imageViewToFadeIn.setVisibility(View.VISIBLE);
        imageViewToFadeIn.setImageBitmap(albumArtBitmap);

        ObjectAnimator animationForNewImage = ObjectAnimator
                .ofFloat(imageViewToFadeIn, "alpha", 0, 1);
        animationForNewImage.setDuration(CROSSFADE_ANIMATION_DURATION);
        animationForNewImage.start();

    }

    /**
     * Clears the tune-in flag, so later tune-in fade-outs empty and hide their views again.
     */
    public void setisCrossFadeAnimationForTuneInStarted() {
        isCrossFadeAnimationForTuneInStarted = false;
    }
}
