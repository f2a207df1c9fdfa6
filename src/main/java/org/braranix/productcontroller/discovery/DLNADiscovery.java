/*
 * Turns DLNA controller callbacks into product-level discovery events for an IDiscoveryListener.
 * The constructor registers this object as the controller's discovery listener, and start and stop
 * calls are passed on to the controller. A media server being added becomes a DLNA_DMS product
 * carrying a DLNASource. A renderer being added becomes a DLNA_DMR product carrying a
 * DLNARenderer, but only when its reported product type matches EZ2_PRODUCT. When a device
 * disappears, a new product with the same device id is built and reported with isProductLeft set
 * to true.
 */
package org.braranix.productcontroller.discovery;

import android.content.Context;

import org.cytarex.logmanager.JLogger;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.dlna.controller.IDLNADiscoveryListener;
import org.braranix.dlna.datamodel.IDLNARendererObject;
import org.braranix.dlna.datamodel.IDLNAServerObject;
import org.braranix.dlna.model.DLNAErrorCode;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.Product;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.DLNARenderer;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.CustomException;

public class DLNADiscovery implements IDiscovery, IDLNADiscoveryListener {

	/**
	 * Set once in the constructor; start and stop use it, and it is handed to every DLNASource and
	 * DLNARenderer created here.
	 */
	private IDLNAController dlnaController = null;
	/**
	 * Stays null until setListener is called; each callback checks for null and drops its event
	 * until a listener is set.
	 */
	private IDiscoveryListener discoveryListener = null;
	private static final String PACKAGE_NAME = "org.braranix.productcontroller.discovery";
	private static final String CLASS_NAME = "DLNADiscovery";
	private static final String EZ2_PRODUCT = "BeoSound Essence";
	private Context context = null;

	public DLNADiscovery(Context context, IDLNAController iDLNAController) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : Constructor");
		dlnaController = iDLNAController;

		this.context = context;

		// Registration happens before any listener can be set, so devices found before setListener
		// produce no events.
		dlnaController.setDLNADiscoveryListener(this);

	}

	@Override
	public void setListener(IDiscoveryListener listener) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : setListener");

		discoveryListener = listener;

	}

	@Override
	public void startDiscovery() throws CustomException {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : startDiscovery");

		// The controller needs the Android context given to the constructor, so discovery cannot
		// start without it.
		dlnaController.startDiscovery(context);

	}

	@Override
	public void stopDiscovery() {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : stopDiscovery");

		dlnaController.stopDiscovery();

	}

	@Override
	public void onDLNAServerAdd(IDLNAServerObject dlnaServerObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : onDLNAServerAdd");

		IProduct product = createProductWithDlnaServerObject(dlnaServerObject);

		ISource source = createSourceWithDlnaServerObject(dlnaServerObject);

		// The product is flagged as a source before the source object is attached.
		product.setSource(true);

		product.addSource(source);

		if (discoveryListener != null) {
			discoveryListener.onProductAdded(product);
		}

	}

	@Override
	public void onDLNARendererAdd(IDLNARendererObject dlnaRendererObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : onDLNARendererAdd " + dlnaRendererObject.getProductType());

		// Renderers whose product type differs are ignored here, but onDLNARendererDisappeared
		// applies no such filter.
		if (dlnaRendererObject.getProductType().equals(EZ2_PRODUCT)) {
			IProduct product = createProductWithDlnaRendererObject(dlnaRendererObject);
			IRenderer renderer = createRendererObjectWithDlnaRendererObject(dlnaRendererObject);

			product.setRenderer(true);
			product.setRenderer(renderer);

			if (discoveryListener != null) {
				discoveryListener.onProductAdded(product);
			}
		}
	}

	private IRenderer createRendererObjectWithDlnaRendererObject(
			IDLNARendererObject dlnaRendererObject) {

		// The device id goes both to the constructor and to setRendererID below.
		IRenderer renderer = new DLNARenderer(dlnaController,
				dlnaRendererObject.getTwonkyObject(), context,
				dlnaRendererObject.getDeviceId());
		renderer.setRendererID(dlnaRendererObject.getDeviceId());
		renderer.setName(dlnaRendererObject.getDeviceName());
		renderer.setDeviceLogoURL(dlnaRendererObject.getDeviceLogoUrl());
		// The image is always the BNR_A9 inactive icon, while the renderer type is set to
		// DLNA_DMR.
		renderer.setRendererImage(ProductType.BNR_A9.getInactiveIcon(context));

		renderer.setMacAddress(dlnaRendererObject.getMacAddress());
		renderer.setRendererType(ProductType.DLNA_DMR);

		return renderer;
	}

	private IProduct createProductWithDlnaRendererObject(
			IDLNARendererObject dlnaRendererObject) {
		IProduct product = new Product();
		product.setProductId(dlnaRendererObject.getDeviceId());
		product.setType(ProductType.DLNA_DMR);
		return product;
	}

	@Override
	public void onDLNAServerDisappeared(IDLNAServerObject dlnaServerObject) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : onDLNAServerDisappeared " + dlnaServerObject.getDeviceName());

		// The reported product is newly built and carries only the device id and the DLNA_DMS
		// type, with no source attached.
		IProduct product = createProductWithDlnaServerObject(dlnaServerObject);

		if (discoveryListener != null) {
			discoveryListener.onProductDisappeared(product, true);
		}

	}

	@Override
	public void onDLNARendererDisappeared(IDLNARendererObject dlnaRendererObject) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : onDLNARendererDisappeared " + dlnaRendererObject.getDeviceName());
		IProduct product = createProductWithDlnaRendererObject(dlnaRendererObject);

		// Unlike a server disappearing, this report includes a freshly built renderer alongside
		// the product.
		product.setRenderer(true);
		IRenderer renderer = createRendererObjectWithDlnaRendererObject(dlnaRendererObject);
		product.setRenderer(renderer);

		if (discoveryListener != null) {
			discoveryListener.onProductDisappeared(product, true);
		}

	}

	private IProduct createProductWithDlnaServerObject(
			IDLNAServerObject dlnaServerObject) {

		IProduct product = new Product();

		product.setProductId(dlnaServerObject.getDeviceId());
		product.setType(ProductType.DLNA_DMS);

		return product;
	}

	private ISource createSourceWithDlnaServerObject(
			IDLNAServerObject dlnaServerObject) {

		ISource source = new DLNASource(dlnaController,
				dlnaServerObject.getTwonkyObject());
		// The source id joins the device id and the name with no separator, for example "dev1" and
		// "Media" give "dev1Media".
		source.setSourceId(dlnaServerObject.getDeviceId()
				+ dlnaServerObject.getDeviceName());
		source.setName(dlnaServerObject.getDeviceName());

		return source;
	}

	@Override
	public void onDiscoveryErrorOccoured(DLNAErrorCode code) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"DLNADiscovery : onDiscoveryErrorOccoured ");

		// The one listed code has an empty case, and codes not listed match nothing, so errors
		// never reach the discovery listener.
		switch (code) {
		case LIBRARY_INITIALIZATION_ERROR:
			break;
		}

	}

}
