package org.braranix.beonetremoteclient.product.notification;

/**
 * Tells that a mood wheel item changed; the content id names it.
 */
public class BCMoodWheelContentChangedNotification extends BCContentChangedBaseNotification {
}
