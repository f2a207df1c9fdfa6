/*
 * Declares the callbacks through which renderer events reach a listener. Three presence events
 * (detected, loaded offline, lost) pass a RendererContext together with a Bookmark, and nineteen
 * state or property events pass only the RendererContext.
 */
package com.pv.twonky.mediacontrol;

/**
 * Implementers that need only a few of these callbacks can extend RendererStatusAdapter instead of
 * implementing all of them.
 */
public interface RendererStatusListener {
	public void onRendererDetected(RendererContext rendererContext, Bookmark bookmark);

	public void onRendererOfflineLoaded(RendererContext rendererContext, Bookmark bookmark);

	public void onRendererLost(RendererContext rendererContext, Bookmark bookmark);

	/**
	 * From here on each callback carries only the context, with no Bookmark.
	 */
	public void onRendererStopped(RendererContext rendererContext);

	public void onRendererPlaying(RendererContext rendererContext);

	public void onRendererTransitioning(RendererContext rendererContext);

	public void onRendererPausedPlayback(RendererContext rendererContext);

	public void onRendererPausedRecording(RendererContext rendererContext);

	public void onRendererRecording(RendererContext rendererContext);

	public void onRendererNoMediaPresent(RendererContext rendererContext);

	public void onRendererMetadataChanged(RendererContext rendererContext);

	public void onRendererAvailableActionsChanged(RendererContext rendererContext);
	
	public void onRendererVolumeChanged(RendererContext rendererContext);
	
	public void onRendererMuteChanged(RendererContext rendererContext);

	public void onRendererStatusChanged(RendererContext rendererContext);

	public void onRendererErrorStatusChanged(RendererContext rendererContext);
	
	public void onRendererDurationChanged(RendererContext rendererContext);

	public void onRendererParentalRatingChanged(RendererContext rendererContext);

	public void onRendererLoudnessChanged(RendererContext rendererContext);

	public void onRendererContrastChanged(RendererContext rendererContext);

	public void onRendererBrightnessChanged(RendererContext rendererContext);

	public void onRendererPlaySpeedChanged(RendererContext rendererContext);
}
