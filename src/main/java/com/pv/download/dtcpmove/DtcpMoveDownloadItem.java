/*
 * Tracks one DTCP move transfer as a download item that the download manager can queue, run,
 * persist and delete. An item comes from a live session, from an existing file on disk, or from
 * values restored from shared preferences under a key prefix, and save writes back the same keys.
 * performSyncDownload drives the session in order: init, update, reading size, type and
 * destination, a free-space check, then start. While start runs, a polling thread copies progress
 * into the shared fields once a second. Those fields, and the start and stop logic, are guarded by
 * locking on the download manager.
 */
package com.pv.download.dtcpmove;

import android.content.SharedPreferences;

import com.pv.download.AnyDownloadItem;
import com.pv.download.AnyDownloadNotification;
import com.pv.download.DownloadManager;
import com.pv.download.DownloadQueue;
import com.pv.download.ProgressiveStream;
import com.pv.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class DtcpMoveDownloadItem extends AnyDownloadItem {

   private static final String TAG = "DtcpMoveDownloadItem";

   /**
    * Null for items built from a file or from preferences, so every getter that depends on the
    * session returns null for them.
    */
   private DtcpMoveSession dtcpSession;
   /**
    * Also acts as the stop signal for the polling thread, whose loop runs only while this field
    * still refers to that thread.
    */
   private Thread updateThread;

   private String category;
   private String bookmark;
   private File fileNameDest;
   private String targetName;
   private String objectId;
   private String url;

   /**
    * Suffix that marks a partial download file in isPartialDownloadFile.
    */
   private static final String TMP = "tmp";

   public DtcpMoveDownloadItem(DownloadManager manager, String providedName,
                               String objectId,
                               String url,
                               DtcpMoveSession session,
                               String category) {
      super(manager, providedName);

      if (session != null)
         Log.i(TAG, "DtcpMoveDownloadItem: name=" + providedName + " dtcpSession=" + session.toString());
      else
         Log.e(TAG, "DtcpMoveDownloadItem: name=" + providedName + " dtcpSession=NULL");

      this.dtcpSession = session;
      this.category = category;
      this.objectId = objectId;
      this.url = url;

      // The key comes from the session id only when a session exists; otherwise it keeps whatever
      // the superclass constructor set.
      if (session != null) {
         key = session.getId();
         downloadManager.fireEvent(this, 8, null);
      }
   }

   public DtcpMoveDownloadItem(DownloadManager manager, DownloadQueue queue, File file) {
      super(manager, queue, file);
      // A null file leaves every field at its default.
      if (file == null) return;
      dtcpSession = null;
      targetName = file.getName();
      category = null;
      bookmark = null;
      fileNameDest = file;
   }

   public DtcpMoveDownloadItem(DownloadManager manager,
                               DownloadQueue queue,
                               SharedPreferences preferences,
                               String prefix) {
      super(manager, queue);
      objectId         = preferences.getString(prefix + "objectID", null);
      url              = preferences.getString(prefix + "url", null);
      name             = preferences.getString(prefix + "name", null);
      category         = preferences.getString(prefix + "category", null);
      key              = preferences.getString(prefix + "key", null);
      // Absent keys fall back to state 6, a content size of -1, zero bytes read and error code 0.
      downloadState    = preferences.getInt(prefix + "downloadState", 6);
      targetName       = preferences.getString(prefix + "targetName", null);
      contentSize      = preferences.getLong(prefix + "contentSize", -1);
      contentType      = preferences.getString(prefix + "contentType", null);
      fileNameDest     = getFile(preferences, prefix + "fileNameDest");
      bytesRead        = preferences.getLong(prefix + "bytesRead", 0);
      errorCode        = preferences.getInt(prefix + "errorCode", 0);
      errorMsg         = preferences.getString(prefix + "errorMsg", null);
      // A download that was running or pending when saved is restored as idle
      if (downloadState == 1 || downloadState == 2)
         downloadState = 0;
   }

   public int getDownloadType()
   {
      return 2;
   }

   private File getFile(SharedPreferences preferences, String key) {
      String s = preferences.getString(key, null);
      return (s != null) ? new File(s) : null;
   }

   @Override
   protected boolean save(SharedPreferences.Editor editor, String prefix) {
      editor.putString(prefix + "objectID", objectId);
      editor.putString(prefix + "url", url);
      editor.putString(prefix + "name", name);
      editor.putString(prefix + "category", category);
      editor.putString(prefix + "key", key);
      editor.putInt(prefix + "downloadState", downloadState);
      // getTargetName may ask the session for the name and cache it before it is stored.
      editor.putString(prefix + "targetName", getTargetName());
      editor.putLong(prefix + "contentSize", contentSize);
      editor.putString(prefix + "contentType", contentType);
      // A null target file writes no key, so restoring that item yields a null fileNameDest.
      saveFile(editor, prefix + "fileNameDest", getTargetFile());
      editor.putLong(prefix + "bytesRead", bytesRead);
      editor.putInt(prefix + "errorCode", errorCode);
      editor.putString(prefix + "errorMsg", errorMsg);
      return true;
   }

   private void saveFile(SharedPreferences.Editor editor, String key, File file) {
      if (file != null)
         editor.putString(key, file.toString());
   }

   public URI getContentLocation() {
      return (dtcpSession != null) ? dtcpSession.getSource() : null;
   }

   @Override
   public String getBookmark()
   {
      return (dtcpSession != null) ? dtcpSession.getBookmark() : null;
   }

   public void pause() {
      Log.i(TAG, "pause: Not Supported");
   }

   public void stop() {
      Log.i(TAG, "remove");
      remove();
   }

   public void overwrite() {
      Log.i(TAG, "overwrite: Not Supported");
   }

   protected void performSyncDownload() {

      Log.i(TAG, "performSyncDownload");

      boolean downloadStarted;
      // The state is checked and set to 1 under the same lock, so a second call while a transfer
      // is running returns at once.
      synchronized (downloadManager) {
         if (downloadState == 1)
            return;

         try {
            // This one-second pause happens while the lock is held, so any other code that locks
            // the download manager waits for it.
            Thread.sleep (1 * 1000);
         }
         catch (InterruptedException e) {
         }

         // A previously completed file is removed before the transfer starts again.
         if (downloadState == 4)
            deleteCompletedFile();

         Log.v(TAG, "performSyncDownload, start DTCP MOVE download: " + key);
         downloadState = 1;
         if (dtcpSession == null) {
            Log.e(TAG, "performSyncDownload: dtcpSession=NULL");
            handleDownloadError("DTCP Move session is null");
            // Clearing thread on each early exit detaches this run from the item.
            thread = null;
            return;
         }
         if (dtcpSession.init() == false) {
            Log.e(TAG, "performSyncDownload, could not init DTCP Move session, name=" + name);
            handleDownloadError("could not init DTCP Move session");
            thread = null;
            return;
         }
         startTime = System.currentTimeMillis();
         lastUpdate = startTime;
         // Progress always restarts at zero because this item cannot pause or resume.
         rangeOffset = 0;
         bytesRead = 0;

         dtcpSession.update();
         contentSize = dtcpSession.getDownloadSize();
         contentType = dtcpSession.getContentType();
         fileNameDest = new File(dtcpSession.getTargetDest());

         // The free-space check runs only when the session reports a positive size; an unknown
         // size of 0 or -1 skips it.
         if (contentSize > 0 && !downloadManager.checkSizeAndFreeSpace(this, 0)) {
            Log.e(TAG, "performSyncDownload, not enough disk space for download");
            if (handleError(-11, null))
               handleDownloadFailure();
            thread = null;
            return;
         }

         downloadManager.fireEvent(this, 1, null);
         // The polling thread is started inside the lock. It sleeps before its first poll and
         // takes the same lock to write, so it cannot change fields until this block exits.
         updateThread = new DownloadUpdateThread();
         updateThread.start();
      }

      // start runs outside the lock, so stopDownload can take the lock and cancel the session
      // while the transfer is in progress.
      downloadStarted = dtcpSession.start();
      // The polling loop ends the next time it checks this field; the thread is not interrupted.
      updateThread = null; // Kill off the update thread

      synchronized (downloadManager) {

         if (!downloadStarted) {
            // The error is reported only if thread still refers to the running thread.
            if (thread == Thread.currentThread()) {
               Log.e(TAG, "performSyncDownload, DTCP MOVE start failed, name=" + name);
               handleDownloadError("could not create connection");
               thread = null;
            }
            if (notification != null)
               downloadManager.endNotification(notification, true);
            return;
         }

         // Even after a successful start, a target file that is too small turns the result into an
         // error.
         if (!checkDownloadSize()) {
            if (thread == Thread.currentThread()) {
               Log.e(TAG, "performSyncDownload, DTCP MOVE start failed: Downloaded size mismatch, name=" + name);
               handleDownloadError("DTCP download size mismatch");
               thread = null;
            }
            return;
         }

         dtcpSession.getFinalBookmark();
      }

      synchronized (downloadManager) {
         // Progress is forced to the full size so the finished item reports 100%.
         bytesRead = contentSize;
      }
      handleDownloadCompleted();
   }

   // Accepts the download when the target file holds more than 90% of the expected size
   private boolean checkDownloadSize() {
      boolean retval = false;
      File f;

      try {
         // A null destination makes the File constructor throw, which is caught here and treated
         // as a failed check.
         f = new File(dtcpSession.getTargetDest());
      } catch(Exception e) {
         Log.w(TAG, "checkDownloadSize: " + e.getLocalizedMessage());
         return retval;
      }

      // With contentSize 1000 the file must exceed 900 bytes, so a file of exactly 900 fails. With
      // contentSize 0 any non-empty file passes.
      if (f.length() > contentSize * 0.9) {
         retval = true;
      } else {
         Log.w(TAG, "checkDownloadSize failed, actual size=" + f.length() + ", expected size=" + contentSize);
      }

      return retval;
   }

   protected void deleteCompletedFile() {
      Log.i(TAG, "deleteCompletedFile");

      super.deleteCompletedFile();

      // When a local destination path is known, that file is deleted. Otherwise the session is
      // asked to delete the object found by its bookmark, and a failure fires event -6.
      if (fileNameDest != null && fileNameDest.getAbsolutePath().length() > 0) {
         deleteFile(fileNameDest);
      }
      else {
         Log.i(TAG, "deleteCompletedFile, call deleteObject with bookmark=" + getTargetBookmark());
         boolean retval = DtcpMoveSession.deleteObject(getTargetBookmark());
         if (!retval)
            downloadManager.fireEvent(this, -6, null);
      }

   }

   /**
    * Returns true only when the file existed and was deleted. A missing file returns false and
    * fires no event.
    */
   private boolean deleteFile(File file) {
      boolean retval = false;

      if (file != null) {
         Log.i(TAG, "deleteFile, file: " + file.getAbsolutePath());
         if (file.exists()) {
            if (file.delete())
               retval = true;
            else
               downloadManager.fireEvent(this, -6, null);
         }
      }

      return retval;
   }

   protected void stopDownload(boolean pause, boolean autoEvent) {

      Log.i(TAG, "stopDownload");

      synchronized (downloadManager) {
         // Only a transfer in state 1 is cancelled; in any other state the call does nothing, and
         // the superclass stop is not called.
         if (downloadState == 1) {
            dtcpSession.cancel();
            super.stopDownload(pause, autoEvent);
         }
      }
   }

   protected boolean handleStreamsCompleted() {
      return true;
   }

   protected boolean downloadedFile(File file) {
      // Compares by File.equals, so the same path written in a different form does not match.
      return file == null || fileNameDest == null ? false : file.equals(fileNameDest);
   }

   public File getTargetFile() {
      return fileNameDest;
   }

   public String getTargetName()
   {
      // The name is fetched from the session once and cached, so later calls skip the session even
      // if it changes.
      if (targetName == null && dtcpSession != null)
         targetName = dtcpSession.getTargetName();
      return targetName;
   }

   public String getTargetBookmark() {
      Log.i(TAG, "getBookmark");
      // Resolved once and cached while non-empty. For a target name "show.part1.mp4" the title is
      // cut at the first dot to "show" before it is resolved.
      if (bookmark == null || bookmark.length() == 0) {
         String title = getTargetName();
         if (title != null) {
            int i = title.indexOf(".");
            if (i >= 0)
               title = title.substring(0, i);
            bookmark = DtcpMoveSession.resolveTargetBookmark(title);
         }
      }
      if (bookmark != null)
         Log.i(TAG, "getBookmark, bookmark=" + bookmark);
      return bookmark;
   }

   public String getCategory() { return category; }

   public ProgressiveStream getStream() throws IOException {
      return null;
   }

   public boolean isLocal() { return true; }

   public static boolean isPartialDownloadFile(File file) {
      // Matches by name only. "clip.tmp" and "recordtmp" both return true, and no check is made
      // that the file exists.
      return file != null && file.getName().endsWith(TMP);
   }

   public String getUrl() {
      return url;
   }

   public String getObjectId() {
      return objectId;
   }

   public boolean allowConcurrentDownloads() {
      return false;
   }

   public boolean isConcurrent(AnyDownloadItem item) {
      // Any two DTCP move items count as concurrent with each other, which together with
      // allowConcurrentDownloads returning false keeps them apart.
      return item == null ? false : getDownloadType() == item.getDownloadType();
   }

   public boolean canPause() {
      return false;
   }

   /**
    * Polls the session once a second while performSyncDownload waits on start.
    */
   private class DownloadUpdateThread extends Thread {
      public void run() {
         // The notification is created on this thread and stored in the shared field, which
         // performSyncDownload ends if start fails.
         notification = downloadManager.startNotification(DtcpMoveDownloadItem.this, false);
         while (updateThread == Thread.currentThread()) {
            long timeNow;
            try {
               Thread.sleep(1000);
            }
            catch (InterruptedException e) {
               return;
            }

            timeNow = System.currentTimeMillis();

            // A failed session update ends polling without touching the progress fields.
            if (!dtcpSession.update())
               break;

            synchronized (downloadManager) {
               bytesRead    = dtcpSession.getDownloadPosition();
               contentSize  = dtcpSession.getDownloadSize();
               lastUpdate   = timeNow;
               // A local copy is used so the null check and the update call act on the same
               // notification.
               AnyDownloadNotification n = notification;
               if (n != null)
                  n.update();
               downloadManager.fireEvent(DtcpMoveDownloadItem.this, 2, null);
            }
         }
      }
   }
}
