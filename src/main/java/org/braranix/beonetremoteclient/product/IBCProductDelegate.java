/*
 * Callback through which a product reports either that its dispatches are ready or that they
 * failed with an error.
 */
package org.braranix.beonetremoteclient.product;

import org.braranix.beonetremoteclient.BCCustomError;

public interface IBCProductDelegate {
	
	public void dispatchesReadyForProduct(BCProduct product);
	public void dispatchFailure(BCProduct product, BCCustomError error);

}
