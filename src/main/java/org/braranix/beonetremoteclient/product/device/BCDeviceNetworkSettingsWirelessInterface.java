/*
 * Plain data holder for a wireless interface: status, the network's SSID, configured flag, created
 * value, frequency, quality, RSSI and encryption, its passphrase, and its DHCP, address and DNS
 * settings. It also holds two lists of editable items with their modify paths, plus a network
 * path. Each field has a getter and a setter that read or replace it directly, and toString builds
 * a one-line summary. The fields are package-visible, so code in this package can also set them
 * without the accessors.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;

public class BCDeviceNetworkSettingsWirelessInterface {
	String status;
	String ssid;
	/**
	 * Set only from the constructor argument or setConfigured; nothing in this class derives it.
	 */
	boolean configured;
	String created;
	String frequency;
	String quality;
	/**
	 * The only numeric field; frequency and quality are held as strings.
	 */
	int rssi;
	String encryption;
	/**
	 * Stored and returned as given, and included in toString.
	 */
	String passphrase;
	boolean dhcp;
	String address;
	String subnetMask;
	String defaultGateway;
	String preferredDns;
	String alternativeDns;	
	/**
	 * Editable-item list and modify path for the active network. The constructor replaces this
	 * empty list with its argument, which may be null.
	 */
	ArrayList<Object> activeNetworkEditableArray = new ArrayList<Object>();
	String activeNetworkModifyPath;
	/**
	 * Second editable-item list and modify path, kept apart from the active-network pair.
	 */
	ArrayList<Object> wirelessEditableArray = new ArrayList<Object>();
	String wirelessModifyPath;
	/**
	 * Filled from the constructor's last argument.
	 */
	String wirelessNetworkPath;
	
	/**
	 * Stores each argument in its matching field with no checks; both lists are kept by reference,
	 * so the caller's later changes to them show here.
	 */
	public BCDeviceNetworkSettingsWirelessInterface(			
			String _status,
			String _ssid, 
			boolean _configured,
			String _created,
			String _frequency,
			String _quality,
			int _rssi,
			String _encryption,
			String _passphrase,
			boolean _dhcp,
			String _address, 
			String _subnetMask, 
			String _defaultGateway,
			String _preferredDns, 
			String _alternativeDns,
			ArrayList<Object> _activeNetworkEditableArray,
			String _activeNetworkModifyPath,
			ArrayList<Object> _wirelessEditableArray,
			String _wirelessModifyPath,
			String _wirlessNetworkPath) {
		
		status = _status;
		ssid = _ssid;
		configured = _configured;
		created = _created;
		frequency = _frequency;
		quality = _quality;
		rssi = _rssi;
		encryption = _encryption;
		passphrase = _passphrase;
		dhcp = _dhcp;
		address = _address;
		subnetMask = _subnetMask;
		defaultGateway = _defaultGateway;
		preferredDns = _preferredDns;
		alternativeDns = _alternativeDns;	
		activeNetworkEditableArray = _activeNetworkEditableArray;
		activeNetworkModifyPath = _activeNetworkModifyPath;
		wirelessEditableArray = _wirelessEditableArray;
		wirelessModifyPath = _wirelessModifyPath;
		wirelessNetworkPath = _wirlessNetworkPath;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSubnetMask() {
		return subnetMask;
	}
	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}
	public String getDefaultGateway() {
		return defaultGateway;
	}
	public void setDefaultGateway(String defaultGateway) {
		this.defaultGateway = defaultGateway;
	}
	public String getPreferredDns() {
		return preferredDns;
	}
	public void setPreferredDns(String preferredDns) {
		this.preferredDns = preferredDns;
	}
	public String getAlternativeDns() {
		return alternativeDns;
	}
	public void setAlternativeDns(String alternativeDns) {
		this.alternativeDns = alternativeDns;
	}
	public ArrayList<Object> getActiveNetworkEditableArray() {
		return activeNetworkEditableArray;
	}
	public void setActiveNetworkEditableArray(
			ArrayList<Object> activeNetworkEditableArray) {
		this.activeNetworkEditableArray = activeNetworkEditableArray;
	}
	public String getActiveNetworkModifyPath() {
		return activeNetworkModifyPath;
	}
	public void setActiveNetworkModifyPath(String activeNetworkModifyPath) {
		this.activeNetworkModifyPath = activeNetworkModifyPath;
	}
	public ArrayList<Object> getWirelessEditableArray() {
		return wirelessEditableArray;
	}
	public void setWirelessEditableArray(ArrayList<Object> wirelessEditableArray) {
		this.wirelessEditableArray = wirelessEditableArray;
	}
	public String getWirelessModifyPath() {
		return wirelessModifyPath;
	}
	public void setWirelessModifyPath(String wirelessModifyPath) {
		this.wirelessModifyPath = wirelessModifyPath;
	}
	public String getWirelessNetworkPath() {
		return wirelessNetworkPath;
	}
	public void setWirelessNetworkPath(String wirelessNetworkPath) {
		this.wirelessNetworkPath = wirelessNetworkPath;
	}
	
	
	@Override
	public String toString()	{
		
		// Entries are joined with no separator, e.g. status "s" and SSID "n" give "Status: sSSID :
		// n...". The editable lists and the three paths are left out.
		String description = "Status: "   + status
									+ "SSID : " + ssid
									+ "Configured : "+ configured
									+ "Created: "+ created
									+ "Frequency : " + frequency
									+ "Quality : "	+ quality
									+ "Rssi : "	+ rssi
									+ "Encryption : "	+ encryption
									+ "Passphrase : "	+ passphrase
									+ "dhcp : "	+ dhcp
									+ "Address: "+ address
									+ "SubnetMask :"	+ subnetMask
									+ "DefaultGateway : "		+ defaultGateway
									+ "Preferred DNS: "		+ preferredDns
									+ "AlternativeDns : "		+ alternativeDns;
		
		return description;
	}
}
