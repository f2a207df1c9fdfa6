package org.braranix.beonetremoteclient.product.notification;

import org.braranix.beonetremoteclient.product.BCServiceTypes;

/**
 * This is a model for a "Resource Changed" notification, which is sent out
 * when one or more resources for a given service have been updated.
 */
public class BCResourceChangedNotification {
    /**
     * Set only in the constructor, and no setter exists.
     */
    private BCServiceTypes.BCServiceType service;

    public BCServiceTypes.BCServiceType getService() {
        return service;
    }

    public BCResourceChangedNotification(BCServiceTypes.BCServiceType service){
        this.service = service;
    }
}
