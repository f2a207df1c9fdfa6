/*
 * Plain serializable holder for a mood's name and integer gracenoteId, set through the constructor
 * or setters, with no serialization logic of its own.
 */
package org.braranix.beonetremoteclient.product.content.models.moodwheel;

import java.io.Serializable;

public class Mood  implements Serializable{
	private String name;
	private int gracenoteId;
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public int getGracenoteId()
	{
		return gracenoteId;
	}
	
	public void setGracenoteId(int gracenoteId)
	{
		this.gracenoteId = gracenoteId;
	}
	
	public Mood(String name, int gracenoteId)
	{
		this.name = name;
		this.gracenoteId = gracenoteId;
	}
}
