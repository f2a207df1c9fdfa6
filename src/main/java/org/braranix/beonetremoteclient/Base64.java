package org.braranix.beonetremoteclient;

import java.nio.charset.StandardCharsets;

/**
 * Base64 as the security code needs it. Flags 0 (DEFAULT): lines of 76 characters, each ended,
 * the last one too, by a newline; decoding skips line breaks.
 */
public class Base64 {
	public static String encodeToString(byte[] input, int flags) {
		String text = java.util.Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(input);
		return text.isEmpty() ? text : text + "\n";
	}

	public static byte[] decode(String str, int flags) {
		return java.util.Base64.getMimeDecoder().decode(str.getBytes(StandardCharsets.US_ASCII));
	}
}
