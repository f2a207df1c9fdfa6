/*
 * Mutable holder for one zone control preset: an int identifier, a display name, a digit, the path
 * used to modify it and a flag for whether the name may be edited. Every getter and setter reads
 * or writes one field with no checks, so null strings and any int value pass through unchanged.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public class BCZoneControlPreset{

	private int identifier;
	private String friendlyName;
	private int digit;
	private String modifyPath;
	private boolean friendlyNameEditable;
	
	
	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	public boolean isFriendlyNameEditable() {
		return friendlyNameEditable;
	}

	public void setFriendlyNameEditable(boolean friendlyNameEditable) {
		this.friendlyNameEditable = friendlyNameEditable;
	}

	/**
	 * Arguments are stored in the order given, with none validated or copied.
	 */
	public BCZoneControlPreset(int identifier, String friendlyName,int digit,String modifyPath,boolean friendlyNameEditable) {
		this.identifier = identifier;
		this.friendlyName = friendlyName;
		this.digit = digit;
		this.modifyPath=modifyPath;
		this.friendlyNameEditable=friendlyNameEditable;
	}
	
	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}
	public int getIdentifier() {
		return identifier;
	}
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}
	public String getFriendlyName() {
		return friendlyName;
	}

	
	public int getDigit() {
		return digit;
	}

	public void setDigit(int digit) {
		this.digit = digit;
	}
	

}
