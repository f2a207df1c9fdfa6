/*
 * Replacement for the modified kSOAP2 library (see serialization/KvmSerializable): a byte buffer
 * the message-security plugin fills (keys, encrypted and decrypted XML).
 */
package org.braranix_ksoap2.transport;

public interface IData {
	byte[] getData();

	void setData(byte[] data);

	void setData(byte[] data, int len);

	void setData(byte[] data, int destOffset, int length);

	int getDataLength();

	void clear();
}
