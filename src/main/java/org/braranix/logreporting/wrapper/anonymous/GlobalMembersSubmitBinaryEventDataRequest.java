/*
 * Holds the message text used when a binary-data submission has no payload.
 */
package org.braranix.logreporting.wrapper.anonymous;

public class GlobalMembersSubmitBinaryEventDataRequest
{
	public static final String MSG_BINARYDATA_EMPTY = "The binary data cannot be empty";
}
