/*
 * Declares the controller the program uses to discover products, keep product, renderer and
 * browsable-source lists, choose a selected renderer and active source, and pass now-playing
 * volume and data. Listener setters each take one callback object for products, sources,
 * renderers, the controller or playback state. Discovery has start, stop and restart calls, a
 * separate BNR start and stop pair, and dispose. Products are addressed by String id when looking
 * them up, connecting to them or waking them over the LAN.
 */
package org.braranix.productcontroller.main;

import java.util.List;

import org.braranix.bnrcontroller.SmartNowPlayData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public interface IProductController {

	public List<IProduct> getProducts();

	public void setProductSourceListener(IProductSourceListener productSourceListener);

	public void setProductRendererListener(
			IProductRendererListener productRendererListener);

	public List<IProduct> getBrowsableProducts();

	public List<ISource> getBrowsableProductsForSelectedRenderer();

	public List<IProduct> getRendererProducts();

	public IProduct getSelectedProduct();

	public void setSelectedRenderer(String productId);

	public void stopDiscovery();

	public void clearDevices();

	public void setProductListener(IProductListener listener);

	public void setSmartNowPlayData(SmartNowPlayData smartNowPlayData);

	public SmartNowPlayData getSmartNowPlayData();

	public void connectToProducts();

	public void stopBNRDiscovery();

	public void setProductControllerListener(IProductControllerListener productControllerListener);

	public void setNowPlayingVolumeInfo(int volume, String productID);
	
	public List<IProduct> getArrayListProducts();

	public void startBNRDiscovery();

	public void setDefaultPlayingSource(IProduct selectedProduct);

	public void connectToProduct(String productId);

	public IProduct getProductFromId(String productId);

	/**
	 * This is the only method here that declares a checked exception, so callers must handle
	 * CustomException when starting discovery.
	 */
	public void startDiscovery() throws CustomException;

	public void wakeProductOnLan(String productId);

	public IProduct getProductForProductId(String productId);

	public void dispose();

	public void reStartDiscovery();

	public void setIsRendererFragmentLoaded(boolean isLoaded);

	public void setPowerStateOfSelectedProduct();

	public void setActiveSource(String sourceId);

	public void setUserInteraction(boolean isUserInteraction);
	
	public void setActiveSourceToMusic();

	public void setCurrentPlaybackStateListener(
			IProductCurrentPlaybackStateListener currentPlaybackStateListener);
}
