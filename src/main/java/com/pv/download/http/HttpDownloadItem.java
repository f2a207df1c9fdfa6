/*
 * Downloads one HTTP resource into a ".part" file next to its destination file, resumes it with a
 * byte Range request when that part file already has data, and renames the part file to the
 * destination when done. performSyncDownload prepares the connection while holding the
 * downloadManager lock, then connects without it. handleGotResponse then runs handleResume,
 * handleErrors and startDownload in that order, and copies the body in 8 KB chunks. Shared fields
 * are read and written inside synchronized(downloadManager) blocks. save and the SharedPreferences
 * constructor store and restore the same prefixed keys.
 */
package com.pv.download.http;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pv.download.AnyDownloadItem;
import com.pv.download.DownloadManager;
import com.pv.download.DownloadQueue;
import com.pv.download.ProgressiveStream;
import com.pv.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

public class HttpDownloadItem extends AnyDownloadItem {
	private static final String TAG = "HttpDownloadItem";
		
	/**
	 * A part file is named destination path plus PART_EXT; isPartialDownloadFile only tests the
	 * name for the bare PART suffix.
	 */
	private static final String PART = "part";
	private static final String PART_EXT = "." + PART;
	
	/**
	 * Null for items built around an existing file; save stores such an item's URL as an empty
	 * string.
	 */
	private URI uri;
	private String category;
	private String targetName;

	private File fileNameDest;			// destination file (when download is completed)
	private File fileNamePart;			// name for in-progress download
	/**
	 * The streams and the connection are kept in fields so finalizeDownload can close them no
	 * matter which step opened them.
	 */
	private InputStream inputStream;
	private OutputStream outputStream;
	private HttpURLConnection httpConnection;

	// all byteXYZ values have to include range offset (total downloaded bytes or total bytes to download)
	
	// no output stream while waiting for overwrite confirmation
	private boolean waitingForOverwriteConfirmation;
	 
	/**
	 * The key is the normalized URI string, so URIs that differ only in "." or ".." path segments
	 * get the same key. Event 8 is fired as soon as the item exists.
	 */
	public HttpDownloadItem(DownloadManager manager, URI uri, String name, String category) {
		super(manager, name);
		this.uri = uri;
		this.category = category;
		
		key = uri.normalize().toString();	// normalized URI
		downloadManager.fireEvent(this, 8, null);
	}

	/**
	 * Wraps a file that is already on disk. There is no URI or category, and fileNamePart stays
	 * null, so no resume offset can be found later.
	 */
	public HttpDownloadItem(DownloadManager downloadManager, DownloadQueue queue, File file) {
		super(downloadManager, queue, file);
		if (file != null) {
			uri = null;
			category = null;
			targetName = file.getName();
			fileNameDest = file;
		}
	}

	/**
	 * Restores an item written by save using the same prefix. It throws IllegalArgumentException
	 * when prefs is null, when the url key is absent, or when the stored URL does not parse.
	 */
	public HttpDownloadItem(DownloadManager downloadManager, DownloadQueue queue, SharedPreferences prefs, String prefix) {
		super(downloadManager, queue);
		if (prefs == null)
			throw new IllegalArgumentException("SharedPreferences parameter cannot be null");

		String url = prefs.getString(prefix + "url", null);
		if (url == null)
			throw new IllegalArgumentException("SharedPreferences " + prefix + "urlparameter cannot be null");

		try {
			this.uri = new URI(url);
		}
		catch (URISyntaxException e) {
			Log.e(TAG, "invalid URL", e);
			throw new IllegalArgumentException("invalid URL: " + e, e);
		}
		catch (NullPointerException e) {
			Log.e(TAG, "invalid URL", e);
			throw new IllegalArgumentException("invalid URL: " + e, e);
		}

		this.name = prefs.getString(prefix + "name", null);
		this.category = prefs.getString(prefix + "category", null);
		this.key = prefs.getString(prefix + "key", null);
		// State 6 is the default when no state was stored.
		this.downloadState = prefs.getInt(prefix + "downloadState", 6);
		targetName = prefs.getString(prefix + "targetName", null);
		contentSize = prefs.getLong(prefix + "contentSize", -1);
		contentType = prefs.getString(prefix + "contentType", null);

		fileNameDest = getFile(prefs, prefix + "fileNameDest");
		fileNamePart = getFile(prefs, prefix + "fileNamePart");

		this.bytesRead = prefs.getLong(prefix + "bytesRead", 0);
		errorCode = prefs.getInt(prefix + "errorCode", 0);
		errorMsg = prefs.getString(prefix + "errorMsg", null);

		// A restored item has no thread or connection, so states 1 and 2 are mapped back to 0.
		// This matters because performSyncDownload refuses to start only in state 1.
		if (downloadState == 1 || downloadState == 2)
			downloadState = 0;
	}

