package org.braranix.netradio.controller;

import org.braranix.netradio.tunein.TuneInCredentials;

/**
 * Interface for interaction with the logical Activity.
 * 
 */
public interface INetRadioControllerListener {
    
    /**
     * Called when an error code is detected.
     */
    public void onErrorCodeDetected();
    
    /**
     * Called when Tune In credentials are not available.
     */
    public TuneInCredentials onTuneInCredentialsNotAvailable();
 
}
