package com.pv.twonky.filetransfer;

import static com.pv.twonky.mediacontrol.MediaControlResult.*;

import com.pv.twonky.filetransfer.impl.FileTransfersDelegate;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.TraceMode;

import java.util.EnumMap;
import java.util.Map;

/**
 * This class contains various methods relating to file transfer, including file
 * transfers between DLNA devices and local storage.
 * 
 * <p>
 * The <code>FileTransfers</code> provide methods for upload, download and dtcp
 * copy or move to other device. Parameters are the source and destination of
 * the operation. File transfers are asynchronous, i.e. the transfer object
 * allows to monitor the status and state, cancel it and remove it.
 * </p>
 * 
 */
public class FileTransfers {

  private static final String TAG = "FileTransfers";

  /**
   * Shared unwrapped implementation; the maps below cache one traced wrapper per trace mode so
   * that wrapping runs once per mode.
   */
  private static FileTransfersImpl sDelegate = new FileTransfersImpl();
  private static Map<TraceMode, FileTransfersDelegate> sWrapped = new EnumMap<TraceMode, FileTransfersDelegate>(TraceMode.class);
  private static FileTransferQueue sTransferQueue = new FileTransferQueueImpl();
  private static Map<TraceMode, FileTransferQueue> sFtqWrapped = new EnumMap<TraceMode, FileTransferQueue>(TraceMode.class);


  /*
   * implementation of a file transfer queue entry which has been removed.
   */
  private static final Map<TraceMode, FileTransfer> sClosedTransfers =
    new EnumMap<TraceMode, FileTransfer>(TraceMode.class);
  private static final FileTransfer sClosedTransfer =
    new FileTransfer() {

    @Override
    public FileTransferState getState() {
      setLastResult(CONTEXT_CLOSED);
      return null;
    }

    @Override
    public boolean cancel() {
      setLastResult(CONTEXT_CLOSED);
      return false;
    }

    @Override
    public boolean close() {
      setLastResult(CONTEXT_CLOSED);
      return false;
    }

    @Override
    public boolean restart() {
      setLastResult(CONTEXT_CLOSED);
      return false;
    }
  };
  /*package*/ static FileTransfer getClosedFileTransfer() {
    // Lazily wrapped per trace mode. The maps are not synchronized, so concurrent first calls may
    // each build a wrapper and the last put wins.
    FileTransfer fi = sClosedTransfers.get(MediaControl.getTraceMode());
    if (fi == null) {
      fi = TraceMode.wrap(sClosedTransfer, "ClosedFileTransfer");
      sClosedTransfers.put(MediaControl.getTraceMode(), fi);
    }
    return fi;
  }


  private static FileTransfersDelegate getDelegate() {
    // The trace mode is read again for the put, so a mode change between the two reads stores the
    // wrapper under the new mode.
    FileTransfersDelegate wrapped = sWrapped.get(MediaControl.getTraceMode());
    if (wrapped == null) {
      wrapped = TraceMode.wrap(sDelegate, "FileTransfers");
      sWrapped.put(MediaControl.getTraceMode(), wrapped);
    }
    return wrapped;
  }


  /**
   * <p>
   * Returns file transfer queue.
   * </p>
   * 
   * @return file transfer queue
   */
  public static FileTransferQueue getFileTransferQueue() {
    FileTransferQueue wrapped = sFtqWrapped.get(MediaControl.getTraceMode());
    if (wrapped == null) {
      // Every trace mode wraps the same queue instance, so listeners and tracked transfers are
      // shared across modes.
      wrapped = TraceMode.wrap(sTransferQueue, "FileTransfers");
      sFtqWrapped.put(MediaControl.getTraceMode(), wrapped);
    }
    return wrapped;

  }


  /**
   * <p>
   * Copies the item to a target server using DTCP.
   * </p>
   * 
   * @param srcItem
   *          source item to be copied
   * @param destServer
   *          target server to copy to
   * 
   * @return DTCP file transfer running copy operation or null
   */
  public static FileTransfer dtcpCopy(Bookmark srcItem, Bookmark destServer) {
    return getDelegate().dtcpCopy(srcItem, destServer);
  }


  /**
   * <p>
   * Moves the item to a target server using DTCP.
   * </p>
   * 
   * @param srcItem
   *          source item to be moved
   * @param destServer
   *          target server to move to
   * 
   * @return DTCP file transfer running move operation or null
   */
  public static FileTransfer dtcpMove(Bookmark srcItem, Bookmark destServer) {
    return getDelegate().dtcpMove(srcItem, destServer);
  }


  /**
   * <p>
   * Uploads from source bookmark to target server.
   * </p>
   * 
   * @param targetServer
   *          the target server to copy to
   * @param liveMode
   *          upload url
   * @param sourceBookmark
   *          source bookmark
   * 
   * @param transferParams
   *          optional transfer parameters, for example
   *          "TransferType=liveupload/multipleuploads" or
   *          "TransferTargetUrl=xyz/abc"
   * 
   * @return new file transfer or null if file transfer could not be established
   */
  public static FileTransfer upload(Bookmark targetServer, String liveMode,
      Bookmark sourceBookmark, String transferParams) {
    return getDelegate().upload(targetServer, liveMode, sourceBookmark, transferParams);
  }


  /**
   * <p>
   * Downloads from source bookmark to local file.
   * </p>
   * 
   * @param sourceBookmark
   *          the source to be downloaded from
   * @param destinationFilePath
   *          the full file path and name of destination to store the file
   * @param transferParams
   *          optional transfer parameters
   * 
   * @return new file transfer or null if file transfer could not be established
   */
  public static FileTransfer download(Bookmark sourceBookmark,
                                      String destinationFilePath,
                                      String transferParams) {
    return getDelegate().download(sourceBookmark, destinationFilePath, transferParams);
  }

}
