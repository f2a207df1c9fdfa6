package org.braranix.playbackcomponent.volumemanager;

/**
 * Interface listener to listen to volume updates , from IVolume Instance
 *
 */
public interface IVolumeListener {
	/**
	 * Function called to report the Set Volume
	 * 
	 * @param progress
	 */
	public void onVolumeUpdated(int progress);
}
