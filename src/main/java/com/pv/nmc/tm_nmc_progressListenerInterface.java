/*
 * Callback contract that reports progress per request handle, with a TIMEOUT_OCCURRED constant of
 * 0x00010000.
 */
package com.pv.nmc;

public interface tm_nmc_progressListenerInterface
{
	final int TIMEOUT_OCCURRED = 0x00010000;
	boolean progressCallback(int nRequestHandle, int nProgress);
}
