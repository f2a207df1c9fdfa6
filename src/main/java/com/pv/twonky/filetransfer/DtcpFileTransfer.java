/*
 * Starts a DTCP copy or move between servers through native calls, and keeps the native context
 * number so the transfer can later be polled, stopped or released. The static factories pass both
 * bookmarks as strings to the native start call, which fills a context holder. An instance is
 * built around that context only when the start succeeds, and every later method passes the
 * context back to the native layer.
 */
package com.pv.twonky.filetransfer;

import static com.pv.nmc.tm_dms_cp_j.*;
import static com.pv.twonky.mediacontrol.MediaControlResult.check;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_int64_class_j;

class DtcpFileTransfer  implements FileTransfer {

  static final String TAG = "DtcpFileTransfer";

  /**
   * Native operation context written by the start call; each native call on this instance names
   * the operation by it.
   */
  private int mContext;

  /*
   * copies Item from a server to a target server
   */
  public static DtcpFileTransfer copy(Bookmark srcItem, Bookmark destServer) {
    return startOperation(0, srcItem, destServer);
  }

  /*
   * moves Item from a server to a target server
   */
  public static DtcpFileTransfer move(Bookmark srcItem, Bookmark destServer) {
    return startOperation(1, srcItem, destServer);
  }

  /**
   * Operation code 0 selects copy and 1 selects move, as passed by copy and move; returns null
   * when the start call fails, so callers must check for null.
   */
  private static DtcpFileTransfer startOperation(int operation, Bookmark srcItem, Bookmark destServer) {
    tm_int32_class_j ctx = new tm_int32_class_j(-1);
    boolean success =
      check(tm_dmscp_dtcp_operation_start_jni(operation,
                                              srcItem.toString(),
                                              destServer.toString(),
                                              ctx));
    if (success)
      return new DtcpFileTransfer(ctx.Value);
    else
      return null;
  }

  private DtcpFileTransfer(int context) {
    mContext = context;
  }


  @Override
  public boolean close() {
    return check(tm_dmscp_dtcp_operation_release(mContext));
  }

  @Override
  public boolean restart() {
    //not implemented
    return false;
  }

  @Override
  public boolean cancel() {
    return check(tm_dmscp_dtcp_operation_stop_jni(mContext));
  }


  @Override
  public FileTransferState getState() {
    tm_int64_class_j bytesTransferred = new tm_int64_class_j(0L);
    tm_int64_class_j totalBytes = new tm_int64_class_j(0L);
    tm_int32_class_j transferStatus = new tm_int32_class_j(0);
    boolean success =
      check(tm_dmscp_dtcp_operation_getstatus_jni(
                mContext,
                bytesTransferred,
                totalBytes,
                transferStatus));
    // The status number is mapped with the DTCP numbering of FileTransferStatus.toStatus, while
    // mode is always reported as encrypted and type as none.
    if (success)
      return new FileTransferState(
          totalBytes.Value,
          bytesTransferred.Value,
          FileTransferStatus.toStatus(transferStatus.Value),
          FileTransferMode.ENCRYPTED,
          FileTransferType.NONE);
    else
      return null;
  }
  
  @Override
  public String toString() {
    return this.getClass().getSimpleName()+"_"+mContext;
  }

}
