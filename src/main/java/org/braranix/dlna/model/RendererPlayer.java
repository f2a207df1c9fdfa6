/*
 * Drives DLNA renderer devices through the media control library: it keeps one renderer context
 * per device MAC address in rendererMap, treats the one chosen by setCurrentRenderer as current,
 * and sends queue, transport, volume, mute, seek and play-mode commands to it. Each context gets
 * one RendererListener and one QueueListener, and their callbacks turn renderer and queue events
 * into calls on the IRendererPlayerListener. Commands take a synchronous or an asynchronous path
 * depending on isRemoteDevice, and asynchronous failures come back through onAsyncResult, which
 * maps library result codes to DLNAErrorCode values. A local copy of the play queue is kept in
 * listDlnaTrackObject beside the renderer's own queue. Per-device calls such as play,
 * playFromQueue, clearQueue and stop find no context for a MAC address that initRenderer has not
 * registered, and then do nothing.
 */
package org.braranix.dlna.model;

import com.pv.twonky.mediacontrol.AsyncListener;
import com.pv.twonky.mediacontrol.AsyncOperation;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.twonky.mediacontrol.PlayMode;
import com.pv.twonky.mediacontrol.QueueStatusAdapter;
import com.pv.twonky.mediacontrol.RendererContext;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.mediacontrol.RendererStatusAdapter;
import com.pv.twonky.mediacontrol.ServerContext;
import com.pv.twonky.metadata.DeviceMetadata;
import com.pv.twonky.metadata.MediaResource;
import com.pv.twonky.metadata.MediaObjectMetadata;
import com.pv.util.TextUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.DlnaRendererContext;
import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.utilities.CustomException;

/**
 * This is concrete class, which will deal with playing music to Renderer
 * devices. Renderer devices may be Wireless Music system on Beolit or TV renderer device or Media Phone
 * 
 * The renderer device can be on remote or same wifi/lan
 */
public class RendererPlayer implements IRendererPlayer, AsyncListener<Object> {

	private static final String CLASS_NAME = "RendererPlayer";
	private static final String PACKAGE_NAME = "org.braranix.dlna.model";
	/**
	 * Log tag shared by the play, renderer-playing, renderer-stopped and queue-stop paths, so
	 * those events can be filtered together in the log.
	 */
	private static final String VERIFYSTOPCALLBACK = "VERIFYSTOPCALLBACK";

	/** This is a Dlna renderer Context for operation handling */
	private DlnaRendererContext dlnaRendererContext;

	/**
	 * Receives every status, queue, volume and error report; each use checks it for null, so with
	 * the no-argument constructor these events are dropped.
	 */
	private IRendererPlayerListener remoteListener = null;

	/** Index at which track object currently playing. */
	private int playIndex = 0;

	/** List of play queue in IDLNATrack Object. */
	private List<IDLNAServerObject> listDlnaTrackObject = null;

	/**
	 * Only cancelled and cleared in deInit.
	 */
	private Timer timer = null;

	/** The currently selected renderer object. */
	private DLNAObject currentRendererDLNAObject = null;

	/**
	 * Seek-mode flag; it starts true, disableSeekMode sets it false when a renderer reports an
	 * unsupported seek mode and passes it to the listener, and nothing in this class sets it back
	 * to true.
	 */
	private boolean isEnabled = true;

	/** This boolean value is on while we want to get play/pause info */
	private boolean isPlaying;

	/*
	 * Set when playback was started through the queue; a queue stop is then
	 * reported as a completed song
	 */
	private boolean isPlayByUser;

	/* Set when the user removes a queue item, so the removal callback updates the list */
	private boolean isSelectByUser = false;

	/* It tells about local or remote device */
	private boolean isRemoteDevice = false;

	/* Renderer contexts keyed by device MAC address */
	private HashMap<String, DlnaRendererContext> rendererMap = null;

	String myTag = "Aug28";

	/**
	 * Leaves listDlnaTrackObject and rendererMap null; only the listener constructor creates them,
	 * and many methods lock on or read them.
	 */
	public RendererPlayer() {

	}

	/**
	 * A CopyOnWriteArrayList lets readers iterate the queue list, which getCurrentPlayingQueue
	 * hands out directly, without concurrent-modification errors while callbacks add or remove
	 * entries.
	 */
	public RendererPlayer(IRendererPlayerListener remoteListener) {

		this.remoteListener = remoteListener;
		listDlnaTrackObject = new CopyOnWriteArrayList<IDLNAServerObject>();
		rendererMap = new HashMap<String, DlnaRendererContext>();
	}

	/**
	 * Does nothing; the list and map come from the constructor and the contexts from initRenderer.
	 */
	@Override
	public void init() {

	}

	/**
	 * Status callbacks from one renderer context; a new instance is attached per context in
	 * initRenderer or registeredForQueueAndRendererListener. Callbacks name the device by reading
	 * the "macAddress" metadata key from the context that raised them.
	 */
	private class RendererListener extends RendererStatusAdapter {

		@Override
		public void onRendererPlaying(RendererContext rendererContext) {
			// Reports only the device MAC; the playing state itself reaches the listener through
			// onRendererAvailableActionsChanged.
			JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "onRendererPlaying ");
			if (remoteListener != null) {
				remoteListener.onRendererPlaying(extractRendererMetadataFromBookmark(rendererContext,
						"macAddress"));
			}

		}

