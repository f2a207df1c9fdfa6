/*
 * Puts two tracks in the speaker's queue and drives playback through the main screen's buttons and
 * the app's controllers: play, next, previous, seek, pause and stop. It then sets shuffle, repeat,
 * volume and mute. Every command is confirmed on the speaker's own state. The seek needs the play
 * queue controller to have a current track first, so the queue is browsed before it.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import org.braranix.playqueuecomponent.PlayQueueController;
import org.json.JSONObject;

import com.garvilin.BeoMusic.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductTransportTest extends ProductJobs {
	/** Transport commands (the main screen's buttons), seek, volume read, set, stepped and muted on the current renderer. */
	@Test
	public void controlsPlaybackAndVolume() throws Exception {
		start();
		selected(speaker.mac);
		// The two tracks are written under the speaker's monitor, which the awaitSpeaker polls
		// also take, so next and previous have entries to move between, starting from index 0.
		synchronized (speaker) {
			speaker.queue.add(new JSONObject().put("id", "pq-a").put("track", track("t1", "One")));
			speaker.queue.add(new JSONObject().put("id", "pq-b").put("track", track("t2", "Two")));
			speaker.playNow = 0;
		}
		// the main screen's transport buttons
		tap(R.id.playPauseDelegate);
		awaitSpeaker(() -> speaker.playState.equals("play"));
		tap(R.id.nextControl);
		awaitSpeaker(() -> speaker.playNow == 1);
		tap(R.id.previouscontrol);
		awaitSpeaker(() -> speaker.playNow == 0);
		app.getPlayqueueControllerInstance().browsePlayQueue(0, 20); // as the play-queue view loads it, marking the now-playing item
		await(() -> ((PlayQueueController) app.getPlayqueueControllerInstance()).getCurrentTrack() != null, 10000);
		// 30000 ms of progress must reach the speaker as position 30 seconds.
		app.getPlaybackControllerInstance().setCurrentProgress(30000);
		awaitSpeaker(() -> speaker.position == 30);
		tap(R.id.playPauseDelegate);
		awaitSpeaker(() -> speaker.playState.equals("pause"));
		app.getPlaybackControllerInstance().stop();
		awaitSpeaker(() -> speaker.playState.equals("stop"));
		app.getBNRControllerInstance().shuffle();
		awaitSpeaker(() -> speaker.shuffle);
		app.getBNRControllerInstance().repeat();
		awaitSpeaker(() -> speaker.repeat);

		// The app reports a maximum volume of 90 for this product.
		assertEquals(90, app.getPlaybackControllerInstance().getMaximumVolume());
		app.getPlaybackControllerInstance().setVolume(42);
		awaitSpeaker(() -> speaker.volume == 42);
		// The app's own volume must then come back as 42 once the product reports it.
		await(() -> app.getPlaybackControllerInstance().getVolume() == 42, 10000);
		// Key down must raise the level above 42 by some amount; the key up follows as for a real
		// key press.
		app.getPlaybackControllerInstance().updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_DOWN);
		awaitSpeaker(() -> speaker.volume > 42);
		app.getPlaybackControllerInstance().updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_UP);
		app.getBNRControllerInstance().mute();
		awaitSpeaker(() -> speaker.muted);
	}

	private void tap(int button) {
		main.findViewById(button).performClick();
	}

	private static JSONObject track(String id, String name) throws Exception {
		// Builds the track JSON the queue entries carry: trackNumber 1, an empty genre, duration
		// 200 and a DLNA id and URL built from the id.
		return new JSONObject().put("id", id).put("name", name).put("trackNumber", 1).put("genre", "").put("duration", 200)
				.put("dlna", new JSONObject().put("id", "dlna-" + id).put("url", "http://127.0.0.1/" + id));
	}
}
