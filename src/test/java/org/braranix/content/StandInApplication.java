package org.braranix.content;

import org.braranix.browsecomponent.renderercontroller.IRendererController;
import org.robolectric.RuntimeEnvironment;

import com.braranix.app11.App11Application;
import com.garlemex.sdk.network.connect.DeezerConnect;

import standin.deezer.StreamingServiceStandIn;
import standin.tunein.NetRadioDirectoryStandIn;

/**
 * The app as it starts on a phone whose net radio settings point at the directory stand-in (with
 * the directory's account signed in) and whose streaming SDK is pointed at the service stand-in.
 */
public class StandInApplication extends App11Application {

	static NetRadioDirectoryStandIn directory;
	static StreamingServiceStandIn streaming;

	@Override
	public void onCreate() {
		try {
			directory = new NetRadioDirectoryStandIn();
			directory.start();
			directory.pointAppAt(this);
			getSharedPreferences("TUNE_IN_SETTINGS_MAIN_KEY", 0).edit().putString("USERNAME", "listener")
					.putString("PASSWORD", "secret").commit();
			streaming = new StreamingServiceStandIn();
			System.setProperty(DeezerConnect.BASE_URL_PROPERTY, streaming.start().replaceAll("/$", ""));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}

	/** The started app with the phone chosen as the renderer, as the user does on the renderer screen. */
	static App11Application withPhoneSelected() throws Exception {
		App11Application app = (App11Application) RuntimeEnvironment.getApplication();
		IRendererController renderers = app.getRendererControllerInstance();
		renderers.setCurrentRenderer(renderers.getRenderers().get(0), true);
		return app;
	}

	/** Stops the stand-ins; tests call it when they end. */
	static void stopStandIns() {
		directory.stop();
		streaming.stop();
	}
}
