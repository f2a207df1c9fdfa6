/*
 * Mutable holder for a zone's bass and treble values, along with their range maps, the list of
 * editable entries and the modify and reset paths. Equality and hashing consider only bass and
 * treble, so two adjustments with different ranges or paths still match.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;
import java.util.HashMap;

public class BCZoneSoundAdjustment {

	int bass;
	int treble;
	/**
	 * The collections start out empty, but the constructor and setters replace them with whatever
	 * reference is supplied, including null.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	HashMap<String, Object> bassRangeMap = new HashMap<String, Object>();
	HashMap<String, Object> trebleRangeMap = new HashMap<String, Object>();
	String modifyPath;
	String resetPath;
	
	public int getBass() {
		return bass;
	}

	public void setBass(int bass) {
		this.bass = bass;
	}

	public int getTreble() {
		return treble;
	}
	
	public void setTreble(int treble) {
		this.treble = treble;
	}
	
	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}
	
	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
	}
	
	public HashMap<String, Object> getBassRangeMap() {
		return bassRangeMap;
	}
	
	public void setBassRangeMap(HashMap<String, Object> bassRangeMap) {
		this.bassRangeMap = bassRangeMap;
	}
	
	public HashMap<String, Object> getTrebleRangeMap() {
		return trebleRangeMap;
	}
	
	public void setTrebleRangeMap(HashMap<String, Object> trebleRangeMap) {
		this.trebleRangeMap = trebleRangeMap;
	}

	public String getModifyPath() {
		return modifyPath;
	}
	
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
	
	public String getResetPath() 
	{
		return resetPath;
	}

	public void setResetPath(String resetPath)
	{
		this.resetPath=resetPath;
	}

	public BCZoneSoundAdjustment(int bass, int treble, ArrayList<Object> editableArray, 
								 HashMap<String, Object> bassRangeMap, HashMap<String, Object> trebleRangeMap,
								 String modifyPath, String resetPath) 
	{
		super();
		this.bass = bass;
		this.treble = treble;
		this.editableArray = editableArray;
		this.bassRangeMap = bassRangeMap;
		this.trebleRangeMap = trebleRangeMap;
		this.modifyPath = modifyPath;
		this.resetPath = resetPath;
	}
	
	/**
	 * Labels and values are joined without separators, so bass 3 and treble -2 print as "Bass :
	 * 3Treble :-2".
	 */
	@Override
	public String toString() {
		String str = "Bass : " + this.bass + "Treble :" + this.treble;
		return str;
	}
	
	/**
	 * Hashes the text "bass.treble". For example, bass 3 and treble -2 give "3.-2", and that
	 * string's hash code is returned.
	 */
	@Override
	public int hashCode()
	{
		return String.format("%d.%d", this.bass, this.treble).hashCode();
	}

	/**
	 * Any object of this type whose hash code matches compares equal; no field is compared
	 * directly.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundAdjustment))
			return false;
		return hashCode() == obj.hashCode();
	}
}
