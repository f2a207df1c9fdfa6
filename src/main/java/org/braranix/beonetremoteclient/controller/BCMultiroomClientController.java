/*
 * Runs a multiroom system on top of the product discovery and connection handling in the base
 * controller. It connects discovered products and picks one connected, multiroom-capable product
 * as the system product. It then asks that product for the list of system products and for the
 * active sources they send. A state machine orders this work: onStateTransition reacts to each new
 * state by sending the next request, retrying, or notifying the client listener. The status
 * results fill two maps per source, one of allowed listeners and one of current listeners, and the
 * join, expand and leave calls read these maps and act only in the ready state. Source, experience
 * and system-product notifications that arrive while the status is being fetched are cached and
 * replayed once the status is ready.
 */
package org.braranix.beonetremoteclient.controller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.discovery.BCDiscoveryDelegate;
import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.multiroom.BCListener;
import org.braranix.beonetremoteclient.multiroom.BCMultiroomStateMachine;
import org.braranix.beonetremoteclient.multiroom.BCMultiroomStateMachine.BCMultiroomState;
import org.braranix.beonetremoteclient.multiroom.BCSystemProduct;
import org.braranix.beonetremoteclient.multiroom.IBCMultiroomNotificationDelegate;
import org.braranix.beonetremoteclient.multiroom.IBCMultiroomStateTransition;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.IBCProductDelegate;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification.Reason;

/**
 * A singleton. The private constructor registers the controller as the transition delegate of its
 * own state machine and, when the inherited dispatcher exists, as its multiroom notification
 * delegate.
 */
public class BCMultiroomClientController extends BCClientController implements BCDiscoveryDelegate, IBCProductDelegate, IBCMultiroomStateTransition, IBCMultiroomNotificationDelegate {
	
	public static final String CLASS_NAME = "BCMultiroomClientController";
	public static final String PACKAGE_NAME = "org.braranix.beonetremoteclient.controller";
	/**
	 * Volatile, and only written inside the synchronized getInstance, so every caller sees one
	 * fully built instance.
	 */
	private static volatile BCMultiroomClientController _instance = null;
	
	private IBCMultiroomClientListener mClientListener;
	/**
	 * Only set when a cached SYSTEM_PRODUCT_CHANGED entry is consumed. It is checked after the
	 * cache is drained on SYSTEM_STATUS_READY and cleared on entering
	 * REQUEST_SYSTEM_STATUS_UPDATE. As a result, several cached changes lead to a single update.
	 */
	private boolean mShouldRequestSystemUpdateFromCache = false;
	
	/**
	 * Failures counted across SYSTEM_STATUS_FAILED transitions. With 3, the first and second
	 * failures retry and the third stops the system.
	 */
	private final int MAX_SYSTEM_STATUS_ERROR_COUNT = 3;
	/**
	 * Replaced as a whole by each browse result, after filtering out products that are unknown or
	 * not multiroom-capable.
	 */
	private ArrayList<BCSystemProduct> mSystemProducts;
	/**
	 * Source identifier mapped to the JIDs of the listeners currently in that source's experience.
	 * The leave call reads it.
	 */
	private Map<String, List<String>> mListeners;
	/**
	 * Source identifier mapped to the supported JIDs of that source's experience. The join and
	 * expand calls check these lists.
	 */
	private Map<String, List<String>> mAllowedListeners;
	/**
	 * Filled only by mapSystemProductsToJid, keyed by each system product's JID, so a later status
	 * result overwrites entries with the same JID.
	 */
	private Map<String, BCSystemProduct> mJidToSystemProduct;
	private final BCMultiroomStateMachine mStateMachine;
	/**
	 * Volatile because it is read and written from discovery callbacks, notification callbacks and
	 * completion blocks as well as from public calls.
	 */
	private volatile BCProduct mSelectedSystemProduct;
	/**
	 * Holds at most one entry per product and type pair (see addToNotificationCache). It is
	 * drained in arrival order on SYSTEM_STATUS_READY.
	 */
	private ArrayDeque<NotificationCacheObject> mNotificationCache;
	/**
	 * Counts status failures in a row; it is reset to 0 whenever SYSTEM_STATUS_READY is reached.
	 */
	private AtomicInteger mSystemStatusErrorCount;
	
