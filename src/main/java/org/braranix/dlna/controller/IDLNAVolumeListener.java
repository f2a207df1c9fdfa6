package org.braranix.dlna.controller;

import org.braranix.dlna.model.DLNAErrorCode;

/**
 * Receives volume changes and errors that occur while reading the volume.
 */
public interface IDLNAVolumeListener {

	/**
	 * This callback is called when voluem of a particular dlna is chnaged.
	 * 
	 * @param currentReteVolume
	 *            : Volume rate.
	 */
	public void onVolumeUpdate(int currentReteVolume);

	/**
	 * This callback is called to notify error occurred while fetching the volume.
	 * 
	 * @param errorCode
	 *            : error that occurred
	 */
	public void onVolumeErrorOccoured(DLNAErrorCode errorCode);
}
