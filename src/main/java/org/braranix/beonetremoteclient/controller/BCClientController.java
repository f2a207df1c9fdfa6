package org.braranix.beonetremoteclient.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCClient;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.discovery.BCDiscoveryDelegate;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.helpers.Constants;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;
import org.braranix.beonetremoteclient.product.IBCProductDelegate;
import org.braranix.beonetremoteclient.product.content.BCContentDeezerProfile;
import org.braranix.beonetremoteclient.product.content.BCContentDlnaProfile;
import org.braranix.beonetremoteclient.product.content.BCContentDvbProfile;
import org.braranix.beonetremoteclient.product.content.BCContentMoodWheelProfile;
import org.braranix.beonetremoteclient.product.content.BCContentNetRadioProfile;
import org.braranix.beonetremoteclient.product.content.BCContentStbProfile;
import org.braranix.beonetremoteclient.product.control.BCCommandType;
import org.braranix.beonetremoteclient.product.control.BCZoneCommand;
import org.braranix.beonetremoteclient.product.dispatches.BCControlDispatch;
import org.braranix.beonetremoteclient.product.dispatches.IBCNotificationDispatchDelegate;

/**
 * A controller of the BeoClient.
 */
public class BCClientController implements BCDiscoveryDelegate, IBCProductDelegate {
    
    private final String PACKAGE_NAME = "org.braranix.beonetremoteclient.controller";
    private final String CLASS_NAME = "BCMultiroomClientController";
    
    /**
     * Only entries with a non-null, non-empty Jabber id are put here; a later product with the
     * same id replaces the earlier one.
     */
    protected HashMap<String, BCProduct> mJidToProductMap;
    /**
     * Keyed by active MAC address; a key is present only after a source request completed with a
     * non-null list.
     */
    protected HashMap<String, List<BCSource>> mSources = new HashMap<String, List<BCSource>>();
    
    /**
     * One client shared by every controller; discovery settings made here affect every other user
     * of that client.
     */
    private static final BCClient mClient = BCClient.sharedInstance();
    
    protected BCClientNotifcationDispatchDelegate mNotificationDispatcher;
    private BCDiscoveryDelegate mDiscoveryDelegateExternal;
    private IBCProductDelegate mProductDelegateExternal;
    
    protected ArrayList<BCProduct> mProducts;
    
    /** 
     * Initializes the controller. 
     */
    protected BCClientController() {
        mJidToProductMap = new HashMap<String, BCProduct>();
        mSources = new HashMap<String, List<BCSource>>();
        mNotificationDispatcher = new BCClientNotifcationDispatchDelegate();
        mProducts = new ArrayList<BCProduct>();
        //init the BCToolbox
        BCToolbox.initialize();
    }
    
    /** 
     * Start discovery without caching products.
     */
    public void startDiscovery() {
        // With NO_CACHING the path and BSSID are not used, so passing null is fine.
        startDiscovery(BCClient.BCProductCachingStrategy.NO_CACHING, null, null);
    }
    
    /**
     * Start discovery after setting caching perferences. 
     *  
     * @param cachingStrategy
     * @param cachedProductsFilePath
     * @param bssid The BSSID of the currently connected WiFi network.
     */
    public void startDiscovery(
            BCClient.BCProductCachingStrategy cachingStrategy,
            String cachedProductsFilePath,
            String bssid) {
        // Strategy and delegate are set before discovery starts so the first callbacks already
        // reach this controller.
        mClient.setCachingStrategy(cachingStrategy);
        mClient.setDiscoveryDelegate(this);
        if (cachingStrategy == BCClient.BCProductCachingStrategy.NO_CACHING) {
            mClient.startDiscovery();
        } else if (cachedProductsFilePath != null && bssid != null) {
            mClient.setCachingDirectory(cachedProductsFilePath);
            mClient.startDiscovery(bssid);
        }
        // Replaces the list reference, so a list returned earlier by getProducts no longer tracks
        // this controller's list.
        mProducts = mClient.getProducts();
        mapProductsToJid(mProducts);
    }
    
    /**
     * Set the delegate that handles products that has been discovered, disappeared or updated.
     * 
     * @param delegate
     */
    public void setDiscoveryDelegate(BCDiscoveryDelegate delegate) {
        mDiscoveryDelegateExternal = delegate;
    }

    /**
     * Sets the delegate which will get callbacks for dispatches ready and dispatch failures.
     * 
     * @param delegate
     */
    public void setProductDelegate(IBCProductDelegate delegate) {
        mProductDelegateExternal = delegate;
    }
    
