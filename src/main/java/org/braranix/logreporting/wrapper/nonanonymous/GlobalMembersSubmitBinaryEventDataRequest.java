/*
 * Holds the shared error text for an empty binary data payload.
 */
package org.braranix.logreporting.wrapper.nonanonymous;

public class GlobalMembersSubmitBinaryEventDataRequest {
	
	// Messages 
	public static final String MSG_BINARYDATA_EMPTY = "The binary data cannot be empty";
}
