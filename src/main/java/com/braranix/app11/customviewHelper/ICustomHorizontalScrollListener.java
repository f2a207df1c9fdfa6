package com.braranix.app11.customviewHelper;

import android.view.MotionEvent;

/**
 * CustomHorizontalscroll will set any listening to this class, whenever the
 * focus is removed.
 * 
 */
public interface ICustomHorizontalScrollListener {

    /**
     * Implemented by listeners of the custom horizontal scroll view.
     */
    public void onScroll();

    public void onTouchRemoved(boolean isTouched);

    public void onScrollStopped(MotionEvent ev);
}
