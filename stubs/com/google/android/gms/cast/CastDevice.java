/*
 * Stand-in for Google Play services' cast device (not served; cast receivers are devices): read
 * from a route's extras, where the stand-in router puts none. Only the members the SDK calls.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class CastDevice {
    private static final String EXTRA_KEY = "com.google.android.gms.cast.EXTRA_CAST_DEVICE";
    private final String mModelName;
    private final InetAddress mAddress;
    private final int mCapabilities;

    public CastDevice(String modelName, InetAddress address, int capabilities) {
        mModelName = modelName;
        mAddress = address;
        mCapabilities = capabilities;
    }

    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null)
            return null;
        Object device = extras.get(EXTRA_KEY);
        return device instanceof CastDevice ? (CastDevice) device : null;
    }

    public String getModelName() { return mModelName; }
    public InetAddress getIpAddress() { return mAddress; }
    public int getCapabilities() { return mCapabilities; }
    /**
     * Always a new empty list here; the library returns the icons the device advertises.
     */
    public List<WebImage> getIcons() { return new ArrayList<WebImage>(); }
}
