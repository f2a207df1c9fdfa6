/*
 * Acts as the single entry point for DLNA work: it forwards calls to a device detector, a content
 * browser and a renderer player, and it relays their callbacks to up to five listeners set through
 * setters. Discovery, parent-directory browsing, queue additions and setting a renderer from an
 * object each run on a new named thread, so those calls return at once and report their results
 * later through callbacks. Shared state includes the current renderer, the flag marking a queue
 * update as a renderer change, the flag marking user-started playback and the last played track.
 * The two play variants taking a MAC address do not start playback themselves: they stop and clear
 * the renderer, and the onQueueClear callback replays the remembered track after a two-second
 * timer.
 */
package org.braranix.dlna.controller;

import android.content.Context;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.datamodel.DLNAObject;
import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.BrowseContent;
import org.braranix.dlna.model.DLNABrowseHolder;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.dlna.model.DeviceDetector;
import org.braranix.dlna.model.IBrowseContent;
import org.braranix.dlna.model.IBrowseContentListener;
import org.braranix.dlna.model.IDeviceDetector;
import org.braranix.dlna.model.IDeviceDetectorListener;
import org.braranix.dlna.model.IRendererPlayer;
import org.braranix.dlna.model.IRendererPlayerListener;
import org.braranix.dlna.model.PlayerAction;
import org.braranix.dlna.model.RendererPlayer;
import org.braranix.dlna.model.stub.BrowseContentStub;
import org.braranix.dlna.model.stub.DeviceDetectorStub;
import org.braranix.dlna.model.stub.RendererPlayerStub;
import org.braranix.utilities.CustomException;

/**
 * Gives access to DLNA services like device discovery, content browsing,
 * media execution etc.
 */
