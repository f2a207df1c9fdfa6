/*
 * Keeps one play queue per renderer in memory and writes every change to Android
 * SharedPreferences, using keys that end in the renderer id, so the constructor can rebuild the
 * same state later. Two lists are kept. The original list holds insertion order. The shuffle list
 * is either a plain copy of it, or a copy with the current track moved to the front and the rest
 * shuffled. Next, previous and song-complete navigation walk the shuffle list through
 * shuffledPlayIndex, then find the chosen object in the original list to set originalPlayIndex.
 * Each mutator rebuilds the shuffle list first and only then derives shuffledPlayIndex from
 * originalPlayIndex. Impulsive additions go right after the current track and drop earlier
 * unplayed impulsive items. A history of played impulsive items is capped at 50.
 */
package org.braranix.productcontroller.playqueue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.utilities.Constants;
import org.braranix.utilities.ObjectSerializer;

public class LocalMusicPlayQueue implements IPlayQueue, IPlayQueueModes,Constants {
	/**
	 * Passed as the mode argument to getSharedPreferences in the constructor.
	 */
	private static final int MODE = 0;
	// List to hold the tracks.
	private List<IPlayQueueObject> listPlayQueue = null;
	
	// List to hold the tracks in shuffled order.
	private List<IPlayQueueObject> shuffleListPlayQueue = null;

	/**
	 * Impulsive objects that have been marked PLAYED, oldest first; updatePlayQueueTrackStatus
	 * trims it from the front past 50 entries and removes the trimmed object from the queue as
	 * well.
	 */
	private List<IPlayQueueObject> historyList=null;
	
	/**
	 * Backing store for all persisted state; every key is suffixed with rendererID so queues for
	 * different renderers do not overwrite each other.
	 */
	private SharedPreferences playQueuePref = null;

	private static final String SHARED_PREFS_FILE = "APP11sharedPreference";
	

	private static final String CLASS_NAME = "LocalMusicPlayQueue";
	
	private static final String PACKAGE_NAME = "org.braranix.productcontroller.playqueue";


	/**
	 * Index of the current track in listPlayQueue, or -1 when nothing is current;
	 * updateShufflePlayIndexFromOriginalPlayIndex clamps it and turns -1 into 0.
	 */
	private int originalPlayIndex = -1;
	/**
	 * Index of the current track in shuffleListPlayQueue; navigation moves this index and derives
	 * originalPlayIndex from the object found there.
	 */
	private int shuffledPlayIndex = -1;

	private boolean isRepeatMode = false;

	private boolean isShuffleMode = false;

	private String rendererID;
	
	/**
	 * Position of the current track inside a container's track list; non-container objects set it
	 * to 0.
	 */
	private int playPointer = -1; //-1 means no track from container is set
	
	/**
	 * Static, so all instances share it; it is notified when history trimming removes an object
	 * from the queue.
	 */
	private static IPlayQueueListener playQueueListner;

	/**
	 * Restores the whole state for one renderer. Lists that were never stored or fail to
	 * deserialize come back null and are replaced with empty lists. Indexes default to -1 and
	 * modes to false when their keys are absent. The restored indexes are not checked against the
	 * restored list sizes here.
	 */
	public LocalMusicPlayQueue(Context context, String currentrendererId) {
		rendererID = currentrendererId;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "LocalMusicPlayQueue "+currentrendererId);
		// Must come before any retrieve call, because every retrieve method reads from
		// playQueuePref.
		playQueuePref = context.getSharedPreferences(SHARED_PREFS_FILE, MODE);
		isRepeatMode = retrievePlayModeRepeatFromPreference(currentrendererId);
		isShuffleMode = retrievePlayModeShuffleFromPreference(currentrendererId);
		historyList= retrievePlayQueueImpulsiveHistoryFromPreference(currentrendererId);
		if(historyList == null){
			historyList = new ArrayList<>();
		}
		originalPlayIndex = retrievePlayIndexFromPreference(currentrendererId);
		shuffledPlayIndex = retrieveShuffledPlayIndexFromPreference(currentrendererId);
		listPlayQueue = retrieveOriginalPlayQueueFromPreference(currentrendererId);
		if(listPlayQueue == null){
			listPlayQueue = new ArrayList<IPlayQueueObject>();
		}
		playPointer = retrievePlayPointerFromPreference(currentrendererId);
		shuffleListPlayQueue = retrieveShufflePlayQueueFromPreference(currentrendererId);
		
