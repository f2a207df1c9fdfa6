/*
 * Gives an empty body for every RendererStatusListener callback, so a listener can extend this
 * class and override only the renderer events it reacts to. The class is abstract but declares no
 * abstract method, which only stops direct instantiation, and each event it does not override
 * simply returns.
 */
package com.pv.twonky.mediacontrol;

/**
 * Every listener method has a body here, so a method later added to RendererStatusListener must
 * also get an empty override here, or each subclass will have to implement it.
 */
public abstract class RendererStatusAdapter implements RendererStatusListener {

	public RendererStatusAdapter() {
	}
	
	/**
	 * The three presence callbacks also receive the renderer's Bookmark, while all other callbacks
	 * receive only the context.
	 */
	@Override
	public void onRendererDetected(RendererContext rendererContext, Bookmark bookmark) {
	}

	@Override
	public void onRendererOfflineLoaded(RendererContext rendererContext, Bookmark bookmark) {
	}

	@Override
	public void onRendererLost(RendererContext rendererContext, Bookmark bookmark) {
	}

	@Override
	public void onRendererStopped(RendererContext rendererContext) {
	}

	@Override
	public void onRendererPlaying(RendererContext rendererContext) {
	}

	@Override
	public void onRendererTransitioning(RendererContext rendererContext) {
	}

	@Override
	public void onRendererPausedPlayback(RendererContext rendererContext) {
	}

	@Override
	public void onRendererPausedRecording(RendererContext rendererContext) {
	}

	@Override
	public void onRendererRecording(RendererContext rendererContext) {
	}

	@Override
	public void onRendererNoMediaPresent(RendererContext rendererContext) {
	}

	@Override
	public void onRendererMetadataChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererAvailableActionsChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererVolumeChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererMuteChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererStatusChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererErrorStatusChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererDurationChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererParentalRatingChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererLoudnessChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererContrastChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererBrightnessChanged(RendererContext rendererContext) {
	}

	@Override
	public void onRendererPlaySpeedChanged(RendererContext rendererContext) {
	}

}
