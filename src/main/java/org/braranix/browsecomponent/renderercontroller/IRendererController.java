package org.braranix.browsecomponent.renderercontroller;

import java.util.List;

import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.utilities.CustomException;

/**
 * 
 * Interface for RendererController. It will serve as bridge between controller
 * and activity.
 * 
 */
public interface IRendererController
{
    /**
     * This method is used to start discovery.
     * 
     */
    public void startDiscovery();

    /**
     * This method is used to stop discovery.
     * 
     */
    public void stopDiscovery();

    /**
     * To start BNR discovery
     * 
     */
    public void startBNRDiscovery();

    /**
     * This method is used to stop all devices.
     * 
     */
    public void dispose();

    /**
     * This method is to connect to all the renderers
     * 
     */
    public void connectToRenderers();

    /**
     * This method is used to restart discovery.
     * 
     */
    public void reStartDiscovery();

    /**
     * This method returns the currently set renderer
     * 
     * @return IRenderer The currently set renderer
     */
    public IRenderer getRenderer();

    /**
     * This method is used to select the renderer
     * 
     * @param irenderer The renderer
     * @param isDeviceConnected Whether the device is connected or not
     */
    public void setCurrentRenderer(IRenderer irenderer, boolean isDeviceConnected) throws CustomException;

    /**
     * This method return the list of renderers
     * 
     * @return List<IRenderer> Returns the list of renderers.
     */
    public List<IRenderer> getRenderers();

    /**
     * To set the IRendererControllerListener.
     * 
     * @param rendererListener the rendererListener
     */
    public void setRendererControllerListener(IRendererControllerListener rendererListener);

    /**
     * To do necessary WIFI network changes.
     */
    public void onWifiNetworkChanged();

}
