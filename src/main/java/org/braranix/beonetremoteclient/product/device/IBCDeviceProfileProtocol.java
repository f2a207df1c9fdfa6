/*
 * Contract for device profiles: expose the product and version, refresh asynchronously through a
 * completion block, and be destroyed.
 */
package org.braranix.beonetremoteclient.product.device;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCProduct;

public interface IBCDeviceProfileProtocol {

	public BCProduct getProduct();
	public int getVersion();
	public void updateProfileWithCompletionBlock(BCCompletionBlock completionBlock);
	public void destroy();
}
