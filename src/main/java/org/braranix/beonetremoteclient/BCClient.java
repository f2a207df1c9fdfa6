/*
 * Keeps the one process-wide list of network products and mirrors it into a map of per-network
 * product lists, which can be serialized to a single file under a caching directory. A
 * BCDiscovery, with this object as its delegate, calls back into productDiscovered, productUpdated
 * and productDisappeared. Each callback matches the incoming product to a known one by MAC
 * address, merges the fields into the existing object, archives the map when the caching strategy
 * allows, then forwards to an optional outer delegate. startDiscovery(String) rebuilds the list
 * from the map before discovery runs, loading the file first if the map is empty. Because of this,
 * the caching strategy and directory should be set before that call.
 */
package org.braranix.beonetremoteclient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.discovery.BCDiscovery;
import org.braranix.beonetremoteclient.discovery.BCDiscoveryDelegate;
import org.braranix.beonetremoteclient.product.BCProduct;

/**
 * Class responsible to return all available Products on network
 * 
 *         This class is a singleton.
 */
public class BCClient implements BCDiscoveryDelegate, IBCClientListener
{

    /**
     * Tags passed with every JLogger call from this class.
     */
    private final static String PACKAGE_NAME = "org.braranix.beonetremoteclient";
    private final static String CLASS_NAME = "BCClient";
    /**
     * Created lazily by sharedInstance; the private constructor allows no other instance.
     */
    private static BCClient client;
    public static final boolean isDebuggable = false;

    /**
     * The products list.
     */
    private ArrayList<BCProduct> products;
    /**
     * Joined to cachingDirectory with "/" to form the one path that is both read and written.
     */
    private final static String FILENAME = "BeoNetRemoteClient";
    private String cachingDirectory;
    /**
     * Key into cachedProductsMap for the current network; only startDiscovery(String) sets it, so
     * after the no-argument start it stays as before, possibly null, and HashMap accepts a null
     * key.
     */
    private String bssid;
    /**
     * With the default, no product is read from or written to disk except by deleteAllProducts.
     */
    private BCProductCachingStrategy cachingStrategy = BCProductCachingStrategy.NO_CACHING;
    /**
     * Maps a network key to the products seen on it; this whole map is the object serialized to
     * the file.
     */
    private HashMap<String, ArrayList<BCProduct>> cachedProductsMap = new HashMap<String, ArrayList<BCProduct>>();
    private BCDiscovery discovery = new BCDiscovery();
    private BCDiscoveryDelegate discoveryDelegate;
    /**
     * Starting point for timeSinceAppLaunch, taken when the instance is built.
     */
    private Date timeReference;

    private BCClient()
    {
        // Registering here routes discovery events into the callbacks below before any outer
        // delegate sees them.
        discovery.setDiscoveryDelegate(this);
        timeReference = new Date();
    }

    /**
     * Replaces the map without writing the file; a non-empty map set here also stops
     * fetchCachedProducts from reading the file.
     */
    protected void setCachedProductsMap(HashMap<String, ArrayList<BCProduct>> products){
        this.cachedProductsMap = products;
    }

    protected HashMap<String, ArrayList<BCProduct>> getCachedProductsMap(){
        return this.cachedProductsMap;
    }

    /**
     * Returns the list of known products.
     */
    public ArrayList<BCProduct> getProducts(){
        return this.products;
    }

    /**
     * Set the caching strategy used to cache products.
     */
    public void setCachingStrategy(BCProductCachingStrategy strategy){
        this.cachingStrategy = strategy;
    }
    public BCProductCachingStrategy getCachingStrategy(){
        return this.cachingStrategy;
    }
    /**
     * Returns the caching directory that archiving and unarchiving use.
     */
    public String getMyCurrentDirectory(){
        return cachingDirectory;
    }

    public void setCachingDirectory(String cachingDirectory){
        this.cachingDirectory = cachingDirectory;
    }

    public BCDiscoveryDelegate getDiscoveryDelegate(){
        return discoveryDelegate;
    }

