/*
 * CustomSourceOverlay passes the selected row's tag as the id, with isUserClick false, and reports
 * which slide animation ended.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from CustomSourceOverlay. */
public interface ICustomSourceOverlay {

	void onCustomSourceOverlayItemSelected(String sourceDataModelId, boolean isUserClick);

	void onSorceDownAnimationEnd();

	void onScrollUpAnimationEnd();

	void onStandBySourceSelected();
}
