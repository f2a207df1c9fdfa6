/*
 * Callbacks for moving to the foreground or background, and for cancelling one product's tasks.
 */
package org.braranix.beonetremoteclient;

import org.braranix.beonetremoteclient.product.BCProduct;

public interface IBCClientListener {
    void willEnterForeground();

    void didEnterBackground();

    void cancelTasks(BCProduct product);
}
