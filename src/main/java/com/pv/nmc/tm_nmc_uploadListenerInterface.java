/*
 * Callback contract that supplies upload data in byte buffers, with a completion value of 0 and an
 * abort value of -1.
 */
package com.pv.nmc;

public interface tm_nmc_uploadListenerInterface
{
	int UPLOAD_COMPLETE = 0;
	int UPLOAD_ABORT    = -1;
	int uploadCallback(byte[] pBuffer);
}
