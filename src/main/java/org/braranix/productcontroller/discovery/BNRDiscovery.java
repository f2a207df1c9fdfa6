/*
 * Discovers networked speaker products through a shared multiroom client library and turns each
 * one into an app-level product with a renderer, sources, a favorite handler and, for some models,
 * a play queue. Library events arrive through a shared notification handler, and most handlers
 * move their work onto a fresh thread. From there a product is announced to the listener, checked
 * for reachability, woken if unreachable, and then connected. Once its dispatches are ready, its
 * sources are collected. A shared list of active MAC addresses records which products were
 * announced and gates repeat events. Cached EZ2 products are announced only once they report as
 * discovered.
 */
package org.braranix.productcontroller.discovery;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.controller.BCMultiroomClientController;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCProductTypes.BCProductType;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.BCContentDlnaProfile;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.beonetremoteclient.product.device.BCDeviceProfileTypes;
import org.braranix.beonetremoteclient.product.dispatches.BCControlDispatch;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.productcontroller.favorite.BNRFavorite;
import org.braranix.productcontroller.favorite.IFavorite;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.Product;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.BeoRemoteNotificationHandler;
import org.braranix.utilities.Constants;
import org.braranix.utilities.NotificationDelegate;

/**
 * Serves the app through IDiscovery and receives library events as a NotificationDelegate. The
 * constructor registers it with the handler singleton, so events can arrive as soon as the object
 * exists.
 */
