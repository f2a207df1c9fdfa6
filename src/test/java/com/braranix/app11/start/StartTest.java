/*
 * Runs the full start with no registration callback and checks the end state. The returned
 * activity must be MainActivity, both StandInProduct tabs must be shown without their overlay, and
 * the product whose id is the DLNA renderer's MAC must have DLNA enabled on its renderer.
 */
package com.braranix.app11.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.braranix.app11.App11Application;
import com.braranix.app11.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the main screen's renderer tabs hold the speaker and the product that carries the DLNA renderer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Test
    public void mainScreenShowsTheSpeakerAndTheDlnaRenderersProduct() throws Exception {
        Activity main = AppStart.start(null).get();
        assertTrue(main instanceof MainActivity);
        assertTrue(AppStart.shows(main, AppStart.speaker));
        // This test needs a device file with a renderer line; without one, dlnaProduct is null at
        // this point.
        assertTrue(AppStart.shows(main, AppStart.dlnaProduct));
        // the DLNA renderer is shown on the product with its MAC
        assertTrue(((App11Application) main.getApplication()).getProductControllerInstance()
                .getProductForProductId(AppStart.dlnaProduct.mac).getRenderer().isDlnaEnabled());
    }
}
