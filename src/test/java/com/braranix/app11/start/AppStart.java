/*
 * Brings the whole app up in one Robolectric process the way a user's first start would. standIns
 * starts the portal, the net radio directory, the streaming service and two StandInProduct
 * instances, and publishes them in static fields; wifi then marks the device as connected. start
 * follows the launcher intent and every activity it starts, alternating 100 ms real sleeps with
 * 100 ms of main looper time. The loop ends when showsProducts sees both products' tabs on
 * MainActivity, after 300 rounds, or when an activity class cannot be loaded. The tests read the
 * static fields after start returns, so start must run before shows or any field is used.
 */
package com.braranix.app11.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.braranix.app11.MainActivity;
import com.garlemex.sdk.network.connect.DeezerConnect;
import com.garvilin.BeoMusic.R;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import org.braranix.beonetremoteclient.product.BCProductTypes;
import org.braranix.beonetremoteclient.product.BCProductTypes.BCProductType;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.deezer.StreamingServiceStandIn;
import standin.portal.PortalStandIn;
import standin.product.StandInProduct;
import standin.tunein.NetRadioDirectoryStandIn;

/**
 * The start, as the README's start command (StartRunner) and the job tests run it: in this process the stand-ins
 * from stubs/ come up (the portal on the port the app's settings name, handing out the running net radio directory;
 * the streaming service, set as the SDK's base URL; a speaker, and the product that carries the DLNA stand-in's
 * renderer, with its MAC and model from the device file), the phone joins Wi-Fi with a BSSID as the host gives one,
 * the launcher starts and every activity the app starts is started in turn while the clock runs with real time,
 * until the main screen holds both products in its renderer tabs (30 s at most). The registration form of the first
 * run is handed to atRegistration (may be null), then Skip is tapped as a user does.
 */
public final class AppStart {
    /**
     * Assigned anew by standIns on every start, so it holds whatever the most recent start
     * created.
     */
    public static PortalStandIn portal;
    /**
     * Started before the portal, because the portal is handed the URL that directory.start()
     * returns.
     */
    public static NetRadioDirectoryStandIn directory;
    public static StreamingServiceStandIn streaming;
    /** The speaker, and the product with the DLNA renderer's MAC (null when the device file lists no renderer). */
    public static StandInProduct speaker, dlnaProduct;

    /** Shown the registration form before Skip is tapped. */
    public interface Screen {
        void shown(Activity activity) throws Exception;
    }

    private AppStart() {
    }

    /** Starts the app; returns the activity it has reached (where it stops: a class not built, the one before). */
    public static ActivityController<? extends Activity> start(Screen atRegistration) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIns(app);
        wifi(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        boolean tapped = false;
        // 300 rounds of a tenth of a second give the 30 s bound. The condition is checked before
        // each round, so once the main screen shows both products, no further activity is started
        // and no more looper time passes.
        for (int tenth = 0; tenth < 300 && !(current != null && showsProducts(current.get())); tenth++) {
            if (next != null) {
                System.out.println("starting " + next.getComponent().getClassName());
                // As on a device, the current activity is paused before the next one is built. It
                // is stopped only after the new one is set up, and destroyed only if it called
                // finish, so activities left on the back stack stay alive.
                if (current != null) current.pause();
                ActivityController<? extends Activity> started = launch(next);
                // launch returns null when the intent's class cannot be loaded; start then ends
                // and returns the last activity that did come up.
                if (started == null) break;
                if (current != null) {
                    current.stop();
                    if (current.get().isFinishing()) current.destroy();
                }
                current = started;
            }
            // The real sleep lets threads talking to the in-process servers make progress. idleFor
            // then runs what they posted to the main looper, with the shadowed clock moved by the
            // same 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // launched once. If one activity starts several, only the first is taken this round
            // and the rest come in later rounds.
            next = shadowOf(app).getNextStartedActivity();
            View skip = current.get().findViewById(R.id.skip_button);
            // The registration form is recognised by its shown Skip button. It is handled only
            // when no other activity is pending and only once, so atRegistration sees the form
            // after it has settled.
            if (next == null && !tapped && skip != null && skip.isShown()) {
                System.out.println("first run: the registration form waits for the user");
                // StartTest passes null here; StartRunner passes a callback that prints and
                // captures the form.
                if (atRegistration != null) atRegistration.shown(current.get());
                System.out.println("the user taps Skip");
                // performClick runs the app's own Skip handler; whatever activity it starts is
                // picked up by getNextStartedActivity in a later round.
                skip.performClick();
                tapped = true;
            }
        }
        return current;
    }

