package org.braranix.playqueuecomponent;

import java.util.List;

import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public interface IPlayQueueUpdation {

	/**Add playable object to implicit play queue
	 * @param playableObject for add to play queue
	 */
	void addToPlayQueueImpulsive(IPlayQueueObject playableObject) throws CustomException;

	/**
	 * List form of addToPlayQueueImpulsive; note the lower-case "to" in the name.
	 */
	void addtoPlayQueueImpulsive(List<IPlayQueueObject> playableObject) throws CustomException;
	/**Add playable object to explicit play queue
	 * @param playableObject for add to play queue
	 */
	void addToPlayQueuePlanned(IPlayQueueObject playableObject) throws CustomException;

	/**
	 * List form of addToPlayQueuePlanned; note the lower-case "q" in the name.
	 */
	void addToPlayqueuePlanned(List<IPlayQueueObject> playableObject)
			throws CustomException;


	/**Remove playable object from play queue
	 * @param playableObject to remove from play queue
	 */
	void removeFromPlayQueue(IPlayQueueObject playableObject) throws CustomException;
	
	/**
	 * Empties the play queue; in the stub the current index is not reset.
	 */
	void clearPlayQueue();

	/**Add folders to play queue
	 * @param source <br>
	 * Source the folders belong to
	 * @param browseData <br>
	 * Browse data of the folders
	 */
void addFoldersToPlayQueue(ISource source,
		BrowseData browseData) throws CustomException;
}
