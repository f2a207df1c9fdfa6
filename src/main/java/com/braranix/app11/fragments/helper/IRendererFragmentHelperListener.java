/*
 * Callbacks through which RendererFragmentHelper reports renderer additions, removals, updates and
 * selection changes, push-music availability and play-status changes to the screen that shows
 * them.
 */
package com.braranix.app11.fragments.helper;

import org.braranix.productcontroller.renderer.IRenderer;

public interface IRendererFragmentHelperListener {

    public void onRendererAdd(IRenderer renderer);

    public void onCurrentRendererRemoved(IRenderer renderer);

    public void onRendererRemoved(IRenderer renderer);

    public void onAllRendererRemoved();

    public void onRendererUpdated(IRenderer renderer);

    public void onRendererDisconnected(IRenderer renderer);

    public void onPushMusicEnabled();

    public void onPushMusicDisabled();

    public void removeProgressIndicator(IRenderer renderer);

    public void onRendererSelectedByUser(IRenderer renderer);

    public void onAllRenderersDeselected();

    public void onRendererChange();

    public void onFragmentLoad();

    /**
     * Called with false when a renderer disappears through Bonjour but is kept in the list.
     */
    public void onPlayStatusUpdate(String rendererId, boolean isPlaying);
}
