/*
 * Mutable holder for a single String that callers can read or replace.
 */
package com.pv.types;

public class tm_string_class_j
{
	public String Value;

	public tm_string_class_j(String value)
	{
		Value = value;
	}
};
