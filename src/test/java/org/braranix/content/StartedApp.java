package org.braranix.content;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.braranix.app11.App11Application;
import com.braranix.app11.start.AppStart;
import com.garvilin.BeoMusic.R;

/** The content jobs' start: the app started as the start does (AppStart), with its stand-ins. */
final class StartedApp {

	static Activity main;

	private StartedApp() {
	}

	static App11Application start() throws Exception {
		main = AppStart.start(null).get();
		return (App11Application) main.getApplication();
	}

	/** The started app with the phone picked on its renderer tab, as the user does on the main screen. */
	static App11Application withPhoneSelected() throws Exception {
		App11Application app = start();
		String phone = null;
		for (IRenderer renderer : app.getRendererControllerInstance().getRenderers())
			if (renderer.getRendererType() == ProductType.Local)
				phone = renderer.getRendererID();
		ViewGroup tabs = main.findViewById(R.id.deviceListScrollViewLayout);
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (String.valueOf(tabs.getChildAt(i).getTag()).equals(phone))
				tabs.getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return app;
	}
}
