/*
 * Listener contract that receives file transfer queue events: ID, state, error and total length.
 */
package com.pv.nmc;

public interface tm_nmc_tansferQueueListener
{
	public void onTransferQueueEvent(int nTransferID, int nTransferState, int error, long nTotalLength);
}
