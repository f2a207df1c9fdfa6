/*
 * Drives AppStart once under Robolectric, with native graphics and a 360x640 dp xhdpi screen, then
 * reports what a user would see. print runs twice: once from the registration callback with
 * start-registration.png, and once on the activity start returned with start-screen.png. Each time
 * it writes every shown, non-empty text or hint via texts, one line per renderer tab naming the
 * product the app's product controller holds for that tag, and a PNG drawn from the window's decor
 * view into build.dir or target.
 */
package com.braranix.app11.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.braranix.app11.App11Application;
import com.garvilin.BeoMusic.R;
import java.io.File;
import java.io.FileOutputStream;
import org.braranix.productcontroller.product.IProduct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: the start command runs this through surefire; the normal test run leaves it out).
 * It plays the host's part only: Robolectric creates the application named in the manifest, and AppStart
 * brings up the stand-ins, puts the device on Wi-Fi and starts the launcher and each activity the app starts.
 * Then it prints the text the screen shows, with the renderer tabs, and saves a screenshot in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<? extends Activity> current = AppStart.start(a -> print(a, "start-registration.png"));
        // start returns null only when the launcher activity itself could not be built; in that
        // case nothing is printed.
        if (current != null) print(current.get(), "start-screen.png");
    }

    private static void print(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("---- " + activity.getClass().getName() + " shows:");
        texts(root);
        ViewGroup tabs = activity.findViewById(R.id.deviceListScrollViewLayout);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            // The tab's tag serves as the product id; when the controller has no product for it,
            // the raw tag is printed instead.
            IProduct product = ((App11Application) activity.getApplication()).getProductControllerInstance()
                    .getProductForProductId((String) tabs.getChildAt(i).getTag());
            System.out.println("renderer tab: " + (product == null ? tabs.getChildAt(i).getTag()
                    : product.getRenderer().getName() + " (" + product.getType() + ", " + product.getProductId() + ")"));
        }
        // The bitmap takes the decor view's laid-out size, so the view must already be laid out,
        // because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Uses the build.dir system property if set, else the relative target directory; an
        // existing file of that name is overwritten.
        File file = new File(System.getProperty("build.dir", "target"), png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + file.getAbsolutePath());
    }

    private static void texts(View view) {
        // A view that is not shown hides its whole subtree, so nothing below it is visited. A
        // TextView is printed only when part of it is on screen according to getGlobalVisibleRect.
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) view).getText();
            // Empty text falls back to the hint, so empty input fields print their placeholder. A
            // null hint or text of only whitespace prints nothing.
            if (t.length() == 0) t = ((TextView) view).getHint();
            if (t != null && t.toString().trim().length() > 0) System.out.println(t);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }
}
