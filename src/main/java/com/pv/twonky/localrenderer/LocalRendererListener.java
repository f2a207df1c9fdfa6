package com.pv.twonky.localrenderer;

import com.pv.twonky.mediacontrol.RendererAction;
import com.pv.twonky.mediacontrol.RendererErrorStatus;
import com.pv.twonky.mediacontrol.RendererStatus;
import com.pv.twonky.metadata.MediaResource;

import java.util.Set;

/**
 * The interface to be implemented by the entity receiving notifications from a local renderer regarding changes in its
 * state. See LocalRendererAdapter as well.
 *
 */
public interface LocalRendererListener
{

    /**
     * The renderer state has changed.
     *
     * @param aLocalRenderer The local renderer instance changing its state.
     * @param aOldState The old state.
     * @param aNewState The new state.
     */
    void onStateChanged(LocalRenderer aLocalRenderer, LocalRendererState aOldState, LocalRendererState aNewState);

    /**
     * The status of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose status has changed
     * @param aOldStatus the old status of the renderer
     * @param aNewStatus the new status of the renderer
     */
    void onStatusChanged(LocalRenderer aLocalRenderer, RendererStatus aOldStatus, RendererStatus aNewStatus);

    /**
     * The availability status of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance for which availability status has changed
     * @param aErrorStatus possible error states of the equipment; <code>RendererErrorStatus.OK</code>in case of currently no error,...
     */
    void onErrorStateChanged(LocalRenderer aLocalRenderer, RendererErrorStatus aErrorStatus);

    /**
     * The current content has changed
     *
     * @param aLocalRenderer the renderer instance whose current content has changed
     * @param aOldItem the old current content of the renderer
     * @param aNewItem the new current content of the renderer
     */
    void onCurrentItemChanged(LocalRenderer aLocalRenderer, MediaResource aOldItem, MediaResource aNewItem);

    /**
     * The next content has changed
     *
     * @param aLocalRenderer the renderer instance whose next content has changed
     * @param aOldItem the old next content of the renderer
     * @param aNewItem the new next content of the renderer
     */
    void onNextItemChanged(LocalRenderer aLocalRenderer, MediaResource aOldItem, MediaResource aNewItem);

    /**
     * The actions available to the user has changed
     *
     * @param aLocalRenderer the renderer instance whose available actions changed
     * @param aOldActions the old available actions of the renderer
     * @param aNewActions the new available actions of the renderer
     */
    void onAvailableActionsChanged(LocalRenderer aLocalRenderer, Set<RendererAction> aOldActions, Set<RendererAction> aNewActions);

    /**
     * The duration of the current content has changed
     *
     * @param aLocalRenderer the renderer instance whose duration has changed
     * @param aOldDurationMillis the old duration of the content
     * @param aNewDurationMillis the new duration of the content
     */
    void onDurationChanged(LocalRenderer aLocalRenderer, long aOldDurationMillis, long aNewDurationMillis);

    /**
     * The estimated file size of the content has changed
     *
     * @param aLocalRenderer the renderer instance whose file size has changed
     * @param aOldContentLength the old file size of the content
     * @param aNewContentLength the new file size of the content
     */
    void onContentLengthChanged(LocalRenderer aLocalRenderer, long aOldContentLength, long aNewContentLength);

    /**
     * The parental rating of the current content has changed
     *
     * @param aLocalRenderer the renderer instance whose parental rating has changed
     * @param aOldRating the old parental rating of the content
     * @param aNewRating the new parental rating of the content
     */
    void onParentalRatingChanged(LocalRenderer aLocalRenderer, int aOldRating, int aNewRating);

    /**
     * The current volume has changed
     *
     * @param aLocalRenderer the renderer instance whose volume has changed
     * @param aOldVolumePercent the old volume
     * @param aNewVolumePercent the new volume
     */
    void onVolumeChanged(LocalRenderer aLocalRenderer, int aOldVolumePercent, int aNewVolumePercent);

    /**
     * The mute status of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose mute status has changed
     * @param aOldMuted the old mute status
     * @param aNewMuted the new mute status
     */
    void onMuteChanged(LocalRenderer aLocalRenderer, boolean aOldMuted, boolean aNewMuted);

    /**
     * The brightness of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose brightness has changed
     * @param aOldBrightnessPercent the old brightness of the renderer
     * @param aNewBrightnessPercent the new brightness of the renderer
     */
    void onBrightnessChanged(LocalRenderer aLocalRenderer, int aOldBrightnessPercent, int aNewBrightnessPercent);

    /**
     * The contrast of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose contrast has changed
     * @param aOldContrastPercent the old contrast of the renderer
     * @param aNewContrastPercent the new contrast of the renderer
     */
    void onContrastChanged(LocalRenderer aLocalRenderer, int aOldContrastPercent, int aNewContrastPercent);

    /**
     * The loudness status of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose loudness status has changed
     * @param aOldLoudness the old loudness state of the renderer
     * @param aNewLoudness the new loudness state of the renderer
     */
    void onLoudnessChanged(LocalRenderer aLocalRenderer, boolean aOldLoudness, boolean aNewLoudness);

    /**
     * The buffering percentage of the renderer has changed
     *
     * @param aLocalRenderer the renderer instance whose buffering percentage has changed
     * @param aOldBufferingPercent the old buffering percentage of the renderer
     * @param aNewBufferingPercent the new buffering percentage of the renderer
     */
    void onBufferingChanged(LocalRenderer aLocalRenderer, int aOldBufferingPercent, int aNewBufferingPercent);

    /**
     * The image size has changed
     *
     * @param aLocalRenderer the renderer instance whose image size has changed
     * @param aOldWidth the old image width
     * @param aNewWidth the new image width
     * @param aOldHeight the old image height
     * @param aNewHeight the new image height
     */
    void onSizeChanged(LocalRenderer aLocalRenderer, int aOldWidth, int aNewWidth, int aOldHeight, int aNewHeight);
}
