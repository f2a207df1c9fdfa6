/*
 * Reads a download file that may still be growing, returning only bytes already on disk and
 * reporting end of stream once the read position reaches the expected content size. One
 * ReentrantLock guards the RandomAccessFile and its position, and lockStream and unlockStream let
 * a caller hold that lock across several calls. When the download finishes, switchToCompletedFile
 * reopens the finished file at the same offset. close notifies the owning item through
 * streamClosed.
 */
package com.pv.download;

import com.pv.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public class ProgressiveStream {
	private static final String TAG = "ProgressiveStream";
	
	private AnyDownloadItem item;
	private ReentrantLock lock;
	private File file;
	private RandomAccessFile raf;
	private long length;
	private boolean partial;
	private boolean eof;
	private boolean closed;
	
	public ProgressiveStream(AnyDownloadItem item, File file, boolean partial) throws IOException {
		lock = new ReentrantLock();
		this.item = item;
		this.file = file;
		this.partial = partial;
		
		// get file length
		length = item.getContentSize();
		// A size of 0 is treated as unknown, so end of stream is then reached only when a read
		// returns -1.
		if (length == 0)
			length = -1;
		
		// open the file
		init();
	}
	
	private void init() throws IOException {
		// open the file read-only
		raf = new RandomAccessFile(file, "r");
	}
	
	public AnyDownloadItem getItem() {
		return item;
	}
	
	public boolean isComplete() {
		return !partial;
	}
	
	public boolean isPaused() {
		return item.isPaused();
	}
	
	public boolean didFail() {
		if (closed) {
			return true;
		} else {
			int state = item.getDownloadState();
			// A closed stream counts as failed; otherwise only item states 1 and 4 count as not
			// failed.
			return !(state == 1 || state == 4);
		}
	}

	public long length() {
		return length;
	}
	
	public boolean eof() {
		return (eof || closed);
	}
	
	public long available() throws IOException {
		lock.lock();
		try {
			if (closed)
				throw new IOException("stream is closed");
			
			long remaining = raf.length() - raf.getFilePointer();
			return remaining;
		} finally {
			lock.unlock();
		}
	}
		
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int read;
		if (count == 0) {
			read = 0;
		} else if (eof) {
			read = -1;
		} else {
			lock.lock();
			try {
				// make sure stream is open
				if (closed)
					throw new IOException("stream is closed");
				
				// limit read to count and bytes remaining
				long remaining = available();
				// Capping at the bytes already written means a reader that catches up with a
				// growing file gets 0 rather than -1. Example: with size 1000, position 900, 950
				// bytes on disk and count 200, 50 bytes are read, and since 950 is not 1000, eof
				// stays false.
				if (count > remaining)
					count = (int)remaining;				
				
				// read bytes
				read = raf.read(buffer, offset, count);
				
				// check for eof
				if (read == -1 || length != -1 && length == raf.getFilePointer()) {
					Log.v(TAG, "EOF");
					eof = true;
				}
			} finally {
				lock.unlock();
			}
		}
		return read;
	}
	
	public int seek(int byteCount) throws IOException {
		int skipped;
		if (byteCount < 0) {
			throw new IOException("negative seek not supported");
		} else if (byteCount == 0) {
			skipped = 0;
		} else {
			lock.lock();
			try {
				// make sure stream is open
				if (closed)
					throw new IOException("stream is closed");

				// limit by bytes remaining
				long remaining = available();
				// Seeking only goes forward and stops at the bytes already on disk, so the result
				// can be smaller than requested.
				if (byteCount > remaining)
					byteCount = (int)remaining;	
				
				skipped = raf.skipBytes(byteCount);
			} finally {
				lock.unlock();
			}
		}
		return skipped;
	}
	
	public void close() {
		lock.lock();
		try {
			closed = true;
	
			// close raf
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					// TODO log this i guess, not much else to do
				}
				raf = null;
			}
			
			item.streamClosed(this);
		} finally {
			lock.unlock();
		}
	}
	
	public long position() throws IOException {
		lock.lock();
		try {
			if (closed)
				throw new IOException("stream is closed");
			return raf.getFilePointer();
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Must be paired with unlockStream on the same thread, because ReentrantLock throws
	 * IllegalMonitorStateException when a thread that does not own it unlocks it.
	 */
	public void lockStream() {
		lock.lock();
	}
	
	public void unlockStream() {
		lock.unlock();
	}
	
	public void switchToCompletedFile(File completedFile, long completedFileSize) {
		if (!closed) {
			Log.v(TAG, "switching to completed file (size="+completedFileSize+")");
			try { 
				long position = raf.getFilePointer();
				partial = false;
				file = completedFile;
				length = completedFileSize;
				raf.close();
				raf = null;
				init();
				raf.seek(position);
				if (!eof) {
					// Example: position 5000 with completedFileSize 5000 marks end of stream at
					// once; if reopening fails, the stream is closed instead.
					eof = (position == completedFileSize);
					if (eof) {
						Log.v(TAG, "EOF");
					}
				}
			} catch (IOException e) {
				// doesn't matter
				this.close();
			}
		}
	}
}
