package org.braranix.dlna.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pv.twonky.mediacontrol.Bookmark;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.braranix.playbackcomponent.player.DLNAPlayer;
import org.braranix.playbackcomponent.player.IPlayerModelListener;
import org.braranix.productcontroller.discovery.DLNADiscovery;
import org.braranix.productcontroller.discovery.IDiscoveryListener;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.BrowseResultHolder;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The DLNA jobs against the stand-in network of stubs/jni (twonky-devices.txt): one media server
 * (plus the phone's own, which discovery leaves out) and one renderer. As in the app, one
 * DLNAController serves all; the SDK and the stand-in's devices keep their state between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLNAJobsTest {
    private static DLNAController controller;
    private static final Map<ProductType, IProduct> products = new ConcurrentHashMap<ProductType, IProduct>();
    private static final CountDownLatch found = new CountDownLatch(2);

    /** Starts discovery once through DLNADiscovery, as ProductController does (DLNAStartTest: from the app's start), and waits for both devices. */
    private static synchronized void discover() throws Exception {
        if (controller == null) {
            controller = new DLNAController();
            DLNADiscovery discovery = new DLNADiscovery(RuntimeEnvironment.getApplication(), controller);
            discovery.setListener((IDiscoveryListener) Proxy.newProxyInstance(IDiscoveryListener.class.getClassLoader(),
                    new Class<?>[] {IDiscoveryListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("onProductAdded")) {
                            products.put(((IProduct) args[0]).getType(), (IProduct) args[0]);
                            found.countDown();
                        }
                        return null;
                    }));
            discovery.startDiscovery();
        }
        assertTrue("server and renderer discovered", found.await(30, TimeUnit.SECONDS));
    }

    private static ISource source() throws Exception {
        discover();
        return products.get(ProductType.DLNA_DMS).getSources().get(0);
    }

    private static IRenderer renderer() throws Exception {
        discover();
        return products.get(ProductType.DLNA_DMR).getRenderer();
    }

    private static List<String> titles(BrowseResultHolder result) {
        List<String> titles = new ArrayList<String>();
        for (BrowseData data : result.getListBrowseDatas()) titles.add(data.getMetadata().getTitle());
        return titles;
    }

    private static BrowseData find(BrowseResultHolder result, String title) {
        for (BrowseData data : result.getListBrowseDatas()) if (data.getMetadata().getTitle().equals(title)) return data;
        throw new AssertionError(title + " not in " + titles(result));
    }

    @Test
    public void browsesRootAndOneFolderDownInPages() throws Exception {
        ISource source = source();
        BrowseResultHolder root = source.browse();
        assertEquals(Arrays.asList("Music", "Playlists"), titles(root));
        BrowseData music = find(root, "Music");
        assertTrue(music.isDirectory());

        BrowseResultHolder first = source.browseData(music, 0, 2);
        assertEquals(3, first.getTotalCount());
        assertEquals(Arrays.asList("First Light", "Second Wind"), titles(first));
        BrowseResultHolder rest = source.browseData(music, 2, 2);
        assertEquals(Arrays.asList("Interlude"), titles(rest));
        BrowseData single = rest.getListBrowseDatas().get(0);
        assertFalse(single.isDirectory());
        assertTrue("a track on the third level comes from the tracks folder", single.getMetadata().isFromTracksFolder());
        assertEquals(Arrays.asList("audio/flac"), single.getMetadata().getMimeType());

        BrowseResultHolder gone = new DLNASource(controller, Bookmark.toBookmark("uuid:gone-server")).browse();
        assertEquals(ISource.SourceErrorCode.SERVER_OFFLINE_ERROR, gone.getSourceErrorCode());
    }

    @Test
    public void playsServerItemOnRendererUntilItEnds() throws Exception {
        ISource source = source();
        BrowseResultHolder album = source.browseData(find(source.browseData(find(source.browse(), "Music"), 0, -1), "First Light"), 0, -1);
        Bookmark noon = (Bookmark) find(album, "Noon").getMetadata().getWrappedObject();
        Bookmark dawn = (Bookmark) find(album, "Dawn").getMetadata().getWrappedObject();
        IRenderer renderer = renderer();
        String mac = renderer.getMacAddress();
        renderer.setCurrentRenderer();

        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        DLNAPlayer player = new DLNAPlayer(controller);
        player.setPlayerListener((IPlayerModelListener) Proxy.newProxyInstance(IPlayerModelListener.class.getClassLoader(),
                new Class<?>[] {IPlayerModelListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + ":" + args[args.length - 1]);
                    return null;
                }));

        player.play(noon, mac);
        assertEquals("onDLNARendererPlaying:" + mac, events.poll(15, TimeUnit.SECONDS));
        Thread.sleep(500); // controllers of earlier tests' apps share the renderer and answer its queue events too
        assertTrue(player.isPlaying());
        player.seekTo(1000, null);
        assertTrue(player.getCurrentProgress() >= 1000);
        player.stop();
        assertFalse(player.isPlaying());

        player.play(dawn, mac);
        assertEquals("onDLNARendererPlaying:" + mac, events.poll(15, TimeUnit.SECONDS));
        assertEquals("the end of the track is reported", "onSongComplete:" + mac, events.poll(15, TimeUnit.SECONDS));
        assertFalse(player.isPlaying());
    }

    @Test
    public void givesPhoneFileAnHttpAddressOnTheLocalServer() throws Exception {
        discover();
        File file = File.createTempFile("song", ".mp3");
        byte[] audio = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), audio);
        String url = null;
        for (int i = 0; i < 100 && url == null; i++, Thread.sleep(100)) url = controller.getHttpURlForLocalUrl(file.getPath());
        assertNotNull("the local server shares the file", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("audio/mpeg", connection.getContentType());
            assertArrayEquals(audio, in.readAllBytes());
        }
        assertEquals(null, controller.getHttpURlForLocalUrl(file.getPath() + ".missing"));
    }

    @Test
    public void canPlayChecksTheRendererMimeTypes() throws Exception {
        renderer().setCurrentRenderer();
        assertTrue(controller.canPlay("audio/mpeg"));
        assertFalse(controller.canPlay("video/mp4"));
        assertTrue("flac is always taken", controller.canPlay("audio/flac"));
    }
}
