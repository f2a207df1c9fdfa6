/*
 * Callbacks for single containers or lists of play queue objects added to a local queue.
 */
package org.braranix.playqueuecomponent;

import java.util.List;

import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public interface ILocalPlayQueueListener {
	void onContainerAddToPlayQueue(IPlayQueueObject addedItem);
	void onListAddToPlayQueue(List<IPlayQueueObject> addedItems);
}
