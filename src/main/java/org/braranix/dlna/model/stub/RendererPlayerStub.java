/*
 * Stands in for a real renderer player, keeping all state in memory and taking success or failure
 * from the shared StubConfigFile flag. Queue edits change an in-memory track list and then pass
 * that same list to the listener. Playback commands play nothing and only echo a status or an
 * error callback. Volume, seek position, shuffle and repeat are stored and read back as given,
 * while isPlaying, isMuted, canSeek and canPlay return the config flag.
 */
package org.braranix.dlna.model.stub;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.ArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.dlna.model.IRendererPlayer;
import org.braranix.dlna.model.IRendererPlayerListener;
import org.braranix.dlna.model.PlayerAction;
import org.braranix.utilities.CustomException;

public class RendererPlayerStub implements IRendererPlayer {

	private static final String CLASS_NAME = "RendererPlayerStub";
	private static final String PACKAGE_NAME = "org.braranix.dlna.model.stub";
	/**
	 * May be null; every callback below is guarded, so a null listener only silences
	 * notifications.
	 */
	private IRendererPlayerListener rendererPlayerListener = null;
	/**
	 * Returned directly by getCurrentPlayingQueue and passed to onPlayQueueUpdated, so holders of
	 * that reference see later edits.
	 */
	private ArrayList<IDLNAServerObject> trackDlnaObjects = new ArrayList<IDLNAServerObject>();
	private IDLNARendererObject currentRendererObject = null;
	private StubConfigFile stubConfigFile = StubConfigFile.getInstance();
	private boolean isShuffleEnabled;
	private boolean isRepeatEnabled;
	/**
	 * Holds the last value given to seekToPosition, with no range check and no link to the queue.
	 */
	private int position;
	private int rendererPlayerStubVolume;
	
	public RendererPlayerStub(IRendererPlayerListener rendererPlayerListener) {
		this.rendererPlayerListener = rendererPlayerListener;
	}

	@Override
	public void addToPlayQueue(IDLNARendererObject renderer, IDLNAServerObject trackDlnaObject)
			throws CustomException {
		// Both null throws an exception. When exactly one is null and a listener exists, a missing
		// renderer is reported as RENDERER_OFFLINE and a missing track as TRACK_NOT_SUPPORTED.
		// With a null listener those one-null cases reach the add branch.
		if(renderer == null && trackDlnaObject == null) {
			throw new CustomException("rendererObject or trackDLNAObject is NULL");
		} else if (renderer == null && trackDlnaObject != null && rendererPlayerListener != null) {
			rendererPlayerListener.onErrorOccoured(DLNAErrorCode.RENDERER_OFFLINE);
		} else if(trackDlnaObject == null && renderer != null && rendererPlayerListener != null) {
			rendererPlayerListener.onErrorOccoured(DLNAErrorCode.TRACK_NOT_SUPPORTED);
		} else {
			trackDlnaObjects.add(trackDlnaObject);
			if(rendererPlayerListener != null) {
				rendererPlayerListener.onPlayQueueUpdated(trackDlnaObjects);
			}
		}
	}

	@Override
	public void playerControls(PlayerAction action) {
		if(rendererPlayerListener != null) {
			// Echoes the action back unchanged with a null device name; no state changes.
			rendererPlayerListener.onPlayerStatusUpdated(action,null);
		}
	}

	@Override
	public void setVolume(int volume) {
		this.rendererPlayerStubVolume = volume;
		if(rendererPlayerListener != null) {
			rendererPlayerListener.onVolumeUpdate(volume);
		}
	}

	@Override
	public void seekToPosition(int position) {
		this.position = position;
	}

