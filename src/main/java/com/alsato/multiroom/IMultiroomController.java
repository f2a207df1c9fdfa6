/*
 * Defines a multiroom controller that groups speakers around one active leader product. Callers
 * add or remove speakers, query listeners, and register observers. The on* methods are entry
 * points for change events.
 */
package com.alsato.multiroom;

import java.util.List;

import org.braranix.beonetremoteclient.multiroom.BCExperience;
import org.braranix.beonetremoteclient.product.BCProduct;

public interface IMultiroomController {
    public void addCallback(MultiroomCallback callback);
    public void removeCallback(MultiroomCallback callback);
    public void setActiveProduct(BCProduct product);
    public void addProduct(BCProduct product, Callback callback);
    public void removeProduct(BCProduct product, Callback callback);
    public List<BCProduct> getListeners();
    public List<BCProduct> getAllowedListeners();
    public void onListenersUpdated(BCExperience experience);
    public void onAllowedListenersUpdated();
    public void onReady();

    /**
     * Observer that receives recomputed listener lists and readiness from the controller's on*
     * methods.
     */
    public static interface MultiroomCallback {
        public void onListenersUpdated(List<BCProduct> list);
        public void onAllowedListenersUpdated(List<BCProduct> list);
        public void onReady();
    }
}
