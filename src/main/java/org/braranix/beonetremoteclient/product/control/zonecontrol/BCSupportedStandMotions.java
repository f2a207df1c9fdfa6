/*
 * Holds the name and request path of one stand motion a product supports.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public class BCSupportedStandMotions {

	private String	motionName;
	private String	motionPath;
	
	public String getMotionName() {
		return motionName;
	}

	public String getMotionPath() {
		return motionPath;
	}

	/**
	 * The arguments come path first, then name.
	 */
	public BCSupportedStandMotions(String motionPath, String motionName)
	{
		this.motionPath = motionPath;
		this.motionName = motionName;
	}
}
