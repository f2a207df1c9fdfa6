/*
 * Defines three nested types that describe client devices: an enum of identifier kinds, a minimal
 * id-and-name view of a supported device, and a read-only view of a discovered device.
 */
package com.pv.twonky.localserver;

public interface ClientDevice
{
    static enum DeviceIdentifierType
    {
        IP_ADDRESS,
        MAC_ADDRESS,
        FRIENDLY_NAME
    }

    static interface SupportedDevice
    {
        public String getDeviceId();

        public String getName();
    }

    /**
     * Only getters are declared, so implementations decide how these values are filled;
     * LocalServer returns collections of this type.
     */
    static interface DiscoveredDevice
    {
        public String getViewName();

        public String getFriendlyName();

        public String getIpAddress();

        public String getMacAddress();

        public String getDeviceType();

        public String getIconMimeType();

        public String getIcon();

        public String getDeviceKey();

        public String getDeviceId();

        public String getDeviceCategory();

        public boolean hasDefaultView();

        public boolean isAggregationServer();

        public boolean isEnabled();
    }
}