    /**
     * Sets the delegate which will get callbacks for suscribed notifications
     * @param delegate
     */
    public void setNotificationDelegate(IBCNotificationDispatchDelegate delegate) {
        // give notif dispatch delegate to a Mediator which will dispatch to the external delegate which will be able to be changes whithout affecting the already discovered products !
        mNotificationDispatcher.setNotificationDispatchDelegate(delegate);
    }
    
    /**
     * Stop the discovery of new products.
     */
    public void stopDiscovery() {
        mClient.stopDiscovery();
    }
    
    /**
     * Restart the discovery of the products on the network.
     */
    public void restartDiscovery() {
        mClient.restartDiscovery();
    }
    
    public void wifiStateChanged(boolean isConnected) {
        mClient.wifiStateChanged(isConnected);
    }
    
    public boolean removeIPToIgnore(String ip) {
        return mClient.removeIPToIgnore(ip);
    }
    
    public void clearIPToIgnore() {
        mClient.clearIPToIgnore();
    }

    public void setCachingDirectory(String cachingDirectory) {
        mClient.setCachingDirectory(cachingDirectory);
    }

    public void addIPToIgnore(String ip) {
        mClient.addIPToIgnore(ip);
    }
    
    /**
     * Connects the product if it is not connected yet.
     * @param product
     */
    public void connectProduct(BCProduct product) {
        // A product that is already connected keeps its current delegates and is not connected
        // again.
        if (!product.isConnected()) {
            JLogger.debug(PACKAGE_NAME, CLASS_NAME, "connectProduct = " + product.getFriendlyName());
            // Delegates are set before connect so that callbacks raised during connection reach
            // this controller.
            product.setProductDelegate(this);
            product.setNotificationDispatchDelegate(mNotificationDispatcher);
            product.connect();
        }
    }
    
    public void disconnectProduct(BCProduct product) {
        product.disconnect();
        // Dropping the cached sources makes the next getSourcesForProduct or
        // dispatchesReadyForProduct request them again.
        mSources.remove(product.getActiveMacAddress());
    }
    
    /**
     * Deletes the product if it is not connected.
     * @param product
     * @return True if the product was deleted, false otherwise.
     */
    public boolean deleteProduct(BCProduct product) {
        boolean deleted = false;
        // Connected products are never deleted; the Jid mapping is removed only when the client
        // reports that the delete succeeded.
        if (!product.isConnected()) {
            if (mClient.deleteProduct(product)) {
                mJidToProductMap.remove(product.getJabberId());
                deleted = true;
            }
        }
        return deleted;
    }

    /**
     * Return the list of products discovered.
     * @return
     */
    public ArrayList<BCProduct> getProducts() {
        return mProducts;
    }
    
    /**
     * Return the BCProduct object with the corresponding Jid or null if not found.
     * @param Jid
     * @return BCProduct
     */
    public synchronized BCProduct getProductWithJid(String Jid) {
        for (BCProduct prod : mProducts) {
            String selfJid = prod.getJabberId();
            // Products with a null Jabber id are skipped; a null Jid argument therefore never
            // matches and gives null.
            if (selfJid != null && selfJid.equals(Jid))
                return prod;
        }
        return null;
    }

    public static final BCProduct findProductWithMacAddress(String macAddress, List<BCProduct> productList) {
        return BCClient.findProductWithMacAddress(macAddress, productList);
    }
    
    /**
     * Returns the cached sources of the product, requesting them if they are not known yet.
     * @param product
     * @return
     */
    public List<BCSource> getSourcesForProduct(BCProduct product) {
        // The reload is asynchronous, so on the first call this usually returns null until the
        // reply has been cached.
        if (!mSources.containsKey(product.getActiveMacAddress())) {
            reloadSourcesForProduct(product);           
        }
        return mSources.get(product.getActiveMacAddress());
    }

    /**
     * Requests the sources of the product and caches them when they arrive.
     * @param product
     */
    public void reloadSourcesForProduct(final BCProduct product) {
        // A null product is ignored and nothing is requested.
        if (product != null) {
            product.getControlDispatch().zoneSourcesWithCompletionBlock(new BCCompletionBlock() {
                @Override
                public void onCompletionBlockWithBCSource(ArrayList<BCSource> sources,
                        BCCustomError error) {
                    // A failed request leaves any earlier cached list in place, and the base
                    // handler still runs so error handling continues.
                    if (sources != null) {
                        mSources.put(product.getActiveMacAddress(), sources);
                    }
                    super.onCompletionBlockWithBCSource(sources, error);
                }
            });
        }
    }
    
