/*
 * Wraps a BCContentMoodWheelItem as browsable content so it can be listed and queued like other
 * content. The static factory copies the item's id and mood name into the base identity and keeps
 * the item and a tracks path. Play-queue serialization and getValue then read through that stored
 * item, so it has to be set before either is called.
 */
package org.braranix.beonetremoteclient.product.content.models.moodwheel;

import java.io.Serializable;

import org.braranix.beonetremoteclient.product.content.models.BCContentBase;
import org.braranix.beonetremoteclient.product.content.models.mood.BCContentMoodWheelItem;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentMoodWheel extends BCContentBase  implements IBCPlayQueueAddableItemProtocol, Serializable
{
	private static final long serialVersionUID = 8410958710151058524L;
	
	private BCContentMoodWheelItem  moodItem;
	private String tracksPath;


	public BCContentMoodWheel(String identifier, String name, String normalizedName, String selfPath)
	{
		super(identifier,name,normalizedName,selfPath,null);
	}


	//BCContentMoodWheel
	public BCContentMoodWheelItem getMoodItem() {
		return moodItem;
	}

	public void setMoodItem(BCContentMoodWheelItem moodItem) {
		this.moodItem = moodItem;
	}

	

	public String getTracksPath() {
		return tracksPath;
	}


	public void setTracksPath(String tracksPath) {
		this.tracksPath = tracksPath;
	}


	public static BCContentMoodWheel contentMoodWheelWithIdentifier(BCContentMoodWheelItem item, String tracksPath, String selfPath)
	{
		// The normalized name is empty and no images are passed, so the base content carries only
		// identifier, name and selfPath.
		BCContentMoodWheel moodWhell = new BCContentMoodWheel(item.getId(), item.getMood().getName(), "", selfPath);

		moodWhell.moodItem = item;
		moodWhell.tracksPath = tracksPath;
		
		return moodWhell;
	}
	
	
	
	//	IBCPlayQueueAddableItemProtocol


	@Override
	public String dictionaryKeyForPlayQueue()
	{
		return "moodWheelItem";
	}
	
	@Override
	public Object dictionaryValueForPlayQueue()
	{
		return moodItem.dictionaryValueForPlayQueue();
	}


	@Override
	public String get(String key) {
		return "!!!!!";
	}

	@Override
	public Object getValue(String key) {
		// Only the exact keys "ring", "tracksPath" and "mood" resolve; any other key gives null,
		// and a null key throws from compareTo.
		return  (key.compareTo("ring") == 0) ? moodItem.getRing() :
				(key.compareTo("tracksPath") == 0) ? tracksPath :
				(key.compareTo("mood") == 0) ? moodItem.getMood() : null;	
	}
	
}
