/*
 * Changes the speaker's state directly over its HTTP API and checks that the app follows. Two
 * changes go through the play queue: an instant-play track, then a net radio station, each of
 * which must become the now-playing pager's current text. A volume level is then set, and the
 * renderer must report it. At the end the app's net radio info must name the station, and the
 * speaker's active source must be net radio.
 */
package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.braranix.app11.customviews.CustomViewPager;
import com.garvilin.BeoMusic.R;

@RunWith(RobolectricTestRunner.class)
public class ProductNowPlayingTest extends ProductJobs {
	/** What the product plays (stored music, net radio) reaches the main screen's now playing; its volume and source reach the app. */
	@Test
	public void followsNowPlayingNotifications() throws Exception {
		start();
		final IProduct product = selected(speaker.mac);
		// The now playing view is the pager at myfivepanelpager; its current page's text is the
		// playing title.
		final CustomViewPager nowPlaying = (CustomViewPager) main.findViewById(R.id.myfivepanelpager);
		// the product is played from elsewhere (its own buttons, another remote)
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"track\":"
				+ "{\"id\":\"t9\",\"name\":\"Morning Song\",\"duration\":201,\"genre\":\"Jazz\",\"artist\":[{\"name\":\"Anna Lind\"}]}}}");
		// The app learns of this change only from the product's notifications, hence up to 30
		// seconds and a null check on the page.
		await(() -> nowPlaying.getCurrentViewPagerData() != null && "Morning Song".equals(nowPlaying.getCurrentViewPagerData().getText()), 30000);
		press("POST", "/BeoZone/Zone/PlayQueue?instantplay", "{\"playQueueItem\":{\"behaviour\":\"impulsive\",\"station\":"
				+ "{\"id\":\"s7\",\"name\":\"Jazz FM\",\"vTuner\":{\"stationId\":7}}}}");
		await(() -> "Jazz FM".equals(nowPlaying.getCurrentViewPagerData().getText()), 30000);
		// Level 55 is set on the product itself, so the renderer's current volume can only follow
		// from a notification.
		press("PUT", "/BeoZone/Zone/Sound/Volume/Speaker/Level/", "{\"level\":55}");
		await(() -> ((BNRRenderer) product.getRenderer()).getCurrentVolume() == 55, 20000);
		assertEquals("Jazz FM", product.getBNRNowPlayingRadioInfo().getName());
		assertTrue(speaker.activeSource.startsWith("netradio:") && product.getCurrentPlayingSource() != null);
	}
}
