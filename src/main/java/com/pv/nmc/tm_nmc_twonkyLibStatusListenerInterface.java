/*
 * Callback contract for library status codes; STARTED and STOPPED differ only in their lowest bit.
 */
package com.pv.nmc;

public interface tm_nmc_twonkyLibStatusListenerInterface
{
	final int TWONKYLIB_ERROR   = 0x00000001;
	final int TWONKYLIB_STARTED = 0x00010000;
	final int TWONKYLIB_STOPPED = 0x00010001;

	void libStatusCallback(int nErrorCode);
}