    private static void standIns(Application app) throws Exception {
        directory = new NetRadioDirectoryStandIn();
        Properties settings = new Properties();
        try (InputStream in = app.getAssets().open("NonGPHCoreSettings.properties")) {
            settings.load(in);
        }
        portal = new PortalStandIn();
        portal.start(new URL(settings.getProperty("ServerUrl")).getPort(), directory.start());
        streaming = new StreamingServiceStandIn();
        System.setProperty(DeezerConnect.BASE_URL_PROPERTY, streaming.start().replaceAll("/$", ""));
        // a MAC of this run, told apart from the products that other runs on this machine advertise
        speaker = new StandInProduct("Stand-in speaker",
                String.format("02:%02x:%02x:%02x:%02x:%02x", new Random().ints(5, 0, 256).boxed().toArray()), "BEOPLAY_A9_MK2");
        // The MAC above takes five random values from 0 to 255, each as two hex digits, after the
        // fixed 02; for example, 10, 255, 0, 7 and 128 give 02:0a:ff:00:07:80.
        speaker.start();
        Map<String, String> renderer = dlnaRenderer();
        // An empty map means the device file has no usable renderer line; dlnaProduct is then not
        // assigned by this start.
        if (!renderer.isEmpty()) {
            String type = null;  // the product type the device announces, whose friendly name is the renderer's model
            // Every product type is tried, and the last one whose first string form equals the
            // renderer's modelName wins. If none matches, type stays null and the product is
            // created with a null type.
            for (BCProductType t : BCProductType.values())
                if (renderer.get("modelName").equals(BCProductTypes.stringFromType(t, true))) type = BCProductTypes.stringFromType(t, false);
            dlnaProduct = new StandInProduct(renderer.get("friendlyName"), renderer.get("macAddress"), type);
            dlnaProduct.start();
        }
    }

    /** The first renderer of the DLNA stand-in's device file (the one TWONKY_DEVICES names, else the shipped one). */
    private static Map<String, String> dlnaRenderer() throws Exception {
        // The file is read whole as UTF-8 and split on newlines. Only lines starting with R and a
        // tab count, and once the map has entries later lines are skipped, so the first renderer
        // line that holds a field with = is the one used. Each such field is split at its first =,
        // so friendlyName=Den gives key friendlyName and value Den, and a value may itself contain
        // =; fields without =, such as the leading R, are ignored. The trim also removes a
        // trailing carriage return.
        String file = System.getenv("TWONKY_DEVICES");
        Map<String, String> renderer = new HashMap<String, String>();
        // When TWONKY_DEVICES is set it names a file on disk; otherwise the resource on the test
        // classpath is read.
        try (InputStream in = file != null ? new FileInputStream(file) : AppStart.class.getResourceAsStream("/jni/twonky-devices.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
                if (line.startsWith("R\t") && renderer.isEmpty())
                    for (String field : line.trim().split("\t"))
                        if (field.contains("=")) renderer.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        }
        return renderer;
    }

    /** The phone joins Wi-Fi, with the access point's BSSID, and the system tells the app. */
    private static void wifi(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments give a Wi-Fi network with subtype 0, available, in the CONNECTED state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Sent only after both shadows are set, so a receiver that rereads the connection state
        // sees Wi-Fi up with the BSSID.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean showsProducts(Activity activity) {
        // dlnaProduct is null when the device file listed no renderer; in that case the speaker's
        // tab alone ends the loop in start.
        return activity instanceof MainActivity && shows(activity, speaker) && (dlnaProduct == null || shows(activity, dlnaProduct));
    }

    /** The product has its renderer tab, without the overlay of a product not connected. */
    public static boolean shows(Activity activity, StandInProduct product) {
        // Tabs are matched against the product's MAC by their view tag, ignoring case. A missing
        // tab layout, as on any screen other than the main one, gives false. Only the first
        // matching tab counts, and it shows the product when its overlay is INVISIBLE or GONE.
        ViewGroup tabs = activity.findViewById(R.id.deviceListScrollViewLayout);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++)
            if (product.mac.equalsIgnoreCase(String.valueOf(tabs.getChildAt(i).getTag())))
                return tabs.getChildAt(i).findViewById(R.id.overlay).getVisibility() != View.VISIBLE;
        return false;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // The class is loaded by name and must be an Activity subclass. setup runs create,
            // start, postCreate, resume and visible, so the returned activity is on screen.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            System.out.println("the app stops here: " + e.getMessage() + " is not built yet (held back, see README)");
            return null;
        }
    }
}
