package org.braranix.netradio.tunein;

/**
 * Interface for TuneInController listeners.
 *
 */
public interface ITuneInListener {

    /**
     * Called when an error code is detected.
     */
    public void onErrorCodeDetected();

    /**
     * Called when Tune In credentials are not available.
     */
    public TuneInCredentials onTuneInCredentialsNotAvailable();
    
}
