/*
 * Replacement for the modified kSOAP2 library (see KvmSerializable): writes and reads one Java type
 * as element text.
 */
package org.braranix_ksoap2.serialization;

public interface Marshal {
	String writeInstance(Object value);

	Object readInstance(String text);

	void register(SoapSerializationEnvelope envelope);
}