public class DLNAController implements IDLNAController, IDeviceDetectorListener, IBrowseContentListener,
        IRendererPlayerListener {
    /**
     * Tag pair passed to every JLogger call so that log lines from this class can be filtered
     * together.
     */
    private static final String PACKAGE_NAME = "org.braranix.dlna.controller";
    private static final String CLASS_NAME = "DLNAController";
    /**
     * Only the single-argument browseContent uses these two values, as the start offset and count
     * for startBrowseService.
     */
    private static final int INITIAL_OFFSET = 0;
    private static final int NEGATIVE_COUNT = -1;
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setControllerListener(org.braranix.dlna.controller.IDLNAControllerListener)
     */
    private IDLNAControllerListener dlnaControllerListener = null;
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNAPlaybackListener(org.braranix.dlna.controller.playback.IDLNAPlaybackListener)
     */
    private IDLNAPlaybackListener playbackListener = null;
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNAVolumeListener(org.braranix.dlna.controller.volume.IDLNAVolumeListener)
     */
    private IDLNAVolumeListener volumeListener = null;
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNABrowseListener(org.braranix.dlna.controller.browse.IDLNABrowseListener)
     */
    private IDLNABrowseListener browseListener = null;
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNADiscoveryListener(org.braranix.dlna.controller.IDLNADiscoveryListener)
     */
    private IDLNADiscoveryListener discoveryListener = null;
    /**
     * Device Discoverer
     */
    private IDeviceDetector deviceDetector = null;
    /**
     * DLNA Content Browser
     */
    private IBrowseContent browseContent = null;
    /**
     * DLNA Renderer 
     */
    private IRendererPlayer rendererPlayer = null;
    /**
     * DLNA Renderer Object as Data Item
     */
    private IDLNARendererObject rendererDLNAObject = null;
    /**
     * Whether the play queue update follows a renderer change
     */
    private boolean isRendererChange = false;
    // start code for resume if renderer disconnect
    /**
     * Initial value is false which is used to check user initiated or
     * automatically triggers on streaming end or on some exceptional
     * situations.If user-initiated user is set to true as to differ with
     * automatic triggers.
     */
    private boolean isUserInitiated = false;
    /**
     * LockObject for synchronization of renderer and dlna player
     */
    private Object lockObject=null;
    /**
     * Last Played Track
     */
    private Object lastPlayedTrack=null;
    /**
     * request Time Out
     */
    Timer requestTimeOut=null;
    
    /**
     * Constructor
     */
    public DLNAController() {
        // Each collaborator receives this controller as its listener, so every callback declared
        // in the implemented listener interfaces comes back here. The collaborators are built here
        // but only initialised later, in onTwonkyLibraryInitiated.
        deviceDetector = new DeviceDetector(this);
        browseContent = new BrowseContent(this);
        rendererPlayer = new RendererPlayer(this);
        // Every synchronized block in this class locks on this object, so it must be created in
        // both constructors.
        lockObject = new Object();
        
    }

    /**
     * Constructor of DLNAController
     * 
     * @param listener
     *            the IDLNAControllerListener reference @param isForTest is set
     *            true if this class is instantiated for test purpose
     */
    public DLNAController(IDLNAControllerListener listener, boolean isForTest) {
        // Unlike the default constructor, this one takes the controller listener at once and
        // builds the stub variants of the three collaborators. The other listeners still start as
        // null until their setters are called.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController");
        // setting applicational specific listener
        this.dlnaControllerListener = listener;
        // instantiating device detector, browser and renderer player
        deviceDetector = new DeviceDetectorStub(this);
        browseContent = new BrowseContentStub(this);
        rendererPlayer = new RendererPlayerStub(this);
        lockObject = new Object();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.braranix.dlna.controller.IDLNAController#startDiscovery()
     */
    @Override
    public void startDiscovery(final Context context) throws CustomException {
        // The context is checked on the caller's thread, so a null context reaches the caller as a
        // CustomException. Failures inside the background discovery thread are only logged and
        // never reach the caller.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : startDiscovery");
        if (context == null)
            throw new CustomException("Null context");
        // discovery runs on a background thread
        new Thread(new Runnable() {
            public void run() {
                try {
                    // calling device detector to start its job
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, "start Discovery");
                    deviceDetector.startDiscovery(context);
                } catch (Exception ex) {
                    // Exception is caught before Throwable, so both branches log only the message
                    // and the thread ends quietly.
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, ex.getMessage());
                } catch (Throwable e) {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
                }
            }
        }, "DiscoveryBackgroundThread").start();

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onWifiStateChange()
     */
    @Override
    public void onWifiStateChange() {
        // A null controller listener means the Wi-Fi change is dropped.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onWifiStateChange");
        if (dlnaControllerListener !=null)
        dlnaControllerListener.onWifiStateChange();
        
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#fetchParentDirContents()
     */
    @Override
    public void fetchParentDirContents() {
        // Returns before browsing finishes; the parent directory's items arrive later through
        // onDataLoad.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : fetchParentDirContents");
        // browse back to the parent directory on a separate thread
        new Thread(new Runnable() {
            public void run() {
                try {
                    browseContent.fetchParentDirContents();
                } catch (Exception ex) {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, ex.getMessage());
                } catch (Throwable e) {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
                }
            }
        }, "BackBrowsingThread").start();
    }

    /**
     * On Data Load call back
     */
    @Override
    public void onDataLoad(List<IDLNAServerObject> list) throws CustomException {
        // A null list throws back to the browsing component that invoked this callback. An empty
        // list is still forwarded, and with no browse listener set the list is dropped.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onDataLoad");
        if (list == null)
            throw new CustomException("No Content Found");
        // Forwarding browsed item list to it's associated listener
        if (browseListener != null)
            browseListener.onDataUpdate(list);
    }


    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getCurrentRenderer()
     */
    @Override
    public IDLNARendererObject getCurrentRenderer() {
        // Returns the cached renderer, which stays null until a setCurrentRenderer call sets it.
        // The object-taking variant assigns it on a background thread, so it can briefly lag
        // behind that call.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getCurrentRenderer");
        return rendererDLNAObject;
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#stopDiscovery()
     */
    @Override
    public void stopDiscovery() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : stopDiscovery");
        // Runs on the caller's thread, unlike startDiscovery.
        deviceDetector.stopDiscovery();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#addToPlayQueue(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void addToPlayQueue(final IDLNAServerObject trackDLNAObject) throws CustomException {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : addToPlayQueue");
        // The target renderer comes from the renderer player, not from the cached
        // rendererDLNAObject. Resetting isRendererChange makes the play-queue update caused by
        // this addition report false.
        final IDLNARendererObject rendererObject = rendererPlayer.getCurrentRenderer();
        isRendererChange = false;

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController: addToPlayQueue(): ");

        // Errors are reported to the UI only when a controller listener is set, and each reported
        // error returns before any thread is started.
        if (rendererObject == null && dlnaControllerListener != null) {
            // send to UI
            dlnaControllerListener.onErrorOccoured(DLNAErrorCode.RENDERER_NOT_FOUND);
            return;
        } else if (trackDLNAObject == null && dlnaControllerListener != null) {

            // send to UI
            dlnaControllerListener.onErrorOccoured(DLNAErrorCode.NO_TRACK_AVAILABLE);
            return;
        }
        // add to queue in a seperate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The queue change is not returned here; it is reported later through
                    // onPlayQueueUpdated.
                    rendererPlayer.addToPlayQueue(rendererObject, trackDLNAObject);
                } catch (CustomException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, ex.getMessage());
                } catch (Throwable e) {
                    JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
                }

            }
        }, "AddToPlayQueueThread").start();

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setVolume(int)
     */
    @Override
    public void setVolume(int value) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setVolume");
        // Clamps the volume into 0..100 before passing it on; for example, 150 is sent as 100 and
        // -5 as 0.
        if (value >= 0 && value <= 100) rendererPlayer.setVolume(value);
        else if (value < 0) rendererPlayer.setVolume(0);
        else if (value > 100) rendererPlayer.setVolume(100);

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#seekToPosition(int)
     */
    @Override
    public void seekToPosition(int value) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : seekToPosition");
        // Negative positions are sent as 0. No upper bound is checked here.
        if (value >= 0)
            rendererPlayer.seekToPosition(value);
        else
            rendererPlayer.seekToPosition(0);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onPlayQueueUpdated(java.util.List)
     */
    @Override
    public void onPlayQueueUpdated(List<IDLNAServerObject> trackDLNAObjects) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onPlayQueueUpdated");
        // A null queue becomes NO_PLAYQUEUE_ERROR. Otherwise the queue is forwarded with
        // isRendererChange, which is true after setCurrentRenderer(IDLNARendererObject) and false
        // after addToPlayQueue or deleteFromPlayingQueue.
        if (trackDLNAObjects == null && dlnaControllerListener != null) {
            dlnaControllerListener.onErrorOccoured(DLNAErrorCode.NO_PLAYQUEUE_ERROR);
		} else if (dlnaControllerListener != null){
            dlnaControllerListener.onPlayQueueUpdate(trackDLNAObjects, isRendererChange);
        }
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#destroyPlayer()
     */
    @Override
    public void destroyPlayer() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : destroyPlayer");
        // Tears down the whole renderer player, unlike clearQueue, which acts on the renderer with
        // the given MAC address.
        rendererPlayer.deInit();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#clearQueue()
     */
    @Override
    public void clearQueue(String macAddress) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : clearQueue");
        rendererPlayer.clearQueue(macAddress);

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onQueueListClear()
     */
    @Override
    public void onQueueListClear() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onQueueListClear");
        // This callback only notifies the UI. The separate onQueueClear callback is the one that
        // schedules the replay of the last track.
        if (dlnaControllerListener != null)
            dlnaControllerListener.onPlayQueueCleared();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onSeekModeStateChange(boolean)
     */
    @Override
    public void onSeekModeStateChange(boolean canSeek) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onSeekModeStateChange");
        // Passes on the renderer's report of whether seeking is possible, so the UI can enable or
        // disable its seek control.
        if (dlnaControllerListener != null)
            dlnaControllerListener.onSeekModeStateChange(canSeek);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setCurrentServer(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void setCurrentServer(IDLNAServerObject serverDlnaObject) throws CustomException {
        // Rejects null before passing the server to the detector, which holds it; getCurrentServer
        // reads it back from there.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setCurrentServer");
        if (serverDlnaObject == null)
            throw new CustomException("NULL serverDlnaObject");
        deviceDetector.setCurrentServer(serverDlnaObject);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setCurrentRenderer(org.braranix.dlna.datamodel.IDLNARendererObject)
     */
    @Override
    public void setCurrentRenderer(final IDLNARendererObject rendererObject) throws CustomException {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setCurrentRenderer");
        // Marks the next play-queue update as caused by a renderer change; this happens before the
        // null check below.
        isRendererChange = true;
        if (rendererObject == null)
            throw new CustomException("NULL rendererObject");


        // using an thread internally to synchroniz the subsequent task
        new Thread(new Runnable() {
            @Override
            public void run() {
                rendererDLNAObject = rendererObject;
                try {
                    rendererPlayer.setCurrentRenderer(rendererObject);
                } catch (CustomException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, "SetCurrentRendererThread").start();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onServerAdded(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void onServerAdded(IDLNAServerObject serverDLNAObject) {
        // A null server is ignored. Added servers go only to the discovery listener, not to the
        // controller listener.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onServerAdd inside");
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onServerAdded");
        if (serverDLNAObject != null) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onServerAdd callback");
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "before on server added of DLNAController."+dlnaControllerListener);
            if (discoveryListener != null)
            	discoveryListener.onDLNAServerAdd(serverDLNAObject);
        }
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onServerLost(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void onServerLost(IDLNAServerObject serverDLNAObject) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onServerLost");
        // Forwarded only when both the lost server and the discovery listener are non-null.
        if (serverDLNAObject != null && discoveryListener != null) 
        	discoveryListener.onDLNAServerDisappeared(serverDLNAObject);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onRendererAdded(org.braranix.dlna.datamodel.IDLNARendererObject)
     */
    @Override
    public void onRendererAdded(IDLNARendererObject rendererObject) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onRendererAdded");
        // The renderer is registered with the player under its MAC address before the discovery
        // listener hears of it, so it is initialised by the time the UI can select it. A null
        // renderer is ignored entirely.
        if (rendererObject != null) {
            // initialise the renderer in the lib
            rendererPlayer.initRenderer(rendererObject.getMacAddress(), rendererObject.getTwonkyObject());
            if (discoveryListener != null)
            	discoveryListener.onDLNARendererAdd(rendererObject);
        }
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#browseContent(org.braranix.dlna.datamodel.IDLNAServerObject, int, int)
     */
    @Override
    public DLNABrowseHolder browseContent(IDLNAServerObject serverObject, int startIndex, int counts)
            throws CustomException {
        // Paged browse: it returns the holder from startBrowseService on the caller's thread, and
        // startIndex and counts pass through unchecked.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : browseContent");
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in DlnaController of browse content IDLNAserverObject =" + serverObject);
        if (serverObject == null)
            throw new CustomException("NUll dlnaObject");
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "in DlnaController before start browse service" + browseContent);
        return browseContent.startBrowseService(serverObject, startIndex, counts);

    }
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#browseContent(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public DLNABrowseHolder browseContent(IDLNAServerObject dlnServerObject) throws CustomException {

        // Browses from INITIAL_OFFSET with NEGATIVE_COUNT on the caller's thread, returning
        // whatever holder the browser produces.
        if (dlnServerObject == null) {
            throw new CustomException("NUll dlnaServerObject");
        }
        JLogger.debug(PACKAGE_NAME, "Test", "DLNAController : browseContent 1");
        JLogger.debug(PACKAGE_NAME, "Test", "in DlnaController of browse content DEvice name  =" + dlnServerObject.getDeviceName());
        // Calling the browser lib for the whole content
        DLNABrowseHolder dlnaBrowseHolder = browseContent.startBrowseService(dlnServerObject, INITIAL_OFFSET, NEGATIVE_COUNT);
       
        JLogger.debug(PACKAGE_NAME, "Test", "DLNAController : dlnaBrowseHolder :  " + dlnaBrowseHolder);
        return dlnaBrowseHolder;
    }


    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#play(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void play(IDLNAServerObject childObject) throws CustomException {
        // Only the null check throws. Failures from the player are logged and swallowed despite
        // the throws clause, and the call runs on the caller's thread.
        if (childObject == null)
            throw new CustomException("NUll dlnaServerObject");

        try {
            // Play the song from the server
            rendererPlayer.playFromQueue(childObject, null);
        } catch (Exception ex) {
            JLogger.error(PACKAGE_NAME, CLASS_NAME, ex.getMessage());
        } catch (Throwable e) {
            JLogger.error(PACKAGE_NAME, CLASS_NAME, e.getMessage());
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#pause()
     */
    @Override
    public void pause() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : pause");
        // Pause, resume, mute, unmute, next and previous each pass one PlayerAction constant
        // through playerControls.
        playerControls(PlayerAction.PAUSE);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#resume()
     */
    @Override
    public void resume() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : resume");
        playerControls(PlayerAction.RESUME);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#mute()
     */
    @Override
    public void mute() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController: mute():");
        playerControls(PlayerAction.MUTE);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#unmute()
     */
    @Override
    public void unmute() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController: unmute():");
        playerControls(PlayerAction.UNMUTE);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#playNext()
     */
    @Override
    public void playNext() {

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : playNext");
        playerControls(PlayerAction.NEXT);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#playPrevious()
     */
    @Override
    public void playPrevious() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : playPrevious");
        playerControls(PlayerAction.PREVIOUS);
    }

    /**
     * Player Controls Method to handle Player actions on streaming
     * 
     * @param playerAction
     *            the Player Action contains (pause,resume,next,previous,
     *            mute,unmute)
     */
    private void playerControls(PlayerAction playerAction) {
        // Single path through which all six transport actions reach the renderer player; results
        // come back through onPlayerStatusUpdated.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : playerControls");
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController: playerControls(): action = "
                + playerAction.toString());
        // calling into lib
        rendererPlayer.playerControls(playerAction);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onRendererLost(org.braranix.dlna.datamodel.IDLNARendererObject)
     */
    @Override
    public void onRendererLost(IDLNARendererObject lostRenderer) {
        // A null renderer is ignored. The rest runs under lockObject, so it cannot interleave with
        // stop, the two MAC-taking play variants or onSongComplete.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onRendererLost");
        // Null is ignored.
        if (lostRenderer == null) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Test Renderer Lost rendererDLNAObject == null");
            return;
        } else {
            synchronized (this.lockObject) {
                rendererPlayer.deinitRenderer(lostRenderer.getMacAddress());

                // The resume flag is cleared only when the lost device equals the cached current
                // renderer. Losing another renderer leaves it set, and once it is cleared
                // onSongComplete stops asking for the next song.
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Test Renderer Lost rendererDLNAObject==" + lostRenderer.getDeviceName());
                // User Initiated flag is used to differ streaming end with
                // renderer option change.
                // When the renderer option change user initiated flag is set true
                // and on streaming
                // end and exceptional situations user initiated flag will be
                // reset.
                if (rendererDLNAObject != null && rendererDLNAObject.equals(lostRenderer))
                    isUserInitiated = false;
                if (discoveryListener != null)
                    discoveryListener.onDLNARendererDisappeared(lostRenderer);
            }
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onVolumeUpdate(int)
     */
    @Override
    public void onVolumeUpdate(int value) {
        // Applies the same 0..100 clamp as setVolume, for example reporting 120 as 100. The update
        // is dropped when no volume listener is set.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onVolumeUpdate");
        if (volumeListener != null) {
            if (value >= 0 && value <= 100)
                volumeListener.onVolumeUpdate(value);
            else if (value < 0)
                volumeListener.onVolumeUpdate(0);
            else if (value > 100)
                volumeListener.onVolumeUpdate(100);
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onPlayerStatusUpdated(org.braranix.dlna.model.PlayerAction, java.lang.String)
     */
    @Override
    public void onPlayerStatusUpdated(PlayerAction playerAction, String macId) {
        // Status changes go to the playback listener with the renderer's MAC address, so the UI
        // can tell which renderer changed.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onPlayerStatusUpdated " + playerAction.toString());
        if (playbackListener != null)
            playbackListener.onPlayerStatusUpdated(playerAction, macId);
    }

	
    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onRepeatModeStateChange(int, int)
     */
    @Override
    public void onRepeatModeStateChange(int remainingCount, int totalCount) throws CustomException {
        // Throws only when both counts are negative; for example, (-1, 5) is still forwarded.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onRepeatModeStateChange");
        if (remainingCount < 0 && totalCount < 0) {
            throw new CustomException();
        }
        if (dlnaControllerListener != null)
            dlnaControllerListener.onRepeatModeStateChange(remainingCount, totalCount);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#isPlaying()
     */
    @Override
    public boolean isPlaying() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : isPlaying");
        return rendererPlayer.isPlaying();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getCurrentTrackPlayPosition()
     */
    @Override
    public String getCurrentTrackPlayPosition() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getCurrentTrackPlayPosition");
        // Like the other getters here, this reads live state from the renderer player on each
        // call; nothing is cached in this class.
        return rendererPlayer.getCurrentTrackPlayPosition();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getCurrentPlayingQueue()
     */
    @Override
    public List<IDLNAServerObject> getCurrentPlayingQueue() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getCurrentPlayingQueue");
        return rendererPlayer.getCurrentPlayingQueue();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getCurrentPlayingTrack()
     */
    @Override
    public IDLNAServerObject getCurrentPlayingTrack() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getCurrentPlayingTrack");
        return rendererPlayer.getCurrentPlayingTrack();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#stop()
     */
    @Override
    public void stop() {
        // Clearing isUserInitiated under the lock before stopping means a completion callback that
        // follows the stop is not forwarded as a request for the next song. The null MAC address
        // is passed on to the player as is.
        synchronized (this.lockObject) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : stop");
            isUserInitiated = false;
            rendererPlayer.stop(null);
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onErrorOccoured(org.braranix.dlna.model.DLNAErrorCode)
     */
    @Override
    public void onErrorOccoured(DLNAErrorCode errorCode) {
        // CONNECTION_ERROR, SEEK_MODE_NOT_SUPPORTED, TRACK_NOT_SUPPORTED and DEVICE_LOST reach the
        // listener twice: first through onPlayerErrorOccoured, then through onErrorOccoured. Every
        // other code goes only through onErrorOccoured.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onErrorOccoured " + errorCode.toString());
        if (dlnaControllerListener != null) {
            switch (errorCode) {
                case CONNECTION_ERROR:
                case SEEK_MODE_NOT_SUPPORTED:
                case TRACK_NOT_SUPPORTED:
                case DEVICE_LOST:

                    if (dlnaControllerListener != null)
                        dlnaControllerListener.onPlayerErrorOccoured(errorCode);
                    break;

                default:
                    break;
            }
            if (dlnaControllerListener != null)
                dlnaControllerListener.onErrorOccoured(errorCode);
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getVolume()
     */
    @Override
    public int getVolume() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getVolume");
        // Returns the player's value without the 0..100 clamp that setVolume and onVolumeUpdate
        // apply.
        return rendererPlayer.getVolume();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#isMuted()
     */
    @Override
    public boolean isMuted() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : isMuted");
        return rendererPlayer.isMuted();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#deleteFromPlayingQueue(org.braranix.dlna.datamodel.IDLNAServerObject)
     */
    @Override
    public void deleteFromPlayingQueue(IDLNAServerObject dlnaServerObject) throws CustomException {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : deleteFromPlayingQueue");
        // A null item throws a CustomException with no message.
        if (dlnaServerObject == null)
            throw new CustomException();

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : deleteFromPlayingQueue() Queue item = "
                + dlnaServerObject.getMetaData().getTitle());
        // Resets the flag so that the queue update resulting from this deletion reports no
        // renderer change.
        isRendererChange = false;
        rendererPlayer.deleteFromPlayingQueue(dlnaServerObject);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setShuffleModeEnable(boolean)
     */
    @Override
    public void setShuffleModeEnable(boolean shuffleMode) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setShuffleModeEnable");
        // The mode is held by the renderer player; isShuffleModeEnable reads it back from there.
        rendererPlayer.setShuffleModeEnable(shuffleMode);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setRepeatModeEnable(boolean)
     */
    @Override
    public void setRepeatModeEnable(boolean repeatMode) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setRepeatModeEnable");
        // The mode is held by the renderer player; repeat progress comes back through
        // onRepeatModeStateChange.
        rendererPlayer.setRepeatModeEnable(repeatMode);
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#isRepeatModeEnable()
     */
    @Override
    public boolean isRepeatModeEnable() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : isRepeatModeEnable");
        return rendererPlayer.isRepeatModeEnable();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#isShuffleModeEnable()
     */
    @Override
    public boolean isShuffleModeEnable() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : isShuffleModeEnable");
        return rendererPlayer.isShuffleModeEnable();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onSameRendererSelect()
     */
    @Override
    public void onSameRendererSelect() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onSameRendererSelect");
        // Tells the UI that the renderer picked is already the current one.
        if (dlnaControllerListener != null)
            dlnaControllerListener.onSameRendererSelect();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#getCurrentServer()
     */
    @Override
    public IDLNAServerObject getCurrentServer() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : getCurrentServer");
        // The current server is read from the device detector each time rather than stored here.
        return deviceDetector.getCurrentServer();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#rearrangeItem(org.braranix.dlna.datamodel.IDLNAServerObject, int)
     */
    public void rearrangeItem(IDLNAServerObject childObject, int index) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : rearrangeItem");
        // A null item or a negative index is silently ignored; the upper bound is left to the
        // player.
        if (childObject != null && index >= 0)
            rendererPlayer.rearrangeItem(childObject, index);

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onQueueRearrange(int, int)
     */
    @Override
    public void onQueueRearrange(int srcIndex, int destIndex) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onQueueRearrange");
        // The move is forwarded only when both indices are non-negative; for example, (-1, 3) is
        // dropped.
        if (srcIndex >= 0 && destIndex >= 0) {
            if (dlnaControllerListener != null)
                dlnaControllerListener.onQueueRearrange(srcIndex, destIndex);
        }

    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.model.IDeviceDetectorListener#onTwonkyLibraryInitiated()
     */
    @Override
    public void onTwonkyLibraryInitiated() {
        // The library-ready callback initialises detector, browser and player in that order. The
        // constructors only build them, so none is initialised before this callback arrives.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : onTwonkyLibraryInitiated: ");
        deviceDetector.init();
        browseContent.init();
        rendererPlayer.init();
    }
    
	/* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#play(com.pv.twonky.mediacontrol.Bookmark, java.lang.String)
     */
    @Override
    public void play(final Bookmark bookmark, String macAddress) {
    	// Playback starts only after the renderer reports that the queue is clear (see
    	// onQueueClear), not within this method.
    	JLogger.debug(PACKAGE_NAME,CLASS_NAME,"DLNAController : play");
        // start code for resume if renderer disconnect
        synchronized (this.lockObject) {
            // Under the lock, the flag is set, the renderer is stopped, the bookmark is wrapped
            // and stored as lastPlayedTrack, and only then is the queue cleared. This order means
            // the replay triggered by the clear finds the new track.
            isUserInitiated = true;
            IDLNAServerObject serverObject = new DLNAObject(bookmark);
            rendererPlayer.stop(macAddress);
            lastPlayedTrack = serverObject;
            rendererPlayer.clearQueue(macAddress);
            // end code for resume if renderer disconnect
        }
    }
	 /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNABrowseListener(org.braranix.dlna.controller.browse.IDLNABrowseListener)
     */
    @Override
    public void setDLNABrowseListener(IDLNABrowseListener listener) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setDLNABrowseListener");
        // Each listener setter replaces any earlier listener. Passing null silences those
        // callbacks, because every relay checks for null first.
        this.browseListener = listener;
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNAPlaybackListener(org.braranix.dlna.controller.playback.IDLNAPlaybackListener)
     */
    @Override
    public void setDLNAPlaybackListener(IDLNAPlaybackListener listener) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setDLNAPlaybackListener");
        this.playbackListener = listener;
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNAVolumeListener(org.braranix.dlna.controller.volume.IDLNAVolumeListener)
     */
    @Override
    public void setDLNAVolumeListener(IDLNAVolumeListener listener) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setDLNAVolumeListener");
        this.volumeListener = listener;
    }
    
	/* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setControllerListener(org.braranix.dlna.controller.IDLNAControllerListener)
     */
    @Override
    public void setControllerListener(IDLNAControllerListener listener) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setControllerListener");
        // The controller listener receives most UI-facing events: errors, queue changes, seek and
        // repeat state, and Wi-Fi changes.
        this.dlnaControllerListener = listener;
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#setDLNADiscoveryListener(org.braranix.dlna.controller.IDLNADiscoveryListener)
     */
    @Override
    public void setDLNADiscoveryListener(IDLNADiscoveryListener listener) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : setDLNADiscoveryListener");
        this.discoveryListener = listener;
    }

	/* (non-Javadoc)
     * @see org.braranix.dlna.model.IBrowseContent#cancelTask()
     */
    @Override
    public void cancelTask() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController : cancelTask");
        // Passes the cancel request to the content browser.
        browseContent.cancelTask();
    }

    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#play(java.lang.String, java.lang.String)
     */
    @Override
	public void play(final String httpUrl, String macAddress) {
    	// Same stop-store-clear sequence as the bookmark variant, except that the URL string
    	// itself becomes lastPlayedTrack. playTrack later chooses the player method by that
    	// runtime type.
    	JLogger.debug(PACKAGE_NAME,CLASS_NAME,"DLNAController : play "+httpUrl);
        
    	// start code for resume if renderer disconnect
        synchronized(this.lockObject){
            isUserInitiated=true;
            rendererPlayer.stop(macAddress);
            lastPlayedTrack=httpUrl;
            rendererPlayer.clearQueue(macAddress);
        }
    	// end code for resume if renderer disconnect
    	
    }

	/* (non-Javadoc)
     * @see org.braranix.dlna.model.IRendererPlayerListener#onSongComplete(java.lang.String)
     */
    @Override
	public void onSongComplete(String macAddress) {
		 // start code for resume if renderer disconnect
        JLogger.debug(PACKAGE_NAME,"VERIFYSTOPCALLBACK",CLASS_NAME + " : onSongComplete "+macAddress);
        // The next song is requested only while isUserInitiated is true. The two MAC-taking play
        // variants set it; stop and losing the current renderer clear it. It is not cleared here,
        // so later completions keep being forwarded.
        synchronized(this.lockObject){
           if(isUserInitiated&&playbackListener!=null){
            	JLogger.debug(PACKAGE_NAME,"VERIFYSTOPCALLBACK",CLASS_NAME + " : onSongComplete : request for next song "+macAddress);
                playbackListener.onSongComplete(macAddress);
            }
        }
        // end code for resume if renderer disconnect
	}
    
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#canPlay(java.lang.String)
     */
	@Override
	public boolean canPlay(String mimeType) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Inside CanPlay");
    	// The renderer player decides whether the MIME type can be played.
    	return rendererPlayer.canPlay(mimeType);
    	
	}

	@Override
    /* (non-Javadoc)
     * @see org.braranix.dlna.controller.IDLNAController#canSeek()
     */
	public boolean canSeek() {
		// Reads the seek capability from the renderer player, which onSeekModeStateChange reports
		// as it changes.
		return rendererPlayer.canSeek();
	}
	/**
	 * Sets the current renderer built from a bookmark object and its MAC address
	 * @param bookMark
	 * @param macAddress
	 */
	@Override
	public boolean setCurrentRenderer(Bookmark bookMark, String macAddress)throws CustomException {
		// Unlike the object variant, this runs on the caller's thread and leaves isRendererChange
		// untouched. The player is updated before the cached field, and the player's changed flag
		// is returned.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "DLNAController , setCurrentRenderer(Bookmark)");
		IDLNARendererObject dlnRendererObject = new DLNAObject(bookMark);
		dlnRendererObject.setMacAddress(macAddress);
		boolean isRendererObjectChanged = rendererPlayer.setCurrentRenderer(dlnRendererObject);
		this.rendererDLNAObject = dlnRendererObject;
		return isRendererObjectChanged;
	}

	@Override
	public void onRemoteDlnaStop(String macAddress) {
		// A stop made from elsewhere on the renderer reaches the playback listener as
		// onRemoteDeviceControl, together with the renderer's MAC address.
		if (playbackListener != null) {
			playbackListener.onRemoteDeviceControl(macAddress);
		}
		
	}

	@Override
	public String getHttpURlForLocalUrl(String url) {
		// The device detector converts the local URL into an HTTP URL.
		return deviceDetector.getHttpUrl(url);
	}

	@Override
	public void onRendererPlaying(String macAddress) {
		// Tells the playback listener which renderer, by MAC address, has started playing.
		if (playbackListener != null) {
			playbackListener.onDLNARendererPlaying(macAddress);
		}
	}

	@Override
    public void onQueueClear(final String macAddress) {
        // replay the last played track shortly after the queue was cleared
        if(requestTimeOut != null) {
            cancelTimer();
        }
        requestTimeOut=new Timer();
        requestTimeOut.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task cancels its own timer before playing, which makes this the timer's last
                // task and lets its thread end. Playback then runs on the timer thread.
                DLNAController.this.cancelTimer();
                DLNAController.this.playTrack(macAddress);
            }
        }, 2000);
    }
	
    private void playTrack(String macAddress){
        // Chooses the player call by the runtime type of the remembered track: a wrapped bookmark
        // goes through playFromQueue, a URL string through play. When nothing has been remembered
        // yet, no branch matches and nothing plays.
        if (lastPlayedTrack instanceof IDLNAServerObject) {
            try {
                 rendererPlayer.playFromQueue((IDLNAServerObject)lastPlayedTrack,macAddress);
            } catch (CustomException e1) {
                JLogger.error(PACKAGE_NAME, CLASS_NAME, "exception on playing song");
            }
        } else if (lastPlayedTrack instanceof String) {
             rendererPlayer.play((String)lastPlayedTrack,macAddress);
        }
    }
    
    /**
     * Requires requestTimeOut to be non-null. Setting it to null afterwards lets the check in
     * onQueueClear skip cancelling a timer that is already finished.
     */
    private void cancelTimer() {
        requestTimeOut.cancel();
        requestTimeOut=null;
    }

}
