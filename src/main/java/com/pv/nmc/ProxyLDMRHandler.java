package com.pv.nmc;

import com.pv.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A handler that is enabled on a ProxyLDMR instance and implements the player calls for it.
 * 
 */

public abstract class ProxyLDMRHandler {

    private static final String TAG = ProxyLDMRHandler.class.getSimpleName();

    /**
	 * Enables is a single method to enable a LDMRHandler in NMC
	 *
     * @param instance The NMC instance of the ProxyLDMR.
     * @return The result.
	 */
    public int enable(int instance) {
        synchronized (enablingHandlers) {
            // Registering before the native enable lets callbacks made during enable_() find this
            // handler through getHandlerByNmcRef().
            enablingHandlers.add(this);
        }

        // handlerInstance is only assigned natively; after a failed enable it may still be -1.
        int ret = enable_(instance);

        if (ret == 0) {
            Log.d(TAG, this + ": handler-instance: " + this.handlerInstance);
            // Only a zero result puts the handler in the handlers map, keyed by its
            // handlerInstance.
            handlers.put(this.handlerInstance, this);
        } else {
            Log.d(TAG, this + ": enable failed: " + ret);
        }

        synchronized (enablingHandlers) {
            // Removed whatever the result, so the list only holds handlers whose enable_() call is
            // still running.
            enablingHandlers.remove(this);
        }

        return ret;
    }

    /**
	 * Disables the LDMRHandler in NMC, but instance still persists.
	 *
     * @return The result.
	 *
     */
    public int disable() {
        return disable_();
    }

    /**
	 * Disables and deletes this handler instance.
	 *
     * @return The result.
	 *
     */
    public int delete() {

        disable();

        // Removal happens before delete_(), so lookups stop finding the handler before the native
        // teardown.
        handlers.remove(handlerInstance);

        return delete_();
    }

    /**
     * In case the Renderer is unguarded the java instance managing it is being garbage collected,
     * then the finalize() will be called immediately before.
     */
    @Override
    protected void finalize() throws Throwable {
        // Calls delete_() directly; a handler still in the handlers map cannot be collected.
        delete_();
        super.finalize();
    }

    public boolean isEnabled() {
        return enabledState;
    }

    private int handlerInstance;
    private boolean enabledState;

    // Handler instances which are currently in the process of being enabled.
    private static List<ProxyLDMRHandler> enablingHandlers = new LinkedList<ProxyLDMRHandler>();
    /**
     * The handlers instances, these are instances which use
     * the manual enable() call.
     */
    private static Map<Integer, ProxyLDMRHandler> handlers = Collections.synchronizedMap(new HashMap<Integer, ProxyLDMRHandler>());

    /**
	 * Constructor
	 *
     */
    public ProxyLDMRHandler() {
        // -1 marks a handler that has not been enabled yet.
        handlerInstance = -1;
    }

    private native int enable_(int instance);

    private native int disable_();

    private native int delete_();

    public abstract int play();

    public abstract int stop();

    public abstract int setPause(boolean pause);

    public abstract int skipToNext();

    public abstract int skipToPrev();

    public abstract int seekBytes(long byteOffset);

    public abstract int seekTime(long timeOffset);

    public abstract long getDurationMs();

    public abstract long getPositionBytes();

    public abstract long getPositionMs();

    public abstract long getContentLength();

    public abstract boolean getMute();

    /**
     * @param volume volume value in db.
     */
    public abstract int setVolumeDb(int volume);

    public abstract int getVolumeDb();

    public abstract int getVolumePercent();

    /**
     * @param mute mute value.  
     */
    public abstract int setMute(boolean mute);

    /**
     * @param volume volume value in percent.
     */
    public abstract int setVolumePercent(int volume);

    /**
     * This function is called for unknown commands.
     */
    public abstract String ioctl(String command);

    public abstract int setProperty(String name, int value, String metaData);

    public abstract String getProperty(String name, int value);

    public abstract String getProtocolInfo();

    public abstract int setPlayinfo(String mimeType, String metaData);

    public abstract String[] getPlayinfo();

    public abstract int setNextPlayinfo(String mimeType, String metaData);

    public abstract int getPlayState();

    public abstract String[] getNextPlayinfo();

    public abstract int getParentalRating();

    public abstract int shutdown();

    /** @return The Ldmr Privates. */
    public String getLdmrPrivates() {
        return this.handlerInstance + ": " + this.isEnabled();
    }

    /**
     * @param native_ref The native reference value.
     * @return Ldmr instance
     */
    public static ProxyLDMRHandler getHandlerByNmcRef(int native_ref) {
        // First check in the normal list.
        ProxyLDMRHandler handler = handlers.get(native_ref);

        // Check, if it was not found, and if it was explicitly enabled,
        // then look in the list of enabling LDMRs.
        if (null == handler) {
            synchronized (enablingHandlers) {
                // Iteration holds the list lock, because enable() changes the list under this same
                // lock.
                for (ProxyLDMRHandler l : enablingHandlers) {
                    if (l.handlerInstance == native_ref) {
                        handler = l;
                        break;
                    }
                }
            }
        }
        // And look again, perhaps it was never enabled, or it finished in the meantime.
        if (null == handler) {
            // The second map lookup covers an enable() that finished between the first lookup and
            // the list scan.
            handler = handlers.get(native_ref);
        }

        return handler;
    }

}
