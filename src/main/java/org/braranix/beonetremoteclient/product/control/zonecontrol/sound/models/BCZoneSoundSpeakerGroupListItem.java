/*
 * Mutable entry within a speaker group list, holding string id, type, role and sound, int distance
 * and level, the editable entries, per-key value and range maps, and a modify path. Hashing and
 * equality cover the six scalar fields only.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;
import java.util.HashMap;

public class BCZoneSoundSpeakerGroupListItem {
	
	String id;
	String type;
	String role;
	int distance;
	int level;
	String sound;
	ArrayList<Object> editableArray;
	/**
	 * Each key maps to a list of values; the keys come from whoever builds the item.
	 */
	HashMap<String, ArrayList<Object>> valueMap;
	/**
	 * Each key maps to a list of maps, so one key can hold several range descriptions.
	 */
	HashMap<String, ArrayList<HashMap<String, Object>>> rangeMap;
	String modifyPath;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getSound() {
		return sound;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}
	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
	}
	public HashMap<String, ArrayList<Object>> getValueMap() {
		return valueMap;
	}
	public void setValueMap(HashMap<String, ArrayList<Object>> valueMap) {
		this.valueMap = valueMap;
	}
	public HashMap<String, ArrayList<HashMap<String, Object>>> getRangeMap() {
		return rangeMap;
	}
	public void setRangeMap(
			HashMap<String, ArrayList<HashMap<String, Object>>> rangeMap) {
		this.rangeMap = rangeMap;
	}
	public String getModifyPath() {
		return modifyPath;
	}
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
	/**
	 * Every collection argument is stored as the given reference, with no copy.
	 */
	public BCZoneSoundSpeakerGroupListItem(String id, String type,
			String role, int distance, int level, String sound,
			ArrayList<Object> editableArray,
			HashMap<String, ArrayList<Object>> valueMap,
			HashMap<String, ArrayList<HashMap<String, Object>>> rangeMap,
			String modifyPath) {
		super();
		this.id = id;
		this.type = type;
		this.role = role;
		this.distance = distance;
		this.level = level;
		this.sound = sound;
		this.editableArray = editableArray;
		this.valueMap = valueMap;
		this.rangeMap = rangeMap;
		this.modifyPath = modifyPath;
	}
	@Override
	public String toString() {
		String str = "Id" + this.id + "Type:" + this.type + "Role :" + this.role + "Distance :"
					 + this.distance + "Level :" + this.level + "Sound :" + this.sound;
		return str;
	}
	
	/**
	 * Hashes "id.type.role.distance.level.sound". For example, "a", "b", "c", 20, 5 and "d" give
	 * "a.b.c.20.5.d"; null strings print as "null".
	 */
	@Override
	public int hashCode()
	{
		return String.format("%s.%s.%s.%d.%d.%s", this.id, this.type, this.role, this.distance, this.level, this.sound).hashCode();
	}

	/**
	 * Matching hash codes decide equality, so the value map, range map, editable list and modify
	 * path do not affect it.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundSpeakerGroupListItem))
			return false;
		return hashCode() == obj.hashCode();
	}
}
