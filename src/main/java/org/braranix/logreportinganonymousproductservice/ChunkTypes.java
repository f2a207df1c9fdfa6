/*
 * Chunk kinds for binary event data, parsed back by constant name.
 */
package org.braranix.logreportinganonymousproductservice;

public enum ChunkTypes {
	UNDEFINED, FIRST_CHUNK, INTERMEDIATE_CHUNK, LAST_CHUNK, COMPLETE_CHUNK
}