    public void setDiscoveryDelegate(BCDiscoveryDelegate discoveryDelegate){
        this.discoveryDelegate = discoveryDelegate;
    }

    public BCDiscovery getDiscovery(){
        return discovery;
    }

    public void setDiscovery(BCDiscovery discovery){
        this.discovery = discovery;
    }

    public Date getTimeReference(){
        return timeReference;
    }

    public void setTimeReference(Date timeReference){
        this.timeReference = timeReference;
    }


    public static BCClient sharedInstance(){
        // Locking on the class makes concurrent first calls create a single instance.
        synchronized (BCClient.class) {
            if (null == client) {
                client = new BCClient();
            }
        }
        return client;
    }

    /**
     * Convenience method to add an IP address to the IP ignore list.
     */
    public void addIPToIgnore(String ip){
        discovery.addIPToIgnore(ip);
    }

    /**
     * Convenience method to remove an IP address from the IP ignore list.
     */
    public boolean removeIPToIgnore(String ip){
        return discovery.removeIPToIgnore(ip);
    }

    /**
     * Convenience method to remove all IP in the IP ignore list.
     */
    public void clearIPToIgnore(){
        discovery.clearIPToIgnore();
    }


    /**
     * Replaces cachedProductsMap with the archived map; on a missing file or any read error the
     * map is left as it was, and the error is only logged.
     */
    private void unarchiveProducts()
    {
        try
        {
            JLogger.info(PACKAGE_NAME, CLASS_NAME,
                    "unarchiveProducts: unarchiving cached products");
            File file = new File(cachingDirectory + "/" + FILENAME);
            // canRead is false when the file does not exist yet, so a first run keeps the empty
            // map.
            if (file.canRead())
            {
                FileInputStream fin = new FileInputStream(file);
                ObjectInputStream inputStream = new ObjectInputStream(fin);

                // Unchecked cast: the file is expected to hold exactly what archiveProducts wrote.
                cachedProductsMap = (HashMap<String, ArrayList<BCProduct>>) inputStream.readObject();
                inputStream.close();
            }
        }
        catch (ClassNotFoundException e)
        {
            JLogger.logException(PACKAGE_NAME, CLASS_NAME,
                    "unarchiveProducts", e);
        }
        catch (IOException e)
        {
            JLogger.logException(PACKAGE_NAME, CLASS_NAME,
                    "unarchiveProducts- error ", e);
        }
    }


