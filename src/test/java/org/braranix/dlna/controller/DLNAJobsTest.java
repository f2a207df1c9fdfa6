/*
 * Runs one pass through the DLNA stack after starting the app with AppStart. It waits for a media
 * server among the browsable products and browses its root and the Music folder in pages of two.
 * It checks that a bookmark of an unlisted server is reported offline, and that the controller's
 * local HTTP server shares a temporary file and serves it back. Then it selects the renderer's
 * product tab and plays an album from the browse window. The steps share the one DLNAController
 * read from the application, and later steps rely on what earlier ones set up: the tab is tapped
 * before canPlay is asked.
 */
package org.braranix.dlna.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.braranix.app11.App11Application;
import com.braranix.app11.customviews.CustomViewPager;
import com.braranix.app11.start.AppStart;
import com.braranix.app11.ui.Screens;
import com.garvilin.BeoMusic.R;
import com.pv.twonky.mediacontrol.Bookmark;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.source.BrowseResultHolder;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The DLNA jobs against the stand-in network of stubs/jni (twonky-devices.txt), the app started as the start does (AppStart):
 * the media server the app lists browsed in pages through its source, the app's DLNAController, and an album played from the
 * browse window on the product that carries the stand-in's renderer, going on to the next track when one ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DLNAJobsTest {

    /**
     * Titles in the order the page lists them, so comparing with a List checks the order as well
     * as the content.
     */
    private static List<String> titles(BrowseResultHolder result) {
        List<String> titles = new ArrayList<String>();
        for (BrowseData data : result.getListBrowseDatas()) titles.add(data.getMetadata().getTitle());
        return titles;
    }

    /**
     * First item with that title. An absent title fails with the titles present, instead of
     * returning null.
     */
    private static BrowseData find(BrowseResultHolder result, String title) {
        for (BrowseData data : result.getListBrowseDatas()) if (data.getMetadata().getTitle().equals(title)) return data;
        throw new AssertionError(title + " not in " + titles(result));
    }

    @Test
    public void browsesTheServerAndPlaysAnAlbumOnTheRenderer() throws Exception {
        Activity main = AppStart.start(null).get();
        App11Application app = (App11Application) main.getApplication();
        // The controller is read by reflection from App11Application's private field
        // dlnaController, so the test calls the very instance the app built. Renaming that field
        // makes getDeclaredField throw here.
        Field field = App11Application.class.getDeclaredField("dlnaController");
        field.setAccessible(true);
        DLNAController controller = (DLNAController) field.get(app);

        // the media server, as the app lists it, browsed root and one folder down in pages
        IProduct server = null;
        // Discovery is asynchronous, so the product list is polled up to 300 times with 100 ms
        // sleeps, about 30 s; the sleep sits in the loop's update part. If no DLNA_DMS product
        // appears, server stays null and the next line fails.
        for (int i = 0; i < 300 && server == null; i++, Thread.sleep(100))
            for (IProduct product : app.getProductControllerInstance().getBrowsableProducts())
                if (product.getType() == ProductType.DLNA_DMS) server = product;
        ISource source = server.getSources().get(0);
        BrowseResultHolder root = source.browse();
        assertEquals(Arrays.asList("Music", "Playlists"), titles(root));
        BrowseData music = find(root, "Music");
        assertTrue(music.isDirectory());
        // Paging is by start index and count. Asking for 0 and 2 returns two of the folder's three
        // items, while getTotalCount reports 3, the folder's size rather than the page's.
        BrowseResultHolder first = source.browseData(music, 0, 2);
        assertEquals(3, first.getTotalCount());
        assertEquals(Arrays.asList("First Light", "Second Wind"), titles(first));
        // Start 2 with count 2 reaches past the end, so the page holds only the one item left.
        BrowseResultHolder rest = source.browseData(music, 2, 2);
        assertEquals(Arrays.asList("Interlude"), titles(rest));
        BrowseData single = rest.getListBrowseDatas().get(0);
        assertFalse(single.isDirectory());
        assertTrue("a track on the third level comes from the tracks folder", single.getMetadata().isFromTracksFolder());
        assertEquals(Arrays.asList("audio/flac"), single.getMetadata().getMimeType());
        // A source built on a bookmark of a server that is not listed. Browsing it reports
        // SERVER_OFFLINE_ERROR in the result holder rather than throwing.
        BrowseResultHolder gone = new DLNASource(controller, Bookmark.toBookmark("uuid:gone-server")).browse();
        assertEquals(ISource.SourceErrorCode.SERVER_OFFLINE_ERROR, gone.getSourceErrorCode());

        // a file of the phone gets an address on the app's local server, for a renderer to fetch
        File file = File.createTempFile("song", ".mp3");
        // These five bytes are compared byte for byte with what the HTTP fetch below returns.
        byte[] audio = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), audio);
        String url = null;
        // The local server may not be ready at first, so a null answer is retried up to 100 times,
        // 100 ms apart.
        for (int i = 0; i < 100 && url == null; i++, Thread.sleep(100)) url = controller.getHttpURlForLocalUrl(file.getPath());
        assertNotNull("the local server shares the file", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("audio/mpeg", connection.getContentType());
            assertArrayEquals(audio, in.readAllBytes());
        }
        // A path with no file behind it gets no address at all: null rather than a URL.
        assertEquals(null, controller.getHttpURlForLocalUrl(file.getPath() + ".missing"));

        // the product with the renderer picked on its tab: the renderer's MIME types decide what it plays
        Screens.tapTab(main, AppStart.dlnaProduct.mac);
        Screens.waitFor(1000);
        assertTrue(controller.canPlay("audio/mpeg"));
        assertFalse(controller.canPlay("video/mp4"));
        assertTrue("flac is always taken", controller.canPlay("audio/flac"));

        // from the browse window, the album's first track tapped: it plays, and when it ends the next one does
        Screens.openBrowseWindow(main);
        // Each tap opens the next level in turn: server, folder, album, and finally the track
        // Dawn, which starts the album from that track.
        for (String text : new String[] {"Stand-in Media Server", "Music", "First Light", "Dawn"})
            Screens.tapRow(main.findViewById(R.id.playListParent), text);
        CustomViewPager nowPlaying = (CustomViewPager) main.findViewById(R.id.myfivepanelpager);
        for (String track : new String[] {"Dawn", "Noon"}) {
            // Each title is awaited for up to 150 × 100 ms, about 15 s, in the now playing pager.
            // Seeing Noon after Dawn shows that the end of one track starts the next.
            for (int i = 0; i < 150 && (nowPlaying.getCurrentViewPagerData() == null
                    || !track.equals(nowPlaying.getCurrentViewPagerData().getText())); i++) Screens.waitFor(100);
            assertEquals(track, nowPlaying.getCurrentViewPagerData().getText());
        }
    }
}
