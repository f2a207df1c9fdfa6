/*
 * Checksum kinds, read back by constant name in the binary proxy.
 */
package org.braranix.logreportinganonymousproductservice;

public enum CheckSumTypes {
	UNDEFINED, FILE_CHECKSUM, CHUNK_CHECKSUM
}
