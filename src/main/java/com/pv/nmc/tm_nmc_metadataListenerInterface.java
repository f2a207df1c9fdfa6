/*
 * Callback contract that receives metadata as binary values, each call tagged START, VALUE or END.
 */
package com.pv.nmc;

public interface tm_nmc_metadataListenerInterface
{
	final int START = 0;
	final int VALUE = 1;
	final int END   = 2;
	boolean metadataCallback(int nState, String strKey, byte[] pBinary, int nLength);
}
