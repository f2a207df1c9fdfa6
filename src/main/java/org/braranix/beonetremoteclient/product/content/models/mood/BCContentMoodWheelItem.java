/*
 * Pairs a mood with an identifier and a ring and serializes the three into the nested map that a
 * play queue receives under the key "moodWheelItem". The ring is written through
 * BCContentMoodWheelItemRings.stringFromRing in its lowercase key form, and the mood contributes
 * its name and gracenoteId. BCContentMoodWheel forwards its own play-queue value to this method.
 */
package org.braranix.beonetremoteclient.product.content.models.mood;

import java.io.Serializable;
import java.util.HashMap;

import org.braranix.beonetremoteclient.product.content.models.moodwheel.BCContentMoodWheelItemRings;
import org.braranix.beonetremoteclient.product.control.playqueue.IBCPlayQueueAddableItemProtocol;

public class BCContentMoodWheelItem  implements Serializable, IBCPlayQueueAddableItemProtocol
{
	private final static long serialVersionUID = -4615311817217093489L;

	private String id;
	private BCContentMoodWheelItemRings.BCContentMoodWheelItemRing ring;
	private BCContentMood mood;
	
	
	public BCContentMoodWheelItem(String id,
			BCContentMoodWheelItemRings.BCContentMoodWheelItemRing ring, BCContentMood mood) {
		super();
		this.id = id;
		this.ring = ring;
		this.mood = mood;
	}

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BCContentMood getMood() {
		return mood;
	}

	public void setMood(BCContentMood mood) {
		this.mood = mood;
	}

	public BCContentMoodWheelItemRings.BCContentMoodWheelItemRing getRing() {
		return ring;
	}

	public void setRing(BCContentMoodWheelItemRings.BCContentMoodWheelItemRing ring) {
		this.ring = ring;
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
		// Builds {id, ring, mood={name, graceNote={id}}}, so ring Core gives "core" and an
		// Undefined ring gives a null "ring" value; mood must be non-null, and unlike
		// BCContentMood.dictionaryValue a null mood name stays null rather than "".
		HashMap<Object, Object> dictionaryValue_level1 = new HashMap<Object, Object> ();
		HashMap<Object, Object> dictionaryValue_levelmood = new HashMap<Object, Object> ();
		HashMap<Object, Object> dictionaryValue_levelgracenote = new HashMap<Object, Object> ();

		dictionaryValue_level1.put("id", id);
		dictionaryValue_level1.put("ring", BCContentMoodWheelItemRings.stringFromRing(ring,false));
		dictionaryValue_levelmood.put("name", mood.getName());
		dictionaryValue_levelgracenote.put("id", mood.getGracenoteId());
		dictionaryValue_levelmood.put("graceNote", dictionaryValue_levelgracenote);
		dictionaryValue_level1.put("mood", dictionaryValue_levelmood);
		return dictionaryValue_level1;
	}

}
