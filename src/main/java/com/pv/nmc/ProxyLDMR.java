package com.pv.nmc;

import com.pv.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * ProxyLDMR is a base class, which is used to enable and manage the Local DMR instances. 
 * ProxyLDMRHandler instances are enabled on it via registerHandler().
 * 
 */
public abstract class ProxyLDMR {

    private static final String TAG = ProxyLDMR.class.getSimpleName();


    /**
	 * Enables is a single method to enable a ProxyLDMR in NMC
	 *
     * @return The result.
	 */
    public int enable() {
        // Registering before the native enable lets callbacks made during enable_() find this
        // proxy through getProxyLdmrByNmcRef().
        synchronized (enablingLdmrs) {
            enablingLdmrs.add(this);
        }

        // nmcInstance is not assigned anywhere in Java, so the native side must set it during this
        // call.
        int ret = enable_();

        if (ret == 0) {
            Log.d(TAG, this + ": nmc-instance: " + this.nmcInstance);
            // Only a zero result puts the proxy in ldmrs; a failed enable leaves it out.
            ldmrs.put(this.nmcInstance, this);
        } else {
            Log.d(TAG, this + ": enable failed: " + ret);
        }

        synchronized (enablingLdmrs) {
            // Removed whatever the result, so the list only holds proxies whose enable_() call is
            // still running.
            enablingLdmrs.remove(this);
        }

        return ret;
    }

    /**
	 * Disables the ProxyLDMR in NMC, but instance still persists.
	 *
     * @return The result.
	 *
     */
    public int disable() {
        return disable_();
    }

    /**
	 * Disables and deletes this instance.
	 *
     * @return The result.
	 *
     */
    public int delete() {

        disable();

        // Removal happens before delete_(), so lookups stop finding this proxy before the native
        // teardown.
        ldmrs.remove(nmcInstance);

        return delete_();
    }

    /**
     * In case the Renderer is unguarded the java instance managing it is being garbage collected,
     * then the finalize() will be called immediately before.
     */
    @Override
    protected void finalize() throws Throwable {
        // Calls delete_() directly without removing the map entry; a proxy still in ldmrs cannot
        // be collected.
        delete_();
        super.finalize();
    }

    public boolean isEnabled() {
        return enabledState;
    }

    private int nmcInstance;

    private String udn;
    private boolean enabledState;
    private String rendererName;

    // Instances which are currently in the process of being enabled.
    private static List<ProxyLDMR> enablingLdmrs = new LinkedList<ProxyLDMR>();
    /**
     * The ldmr instances by nmcInstance, these are instances which use
     * the manual enable() call.
     */
    private static Map<Integer, ProxyLDMR> ldmrs = Collections.synchronizedMap(new HashMap<Integer, ProxyLDMR>());

    /**
	 * Constructor
     * @param rendererName The name of the renderer.
     * @param udn UDN of the device.
	 *
     */
    public ProxyLDMR(String rendererName, String udn) {
        // rendererName must be provided. UDN is optional.
        if (null == rendererName) {
            throw new Error("rendererName must be provided.");
        }
        synchronized (this) {
            this.rendererName = rendererName;
            this.udn = udn;
        }

        // -1 means not enabled; registerHandler() checks for this value.
        this.nmcInstance = -1;
    }

    private native int enable_();

    private native int disable_();

    private native int delete_();

    public void registerHandler(ProxyLDMRHandler ldmrHandler) {
        // A handler is only enabled once this proxy has an nmcInstance, so calling
        // registerHandler() before a successful enable() does nothing.
        if (null != ldmrHandler && this.nmcInstance != -1) {
            ldmrHandler.enable(this.nmcInstance);
        }
    }

    public void unregisterHandler(ProxyLDMRHandler ldmrHandler) {
        if (null != ldmrHandler) {
            // Unregistering deletes the handler for good, not just disabling it.
            ldmrHandler.delete();
        }
    }

    public abstract String getDeviceInfo();

    /**
     * @return minimum volume value in db supported by the manageable
     */
    public abstract int getMinVolumeDb();

    /**
     * @return maximum volume value in db supported by the manageable
     */
    public abstract int getMaxVolumeDb();

    public abstract int getIconCount();

    public abstract int getIconWidth(int index);

    public abstract int getIconHeight(int index);

    public abstract String getIconMimeType(int index);

    public abstract String getIconUrl(int index);

    public abstract byte[] getIcon(int index, int maxSize);

    public abstract ProxyLDMRHandler getHandlerInstance(String udn, String PvUri2Id);

    
    // Notification from the media server

    public native void enableLdmrAsUpnp();

    public native void disableLdmrAsUpnp();

    public native void eventPlayinfo(int status, String mimeType, String metaData);

    public native void eventNextPlayinfo(int status, String mimeType, String metaData);

    public native void eventState(int status);

    public native void eventAvailableActions(int status, String value);

    public native void eventAvailableActionsBitfield(int status, int value);

    public native void eventStatus(int status, String value);

    public native void eventParentalRating(int status, int rating);

    public native void eventDuration(int status, long value);

    public native void eventContrast(int status, int value);

    public native void eventVolume(int status, int value, int maxVolume);

    public native void eventMute(int status, boolean value);

    public native void eventLoudness(int status, boolean value);

    public native void eventBrightness(int status, int value);

    /** @return The Ldmr Privates. */
    public String getLdmrPrivates() {
        return this.rendererName + ": " + this.nmcInstance + ": " + (this.isEnabled() ? "true" : "false");
    }

    /**
     * @param native_ref The native reference value.
     * @return Ldmr instance
     */
    public static ProxyLDMR getProxyLdmrByNmcRef(int native_ref) {
        // First check in the normal list.
        ProxyLDMR ldmr = ldmrs.get(native_ref);

        // Check, if it was not found, and if it was explicitly enabled,
        // then look in the list of enabling LDMRs.
        if (null == ldmr) {
            // Iteration holds the list lock, because enable() adds and removes entries under this
            // same lock.
            synchronized (enablingLdmrs) {
                for (ProxyLDMR l : enablingLdmrs) {
                    if (l.nmcInstance == native_ref) {
                        ldmr = l;
                        break;
                    }
                }
            }
        }
        // And look again, perhaps it was never enabled, or it finished in the meantime.
        if (null == ldmr) {
            // The second map lookup covers an enable() that finished between the first lookup and
            // the list scan.
            ldmr = ldmrs.get(native_ref);
        }

        // Returns null when no proxy matches native_ref.
        return ldmr;
    }

}
