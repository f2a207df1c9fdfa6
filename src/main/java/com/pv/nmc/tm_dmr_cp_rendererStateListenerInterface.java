package com.pv.nmc;

/**
 * Implementations are called while the registry lock is held, so they should return quickly and
 * must not block on registration from another thread.
 */
public interface tm_dmr_cp_rendererStateListenerInterface {

	/**
	 * Called when a state is reported for the renderer registered under the bookmark.
	 * 
	 * @param rendererBookmark the bookmark associated with the renderer
	 * @param state the state of the renderer reported by the control point
	 * 
	 * @return true if the bookmark and state match an active device, false otherwise
	 */
	public boolean rendererStateCallback(String rendererBookmark, final int state);
}
