/*
 * Mutable holder for a single long that callers can read or replace.
 */
package com.pv.types;

public class tm_int64_class_j
{
	public long Value;

	public tm_int64_class_j(long value)
	{
		Value = value;
	}
};
