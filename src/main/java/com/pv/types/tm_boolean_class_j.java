/*
 * Mutable holder for a single boolean that callers can read or replace.
 */
package com.pv.types;

public class tm_boolean_class_j
{
	public boolean Value;

	public tm_boolean_class_j(boolean value)
	{
		Value = value;
	};
}
