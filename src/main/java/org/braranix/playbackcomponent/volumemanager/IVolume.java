package org.braranix.playbackcomponent.volumemanager;

import org.braranix.bnrcontroller.VolumeCommand;

/**
 * Common volume control for one kind of product; VolumeManager chooses one instance and forwards
 * calls to it.
 */
public interface IVolume {
	/**
	 * Function called to Set the Current Volume
	 * @param volume
	 */
	public void setVolume(int volume);
	
	/**
	 * Function to get the Set Volume from the Selected
	 * Product 
	 * @return
	 */
	public int getVolume();
	
	/**
	 * Function to get the Max Volume from the Set Product
	 * @return
	 */
	public int getMaxVolume();
	
	/**
	 * Function to pass an incoming volume command to the product
	 * @param command
	 */
	public void updateIntegrateVolume(VolumeCommand command);

	/**
	 * Function to Set the Volume Model listener
	 * @param modelListener
	 */
	public void setVolumeModelListener(IVolumeModelListener modelListener);
}
