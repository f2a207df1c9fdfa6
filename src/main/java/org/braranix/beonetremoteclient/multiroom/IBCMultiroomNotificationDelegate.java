/*
 * Callback contract for multiroom change events, each passing the product concerned and its
 * notification. Source and experience changes both carry a BCSourceNotification; system product
 * changes carry a BCSystemProductNotification.
 */
package org.braranix.beonetremoteclient.multiroom;

import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;

public interface IBCMultiroomNotificationDelegate {

	public abstract void onSourceChanged(BCProduct product, BCSourceNotification notification);

	public abstract void onExperienceChanged(BCProduct product, BCSourceNotification notification);

	public abstract void onSystemProductChanged(BCProduct product, BCSystemProductNotification notification);
}
