package com.pv.nmc;

import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class is a skeleton of a LDMR (Local Media Renderer). An application inherits from this class
 * and implements custom player.
 * 
 * This class is constructed with following parameters,
 * 
 * 1 - Renderer Name
 * 2 - UDN (optional)
 * 
 * After the object creation using the constructor LDMR2(), enable() is used to
 * create the object in the NMC.
 * 
 */
public abstract class LDMR2 {

    private static final String TAG = LDMR2.class.getSimpleName();

    /**
     * The ldmr instances by nmcInstance, these are instances which use
     * the manual enable() call.
     */
    private static Map<Integer, LDMR2> ldmrs = Collections.synchronizedMap(new HashMap<Integer, LDMR2>());
    /**
     * List of instances which are in the process of being enabled.
     */
    private static List<LDMR2> enablingLdmrs = new LinkedList<LDMR2>();

    /**
	 * Enables is a single method to enable a LDMR2 in NMC 2
	 *
     * @return The result.
	 */
    public int enable() {
        // Registering before the native enable lets native callbacks made during enable_() find
        // this object through getLdmrByNmcRef(), since it is not in ldmrs yet.
        synchronized (enablingLdmrs) {
            enablingLdmrs.add(this);
        }

        // nmcInstance is read after this call and is not assigned anywhere in Java, so the native
        // side must set it; until then it stays -1 from the constructor.
        int ret = enable_();

        if (ret == 0) {
            Log.d(TAG, this + ": nmc-instance: " + this.nmcInstance);
            // Only a zero result publishes the instance under its nmcInstance; a failed enable
            // leaves it out of the map, and a reused key replaces the earlier entry.
            ldmrs.put(this.nmcInstance, this);
        } else {
            Log.d(TAG, this + ": enable failed: " + ret);
        }

        synchronized (enablingLdmrs) {
            // Removed on both success and failure, so the enabling list only holds instances whose
            // enable_() call is still running.
            enablingLdmrs.remove(this);
        }

        return ret;
    }

    /**
	 * Disables the LDMR2 in NMC, but instance still persists.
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

        // The return value of disable() is dropped, so delete() reports only the result of
        // delete_().
        disable();

        // Removal happens before delete_(), so lookups by this nmcInstance stop finding the object
        // before the native side is torn down.
        ldmrs.remove(nmcInstance);

        return delete_();
    }

    /**
     * In case the Renderer is unguarded the java instance managing it is being garbage collected,
     * then the finalize() will be called immediately before.
     */
    @Override
    protected void finalize() throws Throwable {
        // This calls delete_() directly, so the map entry is not removed here; an instance still
        // in ldmrs stays reachable and cannot reach this point.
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

    /**
	 * Constructor
     * @param rendererName The name of the renderer.
     * @param udn UDN of the device.
	 *
     */
    public LDMR2(String rendererName, String udn) {
        // rendererName must be provided. UDN is optional.
        if (null == rendererName) {
            // A missing name fails with an Error instead of an exception, so ordinary catch blocks
            // for Exception will not catch it.
            throw new Error("rendererName must be provided.");
        }
        synchronized (this) {
            this.rendererName = rendererName;
            this.udn = udn;
        }
        // -1 marks an instance that has not been enabled yet.
        this.nmcInstance = -1;
    }

    private native int enable_();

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

    /**
     * Decodes the metadata as UTF-8 and passes it to the String variant.
     */
    public int setProperty(String name, int value, byte[] metaData) {
        int result;
        try {
            // The metadata bytes are always decoded as UTF-8; a null array makes the String
            // constructor throw NullPointerException, which is not caught here.
            String metaDataValue = new String(metaData, "UTF8");
            result = setProperty(name, value, metaDataValue);
        } catch (UnsupportedEncodingException e) {
            // The failure code is returned through the same int channel as the subclass result.
            result = MediaControlResult.FAILED.getResultCode();
        }
        return result;
    }

    public abstract String getProperty(String name, int value);

    public abstract String getProtocolInfo();

    public abstract String getDeviceInfo();

    public abstract int setPlayinfo(String mimeType, byte[] metaData);

    public abstract String[] getPlayinfo();

    public abstract int setNextPlayinfo(String mimeType, byte[] metaData);

    public abstract int getPlayState();

    public abstract String[] getNextPlayinfo();

    public abstract int getParentalRating();

    /**
     * @return minimum volume value in db supported by the manageable
     */
    public abstract int getMinVolumeDb();

    /**
     * @return maximum volume value in db supported by the manageable
     */
    public abstract int getMaxVolumeDb();

    public abstract boolean hasVolumeControl();

    public abstract int getIconCount();

    public abstract int getIconWidth(int index);

    public abstract int getIconHeight(int index);

    public abstract String getIconMimeType(int index);

    public abstract String getIconUrl(int index);

    public abstract byte[] getIcon(int index, int maxSize);

    public abstract int shutdown();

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
    public static LDMR2 getLdmrByNmcRef(int native_ref) {
        // First check in the normal list.
        LDMR2 ldmr = ldmrs.get(native_ref);

        // Check, if it was not found, and if it was explicitly enabled,
        // then look in the list of enabling LDMRs.
        if (null == ldmr) {
            // Iteration holds the list lock, because LinkedList is not synchronized and enable()
            // adds and removes entries under this same lock.
            synchronized (enablingLdmrs) {
                for (LDMR2 l : enablingLdmrs) {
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
            // the list scan; in that window the instance has already been removed from the list
            // but was put into the map first.
            ldmr = ldmrs.get(native_ref);
        }

        // Returns null when no instance matches native_ref.
        return ldmr;
    }

}
