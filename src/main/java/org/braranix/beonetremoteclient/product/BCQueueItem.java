/*
 * Bundles one product request with its timeout, wake-up flag and completion block. Product,
 * timeout and wake-up can be changed after construction through setters; the completion block is
 * fixed by the constructor and only readable through getComplitionBlock.
 */
package org.braranix.beonetremoteclient.product;

import org.braranix.beonetremoteclient.BCCompletionBlock;

public class BCQueueItem {

	private BCProduct       product       = null;
	/**
	 * timeout is stored as given; no range or unit is enforced here.
	 */
	private int             timeout       = 0;
	private boolean         wakeUp        = false;
	private BCCompletionBlock complitionBlock =  null;
	
	public BCQueueItem (BCProduct product, int timeout, boolean wakeUp, BCCompletionBlock completionBlock) 
	{
		this.setProduct(product);
		this.setTimeout(timeout);
		this.setWakeUp(wakeUp);
		this.complitionBlock = completionBlock;
	}
	
	public BCProduct getProduct() {
		return product;
	}

	public void setProduct(BCProduct product) {
		this.product = product;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isWakeUp() {
		return wakeUp;
	}

	public void setWakeUp(boolean wakeUp) {
		this.wakeUp = wakeUp;
	}
	
	public BCCompletionBlock getComplitionBlock()
	{
		return complitionBlock ;
	}
}
