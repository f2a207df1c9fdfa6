/*
 * Keeps a list of discovered renderers for a renderer screen. It decides which renderer becomes
 * current as renderers connect, disappear or are tapped, and passes those events on to an optional
 * IRendererFragmentHelperListener. The constructor registers the helper with the renderer
 * controller, so controller callbacks can arrive before a screen listener is attached. Until one
 * is attached, additions, removals and selections only raise a background-change flag, which
 * callers read with getIsRendererListChangedInBakground and clear with
 * resetRendererListChangedInBakground. Renderer selection and device taps reach the renderer
 * controller off the main thread. The helper also copies the local renderer's queue, from the
 * playing track onwards, into the play queue controller to push music.
 */
package com.braranix.app11.fragments.helper;

import android.os.Handler;
import android.os.Looper;

import com.braranix.app11.App11Application;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.browsecomponent.renderercontroller.IRendererController;
import org.braranix.browsecomponent.renderercontroller.IRendererControllerListener;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.playqueuecomponent.IPlayQueueController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.playqueue.PlayQueueTrack;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.renderer.LocalRenderer;
import org.braranix.utilities.CustomException;

/**
 * The Class RendererFragmentHelper.
 */
public class RendererFragmentHelper implements IRendererControllerListener {
    private static final String TAG = "RendererFragmentHelper";
    private static final String PACKAGE_NAME = "com.braranix.app11.fragments.helper";
    private static final String CLASS_NAME = "RendererFragmentHelper";

    /**
     * The helper's own renderer list, kept free of duplicates and used as the lock for adds and
     * removals; addAlreadyDiscoveredRenderers replaces it with a fresh list.
     */
    private ArrayList<IRenderer> listRenderer;

    /**
     * The is browse view open.
     */
    private boolean isBrowseViewOpen = false;
    /**
     * Renderer the helper treats as current; it is compared by renderer ID, not by reference, when
     * renderers are lost or tapped.
     */
    private IRenderer currentSelectedRenderer;
    private IRendererController rendererController;
    /**
     * Set whenever an add, removal or selection event arrives while no screen listener is
     * attached; it stays true until resetRendererListChangedInBakground.
     */
    private boolean isRendererListChangedInBakground;

    /**
     * The app11 application.
     */
    private App11Application app11Application = null;

    private IPlaybackController playbackController;

    private IProductController productController;

    private IPlayQueueController playQueueController;
    /**
     * Pending or last selection marker: onDeviceTapped stores the MAC address, setCurrentRenderer
     * stores the renderer ID, and onRendererConnected compares it against the connecting
     * renderer's MAC address.
     */
    private String currentTappedRendererId;
    private IRendererFragmentHelperListener rendererFragmentHelperListener;
    /**
     * Read by the delayed task in notifyControllerOnFragmentLoad to decide whether to ask the
     * controller to connect.
     */
    private boolean isWifiStateOn;

    /**
     * Instantiates a new renderer fragment helper.
     *
     * @param app11Application the app11 application
     */
    public RendererFragmentHelper(App11Application app11Application) {
        // Registering this as the controller listener here means discovery events may start at
        // once, before any screen listener exists.
        this.app11Application = app11Application;

        rendererController = app11Application
                .getRendererControllerInstance();
        rendererController.setRendererControllerListener(this);
        productController = this.app11Application
                .getProductControllerInstance();
        playbackController = this.app11Application
                .getPlaybackControllerInstance();
        playQueueController = this.app11Application
                .getPlayqueueControllerInstance();
        listRenderer = new ArrayList<IRenderer>();
    }

    public boolean getIsRendererListChangedInBakground() {
        JLogger.debug(PACKAGE_NAME, TAG, "getIsRendererListChangedInBakground :" + isRendererListChangedInBakground);
        return isRendererListChangedInBakground;
    }

    public void resetRendererListChangedInBakground() {
        isRendererListChangedInBakground = false;
    }

