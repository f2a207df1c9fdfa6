/*
 * Wraps java.util.Base64 behind the platform codec's signatures. Encoding checks only the NO_WRAP
 * bit, and decoding does not read the flags at all.
 */
package org.braranix.servicecomponentcommon.cryptography;

/**
 * Base64 with the flags of the platform's codec: DEFAULT (0) wraps lines at 76 characters and ends
 * with a line feed, NO_WRAP (2) writes one line. Decoding skips line breaks and other whitespace.
 */
public class Base64 {
	public static final int DEFAULT = 0;
	public static final int NO_WRAP = 2;

	public static byte[] encode(byte[] input, int flags) {
		return encode(input, 0, input.length, flags);
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {
		byte[] part = java.util.Arrays.copyOfRange(input, offset, offset + len);
		if ((flags & NO_WRAP) != 0) {
			return java.util.Base64.getEncoder().encode(part);
		}
		String s = java.util.Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(part);
		// The MIME encoder puts breaks only between lines, so a final line feed is appended. For
		// example, 60 bytes give 80 characters, written as 76, a break, 4 and a break. Empty input
		// stays empty.
		return (s.isEmpty() ? s : s + "\n").getBytes();
	}

	public static String encodeToString(byte[] input, int flags) {
		return new String(encode(input, flags));
	}

	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		return decode(new String(input, offset, len), flags);
	}

	public static byte[] decode(String str, int flags) {
		// The MIME decoder skips characters outside the alphabet, so wrapped output decodes
		// unchanged. The text must not be null, because trim is called on it.
		return java.util.Base64.getMimeDecoder().decode(str.trim());
	}
}