	@Override public int getDownloadType() {
		return 1;
	}

	/**
	 * Returns null when the key is absent, which matches saveFile writing nothing for a null file.
	 */
	private File getFile(SharedPreferences prefs, String key) {
		String name = prefs.getString(key, null);
		if (name != null)
			return new File(name);
		
		return null;
	}
	
	@Override
	protected boolean save(SharedPreferences.Editor editor, String prefix) {
		// A null uri is written as "" so that the restoring constructor finds a non-null url
		// value.
		editor.putString(prefix + "url", uri == null ? "" : uri.toString());
		editor.putString(prefix + "name", name);
		editor.putString(prefix + "category", category);
		editor.putString(prefix + "key", key);
		editor.putInt(prefix + "downloadState", downloadState);
		editor.putString(prefix + "targetName", targetName);
		editor.putLong(prefix + "contentSize", contentSize);
		editor.putString(prefix + "contentType", contentType);

		saveFile(editor, prefix + "fileNameDest", fileNameDest);
		saveFile(editor, prefix + "fileNamePart", fileNamePart);

		editor.putLong(prefix + "bytesRead", bytesRead);
		editor.putInt(prefix + "errorCode", errorCode);
		editor.putString(prefix + "errorMsg", errorMsg);
		
		return true;
	}

	private void saveFile(SharedPreferences.Editor editor, String key, File attr) {
		if (attr != null)
			editor.putString(key, attr.toString());
	}

	@Override
	public URI getContentLocation() {
		return uri;
	}
	
	/**
	 * Acts only after startDownload got answer 3 from fireConfirmOverwrite and set the waiting
	 * flag. The flag is checked and cleared under the lock, so two calls restart the download only
	 * once.
	 */
	@Override
	public void overwrite() {
		synchronized (downloadManager) {
			if (waitingForOverwriteConfirmation) {
				waitingForOverwriteConfirmation = false;
				downloadManager.handleOverwrite(fileNameDest);
				deleteFile(fileNameDest);

				downloadState = 0;
				startDownload();
			}
		}
	}
	