	@Override
	public void deInit() {
		// Reports STOP but keeps the queue, volume and mode settings.
		if(rendererPlayerListener!=null){
			rendererPlayerListener.onPlayerStatusUpdated(PlayerAction.STOP,null);
		}
	}
	@Override
	public void playFromQueue(IDLNAServerObject playDlnaObject, String deviceName) throws CustomException {
		// The track and device are ignored; only the config flag chooses a PLAY status or a
		// TRACK_NOT_SUPPORTED error.
		if(stubConfigFile.isPositiveCallback()){
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"in renderer player stub play from queue positive callback");
			if(rendererPlayerListener!=null){
				rendererPlayerListener.onPlayerStatusUpdated(PlayerAction.PLAY,null);
			}
		} else{
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"in renderer player stub play from queue negative callback");
			if(rendererPlayerListener!=null){
				rendererPlayerListener.onErrorOccoured(DLNAErrorCode.TRACK_NOT_SUPPORTED);
			}
		}
	}
	@Override
	public void clearQueue(String deviceName) {
		// Empties the queue whatever device name is given, then notifies through onQueueListClear.
		trackDlnaObjects.clear();
		if(rendererPlayerListener!=null){
			rendererPlayerListener.onQueueListClear();
		}
	}

	@Override
	public boolean setCurrentRenderer(IDLNARendererObject rendererObject)
			throws CustomException {
		// Stores the renderer, null included, and returns false in every case.
		currentRendererObject = rendererObject;
		return false;
	}

	@Override
	public IDLNARendererObject getCurrentRenderer() {
		return currentRendererObject;
	}

	@Override
	public boolean isPlaying() {
		return stubConfigFile.isPositiveCallback();
	}

	@Override
	public String getCurrentTrackPlayPosition() {
		// The position is reported as a decimal string, e.g. after a seek to 90 it returns "90".
		return this.position+"";
	}

	@Override
	public ArrayList<IDLNAServerObject> getCurrentPlayingQueue() {
		return trackDlnaObjects;
	}

	@Override
	public void stop(String deviceName) {
		if(rendererPlayerListener!=null){
			rendererPlayerListener.onPlayerStatusUpdated(PlayerAction.STOP,null);
		}
	}

	@Override
	public int getVolume() {
		return this.rendererPlayerStubVolume;
	}

	@Override
	public boolean isMuted() {
		return stubConfigFile.isPositiveCallback();
	}

	@Override
	public void deleteFromPlayingQueue(IDLNAServerObject trackObject) throws CustomException {
		// Removes the first equal element; an absent track leaves the list unchanged, but the
		// listener is still notified.
		trackDlnaObjects.remove(trackObject);
		if(rendererPlayerListener!=null){
			rendererPlayerListener.onPlayQueueUpdated(trackDlnaObjects);
		}
	}

	@Override
	public void setShuffleModeEnable(boolean isEnabled) {
		this.isShuffleEnabled = isEnabled;
	}

	@Override
	public void setRepeatModeEnable(boolean isEnabled) {
		this.isRepeatEnabled = isEnabled;
	}

	@Override
	public boolean canSeek() {
		return stubConfigFile.isPositiveCallback();
	}

	@Override
	public boolean isRepeatModeEnable() {
		return this.isRepeatEnabled;
	}

	@Override
	public boolean isShuffleModeEnable() {
		return this.isShuffleEnabled;
	}

	@Override
	public void init() {
		
	}

	@Override
	public boolean canPlay(String mimeType) throws CustomException {
		if(mimeType == null)
			throw new CustomException("MimeType is NULL");
		return stubConfigFile.isPositiveCallback();
	}

	@Override
	public void play(String url, String deviceName) {
	}

	@Override
	public void initRenderer(String deviceName,Bookmark bookmark) {
		
	}

	@Override
	public void deinitRenderer(String deviceName) {
	}

	@Override
	public void rearrangeItem(IDLNAServerObject trackObject, int destinationIndex) {
		// The source index is taken before removal, and destinationIndex applies to the shortened
		// list. For example, in [A, B, C], moving A to 2 gives [B, C, A] with callback (0, 2). An
		// absent track gives -1 and is still inserted, and an index beyond the shortened size
		// throws IndexOutOfBoundsException.
		int srcIndex = trackDlnaObjects.indexOf(trackObject);
		trackDlnaObjects.remove(trackObject);
		trackDlnaObjects.add(destinationIndex,trackObject);
		if(rendererPlayerListener!=null){
			rendererPlayerListener.onQueueRearrange(srcIndex,destinationIndex);
		}
	}

	@Override
	public IDLNAServerObject getCurrentPlayingTrack() {
		// Throws on every call, so callers must not use it with this stub.
		throw new UnsupportedOperationException("Method not implemented");
	}
}
