/*
 * Plays an album on the phone's own player. Media durations are registered with Robolectric's
 * ShadowMediaPlayer before the app starts; then the tab of the Local renderer is tapped and the
 * album is started from the browse window. The test taps play/pause twice and then next, and waits
 * for the short second track to end by itself. It also checks that the playback controller's
 * volume range and setVolume act on the AudioManager's music stream.
 */
package org.braranix.playbackcomponent.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;

import com.braranix.app11.App11Application;
import com.braranix.app11.customviews.CustomViewPager;
import com.braranix.app11.start.AppStart;
import com.braranix.app11.ui.Screens;
import com.garvilin.BeoMusic.R;

import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Playback on the phone (the app's NativePlayer over Android's MediaPlayer, and NativeVolume), the app started as the start
 * does: the phone picked on its tab, an album of the stand-in media server played from the browse window, paused, resumed and
 * skipped on the main screen's buttons, going on by itself when a track ends; the phone's music volume set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NativePlayerTest {

    /**
     * Clicks the view with that id, then lets the UI idle 100 ms so the click's effects are in
     * place before the caller asserts.
     */
    private static void tap(Activity main, int button) {
        main.findViewById(button).performClick();
        Screens.idle(100);
    }

    /** Waits, the clock running, until the main screen's now playing shows this track. */
    private static void awaitNowPlaying(CustomViewPager nowPlaying, String track) throws InterruptedException {
        // Up to 150 rounds of 100 ms, about 15 s. If the wait runs out, the assertion below fails
        // on whatever track is showing.
        for (int i = 0; i < 150 && (nowPlaying.getCurrentViewPagerData() == null
                || !track.equals(nowPlaying.getCurrentViewPagerData().getText())); i++) Screens.waitFor(100);
        assertEquals(track, nowPlaying.getCurrentViewPagerData().getText());
    }

    @Test
    public void playsAnAlbumOnThePhonePausesResumesAndGoesOn() throws Exception {
        // ShadowMediaPlayer needs a MediaInfo, a duration in ms and a preparation delay, for each
        // source before the app asks for it. The second track lasts 2000 ms so that it ends within
        // one 15 s wait, while the others last 60 s and so do not end during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:49152/media/track1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:49152/media/track2.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:49152/media/track3.m4a"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity main = AppStart.start(null).get();
        App11Application app = (App11Application) main.getApplication();
        IPlaybackController playback = app.getPlaybackControllerInstance();
        // Taps the tab of the renderer of type Local, then waits 500 ms for the selection to take
        // effect before browsing.
        for (IRenderer renderer : app.getRendererControllerInstance().getRenderers())
            if (renderer.getRendererType() == ProductType.Local) Screens.tapTab(main, renderer.getRendererID());
        Screens.waitFor(500);

        Screens.openBrowseWindow(main);
        for (String text : new String[] {"Stand-in Media Server", "Music", "First Light", "Dawn"})
            Screens.tapRow(main.findViewById(R.id.playListParent), text);
        CustomViewPager nowPlaying = (CustomViewPager) main.findViewById(R.id.myfivepanelpager);
        awaitNowPlaying(nowPlaying, "Dawn");
        assertTrue(playback.isLocalPlaying());
        // Each tap toggles playback: the first pauses and the second resumes. tap idles
        // afterwards, so isLocalPlaying reads the new state.
        tap(main, R.id.playPauseDelegate);
        assertFalse(playback.isLocalPlaying());
        tap(main, R.id.playPauseDelegate);
        assertTrue(playback.isLocalPlaying());
        tap(main, R.id.nextControl);
        awaitNowPlaying(nowPlaying, "Noon");
        // Noon ends after its two seconds, and the album goes on
        awaitNowPlaying(nowPlaying, "Dusk");
        assertTrue(playback.isLocalPlaying());

        AudioManager audioManager = main.getSystemService(AudioManager.class);
        // The controller's maximum equals the stream's maximum, so values given to setVolume are
        // steps of STREAM_MUSIC: 4 means step 4.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), playback.getMaximumVolume());
        playback.setVolume(4);
        // The stream volume may change after setVolume returns, so it is polled for up to 50 × 100
        // ms before it is asserted.
        for (int i = 0; i < 50 && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 4; i++) Screens.waitFor(100);
        assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
