package org.braranix.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.braranix.app11.App11Application;

import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.ProductType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the app's start: the network callback starts DLNA discovery and the stand-in's media server becomes a browsable product. */
@RunWith(RobolectricTestRunner.class)
public class DLNAStartTest {
    @Test
    public void networkCallbackDiscoversTheMediaServer() throws Exception {
        App11Application app = (App11Application) RuntimeEnvironment.getApplication();
        app.onNetworkStateChanged(true);
        IProductController products = app.getProductControllerInstance();
        IProduct server = null;
        for (int i = 0; i < 300 && server == null; i++, Thread.sleep(100))
            for (IProduct product : products.getBrowsableProducts())
                if (product.getType() == ProductType.DLNA_DMS) server = product;
        assertNotNull("the DLNA server is a browsable product", server);
        assertEquals("Stand-in Media Server", server.getSources().get(0).getName());
    }
}
