/*
 * Plain data holder for a wired network interface's settings: status, DHCP flag, address, subnet
 * mask, gateway, two DNS servers, a list of editable items and the path used to modify them. The
 * fields are package-visible, so code in this package can read or set them without the accessors.
 * toString gives a one-line summary of the settings.
 */
package org.braranix.beonetremoteclient.product.device;

import java.util.ArrayList;

public class BCDeviceNetworkSettingsWiredInterface {

	/**
	 * The constructor replaces this empty list with its argument, so the field holds whatever the
	 * caller passed, including null.
	 */
	ArrayList<Object> editableArray = new ArrayList<Object>();
	String status;
	boolean dhcp;
	String address;
	String subnetMask;
	String defaultGateway;
	String preferredDns;
	String alternativeDns;
	String modifyPath;

	/**
	 * Stores each argument as given, with no checks; the list is kept by reference, so the
	 * caller's later changes show here.
	 */
	public BCDeviceNetworkSettingsWiredInterface(
			String _status, boolean _dhcp, String _address, 
			String _subnetMask, String _defaultGateway,
			String _preferredDns, String _alternativeDns,
			ArrayList<Object> _editableArray,
			String _modifyPath) {
		status = _status;
		dhcp = _dhcp;
		address = _address;
		subnetMask = _subnetMask;
		defaultGateway = _defaultGateway;
		preferredDns = _preferredDns;
		alternativeDns = _alternativeDns;
		editableArray = _editableArray;
		modifyPath = _modifyPath;

	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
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
		
	@Override
	public String toString()	{
		
		// Labels and values are joined with no separator between entries, e.g. status "s" and dhcp
		// true give "status : sdhcp : true...". editableArray and modifyPath are left out.
		String description = "status" + " : "+ status
								+ "dhcp" + " : "+ dhcp
								+ "Address"+ ": "+ address
								+ "SubnetMask" + " : "+ subnetMask
								+ "Default gateway" + " : "+ defaultGateway
								+ "Preferred Dns" + " : "+ preferredDns
								+ "Alternative Dns" + " : "+ alternativeDns;
		return description;
	}

}
