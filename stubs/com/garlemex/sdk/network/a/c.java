package com.garlemex.sdk.network.a;

/** Replacement (stubs/) of the streaming SDK's listener of the play limiter. */
public interface c {

	/** Another device of the same account started playing. */
	void a();

	/** The live API needs a new authorisation. */
	void b();

	/** The live connection was lost. */
	void c();
}
