/*
 * Helpers shared by the ui tests, built around two clocks: idle moves only Robolectric's main
 * looper, while waitFor alternates real sleeps with looper time so background threads can finish
 * and their posts then run. withText and row search the view tree depth first and return the first
 * match. tapRow polls row until a shown list row holds the text, then taps it through its
 * AdapterView. wifiUp and openBrowseWindow change device and screen state for the calling test
 * only through the shadows and views they touch.
 */
package com.braranix.app11.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braranix.app11.App11Application;
import com.garvilin.BeoMusic.R;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the screens' and jobs' tests share: the device on Wi-Fi, the clock, finding a view by its text and tapping a list row. */
public final class Screens {

	private Screens() {
	}

	/** The device joins Wi-Fi; the app hears it as from its network receiver (which remembers the state across tests). */
	static void wifiUp() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		((App11Application) app).onNetworkStateChanged(true);
		idle(100);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets worker threads that post back to the main thread finish. */
	public static void waitFor(long millis) throws InterruptedException {
		// Works in steps of 50 ms, so the wait rounds up: a millis of 120 runs three steps, and
		// zero or less runs none.
		for (long waited = 0; waited < millis; waited += 50) {
			Thread.sleep(50);
			idle(50);
		}
	}

	public static View withText(View view, String text) {
		// Compares the whole text, case-sensitive, and checks each view before its children, so
		// the first match in depth-first order is returned.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the shown row, of a list under the view, that holds this text, once it is there (10 s at most). */
	public static void tapRow(View parent, String text) throws InterruptedException {
		View row = null;
		// Up to 100 rounds of 100 ms give the 10 s limit; the first lookup happens only after one
		// wait.
		for (int i = 0; i < 100 && row == null; i++) {
			waitFor(100);
			row = row(parent, text);
		}
		if (row == null) {
			throw new AssertionError(text + " not listed");
		}
		// row returns only views whose parent is an AdapterView, so this cast always holds.
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	private static View row(View view, String text) {
		// A row is a shown direct child of an AdapterView that holds the text somewhere inside it;
		// the matching TextView's own visibility is not checked.
		if (view.getParent() instanceof AdapterView && view.isShown() && withText(view, text) != null) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = row(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the renderer tab of the renderer with this id on the main screen. */
	public static void tapTab(Activity main, String rendererId) {
		ViewGroup tabs = main.findViewById(R.id.deviceListScrollViewLayout);
		// Every tab whose tag matches is clicked, and if none matches, nothing is clicked.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (rendererId.equalsIgnoreCase(String.valueOf(tabs.getChildAt(i).getTag()))) {
				tabs.getChildAt(i).performClick();
			}
		}
	}

	/** Taps the renderer bar, below the tabs on the selected renderer's name, which opens the browse window. */
	public static void openBrowseWindow(Activity main) {
		View bar = main.findViewById(R.id.deviceControl);
		long now = SystemClock.uptimeMillis();
		// A down and an up at (100, 150) in the bar's own coordinates, 50 ms apart, make a tap;
		// 1.5 s of looper time then lets the window open.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 150, 0));
		idle(1500);
	}
}
