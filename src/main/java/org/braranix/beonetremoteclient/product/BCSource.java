/*
 * Holds the description of one source as a serializable bean. It carries an identifier, display
 * name, type, category and profile, along with flags such as borrowed, in use, linkable and signal
 * sensed. It also stores lists of supported source ids, IR mappings, content protection schemes
 * and embedded binaries, and the owning product's Jabber id and name. Callers fill it through
 * setters, or start from sourceWithName, which sets only the identifier. Getters return the stored
 * references, so a change made to a returned list shows up in this object.
 */
package org.braranix.beonetremoteclient.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.braranix.beonetremoteclient.multiroom.BCContentProtectionTypes;
import org.braranix.beonetremoteclient.multiroom.BCIrMapping;
import org.braranix.beonetremoteclient.product.types.BCEmbeddedBinaryType;
import org.braranix.beonetremoteclient.product.types.BCSourceType;

public class BCSource implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String identifier = null;
	private String friendlyName = null;
	private BCSourceType mSourceType = null;
	private String category = null;
	
	private boolean borrowed = false;
	/**
	 * Has no initializer, so it starts as false like the other flags.
	 */
	private boolean inUse;
	/**
	 * The only flag that defaults to true, so a new source counts as linkable until
	 * setLinkable(false) is called.
	 */
	private boolean mLinkable = true;
	private String profile = null;
	private String modifyPath = null;
	
	private boolean friendlyNameEditable = false;
	
	/**
	 * These stay null until set, and no getter substitutes an empty list, so readers must handle
	 * null.
	 */
	private ArrayList<String> supportedSourcesIdValues = null;
	private ArrayList<BCIrMapping> recommendedIrMapping;
	private ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType> contentProtection;
	private List<BCEmbeddedBinaryType> mEmbeddedBinaries;
	
	private String productJabberId;
	private String productFriendlyName;
    private boolean signalSensed;
    
	public ArrayList<String> getSupportedSourcesIdValues() {
		return supportedSourcesIdValues;
	}

	public void setSupportedSourcesIdValues(ArrayList<String> supportedSourcesIdValues) {
		this.supportedSourcesIdValues = supportedSourcesIdValues;
	}

	public boolean isFriendlyNameEditable() {
		return friendlyNameEditable;
	}

	public void setFriendlyNameEditable(boolean friendlyNameEditable) {
		this.friendlyNameEditable = friendlyNameEditable;
	}
	
	public String getModifyPath() {
		return modifyPath;
	}

	public void setModifyPath(String modifyPath) {
		this.modifyPath = modifyPath;
	}
	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String id) {
		identifier = id;
	}

	public String getFriendlyName() {
		return friendlyName;
	}	
	
	public BCSourceType getSourceType() {
		return mSourceType;
	}

	public void setSourceType(BCSourceType sourceType) {
		mSourceType = sourceType;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
	
	public boolean isLinkable() {
		return mLinkable;
	}

	public void setLinkable(boolean linkable) {
		mLinkable = linkable;
	}
	
	public ArrayList<BCIrMapping> getRecommendedIrMapping() {
		return recommendedIrMapping;
	}

	public void setRecommendedIrMapping(ArrayList<BCIrMapping> recommendedIrMapping) {
		this.recommendedIrMapping = recommendedIrMapping;
	}


	public ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType> getContentProtection() {
		return contentProtection;
	}

	public void setContentProtection(
			ArrayList<BCContentProtectionTypes.BCContentProtectionSchemeType> contentProtection) {
		this.contentProtection = contentProtection;
	}

	public List<BCEmbeddedBinaryType> getEmbeddedBinarySchemes() {
		return mEmbeddedBinaries;
	}

	public void setEmbeddedBinarySchemes(List<BCEmbeddedBinaryType> embeddedSchemes) {
		mEmbeddedBinaries = embeddedSchemes;
	}

	public String getProductJabberId() {
		return productJabberId;
	}

	public void setProductJabberId(String productJabberId) {
		this.productJabberId = productJabberId;
	}

	public String getProductFriendlyName() {
		return productFriendlyName;
	}

	public void setProductFriendlyName(String productFriendlyName) {
		this.productFriendlyName = productFriendlyName;
	}

	public boolean isSignalSensed() {
		return signalSensed;
	}

	public void setSignalSensed(boolean signalSensed) {
		this.signalSensed = signalSensed;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public boolean isBorrowed() {
		return borrowed;
	}

	/**
	 * Stores the flag read back by isBorrowed and printed last by toString.
	 */
	public void setIsBorrowed(boolean value) {
		borrowed = value;
	}	
	
	/**
	 * Puts the name into identifier, not friendlyName. For example,
	 * sourceWithName("tv").getIdentifier() returns "tv" while getFriendlyName() returns null.
	 */
	public static BCSource sourceWithName(String name) {
		BCSource source = new BCSource();
		source.identifier = name;
		return source;
	}

	@Override
	public String toString() {
		// The capacity of 1000 only presizes the buffer, which grows if needed. A null field
		// appends as the text "null", so an empty source prints "Name : null" and so on, ending
		// with "Borrowed : false".
		StringBuilder text = new StringBuilder(1000);
		text.append("Name : ");
		text.append(identifier);
		text.append('\n');
		text.append("FriendlyName : ");
		text.append(friendlyName);
		text.append('\n');
		text.append("Category: ");
		text.append(category);
		text.append('\n');
		text.append("Profile : ");
		text.append(profile);
		text.append('\n');
		text.append("Borrowed : ");
		text.append(borrowed);
		// No newline follows the last line.
		return text.toString();
	}

}
