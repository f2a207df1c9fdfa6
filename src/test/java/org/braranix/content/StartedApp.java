/*
 * Starts the app through AppStart, keeps the started activity in main for the tests that click its
 * views, and returns its application. withPhoneSelected also taps the tab of the renderer whose
 * type is Local, then lets the screen idle so the selection takes effect before the caller goes
 * on.
 */
package org.braranix.content;

import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.IRenderer;

import android.app.Activity;

import com.braranix.app11.App11Application;
import com.braranix.app11.start.AppStart;
import com.braranix.app11.ui.Screens;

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
		// Stays null if no renderer is Local; with several Local renderers, the last one found is
		// the one tapped.
		String phone = null;
		for (IRenderer renderer : app.getRendererControllerInstance().getRenderers())
			if (renderer.getRendererType() == ProductType.Local)
				phone = renderer.getRendererID();
		Screens.tapTab(main, phone);
		Screens.idle(500);
		return app;
	}
}
