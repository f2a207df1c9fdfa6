/*
 * Declares a full play queue controller by joining the retrieval, update and play-step contracts.
 * It adds listener registration, a total count, an index reset per product, current-song get and
 * set, paged browsing, fetching the previous queue and resolving a now-playing notification.
 * Several of these return nothing, so any outcome is reported through other means.
 */
package org.braranix.playqueuecomponent;

import java.util.List;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.utilities.CustomException;

public interface IPlayQueueController  extends IPlayQueueRetrieval,IPlayQueueUpdation,IPlayQueuePlayOperations {

	void setPlayQueueControllerListener(IPlayQueueControllerListener listener );

	void setLocalPlayQueueListener(ILocalPlayQueueListener localListener );

	int getPlayqueueTotalCount();

	/**This method is called to reset the play queue index
	 * @param specifiedProduct
	 * Product on which play queue is considered
	 */
	void resetPlayIndex(IProduct specifiedProduct);

	IPlayQueueObject getCurrentPlayingSong();

    void setCurrentPlayingSong(IPlayQueueObject playQueueObject) throws CustomException;
	
	List<PlayQueueTrack> getImplicitPlayQueue();
	

	/**
	 * The window of count items starting at offset is requested, not returned.
	 */
	void browsePlayQueue(int offset, int count);
	
	void getPreviousPQ();

	void fetchNowPlayingItem(
			BCNowPlayingStoredMusicNotification nowPlayingNotification);

}
