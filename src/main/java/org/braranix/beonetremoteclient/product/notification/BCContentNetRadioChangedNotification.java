package org.braranix.beonetremoteclient.product.notification;

/**
 * Tells that a net radio favourite list changed; the content id names it.
 */
public class BCContentNetRadioChangedNotification extends BCContentChangedBaseNotification {
}
