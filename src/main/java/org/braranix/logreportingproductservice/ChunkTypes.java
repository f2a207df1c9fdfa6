/*
 * Lists chunk positions within a transfer, matched by exact constant name.
 */
package org.braranix.logreportingproductservice;

public enum ChunkTypes {

	UNDEFINED, FIRST_CHUNK, INTERMEDIATE_CHUNK, LAST_CHUNK, COMPLETE_CHUNK;
}
