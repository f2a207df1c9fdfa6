package com.pv.twonky.filetransfer.impl;

import com.pv.twonky.filetransfer.FileTransfer;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.util.DynamicProxy;

/**
 * @brief The FileTransfersDelegate declares the interface that is dynamically
 *        implemented for the \c FileTransfers class, described by the \c
 *        DynamicProxy.ReportingInterface annotation.
 *        <p>
 *        <b>IF YOU CHANGE THE METHOD INTERFACE OF \c FileTransfers, YOU HAVE TO
 *        MODIFY THE METHOD INTERFACE SHOWN HERE</b>
 *        </p>
 * 
 * @note Nobody is supposed to use this interface directly.
 */
@DynamicProxy.ReportingInterface(name="FileTransfers")
public interface FileTransfersDelegate
{
  /**
   * Each method here must keep the same name, parameters and return type as its counterpart in
   * FileTransfers, since calls are dispatched to it through the dynamic proxy.
   */
  public abstract FileTransfer upload(Bookmark targetServer, String destinationUri, Bookmark sourceUri, String transferParams);
  public abstract FileTransfer download(Bookmark sourceUri, String destinationUri, String transferParams);
  /**
   * The DTCP operations take a destination collection bookmark instead of a destination URI
   * string.
   */
  public abstract FileTransfer dtcpCopy(Bookmark sourceUri, Bookmark destinationCollection);
  public abstract FileTransfer dtcpMove(Bookmark sourceUri, Bookmark destinationCollection);
}
