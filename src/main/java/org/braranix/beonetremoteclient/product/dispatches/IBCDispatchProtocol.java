package org.braranix.beonetremoteclient.product.dispatches;

import org.braranix.beonetremoteclient.product.BCProduct;

public interface IBCDispatchProtocol extends IBCDispatch
{
    /**
     * Returns the product that the dispatch belongs to.
     */
    BCProduct getProduct();
    
    /**
     * Is the dispatch ready for use?
     * 
     * @return true if the dispatch is ready, otherwise false.
     */
    boolean isReady();
    
    /**
     * Clears the ready state, so isReady reports false until the dispatch is made ready again.
     */
    void invalidateDispatchReady();
    
    /**
     * This method should be called before deleting the connection or product that uses the dispatch.
     */
    void destroy();
}