		@Override
		public void onRendererStopped(RendererContext rendererContext) {
			// Only logged; stops are reported through QueueListener's onQueueStopped and
			// onQueueThirdPartyStop instead.
			JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "onRendererStopped");

		}

		@Override
		public void onRendererVolumeChanged(RendererContext rendererContext) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, " onRendererVolumeChanged callback");
			// changeVolume forwards the new volume only while the renderer is in the PLAYING
			// state.
			changeVolume(rendererContext);
		}

		@Override
		public void onRendererMuteChanged(RendererContext rendererContext) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, " onRendererMuteChanged");
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererPlayer: onRendererMuteChanged():");
			// muteRenderer reads the mute state back from the context, so the same callback
			// reports either a mute or an unmute.
			muteRenderer(rendererContext);
		}

		@Override
		public void onRendererAvailableActionsChanged(RendererContext rendererContext) {
			/**
			 * if any player action change occurred.
			 */

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "  onRendererAvailableActionsChanged  ");

			// Transport changes (playing, paused, stopped, transitioning) reach the listener
			// through this path, tagged with the device MAC.
			onRendererActionChange(rendererContext, extractRendererMetadataFromBookmark(rendererContext,
					"macAddress"));

		}

		/**
		 * Only logged; the duration is read on demand by getTrackDuration instead.
		 */
		@Override
		public void onRendererDurationChanged(RendererContext rendererContext) {
			/**
			 * if track duration changed
			 */

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "  onRendererDurationChanged  ");
		}

	}

	/**
	 * Queue callbacks from one renderer context; together with the isPlayByUser and isSelectByUser
	 * flags they decide when a stop counts as a finished song and when the local queue list is
	 * rebuilt. Both flags are single fields shared by every registered renderer.
	 */
	private class QueueListener extends QueueStatusAdapter {

		@Override
		public void onQueueItemAdded(RendererContext rendererContext, int index, int numAfter) {
			/**
			 * if item added in a queue
			 */
			JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "onQueueItemAdded ");

			// Bookmark of the item under the context's queue cursor, read only for the log line.
			Bookmark bookmark = rendererContext.getQueueItemBookmark();
			JLogger.debug(
					PACKAGE_NAME,
					CLASS_NAME,
					"Renderer Player : QueueListener : onQueueItemAdded at index " + index
							+ extractServerMetadataFromBookmark(bookmark, MediaObjectMetadata.TITLE));
			// Marks playback as queue-driven, so the next onQueueStopped is reported as a
			// completed song; stop() and onQueueThirdPartyStop clear the flag again.
			isPlayByUser = true;

			// Each added item starts playback in normal mode, so playFromQueue and play only need
			// to enqueue.
			rendererContext.play(PlayMode.NORMAL);

		}

		@Override
		public void onQueueItemRemoved(RendererContext rendererContext, int index, int numAfter) {
			/**
			 * if renderer item removed in a queue
			 */
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"RendererPlayer : QueueListener  :onQueueItemRemoved()");
			// Locks the local list so the index-based removal and rebuild do not interleave with
			// playFromQueue, which holds the same lock.
			synchronized (listDlnaTrackObject) {

				// Only removals started by deleteFromPlayingQueue touch the local list, and the
				// flag is reset first so any later removal is ignored. Example: deleting the
				// second track sets the flag, the renderer reports index 1, and remove(1) drops
				// that same entry.
				if (isSelectByUser) {
					isSelectByUser = false;
					listDlnaTrackObject.remove(index);
					// Rebuilds the list from the renderer queue and sends it to the listener; the
					// rebuilt list is not stored back into listDlnaTrackObject.
					getUpdatedPlayQueue(rendererContext);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "removed item index = " + index);
				}

			}
		}

		@Override
		public void onQueueItemMoved(RendererContext rendererContext, int destinationindex, int sourceIndex) {

			synchronized (listDlnaTrackObject) {
				if (remoteListener != null) {
					// The callback supplies the destination before the source; the listener
					// receives them in source, destination order.
					remoteListener.onQueueRearrange(sourceIndex, destinationindex);
				}
			}

		}

		@Override
		public void onQueueCleared(RendererContext rendererContext) {

			/**
			 * if renderer queue cleared
			 */

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "RendererPlayer : QueueListener  :onQueueCleared()");

			if (remoteListener != null) {
				// Reports the MAC of the device whose queue was cleared; the local list is left
				// unchanged here.
				remoteListener.onQueueClear(extractRendererMetadataFromBookmark(rendererContext,
						"macAddress"));
			}

		}

		
		/**
		 * A stop counts as a song completion only while isPlayByUser is set, so a stop issued
		 * through stop(), which clears the flag first, is not reported.
		 */
		@Override
		public void onQueueStopped(RendererContext rendererContext) {
			/**
			 * if renderer queue stopped. 
			 */
			
			if (isPlayByUser) {

				if (remoteListener != null) {
					JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "onQueueStopped  "
							+ extractRendererMetadataFromBookmark(rendererContext, DeviceMetadata.DEVICE_NAME));
					remoteListener.onSongComplete(extractRendererMetadataFromBookmark(rendererContext,
							"macAddress"));

				
				}
			}
		}

		@Override
		public void onQueueThirdPartyStop(RendererContext rendererContext, int index, int numAfter) {
			JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK,
					"onQueueThirdPartyStop : macAddress" + extractRendererMetadataFromBookmark(rendererContext, "macAddress"));
			// A stop by another party clears the queue-driven flag but, without checking it, still
			// reports a song completion for that device.
			isPlayByUser = false;

			if (remoteListener != null) {
				JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "onQueueStopped  "
						+ extractRendererMetadataFromBookmark(rendererContext, DeviceMetadata.DEVICE_NAME));

				remoteListener.onSongComplete(extractRendererMetadataFromBookmark(rendererContext,
						"macAddress"));
			}
		}
	}

	/**
	 * Releases only the current renderer context: the queue is cleared before the status listeners
	 * are removed, then playback stops and the context is closed. Queue listeners are not removed
	 * here, and the map entry keeps its DlnaRendererContext holding a null inner context.
	 */
	@Override
	public void deInit() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : deInit");

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			dlnaRendererContext.getRendererContext().clearQueue();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "REndererContext !=null");
			dlnaRendererContext.getRendererContext().removeAllRendererStatusListeners();
			dlnaRendererContext.getRendererContext().stop();
			dlnaRendererContext.getRendererContext().close();
			// With the inner context null, initRenderer sees the released entry and builds a fresh
			// context for the same MAC address.
			dlnaRendererContext.setRendererContext(null);
		}

	}

	@Override
	public void addToPlayQueue(IDLNARendererObject dlnaRendererObject, IDLNAServerObject dlnaTrackObject)
			throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": addToPlayQueue(): ");

		// Checks run in order: both null throws; a null renderer reports RENDERER_NOT_FOUND; a
		// null track with a renderer reports NO_TRACK_AVAILABLE. Those two reports fire only when
		// a listener is set; otherwise control reaches the last branch.
		if ((dlnaRendererObject == null && dlnaTrackObject == null)) {
			throw new CustomException("rendererObject  or trackObject i NULL");
		} else if (dlnaRendererObject == null && remoteListener != null) {

			remoteListener.onErrorOccoured(DLNAErrorCode.RENDERER_NOT_FOUND);
		} else if (dlnaRendererObject != null && dlnaTrackObject == null && remoteListener != null) {

			remoteListener.onErrorOccoured(DLNAErrorCode.NO_TRACK_AVAILABLE);
		} else if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			// From here the work uses the current context from setCurrentRenderer, not a lookup by
			// the renderer object's MAC address.
			if (dlnaTrackObject != null && dlnaRendererContext != null) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME
						+ ": addToPlayQueue(): trackObject object =" + dlnaTrackObject.getMetaData().getTitle());

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME
						+ ": addToPlayQueue(): rendererContext object =" +dlnaRendererContext.getRendererContext());


			}

			// The renderer's own bookmark must be reachable first; a failure reports
			// RENDERER_OFFLINE, and a track the renderer cannot play reports TRACK_NOT_SUPPORTED.
			if (dlnaRendererContext.getRendererContext().goBookmark(dlnaRendererObject.getTwonkyObject())) {
				if (dlnaRendererContext.getRendererContext().canPlay(dlnaTrackObject.getTwonkyObject())) {

					// Asks for the largest possible queue index before the item is added.
					dlnaRendererContext.getRendererContext().goQueueItemIndex(Integer.MAX_VALUE);

					if (dlnaRendererContext.getRendererContext().addToQueue(dlnaTrackObject.getTwonkyObject())) {
						if (dlnaTrackObject != null) {

							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "track name in add to play queue"
									+ dlnaTrackObject.getMetaData().getTitle());

						}
						// The local list is appended only after the renderer accepted the item, so
						// both queues grow together on success.
						listDlnaTrackObject.add(dlnaTrackObject);
						// indexOf returns the first equal entry, so re-adding a track already in
						// the list sets playIndex to its earlier position; getUpdatedPlayQueue
						// later returns the queue cursor to this index.
						playIndex = listDlnaTrackObject.indexOf(dlnaTrackObject);

						if (remoteListener != null) {
							remoteListener.onPlayQueueUpdated(listDlnaTrackObject);
						}

					}
				} else {

					if (remoteListener != null)
						remoteListener.onErrorOccoured(DLNAErrorCode.TRACK_NOT_SUPPORTED);
				}
			} else {

				if (remoteListener != null)
					remoteListener.onErrorOccoured(DLNAErrorCode.RENDERER_OFFLINE);

			}

		}
	}

	@Override
	public void playerControls(PlayerAction action) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": playerControls(): " + "action = " + action.toString());

		// Every action needs a current context; without one the call returns silently. PLAY and
		// STOP reach the default case and do nothing.
		if (dlnaRendererContext != null
				&& dlnaRendererContext.getRendererContext() != null) {

			switch (action) {

			case PAUSE:

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME
						+ ": Playercontrols: Player Action PAUSE and isRemoteDevice :" + isRemoteDevice 
						+ extractRendererMetadataFromBookmark( dlnaRendererContext.getRendererContext(), DeviceMetadata.DEVICE_NAME )
						+ dlnaRendererContext.getRendererContext().getQueueItemIndex()
						+ dlnaRendererContext.getRendererContext().getQueueItemMetadata() );

				// Both branches pause asynchronously with a 60-second timeout; a failure arrives
				// later in onAsyncResult.
				if (isRemoteDevice) {
					
					dlnaRendererContext.getRendererContext().pauseAsync(this,
							60000L);

				} else {
					
					dlnaRendererContext.getRendererContext().pauseAsync(this,
							60000L);
				}

				break;

			case RESUME:
				
				
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": Playercontrols: Player Action resume and isRemoteDevice :" + isRemoteDevice);
				resume();
				break;
			case MUTE:
				// Remote renderers are muted asynchronously with errors going to onAsyncResult,
				// local ones synchronously; either way the listener learns of the change through
				// onRendererMuteChanged.
				if (isRemoteDevice) {

					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": playerControls(): " + "action = "
							+ action.toString() + " isRemoteDevice = " + isRemoteDevice);
					dlnaRendererContext.getRendererContext().setMutedAsync(true, this, 60000L);

				} else {
					
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": playerControls(): " + "action = "
							+ action.toString() + " isRemoteDevice = " + isRemoteDevice);
					dlnaRendererContext.getRendererContext().setMuted(true);

				}
				break;
			case UNMUTE:

				if (isRemoteDevice) {

					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": playerControls(): " + "action = "
							+ action.toString() + " isRemoteDevice = " + isRemoteDevice);
					dlnaRendererContext.getRendererContext().setMutedAsync(false, this, 60000L);

				} else {

					JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": playerControls(): " + "action = "
							+ action.toString() + " isRemoteDevice = " + isRemoteDevice);
					dlnaRendererContext.getRendererContext().setMuted(false);

				}
				break;

			case NEXT:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : " + "action = "
						+ action.toString());

				// playNextTrack and playPreviousTrack use the current context without a further
				// null check, relying on the check above.
				playNextTrack();
				break;
			case PREVIOUS:
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : " + "action = "
						+ action.toString());
				playPreviousTrack();

				break;
			default:
				break;
			}
		}

	}

	@Override
	public void setVolume(int progress) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setVolume");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Volume set manually " + progress);

		if (dlnaRendererContext != null
				&& dlnaRendererContext.getRendererContext() != null) {
			// A muted renderer is unmuted before the new volume is set.
			if (dlnaRendererContext.getRendererContext().isMuted()) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isMuted");
				if (isRemoteDevice) {

					dlnaRendererContext.getRendererContext().setMutedAsync(false, this,
							60000L);

				} else {

					dlnaRendererContext.getRendererContext().setMuted(false);

				}
			}

			if (isRemoteDevice) {
				dlnaRendererContext.getRendererContext().setVolumePercentAsync(progress, this,
						60000L);

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isRemoteDevice");
				// Clamps to 0–100: a request of 120 becomes 100 and one of −5 becomes 0.
				if (progress >= 0 && progress <= 100) {
					dlnaRendererContext.getRendererContext().setVolumePercentAsync(progress, this,
							60000L);
				} else if (progress < 0) {
					dlnaRendererContext.getRendererContext().setVolumePercentAsync(0, this,
							60000L);
				} else {
					dlnaRendererContext.getRendererContext().setVolumePercentAsync(100, this,
							60000L);
				}

			} else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "else");
				dlnaRendererContext.getRendererContext().setVolumePercent(progress);
				// Same clamp on the synchronous path for local renderers.
				if (progress >= 0 && progress <= 100) {
					dlnaRendererContext.getRendererContext().setVolumePercent(progress);
				} else if (progress < 0) {
					dlnaRendererContext.getRendererContext().setVolumePercent(0);
				} else {
					dlnaRendererContext.getRendererContext().setVolumePercent(100);
				}

			}
		}
	}

	@Override
	public void seekToPosition(int position) {

	

			if (dlnaRendererContext != null
					&& dlnaRendererContext.getRendererContext() != null) {

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : seekToPosition "
						+ dlnaRendererContext.getRendererContext().canSeekMillis());

				// Nothing happens when the renderer cannot seek by milliseconds. Targets are
				// clamped to getTrackDuration, which is 0 when the state holds no parseable
				// duration; then every positive target is sent as 0.
				if (dlnaRendererContext.getRendererContext().canSeekMillis()) {
					if (isRemoteDevice) {

						if (position >= 0 && position <= getTrackDuration()) {
							dlnaRendererContext.getRendererContext().seekMillisAsync(position, this,
									60000L);
						} else if (position < 0) {
							dlnaRendererContext.getRendererContext().seekMillisAsync(0L, this,
									60000L);
						} else {
							dlnaRendererContext.getRendererContext().seekMillisAsync(getTrackDuration(), this,
									60000L);
						}

					} else {
						if (position >= 0 && position <= getTrackDuration()) {
							// Near the end of a local track the target is pulled back one second:
							// with a duration of 180000 and a position of 179000 the gap is 1000,
							// at most 2000, so the seek goes to 178000.
							if ((getTrackDuration() - position) <= 2000) {

								dlnaRendererContext.getRendererContext().seekMillis(position - 1000);

							} else {
								dlnaRendererContext.getRendererContext().seekMillis(position);
							}

						} else if (position < 0) {
							dlnaRendererContext.getRendererContext().seekMillis(0L);
						} else {
							dlnaRendererContext.getRendererContext().seekMillis(getTrackDuration());
						}
					}
				}
			}
		
	}

	/**
	 * Reads the renderer's duration string and converts it with toInt. A missing context, state or
	 * duration becomes "0", which has no minutes or seconds part, so toInt's catch turns it into 0
	 * milliseconds.
	 */
	private int getTrackDuration() {

		String duration = null;
		if (dlnaRendererContext != null
				&& dlnaRendererContext.getRendererContext() != null
				&& dlnaRendererContext.getRendererContext().getState() != null) {
			duration = dlnaRendererContext.getRendererContext().getState().duration;
		}

		if (duration == null) {
			duration = "0";
		}
		return toInt(duration);

	}

	/*
	 * to disable the seek
	 */
	private void disableSeekMode() {

		// Called from onAsyncResult when the renderer rejects the seek mode.
		isEnabled = false;
		if (remoteListener != null) {
			remoteListener.onSeekModeStateChange(isEnabled);
		}
	}

	@Override
	public void playFromQueue(IDLNAServerObject dlnaTrackObject, String deviceMacAddress) throws CustomException {

		// Holds the queue-list lock, the same one onQueueItemRemoved takes, while the track is
		// enqueued.
		synchronized (listDlnaTrackObject) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playFromQueue");

			if (dlnaTrackObject == null) {
				throw new CustomException("dlnaTrackObject is null");
			}

			// Attaches the listeners to this device's context if not yet done, so the add callback
			// that starts playback is received.
			registeredForQueueAndRendererListener(deviceMacAddress);

			// This local variable hides the field: the track goes to the device with the given
			// MAC, not necessarily the current renderer.
			DlnaRendererContext dlnaRendererContext = getDlnaRenderer(deviceMacAddress);
			 
			Bookmark trackBookmark = dlnaTrackObject.getTwonkyObject();

			if (dlnaRendererContext != null
					&& dlnaRendererContext.getRendererContext() != null) {	

			// Only enqueues, with a 60-second timeout; playback starts when
			// QueueListener.onQueueItemAdded fires. The track is not added to listDlnaTrackObject
			// here.
			dlnaRendererContext.getRendererContext().addToQueueAsync(trackBookmark, this, 60000L);

			}
		}
	}

	/**
	 * Returns the context registered for the MAC address, or null when initRenderer never
	 * registered it or deinitRenderer removed it.
	 */
	private DlnaRendererContext getDlnaRenderer(String deviceMacAddress) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"HASHMAP bookmark ==================================================================== "
						+ deviceMacAddress);

		// Logs each registered key together with the device name read from its context.
		for (String bookmark : rendererMap.keySet()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "HASHMAP bookmark " + bookmark + " name "
					+ extractRendererMetadataFromBookmark( rendererMap.get(bookmark).getRendererContext(), DeviceMetadata.DEVICE_NAME ) );
		}

		synchronized (rendererMap) {

			DlnaRendererContext dlnaRendererContext = rendererMap.get(deviceMacAddress);
			return dlnaRendererContext;
		}

	}

	@Override
	public void clearQueue(String deviceMacAddress) {

		DlnaRendererContext dlnaRendererContext = getDlnaRenderer(deviceMacAddress);
		
		// Clears the queue of the device named by MAC, not necessarily the current one; the local
		// list is unchanged here, and onQueueCleared only notifies the listener.
		if(dlnaRendererContext != null && dlnaRendererContext.getRendererContext()!= null){
			
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : clearQueue");

		if (isRemoteDevice) {

			dlnaRendererContext.getRendererContext().clearQueueAsync(this,60000L);

		} else {

			dlnaRendererContext.getRendererContext().clearQueue();
		}

		}
	}

	@Override
	public boolean setCurrentRenderer(IDLNARendererObject dlnaRendererObject) throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setCurrentRenderer");

		boolean result = false;

		if (dlnaRendererObject == null) {
			throw new CustomException("dlnaRendererObject is null");
		}

		// The cast requires the renderer object to be a DLNAObject; any other implementation
		// throws ClassCastException.
		currentRendererDLNAObject = (DLNAObject) dlnaRendererObject;

		// The current context becomes whatever the map holds for that MAC, which is null until
		// initRenderer has registered it; commands guarded by a null check then do nothing.
		dlnaRendererContext = getDlnaRenderer(dlnaRendererObject.getMacAddress());

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setCurrentRendere " + dlnaRendererContext);
		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : setCurrentRenderer() "
					+ extractRendererMetadataFromBookmark( dlnaRendererContext.getRendererContext(), DeviceMetadata.DEVICE_NAME ) );

		}

		// result is never assigned after its declaration, so the method returns false on every
		// path.
		return result;

	}

	@Override
	public IDLNARendererObject getCurrentRenderer() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getCurrentRenderer");
		return currentRendererDLNAObject;
	}

	/**
	 * Walks the renderer queue by moving its cursor to each index in turn, builds a track object
	 * per item, and keeps only items whose content type equals "Audio", ignoring case.
	 */
	private void getUpdatedPlayQueue(RendererContext rendererContext) {

		List<IDLNAServerObject> trackObjects = new ArrayList<IDLNAServerObject>();

		for (int i = 0; i < rendererContext.getQueueItemCount(); i++) {
			rendererContext.goQueueItemIndex(i);
			Bookmark queueItem = rendererContext.getQueueItemBookmark();
			IDLNAServerObject dlnaTrackObject = createsTrackObjectFromBookmark(queueItem);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "track name " + dlnaTrackObject.getMetaData().getTitle());
			if (dlnaTrackObject.getMetaData().getContentType().equalsIgnoreCase("Audio")) {
				trackObjects.add(dlnaTrackObject);

			}
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "playing index in getUpdatedPlayQueue= " + playIndex);

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getUpdatedPlayQueue : " + "Queue size = "
				+ trackObjects.size());

		// The walk leaves the cursor on the last item, so it is set back to playIndex: a queue of
		// three with playIndex 1 visits 0, 1 and 2, then returns to 1.
		rendererContext.goQueueItemIndex(playIndex);

		if (remoteListener != null) {
			remoteListener.onPlayQueueUpdated(trackObjects);

		}

	}

	private void resume() {

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": in Resume(): " + "Player Action resume and Qcount :" + dlnaRendererContext.getRendererContext().getQueueItemCount());

			// An empty renderer queue reports NO_TRACK_AVAILABLE instead of resuming.
			if (dlnaRendererContext.getRendererContext().getQueueItemCount() != 0) {
				if (isRemoteDevice) {

					dlnaRendererContext.getRendererContext().resumeAsync(this, 60000L);

				} else {
					
					dlnaRendererContext.getRendererContext().resume();
				}

			} else {
				if (remoteListener != null) {
					remoteListener.onErrorOccoured(DLNAErrorCode.NO_TRACK_AVAILABLE);
				}
			}
		}

	}

	/**
	 * Skips forward on the current context; remote renderers do it asynchronously with a 60-second
	 * timeout.
	 */
	private void playNextTrack() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : playNextTrack()");

		if (isRemoteDevice) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : playNextTrack() : isRemoteDevice = "
					+ isRemoteDevice);

			dlnaRendererContext.getRendererContext().skipNextAsync(this, 60000L);
		} else {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : playNextTrack() : isRemoteDevice = "
					+ isRemoteDevice);
			// A local renderer is paused, moved to the next item, then resumed, in that order, so
			// playback continues on the item it moved to.
			dlnaRendererContext.getRendererContext().pause();
			dlnaRendererContext.getRendererContext().skipNext();
			dlnaRendererContext.getRendererContext().resume();
		}
	}

	private void playPreviousTrack() {

		if (isRemoteDevice) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : playPreviousTrack() : isRemoteDevice = "
					+ isRemoteDevice);
			dlnaRendererContext.getRendererContext().skipPreviousAsync(this, 60000L);
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : playerControls() : playPreviousTrack() : isRemoteDevice = "
					+ isRemoteDevice);
			// Same pause, skip and resume order as playNextTrack, moving backward.
			dlnaRendererContext.getRendererContext().pause();
			dlnaRendererContext.getRendererContext().skipPrevious();
			dlnaRendererContext.getRendererContext().resume();
		}

	}

	/**
	 * Converts an "h:mm:ss" time string to milliseconds.
	 */
	private int toInt(final String positionString) {
		int result = 0;
		if (!TextUtils.isEmpty(positionString)) {
			try {
				// Needs hours, minutes and seconds, and seconds may have a fraction: for
				// "1:02:03.5", (1×60+2)×60 = 3720, then (3.5+3720)×1000 = 3723500. Fewer than
				// three parts or non-numeric text lands in the catch and gives 0; totals past
				// about 596 hours saturate at Integer.MAX_VALUE in the double-to-int cast.
				String[] parts = positionString.split(":");
				result = ((Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 60);
				result = (int) ((Double.parseDouble(parts[2]) + result) * 1000);
			} catch (Exception e) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, e.getMessage());
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Copies the renderer's play-mode set into a list in the set's iteration order, which for an
	 * EnumSet is declaration order.
	 */
	private ArrayList<PlayMode> getPlayModeTolist(RendererContext rendererContext) {
		ArrayList<PlayMode> playModes = new ArrayList<PlayMode>();

		EnumSet<PlayMode> currPlayMode = rendererContext.getPlayModes();
		Iterator<PlayMode> modeIter = currPlayMode.iterator();

		PlayMode currentMode;
		while (modeIter.hasNext()) {
			currentMode = modeIter.next();
			playModes.add(currentMode);
		}

		return playModes;
	}

	/**
	 * Run after setRepeatModeEnable writes the modes; it looks for either repeat mode, then
	 * reports the queue position to the listener through onRepeatModeEnableOrDisable.
	 */
	private void checkButtonStates(RendererContext rendererContext) {

		ArrayList<PlayMode> playModes = getPlayModeTolist(rendererContext);

		boolean isRepeatModeOn = false;
		Iterator<PlayMode> iteratorPlayMode = playModes.iterator();
		while (iteratorPlayMode.hasNext()) {
			PlayMode p = iteratorPlayMode.next();
			
			if (p == PlayMode.REPEAT_ALL || p == PlayMode.REPEAT_ONE){
				isRepeatModeOn = true;
			} 
			
		}
		
		onRepeatModeEnableOrDisable(rendererContext, isRepeatModeOn);
	}

	/*
	 * Reports the renderer's volume to the listener while it is playing
	 */

	private void changeVolume(RendererContext rendererContext) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onVolumeChanged"); 
		// Volume changes made while paused, stopped or transitioning are not forwarded.
		if (rendererContext.getState().status == RendererStatus.PLAYING) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME , "RendererStatus.PLAYING"); 
			int progress = rendererContext.getVolumePercent();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Volume set by renderer " + progress);
			if (remoteListener != null) {
				remoteListener.onVolumeUpdate(progress);
			}
		}

	}

	/**
	 * Builds a track object from the metadata of the given bookmark.
	 */
	private DLNAObject createsTrackObjectFromBookmark(Bookmark tempBookmark) {

		String title = null;
		String album = null;
		String artist = null;
		String totalDuration = null;
		String contentType = null;
		
		
		// Each field is read through its own short-lived server context, so one track object opens
		// and closes five contexts; a field stays null when no context could be created.
		title = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.TITLE);
		album = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.ALBUM);
		artist = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.ARTIST);
		contentType = extractServerMetadataFromBookmark(tempBookmark, MediaObjectMetadata.OBJECT_TYPE);
	 	// The duration is the item's own, read from the bookmark like the other fields.
	 	totalDuration = getStringDuration(extractServerMetadataFromBookmark(tempBookmark, MediaResource.RESOURCE_DURATION));
		
		// setting metadata
		DLNAObject dlnaObject = new DLNAObject(tempBookmark);
		// The metadata holder comes from the new object and is set back on it once filled; the
		// duration is "" when the bookmark has none, since getStringDuration maps null to "".
		DLNAObject.DLNAMetaData dlnaMusicData = dlnaObject.getInstanceOfMetaData();
		dlnaMusicData.setTitle(title);
		dlnaMusicData.setAlbum(album);
		dlnaMusicData.setArtist(artist);
		dlnaMusicData.setTotalDuration(totalDuration);
		dlnaMusicData.setContentType(contentType);
		
		dlnaObject.setMetaData(dlnaMusicData);

		return dlnaObject;
	}

	/**
	 * Extract the metadata for server provided in input parameter.
	 */
	private String extractServerMetadataFromBookmark(Bookmark serverBookmark, String keyString) {
		String deviceType = null;

		// Returns null when no server context could be created; otherwise the value at index 0 for
		// the key, with the context closed before returning.
		ServerContext serverContext = createServerContext();
		if (serverContext != null) {
			serverContext.goBookmark(serverBookmark);
			deviceType = serverContext.extractMetadata(keyString, 0);
			serverContext.close();
		}
		return deviceType;

	}

	/**
	 * Creates a new server context used to read metadata from a bookmark; the caller closes it.
	 */
	private ServerContext createServerContext() {

		// Each call gives a fresh context; extractServerMetadataFromBookmark closes it after one
		// read.
		return MediaControl.createServerContext();
	}

	/**
	 * Reads how many items remain and the queue length from the renderer and passes both to the
	 * listener; a CustomException from the listener is logged, not rethrown.
	 */
	private void onRepeatModeEnableOrDisable(RendererContext rendererContext ,boolean isRepeatModeOn) {

		int itemsRemaining = rendererContext.getItemsRemaining();
		int queueCount = rendererContext.getQueueItemCount();
		try {
			if (remoteListener != null) {
				remoteListener.onRepeatModeStateChange(itemsRemaining, queueCount);
			}
		} catch (CustomException e) {

			JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
		}
	}

	/*
	 * Delegate called when any change occurred in Renderer for example Renderer moved from play to stop or any action
	 * changed on renderer GUI,
	 */
	private void onRendererActionChange(RendererContext rendererContext, String macaddss) {

		// The switch sits inside the listener check, so isPlaying changes only when a listener is
		// set; TRANSITIONING leaves it unchanged, and other states fall to the default.
		RendererStatus rendererState = rendererContext.getState().status;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onRendererActionChange : " + rendererState.toString());

		if (remoteListener != null) {
			switch (rendererState) {
			case PLAYING:
			
				isPlaying = true;
				remoteListener.onPlayerStatusUpdated(PlayerAction.PLAY, macaddss);
				break;

			case PAUSED_PLAYBACK:
				
				isPlaying = false;
				remoteListener.onPlayerStatusUpdated(PlayerAction.PAUSE, macaddss);

				break;

			case STOPPED:
			
				isPlaying = false;
				remoteListener.onPlayerStatusUpdated(PlayerAction.STOP, macaddss);
				break;
			case TRANSITIONING:
				
				remoteListener.onPlayerStatusUpdated(PlayerAction.TRANSITIONING, macaddss);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Converts an "hh:mm:ss" time string to "mm:ss", for example 00:03:15 to 03:15
	 */
	private String getStringDuration(String time) {
		String duration = "";

		// Null or empty input gives "". Otherwise at least three colon-separated parts are needed;
		// the first part is dropped and a fraction kept, so "01:02:03.5" becomes "02:03.5".
		if (!TextUtils.isEmpty(time)) {
			String[] timeComp = time.split(":");
			duration = timeComp[1] + ":" + timeComp[2];
		}
		return duration;
	}

	/**
	 * While muted the listener gets volume 0 rather than the renderer's stored level; on unmute it
	 * gets the stored level back.
	 */
	private void muteRenderer(RendererContext rendererContext) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": muteRenderer():");
		if (rendererContext.isMuted()) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": muteRenderer(): " + "isMuted ="
					+ rendererContext.isMuted());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": muteRenderer(): " + "current volume ="
					+ rendererContext.getVolumePercent());

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "on mute volume = " + rendererContext.getVolumePercent());
			if (remoteListener != null) {
				remoteListener.onVolumeUpdate(0);
				remoteListener.onPlayerStatusUpdated(PlayerAction.MUTE, extractRendererMetadataFromBookmark(
						rendererContext, "macAddress"));
			}
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": muteRenderer(): " + "isMuted ="
					+ rendererContext.isMuted());
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + ": muteRenderer(): " + "current volume ="
					+ rendererContext.getVolumePercent());

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "on unmute volume = " + rendererContext.getVolumePercent());
			if (remoteListener != null) {
				remoteListener.onVolumeUpdate(rendererContext.getVolumePercent());
				remoteListener.onPlayerStatusUpdated(PlayerAction.UNMUTE, extractRendererMetadataFromBookmark(
						rendererContext, "macAddress"));
			}
		}

	}

	@Override
	public boolean isPlaying() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : isPlaying");

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null
				&& dlnaRendererContext.getRendererContext().getState() != null) {

			// Only PLAYING and PAUSED_PLAYBACK change the cached flag; with STOPPED, TRANSITIONING
			// or no context, the last value set here or in onRendererActionChange is returned.
			if (dlnaRendererContext.getRendererContext().getState().status == RendererStatus.PLAYING) {

				isPlaying = true;
			} else if (dlnaRendererContext.getRendererContext().getState().status == RendererStatus.PAUSED_PLAYBACK) {
				isPlaying = false;
			}
		}
		return isPlaying;
	}

	@Override
	public String getCurrentTrackPlayPosition() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getCurrentTrackPlayPosition");

		String position = null;

		// Returns null without a current context, "00:00" when the renderer has no state, and
		// otherwise the position in the form produced by getStringDuration.
		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {
			if (dlnaRendererContext.getRendererContext().getState() != null) {
				position = getStringDuration(dlnaRendererContext.getRendererContext().getState().position);

			} else {
				position = "00:00";
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : getCurrentTrackPlayPosition " + position);
		}

		return position;

	}

	/**
	 * Hands out the live list, so changes made by later calls and callbacks show up in it.
	 */
	@Override
	public List<IDLNAServerObject> getCurrentPlayingQueue() {
		return listDlnaTrackObject;
	}

	/**
	 * Extract the currently playing track info.
	 */
	@Override
	public IDLNAServerObject getCurrentPlayingTrack() {

		DLNAObject dlnaObject = null;

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "play index in getCurrentPlayingTrack =="
					+ dlnaRendererContext.getRendererContext().getPlayIndex());

			// The track is the item under the queue cursor, which getUpdatedPlayQueue,
			// deleteFromPlayingQueue and rearrangeItem also move; the result is null without a
			// context or without an item there.
			Bookmark trackBookmark = dlnaRendererContext.getRendererContext().getQueueItemBookmark();
			if (trackBookmark != null) {

				dlnaObject = createsTrackObjectFromBookmark(trackBookmark);
			}

		}
		return dlnaObject;

	}
	
	@Override
	public void stop(String deviceMacAddress) {
		
		// Cleared first so the stop that follows is not reported as a completed song by
		// onQueueStopped.
		isPlayByUser = false ;
		// A null MAC stops the current renderer; otherwise the device registered under that MAC,
		// if any.
		if (deviceMacAddress != null) {

			DlnaRendererContext dlnaRendererContext = getDlnaRenderer(deviceMacAddress);
			if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Stop : specified " + extractRendererMetadataFromBookmark(dlnaRendererContext.getRendererContext() , DeviceMetadata.DEVICE_NAME));
				dlnaRendererContext.getRendererContext().stop();
			}

		} else {

			if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {
			
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Stop : current" + extractRendererMetadataFromBookmark(dlnaRendererContext.getRendererContext(), DeviceMetadata.DEVICE_NAME));
			dlnaRendererContext.getRendererContext().stop();
			}
		}
	}

	/**
	 * Expects a current renderer context from setCurrentRenderer; this and the play-mode, mute and
	 * seek queries below dereference it without a null check.
	 */
	@Override
	public int getVolume() {

		return dlnaRendererContext.getRendererContext().getVolumePercent();

	}

	@Override
	public boolean isMuted() {

		return dlnaRendererContext.getRendererContext().isMuted();

	}

	@Override
	public void deleteFromPlayingQueue(IDLNAServerObject dlnaServerObject) throws CustomException {
		

		if (dlnaServerObject == null) {

			throw new CustomException();
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : deleteFromPlayingQueue() " + "Queue item = "
				+ dlnaServerObject.getMetaData().getTitle());
		// Set before the asynchronous removal so onQueueItemRemoved updates the local list and
		// republishes the queue for this removal only.
		isSelectByUser = true;

		// The queue cursor is moved onto the item before the removal request is sent.
		dlnaRendererContext.getRendererContext().goQueueItemBookmark(dlnaServerObject.getTwonkyObject());	
		dlnaRendererContext.getRendererContext().removeFromQueueAsync(dlnaServerObject.getTwonkyObject(), this,60000L);
		
	}

	@Override
	public void setShuffleModeEnable(boolean isEnabled) {

		// The renderer's mode set is edited and written back whole: enabling adds SHUFFLE beside
		// any existing modes, disabling removes it and adds NORMAL.
		EnumSet<PlayMode> playModes = dlnaRendererContext.getRendererContext().getPlayModes();
		
		if (isEnabled) {
			playModes.add(PlayMode.SHUFFLE);
		} else {
			playModes.remove(PlayMode.SHUFFLE);
			playModes.add(PlayMode.NORMAL);
		}

		dlnaRendererContext.getRendererContext().setPlayModes(playModes);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setShuffleModeEnable ==" + isEnabled);
	}

	@Override
	public void setRepeatModeEnable(boolean isRepeatMode) {
		
		EnumSet<PlayMode> playModes = dlnaRendererContext.getRendererContext().getPlayModes();
		if (isRepeatMode) {
			// Only REPEAT_ALL is added or removed; a REPEAT_ONE already in the set stays.
			playModes.add(PlayMode.REPEAT_ALL);
		} else {
			playModes.remove(PlayMode.REPEAT_ALL);
			playModes.add(PlayMode.NORMAL);
		}

		dlnaRendererContext.getRendererContext().setPlayModes(playModes);
		// Afterwards the listener is told the remaining items and the queue length.
		checkButtonStates(dlnaRendererContext.getRendererContext());
	}

	/**
	 * Only REPEAT_ALL counts here, while checkButtonStates treats REPEAT_ONE as a repeat mode too.
	 */
	@Override
	public boolean isRepeatModeEnable() {

		boolean isEnabled = false;
		EnumSet<PlayMode> playModes = dlnaRendererContext.getRendererContext().getPlayModes();

		if (playModes != null) {

			if (playModes.contains(PlayMode.REPEAT_ALL)) {
				isEnabled = true;

			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isRepeatModeEnable ==" + isEnabled);

		return isEnabled;

	}

	@Override
	public boolean isShuffleModeEnable() {

		boolean isEnabled = false;

		EnumSet<PlayMode> playModes = dlnaRendererContext.getRendererContext().getPlayModes();

		if (playModes != null) {
			if (playModes.contains(PlayMode.SHUFFLE)) {
				isEnabled = true;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isShuffleModeEnable ==" + isEnabled);
		return isEnabled;
	}

	/**
	 * Reports whether the current renderer can seek by milliseconds, the same test seekToPosition
	 * makes before seeking.
	 */
	@Override
	public boolean canSeek() {

		return dlnaRendererContext.getRendererContext().canSeekMillis();
	}

	@Override
	public void rearrangeItem(IDLNAServerObject trackObject, int destinationIndex) {

		// Nothing changes unless the renderer finds the item's bookmark in its queue, which also
		// puts the cursor on it for the move.
		if (dlnaRendererContext.getRendererContext().goQueueItemBookmark(trackObject.getTwonkyObject())) {

			// The local list is edited by object: with [A, B, C], moving A to 2 removes it to give
			// [B, C], then inserts it at index 2 for [B, C, A]. The destination must lie between 0
			// and the list size after removal.
			listDlnaTrackObject.remove(trackObject);
			listDlnaTrackObject.add(destinationIndex, trackObject);

			if (isRemoteDevice) {
				dlnaRendererContext.getRendererContext().moveItemToIndexAsync(destinationIndex, this, 60000L);
			} else {

				dlnaRendererContext.getRendererContext().moveItemToIndex(destinationIndex);
			}
		}
	}

	/**
	 * Maps each listed asynchronous result code to one DLNAErrorCode for the listener; the
	 * operation and value are not read, and codes without a case are ignored.
	 */
	@Override
	public void onAsyncResult(AsyncOperation asyncOperation, MediaControlResult result, Object value) {

		switch (result) {

		case ACCESS_DENIED:
		case ACTION_FAILED_RESPONSE:
		
		case ACTION_NOT_IMPLEMENTED:

		case BAD_METADATA_RESPONSE:
		case BUFFER_TOO_SMALL:
			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.ACCESS_DENIED);
			}
			break;
		case CONTEXT_AMBIGUITY:
		case DUPLICATE:
		case INTERNAL_ERROR:
		case REQUIRED_TAG_RESPONSE:
		case CONTEXT_CLOSED:
			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.CONTEXT_ERROR);
			}
			break;
		// SEEK_MODE_NOT_SUPPORTED also switches seek mode off before the report, while
		// ILLEGAL_SEEK_TARGET only reports it.
		case SEEK_MODE_NOT_SUPPORTED:
			disableSeekMode();
			// falls through to report the seek error
		case ILLEGAL_SEEK_TARGET:
			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.SEEK_MODE_NOT_SUPPORTED);
			}
			break;
		case UNKNOWN_ERROR:
		case INVALID_INDEX:
		case INVALID_PARAM:

			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.INVALID_DATA_ERROR);
			}
			break;
		case DEVICE_GONE:
		case DEVICE_NOT_ACTIVATED:
		case INVALID_DEVICE:

			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.DEVICE_LOST);
			}
			break;
		case BAD_RESPONSE:
		case NO_RESPONSE:
		case CANCELED:
		case FAILED:
		case ILLEGAL_MIME_TYPE:
		case LOST_CONNECTION:
		case NOT_AVAILABLE:
		case NOT_FOUND:
		case OUT_OF_MEMORY:
		case OUT_OF_RESOURCES:
		case TIMEOUT:
		case TRANSITION_NOT_AVAILABLE:

			if (remoteListener != null) {
				remoteListener.onErrorOccoured(DLNAErrorCode.CONNECTION_ERROR);
			}
			break;

		default:
			break;

		}
	}

	// method for playing

	@Override
	public void play(String uri, String deviceMacAddress) {

		JLogger.debug(PACKAGE_NAME, VERIFYSTOPCALLBACK, "play ");
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : Play with url " + uri + deviceMacAddress);

		// Listener registration comes first so the add callback that starts playback is received.
		registeredForQueueAndRendererListener(deviceMacAddress);

		DlnaRendererContext dlnaRendererContext = getDlnaRenderer(deviceMacAddress);

		
		
		if (dlnaRendererContext != null
				&& dlnaRendererContext.getRendererContext() != null) {

			JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : Play with url " + uri + "device " + extractRendererMetadataFromBookmark(dlnaRendererContext.getRendererContext(), DeviceMetadata.DEVICE_NAME));

			// The URI is queued under the title "song" with a 60-second timeout; playback begins
			// in onQueueItemAdded.
			dlnaRendererContext.getRendererContext().addToQueueAsync("song", uri, this,60000L);
		
		}		
	}

	@Override
	public boolean canPlay(String mimeType) throws CustomException {
		
		if(mimeType == null){
			throw new CustomException("mime type is null");
		}
		boolean canPlay = true;
		
		// Any MIME type containing "flac" is accepted without asking the renderer, and without a
		// current context every non-null type is accepted.
		if (!mimeType.contains("flac")) {
			
			if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

				canPlay = dlnaRendererContext.getRendererContext().canPlay(mimeType);

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "CanPlay " + canPlay + " MimeType: - " + mimeType);
			}
		}
		return canPlay;
	}

	/**
	 * Reads the value at index 0 for the key from the renderer context; a null context gives null.
	 */
	private String extractRendererMetadataFromBookmark(RendererContext rendererBookmark, String keyString) {
		
		String device_type = null;

		if (rendererBookmark != null) {

			device_type = rendererBookmark.extractMetadata(keyString, 0);

		}
		return device_type;
	}

	/**
	 * Adds one queue and one renderer listener per context; the registered flag, set here and in
	 * initRenderer, keeps a second pair from being attached, which would deliver each callback
	 * twice.
	 */
	private void registeredForQueueAndRendererListener(String deviceMacAddress) {

		DlnaRendererContext dlnaRendererContext = getDlnaRenderer(deviceMacAddress);

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			if (!dlnaRendererContext.isRegisteredForCallback()) {

				dlnaRendererContext.getRendererContext().addQueueStatusListener(new QueueListener());
				dlnaRendererContext.getRendererContext().addRendererStatusListener(new RendererListener());
				dlnaRendererContext.setRegisteredForCallback(true);
			}
		}

	}

	@Override
	public void initRenderer(String macAdress, Bookmark bookmark) {

		synchronized (rendererMap) {

			DlnaRendererContext dlnaRendererContext = rendererMap.get(macAdress);

			// There is one context per MAC address, created on first use and reused after that,
			// and created again when deInit has released it. Its listeners are attached here and
			// the context is marked as registered, so registeredForQueueAndRendererListener will
			// not add a second pair.
			if (dlnaRendererContext == null || dlnaRendererContext.getRendererContext() == null) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "initRenderer : dlnaRendererContext == null");

				dlnaRendererContext = new DlnaRendererContext();

				RendererContext rendererContext = MediaControl.createRendererContext();
				rendererContext.addRendererStatusListener(new RendererListener());
				rendererContext.addQueueStatusListener(new QueueListener());
				dlnaRendererContext.setRendererContext(rendererContext);
				dlnaRendererContext.setRegisteredForCallback(true);
				rendererMap.put(macAdress, dlnaRendererContext);
			}
			
			// Runs on every call, so a reused context is pointed at the given bookmark again.
			dlnaRendererContext.getRendererContext().goBookmark(bookmark);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "initRenderer : " + extractRendererMetadataFromBookmark( dlnaRendererContext.getRendererContext(), DeviceMetadata.DEVICE_NAME) );
		}

	}

	@Override
	public void deinitRenderer(String deviceBookmark) {

		JLogger.error(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " : deviceBookmark " + deviceBookmark);

		// The argument is used as the map key, the MAC address; the entry leaves the map before
		// its context is released.
		DlnaRendererContext dlnaRendererContext = removeSpecifiedBookmark(deviceBookmark);
		unregisterRendererContext(dlnaRendererContext);

	}

	/**
	 * Unlike deInit, this also removes the queue listeners and closes the context without calling
	 * stop; a null entry is skipped.
	 */
	private void unregisterRendererContext(DlnaRendererContext dlnaRendererContext) {

		if (dlnaRendererContext != null && dlnaRendererContext.getRendererContext() != null) {

			dlnaRendererContext.getRendererContext().clearQueue();
			dlnaRendererContext.getRendererContext().removeAllQueueStatusListeners();
			dlnaRendererContext.getRendererContext().removeAllRendererStatusListeners();
			dlnaRendererContext.getRendererContext().close();
		}
	}

	/**
	 * Returns the removed entry, or null when nothing was registered under the key.
	 */
	private DlnaRendererContext removeSpecifiedBookmark(String deviceBookmark) {

		synchronized (rendererMap) {

			DlnaRendererContext deviceRendererContext = rendererMap.remove(deviceBookmark);
			return deviceRendererContext;

		}

	}

}
