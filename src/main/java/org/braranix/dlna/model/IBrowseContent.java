package org.braranix.dlna.model;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * Interface of BrowseContent. Declaration of the functions related to
 * browsing content is done in this interface.
 * 
 * 
 */
public interface IBrowseContent {

	/**
	 * initialize the browse content object.
	 */
	public void init();

	/**
	 * Stop the running browse task.
	 */

	public void cancelTask();

	/**
	 * This method initiates browsing through the content of the server device
	 * which is described by the serverObject.
	 * 
	 * @param serverObject
	 *            contains the info of the server which is browsed.
	 * 
	 * @param startIndex
	 *            start value of BrowseIndex.
	 * 
	 * @param count
	 *            quantity of browse.
	 */

	public DLNABrowseHolder startBrowseService(IDLNAServerObject serverObject, int startIndex,int count)throws CustomException;

	/**
	 * Browse the content of the parent directory of the server device.
	 * 
	 */
	public void fetchParentDirContents();

}
