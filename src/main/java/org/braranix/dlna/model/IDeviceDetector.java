package org.braranix.dlna.model;

import android.content.Context;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * Basic interface related to DeviceDetection. Whenever there is any device
 * which in entrance/exit the network spontaneously,then the data related to
 * particular device is populated in a bookMark.
 * 
 * 
 * 
 */
public interface IDeviceDetector {

	/**
	 * Initialize twonky library & start searching devices in network
	 * 
	 * @param context
	 * @exception CustomException
	 */
	public void startDiscovery(Context context) throws CustomException;

	/**
	 * Stop discovering server/renderer & release the local server & renderer
	 * context
	 */
	public void stopDiscovery();

	/**
	 * set a particular server as a default server
	 * 
	 * @param serverObject
	 *            object of the server
	 * @throws CustomException
	 *             if serverObject is null
	 */
	public void setCurrentServer(IDLNAServerObject serverObject) throws CustomException;

	/**
	 * 
	 * @return object of the current server which the user is browsing
	 */
	public IDLNAServerObject getCurrentServer();

	/**
	 * Maps a local file path to an http url served by the local server; returns null if it cannot
	 * be resolved.
	 */
	public String getHttpUrl(String localURl);

	/**
	 * Creates the server and renderer contexts and starts reporting devices; call it only after
	 * the library reports it has started.
	 */
	public void init();

}
