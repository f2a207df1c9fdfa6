/*
 * Callbacks for short or long source taps and header handle clicks.
 */
package com.braranix.app11.customviewHelper;

public interface ICustomRendererView {

    boolean onSourceTapped(float widthRatio, boolean isLongTap);

    void onSourceHeaderHandleClicked();

}
