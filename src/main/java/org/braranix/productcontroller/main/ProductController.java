package org.braranix.productcontroller.main;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.beonetremoteclient.product.dispatches.BCControlDispatch;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.types.BCPlayState;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.bnrcontroller.ISmartNowPlayingListener;
import org.braranix.bnrcontroller.SmartNowPlayData;
import org.braranix.deezerlibrary.controller.IDeezerController;
import org.braranix.dlna.controller.IDLNAController;
import org.braranix.localmusiclibrary.controller.IMusicController;
import org.braranix.netradio.controller.INetRadioController;
import org.braranix.productcontroller.R;
import org.braranix.productcontroller.discovery.BNRDiscovery;
import org.braranix.productcontroller.discovery.DLNADiscovery;
import org.braranix.productcontroller.discovery.IDiscoveryListener;
import org.braranix.productcontroller.playqueue.BNRMusicPlayqueue;
import org.braranix.productcontroller.playqueue.IPlayQueue;
import org.braranix.productcontroller.product.IPlaySourceListener;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.product.Product;
import org.braranix.productcontroller.product.ProductPlaybackState;
import org.braranix.productcontroller.product.ProductType;
import org.braranix.productcontroller.renderer.BNRRenderer;
import org.braranix.productcontroller.renderer.IProductVolumeListener;
import org.braranix.productcontroller.renderer.IRenderer;
import org.braranix.productcontroller.renderer.LocalRenderer;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.LineInSource;
import org.braranix.productcontroller.source.MusicSource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.productcontroller.source.RemoteSource;
import org.braranix.productcontroller.source.StaticSource;
import org.braranix.utilities.Constants;
import org.braranix.utilities.CustomException;

/**
 * One object serves several roles. It is the discovery listener for both discovery classes, the
 * smart now-playing listener of the BNR controller, and the play-source and volume listener
 * registered on Product and BNRRenderer. All of these callbacks read and write the same product
 * list and selection fields, which can be reached from discovery, timer and worker threads.
 */
public class ProductController implements IProductController, IDiscoveryListener, Constants,ISmartNowPlayingListener,IPlaySourceListener,IProductVolumeListener {
	private static final String CLASS_NAME = "ProductController";
	private static final String PACKAGE_NAME = "org.braranix.productcontroller.main";

	private IProductListener productListener;
	private SmartNowPlayData smartNowPlayData;
	/**
	 * Replaced by a CopyOnWriteArrayList in setDefaults. Loops over it therefore work on a
	 * snapshot and do not throw ConcurrentModificationException while callbacks add or remove
	 * products. Ids of discovered products are compared against MAC addresses reported by the BNR
	 * controller.
	 */
	private List<IProduct> arrayListProducts = null;
	/**
	 * Renderers of DLNA_DMR products, kept apart from arrayListProducts. An EZ2MKI product with no
	 * DMR object borrows one from the entry whose MAC address matches its product id, in
	 * setCurrentProductForProductId, addProductIntoList, connectToProduct and onProductAdded.
	 */
	private List<IRenderer> listDMRProduct;
	private IProduct selectedProduct = null;
	private DLNADiscovery dlnaDiscovery = null;
	private BNRDiscovery bnrDiscovery = null;
	private Context context = null;

	private IProductSourceListener productSourceListener = null;
	private IProductRendererListener productRendererListener = null;
	private IDLNAController dlnaController = null;
	private List<IRenderer> listRenderers = null;
	private IBNRController bnrController = null;
	/**
	 * Guards against starting a discovery twice. The BNR flag is cleared by stopBNRDiscovery. No
	 * method in this class clears the DLNA flag, so later calls to startDiscovery or
	 * reStartDiscovery do not start DLNA discovery again.
	 */
	private boolean isDLNADiscoveryStarted;
	private boolean isBNRDiscoveryStarted;

	/**
	 * Once true, checkForNowPlaying no longer auto-selects a playing product, and
	 * setCurrentProductForProductId only reports a connection when called for smart now-play. It
	 * is set by checkForNowPlaying or by the 30000 ms timer in onProductConnected, and cleared
	 * only by reStartDiscovery.
	 */
	private boolean isRendererSetViaSmartNowPlay =false ;
	private IProductControllerListener productControllerListener;

	/**
	 * Add-only list filled by setCurrentPlaybackStateListener. Every entry is told about each
	 * mapped play state in setCurrentPlaybackState.
	 */
	private  ArrayList<IProductCurrentPlaybackStateListener> currentPlaybackStateListeners=new ArrayList<IProductCurrentPlaybackStateListener>();
	