    /**
     * Find a cached product in a list of cached products using the MAC
     * address.
     */
    public static final BCProduct findProductWithMacAddress(String macAddress,
                                                            List<BCProduct> products)
    {
        // A null or empty address returns null without scanning; otherwise the first product in
        // list order that has the address wins.
        if (macAddress != null && !macAddress.equals(""))
        {
            if (products != null)
            {
                for (BCProduct p : products)
                {
                    if (p.hasMacAddress(macAddress))
                    {
                        return p;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A product may have several MAC addresses (wired or wireless) and
     * may be found in the cache by any of them.
     */
    public static final BCProduct findProductWithMacAddressList(
            List<String> macAddressList, List<BCProduct> products)
    {
        // The outer loop runs over products, so the match depends on product order, not address
        // order: for products [A, B] and addresses [m2, m1], where A has m1 and B has m2, A is
        // returned.
        if (macAddressList != null)
        {
            if (products != null)
            {
                for (BCProduct p : products)
                {
                    for (String macAddress : macAddressList)
                    {
                        if (p.hasMacAddress(macAddress))
                        {
                            return p;
                        }
                    }

                }
            }
        }

        return null;
    }

    /**
     * Delete a product from cache. Discovered products cannot be deleted
     * since they are already run-time managed by the system. Thus,
     * product.discovered must be false.
     */
    public boolean deleteProduct(BCProduct product) 
    {

        boolean deleted = false;
        // The lookup runs on the live list only, so a product held only in the cache map is
        // reported as not found.
        BCProduct foundProduct = findProductWithMacAddressList(
                product.getMacAddressList(), products);

        if (foundProduct != null)
        {
            if (!foundProduct.isDiscovered())
            {
                deleteProductFromMap(foundProduct);

                JLogger.info(PACKAGE_NAME, CLASS_NAME,
                        "deleteProduct() Product deleted: "
                                + product.getFriendlyName() + "/"
                                + product.getActiveMacAddress());

                // The file is rewritten only when caching is on; the in-memory removal happens in
                // every case.
                if (cachingStrategy != BCProductCachingStrategy.NO_CACHING)
                {
                    archiveProducts();
                }
                deleted = true;
            }
            else
            {
                JLogger.info(
                        PACKAGE_NAME,
                        CLASS_NAME,
                        "Unable to delete product, only non-discovered products can be deleted:: "
                                + product.getFriendlyName() + "/"
                                + product.getActiveMacAddress());
            }
        }
        else
        {
            JLogger.info(PACKAGE_NAME, CLASS_NAME,
                    "Unable to delete product, not found: "
                            + product.getFriendlyName() + "/"
                            + product.getActiveMacAddress());
        }
        return deleted;
    }

    /**
     * Removes the product from the live list via equals, then removes it from the first cached
     * list holding its active MAC and stops. A product stored under two network keys therefore
     * stays in the second list.
     */
    private void deleteProductFromMap(BCProduct foundProduct) {
        products.remove(foundProduct);

        if (cachingStrategy != BCProductCachingStrategy.NO_CACHING){
            for (Map.Entry<String, ArrayList<BCProduct>> entry : cachedProductsMap.entrySet()){
                ArrayList<BCProduct> productsFromMap = entry.getValue();
                if ((productsFromMap != null) && (!productsFromMap.isEmpty())){
                    BCProduct product = findProductWithMacAddress(foundProduct.getActiveMacAddress(), productsFromMap);
                    if (product != null){
                        productsFromMap.remove(product);
                        // Stores back the same list object that the removal has already changed in
                        // place.
                        cachedProductsMap.put(entry.getKey(),productsFromMap);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Delete all products from the product list and the cache.
     */
    public void deleteAllProducts()
    {
        // Archives regardless of strategy, so the file is rewritten with an empty map even under
        // NO_CACHING.
        products.clear();
        cachedProductsMap.clear();
        archiveProducts();
        JLogger.info(PACKAGE_NAME, CLASS_NAME,
                "deleteAllProducts: akk products deleted");
    }

    /**
     * Starts discovering Bang & Olufsen products in the network.
     */
    public void startDiscovery()
    {
        // Keeps any existing list and does not touch bssid or the cache; it only guarantees a list
        // exists before callbacks arrive.
        if (products == null){
            products = new ArrayList<BCProduct>();
        }
        discovery.startDiscovery();

    }

    /**
     * Cached products are loaded and reported to the delegate before discovery starts, so they
     * reach the delegate ahead of live results.
     */
    public void startDiscovery(String bssid)
    {
        this.bssid = bssid;
        fetchCachedProducts();
        discovery.startDiscovery();

    }

    /**
     * Called by BCDiscovery to notify a Product is discovered
     */
    public void productDiscovered(BCProduct product)
    {
        // Set when something worth persisting changed; the file is written at most once per call.
        boolean archive = false;

        if(null != product ){
            // Matching on the active MAC lets a rediscovered device reuse the object already in
            // the list, keeping its connection state.
            BCProduct product_found = findProductWithMacAddress(product.getActiveMacAddress(), products);
            if (product_found != null)
            {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                        "productDiscovered: already present in cache: "
                                + product_found.getFriendlyName());
                // Only a change of name, host, port or type triggers archiving. For example, a
                // device that returns with port 80 changed to 8080 is archived, while a changed
                // jabber id alone is copied but not persisted now.
                if (!product_found.getFriendlyName().equals(
                        product.getFriendlyName())
                        || !product_found.getHostName().equals(
                        product.getHostName())
                        || product_found.getPortNumber() != (product
                        .getPortNumber())
                        || !product_found.getType().equals(
                        product.getType()))
                {
                    archive = true;
                }
                product_found.setFriendlyName(product.getFriendlyName());
                product_found.setHostName(product.getHostName());
                product_found.setPortNumber(product.getPortNumber());
                product_found.setTypeNumber(product.getTypeNumber());
                product_found.setType(product.getType());
                product_found.setItemNumber(product.getItemNumber());
                product_found.setJabberId(product.getJabberId());
                // Marks the cached entry as live again and lets reachability checks resume.
                product_found.setDiscovered(true);
                product_found.setStopReachability(false);
                // The delegate then receives the instance held in the list, not the transient one
                // from discovery.
                product = product_found;

            }
            else
            {
                // A new product joins the live list; with caching on, it is also appended under
                // the current bssid.
                products.add(product);
                if (cachingStrategy != BCProductCachingStrategy.NO_CACHING){
                    ArrayList<BCProduct> productList_Discovered;
                    // A key mapped to null is treated like a missing key, so a fresh list is
                    // created.
                    if(cachedProductsMap.containsKey(bssid) && (cachedProductsMap.get(bssid)!=null)) {
                        productList_Discovered = cachedProductsMap.get(bssid);
                    }else{
                        productList_Discovered = new ArrayList<BCProduct>();
                    }
                    productList_Discovered.add(product);
                    cachedProductsMap.put(bssid, productList_Discovered);
                    archive = true;
                }
                JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                        "productDiscovered: adding to cache: "
                                + product.getFriendlyName());
            }

            if (archive)
            {
                archiveProducts();
            }


            // The delegate is notified whether or not anything was archived.
            if (discoveryDelegate != null)
            {
                discoveryDelegate.productDiscovered(product);
            }
        }
    }

    private void archiveProducts(){
        // Serializing to memory first means the file is opened only after the whole map has
        // serialized; every stored product must be serializable.
        ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
        try
        {
            ObjectOutput out = new ObjectOutputStream(bos) ;   
            out.writeObject(cachedProductsMap);
            out.close();
            // Get the bytes of the serialized object 
            byte[] buf = bos.toByteArray();
            // The false flag truncates the file, so each archive replaces the previous one.
            FileOutputStream outFile = new FileOutputStream(cachingDirectory + "/" + FILENAME , false);
            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                    "File name: " + cachingDirectory );
            outFile.write(buf, 0, buf.length);
            outFile.flush();
            outFile.close();
        }
        catch(IOException ioe)
        {
            JLogger.error(PACKAGE_NAME, CLASS_NAME,
                    "archiveProducts- error " + ioe );
        }

    }


    /**
     * Called by BCDiscovery to notify a Product is not discovered anymore
     * 
     */
    public void productDisappeared(BCProduct product)
    {
        // The product is only marked gone, not removed from the list or cache, so a later
        // discovery with the same MAC reuses it.
        if (product != null)
        {
            JLogger.info(PACKAGE_NAME, CLASS_NAME,
                    "productDisappeared: product disappeared with name: "
                            + product.getFriendlyName());
            BCProduct product_found = findProductWithMacAddress(
                    product.getActiveMacAddress(), products);

            if (product_found != null)
            {
                product_found.setDiscovered(false);
                product_found.setDisappeared(true);

                // clear network socket according to selected product, close all
                // waiting threads
                if (product_found.isConnected()){
                    // Disconnecting closes the product's socket and releases threads waiting on
                    // it.
                    product_found.disconnect();
                }

                if (discoveryDelegate != null){
                    // The retry thread is destroyed only when an outer delegate is set.
                    product_found.destroyRetryThread();
                    discoveryDelegate.productDisappeared(product_found);
                }

            }
        }
    }


    /**
     * Copies fresh network details onto the known product with the same active MAC; a product that
     * is not found is ignored after logging.
     */
    public void productUpdated(BCProduct product)
    {
        JLogger.info(PACKAGE_NAME, CLASS_NAME,
                "productUpdated() product updated: "
                        + product.getFriendlyName() + "/"
                        + product.getActiveMacAddress() + "("
                        + product.getHostName() + ":"
                        + product.getPortNumber() + ")");

        BCProduct product_found = findProductWithMacAddress(
                product.getActiveMacAddress(), products);

        if (product_found != null)
        {

            // Reconnects when host or port differs and the product is connected; this runs
            // after the new host and port are copied in.
            boolean addressChanged = !product_found.getHostName().equals(product.getHostName())
                    || product_found.getPortNumber() != (product.getPortNumber());
            product_found.setFriendlyName(product.getFriendlyName());
            product_found.setHostName(product.getHostName());
            product_found.setPortNumber(product.getPortNumber());
            if (product_found.isConnected() && addressChanged)
            {
                product_found.connect();
            }
            product_found.setTypeNumber(product.getTypeNumber());
            product_found.setItemNumber(product.getItemNumber());
            product_found.setType(product.getType());
            product_found.setJabberId(product.getJabberId());

            // Archives on every matched update, even when nothing changed.
            if (cachingStrategy != BCProductCachingStrategy.NO_CACHING)
            {
                archiveProducts();
            }

            if (discoveryDelegate != null)
            {
                discoveryDelegate.productUpdated(product_found);
            }

            JLogger.debug(PACKAGE_NAME, CLASS_NAME,
                    "productDiscovered: adding to cache: "
                            + product.getFriendlyName());
        }
    }


    public void stopDiscovery()
    {
        // The next few methods forward to BCDiscovery unchanged.
        discovery.stopDiscovery();
    }

    public void restartDiscovery(){
        discovery.restartDiscovery();
    }

    public void wifiStateChanged(boolean isConnected){
        discovery.onWifiStateChanged(isConnected);
    }

    public void didEnterBackground(){}

    public void willEnterForeground(){}


    /**
     * Milliseconds since timeReference, narrowed to int.
     */
    public int timeSinceAppLaunch(){
        Date currentDate = new Date();
        return (int)(currentDate.getTime() - this.timeReference.getTime());
    }



    public void cancelTasks(BCProduct product){

    }

    /**
     * Loads the cached products for the current caching strategy and
     * notifies the delegate of each of them.
     */
    private void fetchCachedProducts()
    {
        // Rebuilds the list from scratch, so products found before this call are dropped.
        products = new ArrayList<BCProduct>();

        JLogger.info(PACKAGE_NAME, CLASS_NAME,
                "fetchCachedProducts(): fetching cached products with caching strategy: "
                        + cachingStrategy);

        // The file is read only when the in-memory map is empty and caching is on, so a populated
        // map takes precedence over the file.
        if (cachedProductsMap.isEmpty() && cachingStrategy != BCProductCachingStrategy.NO_CACHING)
        {
            unarchiveProducts();
        }

        // Without a network key the list stays empty, whatever the strategy.
        if (bssid != null)
        {
            switch (cachingStrategy)
            {
                // Merges every network's list, so a product cached under two keys appears twice.
                case FLAT_CACHING:
                    for (Map.Entry<String, ArrayList<BCProduct>> entry : cachedProductsMap.entrySet())
                    {
                        products.addAll(entry.getValue());
                    }
                    break;

                case NETWORK_CACHING:
                    if (cachedProductsMap.get(bssid) != null)
                    {
                        // Copies the cached list, so later additions to products do not change
                        // that map entry.
                        products.addAll(cachedProductsMap.get(bssid));
                    }
                    break;

                // NO_CACHING lands here and leaves the list empty.
                default:
                    break;
            }
        }

        if (discoveryDelegate != null)
        {
            // Each cached product is reported as discovered, though this loop does not set its
            // discovered flag.
            for (BCProduct product : products)
            {
                discoveryDelegate.productDiscovered(product);
            }
        }
    }


    /**
     * NO_CACHING turns off every read and write of the archive except the one in
     * deleteAllProducts.
     */
    public static enum BCProductCachingStrategy
    {
         
        /** No caching */
        NO_CACHING,
        
        /** Flat caching based on file only */
        FLAT_CACHING,
        
        /** Network caching, i.e. one list of cached products per WIFI network */
        NETWORK_CACHING
    }

}
