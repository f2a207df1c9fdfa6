/*
 * Callback that receives a product together with its ProductPlaybackState when that product's
 * current playback state changes.
 */
package org.braranix.productcontroller.main;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductPlaybackState;

public interface IProductCurrentPlaybackStateListener {

	public void onProductCurrentPlaybackStateChanged(
			IProduct product, ProductPlaybackState playbackState);

}
