/*
 * Subclass of BCContentChangedBaseNotification that adds no members of its own.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCContentDvbFavoriteListChangedNotification extends BCContentChangedBaseNotification {

}
