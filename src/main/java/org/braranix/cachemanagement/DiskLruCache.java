/*
 * File-backed LRU cache guarded by one lock. open checks a version file and clears the folder on a
 * mismatch. The add methods write one file per key and then trim. The get methods read a file and
 * refresh its modification time, so reads count as use, and trimToSize deletes the oldest-modified
 * files until the folder total is within maxSize. Closing only sets a flag that the other methods
 * check; no files stay open between calls.
 */
package org.braranix.cachemanagement;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A size-bounded cache of files in one folder: one file per key (bitmaps as "key", objects as
 * "key.ext"); when the folder grows past the maximum size the least recently used files are
 * removed. A folder written by another app version is cleared on open.
 */
class DiskLruCache {

	/**
	 * Holds "appVersion,valueCount"; it lives in the cache folder and counts toward its size but
	 * is never trimmed.
	 */
	private static final String VERSION_FILE = "cache.version";

	private final File directory;
	private final long maxSize;
	private boolean closed;

	private DiskLruCache(File directory, long maxSize) {
		this.directory = directory;
		this.maxSize = maxSize;
	}

	static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		// valueCount only goes into the version string; it does not change how entries are stored.
		if (maxSize <= 0 || valueCount <= 0) {
			throw new IllegalArgumentException("maxSize and valueCount must be positive");
		}
		directory.mkdirs();
		File versionFile = new File(directory, VERSION_FILE);
		String version = appVersion + "," + valueCount;
		// For app version 3 and valueCount 1 the file must hold exactly "3,1". Any other content,
		// or a missing file, clears the whole folder before the new string is written.
		if (!versionFile.exists() || !version.equals(new String(readAll(versionFile)))) {
			deleteContents(directory);
			OutputStream out = new FileOutputStream(versionFile);
			out.write(version.getBytes());
			out.close();
		}
		if (!directory.isDirectory()) {
			throw new IOException("Cannot open cache folder " + directory);
		}
		return new DiskLruCache(directory, maxSize);
	}

	synchronized boolean isClosed() {
		return closed;
	}

	synchronized void flush() throws IOException {
		checkNotClosed();
		trimToSize();
	}

	synchronized void close() throws IOException {
		closed = true;
	}

	/** Closes the cache and deletes all of its files. */
	synchronized void delete() throws IOException {
		close();
		deleteContents(directory);
	}

	synchronized void addBitmapToDiskCache(String key, Bitmap bitmap, ImageCacheParams params) {
		// Bitmap adds do nothing when closed, unlike addObjectToCache, which throws.
		if (closed || bitmap == null) {
			return;
		}
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(directory, key)));
			try {
				bitmap.compress(params.getCompressFormat(), params.getCompressQuality(), out);
			} finally {
				out.close();
			}
			trimToSize();
		} catch (IOException e) {
			// Removes a partly written file so a later get does not decode a truncated image.
			new File(directory, key).delete();
		}
	}

	synchronized Bitmap getBitmapFromCache(String key) {
		File file = new File(directory, key);
		if (closed || !file.exists()) {
			return null;
		}
		// Refreshing the time makes this file the newest, so trimToSize removes it last.
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getPath());
	}

	synchronized void addObjectToCache(String key, Object object, String extension) throws IllegalAccessException,
			IOException {
		if (closed) {
			throw new IllegalAccessException("cache is closed");
		}
		// The object must be serializable; otherwise writeObject throws NotSerializableException,
		// an IOException, to the caller.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(directory, key + "." + extension)));
		try {
			out.writeObject(object);
		} finally {
			out.close();
		}
		trimToSize();
	}

	synchronized Object getObjectFromCache(String key, String extension) throws ClassNotFoundException, IOException,
			IllegalAccessException {
		if (closed) {
			throw new IllegalAccessException("cache is closed");
		}
		File file = new File(directory, key + "." + extension);
		if (!file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	private void checkNotClosed() throws IOException {
		if (closed) {
			throw new IOException("cache is closed");
		}
	}

	private void trimToSize() {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		// Deletes the oldest files first while the total is over maxSize. With maxSize 100 and
		// files of 60 (oldest) and 50 bytes, only the 60-byte file goes. The version file is
		// skipped, but its bytes stay in the total, and a new file larger than maxSize is itself
		// deleted.
		for (int i = 0; i < files.length && size > maxSize; i++) {
			if (!files[i].getName().equals(VERSION_FILE)) {
				size -= files[i].length();
				files[i].delete();
			}
		}
	}

	private static byte[] readAll(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return data;
		} finally {
			in.close();
		}
	}

	private static void deleteContents(File directory) {
		// Only top-level entries are deleted; listFiles returns null when the path is not a
		// folder, leaving nothing to do.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
