/*
 * Callback for product events, each passing the IProduct that was added, disappeared or connected.
 */
package org.braranix.productcontroller.main;

import org.braranix.productcontroller.product.IProduct;

public interface IProductListener {

	public void onProductAdded(IProduct product);

	void onProductDisappeared(IProduct product);

	void onProductConnected(IProduct product);
}
