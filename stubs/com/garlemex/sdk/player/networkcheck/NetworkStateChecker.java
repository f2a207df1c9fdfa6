package com.garlemex.sdk.player.networkcheck;

/** Replacement (stubs/) of the streaming SDK's network check that the buffer manager asks. */
public interface NetworkStateChecker {

	boolean isNetworkAvailable();

	void setNetworkStateListener(NetworkStateListener listener);
}
