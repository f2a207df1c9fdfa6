package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.productcontroller.main.IProductControllerListener;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductJob4Test extends ProductJobs {
	/** Job 4: what the product plays (stored music, net radio), its progress, volume, source and queue changes reach the app. */
	@Test
	public void job4FollowsNowPlayingNotifications() throws Exception {
		start();
		final IProduct product = selected(speaker.mac);
		final List<String> events = new CopyOnWriteArrayList<String>();
		app.getProductControllerInstance().setProductControllerListener(new IProductControllerListener() {
			public void onPlayqueueChangeNotification() { events.add("queue"); }
			public void onSmartNowPlayingVolume(int volumeLevel, String productId) { events.add("volume " + volumeLevel); }
			public void onSmartNowPlayingPlayStatus(BCPlayState playStatus, BCProgressInformationNotification progressInfo, String id) { events.add("state " + playStatus.name()); }
			public void onSmartNowPlayingMetadata(BCNowPlayingStoredMusicNotification trackInfo, String productId) { events.add("music " + trackInfo.getName() + "/" + trackInfo.getArtist()); }
			public void onSmartNowPlayingMetadata(BCNowPlayingNetRadioNotification trackInfo, String productID) { events.add("radio " + trackInfo.getName()); }
			public void onNowPlayingSourceUpdated() { events.add("source"); }
			public void onRemoteSourceAdded() { }
			public void onSpeakerSetupUpdated(boolean isPowerOn) { }
			public void onNowBrowsingSourceUpdated() { }
		});
		// the product is played from elsewhere (its own buttons, another remote)
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"track\":"
				+ "{\"id\":\"t9\",\"name\":\"Morning Song\",\"duration\":201,\"genre\":\"Jazz\",\"artist\":[{\"name\":\"Anna Lind\"}]}}}");
		await(() -> events.contains("music Morning Song/Anna Lind") && events.contains("state PLAY") && events.contains("queue"), 30000);
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"station\":"
				+ "{\"id\":\"s7\",\"name\":\"Jazz FM\",\"vTuner\":{\"stationId\":7}}}}");
		await(() -> events.contains("radio Jazz FM"), 30000);
		press("PUT", "/BeoZone/Zone/Sound/Volume/Speaker/Level/", "{\"level\":55}");
		await(() -> ((BNRRenderer) product.getRenderer()).getCurrentVolume() == 55, 20000);
		assertEquals("Jazz FM", product.getBNRNowPlayingRadioInfo().getName());
		assertTrue(speaker.activeSource.startsWith("netradio:") && product.getCurrentPlayingSource() != null);
	}
}
