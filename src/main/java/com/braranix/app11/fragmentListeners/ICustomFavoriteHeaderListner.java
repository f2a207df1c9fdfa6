/*
 * Each callback carries a single boolean status for the pressed control.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from CustomFavoriteHeader. */
public interface ICustomFavoriteHeaderListner {

	void favoritePressed(boolean status);

	void lowRadioQualityPressed(boolean status);

	void mediumRadioQualityPressed(boolean status);

	void highRadioQualityPressed(boolean status);
}
