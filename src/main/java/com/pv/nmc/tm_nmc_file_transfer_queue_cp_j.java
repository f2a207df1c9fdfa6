/*
 * Wraps a native file transfer queue. Static native methods add, start, inspect, list, reorder,
 * count, remove and cancel transfers identified by integer IDs. Status events come back through
 * tm_nmc_file_transfer_queued_callback_function_j to a single static listener. Most natives return
 * an int status and pass further results back by filling the tm_int32_class_j or tm_string_class_j
 * holders that the caller supplies.
 */
package com.pv.nmc;

import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;

public class tm_nmc_file_transfer_queue_cp_j
{
	/**
	 * One listener is shared by the whole process: setting another replaces it, and while it is
	 * null every event is dropped.
	 */
	private static tm_nmc_tansferQueueListener ftqListener;
	
	// TRANSFER TYPE
	final public static int TRANSFER_TYPE_NONE     = 0;
	final public static int TRANSFER_TYPE_UPLOAD   = 1;
	final public static int TRANSFER_TYPE_DOWNLOAD = 2;
	
	// TRANSFER MODE
	final public static int TRANSFER_MODE_INVALID   = 0;
	final public static int TRANSFER_MODE_CLEARTEXT = 1;
	final public static int TRANSFER_MODE_ENCRYPTED = 2;

	// TRANSFER STATE
	final public static int FILE_TRANSFER_IDLE      = 0;
	final public static int FILE_TRANSFER_RUNNING   = 1;
	final public static int FILE_TRANSFER_PAUSED    = 2;
	final public static int FILE_TRANSFER_CANCELLED = 3;
	final public static int FILE_TRANSFER_COMPLETE  = 4;
	final public static int FILE_TRANSFER_FAILED    = 5;
    
	// Other constant
	final public static int FILE_TRANSFER_QUEUE_MAX_TRANSFER = 10;
	
	/**
	 * Besides the int return value, the new transfer's ID is written into nUpLoadTransferID and an
	 * error code into nErrorCode, so callers read both holders after the call.
	 */
	public static native int         tm_nmc_file_transfer_queue_add_jni(int nMode, String strSourcePath, String strDestinationPath, String strRelativeUrl, String strUserName, String strPassword, boolean bIsDeviceUrl, tm_int32_class_j nUpLoadTransferID, tm_int32_class_j nErrorCode);
	public static native int         tm_nmc_file_transfer_queue_start_jni(int nTransferID);	
	public static native int         tm_nmc_file_transfer_queue_info_jni(int nTransferID, tm_string_class_j strTransferInfo);
	public static native int         tm_nmc_file_transfer_queue_list_jni(tm_string_class_j strTransferQueueList);
	public static native int 	     tm_nmc_file_transfer_queue_move_jni(int nTransferID, int nNewPosition);
	public static native int 	     tm_nmc_file_transfer_queue_get_count_jni(tm_int32_class_j nTransferCountInQueue);
	public static native int 	     tm_nmc_file_transfer_queue_remove_jni(int nTransferID);
	public static native void        tm_nmc_file_transfer_queue_cancel_jni(int nTransferID);
	
	/**
	 * Passes the four event values unchanged to whichever listener is current at the time of the
	 * call; with none set, the event is discarded.
	 */
	public static void tm_nmc_file_transfer_queued_callback_function_j(int nTransferId, int nTransferStatus, int nError, long nTotalLength)
	{
		if (ftqListener != null)
		{
			ftqListener.onTransferQueueEvent(nTransferId, nTransferStatus, nError, nTotalLength);
		}
	}
	
	public static void setTansferQueueListener(tm_nmc_tansferQueueListener listener)
	{
		ftqListener = listener;
	}
}
