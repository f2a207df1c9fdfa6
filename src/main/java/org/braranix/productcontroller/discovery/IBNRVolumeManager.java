/*
 * Declares reading and setting a BNR volume; getBNRVolume returns void, so it gives back no value.
 */
package org.braranix.productcontroller.discovery;

public interface IBNRVolumeManager {
	void getBNRVolume();
	void setBNRVolume(int volume);
}
