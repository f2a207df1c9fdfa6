package org.braranix.productcontroller.playqueue;

/**
 * Callback raised once a product's play queue has been fetched.
 */
public interface IPlayQueueListener {

	/**
	 * notifies when play queue has been fetch wth list of BC objects
	 */
	void onPlayQueueUpdated(String productID);
}
