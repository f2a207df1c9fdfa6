/*
 * On release of a drag, CustomSeekBarView calls getSongPlayPosition with the progress in
 * milliseconds, then calls onSeekBarChanged.
 */
package com.braranix.app11.fragmentListeners;

/** Callbacks from the seek bar and control bar views to their fragments. */
public interface ICustomSeekBarViewListener {

	void onPlayQueuePressed();

	void onSettingsImageClicked();

	void onSeekBarChanged();

	void getSongPlayPosition(float position);

	void setSongTiming(float totalTimeinMiliSec);
}
