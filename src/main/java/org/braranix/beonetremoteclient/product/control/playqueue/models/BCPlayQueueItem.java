/*
 * Describes one entry of the play queue. It wraps another content item and records what the entry
 * allows (delete, insert before, move, vote), the paths for those actions, its behaviour and its
 * play order. The static factory fills every field at once and copies the name and images from the
 * wrapped item, while the public constructor sets only the base fields. Setters can change some
 * flags and paths afterwards, but the wrapped item, behaviour, vote values and play order are set
 * only by the factory.
 */
package org.braranix.beonetremoteclient.product.control.playqueue.models;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.BCContentImage;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.control.playqueue.BCPlayqueueItemVotes.BCPlayqueueItemVote;
import org.braranix.beonetremoteclient.product.control.playqueue.models.BCPlayQueueItemBehaviours.BCPlayQueueItemBehaviour;

public class BCPlayQueueItem extends BCContentBase
{
	private boolean 										deletable;
	private boolean 										insertBefore;
	private boolean 										movable;
	private boolean 										container;
	private boolean											votable;
	private BCContentBase 									item;
	private BCPlayQueueItemBehaviour 						behaviour;
	private String 											deletePath; 
	private String 											insertPath;
	private String 											moveLink;
	private String 											votePath;
	private String 											subitemsPath;
	/**
	 * The factory stores the caller's list itself, so later changes to that list show up here and
	 * through getVoteValues.
	 */
	private ArrayList<BCPlayqueueItemVote>					voteValues;
	/**
	 * Stays null when the public constructor is used, because only the factory assigns it.
	 */
	private PlayOrder mPlayOrder = null;

	public void setInsertBefore(boolean insertBefore) {
		this.insertBefore = insertBefore;
	}

	public BCPlayQueueItem( String identifier, String name,
							String normalizedName, String selfPath,
							ArrayList<BCContentImage> images)
	{
		super(identifier, name, normalizedName, selfPath, images);
	}

	public ArrayList<BCPlayqueueItemVote> getVoteValues() {
		return voteValues;
	}

	public boolean isVotable() {
		return votable;
	}
	
	public void setVotable(boolean votable) {
		this.votable = votable;
	}

	public String getVotePath() {
		return votePath;
	}

	public void setVotePath(String votePath) {
		this.votePath = votePath;
	}

	public BCPlayQueueItemBehaviour getBehaviour() {
		return behaviour;
	}
	
	public PlayOrder getPlayOrder() { return mPlayOrder; }
	
	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}	
	
	public String getInsertPath() {
		return insertPath;
	}

	public void setInsertPath(String insertPath) {
		this.insertPath = insertPath;
	}

	public String getMoveLink() {
		return moveLink;
	}

	public void setMoveLink(String moveLink) {
		this.moveLink = moveLink;
	}
	
	public String getSubitemsPath() {
		return subitemsPath;
	}

	public void setSubitemsPath(String subitemsPath) {
		this.subitemsPath = subitemsPath;
	}

	public void setContainer(boolean container) {
		this.container = container;
	}
	
	public BCContentBase getItem() {
		return item;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public boolean canInsertBefore() {
		return insertBefore;
	}

	public boolean isMovable() {
		return movable;
	}

	public boolean isContainer() {
		return container;
	}

	@Override
	public String toString() {
		return " Identifier: " + getIdentifier() + "Item:" + item + (container?"(Container)":"");
	}

	public static BCPlayQueueItem playQueueItemWithIdentifier(String identifier,  BCContentBase item,
			 boolean deletable, boolean insertBefore, boolean movable, boolean container,
			 boolean votable, BCPlayQueueItemBehaviour behaviour, PlayOrder playOrder,
			 String deletePath, String insertPath, String moveLink,
			 String votePath, String subitemsPath, ArrayList<BCPlayqueueItemVote> voteValues)
	{
		// The wrapped item must not be null, since its name and images are read here; the
		// normalized name and self path are left empty.
		BCPlayQueueItem playQueueItem = new BCPlayQueueItem(identifier,
				item.getName(),
				"",
				"",
				item.getImages());
		playQueueItem.item = item;
		playQueueItem.deletable = deletable;
		playQueueItem.insertBefore = insertBefore;
		playQueueItem.movable = movable;
		playQueueItem.behaviour = behaviour;
		playQueueItem.container = container;
		playQueueItem.deletePath = deletePath;
		playQueueItem.insertPath = insertPath;
		playQueueItem.moveLink = moveLink;
		playQueueItem.subitemsPath = subitemsPath;
		playQueueItem.votable = votable;
		playQueueItem.votePath = votePath;
		playQueueItem.voteValues = voteValues;
		playQueueItem.mPlayOrder = playOrder;
		return playQueueItem;
	}

	/**
	 * Returns null for any key; integer values are read through getIntValue, which goes to the
	 * wrapped item.
	 */
	@Override
	public Object getValue(String key)
	{
		return null;
	}
	
	@Override
	public String get(String key)
	{
		return null;
	}
	
	/**
	 * Only the "mood" key is handled: the wrapped item is asked for "mood", the result is cast to
	 * a mood wheel item, and the Gracenote id of its mood is returned. Any other key, a null key,
	 * a missing item or a null value gives -1, so getIntValue("tempo") returns -1. A value of any
	 * other type throws ClassCastException.
	 */
	public int getIntValue(String key)
	{
		int retVal = -1; //if for some reason the database lacks a corresponding object, return -1.

		if(key != null){
			if(key.compareTo("mood") == 0){
				if(item != null){
					Object retValObj = item.getValue(key);
					if(retValObj != null){
						BCContentMoodWheelItem mwi = (BCContentMoodWheelItem)retValObj;
						retVal = mwi.getMood().getGracenoteId();
					}
					else
						retVal = -1;
				}
				else
					retVal = -1;
			}
		}
		return  retVal;
	}

	public enum PlayOrder {
		SEQUENTIAL("sequential"),
		RANDOM("random");

		private final String mLiteral;

		PlayOrder(String literal) {
			mLiteral = literal;
		}

		/**
		 * Compares against each literal without regard to case, so "Random" and "RANDOM" both give
		 * RANDOM; null or unknown text gives null.
		 */
		public static PlayOrder fromString(String literal) {
			if (literal != null) {
				for (PlayOrder type : PlayOrder.values()) {
					if (literal.equalsIgnoreCase(type.mLiteral)) {
						return type;
					}
				}
			}
			return null;
		}
		/**
		 * Returns the literal, so fromString(order.toString()) gives back the same order.
		 */
		@Override
		public String toString() {
			return mLiteral;
		}
	}
}
