/*
 * Tests MainActivity directly, without AppStart's servers. Before each test a fresh activity is
 * opened on Wi-Fi with application touch enabled, and the renderer bar's resting Y is recorded so
 * later panel movement can be measured against it. Every tap is followed by looper idling through
 * Screens, so posted work and timed moves finish before the assertions run. The playback tests
 * register durations for the track URLs with ShadowMediaPlayer and then browse the media server
 * row by row, matching rows by their text.
 */
package com.braranix.app11.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braranix.app11.App11Controller;
import com.braranix.app11.BeoMusicGuideScreenActivity;
import com.braranix.app11.MainActivity;
import com.braranix.app11.customviews.CustomViewPager;
import com.braranix.app11.fragments.ControlBarFragment;
import com.braranix.app11.fragments.FavoriteListFragment;
import com.braranix.app11.fragments.PlayQueueListFragment;
import com.garvilin.BeoMusic.R;

import java.util.Arrays;

import org.braranix.productcontroller.source.ISource.PlayCommand;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The main screen: its panels, the browse window, playback and now playing, the play queue and favourites, the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

	private MainActivity activity;
	private View rendererBar;
	/**
	 * The renderer bar's Y right after setup; the panel assertions measure movement from this
	 * value.
	 */
	private float restY;

	@Before
	public void open() {
		Screens.wifiUp();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Half a second of looper time lets work posted during setup run before the touch flag is
		// changed.
		Screens.idle(500);
		// a renderer is selected, which lets the panels move (RendererFragment.selectRenderer)
		((App11Controller) activity.getApp11Controller()).disableApplicationTouch(false);
		rendererBar = activity.findViewById(R.id.deviceControl);
		restY = rendererBar.getY();
	}

	@Test
	public void mainScreenShowsItsPanels() {
		// The resource entry name is the assertion message, so a failure names the panel that is
		// not shown.
		for (int panel : new int[] { R.id.CustomDeviceListViewHandel, R.id.myfivepanelpager, R.id.listCellQueue, R.id.playcontrol }) {
			assertTrue(activity.getResources().getResourceEntryName(panel), activity.findViewById(panel).isShown());
		}
		assertTrue(activity.findViewById(R.id.listViewParentFragments) != null);
		View controls = activity.findViewById(R.id.playbackControl);
		// At rest, the playback controls sit directly below the renderer bar, within one pixel.
		assertEquals(controls.getY(), restY + rendererBar.getHeight(), 1f);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tapOnRendererBarOpensBrowseWindowAndBackClosesIt() {
		Screens.openBrowseWindow(activity);
		// Once the browse window is open, the bar must sit above a quarter of its resting Y; for
		// example, a resting Y of 400 must drop below 100.
		assertTrue(rendererBar.getY() < restY / 4);
		assertTrue(activity.findViewById(R.id.playListParent).getY() < restY);
		// the search bar stays out of the way until asked for: the first source row is not under it
		Rect search = new Rect(), firstRow = new Rect();
		Screens.withText(activity.findViewById(R.id.playListParent), "Android library").getGlobalVisibleRect(firstRow);
		// Passes when the search view is not on screen at all, or when its rectangle does not
		// overlap the first row's.
		assertFalse(activity.findViewById(R.id.customSearchView).getGlobalVisibleRect(search) && Rect.intersects(search, firstRow));

		// While the browse window is open, back must be consumed and must not finish the activity.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		// After 1.5 s of looper time the panels are back, and the bar sits at its resting Y within
		// a pixel.
		Screens.idle(1500);
		assertEquals(restY, rendererBar.getY(), 1f);
		// the control bar is shown again, and drawn on the screen where its QUEUE button sits
		View queue = activity.findViewById(R.id.listCellQueue);
		assertTrue(queue.isShown());
		// The QUEUE button drawn alone and the whole window drawn around it must match in colour
		// at the button's centre, which fails if another view is painted over it. This comparison
		// relies on the NATIVE graphics mode set on this test.
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		Bitmap button = Bitmap.createBitmap(queue.getWidth(), queue.getHeight(), Bitmap.Config.ARGB_8888);
		queue.draw(new Canvas(button));
		int[] at = new int[2];
		queue.getLocationInWindow(at);
		assertEquals(button.getPixel(queue.getWidth() / 2, queue.getHeight() / 2),
				screen.getPixel(at[0] + queue.getWidth() / 2, at[1] + queue.getHeight() / 2));
		// with the panels at rest, back closes the app
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void queueButtonOpensPlayQueueAndFavouritesWhenTheSourceHasThem() {
		View container = activity.findViewById(R.id.playQueueContainerParent);
		activity.findViewById(R.id.listCellQueue).performClick();
		Screens.idle(1500);
		// The queue cell's click puts a PlayQueueListFragment into playQueueContainerParent and
		// shows the container.
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.playQueueContainerParent) instanceof PlayQueueListFragment);
		assertTrue(container.isShown());
		// The touch delegate closes the panel, so after idling the container is hidden.
		activity.findViewById(R.id.playQueueImageControlTouchDelegate).performClick();
		Screens.idle(1500);
		assertFalse(container.isShown());

		ControlBarFragment controlBar = (ControlBarFragment) activity.getFragmentManager().findFragmentById(R.id.seekbarControl);
		// Telling the control bar that the source offers FAVORITE lets the favourite view open
		// FavoriteListFragment in the same container.
		controlBar.updatePlayQueueOrFavoriteImage(Arrays.asList(PlayCommand.FAVORITE));
		activity.findViewById(R.id.favouriteImageView).performClick();
		Screens.idle(1500);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.playQueueContainerParent) instanceof FavoriteListFragment);
		assertTrue(container.isShown());
	}

	@Test
	public void playingATrackOnThePhoneShowsItInNowPlaying() throws InterruptedException {
		playFirstLight();
		CustomViewPager nowPlaying = (CustomViewPager) activity.findViewById(R.id.myfivepanelpager);
		// The pager's current page must carry the first track's title, and a view with that title
		// must also be on screen.
		assertEquals("Dawn", nowPlaying.getCurrentViewPagerData().getText());
		assertTrue(Screens.withText(nowPlaying, "Dawn").getGlobalVisibleRect(new Rect()));
	}

	@Test
	public void playQueueListsEveryQueuedTrackAndItsFooter() throws InterruptedException {
		playFirstLight();
		activity.findViewById(R.id.listCellQueue).performClick();
		Screens.idle(1500);
		View queue = activity.findViewById(R.id.playQueueContainerParent);
		// withText returns the first view with the text, so each title and the empty-queue footer
		// must be shown on that first match.
		for (String shown : new String[] { "Dawn", "Noon", "Dusk", activity.getString(R.string.EMPTY_PLAYQUEUE) }) {
			assertTrue(shown, Screens.withText(queue, shown).isShown());
		}
	}

	/** On the phone, from the browse window: the stand-in media server's album First Light, its first track tapped. */
	private void playFirstLight() throws InterruptedException {
		// Registers tracks 1 and 2 as mp3 and track 3 as m4a, each 60000 ms long with no
		// preparation delay, for the URLs that the media server's tracks point to.
		for (int i = 1; i <= 3; i++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:49152/media/track" + i + (i == 3 ? ".m4a" : ".mp3")),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		Screens.openBrowseWindow(activity);
		// The rows are tapped in order (server, folder, album, then first track), and each tap
		// waits up to 10 s for its row to appear.
		for (String text : new String[] { "Stand-in Media Server", "Music", "First Light", "Dawn" }) {
			Screens.tapRow(activity.findViewById(R.id.playListParent), text);
		}
		// Real time as well as looper time passes here, so the player's work on other threads can
		// post back before the assertions.
		Screens.waitFor(1500);
	}

	@Test
	public void guideScreenPagesThroughTheGuide() {
		// Under Robolectric, this call only records the started intent; the guide activity is then
		// built from that intent.
		activity.callGuideScreenActivity();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		BeoMusicGuideScreenActivity guide = Robolectric.buildActivity(BeoMusicGuideScreenActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		// The guide has five pages. After moving to index 2, the text view must show the array's
		// string at index 2 and guidescreencircle2 must have an alpha of exactly 1.
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		String[] texts = guide.getResources().getStringArray(R.array.guide_screen_text_array);
		assertEquals(texts[2], ((TextView) guide.findViewById(R.id.guideScreenTextView)).getText().toString());
		assertEquals(1f, guide.findViewById(R.id.guidescreencircle2).getAlpha(), 0f);
		guide.findViewById(R.id.guide_screen_close).performClick();
		assertTrue(guide.isFinishing());
	}
}
