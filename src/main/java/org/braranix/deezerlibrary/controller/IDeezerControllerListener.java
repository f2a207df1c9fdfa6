package org.braranix.deezerlibrary.controller;

/**
 * Callbacks for the login flow, invoked from a background thread.
 */
public interface IDeezerControllerListener
{
    /**
     * method invoked after returning from web page.
     */
    public void onDeezerCallbackReceived();

    /**
     * Called only after the user name and id were non-empty and the session was saved.
     */
    public void onLoginComplete();
}
