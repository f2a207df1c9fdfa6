/*
 * Bridges a DLNA volume manager to IVolume and also listens to it. The constructor registers this
 * object as the manager's volume listener, and setVolume and getVolume forward to the manager.
 * getMaxVolume reports a fixed 100, so for DLNA products a caller's scale tops out at 100.
 * Notifications from the renderer arrive through onVolumeUpdate and onVolumeErrorOccoured, which
 * only log them and do not pass them on to the model listener.
 */
package org.braranix.playbackcomponent.volumemanager;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.VolumeCommand;
import org.braranix.dlna.controller.IDLNAVolumeListener;
import org.braranix.dlna.controller.IDLNAVolumeManager;
import org.braranix.dlna.model.DLNAErrorCode;

public class DLNAVolume implements IVolume , IDLNAVolumeListener {

	private static final String CLASS_NAME = "DLNAVolume";
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.volumemanager";
	private IVolumeModelListener volumeModelListener =null; 		
	private IDLNAVolumeManager dlnaVolumeManager = null;
	
	/**
	 * 
	 * @param dlnaVolumeManager
	 *            (is used to change the volume level on the DLNA renderer;
	 *            this instance registers itself as its volume listener)
	 */
	public DLNAVolume(IDLNAVolumeManager dlnaVolumeManager) {
		this.dlnaVolumeManager = dlnaVolumeManager;
		// Registration happens during construction, so the manager can call back into this object
		// as soon as it exists; the manager argument must be non-null.
		dlnaVolumeManager.setDLNAVolumeListener(this);
	}

	@Override
	public void setVolume(int progress) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolume" +progress);
		
		dlnaVolumeManager.setVolume(progress);

	}

	@Override
	public int getVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getVolume");
		return dlnaVolumeManager.getVolume();
	}

	@Override
	public int getMaxVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getMaxVolume");
		// The ceiling is constant and does not depend on the renderer; VolumeManager returns it
		// whenever a DLNA_DMR product is selected.
		return 100;
	}

	@Override
	public void setVolumeModelListener(IVolumeModelListener modelListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolumeModelListener");
		volumeModelListener=modelListener;

	}

	@Override
	public void onVolumeUpdate(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : onVolumeUpdate");

	}

	@Override
	public void onVolumeErrorOccoured(DLNAErrorCode codeError) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : onErrorOccoured");
	}

	@Override
	public void updateIntegrateVolume(VolumeCommand command) {
		
	}
}
