/*
 * Holds one fetched part of the play queue: its id, start offset, total, revision and play-now id,
 * the offset/count pairs labelled current, next and previous, and the items themselves. The static
 * factory assigns every field. There are no setters, so the scalar values stay as they were passed
 * in. description renders all of them as one string.
 */
package org.braranix.beonetremoteclient.product.control.playqueue.models;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.BCContentListOffsetCount;

public class BCPlayQueueList
{
	private String			 					playQueueId;
	private int				 					startOffset;
	private int 								total;
	private int				 					revision;
	private String			 					playNowId;
	private BCContentListOffsetCount  			currentOffsetCount;
	private BCContentListOffsetCount  			nextOffsetCount;
	private BCContentListOffsetCount  			previousOffsetCount;
	/**
	 * Stored as the caller's list; getArray returns that same list, so changes made through it
	 * alter this object.
	 */
	private ArrayList<BCPlayQueueItem>			array;
	
	public String getPlayQueueId() {
		return playQueueId;
	}
	public int getStartOffset() {
		return startOffset;
	}
	public int getTotal() {
		return total;
	}
	public int getRevision() {
		return revision;
	}
	public String getPlayNowId() {
		return playNowId;
	}
	public BCContentListOffsetCount getCurrentOffsetCount() {
		return currentOffsetCount;
	}
	public BCContentListOffsetCount getNextOffsetCount() {
		return nextOffsetCount;
	}
	public BCContentListOffsetCount getPreviousOffsetCount() {
		return previousOffsetCount;
	}
	public ArrayList<BCPlayQueueItem> getArray() {
		return array;
	}

	public static BCPlayQueueList playQueueListWithPlayQueueId(String playQueueId, 
			 		int startOffset, 
					int total, 
					int revision, 
					String playNowId, 
					BCContentListOffsetCount currentOffsetCount, 
					BCContentListOffsetCount nextOffsetCount, 
					BCContentListOffsetCount previousOffsetCount, 
					ArrayList<BCPlayQueueItem> array)
	{
		// The implicit no-argument constructor leaves every field null or zero until it is
		// assigned below.
		BCPlayQueueList playQueueList = new BCPlayQueueList();
		playQueueList.playQueueId = playQueueId;
		playQueueList.startOffset = startOffset;
		playQueueList.total = total;
		playQueueList.revision = revision;
		playQueueList.playNowId = playNowId;
		playQueueList.currentOffsetCount = currentOffsetCount;
		playQueueList.nextOffsetCount = nextOffsetCount;
		playQueueList.previousOffsetCount = previousOffsetCount;
		playQueueList.array = array;
		return playQueueList;
	}
	
	/**
	 * Concatenates every field through its toString. A null array throws NullPointerException at
	 * the end, while the other null fields print as "null".
	 */
	public String description()
	{
		String returnString = "Play queue ID:" 
							+ this.playQueueId
							+ " Start offset:" 
							+ this.startOffset 
							+ "Total:" 
							+ this.total
				 			+ " Revision: "
							+ this.revision	
							+ "Play now ID:"
							+ this.playNowId
							+ "Current: "
							+ this.currentOffsetCount
							+ " Next:"
							+ this.nextOffsetCount
							+ "Previous: "
							+ this.previousOffsetCount
							+ ":" + this.array.toString();
		
		return returnString;
	}

}
