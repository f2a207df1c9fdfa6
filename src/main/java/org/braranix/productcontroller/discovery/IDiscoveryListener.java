/*
 * Callback contract for discovery events. Products are added or removed as IProduct objects, and
 * DLNADiscovery always passes isProductLeft as true. Sources are added or removed per product id.
 * BCProduct connect and update calls, and disconnect calls keyed by serial number, are also
 * delivered here.
 */
package org.braranix.productcontroller.discovery;

import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;

public interface IDiscoveryListener 
{
	//Called when a product is discovered
	void onProductAdded(IProduct product);
	
	//Called when a product disappeared
	void onProductDisappeared(IProduct product, boolean isProductLeft);
	
	void onSourceAddedForProduct(String productId,ISource source);
	
	void onSourceDisappearedForProduct(String productId,ISource source);
	
	void onProductConnected(BCProduct product);
	
	void onProductUpdated(BCProduct product);
	
	void onProductDisConnected(String serialNumber);
	
	void onDispatchesCompletedForProduct(String serialNumber);
	
	void onNetRadioProfileRecieved(String serialNumberSelf,BCContentNetRadioProfile profile);
}
