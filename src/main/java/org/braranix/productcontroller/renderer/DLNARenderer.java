/*
 * Represents a generic DLNA media renderer found as a Twonky Bookmark, giving it the IRenderer
 * shape while most features stay fixed. The bookmark given to the constructor serves as the DMR
 * object. It is handed, with the MAC address, to the DLNA controller to make this renderer
 * current. Format checks always pass, the DLNA and local-DLNA flags always read false, and reads
 * of favorites and the play queue return null. Equality and hashing rest on rendererID alone.
 */
package org.braranix.productcontroller.renderer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pv.twonky.mediacontrol.Bookmark;

import java.util.HashMap;
import java.util.List;

import org.braranix.dlna.controller.IDLNAController;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.utilities.CustomException;

public class DLNARenderer implements IRenderer {

    private String rendererID = null;

    private String name = null;

    private String deviceLogoURL = null;

    private Drawable rendererImage;

    private IPlayQueue playQueue = null;

    private boolean isConnected;

    /**
     * Fixed at construction; setDmrObject does not replace it.
     */
    private Bookmark deviceBookmark = null;

    private ProductType rendererType;

    private HashMap<String, Boolean> listMimeType = null;

    private IDLNAController dlnaController = null;

    private String macAddress;
    
    private boolean isSmartStart;

    public Bookmark getDeviceBookmark() {
        return deviceBookmark;
    }
 
    /**
     * Uses only the ID length, which stays consistent with equals because equal IDs have equal
     * lengths, though different IDs of the same length share a bucket. rendererID is set only
     * through setRendererID, and both this method and equals dereference it, so it must be set
     * before the renderer is hashed or compared.
     */
    @Override
    public int hashCode() {
        return this.rendererID.length();
    }

    @Override
    public boolean equals(Object rend) {

        if (this == rend) {
            return true;
        }

        if (!(rend instanceof DLNARenderer)) {
            return false;
        }

        // Two renderers are equal when their IDs match, whatever their names, bookmarks or types.
        return (((DLNARenderer) rend).rendererID.equals(rendererID));

    }

    /**
     * Class constructor.
     * 
     * @param dlnaController
     *            the dlna controller to pass to the renderer.
     * @param bookMark
     *            a reference to the bookmark device found.
     * @param context
     *            the activity context.
     * @param rendererId
     *            the macaddress of the DLNARenderer.
     */
    public DLNARenderer(IDLNAController dlnaController, Bookmark bookMark,
            Context context, String rendererId) {
        // Type and connected flag start as DLNA_DMR and true; the name, ID and MAC address stay
        // null until their setters run.
        this.rendererType = ProductType.DLNA_DMR;
        this.isConnected = true;
        this.deviceBookmark = bookMark;
        this.dlnaController = dlnaController;
    }

    /**
     * Always returns null.
     */
    @Override
    public IPlayQueue getPlayQueue() {
        IPlayQueue playQueue = null;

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

    public String toString() {
        return name;
    }

    /**
     * Passes the constructor's bookmark and the MAC address from setMacAddress to the DLNA
     * controller and returns its result; a CustomException from the controller propagates.
     */
    @Override
    public boolean setCurrentRenderer() throws CustomException {
        boolean status = dlnaController.setCurrentRenderer(deviceBookmark,
                macAddress);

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

    /**
     * This renderer keeps no favorites: the getter returns null and the setter ignores its
     * argument.
     */
    @Override
    public IFavorite getFavorite() {
        return null;
    }

    @Override
    public void setFavorite(IFavorite f) {

    }

    @Override
    public ProductType getRendererType() {
        return rendererType;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void setRendererType(ProductType rendererType) {
        this.rendererType = rendererType;
    }

    /**
     * Ignored, since the DMR object is always the constructor's bookmark.
     */
    @Override
    public void setDmrObject(Object dmrObject) {

    }

    @Override
    public Object getDmrObject() {
        return deviceBookmark;
    }

    @Override
    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Always false; the setter below ignores its argument.
     */
    @Override
    public boolean isDlnaEnabled() {
        return false;
    }

    @Override
    public void setDlnaEnabled(boolean isDlnaEnabled) {

    }

    public HashMap<String, Boolean> getListMimeType() {
        return listMimeType;
    }

    public void setListMimeType(HashMap<String, Boolean> listMimeType) {
        this.listMimeType = listMimeType;
    }

    /**
     * Accepts any list, null or empty included, without asking the device.
     */
    @Override
    public boolean isMimeTypeSupported(List<String> playCodecs) {
        return true;
    }

    /**
     * Always false, and setLocalDlna ignores its argument.
     */
    @Override
    public boolean isLocalDlna() {
        return false;
    }

    @Override
    public void setLocalDlna(boolean isRemoteDlna) {

    }

    /**
     * Unlike in BNRRenderer, both volume limits start at 0 until set.
     */
    private int minVolume;

    private int maxVolume;

    @Override
    public int getMaximumVolume() {
        return maxVolume;
    }

    @Override
    public int getMinimumVolume() {
        return minVolume;
    }

    @Override
    public void setMaximumVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    @Override
    public void setMinimumVolume(int minVolume) {
        this.minVolume = minVolume;
    }

    @Override
    public void setIsSmartStart(boolean isSmartStart) {
        this.isSmartStart = isSmartStart;
        
    }

    @Override
    public boolean isSmartStart() {
        return isSmartStart;
    }

}