public class BNRDiscovery extends NotificationDelegate implements IDiscovery,
		Constants {

	private static final String PACKAGE_NAME = "org.braranix.productcontroller.discovery";
	private static final String CLASS_NAME = "BNRDiscovery";

	/**
	 * Stays null until setListener runs. While it is null, discovery, update and source
	 * announcements are dropped rather than queued.
	 */
	private IDiscoveryListener bnrDiscoveryListener = null;

	private String dataDir = null;
	private BeoRemoteNotificationHandler beoRemoteNotificationHandler = null;
	private IDLNAController dlnaController = null;
	private IBNRController bnrController = null;
	/**
	 * Shared list of active MAC addresses, owned by the caller. An address is added when its
	 * product is announced and removed by removeProduct, disconnectProduct or dispatchFailure.
	 * Only onProductDiscovered locks it; the other methods depend on the list being a
	 * CopyOnWriteArrayList.
	 */
	private List<String> listProductId = null;

	private Context context;
	private IProductController productController = null;
	/**
	 * One-shot timer for the single cached product. cancelTimer nulls it so that initiateTimer can
	 * create a fresh one.
	 */
	private Timer timer;

	/**
	 * Initialize the discovery component
	 * 
	 * @param context
	 * @param dlnaController
	 * @param bnrController
	 * @param productController
	 * @param listProductId
	 */
	public BNRDiscovery(Context context, IDLNAController dlnaController,
			IBNRController bnrController, IProductController productController,
			CopyOnWriteArrayList<String> listProductId) {

		// dataDir is only logged here and is not read anywhere else in this class.
		dataDir = context.getApplicationInfo().dataDir;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery dataDir : " + dataDir);

		beoRemoteNotificationHandler = BeoRemoteNotificationHandler
				.getInstance();
		beoRemoteNotificationHandler.addListener(this);

		this.productController = productController;
		this.dlnaController = dlnaController;
		this.bnrController = bnrController;
		this.context = context;

		this.listProductId = listProductId;
	}

	@Override
	public void setListener(IDiscoveryListener iDiscoveryListener) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRDiscovery : setListener");
		this.bnrDiscoveryListener = iDiscoveryListener;
	}

	@Override
	public void startDiscovery() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : startDiscovery ");
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			// The delegate is set on every call. Discovery start and system connect run only while
			// the library reports the system as not started, so a repeat call changes nothing
			// else.
			BCMultiroomClientController.getInstance().setDiscoveryDelegate(
					beoRemoteNotificationHandler);
			if (!BCMultiroomClientController.getInstance().isSystemStarted()) {

				// NETWORK_CACHING gets the app cache directory and the BSSID of the current Wi-Fi
				// connection, presumably so that cached products are kept per network.
				BCMultiroomClientController.getInstance().startDiscovery(
						BCClient.BCProductCachingStrategy.NETWORK_CACHING,
						context.getCacheDir().getAbsolutePath(),
						wifiInfo.getBSSID());

				BCMultiroomClientController.getInstance().connectSystem();
			}
		}

		catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"Exception while BNR start discovery : ");
			e.printStackTrace();
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : startDiscovery ===========");
	}

	@Override
	public void stopDiscovery() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : stopDiscovery");
		try {
			// The system is disconnected before discovery is stopped. Any failure is logged and
			// swallowed, so the caller cannot tell whether the stop succeeded.
			BCMultiroomClientController.getInstance().disconnectSystem();
			BCMultiroomClientController.getInstance().stopDiscovery();

		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"Exception in BNRDiscovery : stopDiscovery \n" + e);
			e.printStackTrace();
		}

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : stopDiscovery ===========");
	}

	public void disposeBcObject(Object object) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : dispose");
		try {
			// Objects that are not BCProduct instances are ignored without a log entry.
			if (object instanceof BCProduct) {
				BCProduct bcProduct = (BCProduct) object;
				bcProduct.destroy();
			}
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME, 
					"Exception in BCProduct destroy!");
			e.printStackTrace();
		}
	}

	@Override
	public void onProductDiscovered(final BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : productDiscovered 1" 
						+ bcProduct.getFriendlyName() + " mac Address "
						+ bcProduct.getActiveMacAddress()
						+ " cached Product " + !bcProduct.isDiscovered());

		// The work runs on a new thread so the library's callback thread is not held by listener
		// calls or product construction.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The check, add and connect steps run under the list's lock. Two events for
					// the same MAC therefore cannot both pass the contains test and announce the
					// product twice.
					synchronized (listProductId) {
						if (bcProduct != null) {
							BCProductType productType = bcProduct.getType();
							// An address already in the list means the product was announced
							// before, so nothing happens. This includes non-EZ2 products that
							// disappeared and were kept in the list by removeProduct.
							if (!listProductId.contains(bcProduct
									.getActiveMacAddress())) {
								JLogger.debug(
										PACKAGE_NAME,
										CLASS_NAME,
										"BNRDiscovery : productDiscovered "
												+ bcProduct.getFriendlyName()
												+ " mac Address "
												+ bcProduct
														.getActiveMacAddress()
												+ " cached Product "
												+ !bcProduct.isDiscovered());

								// The product and its renderer are built for every new address,
								// even when the next test decides not to announce it.
								IProduct product = createRendererProduct(bcProduct);

								bcProduct.allowVerifyProduct();
								// A cached EZ2 product is neither recorded nor announced here.
								// onProductUpdated adds and announces it later, once the library
								// reports it as discovered.
								if (!isEZ2(productType)
										|| bcProduct.isDiscovered()) {
									listProductId.add(bcProduct
											.getActiveMacAddress());
									if (bnrDiscoveryListener != null) {
										bnrDiscoveryListener
												.onProductAdded(product);
									}
								}
								// Connection handling runs for every new address, announced or
								// not, while the list lock is still held.
								connectToNewlyDiscoveredProduct(bcProduct);
							}
						}
					}
				} catch (Exception e) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, 
							"Exception in onProductDiscovered!");
					e.printStackTrace();
				}

			}
		}, "").start();
	}

	/**
	 * Any pending timer is dropped first, so only the latest event can schedule one. A live
	 * product is connected at once. A cached product gets a delayed attempt only when it is the
	 * sole entry in the list. For example, one cached product makes the size 1 and schedules the
	 * timer. A second cached product makes the size 2, cancels that timer and schedules nothing.
	 */
	private void connectToNewlyDiscoveredProduct(BCProduct bcProduct) {

		cancelTimer();
		if (bcProduct.isDiscovered()) {
			connectProduct(bcProduct);
		} else {

			// A cached EZ2 product is not added to the list, so this size counts only the products
			// announced before it.
			if (listProductId.size() == 1) {
				initiateTimer(bcProduct);
			}
		}

	}

	/**
	 * After 2000 ms the timer tells the listener about the product, retries the connection through
	 * checkForDiscoveryElseWakeOnLan, and then cancels itself.
	 */
	private void initiateTimer(final BCProduct bcProduct) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : initiateTimer ");
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"BNRDiscovery : Timer ");
				if (bnrDiscoveryListener != null) {
					bnrDiscoveryListener.onProductUpdated(bcProduct);
				}

				checkForDiscoveryElseWakeOnLan(bcProduct);
				// This cancel also nulls the field, so the next initiateTimer builds a new Timer.
				// A cancelled java.util.Timer throws IllegalStateException on schedule.
				cancelTimer();
			}
		}, 2000);

	}

	private void checkForDiscoveryElseWakeOnLan(BCProduct bcProduct) {

		// The single-product test is repeated because products discovered during the 2000 ms wait
		// change the list. The isDiscovered test skips products that became live and were already
		// connected through onProductUpdated.
		if (listProductId.size() == 1) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BNRDiscovery : Timer : connectProduct "
							+ bcProduct.getFriendlyName());
			if (!bcProduct.isDiscovered()) {
				connectProduct(bcProduct);
			}
		}
	}

	private void cancelTimer() {

		if (timer != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME,
					"BNRDiscovery : cancelTimer ");
			timer.cancel();
			// A java.util.Timer cannot be reused after cancel, so the reference is cleared.
			timer = null;
		}
	}

	/**
	 * Builds the product and the renderer from the same BCProduct, so both carry the active MAC
	 * address as their id.
	 */
	private IProduct createRendererProduct(BCProduct bcProduct) {

		IProduct product = createProductWithBCProduct(bcProduct);
		IRenderer renderer = createRendererObjectWithBCProduct(bcProduct);
		product.setRenderer(true);
		product.setRenderer(renderer);

		return product;
	}

	private void connectProduct(final BCProduct bcProduct) {
		// Each connection attempt gets its own thread, because the reachability and wake-up chain
		// can take several library timeouts.
		Thread connectProdThread = new Thread(new Runnable() {

			@Override
			public void run() {

				connectProduct_(bcProduct);
			}
		});
		connectProdThread.start();
	}

	private void connectProduct_(BCProduct bcProduct) {

		// A null product is ignored instead of starting the reachability check.
		if (bcProduct != null) {
			connectToProductElseWakeOnLan(bcProduct);
		}
	}

	/**
	 * Each of these tests compares the library's product type with a single enum constant. Both
	 * type mappings below use them before falling back to a switch.
	 */
	private boolean isSoundLink(BCProductType bcProductType) {
		return bcProductType == BCProductType.BCProductTypeBeoSoundLink;
	}

	private boolean isSoundHeart(BCProductType bcProductType) {
		return bcProductType == BCProductType.BCProductTypeBeoSoundMomentSoundheart;
	}

	private boolean isEZ2(BCProductType productType) {
		return productType == BCProductType.BCProductTypeBeoSoundEssence;
	}

	private boolean isEZ2MkII(BCProductType productType) {
		return productType == BCProductType.BCProductTypeBeoSoundEssenceMk2;
	}

	private boolean isA9(BCProductType productType) {
		return productType == BCProductType.BCProductTypeBeoPlayA9MK2;
	}

	private boolean isA6(BCProductType productType) {
		return productType == BCProductType.BCProductTypeBeoPlayA6;
	}

	@Override
	public void onProductDisappeared(final BCProduct bcProduct) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (bcProduct != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"BNRDiscovery : productDisappeared "
									+ bcProduct.getActiveMacAddress());
					// An EZ2 product is removed fully, both from the list and from the library.
					// Any other type passes isBonjourDisappear as true, so its address stays in
					// the list and only the listener is told.
					if (isEZ2(bcProduct.getType())) {
						removeProduct(bcProduct, false);
					} else {

						removeProduct(bcProduct, true);
					}
				}
			}

		}, "").start();
	}

	/**
	 * Builds the product description that removeProduct passes to the listener. Unlike
	 * createProductWithBCProduct, it sets no cached flag, and any exception during type mapping is
	 * printed and swallowed.
	 */
	private IProduct createProductFromBCProduct(BCProduct bcProduct) {

		IProduct product = new Product();

		product.setProductId(bcProduct.getActiveMacAddress());
		try {
			// The predicate chain is checked first, so A6 products are typed here and never reach
			// the switch. Unknown types leave the product's type at whatever Product sets by
			// default.
			if (isEZ2(bcProduct.getType())) {
				product.setType(ProductType.BNR_EZ2MKI);
			} else if (isEZ2MkII(bcProduct.getType())) {
				product.setType(ProductType.BNR_EZ2MKII);
			} else if (isSoundHeart(bcProduct.getType())) {
				product.setType(ProductType.BNR_SH);
			} else if (isA9(bcProduct.getType())) {
				product.setType(ProductType.BNR_A9);
			} else if (isA6(bcProduct.getType())) {
				product.setType(ProductType.BEOPLAY_A6);
			} else if (isSoundLink(bcProduct.getType())) {
				product.setType(ProductType.SOUND_LINK);
			} else {
				switch (bcProduct.getType()) {
				case BCProductTypeBeoLinkConverterNlMl:
					product.setType(ProductType.BEOLINK_CONVERTER_NL_ML);
					break;
				case BCProductTypeBeoLinkGateway:
					product.setType(ProductType.BEOLINK_GATEWAY);
					break;
				case BCProductTypeBeoPlayV1:
					product.setType(ProductType.BEOPLAY_V1);
					break;
				case BCProductTypeBeoPlayA6:
					product.setType(ProductType.BEOPLAY_A6);
				case BCProductTypeBeoVisionAvant:
					product.setType(ProductType.BEOVISION_AVANT);
					break;
				case BCProductTypeBeoVision11:
					product.setType(ProductType.BEOVISION_11);
					break;
				case BCProductTypeBeoSystem4:
					product.setType(ProductType.BEOSYSTEM_4);
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return product;
	}

	/**
	 * Runs once the library reports a product's dispatches as ready. The listener steps run only
	 * when a listener is set. After them, the notification dispatch is connected and the library
	 * is told the dispatches are ready.
	 */
	@Override
	public void dispatchReady(final BCProduct bcProduct) {
		Thread dispatchReadyThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (bcProduct != null) {

						JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE",
								"BNRDiscovery : dispatchesReadyForProduct "
										+ bcProduct.getFriendlyName());
						if (bnrDiscoveryListener != null) {
							bnrDiscoveryListener.onProductConnected(bcProduct);
							// This call can block this thread for up to 5000 ms while zone source
							// names are fetched. Sources are therefore announced before the
							// dispatches-completed event.
							getSourcesForProduct(bcProduct);
							bnrDiscoveryListener
									.onDispatchesCompletedForProduct(bcProduct
											.getActiveMacAddress());
						}
						bcProduct.getNotificationDispatch().connect();
						BCMultiroomClientController.getInstance()
								.dispatchesReadyForProduct(bcProduct);
					}
				} catch (Exception e) {
					// Any failure in this chain goes to bnrException, which treats the product as
					// gone.
					e.printStackTrace();
					bnrException(bcProduct);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"Exception in dispatchReady");
				}
			}

		}, "dispatchReady");
		dispatchReadyThread.start();
		
		
	}

	@Override
	public void dispatchFailure(final BCProduct bcProduct,
			final BCCustomError error) {

		Thread dispatchFailureThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (bcProduct != null) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRDiscovery : dispatchFailure product "
										+ bcProduct.getFriendlyName()
										+ " error: " + error.getErrorMessage());
						// A dispatch failure passes false, so the address leaves the list and the
						// product is deleted from the library. A later discovery of the same
						// product is treated as new.
						removeProduct(bcProduct, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
					bnrException(bcProduct);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"Exception in dispatchFailure");
				}
			}

		}, "dispatchFailure");

		dispatchFailureThread.start();
	}

	/**
	 * Runs the reachability and connect chain on the caller's thread, unlike connectProduct.
	 * Objects that are not BCProduct instances are ignored.
	 */
	public void connectToBNRDevice(Object bnrDevice) {
		if (bnrDevice instanceof BCProduct) {
			BCProduct bcProduct = (BCProduct) bnrDevice;
			connectProduct_(bcProduct);
		}
	}

	/**
	 * Skips the reachability check and goes straight to wake-up. Failure to wake still removes the
	 * product.
	 */
	public void wakeProductOnLan(Object bnrDevice) {

		if (bnrDevice instanceof BCProduct) {
			BCProduct bcProduct = (BCProduct) bnrDevice;
			wakeUpProduct(bcProduct);
		}
	}

	private void connectToProductElseWakeOnLan(BCProduct discoveredBCProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : connectProductelseWakeOnLan "
						+ discoveredBCProduct.getFriendlyName() + "Mac Address "
						+ discoveredBCProduct.getActiveMacAddress());
		checkForProductReachability(discoveredBCProduct);
	}

	/**
	 * Asks the library whether the product answers within a timeout of 2. A reachable product is
	 * connected. An unreachable one is handed to wakeUpProduct. An exception at any step ends in
	 * bnrException.
	 */
	private void checkForProductReachability(BCProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : checkForProductReachability "
						+ product.getFriendlyName());
		try {

			product.isReachableWithTimeout(2, new BCCompletionBlock() {
				@Override
				public void onCompletionBlockProductReachable(
						BCProduct wakeUpProduct) {
					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRDiscovery : onProductReachable  "
										+ wakeUpProduct.getFriendlyName());
						connectToProduct(wakeUpProduct);
					} catch (Exception e) {
						e.printStackTrace();
						bnrException(wakeUpProduct);
					}
				}

				@Override
				public void onCompletionBlockProductUnreachable(
						BCProduct bcProduct) {
					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRDiscovery : onProductUnReachable  "
										+ bcProduct.getFriendlyName());
						wakeUpProduct(bcProduct);
					} catch (Exception e) {
						e.printStackTrace();
						bnrException(bcProduct);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			bnrException(product);
		}

	}

	/**
	 * Removal passes isBonjourDisappear as true, so a non-EZ2 product stays in the address list
	 * and later discovery events for it are ignored. An EZ2 product is still removed from the list
	 * and deleted from the library.
	 */
	protected void bnrException(BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : bnrException " + bcProduct.getFriendlyName());
		removeProduct(bcProduct, true);
	}

	private void wakeUpProduct(BCProduct unReachableProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : wakeup unreachable Product "
						+ unReachableProduct.getFriendlyName());
		try {

			// The wake-up uses a timeout of 5. If the product becomes reachable it is connected.
			// If not, it is removed with false, which takes its address out of the list and
			// deletes it from the library.
			unReachableProduct.wakeUpWithTimeout(5, new BCCompletionBlock() {
				@Override
				public void onCompletionBlockProductReachable(
						BCProduct wakeUpProduct) {
					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRDiscovery : ProductReachable after WakeUP "
										+ wakeUpProduct.getFriendlyName());
						connectToProduct(wakeUpProduct);
					} catch (Exception e) {
						e.printStackTrace();
						bnrException(wakeUpProduct);
					}
				}

				@Override
				public void onCompletionBlockProductUnreachable(
						BCProduct bcProduct) {

					try {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"BNRDiscovery : ProductUnReachable after WakeUP "
										+ bcProduct.getFriendlyName());
						removeProduct(bcProduct, false);
					} catch (Exception e) {
						e.printStackTrace();
						bnrException(bcProduct);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			bnrException(unReachableProduct);
		}

	}

	private void connectToProduct(BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : connectToProduct "
						+ bcProduct.getFriendlyName());
		if (bcProduct != null) {
			// Both delegates are set before connect, so notifications raised during or right after
			// connection reach the shared handler.
			bcProduct.setNotificationDispatchDelegate(beoRemoteNotificationHandler);
			bcProduct.setProductDelegate(beoRemoteNotificationHandler);

			try {
				// The connection requests only the power management and DLNA settings device
				// profiles. The false argument is passed to the library unchanged.
				EnumSet<BCDeviceProfileTypes> types = EnumSet.of(
						BCDeviceProfileTypes.POWER_MANAGEMENT_PROFILE,
						BCDeviceProfileTypes.DLNA_SETTINGS_PROFILE);
				bcProduct.connect(false, types);
			} catch (Exception e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME, 
						"Exception while connecting to " + bcProduct.getFriendlyName());
				e.printStackTrace();
				// A connect failure removes the product through bnrException, which keeps a
				// non-EZ2 address in the list.
				bnrException(bcProduct);
			}
		}
	}

	/**
	 * The listener is always told first. The list and library cleanup then runs only when
	 * isBonjourDisappear is false or the product is an EZ2. For example, a non-EZ2 product passed
	 * with true keeps its address, so onProductUpdated still acts on it and onProductDiscovered
	 * ignores it. The same product passed with false is forgotten fully.
	 */
	private void removeProduct(BCProduct bcProduct, boolean isBonjourDisappear) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : removeProduct "
						+ bcProduct.getFriendlyName());
		if (bnrDiscoveryListener != null) {
			bnrDiscoveryListener.onProductDisappeared(
					createProductFromBCProduct(bcProduct), isBonjourDisappear);
		}
		if (!isBonjourDisappear || isEZ2(bcProduct.getType())) {
			listProductId.remove(bcProduct.getActiveMacAddress());
			BCMultiroomClientController.getInstance().deleteProduct(bcProduct);
		}

	}

	/**
	 * Create a new product object with BCProduct
	 * 
	 * @param bcProduct
	 * @return
	 */
	private IProduct createProductWithBCProduct(BCProduct bcProduct) {

		// Uses the same type mapping as the other two builders, but checks the predicates in a
		// slightly different order. Because each predicate matches one distinct constant, the
		// order does not change the result.
		IProduct product = new Product();
		product.setProductId(bcProduct.getActiveMacAddress());
		if (isEZ2(bcProduct.getType())) {
			product.setType(ProductType.BNR_EZ2MKI);
		} else if (isSoundHeart(bcProduct.getType())) {
			product.setType(ProductType.BNR_SH);
		} else if (isEZ2MkII(bcProduct.getType())) {
			product.setType(ProductType.BNR_EZ2MKII);
		} else if (isA9(bcProduct.getType())) {
			product.setType(ProductType.BNR_A9);
		} else if (isA6(bcProduct.getType())) {
			product.setType(ProductType.BEOPLAY_A6);
		} else if (isSoundLink(bcProduct.getType())) {
			product.setType(ProductType.SOUND_LINK);
		} else {
			switch (bcProduct.getType()) {
			case BCProductTypeBeoLinkConverterNlMl:
				product.setType(ProductType.BEOLINK_CONVERTER_NL_ML);
				break;
			case BCProductTypeBeoLinkGateway:
				product.setType(ProductType.BEOLINK_GATEWAY);
				break;
			case BCProductTypeBeoPlayV1:
				product.setType(ProductType.BEOPLAY_V1);
				break;
			case BCProductTypeBeoPlayA6:
				product.setType(ProductType.BEOPLAY_A6);
				break;
			case BCProductTypeBeoVisionAvant:
				product.setType(ProductType.BEOVISION_AVANT);
				break;
			case BCProductTypeBeoVision11:
				product.setType(ProductType.BEOVISION_11);
				break;
			case BCProductTypeBeoSystem4:
				product.setType(ProductType.BEOSYSTEM_4);
				break;
			default:
				break;
			}
		}
		// A product not yet seen live on the network is marked as cached. This flag matches the
		// one onProductDiscovered uses to delay EZ2 announcements.
		product.setCached(!bcProduct.isDiscovered());

		return product;
	}

	/**
	 * Create renderer object with BCProduct
	 * 
	 * @param bcProduct
	 * @return
	 */
	private IRenderer createRendererObjectWithBCProduct(BCProduct bcProduct) {

		// The renderer receives the controllers and the BCProduct, and it is keyed by the active
		// MAC address. Its id and MAC are both set to that address.
		IRenderer renderer = new BNRRenderer(context, dlnaController,
				bcProduct, bnrController, bcProduct.getActiveMacAddress(),
				productController);

		renderer.setRendererID(bcProduct.getActiveMacAddress());
		renderer.setMacAddress(bcProduct.getActiveMacAddress());
		renderer.setName(bcProduct.getFriendlyName());

		if (isSoundHeart(bcProduct.getType())) {

			renderer.setRendererType(ProductType.BNR_SH);
		} else if (isEZ2(bcProduct.getType())) {
			renderer.setRendererType(ProductType.BNR_EZ2MKI);
		} else if (isEZ2MkII(bcProduct.getType())) {
			renderer.setRendererType(ProductType.BNR_EZ2MKII);
		} else if (isA9(bcProduct.getType())) {
			renderer.setRendererType(ProductType.BNR_A9);
		} else if (isA6(bcProduct.getType())) {
			renderer.setRendererType(ProductType.BEOPLAY_A6);
		} else if (isSoundLink(bcProduct.getType())) {
			renderer.setRendererType(ProductType.SOUND_LINK);
		} else {
			switch (bcProduct.getType()) {
			case BCProductTypeBeoLinkConverterNlMl:
				renderer.setRendererType(ProductType.BEOLINK_CONVERTER_NL_ML);
				break;
			case BCProductTypeBeoLinkGateway:
				renderer.setRendererType(ProductType.BEOLINK_GATEWAY);
				break;
			case BCProductTypeBeoPlayV1:
				renderer.setRendererType(ProductType.BEOPLAY_V1);
				break;
			case BCProductTypeBeoPlayA6:
				renderer.setRendererType(ProductType.BEOPLAY_A6);
				break;
			case BCProductTypeBeoVisionAvant:
				renderer.setRendererType(ProductType.BEOVISION_AVANT);
				break;
			case BCProductTypeBeoVision11:
				renderer.setRendererType(ProductType.BEOVISION_11);
				break;
			case BCProductTypeBeoSystem4:
				renderer.setRendererType(ProductType.BEOSYSTEM_4);
				break;
			default:
				break;
			}
		}

		// The icon comes from whatever renderer type was just set. For types outside the mapping,
		// the renderer keeps the default that BNRRenderer itself assigns.
		renderer.setRendererImage(renderer.getRendererType().getInactiveIcon(
				context));

		// Only SoundHeart, A9, EZ2 MkII, A6 and SoundLink products get a play queue. EZ2 MkI and
		// the switch-mapped types get none, while every type gets a favorite handler.
		if (isSoundHeart(bcProduct.getType()) || isA9(bcProduct.getType())
				|| isEZ2MkII(bcProduct.getType()) || isA6(bcProduct.getType())
				|| isSoundLink(bcProduct.getType())) {
			IPlayQueue bnrPlayQueue = new BNRMusicPlayqueue(
					dlnaController, bcProduct, productController);
			renderer.setPlayQueue(bnrPlayQueue); // Play queue services
		}

		IFavorite bnrFavorite = new BNRFavorite(bnrController);
		renderer.setFavorite(bnrFavorite);
		return renderer;
	}

	/**
	 * Collects the product's sources and reports them to the listener. Source display names are
	 * cached on the renderer, and the blocking fetch runs only when no map is stored yet.
	 * getBNRSourceNameList never returns null, so even an empty result is stored.
	 */
	private void getSourcesForProduct(BCProduct bcProduct) {

		IProduct product = productController.getProductFromId(bcProduct
				.getActiveMacAddress());
		HashMap<String, String> sourceMap = null;
		if (product != null) {
			// The stored renderer is cast to BNRRenderer, which holds because
			// createRendererObjectWithBCProduct is the only renderer builder here.
			BNRRenderer renderer = (BNRRenderer) product.getRenderer();
			if (renderer != null) {
				sourceMap = renderer.getListBNRSourceName();
				if (sourceMap == null) {
					sourceMap = getBNRSourceNameList(bcProduct);
					renderer.setListBNRSourceName(sourceMap);
				}
			}
		}

		HashMap<BCSource, HashMap<String, Object>> sourceProfileMap = null;
		if (bcProduct.getContentDispatch() != null) {
			sourceProfileMap = bcProduct.getContentDispatch()
					.getSourceProfiles();
		}

		if (sourceProfileMap != null) {

			Iterator<Map.Entry<BCSource, HashMap<String, Object>>> iterator = sourceProfileMap
					.entrySet().iterator();
			// Profiles are keyed by the class names of the library's profile types, so the lookups
			// use those same names.
			String dlnaProfile = BCContentDlnaProfile.class.getName();
			String netRadioProfile = BCContentNetRadioProfile.class.getName();

			while (iterator.hasNext()) {

				Map.Entry<BCSource, HashMap<String, Object>> entry = iterator
						.next();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,
						"getSourcesForProduct " + entry.getValue());
				// When a source offers both profiles, the net radio profile wins because of the
				// else-if. The net radio profile goes to the listener as a raw profile, and no
				// source object is built for it.
				if (entry.getValue().containsKey(netRadioProfile)) {
					BCContentNetRadioProfile netRadioContentProfile = (BCContentNetRadioProfile) entry
							.getValue().get(netRadioProfile);
					bnrDiscoveryListener.onNetRadioProfileRecieved(
							bcProduct.getActiveMacAddress(),
							netRadioContentProfile);

				} else if (entry.getValue().containsKey(dlnaProfile)) {

					// Only DLNA-capable sources become ISource objects, named by
					// createSourceWithBCProduct.
					ISource bnrSource = createSourceWithBCProduct(bcProduct,
							entry.getKey(),
							(BCContentDlnaProfile) entry.getValue().get(dlnaProfile), sourceMap);
					if (bnrDiscoveryListener != null) {
						bnrDiscoveryListener.onSourceAddedForProduct(
								bcProduct.getActiveMacAddress(), bnrSource);
					}
				}
			}

		}
	}

	/**
	 * @param bcProduct
	 * @param bcSource
	 * @param dlnaProfile
	 * @param sourceMap
	 * @return
	 */
	private ISource createSourceWithBCProduct(BCProduct bcProduct,
			BCSource bcSource, BCContentDlnaProfile dlnaProfile,
			HashMap<String, String> sourceMap) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : ProductId " + bcProduct.getActiveMacAddress()
						+ " Source name : " + bcSource.getFriendlyName());

		ISource bnrSource = new BNRSource(dlnaProfile, context);
		String srcName = getSourceNameForSourceId(sourceMap,
				bcSource.getFriendlyName());

		// When the lookup finds nothing, including when the map is null, the name falls back to
		// "Music".
		if (srcName == null) {
			srcName = "Music";
		}
		bnrSource.setName(srcName);
		// The source id joins the MAC address and the name without a separator. For example, a
		// source named Music on a product whose MAC ends in 55 gets an id ending in "55Music".
		bnrSource.setSourceId(bcProduct.getActiveMacAddress() + srcName);
		((BNRSource) bnrSource).setBCSource(bcSource);
		return bnrSource;
	}

	/**
	 * Get the Source name
	 * 
	 * @param bcProduct
	 * @return
	 */
	private HashMap<String, String> getBNRSourceNameList(
			final BCProduct bcProduct) {

		// Turns the asynchronous zone-sources call into a blocking one. The calling thread's own
		// object is used as the monitor, and a one-element array records whether the callback has
		// fired.
		final Thread currentThread = Thread.currentThread();
		final HashMap<String, String> sourceMap = new HashMap<String, String>();
		final boolean[] isNotified = new boolean[1];
		// With a null product or a null control dispatch, the method returns the empty map without
		// waiting.
		if (bcProduct != null) {

			BCControlDispatch controlDispatch = bcProduct.getControlDispatch();
			if (controlDispatch != null) {

				controlDispatch
						.zoneSourcesWithCompletionBlock(new BCCompletionBlock() {

							@Override
							public void onCompletionBlockWithBCSource(
									ArrayList<BCSource> listBCSource,
									BCCustomError BCSmartLinkError) {
								// A null or empty list leaves the map empty, but the waiting
								// thread is still released.
								if ((listBCSource != null)
										&& (!listBCSource.isEmpty())) {
									JLogger.debug(PACKAGE_NAME,
											CLASS_NAME,
											"BNRDiscovery : getBNRSourceNameList= "
													+ listBCSource.size());

									Iterator<BCSource> iterator = listBCSource
											.iterator();
									while (iterator.hasNext()) {
										BCSource source = iterator.next();
										sourceMap.put(
												source.getIdentifier(),
												source.getFriendlyName());
									}
								}

								// The notification runs on every callback path, so the waiter
								// never has to sit out the full 5000 ms after a reply.
								notifyThread(currentThread, isNotified);
							}

						});
				// If the callback runs before this wait starts, isNotified records it and the
				// wait returns at once with the already-filled map.
				waitOnThread(currentThread, isNotified);
			}

		}
		return sourceMap;
	}

	private String getSourceNameForSourceId(HashMap<String, String> sourceMap,
			String sourceString) {
		String sourceName = null;
		// Returns null when either argument is null or the key is absent. The caller treats that
		// as the "Music" fallback.
		if ((sourceMap != null) && (sourceString != null)) {

			if (sourceMap.containsKey(sourceString)) {
				sourceName = sourceMap.get(sourceString);
			}
		}
		return sourceName;
	}

	/**
	 * Waits on the thread object's own monitor, with a timeout of 5000 ms, unless notifyThread has
	 * already run. An interrupt ends the wait early and is only logged.
	 */
	private void waitOnThread(Thread currentThread, boolean[] isNotified) {
		try {
			synchronized (currentThread) {
				if (!isNotified[0]) {
					currentThread.wait(5000L);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void notifyThread(Thread currentThread, boolean[] isNotified) {
		synchronized (currentThread) {
			// The flag is set under the same monitor before notify. A waiter that has not yet
			// entered wait sees the flag and skips waiting, so an early callback is not lost.
			isNotified[0] = true;
			currentThread.notify();
		}
	}

	public void disconnectProduct(Object bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : disconnectOtherProducts");

		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : disConnectOtherProducts");
		try {
			if (bcProduct instanceof BCProduct) {
				BCProduct product = (BCProduct) bcProduct;

				// The address is removed whether or not the product is connected. Disconnect and
				// destroy run only for a connected product, and a disconnected one is left as it
				// is.
				listProductId.remove(product.getActiveMacAddress());
				if (product.isConnected()) {
					product.disconnect();
					product.destroy();
				}

			}
		} catch (Exception e) {
			JLogger.error(PACKAGE_NAME, CLASS_NAME,
					"Exception in disconnectAllBCProducts :");
			e.printStackTrace();
		}
	}

	/**
	 * Handles later library updates on a named thread. Only products whose address is in the list,
	 * or EZ2 products, are handled, and only once the product is discovered live.
	 */
	@Override
	public void onProductUpdated(final BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"BNRDiscovery : productUpdated callback recieved " + bcProduct);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (bcProduct != null) {
						BCProductType productType = bcProduct.getType();
						if (listProductId.contains(bcProduct
								.getActiveMacAddress())
								|| isEZ2(productType)) {

							JLogger.debug(PACKAGE_NAME, CLASS_NAME,
									"BNRDiscovery : productUpdated "
											+ bcProduct.getFriendlyName()
											+ bcProduct.getActiveMacAddress()
											+ bcProduct.getTypeNumber());

							// Cached updates are ignored here. Cached products are connected only
							// through the single-product timer or when they first become live.
							if (bcProduct.isDiscovered()) {

								// The product is connected before the listener is told, on its own
								// thread, so the announcement does not wait for connection.
								connectProduct(bcProduct);
								// This is where an EZ2 product held back in onProductDiscovered
								// gets recorded and announced. The contains check keeps a repeat
								// update from adding the address twice, although the product is
								// announced as added on each discovered update.
								if (isEZ2(productType)) {

									if (!listProductId.contains(bcProduct
											.getActiveMacAddress())) {
										listProductId.add(bcProduct
												.getActiveMacAddress());
									}
									if (bnrDiscoveryListener != null) {
										bnrDiscoveryListener
												.onProductAdded(createRendererProduct(bcProduct));
									}

								} else {
									// For other types, the update is only forwarded, because the
									// product was already announced when it was first discovered.
									if (bnrDiscoveryListener != null) {
										bnrDiscoveryListener
												.onProductUpdated(bcProduct);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME,
							"Exception in onProductUpdated "+ e.toString());
					// An exception while handling the update removes the product through
					// bnrException.
					bnrException(bcProduct);
				}
			}
		}, "ProductUpdateThread").start();

	}

}