	private BCMultiroomClientController() {
		super();
		
		mSystemProducts = new ArrayList<BCSystemProduct>();
		mListeners = new HashMap<String, List<String>>();
		mAllowedListeners = new HashMap<String, List<String>>();
		mJidToSystemProduct = new HashMap<String, BCSystemProduct>();
		mStateMachine = new BCMultiroomStateMachine();
		// From here on, the controller itself reacts to every transition through
		// onStateTransition. Other observers can be added with addStateMachineTransitionListener.
		mStateMachine.addTransitionDelegate(this);
		mSelectedSystemProduct = null;
		mNotificationCache = new ArrayDeque<NotificationCacheObject>();
		mSystemStatusErrorCount = new AtomicInteger(0);
		
		// The dispatcher comes from the base class. If it is absent, multiroom notifications are
		// not routed to this controller.
		if (mNotificationDispatcher != null)
		{
			mNotificationDispatcher.setMultiroomNotificationDelegate(this);
		}
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one controller.
	 */
	public static synchronized BCMultiroomClientController getInstance() {
		if(_instance == null)
		{
			_instance = new BCMultiroomClientController();
		}
		return _instance;
	}
	
	public void setMultiroomClientListener(IBCMultiroomClientListener listener) {
		mClientListener = listener;
	}
	
	public void addStateMachineTransitionListener(IBCMultiroomStateTransition listener) {
		mStateMachine.addTransitionDelegate(listener);
	}
	
	/**
	 * Does nothing unless the state machine accepts STARTED. Discovered products that are not
	 * connected get a connect request, and the first already connected, multiroom-capable product
	 * becomes the system product. Example: A (discovered, not connected), B and C (both connected
	 * and multiroom): A is connected, B is selected, and the state moves to SYSTEM_PRODUCT_FOUND.
	 */
	public void connectSystem() {
		if (mStateMachine.applyState(BCMultiroomState.STARTED)) {
			boolean connectedProductFound = false;
			
			for (int i = 0; i < mProducts.size(); i++) {
				BCProduct product = mProducts.get(i);
				if (product.isDiscovered()){
					if (!product.isConnected()) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "connectSystem() - Connecting to product: " + product.getFriendlyName());
						connectProduct(mProducts.get(i));
					}
					else if (!connectedProductFound && product.isMultiroomSupported()) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "connectSystem() - Selecting System Product: " + product.getFriendlyName());
						mSelectedSystemProduct = product;
						connectedProductFound = true;
					}
				}
			}
			
			// SYSTEM_PRODUCT_FOUND chains straight into the status request in onStateTransition.
			// When nothing is selected, SEARCHING waits for dispatchesReadyForProduct to offer a
			// candidate.
			if (connectedProductFound) {
				mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_FOUND);
			}
			else {
				mStateMachine.applyState(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT);
			}
		}
	}
	
	public void disconnectSystem() {
		disconnectSystem(null);
	}
	
	/**
	 * Products contained in filter stay connected; a null filter disconnects every connected
	 * product. The work is skipped unless the state machine accepts STOPPED.
	 */
	public void disconnectSystem(List<BCProduct> filter) {
		if (mStateMachine.applyState(BCMultiroomState.STOPPED)) {
			mSelectedSystemProduct = null;
			
			for (int i = 0; i < mProducts.size(); i++) {
				BCProduct product = mProducts.get(i);
				if (filter == null || !filter.contains(product)) {
					if (product.isConnected()) {
						disconnectProduct(mProducts.get(i));
					}
				}
			}
			
			// Drops the JID map, both listener maps, the system products, the request queue and
			// any cached notifications, so a later connectSystem starts from empty data.
			clearCachedData();
		}
	}
	
	public boolean isSystemStarted() {
		// Any state other than INITIAL or STOPPED counts as started, including searching and
		// failed states.
		return (mStateMachine.getCurrentState() != BCMultiroomState.INITIAL && mStateMachine.getCurrentState() != BCMultiroomState.STOPPED);
	}
	
	/**
	 * A null product clears the selection and the cached data, then tells the listener. A non-null
	 * product is taken only when it is connected and multiroom-capable; otherwise the previous
	 * selection stays and false is returned. Selecting does not change the state or request a
	 * status.
	 */
	public boolean selectSystemProduct(BCProduct product) {
		boolean productSelected = false;
		
		//If the specified product is deselected, "unselect" all system products as well.
		if (product == null)
		{
			mSelectedSystemProduct = null;
			clearCachedData();
			if (mClientListener != null)
			{
				mClientListener.onSystemProductDeselected();
			}
		}
		else
		{
			if (product.isConnected() && product.isMultiroomSupported()) {
				mSelectedSystemProduct = product;
				productSelected = true;
			}
		}
		
		return productSelected;
	}
	
	public BCProduct getSelectedSystemProduct() {
		return mSelectedSystemProduct;
	}
	
	public List<BCSystemProduct> getSystemProducts() {
		return mSystemProducts;
	}
	
	/**
	 * Returns null when the source has no entry, for example before the status is ready or after
	 * clearCachedData.
	 */
	public List<String> getAllowedListenersForSource(BCSource source) {
		return mAllowedListeners.get(source.getIdentifier());
	}
	
	public List<String> getListenersToSource(BCSource source) {
		return mListeners.get(source.getIdentifier());
	}
	
	/**
	 * Linear search over the current system products by exact JID match. Returns null when none
	 * matches.
	 */
	public synchronized BCSystemProduct getSystemProductWithJid(String jid) {
		BCSystemProduct prod = null;
		Iterator<BCSystemProduct> iterator = mSystemProducts.iterator();
		while (iterator.hasNext()) {
			prod = iterator.next();
			String selfJid = prod.getJabberId();
			if(selfJid.equals(jid)) {
				return prod;
			}
		}
		// Reset so that the last product visited by the loop is not returned when no JID matched.
		prod = null;

		return prod;
	}
	
	/**
	 * Does nothing without a selected product. Entering REQUEST_SYSTEM_STATUS_UPDATE clears the
	 * cached data and browses again through onStateTransition.
	 */
	public void requestSystemStatusUpdate() {
		if (mSelectedSystemProduct != null) {
			mStateMachine.applyState(BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE);
		}
	}
	
	/**
	 * Looks up the matching product in the inherited JID map. The delete request is sent through
	 * the selected system product only when discovery no longer sees that product. The local
	 * product is deleted only when the request succeeded, and the caller's block then gets the
	 * error or null.
	 */
	public void deleteProductFromSystem(BCSystemProduct product, final BCCompletionBlock completionBlock) {
		final BCProduct bnrProduct = mJidToProductMap.get(product.getJabberId());
		if (bnrProduct.isDiscovered()) {
			//The product is still visible by discovery, so it cannot be removed.
			return;
		}
		else {
			mSelectedSystemProduct.getSystemProductDispatch().deleteProduct(product, new BCCompletionBlock() {

				@Override
				public void onCompletionBlock(BCCustomError error) {
					if (error == null) {
						deleteProduct(bnrProduct);
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
					
					super.onCompletionBlock(error);
				}
			});
		}
	}
	
	/**
	 * Asks the product for a one-way join without naming an experience. The return value means the
	 * request was sent, not that the join succeeded.
	 */
	public boolean joinExperience(BCProduct product)
	{
		boolean success = false;
		if (mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY && product != null && product.isConnected() && product.isMultiroomSupported())
		{
			product.getControlDispatch().getMultiroomDispatch().oneWayJoin();
			success = true;
		}
		
		return success;
	}
	
	/**
	 * The request is sent only in the ready state, for a connected, multiroom-capable product
	 * whose JID is in the non-empty allowed list of the experience's source. In each other case
	 * nothing is sent and the completion block is not called; all but the wrong-state case are
	 * logged.
	 */
	public void joinExperience(BCProduct product, BCExperience experience, final BCCompletionBlock completionBlock)
	{
		if (mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY)
		{
			if (product != null && product.isConnected() && product.isMultiroomSupported()) {
				List<String> allowedListeners = mAllowedListeners.get(experience.getSource().getIdentifier());
				if (allowedListeners != null && !allowedListeners.isEmpty())
				{
					if (allowedListeners.contains(product.getJabberId())) {
						product.getControlDispatch().getMultiroomDispatch().joinExperience(experience, new BCCompletionBlock() {

							@Override
							public void onCompletionBlock(BCCustomError error) {
								if (completionBlock != null) {
									completionBlock.onCompletionBlock(error);
								}
							}
						});
					}
					else {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Couldn't join experience " + experience.getSource().getIdentifier() + " - Product is not allowed to listen to source.");
					}
				}
				else {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Couldn't join experience " + experience.getSource().getIdentifier() + " - Allowed listeners list empty!");
				}
			}
			else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Couldn't join experience " + experience.getSource().getIdentifier() + " - Product not connected/supported.");
			}
		}
	}
	
	/**
	 * The request goes through fromProduct, and only in the ready state with toProduct's JID in
	 * the source's allowed listeners. In any other case the completion block is never called.
	 */
	public void expandExperience(BCExperience experience, BCProduct fromProduct, BCProduct toProduct, final BCCompletionBlock completionBlock) {
		if (mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY)
		{
			List<String> allowedListeners = mAllowedListeners.get(experience.getSource().getIdentifier());
			if (allowedListeners != null && !allowedListeners.isEmpty() && allowedListeners.contains(toProduct.getJabberId())) {
				fromProduct.getControlDispatch().getMultiroomDispatch().expandExperienceOnProduct(experience, toProduct, new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Requires toProduct's JID in the source's current listener list rather than its allowed list.
	 * The listener to delete is picked from the experience's own listener list, and when several
	 * match the last one wins.
	 */
	public void leaveExperience(BCExperience experience, BCProduct fromProduct, BCProduct toProduct, final BCCompletionBlock completionBlock) {
		if (mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY)
		{
			List<String> listenerList = mListeners.get(experience.getSource().getIdentifier());
			if (listenerList != null && !listenerList.isEmpty() && listenerList.contains(toProduct.getJabberId())) {
				BCListener listenerToDelete = null;
				for (BCListener listener : experience.getListenerList()) {
					if (listener.getJabberId().equals(toProduct.getJabberId())) {
						listenerToDelete = listener;
					}
				}
				
				fromProduct.getControlDispatch().getMultiroomDispatch().deleteListener(listenerToDelete, new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock(BCCustomError error) {
						if (completionBlock != null) {
							completionBlock.onCompletionBlock(error);
						}
					}
				});
			}
		}
	}
	
	@Override
	public void productDiscovered(BCProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "productDiscovered - Product:" + product.getFriendlyName());
		super.productDiscovered(product);
		
		if (mStateMachine.getCurrentState() != BCMultiroomState.INITIAL && mStateMachine.getCurrentState() != BCMultiroomState.STOPPED)
		{
			connectProduct(product);
			if (mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_READY)
			{
				requestSystemStatusUpdate();
			}
		}
	}
	
	@Override
	public void productUpdated(BCProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "productUpdated - Product:" + product.getFriendlyName());
		super.productUpdated(product);
		
		if (mStateMachine.getCurrentState() != BCMultiroomState.INITIAL && mStateMachine.getCurrentState() != BCMultiroomState.STOPPED)
		{
			if (!product.isConnected())
			{
				connectProduct(product);
			}
		}
	}
	
	@Override
	public void productDisappeared(BCProduct product) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "productDisappeared - Product:" + product.getFriendlyName());
		super.productDisappeared(product);
		
		if (mStateMachine.getCurrentState() != BCMultiroomState.INITIAL && mStateMachine.getCurrentState() != BCMultiroomState.STOPPED)
		{
			if (mSelectedSystemProduct != null && product.getJabberId().equals(mSelectedSystemProduct.getJabberId())) {
				mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED);
			}
			else {
				//Notify listener
				if(mClientListener != null)
				{
					mClientListener.onSystemProductDisappeared(product);
				}
			}
		}
	}
	
	@Override
	public void dispatchesReadyForProduct(BCProduct product) {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "dispatchesReadyForProduct: " + product.getFriendlyName() + " isMultiroomSupported = " + product.isMultiroomSupported());
		
		if (mStateMachine.getCurrentState() == BCMultiroomState.SEARCHING_SYSTEM_PRODUCT) {
			if (mSelectedSystemProduct != null) {
				if (mSelectedSystemProduct.equals(product)) {
					if (product.isMultiroomSupported()) {
						mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_FOUND);
					}
					else {
						mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_UNSUPPORTED);
					}
				}
			}
			else {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "System product candidate: " + product.getFriendlyName() + "has Multiroom support? " + product.isMultiroomSupported());
				if (product.isMultiroomSupported()) {
					mSelectedSystemProduct = product;
					mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_FOUND);
				}
			}
		}
		
		super.dispatchesReadyForProduct(product);
	}
	
	//IBCMultiroomStateTransition functions
	@Override
	public void onStateTransition(BCMultiroomStateMachine stateMachine, BCMultiroomState fromState, BCMultiroomState toState) {
		switch (toState) {
		
		// After a disappearance, the connected products are scanned at once. When the search comes
		// from connectSystem, the scan has already been done there, and the controller waits for
		// dispatchesReadyForProduct.
		case SEARCHING_SYSTEM_PRODUCT:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Searching System Product...");
			if (fromState == BCMultiroomState.SYSTEM_PRODUCT_DISAPPEARED) {
				findSystemProduct();
			}
			break;
			
		case SYSTEM_PRODUCT_FOUND:
			// Applying REQUEST_SYSTEM_STATUS starts the browse request before the listener hears
			// of the find. The browse completes through a callback, so the listener may be told
			// before the status exists.
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - A System Product has been found! - " + mSelectedSystemProduct.getFriendlyName());
			mStateMachine.applyState(BCMultiroomState.REQUEST_SYSTEM_STATUS);
			
			//Notify listener
			if(mClientListener != null)
			{
				mClientListener.onSystemProductFound();
			}
			break;
			
		case SYSTEM_PRODUCT_DISAPPEARED:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - The selected System Product disappeared.");
			// The lost product is kept locally for the listener below, and the selection is
			// cleared so that the search can pick a new product.
			BCProduct lostProduct = mSelectedSystemProduct;
			mSelectedSystemProduct = null;
			// Because fromState is SYSTEM_PRODUCT_DISAPPEARED, the search calls findSystemProduct,
			// which may already select a new product and go to FOUND before the listener hears
			// about the lost one.
			mStateMachine.applyState(BCMultiroomState.SEARCHING_SYSTEM_PRODUCT);
			
			if(mClientListener != null)
			{
				mClientListener.onSystemProductDisappeared(lostProduct);
			}
			break;
			
		case SYSTEM_PRODUCT_UNSUPPORTED:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Found product is not a System Product!");
			
			// Clearing the selection lets a later selection or search choose another candidate
			// instead of this product.
			mSelectedSystemProduct = null;
			if(mClientListener != null)
			{
				mClientListener.onSystemProductUnsupported();
			}
			break;
			
		case SYSTEM_STATUS_READY:
			// The listener callback depends on how the ready state was reached: a first status
			// request means products ready, an update means products updated.
			if (fromState == BCMultiroomState.REQUEST_SYSTEM_STATUS) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Requesting System Status completed.");
				if(mClientListener != null)
				{
					mClientListener.onSystemProductsReady();
				}
			}
			else if (fromState == BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Updating System Status completed.");
				if(mClientListener != null)
				{
					mClientListener.onSystemProductsUpdated();
				}
			}
			
			//Reset error counter
			mSystemStatusErrorCount.set(0);
			
			//Clean up the cache
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Notification cache has " + mNotificationCache.size() + " objects.");
			// Replays the cached notifications oldest first. SOURCE and EXPERIENCE entries call
			// the handlers again, and SYSTEM_PRODUCT_CHANGED entries only set the update flag
			// checked below.
			while (!mNotificationCache.isEmpty()) {
				NotificationCacheObject cachedNotification = mNotificationCache.poll();
				cachedNotification.consume();
			}
			mNotificationCache.clear();		
			
			//Schedule an update if it was requested while we were requesting the System Status.
			if (mShouldRequestSystemUpdateFromCache) {
				requestSystemStatusUpdate();
			}
			break;
			
		case REQUEST_SYSTEM_STATUS:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Requesting System Status...");
			requestSystemStatusFromProduct(mSelectedSystemProduct);
			break;
			
		case REQUEST_SYSTEM_STATUS_UPDATE:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - Updating System Status...");
			
			//Reset scheduled update request flag.
			mShouldRequestSystemUpdateFromCache = false;
			// Clears the listener maps, the JID map, the request queue and the notification cache
			// before browsing, so notifications cached before this point are dropped.
			requestSystemStatusUpdateFromProduct(mSelectedSystemProduct);
			break;
			
		case SYSTEM_STATUS_FAILED:
			// Example: failures 1 and 2 re-enter REQUEST_SYSTEM_STATUS; failure 3 reaches
			// MAX_SYSTEM_STATUS_ERROR_COUNT, tells the listener and stops. A retry always uses the
			// first-request state, even when an update failed.
			int errorCount = mSystemStatusErrorCount.incrementAndGet();
			JLogger.error(PACKAGE_NAME, CLASS_NAME, "onStateTransition - System Status failed " + errorCount + " time(s).");
			if (errorCount < MAX_SYSTEM_STATUS_ERROR_COUNT) {
				mStateMachine.applyState(BCMultiroomState.REQUEST_SYSTEM_STATUS);
			}
			else {
				if(mClientListener != null)
				{
					mClientListener.onSystemStatusFailed();
				}
				
				//Stop the System until the user explicitly starts it again
				mStateMachine.applyState(BCMultiroomState.STOPPED);
			}
			break;
			
		default:
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onStateTransition - TO STATE:" + toState);
			break;
		}
	}
	
	@Override
	public void onSourceChanged(BCProduct product, BCSourceNotification notification) {
		// In the ready state, a sender-capable product with a primary experience gets its allowed
		// listeners fetched again. When it has none, the entries of its last own source are
		// removed. A listener-only product only triggers a UI refresh. While the status is being
		// searched, requested or updated the notification is cached; in other states it is
		// dropped.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSourceChanged - Product:" + product.getFriendlyName() + " Primary Experience:" + notification.getPrimaryExperience() + "Multiroom?:" + product.isMultiroomSupported());
		BCMultiroomState currentState = mStateMachine.getCurrentState();
		synchronized (currentState) {
			if (currentState == BCMultiroomState.SYSTEM_STATUS_READY) {
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSourceChanged - Product:" + product.getFriendlyName() + " Multiroom Role:" + product.getMultiroomRole());
				if (product.isMultiroomSupported() && product.getMultiroomRole() != BCProduct.BCMultiroomProductRole.LISTENER) {
					BCExperience primaryExperience = notification.getPrimaryExperience();
					if (primaryExperience != null) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSourceChanged - Update allowed listeners for source: " + primaryExperience.getSource().getFriendlyName());
						
						//The product is either Sender or Sender/Listener and has just changed the source.
						updateAllowedListenersForProduct(product, new BCCompletionBlock() {
							
							@Override
							public void onCompletionBlock() {
								//UI Update
								if (mClientListener != null) {
									mClientListener.onAllowedListenersUpdated();
								}
							}
						});
					}
					else {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSourceChanged - Product:" + product.getFriendlyName() + " Last Primary Experience:" + product.getLastPrimaryExperience());
						//The product is no longer sending but still belongs to the multiroom system, so we must remove the allowed listeners.
						if (product.getLastPrimaryExperience() != null && product.getLastPrimaryExperience().getSource() != null) {
							// Entries are removed only when the last source belonged to this
							// product, so a product that was merely listening to another sender
							// does not erase that sender's lists.
							if (product.getLastPrimaryExperience().getSource().getProductJabberId() != null && product.getLastPrimaryExperience().getSource().getProductJabberId().equals(product.getJabberId())) {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSourceChanged - Product:" + product.getFriendlyName() + " Removed Allowed Listeners and Listeners.");
								removeAllowedListeners(product.getLastPrimaryExperience().getSource());
								
								//UI Update
								if (mClientListener != null) {
									mClientListener.onAllowedListenersUpdated();
								}
								
								removeListeners(product.getLastPrimaryExperience().getSource());
								
								//UI Update
								if (mClientListener != null) {
									mClientListener.onListenersUpdated(product.getLastPrimaryExperience());
								}
							}
						}
					}
				}
				else if (product.isMultiroomSupported() && product.getMultiroomRole() == BCProduct.BCMultiroomProductRole.LISTENER) {
					//The product is a Listener only and can't send. For sender devices to update their
					//list of allowed listeners, we need to update it here.
					if (mClientListener != null) {
						mClientListener.onAllowedListenersUpdated();
					}
				}
			}
			else if (currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS || currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE || currentState == BCMultiroomState.SEARCHING_SYSTEM_PRODUCT) {
				//If the controller is on the process of Requesting or Updating the System Status, we must cache
				//the received notifications for later processing when the STATUS is available to the Multiroom Controller.
				addToNotificationCache(new BCMultiroomClientController.NotificationCacheObject<BCSourceNotification>(product, notification, NotificationCacheType.SOURCE));
			}
		}
	}
	
	@Override
	public void onExperienceChanged(BCProduct product, BCSourceNotification notification) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onExperienceChanged - Product:" + product.getFriendlyName() + " Primary Experience:" + notification.getPrimaryExperience());
		BCMultiroomState currentState = mStateMachine.getCurrentState();
		synchronized (currentState) {
			if (currentState == BCMultiroomState.SYSTEM_STATUS_READY) {
				BCExperience experience = notification.getPrimaryExperience();
				if (experience != null) {
					updateListenersFromExperience(experience, product);
					
					//UI Update
					if (mClientListener != null) {
						mClientListener.onListenersUpdated(experience);
					}
				}
				
				experience = notification.getSecondaryExperience();
				if (experience != null) {
					updateListenersFromExperience(experience, product);
					
					//UI Update
					if (mClientListener != null) {
						mClientListener.onListenersUpdated(experience);
					}
				}
			}
			else if (currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS || currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE || currentState == BCMultiroomState.SEARCHING_SYSTEM_PRODUCT) {
				//If the controller is on the process of Requesting or Updating the System Status, we must cache
				//the received notifications for later processing when the STATUS is available to the Multiroom Controller.
				addToNotificationCache(new BCMultiroomClientController.NotificationCacheObject<BCSourceNotification>(product, notification, NotificationCacheType.EXPERIENCE));
			}
		}
	}
	
	@Override
	public void onSystemProductChanged(BCProduct product, BCSystemProductNotification notification) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onSystemProductChanged - Product:" + product.getFriendlyName() + "\nJID: " + notification.getAffectedProductJid() + "\nREASON: " + notification.getReason().toString());
		if (notification.getReason() != Reason.UNKNOWN)
		{
			if (product.equals(mSelectedSystemProduct)) {
				//Perform System Status update only for the currently selected System Product
				BCMultiroomState currentState = mStateMachine.getCurrentState();
				synchronized (currentState) {
					if (currentState == BCMultiroomState.SYSTEM_STATUS_READY) {
						requestSystemStatusUpdate();
					}
					else if (currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS || currentState == BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE || currentState == BCMultiroomState.SEARCHING_SYSTEM_PRODUCT) {
						addToNotificationCache(new BCMultiroomClientController.NotificationCacheObject<BCSystemProductNotification>(product, notification, NotificationCacheType.SYSTEM_PRODUCT_CHANGED));
					}
				}
			}
		}
	}
	
	//Private methods
	private void requestSystemStatusFromProduct(BCProduct product) {
		// Runs only in the request, update or failed states, so a stale call made after a stop or
		// a new search sends nothing.
		if (mStateMachine.getCurrentState() == BCMultiroomState.REQUEST_SYSTEM_STATUS || mStateMachine.getCurrentState() == BCMultiroomState.REQUEST_SYSTEM_STATUS_UPDATE || mStateMachine.getCurrentState() == BCMultiroomState.SYSTEM_STATUS_FAILED) {
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "requestSystemStatusFromProduct for = " + product.getFriendlyName());
			product.getSystemProductDispatch().browseNetworkLinkProduct(new BCCompletionBlock() {
	
				@Override
				public void onCompletionBlockForSystemProducts(ArrayList<BCSystemProduct> systemProducts, BCCustomError error) {
					if (error == null) {
						try {
							mSystemProducts = systemProducts;
							Iterator<BCSystemProduct> itr = mSystemProducts.iterator();
							while (itr.hasNext()) {
								BCSystemProduct systemProduct = itr.next();
								BCProduct theProduct = getProductWithJid(systemProduct.getJabberId());
								// Example: the result lists X and Y, but only X is a known
								// multiroom product, so Y is removed and mSystemProducts holds X
								// alone.
								if (theProduct == null || (theProduct != null && !theProduct.isMultiroomSupported())) {
									JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Removed the product " + systemProduct.getFriendlyName() + " from System Products.");
									itr.remove();
								}
							}
							mapSystemProductsToJid(systemProducts);
							ArrayList<BCSource> sourceIdentifiers = new ArrayList<BCSource>(activeSourcesFromSystemProducts(systemProducts));
							JLogger.info(PACKAGE_NAME, CLASS_NAME, "requestSystemStatusFromProduct sourceIdentifiers size = " + sourceIdentifiers.size());
							if (!sourceIdentifiers.isEmpty())
							{
								extractAllowedListenersFromSources(sourceIdentifiers);
							}
							else
							{
								JLogger.info(PACKAGE_NAME, CLASS_NAME, "requestSystemStatusFromProduct no primary experience");
								mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_READY);
							}
						}
						catch (Exception e) {
							JLogger.logException(PACKAGE_NAME, CLASS_NAME, "Request System Status failed with Exception: ", e);
							mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_FAILED);
						}
					}
					else {
						JLogger.info(PACKAGE_NAME, CLASS_NAME, "requestSystemStatusFromProduct failed");
						mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_FAILED);
					}
				}
				
				@Override
				public void onCompletionBlock(BCCustomError error) {
					JLogger.error(PACKAGE_NAME, CLASS_NAME, "Requesting system products from <" + mSelectedSystemProduct.getFriendlyName() + "> failed. ERROR: " + error.getErrorMessage());
					mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_FAILED);
				}
			});
		}
	}
	
	private void requestSystemStatusUpdateFromProduct(BCProduct product) {
		// Clears the cached data first, so the new browse result replaces it instead of being
		// merged with the old data.
		clearCachedData();
		
		requestSystemStatusFromProduct(product);
	}
	
	private void clearCachedData() {
		//Clean up cached data
		mJidToProductMap.clear();
		mAllowedListeners.clear();
		mListeners.clear();
		mSystemProducts.clear();
		mStateMachine.clearRequestQueue();
		mNotificationCache.clear();
	}
	
	private void findSystemProduct() {
		// The first connected, multiroom-capable product in discovery order wins. If none exists,
		// the state stays in SEARCHING until dispatchesReadyForProduct offers one.
		for (BCProduct product : mProducts) {
			if (product.isConnected() && product.isMultiroomSupported())	{
				mSelectedSystemProduct = product;
				mStateMachine.applyState(BCMultiroomState.SYSTEM_PRODUCT_FOUND);
				break;
			}
		}
	}
	
	/**
	 * Collects only the primary sources that a product sends itself, that is, where the source's
	 * product JID equals the system product's JID. A product listening to another sender adds
	 * nothing.
	 */
	private List<BCSource> activeSourcesFromSystemProducts(List<BCSystemProduct> systemProducts) {
		ArrayList<BCSource> allSources = new ArrayList<BCSource>();
		for (BCSystemProduct product : systemProducts) {
			if (product.getPrimaryExperience() != null && product.getPrimaryExperience().getSource() != null){
				if (product.getPrimaryExperience().getSource().getProductJabberId().equals(product.getJabberId())) {
					JLogger.debug(PACKAGE_NAME, CLASS_NAME, "activeSourcesFromSystemProducts primary and source not null for = " + product.getFriendlyName());
					allSources.add(product.getPrimaryExperience().getSource());
				}
			}
		}
		return allSources;
	}
	
	private void mapSystemProductsToJid(List<BCSystemProduct> systemProducts) {
		for (BCSystemProduct product : systemProducts) {
			mJidToSystemProduct.put(product.getJabberId(), product);
		}
	}
	
	/**
	 * Replaces any earlier list for the source; a null source or list leaves the map unchanged.
	 */
	private void addListeners(List<String> listeners, BCSource forSource) {
		if (forSource != null && listeners != null) {
			mListeners.put(forSource.getIdentifier(), listeners);
		}
	}
	
	/**
	 * Replaces any earlier allowed list for the source.
	 */
	private void addAllowedListeners(List<String> allowedListeners, BCSource forSource)
	{
		mAllowedListeners.put(forSource.getIdentifier(), allowedListeners);
	}
	
	/**
	 * Each source whose product is known is queued before its request is sent, and the ready state
	 * is applied when the last queued source completes. Example: sources A and B are queued; A
	 * finishes, leaving {B}; B finishes, the queue is empty, and the state becomes ready. Sources
	 * without a known product are skipped and not queued.
	 */
	private void extractAllowedListenersFromSources(List<BCSource> sources) {
		for (final BCSource source : sources)
		{
			JLogger.info(PACKAGE_NAME, CLASS_NAME, "extractAllowedListenersFromSources for = " + source.getProductJabberId());
			BCProduct product = getProductWithJid(source.getProductJabberId());
			if (product != null) {
				JLogger.info(PACKAGE_NAME, CLASS_NAME, "extractAllowedListenersFromSources sending req for = " + product.getFriendlyName());
				mStateMachine.addObjectToQueue(source);
				updateAllowedListenersForProduct(product, new BCCompletionBlock() {
					
					@Override
					public void onCompletionBlock() {
						// removeObjectFromQueue is true only while the source is still queued, so
						// a completion that arrives after the queue was cleared, by an error or by
						// clearCachedData, does not apply the ready state.
						if (mStateMachine.removeObjectFromQueue(source)) {
							if (mStateMachine.isRequestQueueEmpty()) {
								//We have finished retrieving System Status data.
								mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_READY);
							}
						}
					}
					
					@Override
					public void onCompletionBlock(BCCustomError error) {
						// One failed source ends the whole status request; the other pending
						// completions then find the queue empty and do nothing.
						mStateMachine.clearRequestQueue();
						
						//Enter the Request System Status failure state to announce the error to
						//the host application.
						mStateMachine.applyState(BCMultiroomState.SYSTEM_STATUS_FAILED);
					}
				});
			}
		}
	}
	
	/**
	 * Asks the product for its zone active sources. Each of the primary and secondary experiences
	 * is stored only when its source belongs to this product: the supported JIDs become the
	 * allowed listeners and the listener JIDs become the current listeners. When the
	 * three-argument callback carries a non-null error, the maps are left alone but the
	 * no-argument completion is still called.
	 */
	private void updateAllowedListenersForProduct(final BCProduct product, final BCCompletionBlock completionBlock) {
		if (product != null) {
			product.getControlDispatch().zoneActiveSourcesWithCompletionBlock(new BCCompletionBlock() {
				
				@Override
				public void onCompletionBlock(BCExperience primary, BCExperience secondary, BCCustomError error) {
					if (error == null) {
						ArrayList<String> listenerList;
						if (primary != null && primary.getSource().getProductJabberId() != null && primary.getSource().getProductJabberId().equals(product.getJabberId())) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Updated allowed Listeners (" + primary.getSupportedJidValues().size() + ") for primary experience:" + primary.getSource().getFriendlyName());
							for (String allowedListener : primary.getSupportedJidValues()) {
								JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Allowed Listener: " + allowedListener);
							}
							addAllowedListeners(primary.getSupportedJidValues(), primary.getSource());
							if (primary.getSource().getProductJabberId() != null) {
								listenerList = new ArrayList<String>(primary.getListenerList().size());
								for (BCListener listener : primary.getListenerList()) {
									listenerList.add(listener.getJabberId());
								}
								addListeners(listenerList, primary.getSource());
							}
						}
						if (secondary != null && secondary.getSource() != null && secondary.getSource().getProductJabberId() != null && secondary.getSource().getProductJabberId().equals(product.getJabberId())) {
							JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Updated allowed Listener for secondary experience:" + secondary.getSource().getFriendlyName());
							addAllowedListeners(secondary.getSupportedJidValues(), secondary.getSource());
							listenerList = new ArrayList<String>(secondary.getListenerList().size());
							for (BCListener listener : secondary.getListenerList()) {
								listenerList.add(listener.getJabberId());
							}
							addListeners(listenerList, secondary.getSource());
						}
					}
					
					if (completionBlock != null) {
						completionBlock.onCompletionBlock();
					}
				}
				
				@Override
				public void onCompletionBlock(BCCustomError error) {
					// Error-only path of the zone request; it is passed to the caller's error
					// completion unchanged.
					if (completionBlock != null) {
						completionBlock.onCompletionBlock(error);
					}
				}
			});
		}
	}
	
	/**
	 * Stores the experience's listener JIDs only when the experience's source belongs to
	 * forProduct, so one product cannot overwrite another sender's list.
	 */
	private void updateListenersFromExperience(BCExperience experience, BCProduct forProduct) {
		if (experience.getSource().getProductJabberId().equals(forProduct.getJabberId())){
			ArrayList<String> listenerList = new ArrayList<String>(experience.getListenerList().size());
			for (BCListener listener : experience.getListenerList()) {
				listenerList.add(listener.getJabberId());
			}
			addListeners(listenerList, experience.getSource());
		}
	}
	
	/**
	 * A null source is ignored; the listeners map is not touched here.
	 */
	private void removeAllowedListeners(BCSource forSource) {
		if (forSource != null) {
			mAllowedListeners.remove(forSource.getIdentifier());
		}
	}
	
	/**
	 * A null source is ignored; the allowed-listeners map is not touched here.
	 */
	private void removeListeners(BCSource forSource) {
		if (forSource != null) {
			mListeners.remove(forSource.getIdentifier());
		}
	}
	
	
	/**
	 * Package-private access to the live deque, not a copy.
	 */
	ArrayDeque<NotificationCacheObject> getNotificationCache() {
		return mNotificationCache;
	}
	
	/**
	 * Removes any older entry with the same product and type before appending, so only the newest
	 * notification of each kind per product stays, placed at the end. Example: SOURCE(A),
	 * EXPERIENCE(A), then SOURCE(A) again leaves EXPERIENCE(A) followed by the new SOURCE(A).
	 */
	private boolean addToNotificationCache(NotificationCacheObject notification) {
		boolean added = false;
		if (notification != null) {
			Iterator<NotificationCacheObject> itr = mNotificationCache.iterator();
			while (itr.hasNext()) {
				NotificationCacheObject cacheObject = itr.next();
				if (notification.product.equals(cacheObject.product) && notification.type == cacheObject.type)
				{
					itr.remove();
				}
			}
			
			added = mNotificationCache.add(notification);
		}
		return added;
	}
	
	/**
	 * An inner class, so consume can call the controller's handlers and set its update flag
	 * directly.
	 */
	final class NotificationCacheObject<T> {
		BCProduct product;
		T notification;
		final NotificationCacheType type;
		
		NotificationCacheObject(BCProduct p, T n, NotificationCacheType t) {
			product = p;
			notification = n;
			type = t;
		}
		
		@SuppressWarnings("unchecked")
		public final boolean consume() {
			try {
				if (type == NotificationCacheType.SOURCE) {
					onSourceChanged(product, (BCSourceNotification)notification);
				}
				else if (type == NotificationCacheType.EXPERIENCE) {
					onExperienceChanged(product, (BCSourceNotification)notification);
				}
				else {
					mShouldRequestSystemUpdateFromCache = true;
				}
				
				return true;
			}
			catch (ClassCastException ex) {
				JLogger.logException(PACKAGE_NAME, CLASS_NAME, "NotificationCacheObject could not be consumed because of conflicting types. Have you initialized the cache object correctly?", ex);
			}
			
			return false;
		}
	}
	
	/**
	 * Selects how a cached entry is replayed and, together with the product, which older entry a
	 * new one replaces.
	 */
	enum NotificationCacheType {
		SOURCE,
		EXPERIENCE,
		SYSTEM_PRODUCT_CHANGED
	}
	
	/**
	 * Logs one "sourceId:jid" line for each listener entry.
	 */
	private void _debug_printListeners() {
		String output = "";
		for (Map.Entry<String, List<String>> entry : mListeners.entrySet()) {
			for(String value: entry.getValue()) {
				output += entry.getKey() + ":" + value + "\n";
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Listeners:\n" + output);
	}
	
	/**
	 * Logs one "sourceId:jid" line for each allowed-listener entry.
	 */
	private void _debug_printAllowedListeners() {
		String output = "";
		for (Map.Entry<String, List<String>> entry : mAllowedListeners.entrySet()) {
			for(String value: entry.getValue()) {
				output += entry.getKey() + ":" + value + "\n";
			}
		}
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "Allowed Listeners:\n" + output);
	}
}
