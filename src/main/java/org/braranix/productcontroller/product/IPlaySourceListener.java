package org.braranix.productcontroller.product;

/**
 * Callback for a product's source changes; each call passes only the product id, so the listener
 * reads the new source from the product.
 */
public interface IPlaySourceListener {
	/**
	 * called when chosen source is updated
	 * */
    void onCurrentBrowsingSourceUpdated(String productId);

	/**
	 * called when current playing source is updated
	 * */
    void onCurrentPlayingSourceUpdated(String productId);

}
