package com.pv.nmc;

/**
 * 
 * <p>The {@code LDMS} provides access to the functions to interact with the local media server.</p>
 * <p>The class contains static methods to get access to the {@code LDMS} instance used to call the native part of the application.</p>
 * 
 * <p>In addition to provide methods to interact with the local media server from the application, the class contains methods to 
 * interact with the media server from the native code. The required calls are routed via the static 
 * reference to the instance used.</p>
 * 
 * @see LDMSResult
 * @see LDMSAuthResult
 * 
 */
public abstract class LDMS {

    protected void setImplementation(LDMS instance) {
        // Only one implementation is held for the whole process, so a later call replaces the
        // earlier one.
        mImplementation = instance;
    }

    public static LDMS getLDMS() {
        // Returns null until a subclass has called setImplementation().
        return mImplementation;
    }

    private static LDMS mImplementation;

    public static native int tm_ldms_add(String uuid);

    public static native void tm_ldms_remove(String objectId); 

    public static native void tm_ldms_updated(String objectId, String device);

    public abstract LDMSResult onBrowseLDMS(String uuid, String device, String s, int tm_uint8, int tm_int64, int tm_uint64);

    public abstract void onServerRestart();

}
