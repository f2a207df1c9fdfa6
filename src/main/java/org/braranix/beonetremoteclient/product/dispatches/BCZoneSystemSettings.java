/*
 * Holds the system settings parsed from a reply, together with the path suffixes that
 * BCSystemSettingsDispatch adds to /BeoZone/System/Settings to modify or reset them. The single
 * constructor sets every field, so the field initial values are always replaced. It keeps the list
 * and maps it is given, and the getters return those same objects, so a change made through either
 * side is seen by the other.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import java.util.ArrayList;
import java.util.HashMap;

public class BCZoneSystemSettings {
	int wiredDelay = 0;
	int wirelessDelay = 0;
	int masterLink = 0;
	ArrayList<String> editableList = new ArrayList<String>();
	HashMap<String, Integer> wiredMap = new HashMap<String, Integer>();
	HashMap<String, Integer> wirelessMap = new HashMap<String, Integer>();
	String modifyPath = "";
	/**
	 * The reset path cannot change after construction; the other fields have no setters but are
	 * package-visible.
	 */
	final String mResetPath;

	public BCZoneSystemSettings(int wiredDelay, int wirelessDelay,
			int masterLink, ArrayList<String> editableList,
			HashMap<String, Integer> wiredMap,
			HashMap<String, Integer> wirelessMap, String modifyPath,
			String resetPath) {
		super();
		this.wiredDelay = wiredDelay;
		this.wirelessDelay = wirelessDelay;
		this.masterLink = masterLink;
		this.editableList = editableList;
		this.wiredMap = wiredMap;
		this.wirelessMap = wirelessMap;
		this.modifyPath = modifyPath;
		this.mResetPath = resetPath;
	}

	/**
	 * @return the wiredDelay
	 */
	public int getWiredDelay() {
		return wiredDelay;
	}

	/**
	 * @return the wirelessDelay
	 */
	public int getWirelessDelay() {
		return wirelessDelay;
	}

	/**
	 * @return the masterLink
	 */
	public int getMasterLink() {
		return masterLink;
	}

	/**
	 * @return the editableList
	 */
	public ArrayList<String> getEditableList() {
		return editableList;
	}

	/**
	 * @return the wiredMap
	 */
	public HashMap<String, Integer> getWiredMap() {
		return wiredMap;
	}

	/**
	 * @return the wirelessMap
	 */
	public HashMap<String, Integer> getWirelessMap() {
		return wirelessMap;
	}

	/**
	 * @return the modifyPath
	 */
	public String getModifyPath() {
		return modifyPath;
	}
	
	/**
	 * @return the mResetPath
	 */
	public String getResetPath() {
		return mResetPath;
	}

}
