package org.braranix.playbackcomponent.volumemanager;

/**
 * Callback through which an IVolume reports a volume change to its owner.
 */
public interface IVolumeModelListener {
	/**
	 * Function to notify the Volume is updated 
	 * and the value is sent here
	 * 
	 * @param volume
	 */
	public void onVolumeUpdated(int volume);
	
	
}
