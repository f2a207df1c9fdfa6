package com.pv.twonky.mediacontrol;

/**
 * Abstract {@link MediaControlStatusListener} implementation which does nothing, so
 * subclasses don't have to implement unused handlers.
 * 
 * @see MediaControlStatusListener
 */
public abstract class MediaControlStatusAdapter implements MediaControlStatusListener {
	/**
	 * Adapter: every handler is a no-op, so subclasses override only what they need.
	 */
	@Override
	public void onRunStateChanged(MediaControl.RunState state) {
		// no implementation - do nothing
	}

	@Override
	public void onNetworkConfigurationChanged() {
		// no implementation - do nothing
	}

	@Override
    public void onCriticalError(String label) {
        // no implementation - do nothing
    }

}
