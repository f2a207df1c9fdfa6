package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductJob3Test extends ProductJobs {
	/** Job 3: transport commands, seek, volume read, set, stepped and muted on the current renderer. */
	@Test
	public void job3ControlsPlaybackAndVolume() throws Exception {
		start("Study", 3);
		app.selected(speaker.mac);
		synchronized (speaker) {
			speaker.queue.add(new JSONObject().put("id", "pq-a").put("track", track("t1", "One")));
			speaker.queue.add(new JSONObject().put("id", "pq-b").put("track", track("t2", "Two")));
			speaker.playNow = 0;
		}
		app.playbackController.resume();
		awaitSpeaker(() -> speaker.playState.equals("play"));
		app.playbackController.next();
		awaitSpeaker(() -> speaker.playNow == 1);
		app.playbackController.previous();
		awaitSpeaker(() -> speaker.playNow == 0);
		app.playQueueController.browsePlayQueue(0, 20); // as the play-queue view loads it, marking the now-playing item
		ProductApp.await(() -> app.playQueueController.getCurrentTrack() != null, 10000);
		app.playbackController.setCurrentProgress(30000);
		awaitSpeaker(() -> speaker.position == 30);
		app.playbackController.pause();
		awaitSpeaker(() -> speaker.playState.equals("pause"));
		app.playbackController.stop();
		awaitSpeaker(() -> speaker.playState.equals("stop"));
		app.bnrController.shuffle();
		awaitSpeaker(() -> speaker.shuffle);
		app.bnrController.repeat();
		awaitSpeaker(() -> speaker.repeat);

		assertEquals(90, app.playbackController.getMaximumVolume());
		app.playbackController.setVolume(42);
		awaitSpeaker(() -> speaker.volume == 42);
		ProductApp.await(() -> app.playbackController.getVolume() == 42, 10000);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_DOWN);
		awaitSpeaker(() -> speaker.volume > 42);
		app.playbackController.updateIntegrateVolume(VolumeCommand.INCREASE_VOLUME_KEY_UP);
		app.bnrController.mute();
		awaitSpeaker(() -> speaker.muted);
	}

	private static JSONObject track(String id, String name) throws Exception {
		return new JSONObject().put("id", id).put("name", name).put("trackNumber", 1).put("genre", "").put("duration", 200)
				.put("dlna", new JSONObject().put("id", "dlna-" + id).put("url", "http://127.0.0.1/" + id));
	}
}
