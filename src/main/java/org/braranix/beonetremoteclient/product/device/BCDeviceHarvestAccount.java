/*
 * Base type for the per-service accounts that BCDeviceHarvestSettingsProfile delegates harvest
 * actions to.
 */
package org.braranix.beonetremoteclient.product.device;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.product.BCProduct;

public abstract class BCDeviceHarvestAccount {

	public BCDeviceHarvestAccount() {
	}
	

	/**
	 * Does nothing here, so completionBlock is never called unless a subclass overrides this
	 * method.
	 */
	protected void modifyHarvestAction(BCProduct product, String parentPath,
			BCDeviceHarvestActionValues.BCDeviceHarvestAction action, BCCompletionBlock completionBlock) {
		return;
	}
}
