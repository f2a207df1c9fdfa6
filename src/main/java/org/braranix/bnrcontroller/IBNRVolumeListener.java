/*
 * Callback interface that is handed the new volume as an int.
 */
package org.braranix.bnrcontroller;

public interface IBNRVolumeListener {

	public void onBNRVolumeUpdated(int newVolume);

}
