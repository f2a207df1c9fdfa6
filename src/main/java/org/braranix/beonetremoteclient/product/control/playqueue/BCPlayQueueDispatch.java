/*
 * Holds a product's active play queue, its map of managed play queues and a readiness flag, and
 * leaves the fetching to a BCPlayQueueDispatchFactory created in the constructor. The factory
 * fills activePlayQueue and playQueues through the public setters and sets ready. Configured state
 * lives in the factory. constructDispatch always fetches again, while checkAndConstructDispatch
 * only asks the factory when it is not configured.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

import java.util.HashMap;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol;

public class BCPlayQueueDispatch implements IBCDispatchProtocol {
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.control.playqueue";
	private String CLASS_NAME = "BCPlayQueueDispatch";

	// Internal data
	private BCProduct product;
	private boolean ready;

	// Internal structures
	private HashMap<String, Object> playQueues;
	private BCPlayQueue activePlayQueue;

	// Factory to let the Dispatch encapsulate the fetching of data
	private BCPlayQueueDispatchFactory factory;

	/**
	 * Constructor used to build a play queue dispatch
	 * 
	 * @param product
	 *            The product that will be affected by the dispatch
	 */
	public BCPlayQueueDispatch(BCProduct product) {
		this.product = product;
		// product is assigned first because the factory copies it from this dispatch in its
		// constructor; setProduct later leaves the factory's copy unchanged.
		factory = new BCPlayQueueDispatchFactory(this);
	}

	/**
	 * The values are typed Object; what the keys and values hold is decided by the JSON
	 * interpreter that builds the map.
	 */
	public void setPlayQueues(HashMap<String, Object> playQueues) {
		this.playQueues = playQueues;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public BCPlayQueueDispatchFactory getFactory() {
		return factory;
	}

	public void setFactory(BCPlayQueueDispatchFactory factory) {
		this.factory = factory;
	}

	public BCPlayQueue getActivePlayQueue() {
		return activePlayQueue;
	}

	public void setActivePlayQueue(BCPlayQueue activePlayQueue) {
		this.activePlayQueue = activePlayQueue;
	}

	public HashMap<String, Object> getPlayQueues() {
		return playQueues;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	@Override
	public BCProduct getProduct() {
		return product;
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public void constructDispatch() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, product + "Constructing play queue dispatch");
		factory.constructDispatch();
	}

	@Override
	public void checkAndConstructDispatch() {
		if (!isConfigured()) {
			factory.checkAndConstructDispatch();
		}
	}

	@Override
	public boolean isConfigured() {
		return factory.isConfigured();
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
