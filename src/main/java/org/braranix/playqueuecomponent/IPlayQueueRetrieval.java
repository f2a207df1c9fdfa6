package org.braranix.playqueuecomponent;

import java.util.List;

import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public interface IPlayQueueRetrieval {

	/**
	 * Retrieve play queue
	 * @return
	 * List of IPlayQueueObject
	 */
	List<IPlayQueueObject> getPlayQueue();

	/**
	 * @return
	 * Index of current playing song
	 */
	int getCurrentPlayingSongIndex();

	/**
	 * @param srcIndex<br>
	 * Initial position of play queue object
	 * @param destIndex<br>
	 * Desired position of play queue object
	 */
	void rearrangePlayQueue(int srcIndex, int destIndex);
	
	
	/**
	 * Object-based variant of rearrangePlayQueue; isSelected is passed through unchanged.
	 */
	void rearrangePlayQueue(IPlayQueueObject srcPlayQueueObject,IPlayQueueObject destPlayQueueObject, boolean isSelected);

	/**
	 * Set Repeat mode on play queue
	 * @param enabled
	 */
	void setRepeatMode(boolean enabled);
	
	/**
	 * Set Shuffle mode on play queue
	 * @param enabled
	 */
	void setShuffleMode(boolean enabled);

	/**
	 * @return
	 * true if play queue is in shuffle mode<br>
	 * false if play queue is not in shuffle mode
	 */
	boolean isShuffleMode();

	/**
	 * @return
	 * true if play queue is in repeat mode<br>
	 * false if play queue is not in repeat mode
	 */
	boolean isRepeatMode();

}
