/*
 * Both callbacks carry no data, so the receiver must look up any state itself.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from the play queue and favourite lists to the application's controller. */
public interface ICustomPlayQueueListListner {

	void onListItemAddedToPlayQueue();

	void notifyList();
}
