package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * This data type defines a timestamp
 * <ul>
 * <li><b>utcTime</b> - UTC time</li>
 * <li><b>localTimeOffset</b> - Offset to the utcTime</li>
 * </ul>
 */
public class Timestamp  implements Serializable {	
	/**
	 * This field holds the Date object it was given, so later changes to that Date show through
	 * here.
	 */
	public Date utcTime; 
	/**
	 * Defaults to 0 in the constructors that take no offset; its unit is not set by this class.
	 */
	public int localTimeOffset;
	
	/**
	 * This data type defines a UTC time + offset to the utcTime
	 * 
	 */
	public Timestamp(){
		utcTime = new Date();
		localTimeOffset = 0; 
	}
	
	/**
	 * This data type defines a UTC time + offset to the utcTime
	 * 
	 * @param other timestamp to compare with
	 * @return true - UTC time A equal to UTC time B
	 */
	public boolean equalsTo(Timestamp other) {
		// utcTime may be null on either side, and two nulls are equal. The offset must match too,
		// so the same instant with different offsets is not equal.
		return Objects.equals(other.utcTime, utcTime) && (other.localTimeOffset == localTimeOffset);
	}
	
	/**
	 * This data type defines a UTC time + offset to the utcTime
	 * 
	 * @param other timestamp to compare with
	 * @return true - UTC time A not equal to UTC time B
	 */
	public boolean notEqualsTo(Timestamp other){
		// Delegates to other; a null other throws NullPointerException.
		return !other.equalsTo(this);
	}
	
	/**
	 * This data type defines a UTC time
	 * 
	 * @param time UTC time
	 */
	public Timestamp(Date time){
		// Stores the reference as given, so a null time is accepted and the caller's Date is
		// shared.
		utcTime = time;
		localTimeOffset = 0;
	}
	
	/**
	 * This data type defines a UTC time + offset to the utcTime
	 * 
	 * @param time UTC time
	 * @param offset offset to the UTC time
	 */
	public Timestamp(Date time, int offset){
		utcTime = time;
		// The offset is stored unchecked; any int, including a negative one, is accepted.
		localTimeOffset = offset;
	}
	
	
}
