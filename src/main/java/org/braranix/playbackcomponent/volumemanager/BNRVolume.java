/*
 * Adapts a BNR controller to the IVolume contract. setVolume, getVolume, getMaxVolume and
 * updateIntegrateVolume each forward straight to the matching IBNRController call, so the volume
 * scale and limits are whatever the controller uses. The controller passed to the constructor must
 * be non-null for those four calls to work.
 */
package org.braranix.playbackcomponent.volumemanager;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.bnrcontroller.VolumeCommand;

public class BNRVolume implements IVolume {
	private static final String CLASS_NAME = "BNRVolume";
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.volumemanager";
	private IBNRController bnrController = null;
	IVolumeModelListener volumeModelListener =null; 

	/**
	 * 
	 * @param bnrController
	 *            (BNRController, is used to change the volume level inside the
	 *            BNR)
	 */
	public BNRVolume(IBNRController bnrController) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+" : "+CLASS_NAME+"()");
		this.bnrController = bnrController;
	}

	@Override
	public void setVolume(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolume");
		// The level is passed through without being checked or clamped against getMaxVolume.
		bnrController.setBNRVolume((volume));
	}

	@Override
	public int getVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getVolume");
		int bnrVolume = bnrController.getBNRVolume();
		return bnrVolume;
	}

	@Override
	public int getMaxVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getMaxVolume");
		int maxvolume = bnrController.getMaxBNRVolume();
		return maxvolume;
	}

	@Override
	public void setVolumeModelListener(IVolumeModelListener modelListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolumeModelListener");
		volumeModelListener = modelListener;
	}

	@Override
	public void updateIntegrateVolume(VolumeCommand command) {
		// The command goes to the controller unchanged; of the IVolume classes here, this is the
		// only one that acts on volume commands.
		bnrController.updateIntegrateVolume(command);
		
	}
}
