/*
 * Holds a device name and id pair for the supported-device interface. Its constructor is
 * package-private, so only code in this package can create one.
 */
package com.pv.twonky.localserver.impl;

import com.pv.twonky.localserver.ClientDevice;

public class SupportedDeviceImpl implements ClientDevice.SupportedDevice
{
    private String mName;
    private String mId;
    
    SupportedDeviceImpl(String name, String id)
    {
        mName = name;
        mId = id;
    }
    
    @Override
    public String getDeviceId()
    {
        return mId;
    }

    @Override
    public String getName()
    {
        return mName;
    }
}
