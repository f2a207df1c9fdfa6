package com.pv.twonky.filetransfer;

import com.pv.twonky.mediacontrol.MediaControlResult;

/**
 * <p>
 * This is a listener interface which allows to get informed whenever a file
 * transfer state changes.
 * </p>
 * 
 */
public interface FileTransferQueueListener {

  /**
   * This method is called whenever a file transfer state changes.
   * 
   * @param fileTransfer
   *          file transfer that changed state
   * @param fileTransferStatus
   *          new file transfer status
   * @param result
   *          file transfer result
   * @param transferredBytes
   *          number of transferred bytes
   */
  public void onFileTransferQueueEvent(FileTransfer fileTransfer,
                                       FileTransferStatus fileTransferStatus,
                                       MediaControlResult result,
                                       long transferredBytes);
  
}
