/*
 * Reports whether an asynchronous multiroom operation succeeded or failed with an error.
 */
package com.alsato.multiroom;

import org.braranix.beonetremoteclient.BCCustomError;

public interface Callback {
    public void onSuccess();
    public void onFailure(BCCustomError error);
}
