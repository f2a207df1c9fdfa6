/*
 * Declares a serializable play queue of IPlayQueueObject entries with a current track and an int
 * play pointer. Entries are added as planned or impulsive, singly or in lists. They can be removed
 * by object or by position, and rearranged either by two positions or relative to the currently
 * playing entry. Paged reads go through browsePlayQueue, which returns a PlayqueueResultHolder,
 * and shuffle and repeat settings come from getPlayModes.
 */
package org.braranix.productcontroller.playqueue;

import java.io.Serializable;
import java.util.List;

public interface IPlayQueue extends Serializable{

	public List<IPlayQueueObject> getList();

	void addToListPlanned(List<IPlayQueueObject> listPlayQueueTrack);

	void addToListPlanned(IPlayQueueObject playQueueObject);

	void removeFromList(IPlayQueueObject playQueueObject);

	void resetList();

	IPlayQueueObject getCurrentTrack();

	IPlayQueueModes getPlayModes();

	IPlayQueueObject getNextTrack();

	void setCurrentPlayingTrack(IPlayQueueObject playQueueTrack);

	void setPlayPointer(int position);

	int getCurrentPlayingTrackIndex();

	void rearrangePlayQueueList(int fromPosition, int toPosition);

	IPlayQueueObject getNextTrackForSongComplete();

	public List<IPlayQueueObject> getShuffleListPlayQueue();

	void addToListImpulsive(List<IPlayQueueObject> listplayQueueTrack);

	public IPlayQueueObject removeFromList(int curTrackPosition);

	IPlayQueueObject getPrevTrack();

	PlayqueueResultHolder browsePlayQueue(int startIndex, int num);

	void addToListImpulsive(IPlayQueueObject playQueueObject);

	public int getPlayPointer();

	void rearrangePlayQueueList(IPlayQueueObject currentPlaying,IPlayQueueObject droppedItem,boolean isNextPos);

	void resetPlayIndex();

	int getPlayqueueTotalCount();

}
