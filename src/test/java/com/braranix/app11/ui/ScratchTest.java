package com.braranix.app11.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.braranix.app11.App11Controller;
import com.braranix.app11.MainActivity;
import com.garvilin.BeoMusic.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchTest {
	@Test
	public void t() throws Exception {
		Screens.wifiUp();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle(500);
		App11Controller c = (App11Controller) activity.getApp11Controller();
		c.disableApplicationTouch(false);
		View top = activity.findViewById(R.id.deviceControl);
		View mid = activity.findViewById(R.id.midView);
		View bottom = activity.findViewById(R.id.playbackControl);
		View list = activity.findViewById(R.id.playListParent);
		System.out.println("SCR top " + top.getY() + " h " + top.getHeight() + " mid " + mid.getY() + " h " + mid.getHeight() + " bottom " + bottom.getY() + " h " + bottom.getHeight() + " list " + list.getY()+" parent "+activity.findViewById(R.id.container_framelayout).getHeight());
		System.out.println("SCR animComplete " + c.isAnimationComplete());
		long now = SystemClock.uptimeMillis();
		System.out.println("SCR down " + top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0)));
		System.out.println("SCR up " + top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 20, 0)));
		Screens.idle(1500);
		System.out.println("SCR after tap top " + top.getY() + " list " + list.getY()+ " animComplete " + c.isAnimationComplete());
		c.onDoubleTap();
		Screens.idle(1500);
		System.out.println("SCR after dbl top " + top.getY() + " list " + list.getY());
		activity.findViewById(R.id.listCellQueue).performClick();
		Screens.idle(1500);
		System.out.println("SCR queue " + activity.getFragmentManager().findFragmentById(R.id.playQueueContainerParent) + " seek " + activity.getFragmentManager().findFragmentById(R.id.seekbarControl));
		activity.findViewById(R.id.listCellQueue);
	}
}
