package com.garlemex.sdk.player.event;

/** Replacement (stubs/) of the streaming SDK's buffer state. */
public enum BufferState {
	STARTED, PAUSED, STOPPED
}
