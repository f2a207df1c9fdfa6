/*
 * Immutable wrapper for a single network delay setting, fixed at construction; it may be null,
 * since the constructor does not check it.
 */
package org.braranix.beonetremoteclient.product.notification;

public final class BCSystemSettingsNotification
{
    private final BCNetworkDelayType mNetworkDelay;

    public BCSystemSettingsNotification(BCNetworkDelayType networkDelay)
    {
        mNetworkDelay = networkDelay;
    }

    public BCNetworkDelayType getNetworkDelay()
    {
        return mNetworkDelay;
    }
}
