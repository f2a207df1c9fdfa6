package com.pv.twonky.filetransfer;

/**
 * <p>
 * Specifies the file transfer type, if it's upload or download.
 * </p>
 * 
 */
public enum FileTransferType {
  NONE, UPLOAD, DOWNLOAD;

  /**
   * 1 and 2 match the codes FileTransferQueueImpl.add() sends; any other value, including -1 for a
   * missing field, gives NONE.
   */
  static FileTransferType getFileTransferType(int op) {
    switch (op) {
    case 1:
      return UPLOAD;
    case 2:
      return DOWNLOAD;
    default:
      return NONE;
    }
  }
}
