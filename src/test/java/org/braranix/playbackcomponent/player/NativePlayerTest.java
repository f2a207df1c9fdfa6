package org.braranix.playbackcomponent.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braranix.playbackcomponent.volumemanager.NativeVolume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Local playback on the phone: the app's NativePlayer over Android's MediaPlayer, and NativeVolume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativePlayerTest {
    private static final String FIRST = "/sdcard/Music/first.mp3", SECOND = "/sdcard/Music/second.mp3";

    @Test
    public void playsPausesResumesGoesOnAndStops() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SECOND), new ShadowMediaPlayer.MediaInfo(2000, 0));
        final List<String> events = new ArrayList<String>();
        NativePlayer player = new NativePlayer();
        player.setPlayerListener((IPlayerModelListener) Proxy.newProxyInstance(IPlayerModelListener.class.getClassLoader(),
                new Class<?>[] {IPlayerModelListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + ":" + args[0]);
                    return null;
                }));

        player.play(FIRST, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        player.seekTo(1000, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, player.getCurrentProgress());
        assertEquals(Arrays.asList("onModelPlayerSuccess:PREPARED", "onModelPlayerSuccess:PLAYING",
                "onModelPlayerSuccess:PAUSED", "onModelPlayerSuccess:PLAYING"), events);

        events.clear();
        player.play(SECOND, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, player.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(Arrays.asList("onModelPlayerSuccess:PREPARED", "onModelPlayerSuccess:PLAYING", "onSongComplete:App11"), events);
        player.stop();
        assertEquals("onModelPlayerSuccess:STOPPED", events.get(3));
    }

    @Test
    public void setsThePhoneMusicVolume() {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        NativeVolume volume = new NativeVolume(audioManager);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMaxVolume());
        volume.setVolume(4);
        assertEquals(4, volume.getVolume());
    }
}
