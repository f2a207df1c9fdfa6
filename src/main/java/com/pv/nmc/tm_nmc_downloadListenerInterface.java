/*
 * Receives downloaded data as a byte array and returns a boolean.
 */
package com.pv.nmc;

public interface tm_nmc_downloadListenerInterface {
    boolean downloadCallback(byte[] data);
}
