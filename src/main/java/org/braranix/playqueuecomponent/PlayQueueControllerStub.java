/*
 * Keeps an in-memory play queue that is filled with ten placeholder tracks at construction, plus
 * an integer cursor into it. The next and previous calls move the cursor and clamp it to the list
 * bounds. They and the current-track getters record the object they return in
 * currentPlayQueueObject. Most add, remove and rearrange calls have empty bodies, so only
 * clearPlayQueue changes the list. addFoldersToPlayQueue reports a new container to the local
 * listener, which must be registered beforehand.
 */
package org.braranix.playqueuecomponent;

import java.util.ArrayList;
import java.util.List;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueContainer;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.MetaData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public class PlayQueueControllerStub implements IPlayQueueController {
	/**
	 * getPlayQueue hands out this same list, so changes a caller makes to it show up here.
	 */
	private ArrayList<IPlayQueueObject> playQueueObjects;
	/**
	 * Starts at the first track and is changed only by getNextTrack and getPrevTrack;
	 * clearPlayQueue leaves it as it is.
	 */
	private int currentIndex = 0;
	private boolean isShuffleModeEnabled;
	private boolean isRepeatModeEnabled;
	private static final int TRACKS_SIZE = 10;
	private IPlayQueueControllerListener iPlayQueueControllerListener;
	private ILocalPlayQueueListener iLocalPlayQueueListener;
	/**
	 * Holds the last object returned by a navigation or current-song getter, or the one passed to
	 * setCurrentPlayingSong.
	 */
	private IPlayQueueObject currentPlayQueueObject;

	public PlayQueueControllerStub() {
		playQueueObjects = new ArrayList<IPlayQueueObject>();
		createPlayQueue();
	}

	/**
	 * Builds ids TrackId0 to TrackId9 and titles Title0 to Title9, each title in a MetaData
	 * wrapped by a PlayQueueTrack, appended in index order.
	 */
	private void createPlayQueue() {
		for (int i = 0; i < TRACKS_SIZE; i++) {
			IPlayQueueObject playQueueObject = new PlayQueueTrack();
			playQueueObject.setPlayQueueObjectId("TrackId" + i);
			MetaData currentTrack = new MetaData();
			currentTrack.setTitle("Title" + i);
			playQueueObject.setWrappedObject(currentTrack);
			playQueueObjects.add(playQueueObject);
		}
	}

	

	

	@Override
	public List<IPlayQueueObject> getPlayQueue() {
		return playQueueObjects;
	}

	@Override
	public int getCurrentPlayingSongIndex() {
		return currentIndex;
	}

	@Override
	public void rearrangePlayQueue(int sourceIndex, int destinationIndex) {

	}

	@Override
	public void setRepeatMode(boolean enabled) {
		isRepeatModeEnabled = enabled;

	}

	@Override
	public void setShuffleMode(boolean enabled) {
		isShuffleModeEnabled = enabled;
	}

	@Override
	public boolean isShuffleMode() {
		return isShuffleModeEnabled;
	}

	@Override
	public boolean isRepeatMode() {
		return isRepeatModeEnabled;
	}

	@Override
	public void addToPlayQueueImpulsive(IPlayQueueObject playableObject) throws CustomException {
		
	}

	@Override
	public void addtoPlayQueueImpulsive(List<IPlayQueueObject> playableObject)
			throws CustomException {

	}
	@Override
	public void addToPlayqueuePlanned(List<IPlayQueueObject> playableObject)
			throws CustomException {

	}

	@Override
	public void removeFromPlayQueue(IPlayQueueObject playableObject) throws CustomException {

	}

	@Override
	public void clearPlayQueue() {
		playQueueObjects.clear();
	}

	@Override
	public void addToPlayQueuePlanned(IPlayQueueObject playableObject) throws CustomException {

	}

	@Override
	public void addFoldersToPlayQueue(ISource source,BrowseData browseData) throws CustomException {
		IPlayQueueObject playQueueObject = new PlayQueueContainer();
		playQueueObject.setPlayQueueObjectId("New");
		// Throws NullPointerException unless setLocalPlayQueueListener was called first; source
		// and browseData are not read.
		iLocalPlayQueueListener.onContainerAddToPlayQueue(playQueueObject);
		
	}

	@Override
	public IPlayQueueObject getCurrentTrack() {
		// Throws IndexOutOfBoundsException when the list is empty, for example after
		// clearPlayQueue.
		IPlayQueueObject playQueueObject =  playQueueObjects.get(currentIndex);
		currentPlayQueueObject=playQueueObject;
		return playQueueObject;
	}

	@Override
	public IPlayQueueObject getNextTrack() {
		currentIndex++;
		// Clamps at the last track, so repeated calls keep returning it: with ten tracks at index
		// 9, the step to 10 is pulled back to 9. On an empty list this sets the index to -1, which
		// the isEmpty check keeps from being used.
		if (currentIndex >= playQueueObjects.size()) {
			currentIndex = playQueueObjects.size() - 1;
		}
		IPlayQueueObject track = null;
		if (!playQueueObjects.isEmpty()) {
			track = playQueueObjects.get(currentIndex);
			currentPlayQueueObject=track;

		}
		return track;
	}

	@Override
	public IPlayQueueObject getPrevTrack() {
		currentIndex--;
		// Clamps at the first track: from index 0 the step to -1 is reset to 0, so the first track
		// comes back again. This also repairs the -1 left by getNextTrack on an empty list.
		if (currentIndex < 0) {
			currentIndex = 0;
		}
		IPlayQueueObject track = null;
		if (!playQueueObjects.isEmpty()) {
			track = playQueueObjects.get(currentIndex);
			currentPlayQueueObject=track;

		}
		return track;
	}

	@Override
	public IPlayQueueObject getCurrentPlayingSong() {
		// Uses the same lookup and the same empty-list failure as getCurrentTrack.
		IPlayQueueObject playQueueObject =  playQueueObjects.get(currentIndex);
		currentPlayQueueObject=playQueueObject;
		return playQueueObject;
	}

	@Override
	public void setCurrentPlayingSong(IPlayQueueObject playQueueObject) throws CustomException{
		// Only records the object; currentIndex does not move, so later next and previous calls
		// continue from the old position.
		currentPlayQueueObject=playQueueObject;

	}

	@Override
	public List<PlayQueueTrack> getImplicitPlayQueue() {
		return null;
	}

	@Override
	public void setLocalPlayQueueListener(ILocalPlayQueueListener localListener) {
		this.iLocalPlayQueueListener = localListener;

	}
	@Override
	public void rearrangePlayQueue(IPlayQueueObject srcPlayQueueObject,
			IPlayQueueObject destPlayQueueObject, boolean isSelected) {
		
	}

	@Override
	public IPlayQueueObject getNextTrackForSongComplete(String Uid) {
		
		return null;
	}

	@Override
	public void setPlayQueueControllerListener(
			IPlayQueueControllerListener playQueueControllerListener) {
		this.iPlayQueueControllerListener = playQueueControllerListener;
		
	}

	@Override
	public int getPlayqueueTotalCount() {
		// Reads the live list size: 10 after construction, 0 after clearPlayQueue.
		return playQueueObjects.size();
	}

	@Override
	public void resetPlayIndex(IProduct specifiedProduct) {
		
	}

	@Override
	public void browsePlayQueue(int offset, int count) {
		
	}

	@Override
	public void getPreviousPQ() {
		
	}

	@Override
	public void fetchNowPlayingItem(
			BCNowPlayingStoredMusicNotification nowPlayingNotification) {
		
	}

	
	


}
