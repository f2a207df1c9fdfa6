/*
 * Models one networked product as an IRenderer: it holds the product's identity, display data,
 * connection flags and volume range, and decides which media formats the product can play. Two
 * lookups back the format check. When the DMR object is a Twonky Bookmark, each type is asked of
 * the DLNA controller and the answer is cached. Otherwise the product's reported type list is
 * loaded once through the BNR controller and matched. Both lookups share one HashMap cache that
 * lives as long as the renderer. Volume changes go to a single static listener shared by every
 * instance, keyed by the renderer ID.
 */
package org.braranix.productcontroller.renderer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.dlna.controller.IDLNAPlaybackManager;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.playqueue.LocalMusicPlayQueue;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.utilities.CustomException;

public class BNRRenderer implements IRenderer {

    /**
     * Set to the MAC address passed to the constructor; volume notifications are keyed by it.
     */
    private String rendererID = null;

    private String name = null;

    private String deviceLogoURL = null;

    private Drawable rendererImage;

    private IPlayQueue playQueue = null;

    private IFavorite favorite = null;

    private boolean isConnected;

    /**
     * Device handle supplied by setDmrObject; only a Bookmark value enables setCurrentRenderer and
     * the per-type canPlay lookup.
     */
    private Object dmrObject = null;

    private IBNRController bnrController = null;

    private BCProduct bcProduct = null;

    private IProductController productController = null;

    private boolean isDlnaEnabled = false;

    private boolean isLocalDlna = false;

    private ProductType rendererType;

    /**
     * Cache from MIME type to playability, shared by both lookup paths; it stays null until the
     * first isMimeTypeSupported call creates it, unless a map is set from outside first.
     */
    private HashMap<String, Boolean> listMimeType = null;

    /**
     * Both volume limits stay at -1 until their setters give them values.
     */
    private int maxVolume = -1;

    private int minVolume = -1;
    
    private boolean isSmartStart;

    public boolean isSmartStart() {
		return isSmartStart;
	}

	public void setIsSmartStart(boolean isSmartStart) {
		this.isSmartStart = isSmartStart;
	}

	/**
	 * Source names exactly as supplied through setListBNRSourceName; null until then.
	 */
	private HashMap<String, String> listBNRSourceName = null;

    /**
     * Static, so one listener serves every renderer and the last setVolumeListener call replaces
     * it for all of them; while it is null, volume changes are stored but not reported.
     */
    private static IProductVolumeListener productVolumeListener;

    /**
     * Starts at 0, so a first update to 0 sends no notification.
     */
    private int currentVolume = 0;

    private int currentProgress = 0;

    private static final String CLASS_NAME = "BNRRenderer";

    private static final String PACKAGE_NAME = "org.braranix.productcontroller.renderer";

    private IDLNAController dlnaController;

    /**
     * Separate from rendererID and set only through setMacAddress; it is the value handed to the
     * DLNA controller when this renderer is made current.
     */
    private String macAddress;

