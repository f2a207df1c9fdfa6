/*
 * Mutable speaker group entry holding a friendly name, id, digit, the list of editable entries,
 * and the self and modify paths. Hashing and equality use only the name, id and digit.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;

public class BCZoneSoundSpeakerGroup 
{
	String friendlyname;
	int id;
	int digit;
	ArrayList<Object> editableList;
	String selfPath;
	String modifyPath;
	public String getFriendlyname() {
		return friendlyname;
	}
	public void setFriendlyname(String friendlyname) {
		this.friendlyname = friendlyname;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getDigit() {
		return digit;
	}
	public void setDigit(int digit) {
		this.digit = digit;
	}
	public ArrayList<Object> getEditableList() {
		return editableList;
	}
	public void setEditableList(ArrayList<Object> editableList) {
		this.editableList = editableList;
	}
	public String getSelfPath() {
		return selfPath;
	}
	public void setSelfPath(String selfPath) {
		this.selfPath = selfPath;
	}
	public String getModifyPath() {
		return modifyPath;
	}
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
	
	/**
	 * The editable list is stored as the reference passed in, with no copy.
	 */
	public BCZoneSoundSpeakerGroup(String friendlyName, int id, int digit, ArrayList<Object> editableList,
			String selfPath, String modifyPath) {
		super();
		this.friendlyname = friendlyName;
		this.id = id;
		this.digit = digit;
		this.editableList = editableList;
		this.selfPath = selfPath;
		this.modifyPath = modifyPath;
	}

	/**
	 * Fields are joined without separators, for example "FriendlynameFrontId:4Digit :2".
	 */
	@Override
	public String toString() {
		String str = "Friendlyname" + this.friendlyname + "Id:" + this.id + "Digit :" + this.digit;
		return str;
	}
	
	/**
	 * Hashes "name.id.digit". For example, "Front", 4 and 2 give "Front.4.2", and a null name
	 * gives "null.4.2" rather than throwing.
	 */
	@Override
	public int hashCode()
	{
		return String.format("%s.%d.%d", this.friendlyname, this.id, this.digit).hashCode();
	}

	/**
	 * Compares hash codes only, so the paths and the editable list play no part in equality.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundSpeakerGroup))
			return false;
		return hashCode() == obj.hashCode();
	}
}
