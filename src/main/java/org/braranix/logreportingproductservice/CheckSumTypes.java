/*
 * Lists the checksum kinds a binary event chunk can declare, matched by exact constant name.
 */
package org.braranix.logreportingproductservice;

public enum CheckSumTypes {

	UNDEFINED, FILE_CHECKSUM, CHUNK_CHECKSUM;
}
