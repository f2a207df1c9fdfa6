package com.braranix.app11.util;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import com.braranix.app11.App11Controller;

/**
 * 
 * <code>BOGestureListener</code> extends simple gesture listener to capture
 * gestures on screen. Only double tap is handled at the moment.
 * 
 * 
 */
public class BOGestureListener extends SimpleOnGestureListener {

    private App11Controller controller;

    /**
     * Default constructor.
     * 
     * @param controller : the screen controller
     */
    public BOGestureListener(App11Controller controller) {
	super();
	this.controller = controller;
    }


    /**
     * Returning true claims the down event; without it the detector never sees the second tap and
     * onDoubleTap is not called.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        // when gesture starts
        return true;
    }


    @Override
    public boolean onDoubleTap(MotionEvent event) {

        // A null controller fails here on the first double tap, not at construction.
        if (controller == null) {
            throw new NullPointerException("BOGestureListner must have controller set");
        }
        // delegate
        controller.onDoubleTap();
        return super.onDoubleTap(event);
    }
}
