/*
 * Wraps a product together with the content source profiles loaded for it, and hands fetching and
 * status tracking to its own factory.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.util.HashMap;

import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCSource;

/**
 * Holds the content source profiles of a product, built by a BCContentDispatchFactory.
 */
public class BCContentDispatch implements IBCDispatchProtocol{

    private BCProduct product;

    public HashMap<BCSource, HashMap<String, Object>> getSourceProfiles() {
        return sourceProfiles;
    }

    /**
     * Package-private so the factory, in the same package, can replace the whole map when a fetch
     * succeeds.
     */
    HashMap<BCSource, HashMap<String, Object>> sourceProfiles;
    private BCContentDispatchFactory factory;
    private boolean ready=false;

    /**
     * Returns 0 once the factory is configured and 1 before that.
     */
    public int contentNotReadyProfileCount() {
        return factory.profileNotCreatedCount();

    }

    /**
     * The product must be assigned before the factory is built, because the factory's constructor
     * reads it from this object.
     */
    public BCContentDispatch(BCProduct product) {
        this.product=product;
        factory = new BCContentDispatchFactory(this);
    }

    @Override
    public BCProduct getProduct() {
        return product;
    }

    public void setProduct(BCProduct product) {
        this.product = product;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void constructDispatch(){
        factory.constructDispatch();
    } 

    @Override
    public boolean isConfigured(){
       return factory.isConfigured();
    }

    @Override
    public void checkAndConstructDispatch() {
        // Skips work when already configured; the factory repeats this check itself.
        if(!isConfigured()){
            factory.checkAndConstructDispatch();
        }

    }

    @Override
    public void invalidateDispatchReady() {
        ready = false;

    }

    /**
     * Clears the profiles, the ready flag and the factory's constructed flag, but leaves the
     * factory's configured flag unchanged.
     */
    public void nullDispatch() {
        sourceProfiles = null;
        invalidateDispatchReady();
        factory.resetContentDispatchFlag();
    }

    @Override
    public void destroy() {
        // Stops the factory, which then ignores pending responses and reports itself unconfigured.
        factory.destroy();  
        
    }
}
