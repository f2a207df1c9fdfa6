package org.braranix.playqueuecomponent;

import java.util.List;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;

/**
 * An interface who wants get notified with respect to play queue related operations. 
 *  
 */
public interface IPlayQueueControllerListener {
	/**Called when planned tracks are added to an empty impulsive play queue
	 */
	void onListImpulsivelyAddedToPlayQueue();

	/**Called when a play queue object is added to impulsive play queue
	 */
	void onObjectImpulsivelyAddedToPlayQueue();
	
	/**Called when an empty play queue is loaded
	 * @param playQueue <br>
	 * List of already loaded play queue objects
	 */
	void onPlayQueueLoaded(List<IPlayQueueObject> playQueue, int currentplayindex);

	/**Called when play queue operations are performed like:<br>
	 * add to play queue<br>
	 * remove from play queue<br>
	 * trim<br>
	 * re-arrangement<br>
	 */
	void onPlayQueueUpdated(String object);
	
	/**
	 * Delivers the queue fetched by getPreviousPQ together with its current play index.
	 */
	void onPreviousPlayqueueFetched(List<IPlayQueueObject> playQueue,int currentplayindex);
	

	/**
	 *  Called when play queue is created from Implicit source(like spotify artist source)
	 *  
	 */
	void onQueueUpdated();

	/**
	 * Pairs the resolved play queue object with the notification that triggered
	 * fetchNowPlayingItem.
	 */
	void onNowPlayingItemReceived(IPlayQueueObject currentTrack,
			BCNowPlayingStoredMusicNotification nowPlayingNotification);
}
