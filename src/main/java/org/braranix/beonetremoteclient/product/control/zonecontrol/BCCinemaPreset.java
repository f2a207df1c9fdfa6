/*
 * Mutable holder of a cinema preset's id and friendly name; both stay null until their setters
 * run, and neither is checked.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

/**
 * A cinema mode preset.
 */
public class BCCinemaPreset {
	private String id;
	private String friendlyName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}
}
