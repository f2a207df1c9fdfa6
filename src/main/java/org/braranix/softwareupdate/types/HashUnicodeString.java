/*
 * Exposes String.hashCode through a single method named operator.
 */
package org.braranix.softwareupdate.types;

public class HashUnicodeString
{
	public int operator(String obj)
	{
		return obj.hashCode();
	}

}
