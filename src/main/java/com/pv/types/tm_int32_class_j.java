/*
 * Mutable holder for a single int that callers can read or replace.
 */
package com.pv.types;

public class tm_int32_class_j
{
	public int Value;

	public tm_int32_class_j(int value)
	{
		Value = value;
	}
};
