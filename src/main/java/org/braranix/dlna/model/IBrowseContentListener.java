package org.braranix.dlna.model;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * Callback interface for the results of browsing content.
 * 
 * 
 * 
 */
public interface IBrowseContentListener {

	/**
	 * This method is called when Server data is loaded.
	 * 
	 * @throws CustomException
	 * 
	 */

	public void onDataLoad(List<IDLNAServerObject> serverDatalist) throws CustomException;

	/**
	 * This method is called when an error occurs while browsing.
	 * 
	 * 
	 */
	public void onErrorOccoured(DLNAErrorCode errorCode);

}
