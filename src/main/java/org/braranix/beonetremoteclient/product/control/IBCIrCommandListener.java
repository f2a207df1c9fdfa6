/*
 * Callback for cancelling pending work tied to one product.
 */
package org.braranix.beonetremoteclient.product.control;

import org.braranix.beonetremoteclient.product.BCProduct;

public interface IBCIrCommandListener {
	public void cancelTasks(BCProduct product);
}
