package org.braranix.bnrcontroller;

import java.util.concurrent.Callable;

import org.braranix.browsecomponent.renderercontroller.RendererController;
import org.braranix.deezerlibrary.controller.DeezerController;
import org.braranix.dlna.controller.DLNAController;
import org.braranix.favoritecontroller.FavoriteController;
import org.braranix.localmusiclibrary.controller.MusicController;
import org.braranix.netradio.controller.NetRadioController;
import org.braranix.playbackcomponent.controller.PlaybackController;
import org.braranix.playqueuecomponent.PlayQueueController;
import org.braranix.productcontroller.main.ProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.utilities.BeoRemoteNotificationHandler;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The app's controller graph as App11Application.init builds it, as far as the product remote
 * client needs it, started the way the network callback starts it (renderer controller restarts
 * discovery) on a Wi-Fi network.
 */
class ProductApp {
	final BNRController bnrController = new BNRController();
	final DLNAController dlnaController = new DLNAController();
	final ProductController productController;
	final RendererController rendererController;
	final PlayQueueController playQueueController;
	final FavoriteController favoriteController;
	final PlaybackController playbackController;

	ProductApp() {
		Context context = RuntimeEnvironment.getApplication();
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		Shadows.shadowOf(wifi).setBSSID("02:00:00:00:00:01");
		Shadows.shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		NetRadioController netRadioController = new NetRadioController(context);
		DeezerController deezerController = new DeezerController(context, "YOUR_DEEZER_APP_ID");
		productController = new ProductController(new MusicController(context), context, dlnaController, bnrController,
				netRadioController, deezerController);
		rendererController = new RendererController(productController);
		playQueueController = new PlayQueueController(productController, dlnaController);
		favoriteController = new FavoriteController(productController, netRadioController, deezerController);
		playbackController = new PlaybackController(playQueueController, (AudioManager) context.getSystemService(Context.AUDIO_SERVICE),
				productController, dlnaController, bnrController, favoriteController);
		productController.setIsRendererFragmentLoaded(true);
		rendererController.reStartDiscovery();
	}

	/** Waits until the product with this MAC is listed and connected. */
	IProduct connected(final String mac) throws Exception {
		return await(new Callable<IProduct>() {
			public IProduct call() {
				IProduct p = productController.getProductForProductId(mac);
				return p != null && p.getRenderer() != null && p.getRenderer().isConnected() ? p : null;
			}
		}, 20000);
	}

	/** Waits for the product to connect and picks it as the current renderer, as a tap on its renderer tab does. */
	IProduct selected(String mac) throws Exception {
		IProduct product = connected(mac);
		productController.setUserInteraction(true);
		rendererController.setCurrentRenderer(product.getRenderer(), true);
		return product;
	}

	/**
	 * Stops discovery the way losing the network does and lets its delayed shutdown pass; the
	 * controller leaves the process-wide notification handler, as the app's single one never does.
	 */
	void stop() throws InterruptedException {
		productController.stopDiscovery();
		BeoRemoteNotificationHandler.getInstance().removeListener(bnrController);
		Thread.sleep(1500);
	}

	/** Polls the condition (running the main looper between polls) until it gives a non-null, non-false value. */
	static <T> T await(Callable<T> condition, long timeoutMs) throws Exception {
		long until = System.currentTimeMillis() + timeoutMs;
		while (true) {
			ShadowLooper.idleMainLooper();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			if (System.currentTimeMillis() > until)
				throw new AssertionError("timed out waiting");
			Thread.sleep(100);
		}
	}
}
