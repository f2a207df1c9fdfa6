/*
 * Mutable description of one sound mode: its friendly name, id and digit, the frequency tilt,
 * balance and loudness values, their range maps, the editable entries, and the self, modify and
 * reset paths. toString picks a short or a long form depending on whether a reset path is set.
 * Hashing and equality are built from a formatted string of the identifying and numeric fields.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol.sound.models;

import java.util.ArrayList;
import java.util.HashMap;

public class BCZoneSoundModeItem {
	
	String friendlyName;
	int id;
	int digit;
	int frequencyTilt;
	int balance;
	boolean loudness;
	/**
	 * The defaults here are replaced by the constructor's arguments, so after construction these
	 * fields may be null if null was passed.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	HashMap<String, Object> frequencyTiltRangeMap = new HashMap<String, Object>();
	HashMap<String, Object> balanceRangeMap = new HashMap<String, Object>();
	String selfPath;
	String modifyPath;
	String resetPath;
	
	public BCZoneSoundModeItem(String friendlyName, int id, int digit, int frequencyTilt, int balance, boolean loudness,
							   ArrayList<Object> editableArray, HashMap<String, Object> frequencyTiltRangeMap, HashMap<String, Object> balanceRangeMap,
							   String selfPath, String modifyPath, String resetPath) 
	{
		super();
		this.friendlyName = friendlyName;
		this.id = id;
		this.digit = digit;
		this.frequencyTilt = frequencyTilt;
		this.balance = balance;
		this.loudness = loudness;
		this.editableArray = editableArray;
		this.frequencyTiltRangeMap = frequencyTiltRangeMap;
		this.balanceRangeMap = balanceRangeMap;
		this.selfPath = selfPath;
		this.modifyPath = modifyPath;
		this.resetPath = resetPath;
	}
	
	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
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

	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}
	
	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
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
	
	public int getFrequencyTilt() {
		return frequencyTilt;
	}
	
	public void setFrequencyTilt(int frequencyTilt) {
		this.frequencyTilt = frequencyTilt;
	}

	public int getBalance() {
		return balance;
	}
	
	public void setBalance(int balance) {
		this.balance = balance;
	}
	
	public HashMap<String, Object> getFrequencyTiltRangeMap() {
		return frequencyTiltRangeMap;
	}
	
	public void setFrequencyTiltRangeMap(HashMap<String, Object> frequencyTiltRangeMap) {
		this.frequencyTiltRangeMap = frequencyTiltRangeMap;
	}
	
	public HashMap<String, Object> getBalanceRangeMap() {
		return balanceRangeMap;
	}
	
	public void setBalanceRangeMap(HashMap<String, Object> balanceRangeMap) {
		this.balanceRangeMap = balanceRangeMap;
	}

	public String getResetPath() {
		return resetPath;
	}
	
	public void setResetPath(String resetPath) {
		this.resetPath = resetPath;
	}

	public boolean isLoudness() {
		return loudness;
	}

	public void setLoudness(boolean loudness) {
		this.loudness = loudness;
	}

	/**
	 * A non-null resetPath gives only name, id and digit. A null one adds frequency tilt, balance
	 * and loudness, so the fuller form is printed exactly when no reset path exists.
	 */
	@Override
	public String toString() {
		String str = "";
		if(this.resetPath != null) {			
			str = "Friendly Name  : " + this.friendlyName + "id : " + this.id + "Digit : " + this.digit;
		}
		else {
			str = "Friendly Name  : " + this.friendlyName + "id : " + this.id + "Digit : " + this.digit + "Frequency Tilt : " + this.frequencyTilt + "Balance : " + 
				this.balance + "Loudness:" + this.loudness;
		}
			
		return str;
	}
	
	/**
	 * The pattern has five placeholders and six arguments, so loudness has no effect on the
	 * result. For example, "Movie", 2, 1, 0, -1 produce "Movie.2.1.0.-1"; id goes through %s and
	 * still prints as 2.
	 */
	@Override
	public int hashCode()
	{
		return String.format("%s.%s.%d.%d.%d", this.friendlyName, this.id, this.digit, this.frequencyTilt, this.balance, this.loudness).hashCode();
	}

	/**
	 * Two items compare equal when their hash codes match, so items that differ only in loudness,
	 * paths or range maps are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BCZoneSoundModeItem))
			return false;
		return hashCode() == obj.hashCode();
	}
}
