/*
 * Named speaker group made up of an id, name, digit and an ordered list of
 * BCZoneSoundSpeakerGroupListItem entries. Hashing and equality ignore that list.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

public class BCZoneSoundSpeakerGroupList 
{
	int id;
	String name;
	int digit;
	ArrayList<BCZoneSoundSpeakerGroupListItem> speakerGroupListItemArray;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getDigit() {
		return digit;
	}
	public void setDigit(int digit) {
		this.digit = digit;
	}
	
	public ArrayList<BCZoneSoundSpeakerGroupListItem> getSpeakerGroupListItemArray() {
		return speakerGroupListItemArray;
	}
	
	public void setSpeakerGroupListItemArray(
			ArrayList<BCZoneSoundSpeakerGroupListItem> speakerGroupListItemArray) {
		this.speakerGroupListItemArray = speakerGroupListItemArray;
	}
	
	public BCZoneSoundSpeakerGroupList(int id, String name, int digit,
			ArrayList<BCZoneSoundSpeakerGroupListItem> speakerGroupListItemArray) {
		super();
		this.id = id;
		this.name = name;
		this.digit = digit;
		this.speakerGroupListItemArray = speakerGroupListItemArray;
	}
	
	/**
	 * Calls toString on the item list, so the list must be non-null; each item is printed through
	 * its own toString.
	 */
	@Override
	public String toString() {
		String str = "Id" + this.id + "Name:" + this.name + "Digit :" + this.digit + "SpeakerGroupListItem :" + this.speakerGroupListItemArray.toString();
		return str;
	}
	
	/**
	 * Hashes "id.name.digit". For example, 1, "Cinema" and 3 give "1.Cinema.3", and groups with
	 * the same three values but different items compare equal.
	 */
	@Override
	public int hashCode()
	{
		return String.format("%d.%s.%d", this.id, this.name, this.digit).hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundSpeakerGroupList))
			return false;
		return hashCode() == obj.hashCode();
	}
}
