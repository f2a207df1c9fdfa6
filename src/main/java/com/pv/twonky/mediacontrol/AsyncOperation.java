package com.pv.twonky.mediacontrol;

import com.pv.util.DynamicProxy;

/**
 * Calls on this interface may be reported through a dynamic proxy when the operation is wrapped.
 */
@DynamicProxy.ReportingInterface
public interface AsyncOperation
{
  /**
   * Cancels running async operation.
   *
   * @return true if cancellation was successful
   */
  boolean cancel();

  /**
   * Sets a timeout in milliseconds after which the async operation automatically times out
   *
   * @param aTimeout Timeout in milliseconds
   *
   * @return <code>true</code> if the timeout was set successfully
   */
  boolean  setTimeout(long aTimeout);
}