    /**
     * Adds the default discovered renderer.
     */
    private void addAlreadyDiscoveredRenderers() {

        // Rebuilds the list from the controller's renderers and replays each one to the listener.
        // Smart-started or already connected renderers go through onRendererConnected, so the
        // normal selection rules pick the current renderer. When the controller has none,
        // onAllRendererRemoved is called without a null check, so a listener must be set first.
        List<IRenderer> listRenderers = rendererController.getRenderers();
        // The old list object is dropped here, so later synchronized blocks lock the new list, not
        // the previous one.
        listRenderer = null;
        listRenderer = new ArrayList<IRenderer>();
        int size = listRenderers.size();
        if (size == 0) {

            rendererFragmentHelperListener.onAllRendererRemoved();

        } else {
            JLogger.debug(PACKAGE_NAME, TAG, "addAlreadyDiscoveredRenderers :" + listRenderers);
            JLogger.debug(PACKAGE_NAME, TAG, "addAlreadyDiscoveredRenderers size " + size);
            for (IRenderer renderer : listRenderers) {

                if (renderer != null) {
                    if (null != rendererFragmentHelperListener) {

                        rendererFragmentHelperListener.onRendererAdd(renderer);
                    }

                    // Smart start is checked first and passed as true, which makes setRenderer
                    // skip telling the controller about the renderer.
                    if (renderer.isSmartStart()) {
                        onRendererConnected(renderer, true);
                    } else if (renderer.isConnected()) {
                        onRendererConnected(renderer, false);
                    }

                    if (!listRenderer.contains(renderer)) {
                        listRenderer.add(renderer);
                    }

                }
            }

        }

    }

    /**
     * Moves the first Local renderer to the front. Example: [A, B, Local] gives i = 2, and
     * removing and reinserting it yields [Local, A, B]. The list must be non-empty and contain a
     * Local renderer: get(0) fails on an empty list, and without a Local entry i ends at size()
     * and remove throws IndexOutOfBoundsException.
     */
    private void checkForDefaultDevice(List<IRenderer> listRenderers) {
        JLogger.debug(PACKAGE_NAME, TAG, "checkForDefaultDevice");
        int i = 0;
        if (listRenderers.get(0).getRendererType() != ProductType.Local) {
            for (IRenderer renderer : listRenderers) {
                if (renderer.getRendererType() == ProductType.Local) {
                    break;
                }

                i++;
            }

            IRenderer localRenderer = listRenderers.remove(i);
            listRenderers.add(0, localRenderer);
        }

    }

    /**
     * Forwards a newly discovered renderer, or flags a background change when no listener is
     * attached, then adds it under the list lock unless it is already present.
     */
    @Override
    public void onRendererAdd(IRenderer renderer) {
        JLogger.debug(PACKAGE_NAME, TAG, "onRendererAdd " + renderer);

        synchronized (listRenderer) {

            if (listRenderer.size() == 1) {
            }

            if (rendererFragmentHelperListener != null) {
                rendererFragmentHelperListener.onRendererAdd(renderer);
            } else {
                if (!isRendererListChangedInBakground) {
                    isRendererListChangedInBakground = true;
                }
            }

            if (!listRenderer.contains(renderer)) {
                listRenderer.add(renderer);
            }

        }

    }

    /**
     * DLNA_DMR renderers are ignored here, so they stay listed after disappearing.
     */
    @Override
    public void onRendererDisappeared(IRenderer renderer, boolean isBonjourDisappeared) {
        JLogger.debug(PACKAGE_NAME, TAG, "onRendererDisappeared " + renderer.getName());
        if (renderer.getRendererType() != ProductType.DLNA_DMR) {
            removeRenderer(renderer, isBonjourDisappeared);
        }
    }

    /**
     * Without a listener, only the flag is set and the list is left unchanged. A Bonjour
     * disappearance keeps the renderer listed; any other disappearance removes it.
     */
    private void removeRenderer(IRenderer renderer, boolean isBonjourDisappeared) {
        JLogger.debug(PACKAGE_NAME, TAG, "removeRenderer:" + renderer);

        if (rendererFragmentHelperListener == null) {
            isRendererListChangedInBakground = true;
        } else {
            if (isBonjourDisappeared) {
                removeRendererVirtually(renderer);
            } else {
                removeRendererActually(renderer);
            }
        }
    }

