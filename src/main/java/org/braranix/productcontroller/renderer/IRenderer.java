package org.braranix.productcontroller.renderer;

import android.graphics.drawable.Drawable;

import java.util.List;

import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.utilities.CustomException;

public interface IRenderer {
	/**
	 * @return {String} the name of the BNR(BNRenderer)
	 */
	public abstract String getName();

	/**
	 * @param name
	 *            the name of the BNR(BNRenderer)
	 */
	public abstract void setName(String name);

	/**
	 * @return the logo URL of the BNR(BNRenderer)
	 */
	public abstract String getDeviceLogoURL();

	/**
	 * @param deviceLogoURL
	 *            the logo URL of the BNR(BNRenderer)
	 */
	public abstract void setDeviceLogoURL(String deviceLogoURL);

	/**
	 * @return the renderer Id of the BNR(BNRenderer) which is the macaddress
	 *         itself.
	 */
	public abstract String getRendererID();

	/**
	 * @param rendererID
	 *            the renderer Id of the BNR(BNRenderer) which is the macaddress
	 *            itself.
	 */
	public abstract void setRendererID(String rendererID);

	/**
	 * Method to set the current renderer on the controller device.
	 * @return if able to set the current renderer to the device.
	 * @throws CustomException custom exception
	 */
	public abstract boolean setCurrentRenderer() throws CustomException;

	/**
	 * @return the drawable image of the BNR(BNRenderer)
	 */
	public abstract Drawable getRendererImage();

	/**
	 * @param rendererImage
	 *            the drawable image of the BNR(BNRenderer)
	 */
	public abstract void setRendererImage(Drawable rendererImage);

	/**
	 * @param playQueue
	 *            the play queue object to associate with the renderer
	 */
	public abstract void setPlayQueue(IPlayQueue playQueue);

	/**
	 * @return the play queue object associated with the BNR(BNRenderer)
	 */
	public abstract IPlayQueue getPlayQueue();

	/**
	 * @return the favorite queue object associated with the BNR(BNRenderer)
	 */
	public abstract IFavorite getFavorite();

	/**
	 * @param favorite
	 *            the favorite object
	 */
	public abstract void setFavorite(IFavorite favorite);

	/**
	 * @return the type of renderer
	 */
	public abstract ProductType getRendererType();

	/**
     * @param macAddress the macAddress
     */
    public abstract void setMacAddress(String macAddress);
    
    /**
     * @return the macAddress
     */
    public abstract String getMacAddress();

	/**
	 * @param rendererType
	 *            set the type of renderer
	 */
	public abstract void setRendererType(ProductType rendererType);

	/**
	 * @param isConnected
	 *            if the connection to the BNR(BNRenderer) is operational
	 */
	public abstract void setIsConnected(boolean isConnected);

	/**
	 * @return if the connection to the BNR(BNRenderer) is operational
	 */
	public abstract boolean isConnected();

	/**
	 * @param id
	 *            the DMR object of the renderer
	 */
	public abstract void setDmrObject(Object id);

	/**
	 * @return the BOOKMARK object
	 */
	public abstract Object getDmrObject();

	/**
	 * @return if the dlna is enabled for the BNR(BNRenderer) or not?
	 */
	public abstract boolean isDlnaEnabled();

	/**
	 * @param isDlnaEnabled
	 *            if the dlna is enabled for the BNR(BNRenderer) or not?
	 */
	public abstract void setDlnaEnabled(boolean isDlnaEnabled);

	/**
	 * @param playCodecs 
	 *            the list of mime types to check
	 * @return if the renderer supports one of the mime types
	 */
	public abstract boolean isMimeTypeSupported(List<String> playCodecs)
	        throws CustomException;

	/**
	 * @param isRemoteDlna
	 *            set if the BNR(BNRenderer) is local dlna
	 */
	public abstract void setLocalDlna(boolean isRemoteDlna);

	/**
	 * @return if the BNR(BNRenderer) is local dlna
	 */
	abstract boolean isLocalDlna();

	/**
	 * @return the maximum volume level of the device.
	 */
	public abstract int getMaximumVolume();

	/**
	 * @return the minimum volume level of the device.
	 */
	public abstract int getMinimumVolume();

	/**
	 * @param maximumVolume
	 *            the maximum volume of the device
	 */
	public abstract void setMaximumVolume(int maximumVolume);

	/**
	 * @param minimumVolume
	 *            the minumum volume of the device.
	 */
	public abstract void setMinimumVolume(int minimumVolume);
	
	
    /**
     * Is smart start product.
     * @return true if smart start.
     */
    public boolean isSmartStart();
    
    /**
     * Sets whether smart start product or not.
     * @param isSmartStart true if it is smart start product.
     */
    public void setIsSmartStart(boolean isSmartStart);

}
