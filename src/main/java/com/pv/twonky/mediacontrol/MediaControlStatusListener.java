package com.pv.twonky.mediacontrol;

/**
 * Listener for MediaControl engine status reports.
 */
public interface MediaControlStatusListener {
	/**
	 * Notification that the engine changed its run state.
	 * 
	 * @see {@link MediaControl#addStateListener(MediaControlStatusListener)}
	 *      to add itself as a listener and
	 *      {@link MediaControl#removeStateListener(MediaControlStatusListener)}
	 *      in case it is not required anymore.
	 */
	void onRunStateChanged(MediaControl.RunState state);

	/**
	 * The network configuration changed.
	 * 
	 * @see MediaControl#checkNetworkInterfaces()
	 * @see MediaControl#notifyNetworkChange()
	 */
	void onNetworkConfigurationChanged();

    /**
     * Notification that a restart is pending.
     */
	void onRestartPending(String label);

    /**
     * A critical error occurred in the engine
     */
    void onCriticalError(String label);
}
