package com.garlemex.sdk.network.a;

/** Replacement (stubs/) of the streaming SDK's listener of the live WebSocket manager. */
public interface a_2 {

	void a(com.garlemex.sdk.network.a.a.a event);

	void a(com.garlemex.sdk.network.a.a.b error);
}
