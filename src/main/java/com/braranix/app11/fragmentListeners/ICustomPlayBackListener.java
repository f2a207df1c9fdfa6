/*
 * The transport commands take no arguments; only the integrated volume update carries a value, a
 * CustomPlayBackView.IntegratedSetUpMode.
 */
package com.braranix.app11.fragmentListeners;

import com.braranix.app11.customviews.CustomPlayBackView;

/** Playback commands from the playback fragment to the application's controller. */
public interface ICustomPlayBackListener {

	void onResumeIconClicked();

	void onPauseIconClicked();

	void onStopIconClicked();

	void onPreviousIconClicked();

	void onNextIconClicked();

	void onIntegratedVolumeUpdate(CustomPlayBackView.IntegratedSetUpMode command);
}
