package org.braranix.logreporting.Types;

import java.io.Serializable;

/**
 * This data type defines settings of a session
 * <ul>
 * <li><b>binaryDataSizeLimit</b> - Limit of all stored binaries for the given session</li>
 * <li><b>maxRecordsLimit</b> - Limit of all stored records for the given session</li>
 * </ul>
 */
public class SessionSettingsDesc implements Serializable {
	/**
	 * Both limits default to 0, and equality compares both fields by value.
	 */
	public int binaryDataSizeLimit; 
	public int maxRecordsLimit;
	
	/**
	 * This data type defines settings of a session
	 * 
	 */
	public SessionSettingsDesc(){
		binaryDataSizeLimit = 0; 
		maxRecordsLimit = 0;
	}
	
	/**
	 * This data type defines settings of a session
	 * 
	 * @param other sessionsSettingsDesc to compare with
	 * @return true - sessionsSettingsDesc A equal to sessionsSettingsDesc B
	 */
	public boolean equalsTo(SessionSettingsDesc other) {
		// Compares plain ints, so there is no null case beyond other itself, which must be
		// non-null.
		return (other.binaryDataSizeLimit == binaryDataSizeLimit) && (other.maxRecordsLimit == maxRecordsLimit);
	}
	
	/**
	 * This data type defines settings of a session
	 * 
	 * @param other sessionsSettingsDesc to compare with
	 * @return true - sessionsSettingsDesc A not equal to sessionsSettingsDesc B
	 */
	public boolean notEqualsTo(SessionSettingsDesc other){
		// Delegates to other; a null other throws NullPointerException.
		return !other.equalsTo(this);
	}
}
