/*
 * Stateless static helpers; hashKeyForDisk turns any key into a fixed-length hex name, and the
 * other two forward to File and Build.
 */
package org.braranix.cachemanagement;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.os.Build;

/**
 * Helpers of the caches: a file-safe key for a URL or name, the free space of a folder, and the
 * platform check for Bitmap.getByteCount.
 */
class Utils {

	/** The MD5 of the key in hex, so that any URL gives a valid file name. */
	static String hashKeyForDisk(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x gives two hex digits even for negative bytes, so -1 becomes "ff" and the
				// 16-byte digest gives 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// The fallback is the decimal hashCode, which can start with a minus sign.
			return String.valueOf(key.hashCode());
		}
	}

	static long getUsableSpace(File path) {
		return path.getUsableSpace();
	}

	static boolean hasHoneycombMR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}
}
