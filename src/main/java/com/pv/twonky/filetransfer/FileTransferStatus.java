/*
 * Maps native status numbers under two numberings. toStatus serves DTCP operations, which have no
 * paused state and use 2 for completed. toStatusFromTransferQueue serves queue transfers, where 2
 * is paused and 4 is completed. Unknown numbers give null.
 */
package com.pv.twonky.filetransfer;

/**
 * <p>
 * The <code>FileTransferStatus</code> specifies the state of a file transfer.
 * </p>
 * 
 */
public enum FileTransferStatus {
  PREPARING, ACTIVE, PAUSED, COMPLETED, CANCELED, FAILED;

  /*package*/ static FileTransferStatus toStatus(int status) {
    switch (status) {

    case 0:
      return PREPARING;
    case 1:
      return ACTIVE;
    case 2:
      return COMPLETED;
    case 3:
      return CANCELED;
    case 4:
      return FAILED;

    default:
      return null;
    }
  }
  
  /*package*/ static FileTransferStatus toStatusFromTransferQueue(int status) {
    switch (status) {
    case 0:
      return PREPARING;
    case 1:
      return ACTIVE;
    case 2:
      return PAUSED;
    case 3:
      return CANCELED;
    case 4:
      return COMPLETED;
    case 5:
      return FAILED;
    default:
      return null;
    }
  }

}
