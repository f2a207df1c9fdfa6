package org.braranix.dlna.controller;

/**
 * Single entry point that joins discovery, volume, browse and playback in one object.
 */
public interface IDLNAController extends IDLNADiscoveryManager, IDLNAVolumeManager,
		IDLNABrowseManager, IDLNAPlaybackManager {

	/**
	 * One listener receives every kind of event, since IDLNAControllerListener extends all the
	 * listener interfaces.
	 */
	public void setControllerListener(IDLNAControllerListener mListener);

	/**
	 * This method is used to cancel the running browse task
	 */
	public void cancelTask();

	/**
	 * This method is used to disconnect Dlna library (Twonky)
	 */
	public void destroyPlayer ();
}