    /**
     * Return all the available sources profiles for a product.
     * @param product
     * @return
     */
    public ArrayList<String> getSourceProfilesForProduct(BCProduct product) {
        HashMap<BCSource, HashMap<String, Object>> mapSourceProfile = product.getContentDispatch().getSourceProfiles();
        // Sources of this product that have not been cached yet count as an empty list, so no
        // profile is reported.
        List<BCSource> cachedSources = mSources.get(product.getActiveMacAddress());
        ArrayList<BCSource> sourceList = cachedSources != null ? new ArrayList<BCSource>(cachedSources) : new ArrayList<BCSource>();
        ArrayList<String> sourceProfileNames = new ArrayList<String>();
        // Only profiles of sources that this product currently lists are reported; a source with
        // several profiles adds several names, and profile classes not listed here are left out.
        for (BCSource curSource: mapSourceProfile.keySet()) {
            if (sourceList.contains(curSource)) {
                Set<String> listSourceProfile = mapSourceProfile.get(curSource).keySet();
                for (String profileName : listSourceProfile) {
                    if (profileName.equals(BCContentDlnaProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.DLNA_PROFILE.toString());
                    } else if (profileName.equals(BCContentDeezerProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.DEEZER_PROFILE.toString());
                    } else if (profileName.equals(BCContentDvbProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.DVB_PROFILE.toString());
                    } else if (profileName.equals(BCContentMoodWheelProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.MOODWHEEL_PROFILE.toString());
                    } else if (profileName.equals(BCContentNetRadioProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.NETRADIO_PROFILE.toString());
                    } else if (profileName.equals(BCContentStbProfile.class.getName())) {
                        sourceProfileNames.add(Constants.BCContentProfile.STB_PROFILE.toString());
                    }
                }
            }
        }
        return sourceProfileNames;
    }
    
    /**
     * Return the active sources ids for both experiences of a product.
     * The returned array contains an entry per zone of the product.
     * Active source ids are null if not known.
     * @param product
     * @return an array containing an entry per product zone
     */
    public String[] getActiveSourcesForProduct(BCProduct product) {
        // Index 0 holds the primary experience and index 1 the secondary one; an entry stays null
        // when its identifier is unknown.
        String[] activeSourcesIds = new String[2];
        if (product.getPrimaryExperience().getSource().getIdentifier() != null)
            activeSourcesIds[0] = product.getPrimaryExperience().getSource().getIdentifier();
        if (product.getSecondaryExperience().getSource().getIdentifier() != null)
            activeSourcesIds[1] = product.getSecondaryExperience().getSource().getIdentifier();
        return activeSourcesIds;
    }

    /**
     * Callback when all dispatches are ready for the given product.
     */
    @Override
    public void dispatchesReadyForProduct(BCProduct product) {
        // Sources are fetched once when a product becomes ready, unless they are already cached.
        if (!mSources.containsKey(product.getActiveMacAddress()))
            reloadSourcesForProduct(product);
        // The external delegate is optional; with none set the event is only handled here.
        if (mProductDelegateExternal != null)
            mProductDelegateExternal.dispatchesReadyForProduct(product);
    }

    /**
     * Callback to receive response upon failure on a lower level dispatch.
     */
    @Override
    public void dispatchFailure(BCProduct product, BCCustomError error) {
        if (mProductDelegateExternal != null)
            mProductDelegateExternal.dispatchFailure(product, error);
    }
    
    /**
     * Maps the product to its jid if it is not yet in the product list,
     * then notifies the external discovery delegate.
     */
    @Override
    public void productDiscovered(BCProduct product) {
        // A product already in the list is not remapped here; the external delegate is notified in
        // either case.
        if (product.getJabberId() != null && !product.getJabberId().equals("") && !mProducts.contains(product)) {
            mJidToProductMap.put(product.getJabberId(), product);
        }
        if (mDiscoveryDelegateExternal != null)
            mDiscoveryDelegateExternal.productDiscovered(product);
    }

    @Override
    public void productDisappeared(BCProduct product) {
        // Cleanup only runs for products still in the list; the delegate is always notified.
        if (product.getJabberId() != null && !product.getJabberId().equals("") && mProducts.contains(product)) {
            mSources.remove(product.getActiveMacAddress());
            mJidToProductMap.remove(product.getJabberId());
        }
        if (mDiscoveryDelegateExternal != null)
            mDiscoveryDelegateExternal.productDisappeared(product);
    }

