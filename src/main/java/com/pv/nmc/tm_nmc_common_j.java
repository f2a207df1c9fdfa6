/*
 * Collects the shared pieces of a native control-point layer: int error codes, castBoolReturn to
 * turn a code into a logged boolean, lookup constants, and static listener registries that fan
 * events out. Each registry (DIAL-device changes, state key/value pairs, progress per context,
 * library status) has register and unregister methods and a public static callback method that
 * locks the registry and calls its listeners on the calling thread. The progress registry holds
 * one listener per int context and returns that listener's boolean, and the thumbnail hook holds
 * one generator and returns its int, or 0 without one. Native methods cover init and exit,
 * state-callback switching and device queries.
 */
package com.pv.nmc;

import com.pv.types.tm_boolean_class_j;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class tm_nmc_common_j {

    /**
     * Tag for every log line this class writes; it equals the simple class name.
     */
    private static final String TAG = com.pv.nmc.tm_nmc_common_j.class.getSimpleName();


    /**
     * Local codes are small integers counting up from 0, and castBoolReturn counts only 0 as
     * success.
     */
    public static final int CP_ERR_NO_ERROR = 0;
    public static final int CP_ERR_INVALID_INDEX = 1;
    public static final int CP_ERR_INVALID_PARAM = 2;
    public static final int CP_ERR_DEVICE_GONE = 3;
    public static final int CP_ERR_DEVICE_NOT_ACTIVATED = 4;
    public static final int CP_ERR_INVALID_UPNP_DEVICE = 5;
    public static final int CP_ERR_NO_RESPONSE = 6;
    public static final int CP_ERR_BAD_RESPONSE = 7;
    public static final int CP_ERR_OUT_OF_MEMORY = 8;
    public static final int CP_ERR_NOT_FOUND = 9;
    /**
     * Result does not fit into provided buffer
     */
    public static final int CP_ERR_BUFFER_TOO_SMALL = 10;
    public static final int CP_ERR_POWER_DOWN = 11;
    public static final int CP_ERR_DUPLICATE = 12;
    public static final int CP_ERR_NOT_IMPLEMENTED = 13;
    public static final int CP_ERR_FAILED = 14;

    /**
     * castBoolReturn has no case for 23, 24, 25, 26, 28 or 29, so these codes log as an unknown
     * return code and still yield false.
     */
    public static final int CP_ERR_NO_SUPPORTED_OBJECTS = 25;
    public static final int CP_ERR_CONTEXT_AMBIGUITY = 26;

    public static final int CP_ERR_CANCELLED = 28;
    public static final int CP_ERR_NOT_AVAILABLE = 29;
    public static final int CP_ERR_UPLOAD_RESPONSE_CODE_UNKNOWN = 24;

    /**
     * castBoolReturn logs 200 at error level and returns false for it, because only 0 counts as
     * success there.
     */
    public static final int CP_ERR_HTTP_OK = 200;

    public static final int CP_ERR_INVALID_NEW_TAG_VALUE_RESPONSE = 703;
    public static final int CP_ERR_PARAMETER_MISMATCH_RESPONSE = 706;
    public static final int CP_ERR_REQUIRED_TAG_RESPONSE = 704;
    public static final int CP_ERR_TIMEOUT = 27;
    public static final int THUMBTYPE_DEVICE = 0;
    public static final int THUMBTYPE_ITEM_ON_SERVER = 1;
    public static final int THUMBTYPE_ITEM_ON_RENDERER = 2;
    public static final int THUMBTYPE_ITEM_IN_QUEUE = 3;
    /**
     * Load types use distinct single bits (1, 2, 4), so any combination ORed into one int stays
     * unambiguous.
     */
    public static final int NMC_LOAD_TYPE_METADATA = 1;
    public static final int NMC_LOAD_TYPE_DEVDESCR = 2;
    public static final int NMC_LOAD_TYPE_PROPERTIES = 4;
    public static final int DTCP_SESSION_STATE_CLOSED = 0;
    public static final int DTCP_SESSION_STATE_INITED = 1;
    public static final int DTCP_SESSION_STATE_STARTED = 2;
    public static final int DTCP_SESSION_STATE_SUCCEDED = 3;
    public static final int DTCP_SESSION_STATE_CANCELED = 4;
    public static final int DTCP_SESSION_STATE_ERROR = 5;
    public static final int FILE_FORMAT_WPL = 0;

    //---------------------------------------------------------------------------
    // SOAP specific
    //---------------------------------------------------------------------------

    public static final int CP_ERR_INTERNAL_ERROR = 500;
    /**
     * SOAP codes reuse numbers: 602, 701, 710 and 711 each belong to two constants, so a code
     * alone cannot show which of the pair was meant. 500 has no case in castBoolReturn and logs as
     * unknown.
     */
    public static final int CP_ERR_ACTION_FAILED_RESPONSE = 501;
    public static final int CP_ERR_INVALID_ARGS_RESPONSE = 402;
    public static final int CP_ERR_OUT_OF_RANGE_RESPONSE = 602;
    public static final int CP_ERR_ACTION_NOT_IMPLEMENTED = 602;
    public static final int CP_ERR_ACCESS_DENIED = 801;
    public static final int CP_ERR_NO_SUCH_OBJECT = 701;
    public static final int CP_ERR_SEEK_MODE_NOT_SUPPORTED = 710;
    public static final int CP_ERR_UNSUPPORTED_PLAY_SPEED = 717;
    public static final int CP_ERR_INVALID_INSTANCEID = 718;
    public static final int CP_ERR_NO_SUCH_CONTAINER = 710;
    public static final int CP_ERR_ILLEGAL_SEEK_TARGET = 711;
    public static final int CP_ERR_RESTRICTED_OBJECT_RESPONSE = 711;
    public static final int CP_ERR_BAD_METADATA_RESPONSE = 712;
    public static final int CP_ERR_RESTRICTED_PARENT_RESPONSE = 713;
    public static final int CP_ERR_ILLEGAL_MIME_TYPE = 714;
    public static final int CP_ERR_REJECTED_BROKEN_ACTION = 21;
    public static final int CP_ERR_TRANSITION_NOT_AVAILABLE = 701;
    public static final int CP_ERR_RESOURCE_NOT_FOUND = 716;
    public static final int CP_ERR_READ_ONLY_TAG_RESPONSE = 705;
    public static final int CP_ERR_LOST_CONNECTION = 23;
    public static final int CP_ERR_PRECONDITION_FAILED = 412;
    public static final int CP_ERR_OUT_OF_RESOURCES = 22;
    public static final int CP_ERR_USER_ABORTED = 20;
    public static final int CP_ERR_INVALID_CURRENT_TAG_VALUE_RESPONSE = 702;

    /**
     * DIAL listeners are kept in registration order. Because this is an ArrayList, a listener
     * added twice is kept twice and notified twice.
     */
    private static List<tm_nmc_dialDevicesChangedListenerInterface> mDialDeviceChangedListeners = new ArrayList<tm_nmc_dialDevicesChangedListenerInterface>();

    //---------------------------------------------------------------------------
    // global nmc callback related functions
    //---------------------------------------------------------------------------

    public static boolean castBoolReturn(int errorCode) {
        // Writes one error-level line for any non-zero code and returns true only for
        // CP_ERR_NO_ERROR. For example, 0 returns true with no log, 7 logs the bad-response text
        // and returns false, and 999 logs "Unknown return code: 999" and returns false. Java
        // switch labels must differ, so each shared value (602, 701, 710, 711) has one case, and
        // its message names both meanings.
        switch (errorCode) {
            case CP_ERR_NO_ERROR:
                break;
            case CP_ERR_INVALID_INDEX:
                Log.e(TAG, "CP_ERR_INVALID_INDEX: Target index does not exist.");
                break;
            case CP_ERR_INVALID_PARAM:
                Log.e(TAG, "CP_ERR_INVALID_PARAM: Parameter missing or invalid.");
                break;
            case CP_ERR_DEVICE_GONE:
                Log.e(TAG, "CP_ERR_DEVICE_GONE: Specified device does not exist.");
                break;
            case CP_ERR_DEVICE_NOT_ACTIVATED:
                Log.e(TAG, "CP_ERR_DEVICE_NOT_ACTIVATED: Known device that is currently not accessible.");
                break;
            case CP_ERR_INVALID_UPNP_DEVICE:
                Log.e(TAG, "CP_ERR_INVALID_UPNP_DEVICE: Specified device does not exist.");
                break;
            case CP_ERR_NO_RESPONSE:
                Log.e(TAG, "CP_ERR_NO_RESPONSE: Failed to connect to device.");
                break;
            case CP_ERR_BAD_RESPONSE:
                Log.e(TAG, "CP_ERR_BAD_RESPONSE: Invalid response from device.");
                break;
            case CP_ERR_OUT_OF_MEMORY:
                Log.e(TAG, "CP_ERR_OUT_OF_MEMORY: Out of memory.");
                break;
            case CP_ERR_NOT_FOUND:
                Log.e(TAG, "CP_ERR_NOT_FOUND: Query led to no result.");
                break;
            case CP_ERR_BUFFER_TOO_SMALL:
                Log.e(TAG, "CP_ERR_BUFFER_TOO_SMALL: Result does not fit into provided buffer.");
                break;
            case CP_ERR_POWER_DOWN:
                Log.e(TAG, "CP_ERR_POWER_DOWN: System is being shutdown function aborted.");
                break;
            case CP_ERR_DUPLICATE:
                Log.e(TAG, "CP_ERR_DUPLICATE: Target already exists.");
                break;
            case CP_ERR_NOT_IMPLEMENTED:
                Log.e(TAG, "CP_ERR_NOT_IMPLEMENTED: Function / service not implemented.");
                break;
            case CP_ERR_FAILED:
                Log.e(TAG, "CP_ERR_FAILED: Local function failed for unknown reason.");
                break;
            case CP_ERR_USER_ABORTED:
                Log.e(TAG, "CP_ERR_USER_ABORTED: User aborted operation.");
                break;
            case CP_ERR_REJECTED_BROKEN_ACTION:
                Log.e(TAG, "CP_ERR_REJECTED_BROKEN_ACTION");
                break;
            case CP_ERR_OUT_OF_RESOURCES:
                Log.e(TAG, "CP_ERR_OUT_OF_RESOURCES: Out of resources.");
                break;
            case CP_ERR_TIMEOUT:
                Log.e(TAG, "CP_ERR_TIMEOUT: Operation timed out.");
                break;
            case CP_ERR_HTTP_OK:
                Log.e(TAG, "CP_ERR_HTTP_OK: HTTP request succeeded.");
                break;
            case CP_ERR_ACTION_NOT_IMPLEMENTED:
                // same value as CP_ERR_OUT_OF_RANGE_RESPONSE
                Log.e(TAG, "CP_ERR_ACTION_NOT_IMPLEMENTED: Action not implemented.");
                break;
            case CP_ERR_ACTION_FAILED_RESPONSE:
                Log.e(TAG, "CP_ERR_ACTION_FAILED_RESPONSE: Action failed for unknown reason.");
                break;
            case CP_ERR_INVALID_ARGS_RESPONSE:
                Log.e(TAG, "CP_ERR_INVALID_ARGS_RESPONSE: SOAP request with invalid arguments.");
                break;
            case CP_ERR_PRECONDITION_FAILED:
                Log.e(TAG, "CP_ERR_PRECONDITION_FAILED: State does not allow this type of request.");
                break;
            case CP_ERR_NO_SUCH_OBJECT:
                Log.e(TAG, "CP_ERR_TRANSITION_NOT_AVAILABLE or CP_ERR_NO_SUCH_OBJECT: State does not allow requested action, or server does not find specified object.");
                break;
            case CP_ERR_NO_SUCH_CONTAINER:
                Log.e(TAG, "CP_ERR_SEEK_MODE_NOT_SUPPORTED or CP_ERR_NO_SUCH_CONTAINER: Device does not support requested seek mode, or server does not find specified container.");
                break;
            case CP_ERR_ILLEGAL_SEEK_TARGET:
                Log.e(TAG, "CP_ERR_RESTRICTED_OBJECT_RESPONSE or CP_ERR_ILLEGAL_SEEK_TARGET: Object is read-only, or cannot seek to requested track or position (DMR response).");
                break;
            case CP_ERR_BAD_METADATA_RESPONSE:
                Log.e(TAG, "CP_ERR_BAD_METADATA_RESPONSE: Wrong metadata for object.");
                break;
            case CP_ERR_RESTRICTED_PARENT_RESPONSE:
                Log.e(TAG, "CP_ERR_RESTRICTED_PARENT_RESPONSE: Parent directory of object is read-only.");
                break;
            case CP_ERR_ILLEGAL_MIME_TYPE:
                Log.e(TAG, "CP_ERR_ILLEGAL_MIME_TYPE: MIME type not supported.");
                break;
            case CP_ERR_UNSUPPORTED_PLAY_SPEED:
                Log.e(TAG, "CP_ERR_UNSUPPORTED_PLAY_SPEED: Play speed not supported.");
                break;
            case CP_ERR_INVALID_INSTANCEID:
                Log.e(TAG, "CP_ERR_INVALID_INSTANCEID: InstanceID not supported");
                break;
            case CP_ERR_ACCESS_DENIED:
                Log.e(TAG, "CP_ERR_ACCESS_DENIED: No permission to access server/service.");
                break;
            case CP_ERR_INVALID_CURRENT_TAG_VALUE_RESPONSE:
                Log.e(TAG, "CP_ERR_INVALID_CURRENT_TAG_VALUE_RESPONSE: Update of object failed due to invalid supplied current value.");
                break;
            case CP_ERR_INVALID_NEW_TAG_VALUE_RESPONSE:
                Log.e(TAG, "CP_ERR_INVALID_NEW_TAG_VALUE_RESPONSE: Update of object failed due to invalid new value.");
                break;
            case CP_ERR_REQUIRED_TAG_RESPONSE:
                Log.e(TAG, "CP_ERR_REQUIRED_TAG_RESPONSE: Missing parameter.");
                break;
            case CP_ERR_READ_ONLY_TAG_RESPONSE:
                Log.e(TAG, "CP_ERR_READ_ONLY_TAG_RESPONSE: Property is read-only.");
                break;
            case CP_ERR_PARAMETER_MISMATCH_RESPONSE:
                Log.e(TAG, "CP_ERR_PARAMETER_MISMATCH_RESPONSE: Parameters do not match.");
                break;

            // Any code without a case, local or SOAP, ends up here and still returns false below.
            default:
                Log.e(TAG, "Unknown return code: " + errorCode);
        }
        return (errorCode == CP_ERR_NO_ERROR);
    }
    //---------------------------------------------------------------------------
    // DIAL device change callback related functions
    //---------------------------------------------------------------------------

    public static void registerDialDevicesChangedListener(tm_nmc_dialDevicesChangedListenerInterface listener) {
        // A null listener is ignored; the same listener may be added more than once, and each copy
        // is notified.
        if (listener != null) {
            synchronized (mDialDeviceChangedListeners) {
                mDialDeviceChangedListeners.add(listener);
            }
        }
    }

    /**
     * Removes one occurrence that is equal to the listener; an unknown or null listener changes
     * nothing.
     */
    public static void unregisterDialDevicesChangedListener(tm_nmc_dialDevicesChangedListenerInterface listener) {
        if (listener != null) {
            synchronized (mDialDeviceChangedListeners) {
                mDialDeviceChangedListeners.remove(listener);
            }
        }
    }

    /**
     * Calls every DIAL listener in registration order on the caller's thread while holding the
     * list lock, so registration from other threads waits until all callbacks return. If a
     * listener registers or unregisters from inside onDialDevicesChanged on the same thread, the
     * list changes mid-iteration, and the ArrayList iterator reports this with
     * ConcurrentModificationException.
     */
    public static void notifyDialDevicesChanged() {

        synchronized (mDialDeviceChangedListeners) {
            for (tm_nmc_dialDevicesChangedListenerInterface listener : mDialDeviceChangedListeners) {
                listener.onDialDevicesChanged();
            }
        }
    }
    //---------------------------------------------------------------------------
    // state callback related functions
    //---------------------------------------------------------------------------

    /**
     * registered receivers of this callback
     */
    static private LinkedList<tm_nmc_stateListenerInterface> listeners = new LinkedList<tm_nmc_stateListenerInterface>();

    /**
     * Same rules as the DIAL registry: null is ignored, duplicates are kept, and each copy is
     * called.
     */
    public static void registerStateListener(tm_nmc_stateListenerInterface listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public static void unregisterStateListener(tm_nmc_stateListenerInterface listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Hands the key/value pair to each state listener in registration order while holding the list
     * lock. With no listeners, the pair is simply dropped. A listener that changes the list on the
     * same thread during this loop triggers ConcurrentModificationException from the LinkedList
     * iterator.
     */
    public static void stateListenerCallback(String key, String value) {
        synchronized (listeners) {

            Iterator<tm_nmc_stateListenerInterface> iter = listeners.iterator();
            while (iter.hasNext()) {
                tm_nmc_stateListenerInterface listener = iter.next();

                listener.stateCallback(key, value);
            }
        }
    }

    //---------------------------------------------------------------------------
    // progress callback related functions
    //---------------------------------------------------------------------------

    public static native void disableStateCallback();

    public static native void enableStateCallback();

    /**
     * registered receivers of this callback, keyed by context
     */
    static HashMap<Integer, tm_nmc_progressListenerInterface> progressListeners = new HashMap<Integer, tm_nmc_progressListenerInterface>();

    /**
     * Drops every progress listener at once, so progressListenerCallback returns false for every
     * context until listeners register again.
     */
    public static void onContextsInvalid() {
        progressListeners.clear();
    }

    /**
     * Keyed by context, so a second listener for the same context replaces the first. The method
     * is package-private, so only classes in com.pv.nmc can register. A stored null makes that
     * context behave as unregistered in the callback.
     */
    static void registerProgressListener(int context, tm_nmc_progressListenerInterface listener) {
        if (progressListeners != null) {
            synchronized (progressListeners) {
                progressListeners.put(context, listener);
            }
        }
    }

    /**
     * Removing a context that has no entry does nothing.
     */
    static void unregisterProgressListener(int context) {
        if (progressListeners != null) {
            synchronized (progressListeners) {
                progressListeners.remove(context);
            }
        }
    }

    /**
     * Looks up the listener for the context and returns its answer, or false when none is
     * registered. For example, if the listener at context 5 returns true,
     * progressListenerCallback(5, c, 40) returns true, while context 6 with no entry returns
     * false. The lock stays held while the listener runs, so register and unregister calls from
     * other threads wait for it.
     */
    public static boolean progressListenerCallback(int context, int connectionId, int progress) {
        Log.d(TAG, "progressListenerCallback()");
        boolean result = false;
        synchronized (progressListeners) {

            tm_nmc_progressListenerInterface listener = progressListeners.get(context);
            if (listener != null) {
                result = listener.progressCallback(connectionId, progress);
            }
        }
        return result;
    }

    //---------------------------------------------------------------------------
    // twonky lib status callback related functions
    //---------------------------------------------------------------------------

    /**
     * registered receivers of this callback
     */
    static private LinkedList<tm_nmc_twonkyLibStatusListenerInterface> twonkyLibStateListeners = new LinkedList<tm_nmc_twonkyLibStatusListenerInterface>();

    /**
     * Duplicates are kept, and each copy receives libStatusCallback.
     */
    public static void registerTwonkyLibListener(tm_nmc_twonkyLibStatusListenerInterface listener) {
        if (twonkyLibStateListeners != null) {
            synchronized (twonkyLibStateListeners) {
                twonkyLibStateListeners.add(listener);
            }
        }
    }

    public static void unregisterTwonkyLibListener(tm_nmc_twonkyLibStatusListenerInterface listener) {
        if (twonkyLibStateListeners != null) {
            synchronized (twonkyLibStateListeners) {
                twonkyLibStateListeners.remove(listener);
            }
        }
    }

    /**
     * Delivers the int state to each library-status listener in registration order, under the list
     * lock, on the caller's thread.
     */
    public static void twonkyLibListenerCallback(int state) {
        Log.d(TAG, "twonkyLibListenerCallback()");
        synchronized (twonkyLibStateListeners) {

            Iterator<tm_nmc_twonkyLibStatusListenerInterface> iter = twonkyLibStateListeners.iterator();
            while (iter.hasNext()) {
                tm_nmc_twonkyLibStatusListenerInterface listener = iter.next();
                listener.libStatusCallback(state);
            }
        }
    }

    //---------------------------------------------------------------------------
    // twonky lib thumbnail callback related functions
    //---------------------------------------------------------------------------

    static private tm_nmc_thumbnailGeneratorInterface twonkyThumbnailGenerator = null;

    /**
     * Holds a single generator: a later call replaces the earlier one, and passing null makes both
     * thumbnail callbacks return 0.
     */
    public static void registerTwonkyThumbnailGenerator(tm_nmc_thumbnailGeneratorInterface generator) {
        twonkyThumbnailGenerator = generator;
    }

    /**
     * Forwards the same arguments to the generator's generateVideoThumbnail and returns its int;
     * with no generator set, it returns 0 and does no work.
     */
    public static int twonkyLibGenerateVideoThumbnailCallback(String inPath, String outPath, int width, int height, int time) {
        Log.d(TAG, "twonkyLibGenerateVideoThumbnailCallback()");
        int result = 0;

        if (twonkyThumbnailGenerator != null)
            result = twonkyThumbnailGenerator.generateVideoThumbnail(inPath, outPath, width, height, time);
        return result;
    }

    /**
     * Image counterpart of the video callback: the last argument is fill instead of a time, and it
     * returns 0 when no generator is set.
     */
    public static int twonkyLibGenerateImageThumbnailCallback(String inPath, String outPath, int width, int height, int fill) {
        Log.d(TAG, "twonkyLibGenerateImageThumbnailCallback()");
        int result = 0;

        if (twonkyThumbnailGenerator != null)
            result = twonkyThumbnailGenerator.generateImageThumbnail(inPath, outPath, width, height, fill);
        return result;
    }

    /**
     * Takes a preferred-adapter string and two flags, one for logging and one for test mode, and
     * returns an int.
     */
    public static native int nativeInit(String preferedAdapter, boolean bEnableLogging, boolean bEnableTestMode);

    public static native int nativeExit();

    //---------------------------------------------------------------------------
    // jni functions
    //---------------------------------------------------------------------------
    public static native int tm_nmc_wakeup_device_jni(int deviceId);

    /**
     * The online flag is passed as a tm_boolean_class_j object, separate from the int return
     * value.
     */
    public static native int tm_nmc_check_is_online_jni(int deviceId, tm_boolean_class_j isOnline);

    public static native int tm_nmc_cancel_async_command(int deviceId);

    public static native int tm_nmc_set_async_timeout(int deviceId, int timeoutMs);

    public static native int tm_nmc_getversion_jni(tm_string_class_j version);

    /**
     * Takes both a caller-chosen reqId and a tm_int32_class_j requestId object; the listener's
     * resultCallback carries a requestId and a context.
     */
    public static native int tm_nmc_get_best_thumbnail_uri_async_jni(int deviceId, int thumbnailType, String resourceUri, int size, String transcodingName, boolean useInternalOnly, tm_nmc_async_bestThumbnailListenerInterface listener, int reqId, tm_int32_class_j requestId);

    /**
     * Identifies the device by UDN string and location rather than by int id, and passes objects
     * for the last-alive timestamp and the online flag.
     */
    public static native int tm_nmc_check_device_alive_status_jni(String deviceUdn, String location, boolean doXmlLoadCheck, tm_int64_class_j lastAliveTs, tm_boolean_class_j isOnline);

    /**
     * Unlike the int-returning calls here, this one returns a boolean directly.
     */
    public static native boolean tm_nmc_is_same_device(String deviceUdn1, String deviceUdn2);

    /**
     * Takes separate objects for uri, width, height, totalCount and hasMoreResults, the last of
     * which is an int, not a boolean.
     */
    public static native int getBestThumbnailUri(int deviceId, int thumbnailType, String objectId, int size, boolean useTwonkyOnly, tm_string_class_j uri, tm_int32_class_j width, tm_int32_class_j height, tm_int32_class_j totalCount, tm_int32_class_j hasMoreResults);
}
