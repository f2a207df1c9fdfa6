/*
 * Holds a mood's name and integer gracenoteId and turns them into a nested map under the fixed key
 * "mood", which BCContentMoodWheelTrack inserts into its play-queue map when the track has a mood.
 */
package org.braranix.beonetremoteclient.product.content.models.mood;

import java.io.Serializable;
import java.util.HashMap;

public class BCContentMood implements Serializable
{
	private final static long serialVersionUID = -8440125612779857492L;

	private String name;
	private int gracenoteId;
	
	// Public properties 
	public String getName()	{
		return name;
	}

	public BCContentMood()
	{
	}
	
	public BCContentMood(String name, int gracenoteId) {
		this.name = name;
		this.gracenoteId = gracenoteId;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public int getGracenoteId() {
		return gracenoteId;
	}

	public void setGracenoteId(int gracenoteId) {
		this.gracenoteId = gracenoteId;
	}


	public String dictionaryKey()
	{
		return "mood";
	}
	
	public HashMap<String, Object> dictionaryValue()
	{
		// A null name becomes "" while the id is always nested, so name "Calm" with id 42 yields
		// {name=Calm, graceNote={id=42}}.
		HashMap<String, Object> result = new HashMap<String, Object>();

		HashMap<String, Object> graceNoteMap = new HashMap<String, Object>();
		graceNoteMap.put("id", gracenoteId);
		
		result.put("name", name != null ? name : "");
		result.put("graceNote", graceNoteMap);
				
		return result;
	}
	
}
