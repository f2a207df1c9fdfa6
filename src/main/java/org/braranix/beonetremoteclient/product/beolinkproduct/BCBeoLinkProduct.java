/*
 * Plain data holder for one linked product: its display name, Jabber id, modify path, IR reroute
 * mode and the list of values allowed for that mode. It also holds integration and borrow-source
 * settings, each paired with a flag of its own. It has no logic of its own. Every field starts at
 * the Java default of null or false until its setter runs, and setters store the given references
 * as they are.
 */
package org.braranix.beonetremoteclient.product.beolinkproduct;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.multiroom.BCIrRerouteTypes;

public class BCBeoLinkProduct {
	
	private String friendlyName;
	private String jabberId;
	private String modifyPath;
	private boolean isIntegrated;
	private BCIrRerouteTypes.BCIrRerouteType irReroute;
	private boolean isIntegrationEditable;
	private boolean isBorrowSource;
	private boolean isBorrowSourceEditable;
	/**
	 * Elements are typed as Object, so callers must cast them, and nothing ties them to
	 * BCIrRerouteType values.
	 */
	private ArrayList<Object> allowedValuesForIrReoute;
	
	
	public String getJabberId() {
		return jabberId;
	}
	
	public void setJabberId(String jabberId) {
		this.jabberId = jabberId;
	}

	public String getFriendlyName() {
		return friendlyName;
	}
	
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}
	
	public boolean isIntegrated() {
		return isIntegrated;
	}
	
	/**
	 * The parameter shares the field's name, which is why the assignment needs this.
	 */
	public void setIntegrated(boolean isIntegrated) {
		this.isIntegrated = isIntegrated;
	}
	
	public boolean isBorrowSource() {
		return isBorrowSource;
	}
	
	public void setBorrowSource(boolean isBorrowSource) {
		this.isBorrowSource = isBorrowSource;
	}
	
	public BCIrRerouteTypes.BCIrRerouteType getIrReroute() {
		return irReroute;
	}
	
	public void setIrReroute(BCIrRerouteTypes.BCIrRerouteType irReroute) {
		this.irReroute = irReroute;
	}
	
	public boolean isIntegrationEditable() {
		return isIntegrationEditable;
	}
	
	public void setIntegrationEditable(boolean isIntegrationEditable) {
		this.isIntegrationEditable = isIntegrationEditable;
	}
	
	public boolean isBorrowSourceEditable() {
		return isBorrowSourceEditable;
	}
	
	public void setBorrowSourceEditable(boolean isBorrowSourceEditable) {
		this.isBorrowSourceEditable = isBorrowSourceEditable;
	}
	
	/**
	 * Returns the stored list itself, so edits made by the caller change this product's list.
	 */
	public ArrayList<Object> getAllowedValuesForIrReoute() {
		return allowedValuesForIrReoute;
	}
	
	public void setAllowedValuesForIrReoute(ArrayList<Object> allowedValuesForIrReoute) {
		this.allowedValuesForIrReoute = allowedValuesForIrReoute;
	}


	public String getModifyPath() {
		return modifyPath;
	}


	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}

	
}
