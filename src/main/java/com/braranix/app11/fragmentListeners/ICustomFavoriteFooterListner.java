/*
 * Each callback carries a single boolean giving the pressed control's state.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from CustomFavoritesFooter. */
public interface ICustomFavoriteFooterListner {

	void favouritePressed(boolean bPlayQueueClicked);

	void lowRadioQualityPressed(boolean low);

	void mediumRadioQualityPressed(boolean medium);

	void highRadioQualityPressed(boolean high);
}