    /**
     * Class constructor.
     * 
     * @param context
     *            the activity context.
     * @param dlnaController
     *            the dlna controller to pass to the renderer.
     * @param bnrProduct
     *            a reference to the beoconnect BC Product device found.
     * @param bnrController
     *            the bnrController instance.
     * @param macAddress
     *            the macaddress of the BNRenderer.
     * @param iProductController
     *            the product controller reference.
     */
    public BNRRenderer(Context context, IDLNAController dlnaController,
            BCProduct bnrProduct, IBNRController bnrController, String macAddress,
            IProductController iProductController) {
        // bcProduct and productController are assigned before the play queue is built because the
        // BNR branch of the helper passes them to BNRMusicPlayqueue; the queue kind follows
        // rendererType as it stands at this call, and setPlayQueue can replace the queue later.
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRRenderer" + " : " + "BNRRenderer()"
                + bnrProduct);
        this.rendererID = macAddress;
        this.dlnaController = dlnaController;
        this.bcProduct = bnrProduct;
        this.productController = iProductController;
        playQueue = getPlayQueue(context, macAddress, dlnaController);
        this.bnrController = bnrController;
    }

    @Override
    public IPlayQueue getPlayQueue() {
        return playQueue;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    @Override
    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    @Override
    public String getRendererID() {
        return rendererID;
    }

    @Override
    public void setRendererID(String rendererID) {
        this.rendererID = rendererID;
    }

    @Override
    public boolean setCurrentRenderer() throws CustomException {
        boolean status = false;
        if (dmrObject != null && dmrObject instanceof Bookmark) {
            Bookmark deviceBookmark = (Bookmark) dmrObject;
            status = dlnaController.setCurrentRenderer(deviceBookmark,
                    macAddress);
        }
        return status;
    }

    @Override
    public Drawable getRendererImage() {
        return rendererImage;
    }

    @Override
    public void setRendererImage(Drawable d) {
        this.rendererImage = d;
    }

    @Override
    public void setPlayQueue(IPlayQueue queue) {
        this.playQueue = queue;
    }

    @Override
    public IFavorite getFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(IFavorite f) {
        this.favorite = f;
    }

    public String toString() {
        return name;
    }

    @Override
    public ProductType getRendererType() {
        return rendererType;
    }

    @Override
    public void setRendererType(ProductType rendererType) {
        this.rendererType = rendererType;
    }

    @Override
    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void setDmrObject(Object dmrObject) {
        this.dmrObject = dmrObject;
    }

    @Override
    public Object getDmrObject() {
        return dmrObject;
    }

    /**
     * Returns the BCProduct given to the constructor, typed as Object.
     */
    public Object getBCObject() {
        return bcProduct;
    }

    @Override
    public boolean isDlnaEnabled() {
        return isDlnaEnabled;
    }

    @Override
    public void setDlnaEnabled(boolean isDlnaEnabled) {
        this.isDlnaEnabled = isDlnaEnabled;
    }

    public HashMap<String, Boolean> getListMimeType() {
        return listMimeType;
    }

    public void setListMimeType(HashMap<String, Boolean> listMimeType) {
        this.listMimeType = listMimeType;
    }

    /**
     * Picks a BNRMusicPlayqueue only when rendererType is non-null and reports isBnr(); a null
     * type falls through to the local queue keyed by rendererId. The caller passes its DLNA
     * controller here as an IDLNAPlaybackManager.
     */
    private IPlayQueue getPlayQueue(Context context, String rendererId,
            IDLNAPlaybackManager dlnaPlaybackManager) {
        IPlayQueue playQueuePlayer = null;
        if (rendererType != null && rendererType.isBnr()) {
            playQueuePlayer = new BNRMusicPlayqueue(dlnaPlaybackManager, bcProduct,
                    productController);
        } else {
            playQueuePlayer = new LocalMusicPlayQueue(context, rendererId);
        }

        return playQueuePlayer;
    }

    /**
     * Returns true if any one type in the list is playable; the Bookmark path asks the DLNA
     * controller per type, and the other path matches the product's own list.
     */
    @Override
    public boolean isMimeTypeSupported(List<String> mimeTypeList)
            throws CustomException {
        // Created lazily here so both helpers can read and fill the cache without null checks.
        if (listMimeType == null) {
            listMimeType = new HashMap<String, Boolean>();
        }
        boolean isSupported = true;

        if (dmrObject != null && dmrObject instanceof Bookmark) {
            isSupported = isMimeTypeSupportedForEZ2(mimeTypeList);
        } else {
            // The product list is fetched only while the cache is empty; if the product returns
            // null or no entries, the cache stays empty and the fetch is tried again on the next
            // call.
            if (listMimeType.isEmpty()) {
                ArrayList<String> playString = bnrController
                        .getSupportedMimeType(bcProduct);

                if (playString != null) {
                    for (String playcodecs : playString) {
                        JLogger.error(PACKAGE_NAME, CLASS_NAME,
                                "CODECS Supported: " + playcodecs);
                        // Only true is stored on this path, so it caches supported types alone.
                        listMimeType.put(playcodecs, true);
                    }
                }
            }
            JLogger.error(PACKAGE_NAME, CLASS_NAME, "CODECS Check: "
                    + mimeTypeList);

            // Here a MIME type absent from the list reported by the product is not supported and
            // is not cached. While the product has reported no list, every type is supported.
            isSupported = isMimeTypeSupportedForHH1OrA9(mimeTypeList);
        }
        return isSupported;
    }

    /**
     * Checks for the mime type list for the device.
     * 
     * @param mimeTypeList
     *            A string list of mime types.
     * @return boolean flag to indicate whether a mime type is supported by the
     *         device or not.
     * @throws CustomException
     *             if any exception occurs.
     */
    private boolean isMimeTypeSupportedForEZ2(List<String> mimeTypeList)
            throws CustomException {
        // Walks the list in order and stops at the first playable type. A cached type returns its
        // cached value. An unknown type is asked of the DLNA controller, a second time if the
        // first answer is false, and the answer is stored, false included, so later calls skip the
        // controller. Example: with audio/flac cached as false and audio/mpeg unknown, the list
        // [audio/flac, audio/mpeg] reads false from the cache, then calls canPlay for audio/mpeg
        // and returns its answer.
        boolean isSupported = false;
        if (mimeTypeList != null && !mimeTypeList.isEmpty()) {
            for (String mimes : mimeTypeList) {
                if (listMimeType.containsKey(mimes)) {
                    isSupported = listMimeType.get(mimes);
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                            "No CanPlay - EZ2 HashMap " + mimes + "->"
                                    + isSupported);
                    if (isSupported) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "BNRRenderer" + " : " + "isSupported" + " : "
                                        + "true" + " : " + "map" + " : "
                                        + "no needTo retry ");
                        return isSupported;
                    }
                } else {
                    isSupported = dlnaController.canPlay(mimes);

                    if (!isSupported) {
                        // Retry once if the first check failed.
                        isSupported = dlnaController.canPlay(mimes);
                    }
                    listMimeType.put(mimes, isSupported);
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                            "CanPlay - EZ2 HashMap " + mimes + "->"
                                    + isSupported);
                    if (isSupported) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "BNRRenderer" + " : " + "isSupported" + " : "
                                        + "true" + " : " + "canPlay" + " : "
                                        + "no needTo retry ");
                        return isSupported;
                    }
                }
            }
        } else {
            // A null or empty request counts as playable.
            isSupported = true;
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRRenderer" + " : "
                + "isSupported" + " : " + "final  " + isSupported);

        // Reached after the loop only when no type was playable, so the value here is false unless
        // the request was null or empty.
        return isSupported;
    }

	/**
     * Checks for the mime types list for the HH1 device.
     * 
     * @param mimeTypeList
     *            A string list of mime types.
     * @return isMimetypeSupported boolean flag to indicate whether a mime type
     *         is supported by the device or not.
     * @throws CustomException
     *             if any exception occurs.
     */
    private boolean isMimeTypeSupportedForHH1OrA9(List<String> mimeTypeList) throws CustomException {
        // Returns true at the first type the cache marks true; if the loop ends without a hit, the
        // result comes from the last type examined. Example: with cache {audio/mpeg: true}, the
        // list [audio/flac, audio/mpeg] sets false for flac, then finds mpeg true and returns it,
        // while [audio/mpeg, audio/flac] returns true at once.
        boolean isSupported = false;
        if (mimeTypeList != null && !mimeTypeList.isEmpty()) {
            for (String mimes : mimeTypeList) {
                if (listMimeType.containsKey(mimes)) {
                    isSupported = listMimeType.get(mimes);
                    if (isSupported) {
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                                "BNRRenderer" + " : " + "isSupported" + " : "
                                        + "true" + " : " + "map" + " : "
                                        + "no needTo retry ");
                        return isSupported;
                    }
                } else {
                    isSupported = listMimeType.isEmpty();
                }
            }
        } else {
            isSupported = true;
        }
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRRenderer" + " : "
                + "isSupported" + " : " + "final  " + isSupported);

        return isSupported;
    }

    @Override
    public boolean isLocalDlna() {
        boolean isLocalDlna = false;
        // Only an EZ2 MKI type reports the stored flag; every other type reads false, whatever
        // setLocalDlna stored.
        if (rendererType == ProductType.BNR_EZ2MKI) {
            isLocalDlna = this.isLocalDlna;
        }
        return isLocalDlna;
    }

    @Override
    public void setLocalDlna(boolean isLocalDlna) {
        this.isLocalDlna = isLocalDlna;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public int getMaximumVolume() {
        return maxVolume;
    }

    @Override
    public int getMinimumVolume() {
        return minVolume;
    }

    @Override
    public void setMaximumVolume(int maximum) {
        maxVolume = maximum;
    }

    @Override
    public void setMinimumVolume(int minimum) {
        minVolume = minimum;
    }

    public void setListBNRSourceName(HashMap<String, String> listBNRSourceName) {
        this.listBNRSourceName = listBNRSourceName;
    }

    public HashMap<String, String> getListBNRSourceName() {
        return listBNRSourceName;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        // Notifies only on a real change, so repeated reports of the same level stay silent.
        if (this.currentVolume != currentVolume) {
            this.currentVolume = currentVolume;
            if (productVolumeListener != null) {
                productVolumeListener.onVolumeUpdatedForRenderer(
                        currentVolume, rendererID);
            }

        }
    }

    public static void setVolumeListener(IProductVolumeListener volumeListener) {
        productVolumeListener = volumeListener;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

}
