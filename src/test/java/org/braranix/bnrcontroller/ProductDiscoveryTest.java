package org.braranix.bnrcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.utilities.networkswitcher.INetworkStateObserver;
import org.braranix.utilities.networkswitcher.NetworkSwitcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braranix.app11.start.AppStart;

import standin.product.StandInProduct;

@RunWith(RobolectricTestRunner.class)
public class ProductDiscoveryTest extends ProductJobs {
	/**
	 * Discovered, checked reachable, connected and listed as a renderer; disconnected when the product stops. After a network
	 * change, a product that comes on later is found, and listed once. Wi-Fi lost while no observer is registered is
	 * reported as connected again to the observer registered later.
	 */
	@Test
	public void discoversConnectsListsAndLosesTheProduct() throws Exception {
		start();
		final IProduct product = connected(speaker.mac);
		boolean listed = false;
		for (IRenderer r : app.getRendererControllerInstance().getRenderers())
			listed |= speaker.name.equals(r.getName()) && speaker.mac.equals(r.getRendererID());
		assertTrue(listed);
		speaker.stop();
		speaker = null;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !product.getRenderer().isConnected();
			}
		}, 20000);

		// the network changes, as the app's network receiver reports it
		app.onNetworkStateChanged(true);
		Thread.sleep(2000);
		StandInProduct patio = new StandInProduct("Patio", AppStart.speaker.mac.substring(0, 15) + "99", "BEOPLAY_A9_MK2");
		patio.start();
		try {
			connected(patio.mac);
			int times = 0;
			for (BCProduct p : BCClient.sharedInstance().getProducts())
				if (patio.jid.equals(p.getJabberId()))
					times++;
			assertEquals(1, times);
		} finally {
			patio.stop();
		}

		final boolean[] reconnected = { false };
		NetworkSwitcher.setNetworkStateObserver(null);
		wifi(false);
		NetworkSwitcher.setNetworkStateObserver(new INetworkStateObserver() {
			public void onWifiNetworkChanged() {
			}

			public void onNetworkStateChanged(boolean isConnected) {
				reconnected[0] = isConnected;
			}
		});
		wifi(true);
		NetworkSwitcher.setNetworkStateObserver(app);
		assertTrue(reconnected[0]);
	}

	/** Wi-Fi goes up or down, and the app's network receiver hears of it. */
	private void wifi(boolean up) {
		NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
		new NetworkSwitcher().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
