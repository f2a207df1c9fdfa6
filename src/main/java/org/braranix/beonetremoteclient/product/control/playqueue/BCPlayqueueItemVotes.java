package org.braranix.beonetremoteclient.product.control.playqueue;

public class BCPlayqueueItemVotes
{	
	public enum BCPlayqueueItemVote
	{
		BCPlayqueueItemVoteup, 
		BCPlayqueueItemVotedown
	};
	
	
	/**
	 * Maps the wire values "up" and "down" to a vote; any other text returns null, and a null
	 * argument throws because equals is called on it.
	 */
	public static BCPlayqueueItemVote getVoteValuefromString(String voteString)
	{
		if(voteString.equals("up"))
			return BCPlayqueueItemVote.BCPlayqueueItemVoteup;
		else if(voteString.equals("down"))
			return BCPlayqueueItemVote.BCPlayqueueItemVotedown;

		return null;
	}

	/**
	 * Return a roap string of available vote values
	 * 
	 * @param vote
	 * 
	 * @return This vaue should be treated as an element in an array of available vote values
	 */
	public static String getVoteString(BCPlayqueueItemVote vote)
	{
		String voteValue = null;
		
		// A null vote throws here when the switch unboxes it; no other value reaches default, but
		// null is still returned from there.
		switch (vote) {
		case BCPlayqueueItemVoteup:
			voteValue = "up";
			break;
			
		case BCPlayqueueItemVotedown:
			voteValue = "down";			
			break;

		default:
			break;
		}
		
		return voteValue;
	}
}