	/**
	 * Runs the download on the calling thread: it prepares the request under the lock, connects
	 * outside it, then hands the connection to handleGotResponse.
	 */
	@Override
	protected void performSyncDownload() {
	    synchronized (downloadManager) {
			if (downloadState == 1)
				return;	// already downloading
			
			// In state 4 the earlier completed destination file is removed before fetching again.
			if (downloadState == 4)
				deleteCompletedFile();
			
			Log.v(TAG, "startDownload: " + key);
			downloadState = 1;
	
			try {
				URL url = uri.toURL();
				httpConnection = (HttpURLConnection)url.openConnection();
				httpConnection.setRequestMethod("GET");
	
				Log.v(TAG, "performSyncDownload, uri: " + uri.toString());
	
				// if the target foo.jpeg.part file exists and has an non-null
	            // length, then get the length of this file for use byte range
	            // header. This file length is used to pause and resume downloads.
				rangeOffset = 0;
				// Example: a part file of 10,000 bytes gives the header "bytes=10000-" and starts
				// bytesRead at 10,000, so progress counts include the offset, as the field rule
				// above requires.
				if (fileNamePart != null && fileNamePart.exists()) {
					long length = fileNamePart.length();
					if (length > 0) {
						rangeOffset = length;	// resume offset
						bytesRead = rangeOffset;
						String byteRange = "bytes=" + rangeOffset + "-";
						httpConnection.setRequestProperty("Range", byteRange);
					}
	            }
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
				// The failure is reported only while the item's thread field still names this
				// thread; otherwise the error is dropped and thread is left as it is.
				if (thread == Thread.currentThread()) {
					if (handleIOError("could not create connection", e))
						handleDownloadFailure();	// -> UI (error)
					thread = null;
				}
				return;
			}
			catch (IOException e) {
				e.printStackTrace();
				if (thread == Thread.currentThread()) {
					if (handleIOError("could not create connection", e))
						handleDownloadFailure();	// -> UI (error)
					thread = null;
				}
				return;
			}
		}	

		// connect can block on the network, so it runs outside the lock that getTargetName,
		// getStream and overwrite also take.
		try {
			if(httpConnection != null){
				httpConnection.connect();
			}
		}
		catch (Throwable t) {
			synchronized (downloadManager) {
				if (thread == Thread.currentThread()) {
					Log.e(TAG, "could not create connection", t);
					if (handleIOError("could not create connection", t))
						handleDownloadFailure();	// -> UI (error)
					thread = null;
				}
			}
			return;
		}

		// read the response
		handleGotResponse(httpConnection);
	}

	/**
	 * Disconnects first, then closes both streams, ignoring close failures. Each field is nulled,
	 * so a repeated call only reaches the superclass step.
	 */
	@Override
	protected void finalizeDownload() {
   		if (httpConnection != null) {
    		httpConnection.disconnect();
    		httpConnection = null;
    	}
   		
		if (inputStream != null) {
			try { inputStream.close(); } catch (Throwable ignore) {}
			inputStream = null;
		}
		
		if (outputStream != null) {
			try { outputStream.close(); } catch (Throwable ignore) {}
			outputStream = null;
		}
		
		super.finalizeDownload();
	}

	@Override
	protected void deleteCachedData() {
		super.deleteCachedData();
		deleteFile(fileNamePart);
	}
	
	@Override
	protected void deleteCompletedFile() {
		super.deleteCompletedFile();

		deleteFile(fileNameDest);
	}

	/**
	 * Returns true only when an existing file was really deleted. A failed delete fires event -6.
	 * A null or missing file returns false without an event.
	 */
	private boolean deleteFile(File partFile) {
		boolean res = false;
		if (partFile != null && partFile.exists()) {
			if (!partFile.delete())
				downloadManager.fireEvent(this, -6, null);
			else res = true;
		}
		
		return res;
	}
	
