/*
 * Returns true for every touch event, consuming it, so the view it is attached to never handles
 * touches itself.
 */
package com.braranix.app11.customviewHelper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Class to Supress Touch Events
 */
public class TouchSupressHelper implements View.OnTouchListener{

    @Override
    public boolean onTouch(View cs, MotionEvent event) {
        return true;
    }
    


}
