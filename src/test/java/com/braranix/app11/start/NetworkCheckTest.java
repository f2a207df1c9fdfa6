package com.braranix.app11.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.braranix.app11.fragments.NetworkCheckFragment;
import com.garvilin.BeoMusic.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start screen's network check counts the seconds down from 10 to 0, in the app's own layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCheckTest {
    @Test
    public void countsDownTenSeconds() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NetworkCheckFragment()).commitNow();
        TextView seconds = activity.findViewById(R.id.reconnect_text_view_seconds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(" 6 ", seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(" 0 ", seconds.getText().toString());
    }
}
