package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.Objects;

/**
 * This data type defines custom user data
 * <ul>
 * <li><b>customDataKey</b> - Key identifier of custom data</li>
 * <li><b>customDataValue</b> - Value of custom data</li>
 * </ul>
 */
public class CustomData implements Serializable {
	/**
	 * Both fields may be null; the default constructor leaves them so.
	 */
	public String customDataKey; 
	public String customDataValue;

	/**
	 * This data type defines custom user data
	 * 
	 */
	public CustomData(){
		customDataKey = null; 
		customDataValue = null;
	}

	/**
	 * This data type defines custom user data
	 * 
	 * @param other customData to compare with
	 * @return true =  customData A equal to customData B
	 */
	public boolean equalsTo(CustomData other) {
		// Objects.equals lets either side's key or value be null, and two nulls compare equal; a
		// null other throws NullPointerException.
		return Objects.equals(other.customDataKey, customDataKey) && Objects.equals(other.customDataValue, customDataValue);
	}

	/**
	 * This data type defines custom user data
	 * 
	 * @param other customData to compare with
	 * @return true =  customData A not equal to customData B
	 */
	public boolean notEqualsTo(CustomData other){
		// Delegates to other, so a null other also throws here.
		return !other.equalsTo(this);
	}

}
