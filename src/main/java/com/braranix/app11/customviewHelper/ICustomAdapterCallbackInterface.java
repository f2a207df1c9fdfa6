/*
 * Declares the callbacks for tracking and clearing the list selector, setting slide and click
 * permission, closing slides, toggling the drag handle and refreshing data.
 */
package com.braranix.app11.customviewHelper;

import android.view.View;

/**
 * Class to track the selector position and removing the selector
 * 
 * @CustomAdapter
 * 
 */
public interface ICustomAdapterCallbackInterface {
    public void resetAllViewSelector();

    public void resetView(View exceptionView);

    public void setSlidePermission(boolean value, int exceptionPosition);

    public void setclickPermission(boolean value);

    public boolean getSlidePermission(int position);

    public void closeAllSlides(int exception);

    public void setSelector(View v);

    public void setSelectorforPosition(int position);

    public void toggleDragHandleState();

    public void notifyDataChanged();

}
