/*
 * Implements IProductController with no behaviour and no state: every method either returns null
 * or does nothing. It lets code that needs an IProductController run without discovery or real
 * products. Callers then get null lists and a null selected product, so they must check for null
 * or they will hit a NullPointerException. Listener setters drop their argument, so no callback is
 * ever invoked.
 */
package org.braranix.productcontroller.main;

import java.util.List;

import org.braranix.bnrcontroller.SmartNowPlayData;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public class ProductControllerStub implements IProductController{

	@Override
	public List<IProduct> getProducts() {
		// Returns null rather than an empty list, so looping over the result without a null check
		// throws NullPointerException.
		return null;
	}

	@Override
	public void setProductSourceListener(
			IProductSourceListener productSourceListener) {

	}

	@Override
	public void setProductRendererListener(
			IProductRendererListener productRendererListener) {

	}

	@Override
	public List<IProduct> getBrowsableProducts() {
		return null;
	}

	@Override
	public List<ISource> getBrowsableProductsForSelectedRenderer() {
		return null;
	}

	@Override
	public List<IProduct> getRendererProducts() {
		return null;
	}

	@Override
	public IProduct getSelectedProduct() {
		// No product is ever selected, so this is null even after setSelectedRenderer.
		return null;
	}

	/**
	 * The id is ignored, so getSelectedProduct still returns null afterwards.
	 */
	@Override
	public void setSelectedRenderer(String productId) {

	}

	@Override
	public void stopDiscovery() {

	}

	/**
	 * Declares CustomException to match the interface, but the empty body never throws it.
	 */
	@Override
	public void startDiscovery() throws CustomException {

	}

	@Override
	public void clearDevices() {

	}

	@Override
	public void connectToProduct(String productID) {

	}

	@Override
	public void wakeProductOnLan(String productId) {

	}

	/**
	 * The listener is discarded, so none of its callbacks ever fire.
	 */
	@Override
	public void setProductListener(IProductListener listener) {

	}

	@Override
	public void setSmartNowPlayData(SmartNowPlayData smartNowPlayData) {

	}

	@Override
	public SmartNowPlayData getSmartNowPlayData() {
		// Returns null even after setSmartNowPlayData, because that setter keeps nothing.
		return null;
	}

	@Override
	public void connectToProducts() {

	}

	@Override
	public void startBNRDiscovery() {

	}

	@Override
	public void stopBNRDiscovery() {

	}

	@Override
	public void setProductControllerListener(
			IProductControllerListener productControllerListener) {

	}

	@Override
	public void setNowPlayingVolumeInfo(int volumeValue, String productID) {

	}

	@Override
	public List<IProduct> getArrayListProducts() {
		return null;
	}

	@Override
	public void setDefaultPlayingSource(IProduct selectedProduct) {

	}

	@Override
	public IProduct getProductFromId(String productId) {
		// Both id lookups return null for every id, including ids earlier passed to
		// connectToProduct.
		return null;
	}

	@Override
	public IProduct getProductForProductId(String productid) {
		return null;
	}

	@Override
	public void dispose() {


	}

	@Override
	public void reStartDiscovery() {

	}

	@Override
	public void setIsRendererFragmentLoaded(boolean isLoaded) {

	}

	@Override
	public void setPowerStateOfSelectedProduct() {

	}

	@Override
	public void setActiveSource(String sourceId) {

		
	}

	@Override
	public void setUserInteraction(boolean isUserInteraction) {


	}

	@Override
	public void setActiveSourceToMusic() {

		
	}

	@Override
	public void setCurrentPlaybackStateListener(
			IProductCurrentPlaybackStateListener currentPlaybackStateListener) {


	}

}
