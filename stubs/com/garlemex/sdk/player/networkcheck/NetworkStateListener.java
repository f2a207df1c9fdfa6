package com.garlemex.sdk.player.networkcheck;

/** Replacement (stubs/) of the streaming SDK's network state listener. */
public interface NetworkStateListener {

	void networkStateChanged(boolean isNetworkAvailable);
}
