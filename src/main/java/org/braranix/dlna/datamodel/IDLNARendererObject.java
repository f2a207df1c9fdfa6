/*
 * Describes a discovered renderer device: its name, logo URL, MAC address, id, product type,
 * online flag and whether it can seek, each with a setter. It also exposes the twonky Bookmark
 * that locates the device.
 */
package org.braranix.dlna.datamodel;

import com.pv.twonky.mediacontrol.Bookmark;

public interface IDLNARendererObject {

    public String getDeviceName();

    public String getDeviceLogoUrl();

    public String getMacAddress();

    public String getDeviceId();

    public String getProductType();

    public boolean isOnline();

    public boolean isCanSeek();

    public void setCanSeek(boolean isCanSeek);

    public void setDeviceName(String deviceName);

    public void setDeviceLogoUrl(String deviceLogoUrl);

    public void setMacAddress(String macAddress);

    public void setDeviceId(String deviceId);

    public void setProductType(String productType);

    public void setOnline(boolean isOnline);

    public Bookmark getTwonkyObject();
}
