package com.pv.twonky.filetransfer;

import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.util.DynamicProxy;

/**
 * <p>
 * The file transfer queue allows to control and monitor file transfers
 * (downloads or uploads) from one DLNA enabled device to another. Order of
 * transfers can be changed. File transfers can also be canceled or
 * removed from the file transfer queue.
 * </p>
 * 
 */
@DynamicProxy.ReportingInterface
public interface FileTransferQueue {

  /**
   * <p>
   * Adds a file to the file queue. Either a file name for downloads or a
   * bookmark for uploads must be specified.
   * </p>
   * 
   * <p>
   * For downloads the fileName with full path must be specified, the bookmark
   * must not be set. A file with that name will be created and streamed to when
   * the download begins.
   * </p>
   * 
   * <p>
   * For uploads the fileName must be empty and the contentBookmark is used as
   * the source of the upload.
   * </p>
   * 
   * @param fileTransferType
   *          must be download or upload
   * @param fileName
   *          name of the file which will be transferred
   * @param contentBookmark
   *          bookmark to item which will be transferred
   * @param fileTitle
   *          title used for DIDL
   * @param protocolInfo
   *          protocol info from of the remote item
   * @param contentMetadata
   *          metadata assigned to the uploaded item (as DIDL fragment)
   * @param blockingIo
   *          flag passed on to the native file transfer queue
   * @return {@link FileTransfer} which handles the file transfer, or null
   */
  public FileTransfer add(FileTransferType fileTransferType, String fileName,
      Bookmark contentBookmark, String fileTitle, String protocolInfo,
      String contentMetadata, boolean blockingIo);

  /**
   * 
   * <p>
   * Returns the number of file transfers.
   * </p>
   * 
   * @return number of file transfers in the {@link FileTransferQueue}, or -1 if
   *         call was not successful.
   */
  public int getCount();

  /**
   * 
   * <p>
   * Returns a list of file transfers or null if the call was not successful.
   * For file transfers which have been removed but are still part of the file
   * transfer queue history, a closed file transfer is added to the list.
   * </p>
   * 
   * @return list of file transfers, or null.
   */
  public FileTransfer[] list();

  /**
   * 
   * <p>
   * Cancels all file transfers. They can be removed with <code>closeAll()</code>.
   * </p>
   */
  public void cancelAll();

  /**
   * 
   * <p>
   * Closes all file transfers. Note that a running file transfer will not be
   * stopped automatically, you need to use <code>cancelAll()</code>. A closed
   * file transfer cannot be restarted.
   * </p>
   */
  public void closeAll();

  /*
   * <p>
   * Moves a file transfer to another position in the file transfer queue.
   * </p>
   * 
   * @param oldIndex index of the transfer to move
   * 
   * @param newIndex new index of the transfer
   * 
   * @return true if file transfer was moved
   */
  public boolean move(int oldIndex, int newIndex);


  /**
   * <p>
   * Add FileTransferListener for updates on file transfer state.
   * </p>
   * 
   * @param listener
   *          listener to add
   */
  public void addFileTransferQueueListener(FileTransferQueueListener listener);

  /**
   * 
   * <p>
   * Removes the given listener from the <code>FileTransferQueue</code>.
   * </p>
   * 
   * @param listener
   *          listener to remove
   */
  public void removeFileTransferQueueListener(FileTransferQueueListener listener);


  /**
   * 
   * <p>
   * Removes all listeners set for the <code>FileTransferQueue</code>.
   * </p>
   */
  public void removeAllFileTransferQueueListeners();

}