	// connection established, now read the response
	private void handleGotResponse(HttpURLConnection conn) {
		Log.v(TAG, "handleGotResponse()");
		if (conn == null) {
			return;
		}
			
		try {
			int status = conn.getResponseCode();
			Log.v(TAG, "connection established: " + key + " status=" + status);

			long offset = handleResume(conn, status);
			if (offset < 0)
				return;

			// A validated partial response (resume) is treated as HTTP_OK by handleErrors.
			if (offset > 0)
				status = HttpURLConnection.HTTP_OK;
			if (handleErrors(conn, status))
				return;
			
			if (startDownload(conn, offset))
				return;
		}
		catch (IOException e) {
			synchronized (downloadManager) {
				if (handleIOError("Download failed " + e, null))
					handleDownloadFailure();	// -> UI (error)
			}
			return;
		}

		InputStream is = null;
		// The copy loop rechecks the outputStream field before every chunk, so nulling it through
		// finalizeDownload stops the copy.
		if (outputStream == null)
			Log.w(TAG, "no output stream");

		try {
			byte[] buffer = new byte[8192];
			
			Log.v(TAG, "getting input stream");
			is = conn.getInputStream();
			inputStream = is;
			Log.v(TAG, "got input stream");
			
			// The notification is updated during the loop, and on failure it is closed through
			// endNotification.
			notification = downloadManager.startNotification(this, false);
			while (outputStream != null) {
				// fill buffer
				int len = fillBuffer(is, buffer);
				if (len < 0)
					break;	// end of download

				outputStream.write(buffer, 0, len);
				
				synchronized (downloadManager) {
					bytesRead += len;

					long now = System.currentTimeMillis();
					// bytesRead grows with every chunk, but the notification update and event 2
					// are limited to once per 1000 ms.
					if (now - lastUpdate >= 1000L) {
						lastUpdate = now;
	
						if (notification != null)
							notification.update();
						downloadManager.fireEvent(this, 2, null);
					}
				}
			}
		}
		catch (Throwable t) {
			Log.v(TAG, "Problem with download", t);
			synchronized (downloadManager) {
				if (notification != null)
					downloadManager.endNotification(notification, true);
			
				// Exceptions that arrive while the state is 6 or 2 only close the notification;
				// they are not passed on to handleDownloadError.
				if (downloadState != 6 && downloadState != 2)
					handleDownloadError(t);
			}
			return;
		}
		finally {
			// The stream is closed here only if the field still holds it; if finalizeDownload
			// already closed and cleared it, nothing is done.
			if (is != null && is == inputStream) {
				try { is.close(); } catch (Throwable ignore) {}
				inputStream = null;
			}
		}
		
		handleDownloadCompleted();
	}

	// return true on error
	private boolean startDownload(HttpURLConnection conn, long offset) {
		synchronized (downloadManager) {
			startTime = System.currentTimeMillis();
			lastUpdate = startTime;
	
			rangeOffset = offset;	// offset on server's content in case of resume, 0 otherwise
			long contentLength = conn.getContentLength();	// transfered content size
			// The size covers the whole resource: resuming at 10,000 with Content-Length 5,000
			// gives 15,000. A missing length gives -1.
			if (contentLength < 0) {
				this.contentSize = -1;
			}
			else {
				this.contentSize = contentLength + offset;
			}

			// content type
			contentType = conn.getContentType();
			
			// check remaining size
			if (contentSize > 0 && offset == 0 && !downloadManager.checkSizeAndFreeSpace(this, offset)) {
				if (handleError(-11, null))
					handleDownloadFailure();	// -> UI (error)
				return true;
			}

			// create output file if needed
			if (fileNameDest == null) {
				String name;
				if (this.name != null)
					name = this.name;
				else {
					// get from URL
					try {
						// The file name is taken from the last path segment of the Location
						// header, or of the connection's final URL when that header is missing.
						String location = conn.getHeaderField("Location");
						URL url = location != null ? new URL(location) : conn.getURL();
						String file = url.getFile();
						// Example: "/files/report.pdf" gives "report.pdf", and "/dir/" gives "",
						// which leads to error -4. URL.getFile keeps any query string, so it stays
						// part of the name.
						int pos = file.lastIndexOf('/');
						if (pos == -1)
							name = file;
						else name = file.substring(pos + 1);
					}
					catch (MalformedURLException e) {
						Log.e(TAG, "could not get download location", e);
						name = "";
					}
					catch (NullPointerException e) {	// no Location header
						Log.e(TAG, "could not get download location", e);
						name = "";
					}
					
					if (TextUtils.isEmpty(name)) {
						if (handleError(-4, name))
							handleDownloadFailure();	// -> UI (error)
						return true;
					}
				}
	
				// we got the name
				targetName = name;
				fileNameDest = downloadManager.getDownloadPath(this, name);
				fileNamePart = new File(fileNameDest.toString() + PART_EXT);
				
				// check if the file exists already
				if (fileNameDest.exists()) {
					// ask for overwriting
					int res = downloadManager.fireConfirmOverwrite(this, fileNameDest);
					// Answer 1 replaces the existing file, and answer 4 picks a numbered free
					// name. Answer 3 drops the connection and waits for overwrite(). Any other
					// answer reports error -7.
					if (res == 1) {
						// delete the existing destination file
						downloadManager.handleOverwrite(fileNameDest);
						deleteFile(fileNameDest);
					}
					else if (res == 4) {
						calcNumeratedTargetFile(new File(name));
					}
					else {
						// we were cancelled
						conn.disconnect();
						httpConnection = null;
		
						if (res != 3) {
							if (handleError(-7, fileNameDest.toString()))
								handleDownloadFailure();	// -> UI (error)
						}
						else waitingForOverwriteConfirmation = true;	// asked later
						return true;
					}
				}
			}

			try {
				// Append mode is used when offset > 0, so resumed bytes follow the existing part
				// content. A fresh download truncates the part file.
				OutputStream outputStream = new FileOutputStream(fileNamePart, offset > 0);
	
				this.outputStream = outputStream;
			}
			catch (Throwable t) {
				handleDownloadError(t);
				return true;
			}

			Log.v(TAG, "received response: " + key + " type=" + contentType + " size=" + contentSize);
	    	downloadManager.fireEvent(this, 1, conn);
		}
		return false;	// no error
	}

