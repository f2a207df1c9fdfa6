package com.garlemex.sdk.network.a;

/** Replacement (stubs/) of the streaming SDK's play limiter interface. */
public interface b_2 {

	/** Starts listening to the live API. */
	void a();

	/** Tells the other devices of the account that this one plays the song. */
	void a(long songId);

	void a(c listener);

	/** Stops listening. */
	void b();
}
