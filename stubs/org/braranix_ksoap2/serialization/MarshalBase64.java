/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): byte[] as xsd:base64Binary.
 */
package org.braranix_ksoap2.serialization;

import java.util.Base64;

public class MarshalBase64 implements Marshal {
	public String writeInstance(Object value) {
		return Base64.getEncoder().encodeToString((byte[]) value);
	}

	public Object readInstance(String text) {
		return Base64.getMimeDecoder().decode(text.trim());
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMarshal(byte[].class, this);
	}
}
