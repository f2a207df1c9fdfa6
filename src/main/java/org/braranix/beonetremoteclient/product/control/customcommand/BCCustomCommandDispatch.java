/*
 * Holds a product's list of custom commands and a readiness flag, and leaves the fetching to a
 * BCCustomCommandDispatchFactory it creates for itself. The factory fills the list through the
 * package-private setCustomCommands and sets ready once the fetch answers. Configuration state
 * lives in the factory and is read through isConfigured. product must be set before the factory is
 * built, because the factory copies it in its constructor.
 */
package org.braranix.beonetremoteclient.product.control.customcommand;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol;

public class BCCustomCommandDispatch implements IBCDispatchProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.customcommand";
	private String CLASS_NAME = "BCCustomCommandDispatch";
	
	private BCProduct product;
	private boolean ready;

	// Internal structures
	private ArrayList<BCCustomCommand> customCommands;

	// Factory to let the Dispatch encapsulate the fetching of data
	private BCCustomCommandDispatchFactory factory;

	/**
	 * Constructor to be used by the control dispatch to manage communication
	 * with the product
	 * 
	 * @param product
	 *            The product to communicate with
	 */
	public BCCustomCommandDispatch(BCProduct product) {
		this.product = product;
		// product is assigned first because the factory reads it from this dispatch while being
		// constructed; a later setProduct does not update the factory's own copy.
		factory = new BCCustomCommandDispatchFactory(this);
	}

	/**
	 * Package-private so that the factory in this package fills the list; it stays null until a
	 * fetch succeeds.
	 */
	void setCustomCommands(ArrayList<BCCustomCommand> customCommands) {
		this.customCommands = customCommands;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	@Override
	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	public BCCustomCommandDispatchFactory getFactory() {
		return factory;
	}

	public void setFactory(BCCustomCommandDispatchFactory factory) {
		this.factory = factory;
	}

	public ArrayList<BCCustomCommand> getCustomCommands() {
		return customCommands;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void constructDispatch() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, product + " Constructing custom command dispatch" );
		factory.constructDispatch();
	}

	@Override
	public boolean isConfigured() {
		return factory.isConfigured();
	}

	@Override
	public void checkAndConstructDispatch() {
		if (!isConfigured()) {
			factory.checkAndConstructDispatch();
		}
	}

	@Override
	public void invalidateDispatchReady() {
		ready = false;
	}

	@Override
	public void destroy() {
		factory.destroy();
	}
}
