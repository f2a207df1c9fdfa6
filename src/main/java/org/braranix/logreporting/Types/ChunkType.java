package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Each constant's number is its wire value; forValue maps it back, so a number must stay unique
 * within this enum and must not change once values are exchanged.
 */
public enum ChunkType implements Serializable {
	CHUNKTYPE_UNDEFINED(0), 
	FIRST_CHUNK(1), 
	INTERMEDIATE_CHUNK(2), 
	LAST_CHUNK(3), 
	COMPLETE_CHUNK(4);

	private static HashMap<Integer, ChunkType> mappings;
	/**
	 * The map is created here on first use rather than in a static initializer: enum constants are
	 * built before the other static fields are set, so the constructors could not reach a field
	 * initialised in place.
	 */
	private static synchronized HashMap<Integer, ChunkType> getMappings(){
		if(mappings == null){
			mappings = new HashMap<Integer, ChunkType>();
		}
		return mappings;
	}

	/**
	 * This data type identifies a chunk with one of the following values
	 * 
	 * @param intValue Enum entry value
	 */
	ChunkType(int intValue){
		this.intValue = intValue;
		// Registering here fills the lookup table as each constant is built; a duplicate number
		// would make the later constant replace the earlier one.
		getMappings().put(intValue, this);
	}
	private int intValue;

	/**
	 * This data type identifies a chunk with one of the following values
	 * 
	 * @return Enum entry value
	 */
	public int getValue(){
		return intValue;
	}

	/**
	 * This data type identifies a chunk with one of the following values
	 * 
	 * @param value Enum entry value
	 * @return Enum entry
	 */
	public static ChunkType forValue(int value){
		// Returns null for any number without a constant, for example 5, so callers must handle
		// null.
		return getMappings().get(value);
	}

}
