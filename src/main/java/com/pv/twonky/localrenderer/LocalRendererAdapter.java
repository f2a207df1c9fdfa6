package com.pv.twonky.localrenderer;

import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaResource;

import java.util.Set;

/**
 * Default implementation of <code>LocalRendererListener</code> to allow LocalRendererListener sub classes only override required methods.
 *
 */
public class LocalRendererAdapter implements LocalRendererListener
{

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onAvailableActionsChanged(com.pv.twonky.localrenderer.LocalRenderer, java.util.Set, java.util.Set)
     */
    @Override
    public void onAvailableActionsChanged(LocalRenderer aLocalRenderer, Set<RendererAction> aOldActions, Set<RendererAction> aNewActions)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onBrightnessChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int)
     */
    @Override
    public void onBrightnessChanged(LocalRenderer aLocalRenderer, int aOldBrightnessPercent, int aNewBrightnessPercent)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onBufferingChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int)
     */
    @Override
    public void onBufferingChanged(LocalRenderer aLocalRenderer, int aOldBufferingPercent, int aNewBufferingPercent)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onContentLengthChanged(com.pv.twonky.localrenderer.LocalRenderer, long, long)
     */
    @Override
    public void onContentLengthChanged(LocalRenderer aLocalRenderer, long aOldContentLength, long aNewContentLength)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onContrastChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int)
     */
    @Override
    public void onContrastChanged(LocalRenderer aLocalRenderer, int aOldContrastPercent, int aNewContrastPercent)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onCurrentItemChanged(com.pv.twonky.localrenderer.LocalRenderer, com.pv.twonky.metadata.MediaResource, com.pv.twonky.metadata.MediaResource)
     */
    @Override
    public void onCurrentItemChanged(LocalRenderer aLocalRenderer, MediaResource aOldItem, MediaResource aNewItem)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onDurationChanged(com.pv.twonky.localrenderer.LocalRenderer, long, long)
     */
    @Override
    public void onDurationChanged(LocalRenderer aLocalRenderer, long aOldDurationMillis, long aNewDurationMillis)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onErrorStateChanged(com.pv.twonky.localrenderer.LocalRenderer, com.pv.twonky.mediacontrol.RendererErrorStatus)
     */
    @Override
    public void onErrorStateChanged(LocalRenderer aLocalRenderer, RendererErrorStatus aErrorStatus)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onLoudnessChanged(com.pv.twonky.localrenderer.LocalRenderer, boolean, boolean)
     */
    @Override
    public void onLoudnessChanged(LocalRenderer aLocalRenderer, boolean aOldLoudness, boolean aNewLoudness)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onMuteChanged(com.pv.twonky.localrenderer.LocalRenderer, boolean, boolean)
     */
    @Override
    public void onMuteChanged(LocalRenderer aLocalRenderer, boolean aOldMuted, boolean aNewMuted)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onNextItemChanged(com.pv.twonky.localrenderer.LocalRenderer, com.pv.twonky.metadata.MediaResource, com.pv.twonky.metadata.MediaResource)
     */
    @Override
    public void onNextItemChanged(LocalRenderer aLocalRenderer, MediaResource aOldItem, MediaResource aNewItem)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onParentalRatingChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int)
     */
    @Override
    public void onParentalRatingChanged(LocalRenderer aLocalRenderer, int aOldRating, int aNewRating)
    {
        // Do nothing !

    }
    
    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onSizeChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int, int, int)
     */
    @Override
    public void onSizeChanged(LocalRenderer aLocalRenderer, int aOldWidth, int aNewWidth, int aOldHeight, int aNewHeight)
    {
        // Do nothing !
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onStateChanged(com.pv.twonky.localrenderer.LocalRenderer, com.pv.twonky.localrenderer.LocalRendererState, com.pv.twonky.localrenderer.LocalRendererState)
     */
    @Override
    public void onStateChanged(LocalRenderer aLocalRenderer, LocalRendererState aOldState, LocalRendererState aNewState)
    {
        // Do nothing !
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onStatusChanged(com.pv.twonky.localrenderer.LocalRenderer, com.pv.twonky.mediacontrol.RendererStatus, com.pv.twonky.mediacontrol.RendererStatus)
     */
    @Override
    public void onStatusChanged(LocalRenderer aLocalRenderer, RendererStatus aOldStatus, RendererStatus aNewStatus)
    {
        // Do nothing !

    }

    /* (non-Javadoc)
     * @see com.pv.twonky.localrenderer.LocalRendererListener#onVolumeChanged(com.pv.twonky.localrenderer.LocalRenderer, int, int)
     */
    @Override
    public void onVolumeChanged(LocalRenderer aLocalRenderer, int aOldVolumePercent, int aNewVolumePercent)
    {
        // Do nothing !

    }
}
