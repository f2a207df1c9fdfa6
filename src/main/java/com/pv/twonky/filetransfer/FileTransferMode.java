package com.pv.twonky.filetransfer;

/**
 * <p>
 * Specifies the file download or upload mode.
 * </p>
 * 
 */
public enum FileTransferMode {
  UNKNOWN, CLEARTEXT, ENCRYPTED;

  /**
   * Maps the native mode code from the queue info text: 1 is cleartext, 2 encrypted, anything else
   * (including -1 for a missing field) is UNKNOWN.
   */
  static FileTransferMode getFileTransferMode(int op) {
    switch (op) {
    case 1:
      return CLEARTEXT;
    case 2:
      return ENCRYPTED;
    default:
      return UNKNOWN;
    }
  }

}