    /**
     * The renderer is removed before checkIfCurrentRendererLost, so the replacement search in
     * getRendererToSelect cannot pick it again.
     */
    private void removeRendererActually(IRenderer renderer) {
        synchronized (listRenderer) {
            rendererFragmentHelperListener.onRendererRemoved(renderer);
            listRenderer.remove(renderer);
            checkIfCurrentRendererLost(renderer);
        }

        // This check runs outside the lock and notifies the listener once the last renderer is
        // gone.
        if (listRenderer.isEmpty() == true && rendererFragmentHelperListener != null) {
            rendererFragmentHelperListener.onAllRendererRemoved();
        }
    }

    /**
     * The renderer stays in the list, so a later tap can still find it by ID. Only the current
     * selection is re-evaluated, and its play state is reported as stopped.
     */
    private void removeRendererVirtually(IRenderer renderer) {
        synchronized (listRenderer) {

            checkIfCurrentRendererLost(renderer);
            rendererFragmentHelperListener.onPlayStatusUpdate(renderer.getRendererID(), false);
        }
    }

    /**
     * When the lost renderer is the current one by ID, the pending tap marker is cleared, the
     * listener is told, and another connected renderer is chosen. Otherwise nothing changes and
     * false is returned.
     */
    private boolean checkIfCurrentRendererLost(IRenderer renderer) {
        boolean isCurrRendLost;
        if (currentSelectedRenderer != null && renderer.getRendererID().equals(currentSelectedRenderer.getRendererID())) {
            isCurrRendLost = true;
            currentTappedRendererId = null;
            rendererFragmentHelperListener.onCurrentRendererRemoved(renderer);
            selectAnotherConnectedRenderer();
        } else {
            isCurrRendLost = false;
        }
        return isCurrRendLost;
    }

    /**
     * Clears the selection state without notifying anyone or touching the controller.
     */
    public void resetRendererState() {
        currentSelectedRenderer = null;
        currentTappedRendererId = null;
    }

    /**
     * Picks the first connected renderer in list order. If none is connected, the selection is
     * cleared and every renderer is shown as deselected.
     */
    private void selectAnotherConnectedRenderer() {

        IRenderer anotherRenderer = getRendererToSelect();
        if (anotherRenderer == null) {
            currentSelectedRenderer = null;
            rendererFragmentHelperListener.onAllRenderersDeselected();
        } else {
            setCurrentRenderer(anotherRenderer, false, false);
        }
    }

