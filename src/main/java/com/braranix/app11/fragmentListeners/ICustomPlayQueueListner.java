/*
 * Each callback reports the new state of the toggled control as a boolean, such as whether the
 * play queue is now open.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from CustomPlayQueueView. */
public interface ICustomPlayQueueListner {

	void onPlayQueueClicked(boolean isPlayQueueOpened);

	void onShuffleClicked(boolean isEnabled);

	void onRepeatClicked(boolean isEnabled);

	void netRadioSelected(boolean selectedStatus);
}
