/*
 * Forwards log calls to Android's Log, choosing the Log method by level or by which of the
 * short-named methods is called. Debug and verbose messages longer than the chunk size that carry
 * no throwable are split into consecutive pieces, each logged by its own call in order.
 */
package com.pv.util.impl;

import android.util.Log;

import com.pv.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public class LogImpl {

	/**
	 * Chunk length in characters: a message of exactly 4000 characters is logged whole, and one of
	 * 4001 becomes two chunks.
	 */
	private static final int CHUNK_SIZE = 4 * 1000;

	public static void log(String tag, LogLevel level, String string, Throwable t) {
		switch (level) {
			case WARN:
				Log.w(tag, string, t);
				break;
			case DEBUG:
				Log.d(tag, string, t);
				break;
			// NONE is logged at error level and ALL at verbose level.
			case ERROR:
			case NONE:
				Log.e(tag, string, t);
				break;
			case INFO:
				Log.i(tag, string, t);
				break;
			case ALL:
			case VERBOSE:
				Log.v(tag, string, t);
				break;
		}
	}

	/**
	 * Logs a debug message. Messages longer than {@link #CHUNK_SIZE} without a throwable are
	 * logged in chunks.
	 */
	public static void d(String tag, String string, Throwable t) {
		// With a throwable, the message is logged whole in a single call even when it is long.
		if (t == null && requiresChunks(string)) {
			List<String> chunks = createChunks(string);
			for (String chunk : chunks) {
				Log.d(tag, chunk, t);
			}
		} else {
			Log.d(tag, string, t);
		}
	}

	public static void e(String tag, String string, Throwable t) {
		Log.e(tag, string, t);
	}

	public static void i(String tag, String string, Throwable t) {
		Log.i(tag, string, t);
	}

	public static void w(String tag, String string, Throwable t) {
		Log.w(tag, string, t);
	}

	/**
	 * Logs a verbose message. Messages longer than {@link #CHUNK_SIZE} without a throwable are
	 * logged in chunks.
	 */
	public static void v(String tag, String string, Throwable t) {
		if (t == null && requiresChunks(string)) {
			List<String> chunks = createChunks(string);
			for (String chunk : chunks) {
				Log.v(tag, chunk, t);
			}
		} else {
			Log.v(tag, string, t);
		}
	}

	public static String getStackTraceString(Throwable t) {
		return Log.getStackTraceString(t);
	}

	private static boolean requiresChunks(String string) {
		return string.length() > CHUNK_SIZE;
	}

	private static List<String> createChunks(String string) {
		// Ceiling division: 9000 characters give 2 full chunks plus a remainder of 1000, so 3
		// chunks covering [0,4000), [4000,8000) and [8000,9000).
		int chunks = string.length() / CHUNK_SIZE;
		if (string.length() % CHUNK_SIZE != 0) {
			chunks++;
		}

		List<String> chunksList = new ArrayList<String>(chunks);
		for (int i = 0; i < chunks; i++) {
			int startIndex = i * CHUNK_SIZE;
			int endIndex = startIndex + CHUNK_SIZE;
			// Only the last chunk can run past the end, so only it is clamped.
			if (endIndex > string.length()) {
				endIndex = string.length();
			}

			String chunk = string.substring(startIndex, endIndex);
			chunksList.add(chunk);
		}

		return chunksList;
	}
}