    /**
     * Marks the renderer as the current one and, unless it is the default,
     * hands it to the renderer controller off the main thread.
     *
     * @param renderer     the renderer to select
     * @param isDefault    whether the renderer is the default one
     * @param isSmartStart whether the renderer was smart-started
     */
    private void setCurrentRenderer(final IRenderer renderer, boolean isDefault, final boolean isSmartStart) {
        JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer");
        if (null != renderer) {

            // State is updated on the calling thread before any background work. Callbacks that
            // follow, such as onRendererConnected, therefore already see a selected renderer and
            // tap marker.
            currentSelectedRenderer = renderer;
            currentTappedRendererId = renderer.getRendererID();

            try {

                JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer : prevRenderer " + currentSelectedRenderer);
                JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer : currentTappedRendererId " + currentTappedRendererId);

                // With isDefault true, only the fields change: the controller is not told and
                // onRendererChange is not sent.
                if (!isDefault) {

                    JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer : isDefault " + isDefault + " isSmartStart " + isSmartStart);

                    // On the main thread, the controller call and the onRendererChange callback
                    // run on a new thread. Listeners may therefore receive onRendererChange on a
                    // background thread.
                    if (isMainThread()) {

                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer : isMainThread ");
                                setRenderer(renderer, true, isSmartStart);
                            }
                        }, "setCurrentRenderer");
                        thread.start();
                    } else {
                        JLogger.debug(PACKAGE_NAME, TAG, "setCurrentRenderer : !isMainThread ");
                        setRenderer(renderer, true, isSmartStart);
                    }

                }

            } catch (Exception exception) {

                JLogger.error(PACKAGE_NAME, TAG, "setCurrentRenderer Exception : ");
                exception.printStackTrace();
            }

        }
    }

    /**
     * Unless smart-started, the renderer becomes current in the controller (setCurrentRenderer
     * always passes true for isDeviceConnected), and then the listener is told or the flag is set.
     * A CustomException is logged and no change event is sent.
     */
    private void setRenderer(IRenderer renderer, boolean isDeviceConnected, boolean isSmartStart) {
        try {
            if (!isSmartStart) {
                rendererController.setCurrentRenderer(renderer,
                        isDeviceConnected);
            }

            if (rendererFragmentHelperListener != null) {
                rendererFragmentHelperListener.onRendererChange();
            } else {
                if (!isRendererListChangedInBakground) {
                    isRendererListChangedInBakground = true;
                }
            }
        } catch (CustomException e) {

            JLogger.error(PACKAGE_NAME, TAG, "setCurrentRenderer Exception : " + e.toString());

        }
    }

    /**
     * Compares the main Looper's thread with the current thread to detect the UI thread.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }

    private IRenderer getRendererToSelect() {
        JLogger.debug(PACKAGE_NAME, TAG, "getRendererToSelect");
        IRenderer rendererToSelect = null;
        for (IRenderer renderer : listRenderer) {
            if (renderer.isConnected()) {
                rendererToSelect = renderer;
                break;
            }
        }
        return rendererToSelect;
    }

    /**
     * Decides whether a newly connected renderer becomes current. With the browse view closed and
     * (smart start, or nothing selected, or no pending tap), it is selected unless a different tap
     * is pending and this is not a smart start. Otherwise it is selected only when no tap is
     * pending. Example: X is current, a tap stored MAC "aa", and Y with MAC "bb" connects without
     * smart start. The first test fails and the tap marker is set, so only Y's progress indicator
     * is removed and X stays current.
     */
    @Override
    public void onRendererConnected(final IRenderer renderer, final boolean isSmartStart) {
        JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected:" + renderer.getName());

        if (!isBrowseViewOpen
                && (isSmartStart || currentSelectedRenderer == null || currentTappedRendererId == null)) {
            JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected isSmartStart " + isSmartStart
                    + " currentTappedRendererId " + currentTappedRendererId
                    + " renderer.getMacAddress() " + renderer.getMacAddress());
            // The tap marker holds a MAC address after a tap but a renderer ID after
            // setCurrentRenderer, so this comparison works on MAC addresses only.
            if (currentTappedRendererId != null && !currentTappedRendererId.equals(renderer.getMacAddress())
                    && !isSmartStart) {

                JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected: removeActivityIndicator " + renderer);
                if (rendererFragmentHelperListener != null) {
                    rendererFragmentHelperListener.removeProgressIndicator(renderer);
                } else {
                    if (!isRendererListChangedInBakground) {
                        isRendererListChangedInBakground = true;
                    }
                }

            } else {
                JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected: browse window closed! setting the renderer " + renderer);
                setCurrentRenderer(renderer, false, isSmartStart);
            }

        } else {

            JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected: else");
            if (currentTappedRendererId == null) {
                JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected: selectedProduct == null");
                setCurrentRenderer(renderer, false, isSmartStart);
            } else {

                JLogger.debug(PACKAGE_NAME, TAG, "onRendererConnected: removeActivityIndicator");
                if (rendererFragmentHelperListener != null) {
                    rendererFragmentHelperListener.removeProgressIndicator(renderer);
                } else {
                    if (!isRendererListChangedInBakground) {
                        isRendererListChangedInBakground = true;
                    }
                }

            }

        }

    }

    /**
     * Only forwarded when a listener exists; unlike additions and removals, it never sets the
     * background flag.
     */
    @Override
    public void onRendererDisConnected(IRenderer renderer) {
        JLogger.debug(PACKAGE_NAME, TAG, "onRendererDisConnected : " + renderer);

        if (rendererFragmentHelperListener != null) {
            rendererFragmentHelperListener.onRendererDisconnected(renderer);
        }

    }

    @Override
    public void onRendererUpdated(IRenderer renderer) {
        JLogger.debug(PACKAGE_NAME, TAG, "onRendererNameChanged : " + renderer);

        if (rendererFragmentHelperListener != null) {
            rendererFragmentHelperListener.onRendererUpdated(renderer);
        }

    }

    /**
     * Sets the browse view open.
     *
     * @param isBrowseViewOpen the new browse view open
     */
    public void setBrowseViewOpen(boolean isBrowseViewOpen) {
        // Marks user interaction on the product controller whether the view is opening or closing.
        // onRendererConnected reads the stored flag.
        JLogger.debug(PACKAGE_NAME, TAG, "setBrowseViewOpen : " + isBrowseViewOpen);
        productController.setUserInteraction(true);
        this.isBrowseViewOpen = isBrowseViewOpen;
    }

    /**
     * Clears the tap marker so the next connection can be auto-selected, and registers again for
     * controller callbacks.
     */
    public void wifiSwitchedOn() {
        JLogger.debug(PACKAGE_NAME, TAG, "wifiSwitchedOn");
        isWifiStateOn = true;
        app11Application.manageWifiLock();
        currentTappedRendererId = null;
        rendererController.setRendererControllerListener(this);
    }

    /**
     * Empties the list and selection without telling the listener, and unregisters from the
     * controller, so no renderer events arrive until wifiSwitchedOn.
     */
    public void wifiSwitchedOff() {
        JLogger.debug(PACKAGE_NAME, TAG, "wifiSwitchedOff");
        isWifiStateOn = false;
        app11Application.wifiLockRelease();
        removeAllRenderersExceptLocal();
        currentSelectedRenderer = null;
        currentTappedRendererId = null;
        rendererController.setRendererControllerListener(null);
    }

    /**
     * Removes every entry, Local ones included, walking from the end so that each removal does not
     * shift the indices still to be visited.
     */
    private void removeAllRenderersExceptLocal() {
        JLogger.debug(PACKAGE_NAME, TAG, "removeAllRenderersExceptLocal");
        for (int i = listRenderer.size() - 1; i > -1; i--) {
            listRenderer.remove(i);
        }
    }

    /**
     * On device tapped.
     *
     * @param rendererId the id of the tapped renderer
     */
    public void onDeviceTapped(final String rendererId) {
        // Runs on a new thread, so the setCurrentRenderer call here takes its synchronous path. An
        // unknown or null ID does nothing. Tapping the current renderer only clears its progress
        // indicator. A Local renderer, or a listed speaker type that is already connected, becomes
        // current at once. A listed speaker that is not connected is only asked to connect, and
        // selection waits for onRendererConnected. Any other type does nothing beyond recording
        // the tap.
        Thread deviceTappingThread = new Thread(new Runnable() {
            public void run() {

                JLogger.debug(PACKAGE_NAME, TAG, "onDeviceTapped " + rendererId);

                productController.setUserInteraction(true);

                IRenderer selectedRenderer = getRendererFromList(rendererId);
                if (selectedRenderer != null) {
                    JLogger.debug(PACKAGE_NAME, TAG, "selectedRenderer != null:::"
                            + selectedRenderer);
                    boolean isRendererSwitched = false;
                    boolean isSameRendererSelected = false;
                    if (currentSelectedRenderer != null) {
                        if (currentSelectedRenderer.getRendererID().equals(selectedRenderer.getRendererID())) {
                            JLogger.debug(PACKAGE_NAME, TAG, "same renderer tapped");
                            isSameRendererSelected = true;


                        } else {
                            // The MAC address is stored so that onRendererConnected can tell
                            // whether the renderer that connects is the one the user tapped.
                            currentTappedRendererId = selectedRenderer.getMacAddress();

                            switch (selectedRenderer.getRendererType()) {

                                case Local:
                                    isRendererSwitched = true;
                                    break;

                                case BNR_A9:
                                case BNR_EZ2MKII:
                                case BNR_SH:
                                case BEOPLAY_A6:
                                case BNR_EZ2MKI:
                                case SOUND_LINK:
                                    if (!selectedRenderer.isConnected()) {
                                        connectToDevice(selectedRenderer);
                                    } else {
                                        isRendererSwitched = true;
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    } else {

                        currentTappedRendererId = selectedRenderer.getMacAddress();
                        switch (selectedRenderer.getRendererType()) {

                            case BNR_A9:
                            case BNR_EZ2MKII:
                            case BNR_SH:
                            case BEOPLAY_A6:
                            case BNR_EZ2MKI:
                            case SOUND_LINK:

                                if (!selectedRenderer.isConnected()) {
                                    connectToDevice(selectedRenderer);
                                } else {
                                    isRendererSwitched = true;
                                }
                                break;

                            case Local:
                                isRendererSwitched = true;
                                break;

                            default:
                                break;
                        }
                    }

                    // The indicator is removed before switching, and onRendererSelectedByUser
                    // comes after setCurrentRenderer has finished its controller call on this
                    // thread.
                    if (isRendererSwitched) {
                        if (rendererFragmentHelperListener != null) {
                            rendererFragmentHelperListener.removeProgressIndicator(selectedRenderer);
                        }
                        setCurrentRenderer(selectedRenderer, false, false);

                        if (rendererFragmentHelperListener != null) {
                            rendererFragmentHelperListener.onRendererSelectedByUser(selectedRenderer);
                        }
                    } else if (isSameRendererSelected) {
                        if (rendererFragmentHelperListener != null) {
                            rendererFragmentHelperListener.removeProgressIndicator(selectedRenderer);
                        }
                    }

                }
            }
        }, "DeviceTappedThread");
        deviceTappingThread.start();
    }

    /**
     * Passes false for isDeviceConnected, so the controller is asked to connect rather than to
     * switch playback. A failure is logged and the tap ends without a selection.
     */
    private void connectToDevice(IRenderer selectedRenderer) {
        JLogger.debug(PACKAGE_NAME, TAG, "connectToDevice " + selectedRenderer);
        try {
            rendererController.setCurrentRenderer(selectedRenderer, false);
        } catch (CustomException customException) {

            JLogger.error(PACKAGE_NAME, TAG, "RendererFragment : onDeviceTapped CustomException: ");
            customException.printStackTrace();

        }
    }

    /**
     * Matches on renderer ID in list order, so the first match wins; a null ID returns null at
     * once.
     */
    private IRenderer getRendererFromList(String rendererId) {
        JLogger.debug(PACKAGE_NAME, TAG, "getRendererFromList " + listRenderer);
        IRenderer selectedRenderer = null;
        if (rendererId != null) {
            for (IRenderer renderer : listRenderer) {
                String id = renderer.getRendererID();
                if (id.equals(rendererId)) {
                    selectedRenderer = renderer;
                    break;
                }
            }
        }
        return selectedRenderer;
    }

    /**
     * pushLocalMusicToSelectedRenderer
     */
    public void pushLocalMusicToSelectedRenderer() {
        // createListToPushintoQueue never returns null, so native playback is stopped even when no
        // tracks are pushed.
        IRenderer localRenderer = getLocalRenderer();
        if (localRenderer != null) {
            IPlayQueue localPlayQueue = localRenderer.getPlayQueue();
            if (localPlayQueue != null) {
                List<IPlayQueueObject> playQueueObjects = createListToPushintoQueue(localPlayQueue);
                if (playQueueObjects != null) {

                    playbackController.stopNative();
                    addPlayQueueToCurrentRenderer(playQueueObjects);
                }
            }
        }
    }

    /**
     * @return the local renderer, or null if none is listed
     */
    private IRenderer getLocalRenderer() {
        // The first renderer that is a LocalRenderer instance, in list order.
        JLogger.debug(PACKAGE_NAME, TAG, "getLocalRenderer");
        IRenderer localRenderer = null;
        for (IRenderer renderer : listRenderer) {
            if (renderer instanceof LocalRenderer) {
                localRenderer = renderer;
                break;
            }
        }
        return localRenderer;
    }

    /**
     * Copies the tracks from the currently playing one to the end of the queue.
     */
    private List<IPlayQueueObject> createListToPushintoQueue(
            IPlayQueue localPlayQueue) {
        List<IPlayQueueObject> playQueueObjects = new ArrayList<IPlayQueueObject>();
        JLogger.debug(PACKAGE_NAME, TAG, "createListToPushintoQueue");
        // Example: with a queue of 5 items and playIndex 2, the sublist covers items 2, 3 and 4. A
        // negative or out-of-range index, such as -1, yields an empty list.
        int playIndex = localPlayQueue.getCurrentPlayingTrackIndex();
        List<IPlayQueueObject> listObject = localPlayQueue.getList();
        if (playIndex >= 0 && playIndex < listObject.size()) {
            List<IPlayQueueObject> subList = listObject.subList(playIndex,
                    listObject.size());
            for (IPlayQueueObject playQueueObject : subList) {
                if (playQueueObject instanceof PlayQueueTrack) {
                    // Each track is copied through the PlayQueueTrack copy constructor, and only
                    // PlayQueueTrack entries are kept; other queue objects are skipped.
                    IPlayQueueObject objectRef = new PlayQueueTrack((PlayQueueTrack) playQueueObject);
                    playQueueObjects.add(objectRef);
                    JLogger.debug(PACKAGE_NAME, TAG, "Random Number Id" + objectRef.getPlayQueueObjectId());
                }
            }
        }

        return playQueueObjects;
    }

    /**
     * Failures from the play queue controller are printed and not rethrown, so the caller cannot
     * tell whether the push succeeded.
     */
    private void addPlayQueueToCurrentRenderer(
            List<IPlayQueueObject> playQueueObjects) {
        JLogger.debug(PACKAGE_NAME, TAG, "addPlayQueueToCurrentRenderer ");
        try {
            playQueueController.addtoPlayQueueImpulsive(playQueueObjects);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * enableOrDisablePushMusic
     */
    public void enableOrDisablePushMusic(IRenderer currentSelectedRenderer) {

        // The parameter shadows the field of the same name, so the field is neither read nor
        // changed. BNR renderers may get the option, and every other type has it disabled.
        if (currentSelectedRenderer.getRendererType().isBnr()) {

            showPushMusicOption();
        } else {
            disablePushMusicOption();
        }
    }

    /**
     * Enabled only when the local renderer has a non-empty queue and local playback is running.
     * With no local renderer, no queue or an empty queue, neither callback fires and the screen
     * keeps its previous state.
     */
    private void showPushMusicOption() {
        JLogger.debug(PACKAGE_NAME, TAG, "showPushMusicOption");
        IRenderer localRenderer = getLocalRenderer();
        if (localRenderer != null) {
            IPlayQueue localPlayQueue = localRenderer.getPlayQueue();

            if (localPlayQueue != null) {
                List<IPlayQueueObject> listObjects = localPlayQueue.getList();

                if ((listObjects != null) && (!listObjects.isEmpty())) {
                    boolean isLocalPlaying = playbackController.isLocalPlaying();

                    if (isLocalPlaying) {

                        if (rendererFragmentHelperListener != null) {
                            rendererFragmentHelperListener.onPushMusicEnabled();
                        }
                    } else {

                        if (rendererFragmentHelperListener != null) {

                            rendererFragmentHelperListener.onPushMusicDisabled();
                        }
                    }
                }
            }
        }

    }

    private void disablePushMusicOption() {
        JLogger.debug(PACKAGE_NAME, TAG, "disablePushMusicOption");
        if (rendererFragmentHelperListener != null) {
            rendererFragmentHelperListener.onPushMusicDisabled();
        }
    }

    /**
     * A null listener switches the helper back to only flagging background changes.
     */
    public void setRendererFragmentHelperListener(IRendererFragmentHelperListener rendererFragmentHelperListener) {
        JLogger.debug(PACKAGE_NAME, TAG, "setRendererFragmentHelperListener " + rendererFragmentHelperListener);
        this.rendererFragmentHelperListener = rendererFragmentHelperListener;

    }

    public void addDefaultDiscoveredRenderer() {
        JLogger.debug(PACKAGE_NAME, TAG, "addDefaultDiscoveredRenderer");
        addAlreadyDiscoveredRenderers();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The listener gets onFragmentLoad at once. About 500 ms later, the product
     * controller is told that the fragment is loaded and, if Wi-Fi is on, the controller connects
     * to renderers.
     */
    public void notifyControllerOnFragmentLoad() {
        JLogger.debug(PACKAGE_NAME, TAG, "notifyControllerOnFragmentLoad");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                productController.setIsRendererFragmentLoaded(true);
                JLogger.debug(PACKAGE_NAME, "CRAI", "Handler isWifiStateOn " + isWifiStateOn);
                if (isWifiStateOn) {
                    rendererController.connectToRenderers();
                }


            }
        }, 500);

        if (null != rendererFragmentHelperListener) {

            rendererFragmentHelperListener.onFragmentLoad();
        }

    }

    /**
     * Asks the controller directly, so the answer can differ from the helper's own list, for
     * example after wifiSwitchedOff has emptied it.
     */
    public boolean isRendererExist() {
        return (rendererController != null && rendererController.getRenderers().size() > 0);
    }
}
