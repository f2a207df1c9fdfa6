/*
 * Wraps a native file transfer handle. The static upload and download factories ask the native
 * control point to start a transfer, which writes an int context into an out-parameter. On
 * success, that context and the transfer direction are kept in a new instance. getState and cancel
 * pass the same context back to native status and cancel calls. Failed native calls make the
 * factories and getState return null.
 */
package com.pv.twonky.filetransfer;

import com.pv.nmc.tm_dms_cp_j;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_int64_class_j;
import com.pv.types.tm_string_class_j;

/**
 * @brief The SimpleFileTransfer class provides an abstraction to a file transfer instance.
 */
class SimpleFileTransfer implements FileTransfer
{
    static final String TAG = "SimpleFileTransfer";

    // Members
    private int              mContext;
    private FileTransferType mType;  

    public static SimpleFileTransfer upload
      (Bookmark targetServer, String destinationUri, Bookmark sourceUri, String transferParams)
    {
      // Out-parameter seeded with 0; the native upload call writes the new transfer's handle into
      // its Value.
      tm_int32_class_j context = new tm_int32_class_j(0);
      boolean result = MediaControlResult.check(tm_dms_cp_j.tm_dmscp_filetransfer_upload_jni(
              context, targetServer.toString(), destinationUri, sourceUri.toString(), transferParams));

      // Callers must null-check, since a failed check yields no object.
      return result ? new SimpleFileTransfer(context.Value, FileTransferType.UPLOAD) : null;
    }

    public static SimpleFileTransfer download
      (Bookmark sourceUri, String destinationUri, String transferParams)
    {
      tm_int32_class_j context = new tm_int32_class_j(0);
      boolean result = MediaControlResult.check(tm_dms_cp_j.tm_dmscp_filetransfer_download_jni(
              context, sourceUri.toString(), destinationUri, transferParams));

      return result ? new SimpleFileTransfer(context.Value, FileTransferType.DOWNLOAD) : null;
    }

    private SimpleFileTransfer(int context, FileTransferType type)
    {
        mContext = context;
        mType    = type;
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.filetransfer.FileTransfer#getState()
     */
    @Override
    public FileTransferState getState()
    {
      // Holders filled by the native status call; their starting values only matter if the call
      // leaves them untouched.
      tm_int32_class_j  nTransferType     = new tm_int32_class_j(0);
      tm_int64_class_j  nBytesTotal       = new tm_int64_class_j(0L);
      tm_int64_class_j  nBytesTransferred = new tm_int64_class_j(0L);
      tm_int32_class_j  nTransferStatus   = new tm_int32_class_j(0);
      tm_string_class_j strTransferInfo   = new tm_string_class_j(null);
      tm_string_class_j strResultBookmark = new tm_string_class_j(null);
      
      boolean result = MediaControlResult.check(
              tm_dms_cp_j.tm_dmscp_filetransfer_status_jni(mContext, nTransferType,
                      nBytesTotal, nBytesTransferred, nTransferStatus, strTransferInfo, strResultBookmark));

      // Mode is passed as UNKNOWN because the status call returns none; the direction comes from
      // mType, fixed by the factory that created this object.
      return result ? new FileTransferState(
              nBytesTotal.Value, 
              nBytesTransferred.Value,
              FileTransferStatus.toStatus(nTransferStatus.Value), 
              strTransferInfo.Value,
              Bookmark.toBookmarkOrNull(strResultBookmark.Value),
              FileTransferMode.UNKNOWN,
              mType) : null;
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.filetransfer.FileTransfer#cancel()
     */
    @Override
    public boolean cancel()
    {
      return MediaControlResult.check(tm_dms_cp_j.tm_dmscp_filetransfer_cancel_jni(mContext));
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.filetransfer.FileTransfer#restart()
     */
    @Override
    public boolean restart()
    {
        // Makes no native call and always reports false.
        return false;
    }

    /* (non-Javadoc)
     * @see com.pv.twonky.filetransfer.FileTransfer#close()
     */
    @Override
    public boolean close()
    {
        // Makes no native call and always reports success.
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // For example, context 42 gives "SimpleFileTransfer_42".
        return getClass().getSimpleName() + "_" + mContext;
    }
}
