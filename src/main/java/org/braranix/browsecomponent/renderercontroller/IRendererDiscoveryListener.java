package org.braranix.browsecomponent.renderercontroller;

import org.braranix.productcontroller.renderer.IRenderer;

/**
 * 
 * Interface which is responsible for get the renderers from the controller.
 * 
 */
public interface IRendererDiscoveryListener
{
    /**
     * This method notifies the adding of the renderer activity.
     * 
     * @param renderer the renderer
     */
    public void onRendererAdd(IRenderer renderer);

    /**
     * This method notifies the disappearing of the renderer activity.
     * 
     * @param renderer the renderer
     * @param isBonjourDisappeared whether it was bonjour disappeared
     */
    public void onRendererDisappeared(IRenderer renderer, boolean isBonjourDisappeared);

    /**
     * This method notifies the onRendererConnected activity.
     * 
     * @param renderer the connected renderer
     * @param isSmartStart whether device connected when smart start enabled.
     */
    public void onRendererConnected(IRenderer renderer, boolean isSmartStart);

    /**
     * This is used to intimate that renderer got disconnected
     * 
     * @param renderer the renderer.
     */
    public void onRendererDisConnected(IRenderer renderer);
}
