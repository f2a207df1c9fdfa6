/*
 * Mutable holder for a byte array that can decode its contents as UTF-8 text.
 */
package com.pv.types;

import java.io.UnsupportedEncodingException;

public class tm_byte_array_class_j
{
	public byte[] Value;

	public tm_byte_array_class_j(byte[] value) {
		Value = value;
	}

	public String convertToString() {
		String a_strResult = null;
		try {
			if(Value != null) {
				// Malformed byte sequences become replacement characters rather than throwing.
				a_strResult = new String(Value, "UTF-8");
			} else {
				a_strResult = null;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return a_strResult;
	}
};
