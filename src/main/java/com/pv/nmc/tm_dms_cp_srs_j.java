/*
 * Holds the recording key strings and the native entry points for recordings on a device chosen by
 * an int deviceId. The native calls cover init and exit, moving through recordings by index or
 * bookmark, loading and extracting recording metadata, and starting or stopping a recording. Every
 * method returns an int, and the get-style calls take tm_int32_class_j or tm_string_class_j
 * objects as parameters instead of returning the value.
 */
package com.pv.nmc;

import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;

public class tm_dms_cp_srs_j {
    public static final String NMC_SRS_KEY_RECORDING_MEDIA_ID = "KEY_RECORDING_MEDIA_ID";
    public static final String NMC_SRS_KEY_RECORDING_SCHEDULE_ID = "KEY_RECORDING_SCHEDULE_ID";
    /**
     * Unlike the other keys, this value separates COUNT with a dot, so any match against it must
     * use the exact string.
     */
    public static final String NMC_SRS_KEY_RECORDING_TASK_COUNT = "KEY_RECORDING_TASK.COUNT";
    public static final String NMC_SRS_KEY_RECORDING_TASK_ID = "KEY_RECORDING_TASK_ID";








    public static native int tm_dmscp_srs_exit_jni();

    public static native int tm_dmscp_srs_extract_recording_metadata_jni(int deviceId, String metadata, int index, tm_string_class_j result);

    public static native int tm_dmscp_srs_get_recording_bookmark_jni(int deviceId, tm_string_class_j bookmark);

    public static native int tm_dmscp_srs_get_recording_count_jni(int deviceId, tm_int32_class_j count);

    public static native int tm_dmscp_srs_get_recording_index_jni(int deviceId, tm_int32_class_j index);

    public static native int tm_dmscp_srs_go_recording_bookmark_jni(int deviceId, String bookmark);

    public static native int tm_dmscp_srs_go_recording_index_jni(int deviceId, int index);

    public static native int tm_dmscp_srs_init_jni();

    public static native int tm_dmscp_srs_load_recording_metadata_jni(int deviceId, tm_nmc_metadataListenerInterface listener, int requestId);

    public static native int tm_dmscp_srs_start_recording_jni(int deviceId, tm_string_class_j recordingInfo, tm_string_class_j result);

    public static native int tm_dmscp_srs_stop_recording_jni(int deviceId, String recordingId);
}
