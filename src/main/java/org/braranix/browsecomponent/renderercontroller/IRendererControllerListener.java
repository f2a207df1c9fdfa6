package org.braranix.browsecomponent.renderercontroller;

import org.braranix.productcontroller.renderer.IRenderer;

/**
 * Listener for renderer discovery and connection events, plus updates to renderers already known.
 */
public interface IRendererControllerListener extends IRendererDiscoveryListener
{

    /**
     * This method notifies that a renderer was updated.
     * 
     * @param renderer the updated renderer.
     */
    public void onRendererUpdated(IRenderer renderer);
}
