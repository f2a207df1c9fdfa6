package com.pv.twonky.filetransfer;

import com.pv.twonky.mediacontrol.Bookmark;

/**
 * <p>
 * This represents the state of a file transfer, including the progress and
 * current status.
 * </p>
 * <p>
 * {@link FileTransfer}.
 * </p>
 * 
 */
public class FileTransferState {

  /**
   * Total size of the file in bytes.
   */
  public final long totalBytes;

  /**
   * Number of bytes which have been transferred so far.
   */
  public final long bytesTransferred;

  /**
   * Current status of the file transfer.
   */
  public final FileTransferStatus transferStatus;

  /**
   * 
   * <p> Protocol info of the transferred item.</p>
   * 
   * 
   */
  public final String transferInfo;

  /**
   **
   * <p> Bookmark of the file content.</p>
   * 
   * 
   */
  public final Bookmark bookmark;

  /**
   * A value indicates whether if this is clear text transfer mode. Optional
   * information
   */
  public final FileTransferMode transferMode;

  /**
   *Indicate if it's resource download or upload
   * 
   */
  public final FileTransferType transferType;

  /**
   * 
   * <p> Filename(file path & name) for the transfer.</p>
   * 
   * 
   */
  public final String filename;

  /**
   * 
   * <p> Title property for the file transfer.</p>
   * 
   * 
   */
  public final String title;

  /**
   * 
   * <p> Metadata property (Record Metadata, usually in DIDL format), for the file transfer.</p>
   * 
   * 
   */
  public final String metadata;


  /**
   * For callers with no protocol info, bookmark, filename, title or metadata; those fields are
   * left null.
   */
  FileTransferState(long totalBytes, long transferredBytes, FileTransferStatus transferStatus,
                    FileTransferMode transferMode,  FileTransferType transferType) {
    this(totalBytes, transferredBytes, transferStatus, null, null, transferMode, transferType);
  }

  /**
   * Leaves filename, title and metadata null.
   */
  FileTransferState(long totalBytes, long transferredBytes, FileTransferStatus transferStatus,
                    String transferInfo, Bookmark sourceBookmark, FileTransferMode transferMode, 
                    FileTransferType transferType) {
    this(totalBytes, transferredBytes, transferStatus, transferInfo, sourceBookmark, transferMode, transferType, 
        null, null, null);
  }

  /**
   * All other constructors delegate here; totalBytes may be 0 when the source does not know the
   * size, as with queue transfers.
   */
  FileTransferState(long totalBytes, long transferredBytes, FileTransferStatus transferStatus,
      String transferInfo, Bookmark sourceBookmark, FileTransferMode transferMode, 
      FileTransferType transferType, String transferFilename, String transferTitle, String transferMetadata) 
  {
    super();
    this.totalBytes = totalBytes;
    this.bytesTransferred = transferredBytes;
    this.transferStatus = transferStatus;
    this.transferInfo = transferInfo;
    this.bookmark = sourceBookmark;
    this.transferMode = transferMode;
    this.transferType = transferType;
    this.filename = transferFilename;
    this.title = transferTitle;
    this.metadata = transferMetadata;
  }
}
