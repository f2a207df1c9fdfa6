package com.pv.util;

/**
 * A state holder that notifies registered listeners when its state changes.
 */
public interface StateManager<STATE,LISTENER> {
	/**
	 * Adds a listener to get notified of changes to the current state.
	 */
	public void addStateListener( LISTENER controlEventListener ) ;
	/**
	 * Returns the current state.
	 */
	public STATE getState() ;
	/**
	 * Removes all the registered listeners for state changes.
	 */
	public void removeAllStateListeners() ;
	/**
	 * Stops notifying the listener.
	 */
	public void removeStateListener( LISTENER stateListener ) ;
	/**
	 * Sets the current state.
	 */
	public void setState( STATE state );

}
