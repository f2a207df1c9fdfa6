package org.braranix.dlna.controller;

/**
 * This class listens for a renderer state change, so that if current playing renderer goes offline.
 *
 */
public interface IRendererStatusListener {
	/**
	 * Called when the renderer that is currently playing goes offline.
	 */
	public void onRendererOffline ();
}
