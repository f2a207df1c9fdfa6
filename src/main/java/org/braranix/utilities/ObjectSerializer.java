/*
 * Serializes with Java object streams and encodes the bytes as standard Base64 text, and
 * deserialize reverses both steps. The result of deserialize must be cast by the caller.
 */
package org.braranix.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * Turns a serializable object into a string that fits in the preferences, and back.
 */
public class ObjectSerializer {

	public static String serialize(Serializable object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the object stream's buffer before the bytes are taken.
		out.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/** Returns null for a null or empty string (nothing stored yet). */
	public static Object deserialize(String text) throws IOException, ClassNotFoundException {
		if (text == null || text.length() == 0) {
			return null;
		}
		// Text that is not valid Base64 throws IllegalArgumentException before any object is read.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
