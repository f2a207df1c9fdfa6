/*
 * Transport buttons get one method each. Volume arrives as a float, the integrated set-up change
 * as a CustomPlayBackView.IntegratedSetUpMode, and onViewCreated takes nothing.
 */
package com.braranix.app11.fragmentListeners;

import com.braranix.app11.customviews.CustomPlayBackView;

/** Callbacks from CustomPlayBackView to the playback fragment. */
public interface ICustomPlayBackViewListener {

	void onPlayClicked();

	void onPauseClicked();

	void onStopClicked();

	void onPreviousClicked();

	void onNextClicked();

	void onVolumeUpdate(float volume);

	void dismissPopUp();

	void onViewCreated();

	void onIntegratedVolumeUpdate(CustomPlayBackView.IntegratedSetUpMode volumeUpdate);
}
