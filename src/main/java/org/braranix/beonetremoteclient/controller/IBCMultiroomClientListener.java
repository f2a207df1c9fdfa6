/*
 * Declares the callbacks a client implements to follow multiroom system state. Only two of them
 * carry data, the product that disappeared and the updated listeners; the rest are bare signals.
 */
package org.braranix.beonetremoteclient.controller;

import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;

public interface IBCMultiroomClientListener {
	public void onSystemProductsReady();
	public void onSystemProductsUpdated();
	public void onSystemProductDisappeared(BCProduct product);
	public void onSystemProductFound();
	public void onSystemProductUnsupported();
	public void onSystemProductDeselected();
	public void onSystemStatusFailed();
	public void onAllowedListenersUpdated();
	public void onListenersUpdated(BCExperience listeners);
}
