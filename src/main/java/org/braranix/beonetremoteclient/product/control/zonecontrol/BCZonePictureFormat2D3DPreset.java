/*
 * Holder of a 2D/3D picture format preset, filled by the constructor with the friendly name first
 * and the id second. Both can be replaced later through the setters.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

/**
 * A 2D/3D picture format preset: friendly name and id.
 */
public class BCZonePictureFormat2D3DPreset {
	private String friendlyName;
	private String id;

	public BCZonePictureFormat2D3DPreset(String friendlyName, String id) {
		this.friendlyName = friendlyName;
		this.id = id;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
