/*
 * Represents one entry of the native file transfer queue by its native ID and turns queue calls on
 * that ID into FileTransfer operations. getState asks the native queue for a text description and
 * parses labelled fields out of it with the three extract helpers. A local closed flag makes every
 * method fail with CONTEXT_CLOSED after close, and close also drops the object from the registry
 * in FileTransferQueueImpl.
 */
package com.pv.twonky.filetransfer;

import static com.pv.nmc.tm_nmc_file_transfer_queue_cp_j.*;
import static com.pv.twonky.mediacontrol.MediaControlResult.*;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.TextUtils;

class FileTransferQueueTransfer implements FileTransfer {
  
  private static final String TAG = "FileTransferQueueTransfer";
  /*package*/ int mId;
  private boolean mClosed;

  /**
   * Finds the first occurrence of the label, skips the label plus one separator character, and
   * parses up to the next newline or the end of the text. For "Transfer Mode=2\n" the start is
   * 0+13+1=14 and the parsed text is "2". Returns -1 when the label is absent or the value is not
   * a number.
   */
  private static int extractInt(String fileTransferString, String lookupString) {
    int result = -1;

    int start = fileTransferString.indexOf(lookupString);
    if (start >= 0) {
      start += lookupString.length() + 1;
      int end = fileTransferString.indexOf("\n", start);
      if (end < start)
        end = fileTransferString.length();
      String resultString = fileTransferString.substring(start, end);
      try {
        result = Integer.parseInt(resultString);
      }
      catch (NumberFormatException e) {
        Log.e(TAG, "invalid " + lookupString + ": " + resultString);
      }
    }
    
    return result;
  }


  /**
   * Uses the same lookup as extractInt but parses a long; returns -1 when the label is absent or
   * the value cannot be parsed.
   */
  private static long extractLong(String responseString, String lookupString) {
    long result = -1;

    int start = responseString.indexOf(lookupString);
    if (start >= 0) {
      start += lookupString.length() + 1;
      int end = responseString.indexOf("\n", start);
      if (end < start)
        end = responseString.length();
      String resultString = responseString.substring(start, end);
      try {
        result = Long.parseLong(resultString);
      }
      catch (NumberFormatException e) {
        Log.e(TAG, "invalid " + lookupString + ": " + resultString, e);
      }
    }
    
    return result;
  }


  /**
   * Uses the same lookup but returns null for an absent label or an empty value, as in "Transfer
   * Title=\n" where start equals end.
   */
  private static String extractString(String responseString, String lookupString) {
    String result = null;

    int start = responseString.indexOf(lookupString);
    if (start >= 0) {
      start += lookupString.length() + 1;
      int end = responseString.indexOf("\n", start);
      if (end < start)
        end = responseString.length();
      if (end > start) {
        result = responseString.substring(start, end);
      }
    }
    
    return result;
  }



  /*package*/ FileTransferQueueTransfer(int id) {
    mId = id;
  }



  @Override
  public FileTransferState getState() {
    FileTransferState state = null;
    if (mClosed)
      setLastResult(CONTEXT_CLOSED);
    else {
      FileTransferState result = null;
      tm_string_class_j transferInfo = new tm_string_class_j(null);
      boolean success =
        check(tm_nmc_file_transfer_queue_info_jni(mId, 
                                                  transferInfo));
      String infoString = transferInfo.Value;
      if (success && !TextUtils.isEmpty(infoString)) {

        FileTransferMode mode = FileTransferMode.getFileTransferMode(extractInt(infoString, "Transfer Mode"));
        FileTransferType type = FileTransferType.getFileTransferType(extractInt(infoString, "Transfer Type"));
        long transferBytes = extractLong(infoString, "Transfer Bytes");
        String transferFilename = extractString(infoString, "Transfer Filename");
        Bookmark b = Bookmark.toBookmarkOrNull(extractString(infoString, "Transfer Bookmark"));
        String transferTitle = extractString(infoString, "Transfer Title");
        String transferProtocolInfo = extractString(infoString, "Transfer ProtocolInfo");
        String transferMetadata = extractString(infoString, "Transfer Metadata");
        FileTransferStatus status = FileTransferStatus.toStatusFromTransferQueue(extractInt(infoString, "Transfer State"));

        result = new FileTransferState(0, transferBytes, status, transferProtocolInfo, b,
           mode, type, transferFilename, transferTitle, transferMetadata);
      }
      
      if (result != null)
        state = result;
    }
    
    return state;
  }

  @Override
  public boolean cancel() {
    boolean success = false;
    if (mClosed)
      setLastResult(CONTEXT_CLOSED);
    else {
      // The native cancel result is not checked; for any open transfer the last result is cleared
      // and true is returned.
      tm_nmc_file_transfer_queue_cancel_jni(mId);
      clearLastResult();
      success = true;
    }
    return success;
  }

  @Override
  public boolean restart() {
    boolean success = false;
    if (mClosed)
      setLastResult(CONTEXT_CLOSED);
    else
      success = check(tm_nmc_file_transfer_queue_start_jni(mId));
    return success;
  }


  @Override
  public boolean close() {
    boolean success = false;
    if (mClosed)
      setLastResult(CONTEXT_CLOSED);
    else {
      // The flag and the registry removal come before the native remove, so even if that call
      // fails the object stays closed and list reports the closed placeholder for its ID.
      mClosed = true;
      FileTransferQueueImpl.remove(this);
      success = check(tm_nmc_file_transfer_queue_remove_jni(mId));
    }
    return success;
  }

}