    @Override
    public void productUpdated(BCProduct product) {
        // Updates always overwrite the mapping so the map points to the newest product object for
        // that Jid.
        if (product.getJabberId() != null && !product.getJabberId().equals(""))
            mJidToProductMap.put(product.getJabberId(), product);
        if (mDiscoveryDelegateExternal != null)
            mDiscoveryDelegateExternal.productUpdated(product);
    }
    
    /**
     * Sends command directly to MOTS.
     * 
     * @param product
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendMOTSCommand(BCProduct product) {
        // Returns false, without sending anything, when the dispatch, the command map or the MOTS
        // command is not available.
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            HashMap<Object, Object> zoneCommands = controlDispatch.getZoneCommands();
            if (zoneCommands != null) {
                // The cast assumes every value in the zone command map is a BCZoneCommand.
                BCZoneCommand motsCommands = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypeMots);
                if (motsCommands != null) {
                    commandSent = true;
                    motsCommands.keyTap();
                }
            }
        }
        return commandSent;
    }
    
    /**
     * Sends command to clear content.
     * 
     * @param product
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendClearCommand(BCProduct product) {
        // Same lookup as the MOTS command, but for the Clear command in the zone commands.
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            HashMap<Object, Object> zoneCommands = controlDispatch.getZoneCommands();
            if (zoneCommands != null) {
                BCZoneCommand clearCommand = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypeClear);
                if (clearCommand != null) {
                    commandSent = true;
                    clearCommand.keyTap();
                }
            }
        }
        return commandSent;
    }
    
    /**
     * Sends the page up command.
     * 
     * @param product
     * @param toBeReleased True to release the key, false to press it.
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendPageUpCommand(BCProduct product, boolean toBeReleased) {
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            // Page up is taken from the source commands, not the zone commands, even though the
            // variable is named zoneCommands.
            HashMap<Object, Object> zoneCommands = controlDispatch.getSourceCommands();
            if (zoneCommands != null) {
                BCZoneCommand pageUpCommand = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypePageUp);
                if (pageUpCommand != null) {
                    commandSent = true;
                    // Press and release are sent separately so the caller can hold the key; each
                    // press needs a matching release call.
                    if (!toBeReleased) {
                        pageUpCommand.keyDown();
                    } else {
                        pageUpCommand.keyUp();
                    }
                }
            }
        }
        return commandSent;
    }

    /**
     * Sends the page down command.
     * 
     * @param product
     * @param toBeReleased True to release the key, false to press it.
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendPageDownCommand(BCProduct product, boolean toBeReleased) {
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            // Taken from the source commands, the same way as page up.
            HashMap<Object, Object> zoneCommands = controlDispatch.getSourceCommands();
            if (zoneCommands != null) {
                BCZoneCommand pageDownCommand = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypePageDown);
                if (pageDownCommand != null) {
                    commandSent = true;
                    if (!toBeReleased) {
                        pageDownCommand.keyDown();
                    } else {
                        pageDownCommand.keyUp();
                    }
                }
            }
        }
        return commandSent;
    }
    
    /**
     * Sends the setup command.
     * 
     * @param product
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendSetupCommand(BCProduct product) {
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            // Setup is a source command and is sent as a single tap.
            HashMap<Object, Object> zoneCommands = controlDispatch.getSourceCommands();
            if (zoneCommands != null) {
                BCZoneCommand setupCommand = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypeSetup);
                if (setupCommand != null) {
                    commandSent = true;
                    setupCommand.keyTap();
                }
            }
        }
        return commandSent;
    }

    
    /**
     * Sends the eject command.
     * 
     * @param product
     * @return True if the command was sent, false otherwise.
     */
    public boolean sendEjectCommand(BCProduct product) {
        boolean commandSent = false;
        BCControlDispatch controlDispatch = product.getControlDispatch();
        if (controlDispatch != null) {
            // Eject is a zone command and is sent as a single tap.
            HashMap<Object, Object> zoneCommands = controlDispatch.getZoneCommands();
            if (zoneCommands != null) {
                BCZoneCommand ejectCommand = (BCZoneCommand) zoneCommands.get(BCCommandType.BCCommandTypeEject);
                if (ejectCommand != null) {
                    commandSent = true;
                    ejectCommand.keyTap();
                }
            }
        }
        return commandSent;
    }

    /**
     * Map the product to its jid.
     * 
     * @param productList 
     */
    private void mapProductsToJid(List<BCProduct> productList) {
        // Entries without a Jid are skipped; existing mappings are overwritten and never removed
        // here.
        for (BCProduct prod : productList) {
            if (prod.getJabberId() != null && !prod.getJabberId().equals(""))
                mJidToProductMap.put(prod.getJabberId(), prod);
        }
    }

}