	/**
	 * isUserInteraction is read and written only under lockIsUserInteraction. isCalledDisconnected
	 * is set after the first automatic connection report in setCurrentProductForProductId, which
	 * blocks later non-smart reports. It is cleared again by connectToProduct and
	 * reStartDiscovery.
	 */
	private boolean isUserInteraction = false, isCalledDisconnected;
	/**
	 * The timer and its task are created and cleared together under lockOnProductDisappeared. Both
	 * being null means no discovery restart is pending, and that is the only state in which
	 * onProductDisappeared schedules a new one.
	 */
	private Timer timerToRestartDiscovery;
	private TimerTaskToRestartDiscovery timerTaskToRestartDiscovery;
	/**
	 * Gates the onRendererConnected call in onProductConnected. It starts as true and is changed
	 * only through setIsRendererFragmentLoaded.
	 */
	private boolean isRendererFragmentLoaded =true;
	/**
	 * lockOnProductDisappeared is created here. The other two locks are created in each
	 * constructor before any listener registration, so callbacks never find them null.
	 */
	private Object lockOnProductDisappeared = new Object(),lockIsUserInteraction,lockProductListener;
	private static final String TAG = "SMART_PLAY_TAG";
	/**
	 * Created at most once, by the first onProductConnected that sees it null while auto-selection
	 * is still open. Nothing here sets it back to null, so later connections start no new window.
	 */
	Timer timer_nowPlaying = null;
	private IDeezerController deezerController;
	/**
	 * Constructor with a MusicController
	 * 
	 * @param musicController
	 *            : reference to a MusicController
	 */
	public ProductController(IMusicController musicController, Context context, IDLNAController dlnaController, IBNRController bnrController, INetRadioController netRadioController, IDeezerController deezerController) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController");
		lockIsUserInteraction = new Object();
		lockProductListener = new Object();
		this.context = context;
		this.dlnaController = dlnaController;
		this.bnrController = bnrController;
		this.deezerController = deezerController;
		// Registration needs a non-null bnrController, and it happens before setDefaults. A
		// now-playing callback arriving this early would find the lists still unset.
		bnrController.setSmartNowPlayingListener(this);
		// Passing null makes setDefaults build the local product. createApp11Product reads the
		// context and deezerController fields, which is why they are assigned above first.
		setDefaults(musicController, netRadioController, null);
		// Both registrations are class-level calls on Product and BNRRenderer, not calls on an
		// instance.
		Product.setPlayerSourceListener(this);
		BNRRenderer.setVolumeListener(this);
		
	}

	/**
	 * Constructor with a MusicController and a Product
	 * 
	 * @param musicController : reference to a MusicController
	 * @param netRadioController : reference to a NetRadioController
	 * @param product
	 *            : reference to a Product. If null the default local product is created.
	 */
	public ProductController(IMusicController musicController, Context context, IDLNAController dlnaController, IBNRController bnrController, INetRadioController netRadioController, IDeezerController deezerController , IProduct product) {

		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController");
		lockIsUserInteraction = new Object();
		lockProductListener = new Object();
		this.context = context;
		this.dlnaController = dlnaController;
		this.bnrController = bnrController;
		this.deezerController = deezerController;

		bnrController.setSmartNowPlayingListener(this);

		// The context and deezerController fields must already be set here, because setDefaults
		// falls back to createApp11Product when product is null.
		setDefaults(musicController, netRadioController, product);
		// A supplied product becomes the selection immediately. With a null product the built
		// local product is listed, but the selection stays null.
		this.selectedProduct = product;
		Product.setPlayerSourceListener(this);
		BNRRenderer.setVolumeListener(this);
	}

	@Override
	public void startDiscovery() throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "startDiscovery");
		// initDiscovery starts BNR discovery before DLNA discovery. Each step is skipped if its
		// own started flag is already set.
		initDiscovery();
	}

	private void initDiscovery() throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "initDiscovery");
		startBNRDiscovery();
		startDLNADiscovery(context,dlnaController);
	}

	/**
	 * Start DLNA discovery
	 * 
	 * @param context
	 * @param dlnaController
	 * @throws CustomException
	 */
	private void startDLNADiscovery(Context context, IDLNAController dlnaController) throws CustomException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "startBNRDiscovery context = " + context);
		// The DLNADiscovery is built once and kept for the life of the controller. Only the first
		// start uses the context and dlnaController passed here.
		if (null == dlnaDiscovery) {
			dlnaDiscovery = new DLNADiscovery(context, dlnaController);
			dlnaDiscovery.setListener(this);
		}
		if (!isDLNADiscoveryStarted) {
			dlnaDiscovery.startDiscovery();
			isDLNADiscoveryStarted =true;
		}
	}

	/**
	 * Start BNR Discovery
	 */
	@Override
	public void startBNRDiscovery(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "startBNRDiscovery context = " + context);
		// A BNRDiscovery is built again after each stopBNRDiscovery, which nulls it. It is handed
		// the ids of the BNR products currently listed.
		if (null == bnrDiscovery) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "startBNRDiscovery bnrDiscovery == null ");
			CopyOnWriteArrayList<String> listProductId = getListOfDiscoveredProductId();
			bnrDiscovery = new BNRDiscovery(context, dlnaController, bnrController, this, listProductId);
			bnrDiscovery.setListener(this);
			
		}

		if (!isBNRDiscoveryStarted) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "!isBNRDiscoveryStarted");
			// The flag is set before startDiscovery runs, so a call that re-enters this method
			// during start does not start discovery a second time.
			isBNRDiscoveryStarted =true;
			bnrDiscovery.startDiscovery();
			
		}
	}

	/*
	 * Returns list of already discovered Product Id
	 */
	private CopyOnWriteArrayList<String> getListOfDiscoveredProductId() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getListOfDiscoveredProductId");
		CopyOnWriteArrayList<String> listProductId = new CopyOnWriteArrayList<String>();
		// A null or empty list yields an empty result. Null entries are skipped, and only types
		// for which isBnr is true, or BNR_EZ2MKI, contribute their ids.
		if (null != arrayListProducts && !arrayListProducts.isEmpty()) {
			for (IProduct product : arrayListProducts) {
				if (null != product) {
					if (product.getType().isBnr() || product.getType() == ProductType.BNR_EZ2MKI) {
						listProductId.add(product.getProductId());
					}
				}
			}
		}
		return listProductId;
	}

	/**
	 * Set all the values to default when constructor is
	 * called.
	 */
	private void setDefaults(IMusicController musicController, INetRadioController netRadioController, IProduct product) {
		// The assert is checked only when JVM assertions are enabled. Otherwise a null
		// musicController passes through into MusicSource.
		assert (musicController != null);

		// Each constructor gets fresh thread-tolerant lists. The local product is then added as
		// the first entry, and clearDevices relies on that when it keeps index 0.
		arrayListProducts = new CopyOnWriteArrayList<IProduct>();
		listDMRProduct = new CopyOnWriteArrayList<IRenderer>();
		listRenderers = new CopyOnWriteArrayList<IRenderer>();
		addLocalProductIntoList(product == null ? createApp11Product(musicController, netRadioController,context) : product);
	}

	@Override
	public void setProductSourceListener(IProductSourceListener productSourceListener) {
		this.productSourceListener = productSourceListener;
	}

	@Override
	public void setProductListener(IProductListener listener) {
		// The same lock is held while onProductAdded and onProductConnected notify the listener,
		// so replacing it never overlaps a notification.
		synchronized(lockProductListener){
			this.productListener = listener;
		}
	}

	@Override
	public void setProductRendererListener(IProductRendererListener productRendererListener) {
		this.productRendererListener = productRendererListener;

	}

	/**
	 * The local product is built from the injected controllers. Its source names come from string
	 * resources.
	 */
	private IProduct createApp11Product(IMusicController musicController, INetRadioController netRadioController,Context context) {
		String mobileLibrary = null,netRadio=null;
		// With a null context both names stay null. Java string concatenation then yields source
		// ids ending in the text null, and the names themselves are null.
		if(context!=null)
		{
			mobileLibrary=context.getResources().getString(R.string.MOBILE_LIBRARY);
			netRadio=context.getResources().getString(R.string.NETRADIO_SOURCE_NAME);
		}
		IProduct productApp11 = new Product();
		// The id must equal the renderer id set below. Selection by id, through
		// getProductForSelectedRenderer, matches it exactly.
		productApp11.setProductId("App11");
		productApp11.setType(ProductType.Local);

		ISource sourceMusic = new MusicSource(musicController,context);
		sourceMusic.setSourceId("App11"+mobileLibrary);
		sourceMusic.setName(mobileLibrary);
		productApp11.addSource(sourceMusic);

		ISource sourceNetRadio = new NetRadioSource(netRadioController);
		sourceNetRadio.setSourceId("App11"+netRadio);
		sourceNetRadio.setName(netRadio);
		productApp11.addSource(sourceNetRadio);

		// This fixed id and name are also used when getBrowsableProductsForSelectedRenderer adds a
		// DeezerSource of its own.
		ISource deezerSource = new DeezerSource(deezerController,context);
		deezerSource.setSourceId("Deezer");
		deezerSource.setName("Deezer");
		productApp11.addSource(deezerSource);

		// The phone's own renderer (with its play queue) is attached to the product; the product
		// is still flagged as a source and not as a renderer.
		IRenderer rendererLocal = new LocalRenderer(context,"App11");
		rendererLocal.setRendererID("App11");
		rendererLocal.setRendererType(ProductType.Local);
		rendererLocal.setName("Phone device");
		rendererLocal.setRendererImage(ProductType.Local.getInactiveIcon(context));
		productApp11.setRenderer(rendererLocal);
		productApp11.setSource(true);
		productApp11.setRenderer(false);
		return productApp11;
	}

	@Override
	public void stopDiscovery() {
		// Only BNR discovery is stopped. DLNA discovery and its started flag are left as they are.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : stopDiscovery");
		stopBNRDiscovery();
	}

	@Override
	public void dispose() {
		// BC objects of BNR renderers are handed to bnrDiscovery for disposal, but only while a
		// discovery exists. Afterwards every entry, the local product included, is removed.
		if (arrayListProducts != null && arrayListProducts.size() > 0) {
			for (IProduct currentProduct : arrayListProducts) {
				IRenderer renderer = null;
				if (currentProduct != null) {
					renderer = currentProduct.getRenderer();
					if (renderer instanceof BNRRenderer) {
						Object bcObject = ((BNRRenderer) renderer).getBCObject();
						if (bnrDiscovery != null) {
							bnrDiscovery.disposeBcObject(bcObject);
						}
					}
				}
			}
			arrayListProducts.clear();
		}
	}

	@Override
	public void clearDevices() {
		// The selection is cleared even when the list is empty. BNR devices are disconnected
		// through bnrDiscovery, and then only the first entry is kept.
		selectedProduct=null;
		if (arrayListProducts != null && arrayListProducts.size() > 0) {
			// The entry at index 0 is saved before clearing. From construction it is the local
			// product, unless dispose has emptied the list since.
			IProduct product = arrayListProducts.get(0);
			for (IProduct currentProduct : arrayListProducts) {
				IRenderer renderer = null;
				if (currentProduct != null) {
					renderer = currentProduct.getRenderer();
					if (renderer instanceof BNRRenderer) {
						Object bcObject = ((BNRRenderer) renderer).getBCObject();
						if (bnrDiscovery != null) {
							bnrDiscovery.disconnectProduct(bcObject);
						}
					}
				}
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "clear devices DONE!!!");
			arrayListProducts.clear();
			arrayListProducts.add(product);
		}
	}

	/**
	 * Stops discovery of BNR devices
	 */
	@Override
	public void stopBNRDiscovery() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "stopBNRDiscovery");
		// Does nothing if no discovery was created. Cancelling the pending restart timer keeps a
		// stopped discovery from being restarted by it. Dropping the object makes the next start
		// build a new one, seeded with the current ids.
		if (null != bnrDiscovery) {
			isBNRDiscoveryStarted=false;
			if(timerToRestartDiscovery!=null)
			{
				timerToRestartDiscovery.cancel();
				timerToRestartDiscovery=null;
				timerTaskToRestartDiscovery=null;
			}
			bnrDiscovery.stopDiscovery();
			bnrDiscovery = null;
		}
	}

	@Override
	public List<IProduct> getBrowsableProducts() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getBrowsableProducts");
		List<IProduct> listBrowsableProduct = new ArrayList<IProduct>();
		// Products are returned in list order, filtered by their source flag. The local product is
		// flagged as a source in createApp11Product, so it is included.
		for (IProduct product : arrayListProducts) {
			if (product.hasSource()) {
				listBrowsableProduct.add(product);
			}
		}
		return listBrowsableProduct;
	}

	/*
	 * Returns the list of browsable sources and checks if Deezer source is 
	 * already added to list or not So Deezer source will be added into source-
	 * list only if it is not already added.
	 */
	@Override
	public List<ISource> getBrowsableProductsForSelectedRenderer() {
		// The source list depends on the selected product's type. For example, a selected BNR_A9
		// gives every source of Local and DLNA_DMS products, then a DeezerSource unless one of
		// type DEEZER is already present, then the selection's line-in source if the list has
		// none, then Standby and Guide. With nothing selected an empty list is returned.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getBrowsableProductsForSelectedRenderer");
		ArrayList<ISource> listBrowsableSources = new ArrayList<ISource>();
		if (selectedProduct != null) {
			ProductType productType = selectedProduct.getType();
			switch (productType) {
			case Local:
				listBrowsableSources = getBrowsableSourcesForLocalRenderer();
				break;

			case BNR_SH:
				listBrowsableSources = getBrowsableSourcesForBNR();

				break;

			case BNR_EZ2MKI:
			case DLNA_DMR:
				listBrowsableSources = getBrowsableSourcesForDMR();

				break;

			case BNR_A9:
			case SOUND_LINK:
			case BEOPLAY_A6:
			case BNR_EZ2MKII:
				listBrowsableSources = getBrowsableSourcesForA9();
				break;
			default:
				break;
			}
			// Presence is detected by the DEEZER source type rather than by class. When none is
			// found and the selection is not BNR_EZ2MKI, a new DeezerSource is built on every
			// call.
			boolean deezerSourceAdded = false; 
			for (ISource source : listBrowsableSources) {
				if (source != null) {
					if(source.getSourceType() != null){
						if(source.getSourceType().equals(ISource.SourceType.DEEZER)){
							deezerSourceAdded = true;
							break;
						}
					}
				}
			}
			if(deezerSourceAdded == false && !selectedProduct.getType().equals(ProductType.BNR_EZ2MKI)){
				ISource deezerSource = new DeezerSource(deezerController,context);
				deezerSource.setSourceId("Deezer");
				deezerSource.setName("Deezer");
				listBrowsableSources.add(deezerSource);
			}
			// Only the selected product's LineInSource is added, and only when the list holds no
			// LineInSource yet.
			ISource lineInSource = getLineInSourceOfCurrentProduct();
			if (lineInSource != null) {
				if (!isContainLineIn(listBrowsableSources)) {
					listBrowsableSources.add(lineInSource);
				}
			}
			// The static entries always come last.
			addStaticSources(listBrowsableSources, productType);
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getBrowsableProductsForSelectedRenderer " + listBrowsableSources);
		return listBrowsableSources;
	}

	/**
	 * For the A9 family of renderer types, every source of Local and DLNA_DMS products is listed
	 * unfiltered.
	 */
	private ArrayList<ISource> getBrowsableSourcesForA9() {
		ArrayList<ISource> listBrowsableSource = new ArrayList<ISource>();
		for (IProduct product : arrayListProducts) {
			switch (product.getType()) {

			case Local:
			case DLNA_DMS:
				if (product.hasSource()) {
					List<ISource> listSource = product.getSources();
					for (ISource source : listSource) {
						listBrowsableSource.add(source);
					}
				}
				break;
			default:
				break;
			}
		}
		return listBrowsableSource;
	}

	/**
	 * New StaticSource objects are built on each call. BNR_EZ2MKI gets no Standby entry, and every
	 * type gets Guide. The Standby name is read from resources, so context must be non-null.
	 */
	private void addStaticSources(ArrayList<ISource> listBrowsableSources, ProductType productType) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getBrowsableProductsForSelectedRenderer : addStaticSources : productType " + productType);
		ISource standBySource;
		if (productType != ProductType.BNR_EZ2MKI) {
			standBySource = new StaticSource();

			standBySource.setSourceId("Standy_Id");
			standBySource.setName(context.getResources().getString(R.string.STANDBY_SOURCE_NAME));
			listBrowsableSources.add(standBySource);
		}

		standBySource = new StaticSource();

		standBySource.setSourceId("Guide_Id");
		standBySource.setName("Guide");

		listBrowsableSources.add(standBySource);
	}

	private boolean isContainLineIn(List<ISource> listSource) {
		boolean result = false;
		for (ISource source : listSource) {
			if (source instanceof LineInSource) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the first LineInSource of the selected product, or null when nothing is selected or
	 * it has none.
	 */
	private ISource getLineInSourceOfCurrentProduct() {
		ISource lineInSource = null;
		if (selectedProduct != null) {
			List<ISource> listSources = selectedProduct.getSources();
			for (ISource source : listSources) {
				if (source instanceof LineInSource) {
					lineInSource = source;
					break;
				}
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getLineInSourceOfCurrentProduct " + lineInSource);
		return lineInSource;
	}

	/**
	 * For a BNR_SH renderer, Local products contribute all their sources. A BNR_SH product
	 * contributes only when it is the selected product, the source is not line-in, no BNRSource is
	 * in the list yet, and the product is harvested.
	 */
	private ArrayList<ISource> getBrowsableSourcesForBNR() {

		ArrayList<ISource> listBrowsableSource = new ArrayList<ISource>();
		for (IProduct product : arrayListProducts) {
			switch (product.getType()) {
			case Local:
			case BNR_SH:
				if (product.hasSource()) {
					List<ISource> listSource = product.getSources();
					for (ISource source : listSource) {
						if (product.getType() == ProductType.Local) {
							listBrowsableSource.add(source);
						} else if ((product.getType() == ProductType.BNR_SH) && isCurrentProduct(product.getProductId()) && !(source instanceof LineInSource)) {
							// The check looks for a BNRSource anywhere in the list built so far,
							// including entries from Local products listed earlier.
							if (!isBNRSourceAvailable(listBrowsableSource)) {
								if(product.isHarvested())
								{
									listBrowsableSource.add(source);
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
		return listBrowsableSource;
	}

	private boolean isBNRSourceAvailable(ArrayList<ISource> listBrowsableSource) {
		boolean isAvailable = false;
		for (ISource source : listBrowsableSource) {
			if (source instanceof BNRSource) {
				isAvailable = true;
				break;
			}
		}
		return isAvailable;
	}

	/**
	 * For the local renderer, sources of Local and DLNA_DMS products are listed except
	 * NetRadioSource and DeezerSource instances.
	 */
	private ArrayList<ISource> getBrowsableSourcesForLocalRenderer() {
		ArrayList<ISource> listBrowsableSource = new ArrayList<ISource>();
		for (IProduct product : arrayListProducts) {
			switch (product.getType()) {
			case Local:
			case DLNA_DMS:
				if (product.hasSource()) {
					List<ISource> listSource = product.getSources();
					for (ISource source : listSource) {
						if(source instanceof NetRadioSource || source  instanceof DeezerSource){}
						else{
							listBrowsableSource.add(source);
						}
					}
				}
				break;
			default:
				break;
			}
		}
		return listBrowsableSource;
	}

	/**
	 * For DLNA renderers and BNR_EZ2MKI, only DeezerSource instances are left out.
	 */
	private ArrayList<ISource> getBrowsableSourcesForDMR() {
		ArrayList<ISource> listBrowsableSource = new ArrayList<ISource>();
		for (IProduct product : arrayListProducts) {
			switch (product.getType()) {
			case Local:
			case DLNA_DMS:
				if (product.hasSource()) {
					List<ISource> listSource = product.getSources();
					for (ISource source : listSource) {
						if(source instanceof DeezerSource)
						{}
						else
						{
							listBrowsableSource.add(source);
						}
					}
				}
				break;
			default:
				break;
			}
		}
		return listBrowsableSource;
	}

	@Override
	public List<IProduct> getRendererProducts() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getRendererProducts");
		ArrayList<IProduct> listRendererProducts = new ArrayList<IProduct>();
		for (IProduct product : arrayListProducts) {
			// Inclusion depends only on each product's renderer flag, not on whether it is
			// connected.
			if (product.hasRenderer()) {
				listRendererProducts.add(product);
			}
		}
		return listRendererProducts;
	}

	@Override
	public IProduct getSelectedProduct() {
		if(selectedProduct!=null)
		{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getSelectedRenderer "+selectedProduct.getType().toString());
		}
		return this.selectedProduct;

	}

	@Override
	public synchronized void setSelectedRenderer(String productID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "1setSelectedRenderer "+productID);
		setCurrentProductForProductId(productID,false);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "6setSelectedRenderer "+productID);
	}
	
	/**
	 * Returns false and leaves the selection unchanged when no product has exactly this id.
	 * Otherwise it selects the product and returns true. The flag tells whether the call comes
	 * from smart now-play.
	 */
	private boolean setCurrentProductForProductId(String productID,boolean isSmartNowPlaying)
	{
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "2setSelectedRenderer "+productID);
		IProduct currProduct = getProductForSelectedRenderer(productID);
		if (currProduct == null)
			return false;
		else {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "3setSelectedRenderer  "+currProduct.getType() );
		selectedProduct = currProduct;
		if (selectedProduct.getRenderer() instanceof BNRRenderer) {
			bnrController.setCurrentProduct(selectedProduct);
		}
		// An EZ2MKI product without a DMR object borrows one from listDMRProduct. The MAC is
		// compared to the product id case-sensitively here.
		if(selectedProduct.getType().equals(ProductType.BNR_EZ2MKI)){
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct EZ2 mac: "+ selectedProduct.getProductId());
			if(selectedProduct.getRenderer().getDmrObject() == null){
				for(IRenderer dmr : listDMRProduct){
					if(dmr.getMacAddress().equals(selectedProduct.getProductId())){
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct Found DMR for EZ2 ");
						selectedProduct.getRenderer().setDmrObject(dmr.getDmrObject());
						selectedProduct.getRenderer().setDlnaEnabled(true);
						break;
					}
				}
			}
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "4setSelectedRenderer "+productID);
		}
		// && binds tighter than ||. The report is sent either when nothing has blocked it yet, or
		// always for a smart now-play call. For example, with user interaction set, a smart
		// now-play call still reports. isCalledDisconnected is set even when no renderer listener
		// is registered.
		if(!getUserInteraction() && !isCalledDisconnected && !isRendererSetViaSmartNowPlay || isSmartNowPlaying)
		{
			isCalledDisconnected=true;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSmartNowPlayRecievedForRenderer getUserInteraction  "+currProduct.getType());
			if(productRendererListener!=null)
			{
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSmartNowPlayRecievedForRenderer productRendererListener!=null "+currProduct.getType());
				selectedProduct.getRenderer().setIsConnected(true);
				selectedProduct.getRenderer().setIsSmartStart(true);
				productRendererListener.onRendererConnected(selectedProduct.getRenderer(), isSmartNowPlaying);
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "5setSelectedRenderer "+productID);
		}
		return true;
	}
	
	/**
	 * Returns the first product whose id matches exactly, case included, or null if none does.
	 */
	private IProduct getProductForSelectedRenderer(String productID) {
		IProduct currentProduct = null;
		for (IProduct product : arrayListProducts) {
			if (product.getProductId().equals(productID)) {
				currentProduct = product;
				break;
			}
		}
		return currentProduct;
	}

	@Override
	public List<IProduct> getProducts() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : getProducts");
		// The live list is returned, not a copy. Callers see later changes and can change it.
		return arrayListProducts;
	}

	@Override
	public synchronized void onProductAdded(IProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductAdded type: " + product.getType().toString() + " Product Id = " + product.getProductId());
		if (product.getType() == ProductType.DLNA_DMR) {
			String macAdress = product.getRenderer().getMacAddress();
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductAdded type DLNA_DMR mac: " + macAdress);
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductAdded product ID " + product.getProductId());
			if (macAdress != null) {
				IRenderer renderer = product.getRenderer();
				// The duplicate check uses the renderer's equals. A renderer already tracked is
				// neither lent out again nor reported as connected.
				if (!listDMRProduct.contains(renderer)) {
					listDMRProduct.add(renderer);				
				for (IProduct dmrProduct : arrayListProducts) {
					if (dmrProduct.getProductId().compareToIgnoreCase(macAdress) == 0) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onProductAdded : dmrProduct : " + product.getRenderer().getMacAddress());
						dmrProduct.getRenderer().setDmrObject(renderer.getDmrObject());
						dmrProduct.getRenderer().setDlnaEnabled(true);
						// When the borrowing product is the selection, setCurrentRenderer is run
						// again. A failure is logged and the loop continues.
						if(isCurrentProduct(macAdress)){
							try {
								selectedProduct.getRenderer().setCurrentRenderer();
							} catch (CustomException e) {
								JLogger.error(PACKAGE_NAME, CLASS_NAME, "onProductAdded : setCurrentRenderer : Exception " + e.toString());
							}
						}
						if (dmrProduct.getRenderer().isConnected()) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onProductAdded : dmrProduct :  isConnected" + product.getRenderer().getMacAddress());
							if (productRendererListener != null) {
								productRendererListener.onRendererConnected(dmrProduct.getRenderer(),false);
							}
						}
						break;
					}
				}
				}
			}

		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductAdded type BNR  ");
			addProductIntoList(product);
		}
		// The listener is read under its lock, so a concurrent setProductListener cannot swap it
		// mid-call.
		synchronized (lockProductListener) {
		if (productListener != null) {
			productListener.onProductAdded(product);
		}
		}
	}

	@Override
	public void setSmartNowPlayData(SmartNowPlayData nowPlayData) {
		smartNowPlayData = nowPlayData;
	}

	@Override
	public SmartNowPlayData getSmartNowPlayData() {
		return smartNowPlayData;
	}

	/* Give user interaction from the UI
	*/

	@Override
	public void setUserInteraction(boolean isUserInteraction) {
		synchronized (lockIsUserInteraction) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setUserInteraction"+isUserInteraction);
			this.isUserInteraction = isUserInteraction;
		}
	}
	
	/**
	 * Read under the same lock that setUserInteraction writes under.
	 */
	private boolean getUserInteraction() {
		synchronized (lockIsUserInteraction) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isUserInteraction "+isUserInteraction);
			return this.isUserInteraction;
		}
	}

	/* Add product into the list and update (enable) the source and renderer based on type of product
	*/

	private void addProductIntoList(IProduct product) {
		assert (product != null);
		// Locking on the list itself serialises additions. Products equal to one already listed
		// are ignored and produce no callbacks.
		synchronized (arrayListProducts) {
			if (!arrayListProducts.contains(product)) {
				arrayListProducts.add(product);
				// call back to the UI
				if (product.hasSource()&& selectedProduct!=null) {
					switch (selectedProduct.getType()) {
					case Local:
						getSourcesForLocalRenderer(product);
						break;
					case BNR_SH:
						getSourcesForBNRRenderer(product);
						break;
					case BNR_EZ2MKI:
					case DLNA_DMR:
						getSourcesForDLNARenderer(product);
						break;
					case BNR_A9:
					case SOUND_LINK:
					case BEOPLAY_A6:
					case BNR_EZ2MKII:
						getSourcesForA9Renderer(product);
						break;
					default:
						break;
					}
				}
				if (product.hasRenderer()) {
					getRendererFromProduct(product);
					//If an EZ2 is added, attach its already discovered DMR
					if(product.getType().equals(ProductType.BNR_EZ2MKI)){
						IRenderer bnrRenderer = product.getRenderer();
						// The return ends the whole method, which is safe only because nothing
						// follows this block.
						if(bnrRenderer == null || bnrRenderer.getDmrObject() != null){
							return;
						}
						for(IRenderer dmr : listDMRProduct){
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct Found DMR for EZ2 1" + listDMRProduct);
							// The MAC addresses are compared case-sensitively here.
							if(dmr.getMacAddress().equals(bnrRenderer.getMacAddress())){
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct Found DMR for EZ2 2");
								bnrRenderer.setDmrObject(dmr.getDmrObject());
								bnrRenderer.setDlnaEnabled(true);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike getBrowsableSourcesForA9, this reports each source of a Local or DLNA_DMS product one
	 * at a time to the source listener.
	 */
	private void getSourcesForA9Renderer(IProduct product) {
		switch (product.getType()) {

		case Local:
		case DLNA_DMS:
			getSourcesFromProduct(product);

			break;
		default:
			break;
		}
	}

	/**
	 * This uses the same type rule as the local browse list, but it does not leave out
	 * NetRadioSource or DeezerSource.
	 */
	private void getSourcesForLocalRenderer(IProduct product) {
		switch (product.getType()) {

		case Local:
		case DLNA_DMS:
			getSourcesFromProduct(product);

			break;
		default:
			break;
		}
	}

	/**
	 * For a BNR_SH renderer, sources of Local and BNR_SH products are announced. The browse list's
	 * selection and harvesting conditions are not checked here.
	 */
	private void getSourcesForBNRRenderer(IProduct product) {
		switch (product.getType()) {
		case Local:
		case BNR_SH:
			getSourcesFromProduct(product);

			break;
		default:
			break;
		}
	}

	/**
	 * No DeezerSource filtering happens here, unlike getBrowsableSourcesForDMR.
	 */
	private void getSourcesForDLNARenderer(IProduct product) {
		switch (product.getType()) {
		case Local:
		case DLNA_DMS:
			getSourcesFromProduct(product);

			break;
		default:
			break;
		}
	}
	@Override
	public void onProductDisappeared(final IProduct product, boolean isBonjourDisappeared) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductDisappeared isBonjourDisappeared " + isBonjourDisappeared);
		IProduct currentProduct=null;
		if(product!=null)
		{
			if(product.getType()!=ProductType.DLNA_DMR)
			{
				currentProduct=getProductForProductId(product.getProductId());
			}
			else
			{
				currentProduct=product;
			}
			if(currentProduct==null)
			{
				return;
			}
		}
		
		synchronized(lockOnProductDisappeared){
			// A restart is scheduled only when the disappearance is not a Bonjour one, none is
			// pending, and the product's type is BNR. Repeated disappearances within the 30000 ms
			// delay reuse the single pending restart.
			if(!isBonjourDisappeared && timerToRestartDiscovery==null && timerTaskToRestartDiscovery==null){
				if(currentProduct != null && currentProduct.getType().isBnr()){
					/* Restart discovery if product is not reachable for 30 sec*/
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductDisappeared isBonjourDisappeared inside if" + isBonjourDisappeared);
					timerTaskToRestartDiscovery = new TimerTaskToRestartDiscovery();
					timerToRestartDiscovery = new Timer();
					timerToRestartDiscovery.schedule(timerTaskToRestartDiscovery, 30000);
				}
			}
		}
		if(currentProduct!=null)
		{
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onDLNAProductDisappeared " + currentProduct.getType());
			// DMRs only lose their loan to the borrowing product. Other products go through
			// removeProductFromList, which can keep them as cached.
			if(currentProduct.getType()==ProductType.DLNA_DMR)
			{
				removeFromDMRList(currentProduct.getProductId());
			}else{
				removeProductFromList(currentProduct,isBonjourDisappeared);
			}
		}
	}
	
	/**
	 * If Bnr device is not reachable for some time 
	 * restart bnr discovery
	 */
	private void restartDiscoveryOnProductUnnreachable() {
		// Stop runs before start. stopBNRDiscovery nulls the discovery, so startBNRDiscovery
		// builds a fresh one seeded with the ids still listed.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : restartDiscoveryOnProductUnnreachable");
		stopBNRDiscovery();
		startBNRDiscovery();
	}
	
	/*
	 * Resets the smart play state and restarts discovery
	 */
	@Override
	public void reStartDiscovery() {
		// Clearing the three flags lets the next PLAY report auto-select a product again.
		// Discovery is started only where its started flag is unset.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : reStartDiscovery");
		isCalledDisconnected=false;
		setUserInteraction(false);
		isRendererSetViaSmartNowPlay=false;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : reStartDiscovery"+isRendererSetViaSmartNowPlay);
		try {
			initDiscovery();
		} catch (CustomException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The renderer id must match exactly. The borrowing product, found by MAC ignoring case, loses
	 * its DMR object and DLNA flag. index counts entries before the match, so the removal hits the
	 * matched renderer. Nothing changes when there is no match.
	 */
	private void removeFromDMRList(String productId) {
			boolean isRemove =false;
			int index=0;
			for (IRenderer renderer : listDMRProduct) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : removeFromDMRList " + productId);
				if (renderer.getRendererID().equals(productId)) {
					isRemove =true;
					for (IProduct currentProduct : arrayListProducts) {
						if(currentProduct.getProductId().compareToIgnoreCase(renderer.getMacAddress())==0)
						{
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : removeFromProductList ");
							currentProduct.getRenderer().setDmrObject(null);
							currentProduct.getRenderer().setDlnaEnabled(false);
							break;
						}
					}
					break;
				}
				index++;
			}
			if(isRemove)
			listDMRProduct.remove(index);
		}

	/**
	 * Matches by exact id and handles only the first match. A Bonjour disappearance of a BNR
	 * product keeps it listed: it is marked cached, its renderer is marked disconnected, and the
	 * renderer listener is told. Any other case removes the product and reports its renderer and
	 * sources as gone. For example, a BNR_SH with isBonjourDisappeared true stays listed, but with
	 * false it is removed and its BCProduct destroyed.
	 */
	private void removeProductFromList(IProduct productToRemove,boolean isBonjourDisappeared) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : removeProductFromList ");
		for (int i = 0; i < arrayListProducts.size(); i++) {
			if(arrayListProducts.get(i).getProductId().equals(productToRemove.getProductId()))
			{
				IProduct product =null;
				if(isBonjourDisappeared && !productToRemove.getType().isBnr()) {
					product = arrayListProducts.remove(i);
				}else if(!isBonjourDisappeared){
					product = arrayListProducts.remove(i);
				}
				if (product != null) {
					if (product.hasRenderer()) {
						checkIfNoRendererAvaiable();
						getRendererFromProductToDisappeared(product, isBonjourDisappeared);
					}
					if (product.hasSource()) {
						getSourcesFromProductToDisappear(product);
					}
				}
				else{
					productToRemove.setCached(true);
					if(productToRemove.hasRenderer()){
						productToRemove.getRenderer().setIsConnected(false);
						productToRemove.getRenderer().setIsSmartStart(false) ;
						if (productRendererListener != null) {
							productRendererListener.onRendererDisappeared(productToRemove.getRenderer(), isBonjourDisappeared);
						}
					}
				}
					
				break;
			}
		}
	}

	private void checkIfNoRendererAvaiable() {

		for (IProduct product : arrayListProducts) {
			if (product != null) {
				if (product.hasRenderer()) {
					break;
				}
			}
		}
		
	}

	@Override
	public void onSourceAddedForProduct(String productId, ISource source) {
		if (source != null && productId != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onSourceAddedForProduct source " + source.getName());
			IProduct product = getProductFromProductID(productId);
			if (product != null) {
				List<ISource> listSource = product.getSources();

				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onSourceAddedForProduct listSource " + listSource + "  " + productId);
				if (!isMusicSourceAvailable(listSource)) {
					product.setSource(true);
					product.addSource(source);
					
					IRenderer bnrRenderer=product.getRenderer();
					if (bnrRenderer instanceof BNRRenderer) {
						if( ((BNRRenderer) bnrRenderer).getBCObject() instanceof BCProduct ){
							updateProductHarvestingStatus(product,(BCProduct) ((BNRRenderer) bnrRenderer).getBCObject());
						}
					}
				}
			}
		}
	}

	/**
	 * Scans the whole list with no early exit. It returns true if any entry is a BNRSource.
	 */
	private boolean isMusicSourceAvailable(List<ISource> listSource) {
		boolean isAvailable = false;
		for (ISource source : listSource) {
			if (source instanceof BNRSource) {
				isAvailable = true;
			}
		}
		return isAvailable;
	}

	@Override
	public void onSourceDisappearedForProduct(String productId, ISource source) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onSourceDisappearedForProduct source " + source);
		if (source != null && productId != null) {

			IProduct product = getProductFromProductID(productId);
			if (product != null && productSourceListener!=null) 
			{
					
					productSourceListener.onSourceDisappeared(source);
					
			}
		}
	}

	@Override
	public synchronized void onProductConnected(BCProduct bcProduct) {
		
		/*
		 * starts a 30 second timer if none is running and the renderer has not been set via smart now play;
		 * on timer expire, "isRendererSetViaSmartNowPlay" gets set to true
		 * 
		 * */
		
		JLogger.debug(PACKAGE_NAME, "CRAI", "PrdouctController : onProductConnected:"+bcProduct.getFriendlyName());
		if(!isRendererSetViaSmartNowPlay && timer_nowPlaying == null){
		timer_nowPlaying = new Timer();
		timer_nowPlaying.schedule(new TimerTask() {
			@Override
			public void run() {
				JLogger.debug(PACKAGE_NAME, "CRAI", "connectToProducts Timer "+isRendererSetViaSmartNowPlay);
				isRendererSetViaSmartNowPlay = true;
			}
		}, 30000);
		}
		
		JLogger.debug(PACKAGE_NAME, "CRAI", "PrdouctController : onProductConnected 2:"+bcProduct.getFriendlyName());
		IProduct product = getProductFromProductID(bcProduct.getActiveMacAddress());
		
		if (product != null && product.getRenderer() != null) {
			if (product.getType().isBnr()) {
				JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "onProductConnected: changeSHPQ");
				changeSHPQ(bcProduct,bcProduct.getActiveMacAddress(),null);
			}
			if (product.getType() == ProductType.BNR_SH) {
				onVolumeSetupUpdate(getIntegratedSetupStatus(product), bcProduct.getActiveMacAddress());
			}
			// Repeated connect callbacks for an already connected renderer stop here, so listeners
			// are told once per connection.
			if (product.getRenderer().isConnected()) {
				// already connected no need to do the same thing again
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductConnected(): isConnected");

			} else {
				product.getRenderer().setIsConnected(true);
				JLogger.debug(PACKAGE_NAME, "CRAI", "PrdouctController : onProductConnected():"+getUserInteraction()+" "+isCalledDisconnected+" "+productRendererListener);
				boolean shouldSelectProduct = false;
				// EZ2MKI qualifies only once DLNA is enabled, which happens when a DMR object is
				// attached.
				if (product.getRenderer().isDlnaEnabled() && product.getRenderer().getRendererType().equals(ProductType.BNR_EZ2MKI)) {
					shouldSelectProduct = true;
				} else if (product.getRenderer().getRendererType().isBnr()) {
					shouldSelectProduct = true;
				}
				// This braceless if covers only the renderer-listener call. The block that follows
				// runs for every first connection, whether shouldSelectProduct and
				// isRendererFragmentLoaded hold or not.
				if(shouldSelectProduct && isRendererFragmentLoaded)
					if (productRendererListener != null) {
						productRendererListener.onRendererConnected(product.getRenderer(),false);	
					}

				{
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductConnected: select product : " + bcProduct.getFriendlyName());
					synchronized (lockProductListener) {
					if (productListener != null) {
						productListener.onProductConnected(product);
					}
					}
				}
			}
		}
	}
	
	/**
	 * Returns false unless the renderer is a BNRRenderer wrapping a BCProduct. In that case the
	 * BNR controller supplies the answer.
	 */
	private boolean getIntegratedSetupStatus(IProduct product) {
		boolean result=false;
		IRenderer renderer=product.getRenderer();
		if (null!=renderer) {
			if (renderer instanceof BNRRenderer) {
				Object wrappObject=((BNRRenderer)renderer).getBCObject();
				if (wrappObject instanceof BCProduct) {
					BCProduct bcProduct=(BCProduct)wrappObject;
					result = bnrController.getIsIntegratedSetUpConnected(bcProduct);
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, " ProductController : getIntegratedSetupStatus " + result);
				}
			}
		}
		return result;
	}

	@Override
	public void onProductDisConnected(String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductDisconnected");
		if (productId != null) {

			IProduct product = getProductFromProductID(productId);
			if (product != null && product.getRenderer() != null) {
				if (productRendererListener != null) {
					product.getRenderer().setIsConnected(false);
					productRendererListener.onRendererDisConnected(product.getRenderer());
				}
			}
		}
	}

	@Override
	public void connectToProduct(String productId) {
	
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct");
		
		if (productId != null) {
			//reset the value of isCalledDisconected
			isCalledDisconnected=false;
			IProduct product = getProductFromId(productId);
			if (product != null) {
				IRenderer bnrRenderer = product.getRenderer();
				if(bnrRenderer!=null)
				{
					
					if(bnrRenderer.getRendererType() == ProductType.BNR_EZ2MKI){
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct EZ2 mac: "+bnrRenderer.getMacAddress());
						if(bnrRenderer.getDmrObject() == null){
							for(IRenderer dmr : listDMRProduct){
								if(dmr.getMacAddress().equals(bnrRenderer.getMacAddress())){
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : connectToProduct Found DMR for EZ2 ");
									bnrRenderer.setDmrObject(dmr.getDmrObject());
									bnrRenderer.setDlnaEnabled(true);
									break;
								}
							}
						}
					}
					if (bnrDiscovery != null) {
						if (bnrRenderer instanceof BNRRenderer) {
							bnrDiscovery.connectToBNRDevice(((BNRRenderer) bnrRenderer).getBCObject());
						}
					}
				}
			}
		}
	}

	@Override
	public void connectToProducts() {
	}
	
	@Override
	public void wakeProductOnLan(String productId) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : wakeProductOnLan");

		if (productId != null) {
			IProduct product = getProductForProductId(productId);
			if (product != null) {
				IRenderer renderer = product.getRenderer();
				if(renderer instanceof BNRRenderer)
				{
					Object bcObject = ((BNRRenderer)renderer).getBCObject();
					if (bnrDiscovery != null) {
						bnrDiscovery.wakeProductOnLan(bcObject);
					}
				}
			}
		}
		
	}

	@Override
	public IProduct getProductForProductId(String productId) {
		return getProductFromId(productId);
	}

	@Override
	public IProduct getProductFromId(String productId) {
		return getProductFromProductID(productId);
	}

	/**
	 * Ids are compared ignoring case, with no early exit, so the last match wins. A null id gives
	 * null. The local variable shadows the selectedProduct field, which this method does not
	 * change.
	 */
	private IProduct getProductFromProductID(String productId) {
		IProduct selectedProduct = null;
		if (null != productId) {
			for (IProduct product : arrayListProducts) {
				if (product.getProductId().compareToIgnoreCase(productId) == 0) {
					selectedProduct = product;
				}
			}
		}
		return selectedProduct;
	}

	/**
	 * Announces the product's renderer to the renderer listener when one is set.
	 */
	private void getRendererFromProduct(IProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : getRendererFromProduct " + product);
		IRenderer renderer = product.getRenderer();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : getRendererFromProduct Renderer: " + renderer.getName());
		if (productRendererListener != null) {
			productRendererListener.onRendererAdded(renderer);

		}
	}

	private void getSourcesFromProduct(IProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : getSourcesFromProduct " + product);
		List<ISource> listSource = product.getSources();
		for (ISource source : listSource) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : getSourcesFromProduct Source: " + source.getName());
			if (productSourceListener != null) {
				productSourceListener.onSourceAdded(source);
			}
		}
	}
	
	/**
	 * Null lists and null entries are skipped. Each source is reported separately.
	 */
	private void getSourcesFromProductToDisappear(IProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getSourcesFromProductToDisappear ");
		List<ISource> listSource = product.getSources();
		if (listSource!=null) {
			for (ISource source : listSource) {
				if (source!=null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getSourcesFromProductToDisappear " + source.getName());
					if (productSourceListener != null) {
						productSourceListener.onSourceDisappeared(source);
					}
				}
			}
		}
	}
	

	/**
	 * The renderer listener is told before the BNR renderer's BCProduct is destroyed. The
	 * product's renderer can still be inspected during that callback.
	 */
	private void getRendererFromProductToDisappeared(IProduct product, boolean isBonjourDisappeared) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : addRendererFromProduct");
		IRenderer renderer = product.getRenderer();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : addRendererFromProduct ");
		if (renderer != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseController  : rendererDiscoveryListener : on Disappeared  " + renderer.getName());
			if (productRendererListener != null) {
				productRendererListener.onRendererDisappeared(renderer, isBonjourDisappeared);

			}
		}
		if (renderer instanceof BNRRenderer) {
			Object object = ((BNRRenderer) renderer).getBCObject();
			if (object instanceof BCProduct) {
				BCProduct bcProduct = (BCProduct) object;
				bcProduct.destroy();
			}
		}
	}

	/**
	 * Returns the live list created in setDefaults.
	 */
	public List<IRenderer> getListRenderers() {
		return listRenderers;
	}

	/**
	 * When an equal product is listed, the entry with the same id is replaced. The old renderer's
	 * play queue carries over to the new one. A replacement without a renderer is removed and not
	 * added back. From setDefaults the list is always fresh and empty, so only the else branch
	 * runs there.
	 */
	private void addLocalProductIntoList(IProduct product) {
		assert (product != null);
		if (arrayListProducts.contains(product)) {
			int i = 0;
			for (IProduct currentProduct : arrayListProducts) {
				if (product.getProductId().equals(currentProduct.getProductId())) {
					break;
				}
				i++;
			}
			IProduct item = arrayListProducts.remove(i);
			if (product.hasRenderer()) {
				if (item.hasRenderer()) {
					if (item != null && item.getRenderer() != null) {
						IPlayQueue playQueue = item.getRenderer().getPlayQueue();
						if (playQueue != null) {
							product.getRenderer().setPlayQueue(playQueue);
						}
					}
				}
				arrayListProducts.add(product);
			}
		} else {
			arrayListProducts.add(product);
		}
	}

	@Override
	public void onNetRadioProfileRecieved(String productId, BCContentNetRadioProfile netRadioContentProfile) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController  : onNetRadioProfileRecieved");
		if (productId != null && netRadioContentProfile != null) {
			IProduct currentProduct = getProductFromProductID(productId);

			if (currentProduct != null) {
				currentProduct.getRenderer().getFavorite().setNetRadioContentProfile(netRadioContentProfile);
			}

		}
	}

	@Override
	public void onSmartNowPlayRecievedForRenderer(String productID) {
	}
	
	/**
	 * Updates the first product whose id matches ignoring case. It stores the raw state and then
	 * the mapped playback state.
	 */
	private void setNowPlayingPlayStatus(BCPlayState state, String productID) {
		for (IProduct product : arrayListProducts) {
			if (product.getProductId().compareToIgnoreCase(productID) == 0) {
				product.setCurrentPlayState(state);
				setCurrentPlaybackState(product,state);
				break;
			}
		}
	}

	/**
	 * PLAY, PAUSE and STOP map to the matching ProductPlaybackState. Every other BCPlayState
	 * becomes DEFAULT. Each registered playback-state listener hears the mapped value.
	 */
	private void setCurrentPlaybackState(IProduct product, BCPlayState state) {
		switch (state) {
		case PLAY:
			product.setCurrentPlaybackState(org.braranix.productcontroller.product.ProductPlaybackState.PLAY);
			for(IProductCurrentPlaybackStateListener currentPlaybackStateListener:currentPlaybackStateListeners){
				currentPlaybackStateListener.onProductCurrentPlaybackStateChanged(product, ProductPlaybackState.PLAY);
			}
			
			break;
		case PAUSE:
			product.setCurrentPlaybackState(ProductPlaybackState.PAUSE);
			for(IProductCurrentPlaybackStateListener currentPlaybackStateListener:currentPlaybackStateListeners){
				currentPlaybackStateListener.onProductCurrentPlaybackStateChanged(product, ProductPlaybackState.PAUSE);
			}
			break;
		case STOP:
			product.setCurrentPlaybackState(ProductPlaybackState.STOP);
			for(IProductCurrentPlaybackStateListener currentPlaybackStateListener:currentPlaybackStateListeners){
				currentPlaybackStateListener.onProductCurrentPlaybackStateChanged(product, ProductPlaybackState.STOP);
			}
			break;
		default:
			product.setCurrentPlaybackState(ProductPlaybackState.DEFAULT);
			for(IProductCurrentPlaybackStateListener currentPlaybackStateListener:currentPlaybackStateListeners){
				currentPlaybackStateListener.onProductCurrentPlaybackStateChanged(product, ProductPlaybackState.DEFAULT);
			}
			break;
		}
	}
	
	
	/**
	 * The product's renderer is cast to BNRRenderer, so this path expects BNR products. The
	 * id-to-friendly-name map is fetched once through a blocking call and cached on the renderer.
	 */
	private void setCurrentSourceForProduct(String sourceName,String productID) {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "CurrentPlayingSource : setCurrentSourceForProduct"+productID+" : "+sourceName);
		
		HashMap<String, String> sourceMap = null;
		if (sourceName != null && !sourceName.isEmpty()) {

			IProduct product = getProductFromProductID(productID);
			if (product != null) {
				BNRRenderer renderer = (BNRRenderer) product.getRenderer();
				if(renderer != null){
					sourceMap = renderer.getListBNRSourceName();
					if(sourceMap == null){
						sourceMap = getBNRSourceNameList((BCProduct) renderer.getBCObject()); 
						renderer.setListBNRSourceName(sourceMap);
					}
				}
				/*
				 * When line in is active, report the product as playing.
				 */
				if (sourceName.toLowerCase().contains("line")) {
					updatePlayBackStatus(null,productID, BCPlayState.PLAY);
				}
				// Tests are applied to the lowercased name in order, and the order matters. For
				// example, MusicServer contains music, but isDLNASource is tried first and takes
				// it. Plain Music falls through to isBNRSource.
				if (!isAlreadySet(product, sourceName)) {
					// A RemoteSource left over from earlier is dropped before a new source is
					// chosen.
					removeRemoteSource(product, sourceName);
					if (isRemoteSource(sourceName.toLowerCase())) {
						String srcName = getSourceNameForSourceId(sourceMap, sourceName);
						product.setCurrentSource(srcName);
					}else if (isNetRadio(sourceName.toLowerCase())) {

						ISource src = getNetRadioSource();
						product.setCurrentPlayingSource(src);
					} else if (isDLNASource(sourceName.toLowerCase())) {
						// A DLNA source on a local-DLNA renderer maps to the phone's MusicSource.
						// Otherwise the friendly name from the map is used.
						if (product.getRenderer().isLocalDlna()) {
							ISource src = getMobileLibrarySource();
							product.setCurrentPlayingSource(src);
						} else {
							String srcName = getSourceNameForSourceId(sourceMap, sourceName);
							product.setCurrentSource(srcName);
						}

					} else if (isBNRSource(sourceName.toLowerCase()) || isA9Dlna(sourceName.toLowerCase())) {
						// Falls back to the map's friendly name when the product has no BNRSource.
						ISource src = getBNRSource(product);
						if (src != null) {

							product.setCurrentPlayingSource(src);
						} else {
							String srcName = getSourceNameForSourceId(sourceMap, sourceName);
							product.setCurrentSource(srcName);

						}
					} else if (isMobileLibrary(sourceName)) {
						ISource mobileLibrarySrc = getMobileLibrarySource();
						product.setCurrentPlayingSource(mobileLibrarySrc);
					} else if (isLineInSource(sourceName)) {
						product.setBNRNowPlayingMusicInfo(null);
						product.setBNRNowPlayingRadioInfo(null);
						ISource lineInSource = getLineInSourceOfCurrentProduct();
						if (lineInSource != null) {
							product.setCurrentPlayingSource(lineInSource);
						}
					}

					else if(isDeezerSource(sourceName)){	
						ISource deezerSource = getDeezerSource(); 
						if(deezerSource != null){
							product.setCurrentPlayingSource(deezerSource);
						}
					}
					else {
						// Unmatched names are applied only when the map knows them. Otherwise the
						// current source stays as it is.
						String srcName = getSourceNameForSourceId(sourceMap, sourceName);
						if(srcName != null && !srcName.isEmpty()){
							product.setCurrentSource(srcName);
						}
					}
				}

			}
		}
	}

	/**
	 * Returns the first DeezerSource of any listed product, skipping products whose source list is
	 * null.
	 */
	private ISource getDeezerSource() {
		ISource deezerSource = null;
		for (IProduct product : arrayListProducts) {
			if(product.getSources() == null){ continue;}
			for (ISource source : product.getSources()) {
				if (source instanceof DeezerSource) {
					deezerSource =  source;
					break;
				}
			}
			if (deezerSource != null) {
				break;
			}
		}
		return deezerSource;
	}

	private boolean isDeezerSource(String sourceName) {
			boolean result = false;

			// Lowercases its own input, so callers may pass any case.
			if (sourceName.toLowerCase().contains("deezer")) {
				result = true;
			}
			JLogger.debug(PACKAGE_NAME, "NOW_PLAY_SOURCE", "isDeezerSource  : " + result);
			return result;
		}

	private boolean isA9Dlna(String source) {
		boolean isDlnaSource = false;
		if (source.toLowerCase().contains("dlna")) {
			isDlnaSource = true;
		}
		return isDlnaSource;

	}

	private boolean isLineInSource(String sourceName) {
		boolean result = false;
		if (sourceName.toLowerCase().contains("line")) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isLineInSource");
			result = true;
		}
		return result;
	}

	/**
	 * Blocks the calling thread for up to 5000 ms waiting for the completion block. The map is
	 * keyed by source identifier and holds the friendly name. With a null BCProduct or dispatch it
	 * returns an empty map without waiting. On timeout it returns whatever has arrived so far.
	 */
	private HashMap<String, String> getBNRSourceNameList(BCProduct bcProduct) {
		final Thread currentThread = Thread.currentThread();
		final HashMap<String, String> sourceMap = new HashMap<String, String>(); 
		// The one-element array lets the callback record that it has already fired. A completion
		// that arrives before waitOnThread then skips the wait.
		final boolean[] isNotified = new boolean[1];
		if(bcProduct != null){
			BCControlDispatch contoDispatch = bcProduct.getControlDispatch();
			if(contoDispatch != null){
				contoDispatch.zoneSourcesWithCompletionBlock(new BCCompletionBlock()
				{
					@Override
					public void onCompletionBlockWithBCSource(
							ArrayList<BCSource> listSources,
							BCCustomError customError) {
						if ( listSources != null && listSources.isEmpty() == false) {
							for (BCSource source : listSources) {
								sourceMap.put(source.getIdentifier(), source.getFriendlyName());
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BNRDiscovery : getBNRSourceNameList= "+ source.getFriendlyName());
							}
						}
						notifyThread(currentThread, isNotified);

					}
				});
				waitOnThread(currentThread, isNotified);
			}
		}
		return sourceMap;
	}


	/**
	 * The current Thread object serves as the monitor. The flag is checked under the same monitor
	 * that notifyThread uses, so a notify cannot fall between check and wait. An interrupt is
	 * printed and the method returns.
	 */
	private void waitOnThread(Thread thread, boolean[] isNotified) {
		try {
			synchronized (thread) {
				if (!isNotified[0]) {
					thread.wait(5000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is set before notify, inside the monitor, so a waiter that has not started waiting
	 * yet sees it.
	 */
	private void notifyThread(Thread thread, boolean[] isNotified) {
		synchronized (thread) {
			isNotified[0] = true;
			thread.notify();
		}
	}

	/**
	 * Returns null when either argument is null or the id is not a key.
	 */
	private String getSourceNameForSourceId(HashMap<String, String> sourceMap, String sourceString) {
		String sourceName = null;

		if(sourceMap != null && sourceString != null){
			if(sourceMap.containsKey(sourceString)){
				sourceName = sourceMap.get(sourceString);
			}
		}
		return sourceName;
	}

	/**
	 * Scans with no early exit, so the last BNRSource wins. getBNRSourceForProduct returns the
	 * first one instead.
	 */
	private ISource getBNRSource(IProduct product) {
		ISource bnrSource = null;
		if (product != null) {
			List<ISource> listSource = product.getSources();
			for (ISource source : listSource) {

				if (source instanceof BNRSource) {
					bnrSource = source;
				}
			}
		}
		return bnrSource;
	}

	/**
	 * This is a substring test, ignoring case. For example, with current source Music and reported
	 * MusicServer the result is true, so setCurrentSourceForProduct leaves the source unchanged.
	 */
	private boolean isAlreadySet(IProduct product, String sourceName) {
		boolean isAvailable = false;
		if (product != null && product.getCurrentPlayingSource() != null && sourceName != null) {
			if (sourceName.toLowerCase().contains(product.getCurrentPlayingSource().getName().toLowerCase())) {
				isAvailable = true;
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isAlreadySet : sourceName " + sourceName + "  " + isAvailable);
		return isAvailable;
	}

	/**
	 * Compares case-sensitively against the localized mobile library name. It needs a non-null
	 * context.
	 */
	private boolean isMobileLibrary(String sourceName) {
		boolean result = false;
		String mobileLibrary = context.getResources().getString(R.string.MOBILE_LIBRARY);
		if (sourceName.contains(mobileLibrary)) {
			result = true;
		}

		return result;
	}

	/**
	 * The keywords are lowercase, so callers pass a lowercased name.
	 */
	private boolean isRemoteSource(String sourceName) {
		boolean result = false;
		if (sourceName.contains("spotify") || sourceName.contains("qplay") || sourceName.contains("airplay") || sourceName.contains("bluetooth")) {
			result = true;
		}
		return result;

	}

	/**
	 * This also matches names containing musicserver, which is why the caller tests for DLNA
	 * first.
	 */
	private boolean isBNRSource(String sourceName) {
		boolean result = false;
		if (sourceName.contains("music")) {
			result = true;
		}
		return result;

	}

	private boolean isNetRadio(String sourceName) {
		boolean result = false;
		if (sourceName.contains("radio") || sourceName.contains("tunein")) {
			result = true;
		}
		return result;
	}

	private boolean isDLNASource(String sourceName) {
		boolean result = false;
		if (sourceName.contains("musicserver")) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns the first MusicSource of any listed product, normally the local product's library
	 * source.
	 */
	private ISource getMobileLibrarySource() {
		ISource musicSource = null;
		for (IProduct product : arrayListProducts) {
			if(product.getSources() == null){ continue;}
			for (ISource source : product.getSources()) {
				if (source instanceof MusicSource) {
					musicSource =  source;
					break;
				}
			}
			if (musicSource != null) {
				break;
			}
		}
		return musicSource;
	}
	
	/**
	 * Returns the first NetRadioSource found, skipping products whose source list is null.
	 */
	private ISource getNetRadioSource() {
		ISource netRadioSource = null;
		for (IProduct product : arrayListProducts) {
			if(product.getSources() == null){ continue;}
			for (ISource source : product.getSources()) {
				if (source instanceof NetRadioSource) {
					netRadioSource =  source;
					break;
				}
			}
			if (netRadioSource != null) {
				break;
			}
		}
		return netRadioSource;
	}

	/**
	 * Removes the first RemoteSource from the list that getSources returns. The source listener is
	 * told only when the product is the selection and either the new name is a remote one or the
	 * removed source's id contains musicserver.
	 */
	private void removeRemoteSource(IProduct product, String sourceAdded) {
		JLogger.debug(PACKAGE_NAME, "NOW_PLAY_SOURCE", "Remote Source Removed 1");
		int srcIndex = 0;
		boolean isRemote = false;
		IProduct productToRemove = null;
		if (product != null) {
			for (ISource source : product.getSources()) {

				if (source instanceof RemoteSource) {
					isRemote = true;
					productToRemove = product;
					break;

				}
				srcIndex++;
			}

		}

		if (isRemote) {
			if(productToRemove != null){
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Remote Source Removed 2 ");
				ISource sourceToRemove = productToRemove.getSources().remove(srcIndex);
				if (sourceToRemove != null) {
					if (isCurrentProduct(productToRemove.getProductId())) { 
						if (isRemoteSource(sourceAdded ) || sourceToRemove.getSourceId().toLowerCase().contains("musicserver")) { //needed to handle DLNA
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Remote Source Removed 2 "+sourceToRemove.getName());
							productSourceListener.onSourceDisappeared(sourceToRemove);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void setNowPlayingVolumeInfo(int volume, String productID) {
		for (IProduct product : arrayListProducts) {
			if (product.getProductId().compareToIgnoreCase(productID) == 0) { 
				product.setCurrentVolume(volume);
				break;
			}
		}
	}

	@Override
	public List<IProduct> getArrayListProducts() {
		return arrayListProducts;
	}

	@Override
	public void onSmartNowPlayingPlayStatus(String productID, BCPlayState state, BCProgressInformationNotification notification) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onSmartNowPlayingPlayStatus:" + productID + " " + state.name());

		// The play state is applied before progress. updateDuration ignores a null notification.
		updatePlayBackStatus(notification, productID, state);
		updateDuration(notification, productID);
	}

	/**
	 * Only a BNRRenderer receives the position, and only when a notification is present.
	 */
	private void updateDuration(BCProgressInformationNotification notification, String productID) {
		IProduct product = getProductForProductId(productID);
		if (product != null) {
			IRenderer renderer = product.getRenderer();
			if (renderer != null && renderer instanceof BNRRenderer && notification != null) {
				((BNRRenderer) renderer).setCurrentProgress(notification.getPosition());
			}
		}
	}

	/**
	 * Order: the state is stored and mapped, auto-selection is checked, and then the controller
	 * listener is told. The listener hears about every product, not only the selected one.
	 */
	private void updatePlayBackStatus(BCProgressInformationNotification notification, String productId, BCPlayState state) {
		setNowPlayingPlayStatus(state, productId);
		checkForNowPlaying(productId, state);
		if (productControllerListener != null) {
			productControllerListener.onSmartNowPlayingPlayStatus(state, notification, productId);
		}
	}

	/**
	 * Compares with the selected product's id, ignoring case. It is false when nothing is selected
	 * or the id is null.
	 */
	private boolean isCurrentProduct(String productID) {
		boolean result = false;
		if (productID != null && selectedProduct != null) {
			if (selectedProduct.getProductId().compareToIgnoreCase(productID) == 0) {
				result = true;
			}
		}
		return result;
	}

	private void checkForNowPlaying(String productID, BCPlayState state) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : checkForNowPlaying : " + "!isRendererSetViaSmartNowPlay "+isRendererSetViaSmartNowPlay + " state " + state
				+ " getUserInteraction " + getUserInteraction());
		// Only PLAY can auto-select, and only before any user interaction or earlier
		// auto-selection. Passing true forces the renderer-connected report in
		// setCurrentProductForProductId.
		if (!getUserInteraction() && !this.isRendererSetViaSmartNowPlay && state == BCPlayState.PLAY) {
			IProduct product = getProductFromProductID(productID);
			JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onSmartNowPlayRecievedForRenderer !isRendererSetViaSmartNowPlay " + product);
			// Whatever the lookup returns, the flag ends up true and the window timer is
			// cancelled. Further PLAY reports therefore no longer move the selection.
			this.isRendererSetViaSmartNowPlay = setCurrentProductForProductId(productID,true);
			this.isRendererSetViaSmartNowPlay=true;
			if(timer_nowPlaying != null){		
				timer_nowPlaying.cancel();
			}
		}
	}

	@Override
	public void onSmartNowPlayingMetadata(String macAddress, BCNowPlayingStoredMusicNotification notification) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onSmartNowPlayingMetadata:" + macAddress+ " "+notification.getName());
		isMetadataForSpotifyOrAirplay(notification);
		setNowPlayingMusicInfo(notification,macAddress);
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onSmartNowPlayingMetadata:" + notification.getAlbum());
		if(isCurrentProduct(macAddress) && productControllerListener!=null)
		{
			productControllerListener.onSmartNowPlayingMetadata(notification,macAddress);
		}
	}
	
	/**
	 * When the name equals one of the five listed keywords, ignoring case, an empty or null album
	 * and artist are each replaced with three spaces. The notification object is changed in place.
	 */
	private void isMetadataForSpotifyOrAirplay(BCNowPlayingStoredMusicNotification notification) {
		String name=notification.getName();
		String album=notification.getAlbum();
		String artist=notification.getArtist();
		if(name!=null&& (name.equalsIgnoreCase("spotify")|| name.equalsIgnoreCase("airplay")|| name.equalsIgnoreCase("bluetooth")|| name.equalsIgnoreCase("line")|| name.equalsIgnoreCase("qplay")))
		{
			if(album==null || album.isEmpty())
			{
				notification.setAlbum("   ");
			}
			if(artist==null|| artist.isEmpty())
			{
				notification.setArtist("   ");
			}
		}
	}

	/**
	 * Stores the metadata on the first product whose id matches ignoring case.
	 */
	private void setNowPlayingMusicInfo(BCNowPlayingStoredMusicNotification notification, String productID) {
		for (IProduct product : arrayListProducts) {
			if (product.getProductId().compareToIgnoreCase(productID) == 0) {
				product.setBNRNowPlayingMusicInfo(notification);
				break;
			}
		}
	}
	
	@Override
	public void onSmartNowPlayingMetadata(String macAddress, BCNowPlayingNetRadioNotification notification) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onSmartNowPlayingMetadata:" + macAddress+ " "+notification.getName());
		setNowPlayingRadioInfo(notification,macAddress);
		
		if(isCurrentProduct(macAddress) && productControllerListener!=null)
		{
			productControllerListener.onSmartNowPlayingMetadata(notification,macAddress);
		}
	}
	
	private void setNowPlayingRadioInfo(BCNowPlayingNetRadioNotification notification, String productID) {
		for (IProduct product : arrayListProducts) {
			if (product.getProductId().compareToIgnoreCase(productID) == 0) {
				product.setBNRNowPlayingRadioInfo(notification);
				break;
			}
		}
	}
	
	@Override
	public void onNowPlayingSourceListener(BCSource primarySource, BCSource secondarySource,	BCCustomError errPrim,String productID) {
		if(primarySource !=null ){
			JLogger.debug(PACKAGE_NAME, TAG, "onNowPlayingSourceListener:" + primarySource.getFriendlyName());
			setCurrentSourceForProduct(primarySource.getFriendlyName(),productID);
		}
		
	}

	@Override
	public void onNowPlayingSourceListener(String primarySource, String productID) {
		JLogger.debug(PACKAGE_NAME, TAG, "onNowPlayingSourceListener:" + primarySource + "mcAddress "+productID);
		setCurrentSourceForProduct(primarySource,productID);
		
	}
	@Override
	public void onNowPlayingErrorNotification(String nowPlayingErrorMessage) {
		
	}

	@Override
	public void onNowPlayingVolumeUpdate(int currentVolume, String productID) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onNowPlayingVolumeUpdate:" + productID+ " "+currentVolume);
		IProduct product = getProductForProductId(productID);
		if (product != null) {
			IRenderer renderer = product.getRenderer();
			if (renderer != null && renderer instanceof BNRRenderer) {
				((BNRRenderer)renderer).setCurrentVolume(currentVolume);
			}
		}
	}
	
	@Override
	public void setProductControllerListener(IProductControllerListener productControllerListener) {
		this.productControllerListener=productControllerListener;
		
	}

	@Override
	public void onCurrentPlayingSourceUpdated(String productId) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onCurrentPlayingSourceUpdated:");
		if(isCurrentProduct(productId) && productControllerListener!=null){
		 productControllerListener.onNowPlayingSourceUpdated();
		}
	}
	
	
	@Override
	public void onCurrentBrowsingSourceUpdated(String productId) {
		JLogger.debug(PACKAGE_NAME, TAG, CLASS_NAME + " : onCurrentBrowsingSourceUpdated:");
		if(isCurrentProduct(productId) && productControllerListener!=null){
		 productControllerListener.onNowBrowsingSourceUpdated();
		}
	}
	
	@Override
	public void setDefaultPlayingSource(IProduct product) {	
		if(product != null){
			ISource mobileLibrarySource = getMobileLibrarySource();
			product.setCurrentPlayingSource(mobileLibrarySource);
		}
	}

	@Override
	public void onSHPlayQueueChangeNotification(BCProduct bcProduct,String productId, BCPlayQueueChangedNotification arg0) {
		changeSHPQ(bcProduct,productId,arg0);
	}

	/**
	 * isRefreshPlayqueue runs first and resets the play queue as a side effect, even for a product
	 * that is not selected. Only the selected product's listener is notified. onProductConnected
	 * passes a null notification.
	 */
	private void changeSHPQ(BCProduct bcProduct, String productId,	BCPlayQueueChangedNotification arg0) {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "changeSHPQ");
		if (this.isRefreshPlayqueue(bcProduct, arg0, productId) && isCurrentProduct(productId)&& productControllerListener != null) {
			productControllerListener.onPlayqueueChangeNotification();
		}
	}

	/**
	 * The product is found by the BCProduct's active MAC; the productID parameter is not
	 * consulted. It returns true only for a BNR product whose play queue is a BNRMusicPlayqueue,
	 * after resetting that queue.
	 */
	private boolean isRefreshPlayqueue(BCProduct bcProduct, BCPlayQueueChangedNotification arg0,String productID) {
		JLogger.debug(PACKAGE_NAME, "SHPLAYQUEUE", "isRefreshPlayqueue");
		IProduct product = getProductFromProductID(bcProduct.getActiveMacAddress());
		if (product != null && product.getType().isBnr()) {
			IRenderer renderer = product.getRenderer();
			if (renderer != null) {
				IPlayQueue playQueue = product.getRenderer().getPlayQueue();
				if (playQueue != null && playQueue instanceof BNRMusicPlayqueue) {
					((BNRMusicPlayqueue) playQueue).resetPlayqueue(bcProduct);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onProductUpdated(BCProduct bcProduct) {
		if (bcProduct != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductUpdated:" + bcProduct.getFriendlyName());
			IProduct product = getProductFromProductID(bcProduct.getActiveMacAddress());
			if (product != null) {
				product.setCached(false);
				if (product.getRenderer() != null) {
					product.getRenderer().setName(bcProduct.getFriendlyName());
				}

				if (productRendererListener != null) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onProductUpdated: ******product.equals(selectedProduct)" + product.equals(selectedProduct));
					productRendererListener.onRendererUpdated(product.getRenderer());
				}
			}
		}

	}

	@Override
	public void onVolumeUpdatedForRenderer(int currentVolume, String rendererID) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onVolumeUpdatedForRenderer: " + rendererID + "currentVolume " + currentVolume);
		if (isCurrentProduct(rendererID)) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onVolumeUpdatedForRenderer: current product " + rendererID + "currentVolume " + currentVolume);
			if (productControllerListener != null) {
				productControllerListener.onSmartNowPlayingVolume(currentVolume, rendererID);
			}
		}

	}
	
	@Override
	public void setIsRendererFragmentLoaded(boolean isLoaded) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : setIsRendererFragmentLoaded");
		this.isRendererFragmentLoaded = isLoaded;
		
	}

	@Override
	public void setPowerStateOfSelectedProduct() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : setPowerStateOfSelectedProduct");
		Thread powerStateThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (selectedProduct != null) {
					if (selectedProduct.getType() == ProductType.BNR_EZ2MKI) {
						bnrController.setPowerStateOfEZ2();
					} else if (selectedProduct.getType().isBnr()) {
						bnrController.setPowerStateOfHH1OrA9();
					}
				}
			}
		},"powerStateThread");
		powerStateThread.start();
	}

	@Override
	public void onDispatchesCompletedForProduct(String activeMacAddress) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : onDispatchesCompletedForProduct " + activeMacAddress);
		IProduct product = getProductForProductId(activeMacAddress);
		ISource lineInSource = getLineInSource();
		if (product != null) {
			if (!isContainLineIn(product.getSources())) {
				product.addSource(lineInSource);
				if (isCurrentProduct(activeMacAddress) && productSourceListener != null) {
					productSourceListener.onSourceAdded(lineInSource);
				}
			}
		}
	}

	private ISource getLineInSource() {

		// A fixed id is used, and the name comes from resources, so context must be non-null.
		ISource lineInSource = new LineInSource();
		lineInSource.setSourceId("Line_In_ID");
		lineInSource.setName(context.getResources().getString(R.string.LINE_IN));
		return lineInSource;
	}

	@Override
	public void setActiveSource(final String sourceName) {

		Thread setSourceThread = new Thread(new Runnable() {

			@Override
			public void run() {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource " + sourceName);
				String sourcetID = null;
				if (selectedProduct != null) {
					if (sourceName != null) {
						BNRRenderer renderer = (BNRRenderer) selectedProduct.getRenderer();
						if (renderer != null) {
							HashMap<String, String> sourceMap = renderer.getListBNRSourceName();
							if (sourceMap != null) {
								Iterator<Map.Entry<String, String>> entry = sourceMap.entrySet().iterator();
								while (entry.hasNext()) {
									Map.Entry<String, String> value = entry.next();
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource " + value.getValue());
									if (value.getValue().equalsIgnoreCase(sourceName)) {
										sourcetID = value.getKey();
										break;
									}
								}
							}
						}
					}
				}
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource " + sourcetID);
				if (sourcetID != null) {
					bnrController.setActiveSourceForId(sourcetID);
				}
			}
		},"SetActiveSourceThread");
		setSourceThread.start();
	}

	/**
	 * The listener is told only when the stored value actually changes and the product is the
	 * selection.
	 */
	private void onVolumeSetupUpdate(boolean isIntegratedSetup, String productID) {
		IProduct product = getProductForProductId(productID);
		if (product != null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController : onVolumeSetupUpdate " + isIntegratedSetup + " productID " + product.getRenderer());
			if (product.isIntegratedSetup() != isIntegratedSetup) {
				product.setIntegratedSetup(isIntegratedSetup);
				if (isCurrentProduct(productID)) {
					this.productControllerListener.onSpeakerSetupUpdated(isIntegratedSetup);
				}
			}
		}
	}

	@Override
	public void onDlnaContentChangedNotification(BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController : onDlnaContentChangedNotification " + bcProduct.getFriendlyName());
		IProduct product = getProductForSelectedRenderer(bcProduct.getActiveMacAddress());
		if (null != product) {
			updateProductHarvestingStatus(product, bcProduct);
		}
	}

	/*
	 * Updates the harvesting status of the product and, for the selected
	 * product, reports its BNR source as added or disappeared
	 */
	private void updateProductHarvestingStatus(IProduct product, BCProduct bcProduct) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController : updateProductHarvestingStatus " + bcProduct.getFriendlyName());
		boolean hasHarvestedSource = false;
		// A product counts as harvested when the BNR controller returns a selected music server
		// for it.
		if (null != bnrController.getSelectedMusicServer(bcProduct)) {
			hasHarvestedSource = true;
		}
		product.setHarvested(hasHarvestedSource);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "ProductController : updateProductHarvestingStatus " + bcProduct.getFriendlyName() + "  hasHarvestedSource  : " + hasHarvestedSource);
		if (isCurrentProduct(product.getProductId())) {
			ISource bnrSource = getBNRSourceForProduct(product);
			if (null != bnrSource) {
				if (hasHarvestedSource) {
					if (null != productSourceListener) {
						productSourceListener.onSourceAdded(bnrSource);
					}
				} else {
					if (null != productSourceListener) {
						productSourceListener.onSourceDisappeared(bnrSource);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first BNRSource of the product, or null when there is none.
	 */
	private ISource getBNRSourceForProduct(IProduct product) {
		ISource bnrSource = null;
		
		if (null != product) {
			List<ISource> listSources = product.getSources();
			for (ISource source : listSources) {
				if (source instanceof BNRSource) {
					bnrSource = source;
					break;
				}
			}
		}
		return bnrSource;
	}
	

	@Override
	public void setActiveSourceToMusic() {
		Thread setSourceMusicThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String sourceString = null;
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource : Music");
				try {
					BCSource bcSource = getBCSourceInstanceFromProduct();
					if (bcSource != null) {
						sourceString = bcSource.getFriendlyName();
					}
					if (null == sourceString) {
						sourceString = getSwitchableSourceIdForCurrentProduct();
					}
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setActiveSource : getSwitchableSourceIdForCurrentProduct " + sourceString);
					if (sourceString != null) {
						bnrController.setActiveSourceForId(sourceString);
					}
				} catch (Exception e) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "Exception in setActiveSource : ");
					e.printStackTrace();
				}
			}
		},"SetActiveSourceMusicThread");
		setSourceMusicThread.start();

	}

	/**
	 * Returns null when nothing is selected, the source list is empty, or no BNRSource is present.
	 */
	private BCSource getBCSourceInstanceFromProduct() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getBCSourceInstanceFromProduct");
		BCSource bcSource = null;
		if (null != selectedProduct) {
			List<ISource> listSources = selectedProduct.getSources();
			if (null != listSources && !listSources.isEmpty()) {
				BNRSource bnrSource = null;
				for (ISource source : listSources) {
					if (source instanceof BNRSource) {
						bnrSource = (BNRSource) source;
						break;
					}
				}
				if (null != bnrSource) {
					bcSource = bnrSource.getBCSource();
				}
			}
		}
		return bcSource;
	}

	/**
	 * Returns null when nothing is selected.
	 */
	private String getSwitchableSourceIdForCurrentProduct() {
		String switchableSourceId = null;
		if (selectedProduct != null) {
			switchableSourceId = selectedProduct.getSwitchableSource();
		}
		return switchableSourceId;
	}
	
	@Override
	public void setCurrentPlaybackStateListener(IProductCurrentPlaybackStateListener currentPlaybackStateListener) {
		this.currentPlaybackStateListeners.add(currentPlaybackStateListener);
		
	}

	/**
	 * 
	 * Task for RestartDiscovery of already unreachable BNR devices
	 *
	 */
	class  TimerTaskToRestartDiscovery extends TimerTask{

		@Override
		public void run() {
			completeTask();
		}

		/**
		 * The timer fields are cleared under the lock so a later disappearance can schedule a new
		 * restart. Cancelling from inside the task lets this run finish and ends the timer thread.
		 * The restart runs outside the lock.
		 */
		private void completeTask() {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PrdouctController : MyTimerTask completeTask");
			synchronized(lockOnProductDisappeared){
				timerToRestartDiscovery.cancel();
				timerToRestartDiscovery=null;
				timerTaskToRestartDiscovery=null;
			}
			//Restart Discovery
			restartDiscoveryOnProductUnnreachable();
		}
	}
}
