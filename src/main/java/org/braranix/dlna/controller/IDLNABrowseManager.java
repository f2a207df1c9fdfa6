package org.braranix.dlna.controller;

import java.util.List;

import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNABrowseHolder;
import org.braranix.utilities.CustomException;

/**
 * Browsing, parent navigation and play queue operations against the server chosen with
 * setCurrentServer.
 */
public interface IDLNABrowseManager {

	/**
	 * This Method browses the particular object It browses beyond the category,
	 * if needed
	 * 
	 */
	public DLNABrowseHolder browseContent(IDLNAServerObject serverObj)
			throws CustomException;

	/**
	 * This Method goes back to the previous state, from where this request was
	 * originated. This method makes, state back to the state once this set of
	 * data was created.
	 * 
	 */
	public void fetchParentDirContents();

	/**
	 * This method is used to add the server object to play queue
	 * 
	 * @param serverObj
	 *            Server object to add to the play queue
	 * @throws CustomException
	 */
	public void addToPlayQueue(IDLNAServerObject serverObj)
			throws CustomException;

	/**
	 * This Method deletes the server object from play queue
	 * 
	 * @param serverObj
	 *            Server object to delete from the play queue
	 * @throws CustomException
	 */
	public void deleteFromPlayingQueue(IDLNAServerObject serverObj)
			throws CustomException;

	/**
	 * This Method browse the particular object from offset to offset+count-1
	 * It browses beyond the category, if needed
	 * 
	 * @param serverObj
	 *            Server object whose content we need to fetch
	 * @param offset
	 *            start of range in list of result to be return
	 * @param count
	 *            number of results to be return
	 * @throws CustomException
	 */
	public DLNABrowseHolder browseContent(IDLNAServerObject serverObj,
			int offset, int count) throws CustomException;

	/**
	 * Selects the server that later browse and queue calls refer to. Throws CustomException when
	 * the selection cannot be made.
	 */
	public void setCurrentServer(IDLNAServerObject selectedServerObject)
			throws CustomException;

	/**
	 * Returns the server most recently passed to setCurrentServer.
	 */
	public IDLNAServerObject getCurrentServer();

	/**
	 * Returns the play queue as a list of server objects, in queue order.
	 */
	public List<IDLNAServerObject> getCurrentPlayingQueue();

	/**
	 * Registers the single listener that receives browse results and browse errors.
	 */
	public void setDLNABrowseListener(IDLNABrowseListener listener);

	/**
	 * Reports whether playback is active. The same signature is declared in IDLNAPlaybackManager,
	 * so one implementation serves both interfaces.
	 */
	public boolean isPlaying();

}
