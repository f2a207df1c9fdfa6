/*
 * Holds one wireless network's settings as plain mutable fields, along with the paths used to
 * modify or delete the entry. Instances are built through one of two constructors and read or
 * changed through getters and setters. Nothing here validates, copies or sends data.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;
import java.util.HashMap;

public class BCDeviceNetworkSettingsWirelessNetwork {
	String ssid;
	boolean configured;
	String created;
	String frequency;
	String quality;
	int rssi;
	String encryption;
	String passphrase;
	boolean dhcp;
	
	/**
	 * Starts as an empty map, but both constructors overwrite it with their argument, so passing
	 * null leaves it null.
	 */
	HashMap<String, Object> ipv4Map = new HashMap<String,Object>();
	/**
	 * Starts as an empty list. The full constructor replaces it with its argument, while the short
	 * constructor keeps this empty list.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	String modifyPath;
	String deletePath;
	
	/**
	 * Stores each argument as given. The map and list are kept by reference, so later changes the
	 * caller makes to them show through this object's getters.
	 */
	public BCDeviceNetworkSettingsWirelessNetwork(String ssid,
			boolean configured, String created, String frequency,
			String quality, int rssi, String encryption, String passphrase,
			boolean dhcp, HashMap<String, Object> ipv4map,ArrayList<Object> editableArray,String modifyPath, String deletePath) {
		this.ssid = ssid;
		this.configured = configured;
		this.created = created;
		this.frequency = frequency;
		this.quality = quality;
		this.rssi = rssi;
		this.encryption = encryption;
		this.passphrase = passphrase;
		this.dhcp = dhcp;
		this.ipv4Map = ipv4map;
		this.editableArray = editableArray;
		this.modifyPath = modifyPath;
		this.deletePath = deletePath;
	}
	
	/**
	 * Sets only the six given fields. created, frequency, quality, modifyPath and deletePath stay
	 * null, rssi stays 0 and editableArray stays the empty default.
	 */
	public BCDeviceNetworkSettingsWirelessNetwork(String ssid,
			boolean configured, String encryption, String passphrase,
			boolean dhcp, HashMap<String, Object> ipv4Map) {
		this.ssid = ssid;
		this.configured = configured;
		this.encryption = encryption;
		this.passphrase = passphrase;
		this.dhcp = dhcp;
		this.ipv4Map = ipv4Map;
	}

	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public boolean isConfigured() {
		return configured;
	}
	public void setConfigured(boolean configured) {
		this.configured = configured;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getQuality() {
		return quality;
	}
	public void setQuality(String quality) {
		this.quality = quality;
	}
	public int getRssi() {
		return rssi;
	}
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
	public String getEncryption() {
		return encryption;
	}
	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}
	public String getPassphrase() {
		return passphrase;
	}
	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}
	public boolean isDhcp() {
		return dhcp;
	}
	public void setDhcp(boolean dhcp) {
		this.dhcp = dhcp;
	}

	/**
	 * Returns the stored map itself, so editing it changes this object.
	 */
	public HashMap<String, Object> getIpv4Map() {
		return ipv4Map;
	}
	
	public void setIpv4Map(HashMap<String, Object> ipv4Map) {
		this.ipv4Map = ipv4Map;
	}
	
	
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<Object> getEditableArray() {
		return editableArray;
	}

	public void setEditableArray(ArrayList<Object> editableArray) {
		this.editableArray = editableArray;
	}

	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	public String getDeletePath() {
		return deletePath;
	}

	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	/**
	 * Concatenates labels and values in field order with no delimiter between pairs; for example,
	 * ssid "home" and configured true begin "ssid : homeConfigured : true". ipv4Map.toString() is
	 * called directly, so a null map makes this throw NullPointerException.
	 */
	@Override
	public String toString() {
		String s = "ssid : " + ssid + "Configured : " + configured + "Created : " + created + "Frequency : " + frequency
				+ "Quality : " + quality + "Rssi : " + rssi + "Encryption : " + encryption + "Passphrase : "
				+ passphrase + "Dhcp :" + dhcp + "ipv4 : " + ipv4Map.toString();
		return s;
	}
}
