package com.pv.twonky.filetransfer;

import com.pv.util.DynamicProxy;

/**
 * <p>
 * This represents a file transfer between DLNA servers or between local storage
 * and DLNA server or vice versa. It can be used to monitor the state of a
 * file transfer and to cancel a file transfer.
 * </p>
 * 
 */
@DynamicProxy.ReportingInterface
public interface FileTransfer {

  /**
   * 
   * <p>
   * Returns the file transfer state.
   * </p>
   * 
   * @return state of the transfer - null if call failed, for example because
   *         the file transfer was already removed
   */
  public FileTransferState getState();


  /**
   * <p>
   * Cancels the file transfer. It can be removed with <code>close()</code>.
   * </p>
   * 
   * @return true if file transfer was cancelled
   * 
   */
  public boolean cancel();


  /**
   * <p>
   * Closes the file transfer. Note that a running file transfer will not be
   * stopped automatically, you need to use <code>cancel()</code>. A closed
   * file transfer cannot be restarted.
   * </p>
   * 
   * @return true if file transfer was removed
   */
  public boolean close();

  /*
   * <p>
   * Restarts the file transfer.
   * </p>
   * 
   * @return true if the file transfer was restarted
   */
  public boolean restart();

}