	// returns true if the status is an error and it has been handled
	private boolean handleErrors(HttpURLConnection conn, int status) throws IOException {
		if (status != HttpURLConnection.HTTP_OK) {
			// may return null when HTTP response is unintelligible
			String msg = conn.getResponseMessage();
			Log.e(TAG, "transfer error: " + status + " - " + msg);

			synchronized (downloadManager) {
				if (handleIOError("connection error " + status + " - " + msg, null))
					handleDownloadFailure();	// -> UI (error)
			}
			
			return true;
		}
		
		return false;
	}

	// returns -1 to stop, the resume offset otherwise
	private long handleResume(HttpURLConnection conn, int status) {
		long offset = -1;	// offset on server's content in case of resume, 0 otherwise
		if (rangeOffset > 0) {
			boolean abort = false;
			if (status == HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "resume not suppported by server");
				offset = 0;	// full content, download again from byte zero
				bytesRead = 0;
			}
			else if (status == 416) {
				// requested range not satisfiable
				Log.e(TAG, "Requested range not satisfiable");
				abort = true;
			}
			else if (status == HttpURLConnection.HTTP_PARTIAL) {
				// OK, we will resume
				String range = conn.getHeaderField("content-range");
				if (range == null) {
					Log.e(TAG, "content-range missing");
					abort = true;
				}
				else {	// get sizes
					int pos = range.indexOf('/');
					if (pos == -1) {
						Log.e(TAG, "missing / in content-range");
						abort = true;
					}
					else {
						long total = contentSize;
						
						long size;
						try {
							size = Long.parseLong(range.substring(pos + 1));
						}
						catch (Exception e) {
							Log.e(TAG, "invalid content-range", e);
							size = -1;
						}
						
						if (total >= 0 && size != total) {
							Log.e(TAG, "range size mismatch: " + range);
							abort = true;
						}
						else {	// get offset
							pos = range.indexOf('-');
							if (pos == -1) {
								Log.e(TAG, "invalid range: " + range);
								abort = true;
							}
							else {
								try {
									offset = Long.parseLong(range.substring(6, pos));	// skip "bytes "
								}
								catch (Exception e) {
									Log.e(TAG, "range offset mismatch: " + e);
									offset = -1;
								}
								
								if (offset != rangeOffset) {
									Log.e(TAG, "range offset mismatch: " + range);
									abort = true;
								}
								else Log.v(TAG, "resuming from " + offset);
							}
						}
					}
				}
	
			}

			// Throws away the connection and the part file, resets the state to 0 and starts over.
			// It returns -1 so the caller stops using this response.
			if (abort) {
				Log.e(TAG, "resume failed or not supported");

				// remove cached data and download again
				synchronized (downloadManager) {
					finalizeDownload();
					deleteCachedData();
					downloadState = 0;
					startDownload();						}

				return -1;
			}
		}
		else offset = 0;
		
