/*
 * Converts the random play state between its enum value and the strings "off" and "random", in
 * both directions.
 */
package org.braranix.beonetremoteclient.product.control.playqueue;

public class BCPlayqueueRandomEnum
{
	public enum BCPlayqueueRandom
	{
		BCPLayqueueRandomOff, BCPLayqueueRandomOn, BCPlayQueueRandomStateUndefined
	};
	
	/**
	 * Matching is exact and case-sensitive, so any other string yields null, and a null argument
	 * throws NullPointerException from equals.
	 */
	public static BCPlayqueueRandom getRandomStateFromString(String randomString)
	{
		BCPlayqueueRandom state = null;
		
		if(randomString.equals("off"))
		{
			state = BCPlayqueueRandom.BCPLayqueueRandomOff;
		}
		else if(randomString.equals("random"))
		{
			state = BCPlayqueueRandom.BCPLayqueueRandomOn;
		}
		
		return state;
	}
	
	public static String getStringfromPlayqueueRandom(BCPlayqueueRandom random)
	{
		String randomValue = null;
		
		switch (random) {
		case BCPLayqueueRandomOff:
			randomValue = "off";
			break;
			
		case BCPLayqueueRandomOn:
			randomValue = "random";			
			break;

		// The undefined state lands here and so maps to null.
		default:
			break;
		}
		
		return randomValue;
	}	

}
