package com.braranix.app11.ui;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.braranix.app11.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzProbeUi2Test {
	@Test
	public void probe() {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		dump(a.getWindow().getDecorView(), "");
		View root = a.getWindow().getDecorView();
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		System.out.println("PIX full " + Integer.toHexString(b.getPixel(360, 1136)) + " " + Integer.toHexString(b.getPixel(330, 1136)));
		View play = a.findViewById(com.garvilin.BeoMusic.R.id.playcontrol);
		android.graphics.Bitmap pb = android.graphics.Bitmap.createBitmap(112, 112, android.graphics.Bitmap.Config.ARGB_8888);
		play.draw(new android.graphics.Canvas(pb));
		System.out.println("PIX play " + Integer.toHexString(pb.getPixel(56, 56)) + " " + Integer.toHexString(pb.getPixel(20, 56)) + " " + Integer.toHexString(pb.getPixel(2, 2)));
		android.graphics.drawable.Drawable d = ((ImageView) play).getDrawable();
		System.out.println("PIX drawable " + d.getIntrinsicWidth() + " " + d.getBounds() + " alpha=" + d.getAlpha() + " cf=" + d.getColorFilter() + " tint=" + ((ImageView) play).getImageTintList() + " " + ((ImageView) play).getScaleType() + " pad=" + play.getPaddingLeft()+ " state=" + java.util.Arrays.toString(play.getDrawableState()));
		android.graphics.Bitmap bb = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
		System.out.println("PIX bitmap " + bb.getWidth() + " " + Integer.toHexString(bb.getPixel(bb.getWidth()/2, bb.getHeight()/2)) + " " + Integer.toHexString(bb.getPixel(10, bb.getHeight()/2)));
	}
	@Test
	public void flow() throws Exception {
		new com.braranix.app11.start.StartRunner().start();
		java.lang.reflect.Field f = com.braranix.app11.App11Application.class.getDeclaredField("currentActivity");
		f.setAccessible(true);
		Activity a = (Activity) f.get(org.robolectric.RuntimeEnvironment.getApplication());
		System.out.println("PROBE current " + a);
		dump(a.findViewById(com.garvilin.BeoMusic.R.id.volumeParentId), "FLOW ");
		View play = a.findViewById(com.garvilin.BeoMusic.R.id.playcontrol);
		android.graphics.Bitmap pb = android.graphics.Bitmap.createBitmap(112, 112, android.graphics.Bitmap.Config.ARGB_8888);
		play.draw(new android.graphics.Canvas(pb));
		System.out.println("PIX flowplay " + Integer.toHexString(pb.getPixel(56, 56)) + " " + Integer.toHexString(pb.getPixel(20, 56)) + " " + Integer.toHexString(pb.getPixel(2, 2)) + " anim=" + play.getAnimation());
		android.graphics.drawable.Drawable d = ((ImageView) play).getDrawable();
		System.out.println("PIX flowdrawable " + d + " " + d.getBounds() + " alpha=" + d.getAlpha() + " cf=" + d.getColorFilter() + " level=" + d.getLevel() + " state=" + java.util.Arrays.toString(play.getDrawableState()) + " enabled=" + play.isEnabled() + " pressed=" + play.isPressed());
	}
	static void dump(View v, String ind) {
		String id = "";
		try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "?" + v.getId(); }
		int[] loc = new int[2]; v.getLocationInWindow(loc);
		String extra = v instanceof ImageView ? " img=" + ((ImageView) v).getDrawable() + " ia=" + ((ImageView) v).getImageAlpha() : "";
		System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " a=" + v.getAlpha()
				+ " " + loc[0] + "," + loc[1] + " " + v.getWidth() + "x" + v.getHeight() + " ty=" + v.getTranslationY() + " bg=" + v.getBackground() + extra);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
