package org.braranix.dlna.model;

import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;

/**
 * Interface class that will be implemented by Classes which like to get notified 
 * when device scanner found specific Devices.
 * 
 *
 */
public interface IDeviceDetectorListener {

	/**
	 * Server added to the network
	 * @param DLNAObject server's object
	 */
	public void onServerAdded(IDLNAServerObject DLNAObject);
	
	/**
	 * Server lost from the network
	 * @param DLNAObject server's object
	 */
	public void onServerLost(IDLNAServerObject DLNAObject);
	
	/**
	 * Renderer added added to the network
	 * @param DLNAObject renderrer's object
	 */
	public void onRendererAdded(IDLNARendererObject DLNAObject);
	
	/**
	 * Renderer lost from the network
	 * @param DLNAObject renderrer's object
	 */
	public void onRendererLost(IDLNARendererObject DLNAObject);
	
	/**
	 * Wifi state changed/connected to network
	 */
	public void onWifiStateChange();
	
	/**
	 * Error occurred during scanning networks
	 * @param errorCode DLNAErrorCode
	 */
	public void onErrorOccoured(DLNAErrorCode errorCode);
	
	/**
	 * Function called when Twonky Library initiated 
	 */
	public void onTwonkyLibraryInitiated();
}
