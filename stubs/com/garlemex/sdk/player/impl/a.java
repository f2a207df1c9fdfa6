package com.garlemex.sdk.player.impl;

import com.garlemex.sdk.player.event.BufferState;

/**
 * Replacement (stubs/) of the streaming SDK's buffer manager base: a subclass downloads into a
 * buffer file and reports its state, progress (percent) and errors here, where the last of each is
 * kept.
 */
public abstract class a {

	private volatile BufferState state;
	private volatile double progress;
	private volatile Throwable error;

	/** The expected size of the buffer file. */
	public abstract long a();

	/** Starts buffering. */
	public abstract void b();

	/** Stops buffering. */
	public abstract void c();

	protected void a(Throwable error, double progress) {
		this.error = error;
		this.progress = progress;
	}

	protected void a(double progress) {
		this.progress = progress;
	}

	protected void a(BufferState state, double progress) {
		this.state = state;
		this.progress = progress;
	}
}
