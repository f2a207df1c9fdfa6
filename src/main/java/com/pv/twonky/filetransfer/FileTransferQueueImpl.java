/*
 * Implements the file transfer queue by forwarding to native queue calls while keeping a static
 * registry of the Java transfer objects it created, matched by native transfer ID. Each successful
 * add registers its transfer, and close on a transfer removes it again through remove. Both list
 * and the native event callback look transfers up in that registry by ID. Registry and listener
 * set are static, so all instances share them, and registry access goes through sLock. Listeners
 * are notified through an ObserverSet proxy once addFileTransferQueueListener has installed the
 * native callback.
 */
package com.pv.twonky.filetransfer;

import static com.pv.nmc.tm_nmc_file_transfer_queue_cp_j.*;
import static com.pv.twonky.mediacontrol.MediaControlResult.check;

import com.pv.nmc.tm_nmc_file_transfer_queue_cp_j;
import com.pv.nmc.tm_nmc_tansferQueueListener;
import com.pv.twonky.mediacontrol.Bookmark;
import com.pv.twonky.mediacontrol.MediaControl;
import com.pv.twonky.mediacontrol.MediaControlResult;
import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;
import com.pv.util.Log;
import com.pv.util.ObserverSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileTransferQueueImpl implements FileTransferQueue {

  private static final String TAG = "FileTransferQueue";
  private static final Object sLock = new Object();

  /**
   * Holds the transfers created by add and not yet closed; it is searched linearly by ID, so a
   * removed transfer is no longer found by list or by events.
   */
  private static List<FileTransferQueueTransfer> sTransfers = new LinkedList<FileTransferQueueTransfer>();

  private static ObserverSet<FileTransferQueueListener> sListeners =
      new ObserverSet<FileTransferQueueListener>(FileTransferQueueListener.class);
  private static boolean sSetAsListener;


  /**
   * Called by FileTransferQueueTransfer.close; returns false when the given transfer was not
   * registered.
   */
  static boolean remove(FileTransfer session) {
    synchronized (sLock) {
      return sTransfers.remove(session);
    }
  }


  @Override
  public FileTransfer add(FileTransferType fileTransferType,
                          final String fileName,
                          final Bookmark contentBookmark,
                          final String fileTitle,
                          final String protocolInfo,
                          final String contentMetadata,
                          final boolean blockingIo) 
  {
    FileTransferQueueTransfer fileTransfer = null;
    int result = -1;
    tm_int32_class_j outTransferID = new tm_int32_class_j(-1);
    // Native type codes are 1 for upload and 2 for download, and 0 stays for any other type such
    // as NONE; a null type throws NullPointerException at the switch.
    int transferType = 0;
    switch (fileTransferType) {
    case UPLOAD:
      transferType = 1;
      break;

    case DOWNLOAD:
      transferType = 2;
      break;
    }

    // The native call fills outTransferID with the queue's ID for the new entry; a null bookmark
    // is passed on as a null string.
    result = tm_nmc_file_transfer_queue_add_jni(transferType, 
                                                fileName, 
                                                contentBookmark == null ? null : contentBookmark.toString(), 
                                                fileTitle, 
                                                protocolInfo, 
                                                contentMetadata, 
                                                blockingIo, 
                                                null, 
                                                outTransferID);

    // Only a successful native add creates and registers a transfer object; on failure the method
    // returns null.
    if (check(result)) {
      fileTransfer = new FileTransferQueueTransfer(outTransferID.Value);

      synchronized (sLock) {
        sTransfers.add(fileTransfer);
      }
    }
    return fileTransfer;
  }


  /*
   * (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#move(int, int)
   */
  @Override
  public boolean move(int oldIndex, int newIndex) {
    return check(tm_nmc_file_transfer_queue_move_jni(oldIndex, newIndex));
    
  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#getCount()
   */
  @Override
  public int getCount() {
    // The holder starts at -1, so -1 is returned whenever the native call writes no count; the
    // boolean from check is not used here.
    tm_int32_class_j fileTransferCount = new tm_int32_class_j(-1);
    check(tm_nmc_file_transfer_queue_get_count_jni(fileTransferCount));
    return fileTransferCount.Value;
  }

  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#list()
   */
  @Override
  public FileTransfer[] list() {
    FileTransfer[] transfers = null;
    tm_string_class_j transferList = new tm_string_class_j(null);
    boolean success = check(tm_nmc_file_transfer_queue_list_jni(transferList));
    
    String transfersString = transferList.Value;

    
    // In the native list each run of digits is one transfer ID and any other character separates
    // IDs, so for example "3,17" yields IDs 3 and 17.
    if (success && transfersString != null) {
      
      List<FileTransfer> list = new ArrayList<FileTransfer>(10);
      
      int len = transfersString.length();
      int i = 0;
      
      synchronized (sLock) {
        
        while (i < len) {
          char c = transfersString.charAt(i);
          
          if (Character.isDigit(c)) {
            
            int j = i + 1;
            while (j < len && Character.isDigit(transfersString.charAt(j)))
              j++;

            try {
              int fileTransferID = Integer.parseInt(transfersString.substring(i, j));

              boolean found = false;
              // Every registered transfer with a matching ID is added. An ID with no registered
              // object, such as one already closed from Java, gets the shared closed placeholder,
              // so the result keeps one entry per native ID in native order.
              for (FileTransfer ft: sTransfers) {
                if (((FileTransferQueueTransfer)ft).mId == fileTransferID) {
                  list.add(ft);
                  found = true;
                }
              }

              if (!found)
                list.add(FileTransfers.getClosedFileTransfer());
            }
            catch (NumberFormatException ex) {
              // A digit run too large for an int is logged and skipped, so the result then has
              // fewer entries than the native list.
              Log.e(TAG, "Invalid transferID: " + transfersString.substring(i, j), ex);
            }
            
            i = j;
          }
          else {
            i++;
          }
        }
      
      }

      transfers = list.toArray(new FileTransfer[list.size()]);
    }
    
    return transfers;
  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#cancelAll()
   */
  @Override
  public void cancelAll() {
    List<FileTransfer> transfersCopy;
    
    synchronized (sLock) {
      // The copy is taken and iterated while holding sLock, so add and remove calls from other
      // threads wait until the pass is done.
      transfersCopy = new ArrayList<FileTransfer>(sTransfers);
      for (FileTransfer ft: transfersCopy) {
        ft.cancel();
      }
    }
  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#closeAll()
   */
  @Override
  public void closeAll() {
    List<FileTransfer> transfersCopy;
    
    synchronized (sLock) {
      // Iterating a copy matters here because close removes each transfer from sTransfers through
      // remove during the loop; the lock is reentrant, so remove can take it again.
      transfersCopy = new ArrayList<FileTransfer>(sTransfers);
      for (FileTransfer ft: transfersCopy) {
        ft.close();
      }
    }
  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#addFileTransferQueueListener(com.pv.twonky.filetransfer.FileTransferQueueListener)
   */
  @Override
  public void addFileTransferQueueListener(FileTransferQueueListener listener) {
    // While sSetAsListener is false, the native queue callback is installed before the listener is
    // added.
    if (!sSetAsListener) {
      MediaControl.ioCtl(null);
      tm_nmc_file_transfer_queue_cp_j.setTansferQueueListener(
          new tm_nmc_tansferQueueListener() {
              
              @Override
              public void onTransferQueueEvent(int nTransferID,
                                               int nTransferState,
                                               int nTransferStatus,
                                               long nBytesTransferred) {

                // The native ID is mapped back to its registered Java object under sLock; it stays
                // null for an ID not in the registry, and listeners then receive null.
                FileTransfer transfer = null;
                synchronized (sLock) {
                  for (FileTransferQueueTransfer t: sTransfers) {
                    if (t.mId == nTransferID) {
                      transfer = t;
                      break;
                    }
                  }
                }

                // Listeners are called outside sLock. The state number uses the queue numbering of
                // toStatusFromTransferQueue, and the native status becomes a MediaControlResult.
                sListeners
                  .proxy()
                    .onFileTransferQueueEvent(
                        transfer,
                        FileTransferStatus.toStatusFromTransferQueue(nTransferState),
                        MediaControlResult.toResult(nTransferStatus),
                        nBytesTransferred);
              }
            });
    }

    sListeners.add(listener);

  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#removeFileTransferQueueListener(com.pv.twonky.filetransfer.FileTransferQueueListener)
   */
  @Override
  public void removeFileTransferQueueListener(FileTransferQueueListener listener) {
    sListeners.remove(listener);
  }


  /* (non-Javadoc)
   * @see com.pv.twonky.filetransfer.FileTransferQueue#removeAllFileTransferQueueListeners()
   */
  @Override
  public void removeAllFileTransferQueueListeners() {
    sListeners.clear();
  }

}
