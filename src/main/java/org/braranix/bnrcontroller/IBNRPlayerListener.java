package org.braranix.bnrcontroller;

/**
 * Receives player state changes from the BNRController.
 */
public interface IBNRPlayerListener {

	/**
	 * Invoked when the BNR player status changes
	 * @param status
	 */
	public void onBnrPlayerStatus(BNRController.BNRPlayerStatus status);

}
