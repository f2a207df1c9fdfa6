package com.braranix.app11.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braranix.app11.App11Controller;
import com.braranix.app11.BeoMusicGuideScreenActivity;
import com.braranix.app11.MainActivity;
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

/** The main screen: its panels, the browse window, the play queue and favourites, the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

	private MainActivity activity;
	private View rendererBar;
	private float restY;

	@Before
	public void open() {
		Screens.wifiUp();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle(500);
		// a renderer is selected, which lets the panels move (RendererFragment.selectRenderer)
		((App11Controller) activity.getApp11Controller()).disableApplicationTouch(false);
		rendererBar = activity.findViewById(R.id.deviceControl);
		restY = rendererBar.getY();
	}

	@Test
	public void mainScreenShowsItsPanels() {
		for (int panel : new int[] { R.id.CustomDeviceListViewHandel, R.id.myfivepanelpager, R.id.listCellQueue, R.id.playcontrol }) {
			assertTrue(activity.getResources().getResourceEntryName(panel), activity.findViewById(panel).isShown());
		}
		assertTrue(activity.findViewById(R.id.listViewParentFragments) != null);
		View controls = activity.findViewById(R.id.playbackControl);
		assertEquals(controls.getY(), restY + rendererBar.getHeight(), 1f);
	}

	@Test
	public void tapOnRendererBarOpensBrowseWindowAndBackClosesIt() {
		tap(rendererBar);
		Screens.idle(1500);
		assertTrue(rendererBar.getY() < restY / 4);
		assertTrue(activity.findViewById(R.id.playListParent).getY() < restY);

		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		Screens.idle(1500);
		assertEquals(restY, rendererBar.getY(), 1f);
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
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.playQueueContainerParent) instanceof PlayQueueListFragment);
		assertTrue(container.isShown());
		activity.findViewById(R.id.playQueueImageControlTouchDelegate).performClick();
		Screens.idle(1500);
		assertFalse(container.isShown());

		ControlBarFragment controlBar = (ControlBarFragment) activity.getFragmentManager().findFragmentById(R.id.seekbarControl);
		controlBar.updatePlayQueueOrFavoriteImage(Arrays.asList(PlayCommand.FAVORITE));
		activity.findViewById(R.id.favouriteImageView).performClick();
		Screens.idle(1500);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.playQueueContainerParent) instanceof FavoriteListFragment);
		assertTrue(container.isShown());
	}

	@Test
	public void guideScreenPagesThroughTheGuide() {
		activity.callGuideScreenActivity();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		BeoMusicGuideScreenActivity guide = Robolectric.buildActivity(BeoMusicGuideScreenActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		String[] texts = guide.getResources().getStringArray(R.array.guide_screen_text_array);
		assertEquals(texts[2], ((TextView) guide.findViewById(R.id.guideScreenTextView)).getText().toString());
		assertEquals(1f, guide.findViewById(R.id.guidescreencircle2).getAlpha(), 0f);
		guide.findViewById(R.id.guide_screen_close).performClick();
		assertTrue(guide.isFinishing());
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// below the tabs, on the selected renderer's name
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 150, 0));
	}
}
