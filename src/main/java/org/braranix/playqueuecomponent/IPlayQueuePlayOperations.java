/*
 * Declares stepping through a play queue: next track, next after a song completes by id, current
 * and previous.
 */
package org.braranix.playqueuecomponent;

import org.braranix.productcontroller.playqueue.IPlayQueueObject;

public interface IPlayQueuePlayOperations {

	IPlayQueueObject getNextTrack();
	
	IPlayQueueObject getNextTrackForSongComplete(String Uid);

	IPlayQueueObject getCurrentTrack();

	IPlayQueueObject getPrevTrack();
}
