/*
 * Pairs a list of sound mode items with an int active value. Hashing and equality use only that
 * active value.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

public class BCZoneSoundMode 
{
	ArrayList<BCZoneSoundModeItem> modeItem = new ArrayList<BCZoneSoundModeItem>();
	int active;

	public BCZoneSoundMode(ArrayList<BCZoneSoundModeItem> modeItem, int active) 
	{
		super();
		this.modeItem = modeItem;
		this.active = active;
	}
	
	public ArrayList<BCZoneSoundModeItem> getModeItem() {
		return modeItem;
	}
	
	public void setModeItem(ArrayList<BCZoneSoundModeItem> modeItem) {
		this.modeItem = modeItem;
	}
	
	public int getActive() {
		return active;
	}
	
	public void setActive(int active) {
		this.active = active;
	}
	
	/**
	 * Relies on the item list being non-null, because it calls toString on the list.
	 */
	@Override
	public String toString() {
		String str = "ModeItem : " + this.modeItem.toString() + "Active : " + this.active;
		return str;
	}
	
	/**
	 * Formats only active. For example, active 2 hashes "2", so any two modes with active 2
	 * compare equal whatever their item lists hold.
	 */
	@Override
	public int hashCode()
	{
		return String.format("%d", this.active).hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundMode))
			return false;
		return hashCode() == obj.hashCode();
	}
}
