/*
 * Mutable holder for the properties of one product in a multiroom system: online and integration
 * flags, its primary experience, source list, IR reroute setting with the supported reroute types,
 * and two path strings. Each setter stores its argument as is and each getter returns the stored
 * reference, with no validation, copying or cross-checks between fields.
 */
package org.braranix.beonetremoteclient.multiroom;

import java.util.ArrayList;

import org.braranix.beonetremoteclient.product.BCSource;

public class BCSystemProduct {

	/**
	 * Booleans start false and object fields start null, so each getter returns false or null
	 * until its matching setter has been called.
	 */
	private boolean online;
	private BCExperience primaryExperience;
	private boolean isIntegrated;
	/**
	 * jabberId and friendlyName are stored unchanged; null or empty values are accepted.
	 */
	private String jabberId;
	private String friendlyName;
	private boolean isBorrowSource;
	private boolean isBorrowSourceEditable;
	private BCIntegrate integratedSetup;
	/**
	 * irReroute is not checked against supportedIrReoute; setIrReroute accepts any value,
	 * including one absent from the supported list.
	 */
	private BCIrRerouteTypes.BCIrRerouteType irReroute;
	private ArrayList<BCSource> sourceList;
	/**
	 * The editable flags rerouteEditable, isBorrowSourceEditable and isIntegrationEditable are
	 * only stored; no setter in this class consults them before changing the value they relate to.
	 */
	private boolean rerouteEditable;
	/**
	 * deletePath and modifyPath are plain strings kept as given; this class does not build or
	 * parse them.
	 */
	private String deletePath;
	private String modifyPath;
	private boolean isIntegrationEditable;
	private ArrayList<BCIrRerouteTypes.BCIrRerouteType> supportedIrReoute;


	/**    
	 * jabberID 
	 *     
	 */ 
	public String getJabberId() {
		return jabberId;
	}

	/**    
	 *     online 
	 *    
	 */ 
	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/**    
	 *     return primaryexperience 
	 *    
	 */ 
	public BCExperience getPrimaryExperience() {
		return primaryExperience;
	}

	public void setPrimaryExperience(BCExperience primarayExperience) {
		this.primaryExperience = primarayExperience;
	}

	/**    
	 *     return source list
	 *    
	 */ 
	public ArrayList<BCSource> getSourceList() {
		// Returns the stored list itself, so changes a caller makes to it are visible through this
		// object.
		return sourceList;
	}

	/**
	 * Keeps the caller's list reference; later changes to that list show up here.
	 */
	public void setSourceList(ArrayList<BCSource> sourceList) {
		this.sourceList = sourceList;
	}

	/**    
	 *     returns integrated set up
	 *    
	 */ 
	public BCIntegrate getIntegratedSetup() {
		return integratedSetup;
	}

	public void setIntegratedSetup(BCIntegrate integratedSetup) {
		this.integratedSetup = integratedSetup;
	}

	
	/**    
	 *     return source reroute flag
	 *    
	 */ 
	public boolean isRerouteEditable() {
		return rerouteEditable;
	}

	/**    
	 *     set source reroute flag
	 *    
	 */ 
	public void setRerouteEditable(boolean rerouteEditable) {
		this.rerouteEditable = rerouteEditable;
	}

	/**    
	 *     return delete path string
	 *     
	 */ 
	public String getDeletePath() {
		return deletePath;
	}

	/**    
	 *     set delete path
	 *     
	 */ 
	public void setDeletePath(String deletePath) {
		this.deletePath = deletePath;
	}

	/**    
	 *     set jabber id
	 *     
	 */ 
	public void setJabberId(String jabberId) {
		this.jabberId = jabberId;
	}

	/**    
	 *     return friendly string
	 *     
	 */ 
	public String getFriendlyName() {
		return friendlyName;
	}

	/**    
	 *     set friendly name
	 *     
	 */ 
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	/**    
	 *     is integrated flag
	 *     
	 */ 
	public boolean isIntegrated() {
		return isIntegrated;
	}

	/**    
	 *     set is integrated
	 *     
	 */ 
	public void setIntegrated(boolean isIntegrated) {
		this.isIntegrated = isIntegrated;
	}

	/**    
	 *     borrow source flag
	 *     
	 */ 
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
	 *     return supported reroute
	 *     
	 */ 
	public ArrayList<BCIrRerouteTypes.BCIrRerouteType> getSupportedIrReoute() {
		// Same shared-reference behaviour as getSourceList; null until set.
		return supportedIrReoute;
	}

	/**    
	 *     set supported reroute
	 *     
	 */ 
	public void setSupportedIrReoute(
			ArrayList<BCIrRerouteTypes.BCIrRerouteType> supportedIrReoute) {
		this.supportedIrReoute = supportedIrReoute;
	}

	/**    
	 *     return modify path
	 *     
	 */ 
	public String getModifyPath() {
		return modifyPath;
	}

	/**    
	 *     set modify path
	 *     
	 */ 
	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
}