		return offset;
	}

	/**
	 * Reads until the buffer is full or the stream ends. Example: 3,000 bytes and then EOF returns
	 * 3,000, and the next call returns -1. So -1 means only that no byte was read.
	 */
	private int fillBuffer(InputStream is, byte[] buf) throws IOException {
		int pos = 0;
		int sz = buf.length;
		while (pos < sz) {
			int len = is.read(buf, pos, sz - pos);
			if (len == -1) {
				if (pos == 0)	// immediate EOF
					pos = -1;
				break;
			}
			pos += len;
		}

		return pos;
	}

	/**
	 * Tries "photo(1).jpg", then "photo(2).jpg" and so on, taking the first name for which neither
	 * the file nor its part file exists. A name without a dot gives "name(1)". There is no upper
	 * bound on the count.
	 */
	private void calcNumeratedTargetFile(File sugg) {
		int num = 1;
		String prefix = sugg.getName();
		String postfix = "";
		
		// index of the extension dot
		int pos = prefix.lastIndexOf('.');
		if (pos != -1) {
			postfix = prefix.substring(pos);
			prefix = prefix.substring(0, pos);
		}
		
		for ( ; ;++num) {
			String name = prefix + "(" + num + ")" + postfix;

			File f = downloadManager.getDownloadPath(this, name);
			File f2 = new File(f.toString() + PART_EXT);
			if (!f.exists() && !f2.exists()) {
				// we have the new name
				targetName = name;
				fileNameDest = f;
				fileNamePart = f2;
				return;
			}
		}
	}

	/**
	 * Readers are locked while the old destination is deleted and the part file is renamed, then
	 * pointed at the completed file with the final size. A failed rename reports error -8 and
	 * returns false.
	 */
	@Override
	protected boolean handleStreamsCompleted() {
		if (streams != null)
			for (ProgressiveStream stream : streams)
				stream.lockStream();

		fileNameDest.delete();
		boolean res = fileNamePart.renameTo(fileNameDest);

		if (streams != null) {
			for (ProgressiveStream stream : streams) {
				stream.switchToCompletedFile(fileNameDest, contentSize);
				stream.unlockStream();
			}
		}

		if (!res) {
			if (handleError(-8, fileNameDest.toString()))
				handleDownloadFailure();	// -> UI (error)
			return false;
		}
		
		return true;
	}

	public static boolean isPartialDownloadFile(File f) {
		return f != null && f.getName().endsWith(PART);
	}

	@Override
	protected boolean downloadedFile(File f) {
		return fileNameDest.equals(f);
	}

	@Override
	public File getTargetFile() {
		return fileNameDest;
	}
	
	@Override
	public String getTargetName() {
		synchronized (downloadManager) {
			return fileNameDest != null ? fileNameDest.getName() : null;
		}
	}
	
	@Override
	public String getTargetBookmark() {
		return null;
	}

	@Override
	public String getCategory() {
		return category;
	}

	/**
	 * In states 1 and 2 the stream reads the growing part file (flag true), and in state 4 it
	 * reads the completed file; any other state throws. Each stream is recorded in streams so
	 * handleStreamsCompleted can switch it.
	 */
	@Override
	public ProgressiveStream getStream() throws IOException {
		synchronized (downloadManager) {
			if (downloadState != 1 && downloadState != 2) {
				if (downloadState != 4)
					throw new IOException("invalid download state");
				
				ProgressiveStream stream = new ProgressiveStream(this, fileNameDest, false);
				if (streams == null)
					streams = new ArrayList<ProgressiveStream>();
				streams.add(stream);
		
				return stream;
			}
	
			ProgressiveStream stream = new ProgressiveStream(this, fileNamePart, true);
			if (streams == null)
				streams = new ArrayList<ProgressiveStream>();
			streams.add(stream);
	
			return stream;
		}
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public String getBookmark() {
		return null;
	}

	@Override
	public boolean allowConcurrentDownloads() {
		return true;
	}
}
