package org.braranix.beonetremoteclient.discovery;

import org.braranix.beonetremoteclient.product.BCProduct;

/**
 * 
 * This interface used to get callbacks for discovery state
 * 
 */
public interface BCDiscoveryDelegate {
	/**
	 * Called when a product has been discovered.
	 * 
	 * @param product
	 */
	public void productDiscovered(BCProduct product);

	/**
	 * Called when a product has disappeared.
	 * 
	 * @param product
	 */
	public void productDisappeared(BCProduct product);

	/**
	 * Called when a product has been updated.
	 * 
	 * @param product
	 */
	public void productUpdated(BCProduct product);
}