		if(shuffleListPlayQueue == null){
			shuffleListPlayQueue = new ArrayList<IPlayQueueObject>();
		}

	}

	/**
	 * Marks each object IMPULSIVE and NOT_PLAYED and inserts the batch after the current track.
	 * The first inserted object becomes current and is marked played. The shuffle list is then
	 * rebuilt and both lists saved.
	 */
	@Override
	public void addToListImpulsive(List<IPlayQueueObject> listPlayQueueTrack) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : setList "
				+ originalPlayIndex);
		this.addDataImpulsively(updateToImpulsiveAndNotPlayed(listPlayQueueTrack));
		// After addDataImpulsively, originalPlayIndex points at the first inserted object. Marking
		// it PLAYED adds it to history, so a later impulsive insert will not drop it as unplayed.
		updatePlayQueueTrackStatus(listPlayQueue.get(originalPlayIndex));
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex : addToListImpulsive(List)"
						+ originalPlayIndex);
		// The rebuild must come before the index mapping, because the shuffled index is found by
		// indexOf in the new shuffle list.
		updateShuffleList();
		updateShufflePlayIndexFromOriginalPlayIndex();
		saveShufflePlayQueueToPreference();
		saveOriginalPlayQueueToPreference();
	}

	/**
	 * Single-object form of the method above; it also persists the recomputed shuffled index.
	 */
	@Override
	public void addToListImpulsive(IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : setList "
				+ originalPlayIndex);
		this.addDataImpulsively(updateToImpulsiveAndNotPlayed(playQueueObject));
		updatePlayQueueTrackStatus(listPlayQueue.get(originalPlayIndex));
		updateShuffleList();
		updateShufflePlayIndexFromOriginalPlayIndex();
        saveShufflePlayIndexToPreference();
		saveShufflePlayQueueToPreference();
		saveOriginalPlayQueueToPreference();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : after playindex "
				+ originalPlayIndex);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex : addToListImpulsive(track)"+ originalPlayIndex);
	}

	/**
	 * Appends at the end as PLANNED without changing which track is current. Only the type is set
	 * here, so the object keeps its play status; the list form below also resets each object to
	 * NOT_PLAYED.
	 */
	@Override
	public void addToListPlanned(IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayQueue : addToList");
		playQueueObject.setPlayQueueType(IPlayQueueObject.PlayQueueType.PLANNED);
		listPlayQueue.add(playQueueObject);
		updateShuffleList();
		// With no current track (-1), the mapping is skipped, because
		// updateShufflePlayIndexFromOriginalPlayIndex would turn -1 into 0 and make the first
		// track current.
		if (originalPlayIndex >= 0) {
			updateShufflePlayIndexFromOriginalPlayIndex();
			saveShufflePlayIndexToPreference();
		}
		saveOriginalPlayQueueToPreference();
		saveShufflePlayQueueToPreference();
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : final list");
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : getCurrentPlayingTrackIndex : addToListPlanned(track)"
				+ originalPlayIndex);
	}

	/**
	 * Appends the whole batch as PLANNED and NOT_PLAYED; the current track stays the same because
	 * the items land after every existing index.
	 */
	@Override
	public void addToListPlanned(List<IPlayQueueObject> listPlayQueueTrack) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayQueue : addToList");
		List<IPlayQueueObject> list = updateToPlanned(listPlayQueueTrack);
		listPlayQueue.addAll(list);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : final list");
		updateShuffleList();
		if (originalPlayIndex >= 0) {
			updateShufflePlayIndexFromOriginalPlayIndex();
			saveShufflePlayIndexToPreference();
		}
		saveOriginalPlayQueueToPreference();
		saveShufflePlayQueueToPreference();
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : getCurrentPlayingTrackIndex : addToListPlanned(list)"
				+ originalPlayIndex);
	}

	/**
	 * Builds a new shuffle list from a copy of the original list. In shuffle mode with a valid
	 * current index, the current track is taken out, the rest are shuffled, and the current track
	 * goes back at position 0, so playback continues from it. Example: [A,B,C,D] with
	 * originalPlayIndex 2 gives C followed by A, B, D in random order. Otherwise the copy keeps
	 * the original order. Every call reshuffles from scratch.
	 */
	private void updateShuffleList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateShuffleList : playIndex "+originalPlayIndex);
		ArrayList<IPlayQueueObject> tempList = new ArrayList<IPlayQueueObject>(listPlayQueue);
		if (isShuffleMode && originalPlayIndex >=0 && originalPlayIndex < tempList.size()) {		
            IPlayQueueObject playQueueObject =  tempList.remove(originalPlayIndex);
            Collections.shuffle(tempList);
            tempList.add(0, playQueueObject);
		}
		
		// A new list is assigned instead of editing the old one, so a list obtained earlier from
		// getShuffleListPlayQueue keeps its old contents.
		shuffleListPlayQueue = tempList;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateShuffleList : listPlayQueue " + listPlayQueue);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateShuffleList : shuffleListPlayQueue " + shuffleListPlayQueue);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "updateShuffleList : tempList " + tempList);
	}

	/**
	 * Removes the first equal object and keeps originalPlayIndex on the same track. The index is
	 * clamped when the removed object was the last one and current. The shuffled index is then
	 * recomputed and the object is dropped from history.
	 */
	@Override
	public void removeFromList(IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : removeFromList with metadata");

		// The position is read before removal, because the object cannot be found afterwards.
		int positon = listPlayQueue.indexOf(playQueueObject);
		listPlayQueue.remove(playQueueObject);
		updateShuffleList();
		saveOriginalPlayQueueToPreference();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex : removeFromList(track)"
						+ originalPlayIndex);

		// Example: [A,B,C] with current 2 (C); removing A at 0 leaves [B,C], and the index becomes
		// 1, still C.
		if (originalPlayIndex > positon) {
			originalPlayIndex--;
		}
		
		
		// Example: [A,B,C] with current 2; removing C leaves size 2, equal to the index, so the
		// index moves back to 1.
		if(originalPlayIndex == listPlayQueue.size()){
			originalPlayIndex--;			
		}
		
		saveOriginalPlayIndexToPreference();
		updateShufflePlayIndexFromOriginalPlayIndex();
		saveShufflePlayIndexToPreference();
		
		removeFromHistory(playQueueObject);
		saveShufflePlayQueueToPreference();
	}

	/**
	 * Index form of removal; List.remove throws for an index outside the list. Here the shuffle
	 * list is rebuilt after the index is adjusted, so in shuffle mode the adjusted current track
	 * is the one placed first.
	 */
	@Override
	public IPlayQueueObject removeFromList(int index) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : removeFromList with index");
		IPlayQueueObject playQueueObject = listPlayQueue.remove(index);
		saveOriginalPlayQueueToPreference();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex : removeFromList(position)"
						+ originalPlayIndex);

		if (originalPlayIndex > index) {
			originalPlayIndex--;
		}
		
		
		if(originalPlayIndex == listPlayQueue.size()){
			originalPlayIndex--;			
		}
		
        
		saveOriginalPlayIndexToPreference();		
		updateShuffleList();
		updateShufflePlayIndexFromOriginalPlayIndex();
		saveShufflePlayIndexToPreference();
		
		removeFromHistory(playQueueObject);
		saveShufflePlayQueueToPreference();
		return playQueueObject;
	}

	/**
	 * Moves one item from fromPosition to toPosition, where toPosition counts in the list after
	 * the removal. originalPlayIndex keeps pointing at the same track. An out-of-range
	 * fromPosition leaves the list unchanged but still reshuffles and saves.
	 */
	@Override
	public void rearrangePlayQueueList(int fromPosition, int toPosition) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : rearrangePlayQueueList " + originalPlayIndex);

        if (fromPosition >= 0 && fromPosition < listPlayQueue.size()) {
        	IPlayQueueObject rearragedTrack = listPlayQueue.remove(fromPosition);
        	// Removing the item shifts later items left, so a current index after fromPosition
        	// drops by one.
        	int playIndex = originalPlayIndex;
        	if (fromPosition < playIndex) {
        		playIndex--;
        	}
     	
        		if(toPosition >= 0 && toPosition <= listPlayQueue.size()) {
        			listPlayQueue.add(toPosition, rearragedTrack);
        			// If the moved item is the current track, the index follows it. Otherwise an
        			// insert at or before the adjusted index pushes it right. Example: [A,B,C,D]
        			// with current 1 (B), moving 3 to 0: playIndex stays 1, then 0 <= 1 makes it
        			// 2, and [D,A,B,C] has B at 2.
        			if (fromPosition == originalPlayIndex) {
        				playIndex = toPosition;
        			} else if (toPosition <= playIndex) {
        				playIndex++;
        			}
        		}
        		originalPlayIndex = playIndex;
        }
        
        updateShuffleList();
        saveShufflePlayQueueToPreference();
        saveOriginalPlayQueueToPreference();
        saveOriginalPlayIndexToPreference();
        if (originalPlayIndex >= 0) {
        	updateShufflePlayIndexFromOriginalPlayIndex();
        	saveShufflePlayIndexToPreference();
        }

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : rearrangePlayQueueList ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : rearrangePlayQueueList " + originalPlayIndex);
	}

	@Override
	public List<IPlayQueueObject> getList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : getList ");
		return listPlayQueue;
	}

	/**
	 * An index past the end is clamped to size-1 in memory only, without saving. -1 is returned
	 * unchanged; on an empty list a non-negative index becomes -1.
	 */
	@Override
	public int getCurrentPlayingTrackIndex() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex "+originalPlayIndex);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex from shared preference"
						+ originalPlayIndex);
		if (originalPlayIndex >= 0){
			if (originalPlayIndex >= listPlayQueue.size()) {
				originalPlayIndex = listPlayQueue.size() - 1;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : getCurrentPlayingTrackIndex :  " + originalPlayIndex);
		return originalPlayIndex;
	}
	
	/**
	 * Clamps originalPlayIndex into range, then finds the same object in the shuffle list using
	 * equals, so with duplicates the first match wins. A negative index becomes 0, which makes the
	 * first track current. On an empty list the index ends as 0 or -1, and shuffledPlayIndex keeps
	 * its old value.
	 */
	private void updateShufflePlayIndexFromOriginalPlayIndex(){
		if(originalPlayIndex < 0){
			originalPlayIndex = 0;
		}else if(listPlayQueue != null && originalPlayIndex >= listPlayQueue.size()){
			originalPlayIndex = listPlayQueue.size() - 1;
		}
		
		if(listPlayQueue != null && !listPlayQueue.isEmpty()){
			IPlayQueueObject track = listPlayQueue.get(originalPlayIndex);
			shuffledPlayIndex = shuffleListPlayQueue.indexOf(track);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : updateShufflePlayIndexFromOriginalPlayIndex  "+shuffledPlayIndex);
	}

	/**
	 * Maps a navigation result back to the original list; the result is -1 when the object is not
	 * there.
	 */
	private void setCurrentPlayingTrackIndexForOriginalList(
			IPlayQueueObject playQueueObject) {
		originalPlayIndex = listPlayQueue.indexOf(playQueueObject);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"LocalMusicPlayQueue : setCurrentPlayingTrackIndexForOriginalList "+ originalPlayIndex);
	}
	
	/**
	 * A track with a container id makes the container's list position current. It also sets
	 * playPointer to the track's position inside that container. Any other object becomes current
	 * by indexOf, with playPointer 0. The passed object is then marked played, and both indexes
	 * are saved. The shuffle list itself is not rebuilt here.
	 */
	@Override
	public void setCurrentPlayingTrack(
			IPlayQueueObject playQueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : setCurrentPlayingTrack ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : currentList  ");

		if(playQueObject != null && listPlayQueue != null){

			if (playQueObject instanceof PlayQueueTrack) {

				PlayQueueTrack playQueueTrack = (PlayQueueTrack) playQueObject;

				if(playQueueTrack.getContainerId() != null){
					int containerIndex = 0;

					IPlayQueueObject containerTrack = null;
					// look up the container holding this track
					for (IPlayQueueObject playObject : listPlayQueue) {
						// Containers are matched by id string, not by object equality.
						String id = ((PlayQueueTrack)playQueObject).getContainerId();
						if (playObject.getPlayQueueObjectId().equals(id)) {
							containerTrack = playObject;
							break;
						}
						containerIndex++;
					}
					// If no object matches, the loop runs to the end and containerIndex equals the
					// list size; updateShufflePlayIndexFromOriginalPlayIndex below clamps it to
					// the last index.
					originalPlayIndex= containerIndex;


					if(containerTrack != null){
						updatePlayPointerForContainer(containerTrack);

						// The matched object is cast to PlayQueueContainer; any other type there
						// throws ClassCastException.
						PlayQueueContainer container = (PlayQueueContainer) containerTrack;

						List<PlayQueueTrack> trackList = container.getListPlayQueueTrack();

						//get the index of the track in the track list
						int playPointer =0;
						// This local counter shadows the field. If the track id is not found it
						// ends at trackList.size(), and the range check below then leaves the
						// field unchanged.
						for (IPlayQueueObject playObject : trackList) {
							String id = playQueObject.getPlayQueueObjectId();
							if (playObject.getPlayQueueObjectId().equals(id)) {
								break;
							}
							playPointer++;
						}

						if(playPointer >=0 && playPointer < trackList.size()){
							this.playPointer = playPointer;
						}
					}
				}else{
					originalPlayIndex = listPlayQueue.indexOf(playQueObject);
					playPointer = 0; // default setting for non-container objects
				}
			}else{
				originalPlayIndex = listPlayQueue.indexOf(playQueObject);
				playPointer = 0; // default setting for non-container objects
			}

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : setCurrentPlayingTrack index "+originalPlayIndex);
			// Saves the field, which in the container branch may still hold its earlier value if
			// the track was not found.
			savePlayPointerToPreferernce(playPointer);
			// Marks the passed object played, not its container, so only impulsive objects passed
			// here enter history.
			updatePlayQueueTrackStatus(playQueObject);
		}else{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : Metadata == null");
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : savePlayPointerToPreference index "+originalPlayIndex);
		saveOriginalPlayIndexToPreference();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : getCurrentPlayingTrackIndex : setCurrentPlayingTrack " +originalPlayIndex);
		updateShufflePlayIndexFromOriginalPlayIndex();
		saveShufflePlayIndexToPreference();
	}

	private void updatePlayPointerForContainer(IPlayQueueObject containerTrack) {
		
	}

	/**
	 * Writes the given value, not necessarily the field; the key joins the prefix and rendererID
	 * without a separator.
	 */
	private void savePlayPointerToPreferernce(int playPointer) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + playPointer);
		SharedPreferences.Editor editor = playQueuePref.edit();
		editor.putInt("PlayPointer_Container"+rendererID, playPointer);
		editor.commit();
		
	}

	@Override
	public boolean isRepeatMode() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "LocalMusicPlayQueue : isRepeatMode");
		return isRepeatMode;
	}

	@Override
	public boolean isSuffleMode() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "LocalMusicPlayQueue : isSuffleMode");
		return isShuffleMode;
	}

	@Override
	public void setRepeatMode(boolean isEnable) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "LocalMusicPlayQueue : setRepeatMode");
		isRepeatMode = isEnable;
		savePlayModeRepeatToPreference();
	}

	/**
	 * Both branches rebuild the list. Enabling gives a shuffled order with the current track
	 * first, and disabling restores a plain copy of the original order. Either way the shuffled
	 * index is remapped, which also turns an originalPlayIndex of -1 into 0 in memory.
	 */
	@Override
	public void setShuffleMode(boolean isEnable) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "LocalMusicPlayQueue : setShuffleMode");
		isShuffleMode = isEnable;
		if (isEnable) {
			updateShuffleList();
			updateShufflePlayIndexFromOriginalPlayIndex();
			saveShufflePlayIndexToPreference();
		} else {
			updateShuffleList();
			updateShufflePlayIndexFromOriginalPlayIndex();
			saveShufflePlayIndexToPreference();
			
		}
		saveShufflePlayQueueToPreference();
		savePlayModeShuffleToPreference();
	}

	@Override
	public IPlayQueueModes getPlayModes() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME, "LocalMusicPlayQueue : getPlayModes");
		return this;
	}

	/**
	 * Clears the three lists in place and removes their keys. Indexes, playPointer and modes stay
	 * as they are in memory and in preferences.
	 */
	@Override
	public void resetList() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : resetList");
		listPlayQueue.clear();
		shuffleListPlayQueue.clear();
		historyList.clear();
		deletePlayQueueFromPreference();
		deletePlayQueueHistoryFromPreference();
		deleteShuffleListPlayQueueFromPrefererence();
	}
	
	/**
	 * Matches by object id and removes only the first match. History is saved even when nothing
	 * matched.
	 */
	private void removeFromHistory(IPlayQueueObject playQueueObject){
		int historyListIndex = 0;
		for(IPlayQueueObject obj : historyList){
			if(obj.getPlayQueueObjectId().equals(playQueueObject.getPlayQueueObjectId())){
				break;
			}
			historyListIndex ++;
		}
		if(historyListIndex < historyList.size()){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : removeFromHistory  with index"+historyListIndex);
			historyList.remove(historyListIndex);
		}
		savePlayQueueImpulsiveHistoryToPreference();
	}

	/**
	 * Handles the NOT_PLAYED to PLAYED change; impulsive objects join history at that moment.
	 * Objects already PLAYED are not added again.
	 */
	private void updatePlayQueueTrackStatus(IPlayQueueObject playQueueObject) {
		if (playQueueObject.getObjectPlayStatus() == IPlayQueueObject.ObjectPlayStatus.NOT_PLAYED) {
			playQueueObject.setObjectPlayStatus(IPlayQueueObject.ObjectPlayStatus.PLAYED);
			if(playQueueObject.getPlayQueueType() == IPlayQueueObject.PlayQueueType.IMPULSIVE){
				historyList.add(playQueueObject);
			}
		}

		// One entry is trimmed per call, which keeps history at 50 while each call adds at most
		// one. The trimmed object also leaves the queue, and the current index shifts left if the
		// object sat before it. setListener must have been called before, because playQueueListner
		// is used without a null check.
		if (historyList.size()>50) {
			IPlayQueueObject playQueueTrack  = historyList.remove(0);
			int removedIndex = listPlayQueue.indexOf(playQueueTrack);
			listPlayQueue.remove(playQueueTrack);
			if (removedIndex >= 0 && removedIndex < originalPlayIndex) {
				originalPlayIndex--;
				saveOriginalPlayIndexToPreference();
			}
			playQueueListner.onPlayQueueUpdated(rendererID);
			saveOriginalPlayQueueToPreference();
		}
		savePlayQueueImpulsiveHistoryToPreference();
	}

	/**
	 * Changes the given object and returns that same object.
	 */
	private IPlayQueueObject updateToImpulsiveAndNotPlayed(
			IPlayQueueObject playQueueObject) {
		playQueueObject.setPlayQueueType(IPlayQueueObject.PlayQueueType.IMPULSIVE);
		playQueueObject.setObjectPlayStatus(IPlayQueueObject.ObjectPlayStatus.NOT_PLAYED);
		return playQueueObject;
	}

	/**
	 * Inserts the batch after the current track, or at 0 on an empty list, and makes its first
	 * item current. Older unplayed impulsive items outside the batch are then dropped. Example:
	 * size 5 with current 2 gives addPosition 3; a batch of 2 fills 3..4, and checkPosition is 5.
	 */
	private void addDataImpulsively(List<IPlayQueueObject> listPlayQueueObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : playIndex" + originalPlayIndex);
		int addPosition = 0;
		// When the index is -1 on a non-empty list, addPosition becomes 0 and the batch goes to
		// the front.
		if (originalPlayIndex >= listPlayQueue.size()) {
			originalPlayIndex = listPlayQueue.size() - 1;
		}

		// Insert right after the current track
		if (listPlayQueue.size() > 0) {
			addPosition = originalPlayIndex + 1;
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : addPosition" + addPosition);
		boolean isAdded = listPlayQueue.addAll(addPosition,listPlayQueueObject);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : after adding list"
						+ addPosition);
		// addAll returns false for an empty batch, so the current index and list stay as they
		// were.
		if (isAdded) {
			originalPlayIndex = addPosition;
			int checkPosition = addPosition + listPlayQueueObject.size();
			removeNotPlayedAndImpulsiveItem(checkPosition, addPosition);
			saveOriginalPlayIndexToPreference();
		}

		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : getCurrentPlayingTrackIndex : addDataImpulsively(list) "	+ originalPlayIndex);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : final list");

	}

	/**
	 * Changes the objects in place and returns the same list.
	 */
	private List<IPlayQueueObject> updateToImpulsiveAndNotPlayed(List<IPlayQueueObject> listPlayQueueTrack) {
		for (IPlayQueueObject playQueueObject : listPlayQueueTrack) {
			playQueueObject.setPlayQueueType(IPlayQueueObject.PlayQueueType.IMPULSIVE);
			playQueueObject.setObjectPlayStatus(IPlayQueueObject.ObjectPlayStatus.NOT_PLAYED);
		}
		return listPlayQueueTrack;
	}

	/**
	 * Changes the objects in place and returns the same list.
	 */
	private List<IPlayQueueObject> updateToPlanned(List<IPlayQueueObject> listPlayQueueTrack) {
		for (IPlayQueueObject playQueueObject : listPlayQueueTrack) {
			playQueueObject.setPlayQueueType(IPlayQueueObject.PlayQueueType.PLANNED);
			playQueueObject.setObjectPlayStatus(IPlayQueueObject.ObjectPlayStatus.NOT_PLAYED);
		}
		return listPlayQueueTrack;
	}

	/**
	 * Same logic with a batch of one; List.add always inserts, so there is no added check.
	 */
	private void addDataImpulsively(IPlayQueueObject listPlayQueueTrack) {
		int addPosition = 0;
		if (originalPlayIndex >= listPlayQueue.size()) {
			originalPlayIndex = listPlayQueue.size() - 1;
		}

		if (listPlayQueue.size() > 0) {
			addPosition = originalPlayIndex + 1;
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : addPosition" + addPosition);
		listPlayQueue.add(addPosition, listPlayQueueTrack);
		originalPlayIndex = addPosition;
		int checkPosition = addPosition + 1;
		removeNotPlayedAndImpulsiveItem(checkPosition, addPosition);
		saveOriginalPlayIndexToPreference();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PlayQueue : getCurrentPlayingTrackIndex : addDataImpulsively(track)"+ originalPlayIndex);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : addDataImpulsively : History list");

	}

	// Drops impulsive, not yet played items, except the ones just inserted
	private void removeNotPlayedAndImpulsiveItem(int checkPosition,
			int addPosition) {
		// Walks a snapshot so removals from listPlayQueue do not disturb iteration; i is the
		// position in the snapshot. Positions in [addPosition, checkPosition) are the new batch
		// and are skipped. Removals before addPosition decrement originalPlayIndex because the
		// current track lies after them. Example: snapshot [P, X, N1, N2, Y] with addPosition 2
		// and checkPosition 4, where X and Y are unplayed impulsive: X goes and the index goes
		// from 2 to 1, N1 and N2 are skipped, and Y goes with the index unchanged.
		int i = 0;
		ArrayList<IPlayQueueObject> copyListPlayQueue = new ArrayList<IPlayQueueObject>(listPlayQueue);
		for (IPlayQueueObject metadata : copyListPlayQueue) {
			boolean result = false;
			if (i < checkPosition) {
				if (i < addPosition) {
					result = true;
				} else {
					result = false;
				}

				if (!result) {
					i++;
					continue;
				}
			}
			if (metadata.getPlayQueueType().equals(IPlayQueueObject.PlayQueueType.IMPULSIVE) &&
					metadata.getObjectPlayStatus().equals(IPlayQueueObject.ObjectPlayStatus.NOT_PLAYED)) {
				if (result) {
					originalPlayIndex--;
				}
				// Removes the first equal object in the live list.
				listPlayQueue.remove(metadata);
			}
			i++;
		}
	}

	/**
	 * Shuffle mode is stored per renderer; the constructor reads it back with a default of false.
	 */
	private void savePlayModeShuffleToPreference() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : renderer id  " + rendererID); 
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayModeShuffleToPreference : " + isShuffleMode);
		SharedPreferences.Editor editor = playQueuePref.edit();
		editor.putBoolean("ModeShuffle" + rendererID, isShuffleMode);
		editor.commit();
	}

	private boolean retrievePlayModeShuffleFromPreference(String rendererID) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : renderer id  " + rendererID); 
		boolean isShuffleMode = playQueuePref.getBoolean("ModeShuffle" + rendererID, false);		
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"retrievePlayModeShuffleFromPreference : " + isShuffleMode);
		return isShuffleMode;
	}

	private void savePlayModeRepeatToPreference() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayModeRepeatToPreference : " + isRepeatMode);
		SharedPreferences.Editor editor = playQueuePref.edit();
		editor.putBoolean("ModeRepeat" + rendererID, isRepeatMode);
		editor.commit();
	}

	private boolean retrievePlayModeRepeatFromPreference(String rendererID) {
		boolean isRepeatMode = playQueuePref.getBoolean("ModeRepeat" + rendererID, false);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"retrievePlayModeRepeatFromPreference : " + isRepeatMode );
		return isRepeatMode;
	}

	/**
	 * Serializes the original list with ObjectSerializer; the cast needs an ArrayList, which holds
	 * for lists built or restored here. If serialization throws, an empty string is stored in
	 * place of the list.
	 */
	private void saveOriginalPlayQueueToPreference() {
		String serPlayQueue = "";
		try {
			serPlayQueue = ObjectSerializer
					.serialize((ArrayList<IPlayQueueObject>) listPlayQueue);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		SharedPreferences.Editor editor = playQueuePref.edit();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,		"savePlayQueueToPreference : " + rendererID);
		editor.putString("OriginalPlayQueue_" + rendererID, serPlayQueue);
		editor.commit();
	}

	/**
	 * Same as the original list save, under the shuffle key.
	 */
	private void saveShufflePlayQueueToPreference() {
		String serPlayQueue = "";
		try {
			serPlayQueue = ObjectSerializer
					.serialize((ArrayList<IPlayQueueObject>) shuffleListPlayQueue);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		SharedPreferences.Editor editor = playQueuePref.edit();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,		"savePlayQueueToPreference : " + rendererID);
		editor.putString("ShufflePlayQueue_" + rendererID, serPlayQueue);
		editor.commit();
	}

	/**
	 * A missing key gives an empty string to deserialize. Any exception, including a failed cast,
	 * removes the stored key and returns null, and the constructor turns null into an empty list.
	 */
	private List<IPlayQueueObject> retrieveOriginalPlayQueueFromPreference(String rendererID) {
		String retPlayQueue = playQueuePref.getString("OriginalPlayQueue_"+ rendererID, "");
		ArrayList<IPlayQueueObject> deserializedList = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : retrievePreference "+ rendererID);
		try {
			deserializedList = (ArrayList<IPlayQueueObject>) ObjectSerializer
					.deserialize(retPlayQueue);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"PlayQueue : retrievePreference ");
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"PlayQueue : retrievePreference : Exception "+ e.toString());
			playQueuePref.edit().remove("OriginalPlayQueue_" + rendererID)
					.commit();
		}
		return deserializedList;
	}
	
	/**
	 * Same recovery as for the original list, under the shuffle key.
	 */
	private List<IPlayQueueObject> retrieveShufflePlayQueueFromPreference(String rendererID) {
		String retPlayQueue = playQueuePref.getString("ShufflePlayQueue_"+ rendererID, "");
		ArrayList<IPlayQueueObject> deserializedList = null;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"PlayQueue : retrievePreference "+ rendererID);
		try {
			deserializedList = (ArrayList<IPlayQueueObject>) ObjectSerializer
					.deserialize(retPlayQueue);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"PlayQueue : retrievePreference ");
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"PlayQueue : retrievePreference "+e.toString());
			playQueuePref.edit().remove("ShufflePlayQueue_" + rendererID)
					.commit();
		}
		return deserializedList;
	}

	private void deletePlayQueueFromPreference() {
		playQueuePref.edit().remove("OriginalPlayQueue_" + rendererID).commit();
	}
	
	private void deleteShuffleListPlayQueueFromPrefererence() {
		playQueuePref.edit().remove("ShufflePlayQueue_" + rendererID).commit();		
	}

	private void saveOriginalPlayIndexToPreference() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + originalPlayIndex);
		SharedPreferences.Editor editor = playQueuePref.edit();
		editor.putInt("OriginalPlayIndex_" + rendererID, originalPlayIndex);
		editor.commit();
	}

	private void saveShufflePlayIndexToPreference() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + shuffledPlayIndex);
		SharedPreferences.Editor editor = playQueuePref.edit();
		editor.putInt("ShufflePlayIndex_" + rendererID, shuffledPlayIndex);
		editor.commit();
	}

	/**
	 * Default -1 means no current track.
	 */
	private int retrievePlayIndexFromPreference(String rendererID) {
		int playIndex = playQueuePref.getInt("OriginalPlayIndex_" + rendererID,		-1);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + playIndex); 
		return playIndex;
	}

	private int retrieveShuffledPlayIndexFromPreference(String rendererID) {
		int playIndex = playQueuePref.getInt("ShufflePlayIndex_" + rendererID,		-1);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + playIndex); 
		return playIndex;
	}

	/**
	 * Default -1 when no pointer was ever saved.
	 */
	private int retrievePlayPointerFromPreference(String rendererID) {
		int playPointer = playQueuePref.getInt("PlayPointer_Container" + rendererID, -1);
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"savePlayIndexToPreference : " + originalPlayIndex); 
		return playPointer;
	}

	private void deletePlayQueueHistoryFromPreference() {
		try {
			playQueuePref.edit().remove("history_" + rendererID).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called after every history change, so the stored history follows the in-memory list.
	 */
	private void savePlayQueueImpulsiveHistoryToPreference() {
		String historyPlayQueue = "";
		try {
			historyPlayQueue = ObjectSerializer.serialize((ArrayList<IPlayQueueObject>) historyList);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		SharedPreferences.Editor editor = playQueuePref.edit();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,		"savePlayQueueImpulsiveHistoryToPreference : ");
		editor.putString("history_" + rendererID, historyPlayQueue);
		editor.commit();
	}

	/**
	 * On any exception the stored history is removed and null is returned; the constructor then
	 * starts with an empty history.
	 */
	private List<IPlayQueueObject> retrievePlayQueueImpulsiveHistoryFromPreference(String rendererID) {
		String retPlayQueueHistory = playQueuePref.getString("history_" + rendererID, "");
		ArrayList<IPlayQueueObject> deserializedList = null;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueue : retrievePreference " + retPlayQueueHistory);
		try {
			deserializedList = (ArrayList<IPlayQueueObject>) ObjectSerializer.deserialize(retPlayQueueHistory);
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME,CLASS_NAME,"retrievePlayQueueImpulsiveHistoryFromPreference : Exception "	+ e.toString());
			playQueuePref.edit().remove("history_" + rendererID).commit();
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"retrievePlayQueueImpulsiveHistoryFromPreference : ");
		return deserializedList;
	}

	/**
	 * Static, so one listener serves every instance, and the last call wins.
	 */
	public static void setListener(IPlayQueueListener obj) {
		playQueueListner = obj;
	}

	@Override
	public int getPlayPointer() {
		return playPointer;
	}

	/**
	 * Changes memory only; the value is not persisted.
	 */
	@Override
	public void setPlayPointer(int playPointer) {
		this.playPointer = playPointer;
	}

	@Override
	public int getPlayqueueTotalCount() {
		return 0;
	}

	/**
	 * Clears only the original index; shuffledPlayIndex keeps its value.
	 */
	@Override
	public void resetPlayIndex() {
		
		originalPlayIndex = -1;
		saveOriginalPlayIndexToPreference();
	}

	/**
	 * offset and count are not used; the whole live list and its size are returned.
	 */
	@Override
	public PlayqueueResultHolder browsePlayQueue(int offset, int count) {
		PlayqueueResultHolder playqueueResultHolder = new PlayqueueResultHolder();
		playqueueResultHolder.setListPlayQueueObject(listPlayQueue);
		playqueueResultHolder.setTotalCount(listPlayQueue.size());
		return playqueueResultHolder;
	}

	@Override
	public void rearrangePlayQueueList(IPlayQueueObject srcPlayQueueObject,
			IPlayQueueObject destPlayQueueObject, boolean IsLastItem) {
		
	}
	
	/**
	 * Returns the live shuffle list; rebuilds replace it, so a held reference can go stale.
	 */
	@Override
	public List<IPlayQueueObject> getShuffleListPlayQueue() {
		return shuffleListPlayQueue;
	}


	/**
	 * Reads from the shuffle list. An index of -1 or past the end moves to the last item, in
	 * memory only. Example: 3 items with index -1 gives index 2. Returns null on an empty list.
	 */
	@Override
	public IPlayQueueObject getCurrentTrack() {
		IPlayQueueObject playQueueTrack = null;
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getCurrentTrack() "+shuffledPlayIndex);
		if(!shuffleListPlayQueue.isEmpty() ){
			
            if(shuffledPlayIndex == -1){
            	shuffledPlayIndex = shuffleListPlayQueue.size()-1;
            }else if(shuffledPlayIndex >= shuffleListPlayQueue.size()){
            	shuffledPlayIndex = shuffleListPlayQueue.size()-1;
            }

            if(shuffledPlayIndex >= 0 && shuffledPlayIndex < shuffleListPlayQueue.size()){
            	playQueueTrack = shuffleListPlayQueue.get(shuffledPlayIndex);
            }
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getCurrentPlayingSong : currentTrack = "+ playQueueTrack);
		return playQueueTrack;

	}

	/**
	 * Advances the shuffled index, then sets originalPlayIndex by finding the returned object in
	 * the original list. Neither index is persisted here.
	 */
	@Override
	public IPlayQueueObject getNextTrack() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : getNextTrack");
		IPlayQueueObject playQueueObject = null;
		shuffledPlayIndex = getNextTrackIndex();
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getNextTrack : shuffledPlayIndex = "+ shuffledPlayIndex);
		if (shuffledPlayIndex >= 0) {
			playQueueObject = getTrackAtIndex(shuffledPlayIndex);
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getNextTrack : getTrackAtIndex  =  " + playQueueObject);
		
		if (playQueueObject != null) {
			setCurrentPlayingTrackIndexForOriginalList(playQueueObject);
		}
		return playQueueObject;
	}

	/**
	 * Steps the shuffled index back and syncs originalPlayIndex the same way as getNextTrack; the
	 * indexes are not persisted.
	 */
	@Override
	public IPlayQueueObject getPrevTrack() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getPrevTrack");
		IPlayQueueObject playQueueTrack = null;
		shuffledPlayIndex = getPreviousTrackIndex();
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getPrevTrack "+ shuffledPlayIndex);
		if (shuffledPlayIndex >= 0) {
			playQueueTrack = getTrackAtIndex(shuffledPlayIndex);
		}
		
		if (playQueueTrack != null) {
			setCurrentPlayingTrackIndexForOriginalList(playQueueTrack);
		}
		return  playQueueTrack;
	}
	
	/**
	 * At 0, repeat mode wraps to the last item; otherwise the index stays at 0. Example: 4 items,
	 * index 0, repeat gives 3. An index of -1 goes to the last item, which is -1 on an empty list.
	 */
	private int getPreviousTrackIndex() {
		int playIndex = shuffledPlayIndex;
		int playQueueCount = shuffleListPlayQueue.size();
		
		if (shuffleListPlayQueue != null) {
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getPrevTrack : current "+shuffledPlayIndex);
			if (playIndex >=0) {
				if(playIndex > 0){
					playIndex --;
				}else{
					if (isRepeatMode) {
						playIndex = playQueueCount-1;
					}else{
						playIndex=0;
					}
				}
			}else if(playIndex == -1){
				playIndex = playQueueCount-1;
			}else{
				playIndex=0;
			}

		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : getPreviousTrackIndex : previous " + playIndex);
		return playIndex;
	
	}

	/**
	 * Without repeat, finishing the last item yields index -1 and a null result, so playback
	 * stops. shuffledPlayIndex is left at -1 in that case.
	 */
	@Override
	public IPlayQueueObject getNextTrackForSongComplete() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : getNextTrackForSongComplete ");
		IPlayQueueObject playQueueTrack = null;
		shuffledPlayIndex =getNextTrackIndexForSongComplete();		
		JLogger.debug(PACKAGE_NAME,"TRACK_POINTER","PlayQueueController : getNextTrackForSongComplete : play index" + shuffledPlayIndex);
		if (shuffledPlayIndex >= 0) {
			playQueueTrack = getTrackAtIndex(shuffledPlayIndex);
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"PlayQueueController : getNextTrackForSongComplete"+ playQueueTrack);
			if (playQueueTrack != null) {
				setCurrentPlayingTrackIndexForOriginalList(playQueueTrack);
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlayQueueController : setCurrentPlayingTrack " + playQueueTrack);
			}
		} 
		return playQueueTrack;
	}
	
	/**
	 * With repeat, this uses getNextTrackIndex and wraps at the end. Without repeat, the last item
	 * leads to -1 and an index of -1 stays -1. Example: 3 items at index 2 with no repeat gives
	 * -1.
	 */
	private int getNextTrackIndexForSongComplete() {
		int playIndex = shuffledPlayIndex;
		
		if (shuffleListPlayQueue != null) {
			int playQueueCount = shuffleListPlayQueue.size();
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"shuffleListPlayQueue.size() "+ playQueueCount);
			if (playQueueCount > 0) {
				if (isRepeatMode) {
					playIndex = getNextTrackIndex();
				} else if (playIndex >= 0) {
					if (playIndex < playQueueCount - 1) {
						playIndex = playIndex + 1;
					}else{
						playIndex = -1;
					}
				}
			} 
		} 
		
		
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"getNextTrackIndexForSongComplete "+ playIndex);
		return playIndex;
	}
	
	/**
	 * From the last item, repeat wraps to 0; otherwise the index stays on the last item. Example:
	 * 4 items at index 3 gives 0 with repeat and 3 without. From -1 on a non-empty list the first
	 * test passes and the result is 0. On an empty list the result is 0 with repeat and -1
	 * without.
	 */
	private int getNextTrackIndex() {
		int playIndex = shuffledPlayIndex;
        int playQueueCount = shuffleListPlayQueue.size();
		
		if (playIndex < playQueueCount) {
			if (playIndex < playQueueCount - 1 ) {
				playIndex += 1;
			} else {
				if (isRepeatMode) {
					playIndex=0;
				}else{
					playIndex = playQueueCount -1;
				}
			}
		} else if(playIndex == -1){
			if (isRepeatMode) {
				playIndex = 0;
			}else{
				playIndex = playQueueCount -1;
			}
		}
		
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : get next Track : local "+ playIndex);
		return playIndex;

	}
	
	/**
	 * An index outside the list falls back to the first item, so the result is null only when the
	 * shuffle list is empty.
	 */
	private IPlayQueueObject getTrackAtIndex(int playIndex) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : getTrackAtIndex : index "	+ playIndex);
		IPlayQueueObject playQueueTrack = null;
        if(playIndex >= 0 && playIndex < shuffleListPlayQueue.size()){
        	playQueueTrack = shuffleListPlayQueue.get(playIndex);
        }
		if(playQueueTrack == null && !shuffleListPlayQueue.isEmpty()){
			playQueueTrack = shuffleListPlayQueue.get(0);
		}
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"LocalMusicPlayQueue : getTrackAtIndex : index " + playIndex + " is " + playQueueTrack);
		return playQueueTrack;
	}
}
