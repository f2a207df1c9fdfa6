package com.garlemex.sdk.network.a.a;

/** Replacement (stubs/) of the streaming SDK's live event: a message that came over the live WebSocket. */
public class a {
}
