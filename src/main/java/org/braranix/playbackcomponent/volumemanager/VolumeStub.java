/*
 * Keeps the volume in memory. setVolume stores the value and immediately reports it to the model
 * listener if one is set, getVolume returns it, and the maximum is a constant 90.
 */
package org.braranix.playbackcomponent.volumemanager;

import org.braranix.bnrcontroller.VolumeCommand;

public class VolumeStub implements IVolume {

	private int volume;
	private IVolumeModelListener iVolumeModelListener;
	public static final int MAX_VOLUME = 90;

	@Override
	public void setVolumeModelListener(IVolumeModelListener modelListener) {
		iVolumeModelListener = modelListener;
	}

	@Override
	public void setVolume(int volume) {
		this.volume = volume;
		if(iVolumeModelListener!=null)
			iVolumeModelListener.onVolumeUpdated(volume);
	}

	@Override
	public int getVolume() {
		return volume;
	}

	@Override
	public int getMaxVolume() {
		return MAX_VOLUME;
	}

	@Override
	public void updateIntegrateVolume(VolumeCommand command) {

	}

}
