/*
 * Backs FileTransfers by creating DTCP or simple file transfers through their static factories and
 * passing each result to TraceMode.wrap with a tag naming the implementing class.
 */
package com.pv.twonky.filetransfer;

import static com.pv.twonky.mediacontrol.TraceMode.wrap;

import com.pv.twonky.filetransfer.impl.FileTransfersDelegate;
import com.pv.twonky.mediacontrol.Bookmark;

class FileTransfersImpl implements FileTransfersDelegate {


  @Override
  public FileTransfer dtcpCopy(Bookmark sourceBookmark, Bookmark targetServer) {
    return wrap(DtcpFileTransfer.copy(sourceBookmark, targetServer), "DtcpFileTransfer");
  }
  @Override
  public FileTransfer dtcpMove(Bookmark sourceBookmark, Bookmark targetServer) {
    return wrap(DtcpFileTransfer.move(sourceBookmark, targetServer), "DtcpFileTransfer");
  }
  @Override
  public FileTransfer upload(Bookmark targetServer, String liveMode, Bookmark sourceBookmark, String transferParams) {
    return wrap(SimpleFileTransfer.upload(targetServer, liveMode, sourceBookmark, transferParams), "SimpleFileTransfer");
  }
  /**
   * The third argument is forwarded as the factory's third parameter, which FileTransfers.download
   * documents as optional transfer parameters.
   */
  @Override
  public FileTransfer download(Bookmark sourceBookmark, String destinationFilePath, String destinationFileUrlName) {
    return wrap(SimpleFileTransfer.download(sourceBookmark, destinationFilePath, destinationFileUrlName), "SimpleFileTransfer");
  }

}
