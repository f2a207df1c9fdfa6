/*
 * Turns one newline-separated device record into thirteen fields and exposes them read-only
 * through the discovered-device interface. All parsing happens in the constructor, and every
 * getter just returns the value it stored.
 */
package com.pv.twonky.localserver.impl;

import com.pv.twonky.localserver.ClientDevice;

public class DiscoveredDeviceImpl implements ClientDevice.DiscoveredDevice
{
    private String mDeviceKey;
    private String mId;
    private String mMac;
    private String mIp;
    private boolean mIsAggregationServer;
    private boolean mIsEnabled;
    private String mDeviceType;
    private String mIcon;
    private String mIconMimeType;
    private String mViewName;
    private boolean mHasDefaultView;
    private String mFriendlyName;
    private String mDeviceCategory;
    
    public DiscoveredDeviceImpl(String data)
    {
      
        String prop[] = data.split("\n");
        
        // String.split drops trailing empty strings, so a record whose last lines are empty also
        // counts as too short. For example, a record with an empty category line ends in "\n" and
        // splits to only 12 parts, so it is rejected. Lines beyond the thirteenth are ignored.
        if (prop.length < 13) throw new IllegalArgumentException("Invalid device data string: \"" + data + "\".");
        
        mDeviceKey = prop[0];
        mId = prop[1];
        mMac = prop[2];
        mIp = prop[3];
        // Boolean flags are true only for the exact text "1". Any other value, such as "true",
        // "01" or " 1", reads as false.
        mIsAggregationServer = "1".equals(prop[4]);
        mIsEnabled =  "1".equals(prop[5]);
        mDeviceType = prop[6];
        mIcon = prop[7];
        mIconMimeType = prop[8];
        mViewName = prop[9];
        mHasDefaultView = "1".equals(prop[10]);
        mFriendlyName = prop[11];
        mDeviceCategory = prop[12];
        
    }
    
    @Override
    public String getDeviceKey()
    {
        return mDeviceKey;
    }

    @Override
    public String getDeviceType()
    {
        return mDeviceType;
    }

    @Override
    public String getFriendlyName()
    {
        return mFriendlyName;
    }

    @Override
    public String getIcon()
    {
        return mIcon;
    }

    @Override
    public String getIconMimeType()
    {
        return mIconMimeType;
    }

    @Override
    public String getDeviceId()
    {
        return mId;
    }

    @Override
    public String getIpAddress()
    {
        return mIp;
    }

    @Override
    public String getMacAddress()
    {
        return mMac;
    }

    @Override
    public String getViewName()
    {
        return mViewName;
    }

    @Override
    public boolean hasDefaultView()
    {
        return mHasDefaultView;
    }

    @Override
    public boolean isAggregationServer()
    {
        return mIsAggregationServer;
    }

    @Override
    public boolean isEnabled()
    {
        return mIsEnabled;
    }

    @Override
    public String getDeviceCategory()
    {
        return mDeviceCategory;
    }
}
