package com.braranix.app11.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garvilin.BeoMusic.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start (README: the start command runs this through surefire; the normal test run leaves it out).
 * It plays the host's part only: Robolectric creates the application named in the manifest, the device is
 * on Wi-Fi, the launcher activity is started, and each activity the app starts is started in turn while the
 * clock runs. Then it prints the text the screen shows and saves a screenshot in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // the device's Wi-Fi is up: the system's connectivity broadcast
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(1);

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        boolean tapped = false;
        for (int second = 0; second < 30; second++) {
            if (next != null) {
                System.out.println("starting " + next.getComponent().getClassName());
                if (current != null) current.pause();
                ActivityController<? extends Activity> started = launch(next);
                if (started == null) break;
                if (current != null) {
                    current.stop();
                    if (current.get().isFinishing()) current.destroy();
                }
                current = started;
            }
            idle(1);
            next = shadowOf(app).getNextStartedActivity();
            View skip = current.get().findViewById(R.id.skip_button);
            if (next == null && !tapped && skip != null && skip.isShown()) {
                System.out.println("first run: the registration form waits for the user");
                print(current.get(), "start-registration.png");
                System.out.println("the user taps Skip");
                skip.performClick();
                tapped = true;
            }
        }
        if (current != null) print(current.get(), "start-screen.png");
    }

    private ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            System.out.println("the app stops here: " + e.getMessage() + " is not built yet (held back, see README)");
            return null;
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("---- " + activity.getClass().getName() + " shows:");
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("build.dir", "target"), png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + file.getAbsolutePath());
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) view).getText();
            if (t.length() == 0) t = ((TextView) view).getHint();
            if (t != null && t.toString().trim().length() > 0) System.out.println(t);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }
}
