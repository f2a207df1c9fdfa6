/*
 * Converts the repeat mode between its enum value and the strings "off", "repeatCurrentItem" and
 * "repeatAll", in both directions.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

public class BCPlayqueueRepeatEnum
{
	public enum BCPlayqueueRepeat
	{
		BCPlayqueueRepeatOff, BCPlayqueueRepeatCurrentItem, BCPlayqueueRepeatAll, BCPlayQueueRepeatStateUndefined
	};
	
	
	/**
	 * Matching is exact and case-sensitive: "RepeatAll" yields null, as does any unknown string,
	 * and a null argument throws NullPointerException.
	 */
	public static BCPlayqueueRepeat getRepeatStateFromString(String repeatString)
	{
		BCPlayqueueRepeat state = null;
		
		if(repeatString.equals("off"))
		{
			state = BCPlayqueueRepeat.BCPlayqueueRepeatOff;
		}
		else if(repeatString.equals("repeatCurrentItem"))
		{
			state = BCPlayqueueRepeat.BCPlayqueueRepeatCurrentItem;
		}
		else if(repeatString.equals("repeatAll"))
		{
			state = BCPlayqueueRepeat.BCPlayqueueRepeatAll;
		}
		
		return state;
	}
	
	public static String getStringfromPlayqueueRepeat(BCPlayqueueRepeat repeat)
	{
		String repeatValue = null;
		
		switch (repeat) {
		case BCPlayqueueRepeatOff:
			repeatValue = "off";
			break;
			
		case BCPlayqueueRepeatCurrentItem:
			repeatValue = "repeatCurrentItem";			
			break;

		case BCPlayqueueRepeatAll:
			repeatValue = "repeatAll";
			break;			
			
		// BCPlayQueueRepeatStateUndefined falls through to here, so it maps to null, just as
		// unknown strings parse to null.
		default:
			break;
		}
		
		return repeatValue;
	}	
	
}
